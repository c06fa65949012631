/*
 * Static helpers that adjust views for other screens. They centre a view horizontally, add a text
 * shadow or set label line spacing by reflection on the underlying Android view, and start an
 * endless rocking rotation. Each one takes the caller's BA and returns an empty string. The class
 * holds no state of its own, and getObject throws.
 */
package kids.learn.arabic.abc.alphabet;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class utils {
    private static utils mostCurrent = new utils();
public Common __c = null;
public main _main = null;
public starter _starter = null;
public alphabets _alphabets = null;
public numbers _numbers = null;
public alphabets_quiz _alphabets_quiz = null;
public numbers_quiz _numbers_quiz = null;
public days_months _days_months = null;
public viewer _viewer = null;
public write _write = null;
public quiz _quiz = null;
public stories _stories = null;

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
public static String  _centerhorizontally(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
		// PerXToCurrent(50) gives half the current width, and subtracting half the view's width
		// centres it. For example, a 1080 px screen and a 200 px view give left 440.
		_v.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),_ba)-_v.getWidth()/(double)2));
		return "";
	}
public static String  _applytextshadow(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _radius,float _dx,float _dy,int _color) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
		_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = (Object)(_v.getObject());
		// Calls setShadowLayer(radius, dx, dy, color) on the wrapped view by reflection. The
		// listed type names select the method signature.
		_r.RunMethod4("setShadowLayer",new Object[]{(Object)(_radius),(Object)(_dx),(Object)(_dy),(Object)(_color)},new String[]{"java.lang.float","java.lang.float","java.lang.float","java.lang.int"});
		return "";
	}
public static String  _startrotation(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view1) throws Exception{
anywheresoftware.b4a.objects.AnimationWrapper _a = null;
float _angle = 0f;
		_a = new anywheresoftware.b4a.objects.AnimationWrapper();
		// Rnd(3, 8) yields an integer from 3 to 7, so the view swings between -angle and +angle
		// degrees, for example ±5. It reverses every 1200 ms, and a repeat count of -1 keeps it
		// running until stopped.
		_angle = (float) (anywheresoftware.b4a.keywords.Common.Rnd((int) (3),(int) (8)));
		_a.InitializeRotateCenter(_ba,"",-_angle,_angle,(android.view.View)(_view1.getObject()));
		_a.setDuration((long) (1200));
		_a.setRepeatCount((int) (-1));
		_a.setRepeatMode(_a.REPEAT_REVERSE);
		_a.Start((android.view.View)(_view1.getObject()));
		return "";
	}
public static String  _setlabellinespacing(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _l,float _Spacing) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
		_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
		_r.Target = _l.getObject();
		// Invokes setLineSpacing(add, mult) with no extra spacing and the given multiplier. Both
		// values are passed as strings together with their float type names.
		_r.RunMethod3("setLineSpacing",BA.NumberToString(0),"java.lang.float",BA.NumberToString(_Spacing),"java.lang.float");
		return "";
	}
public static String  _process_globals() throws Exception{
		return "";
	}
}
