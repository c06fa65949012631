/*
 * Lays out the numbers quiz: the same two tab labels as the numbers screen, then a hidden front
 * panel built around a square image half the screen high with a button below it. The panel is
 * centred on the screen, and the image and button are centred inside it. Sizes are set before
 * positions because each position reads a width or height assigned just before.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_numbers_quiz { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("flashcardslabel").vw.setWidth((int)(0d + (views.get("fragmentpanel").vw.getWidth()/2d) + (2*scale)));
views.get("numberslabel").vw.setWidth((int)(0d + views.get("flashcardslabel").vw.getWidth()));
views.get("flashcardslabel").vw.setLeft((int)(0d + views.get("fragmentpanel").vw.getLeft()));
views.get("numberslabel").vw.setLeft((int)(0d + views.get("fragmentpanel").vw.getLeft() + views.get("fragmentpanel").vw.getWidth()-(2*scale)-views.get("numberslabel").vw.getWidth()));
// Makes the image square: a screen height of 720 gives 360 by 360.
views.get("hiddenfrontpanelimageview").vw.setHeight((int)(height*0.5));
views.get("hiddenfrontpanelimageview").vw.setWidth((int)(views.get("hiddenfrontpanelimageview").vw.getHeight()));
views.get("hiddenfrontpanel").vw.setWidth((int)(0d + views.get("hiddenfrontpanelimageview").vw.getWidth()+50d*scale));
// Adds the button's scaled height and 40*scale: 15*scale above the image and 10*scale between
// image and button leave 15*scale below the button.
views.get("hiddenfrontpanel").vw.setHeight((int)(0d + views.get("hiddenfrontpanelimageview").vw.getHeight()+views.get("hiddenfrontpanelbutton").vw.getHeight()+40d*scale));
views.get("hiddenfrontpanel").vw.setLeft((int)(0d + width*0.5-views.get("hiddenfrontpanel").vw.getWidth()/2));
views.get("hiddenfrontpanel").vw.setTop((int)(0d + height*0.5-views.get("hiddenfrontpanel").vw.getHeight()/2));
views.get("hiddenfrontpanelimageview").vw.setTop((int)(0d + 15d*scale));
// Image and button coordinates are relative to the panel, so they are centred on the panel's
// width, not the screen's; a panel 50*scale wider than the image leaves 25*scale on each side.
views.get("hiddenfrontpanelimageview").vw.setLeft((int)(0d + (views.get("hiddenfrontpanel").vw.getWidth()/2d)-views.get("hiddenfrontpanelimageview").vw.getWidth()/2));
views.get("hiddenfrontpanelbutton").vw.setWidth((int)(0d + views.get("hiddenfrontpanelimageview").vw.getWidth()));
views.get("hiddenfrontpanelbutton").vw.setTop((int)(0d + views.get("hiddenfrontpanelimageview").vw.getTop() + views.get("hiddenfrontpanelimageview").vw.getHeight()+10d*scale));
views.get("hiddenfrontpanelbutton").vw.setLeft((int)(0d + (views.get("hiddenfrontpanel").vw.getWidth()/2d)-views.get("hiddenfrontpanelbutton").vw.getWidth()/2));
}
}
