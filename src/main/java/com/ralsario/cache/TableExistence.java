package com.ralsario.cache;

import android.database.Cursor;

import com.ralsario.db.DaoManager;

public class TableExistence {
	/**
	 * True only when sqlite_master lists a table with this name. The name is trimmed and passed as
	 * a bound parameter.
	 */
	public static boolean tableExists(String tableName){  
        boolean exists=false;  
        Cursor c=null;  
        try {  
            c = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery("select count(*) as c from sqlite_master where type ='table' and name = ?",
                    new String[]{tableName.trim()});  
            if (c.moveToNext()){ 
            	int count = c.getInt(0);
                if(count>0){  
                    exists = true;  
                }  
            }}  
        catch (Exception e) {  
            // a failed query counts as no table
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return exists;  
    }
	/**
	 * True when the named table returns at least one row. The trimmed name is placed in the SQL
	 * inside single quotes.
	 */
	public static boolean tableHasRows(String tableName){  
		boolean rows = false;
		Cursor c=null;  
		try {  
			// single quotes in the name are doubled so it stays one quoted name
			c = DaoManager.getInstance().getDaoSession().getDatabase().rawQuery("select * from '"  
					+ tableName.trim().replace("'", "''") + "' ", null);  
			if (c.getCount()>0){
				rows = true;
			}}  
		catch (Exception e) {  
			// a failed query counts as no rows
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return rows;
	}
}
