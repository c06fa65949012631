/*
 * Runs a tracing and drawing screen on top of the B4A runtime. Android lifecycle, key, menu and
 * permission callbacks are forwarded by name through processBA, and the underscore-prefixed static
 * methods at the end are the handlers for those names. Creation waits for the first layout pass
 * before it builds activityBA and raises "globals" and then "activity_create". That handler loads
 * the letters or numerals of the selected section into _tracetexts, shows one at a time in the
 * trace label, and lets the child draw over it in a chosen pen colour on a canvas bound to the
 * drawing panel. The handlers share static state (_currentindex, _pencolor, _lastx/_lasty) and
 * reach the views through mostCurrent, so mostCurrent must point at the live instance.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class write extends Activity implements B4AActivity{
	/**
	 * The instance in front, set in onCreate and onResume and cleared in onPause unless dontPause
	 * is set; every handler below reads its views through it.
	 */
	public static write mostCurrent;
	/**
	 * Static flag reset in onCreate and set by WaitForLayout once the layout has a measured width;
	 * while it is true, pending polls return early.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create has been raised, and is passed to it as the
	 * firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this screen; it is created only on the first onCreate of the
	 * process.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that a later onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists; null means the lookup has not run yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * ARGB pen colour used by every stroke; it starts as black and is replaced by the tag of the
 * tapped swatch.
 */
public static int _pencolor;
public static int _currentindex;
/**
 * Last touch point of the current stroke, in drawing panel coordinates.
 */
public static float _lastx;
public static float _lasty;
public LabelWrapper _titlelabel = null;
public LabelWrapper _tracelabel = null;
public PanelWrapper _drawingpanel = null;
public ImageViewWrapper _nextbutton = null;
public ImageViewWrapper _previousbutton = null;
public CanvasWrapper _canvas = null;
/**
 * Holds the letters or numeral IDs to trace; it stays empty for any other section, which turns the
 * screen into a blank drawing page.
 */
public List _tracetexts = null;
public kids.learn.arabic.abc.alphabet.main _main = null;
public kids.learn.arabic.abc.alphabet.starter _starter = null;
public kids.learn.arabic.abc.alphabet.alphabets _alphabets = null;
public kids.learn.arabic.abc.alphabet.numbers _numbers = null;
public kids.learn.arabic.abc.alphabet.alphabets_quiz _alphabets_quiz = null;
public kids.learn.arabic.abc.alphabet.numbers_quiz _numbers_quiz = null;
public kids.learn.arabic.abc.alphabet.days_months _days_months = null;
public kids.learn.arabic.abc.alphabet.viewer _viewer = null;
public kids.learn.arabic.abc.alphabet.quiz _quiz = null;
public kids.learn.arabic.abc.alphabet.stories _stories = null;
public kids.learn.arabic.abc.alphabet.utils _utils = null;

