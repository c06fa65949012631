/*
 * Checks the first start: the database copy, one home card for each panel, each card's icon,
 * wobble and glowing title, and that a second start keeps the copy already on disk. Host.startApp
 * resets statics but leaves files, so the second start sees the edited database.
 */
package kids.learn.arabic.abc.alphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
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
public class StartTest {
    static List<String> cardIds(main home) {
        List<String> ids = new ArrayList<>();
        ViewGroup cards = (ViewGroup) home._mainhorizontalscrollview.getObject().getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++)
            ids.add(((String[]) cards.getChildAt(i).getTag())[0]);
        return ids;
    }

    @Test
    public void theStartCopiesTheDatabaseOnceAndShowsOneCardPerHomePanel() throws Exception {
        main home = Host.startApp();
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "abc.db");
        assertTrue(copy.exists());
        assertEquals(List.of("1", "2", "3", "7", "9"), cardIds(home));
        assertEquals(List.of("الحروف", "الأرقام", "الحيوانات", "الأيام والشهور", "ارسم ولون"), Host.texts(home._mainhorizontalscrollview.getObject()));
        // each card shows its <ID>.png
        ViewGroup cards = (ViewGroup) home._mainhorizontalscrollview.getObject().getChildAt(0);
        for (int i = 0; i < cards.getChildCount(); i++) {
            ImageView icon = (ImageView) Host.all(cards.getChildAt(i)).stream().filter(v -> v instanceof ImageView).findFirst().get();
            Bitmap shown = ((BitmapDrawable) icon.getDrawable()).getBitmap();
            // The asset's pixel at (32, 32) is compared with the centre pixel of the shown bitmap.
            Bitmap asset = BitmapFactory.decodeStream(RuntimeEnvironment.getApplication().getAssets().open(cardIds(home).get(i) + ".png"));
            assertEquals(asset.getPixel(32, 32), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
            // the picture wobbles and the title has a white glow
            assertTrue(icon.getAnimation() instanceof RotateAnimation);
            TextView title = (TextView) Host.all(cards.getChildAt(i)).stream().filter(v -> v instanceof TextView).findFirst().get();
            assertEquals(5f, title.getShadowRadius(), 0.01f);
            assertEquals(Color.WHITE, title.getShadowColor());
        }
        // a second start on the same app data keeps the copy that is there
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(copy.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            // Only the copy in the files folder is changed, so the new title appears only if the
            // app reads that copy rather than copying the asset again.
            db.execSQL("UPDATE Home_Panels SET Title = 'changed' WHERE ID = 1");
        }
        home = Host.startApp();
        assertEquals("changed", Host.texts(home._mainhorizontalscrollview.getObject()).get(0));
    }
}
