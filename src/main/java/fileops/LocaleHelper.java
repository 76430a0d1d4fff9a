/*
 * Applies the app language to a context and returns the context callers should use from then on.
 * The first call stores a default language in preferences: the system language when it is
 * supported, English otherwise. A non-empty language argument overrides the stored one. The chosen
 * locale also becomes the JVM default.
 */
package fileops;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import common.CommonUtils;
import prefs.Preferences;

import java.util.Locale;

public final class LocaleHelper {

    public static Context setAppLocale(Context context, String language) {

        // On first run, store the system language if supported, English otherwise
        if (CommonUtils.isEmpty(Preferences.getString(context, "APP_LANGUAGE_ID", ""))) {
            final String currLang = Locale.getDefault().getLanguage();
            boolean isSupported;
            // Only these two-letter codes count as supported; for example, a system language of
            // "it" is stored as "en".
            switch (currLang) {
                case "en":
                case "de":
                case "es":
                case "fr":
                case "hi":
                case "in":
                case "ja":
                case "ko":
                case "pt":
                case "th":
                case "vi":
                case "zh":
                    isSupported = true;
                    break;
                default:
                    isSupported = false;
                    break;
            }
            Preferences.putString(context, "APP_LANGUAGE_ID", isSupported ? currLang : "en");
        }
        // From Android N a new configuration context is created and returned, so callers must use
        // the return value. Older versions update the resources in place and return the same
        // context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = new Locale(CommonUtils.isEmpty(language) ? Preferences.getString(context, "APP_LANGUAGE_ID", "") : language);
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            config.setLocale(locale);
            config.setLayoutDirection(locale);
            context = context.createConfigurationContext(config);
        } else {
            Locale locale = new Locale(CommonUtils.isEmpty(language) ? Preferences.getString(context, "APP_LANGUAGE_ID", "") : language);
            Locale.setDefault(locale);
            Resources res = context.getResources();
            Configuration config = res.getConfiguration();
            config.locale = locale;
            config.setLayoutDirection(locale);
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return context;
    }
}
