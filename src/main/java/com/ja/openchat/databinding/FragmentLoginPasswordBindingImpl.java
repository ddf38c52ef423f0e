/*
 * Binds a login screen's views to a LoginViewModel and keeps them in step with its observable
 * fields. Each observable gets a local id (0 to 5); its change callback sets a matching bit in
 * mDirtyFlags and asks for a rebind. executeBindings then takes all pending bits at once and
 * refreshes only the views whose inputs changed. Two listeners carry typed text back from the
 * user-name and password fields into the view model, closing the two-way loop. Replacing the view
 * model or calling invalidateAll sets bits that every refresh block tests, so a full pass follows.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.LoginViewModel;

public class FragmentLoginPasswordBindingImpl extends FragmentLoginPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Extra view ids for mapBindings to locate, each with the slot of the bindings array that
     * receives the found view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 11 is the last of the 12 slots requested in the public constructor, and it is
        // passed to the superclass as its last view.
        sViewsWithIds.put(R.id.version_str, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // etPassword text -> viewModel.password
            String passwordText = TextViewBindingAdapter.getTextString(etPassword);
            // The view model is read at the moment of the edit, so with none set the typed text
            // stays only in the view and nothing is stored.
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPassword = viewModel.password;
                if (viewModelPassword != null) {
                    // Setting the field fires its change callback, which sets bit 0x8 and rebinds
                    // etPassword with the same text; TextViewBindingAdapter.setText leaves a view
                    // alone when its text already matches, so the round trip does not loop or move
                    // the cursor.
                    viewModelPassword.set(passwordText);
                }
            }
        }
    };
    /**
     * Same pattern as the password listener, but for the editable user-name field in slot 3,
     * writing into viewModel.userName.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView3 text -> viewModel.userName
            String userNameText = TextViewBindingAdapter.getTextString(mboundView3);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserName = viewModel.userName;
                if (viewModelUserName != null) {
                    viewModelUserName.set(userNameText);
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 12-slot array, one slot per bound view; both
     * constructors depend on those slot numbers.
     */
    public FragmentLoginPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentLoginPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable ids, matching cases 0 to 5 in onFieldChange and
        // the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared after the views are picked up so later lookups do not see the binding
        // markers left on them.
        this.etPassword.setTag(null);
        this.imgSure.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvLoginByPhone.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their initial values and watchers before
        // the screen is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: it drops any pending bits, which is harmless because
                // 0x80 is part of every mask executeBindings checks, so each block runs.
                mDirtyFlags = 0x80L;
        }
        // The actual work happens later in executeBindings, on the rebind schedule, not inside
        // this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the 0x80 written by invalidateAll, counts as pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // setViewModel notifies with the same id, BR.viewModel. Any other id is rejected with false.
        if (BR.viewModel == variableId) {
            setViewModel((com.ja.openchat.viewmodels.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.LoginViewModel ViewModel) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // view model. A null view model is accepted, and the pass then registers nothing and
        // resets views to defaults.
        mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is part of every field mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0 and 0xc0), so a
            // new view model makes every observable be read again and registered afresh.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the first arguments of updateRegistration in executeBindings; id 1,
        // for example, is viewModel.userName and ends up setting bit 0x2. A true return tells the
        // base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsRead((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCountry((androidx.databinding.ObservableField<com.sahooz.library.Country>) object, fieldId);
        }
        // An id with no case here never triggers a rebind.
        return false;
    }
    private boolean onChangeViewModelPwdBtnVisibility(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        // BR._all is what these observables report when their value is set. Any other id leaves
        // the flags alone and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which only the 0xc2 blocks test, so a user-name change refreshes the text
     * field and nothing else.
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
     * Bit 0x4 feeds the visibility of mboundView4, the clear button wired to
     * clearUserNameOnClickCommand.
     */
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reaches both blocks masked with 0xd0, which recompute the drawable and apply it to
     * imgSure.
     */
    private boolean onChangeViewModelIsRead(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelIsRead, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 triggers the 0xe0 blocks, which rebuild the country-code label shown in
     * mboundView2.
     */
    private boolean onChangeViewModelCountry(androidx.databinding.ObservableField<com.sahooz.library.Country> ViewModelCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock. A change that arrives while
        // the views are being updated sets a fresh bit and gets its own pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt viewModelPwdBtnVisibility = null;
        int viewModelPwdBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        android.graphics.drawable.Drawable drawableImageViewViewModelIsReadTrueDrawableImageViewViewModelIsReadFalseDrawableViewViewModelIsReadGetValue = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String viewModelCountryToString = null;
        androidx.databinding.ObservableInt viewModelClearBtnVisibility = null;
        int viewModelClearBtnVisibilityGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelIsRead = null;
        androidx.databinding.ObservableField<com.sahooz.library.Country> viewModelCountry = null;
        java.lang.Boolean viewModelIsReadGet = null;
        boolean viewModelIsReadGetUnboxed = false;
        com.ja.openchat.viewmodels.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordGet = null;
        com.sahooz.library.Country viewModelCountryGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelClearUserNameOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCountryOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRegisterUserOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelIsReadOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelFinishOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTextChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelOnFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand<java.lang.Boolean> viewModelOnPwdFocusChangeCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelLoginByPhoneOnClickCommand = null;

        // 0xff covers bits 0 to 7, the observables, the view model and invalidateAll, so a pass
        // with nothing relevant pending skips all the reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // For example, if only pwdBtnVisibility changed, the flags are 0x1; 0x1 & 0xc1 is
            // non-zero so this block runs, while 0x1 & 0xc0 is zero and the commands are not read
            // again.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility
                        viewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                    }
                    // Registration happens even when the view model or field is null. Future
                    // changes to this observable then arrive as local id 0 in onFieldChange.
                    updateRegistration(0, viewModelPwdBtnVisibility);


                    // With no observable the value stays 0, which later goes straight to
                    // setVisibility.
                    if (viewModelPwdBtnVisibility != null) {
                        // read viewModel.pwdBtnVisibility.get()
                        viewModelPwdBtnVisibilityGet = viewModelPwdBtnVisibility.get();
                    }
            }
            // The command fields are plain references, not observables, so they are read only when
            // the view model is replaced or everything is invalidated; reassigning one on the same
            // view model does not rewire the views.
            if ((dirtyFlags & 0xc0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.countryOnClickCommand
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        // read viewModel.registerUserOnClickCommand
                        viewModelRegisterUserOnClickCommand = viewModel.registerUserOnClickCommand;
                        // read viewModel.isReadOnClickCommand
                        viewModelIsReadOnClickCommand = viewModel.isReadOnClickCommand;
                        // read viewModel.finishOnClickCommand
                        viewModelFinishOnClickCommand = viewModel.finishOnClickCommand;
                        // read viewModel.onTextChangeCommand
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        // read viewModel.onFocusChangeCommand
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        // read viewModel.passwordShowSwitchOnClickCommand
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        // read viewModel.clearUserNameOnClickCommand
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        // read viewModel.loginOnClickCommand
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        // read viewModel.onPwdFocusChangeCommand
                        viewModelOnPwdFocusChangeCommand = viewModel.onPwdFocusChangeCommand;
                        // read viewModel.loginByPhoneOnClickCommand
                        viewModelLoginByPhoneOnClickCommand = viewModel.loginByPhoneOnClickCommand;
                    }
            }
            // Mask 0xc2: runs for a user-name change (0x2), a new view model or a full invalidate.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(1, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(2, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            // The password text is read here and written to etPassword further down, under the
            // same 0xc8 mask.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(3, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRead
                        viewModelIsRead = viewModel.isRead;
                    }
                    updateRegistration(4, viewModelIsRead);


                    // A null observable or a null stored value both leave viewModelIsReadGet null.
                    // safeUnbox turns that into false, so the unchecked drawable is chosen.
                    if (viewModelIsRead != null) {
                        // read viewModel.isRead.get()
                        viewModelIsReadGet = viewModelIsRead.get();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRead.get())
                    viewModelIsReadGetUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsReadGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelIsReadGetUnboxed) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRead.get()) ? @drawable/btn_select : @drawable/btn_unchecked
                    drawableImageViewViewModelIsReadTrueDrawableImageViewViewModelIsReadFalseDrawableViewViewModelIsReadGetValue = viewModelIsReadGetUnboxed ? AppCompatResources.getDrawable(imgSure.getContext(), R.drawable.btn_select) : AppCompatResources.getDrawable(imgSure.getContext(), R.drawable.btn_unchecked);
            }
            // Worked cases: a null Country gives "+0"; a Country whose code is 44 gives "+44".
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(5, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read viewModel.country.get()
                        viewModelCountryGet = viewModelCountry.get();
                    }


                    // read "+" + viewModel.country.get().code
                    viewModelCountryToString = "+"+ (viewModelCountryGet != null ? viewModelCountryGet.code : 0);
            }
        }
        // The writes to views come after all reads, each guarded by the same mask as the read that
        // produced its value, so a skipped read never pushes a default value over current view
        // state.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // All click, focus and text-change commands are attached in one step, so they are rewired
        // only by a view-model change or a full invalidate, never by a field change.
        if ((dirtyFlags & 0xc0L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.etPassword, viewModelOnPwdFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imgSure, viewModelIsReadOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelFinishOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelCountryOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onFocusChangeCommand(this.mboundView3, viewModelOnFocusChangeCommand);
            // The user-name field also has the two-way watcher added under bit 0x80, so typing
            // there both runs onTextChangeCommand and updates viewModel.userName.
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView3, viewModelOnTextChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelClearUserNameOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelLoginOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelRegisterUserOnClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvLoginByPhone, viewModelLoginByPhoneOnClickCommand, false);
        }
        // Only bit 0x80 installs the two-way watchers. Replacing the view model keeps them, and
        // they still write to the current mViewModel because they read it on each edit.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The drawable is set as the view background, not as the image source.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imgSure, drawableImageViewViewModelIsReadTrueDrawableImageViewViewModelIsReadFalseDrawableViewViewModelIsReadGetValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The int from pwdBtnVisibility goes straight to setVisibility, so it must hold one of
            // View.VISIBLE, INVISIBLE or GONE. With no view model it is 0, which is VISIBLE.
            this.ivSwichPasswrod.setVisibility(viewModelPwdBtnVisibilityGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The label is refreshed for a country change (0x20), a new view model or a full
            // invalidate, since all of these are in 0xe0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCountryToString);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // setText here can fire the user-name watcher, which writes the same value back. The
            // matching-text check in the adapter ends that echo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserNameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // Same rule as the password toggle: the int is used as a visibility constant, and with
            // no view model it is 0, so the clear button shows.
            this.mboundView4.setVisibility(viewModelClearBtnVisibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.pwdBtnVisibility
        flag 1 (0x2L): viewModel.userName
        flag 2 (0x4L): viewModel.clearBtnVisibility
        flag 3 (0x8L): viewModel.password
        flag 4 (0x10L): viewModel.isRead
        flag 5 (0x20L): viewModel.country
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): invalidateAll
        flag 8 (0x100L): @drawable/btn_unchecked
        flag 9 (0x200L): @drawable/btn_select
    flag mapping end*/
}
