/*
 * Runs a children's number quiz on Android with two tabs: a grid of number tiles where the child
 * taps the number that was spoken, and a flashcards round where the child picks the right picture
 * out of four cards. The lifecycle methods pass events to a process-wide BA object, which raises
 * named events such as activity_create, activity_resume and the click events into the static
 * underscore-prefixed handlers. On create, the numbers are loaded asynchronously from starter's
 * database into _numberslistall, and then _switchfragment builds the grid or the cards and asks a
 * question, storing the right position in _correct_answer. Click handlers compare a view's tag
 * with that value and show the correct, try-again or congrats overlay, whose button tag decides
 * what the next press does. State lives in static fields and in fields reached through
 * mostCurrent, so the handlers work only while an instance is current.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

public class numbers_quiz extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static handlers use; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static numbers_quiz mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout and run the create sequence; each
	 * onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is cleared after the first creation, so
	 * only that creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance in the process; it is created by the first onCreate that finds it
	 * null.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive and is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * The fragment ids and the overlay button tags start at zero here and get their values in
     * _globals: fragments 0 and 1, tags 0, 1 and 2.
     */
    public static int _numbers_fragment = 0;
public static int _flashcards_fragment = 0;
public static int _next_question = 0;
public static int _try_again = 0;
public static int _play_again = 0;
/**
 * Static player shared by all sounds; it is created in _process_globals, initialized once in the
 * create sub, and stopped before each new sound.
 */
public static MediaPlayerWrapper _mediaplayer = null;
public static String _adunitid = "";
public Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _numberslabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _flashcardslabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _fragmentpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _questionlabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _hiddenbackpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _hiddenfrontpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _hiddenfrontpanelimageview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _hiddenfrontpanelbutton = null;
// ids of the numbers already asked in the flashcards round
public anywheresoftware.b4a.objects.collections.List _usedids = null;
/**
 * Set to -1 by _globals, so the first _switchfragment call never matches it and always builds a
 * fragment.
 */
public static int _current_fragment = 0;
/**
 * Filled with _number records in query order; an index into this list is the tag of the matching
 * tile in the grid.
 */
public anywheresoftware.b4a.objects.collections.List _numberslistall = null;
// list position of the number to tap, or position of the right card in the flashcards fragment
public static int _correct_answer = 0;
/**
 * White rounded rectangle with a black border, used as the background of the four flashcard
 * panels.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _rectangle = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Counts next-question presses until an interstitial is shown; see _hiddenfrontpanelbutton_click.
 */
public static int _iad_counter = 0;
public kids.learn.arabic.abc.alphabet.main _main = null;
public kids.learn.arabic.abc.alphabet.starter _starter = null;
public kids.learn.arabic.abc.alphabet.alphabets _alphabets = null;
public kids.learn.arabic.abc.alphabet.numbers _numbers = null;
public kids.learn.arabic.abc.alphabet.alphabets_quiz _alphabets_quiz = null;
public kids.learn.arabic.abc.alphabet.days_months _days_months = null;
public kids.learn.arabic.abc.alphabet.viewer _viewer = null;
public kids.learn.arabic.abc.alphabet.write _write = null;
public kids.learn.arabic.abc.alphabet.quiz _quiz = null;
public kids.learn.arabic.abc.alphabet.stories _stories = null;
public kids.learn.arabic.abc.alphabet.utils _utils = null;

