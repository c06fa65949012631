/*
 * Scales all views, then sizes the months and days labels to half the fragment panel plus 2*scale
 * each, pinned near its left and right edges. The play and pause buttons are placed 15*scale on
 * either side of the screen's horizontal centre.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_days_and_months_layout{

public static void LS_general(anywheresoftware.b4a.BA _ba, 
        android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues lv, 
        java.util.Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int measuredWidth, int measuredHeight,float scale) throws Exception {
      anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("monthslabel").vw.setWidth((int)((views.get("fragmentpanel").vw.getWidth() / 2d) + (2d * scale)));
 views.get("dayslabel").vw.setWidth(views.get("monthslabel").vw.getWidth());
 views.get("monthslabel").vw.setLeft(views.get("fragmentpanel").vw.getLeft());
 // The left edge is computed from the width copied just above, so the days label ends 2*scale
 // short of the panel's right edge.
 views.get("dayslabel").vw.setLeft((int)((views.get("fragmentpanel").vw.getLeft() + views.get("fragmentpanel").vw.getWidth()) - (2d * scale) - views.get("dayslabel").vw.getWidth()));
 views.get("playbutton").vw.setLeft((int)(measuredWidth * 0.5d - 15d * scale - views.get("playbutton").vw.getWidth()));
 views.get("pausebutton").vw.setLeft((int)(measuredWidth * 0.5 + 15d * scale));
}
}
