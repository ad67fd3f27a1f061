package com.weather.weatherforwidget.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DatabaseAdapter {

    private static final String DATABASE_NAME = "weather_locations.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_LOCATION = "location";
    private static final String KEY_ID = "_id";
    private static final String KEY_NAME = "name";

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    public DatabaseAdapter(Context context) {
        mDbHelper = new DatabaseHelper(context);
    }

    public DatabaseAdapter open() {
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    // Saved location names, oldest first
    public ArrayList<String> getAllLocations() {
        ArrayList<String> locations = new ArrayList<>();
        Cursor cursor = mDb.query(TABLE_LOCATION, new String[]{KEY_NAME}, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            locations.add(cursor.getString(0));
        }
        cursor.close();
        return locations;
    }

    public long createNewLocation(String name) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        return mDb.insert(TABLE_LOCATION, null, values);
    }

    public boolean deleteLocation(String name) {
        return mDb.delete(TABLE_LOCATION, KEY_NAME + "=?", new String[]{name}) > 0;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_LOCATION + " (" + KEY_ID
                    + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_NAME + " TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
            onCreate(db);
        }
    }
}