/**
 * Calls main's initializeProcessGlobals through reflection and wraps any failure in an unchecked
 * exception.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA and loads its event subs. A later
		// instance instead finishes an earlier instance that onPause stored and that is still
		// alive.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.numbers_quiz");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		} else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (numbers_quiz).");
				p.finish();
			}
		}
		// Stays paused until afterFirstLayout raises activity_resume.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// The no-title feature must be requested before setContentView is called below, or
        	// Android rejects it.
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the weak link to the old activity-level BA; afterFirstLayout sets a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The rest of creation waits until the layout is measured. wl is passed to the starter
        // helper, and when the helper returns true, wl is also posted here to run after 5 ms.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then fixes the measured height and width into
	 * its layout params and runs afterFirstLayout once. It stops when the work has already run or
	 * when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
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
	 * Builds the activity-level BA and wrapper, runs the process globals and then _globals, raises
	 * activity_create and then activity_resume. _globals must run first so that activity_create
	 * loads the layout into freshly made view wrappers.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.numbers_quiz");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        
        
		// Resets the shared view id counter before this instance's views are created.
		anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
		_activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode runtime only: the create event is raised with the objects the shell needs,
        // and the activity wrapper is rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.numbers_quiz", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);			
			_activity.reinitializeForShell(activityBA, "activity");
		}
       
		initializeProcessGlobals();
		initializeGlobals();
		
        BA.LogInfo("** Activity (numbers_quiz) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Another instance may have become current during activity_create; in that case this one
		// does not raise resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (numbers_quiz) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection on API 11 and later, so that menu
        // items added during create get shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes to the
				        // bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return numbers_quiz.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for Back
		 * finishes the activity; a false result for any other key falls through to the default
		 * handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (numbers_quiz) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (numbers_quiz) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
     * Raises activity_resume later on the handler. It drops out if a different instance has become
     * current by then.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			numbers_quiz mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
	        BA.LogInfo("** Activity (numbers_quiz) Resume **");
	        if (mc != mostCurrent)
	        	return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // Raises one event per permission, paired with whether its grant result is 0
        // (PERMISSION_GRANTED).
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * The sub has no parent; it reaches the instance through mostCurrent and the static fields.
 */
public static void _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * State machine: each case sets the next state, and a return suspends the sub until WaitFor
 * resumes it with the awaited event's values in result.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(kids.learn.arabic.abc.alphabet.numbers_quiz parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
kids.learn.arabic.abc.alphabet.numbers_quiz parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Loads the layout, then prepares the interstitial, the card background and the used-id list, and
// waits for _loaddata to raise "complete". The boolean it returns arrives in state 16.
mostCurrent._activity.LoadLayout("numbers_quiz",mostCurrent.activityBA);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"",_adunitid);
mostCurrent._rectangle.Initialize2(Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(4),Colors.Black);
mostCurrent._usedids.Initialize();
Common.WaitFor("complete", processBA, this, _loaddata());
this.state = 16;
return;

case 16:
this.state = 1;
_result = (Boolean) result[0];
break;

case 1:
this.state = 4;
// If loading failed, the activity finishes and the sub stops here.
if (Common.Not(_result)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
mostCurrent._activity.Finish();
return;

case 4:
this.state = 9;
// The player is static, so it is initialized only when an earlier creation in the process has not
// already done it.
if (Common.Not(_mediaplayer.IsInitialized())) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_mediaplayer.Initialize();
break;

case 9:
this.state = 10;
// Shows the numbers tab first. The interstitial is requested only when starter reports that ads
// are ready.
_switchfragment(_numbers_fragment);
break;

case 10:
this.state = 15;
if (starter._adsready) { 
this.state = 12;
}
break;

case 12:
this.state = 15;
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
break;

case 15:
this.state = -1;
break;
            }
        }
    }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops any playing sound when the activity pauses.
if (_mediaplayer.IsInitialized()) { 
_mediaplayer.Stop();};
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static void  _complete(boolean _success) throws Exception{
}
public static String  _exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * The sender's tag is the card position, 0 to 3. If it matches _correct_answer and every number's
 * id is already in _usedids, the round is over and congrats is shown. For example, with 10
 * numbers, a right answer to the tenth question finds 10 used ids.
 */
public static String  _flashcard_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img = (anywheresoftware.b4a.objects.ImageViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ImageViewWrapper(), (android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_correct_answer==(double)(BA.ObjectToNumber(_img.getTag()))) { 
if (mostCurrent._usedids.getSize()==mostCurrent._numberslistall.getSize()) { 
_showcongrats();
 }else {
_showcorrect();
 };
 }else {
_showtryagain();
 };
return "";
}
public static String  _flashcardslabel_click() throws Exception{
// Switching to the tab that is already shown does nothing, because _switchfragment returns early.
_switchfragment(_flashcards_fragment);
return "";
}
/**
 * _next_question and _numbers_fragment are both 0, but they are compared in different places
 * (button tags and fragment ids), so the two never meet.
 */
