/*
 * Keeps search words in one SQLite table, whose AUTOINCREMENT _id records the order of saving.
 * save deletes any row with the same name and then inserts, so a keyword appears once and moves to
 * the top. getAll reads the newest first by sorting on _id descending, and clear empties the
 * table.
 */
package com.norriren.shoppingguide.model.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The site search's history on the device: the latest search first, each keyword once.
 */
public class SearchHistoryDb extends SQLiteOpenHelper {

    public SearchHistoryDb(Context context) {
        super(context, "search_history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses the ids of deleted rows, so a newly saved word always gets a
        // higher _id than every older row.
        db.execSQL("CREATE TABLE search_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, describe TEXT, act INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<Goods_Search_Hot_New> getAll() {
        List<Goods_Search_Hot_New> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT name, describe, act FROM search_history ORDER BY _id DESC", null)) {
            while (cursor.moveToNext()) {
                Goods_Search_Hot_New gsh = new Goods_Search_Hot_New();
                gsh.setName(cursor.getString(0));
                gsh.setDescribe(cursor.getString(1));
                gsh.setAct(cursor.getInt(2));
                list.add(gsh);
            }
        }
        return list;
    }

    /**
     * Puts the word first, dropping an earlier row of the same keyword.
     */
    public void save(Goods_Search_Hot_New gsh) {
        SQLiteDatabase db = getWritableDatabase();
        // The match is exact, case included. A null name matches no row under SQL =, so each save
        // of a null name adds a new row.
        db.execSQL("DELETE FROM search_history WHERE name = ?", new Object[]{gsh.getName()});
        db.execSQL("INSERT INTO search_history (name, describe, act) VALUES (?, ?, ?)",
                new Object[]{gsh.getName(), gsh.getDescribe(), gsh.getAct()});
    }

    public void clear() {
        getWritableDatabase().execSQL("DELETE FROM search_history");
    }
}
