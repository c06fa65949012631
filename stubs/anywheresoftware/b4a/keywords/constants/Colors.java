// Stand-in for the Basic4Android Colors keyword: Android's colour values.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK, White = Color.WHITE, LightGray = Color.LTGRAY, Red = Color.RED;

    public static int RGB(int r, int g, int b) {
        return Color.rgb(r, g, b);
    }
}
