/*
 * Tests for the home screen: category cards in a horizontal scroll view either open a pop-up menu
 * built from database rows or start a screen directly. The same pop-up also serves the rate, share
 * and attributions dialogs. Cards and menu elements are found by a String[] tag whose first entry
 * is the card id. started() takes the next intent that Robolectric recorded, so each call consumes
 * one. The counter in rate_us.txt persists across startApp calls and decides when the rating
 * prompt appears.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Matches the first entry of each card's String[] tag, for example "7". A card whose tag is
     * not a String[] makes the cast throw.
     */
    static View card(main home, String id) {
        ViewGroup cards = (ViewGroup) home._mainhorizontalscrollview.getObject().getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++)
            if (((String[]) cards.getChildAt(i).getTag())[0].equals(id))
                return cards.getChildAt(i);
        throw new AssertionError("no card " + id);
    }

    /** The pop-up's element panels, in order. */
    static List<View> elements(main home) {
        // Only children tagged with a String[] count as elements; the other children, such as
        // separators, are skipped, which lets tests count them as the difference.
        List<View> elements = new ArrayList<>();
        ViewGroup inner = home._hiddenfrontinnerpanel.getObject();
        for (int i = 0; i < inner.getChildCount(); i++)
            if (inner.getChildAt(i).getTag() instanceof String[])
                elements.add(inner.getChildAt(i));
        return elements;
    }

    static Intent started() {
        // Returns and removes the next recorded activity intent, or null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String dialogText(main home) {
        return String.join("|", Host.texts(home._hiddenfrontinnerpanel.getObject()));
    }

    static String readCounter() throws Exception {
        // Reads the rating counter as text from the internal dir, so values compare as strings
        // such as "2".
        return anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirInternal(), "rate_us.txt");
    }

    @Test
    public void aCardOpensItsMenuWhichTheBackPanelAndTheBackKeyClose() throws Exception {
        main home = Host.startApp();
        Host.click(card(home, "1"));
        assertTrue(home._hiddenbackpanel.getVisible());
        assertEquals("الحروف", home._hiddenfrontpaneltitlelabel.getText().toString());
        List<View> elements = elements(home);
        assertEquals(3, elements.size());
        assertEquals(List.of("تعلم الحروف", "اختبر نفسك", "اكتب الحروف"), Host.texts(home._hiddenfrontinnerpanel.getObject()));
        int separators = home._hiddenfrontinnerpanel.getNumberOfViews() - elements.size();
        assertEquals(2, separators);
        ImageView image = (ImageView) ((ViewGroup) elements.get(1)).getChildAt(0);
        // The second element's image is matched to menu_quiz.png by one sampled pixel from each
        // bitmap, scaled to the drawable's intrinsic size.
        assertEquals(BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("menu_quiz.png")).getPixel(32, 40),
                ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(image.getDrawable().getIntrinsicWidth() / 2, image.getDrawable().getIntrinsicHeight() * 5 / 8));
        Host.click(home._hiddenbackpanel.getObject());
        assertFalse(home._hiddenbackpanel.getVisible());

        Host.click(card(home, "2"));
        // With the pop-up open, the back key is consumed and only closes the pop-up; a second
        // press, with nothing open, finishes the screen.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        Host.settle();
        assertFalse(home._hiddenbackpanel.getVisible());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.settle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuElementsShrinkWhenTheyDoNotAllFit() throws Exception {
        Host.startApp();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Copies one ID 3 row three more times, so card "3" gets six menu elements; the app
            // must start again to read the new rows.
            for (int i = 0; i < 3; i++)
                db.execSQL("INSERT INTO Categories_Menu SELECT * FROM Categories_Menu WHERE ID = 3 LIMIT 1");
        }
        main home = Host.startApp();
        Host.click(card(home, "3"));
        List<View> elements = elements(home);
        assertEquals(6, elements.size());
        // The last element's right edge must fit within the back panel width less 40, plus a 20
        // pixel margin, and the first element must shrink below 170.
        int available = home._hiddenbackpanel.getWidth() - 40;
        assertTrue(elements.get(0).getLayoutParams().width < 170);
        View last = elements.get(5);
        assertTrue(((anywheresoftware.b4a.BALayout.LayoutParams) last.getLayoutParams()).left + last.getLayoutParams().width <= available + 20);
    }

    @Test
    public void eachMenuElementStartsItsScreenWithTheSectionAndTitle() throws Exception {
        main home = Host.startApp();
        // Each row lists the card id, then the class that menu elements 0, 1 and 2 start.
        String[][] expected = {{"1", "alphabets", "alphabets_quiz", "write"}, {"2", "numbers", "numbers_quiz", "write"}, {"3", "viewer", "quiz", "stories"}};
        String[] sections = {"alphabets", "numbers", "animals"};
        for (int c = 0; c < 3; c++) {
            for (int e = 0; e < 3; e++) {
                // Clicking an element hides the pop-up, so the card is clicked again before each
                // element.
                Host.click(card(home, expected[c][0]));
                View element = elements(home).get(e);
                Host.click(element);
                assertEquals("kids.learn.arabic.abc.alphabet." + expected[c][e + 1], started().getComponent().getClassName());
                assertEquals(sections[c], main._selectedsection);
                assertEquals(home._hiddenfrontpaneltitlelabel.getText().toString(), main._selectedtitle);
                assertFalse(home._hiddenbackpanel.getVisible());
            }
        }
    }

    @Test
    public void cardSevenOpensDaysAndMonthsAndCardNineOpensDrawing() throws Exception {
        main home = Host.startApp();
        Host.click(card(home, "7"));
        assertEquals(days_months.class.getName(), started().getComponent().getClassName());
        assertFalse(home._hiddenbackpanel.getVisible());
        // Cards "7" and "9" start their screens directly; card "9" also sets the section to "draw"
        // without showing a menu.
        Host.click(card(home, "9"));
        assertEquals(write.class.getName(), started().getComponent().getClassName());
        assertEquals("draw", main._selectedsection);
        assertEquals("ارسم و لون", main._selectedtitle);
    }

    @Test
    public void musicLoopsWhileTheHomeScreenIsShownAndTheButtonSwitchesIt() throws Exception {
        main home = Host.startApp();
        MediaPlayer player = main._musicplayer.getObject();
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        Host.current.pause();
        // Pausing the screen stops the music and resuming starts it again; Host.settle lets the
        // resume finish before the check.
        assertFalse(player.isPlaying());
        Host.current.resume();
        Host.settle();
        assertTrue(player.isPlaying());
        ImageView button = home._togglemusicbutton.getObject();
        Host.click(button);
        assertFalse(player.isPlaying());
        // The button's icon is compared with music_off.png and music_on.png by one sampled pixel
        // from each.
        int off = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("music_off.png")).getPixel(10, 48);
        assertEquals(off, ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(5, 25));
        Host.click(button);
        assertTrue(player.isPlaying());
        int on = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open("music_on.png")).getPixel(10, 48);
        assertEquals(on, ((BitmapDrawable) button.getDrawable()).getBitmap().getPixel(5, 25));
    }

    @Test
    public void theFourthStartAsksForARatingUntilTheUserRates() throws Exception {
        main home = null;
        // The first three starts raise the counter to 2, 3 and 4 without a prompt; the fourth
        // start shows it.
        for (int start = 1; start <= 3; start++) {
            home = Host.startApp();
            assertFalse(home._hiddenbackpanel.getVisible());
            assertEquals(String.valueOf(start + 1), readCounter());
        }
        home = Host.startApp();
        assertTrue(home._hiddenbackpanel.getVisible());
        String message = anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirAssets(), "rate_us_message.txt");
        assertTrue(dialogText(home).contains(message));
        // "later" stores 1 and closes
        Host.click(Host.withText(home._hiddenfrontinnerpanel.getObject(), "ليس الآن"));
        assertFalse(home._hiddenbackpanel.getVisible());
        // The "later" button resets the counter to "1", so the prompt count starts over.
        assertEquals("1", readCounter());
        // the rate button opens the dialog at once; "rate now" opens the store page and stores 0
        Host.click(home._rateusbutton.getObject());
        assertTrue(home._hiddenbackpanel.getVisible());
        Host.click(Host.withText(home._hiddenfrontinnerpanel.getObject(), "قيم الآن"));
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kids.learn.arabic.abc.alphabet", store.getDataString());
        assertEquals("0", readCounter());
        for (int start = 0; start < 5; start++)
            assertFalse(Host.startApp()._hiddenbackpanel.getVisible());
    }

    @Test
    public void shareOffersTheStoreLinkAndItsNegativeButtonCancels() throws Exception {
        main home = Host.startApp();
        Host.click(home._shareappbutton.getObject());
        assertTrue(dialogText(home).contains(anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirAssets(), "share_app_message.txt")));
        // The negative button only closes the dialog; assertNull proves that no activity was
        // started.
        Host.click(Host.withText(home._hiddenfrontinnerpanel.getObject(), "ليس الآن"));
        assertFalse(home._hiddenbackpanel.getVisible());
        assertNull(started());

        Host.click(home._shareappbutton.getObject());
        Host.click(Host.withText(home._hiddenfrontinnerpanel.getObject(), "شاركه الآن"));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing starts a chooser whose EXTRA_INTENT is a plain-text ACTION_SEND carrying the
        // store link.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=kids.learn.arabic.abc.alphabet"));
        assertFalse(home._hiddenbackpanel.getVisible());
    }

    @Test
    public void attributionsShowTheirTextWithoutButtonsAndWiderLineSpacing() throws Exception {
        main home = Host.startApp();
        Host.click(home._showattributionsbutton.getObject());
        assertTrue(home._hiddenbackpanel.getVisible());
        // The attributions dialog holds only its text view, with no buttons, and that view's line
        // spacing multiplier is 1.8.
        assertEquals(1, home._hiddenfrontinnerpanel.getNumberOfViews());
        TextView text = (TextView) home._hiddenfrontinnerpanel.getObject().getChildAt(0);
        assertEquals(anywheresoftware.b4a.objects.streams.File.ReadString(anywheresoftware.b4a.objects.streams.File.getDirAssets(), "attributions_message.txt"), text.getText().toString());
        assertEquals(1.8f, text.getLineSpacingMultiplier(), 0.001f);
    }

    @Test
    public void privacyOpensThePolicyPageAndCloseFinishes() throws Exception {
        main home = Host.startApp();
        Host.click(home._openprivacypolicybutton.getObject());
        // The privacy button starts an ACTION_VIEW intent for the policy page, and the close
        // button finishes the home screen.
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://privacy-policy.example/ABC_for_kids-Privacy_policy.html", page.getDataString());
        Host.click(home._closeappbutton.getObject());
        assertTrue(home.isFinishing());
    }
}
