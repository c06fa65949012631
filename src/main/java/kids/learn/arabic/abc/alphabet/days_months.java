/*
 * Android activity that shows day and month word cards read from the database held by _starter,
 * and plays each card's audio clip from the assets while wobbling the card. Lifecycle callbacks
 * forward to processBA, which raises named events such as globals, activity_create, activity_pause
 * and activity_resume; these correspond to the underscore-prefixed static methods below. Startup
 * waits for the first layout, loads the layout file, then loads the days list and the months list
 * one after the other before showing the days cards; a failed query finishes the activity.
 * Switching tabs slides the old cards out, lays out the new ones and then re-enables the controls.
 * One process-wide media player and a shared stop flag coordinate card taps, the play-all loop and
 * pausing, and most state is static, reached through mostCurrent.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is kept alive: onCreate finishes the one held in previousOne, and the static
 * resumable subs reach this instance's views through mostCurrent.
 */
public class days_months extends Activity implements B4AActivity {
	/**
	 * Instance in the foreground. It is set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set, and compared with this in several callbacks so that a stale instance is
	 * ignored.
	 */
	public static days_months mostCurrent;
	/**
	 * True once WaitForLayout has seen a non-zero width for the current instance; each onCreate
	 * resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed to that
	 * event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. The first onCreate builds it and later instances reuse it,
	 * and every named event goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so that the next onCreate can
     * finish it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Single player shared by card taps, the play-all loop and _stopplayback; _process_globals
     * creates it and the startup sub initializes it.
     */
    public static MediaPlayerWrapper _mediaplayer;
    /**
     * Asks the play-all loop to quit before its next card. A new loop clears it, and so does the
     * loop when it honours the request.
     */
    public static boolean _stoprequested;
    /**
     * Tab now shown: _days_fragment (0) or _months_fragment (1), as set in _globals. The value -1
     * means no tab yet, so the first setSelectedFragment call never returns early.
     */
    public static int _currentfragment;
    public static int _days_fragment;
    public static int _months_fragment;
    public PanelWrapper _fragmentpanel = null;
    public LabelWrapper _dayslabel = null;
    public LabelWrapper _monthslabel = null;
    public ImageViewWrapper _playbutton = null;
    public ImageViewWrapper _pausebutton = null;
    public List _daysitems = null;
    public List _monthsitems = null;
    public starter _starter = null;
    public alphabets _alphabets = null;
    public numbers _numbers = null;
    public alphabets_quiz _alphabets_quiz = null;
    public numbers_quiz _numbers_quiz = null;
    public viewer _viewer = null;
    public write _write = null;
    public quiz _quiz = null;
    public stories _stories = null;
    public main _main = null;
    public utils _utils = null;

/**
 * Polls every 5 ms until the root layout has a width, then pins the measured size in the layout
 * params and runs afterFirstLayout once. It stops early if that already ran or if no instance is
 * current.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
		}
		else {
			// Copying the measured size into the params gives the root layout exact dimensions
			// before any views are loaded into it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA and sets the device scale from
		// the display density. Later instances reuse processBA and instead finish the previous
		// instance when it is another live one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.days_months");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (days_months).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create, so resume
        // handling waits for it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the link to the old activity BA until afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that WaitForLayout, which returns at once while this is true, runs again for
		// the new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to StarterHelper as well; it is posted here, 5 ms later, only when the call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once the layout has a size. It builds activityBA for this instance, raises globals and
	 * activity_create, then resume. Checking mostCurrent before and after activity_create skips
	 * the work if a newer instance took over in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.days_months");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.days_months", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come from main by reflection. Then globals rebuilds this instance's view
        // wrappers and lists before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (days_months) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create starts the startup sub, which returns at its first wait. So the resume
        // below runs before either list has been loaded.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (days_months) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up by reflection, only on API 11 and later, so the menu
        // is rebuilt with any items added during create; failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items for onCreateOptionsMenu to turn into menu entries; the list is created on
	 * first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled by reflection only when an activity_actionbarhomeclick
            // handler exists; any failure is printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
            
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu entirely. With no collected items the
        // method returns false and no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each entry raises <eventName>_click, with the name lower-cased, and passes the item
			// title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * The action bar home button raises activity_actionbarhomeclick; every other item gets the
  * default handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
      if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
      }
      else
          return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * The event is raised only when an activity_windowfocuschanged handler exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return days_months.class;
	}
    /**
     * Filled on the first key event, so subExists is asked only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order: a hook may consume the key first, then activity_keypress if that handler exists,
        // otherwise the default handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once, and its handler runs later
			// from the message queue rather than inside onKeyDown.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress handler for one key code, either directly or later from the
	 * handler queue with kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as handled. A false result for the back key finishes
			// the activity here; for any other key it lets the default handling run.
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup consumes the key unless its handler returns false.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout no wrapper exists and no events were raised, so pausing does
        // nothing beyond the super call; a stale instance is ignored too.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (days_months) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (days_months) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed value: true when the activity is
        // finishing, false when it only leaves the screen.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is still raised, but the process stays marked active
        // and mostCurrent is kept.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume so that activity_resume runs after the current message. It does nothing
     * if no instance is current or another instance has become current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (days_months) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// processBA handles the result first; hooks receive only the request and result codes, not
		// the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals event, which reaches _globals and recreates the per-instance view
     * wrappers and lists.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One activity_permissionresult event per permission, with a flag that is true when
            // its grant code is 0, which is PERMISSION_GRANTED.
            Object[] res = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, res);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;

/**
 * Calls main.initializeProcessGlobals by reflection, using the application's package name. Any
 * failure, including a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Starts the startup sub. It runs up to its first wait and returns; the rest continues as each
 * loading step completes.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Startup state machine. Each resume call loops over state until it reaches a wait or -1. WaitFor
 * and Sleep store the state to return to, and the awaited value arrives in result[0] on the next
 * call. Steps: load the layout, create the player if needed, load days, load months, show the days
 * tab.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(kids.learn.arabic.abc.alphabet.days_months parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
kids.learn.arabic.abc.alphabet.days_months parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._activity.LoadLayout("days_and_months_layout",mostCurrent.activityBA);
if (true) break;

case 1:
//if
this.state = 6;
// The player belongs to the process, so it is initialized only when no earlier instance has done
// so.
if (anywheresoftware.b4a.keywords.Common.Not(_mediaplayer.IsInitialized())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_mediaplayer.Initialize();
if (true) break;

case 6:
this.state = 7;
// When the days load completes, resume is called again at state 15 with the sub's return value in
// result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _loaddaysdata());
this.state = 15;
return;
case 15:
this.state = 7;
_result = (Boolean) result[0];
if (true) break;

case 7:
//if
this.state = 10;
// False means the query failed: the activity finishes, and the months list and the days tab are
// never loaded.
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._activity.Finish();
return;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _loadmonthsdata());
this.state = 16;
return;
case 16:
this.state = 11;
_result = (Boolean) result[0];
if (true) break;

case 11:
//if
this.state = 14;
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
mostCurrent._activity.Finish();
return;

// Both lists are loaded, so the days cards are shown.
case 14:
this.state = -1;
_setselectedfragment(_days_fragment);
if (true) break;

            }
        }
    }
}
/**
 * Leaving the screen or closing stops the current clip and asks a running play-all loop to stop.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_stopplayback();
return "";
}

public static String  _activity_resume() throws Exception{
return "";
}

/**
 * Starts the wobble and returns a wrapper that WaitFor can wait on; it resolves to True after the
 * fourth step.
 */
public static Common.ResumableSubWrapper  _animatecard(final anywheresoftware.b4a.objects.B4XViewWrapper _card,final int _avgduration) throws Exception{
ResumableSub_animateCard rsub = new ResumableSub_animateCard(null,_card,_avgduration);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each of the four steps turns the card over duration/4 - 10 ms and then sleeps a full duration/4,
 * so each turn ends about 10 ms before the next starts. Example: with 2000 ms the card turns to
 * 10, -10, 10 and then 0 degrees, 490 ms each, and the sub returns True after about 2000 ms.
 */
public static class ResumableSub_animateCard extends BA.ResumableSub {
public ResumableSub_animateCard(kids.learn.arabic.abc.alphabet.days_months parent,anywheresoftware.b4a.objects.B4XViewWrapper _l,int _duration) {
this.parent = parent;
this._l = _l;
this._duration = _duration;
}
kids.learn.arabic.abc.alphabet.days_months parent;
anywheresoftware.b4a.objects.B4XViewWrapper _l;
int _duration;
int _rotationdegree = 0;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
// Wobble the card left and right, then bring it back upright
this.state = -1;
_rotationdegree = (int) (10);
_l.SetRotationAnimated((int) ((_duration/(double)4-10)),_rotationdegree);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) ((_duration/(double)4)));
this.state = 1;
return;
case 1:
this.state = -1;
_l.SetRotationAnimated((int) ((_duration/(double)4-10)),-_rotationdegree);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) ((_duration/(double)4)));
this.state = 2;
return;
case 2:
this.state = -1;
_l.SetRotationAnimated((int) ((_duration/(double)4-10)),_rotationdegree);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) ((_duration/(double)4)));
this.state = 3;
return;
case 3:
this.state = -1;
_l.SetRotationAnimated((int) (_duration/(double)4-10),0);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) ((_duration/(double)4)));
this.state = 4;
return;
case 4:
this.state = -1;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

            }
        }
    }
}
/**
 * Runs when a card is tapped; every card made by the arrange methods uses the event prefix card.
 */
