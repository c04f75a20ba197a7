/*
 * Copies a bundled SQLite file from the app's assets into the database directory once, then opens
 * it read-write and returns cursors over the entry and category tables. Callers must run
 * createDatabase, then openDatabase, before any query, and must call closeDataBase only after they
 * have finished with their cursors.
 */
package com.renbetro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The database shipped in the assets, copied to the app's database path on first run.
 */
public class Databasehelper {

    private static final String DB_NAME = "renbetro.db";

    private final Context myContext;
    private SQLiteDatabase myDataBase;

    public Databasehelper(Context context) {
        myContext = context;
    }

    public void createDatabase() throws IOException {
        File dbFile = myContext.getDatabasePath(DB_NAME);
        // An existing file is kept as it is, so changes made to the copy survive later runs and
        // the asset is not copied over them.
        if (dbFile.exists()) {
            return;
        }
        // On first run the database folder may not exist yet, and the FileOutputStream would fail
        // without it.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = myContext.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes just read, e.g. a 10000-byte asset goes out as 4096, 4096 and 1808.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    /**
     * This fails if createDatabase has not put the file in place, since read-write mode alone does
     * not create it.
     */
    public void openDatabase() {
        myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDataBase() {
        myDataBase.close();
    }

    /**
     * The id is bound as a parameter; column 0 is _id and column 1 is the text, and the cursor is
     * empty when no entry matches.
     */
    public Cursor rawData(String id) {
        return myDataBase.rawQuery("SELECT _id, text FROM entry WHERE _id = ?", new String[]{id});
    }

    public Cursor getDatasub(String id) {
        return myDataBase.rawQuery("SELECT _id, title FROM entry WHERE category = ? ORDER BY _id",
                new String[]{id});
    }

    public Cursor quizcat() {
        return myDataBase.rawQuery("SELECT _id, title FROM entry WHERE quiz = 1 ORDER BY _id", null);
    }

    public Cursor categories() {
        return myDataBase.rawQuery("SELECT _id, name FROM category ORDER BY _id", null);
    }
}
