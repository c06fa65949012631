/*
 * Tests for the days and months screen opened from home card "7": the layout of the day and month
 * grids, a tap that plays a card, the play-all loop and each way it stops, and the screen ending
 * when its database query fails. distinct gathers the set of left or top values to count columns
 * and rows. Time moves only through Host.run, and SystemClock's uptime measures the gap between
 * cards.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaysMonthsTest {
    /**
     * Expected texts in child order; child i plays day_{i+1}.mp3, so child 2 plays day_3.mp3.
     */
    static final List<String> DAYS = List.of("السبت", "الأحد", "الاثنين", "الثلاثاء", "الأربعاء", "الخميس", "الجمعة");

    static days_months open() throws Exception {
        // Starting the app and clicking the card goes through the real launch path;
        // Host.openStarted then opens the intent that was recorded, and the cast fails if it was
        // not days_months.
        main home = Host.startApp();
        Host.click(HomeTest.card(home, "7"));
        return (days_months) Host.openStarted();
    }

    static Set<Integer> distinct(ViewGroup panel, boolean lefts) {
        // TreeSet removes duplicates, so seven days in two rows give two tops, and seven lefts
        // because the second row is offset.
        Set<Integer> values = new TreeSet<>();
        for (int i = 0; i < panel.getChildCount(); i++)
            values.add(lefts ? AlphabetsTest.left(panel.getChildAt(i)) : AlphabetsTest.top(panel.getChildAt(i)));
        return values;
    }

    @Test
    public void theDaysShowInRowOrderAndATapPlaysAndWobblesTheCard() throws Exception {
        days_months d = open();
        ViewGroup panel = d._fragmentpanel.getObject();
        assertEquals(DAYS, Host.texts(panel));
        // four cards from the right, then three more shifted half a column
        assertEquals(2, distinct(panel, false).size());
        assertEquals(7, distinct(panel, true).size());
        // Child 4 begins the second row between the lefts of children 1 and 0, half a column in
        // from the first row.
        assertTrue(AlphabetsTest.left(panel.getChildAt(0)) > AlphabetsTest.left(panel.getChildAt(3)));
        assertTrue(AlphabetsTest.left(panel.getChildAt(4)) < AlphabetsTest.left(panel.getChildAt(0)));
        assertTrue(AlphabetsTest.left(panel.getChildAt(4)) > AlphabetsTest.left(panel.getChildAt(1)));
        View card = panel.getChildAt(2);
        card.performClick();
        Host.run(100);
        assertTrue(Host.plays(days_months._mediaplayer, "day_3.mp3"));
        assertNotEquals(0f, card.getRotation(), 0.01f);
        Host.run(1200);
        assertEquals(0f, card.getRotation(), 0.01f);
    }

    @Test
    public void theMonthsShowFourByThreeAndTheShownTabIgnoresATap() throws Exception {
        days_months d = open();
        Host.click(d._monthslabel.getObject());
        Host.run(2000);
        ViewGroup panel = d._fragmentpanel.getObject();
        assertEquals(12, panel.getChildCount());
        assertEquals("يناير", Host.texts(panel).get(0));
        // Twelve months give three distinct tops and four distinct lefts: three rows of four.
        assertEquals(3, distinct(panel, false).size());
        assertEquals(4, distinct(panel, true).size());
        assertEquals(0xffabc546, ((ColorDrawable) d._monthslabel.getObject().getBackground()).getColor());
        assertEquals(0xffdcdcdc, ((ColorDrawable) d._dayslabel.getObject().getBackground()).getColor());
        View first = panel.getChildAt(0);
        // Clicking the tab already shown must keep the same child view, so the panel is not
        // rebuilt.
        Host.click(d._monthslabel.getObject());
        Host.run(2000);
        assertEquals(first, panel.getChildAt(0));
        panel.getChildAt(11).performClick();
        Host.run(100);
        assertTrue(Host.plays(days_months._mediaplayer, "month_12.mp3"));
    }

    @Test
    public void playAllPlaysEachCardWithAPauseUntilStopped() throws Exception {
        days_months d = open();
        d._playbutton.getObject().performClick();
        // The start time is taken after the click, so the gap covers the first clip, the wobble
        // and the pause up to the second card.
        long start = SystemClock.uptimeMillis();
        assertFalse(d._playbutton.getObject().isEnabled());
        assertTrue(Host.plays(days_months._mediaplayer, "day_1.mp3"));
        // a 1000 ms clip: the wobble, then 700 ms before the next card
        while (!Host.plays(days_months._mediaplayer, "day_2.mp3") && SystemClock.uptimeMillis() - start < 5000)
            Host.run(50);
        // Polling in 50 ms steps, capped at 5000 ms, keeps the loop from hanging if day_2 never
        // plays; the gap must fall within 1700 to 2600 ms.
        long gap = SystemClock.uptimeMillis() - start;
        assertTrue(gap + " ms", gap >= 1700 && gap < 2600);
        Host.click(d._pausebutton.getObject());
        Host.run(4000);
        assertTrue(Host.plays(days_months._mediaplayer, "day_2.mp3"));
        assertTrue(d._playbutton.getObject().isEnabled());
        // a tab switch stops it too
        Host.click(d._playbutton.getObject());
        Host.click(d._monthslabel.getObject());
        Host.run(6000);
        // Day_1 is still the last sound after 6000 ms, so the tab switch stopped the restarted
        // loop before it reached day_2.
        assertTrue(Host.plays(days_months._mediaplayer, "day_1.mp3"));
        // and so does leaving the screen: the loop waits while the screen is paused, then stops
        Host.click(d._playbutton.getObject());
        Host.current.pause();
        Host.run(6000);
        assertTrue(Host.plays(days_months._mediaplayer, "month_1.mp3"));
        // The loop restarted on the months tab plays month_1, but while the screen is paused
        // nothing plays and no later month starts.
        assertFalse(days_months._mediaplayer.getObject().isPlaying());
        Host.current.resume();
        Host.run(6000);
        assertTrue(Host.plays(days_months._mediaplayer, "month_1.mp3"));
        // After resume the loop ends instead of going on, and the play button is enabled again.
        assertTrue(d._playbutton.getObject().isEnabled());
    }

    @Test
    public void aFailedQueryEndsTheScreen() throws Exception {
        Host.startApp();
        // startApp must run first so that abc.db exists in the files dir; renaming the days table
        // makes the screen's query fail on the next open.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            db.execSQL("ALTER TABLE days RENAME TO old_days");
        }
        assertTrue(open().isFinishing());
    }
}
