// Stand-in for the Basic4Android keywords (Common): conversions, timing, resumable subs and their
// Sleep/WaitFor/ReturnFromResumableSub, StartActivity, bitmaps and the File, Colors, Gravity and
// Typeface objects.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    /**
     * Fixed at 1 in this stub, unlike B4A, where Density is the device's display density;
     * DipToCurrent below scales by BALayout's device scale instead.
     */
    public static final float Density = 1f;
    public static final File File = null;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    private static final Random random = new Random();

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** A resumable sub waiting for an event from a sender. */
    private static class Waiter {
        final String event; final BA ba; final BA.ResumableSub rsub; final Object sender;
        Waiter(String event, BA ba, BA.ResumableSub rsub, Object sender) {
            this.event = event; this.ba = ba; this.rsub = rsub; this.sender = sender;
        }
    }
    private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        if (senderFilter instanceof AbsObjectWrapper)
            senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        waiters.add(new Waiter(event.toLowerCase(BA.cul), ba, rsub, senderFilter));
    }

    /** Resumes the sub that waits for this event from this sender; false when none waits. */
    public static boolean deliverToWaiter(BA ba, Object sender, String event, Object[] params) {
        for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
            Waiter w = it.next();
            if (w.event.equals(event) && w.sender == sender) {
                it.remove();
                resume(w.rsub, w.ba, params);
                return true;
            }
        }
        return false;
    }

    /** Resumes the sub; while its activity is paused, once the activity resumes. */
    private static void resume(BA.ResumableSub rsub, BA ba, Object[] result) {
        ba.runUnlessPaused(() -> {
            try {
                rsub.resume(ba, result);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    public static void Sleep(BA ba, BA.ResumableSub rsub, int ms) {
        BA.handler.postDelayed(() -> resume(rsub, ba, null), Math.max(0, ms));
    }

    public static void ReturnFromResumableSub(BA.ResumableSub rsub, Object value) {
        BA.handler.post(() -> deliverToWaiter(null, rsub, "complete", new Object[]{value}));
    }

    public static Object Sender(BA ba) {
        return ba.getSender();
    }

    public static Object LastException(BA ba) {
        return ba.getLastException();
    }

    public static void StartActivity(BA ba, Object activity) {
        BA current = ba.activityOrSelf();
        android.content.Context ctx = current.activity != null ? current.activity : BA.applicationContext;
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(ctx, (Class<?>) activity);
        if (current.activity == null)
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(in);
    }

    public static AbsObjectWrapper<Bitmap> LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws Exception {
        Bitmap b;
        try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, fileName)) {
            b = BitmapFactory.decodeStream(in);
        }
        if (width > 0 && height > 0) {
            if (keepAspectRatio) {
                double r = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
                width = Math.max(1, (int) (b.getWidth() * r));
                height = Math.max(1, (int) (b.getHeight() * r));
            }
            b = Bitmap.createScaledBitmap(b, width, height, true);
        }
        AbsObjectWrapper<Bitmap> w = new AbsObjectWrapper<Bitmap>();
        w.setObject(b);
        return w;
    }

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BALayout.getDeviceScale());
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (ba.activityOrSelf().vg.getWidth() * percent / 100);
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (ba.activityOrSelf().vg.getHeight() * percent / 100);
    }

    /**
     * The format argument is ignored in this stub and the value is only converted by
     * ObjectToString, unlike B4A, which applies number and date formats given in the format.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return BA.ObjectToString(value);
    }

    public static void LogImpl(String logId, String message, int color) {
        Log.i("B4A", String.valueOf(message));
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Ceil(double d) {
        return Math.ceil(d);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static char Chr(int code) {
        return (char) code;
    }
}
