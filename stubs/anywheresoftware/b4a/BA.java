// Stand-in for the Basic4Android runtime's BA: the process/activity context that dispatches events
// to a component's subs by name, and delivers events to resumable subs that wait for them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;

    /** State shared by a component's process BA and its activity BAs. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> subs = new HashMap<String, Method>();
        Object sender;
        Exception lastException;
        boolean paused;
        /** Resumable subs that continue when the activity is no longer paused. */
        final ArrayList<Runnable> whilePaused = new ArrayList<Runnable>();
    }

    public final SharedProcessBA sharedProcessBA;
    public final HashMap<String, Method> htSubs;
    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public Object service;

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
        this.htSubs = sharedProcessBA.subs;
        applicationContext = context.getApplicationContext();
        BA.packageName = packageName;
    }

    public static abstract class ResumableSub {
        public int state;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_") && Modifier.isStatic(m.getModifiers()) && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs.containsKey(sub.toLowerCase(cul));
    }

    /** The activity BA of this component while it is shown, else this BA. */
    public BA activityOrSelf() {
        BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
        return vg == null && a != null ? a : this;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEventFromUI(Object sender, String event, Object... params) {
        return raiseEvent(sender, event, params);
    }

    public void raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event, boolean throwErrorIfMissing, Object[] params) {
        handler.post(() -> raiseEvent(sender, event, params));
    }

    /**
     * allowDuringPause is ignored in this stub, so the event reaches its sub even while the
     * activity is paused; the B4A runtime instead drops an event raised during a pause unless
     * allowDuringPause is true.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        event = event.toLowerCase(cul);
        if (Common.deliverToWaiter(this, sender, event, params))
            return null;
        Method m = htSubs.get(event);
        if (m == null) {
            if (throwErrorIfMissing)
                throw new RuntimeException("Sub " + event + " was not found.");
            return null;
        }
        Object previous = sharedProcessBA.sender;
        sharedProcessBA.sender = sender;
        try {
            return m.invoke(null, m.getParameterTypes().length == 0 ? null : params);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            sharedProcessBA.sender = previous;
        }
    }

    public Object getSender() {
        return sharedProcessBA.sender;
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
        if (!paused) {
            for (Runnable r : sharedProcessBA.whilePaused)
                handler.post(r);
            sharedProcessBA.whilePaused.clear();
        }
    }

    /** Runs r now, or once the activity resumes when it is paused. */
    public void runUnlessPaused(Runnable r) {
        if (sharedProcessBA.paused)
            sharedProcessBA.whilePaused.add(r);
        else
            r.run();
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Exception getLastException() {
        return sharedProcessBA.lastException;
    }

    /**
     * Empty in this stub, so no activity result reaches anyone, unlike the B4A runtime, which
     * passes the result to the object that started that activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Number)
            return NumberToString(((Number) o).doubleValue());
        return o == null ? null : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        return String.valueOf(ObjectToString(o));
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        return Double.parseDouble(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(test))
                return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean nested) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }
}
