/*
 * Keeps saved station-and-line pairs in the local SQLite table "station". One writable connection
 * is opened in the constructor and held until close(). A pair is the unit of identity: hasStation
 * and deleteStation both match on stationId and lineId together, so the same station on two lines
 * is two rows. addStation stops inserting at ten rows, and getStations maps rows, newest first,
 * into StationLine objects.
 */
package org.tormeza.a;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.tormeza.b.StationLine;
import org.tormeza.util.TormezaDbHelper;

public class StationDao
{
    private TormezaDbHelper dbHelper;
    private SQLiteDatabase database;

    public StationDao(Context context)
    {
        dbHelper = new TormezaDbHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    public int getCount()
    {
        // The aggregate query always returns one row, so column 0 is read directly; an empty table
        // gives a count of 0.
        Cursor c = database.query(false, "station", new String[] { "COUNT(_id)" },
                null, null, null, null, null, null);
        c.moveToNext();
        int count = c.getInt(0);
        c.close();
        return count;
    }

    /**
     * With ten or more rows this returns false and writes nothing. Values are inserted by
     * position: null lets SQLite assign _id, then stationId and lineId follow, so the table's
     * columns must stay in that order.
     */
    public boolean addStation(String stationId, String lineId)
    {
        boolean success = false;
        int total = getCount();
        if (total < 10)
        {
            database.beginTransaction();
            try
            {
                database.execSQL("INSERT INTO station VALUES(null, ?, ?)", new String[] { String.valueOf(stationId), String.valueOf(lineId) });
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
     * The ids, passed in as strings when saved, are read back with getInt into StationLine's int
     * fields. The order comes from queryAll, newest first.
     */
    public List getStations()
    {
        List stations = new ArrayList();
        Cursor c = queryAll();
        while (c.moveToNext())
        {
            StationLine staLine = new StationLine();
            staLine.setStationId(c.getInt(c.getColumnIndex("stationId")));
            staLine.setLineId(c.getInt(c.getColumnIndex("lineId")));

            stations.add(staLine);
        }
        c.close();
        return stations;
    }

    /**
     * Removes every row holding this exact pair; nothing happens when no row matches.
     */
    public void deleteStation(String stationId, String lineId)
    {
        database.delete("station", "stationId = ? and lineId = ?", new String[] { String.valueOf(stationId), String.valueOf(lineId) });
    }

    public Cursor queryAll()
    {
        return database.query("station", null, null, null, null, null, "_id desc");
    }

    /**
     * Returns true only when a row matches both ids and its stationId reads above 0. The cursor is
     * closed on every path.
     */
    public Boolean hasStation(String stationId, String lineId)
    {
        Cursor cursor = database.rawQuery("select stationId from station where stationId = ? and lineId = ?",
                new String[] { String.valueOf(stationId), String.valueOf(lineId) });
        Boolean result = false;
        if (cursor.moveToNext())
        {
            int id = cursor.getInt(cursor.getColumnIndex("stationId"));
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

    public void close()
    {
        database.close();
    }
}
