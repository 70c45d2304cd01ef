/*
 * Keeps received notification records in a local SQLite table and reads them back newest first.
 * saveNotifications inserts a batch and closes the database, then backupDatabase copies the whole
 * database file to app-specific external storage. getNotifications and getNotificationCount both
 * read that same table. Any schema version upgrade drops and rebuilds the table, so stored rows
 * are lost.
 */
package app.notification.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.jalnedex.augmont.model.firebasenotification.FireNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class NotificationDbHelper extends SQLiteOpenHelper {

    private Context context;
    public NotificationDbHelper(Context context) {
        // Raising this schema version from 3 triggers onUpgrade, which wipes the table.
        super(context,  "FireBaseNotification", null, 3);
        this.context = context;

    }
    public void saveNotifications(List<FireNotification> arr) {
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues serves every row; each pass overwrites all six keys, so nothing
        // carries over from the previous item.
        ContentValues values = new ContentValues();
        for (int i = 0; i < arr.size(); i++){
            values.put("description", arr.get(i).getNotification_desc());
            values.put("img_url", arr.get(i).getNotification_img());
            values.put("notif_time", arr.get(i).getNotification_time());
            values.put("notif_date", arr.get(i).getNotification_date());
            values.put("notif_datetime", arr.get(i).getNotification_datetime());
            values.put("notif_image_str", "");
            db.insert("table_notification", null, values);
        }
        db.close();
        // This runs even for an empty list, and backup errors are only logged, so the inserts
        // still stand.
        try
        {
            backupDatabase();

        }
        catch (Exception e)
        {
            Log.d("DBHandler",  e.toString());
        }
    }
    public List<FireNotification> getNotifications(){
        List<FireNotification> notifyList = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        // notif_datetime is TEXT, so rows sort by string comparison and come out newest first only
        // if the stored strings sort like times.
        Cursor cursor = db.rawQuery("select * from table_notification ORDER BY notif_datetime DESC",null);
        if (cursor.moveToFirst()) {
            do {
                FireNotification notifyClass = new FireNotification();
                // Indexes follow the column order set in onCreate: 1 description, 2 img_url, 3
                // notif_time, 4 notif_date, 5 notif_datetime. An empty table skips this loop and
                // returns an empty list.
                notifyClass.setNotification_desc(cursor.getString(1));
                notifyClass.setNotification_img(cursor.getString(2));
                notifyClass.setNotification_date(cursor.getString(4));
                notifyClass.setNotification_time(cursor.getString(3));
                notifyClass.setNotification_datetime(cursor.getString(5));

                notifyList.add(notifyClass);
            } while (cursor.moveToNext());
        }
        db.close();
        return notifyList;
    }
    //Get only count of total number of notification
    public int getNotificationCount(){
        String countQuery = "SELECT  * FROM table_notification";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // Zero for an empty table.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is an INTEGER PRIMARY KEY that inserts never set, so SQLite assigns it.
        String CREATE_NOTIFICATION_TABLE = "CREATE TABLE " + "table_notification" + "("
                + "id" + " INTEGER PRIMARY KEY,"
                + "description" + " TEXT,"
                + "img_url" + " TEXT,"
                + "notif_time" + " TEXT,"
                + "notif_date" + " TEXT,"
                + "notif_datetime" + " TEXT,"
                + "notif_image_str" + " BLOB" + ")";
        db.execSQL(CREATE_NOTIFICATION_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + "table_notification");
        onCreate(sqLiteDatabase);
    }
    public void backupDatabase() throws IOException
    {
        // getExternalFilesDir gives null when shared storage is unavailable, and then no copy is
        // made.
        File sdCard = context.getExternalFilesDir(null);
         File data = context.getDatabasePath("FireBaseNotification");
        if (sdCard != null && sdCard.canWrite())
        {
            // Each backup overwrites the earlier file of this name.
            File backupDB = new File(sdCard, "FireBaseNotification_sdcard.db");

            if (data.exists())
            {
                FileChannel src = new FileInputStream(data).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
        }
    }
}
