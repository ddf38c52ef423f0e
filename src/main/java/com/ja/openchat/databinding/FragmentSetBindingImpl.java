/*
 * Binds a settings screen layout to a SetViewModel, keeping its views in step with the model
 * through the bits of mDirtyFlags. The constructor maps 15 views, keeps 13 in fields and hands 2
 * to the superclass, then marks everything dirty. Setting the view model, or a change in either of
 * its two observable strings, sets a bit and requests a rebind. executeBindings later takes and
 * clears the bits and pushes only the values those bits select: click commands on ten views, and
 * the language and cache strings on two text views. Bit 0x8 is set only by invalidateAll and is
 * part of every mask, so a full invalidation refreshes every binding.
 */
package com.ja.openchat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ja.openchat.BR;
import com.ja.openchat.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class FragmentSetBindingImpl extends FragmentSetBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included here, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Views that have ids but no bound expressions are placed at slots 13 and 14 of the
        // bindings array; they reach the superclass as the title bar and the logout text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 13);
        sViewsWithIds.put(R.id.tv_logout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public FragmentSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-slot array: slots 0 to 12 hold
        // the tagged bound views and slots 13 and 14 hold the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching local field
        // ids 0 and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.ja.openchat.views.TopNavigationBar) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same step follows for every
        // bound view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 alone matches all three masks in
                // executeBindings.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // Any id other than BR.viewModel returns false, telling the caller the variable is not in
        // this layout.
        if (BR.viewModel == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under
            // BR.viewModel.
            setViewModel((com.ja.openchat.viewmodels.SetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.ja.openchat.viewmodels.SetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new view model refreshes the commands and both texts
            // and re-registers both observable fields.
            mDirtyFlags |= 0x4L;
        }
        // Lets listeners on this binding that watch the viewModel property hear of the change.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration: 0 is the language field and 1 the
        // cache field. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLanuageValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCacheValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLanuageValue(androidx.databinding.ObservableField<java.lang.String> ViewModelLanuageValue, int fieldId) {
        // Only BR._all, a change of the field's value as a whole, marks the text dirty. Other
        // ids return false and trigger nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the language field, but bit 0x2 is only in the 0xe mask, so only the cache text
     * view is set again.
     */
    private boolean onChangeViewModelCacheValue(androidx.databinding.ObservableField<java.lang.String> ViewModelCacheValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a change that arrives
        // during this pass sets fresh bits and causes another pass, instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local so that the whole pass uses the same object.
        com.ja.openchat.viewmodels.SetViewModel viewModel = mViewModel;
        java.lang.String viewModelCacheValueGet = null;
        BindingCommand viewModelDataStorageOnClickCommand = null;
        BindingCommand viewModelCleanCacheBtnOnClickCommand = null;
        java.lang.String viewModelLanuageValueGet = null;
        BindingCommand viewModelAboutOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLanuageValue = null;
        BindingCommand viewModelNotificationSoundSetOnClickCommand = null;
        BindingCommand viewModelCommonOnClickCommand = null;
        BindingCommand viewModelAccountSecurityOnClickCommand = null;
        BindingCommand viewModelPersonalDataOnClickCommand = null;
        BindingCommand viewModelLanguageClickCommand = null;
        BindingCommand viewModelSetPwdOnClickCommand = null;
        BindingCommand viewModelPrivacyRightsSetOnClickCommand = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCacheValue = null;

        // 0xf is the union of all four bits; with no bits set, nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {


            // Commands are plain fields that are not observed, so they are read again only when a
            // view model is set or on a full invalidation. Assigning a new command later has no
            // effect until one of these happens.
            if ((dirtyFlags & 0xcL) != 0) {

                // With a null view model every command stays null and null is passed on to the
                // click adapter.
                if (viewModel != null) {
                    // read viewModel.dataStorageOnClickCommand
                    viewModelDataStorageOnClickCommand = viewModel.dataStorageOnClickCommand;
                    // read viewModel.cleanCacheBtnOnClickCommand
                    viewModelCleanCacheBtnOnClickCommand = viewModel.cleanCacheBtnOnClickCommand;
                    // read viewModel.accountSecurityOnClickCommand
                    viewModelAccountSecurityOnClickCommand = viewModel.accountSecurityOnClickCommand;
                    // read viewModel.aboutOnClickCommand
                    viewModelAboutOnClickCommand = viewModel.aboutOnClickCommand;
                    // read viewModel.notificationSoundSetOnClickCommand
                    viewModelNotificationSoundSetOnClickCommand = viewModel.notificationSoundSetOnClickCommand;
                    // read viewModel.personalDataOnClickCommand
                    viewModelPersonalDataOnClickCommand = viewModel.personalDataOnClickCommand;
                    // read viewModel.languageClickCommand
                    viewModelLanguageClickCommand = viewModel.languageClickCommand;
                    // read viewModel.commonOnClickCommand
                    viewModelCommonOnClickCommand = viewModel.commonOnClickCommand;
                    // read viewModel.setPwdOnClickCommand
                    viewModelSetPwdOnClickCommand = viewModel.setPwdOnClickCommand;
                    // read viewModel.privacyRightsSetOnClickCommand
                    viewModelPrivacyRightsSetOnClickCommand = viewModel.privacyRightsSetOnClickCommand;
                }
            }
            // Taken when the language string changed, a view model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lanuageValue
                        viewModelLanuageValue = viewModel.lanuageValue;
                    }
                    // Moves the listener for local field 0 to the current field object, so that
                    // the field of a replaced view model no longer marks this binding dirty.
                    updateRegistration(0, viewModelLanuageValue);


                    // A null field leaves the text as null.
                    if (viewModelLanuageValue != null) {
                        // read viewModel.lanuageValue.get()
                        viewModelLanuageValueGet = viewModelLanuageValue.get();
                    }
            }
            // Taken when the cache string changed, a view model was set, or everything was
            // invalidated.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.cacheValue
                        viewModelCacheValue = viewModel.cacheValue;
                    }
                    updateRegistration(1, viewModelCacheValue);


                    if (viewModelCacheValue != null) {
                        // read viewModel.cacheValue.get()
                        viewModelCacheValueGet = viewModelCacheValue.get();
                    }
            }
        }
        // Example: if only the cache field changed, dirtyFlags is 0x2. Then 0x2 & 0xc is 0 and 0x2
        // & 0xd is 0, so both are skipped, while 0x2 & 0xe is 2, so only the cache text is set
        // again.
        if ((dirtyFlags & 0xcL) != 0) {

            // Ten views get click commands here: bound views 1 to 8, 10 and 12. Views 9 and 11 get
            // text instead.
            ViewAdapter.onClickCommand(this.mboundView1, viewModelPersonalDataOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelCleanCacheBtnOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelAboutOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView2, viewModelSetPwdOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelAccountSecurityOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelDataStorageOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView5, viewModelPrivacyRightsSetOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView6, viewModelNotificationSoundSetOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelCommonOnClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelLanguageClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The cache text view (view 11) shows the string read from cacheValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCacheValueGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The language text view (view 9) shows the string read from lanuageValue.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelLanuageValueGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lanuageValue
        flag 1 (0x2L): viewModel.cacheValue
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