public static void  _card_click() throws Exception{
ResumableSub_card_Click rsub = new ResumableSub_card_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_card_Click extends BA.ResumableSub {
public ResumableSub_card_Click(kids.learn.arabic.abc.alphabet.days_months parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.days_months parent;
anywheresoftware.b4a.objects.B4XViewWrapper _l = null;
boolean _result = false;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_l = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Sender is the label that raised the click. Its tag holds the item's audio file name without the
// extension.
_l = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
// Setting the stop flag makes a running play-all loop quit at its next check instead of moving on
// to further cards.
_stoprequested = anywheresoftware.b4a.keywords.Common.True;
_mediaplayer.Stop();
// The clip is assets/<tag>.mp3. Its duration, read after Load, sets the length of the wobble.
_mediaplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_l.getTag())+".mp3");
_mediaplayer.Play();
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _animatecard(_l,_mediaplayer.getDuration()));
this.state = 1;
return;
case 1:
this.state = -1;
_result = (Boolean) result[0];
;
 if (true) break;

            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Tapping the days label shows the day cards; nothing happens if they are already shown.
 */
public static String  _dayslabel_click() throws Exception{
_setselectedfragment(_days_fragment);
return "";
}
/**
 * Runs for each new instance through the globals event. It creates fresh view wrappers and list
 * wrappers and resets the tab state and the stop flag.
 */
