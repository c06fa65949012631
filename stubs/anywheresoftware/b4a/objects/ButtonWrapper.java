// Stand-in for the Basic4Android Button: an Android Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

/**
 * With no createView here, Initialize throws, unlike B4A's Button, which creates a button.
 */
public class ButtonWrapper extends TextViewWrapper<Button> {
}