public static String  _globals() throws Exception{
_numbers_fragment = (int) (0);
_flashcards_fragment = (int) (1);
_next_question = (int) (0);
_try_again = (int) (1);
_play_again = (int) (2);
mostCurrent._numberslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._flashcardslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._fragmentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._questionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hiddenbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanelimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hiddenfrontpanelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._usedids = new anywheresoftware.b4a.objects.collections.List();
_current_fragment = (int) (-1);
mostCurrent._numberslistall = new anywheresoftware.b4a.objects.collections.List();
_correct_answer = (int) (0);
mostCurrent._rectangle = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
_iad_counter = (int) (0);
return "";
}
public static String  _hiddenbackpanel_click() throws Exception{
// A tap on the dimmed backdrop acts like a press of the overlay button.
_hiddenfrontpanelbutton_click();
return "";
}
public static String  _hiddenfrontpanelbutton_click() throws Exception{
// The button's tag was set by _showcorrect, _showtryagain or _showcongrats. Next question disables
// both controls while the next question is built. Play again restarts the activity. Try again only
// hides the overlay below.
_mediaplayer.Stop();
if (_next_question==(double)(BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_current_fragment==_numbers_fragment) { 
_nextnumbersquestion();
 }else {
_nextflashcardquestion();
 };
// a negative counter means an interstitial was already shown
if (_iad_counter>=0) { 
_iad_counter = (int) (_iad_counter+1);};
// For example, the counter reads 1, 2 and then 3 after three next-question presses, so the third
// press shows the ad if it is ready; if not, a later press shows it. After showing, the counter is
// -1 and another ad is loaded.
if (_iad_counter>2 && mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
_iad_counter = (int) (-1);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else 
{if (_play_again==(double)(BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
// The activity finishes and a new one starts, which reloads _globals and starts a fresh round; the
// return skips hiding the overlay.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,numbers_quiz.getObject());
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);};
if (true) return "";
 };
 };
// Reached after try again and after next question; it hides the overlay over 150 ms.
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _iad_adclosed() throws Exception{
// Once the ad closes, the current question's sound is played again.
_questionlabel_click();
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Interstitial Failed : "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","IAd Received !",0);
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loaddata() throws Exception{
// Starts the loading sub and returns it wrapped, so that the caller can WaitFor its "complete"
// event.
ResumableSub_loadData rsub = new ResumableSub_loadData(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns true at once if the list is already filled. Otherwise it runs an asynchronous query,
 * waits for sql_querycomplete, turns each row into a _number, closes the result set and returns
 * true. It returns false when the query fails.
 */
public static class ResumableSub_loadData extends BA.ResumableSub {
public ResumableSub_loadData(kids.learn.arabic.abc.alphabet.numbers_quiz parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.numbers_quiz parent;
Object _queryfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
_number _number = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// the numbers are loaded only once
if (mostCurrent._numberslistall.IsInitialized() && mostCurrent._numberslistall.getSize()!=0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = 7;
mostCurrent._numberslistall.Initialize();
// The query runs asynchronously with a null argument list; the returned filter object is what
// WaitFor matches.
_queryfilter = starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, text, image, mp3 FROM numbers",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (Common.Null)));
Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;

case 17:
this.state = 7;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
break;

case 7:
this.state = 12;
if (Common.Not(_success)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this,false);
return;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
if (_rs.NextRow()) { 
this.state = 15;
}
break;

case 15:
this.state = 13;
_number = new _number();
_number.Initialize();
_number.id = _rs.GetInt("ID");
// Both id and number come from the ID column; number is parsed from its string form, so "7" gives
// 7.
_number.number = (int) (Double.parseDouble(_rs.GetString("ID")));
_number.numberName = _rs.GetString("text");
_number.flashCardImage = _rs.GetString("image");
_number.audioFile = _rs.GetString("mp3");
mostCurrent._numberslistall.Add((Object)(_number));
break;

case 16:
this.state = -1;
_rs.Close();
Common.ReturnFromResumableSub(this,true);
return;
            }
        }
    }
}

/**
 * Empty handler for the query-complete event name that the loading sub waits on.
 */
public static void _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _rs) throws Exception{
}
public static String  _numberslabel_click() throws Exception{
_switchfragment(_numbers_fragment);
return "";
}
/**
 * The tag is the tile's list index. With more than one tile left, a wrong tap shows try again and
 * keeps the tile, while a right tap shows correct and removes it. With one tile left, congrats is
 * shown without checking the tag, since _nextnumbersquestion could only have picked that tile.
 */
public static String  _numberslistlabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (mostCurrent._fragmentpanel.getNumberOfViews()!=1) { 
if (_correct_answer!=(double)(BA.ObjectToNumber(_lbl.getTag()))) { 
_showtryagain();
if (true) return "";
 }else {
_showcorrect();
 };
 }else {
_showcongrats();
 };
_lbl.RemoveView();
return "";
}
public static String  _process_globals() throws Exception{
// The player and the ad unit id are created once per process; the id comes from main's
// _xorwithappkey.
_mediaplayer = new MediaPlayerWrapper();
_adunitid = main._xorwithappkey(new byte[] {}, 351709);
return "";
}
public static String  _questionlabel_click() throws Exception{
// The tag holds the audio file name of the current question; a null or empty tag plays nothing.
if (mostCurrent._questionlabel.getTag()!= null && BA.ObjectToString(mostCurrent._questionlabel.getTag()).length()!=0) { 
_playsound(File.getDirAssets(),Common.SmartStringFormatter("",mostCurrent._questionlabel.getTag())+"");
 };
return "";
}
public static String  _playsound(String _folder,String _filename) throws Exception{
// Stops first, so a new sound replaces any sound that is still playing.
_mediaplayer.Stop();
_mediaplayer.Load(_folder,_filename);
_mediaplayer.Play();
return "";
}
public static String  _settabsenabled(boolean _isenabled) throws Exception{
// Disabled while a fragment or question is being built, so that a tab tap cannot start a second
// rebuild.
mostCurrent._numberslabel.setEnabled(_isenabled);
mostCurrent._flashcardslabel.setEnabled(_isenabled);
return "";
}
/**
 * Returns early for the fragment already shown. Otherwise it records the old fragment, animates
 * the chosen tab from grey to green and the previous tab back to grey, clears the panel and builds
 * the new content. On the first call the old value is -1, so no tab is recoloured back.
 */
public static String  _switchfragment(int _fragment) throws Exception{
String _last_fragment = "";
if (_current_fragment==_fragment) { 
if (true) return "";};
_settabsenabled(anywheresoftware.b4a.keywords.Common.False);
_last_fragment = BA.NumberToString(_current_fragment);
_current_fragment = _fragment;
_mediaplayer.Stop();
// Maps the numbers fragment to case 0 and the flashcards fragment to case 1; any other value
// matches no case.
switch (BA.switchObjectToInt(_fragment,_numbers_fragment,_flashcards_fragment)) {
case 0: {
mostCurrent._numberslabel.SetColorAnimated((int) (250),(int) (0xffdcdcdc),(int) (0xffabc546));
if (_last_fragment.equals(BA.NumberToString(_flashcards_fragment))) { 
mostCurrent._flashcardslabel.SetColorAnimated((int) (250),(int) (0xffabc546),(int) (0xffdcdcdc));
// Leaving flashcards forgets the asked ids, so the next flashcards round starts over.
mostCurrent._usedids.Clear();
 };
 break; }
case 1: {
mostCurrent._flashcardslabel.SetColorAnimated((int) (250),(int) (0xffdcdcdc),(int) (0xffabc546));
if (_last_fragment.equals(BA.NumberToString(_numbers_fragment))) { 
mostCurrent._numberslabel.SetColorAnimated((int) (250),(int) (0xffabc546),(int) (0xffdcdcdc));
 };
 break; }
}
;
mostCurrent._fragmentpanel.RemoveAllViews();
if (_fragment==_numbers_fragment) { 
_createnumbersgrid();
 }else {
_createflashcards();
 };
_settabsenabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _createflashcards() throws Exception{
// Lays out four cards side by side, each vertically centred. The height is capped at the card
// width, so cards are no taller than wide. For example, on an 800x400 px panel at density 1:
// w=200, h=min(360,184)=184, w becomes 184, x runs 8, 216, 424, 632 and y=108.
int _margin = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _w = 0;
int _h = 0;
int _x = 0;
int _y = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
int _r = 0;
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8));
_w = (int) (mostCurrent._fragmentpanel.getWidth()/(double)4);
_h = (int) (mostCurrent._fragmentpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_h = (int) (anywheresoftware.b4a.keywords.Common.Min(_h,_w-2*_margin));
_w = (int) (_w-2*_margin);
_x = _margin;
_y = (int) (mostCurrent._fragmentpanel.getHeight()/(double)2-_h/(double)2);
{
final int step18 = 1;
final int limit18 = (int) (3);
_r = (int) (0) ;
for (;_r <= limit18 ;_r = _r + step18 ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
_p.setBackground((android.graphics.drawable.Drawable)(mostCurrent._rectangle.getObject()));
_p.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
mostCurrent._fragmentpanel.AddView((android.view.View)(_p.getObject()),_x,_y,_w,_h);
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.Initialize(mostCurrent.activityBA,"flashcard");
// the tag holds the card position, compared with the correct answer on click
_imgview.setTag((Object)(_r));
// The image is inset 10dip on each side of its card panel.
_p.AddView((android.view.View)(_imgview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_p.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_x = (int) (_x+_w+2*_margin);
 }
};
_nextflashcardquestion();
return "";
}
/**
 * Picks an unasked number at random and records its id, builds the prompt, draws three different
 * distractors from the other numbers and puts the right image at a random one of the four
 * positions. The images then go to the tagged card views in traversal order.
 */
public static String  _nextflashcardquestion() throws Exception{
int _i = 0;
List _unaskednumbers = null;
_number _thisnumber = null;
_number _next_number = null;
List _distractorlist = null;
int _r = 0;
_number _number = null;
List _images = null;
ConcreteViewWrapper _v = null;
ImageViewWrapper _imgview = null;
CSBuilder _cs = null;
_settabsenabled(Common.False);
_unaskednumbers = new List();
_unaskednumbers.Initialize();
// collect the numbers not asked yet
{
final int limit4 = mostCurrent._numberslistall.getSize();
for (_i = 0; _i < limit4; _i++) {
_thisnumber = (_number)(mostCurrent._numberslistall.Get(_i));
if (mostCurrent._usedids.IndexOf((Object)(_thisnumber.id))>-1) { 
 }else {
_unaskednumbers.Add((Object)(_thisnumber));
 };
 }
};
// Rnd's upper bound is exclusive, so any index of the unasked list can be chosen.
_next_number = (_number)(_unaskednumbers.Get(Common.Rnd((int) (0),_unaskednumbers.getSize())));
mostCurrent._usedids.Add((Object)(_next_number.id));
_cs = new CSBuilder();
// The prompt is fixed text, then the number's name, spaces and a glyph in the FontAwesome typeface
// raised by 3dip.
_cs.Initialize().Append(BA.ObjectToCharSequence("\u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0631\u0642\u0645 ")).Append(BA.ObjectToCharSequence(_next_number.numberName)).Append(BA.ObjectToCharSequence("    ")).Typeface(TypefaceWrapper.getFONTAWESOME()).VerticalAlign(Common.DipToCurrent(3)).Append(BA.ObjectToCharSequence(Common.Chr(61480))).PopAll();
mostCurrent._questionlabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The question label's tag keeps the audio file, so a tap on the label or a closed ad replays it.
mostCurrent._questionlabel.setTag((Object)(_next_number.audioFile));
_distractorlist = new List();
_distractorlist.Initialize();
_distractorlist.AddAll(mostCurrent._numberslistall);
// The chosen number is removed from the pool, and each distractor is removed as it is picked, so
// the three wrong cards differ from it and from each other.
_distractorlist.RemoveAt(_distractorlist.IndexOf((Object)(_next_number)));
_images = new List();
_images.Initialize();
// three wrong cards picked at random
{
final int step30 = 1;
final int limit30 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit30 ;_i = _i + step30 ) {
_r = Common.Rnd((int) (0),_distractorlist.getSize());
_number = (_number)(_distractorlist.Get(_r));
_images.Add((Object)(_number.flashCardImage));
_distractorlist.RemoveAt(_r);
 }
};
// The position is 0 to 3. InsertAt shifts the later distractors; for example, 2 gives [d0, d1,
// right, d2].
_correct_answer = Common.Rnd((int) (0),(int) (4));
_images.InsertAt(_correct_answer,(Object)(_next_number.flashCardImage));
_i = (int) (0);
_v = new ConcreteViewWrapper();
{
// The card panels have no tag and are skipped. The image views are filled in turn, and _i stops at
// the last index of the four images.
BA.IterableList group39 = mostCurrent._fragmentpanel.GetAllViewsRecursive();
final int groupLen39 = group39.getSize()
;int index39 = 0;
;
for (; index39 < groupLen39;index39++){
_v.setObject((View)(group39.Get(index39)));
// only the card images carry a tag
if (_v.getTag()== null) { 
if (true) continue;};
_imgview = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_v.getObject()));
_imgview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),Common.SmartStringFormatter("",_images.Get(_i))+".png",_imgview.getWidth(),_imgview.getHeight(),Common.True).getObject());
if (_i<_images.getSize()-1) { 
_i = (int) (_i+1);
 };
 }
};
// Plays the number's sound as the question is shown.
_playsound(File.getDirAssets(),Common.SmartStringFormatter("",_next_number.audioFile)+"");
_settabsenabled(Common.True);
return "";
}
/**
 * Gathers the tags of the tiles still on the panel, picks one at random and makes that list index
 * the answer. Because correctly answered tiles are removed, only unanswered numbers are asked. For
 * example, with tiles 0, 3 and 5 left and r=1, the answer is 3 and the prompt uses the number at
 * index 3.
 */
