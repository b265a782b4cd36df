/*
 * Holds one process-wide locale and applies it to Android resource configuration. setLocale stores
 * it and makes it the JVM default. The ContextThemeWrapper overload acts only on API 17 and later,
 * and the Application overload acts only below API 17, so exactly one of them takes effect on a
 * device. Both do nothing until a non-null locale has been stored.
 */
package com.nornerix.microbanking.utilities;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.ContextThemeWrapper;

import java.util.Locale;

public class LocaleUtils {
    private static Locale sLocale;

    public static void setLocale(Locale locale) {
        sLocale = locale;
        if (sLocale != null) {
            Locale.setDefault(sLocale);
        }
    }

    public static void updateConfig(ContextThemeWrapper wrapper) {
        if (sLocale != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Configuration configuration = new Configuration();
            configuration.setLocale(sLocale);
            wrapper.applyOverrideConfiguration(configuration);
        }
    }

    public static void updateConfig(Application app, Configuration configuration) {
        if (sLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Copies the incoming configuration so that only the locale changes before the app's
            // resources are updated.
            Configuration config = new Configuration(configuration);
            // Configuration.setLocale() is not available before API 17
            config.locale = sLocale;
            Resources res = app.getBaseContext().getResources();
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
    }
}
