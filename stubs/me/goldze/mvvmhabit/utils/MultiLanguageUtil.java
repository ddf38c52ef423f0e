// Stand-in for the mvvmhabit MVVM framework: keeps the chosen language id in SharedPreferences and
// applies its Locale to resources. Ids: 0 English, 1 Chinese, 2 system, 3 pt-BR, 4 pt.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class MultiLanguageUtil {
    private static final MultiLanguageUtil INSTANCE = new MultiLanguageUtil();
    private static final String KEY = "language_id";

    private MultiLanguageUtil() {}
    public static MultiLanguageUtil getInstance() { return INSTANCE; }

    /** Called from the Application: applies the saved language to the app's resources. */
    public static void init(Context context) { INSTANCE.setConfiguration(context.getApplicationContext()); }

    private static SharedPreferences prefs() {
        return AppContext.get().getSharedPreferences("multi_language", Context.MODE_PRIVATE);
    }

    public int getLanguageId() { return prefs().getInt(KEY, 2); }

    public void updateLanguage(int languageId) {
        prefs().edit().putInt(KEY, languageId).apply();
        setConfiguration(AppContext.get());
    }

    /** Applies the saved language to the resources of context (the app, or an activity). */
    @SuppressWarnings("deprecation")
    public void setConfiguration(Context context) {
        Locale locale;
        switch (getLanguageId()) {
            case 0: locale = Locale.ENGLISH; break;
            case 1: locale = Locale.SIMPLIFIED_CHINESE; break;
            case 3: locale = new Locale("pt", "BR"); break;
            case 4: locale = new Locale("pt"); break;
            default: locale = Resources.getSystem().getConfiguration().locale; break;
        }
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
