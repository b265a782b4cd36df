/*
 * Application that sets up process-wide state once at start: the language, the image and download
 * libraries, and a single database session that screens fetch through getDaoSession.
 */
package com.nornerix.microbanking;

import android.app.Application;

import com.downloader.PRDownloader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nornerix.microbanking.model.DaoMaster;
import com.nornerix.microbanking.model.DaoSession;
import com.nornerix.microbanking.persitance.TmkSharedPreferences;
import com.nornerix.microbanking.utilities.DatabaseUpgradeHelper;
import com.nornerix.microbanking.utilities.LocaleUtils;

import java.util.Locale;

public class MoboScanApplication extends Application {

    private static MoboScanApplication instance;
    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is stored first so that getInstance works for anything that runs later. Before
        // onCreate it returns null.
        instance = this;
        // Nepali (ne-NP) is applied only when the saved preference asks for it; otherwise the
        // device locale stays.
        if (new TmkSharedPreferences(this).isNepaleseLanguage()) {
            LocaleUtils.setLocale(new Locale("ne", "NP"));
        }
        Fresco.initialize(this);
        PRDownloader.initialize(this);
        // Opens the database named here through the upgrade helper. The session then works on this
        // one writable connection.
        DatabaseUpgradeHelper helper = new DatabaseUpgradeHelper(this, "mobobanking-db");
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static MoboScanApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
