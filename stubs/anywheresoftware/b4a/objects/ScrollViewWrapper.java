// Stand-in for the Basic4Android ScrollView: a vertical scroll view around one inner panel whose
// height sets how far it scrolls.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * With no createView here, Initialize throws, unlike B4A's ScrollView.
 */
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper panel = new PanelWrapper();
        panel.setObject((ViewGroup) getObject().getChildAt(0));
        return panel;
    }
}
