/*
 * Checks the number quiz opened from the numbers card. In the text mode each right answer removes
 * a numeral card. In the picture mode each number is asked once from four pictures. Both modes end
 * with a panel that replays or exits. The asked number is read back from the sound name stored on
 * the question label.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumbersQuizTest {
    static numbers_quiz open() throws Exception {
        // Element 1 of card 2's menu.
        return (numbers_quiz) Host.openFromMenu("2", 1);
    }

    static int asked(numbers_quiz q) {
        // The tag holds a sound name such as number_7.mp3, which gives 7.
        return Integer.parseInt(((String) q._questionlabel.getTag()).replace("number_", "").replace(".mp3", ""));
    }

    /**
     * With right set, returns the card that shows the asked number; otherwise the first card that
     * does not. Every child is taken to be a TextView.
     */
    static View numberCard(numbers_quiz q, boolean right) {
        ViewGroup panel = q._fragmentpanel.getObject();
        for (int i = 0; i < panel.getChildCount(); i++)
            if (((TextView) panel.getChildAt(i)).getText().toString().equals(String.valueOf(asked(q))) == right)
                return panel.getChildAt(i);
        throw new AssertionError();
    }

    static ImageView pictureCard(numbers_quiz q, boolean right) throws Exception {
        // Pictures are told apart by their centre pixel; the right one matches the centre of
        // number_<n>.png.
        int expected = AlphabetsTest.assetCentre("number_" + asked(q) + ".png");
        for (ImageView card : AlphabetsQuizTest.pictureCards(q._fragmentpanel.getObject()))
            if ((AlphabetsTest.centre(card) == expected) == right)
                return card;
        throw new AssertionError();
    }

    static void assertPanel(numbers_quiz q, String picture, String sound) throws Exception {
        AlphabetsQuizTest.assertPanel(q._hiddenbackpanel, q._hiddenfrontpanelimageview, numbers_quiz._mediaplayer, picture, sound);
    }

    @Test
    public void theNumberQuizAsksForANumberUntilTheLastOneThenOffersPlayAgainAndExit() throws Exception {
        numbers_quiz q = open();
        // One card for each number from 0 to 10.
        assertEquals(11, q._fragmentpanel.getNumberOfViews());
        int first = asked(q);
        assertTrue(q._questionlabel.getText().toString().contains(NumbersTest.NAMES[first]));
        assertTrue(Host.plays(numbers_quiz._mediaplayer, "number_" + first + ".mp3"));
        // Stopping first shows that the replay comes from tapping the label.
        numbers_quiz._mediaplayer.Stop();
        Host.click(q._questionlabel.getObject());
        assertTrue(numbers_quiz._mediaplayer.getObject().isPlaying());

        Host.click(numberCard(q, false));
        assertPanel(q, "Try again.png", "Try again.mp3");
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        assertEquals(11, q._fragmentpanel.getNumberOfViews());
        // Each right answer removes its card, so after the wrong tap 11 cards go down to 10, then
        // step by step to 1; the answer on the last card brings the congratulations.
        for (int left = 10; left >= 1; left--) {
            Host.click(numberCard(q, true));
            assertPanel(q, "Correct.png", "Correct.mp3");
            assertEquals(left, q._fragmentpanel.getNumberOfViews());
            assertEquals("السؤال التالي", q._hiddenfrontpanelbutton.getText().toString());
            Host.click(q._hiddenfrontpanelbutton.getObject());
        }
        Host.click(numberCard(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
        assertTrue(Host.texts(q._hiddenfrontpanel.getObject()).contains("خروج"));
        // The same button now finishes the quiz and starts it again, which open then shows with
        // all 11 cards.
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertTrue(q.isFinishing());
        Intent again = HomeTest.started();
        assertEquals(numbers_quiz.class.getName(), again.getComponent().getClassName());
        numbers_quiz replay = (numbers_quiz) Host.open(again);
        assertEquals(11, replay._fragmentpanel.getNumberOfViews());
    }

    @Test
    public void withTenNumbersTheGridFitsAndAsksEachRemainingNumber() throws Exception {
        NumbersTest.tenNumbers();
        numbers_quiz q = open();
        // With row 0 deleted there are 10 cards, so 9 right answers leave the last card, which
        // ends the quiz.
        assertEquals(10, q._fragmentpanel.getNumberOfViews());
        NumbersTest.assertInside(q._fragmentpanel.getObject());
        for (int left = 9; left >= 1; left--) {
            Host.click(numberCard(q, true));
            assertPanel(q, "Correct.png", "Correct.mp3");
            Host.click(q._hiddenfrontpanelbutton.getObject());
        }
        Host.click(numberCard(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
    }

    @Test
    public void thePictureQuizAsksEachNumberOnceThenCongratulates() throws Exception {
        numbers_quiz q = open();
        Host.click(q._flashcardslabel.getObject());
        // The picture mode offers four pictures for each question.
        assertEquals(4, AlphabetsQuizTest.pictureCards(q._fragmentpanel.getObject()).size());
        Set<Integer> askedNumbers = new HashSet<>();
        askedNumbers.add(asked(q));
        Host.click(pictureCard(q, false));
        assertPanel(q, "Try again.png", "Try again.mp3");
        // A tap on the back panel also closes the message.
        Host.click(q._hiddenbackpanel.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        for (int i = 0; i < 10; i++) {
            Host.click(pictureCard(q, true));
            assertPanel(q, "Correct.png", "Correct.mp3");
            Host.click(q._hiddenfrontpanelbutton.getObject());
            // add returns false for a number asked before, so each of the 11 numbers comes up only
            // once.
            assertTrue(askedNumbers.add(asked(q)));
            assertTrue(Host.plays(numbers_quiz._mediaplayer, "number_" + asked(q) + ".mp3"));
        }
        Host.click(pictureCard(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
        assertEquals(11, askedNumbers.size());
        Host.click(Host.withText(q._hiddenfrontpanel.getObject(), "خروج"));
        assertTrue(q.isFinishing());
    }
}
