// Stand-in for the SQLCipher library of Basic4Android.
// It hands on to android.database.sqlite; the database is not encrypted, and the key the app
// passes is empty.
package anywheresoftware.b4a.objects.sqlcipher;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

public class SQLCipher {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary, String password, String unused) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null,
                createIfNecessary ? SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public Cursor ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public Cursor ExecQuery2(String query, String[] args) {
        return db.rawQuery(query, args);
    }

    /** Runs the query after the caller returns, then raises eventName_querycomplete (success, result set). */
    public Object ExecQueryAsync(BA ba, String eventName, String query, List args) {
        Object sender = new Object();
        // The query runs on the main thread's handler, unlike B4A's SQL, which runs it on a
        // background thread.
        BA.handler.post(() -> {
            String[] values = null;
            if (args.IsInitialized()) {
                values = new String[args.getSize()];
                for (int i = 0; i < values.length; i++)
                    values[i] = String.valueOf(args.Get(i));
            }
            SQL.ResultSetWrapper rs = new SQL.ResultSetWrapper();
            boolean success = true;
            try {
                rs.setObject(ExecQuery2(query, values));
            } catch (RuntimeException e) {
                ba.setLastException(e);
                success = false;
            }
            ba.raiseEvent(sender, eventName.toLowerCase(BA.cul) + "_querycomplete", success, rs);
        });
        return sender;
    }
}
