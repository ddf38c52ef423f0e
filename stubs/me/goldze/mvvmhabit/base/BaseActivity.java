// Stand-in for the mvvmhabit MVVM framework: data-bound activity base wiring a view model and its
// UI events; hooks run initParam, initView, initData, initViewObservable in that order.
package me.goldze.mvvmhabit.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import me.goldze.mvvmhabit.utils.MultiLanguageUtil;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    protected V binding;
    protected VM viewModel;
    private final ProgressHolder progress = new ProgressHolder();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MultiLanguageUtil.getInstance().setConfiguration(this);
        setStatusBar();
        initParam();
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = initViewModel();
        if (viewModel == null) {
            viewModel = (VM) new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(BaseViewModel.typeOf(getClass()));
        }
        binding.setVariable(initVariableId(), viewModel);
        binding.setLifecycleOwner(this);
        BaseViewModel.UIEvents ev = viewModel.events();
        ev.startActivity.observe(this, p -> startActivity(p.first, p.second));
        ev.startContainerActivity.observe(this, p -> startContainerActivity(p.first, p.second));
        ev.startActivityForResult.observe(this, p -> startActivityForResult(new Intent(this, p.first), p.second));
        ev.finish.observe(this, v -> finish());
        ev.onBackPressed.observe(this, v -> onBackPressed());
        ev.progress.observe(this, show -> {
            if (Boolean.TRUE.equals(show)) showProgress();
            else hideProgress();
        });
        initView();
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        // The binding is never unbound in this stub, unlike mvvmhabit, whose onDestroy calls
        // binding.unbind().
        super.onDestroy();
        if (viewModel != null) viewModel.onDestroy();
        progress.hide();
    }

    public abstract int initContentView(Bundle savedInstanceState);

    public abstract int initVariableId();

    /** Returns the view model to use; null lets the base create one for the generic type. */
    public VM initViewModel() { return null; }
    public void setStatusBar() {}
    public void initParam() {}
    public void initView() {}
    public void initData() {}
    public void initViewObservable() {}
    public void startActivity(Class<?> clz) { startActivity(clz, null); }

    public void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startContainerActivity(String canonicalName) { startContainerActivity(canonicalName, null); }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(ContainerActivity.intent(this, canonicalName, bundle));
    }

    public void showProgress() { progress.show(this); }
    public void hideProgress() { progress.hide(); }
}
