// Stand-in for the mvvmhabit MVVM framework: view-model base that asks its screen, through
// one-shot events, to open screens, finish, go back and show or hide progress.
package me.goldze.mvvmhabit.base;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;

import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {
    protected M model;
    private final UIEvents events = new UIEvents();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseViewModel(Application application) { this(application, null); }

    public BaseViewModel(Application application, M model) {
        super(application);
        this.model = model;
    }

    static final class UIEvents {
        final SingleLiveEvent<Pair<Class<?>, Bundle>> startActivity = new SingleLiveEvent<>();
        final SingleLiveEvent<Pair<String, Bundle>> startContainerActivity = new SingleLiveEvent<>();
        final SingleLiveEvent<Pair<Class<?>, Integer>> startActivityForResult = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> finish = new SingleLiveEvent<>();
        final SingleLiveEvent<Void> onBackPressed = new SingleLiveEvent<>();
        final SingleLiveEvent<Boolean> progress = new SingleLiveEvent<>();
    }

    UIEvents events() { return events; }

    private static <T> void send(SingleLiveEvent<T> event, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) event.setValue(value);
        else event.postValue(value);
    }

    public void startActivity(Class<?> clz) { startActivity(clz, null); }
    public void startActivity(Class<?> clz, Bundle bundle) { send(events.startActivity, new Pair<>(clz, bundle)); }
    /** The result goes to the observing activity's or fragment's onActivityResult. */
    public void startActivityForResult(Class<?> clz, int requestCode) { send(events.startActivityForResult, new Pair<>(clz, requestCode)); }
    public void startContainerActivity(String canonicalName) { startContainerActivity(canonicalName, null); }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        send(events.startContainerActivity, new Pair<>(canonicalName, bundle));
    }

    public void finish() { send(events.finish, null); }
    public void onBackPressed() { send(events.onBackPressed, null); }
    public void showProgress() { send(events.progress, true); }
    public void hideProgress() { send(events.progress, false); }
    public void addSubscribe(Disposable disposable) { disposables.add(disposable); }

    /** Called by the owning activity or fragment when it is destroyed. */
    public void onDestroy() {}

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }

    /** The first BaseViewModel subclass among the generic arguments of owner's supertypes. */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> typeOf(Class<?> owner) {
        // Every superclass level and every type argument are searched here, while mvvmhabit reads
        // only the second type argument of the direct superclass and falls back to BaseViewModel
        // otherwise.
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (!(t instanceof ParameterizedType)) continue;
            for (Type arg : ((ParameterizedType) t).getActualTypeArguments()) {
                if (arg instanceof Class && BaseViewModel.class.isAssignableFrom((Class<?>) arg)) {
                    return (Class<? extends BaseViewModel>) arg;
                }
            }
        }
        return BaseViewModel.class;
    }
}
