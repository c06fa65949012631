/*
 * Shows a section as a series of cards, each with a picture, a caption and a sound, stepped
 * through with next and previous buttons. On create, viewer_layout is loaded and the rows of the
 * table named by main._selectedsection are read asynchronously into _items as _item records. If
 * none load, the screen closes; otherwise the first item is shown. _showitem draws the item at
 * _currentindex and plays its audio through the static _player, which activity_pause pauses. The
 * lifecycle methods forward to processBA, and activity_create is raised only after the first
 * layout has a size.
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

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class viewer extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen; static methods such as _showitem reach the views
	 * through it, so they need a current instance.
	 */
	public static viewer mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width; reset in each onCreate.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to a paused, unfinished instance that the next onCreate finishes.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
/**
 * Static, so the same player survives a new instance of the screen; it is created in
 * _process_globals.
 */
public static MediaPlayerWrapper _player;
/**
 * Index into _items of the item shown; the button handlers keep it between 0 and size minus 1.
 */
public static int _currentindex;
public PanelWrapper _mainpanel = null;
public PanelWrapper _cardpanel = null;
public ImageViewWrapper _imageview = null;
public LabelWrapper _label = null;
public ImageViewWrapper _playbutton = null;
public ImageViewWrapper _nextbutton = null;
public ImageViewWrapper _previousbutton = null;
/**
 * Items read by loadItems, in the order the query returns the rows.
 */
public List _items = null;
/**
 * One table row: the ID, a caption, an image name used without its .png extension, and an mp3
 * asset file name used as it is.
 */
