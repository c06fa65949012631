// Stand-in for the Basic4Android runtime's Msgbox: the app shows no modal dialogs, so nothing is
// open to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
    public static boolean isDismissing;

    public static void dismiss(boolean onlyIfPaused) {
    }
}
