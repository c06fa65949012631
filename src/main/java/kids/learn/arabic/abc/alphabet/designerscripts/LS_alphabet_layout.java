/*
 * Positions the views of a screen with three tab labels and a row of media buttons, after the
 * layout has been measured. Every view is scaled first. The three labels are then sized to a third
 * of the fragment panel and laid side by side from its left edge. The play, pause, next and
 * previous buttons are placed symmetrically around the screen's horizontal centre. Each statement
 * reads sizes or positions set by earlier ones, so the order of the statements matters.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_alphabet_layout{

public static void LS_general(anywheresoftware.b4a.BA _ba, 
        android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues lv, 
        java.util.Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int measuredWidth, int measuredHeight,float scale) throws Exception {
      // scaleAll runs before the explicit sizes and positions below, so those values are not
      // overwritten by the general scaling.
      anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Each label gets a third of the panel plus 2*scale, and each left offset below takes 2*scale
// back, so neighbouring labels overlap. For example, a 900 px panel at scale 2 gives labels 304 px
// wide.
views.get("flashcardswithmusiclabel").vw.setWidth((int)((views.get("fragmentpanel").vw.getWidth() / 3d) + (2d * scale)));
 views.get("flashcardsnomusiclabel").vw.setWidth(views.get("flashcardswithmusiclabel").vw.getWidth());
 views.get("letterslabel").vw.setWidth(views.get("flashcardsnomusiclabel").vw.getWidth());
 views.get("flashcardswithmusiclabel").vw.setLeft(views.get("fragmentpanel").vw.getLeft());
 views.get("flashcardsnomusiclabel").vw.setLeft((int)((views.get("flashcardswithmusiclabel").vw.getLeft() + views.get("flashcardswithmusiclabel").vw.getWidth()) - (2d * scale)));
 views.get("letterslabel").vw.setLeft((int)((views.get("flashcardsnomusiclabel").vw.getLeft() + views.get("flashcardsnomusiclabel").vw.getWidth()) - (2d * scale)));
 // Play and pause sit 15*scale on either side of the screen centre. Next and previous are chained
 // 30*scale further out from them, so they must be placed after these two. For example, a 1080 px
 // width, scale 2 and a 100 px play button give play left = 540-30-100 = 410.
 views.get("playbutton").vw.setLeft((int)(measuredWidth * 0.5d - 15d * scale - views.get("playbutton").vw.getWidth()));
 views.get("pausebutton").vw.setLeft((int)(measuredWidth * 0.5 + 15d * scale));
 views.get("nextbutton").vw.setLeft((int)(views.get("playbutton").vw.getLeft() - (30d * scale) - views.get("nextbutton").vw.getWidth()));
 views.get("previousbutton").vw.setLeft((int)(views.get("pausebutton").vw.getLeft() + views.get("pausebutton").vw.getWidth() + (30d * scale)));
}
}
