/*
 * Lays out the stories screen by setting the library scale rate to 0.3 and scaling all views; no
 * view is moved or resized one by one.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import android.view.View;

import java.util.Map;

public class LS_stories_layout { 
public static void LS_general(anywheresoftware.b4a.BA ba, View parent, anywheresoftware.b4a.keywords.LayoutValues LV, Map props, Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
