// Stand-in for the Basic4Android ImageView: an Android ImageView showing a bitmap.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context context) {
        return new ImageView(context);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    /** CENTER keeps the bitmap's size and centres it; any other gravity fits it in the view. */
    public void setGravity(int gravity) {
        // FILL keeps the aspect ratio here (FIT_CENTER), unlike B4A, where FILL stretches the
        // bitmap.
        getObject().setScaleType(gravity == android.view.Gravity.CENTER ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
    }
}
