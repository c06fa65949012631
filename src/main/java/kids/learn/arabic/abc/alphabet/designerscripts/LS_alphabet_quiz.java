/*
 * Lays out the quiz screen after scaling all views. Two tab labels each take half the fragment
 * panel plus 2*scale, one flush with the panel's left edge and one near its right edge. A hidden
 * front panel is built as a card centred on screen, holding a square image with a button below it.
 * Sizes are set before positions, because each centring formula reads the width or height assigned
 * just above it.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_alphabet_quiz{

public static void LS_general(anywheresoftware.b4a.BA _ba, 
        android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues lv, 
        java.util.Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int measuredWidth, int measuredHeight,float scale) throws Exception {
      anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("flashcardslabel").vw.setWidth((int)((views.get("fragmentpanel").vw.getWidth() / 2d) + (2d * scale)));
 views.get("letterslabel").vw.setWidth(views.get("flashcardslabel").vw.getWidth());
 views.get("flashcardslabel").vw.setLeft(views.get("fragmentpanel").vw.getLeft());
 // The right label ends 2*scale short of the panel's right edge. For example, an 800 px panel at
 // scale 1 makes both labels 402 px wide and starts the right one at 800-2-402 = 396.
 views.get("letterslabel").vw.setLeft((int)((views.get("fragmentpanel").vw.getLeft() + views.get("fragmentpanel").vw.getWidth()) - (2d * scale) - views.get("letterslabel").vw.getWidth()));
 // Both sides of the image come from half the measured height, so it stays square. The panel adds
 // 50*scale of width, and room for the button plus 40*scale of height. For example, height 600 at
 // scale 1 gives a 300x300 image and a 350 px wide panel.
 views.get("hiddenfrontpanelimageview").vw.setHeight((int)(measuredHeight * 0.5d));
 views.get("hiddenfrontpanelimageview").vw.setWidth((int)(measuredHeight * 0.5d));
 views.get("hiddenfrontpanel").vw.setWidth((int)(views.get("hiddenfrontpanelimageview").vw.getWidth() + (50d * scale)));
 views.get("hiddenfrontpanel").vw.setHeight((int)(views.get("hiddenfrontpanelimageview").vw.getHeight() + views.get("hiddenfrontpanelbutton").vw.getHeight() + (40d * scale)));
 // The panel is centred on the screen. Integer division of its width and height by 2 drops any odd
 // pixel.
 views.get("hiddenfrontpanel").vw.setLeft((int)(measuredWidth * 0.5d - (views.get("hiddenfrontpanel").vw.getWidth() / 2)));
 views.get("hiddenfrontpanel").vw.setTop((int)((measuredHeight * 0.5d) - (views.get("hiddenfrontpanel").vw.getHeight() / 2)));
 // The image and button are centred on half the panel's width, not the screen's, so their
 // positions are inside the panel. The button starts 10*scale below the image and copies its
 // width.
 views.get("hiddenfrontpanelimageview").vw.setTop((int)(15d * scale));
 views.get("hiddenfrontpanelimageview").vw.setLeft((int)(views.get("hiddenfrontpanel").vw.getWidth() / 2d - (views.get("hiddenfrontpanelimageview").vw.getWidth() / 2)));
 views.get("hiddenfrontpanelbutton").vw.setWidth((int)views.get("hiddenfrontpanelimageview").vw.getWidth());
 views.get("hiddenfrontpanelbutton").vw.setTop((int)(views.get("hiddenfrontpanelimageview").vw.getTop() + views.get("hiddenfrontpanelimageview").vw.getHeight() + scale * 10d));
 views.get("hiddenfrontpanelbutton").vw.setLeft((int)(views.get("hiddenfrontpanel").vw.getWidth() / 2d - (views.get("hiddenfrontpanelbutton").vw.getWidth() / 2)));
}
}
