// Stand-in for the Basic4Android HorizontalScrollView: a scroll view around one inner panel whose
// width sets how far it scrolls.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * With no createView here, Initialize throws, unlike B4A's HorizontalScrollView.
 */
public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper panel = new PanelWrapper();
        panel.setObject((ViewGroup) getObject().getChildAt(0));
        return panel;
    }
}
