/*
 * Binds a profile screen to a MeViewModel by turning the model's four observable fields (three
 * strings and one UserInfo) into view content and attaching the model's click and long-click
 * commands to the screen's rows and buttons. The constructor maps the inflated views into an
 * array, clears their binding tags and marks everything invalid. setViewModel, invalidateAll and
 * the field listeners only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and, mask by mask, reads the model, re-registers field listeners and
 * pushes values into the views. Every access to mDirtyFlags after construction happens under this
 * object's monitor, so a change reported while a pass runs is kept for the next pass.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.MeViewModel;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    /**
     * sIncludes is null because the layout has no included layouts, so mapBindings creates no
     * nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound expression are found by id and stored at slots 28 to
        // 36 of the bindings array. Slots 0 to 27 are filled from the layout's binding tags, which
        // is why mapBindings below sizes the array at 37.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 28);
        sViewsWithIds.put(R.id.iv_scan, 29);
        sViewsWithIds.put(R.id.walletView_line, 30);
        sViewsWithIds.put(R.id.inviteBtn_line, 31);
        sViewsWithIds.put(R.id.nearbyBtn_line, 32);
        sViewsWithIds.put(R.id.publicBtn_line, 33);
        sViewsWithIds.put(R.id.albumBtn_line, 34);
        sViewsWithIds.put(R.id.qrcodeBtn_line, 35);
        sViewsWithIds.put(R.id.line_bottom_view, 36);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The mboundViewN fields hold bound views that the base class does not expose, where N is the
     * view's slot in the bindings array. Views with ids are passed to the base constructor
     * instead.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.LinearLayout mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once into a 37-slot array, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding listens to, matching ids 0 to 3 in
        // onFieldChange and updateRegistration. The casts must follow the base constructor's
        // parameter order, and each index must be that view's slot; otherwise a cast fails or the
        // wrong view is bound.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[34]
            , (com.ja.openchat.views.UserAvatarView) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[31]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[32]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[33]
            , (android.widget.LinearLayout) bindings[13]
            , (android.view.View) bindings[35]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[30]
            );
        // Clearing the tag of each bound view removes the binding marker taken from the layout.
        // The id-only views at slots 28 to 36 keep their tags untouched.
        this.albumBtn.setTag(null);
        this.headerImageView.setTag(null);
        this.inviteBtn.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.LinearLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.myQrcodeBtn.setTag(null);
        this.nearbyBtn.setTag(null);
        this.publicBtn.setTag(null);
        this.qrcodeBtn.setTag(null);
        this.rlInfo.setTag(null);
        this.tvName.setTag(null);
        this.tvNick.setTag(null);
        this.tvPhone.setTag(null);
        this.walletView.setTag(null);
        // setRootTag links the root view back to this binding so lookups from the view, such as
        // DataBindingUtil.getBinding, find it. invalidateAll then queues the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x20 is enough for a full bind, because every mask tested in
                // executeBindings (0x3f, 0x31, 0x32, 0x34, 0x38, 0x30) contains 0x20. Overwriting
                // rather than OR-ing drops the single-field bits, which that bit already covers.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. executeBindings zeroes the field at its start, so
            // this returns false from the moment a pass has taken the flags until something sets a
            // bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false, so the caller can tell the value
        // was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((MeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model bit 0x10 makes the next pass re-read every command and field and re-register the
     * four field listeners against the new model's observables; null is accepted and clears them
     * all. notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
     * executeBindings instead of binding immediately.
     */
    public void setViewModel(@Nullable MeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids come from the updateRegistration calls in executeBindings (0 to 3) and map
        // one-to-one to dirty bits 0x1 to 0x8. Any other id reports no change, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        // Only BR._all, the whole-value change an ObservableField sends from set(), marks the
        // field dirty. Returning true schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock before the model is read. A field change
        // reported in the middle of this pass therefore sets a fresh bit and triggers another pass
        // instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals start as null, so whatever a null model cannot supply reaches its adapter
        // as null.
        java.lang.String viewModelUserPhoneGet = null;
        java.lang.String viewModelUserNameSubGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand kefuOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand aboutOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand nearbyOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand phoneOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand qrCodeOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand fovCallOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand rechargeOnClickCommand = null;
        java.lang.String viewModelUserNameSubConcatJavaLangObjectNull = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand latestCallOnClickCommand = null;
        java.lang.String viewModelUserNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand nameOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand withdrawalOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand inviteOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand accountSecurityOnClickCommand = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand personalDataOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand walletOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand nickOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand openGroupClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand myAlbumOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand setOnClickCommand = null;
        // The model is read once into a local so every step of this pass sees the same instance,
        // even if setViewModel runs meanwhile.
        com.ja.openchat.viewmodels.MeViewModel viewModel = mViewModel;

        // Commands are read whenever any bit is set, but they are applied to views only under mask
        // 0x30 further down. A pure field change therefore reads them without re-attaching them.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.kefuOnClickCommand
                    kefuOnClickCommand = viewModel.kefuOnClickCommand;
                    // read viewModel.myAlbumOnClickCommand
                    myAlbumOnClickCommand = viewModel.myAlbumOnClickCommand;
                    // read viewModel.setOnClickCommand
                    setOnClickCommand = viewModel.setOnClickCommand;
                    // read viewModel.aboutOnClickCommand
                    aboutOnClickCommand = viewModel.aboutOnClickCommand;
                    // read viewModel.nearbyOnClickCommand
                    nearbyOnClickCommand = viewModel.nearbyOnClickCommand;
                    // read viewModel.phoneOnLongClickCommand
                    phoneOnLongClickCommand = viewModel.phoneOnLongClickCommand;
                    // read viewModel.qrCodeOnClickCommand
                    qrCodeOnClickCommand = viewModel.qrCodeOnClickCommand;
                    // read viewModel.fovCallOnClickCommand
                    fovCallOnClickCommand = viewModel.fovCallOnClickCommand;
                    // read viewModel.rechargeOnClickCommand
                    rechargeOnClickCommand = viewModel.rechargeOnClickCommand;
                    // read viewModel.latestCallOnClickCommand
                    latestCallOnClickCommand = viewModel.latestCallOnClickCommand;
                    // read viewModel.nameOnLongClickCommand
                    nameOnLongClickCommand = viewModel.nameOnLongClickCommand;
                    // read viewModel.withdrawalOnClickCommand
                    withdrawalOnClickCommand = viewModel.withdrawalOnClickCommand;
                    // read viewModel.inviteOnClickCommand
                    inviteOnClickCommand = viewModel.inviteOnClickCommand;
                    // read viewModel.accountSecurityOnClickCommand
                    accountSecurityOnClickCommand = viewModel.accountSecurityOnClickCommand;
                    // read viewModel.personalDataOnClickCommand
                    personalDataOnClickCommand = viewModel.personalDataOnClickCommand;
                    // read viewModel.walletOnClickCommand
                    walletOnClickCommand = viewModel.walletOnClickCommand;
                    // read viewModel.nickOnLongClickCommand
                    nickOnLongClickCommand = viewModel.nickOnLongClickCommand;
                    // read viewModel.openGroupClickCommand
                    openGroupClickCommand = viewModel.openGroupClickCommand;
                }
        

        }

        // Mask 0x31 combines the userNameSub bit 0x1, the model bit 0x10 and the full-invalidate
        // bit 0x20. Example: after userNameSub.set("x") only 0x1 is set, so this block and the
        // tvName update run, while 0x1 & 0x30 is 0 and no click handler is touched.
        if ((dirtyFlags & 0x31L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userNameSub
                    viewModelUserNameSub = viewModel.userNameSub;
                }
                // updateRegistration runs even when the model or the field is null. It points
                // listener slot 0 at the current observable and drops the listener on any earlier
                // one, so after a model swap the old model's field no longer triggers rebinds.
                updateRegistration(0, viewModelUserNameSub);


                // If the field or its value is null, Java string concatenation appends the text
                // "null" after the fixed prefix, and that string is what tvName shows.
                if (viewModelUserNameSub != null) {
                    // read viewModel.userNameSub.get()
                    viewModelUserNameSubGet = viewModelUserNameSub.get();
                }


                // read ("魔王TG号：") + (viewModel.userNameSub.get())
                viewModelUserNameSubConcatJavaLangObjectNull = ("魔王TG号：") + (viewModelUserNameSubGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                // Slot 1 works like slot 0, but its raw value goes to tvNick with no prefix, so a
                // null value is passed to setText as null.
                updateRegistration(1, viewModelUserName);


                if (viewModelUserName != null) {
                    // read viewModel.userName.get()
                    viewModelUserNameGet = viewModelUserName.get();
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userAvatar
                    viewModelUserAvatar = viewModel.userAvatar;
                }
                // Slot 2 holds a UserInfo rather than text; its value, possibly null, is handed
                // whole to the avatar adapter below.
                updateRegistration(2, viewModelUserAvatar);


                if (viewModelUserAvatar != null) {
                    // read viewModel.userAvatar.get()
                    viewModelUserAvatarGet = viewModelUserAvatar.get();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {



                if (viewModel != null) {
                    // read viewModel.userPhone
                    viewModelUserPhone = viewModel.userPhone;
                }
                // Slot 3 feeds tvPhone the same way, re-registered only when bit 0x8, 0x10 or 0x20
                // is set.
                updateRegistration(3, viewModelUserPhone);


                if (viewModelUserPhone != null) {
                    // read viewModel.userPhone.get()
                    viewModelUserPhoneGet = viewModelUserPhone.get();
                }
        }
        // This block runs only when the model was replaced or everything was invalidated. Several
        // commands feed more than one view: qrCodeOnClickCommand goes to mboundView23, myQrcodeBtn
        // and qrcodeBtn, and personalDataOnClickCommand goes to mboundView3, rlInfo and the three
        // text views.
        if ((dirtyFlags & 0x30L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.albumBtn, myAlbumOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.inviteBtn, inviteOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, fovCallOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, latestCallOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, kefuOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView17, aboutOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView18, accountSecurityOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView19, setOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView20, rechargeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView21, withdrawalOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView22, myAlbumOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView23, qrCodeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView24, fovCallOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView25, latestCallOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView26, kefuOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView27, aboutOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, personalDataOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.myQrcodeBtn, qrCodeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.nearbyBtn, nearbyOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.publicBtn, openGroupClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.qrcodeBtn, qrCodeOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.rlInfo, personalDataOnClickCommand, false);
            // tvName, tvNick and tvPhone each get a long-click command of their own, in addition
            // to the personal-data click they share.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvName, nameOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvName, personalDataOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvNick, nickOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNick, personalDataOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvPhone, phoneOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvPhone, personalDataOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.walletView, walletOnClickCommand, false);
        }
        // Each view update below uses the same mask as the block that computed its value, so a
        // value is never written without first being read in this pass.
        if ((dirtyFlags & 0x34L) != 0) {

            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.headerImageView, viewModelUserAvatarGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameSubConcatJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelUserPhoneGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameSub
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userAvatar
        flag 3 (0x8L): viewModel.userPhone
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
