/*
 * Lays out the quiz screen: the title label is stretched to mainpanel's width and centred on the
 * screen. It then builds the same centred hidden front panel as the numbers quiz, a square image
 * half the screen high with an equal-width button below, framed by the panel.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_quiz_layout { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("titlelabel").vw.setWidth((int)(0d + views.get("mainpanel").vw.getWidth()));
// Centred on the screen width, not on mainpanel, so it lines up with mainpanel only when mainpanel
// is itself centred.
views.get("titlelabel").vw.setLeft((int)(0d + width*0.5-views.get("titlelabel").vw.getWidth()/2));
views.get("hiddenfrontpanelimageview").vw.setHeight((int)(height*0.5));
views.get("hiddenfrontpanelimageview").vw.setWidth((int)(views.get("hiddenfrontpanelimageview").vw.getHeight()));
// At height 720 and scale 2 the image is 360 and the panel 460, so centring the image leaves 50 on
// each side.
views.get("hiddenfrontpanel").vw.setWidth((int)(0d + views.get("hiddenfrontpanelimageview").vw.getWidth()+50d*scale));
views.get("hiddenfrontpanel").vw.setHeight((int)(0d + views.get("hiddenfrontpanelimageview").vw.getHeight()+views.get("hiddenfrontpanelbutton").vw.getHeight()+40d*scale));
views.get("hiddenfrontpanel").vw.setLeft((int)(0d + width*0.5-views.get("hiddenfrontpanel").vw.getWidth()/2));
views.get("hiddenfrontpanel").vw.setTop((int)(0d + height*0.5-views.get("hiddenfrontpanel").vw.getHeight()/2));
views.get("hiddenfrontpanelimageview").vw.setTop((int)(0d + 15d*scale));
views.get("hiddenfrontpanelimageview").vw.setLeft((int)(0d + (views.get("hiddenfrontpanel").vw.getWidth()/2d)-views.get("hiddenfrontpanelimageview").vw.getWidth()/2));
views.get("hiddenfrontpanelbutton").vw.setWidth((int)(0d + views.get("hiddenfrontpanelimageview").vw.getWidth()));
// Places the button 10*scale below the image's bottom, so the image's top must already be final.
views.get("hiddenfrontpanelbutton").vw.setTop((int)(0d + views.get("hiddenfrontpanelimageview").vw.getTop() + views.get("hiddenfrontpanelimageview").vw.getHeight()+10d*scale));
views.get("hiddenfrontpanelbutton").vw.setLeft((int)(0d + (views.get("hiddenfrontpanel").vw.getWidth()/2d)-views.get("hiddenfrontpanelbutton").vw.getWidth()/2));
}
}
