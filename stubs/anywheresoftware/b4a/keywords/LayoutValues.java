// Stand-in for the Basic4Android LayoutValues: the screen variant a layout script runs for
// (layout scripts here read width, height and scale from their own arguments).
package anywheresoftware.b4a.keywords;

public class LayoutValues {
}
