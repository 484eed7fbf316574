/*
 * Test helpers that build the app's logger and a database session filled from the named asset
 * bundles. importBundles opens the database through the app's own open helper and imports the
 * bundles with XmlImport. It then clears the session's cache before returning it.
 */
package com.obvibex.libs.core;

import android.content.Context;
import android.preference.PreferenceManager;

import com.obvibex.libs.core.controller.ObvibexDaoMaster;
import com.obvibex.libs.core.datamodel.DaoMaster;
import com.obvibex.libs.core.datamodel.DaoSession;
import com.obvibex.libs.core.model.xml.XmlImport;
import com.obvibex.photoservice.logger.AppLogger;
import com.obvibex.photoservice.logger.file.FileLogger;
import com.obvibex.photoservice.logger.file.FileSizeChecker;
import com.obvibex.photoservice.logger.file.FileWriter;
import com.obvibex.photoservice.preferences.UserPreferences;
import com.obvibex.photoservice.preferences.UserPreferencesStore;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * The legacy database as the app opens and seeds it, with the shipped template bundles imported
 * into it.
 */
public final class CoreTestData {

    private CoreTestData() {
    }

    public static AppLogger appLogger(Context context) {
        // The logger writes log.txt in the cache directory on the IO dispatcher; the formatter
        // ignores the throwable and writes only the message.
        return new AppLogger(new FileLogger(Dispatchers.getIO(), new FileSizeChecker(1_000_000f),
                new FileWriter(new File(context.getCacheDir(), "log.txt"))), (throwable, message) -> String.valueOf(message));
    }

    public static DaoSession importBundles(Context context, List<String> bundleNames) throws Exception {
        // The open helper takes the user preferences, read here from the default shared
        // preferences.
        UserPreferences userPreferences = new UserPreferences(new UserPreferencesStore(PreferenceManager.getDefaultSharedPreferences(context)));
        DaoSession session = new DaoMaster(new ObvibexDaoMaster.OpenHelper(context, userPreferences).getWritableDb()).newSession();

        XmlImport xmlImport = new XmlImport(appLogger(context), context.getAssets(), bundleNames);
        // The map starts empty, so the import has no template ids to remap.
        xmlImport.setBackupTemplateIdMap(new HashMap<>());
        xmlImport.importBundles(session);
        // as BundleImportTask does after the import, so that later reads see the imported rows
        session.clear();
        return session;
    }
}
