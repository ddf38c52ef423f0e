// Stand-in for the mvvmhabit MVVM framework: data-bound fragment base wiring a view model and its
// UI events; initParam runs in onCreate, then initView, initData, initViewObservable once the view exists.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    private final ProgressHolder progress = new ProgressHolder();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        if (isHaveEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false);
        return binding.getRoot();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())).get(BaseViewModel.typeOf(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        LifecycleOwner owner = getViewLifecycleOwner();
        binding.setLifecycleOwner(owner);
        BaseViewModel.UIEvents ev = viewModel.events();
        ev.startActivity.observe(owner, p -> startActivity(p.first, p.second));
        ev.startContainerActivity.observe(owner, p -> startContainerActivity(p.first, p.second));
        ev.startActivityForResult.observe(owner, p -> startActivityForResult(new Intent(requireContext(), p.first), p.second));
        ev.finish.observe(owner, v -> requireActivity().finish());
        ev.onBackPressed.observe(owner, v -> requireActivity().onBackPressed());
        ev.progress.observe(owner, show -> {
            if (Boolean.TRUE.equals(show)) showProgress();
            else hideProgress();
        });
        initView();
        initData();
        initViewObservable();
    }

    @Override
    public void onDestroy() {
        // The binding is never unbound in this stub, unlike mvvmhabit, which unbinds it in
        // onDestroyView.
        super.onDestroy();
        if (isHaveEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (viewModel != null) viewModel.onDestroy();
        progress.hide();
    }

    public abstract int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract int initVariableId();

    /** Returns the view model to use; null lets the base create one for the generic type. */
    public VM initViewModel() { return null; }
    public void initParam() {}
    public void initView() {}
    public void initData() {}
    public void initViewObservable() {}

    /** Asked by ContainerActivity on back; true means the fragment handled it. */
    public boolean isBackPressed() { return false; }

    /** True registers this fragment on the default EventBus from onCreate to onDestroy. */
    protected boolean isHaveEventBus() { return false; }
    public void startActivity(Class<?> clz) { startActivity(clz, null); }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(requireContext(), clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) { startContainerActivity(canonicalName, null); }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(requireContext(), canonicalName, bundle));
    }

    public void showProgress() { progress.show(requireContext()); }
    public void hideProgress() { progress.hide(); }
}
