// Stand-in for the Basic4Android SQL library's result set: an Android database cursor.
package anywheresoftware.b4a.sql;

import android.database.Cursor;

import anywheresoftware.b4a.AbsObjectWrapper;

public class SQL {
    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        /** Moves to the next row; the first call moves to row 0. Past the last row the cursor is closed. */
        public boolean NextRow() {
            boolean more = getObject().moveToNext();
            if (!more)
                getObject().close();
            return more;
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
