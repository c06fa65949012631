/*
 * Lays out the numbers screen: two tab labels, each just over half of fragmentpanel, are pinned to
 * its opposite edges. The play and pause buttons flank the screen centre, with next and previous
 * placed outside them.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_numbers_layout { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Half of fragmentpanel plus 2*scale, so the two labels overlap by about 4*scale in the middle; a
// panel of 600 at scale 2 gives 304.
views.get("flashcardslabel").vw.setWidth((int)(0d + (views.get("fragmentpanel").vw.getWidth()/2d) + (2*scale)));
views.get("numberslabel").vw.setWidth((int)(0d + views.get("flashcardslabel").vw.getWidth()));
views.get("flashcardslabel").vw.setLeft((int)(0d + views.get("fragmentpanel").vw.getLeft()));
views.get("numberslabel").vw.setLeft((int)(0d + views.get("fragmentpanel").vw.getLeft() + views.get("fragmentpanel").vw.getWidth()-(2*scale)-views.get("numberslabel").vw.getWidth()));
// Play's right edge sits 15*scale left of centre and pause starts 15*scale right of it, a 30*scale
// gap; next reads play's left, so it must follow.
views.get("playbutton").vw.setLeft((int)(0d + width*0.5-(15d*scale)-views.get("playbutton").vw.getWidth()));
views.get("pausebutton").vw.setLeft((int)(0d + width*0.5+(15d*scale)));
views.get("nextbutton").vw.setLeft((int)(0d + views.get("playbutton").vw.getLeft()-(30d*scale)-views.get("nextbutton").vw.getWidth()));
views.get("previousbutton").vw.setLeft((int)(0d + views.get("pausebutton").vw.getLeft() + views.get("pausebutton").vw.getWidth()+(30d*scale)));
}
}