public static String  _globals() throws Exception{
mostCurrent._dayslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._monthslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fragmentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._playbutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._pausebutton = new anywheresoftware.b4a.objects.ImageViewWrapper();
_days_fragment = (int) (0);
_months_fragment = (int) (1);
// -1 matches neither tab, so the first setSelectedFragment call always goes ahead.
_currentfragment = (int) (-1);
_stoprequested = false;
mostCurrent._daysitems = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._monthsitems = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Lays out the day cards. With seven days this gives two rows centred vertically: four cards in
 * the first row and three in the second, set half a column in so they sit centred under the first
 * row. Each card is added above the panel and slides down to its place in 500 ms.
 */
public static String  _arrangedaycards() throws Exception{
int _columns = 0;
int _rows = 0;
int _gap = 0;
int _rowheight = 0;
int _middlerowstartingtop = 0;
int _columnwidth = 0;
int _nextleft = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _index = 0;
int _fontsize = 0;
kids.learn.arabic.abc.alphabet.viewer._item _item = null;
int _left = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _card = null;
_columns = (int) (4);
_rows = (int) (3);
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16));
// Rows are a third of the panel high, but the first row starts half the height minus one row, so
// two rows sit centred. Example: a 600 px panel gives 200 px rows with tops at 100 and 300.
_rowheight = (int) (mostCurrent._fragmentpanel.getHeight()/(double)_rows);
_middlerowstartingtop = (int) ((mostCurrent._fragmentpanel.getHeight()/(double)2)-_rowheight);
_columnwidth = (int) (mostCurrent._fragmentpanel.getWidth()/(double)_columns);
_nextleft = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_su = new anywheresoftware.b4a.objects.StringUtils();
_index = (int) (0);
_fontsize = (int) (50);
{
final anywheresoftware.b4a.BA.IterableList items = mostCurrent._daysitems;
final int itemCount = items.getSize()
;int itemIndex = 0;
;
for (; itemIndex < itemCount;itemIndex++){
_item = (kids.learn.arabic.abc.alphabet.viewer._item)(items.Get(itemIndex));
// The first row fills the columns from right to left; later cards continue leftwards, shifted by half a column
if (_index<_columns) { 
// Example: an 800 px panel with a 16 px gap has 200 px columns. Cards 0 to 3 go to left 608, 408,
// 208 and 8, and nextleft starts at 508. Cards 4, 5 and 6 then go to 508, 308 and 108.
_left = (int) ((_columns-_index%_columns-1)*_columnwidth+_gap/(double)2);
if (_index==0) { 
_nextleft = (int) (_left-_columnwidth/(double)2);
 };
 }else {
_left = _nextleft;
_nextleft = (int) (_nextleft-_columnwidth);
 };
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Light random background with each channel at least 170, 12 dip corners and a 3 dip black border.
// The colours change each time the cards are laid out.
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_card = new anywheresoftware.b4a.objects.LabelWrapper();
_card.Initialize(mostCurrent.activityBA,"card");
// The tag holds the audio file name that card clicks and the play-all loop turn into
// assets/<tag>.mp3.
_card.setTag((Object)(_item.audioFile));
_card.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_card.setTypeface((android.graphics.Typeface)(mostCurrent._starter._typeface.getObject()));
_card.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_card.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_card.setTextSize((float) (_fontsize));
_card.setText(BA.ObjectToCharSequence(_item.text));
// The card starts at top -rowheight, fully above the panel. Its width and height are reduced by
// the gap to leave space between cards.
mostCurrent._fragmentpanel.AddView((android.view.View)(_card.getObject()),_left,-_rowheight,_columnwidth-_gap,_rowheight-_gap);
// Shrink the font on the first card until its text fits; later cards reuse that size
if (_index==0) { 
// Here, fitting means a measured text height of at most 55% of the card height, which is rowheight
// - gap as given to AddView. The size found for the first card is kept in _fontsize for all the
// others.
while (_su.MeasureMultilineTextHeight((android.widget.TextView)(_card.getObject()),BA.ObjectToCharSequence(_card.getText()))>_card.getHeight()*0.55) {
_fontsize = (int) (_fontsize-1);
_card.setTextSize((float) (_fontsize));
 }
;
 };
// Slides the card down to its row in 500 ms, keeping its left and size; the top is offset by half
// a gap.
_card.SetLayoutAnimated((int) (500),_card.getLeft(),(int) (_middlerowstartingtop+_gap/(double)2),_card.getWidth(),_card.getHeight());
_index = (int) (_index+1);
// After every fourth card the next cards move down one row.
if (_index%_columns==0) { 
_middlerowstartingtop = (int) (_middlerowstartingtop+_rowheight);
 };
 }
};
return "";
}
/**
 * Places the month cards in a four-column grid whose rows are a third of the panel high, starting
 * at the top, so twelve items fill the panel. Colours, tags, typeface and font fitting work as in
 * _arrangedaycards, starting from 48 instead of 50.
 */