public static String  _nextnumbersquestion() throws Exception{
List _positionlist = null;
ConcreteViewWrapper _v = null;
int _r = 0;
_number _number = null;
CSBuilder _cs = null;
_settabsenabled(Common.False);
_positionlist = new List();
_positionlist.Initialize();
_v = new ConcreteViewWrapper();
{
BA.IterableList group2 = mostCurrent._fragmentpanel.GetAllViewsRecursive();
final int groupLen2 = group2.getSize()
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_v.setObject((View)(group2.Get(index2)));
// Every view in the panel here is a grid tile whose tag is an int index.
_positionlist.Add((int) (BA.ObjectToNumber(_v.getTag())));
 }
};
_r = Common.Rnd((int) (0),_positionlist.getSize());
_number = (_number)(mostCurrent._numberslistall.Get((int) (BA.ObjectToNumber(_positionlist.Get(_r)))));
_correct_answer = (int) (BA.ObjectToNumber(_positionlist.Get(_r)));
_cs = new CSBuilder();
_cs.Initialize().Append(BA.ObjectToCharSequence("\u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u0627\u0644\u0631\u0642\u0645 ")).Append(BA.ObjectToCharSequence(_number.numberName)).Append(BA.ObjectToCharSequence("    ")).Typeface(TypefaceWrapper.getFONTAWESOME()).VerticalAlign(Common.DipToCurrent(3)).Append(BA.ObjectToCharSequence(Common.Chr(61480))).PopAll();
mostCurrent._questionlabel.setTag((Object)(_number.audioFile));
mostCurrent._questionlabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
_playsound(File.getDirAssets(),Common.SmartStringFormatter("",_number.audioFile)+"");
_settabsenabled(Common.True);
return "";
}
/**
 * Builds seven columns and ceil(count/7) rows of tiles, each a cell minus 10dip of margin, with a
 * random light colour. For example, 10 numbers on a 700x400 px panel at density 1 give rows=2,
 * w=100 and h=200. Tile 0 sits at x=605, tile 6 at x=5, and tile 7 starts row two at x=605,
 * top=200.
 */
