/*
 * Robolectric tests for the letter quiz screen in its two modes: a grid of 28 letter cards, and a
 * mode with four picture cards. The asked letter is read from the question label's tag, a 1-based
 * index into NAMES and PICTURES. letterCard finds a right or wrong card by comparing card tags
 * with that index, and pictureCard does the same by comparing centre pixels with the asked
 * picture's asset. Each test opens the quiz from the home menu, answers by clicking, and checks
 * the message panel, the remaining cards and the next question.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

@RunWith(RobolectricTestRunner.class)
public class AlphabetsQuizTest {
    /**
     * Indexed by the asked letter minus one, so a question for letter 1 must contain NAMES[0].
     */
    static final String[] NAMES = {"ألف", "باء", "تاء", "ثاء", "جيم", "حاء", "خاء", "دال", "ذال", "راء", "زاي", "سين", "شين", "صاد",
            "ضاد", "طاء", "ظاء", "عين", "غين", "فاء", "قاف", "كاف", "لام", "ميم", "نون", "هاء", "واو", "ياء"};
    /**
     * Uses the same index as NAMES: the asked letter's entry plus ".png" is the asset of the right
     * picture card, so letter 2 expects "duck.png".
     */
    static final String[] PICTURES = {"rabbit", "duck", "apple", "fox", "camel", "horse", "sheep", "bear", "corn", "pomegranate", "giraffe",
            "fish", "sun", "falcon", "frog", "plane", "envelope", "grapes", "deer", "elephant", "monkey", "dog", "lemon", "banana", "bee",
            "hoopoe", "rose", "hand"};

    /**
     * Card "1", element 1 is the entry that HomeTest's expected table maps to alphabets_quiz, so
     * the cast holds only if that menu row still starts the quiz.
     */
    static alphabets_quiz open() throws Exception {
        return (alphabets_quiz) Host.openFromMenu("1", 1);
    }

    /**
     * The tag holds the asked letter as an Integer, for example 3, which means NAMES[2] and the
     * sound "letters_list_3". Unboxing fails with a NullPointerException if no tag is set.
     */
    static int asked(alphabets_quiz q) {
        return (Integer) q._questionlabel.getTag();
    }

    /**
     * With right true this returns the first child whose tag equals the asked Integer, and with
     * false the first whose tag differs. It throws when no such child exists, for example when a
     * wrong card is wanted but only one card remains.
     */
    static View letterCard(alphabets_quiz q, boolean right) {
        ViewGroup panel = q._fragmentpanel.getObject();
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i).getTag().equals(asked(q)) == right)
                return panel.getChildAt(i);
        throw new AssertionError();
    }

    /** The picture cards below a quiz panel. */
    static List<ImageView> pictureCards(View panel) {
        // Collects the ImageViews in the order Host.all yields them, so the cards keep their
        // on-screen child order.
        List<ImageView> cards = new ArrayList<>();
        for (View v : Host.all(panel))
            if (v instanceof ImageView)
                cards.add((ImageView) v);
        return cards;
    }

    /**
     * A card is the right one when its bitmap's centre pixel equals the asked picture asset's
     * sampled pixel. If the asked letter is 1, rabbit.png's sample picks the right card, and any
     * card with a different colour counts as wrong.
     */
    static ImageView pictureCard(alphabets_quiz q, boolean right) throws Exception {
        int expected = AlphabetsTest.assetCentre(PICTURES[asked(q) - 1] + ".png");
        for (ImageView card : pictureCards(q._fragmentpanel.getObject()))
            if ((AlphabetsTest.centre(card) == expected) == right)
                return card;
        throw new AssertionError();
    }

    /** The quiz's message panel shows this picture and plays this sound. */
    static void assertPanel(PanelWrapper back, ImageViewWrapper image, MediaPlayerWrapper player, String picture, String sound) throws Exception {
        // Checks three things: the dark back panel is shown, the panel image matches the asset by
        // sampled pixel, and Host reports the player on that sound.
        assertTrue(back.getVisible());
        assertEquals(AlphabetsTest.assetCentre(picture), AlphabetsTest.centre(image.getObject()));
        assertTrue(Host.plays(player, sound));
    }

    static void assertPanel(alphabets_quiz q, String picture, String sound) throws Exception {
        // _player is a static field, so it is shared by every quiz instance, including a replay
        // started by "play again".
        assertPanel(q._hiddenbackpanel, q._hiddenfrontpanelimageview, alphabets_quiz._player, picture, sound);
    }

    @Test
    public void theLetterQuizAsksForALetterAndRemovesItWhenFound() throws Exception {
        alphabets_quiz q = open();
        // The letter mode starts with all 28 letters as cards in the fragment panel.
        assertEquals(28, q._fragmentpanel.getNumberOfViews());
        int first = asked(q);
        CharSequence question = q._questionlabel.getText();
        assertTrue(question.toString().contains(NAMES[first - 1]));
        assertTrue(question.toString().endsWith("\uf028"));
        // Takes the spans on the last character only, so the check applies to the trailing glyph
        // and not to the letter name.
        TypefaceSpan glyph = ((Spanned) question).getSpans(question.length() - 1, question.length(), TypefaceSpan.class)[0];
        assertEquals(TypefaceWrapper.getFONTAWESOME(), glyph.getTypeface());
        assertTrue(Host.plays(alphabets_quiz._player, "letters_list_" + first));
        // Stopping the sound first proves that the click on the question label starts it again,
        // rather than the sound simply still playing.
        alphabets_quiz._player.Stop();
        Host.click(q._questionlabel.getObject());
        assertTrue(alphabets_quiz._player.getObject().isPlaying());

        // A wrong answer must leave both the card count and the asked letter unchanged once the
        // panel button closes the message.
        Host.click(letterCard(q, false));
        assertPanel(q, "Try again.png", "Try again.mp3");
        assertEquals("أعد المحاولة", q._hiddenfrontpanelbutton.getText().toString());
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        assertEquals(28, q._fragmentpanel.getNumberOfViews());
        assertEquals(first, asked(q));

        Host.click(letterCard(q, true));
        assertPanel(q, "Correct.png", "Correct.mp3");
        // A right answer removes the found card at once, taking the count from 28 to 27 while the
        // message is still showing.
        assertEquals(27, q._fragmentpanel.getNumberOfViews());
        assertEquals("السؤال التالي", q._hiddenfrontpanelbutton.getText().toString());
        // the dark panel acts as the button: the next question is about a remaining letter
        Host.click(q._hiddenbackpanel.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        // Collects the tags of the 27 cards left, so the next question can be shown to be about a
        // letter still on the board and never the removed one.
        Set<Object> remaining = new HashSet<>();
        for (int i = 0; i < 27; i++)
            remaining.add(q._fragmentpanel.getObject().getChildAt(i).getTag());
        assertTrue(remaining.contains(asked(q)));
        assertTrue(Host.plays(alphabets_quiz._player, "letters_list_" + asked(q)));
    }

    @Test
    public void theLastLetterEndsTheQuizWithPlayAgainAndExit() throws Exception {
        alphabets_quiz q = open();
        // Each right answer removes one card and the panel button moves on, so 27 rounds leave
        // exactly one card.
        for (int i = 0; i < 27; i++) {
            Host.click(letterCard(q, true));
            Host.click(q._hiddenfrontpanelbutton.getObject());
        }
        assertEquals(1, q._fragmentpanel.getNumberOfViews());
        Host.click(letterCard(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
        assertEquals("إلعب ثانية", q._hiddenfrontpanelbutton.getText().toString());
        assertTrue(Host.texts(q._hiddenfrontpanel.getObject()).contains("خروج"));
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertTrue(q.isFinishing());
        // started() removes the recorded intent, so the later null check in the replay sees only
        // what the exit button starts.
        Intent again = HomeTest.started();
        assertEquals(alphabets_quiz.class.getName(), again.getComponent().getClassName());
        // The replay is a fresh activity and must rebuild all 28 cards, not keep the emptied
        // board.
        alphabets_quiz replay = (alphabets_quiz) Host.open(again);
        assertEquals(28, replay._fragmentpanel.getNumberOfViews());

        for (int i = 0; i < 27; i++) {
            Host.click(letterCard(replay, true));
            Host.click(replay._hiddenfrontpanelbutton.getObject());
        }
        Host.click(letterCard(replay, true));
        // Exit must finish the screen without starting any activity, unlike "play again".
        Host.click(Host.withText(replay._hiddenfrontpanel.getObject(), "خروج"));
        assertTrue(replay.isFinishing());
        assertEquals(null, HomeTest.started());
    }

    @Test
    public void thePictureQuizAsksEachLetterOnceThenCongratulates() throws Exception {
        alphabets_quiz q = open();
        // The flashcards label switches the quiz to picture mode, showing four picture cards.
        Host.click(q._flashcardslabel.getObject());
        assertEquals(4, pictureCards(q._fragmentpanel.getObject()).size());
        Set<Integer> askedLetters = new HashSet<>();
        askedLetters.add(asked(q));
        assertTrue(q._questionlabel.getText().toString().contains(NAMES[asked(q) - 1]));
        assertTrue(Host.plays(alphabets_quiz._player, "letters_list_" + asked(q)));
        Set<Integer> distinct = new HashSet<>();
        for (ImageView card : pictureCards(q._fragmentpanel.getObject()))
            distinct.add(AlphabetsTest.centre(card));
        // The four cards must differ by centre pixel, otherwise pictureCard could not tell the
        // right one from the others.
        assertEquals(4, distinct.size());

        Host.click(pictureCard(q, false));
        assertPanel(q, "Try again.png", "Try again.mp3");
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        // Set.add returns false for a repeat, so 27 successful adds plus the first letter prove
        // that 28 distinct letters were asked.
        for (int i = 0; i < 27; i++) {
            Host.click(pictureCard(q, true));
            assertPanel(q, "Correct.png", "Correct.mp3");
            Host.click(q._hiddenfrontpanelbutton.getObject());
            assertTrue(askedLetters.add(asked(q)));
        }
        // The 28th right answer has no letter left to ask, so it must congratulate instead of
        // moving to a new question.
        Host.click(pictureCard(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
        assertEquals(28, askedLetters.size());
    }

    @Test
    public void goingBackToTheLetterTabClearsTheLettersAlreadyAsked() throws Exception {
        alphabets_quiz q = open();
        Host.click(q._flashcardslabel.getObject());
        // After these rounds all 28 letters have been asked in picture mode and only the last
        // remains unanswered.
        for (int i = 0; i < 27; i++) {
            Host.click(pictureCard(q, true));
            Host.click(q._hiddenfrontpanelbutton.getObject());
        }
        // The letter tab rebuilds the full grid of 28 cards.
        Host.click(q._letterslabel.getObject());
        assertEquals(28, q._fragmentpanel.getNumberOfViews());
        Host.click(q._flashcardslabel.getObject());
        // a correct answer now asks again instead of congratulating
        Host.click(pictureCard(q, true));
        assertPanel(q, "Correct.png", "Correct.mp3");
        // A non-null tag shows that a new letter was chosen, which only happens if the set of
        // letters already asked was cleared.
        assertNotEquals(null, q._questionlabel.getTag());
    }
}
