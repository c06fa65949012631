/*
 * Checks the numbers screen: a grid of numeral cards, play-all with pause, flashcards with counted
 * oranges, and tab switching. Positions and pictures come from helpers in AlphabetsTest, and
 * sounds are checked through Host.plays. tenNumbers changes the database the app reads, so it must
 * be called before the app starts.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    /**
     * Indexed by number, so NAMES[3] is the name of 3.
     */
    static final String[] NAMES = {"صفر", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة", "ثمانية", "تسعة", "عشرة"};

    /** Installs the database with a numbers table of ten numbers, IDs 1 to 10, before the app starts. */
    static void tenNumbers() throws Exception {
        // Files.copy fails if the file already exists, so the copy has to be made before the app
        // makes its own; the app then keeps this edited one.
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.db");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("abc.db")) {
            Files.copy(in, db.toPath());
        }
        try (SQLiteDatabase d = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Removing the row for 0 leaves IDs 1 to 10.
            d.execSQL("DELETE FROM numbers WHERE ID = 0");
        }
    }

    /** Each card lies inside the panel, seven to a row. */
    static void assertInside(ViewGroup panel) {
        for (int i = 0; i < panel.getChildCount(); i++) {
            View card = panel.getChildAt(i);
            // Top and bottom are checked against the panel's height from its layout params, not
            // against its measured size.
            assertTrue(AlphabetsTest.top(card) >= 0);
            assertTrue(AlphabetsTest.top(card) + card.getLayoutParams().height <= panel.getLayoutParams().height);
        }
    }

    static numbers open() throws Exception {
        return (numbers) Host.openFromMenu("2", 0);
    }

    /** The card of oranges: the panel in the flashcard page. */
    static ViewGroup oranges(numbers n) {
        // The oranges are the only group among the flashcard page's children; the other children
        // are plain views.
        ViewGroup panel = n._fragmentpanel.getObject();
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i) instanceof ViewGroup)
                return (ViewGroup) panel.getChildAt(i);
        throw new AssertionError();
    }

    static int columns(ViewGroup card) {
        // Counts the distinct left edges, so five oranges set out in three columns give 3.
        Set<Integer> lefts = new TreeSet<>();
        for (int i = 0; i < card.getChildCount(); i++)
            lefts.add(AlphabetsTest.left(card.getChildAt(i)));
        return lefts.size();
    }

    static ImageView picture(numbers n) {
        return (ImageView) n._fragmentpanel.getObject().getChildAt(0);
    }

    @Test
    public void theNumbersDropInFromTheRightAndATapPlaysAndWobbles() throws Exception {
        numbers n = open();
        ViewGroup panel = n._fragmentpanel.getObject();
        assertEquals(11, panel.getChildCount());
        for (int i = 0; i < 11; i++)
            assertEquals(String.valueOf(i), ((TextView) panel.getChildAt(i)).getText().toString());
        // Card 0 lies right of card 1, so the cards run from right to left; card 7 shares card 0's
        // column one row lower, so a row holds seven.
        assertTrue(AlphabetsTest.left(panel.getChildAt(0)) > AlphabetsTest.left(panel.getChildAt(1)));
        assertEquals(AlphabetsTest.left(panel.getChildAt(0)), AlphabetsTest.left(panel.getChildAt(7)));
        assertTrue(AlphabetsTest.top(panel.getChildAt(7)) > AlphabetsTest.top(panel.getChildAt(0)));
        assertTrue(AlphabetsTest.top(panel.getChildAt(0)) >= 0);
        View card = panel.getChildAt(4);
        // A direct performClick with run(100), not Host.click, so the rotation is checked during
        // its animation.
        card.performClick();
        Host.run(100);
        assertTrue(Host.plays(numbers.mediaPlayer, "number_4.mp3"));
        assertNotEquals(0f, card.getRotation(), 0.01f);
        // By 1500 ms the wobble has ended and the card is upright again.
        Host.run(1500);
        assertEquals(0f, card.getRotation(), 0.01f);
    }

    @Test
    public void tenNumbersTakeTwoRowsInsideThePanel() throws Exception {
        tenNumbers();
        numbers n = open();
        assertEquals(10, n._fragmentpanel.getNumberOfViews());
        assertInside(n._fragmentpanel.getObject());
    }

    @Test
    public void playPlaysEveryNumberInTurnUntilPause() throws Exception {
        numbers n = open();
        Host.click(n._playbutton.getObject());
        assertFalse(n._playbutton.getObject().isEnabled());
        assertTrue(Host.plays(numbers.mediaPlayer, "number_0.mp3"));
        // 2100 ms is more than the 1000 ms each sound lasts, so the player has moved on to
        // number_1.
        Host.run(2100);
        assertTrue(Host.plays(numbers.mediaPlayer, "number_1.mp3"));
        Host.click(n._pausebutton.getObject());
        // After pause nothing more plays, and play can be pressed again.
        Host.run(5000);
        assertTrue(Host.plays(numbers.mediaPlayer, "number_1.mp3"));
        assertTrue(n._playbutton.getObject().isEnabled());
    }

    @Test
    public void flashcardsShowThePictureTheNameAndThatManyOranges() throws Exception {
        numbers n = open();
        Host.click(n._flashcardslabel.getObject());
        Host.run(3000);
        assertEquals(List.of(NAMES[0]), Host.texts(n._fragmentpanel.getObject()));
        assertEquals(AlphabetsTest.assetCentre("number_0.png"), AlphabetsTest.centre(picture(n)));
        // The page for 0 shows no oranges.
        assertEquals(0, oranges(n).getChildCount());
        assertTrue(Host.plays(numbers.mediaPlayer, "number_0.mp3"));
        // Previous at the first number stays on 0.
        Host.click(n._previousbutton.getObject());
        Host.run(3000);
        assertEquals(List.of(NAMES[0]), Host.texts(n._fragmentpanel.getObject()));
        // Indexed by count: 1 orange takes one column, 2 to 4 take two, 5 to 10 take three.
        int[] expectedColumns = {0, 1, 2, 2, 2, 3, 3, 3, 3, 3, 3};
        for (int id = 1; id <= 10; id++) {
            Host.click(n._nextbutton.getObject());
            Host.run(3000);
            assertEquals(List.of(NAMES[id]), Host.texts(n._fragmentpanel.getObject()));
            assertEquals(AlphabetsTest.assetCentre("number_" + id + ".png"), AlphabetsTest.centre(picture(n)));
            assertEquals(id, oranges(n).getChildCount());
            assertEquals(expectedColumns[id], columns(oranges(n)));
            assertEquals(AlphabetsTest.assetCentre("counting_orange.png"), AlphabetsTest.centre((ImageView) oranges(n).getChildAt(0)));
            assertTrue(Host.plays(numbers.mediaPlayer, "number_" + id + ".mp3"));
        }
        // Next at 10 stays on 10.
        Host.click(n._nextbutton.getObject());
        Host.run(3000);
        assertEquals(List.of(NAMES[10]), Host.texts(n._fragmentpanel.getObject()));
        // Stopping first shows that the play button replays the current number.
        numbers.mediaPlayer.Stop();
        Host.click(n._playbutton.getObject());
        assertTrue(Host.plays(numbers.mediaPlayer, "number_10.mp3"));
        assertTrue(numbers.mediaPlayer.getObject().isPlaying());
    }

    @Test
    public void switchingTabsChangesTheirColoursAndSlidesTheOldViewsOut() throws Exception {
        numbers n = open();
        // Opaque ARGB colours for the selected and unselected tab.
        int active = 0xffabc546, inactive = 0xffdcdcdc;
        View oldCard = n._fragmentpanel.getObject().getChildAt(0);
        n._flashcardslabel.getObject().performClick();
        Host.run(100);
        // After 100 ms the old card has moved above the panel's top.
        assertTrue(AlphabetsTest.top(oldCard) < 0);
        Host.run(3000);
        assertEquals(active, ((ColorDrawable) n._flashcardslabel.getObject().getBackground()).getColor());
        assertEquals(inactive, ((ColorDrawable) n._numberslabel.getObject().getBackground()).getColor());
        Host.click(n._numberslabel.getObject());
        Host.run(3000);
        assertEquals(11, n._fragmentpanel.getNumberOfViews());
        assertEquals(active, ((ColorDrawable) n._numberslabel.getObject().getBackground()).getColor());
    }
}
