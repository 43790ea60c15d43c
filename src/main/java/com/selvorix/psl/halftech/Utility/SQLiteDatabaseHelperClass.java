/*
 * Manages a local SQLite database with one table of auto-numbered rows, each row storing one value
 * in the POSITION column. addData appends a row and reports whether the insert succeeded. getData
 * returns a cursor over every row, in no guaranteed order, and the caller owns that cursor and
 * must close it.
 */
package com.selvorix.psl.halftech.Utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteDatabaseHelperClass extends SQLiteOpenHelper {

    public static  final  String TABLE_NAME ="SPONSER_TABLE";
    public static  final String COL_1 ="POSITION";


    public SQLiteDatabaseHelperClass(Context context)  {
        // The table name doubles as the database file name. The schema version is 1, and raising
        // it runs onUpgrade, which discards every stored row.
        super(context, TABLE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+"(ID INTEGER PRIMARY KEY AUTOINCREMENT,"+COL_1+" NEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped and recreated rather than migrated, so all existing data is lost on
        // a version change.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME+";");
        onCreate(db);
    }

    public boolean addData(String sponser){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_1,sponser);
        // insert returns -1 on failure and otherwise returns the new row id, which is why that one
        // value is the only check made.
        long res = db.insert(TABLE_NAME,null,contentValues);
        if(res == -1){
            return false;
        }else{
            return  true;
        }
    }

    public Cursor getData(){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "SELECT * FROM "+TABLE_NAME;
        return db.rawQuery(sql,null);
    }
}
