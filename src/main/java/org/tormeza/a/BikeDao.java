/*
 * Stores a user's saved bike-station ids in the local SQLite table "bike". The constructor opens
 * one writable connection, and every method uses it until close() is called. addBike counts the
 * rows first and refuses to insert once ten exist. hasBike, getBikes and deleteBike work on the
 * bikeId column, while getCount and queryAll cover the whole table.
 */
package org.tormeza.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.b.Bike;
import org.tormeza.util.TormezaDbHelper;

public class BikeDao
{
    // 实际上应该使用Sigleton来保证整个Application中只会有一个DbHelper
    private TormezaDbHelper dbHelper;
    private SQLiteDatabase database;

    public BikeDao(Context context)
    {
        dbHelper = new TormezaDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public int getCount()
    {
        // COUNT(_id) always yields exactly one row, so moving to it and reading column 0 gives the
        // count, which is 0 for an empty table.
        Cursor c = database.query(false, "bike", new String[] { "COUNT(_id)" },
                null, null, null, null, null, null);
        c.moveToNext();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    public void deleteBike(String bike_id)
    {
        database.delete("bike", "bikeId = ?", new String[] { String.valueOf(bike_id) });
    }

    /**
     * When the table already holds ten or more rows, e.g. total 10, this returns false and writes
     * nothing. The null first value lets SQLite assign _id, and the id is bound as text. success
     * becomes true only after endTransaction returns, so an exception from execSQL propagates
     * instead of yielding true.
     */
    public boolean addBike(int bike_id)
    {
        boolean success = false;
        int total = getCount();
        Log.d("BIKEDAO", "total:" + total);
        if (total < 10)
        {
            database.beginTransaction();
            try
            {
                database.execSQL("INSERT INTO bike VALUES(null, ?)", new String[] { String.valueOf(bike_id) });
                database.setTransactionSuccessful();
            }
            finally
            {
                database.endTransaction();
            }
            success = true;
        }

        return success;
    }

    /**
     * Only the first matching row is read, and it counts as present only when its bikeId reads as
     * greater than 0. The cursor is closed on each of the three paths before returning.
     */
    public Boolean hasBike(String bikeId)
    {
        Cursor cursor = database.rawQuery("select bikeId from bike where bikeId = ?",
                new String[] { String.valueOf(bikeId) });
        Boolean result = false;
        if (cursor.moveToNext())
        {
            int id = cursor.getInt(cursor.getColumnIndex("bikeId"));
            if (id > 0)
            {
                cursor.close();
                result = true;
            }
            else
            {
                cursor.close();
            }
        }
        else
        {
            cursor.close();
        }
        return result;
    }

    /**
     * Only each Bike's id is filled; all other fields keep their defaults. The list order follows
     * queryAll, newest _id first.
     */
    public List getBikes()
    {
        List bikes = new ArrayList();
        Cursor c = queryAll();
        while (c.moveToNext())
        {
            Bike bike = new Bike();
            bike.setId(c.getInt(c.getColumnIndex("bikeId")));

            bikes.add(bike);
        }
        c.close();
        return bikes;
    }

    public Cursor queryAll()
    {
        // A null column list returns every column, and "_id desc" puts the latest inserts first.
        // The caller owns the returned cursor and must close it.
        return database.query("bike", null, null, null, null, null, "_id desc");
    }

    public void close()
    {
        database.close();
    }
}
