/*
 * Tests for the letter learning screen: the 28-card letter grid, playing the letters one after
 * another, and the two flashcard tabs. Views are located through absolute BALayout positions, and
 * pictures are identified by one sampled pixel rather than by resource ids. AlphabetsQuizTest and
 * DaysMonthsTest reuse the left, top, centre and assetCentre helpers. Animations and timed
 * playback only advance when Host.run moves time forward, so each timed check sits after such a
 * call.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import anywheresoftware.b4a.BALayout;

@RunWith(RobolectricTestRunner.class)
public class AlphabetsTest {
    /**
     * Child i of the grid shows LETTERS.charAt(i) and plays letters_list_{i+1}, so child 2 plays
     * letters_list_3 and child 9 plays letters_list_10.
     */
    static final String LETTERS = "ابتثجحخدذرزسشصضطظعغفقكلمنهوي";

    static alphabets open() throws Exception {
        return (alphabets) Host.openFromMenu("1", 0);
    }

    static int left(View v) {
        // The cast throws ClassCastException for a view whose layout params are not
        // BALayout.LayoutParams, so this helper only suits views placed by BALayout.
        return ((BALayout.LayoutParams) v.getLayoutParams()).left;
    }

    static int top(View v) {
        return ((BALayout.LayoutParams) v.getLayoutParams()).top;
    }

    /** The picture that an ImageView shows, by the centre pixel of its asset. */
    static int centre(ImageView view) {
        // The cast requires the ImageView to hold a BitmapDrawable, and two assets are told apart
        // only as far as their sampled colours differ.
        android.graphics.Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static int assetCentre(String name) throws Exception {
        // Decodes the asset from the app's assets and reads its pixel at (32, 32). A missing asset
        // name makes open throw, which fails the test.
        return BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(name)).getPixel(32, 32);
    }

    static String flashcardText(alphabets a) {
        // Joins the fragment panel's texts with "|", so one flashcard reads as letter, name and
        // word in that order.
        return String.join("|", Host.texts(a._fragmentpanel.getObject()));
    }

    @Test
    public void theLettersDropInSevenToARowFromTheRightAndATapPlaysAndWobblesTheCard() throws Exception {
        alphabets a = open();
        ViewGroup panel = a._fragmentpanel.getObject();
        assertEquals(28, panel.getChildCount());
        for (int i = 0; i < 28; i++)
            assertEquals(String.valueOf(LETTERS.charAt(i)), ((TextView) panel.getChildAt(i)).getText().toString());
        // Cards run from right to left: child 0 lies further right than child 1, and child 5
        // further right than child 6.
        assertTrue(left(panel.getChildAt(0)) > left(panel.getChildAt(1)));
        assertTrue(left(panel.getChildAt(5)) > left(panel.getChildAt(6)));
        // Child 7 starts a second row at child 0's left edge and lower down, which shows there are
        // seven cards to a row.
        assertEquals(left(panel.getChildAt(0)), left(panel.getChildAt(7)));
        assertTrue(top(panel.getChildAt(7)) > top(panel.getChildAt(0)));
        assertTrue(top(panel.getChildAt(0)) > 0);

        View card = panel.getChildAt(2);
        card.performClick();
        // After 100 ms the tapped card is playing and rotated, and after another 1500 ms its
        // rotation is back to zero.
        Host.run(100);
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_3"));
        assertTrue(alphabets.mediaPlayer.getObject().isPlaying());
        assertNotEquals(0f, card.getRotation(), 0.01f);
        Host.run(1500);
        assertEquals(0f, card.getRotation(), 0.01f);
    }

    @Test
    public void playPlaysEveryLetterInTurnUntilPauseOrATap() throws Exception {
        alphabets a = open();
        ViewGroup panel = a._fragmentpanel.getObject();
        Host.click(a._playbutton.getObject());
        // The play button stays disabled while the loop runs, so the loop cannot be started twice.
        assertFalse(a._playbutton.getObject().isEnabled());
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_1"));
        // Letters advance about every 2000 ms: the second sound by 2100 ms and the third 2000 ms
        // later.
        Host.run(2100);
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_2"));
        Host.run(2000);
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_3"));
        Host.click(a._pausebutton.getObject());
        assertFalse(alphabets.mediaPlayer.getObject().isPlaying());
        // No sound beyond letters_list_3 after 5000 ms proves that the pause button ended the loop
        // and did not merely stop the current clip.
        Host.run(5000);
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_3"));
        assertTrue(a._playbutton.getObject().isEnabled());
        // a tap on a card stops it too
        Host.click(a._playbutton.getObject());
        // Tapping child 9 plays letters_list_10 and ends the loop, so no later letter follows.
        panel.getChildAt(9).performClick();
        Host.run(5000);
        assertTrue(Host.plays(alphabets.mediaPlayer, "letters_list_10"));
        assertTrue(a._playbutton.getObject().isEnabled());
    }

    @Test
    public void flashcardsWithoutMusicShowTheLetterWordAndPictureAndMoveBetweenTheEnds() throws Exception {
        alphabets a = open();
        Host.click(a._flashcardsnomusiclabel.getObject());
        // 3000 ms lets the tab switch animation finish before the flashcard is read.
        Host.run(3000);
        assertEquals("ا|ألف|أرنب", flashcardText(a));
        assertTrue(Host.plays(alphabets.mediaPlayer, "1"));
        TextView word = Host.withText(a._fragmentpanel.getObject(), "أرنب");
        // Only the word's first character carries a red span; the rest of the word has none.
        ForegroundColorSpan[] red = ((Spanned) word.getText()).getSpans(0, 1, ForegroundColorSpan.class);
        assertEquals(Color.RED, red[0].getForegroundColor());
        assertEquals(0, ((Spanned) word.getText()).getSpans(1, word.length(), ForegroundColorSpan.class).length);
        ImageView picture = (ImageView) Host.all(a._fragmentpanel.getObject()).stream().filter(v -> v instanceof ImageView).findFirst().get();
        assertEquals(assetCentre("rabbit.png"), centre(picture));

        // Previous on the first card keeps the first card, so the index does not wrap.
        Host.click(a._previousbutton.getObject());
        Host.run(3000);
        assertEquals("ا|ألف|أرنب", flashcardText(a));
        Host.click(a._nextbutton.getObject());
        // Next and the letter tab stay disabled during the 3000 ms card change.
        assertFalse(a._nextbutton.getObject().isEnabled());
        assertFalse(a._letterslabel.getObject().isEnabled());
        Host.run(3000);
        assertTrue(a._nextbutton.getObject().isEnabled());
        assertEquals("ب|باء|بطة", flashcardText(a));
        assertTrue(Host.plays(alphabets.mediaPlayer, "2"));
        // Thirty presses are more than the 27 needed, so the index must stop at the last card
        // instead of wrapping or failing.
        for (int i = 0; i < 30; i++) {
            Host.click(a._nextbutton.getObject());
            Host.run(3000);
        }
        assertEquals("ي|ياء|يد", flashcardText(a));
        Host.click(a._nextbutton.getObject());
        Host.run(3000);
        assertEquals("ي|ياء|يد", flashcardText(a));
        alphabets.mediaPlayer.Stop();
        // Play in flashcard mode replays the current card's sound, which is "28" on the last card.
        Host.click(a._playbutton.getObject());
        assertTrue(Host.plays(alphabets.mediaPlayer, "28"));
        assertTrue(alphabets.mediaPlayer.getObject().isPlaying());
    }

    @Test
    public void flashcardsWithMusicShowTheMusicWordAndPictureAndPlayTheSong() throws Exception {
        alphabets a = open();
        Host.click(a._flashcardswithmusiclabel.getObject());
        Host.run(3000);
        assertEquals("ا|ألف|أسد", flashcardText(a));
        // The music flashcards use their own sounds and words, so sound 1 here is lettersnd1 and
        // not "1".
        assertTrue(Host.plays(alphabets.mediaPlayer, "lettersnd1"));
        ImageView picture = (ImageView) Host.all(a._fragmentpanel.getObject()).stream().filter(v -> v instanceof ImageView).findFirst().get();
        assertEquals(assetCentre("lion.png"), centre(picture));
        Host.click(a._nextbutton.getObject());
        Host.run(3000);
        assertEquals("ب|باء|بقرة", flashcardText(a));
        assertTrue(Host.plays(alphabets.mediaPlayer, "lettersnd2"));
        Host.click(a._playbutton.getObject());
        assertTrue(Host.plays(alphabets.mediaPlayer, "lettersnd2"));
    }

    @Test
    public void switchingTabsAnimatesTheirColoursAndSlidesTheOldViewsOutFirst() throws Exception {
        alphabets a = open();
        // Tab colours as ARGB: the active tab is 0xffabc546 and the inactive one 0xffdcdcdc.
        int active = 0xffabc546, inactive = 0xffdcdcdc;
        assertEquals(active, ((ColorDrawable) a._letterslabel.getObject().getBackground()).getColor());
        View oldCard = a._fragmentpanel.getObject().getChildAt(0);
        a._flashcardswithmusiclabel.getObject().performClick();
        // the colours change on the looper, not at once
        assertEquals(inactive, ((ColorDrawable) a._flashcardswithmusiclabel.getObject().getBackground()).getColor());
        assertEquals(active, ((ColorDrawable) a._letterslabel.getObject().getBackground()).getColor());
        Host.run(100);
        // Within 100 ms the old card has slid above the panel (top below zero), while all 28 old
        // views are still attached.
        assertTrue(top(oldCard) < 0);
        assertEquals(28, a._fragmentpanel.getNumberOfViews());
        Host.run(3000);
        assertEquals(active, ((ColorDrawable) a._flashcardswithmusiclabel.getObject().getBackground()).getColor());
        assertEquals(inactive, ((ColorDrawable) a._letterslabel.getObject().getBackground()).getColor());
        // When the transition ends only the new flashcard's three texts remain, so the old cards
        // were removed.
        assertEquals(List.of("ا", "ألف", "أسد"), Host.texts(a._fragmentpanel.getObject()));
    }
}
