/*
 * Lays out the viewer screen: a square card panel sits at the centre of mainpanel's left half and
 * holds an inset image. A label fills mainpanel's right half, and play, next and previous buttons
 * form a row centred on the screen.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_viewer_layout { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
// The card side is the smaller of mainpanel's height and half its width, each less 40*scale, so
// the square fits the left half; a 1000x400 panel at scale 1 gives min(360, 460)=360.
views.get("cardpanel").vw.setHeight((int)(Math.min(0d + views.get("mainpanel").vw.getHeight()-(scale*40d),0d + views.get("mainpanel").vw.getWidth()/2d-(scale*40d))));
views.get("cardpanel").vw.setWidth((int)(0d + views.get("cardpanel").vw.getHeight()));
// Centres on mainpanel's quarter point: 1000/4-180=70 in that example.
views.get("cardpanel").vw.setLeft((int)(0d + (views.get("mainpanel").vw.getWidth()/4d)-views.get("cardpanel").vw.getWidth()/2));
views.get("cardpanel").vw.setTop((int)(0d + 20d*scale));
// The image is 30*scale smaller in each dimension and centred on the card's own size, leaving
// 15*scale margins, because its position is relative to the card.
views.get("imageview").vw.setHeight((int)(0d + views.get("cardpanel").vw.getHeight()-(30d*scale)));
views.get("imageview").vw.setWidth((int)(0d + views.get("cardpanel").vw.getWidth()-(30d*scale)));
views.get("imageview").vw.setLeft((int)(0d + (views.get("cardpanel").vw.getWidth()/2d)-views.get("imageview").vw.getWidth()/2));
views.get("imageview").vw.setTop((int)(0d + (views.get("cardpanel").vw.getHeight()/2d)-views.get("imageview").vw.getHeight()/2));
views.get("label").vw.setHeight((int)(0d + views.get("mainpanel").vw.getHeight()));
views.get("label").vw.setLeft((int)(0d + (views.get("mainpanel").vw.getWidth()/2d)));
views.get("label").vw.setWidth((int)(0d + (views.get("mainpanel").vw.getWidth()/2d)));
views.get("playbutton").vw.setLeft((int)(0d + width*0.5-views.get("playbutton").vw.getWidth()/2));
// Next goes left of play and previous right of it, each 30*scale away, so play must be placed
// first.
views.get("nextbutton").vw.setLeft((int)(0d + views.get("playbutton").vw.getLeft()-(30d*scale)-views.get("nextbutton").vw.getWidth()));
views.get("previousbutton").vw.setLeft((int)(0d + views.get("playbutton").vw.getLeft() + views.get("playbutton").vw.getWidth()+(30d*scale)));
}
}
