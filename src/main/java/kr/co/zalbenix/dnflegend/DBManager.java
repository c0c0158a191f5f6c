package kr.co.zalbenix.dnflegend;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * Opens the catalogue database, creating ETA, ESETA and LOKTA from res/raw/legend.txt. Screens set
 * editText_query and run it with select_one() or etc(); the static fields carry the chosen images
 * from one screen to the next.
 */
public class DBManager extends SQLiteOpenHelper {

    /**
     * Static, so one value is shared by every screen and every DBManager; each new choice
     * overwrites the last.
     */
    public static String IMG = "";
    public static int SetImgNum = 0;
    // One slot a piece view of ItemSetActivity.
    public static String[] SetIMGS = new String[10];

    public String editText_query = "";
    private final Context context;

    public DBManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE ETA(LID INTEGER, ENAME TEXT, LV INTEGER, WEAR TEXT, SETNAME TEXT, ATTR TEXT, IMG TEXT, SETTYPE TEXT);");
        db.execSQL("CREATE TABLE ESETA(SETNAME TEXT, LV INTEGER, WEAR TEXT, IMG TEXT);");
        db.execSQL("CREATE TABLE LOKTA(LNAME TEXT, IMG TEXT);");

        // Each line is "TABLE|value|value|...", the values in the table's column order.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.legend), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The pipe is escaped because split takes a regex. Trailing empty values are
                // dropped, so a line ending in an empty column inserts too few values.
                String[] row = line.split("\\|");
                String marks = "?";
                // One mark per value: a row of 4 items (table plus 3 values) gives "?, ?, ?".
                for (int i = 2; i < row.length; i++) marks += ", ?";
                // Only the values are bound; the table name is pasted in from the line's first
                // field.
                db.execSQL("insert into " + row[0] + " values(" + marks + ");",
                        Arrays.copyOfRange(row, 1, row.length));
            }
            reader.close();
        } catch (IOException e) {
            // The exception leaves onCreate, so SQLiteOpenHelper rolls back the tables and does
            // not record the version; the next open tries again.
            throw new RuntimeException(e);
        }
    }

    // FAVTA is left alone: it holds the user's favourites and MainActivity creates it.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS ETA;");
        db.execSQL("DROP TABLE IF EXISTS ESETA;");
        db.execSQL("DROP TABLE IF EXISTS LOKTA;");
        // ETA, ESETA and LOKTA are refilled whole from legend.txt on every version change.
        onCreate(db);
    }

    /**
     * Runs editText_query and returns the first column of its first row, or "" when there is no
     * row. A failing query throws.
     */
    public String select_one() {
        Cursor cursor = getReadableDatabase().rawQuery(editText_query, null);
        String str = "";
        if (cursor.moveToFirst()) {
            // A NULL in the first column gives null, not "".
            str = cursor.getString(0);
        }
        cursor.close();
        return str;
    }

    // Runs editText_query as a statement with no result (create, insert, delete).
    public void etc() {
        // Runs a single statement and returns no rows.
        getWritableDatabase().execSQL(editText_query);
    }
}
