/*
 * Checks the animal section: the viewer steps through five items with ends that do not wrap, and
 * the quiz asks each item once from four pictures. It then offers replay and exit, and leaves at
 * once when no section is chosen. The asked item is found from the sound name on the question
 * label.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewerQuizTest {
    /**
     * Pairs of Arabic label and asset base name, in the order the viewer shows them; the base name
     * gives both <name>.png and animal_<name>.mp3.
     */
    static final String[][] ANIMALS = {{"قطة", "cat"}, {"كلب", "dog"}, {"أسد", "lion"}, {"فيل", "elephant"}, {"حصان", "horse"}};

    static void assertShows(viewer v, int item) throws Exception {
        assertEquals(ANIMALS[item][0], v._label.getText().toString());
        assertEquals(AlphabetsTest.assetCentre(ANIMALS[item][1] + ".png"), AlphabetsTest.centre(v._imageview.getObject()));
        assertTrue(Host.plays(viewer._player, "animal_" + ANIMALS[item][1] + ".mp3"));
    }

    @Test
    public void theViewerShowsTheSectionsItemsOneByOneBetweenTheEnds() throws Exception {
        viewer v = (viewer) Host.openFromMenu("3", 0);
        assertShows(v, 0);
        assertTrue(viewer._player.getObject().isPlaying());
        // Previous on the first item stays there, and next on the last one stays there too.
        Host.click(v._previousbutton.getObject());
        assertShows(v, 0);
        for (int i = 1; i < 5; i++) {
            Host.click(v._nextbutton.getObject());
            assertShows(v, i);
        }
        Host.click(v._nextbutton.getObject());
        assertShows(v, 4);
        Host.click(v._previousbutton.getObject());
        assertShows(v, 3);
        viewer._player.Stop();
        // With the sound stopped, the play button replays the shown item without moving.
        Host.click(v._playbutton.getObject());
        assertTrue(viewer._player.getObject().isPlaying());
        assertShows(v, 3);
    }

    static int asked(quiz q) {
        String sound = (String) q._questionlabel.getTag();
        // Maps the sound name back to its index in ANIMALS; an unknown sound fails with that name.
        for (int i = 0; i < ANIMALS.length; i++)
            if (sound.equals("animal_" + ANIMALS[i][1] + ".mp3"))
                return i;
        throw new AssertionError(sound);
    }

    static ImageView card(quiz q, boolean right) throws Exception {
        int expected = AlphabetsTest.assetCentre(ANIMALS[asked(q)][1] + ".png");
        // Chooses by centre pixel: the picture that matches the asked item when right is set,
        // otherwise the first that does not.
        for (ImageView card : AlphabetsQuizTest.pictureCards(q._mainpanel.getObject()))
            if ((AlphabetsTest.centre(card) == expected) == right)
                return card;
        throw new AssertionError();
    }

    static void assertPanel(quiz q, String picture, String sound) throws Exception {
        AlphabetsQuizTest.assertPanel(q._hiddenbackpanel, q._hiddenfrontpanelimageview, quiz._player, picture, sound);
    }

    @Test
    public void theQuizAsksEachItemOnceThenOffersPlayAgainAndExit() throws Exception {
        quiz q = (quiz) Host.openFromMenu("3", 1);
        assertEquals("الحيوانات", q._titlelabel.getText().toString());
        assertEquals(4, AlphabetsQuizTest.pictureCards(q._mainpanel.getObject()).size());
        Set<Integer> pictures = new HashSet<>();
        for (ImageView card : AlphabetsQuizTest.pictureCards(q._mainpanel.getObject()))
            pictures.add(AlphabetsTest.centre(card));
        // Four different centres mean four different pictures.
        assertEquals(4, pictures.size());
        Set<Integer> askedItems = new HashSet<>();
        askedItems.add(asked(q));
        assertTrue(q._questionlabel.getText().toString().startsWith(ANIMALS[asked(q)][0]));
        assertTrue(q._questionlabel.getText().toString().endsWith("\uf028"));
        assertTrue(Host.plays(quiz._player, "animal_" + ANIMALS[asked(q)][1] + ".mp3"));
        quiz._player.Stop();
        Host.click(q._questionlabel.getObject());
        assertTrue(quiz._player.getObject().isPlaying());

        Host.click(card(q, false));
        assertPanel(q, "Try again.png", "Try again.mp3");
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertFalse(q._hiddenbackpanel.getVisible());
        // The first item plus four more covers all five; add returns false on a repeat, so none is
        // asked twice. The fifth right answer brings the congratulations.
        for (int i = 0; i < 4; i++) {
            Host.click(card(q, true));
            assertPanel(q, "Correct.png", "Correct.mp3");
            assertEquals("السؤال التالي", q._hiddenfrontpanelbutton.getText().toString());
            Host.click(q._hiddenbackpanel.getObject());
            assertTrue(askedItems.add(asked(q)));
        }
        Host.click(card(q, true));
        assertPanel(q, "Congrats.png", "Congrats.mp3");
        assertTrue(Host.texts(q._hiddenfrontpanel.getObject()).contains("خروج"));
        // Finishing the quiz starts it again; the replay shows a new question and no exit label.
        Host.click(q._hiddenfrontpanelbutton.getObject());
        assertTrue(q.isFinishing());
        Intent again = HomeTest.started();
        assertEquals(quiz.class.getName(), again.getComponent().getClassName());
        quiz replay = (quiz) Host.open(again);
        assertEquals(4, AlphabetsQuizTest.pictureCards(replay._mainpanel.getObject()).size());
        assertEquals(null, Host.withText(replay._hiddenfrontpanel.getObject(), "خروج"));
    }

    @Test
    public void withoutASectionTheQuizGoesBackToTheHomeScreenAtOnce() throws Exception {
        Host.startApp();
        // Set after the start, so the empty section is what the quiz reads when it opens.
        main._selectedsection = "";
        quiz q = (quiz) Host.open(new Intent(RuntimeEnvironment.getApplication(), quiz.class));
        assertTrue(q.isFinishing());
        assertEquals(main.class.getName(), HomeTest.started().getComponent().getClassName());
        // The quiz finishes before it builds its main panel.
        assertFalse(q._mainpanel.IsInitialized());
    }
}
