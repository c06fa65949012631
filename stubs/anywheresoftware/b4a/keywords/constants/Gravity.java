// Stand-in for the Basic4Android Gravity keyword: Android's gravity values.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER, TOP = android.view.Gravity.TOP,
            BOTTOM = android.view.Gravity.BOTTOM;
}