public static String  _createnumbersgrid() throws Exception{
int _top = 0;
int _rows = 0;
int _w = 0;
int _h = 0;
int _marginx = 0;
int _marginy = 0;
int _fontsize = 0;
StringUtils _su = null;
int _n = 0;
_number _number = null;
ColorDrawable _cd = null;
int _color = 0;
LabelWrapper _lbl = null;
int _i = 0;
_top = Common.DipToCurrent((int) (0));
_rows = (int) (Common.Ceil(mostCurrent._numberslistall.getSize()/(double)7));
_w = (int) (mostCurrent._fragmentpanel.getWidth()/(double)7);
_h = (int) (mostCurrent._fragmentpanel.getHeight()/(double)_rows);
_marginx = Common.DipToCurrent((int) (10));
_marginy = Common.DipToCurrent((int) (10));
_su = new StringUtils();
_n = (int) (0);
_fontsize = (int) (50);
{
final int limit9 = mostCurrent._numberslistall.getSize();
for (_i = 0; _i < limit9; _i++) {
_number = (_number)(mostCurrent._numberslistall.Get(_i));
_cd = new ColorDrawable();
// Rnd's upper bound is exclusive, so each channel falls in 170 to 255, which keeps the colours
// light.
_color = Colors.RGB(Common.Rnd((int) (170),(int) (256)),Common.Rnd((int) (170),(int) (256)),Common.Rnd((int) (170),(int) (256)));
_cd.Initialize2(_color,Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (3)),Colors.Black);
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"numbersListLabel");
_lbl.setTag((Object)(_i));
_lbl.setBackground(_cd.getObject());
_lbl.setTypeface(starter._typeface.getObject());
_lbl.setGravity(Gravity.CENTER);
_lbl.setTextSize((float) (_fontsize));
_lbl.setTextColor(Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_number.number));
// seven per row, laid out right to left
mostCurrent._fragmentpanel.AddView((View)(_lbl.getObject()),(int) ((7-_n%7-1)*_w+_marginx/2.0),(int) (_top+_marginy/2.0),_w-_marginx,_h-_marginy);
// the font is fitted on the first label only and kept for the others
while (_n==0 && _su.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>_lbl.getHeight()*0.7) {
// The size drops one step at a time from 50 until the text height is no more than 70% of the label
// height.
_fontsize = (int) (_fontsize-1);
_lbl.setTextSize((float) (_fontsize));
 }
