/*
 * Builds view models by reflection, passing the Application and, when a constructor asks for it,
 * one BaseModel shared by every view model this factory makes. getInstance caches one factory per
 * Application, and create picks the constructor each time it is called.
 */
package com.ja.openchat;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Constructor;

import me.goldze.mvvmhabit.base.BaseModel;

/**
 * Creates the view models whose constructors take parameters: the application and, where the
 * constructor asks for one, the shared model.
 */
public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    private final Application mApplication;
    /**
     * One instance per factory, so view models created by the same factory share it.
     */
    private final BaseModel mModel = new BaseModel();

    public static AppViewModelFactory getInstance(Application application) {
        // A different Application replaces the cached factory, and with it the shared BaseModel.
        if (INSTANCE == null || INSTANCE.mApplication != application) {
            synchronized (AppViewModelFactory.class) {
                INSTANCE = new AppViewModelFactory(application);
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Application application) {
        this.mApplication = application;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            for (Constructor<?> c : modelClass.getConstructors()) {
                Class<?>[] types = c.getParameterTypes();
                // isAssignableFrom accepts a parameter of the exact type or of a supertype; the
                // first matching public constructor in reflection order wins.
                if (types.length == 2 && types[0].isAssignableFrom(Application.class) && types[1].isAssignableFrom(BaseModel.class)) {
                    return modelClass.cast(c.newInstance(mApplication, mModel));
                }
            }
            // Without a two-parameter match, a public constructor taking only an Application is
            // required; if there is none, NoSuchMethodException is thrown and caught below.
            return modelClass.getConstructor(Application.class).newInstance(mApplication);
        } catch (ReflectiveOperationException e) {
            // Every reflective failure ends here, including an exception thrown inside the
            // constructor.
            throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName(), e);
        }
    }
}
