/*
 * Looks up dictionary entries by word prefix in an SQLite database through SQLiteOpenHelper.
 * queryWord returns at most five matches, with definitions shortened by trim, or a single
 * placeholder entry when nothing matches. deleteData removes the whole database file.
 */
package com.ralvalio.gdxscrabble.android.kamus;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {

    Context context;
    String db_name;

    public DataBaseHelper(Context context, String name) {
        // Version 1 with empty onCreate and onUpgrade means the helper never creates the entries
        // table, so the file under this name must already contain it.
        super(context, name, null, 1);
        this.context = context;
        db_name = name;

    }

    public void deleteData(){
        context.deleteDatabase(db_name);
    }

    /**
     * Holds the table and column names used when reading rows; BaseColumns also supplies _ID. The
     * raw query in queryWord spells out the same table and column names.
     */
    public static class EntriesTable implements BaseColumns {
        public static final String TABLE_NAME = "entries";
        public static final String COLUMN_WORD = "word";
        public static final String COLUMN_DEFINITION = "definition";
    }

    public ArrayList<WordFind> queryWord(String word)
    {
        // A trailing % makes LIKE match every word that starts with the input. The value is bound
        // as a query argument rather than pasted into the SQL.
        String query =  word + "%";
        ArrayList<WordFind> finds = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(" SELECT * FROM entries WHERE word LIKE ?", new String[]{query});
        if (cursor.moveToFirst()) {
            int count = 0;
            do {
                WordFind find = new WordFind();
                find.setWord(cursor.getString(cursor.getColumnIndex(EntriesTable.COLUMN_WORD)));
                find.setDefinition(trim(cursor.getString(cursor.getColumnIndex(EntriesTable.COLUMN_DEFINITION)),200));
                // addin object in list
                finds.add(find);
                // The check comes after adding and before incrementing, so the fifth row is added
                // with count 4 and then the loop stops, giving at most five results.
                if(count>3) break; //don't showing too much
                count++;
            } while (cursor.moveToNext());
        }
        // close cursor
        cursor.close();
        // The database is closed after each query; the next getReadableDatabase call opens it
        // again.
        db.close();
        // An empty result becomes one entry with the searched word and a fixed apology, so callers
        // always receive at least one item.
        if(finds.size()==0){
            WordFind find = new WordFind();
            find.setWord(word);
            find.setDefinition("Sorry, couldn't find the word " + word + "  \uD83E\uDD72");
            finds.add(find);
        }
        return finds;
    }
    private String trim(String definition, int maxLength) {

        // return input string directly if it is short
        if (definition.length() <= maxLength)  return definition;

        // Looking for a space at or before index maxLength-3 leaves room for the three dots. With
        // maxLength 200 and the last such space at 190, the result is 190 characters plus "...",
        // 193 in all. With no space, the text is cut at maxLength with no dots.
        int end = definition.lastIndexOf(" ", maxLength - 3);

        // no such space
        if (end < 0) return definition.substring(0, maxLength);

        return definition.substring(0, end) + "...";
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
