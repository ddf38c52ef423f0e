/*
 * Keeps a personal-data screen's views in step with a PersonalDataViewModel. setViewModel stores
 * the model and sets a dirty bit. Each ObservableField of the model is registered under a local id
 * from 0 to 6, so that onFieldChange sets that field's bit whenever the field is set.
 * executeBindings later takes and clears the collected bits, re-reads only the values whose bits
 * are set, and pushes them into text views, an avatar view, a right-hand drawable and click
 * handlers. The mDirtyFlags word is shared between those writers and the binding pass, so every
 * access to it is synchronized on this object.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;

public class FragmentPersonalDataBindingImpl extends FragmentPersonalDataBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views found by id alone; none of them is
     * written in executeBindings. Slots 15 to 19 sit after the bound views 0 to 14, which is why
     * mapBindings is asked for 20 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 15);
        sViewsWithIds.put(R.id.genderBtn, 16);
        sViewsWithIds.put(R.id.genderText, 17);
        sViewsWithIds.put(R.id.birthBtn, 18);
        sViewsWithIds.put(R.id.birthText, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView1 receives headerOnClickCommand; the other mboundView fields likewise hold views
     * that only executeBindings writes.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView11;
    @NonNull
    private final com.ja.openchat.views.JustifyTextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final com.ja.openchat.views.UserAvatarView mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks root and fills a 20-slot array, indexed by the slot numbers in
     * sViewsWithIds and by the layout's own bound positions, before the private constructor casts
     * each slot.
     */
    public FragmentPersonalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can register, matching local ids 0 to
        // 6 in onFieldChange and updateRegistration. The casts must match the view types at those
        // slots or construction throws ClassCastException.
        super(bindingComponent, root, 7
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[9]
            , (com.ja.openchat.views.TopNavigationBar) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing the tags that mapBindings used to locate these views leaves each view's tag
        // free again.
        this.countryText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.ja.openchat.views.JustifyTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (com.ja.openchat.views.UserAvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.myQrcodeBtn.setTag(null);
        this.tvName.setTag(null);
        this.tvNick.setTag(null);
        this.tvPhone.setTag(null);
        // The root is tagged first, and then invalidateAll marks everything dirty so that the
        // first pass binds every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, the full-refresh bit. Every mask that executeBindings tests
                // (0x1ff, 0x180, 0x181 ... 0x1c0) contains it, so this one bit makes every branch
                // run.
                mDirtyFlags = 0x100L;
        }
        // requestRebind schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports true before the first pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and it is cast to PersonalDataViewModel. Any other id
     * returns false and changes nothing. A value of the wrong type throws ClassCastException here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ja.openchat.viewmodels.PersonalDataViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.PersonalDataViewModel ViewModel) {
        // The field is stored before the bit is set, so any pass that sees bit 0x80 also reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every mask as well. A new model therefore re-reads every value and
            // command, and it moves every registration off the old model's fields onto the new
            // ones.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, so each case's
        // cast matches the field type registered there. Returning true tells the androidx base
        // class that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserAvatar((androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelUserSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelShowRigthArrow((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCountryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Ids outside 0 to 6 set no bit, so no rebind follows.
        return false;
    }
    /**
     * BR._all is the whole-value change that ObservableField.set sends. Any other property id is
     * ignored and returns false.
     */
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The same pattern as the handler above. Bit 0x2 leads only to new text in tvNick, through
     * mask 0x182.
     */
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the pass re-read userAvatar and hand the UserInfo value to the avatar adapter.
     */
    private boolean onChangeViewModelUserAvatar(androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> ViewModelUserAvatar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserSignature(androidx.databinding.ObservableField<java.lang.String> ViewModelUserSignature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the pass recompute the right-hand arrow drawable of mboundView6.
     */
    private boolean onChangeViewModelShowRigthArrow(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowRigthArrow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryName(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means that a field set during this pass
        // raises a new bit and a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelUserNameSub = null;
        java.lang.String javaLangStringViewModelUserName = null;
        java.lang.String javaLangStringViewModelUserSignature = null;
        com.zy.openchat.core.model.user.UserInfo viewModelUserAvatarGetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNameOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnClickCommand = null;
        java.lang.String javaLangStringViewModelUserPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelQrOnClickCommand = null;
        java.lang.Boolean viewModelShowRigthArrowGetValue = null;
        com.ja.openchat.viewmodels.PersonalDataViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCountryOnClickCommand = null;
        android.graphics.drawable.Drawable viewModelShowRigthArrowTvArrowAndroidDrawableIconNextGrayItemViewGetContextIcon = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSignatureOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneOnLongClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelHeaderOnClickCommand = null;
        java.lang.String javaLangStringViewModelCountryName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        androidx.databinding.ObservableField<com.zy.openchat.core.model.user.UserInfo> viewModelUserAvatar = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserSignature = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowRigthArrow = null;
        boolean viewModelShowRigthArrowTvArrowGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserPhone = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelNickOnLongClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryName = null;

        // 0x1ff covers flags 0 to 8. Flags 9 and 10 are only ever set on the local copy further
        // down.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // The commands are plain fields, not observables, so they are re-read only when the
            // model (0x80) or everything (0x100) changes.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.nickOnClickCommand
                        viewModelNickOnClickCommand = viewModel.nickOnClickCommand;
                        // read viewModel.signatureOnClickCommand
                        viewModelSignatureOnClickCommand = viewModel.signatureOnClickCommand;
                        // read viewModel.qrOnClickCommand
                        viewModelQrOnClickCommand = viewModel.qrOnClickCommand;
                        // read viewModel.phoneOnLongClickCommand
                        viewModelPhoneOnLongClickCommand = viewModel.phoneOnLongClickCommand;
                        // read viewModel.nameOnLongClickCommand
                        viewModelNameOnLongClickCommand = viewModel.nameOnLongClickCommand;
                        // read viewModel.nameOnClickCommand
                        viewModelNameOnClickCommand = viewModel.nameOnClickCommand;
                        // read viewModel.headerOnClickCommand
                        viewModelHeaderOnClickCommand = viewModel.headerOnClickCommand;
                        // read viewModel.nickOnLongClickCommand
                        viewModelNickOnLongClickCommand = viewModel.nickOnLongClickCommand;
                    }
            }
            // Example: setting only userNameSub raises 0x1. Of the masks, only 0x181 matches it,
            // so only tvName gets new text on that pass.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameSub
                        viewModelUserNameSub = viewModel.userNameSub;
                    }
                    // This runs even when viewModel is null. Registering null for id 0 releases
                    // the listener on the previous model's field, so a discarded model no longer
                    // triggers rebinds.
                    updateRegistration(0, viewModelUserNameSub);


                    if (viewModelUserNameSub != null) {
                        // read viewModel.userNameSub.get()
                        javaLangStringViewModelUserNameSub = viewModelUserNameSub.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        javaLangStringViewModelUserName = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userAvatar
                        viewModelUserAvatar = viewModel.userAvatar;
                    }
                    updateRegistration(2, viewModelUserAvatar);


                    if (viewModelUserAvatar != null) {
                        // read viewModel.userAvatar.get()
                        viewModelUserAvatarGetValue = viewModelUserAvatar.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userSignature
                        viewModelUserSignature = viewModel.userSignature;
                    }
                    updateRegistration(3, viewModelUserSignature);


                    if (viewModelUserSignature != null) {
                        // read viewModel.userSignature.get()
                        javaLangStringViewModelUserSignature = viewModelUserSignature.get();
                    }
            }
            // Example: showRigthArrow holding null unboxes through safeUnbox to false, which gives
            // a null drawable and so no arrow.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showRigthArrow
                        viewModelShowRigthArrow = viewModel.showRigthArrow;
                    }
                    updateRegistration(4, viewModelShowRigthArrow);


                    if (viewModelShowRigthArrow != null) {
                        // read viewModel.showRigthArrow.get()
                        viewModelShowRigthArrowGetValue = viewModelShowRigthArrow.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRigthArrow.get())
                    viewModelShowRigthArrowTvArrowGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowRigthArrowGetValue);

                if((dirtyFlags & 0x190L) != 0) {
                    if(viewModelShowRigthArrowTvArrowGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showRigthArrow.get()) ? @drawable/icon_next_gray : null
                    viewModelShowRigthArrowTvArrowAndroidDrawableIconNextGrayItemViewGetContextIcon = ((viewModelShowRigthArrowTvArrowGetValue) ? (androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), R.drawable.icon_next_gray)) : (null));
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    updateRegistration(5, viewModelUserPhone);


                    if (viewModelUserPhone != null) {
                        // read viewModel.userPhone.get()
                        javaLangStringViewModelUserPhone = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryName
                        viewModelCountryName = viewModel.countryName;
                    }
                    updateRegistration(6, viewModelCountryName);


                    if (viewModelCountryName != null) {
                        // read viewModel.countryName.get()
                        javaLangStringViewModelCountryName = viewModelCountryName.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1c0L) != 0) {

            // countryText is rewritten when countryName (0x40), the model or everything changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, javaLangStringViewModelCountryName);
        }
        // Some commands feed two views. qrOnClickCommand goes to mboundView10 and myQrcodeBtn,
        // nameOnClickCommand to mboundView5 and tvName, and nickOnClickCommand to mboundView3 and
        // tvNick. With a null model, every command here is null.
        if ((dirtyFlags & 0x180L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelHeaderOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView10, viewModelQrOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView11, viewModelSignatureOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelCountryOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelNickOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.myQrcodeBtn, viewModelQrOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvName, viewModelNameOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvName, viewModelNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvNick, viewModelNickOnLongClickCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvNick, viewModelNickOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onLongClickCommand(this.tvPhone, viewModelPhoneOnLongClickCommand);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The signature text goes to the JustifyTextView at slot 12.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, javaLangStringViewModelUserSignature);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // The adapter receives the whole UserInfo value, which may be null if the field or the
            // model is missing.
            com.ja.openchat.views.viewadapters.UserAvatarViewAdapter.setUserAvatar(this.mboundView2, viewModelUserAvatarGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Only mboundView6 carries the arrow, on its right side.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.mboundView6, viewModelShowRigthArrowTvArrowAndroidDrawableIconNextGrayItemViewGetContextIcon);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // tvName shows userNameSub, while userName goes to tvNick below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, javaLangStringViewModelUserNameSub);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNick, javaLangStringViewModelUserName);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // tvPhone shows userPhone; it also has a long-click command but no click command.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, javaLangStringViewModelUserPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNameSub
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.userAvatar
        flag 3 (0x8L): viewModel.userSignature
        flag 4 (0x10L): viewModel.showRigthArrow
        flag 5 (0x20L): viewModel.userPhone
        flag 6 (0x40L): viewModel.countryName
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): safeUnbox(viewModel.showRigthArrow.get()) ? @drawable/icon_next_gray : null
        flag 10 (0x400L): safeUnbox(viewModel.showRigthArrow.get()) ? @drawable/icon_next_gray : null
    flag mapping end*/
}
