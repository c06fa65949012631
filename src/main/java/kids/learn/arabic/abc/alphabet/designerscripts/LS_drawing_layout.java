/*
 * Applies only the 0.3 scale rate and scaleAll to every view of the drawing layout, with no
 * further size or position rules.
 */
package kids.learn.arabic.abc.alphabet.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_drawing_layout{

public static void LS_general(anywheresoftware.b4a.BA _ba, 
        android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues lv, 
        java.util.Map userDefinedValues,Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,int measuredWidth, int measuredHeight,float scale) throws Exception {
      anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