public static String  _arrangemonthcards() throws Exception{
int _startingtop = 0;
int _columns = 0;
int _columnwidth = 0;
int _rows = 0;
int _rowheight = 0;
int _gap = 0;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _index = 0;
int _fontsize = 0;
kids.learn.arabic.abc.alphabet.viewer._item _item = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _card = null;
_startingtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
_columns = (int) (4);
_columnwidth = (int) (mostCurrent._fragmentpanel.getWidth()/(double)_columns);
_rows = (int) (3);
_rowheight = (int) (mostCurrent._fragmentpanel.getHeight()/(double)_rows);
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15));
_su = new anywheresoftware.b4a.objects.StringUtils();
_index = (int) (0);
_fontsize = (int) (48);
{
final anywheresoftware.b4a.BA.IterableList items = mostCurrent._monthsitems;
final int itemCount = items.getSize()
;int itemIndex = 0;
;
for (; itemIndex < itemCount;itemIndex++){
_item = (kids.learn.arabic.abc.alphabet.viewer._item)(items.Get(itemIndex));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_card = new anywheresoftware.b4a.objects.LabelWrapper();
_card.Initialize(mostCurrent.activityBA,"card");
_card.setTag((Object)(_item.audioFile));
_card.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_card.setTypeface((android.graphics.Typeface)(mostCurrent._starter._typeface.getObject()));
_card.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_card.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_card.setTextSize((float) (_fontsize));
_card.setText(BA.ObjectToCharSequence(_item.text));
// Cards fill each row from right to left, starting above the panel and sliding into place
mostCurrent._fragmentpanel.AddView((android.view.View)(_card.getObject()),(int) (_columnwidth*(_columns-_index%_columns-1)+_gap/(double)2),-_rowheight,_columnwidth-_gap,_rowheight-_gap);
if (_index==0) { 
// Same fitting rule as for days: at most 55% of the card height, checked on the first card only.
while (_su.MeasureMultilineTextHeight((android.widget.TextView)(_card.getObject()),BA.ObjectToCharSequence(_card.getText()))>_card.getHeight()*0.55) {
_fontsize = (int) (_fontsize-1);
_card.setTextSize((float) (_fontsize));
 }
;
 };
_card.SetLayoutAnimated((int) (500),_card.getLeft(),(int) (_startingtop+_gap/(double)2),_card.getWidth(),_card.getHeight());
_index = (int) (_index+1);
// Every fourth card moves the next row's top down by one row height.
if (_index%_columns==0) { 
_startingtop = (int) (_startingtop+_rowheight);
 };
 }
};
return "";
}
/**
 * Starts loading the days list and returns a wrapper that resolves to True when the list is
 * filled, or False when the query fails.
 */
