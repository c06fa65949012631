/*
 * Drives the app inside Robolectric in place of Android: it resets every static field of the app's
 * components and runtime to its first value, and routes each media source to the name of its asset
 * so tests can see which sound plays. Tests call startApp or openFromMenu, then click, which
 * always runs settle. settle advances the main looper and creates any services the app started.
 * Only one activity is shown at a time, through the shared current controller, which open
 * replaces. The other helpers walk a view tree depth first to find views and texts.
 */
package kids.learn.arabic.abc.alphabet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

/** The host's part, played by Robolectric: it builds the services and activities that the app starts. */
public class Host {
    /**
     * Each name is the simple name of a class in this package whose static fields newProcess
     * resets; a component left out keeps its statics from the previous test.
     */
    static final String[] COMPONENTS = {"main", "starter", "alphabets", "numbers", "alphabets_quiz", "numbers_quiz",
            "days_months", "viewer", "write", "quiz", "stories"};
    /**
     * The controller of the activity shown last, or null right after newProcess; open pauses and
     * stops it before showing the next one.
     */
    static ActivityController<? extends Activity> current;

    /** A new process: the statics of the app and of the runtime start again as the class loader left them. */
    static void newProcess() throws Exception {
        // Walks only fields declared on each class, not inherited ones; final statics are skipped
        // because they cannot be set.
        for (String name : COMPONENTS) {
            for (Field f : Class.forName("kids.learn.arabic.abc.alphabet." + name).getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                // A one-element array of the field's type holds that type's default, so an int
                // becomes 0, a boolean false and an object null; fields named isFirst are set to
                // true instead.
                f.set(null, f.getName().equals("isFirst") ? (Object) true : Array.get(Array.newInstance(f.getType(), 1), 0));
            }
        }
        // A fresh handler on the main looper, so work the runtime posts runs on the looper that
        // settle and run advance.
        BA.handler = new Handler(Looper.getMainLooper());
        // Cleared so that the starter service counts as not yet created and is created again.
        ServiceHelper.StarterHelper.starterCreated = false;
        // Empties two private static lists reached by reflection, so waits queued by a previous
        // test are not replayed.
        for (Object[] list : new Object[][]{{Common.class, "waiters"}, {ServiceHelper.StarterHelper.class, "waitForLayouts"}}) {
            Field f = ((Class<?>) list[0]).getDeclaredField((String) list[1]);
            f.setAccessible(true);
            ((List<?>) f.get(null)).clear();
        }
        // Every source reports a length of 1000 ms and no preparing delay, so a sound finishes
        // after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // names each sound by its asset, so that tests can tell which one plays
        HashMap<Long, String> assets = new HashMap<>();
        // Keys each asset by its offset inside the package; openFd throws IOException for a
        // folder, which is then skipped.
        for (String name : RuntimeEnvironment.getApplication().getAssets().list(""))
            try (AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd(name)) {
                assets.put(fd.getStartOffset(), name);
            } catch (IOException folder) {
                // not a file
            }
        // Turns the descriptor the player is given back into the asset's name through its offset;
        // an offset not in the map gives null.
        DataSource.setFileDescriptorTransform((fd, offset) -> assets.get(offset));
        current = null;
    }

    /** The asset that the player has loaded. */
    static boolean plays(MediaPlayerWrapper player, String asset) {
        // Works only after newProcess has set the transform, since both sides must be built from
        // the asset's name.
        return shadowOf(player.getObject()).getDataSource().equals(DataSource.toDataSource(asset));
    }

    /** Starts the app, taps a home card and the given element of its menu, and opens the screen it starts. */
    static Activity openFromMenu(String cardId, int element) throws Exception {
        main home = startApp();
        // The card must open a menu whose element at this index starts an activity, or openStarted
        // receives no intent.
        click(HomeTest.card(home, cardId));
        click(HomeTest.elements(home).get(element));
        return openStarted();
    }

    /** Starts the app as the launcher does, in a new process. */
    static main startApp() throws Exception {
        // Reset first, so the app starts from the state a newly loaded process has.
        newProcess();
        return (main) open(new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), main.class));
    }

    /** Builds the activity that the app started last, pausing the one shown. */
    static Activity openStarted() throws Exception {
        // Takes the intent off the queue of started activities, so each call returns a later one;
        // if none was started it is null and open fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        // A finishing activity is left as it is; any other is sent to the background, as when a
        // new screen covers it.
        if (current != null && !current.get().isFinishing())
            current.pause().stop();
        // The intent must name its component explicitly, since the class is looked up by that
        // name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the new activity through create, start and resume and makes it visible.
        current = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return current.get();
    }

    /** Runs the main looper for a while, creating each service that the app starts. */
    static void settle() {
        // Thirty rounds of 10 ms each, 300 ms of looper time in all; services are drained after
        // every round, so one started late in the period is still created.
        for (int i = 0; i < 30; i++) {
            run(10);
            Intent service;
            // Every started service is built as the starter class, whichever component its intent
            // names.
            while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
                Robolectric.buildService(starter.class, service).create().startCommand(0, 1);
        }
    }

    static void run(long ms) {
        // Advances the paused looper's clock by ms and runs every task that falls due, including
        // delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View v) {
        // performClick runs the listener at once; settle then runs what it posted.
        v.performClick();
        settle();
    }

    /** The views below a group, depth first. */
    static List<View> all(View root) {
        // Root first, then each child's subtree in child order, so a match found earlier lies
        // higher or further left in the tree.
        List<View> views = new ArrayList<>();
        views.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
        return views;
    }

    /** The text view below root that shows this text, or null. */
    static TextView withText(View root, String text) {
        // Returns the first match in depth-first order, so a duplicate text further down is never
        // reached.
        for (View v : all(root))
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
                return (TextView) v;
        return null;
    }

    /**
     * The texts of all text views below root in depth-first order, skipping empty ones; the home
     * tests compare this list with the card titles.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root))
            if (v instanceof TextView && ((TextView) v).getText().length() > 0)
                texts.add(((TextView) v).getText().toString());
        return texts;
    }
}