public static class _item{
public boolean IsInitialized;
public int id;
public String text;
public String image;
public String audioFile;
/**
 * Sets every field to zero or empty and marks the record initialized before the row values are
 * copied in.
 */
public void Initialize() {
IsInitialized = true;
id = 0;
text = "";
image = "";
audioFile = "";
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}
public kids.learn.arabic.abc.alphabet.main _main = null;
public kids.learn.arabic.abc.alphabet.starter _starter = null;
public kids.learn.arabic.abc.alphabet.alphabets _alphabets = null;
public kids.learn.arabic.abc.alphabet.numbers _numbers = null;
public kids.learn.arabic.abc.alphabet.alphabets_quiz _alphabets_quiz = null;
public kids.learn.arabic.abc.alphabet.numbers_quiz _numbers_quiz = null;
public kids.learn.arabic.abc.alphabet.days_months _days_months = null;
public kids.learn.arabic.abc.alphabet.write _write = null;
public kids.learn.arabic.abc.alphabet.quiz _quiz = null;
public kids.learn.arabic.abc.alphabet.stories _stories = null;
public kids.learn.arabic.abc.alphabet.utils _utils = null;

/**
 * Runs main's shared process setup by reflection and rethrows any failure unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return viewer.class;
	}
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, carrying its name and whether it was
        // granted.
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
		// Only the first instance builds processBA; later ones finish any older instance in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.viewer");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (viewer).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Polling is posted here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then calls afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * _globals must create the wrappers and _items before activity_create loads data into them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.viewer");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.viewer", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
				initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (viewer) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Stops if activity_create led to another instance becoming current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (viewer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu; the method exists only from API 11.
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
            // Enables the action bar home button only when its event sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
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
    if (onKeySubExist) {
        // From API 18 the back key is handled on a posted message and reported as consumed at
        // once.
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
    /**
     * The key is consumed on a true or null result; false for the back key finishes the activity.
     */
    public boolean runDirectly(int keyCode) {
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
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
    }
    return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    @Override 
	public void onPause() {
		super.onPause();
        // Without a wrapper, creation never completed, so no pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (viewer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (viewer) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an unfinished instance is remembered for the next onCreate to finish.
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
        	// The resume event is posted, so it runs after onResume returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if its instance is still mostCurrent when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (viewer) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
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
// Created here for the process; _activity_create initializes it only if it isn't initialized yet,
// so later instances reuse it.
_player = new MediaPlayerWrapper();
_currentindex = 0;
return "";
}
public static String  _globals() throws Exception{
mostCurrent._mainpanel = new PanelWrapper();
mostCurrent._cardpanel = new PanelWrapper();
mostCurrent._imageview = new ImageViewWrapper();
mostCurrent._label = new LabelWrapper();
mostCurrent._playbutton = new ImageViewWrapper();
mostCurrent._nextbutton = new ImageViewWrapper();
mostCurrent._previousbutton = new ImageViewWrapper();
// A new, uninitialized list for each instance; loadItems initializes it before adding rows.
mostCurrent._items = new List();
return "";
}
/**
 * Starts the create sequence and returns at once; the rest runs when loadItems completes.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
// Loads the items of the selected section, then shows the first one.
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(kids.learn.arabic.abc.alphabet.viewer parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
kids.learn.arabic.abc.alphabet.viewer parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 loads the layout, prepares the player and waits for loadItems. State 5 stores the
    // loadItems result and moves to state 1. State 1 closes the screen or shows the first item.
    // State -1 ends the sequence.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("viewer_layout",mostCurrent.activityBA);
if (Common.Not(_player.IsInitialized())) { 
_player.Initialize();
 };
Common.WaitFor("complete", processBA, this, _loaditems());
// Set after WaitFor so the completion resumes in case 5, and the loop then carries on into case 1.
this.state = 5;
return;

case 1:
this.state = -1;
// no items to show: back to the menu
if (Common.Not(_result)) { 
mostCurrent._activity.Finish();
return;
 };
// Showing always starts at the first item, even when a new instance finds an old value in the
// static index.
_currentindex = (int) (0);
_showitem();
break;

case 5:
this.state = 1;
// result[0] is what loadItems returned: true only when at least one row was read.
_result = (Boolean) result[0];
break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Pausing the shared player stops the sound while the screen is in the background.
_player.Pause();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Runs loadItems up to its first wait and returns a wrapper the caller waits on for complete.
 */
public static Common.ResumableSubWrapper  _loaditems() throws Exception{
ResumableSub_loadItems rsub = new ResumableSub_loadItems(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Reads the rows of the table that main._selectedsection names.
public static class ResumableSub_loadItems extends BA.ResumableSub {
public ResumableSub_loadItems(kids.learn.arabic.abc.alphabet.viewer parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.viewer parent;
Object _queryfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
_item _newitem = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._items.Initialize();
// Asks for four columns of the table named by the selected section, with no arguments; the answer
// arrives as an sql_querycomplete event carrying a success flag and a result set.
_queryfilter = starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, text, image, mp3 FROM "+Common.SmartStringFormatter("",main._selectedsection),(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(Common.Null)));
Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
return;

case 1:
this.state = -1;
// A failed query returns false, which makes the create sequence finish the screen.
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
if (Common.Not(_success)) { 
Common.ReturnFromResumableSub(this,Common.False);
return;
 };
// Each row becomes one _item, with ID, text, image and mp3 mapped to id, text, image and
// audioFile.
while (_rs.NextRow()) {
_newitem = new _item();
_newitem.Initialize();
_newitem.id = _rs.GetInt("ID");
_newitem.text = _rs.GetString("text");
_newitem.image = _rs.GetString("image");
_newitem.audioFile = _rs.GetString("mp3");
mostCurrent._items.Add((Object)(_newitem));
 }
;
_rs.Close();
// Returns true only when at least one row was read, so an empty table is treated the same as a
// failed query.
Common.ReturnFromResumableSub(this,mostCurrent._items.getSize()>0);
return;
            }
        }
    }
}
/**
 * Shows the item at _currentindex, so callers must keep the index in range. Next is enabled only
 * before the last item and Previous only after the first; with 5 items at index 4, 4 < 4 is false
 * so Next is off, and at index 0 Previous is off.
 */
public static String  _showitem() throws Exception{
_item _current = null;
_current = (_item)(mostCurrent._items.Get(_currentindex));
// The image asset is the item's image name plus .png, scaled to the image view's current size with
// its aspect ratio kept.
mostCurrent._imageview.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),Common.SmartStringFormatter("",_current.image)+".png",mostCurrent._imageview.getWidth(),mostCurrent._imageview.getHeight(),Common.True).getObject()));
mostCurrent._label.setTypeface(mostCurrent._starter._typeface.getObject());
mostCurrent._label.setText(BA.ObjectToCharSequence(_current.text));
mostCurrent._nextbutton.setEnabled(_currentindex<mostCurrent._items.getSize()-1);
mostCurrent._previousbutton.setEnabled(_currentindex>0);
// Each item shown plays its sound right away.
_playaudio(_current.audioFile);
return "";
}
public static String  _playaudio(String _filename) throws Exception{
// Stopping first ends any clip still playing before the next one is loaded from the assets.
_player.Stop();
_player.Load(File.getDirAssets(),_filename);
_player.Play();
return "";
}
public static String  _playbutton_click() throws Exception{
// Replays the sound of the item that is shown now.
_playaudio(((_item)(mostCurrent._items.Get(_currentindex))).audioFile);
return "";
}
public static String  _nextbutton_click() throws Exception{
// stops at the last item
if (_currentindex<mostCurrent._items.getSize()-1) { 
_currentindex = (int) (_currentindex+1);
_showitem();
 };
return "";
}
public static String  _previousbutton_click() throws Exception{
// stops at the first item
if (_currentindex>0) { 
_currentindex = (int) (_currentindex-1);
_showitem();
 };
return "";
}
}
