/*
 * Binds the registration screen's views to a RegisterViewModel in both directions. Each observable
 * on the view model is registered under its own slot. When one reports a change, it sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * rewrites only the views tied to them. Six InverseBindingListener fields work the other way,
 * copying EditText text back into the view model's ObservableFields, and are attached as text
 * watchers only on a full invalidation. Replacing the view model sets a bit that every update
 * block tests, so all registrations, commands and views are refreshed from the new model.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ja.openchat.BR;
import com.ja.openchat.R;
import com.ja.openchat.viewmodels.RegisterViewModel;
import com.sahooz.library.Country;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Keeps direct references to the bound views that the superclass does not hold; the superclass
 * receives its own views through the constructor. All view model state is read through mViewModel,
 * and mDirtyFlags is the mutable state shared between change callbacks and executeBindings, always
 * touched inside synchronized(this).
 */
public class FragmentRegisterBindingImpl extends FragmentRegisterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used, so the mapping step has nothing to inflate separately.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // title_bar is found by its id rather than by a binding tag and lands at index 18, the
        // last of the 19 slots counted in the public constructor.
        sViewsWithIds.put(R.id.title_bar, 18);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The number in each mboundView name is the index in the bindings array that the private
     * constructor casts it from.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * mboundView14 and mboundView16 always receive the same visibility value, taken from
     * inviterViewVisibility.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.EditText mboundView15;
    @NonNull
    private final android.view.View mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * mboundView4 takes its text from userPhone, writes edits back to it through
     * mboundView4androidTextAttrChanged, and forwards text and focus changes to view model
     * commands.
     */
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    /**
     * mboundView2 and mboundView6 are shown or hidden together from phoneViewVisibility.
     */
    @NonNull
    private final android.view.View mboundView6;
    /**
     * mboundView7 and mboundView15 are both bound to userCode, so text typed into one reaches the
     * other after the next rebind.
     */
    @NonNull
    private final android.widget.EditText mboundView7;
    /**
     * mboundView9 shows userName and pushes edits back into it.
     */
    @NonNull
    private final android.widget.EditText mboundView9;
    // Inverse Binding Event Handlers
    private InverseBindingListener etPasswordandroidTextAttrChanged = new InverseBindingListener() {
        // Runs from the text watcher installed in executeBindings. It reads etPassword's current
        // text and stores it in viewModel.password.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.get()
            //         is viewModel.password.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword);
            // viewModel.password != null
            boolean viewModelPasswordJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.password
            ObservableField<String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // If no view model has been set yet, or its password field is null, the typed text is
            // simply not stored; the view keeps it, but the model does not see it.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.password;

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // set() notifies this binding's own registration in slot 5, which marks bit
                    // 0x20 and schedules a rebind. TextViewBindingAdapter.setText then finds the
                    // same text already in the view and leaves it alone, so the round trip stops
                    // there.
                    viewModelPassword.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip as the password listener, but it reads etPassword1 and writes
     * viewModel.password1, which echoes back through slot 9 and bit 0x200.
     */
    private InverseBindingListener etPassword1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password1.get()
            //         is viewModel.password1.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etPassword1);
            // viewModel.password1
            ObservableField<String> viewModelPassword1 = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel.password1 != null
            boolean viewModelPassword1JavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword1 = viewModel.password1;

                viewModelPassword1JavaLangObjectNull = (viewModelPassword1) != (null);
                if (viewModelPassword1JavaLangObjectNull) {

                    viewModelPassword1.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView15's text into userCode. The resulting change marks bit 0x400, whose block
     * in executeBindings writes the value into both mboundView15 and mboundView7.
     */
    private InverseBindingListener mboundView15androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userCode.get()
            //         is viewModel.userCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView15);
            // viewModel.userCode
            ObservableField<String> viewModelUserCode = null;
            // viewModel.userCode != null
            boolean viewModelUserCodeJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserCode = viewModel.userCode;

                viewModelUserCodeJavaLangObjectNull = (viewModelUserCode) != (null);
                if (viewModelUserCodeJavaLangObjectNull) {

                    viewModelUserCode.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView4's text into userPhone. The change comes back through slot 8 and bit
     * 0x100.
     */
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userPhone.get()
            //         is viewModel.userPhone.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userPhone != null
            boolean viewModelUserPhoneJavaLangObjectNull = false;
            // viewModel.userPhone
            ObservableField<String> viewModelUserPhone = null;
            // viewModel
            RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserPhone = viewModel.userPhone;

                viewModelUserPhoneJavaLangObjectNull = (viewModelUserPhone) != (null);
                if (viewModelUserPhoneJavaLangObjectNull) {

                    viewModelUserPhone.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes to the same userCode field as the mboundView15 listener. Example: typing "12" here
     * sets userCode to "12", bit 0x400 is marked, and the next executeBindings writes "12" into
     * mboundView15 as well.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userCode.get()
            //         is viewModel.userCode.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // viewModel.userCode
            ObservableField<String> viewModelUserCode = null;
            // viewModel.userCode != null
            boolean viewModelUserCodeJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserCode = viewModel.userCode;

                viewModelUserCodeJavaLangObjectNull = (viewModelUserCode) != (null);
                if (viewModelUserCodeJavaLangObjectNull) {

                    viewModelUserCode.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies mboundView9's text into userName. The change comes back through slot 2 and bit 0x4.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userName.get()
            //         is viewModel.userName.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView9);
            // viewModel.userName != null
            boolean viewModelUserNameJavaLangObjectNull = false;
            // viewModel.userName
            ObservableField<String> viewModelUserName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            RegisterViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUserName = viewModel.userName;

                viewModelUserNameJavaLangObjectNull = (viewModelUserName) != (null);
                if (viewModelUserNameJavaLangObjectNull) {

                    viewModelUserName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated root and fills an array of 19 views, indexed by binding tag
     * or by the sViewsWithIds entry, which the private constructor then casts into fields.
     */
    public FragmentRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots this binding can register, matching local field ids
        // 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.ja.openchat.views.TopNavigationBar) bindings[18]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each tag drops the marker used to locate the view during mapping, so it does
        // not linger on the view after setup.
        this.etPassword.setTag(null);
        this.etPassword1.setTag(null);
        this.ivSwichPasswrod.setTag(null);
        this.ivSwichPasswrod1.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.EditText) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.view.View) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.EditText) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCode.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Called after every view field is assigned. It replaces the all-ones starting value of
        // mDirtyFlags with 0x1000 and schedules the first full bind.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 pwdBtnVisibility, 0x2 inviterViewVisibility, 0x4 userName,
     * 0x8 pwdBtnVisibility1, 0x10 clearBtnVisibility, 0x20 password, 0x40 phoneViewVisibility,
     * 0x80 country, 0x100 userPhone, 0x200 password1, 0x400 userCode, 0x800 a new view model, and
     * 0x1000 a full invalidation.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask in executeBindings includes
                // 0x1000, so this one bit makes every block run, including the text watcher setup.
                mDirtyFlags = 0x1000L;
        }
        // The rebind is only scheduled here; the flags are read later, when executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not yet consumed a change. This binding has no
        // child bindings to ask as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, the same id setViewModel notifies. Any other id returns
     * false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.ja.openchat.viewmodels.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. With no model, the next bind unregisters every observable, clears texts to
     * null, and sets visibilities to 0, which is View.VISIBLE.
     */
    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.RegisterViewModel ViewModel) {
        // The field is assigned before the flag is raised, so the rebind that follows reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is part of every mask in executeBindings, so a new model rereads every
            // observable, re-registers all 11 slots and rereads all commands.
            mDirtyFlags |= 0x800L;
        }
        // Tells listeners observing this binding itself that its viewModel property changed. This
        // is separate from updating the views.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so the
     * cases here must stay aligned with those calls. For example, slot 7 is country.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPwdBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelInviterViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelUserName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPwdBtnVisibility1((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelClearBtnVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPhoneViewVisibility((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelCountry((androidx.databinding.ObservableField<com.sahooz.library.Country>) object, fieldId);
            case 8 :
                return onChangeViewModelUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelPassword1((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelUserCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An id with no case reports no change, so no rebind is requested for it.
        return false;
    }
    /**
     * ObservableInt and ObservableField report set() with field id BR._all. Any other id is
     * ignored. The same rule applies to every onChange method below.
     */
    private boolean onChangeViewModelPwdBtnVisibility(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility, int fieldId) {
        // Returning true tells the binding framework that a rebind is needed. The bit set just
        // before decides which views executeBindings touches.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the shared visibility of mboundView14 and mboundView16.
     */
    private boolean onChangeViewModelInviterViewVisibility(androidx.databinding.ObservableInt ViewModelInviterViewVisibility, int fieldId) {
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
    private boolean onChangeViewModelPwdBtnVisibility1(androidx.databinding.ObservableInt ViewModelPwdBtnVisibility1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClearBtnVisibility(androidx.databinding.ObservableInt ViewModelClearBtnVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneViewVisibility(androidx.databinding.ObservableInt ViewModelPhoneViewVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a set() on the country field itself is seen here. The name and codeStr read from the
     * Country object are refreshed only when this bit, the model bit or the full bit is set.
     */
    private boolean onChangeViewModelCountry(androidx.databinding.ObservableField<com.sahooz.library.Country> ViewModelCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassword1(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserCode(androidx.databinding.ObservableField<java.lang.String> ViewModelUserCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First it reads from the view model only the values whose masks match the
     * dirty bits, re-registering observables as it goes; then it writes only the views whose masks
     * match. Locals left unread keep their defaults of null or 0, but the write phase never uses
     * them, because it tests the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A change that arrives while
        // this method runs then sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterViewModel viewModel = mViewModel;
        BindingCommand viewModelPhoneCodeClickCommand = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand1 = null;
        BindingCommand viewModelOnTextChangeCommand = null;
        BindingCommand<Boolean> viewModelOnFocusChangeCommand = null;
        BindingCommand viewModelLoginOnClickCommand = null;
        BindingCommand<Boolean> viewModelOnPwdFocusChangeCommand1 = null;
        BindingCommand viewModelPasswordShowSwitchOnClickCommand = null;
        BindingCommand<Boolean> viewModelOnPwdFocusChangeCommand = null;
        BindingCommand viewModelCountryOnClickCommand = null;
        BindingCommand viewModelClearUserNameOnClickCommand = null;
        ObservableInt viewModelPwdBtnVisibility = null;
        int viewModelPwdBtnVisibilityGet = 0;
        ObservableInt viewModelInviterViewVisibility = null;
        int viewModelInviterViewVisibilityGet = 0;
        ObservableField<String> viewModelUserName = null;
        String viewModelUserNameGet = null;
        ObservableInt viewModelPwdBtnVisibility1 = null;
        int viewModelPwdBtnVisibility1Get = 0;
        ObservableInt viewModelClearBtnVisibility = null;
        int viewModelClearBtnVisibilityGet = 0;
        ObservableField<String> viewModelPassword = null;
        String viewModelPasswordGet = null;
        ObservableInt viewModelPhoneViewVisibility = null;
        int viewModelPhoneViewVisibilityGet = 0;
        ObservableField<Country> viewModelCountry = null;
        Country viewModelCountryGet = null;
        String viewModelCountryName = null;
        String viewModelCountryCodeStr = null;
        ObservableField<String> viewModelUserPhone = null;
        String viewModelUserPhoneGet = null;
        ObservableField<String> viewModelPassword1 = null;
        String viewModelPassword1Get = null;
        ObservableField<String> viewModelUserCode = null;
        String viewModelUserCodeGet = null;

        // 0x1fff covers all 13 bits, so the read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each read block uses its own bit plus 0x1800. Example: a pwdBtnVisibility change
            // gives 0x1, and 0x1 & 0x1801 is non-zero, while 0x1 & 0x1802 is 0, so only this block
            // and the ivSwichPasswrod write run.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility
                        viewModelPwdBtnVisibility = viewModel.pwdBtnVisibility;
                    }
                    // Registers the current observable in slot 0, replacing any earlier one. A
                    // null observable, as when there is no model, removes the registration.
                    updateRegistration(0, viewModelPwdBtnVisibility);


                    if (viewModelPwdBtnVisibility != null) {
                        // read viewModel.pwdBtnVisibility.get()
                        viewModelPwdBtnVisibilityGet = viewModelPwdBtnVisibility.get();
                    }
            }
            // The commands are plain fields with no observable wrapper, so they are reread only
            // for a new model or a full invalidation, never for a single field change.
            if ((dirtyFlags & 0x1800L) != 0) {

                    if (viewModel != null) {
                        // read the commands of viewModel
                        viewModelCountryOnClickCommand = viewModel.countryOnClickCommand;
                        viewModelOnTextChangeCommand = viewModel.onTextChangeCommand;
                        viewModelPhoneCodeClickCommand = viewModel.phoneCodeClickCommand;
                        viewModelOnPwdFocusChangeCommand1 = viewModel.onPwdFocusChangeCommand1;
                        viewModelOnFocusChangeCommand = viewModel.onFocusChangeCommand;
                        viewModelPasswordShowSwitchOnClickCommand = viewModel.passwordShowSwitchOnClickCommand;
                        viewModelClearUserNameOnClickCommand = viewModel.clearUserNameOnClickCommand;
                        viewModelLoginOnClickCommand = viewModel.loginOnClickCommand;
                        viewModelOnPwdFocusChangeCommand = viewModel.onPwdFocusChangeCommand;
                        viewModelPasswordShowSwitchOnClickCommand1 = viewModel.passwordShowSwitchOnClickCommand1;
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inviterViewVisibility
                        viewModelInviterViewVisibility = viewModel.inviterViewVisibility;
                    }
                    updateRegistration(1, viewModelInviterViewVisibility);


                    if (viewModelInviterViewVisibility != null) {
                        // read viewModel.inviterViewVisibility.get()
                        viewModelInviterViewVisibilityGet = viewModelInviterViewVisibility.get();
                    }
            }
            // Trace for a userName edit: bit 0x4 is set, and 0x4 & 0x1804 is non-zero, so userName
            // is reread here, and at the end its text is written to mboundView9. Every other block
            // masks 0x4 to zero and is skipped.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    updateRegistration(2, viewModelUserName);


                    if (viewModelUserName != null) {
                        // read viewModel.userName.get()
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pwdBtnVisibility1
                        viewModelPwdBtnVisibility1 = viewModel.pwdBtnVisibility1;
                    }
                    updateRegistration(3, viewModelPwdBtnVisibility1);


                    if (viewModelPwdBtnVisibility1 != null) {
                        // read viewModel.pwdBtnVisibility1.get()
                        viewModelPwdBtnVisibility1Get = viewModelPwdBtnVisibility1.get();
                    }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clearBtnVisibility
                        viewModelClearBtnVisibility = viewModel.clearBtnVisibility;
                    }
                    updateRegistration(4, viewModelClearBtnVisibility);


                    if (viewModelClearBtnVisibility != null) {
                        // read viewModel.clearBtnVisibility.get()
                        viewModelClearBtnVisibilityGet = viewModelClearBtnVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
                    updateRegistration(5, viewModelPassword);


                    if (viewModelPassword != null) {
                        // read viewModel.password.get()
                        viewModelPasswordGet = viewModelPassword.get();
                    }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneViewVisibility
                        viewModelPhoneViewVisibility = viewModel.phoneViewVisibility;
                    }
                    updateRegistration(6, viewModelPhoneViewVisibility);


                    if (viewModelPhoneViewVisibility != null) {
                        // read viewModel.phoneViewVisibility.get()
                        viewModelPhoneViewVisibilityGet = viewModelPhoneViewVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.country
                        viewModelCountry = viewModel.country;
                    }
                    updateRegistration(7, viewModelCountry);


                    if (viewModelCountry != null) {
                        // read viewModel.country.get()
                        viewModelCountryGet = viewModelCountry.get();
                    }


                    // If country holds no Country, both codeStr and name stay null, and
                    // mboundView1 and mboundView3 are given null text.
                    if (viewModelCountryGet != null) {
                        // read viewModel.country.get().codeStr
                        viewModelCountryCodeStr = viewModelCountryGet.codeStr;
                        // read viewModel.country.get().name
                        viewModelCountryName = viewModelCountryGet.name;
                    }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPhone
                        viewModelUserPhone = viewModel.userPhone;
                    }
                    updateRegistration(8, viewModelUserPhone);


                    if (viewModelUserPhone != null) {
                        // read viewModel.userPhone.get()
                        viewModelUserPhoneGet = viewModelUserPhone.get();
                    }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password1
                        viewModelPassword1 = viewModel.password1;
                    }
                    updateRegistration(9, viewModelPassword1);


                    if (viewModelPassword1 != null) {
                        // read viewModel.password1.get()
                        viewModelPassword1Get = viewModelPassword1.get();
                    }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCode
                        viewModelUserCode = viewModel.userCode;
                    }
                    updateRegistration(10, viewModelUserCode);


                    if (viewModelUserCode != null) {
                        // read viewModel.userCode.get()
                        viewModelUserCodeGet = viewModelUserCode.get();
                    }
            }
        }

        // Write phase. Each check repeats the mask of the read block that produced its value, so a
        // view is written only with a value that was actually read in this pass.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword, viewModelPasswordGet);
        }
        // mboundView1 and mboundView3 both fire countryOnClickCommand. mboundView4 gets both a
        // focus command and a text change listener on top of its two-way text binding.
        if ((dirtyFlags & 0x1800L) != 0) {

            ViewAdapter.onFocusChangeCommand(this.etPassword, viewModelOnPwdFocusChangeCommand);
            ViewAdapter.onFocusChangeCommand(this.etPassword1, viewModelOnPwdFocusChangeCommand1);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod, viewModelPasswordShowSwitchOnClickCommand, false);
            ViewAdapter.onClickCommand(this.ivSwichPasswrod1, viewModelPasswordShowSwitchOnClickCommand1, false);
            ViewAdapter.onClickCommand(this.mboundView1, viewModelCountryOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView17, viewModelLoginOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelCountryOnClickCommand, false);
            ViewAdapter.onFocusChangeCommand(this.mboundView4, viewModelOnFocusChangeCommand);
            me.goldze.mvvmhabit.binding.viewadapter.edittext.ViewAdapter.addTextChangedListener(this.mboundView4, viewModelOnTextChangeCommand);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelClearUserNameOnClickCommand, false);
            ViewAdapter.onClickCommand(this.tvCode, viewModelPhoneCodeClickCommand, false);
        }
        // The inverse listeners are attached only on a full invalidation. Their onChange reads
        // mViewModel at call time, so they keep working after setViewModel without being attached
        // again.
        if ((dirtyFlags & 0x1000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPassword1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPassword1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView15, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView15androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView9, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView9androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPassword1, viewModelPassword1Get);
        }
        // The visibility ints are passed straight to setVisibility, so the view model must hold
        // View.VISIBLE, INVISIBLE or GONE values.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.ivSwichPasswrod.setVisibility(viewModelPwdBtnVisibilityGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.ivSwichPasswrod1.setVisibility(viewModelPwdBtnVisibility1Get);
        }
        // The country's name goes to mboundView1 and its codeStr to mboundView3, and both are
        // always refreshed together.
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelCountryName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCountryCodeStr);
        }
        // A single inviterViewVisibility value shows or hides mboundView14 and mboundView16
        // together.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.mboundView14.setVisibility(viewModelInviterViewVisibilityGet);
            this.mboundView16.setVisibility(viewModelInviterViewVisibilityGet);
        }
        // Both userCode inputs receive the same value. The one the user is typing in already holds
        // that text, so only the other one changes.
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelUserCodeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserCodeGet);
        }
        // mboundView2 and mboundView6 follow phoneViewVisibility together.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.mboundView2.setVisibility(viewModelPhoneViewVisibilityGet);
            this.mboundView6.setVisibility(viewModelPhoneViewVisibilityGet);
        }
        // Writes userPhone into mboundView4. Echoes from its own inverse listener leave unchanged
        // text in place.
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelUserPhoneGet);
        }
        // clearBtnVisibility controls only mboundView5, whose click runs
        // clearUserNameOnClickCommand.
        if ((dirtyFlags & 0x1810L) != 0) {

            this.mboundView5.setVisibility(viewModelClearBtnVisibilityGet);
        }
        // Last write. userName goes to mboundView9 under bit 0x4, or under a new model or a full
        // invalidation.
        if ((dirtyFlags & 0x1804L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelUserNameGet);
        }
    }
}