public static void initializeProcessGlobals() {
             try {
                // Looks up main's initializeProcessGlobals by reflection from the package name,
                // and wraps any failure in a RuntimeException, so a missing method stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return write.class;
	}
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one activity_permissionresult event per permission with its name and a granted
        // flag; grantResults is indexed in step with permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
	@Override
	protected void onStop() {
	    super.onStop();
	    processBA.runHook("onstop", this, null);
    }
	@Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			// Runs only on the first creation: it loads the handler subs of this class and records
			// the display density (for example 2.0) for dip conversions.
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.write");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an older instance that is still alive, so only one instance of this screen
			// remains.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (write).");
				p.finish();
			}
		}
        // The process is marked paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView below, or Android rejects it.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the old activity BA so nothing reaches a previous instance until afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is scheduled here only when startFromActivity returns true; in every
        // case wl is also handed to the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again every 5 ms until it has.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size before any handler loads views into the
			// layout.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // Another instance may have become mostCurrent while the layout poll was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.write");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.write", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
				// Order matters: process globals first, then _globals creates the view wrappers,
				// and then activity_create, which uses those wrappers.
				initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (write) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler ran in between; if another instance took over,
		// the resume step is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (write) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so the menu is rebuilt from menuItems once
        // the create handler has added them.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only if a handler for it exists; any reflection failure
            // is logged and the menu is still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely, and menuItems is then ignored.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // The lowercased event name gets "_click" appended, so an item with event name
            // "MnuHelp" raises "mnuhelp_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button is reported as its own event and consumed.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
    private final String eventName;
    public B4AMenuItemsClickListener(String eventName) {
    	this.eventName = eventName;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
        return true;
    }
}
@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {  
     if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
         return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
    // On API 18 and above the back key is posted to the handler and consumed at once, and the
    // keypress handler decides later. Other keys run inline and fall through to the default only
    // if they are not consumed.
    if (onKeySubExist) {
        if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
            Build.VERSION.SDK_INT >= 18) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.kc = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            boolean res = new HandleKeyDelayed().runDirectly(keyCode);
            if (res)
                return true;
        }
    }
	return super.onKeyDown(keyCode, event);
}
private class HandleKeyDelayed implements Runnable {
    int kc;
    @Override
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        // A null result (no value returned) or true consumes the key. A false result on back
        // finishes the activity, and false on any other key lets Android handle it.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
         if (res == null || res == true) {
            return true;
        }
        else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    
}
@Override
 public boolean onKeyUp(int keyCode, KeyEvent event) {  
    if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
        return true;
    if (onKeyUpSubExist == null)
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        // Same rule as keypress: a null or true result consumes the key-up, and only false passes
        // it to the default handling.
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	// Replaces the stored intent so later getIntent calls see the newest one.
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (write) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (write) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // When dontPause is set, the instance stays current and the process stays marked active.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterFirstLayout)
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			// Skips the resume if the process was paused, or another instance became current,
			// before the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (write) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which is handled by _globals and creates fresh view wrappers for this
	 * instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	
public Common __c = null;
public static String  _process_globals() throws Exception{
// Runs once per process: the pen starts black and tracing starts at the first entry.
_pencolor = Colors.Black;
_currentindex = 0;
return "";
}
public static String  _globals() throws Exception{
// New wrappers are made per instance, so none refers to views of an earlier instance.
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._tracelabel = new LabelWrapper();
mostCurrent._drawingpanel = new PanelWrapper();
mostCurrent._nextbutton = new ImageViewWrapper();
mostCurrent._previousbutton = new ImageViewWrapper();
mostCurrent._canvas = new CanvasWrapper();
mostCurrent._tracetexts = new List();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int[] _swatchcolors = null;
LabelWrapper _swatch = null;
SQL.ResultSetWrapper _rs = null;
// The layout has to be loaded before the canvas and swatches are set up, because both use the
// drawing panel, including its top position.
mostCurrent._activity.LoadLayout("drawing_layout",mostCurrent.activityBA);
mostCurrent._titlelabel.setTypeface(mostCurrent._starter._typeface.getObject());
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(main._selectedtitle));
mostCurrent._canvas.Initialize((View)(mostCurrent._drawingpanel.getObject()));
// one swatch a pen colour, in a column left of the drawing panel
_swatchcolors = new int[]{Colors.Black,Colors.Red,Colors.RGB((int) (0),(int) (150),(int) (0)),Colors.RGB((int) (0),(int) (90),(int) (220)),Colors.RGB((int) (255),(int) (150),(int) (0))};
// Each swatch is 50 by 50 dip at x = 15 dip and y = panel top + i × 60 dip, which leaves a 10 dip
// gap; for example, i = 2 sits 120 dip below the panel top. Its tag keeps the colour, and the
// "swatch" event prefix routes taps to _swatch_click.
for (int _i = 0; _i < _swatchcolors.length; _i++) {
_swatch = new LabelWrapper();
_swatch.Initialize(mostCurrent.activityBA,"swatch");
_swatch.setColor(_swatchcolors[_i]);
_swatch.setTag((Object)(_swatchcolors[_i]));
mostCurrent._activity.AddView((View)(_swatch.getObject()),Common.DipToCurrent((int) (15)),(int) (mostCurrent._drawingpanel.getTop()+_i*Common.DipToCurrent((int) (60))),Common.DipToCurrent((int) (50)),Common.DipToCurrent((int) (50)));
 }
;
// write mode traces the letters or the numerals of the section; draw mode is a blank page
mostCurrent._tracetexts.Initialize();
// Only "alphabets" and "numbers" match a case; any other section leaves _tracetexts empty.
switch (BA.switchObjectToInt(main._selectedsection,"alphabets","numbers")) {
case 0: {
// Letters are read in ID order, and the result set is closed once all rows are added.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT letter FROM alphabets ORDER BY ID"));
while (_rs.NextRow()) {
mostCurrent._tracetexts.Add((Object)(_rs.GetString("letter")));
 }
;
_rs.Close();
 break; }
case 1: {
// For numbers, the ID column itself is the text to trace, read as a string.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), mostCurrent._starter._database.ExecQuery("SELECT ID FROM numbers ORDER BY ID"));
while (_rs.NextRow()) {
mostCurrent._tracetexts.Add((Object)(_rs.GetString("ID")));
 }
;
_rs.Close();
 break; }
}
;
// Both arrows are hidden when there is nothing to trace.
mostCurrent._nextbutton.setVisible(mostCurrent._tracetexts.getSize()>0);
mostCurrent._previousbutton.setVisible(mostCurrent._tracetexts.getSize()>0);
// Each creation starts again at the first entry, even though the index is static.
_currentindex = (int) (0);
_showtracetext();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _showtracetext() throws Exception{
// With an empty list the label is cleared and the method returns before Get would be called on
// index 0.
if (mostCurrent._tracetexts.getSize()==0) { 
mostCurrent._tracelabel.setText(BA.ObjectToCharSequence(""));
return "";
 };
mostCurrent._tracelabel.setText(BA.ObjectToCharSequence(mostCurrent._tracetexts.Get(_currentindex)));
// The arrows are enabled only while a move is possible; for example, with 28 letters at index 27,
// next is disabled and previous is enabled.
mostCurrent._nextbutton.setEnabled(_currentindex<mostCurrent._tracetexts.getSize()-1);
mostCurrent._previousbutton.setEnabled(_currentindex>0);
return "";
}
public static String  _drawingpanel_touch(int _action,float _x,float _y) throws Exception{
// a touch starts a stroke; each move draws a line from the last point
if (_action==0) { 
_lastx = _x;
_lasty = _y;
 };
// Every other action draws an 8 dip segment from the previous point, and the point then advances
// so the next move continues the stroke.
mostCurrent._canvas.DrawLine(_lastx,_lasty,_x,_y,_pencolor,(float) (Common.DipToCurrent((int) (8))));
// The panel has to be invalidated for the new segment to appear on screen.
mostCurrent._drawingpanel.Invalidate();
_lastx = _x;
_lasty = _y;
return "";
}
public static String  _swatch_click() throws Exception{
ConcreteViewWrapper _swatch = null;
// Sender is the swatch that was tapped; its tag holds the colour int set in _activity_create.
_swatch = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(Common.Sender(mostCurrent.activityBA)));
_pencolor = (int) (BA.ObjectToNumber(_swatch.getTag()));
return "";
}
public static String  _movetracetext(int _positionupdater) throws Exception{
int _newindex = 0;
// For example, at index 0 a step of -1 gives -1 and is ignored, and at the last index a step of +1
// equals the size and is also ignored.
_newindex = (int) (_currentindex+_positionupdater);
// stops at the first and the last letter
if (_newindex<0 || _newindex>=mostCurrent._tracetexts.getSize()) { 
return "";
 };
_currentindex = _newindex;
// The canvas is set up again only after the bounds check passes, so a rejected move leaves the
// current drawing untouched.
mostCurrent._canvas.Initialize((View)(mostCurrent._drawingpanel.getObject()));
_showtracetext();
return "";
}
public static String  _nextbutton_click() throws Exception{
// Moves one entry forward; _movetracetext ignores the step at the last entry.
_movetracetext((int) (1));
return "";
}
public static String  _previousbutton_click() throws Exception{
// Moves one entry back; _movetracetext ignores the step at the first entry.
_movetracetext((int) (-1));
return "";
}
}