public static Common.ResumableSubWrapper  _loaddaysdata() throws Exception{
ResumableSub_loadDaysData rsub = new ResumableSub_loadDaysData(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Queries the days table asynchronously for rows with sub_id 0 or 1 and turns each row into an
 * item holding its id, text and audio file name.
 */
public static class ResumableSub_loadDaysData extends BA.ResumableSub {
public ResumableSub_loadDaysData(kids.learn.arabic.abc.alphabet.days_months parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.days_months parent;
Object _queryfilter = null;
boolean _success = false;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
kids.learn.arabic.abc.alphabet.viewer._item _item = null;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (mostCurrent._daysitems.IsInitialized() && mostCurrent._monthsitems.getSize()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 6:
this.state = 7;
mostCurrent._daysitems.Initialize();
// The list is emptied before the query, so a failed query leaves it empty. The returned object
// identifies this query, and WaitFor resumes only on its own sql_querycomplete event.
_queryfilter = mostCurrent._starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, text, mp3 FROM days WHERE sub_id = 0 or sub_id = 1",(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;
case 17:
this.state = 7;
// result holds the event's arguments in order: the success flag, then the result set.
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
;
if (true) break;

case 7:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
//do while
this.state = 16;
// Each row moves to state 15, which builds one item and returns to 13 for the next row. When
// NextRow returns false, state 16 closes the cursor and returns True.
while (_rs.NextRow()) {
this.state = 15;
if (true) break;
}
if (true) break;

case 15:
this.state = 13;
_item = new kids.learn.arabic.abc.alphabet.viewer._item();
_item.Initialize();
_item.id = (int) (_rs.GetInt("ID"));
_item.text = _rs.GetString("text");
_item.audioFile = _rs.GetString("mp3");
mostCurrent._daysitems.Add((Object)(_item));
 if (true) break;

case 16:
this.state = -1;
_rs.Close();
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

            }
        }
    }
}
/**
 * Same as the days load, but reads rows with sub_id 2 from the same table.
 */
public static Common.ResumableSubWrapper  _loadmonthsdata() throws Exception{
ResumableSub_loadMonthsData rsub = new ResumableSub_loadMonthsData(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_loadMonthsData extends BA.ResumableSub {
public ResumableSub_loadMonthsData(kids.learn.arabic.abc.alphabet.days_months parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.days_months parent;
Object _queryfilter = null;
boolean _success = false;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
kids.learn.arabic.abc.alphabet.viewer._item _item = null;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// An initialized, non-empty months list is kept, and the sub returns True without querying.
if (mostCurrent._monthsitems.IsInitialized() && mostCurrent._monthsitems.getSize()!=0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 6:
this.state = 7;
mostCurrent._monthsitems.Initialize();
_queryfilter = mostCurrent._starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, text, mp3 FROM days WHERE sub_id = 2",(anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;
case 17:
this.state = 7;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
;
if (true) break;

case 7:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;};
 if (true) break;

case 12:
this.state = 13;
;
if (true) break;

case 13:
//do while
this.state = 16;
while (_rs.NextRow()) {
this.state = 15;
if (true) break;
}
if (true) break;

case 15:
this.state = 13;
_item = new kids.learn.arabic.abc.alphabet.viewer._item();
_item.Initialize();
_item.id = (int) (_rs.GetInt("ID"));
_item.text = _rs.GetString("text");
_item.audioFile = _rs.GetString("mp3");
mostCurrent._monthsitems.Add((Object)(_item));
 if (true) break;

case 16:
this.state = -1;
_rs.Close();
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

            }
        }
    }
}
/**
 * Tapping the months label switches to the month cards unless they are already shown.
 */
public static String  _monthslabel_click() throws Exception{
_setselectedfragment(_months_fragment);
return "";
}
/**
 * Stops the current clip and asks the play-all loop to stop before its next card.
 */
public static String  _pausebutton_click() throws Exception{
_stopplayback();
return "";
}
/**
 * The shared player is stopped before the new file is loaded.
 */
public static String  _playaudio(String _dirname,String _filename) throws Exception{
_mediaplayer.Stop();
_mediaplayer.Load(_dirname,_filename);
_mediaplayer.Play();
return "";
}
/**
 * Starts the play-all loop and returns at its first wait.
 */
public static void  _playbutton_click() throws Exception{
ResumableSub_playButton_Click rsub = new ResumableSub_playButton_Click(null);
rsub.resume(processBA, null);
}
/**
 * Visits every view under the fragment panel. For each one it checks the stop flag, plays
 * assets/<tag>.mp3, waits for the wobble (about one clip length), then sleeps 70% of the clip.
 * Example: a 2000 ms clip takes about 2000 ms of animation plus a 1400 ms pause.
 */
public static class ResumableSub_playButton_Click extends BA.ResumableSub {
public ResumableSub_playButton_Click(kids.learn.arabic.abc.alphabet.days_months parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.days_months parent;
anywheresoftware.b4a.objects.B4XViewWrapper _card = null;
boolean _result = false;
anywheresoftware.b4a.BA.IterableList views;
int viewIndex;
int viewCount;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The play button stays disabled while the loop runs, so a second loop cannot start. The flag is
// cleared so that an earlier stop request does not end this run at once.
parent.mostCurrent._playbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent._stoprequested = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

case 1:
//for
this.state = 8;
_card = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Every view under the panel, nested ones included, is visited in the order returned here.
views = parent.mostCurrent._fragmentpanel.GetAllViewsRecursive();
viewIndex = 0;
viewCount = views.getSize();
this.state = 9;
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// The flag is checked only before each card, so a stop request lets the current card's wobble and
// pause finish first. Honouring it clears the flag and re-enables the button before the loop ends.
if (parent._stoprequested) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._stoprequested = anywheresoftware.b4a.keywords.Common.False;
parent.mostCurrent._playbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) {
if (true) return;};
 if (true) break;

case 7:
this.state = 10;
_playaudio(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_card.getTag())+".mp3");
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _animatecard(_card,parent._mediaplayer.getDuration()));
this.state = 11;
return;
case 11:
this.state = 10;
_result = (Boolean) result[0];
;
// The pause between cards is 70% of the duration the player reports at this moment.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) ((parent._mediaplayer.getDuration())*.7));
this.state = 12;
return;
case 12:
this.state = 10;
;
 if (true) break;

