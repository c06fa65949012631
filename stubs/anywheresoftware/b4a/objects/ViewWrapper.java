// Stand-in for the Basic4Android runtime's ViewWrapper: the base of every view object. A view's
// frame lives in its BALayout.LayoutParams, so getters read at once what setters and AddView wrote.
// Animated setters run Android animators where the app only shows the change, else set the end state.
package anywheresoftware.b4a.objects;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Creates the view of an Initialize call. */
    protected T createView(Context context) {
        throw new UnsupportedOperationException();
    }

    public void Initialize(BA ba, String eventName) {
        setObject(createView(ba.context));
        hookEvents(ba, getObject(), eventName.toLowerCase(BA.cul));
    }

    /** Raises eventName_click and eventName_touch (action, x, y) when the activity has such subs. */
    public static void hookEvents(BA ba, View view, String eventName) {
        if (eventName.length() > 0 && ba.subExists(eventName + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, eventName + "_click"));
        if (eventName.length() > 0 && ba.subExists(eventName + "_touch"))
            view.setOnTouchListener((v, e) -> {
                if (e.getActionMasked() <= MotionEvent.ACTION_MOVE)
                    ba.raiseEvent(v, eventName + "_touch", e.getActionMasked(), e.getX(), e.getY());
                return true;
            });
    }

    private BALayout.LayoutParams frame() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? (BALayout.LayoutParams) lp : null;
    }

    public int getLeft() {
        return frame() != null ? frame().left : getObject().getLeft();
    }

    public int getTop() {
        return frame() != null ? frame().top : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void SetLayout(int left, int top, int width, int height) {
        getObject().setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // duration is ignored and the frame is set at once, unlike B4A, which moves and resizes
        // the view over duration milliseconds.
        SetLayout(left, top, width, height);
    }

    public void setLeft(int left) {
        SetLayout(left, getTop(), getWidth(), getHeight());
    }

    public void setTop(int top) {
        SetLayout(getLeft(), top, getWidth(), getHeight());
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void SetVisibleAnimated(int duration, boolean visible) {
        // duration is ignored and visibility changes at once, unlike B4A, which fades the view in
        // or out.
        setVisible(visible);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void SetColorAnimated(int duration, int fromColor, int toColor) {
        ObjectAnimator.ofArgb(getObject(), "backgroundColor", fromColor, toColor).setDuration(duration).start();
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public void Invalidate() {
        getObject().invalidate();
    }

    public void RemoveView() {
        ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
}
