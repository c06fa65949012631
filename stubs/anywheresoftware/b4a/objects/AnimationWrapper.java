// Stand-in for the Basic4Android Animation object: Android's view animations.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import anywheresoftware.b4a.BA;

public class AnimationWrapper {
    public final int REPEAT_REVERSE = Animation.REVERSE;
    private Animation animation;

    /**
     * eventName is ignored, so no AnimationEnd event is raised, unlike B4A's Animation, which
     * raises it when the animation ends.
     */
    public void InitializeRotateCenter(BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    }

    public void setDuration(long duration) {
        animation.setDuration(duration);
    }

    public void setRepeatCount(int count) {
        animation.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animation.setRepeatMode(mode);
    }

    public void Start(View view) {
        view.startAnimation(animation);
    }
}