case 8:
this.state = -1;
// Reached after every view has been visited without a stop request.
parent.mostCurrent._playbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 9:
//for
this.state = 8;
if (viewIndex < viewCount) {
this.state = 3;
_card = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), views.Get(viewIndex));}
if (true) break;

case 10:
this.state = 9;
viewIndex++;
if (true) break;

            }
        }
    }
}
/**
 * Creates the process-wide player once per process; the startup sub initializes it.
 */
public static String  _process_globals() throws Exception{
_mediaplayer = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
/**
 * Starts clearing the panel and returns a wrapper that resolves to True once the panel is empty.
 */
public static Common.ResumableSubWrapper  _removeallviewsanimated() throws Exception{
ResumableSub_removeAllViewsAnimated rsub = new ResumableSub_removeAllViewsAnimated(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Slides each view except image views to just above the panel in 300 ms, waits those 300 ms, then
 * removes every view. An empty panel returns True at once without waiting.
 */
public static class ResumableSub_removeAllViewsAnimated extends BA.ResumableSub {
public ResumableSub_removeAllViewsAnimated(kids.learn.arabic.abc.alphabet.days_months parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.days_months parent;
int _animationduration = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.BA.IterableList views;
int viewIndex;
int viewCount;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (parent.mostCurrent._fragmentpanel.getNumberOfViews()==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 6:
this.state = 7;
;
_animationduration = (int) (300);
if (true) break;

case 7:
//for
this.state = 14;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
views = parent.mostCurrent._fragmentpanel.GetAllViewsRecursive();
viewIndex = 0;
viewCount = views.getSize();
this.state = 15;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
//if
this.state = 13;
// Image views are not animated, but RemoveAllViews still removes them with the rest.
if (anywheresoftware.b4a.keywords.Common.Not(_v.getObjectOrNull() instanceof android.widget.ImageView)) { 
this.state = 12;
}if (true) break;

case 12:
// Slide every view except the image buttons up out of the panel
this.state = 13;
// A top of -height puts the view's bottom edge at the panel's top edge.
_v.SetLayoutAnimated(_animationduration,_v.getLeft(),-_v.getHeight(),_v.getWidth(),_v.getHeight());
 if (true) break;

case 13:
this.state = 16;
;
 if (true) break;

case 14:
this.state = -1;
;
// Waits the full animation time, so views are removed only after they have slid out.
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,_animationduration);
this.state = 17;
return;
case 17:
this.state = -1;
;
parent.mostCurrent._fragmentpanel.RemoveAllViews();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 15:
//for
this.state = 14;
if (viewIndex < viewCount) {
this.state = 9;
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(views.Get(viewIndex)));}
if (true) break;

case 16:
this.state = 15;
viewIndex++;
if (true) break;
            }
        }
    }
}
/**
 * Enables or disables both tab labels and the play button together, so no tab switch or playback
 * can start while cards are being swapped.
 */
