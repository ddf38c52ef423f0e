/*
 * Binds a QR-code screen to a QrCodeModel: a name label, a QR bitmap, a second label made of a
 * fixed prefix and the sub-name, and save and share click handlers. It uses the same dirty-bit
 * scheme as the personal-data binding. Three observable fields sit at local ids 0 to 2 and set
 * bits 0x1 to 0x4 through onFieldChange, 0x8 marks a new model and 0x10 a full refresh.
 * executeBindings takes and clears the bits under the lock, re-reads what is dirty and writes only
 * the affected views.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;

public class FragmentQrCodeBindingImpl extends FragmentQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 13 hold views reached by id alone, after the bound slots 0 to 7, so mapBindings
     * is sized 14.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_qr_content, 8);
        sViewsWithIds.put(R.id.rl_info, 9);
        sViewsWithIds.put(R.id.header_image_view, 10);
        sViewsWithIds.put(R.id.qr_desc, 11);
        sViewsWithIds.put(R.id.ll_logo, 12);
        sViewsWithIds.put(R.id.title_bar, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public FragmentQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable fields, matching local ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[8]
            , (com.ja.openchat.views.UserAvatarView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.ja.openchat.views.TopNavigationBar) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvName.setTag(null);
        this.tvSave.setTag(null);
        this.tvShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask in executeBindings (0x1f, 0x18, 0x19, 0x1a,
                // 0x1c), so a full refresh reaches every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is taken, as a QrCodeModel. Any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ja.openchat.viewmodels.QrCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.QrCodeModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is also in every mask, so a new model re-reads all three fields and both
            // commands and re-points all three registrations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case's cast matches the field type registered under that id in executeBindings.
        // Unknown ids return false and request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMyBitmap((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 1 :
                return onChangeViewModelUserNameSub((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMyBitmap(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelMyBitmap, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNameSub(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNameSub, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserName(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing under the lock keeps a change made during this pass for the next
        // pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewModelUserNameGetValue = null;
        java.lang.String viewModelUserNameSubText = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelShareOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelSaveOnClickCommand = null;
        android.graphics.Bitmap viewModelMyBitmapGetValue = null;
        com.ja.openchat.viewmodels.QrCodeModel viewModel = mViewModel;
        java.lang.String viewModelUserNameSubGetValue = null;
        android.graphics.Bitmap myBitmap = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelMyBitmap = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNameSub = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String userName = null;

        // 0x1f covers all five flags, so the pass does work only when at least one is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The commands are plain fields and change only with the model or a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareOnClickCommand
                        viewModelShareOnClickCommand = viewModel.shareOnClickCommand;
                        // read viewModel.saveOnClickCommand
                        viewModelSaveOnClickCommand = viewModel.saveOnClickCommand;
                    }
            }
            // Example: setting myBitmap raises 0x1, which matches 0x19 but not 0x1a or 0x1c, so
            // only the image view is updated.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.myBitmap
                        viewModelMyBitmap = viewModel.myBitmap;
                    }
                    // Registering null when the model is absent drops the listener on the old
                    // model's myBitmap.
                    updateRegistration(0, viewModelMyBitmap);


                    if (viewModelMyBitmap != null) {
                        // read viewModel.myBitmap.get()
                        viewModelMyBitmapGetValue = viewModelMyBitmap.get();
                    }
                    myBitmap = viewModelMyBitmapGetValue;
            }
            // Java string concatenation turns a null sub-name into the text "null" after the fixed
            // prefix, so a missing value still changes the label.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userNameSub
                        viewModelUserNameSub = viewModel.userNameSub;
                    }
                    updateRegistration(1, viewModelUserNameSub);


                    if (viewModelUserNameSub != null) {
                        // read viewModel.userNameSub.get()
                        viewModelUserNameSubGetValue = viewModelUserNameSub.get();
                    }


                    // read ("魔王TG号：") + (viewModel.userNameSub.get())
                    viewModelUserNameSubText = ("魔王TG号：") + (viewModelUserNameSubGetValue);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Id 2 watches userName, which feeds mboundView1, not tvName.
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        javaLangStringViewModelUserNameGetValue = viewModelUserName.get();
                    }
                    userName = javaLangStringViewModelUserNameGetValue;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // mboundView1 shows the plain userName, and tvName gets the prefixed sub-name further
            // down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // setImageUri is handed the Bitmap itself, which is null when the field or the model
            // is missing.
            me.goldze.mvvmhabit.binding.viewadapter.image.ViewAdapter.setImageUri(this.mboundView3, myBitmap);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The save and share commands each feed an icon and a text view, so a tap on either
            // one runs the same command.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelSaveOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelShareOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSave, viewModelSaveOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvShare, viewModelShareOnClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The prefixed label is rewritten only when userNameSub, the model or everything
            // changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelUserNameSubText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.myBitmap
        flag 1 (0x2L): viewModel.userNameSub
        flag 2 (0x4L): viewModel.userName
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
