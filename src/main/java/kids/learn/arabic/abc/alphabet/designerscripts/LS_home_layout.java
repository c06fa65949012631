/*
 * Arranges the home screen: after the library scales every view, a hidden front panel is centred
 * on the screen and two rows of three buttons are placed. One row is centred in the space left of
 * the title label and the other in the space right of it, with each outer button 15*scale from its
 * middle button.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_home_layout { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// Centres on the screen, e.g. width 800 and panel width 300 give 400-150=250; getWidth()/2 is
// integer division, so an odd width rounds down.
views.get("hiddenfrontpanel").vw.setLeft((int)(0d + width*0.5-views.get("hiddenfrontpanel").vw.getWidth()/2));
views.get("hiddenfrontpanel").vw.setTop((int)(0d + height*0.5-views.get("hiddenfrontpanel").vw.getHeight()/2));
views.get("rateusbutton").vw.setLeft((int)(0d + views.get("titlelabel").vw.getLeft()/2d-views.get("rateusbutton").vw.getWidth()/2));
// Reads rateusbutton's left, so it must run after that button is placed; this button's right edge
// ends 15*scale before rateusbutton.
views.get("togglemusicbutton").vw.setLeft((int)(0d + views.get("rateusbutton").vw.getLeft()-(scale*15d)-views.get("togglemusicbutton").vw.getWidth()));
views.get("shareappbutton").vw.setLeft((int)(0d + views.get("rateusbutton").vw.getLeft() + views.get("rateusbutton").vw.getWidth()+(scale*15d)));
// Centres the button in the gap between the title's right edge and the screen edge: title left
// 200, width 400, screen 800 give 600+200/2=700, minus half the button width.
views.get("openprivacypolicybutton").vw.setLeft((int)(0d + views.get("titlelabel").vw.getLeft() + views.get("titlelabel").vw.getWidth()+((width*1d-(views.get("titlelabel").vw.getLeft() + views.get("titlelabel").vw.getWidth()))/2)-views.get("openprivacypolicybutton").vw.getWidth()/2));
views.get("showattributionsbutton").vw.setLeft((int)(0d + views.get("openprivacypolicybutton").vw.getLeft()-(scale*15d)-views.get("showattributionsbutton").vw.getWidth()));
views.get("closeappbutton").vw.setLeft((int)(0d + views.get("openprivacypolicybutton").vw.getLeft()+views.get("openprivacypolicybutton").vw.getWidth()+(scale*15d)));
}
}