;
_n = (int) (_n+1);
// After every seventh tile the next row starts one cell lower.
if (_n%7==0) { 
_top = (int) (_top+_h);
 };
 }
};
// The grid is complete before the first question is picked from its tiles.
_nextnumbersquestion();
return "";
}
public static String  _showcorrect() throws Exception{
// Shows the correct overlay. Its button tag means next question, so the next press builds a new
// question.
mostCurrent._hiddenfrontpanelimageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"Correct.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),Common.True).getObject());
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_next_question));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("\u0627\u0644\u0633\u0624\u0627\u0644 \u0627\u0644\u062a\u0627\u0644\u064a"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),Common.True);
_playsound(File.getDirAssets(),"Correct.mp3");
return "";
}
public static String  _showcongrats() throws Exception{
int _panelwidth = 0;
int _panelheight = 0;
ColorDrawable _cd = null;
LabelWrapper _exitlabel = null;
// The image is 60% of the activity height tall and 1.45 times as wide. The panel adds 50dip of
// width and 90dip of height, and it is centred. For example, a 1000 px height at density 1 gives a
// 600x870 image and a 920x690 panel.
mostCurrent._hiddenfrontpanelimageview.setHeight(Common.PerYToCurrent(60.0F,mostCurrent.activityBA));
mostCurrent._hiddenfrontpanelimageview.setWidth((int) (mostCurrent._hiddenfrontpanelimageview.getHeight()*1.45));
mostCurrent._hiddenfrontpanelimageview.SetLayout(Common.DipToCurrent((int) (25)),Common.DipToCurrent((int) (15)),mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight());
mostCurrent._hiddenfrontpanelimageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"Congrats.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),Common.True).getObject());
_panelwidth = mostCurrent._hiddenfrontpanelimageview.getWidth()+Common.DipToCurrent((int) (50));
_panelheight = mostCurrent._hiddenfrontpanelimageview.getHeight()+Common.DipToCurrent((int) (30))+Common.DipToCurrent((int) (60));
// center the panel on the screen
mostCurrent._hiddenfrontpanel.SetLayout((int) (Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-_panelwidth/2.0),(int) (Common.PerYToCurrent(50.0F,mostCurrent.activityBA)-_panelheight/2.0),_panelwidth,_panelheight);
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_play_again));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("\u0625\u0644\u0639\u0628 \u062b\u0627\u0646\u064a\u0629"));
// The play-again button takes the right half of the panel, just below the image.
mostCurrent._hiddenfrontpanelbutton.SetLayout((int) (mostCurrent._hiddenfrontpanel.getWidth()/2.0+Common.DipToCurrent((int) (5))),mostCurrent._hiddenfrontpanelimageview.getTop()+mostCurrent._hiddenfrontpanelimageview.getHeight()+Common.DipToCurrent((int) (10)),(int) (mostCurrent._hiddenfrontpanel.getWidth()/2.0-Common.DipToCurrent((int) (15))),mostCurrent._hiddenfrontpanelbutton.getHeight());
_cd = new ColorDrawable();
_cd.Initialize2((int) (0xffdcdcdc),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (3)),Colors.Black);
// exit button placed left of the play again button
_exitlabel = new LabelWrapper();
_exitlabel.Initialize(mostCurrent.activityBA,"exit");
_exitlabel.setBackground(_cd.getObject());
_exitlabel.setTypeface(starter._typeface.getObject());
_exitlabel.setGravity(Gravity.CENTER);
_exitlabel.setTextColor(Colors.Black);
// The exit label copies the button's text size, width, height and top, and it sits 10dip from the
// left edge of the panel.
_exitlabel.setTextSize(mostCurrent._hiddenfrontpanelbutton.getTextSize());
_exitlabel.setText(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"));
mostCurrent._hiddenfrontpanel.AddView((View)(_exitlabel.getObject()),Common.DipToCurrent((int) (10)),mostCurrent._hiddenfrontpanelbutton.getTop(),mostCurrent._hiddenfrontpanelbutton.getWidth(),mostCurrent._hiddenfrontpanelbutton.getHeight());
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),Common.True);
_playsound(File.getDirAssets(),"Congrats.mp3");
return "";
}
public static String  _showtryagain() throws Exception{
// Shows the try-again overlay. Its button tag makes the next press just hide the overlay, so the
// same question stays open.
mostCurrent._hiddenfrontpanelimageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"Try again.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),Common.True).getObject());
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_try_again));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("\u0623\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),Common.True);
_playsound(File.getDirAssets(),"Try again.mp3");
return "";
}
/**
 * One row of the numbers table: id and number both come from ID, and the name, image and audio
 * file names are strings. Initialize sets empty defaults before the row values are filled in.
 */
public static class _number{
public boolean IsInitialized;
public String audioFile;
public String flashCardImage;
public int id;
public int number;
public String numberName;
public void Initialize() {
IsInitialized = true;
id = 0;
number = 0;
numberName = "";
flashCardImage = "";
audioFile = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
