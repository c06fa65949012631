// Stand-in for the Basic4Android B4XView: any view, with a rotation animation.
package anywheresoftware.b4a.objects;

import android.view.View;

public class B4XViewWrapper extends ViewWrapper<View> {
    public void SetRotationAnimated(int duration, float degrees) {
        getObject().animate().rotation(degrees).setDuration(duration).start();
    }
}
