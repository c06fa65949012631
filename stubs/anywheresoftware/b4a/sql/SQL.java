// Stand-in for the Basic4Android SQL library's result set: an Android database cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        /** Moves to the next row; the first call moves to row 0. */
        public boolean NextRow() {
            return getObject().moveToNext();
        }

        public void Close() {
            getObject().close();
        }

        public int getPosition() {
            return getObject().getPosition();
        }

        public int getRowCount() {
            return getObject().getCount();
        }

        public String GetString(String column) {
            return getObject().getString(getObject().getColumnIndexOrThrow(column));
        }

        public int GetInt(String column) {
            return getObject().getInt(getObject().getColumnIndexOrThrow(column));
        }
    }
}
