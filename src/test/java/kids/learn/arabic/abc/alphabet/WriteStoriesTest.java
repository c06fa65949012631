/*
 * Checks the drawing screen and the story screen. Strokes are sent as raw touch events, and the
 * result is read from the pixels of the panel's background bitmap. The same screen serves free
 * drawing from card 9 and tracing of letters or numerals from a menu. The story test compares the
 * label with the asset text and checks that the scroll content is sized to the text.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.objects.streams.File;

@RunWith(RobolectricTestRunner.class)
public class WriteStoriesTest {
    static write draw() throws Exception {
        // Card 9 starts the drawing screen directly, with no menu.
        main home = Host.startApp();
        Host.click(HomeTest.card(home, "9"));
        return (write) Host.openStarted();
    }

    static Bitmap drawing(write w) {
        return ((BitmapDrawable) w._drawingpanel.getObject().getBackground()).getBitmap();
    }

    static void stroke(write w, float x1, float y, float x2) {
        View panel = w._drawingpanel.getObject();
        // Down, two moves and up along one horizontal line at height y from x1 to x2, 10 ms apart;
        // settle then runs what the touches posted.
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x2, y, 0));
        panel.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x2, y, 0));
        Host.settle();
    }

    static List<TextView> swatches(write w) {
        // Swatches are the only views tagged with an Integer, the colour they choose.
        return Host.all(w.getWindow().getDecorView()).stream().filter(v -> v.getTag() instanceof Integer)
                .map(v -> (TextView) v).collect(Collectors.toList());
    }

    @Test
    public void aStrokeDrawsInThePenColourThatASwatchChooses() throws Exception {
        write w = draw();
        assertEquals("ارسم و لون", w._titlelabel.getText().toString());
        assertEquals("", w._tracelabel.getText().toString());
        assertFalse(w._nextbutton.getVisible());
        assertFalse(w._previousbutton.getVisible());
        // A pixel value of 0 means nothing has been drawn there yet.
        assertEquals(0, drawing(w).getPixel(150, 100));
        stroke(w, 50, 100, 250);
        assertEquals(Color.BLACK, drawing(w).getPixel(150, 100));
        // The stroke at y = 100 leaves y = 200 untouched.
        assertEquals(0, drawing(w).getPixel(150, 200));

        List<TextView> swatches = swatches(w);
        assertEquals(5, swatches.size());
        TextView red = swatches.stream().filter(s -> (Integer) s.getTag() == Color.RED).findFirst().get();
        Host.click(red);
        stroke(w, 50, 200, 250);
        assertEquals(Color.RED, drawing(w).getPixel(150, 200));
        // Changing colour leaves the earlier black stroke as it was.
        assertEquals(Color.BLACK, drawing(w).getPixel(150, 100));
    }

    @Test
    public void writeModeTracesEachLetterAndNextAndPreviousStopAtTheEnds() throws Exception {
        write w = (write) Host.openFromMenu("1", 2);
        assertEquals("الحروف", w._titlelabel.getText().toString());
        assertEquals("ا", w._tracelabel.getText().toString());
        assertTrue(w._nextbutton.getVisible());
        // Previous on the first letter stays there.
        Host.click(w._previousbutton.getObject());
        assertEquals("ا", w._tracelabel.getText().toString());
        stroke(w, 50, 100, 250);
        Host.click(w._nextbutton.getObject());
        assertEquals("ب", w._tracelabel.getText().toString());
        // Moving to the next letter clears the drawing.
        assertEquals(0, drawing(w).getPixel(150, 100));
        // Thirty taps are more than the letters left, so tracing stops on the last letter, and
        // previous then goes back one.
        for (int i = 0; i < 30; i++)
            Host.click(w._nextbutton.getObject());
        assertEquals("ي", w._tracelabel.getText().toString());
        Host.click(w._previousbutton.getObject());
        assertEquals("و", w._tracelabel.getText().toString());
    }

    @Test
    public void writeModeOfNumbersTracesTheNumerals() throws Exception {
        write w = (write) Host.openFromMenu("2", 2);
        assertEquals("0", w._tracelabel.getText().toString());
        // Twelve taps go past the last numeral, and tracing stays at 10.
        for (int i = 0; i < 12; i++)
            Host.click(w._nextbutton.getObject());
        assertEquals("10", w._tracelabel.getText().toString());
    }

    @Test
    public void theStoryShowsItsTitleAndTextInAScrollingLabel() throws Exception {
        stories s = (stories) Host.openFromMenu("3", 2);
        assertEquals("الحيوانات", s._titlelabel.getText().toString());
        ScrollView scroll = s._storyscrollview.getObject();
        TextView story = (TextView) s._storyscrollview.getPanel().getObject().getChildAt(0);
        assertEquals(File.ReadString(File.getDirAssets(), "animals.txt"), story.getText().toString());
        int measured = new anywheresoftware.b4a.objects.StringUtils().MeasureMultilineTextHeight(story, story.getText());
        // The label is as tall as its text, but never shorter than the scroll view, so a short
        // story still fills it; the inner panel takes the same height.
        assertEquals(Math.max(scroll.getLayoutParams().height, measured), story.getLayoutParams().height);
        assertEquals(story.getLayoutParams().height, s._storyscrollview.getPanel().getHeight());
    }
}
