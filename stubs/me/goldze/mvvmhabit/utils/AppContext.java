// Stand-in for the mvvmhabit MVVM framework: finds the running Application for the utilities.
package me.goldze.mvvmhabit.utils;

import android.app.Application;

final class AppContext {
    private AppContext() {}

    static Application get() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
