// Stand-in for the LitePal library (not served): keeps the application context and lazily opens
// the single SQLite database "litepal.db" that DataSupport models are stored in.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public final class LitePal {
    private static final Object LOCK = new Object();
    private static Context appContext;
    private static SQLiteDatabase database;

    private LitePal() {
    }

    /** Remembers the application context; a different context closes the old database. */
    public static void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (app == appContext) return;
            if (database != null && database.isOpen()) database.close();
            database = null;
            appContext = app;
        }
    }

    /** The open database, created on first use under the context's database directory. */
    public static SQLiteDatabase getDatabase() {
        synchronized (LOCK) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            if (database == null || !database.isOpen()) {
                File file = appContext.getDatabasePath("litepal.db");
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
            }
            return database;
        }
    }
}
