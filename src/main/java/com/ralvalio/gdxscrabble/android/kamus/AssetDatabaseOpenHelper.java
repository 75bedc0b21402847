/*
 * Makes an SQLite database shipped in the app's assets usable. The first time, saveDatabase copies
 * the asset into the app's database directory; it then opens that copy read-only.
 */
package com.ralvalio.gdxscrabble.android.kamus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetDatabaseOpenHelper {

    private String DB_NAME;
    private Context context;

    public AssetDatabaseOpenHelper(Context context, String dBName) {
        this.context = context;
        DB_NAME = dBName;
    }


    public SQLiteDatabase saveDatabase() {
        final File outFile = context.getDatabasePath(DB_NAME);
        // The copy happens only when no file exists, so a file already at that path is opened as
        // is, even if the asset has changed.
        if (!outFile.exists()) {
            try {
                copyDatabase(outFile);
            } catch (IOException e) {
                // Copy failures are rethrown unchecked, so callers get a RuntimeException rather
                // than a null database.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(outFile.getPath(), null, SQLiteDatabase.OPEN_READONLY );

    }

    private void copyDatabase(File outFile) throws IOException {
        final InputStream mInput = context.getAssets().open(DB_NAME);
        final OutputStream mOutput = new FileOutputStream(outFile);
        final byte[] mBuffer = new byte[1024];
        int size;
        // Streams in 1024-byte chunks until read reports no more bytes (-1 at end of stream),
        // writing only the bytes actually read each time.
        while ((size = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, size);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }
}