public static String  _setcontrolsenabled(boolean _isenabled) throws Exception{
mostCurrent._dayslabel.setEnabled(_isenabled);
mostCurrent._monthslabel.setEnabled(_isenabled);
mostCurrent._playbutton.setEnabled(_isenabled);
return "";
}
/**
 * Starts the tab switch; it returns at the first wait, and the caller does not wait for the switch
 * to finish.
 */
public static void  _setselectedfragment(int _fragment) throws Exception{
ResumableSub_setSelectedFragment rsub = new ResumableSub_setSelectedFragment(null,_fragment);
rsub.resume(processBA, null);
}
/**
 * Tab switch: a request for the tab already shown is ignored. Otherwise it disables the controls,
 * stops playback, recolours the labels, slides out the old cards, lays out the new ones and
 * enables the controls again.
 */
public static class ResumableSub_setSelectedFragment extends BA.ResumableSub {
public ResumableSub_setSelectedFragment(kids.learn.arabic.abc.alphabet.days_months parent,int _fragment) {
this.parent = parent;
this._fragment = _fragment;
}
kids.learn.arabic.abc.alphabet.days_months parent;
int _fragment;
String _prevfragment = "";
int _activecolor = 0;
int _inactivecolor = 0;
int _animationduration = 0;
boolean _result = false;

@Override
public void resume(final BA ba, final Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
if (parent._currentfragment==_fragment) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
;
_setcontrolsenabled(anywheresoftware.b4a.keywords.Common.False);
// The previous tab is kept as text and compared as text below; -1 on the first call matches
// neither tab.
_prevfragment = BA.NumberToString(parent._currentfragment);
parent._currentfragment = _fragment;
// Stopping here also asks a running play-all loop to quit before its next card.
_stopplayback();
// Colours for the selected and unselected label; every label animation lasts 250 ms.
_activecolor = (int) (0xffabc546);
_inactivecolor = (int) (0xffdcdcdc);
_animationduration = (int) (250);
if (true) break;

case 7:
//select
this.state = 18;
// Maps the value to 0 for days and 1 for months. Any other value skips the recolouring but still
// clears the panel and rebuilds it with month cards.
switch (BA.switchObjectToInt(_fragment,_days_fragment,_months_fragment)) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 17;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._dayslabel.SetColorAnimated(_animationduration,_inactivecolor,_activecolor);
if (true) break;

case 10:
//if
this.state = 15;
// The months label fades out only when months were shown before; on the first call, from -1, only
// the days label changes colour.
if (_prevfragment.equals(BA.NumberToString(_months_fragment))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._monthslabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
 if (true) break;

case 15:
this.state = 18;
;
if (true) break;

case 17:
this.state = 18;
// Switching to months always animates both labels, whatever was shown before.
parent.mostCurrent._monthslabel.SetColorAnimated(_animationduration,_inactivecolor,_activecolor);
parent.mostCurrent._dayslabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 18:
this.state = 19;
;
// New cards are laid out only after the old ones are removed, so the arrange methods start from an
// empty panel.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _removeallviewsanimated());
this.state = 27;
return;
case 27:
this.state = 19;
_result = (Boolean) result[0];
;
if (true) break;

case 19:
//if
this.state = 26;
if (_fragment==_days_fragment) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 26;
_arrangedaycards();
 if (true) break;

case 23:
this.state = 26;
_arrangemonthcards();
 if (true) break;

case 26:
this.state = -1;
;
// Controls come back once the new cards have been added, while their 500 ms slide-in may still be
// running.
_setcontrolsenabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;
}
}
}
}
/**
 * The flag is set before stopping the player, so a running play-all loop ends before its next
 * card; it stays set until a new loop starts.
 */
public static String  _stopplayback() throws Exception{
_stoprequested = anywheresoftware.b4a.keywords.Common.True;
_mediaplayer.Stop();
return "";
}
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _rs) throws Exception{
}
}
