/*
 * Copies a prebuilt SQLite file from the app's assets into the app's databases folder, then reads
 * rows of its quotes table for one category id. The constructor fills the static DB_PATH and the
 * category. create() must run before getAllQuotes and getAllData, because those open the file at
 * DB_PATH + DB_NAME directly rather than through the helper. create() probes for the file with
 * checkDataBase and copies only when that probe fails. open() and close() manage the db field,
 * while each read method opens and closes its own connection.
 */
package com.talnedor.greetings.images;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TopWishesDB_Helper extends SQLiteOpenHelper {
    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * Used both as the asset name to copy from and as the file name under DB_PATH, so the asset
     * and the file on the device share this name.
     */
    private static String DB_NAME = "birthday.sqlite";

    private SQLiteDatabase db;
    int cateType = 1;

    private final Context context;
    String tablesName[] = {"ADVICE", "ANGRY", "ANNIVERSARY", "APRIL_FOOL", "BHAI_DOOJ", "BIRTHDAY", "BROKEN_HEART", "CHILDRENS_DAY", "CHRISTMAS", "CONDOLENCE", "DAUGHTERS_DAY", "DHANTERAS", "DIWALI", "HOLI", "INDEPENDENCE_DAY", "INSPIRATIONAL", "KARWA_CHAUTH", "LIFE", "ONAM", "RELATIONSHIP", "REPUBLIC_DAY", "SISTERS_DAY", "THANKSGIVING", "GOOD_LUCK", "LOVE", "SMILE", "TAKE_CARE", "DREAM", "DURGA_PUJA", "DUSSEHRA", "EASTER", "EID", "ENCOURAGEMENT", "FATHERS_DAY", "FRIENDSHIP", "GANDHI_JAYANTI", "GANESH_CHATURTHI", "GET_WELL_SOON", "GOD_BLESS", "GOOD_LUCK", "GOOD_MORNING", "GOOD_NIGHT"};

    public TopWishesDB_Helper(Context paramContext, int cateId) {
        // Version 1 with empty onCreate and onUpgrade means the schema and rows come only from the
        // copied asset, never from SQL run here.
        super(paramContext, DB_NAME, null, 1);
        cateType = cateId;
        // DB_PATH is static, so the most recently constructed helper sets the path for every
        // instance. From API 17 on, the path is built from dataDir; before that, from the package
        // name, e.g. package a.b gives /data/data/a.b/databases/.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            DB_PATH = paramContext.getApplicationInfo().dataDir + "/databases/";
        else
            DB_PATH = "/data/data/" + paramContext.getPackageName() + "/databases/";
        this.context = paramContext;
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void create() throws IOException {

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Opening through the helper makes it create the databases folder and an empty
            // database file, so copyDataBase has a folder to write into; the copy then overwrites
            // that empty file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so a caller catching only
                // IOException from create() does not catch a failed copy.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            // A missing or unreadable file makes openDatabase throw SQLiteException. The catch
            // leaves checkDB null, so the method returns false and create() copies the asset.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     *
     * */
    private void copyDataBase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, so a last partial chunk of the 1024-byte buffer is not padded.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            //Close the streams
            myOutput.close();
            myInput.close();
        }
    }

    public boolean open() {
        try {
            String myPath = DB_PATH + DB_NAME;
            // android.database.sqlite.SQLiteException extends SQLException, so an open failure is
            // caught below, leaves db null and yields false.
            db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            return true;
        } catch (SQLException e) {
            db = null;
            return false;
        }
    }

    @Override
    public synchronized void close() {
        if (db != null)
        db.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase paramSQLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase paramSQLiteDatabase, int paramInt1, int paramInt2) {

    }

    public ArrayList<QuotesPOJO> getAllQuotes() {
        ArrayList<QuotesPOJO> al_dataList = new ArrayList<>();
        try {
            // cateType is an int, so the filter is always a number; e.g. category 5 gives
            // cate_id=5 ORDER BY RANDOM(), and the random ordering returns the rows in a new order
            // on each call.
            String countQuery = "SELECT * FROM quotes where cate_id=" + cateType + " ORDER BY RANDOM()";
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = database.rawQuery(countQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    // SELECT * returns columns in table order, so index 0 is read as the id and
                    // index 1 as the quote text.
                    int id = cursor.getInt(0);
                    String quote = cursor.getString(1);
                    al_dataList.add(new QuotesPOJO(id, quote, 1));
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return al_dataList;
    }

    public ArrayList<TopWishesData> getAllData() {
        ArrayList<TopWishesData> al_dataList = new ArrayList<>();
        try {
            String countQuery = "SELECT * FROM quotes where cate_id=" + cateType + " ORDER BY RANDOM()";
            String myPath = DB_PATH + DB_NAME;
            SQLiteDatabase database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
            Cursor cursor = database.rawQuery(countQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    cursor.getInt(0);
                    String quote = cursor.getString(1);
                    al_dataList.add(new TopWishesData("Google.com", quote));
                } while (cursor.moveToNext());
            }
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return al_dataList;
    }


}
