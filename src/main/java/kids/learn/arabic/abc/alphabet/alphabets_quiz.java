/*
 * Runs an Android quiz screen over a list of letters loaded from the starter's database, with two
 * modes. In the letters grid the child taps the letter whose name was asked, and in the flashcards
 * mode the child picks one of four pictures. Android lifecycle, key and menu callbacks pass
 * through to a process-wide BA object, which raises named events such as activity_create,
 * activity_resume and the "<prefix>_click" handlers. Those events reach the static underscore
 * methods, and they reach views through mostCurrent. Quiz state is kept in static and instance
 * fields and in view tags: the question label's tag, each card's tag and the overlay button's tag.
 * A feedback overlay shows correct, try-again or congratulations, and an interstitial ad is shown
 * after a few answered questions.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.ref.WeakReference;

public class alphabets_quiz extends Activity implements B4AActivity{
	/**
	 * The instance being created or resumed, or null while paused. Every static handler below
	 * reaches its views through this field, so handlers only work while an instance is current.
	 */
	public static alphabets_quiz mostCurrent;
	/**
	 * Set once WaitForLayout has seen a measured layout, so queued WaitForLayout runs after that
	 * do nothing.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; passed to that event as
	 * its FirstTime flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate and kept for the whole process, so it outlives any single
	 * activity instance; every event in this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout; it stays null until then, which onResume uses to
	 * tell a first create apart from a later resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing; the next onCreate finishes it so two
     * copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public Common __c = null;
    /**
     * Mode ids, assigned 0 and 1 in _globals; _switchfragment and the click handlers compare
     * _currentfragment against them.
     */
    public static int _letters_fragment = 0;
public static int _flashcards_fragment = 0;
public LabelWrapper _letterslabel = null;
public LabelWrapper _flashcardslabel = null;
/**
 * Tag values 0, 1 and 2 for the overlay button, set in _globals; _hiddenfrontpanelbutton_click
 * reads the tag to decide whether to advance, only hide the overlay, or restart.
 */
public static int _next_question = 0;
public static int _try_again = 0;
public static int _replaytag = 0;
public PanelWrapper _fragmentpanel = null;
public LabelWrapper _questionlabel = null;
public PanelWrapper _hiddenbackpanel = null;
public PanelWrapper _hiddenfrontpanel = null;
public ImageViewWrapper _hiddenfrontpanelimageview = null;
public ButtonWrapper _hiddenfrontpanelbutton = null;
/**
 * Ids of letters already asked in flashcards mode; _nextflashcardquestion only picks ids not in
 * here, and its size reaching the letter count triggers congratulations. It is cleared when moving
 * from flashcards back to letters.
 */
public anywheresoftware.b4a.objects.collections.List _usedids = null;
/**
 * Starts at -1 from _globals, so the first _switchfragment call never matches it and always builds
 * a mode.
 */
public static int _currentfragment = 0;
public anywheresoftware.b4a.objects.collections.List _alphabetlist = null;
/**
 * Position 0 to 3 of the card that holds the right picture; _flashcard_click compares it with the
 * tapped card's tag.
 */
public static int _correctanswer = 0;
/**
 * Static, so one player serves all instances; activity_create initializes it only if it is not
 * already initialized.
 */
public static MediaPlayerWrapper _player = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _panelbackground = null;
public static String _adunitid = "";
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * Counts "next question" presses toward showing the interstitial; -1 means an ad was shown and
 * counting has stopped.
 */
public static int _iad_counter = 0;
/**
 * References to other modules of the app; of these, only _starter is read here, for the database,
 * typeface and ads-ready flag.
 */
public kids.learn.arabic.abc.alphabet.main _main = null;
public kids.learn.arabic.abc.alphabet.starter _starter = null;
public kids.learn.arabic.abc.alphabet.alphabets _alphabets = null;
public kids.learn.arabic.abc.alphabet.numbers _numbers = null;
public kids.learn.arabic.abc.alphabet.numbers_quiz _numbers_quiz = null;
public kids.learn.arabic.abc.alphabet.days_months _days_months = null;
public kids.learn.arabic.abc.alphabet.viewer _viewer = null;
public kids.learn.arabic.abc.alphabet.write _write = null;
public kids.learn.arabic.abc.alphabet.quiz _quiz = null;
public kids.learn.arabic.abc.alphabet.stories _stories = null;
public kids.learn.arabic.abc.alphabet.utils _utils = null;

/**
 * The class that StartActivity is given when the replay button restarts this screen.
 */
public static Class<?> getObject() {
		return alphabets_quiz.class;
	}
	/**
	 * Cached answers to subExists, null until the first key event, so the lookup runs once per
	 * instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * A hook can claim the key first. Otherwise, if an activity_keypress handler exists, the
	 * handler decides; if none exists, the key goes to the platform.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and up the back key is posted to the handler rather than handled inline;
			// the key is reported as consumed at once, and the handler's answer arrives later.
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.keyCode = keyCode;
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
	 * Raises activity_keypress for one key code. A true or null answer consumes the key. A false
	 * answer on back finishes the activity, and a false answer on any other key lets onKeyDown
	 * fall through to the platform.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    /**
     * Same pattern as onKeyDown, but activity_keyup is always raised inline, and a false answer
     * never finishes the activity.
     */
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
		// Replaces the stored intent so later getIntent calls see the newest one instead of the
		// one that first launched the screen.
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
            BA.LogInfo("** Activity (alphabets_quiz) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (alphabets_quiz) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is going to the background is remembered; a finishing one is left
        // for the system to destroy.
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
    /**
     * Makes this instance current. On a first create activityBA is still null, so nothing is
     * posted and afterFirstLayout raises activity_resume itself; on later resumes the event is
     * posted so it runs after this callback returns.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will skip on first activity create
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the instance weakly and drops the resume if another instance became current, or none
     * did, before the posted message ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            alphabets_quiz mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (alphabets_quiz) Resume **");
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

/**
 * Raises one activity_permissionresult event per permission, with a granted flag that is true when
 * the result is 0, which is PackageManager.PERMISSION_GRANTED.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}
    /**
     * Looks up the app's main class by package name and calls its initializeProcessGlobals through
     * reflection; any failure is rethrown unchecked, so creation stops.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * The first instance builds processBA and sets the device scale used for dip conversions; a
     * later instance instead finishes the remembered previous one. The real setup waits for the
     * first layout pass, because view sizes are still zero here.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.alphabets_quiz");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (alphabets_quiz).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The window feature must be requested before setContentView, so this has to stay ahead of
		// the layout being attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Clears the shared weak activity BA so nothing reaches the old instance's BA until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter service helper gets the WaitForLayout runnable too; only when it returns
        // true is the first layout check posted from here, 5 ms later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins its layout params to the
	 * measured size and runs afterFirstLayout once. It gives up quietly if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A zero width means Android has not measured the view yet, so sizes used by the
			// layout code would all be zero.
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
	 * Builds the per-instance BA and the activity wrapper, then runs process globals, then
	 * per-instance globals, then activity_create, and then activity_resume. _globals has to run
	 * before activity_create, because LoadLayout fills the wrappers it creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.alphabets_quiz");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the counter that supplies ids to new views, so each instance numbers its views
        // from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.alphabets_quiz", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (alphabets_quiz) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler can finish this instance or let another become current; in that case
		// resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (alphabets_quiz) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android through reflection to rebuild the options menu, so items added during
        // activity_create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Menu items are gathered here before Android asks for the menu; onCreateOptionsMenu turns
	 * them into real entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when a handler for its click exists. A hook can take
	 * over the whole menu. Each stored item becomes a MenuItem with its icon, with show-as-action
	 * value 1 (if room) when addToBar is set, and with a listener for its lowercased event name.
	 */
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
	 /**
	  * Turns the action bar home button into the activity_actionbarhomeclick event; all other
	  * items go through their own click listeners.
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
     * Raises activity_windowfocuschanged only when such a handler exists, with the new focus
     * state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as the sender.
	 */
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
	/**
	 * Starts the create state machine; it runs until its first Wait For and then returns, so the
	 * rest of creation finishes after the letters have loaded.
	 */
	public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step, and state names the next one. Trace: 0 loads the layout, sets up the ad
 * and card background, then waits for _loadalphabets and returns. The result lands in 16, which
 * stores it and goes to 1. A false result goes to 3, which finishes the activity. Otherwise 4 and
 * 6 set up the player if needed, 9 shows letters mode, and 10 and 12 load an ad when the starter
 * says ads are ready.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(alphabets_quiz parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
alphabets_quiz parent;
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
// LoadLayout binds the named views in the layout to the wrappers that _globals created.
mostCurrent._activity.LoadLayout("alphabet_quiz",mostCurrent.activityBA);
mostCurrent._iad.Initialize(mostCurrent.activityBA,"",_adunitid);
// White card fill with a 10 dip corner radius and a 4 dip black border; every flashcard panel
// shares this drawable.
mostCurrent._panelbackground.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._usedids.Initialize();
// Returns here and later resumes at case 16 with the boolean that the load sub passes to its
// "complete" event.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _loadalphabets());
this.state = 16;
return;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Without letter data neither mode can be built, so the screen closes.
mostCurrent._activity.Finish();
return;

case 4:
this.state = 9;
if (anywheresoftware.b4a.keywords.Common.Not(_player.IsInitialized())) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
_player.Initialize();
break;

case 9:
this.state = 10;
// _currentfragment is -1 at this point, so this always builds the letters grid.
_switchfragment(_letters_fragment);
break;

case 10:
this.state = 15;
if (mostCurrent._starter._adsready) { 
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

case 16:
this.state = 1;
_result = (Boolean) result[0];
break;
}
}
}
}
/**
 * Stops any letter or feedback sound so it does not keep playing while the screen is in the
 * background.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_player.Stop();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Each card's image view carries its position 0 to 3 as a tag. A match with _correctanswer counts
 * as correct. When every letter has already been asked, congratulations replace the usual overlay;
 * for example, with 28 letters, the right answer to the 28th question shows congratulations. Tags
 * are compared as doubles because ObjectToNumber returns a double.
 */
public static String  _flashcard_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _flashcardimageview = null;
_flashcardimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_flashcardimageview.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_correctanswer==(double)(BA.ObjectToNumber(_flashcardimageview.getTag()))) { 
if (mostCurrent._usedids.getSize()==mostCurrent._alphabetlist.getSize()) { 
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
_switchfragment(_flashcards_fragment);
return "";
}
/**
 * Gives each instance fresh wrappers and resets the mode ids, tag constants, -1 current mode and
 * ad counter. It runs before activity_create on every creation, so each new instance starts with
 * an empty letter list and no used ids.
 */
public static String  _globals() throws Exception{
_letters_fragment = (int) (0);
_flashcards_fragment = (int) (1);
mostCurrent._letterslabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._flashcardslabel = new anywheresoftware.b4a.objects.LabelWrapper();
_next_question = (int) (0);
_try_again = (int) (1);
_replaytag = (int) (2);
mostCurrent._fragmentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._questionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._hiddenbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanelimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hiddenfrontpanelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._usedids = new anywheresoftware.b4a.objects.collections.List();
_currentfragment = (int) (-1);
mostCurrent._alphabetlist = new anywheresoftware.b4a.objects.collections.List();
_correctanswer = (int) (0);
mostCurrent._panelbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_iad_counter = (int) (0);
return "";
}
/**
 * A tap on the dimmed background acts like pressing the overlay button.
 */
public static String  _hiddenbackpanel_click() throws Exception{
_hiddenfrontpanelbutton_click();
return "";
}
/**
 * Stops the feedback sound, then acts on the button's tag. next_question builds the next question
 * with the controls disabled so repeated taps cannot overlap, and may show an ad. replay finishes
 * and restarts this screen and returns before the overlay is touched. try_again only hides the
 * overlay.
 */
public static String  _hiddenfrontpanelbutton_click() throws Exception{
_player.Stop();
if (_next_question==(double)(BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_currentfragment==_letters_fragment) { 
_nextletterquestion();
 }else {
_nextflashcardquestion();
 };
// Trace: the counter goes 0, 1, 2, 3 over three next-question presses. At 3, with an ad ready, the
// ad is shown, the counter becomes -1 and another ad is requested. While it is -1 it is never
// raised again, so until _globals resets it no further ad is shown here; if no ad is ready it
// keeps climbing and shows at the first ready check.
if (_iad_counter>=0) { 
_iad_counter = (int) (_iad_counter+1);};
if (_iad_counter>2) { 
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);
_iad_counter = (int) (-1);
mostCurrent._iad.LoadAd(mostCurrent.activityBA);
 };
 };
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else 
{ if (_replaytag==(double)(BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,getObject());
if (mostCurrent._iad.getReady()) { 
mostCurrent._iad.Show(mostCurrent.activityBA);};
if (true) return "";
 };};
// Reached for next_question and try_again; hides the overlay with a 150 ms animation.
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * When the interstitial closes, the current question's sound plays again through the same path as
 * tapping the question.
 */
public static String  _iad_adclosed() throws Exception{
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
public static String  _letterslabel_click() throws Exception{
_switchfragment(_letters_fragment);
return "";
}
/**
 * Each grid label's tag is its letter id, and the question label's tag is the id being asked. A
 * wrong tap shows try-again and keeps the label. A right tap shows correct and removes the label.
 * When only one label is left, any tap shows congratulations and removes it; with 28 letters, that
 * happens after 27 correct removals.
 */
public static String  _letterslistlabel_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (mostCurrent._fragmentpanel.getNumberOfViews()>1) { 
if (_l.getTag().equals(mostCurrent._questionlabel.getTag())) { 
_showcorrect();
 }else {
_showtryagain();
if (true) return "";
 };
 }else {
_showcongrats();
 };
_l.RemoveView();
return "";
}
/**
 * Runs the load state machine and returns it wrapped, so the create sub can Wait For its
 * "complete" event.
 */
public static Common.ResumableSubWrapper  _loadalphabets() throws Exception{
ResumableSub_loadData rsub = new ResumableSub_loadData(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns True at once when the list is already filled. Otherwise it queries every row of the
 * alphabets table, returns False when the query fails, or adds one _alphabet per row in query
 * order, closes the result set and returns True.
 */
public static class ResumableSub_loadData extends BA.ResumableSub {
public ResumableSub_loadData(alphabets_quiz parent) {
this.parent = parent;
}
alphabets_quiz parent;
Object _queryfilter = null;
boolean _success = false;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet _alphabet = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
{
Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 6;
if (mostCurrent._alphabetlist.IsInitialized() && mostCurrent._alphabetlist.getSize()!=0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 6:
this.state = 7;
mostCurrent._alphabetlist.Initialize();
// Starts the query with event prefix "SQL" and no arguments; the sub waits and resumes in case 17
// with the success flag and the result set.
_queryfilter = mostCurrent._starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, letter, letter_name, flashcard_image FROM alphabets",(anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;

case 7:
//if
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 12:
this.state = 13;
break;

case 13:
//do while
this.state = 16;
if (_rs.NextRow()) {
this.state = 15;
}
break;

case 15:
this.state = 13;
_alphabet = new kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet();
_alphabet.Initialize();
// Column names must match the alphabets table: ID, letter, letter_name and flashcard_image.
_alphabet.id = _rs.GetInt("ID");
_alphabet.letter = _rs.GetString("letter");
_alphabet.letterName = _rs.GetString("letter_name");
_alphabet.flashCardImage = _rs.GetString("flashcard_image");
mostCurrent._alphabetlist.Add((Object)(_alphabet));
break;

case 16:
this.state = -1;
_rs.Close();
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
this.state = 7;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
break;
}
}
}
}
/**
 * Empty bodies; the Wait For calls above receive these events' values inside the resumable subs.
 */
public static void  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs) throws Exception{
}
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Lays out four cards side by side across the mode panel. Each card is a quarter of the width
 * minus an 8 dip margin on each side, and its height is the smaller of (panel height - 40 dip) and
 * the card width. Cards are centered vertically. For example, with an 800x400 px panel at density
 * 1: slot 200, card 184 wide and min(360, 184) = 184 high, top 200 - 92 = 108, and card i at x =
 * 200*i + 8.
 */
public static String  _showflashcards() throws Exception{
int _flashcardleft = 0;
int _flashcardwidth = 0;
int _flashcardheight = 0;
int _flashcardtop = 0;
anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
_flashcardleft = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8));
_flashcardwidth = 0;
_flashcardheight = 0;
_flashcardtop = 0;
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_flashcardwidth = (int) ((mostCurrent._fragmentpanel.getWidth()/(double)4));
_flashcardheight = (int) (anywheresoftware.b4a.keywords.Common.Min((mostCurrent._fragmentpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),(_flashcardwidth-_flashcardleft*2)));
_flashcardtop = (int) ((mostCurrent._fragmentpanel.getHeight()/(double)2)-(_flashcardheight/(double)2));
{
final int step27 = 1;
final int limit27 = (int) (3);
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
// Initialize points the one wrapper at a new panel on each pass, so a single variable serves all
// four cards.
_backpanel.Initialize(mostCurrent.activityBA,"");
_backpanel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._panelbackground.getObject()));
_backpanel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// cards are laid out left to right, each inset by the left margin on both sides
mostCurrent._fragmentpanel.AddView((android.view.View)(_backpanel.getObject()),(int) ((_flashcardwidth*_i)+_flashcardleft),_flashcardtop,(int) (_flashcardwidth-_flashcardleft*2),_flashcardheight);
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The "flashcard" prefix sends taps to _flashcard_click, and the tag is the card's position, which
// _correctanswer is matched against.
_imageview.Initialize(mostCurrent.activityBA,"flashcard");
_imageview.setTag((Object)(_i));
_backpanel.AddView((android.view.View)(_imageview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_backpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_backpanel.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }
};
_nextflashcardquestion();
return "";
}
/**
 * Builds a grid of seven columns, one coloured label per letter, and then asks the first question.
 * The row count is Round(letters / 7), and the row height is the panel height divided by it. For
 * example, 28 letters in a 700x400 px panel at density 1 give 4 rows, 100 px columns and 100 px
 * rows, and every label is inset 5 px on each side.
 */
public static String  _showletters() throws Exception{
kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet _alphabetitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lettertext = null;
int _columnswidth = 0;
int _topspacing = 0;
int _i = 0;
int _rowsheight = 0;
int _textsize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordr = null;
anywheresoftware.b4a.objects.StringUtils _stu = null;
double _measuredvalue = 0;
_topspacing = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
// number of rows first, then reused as the row height
_rowsheight = (int) (anywheresoftware.b4a.keywords.Common.Round(mostCurrent._alphabetlist.getSize()/(double)7));
_columnswidth = (int) ((mostCurrent._fragmentpanel.getWidth()/(double)7));
_rowsheight = (int) ((mostCurrent._fragmentpanel.getHeight()/(double)(_rowsheight)));
_stu = new anywheresoftware.b4a.objects.StringUtils();
_i = (int) (0);
_textsize = (int) (50);
{
final anywheresoftware.b4a.BA.IterableList group44 = mostCurrent._alphabetlist;
final int groupLen44 = group44.getSize();
for (int index44 = 0;index44 < groupLen44 ;index44++){
_alphabetitem = (kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet)(group44.Get(index44));
_colordr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Each channel is picked from 170 to 255, since Rnd excludes its upper bound, so each label gets a
// random light fill with a 12 dip corner radius and a 3 dip black border.
_colordr.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256)),anywheresoftware.b4a.keywords.Common.Rnd((int) (170),(int) (256))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lettertext = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix routes taps on these labels to _letterslistlabel_click; the tag set next is the
// letter id that handler compares.
_lettertext.Initialize(mostCurrent.activityBA,"lettersListLabel");
_lettertext.setTag((Object)(_alphabetitem.id));
_lettertext.setBackground((android.graphics.drawable.Drawable)(_colordr.getObject()));
_lettertext.setTypeface((android.graphics.Typeface)(mostCurrent._starter._typeface.getObject()));
_lettertext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lettertext.setTextSize((float) (_textsize));
_lettertext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lettertext.setText(BA.ObjectToCharSequence(_alphabetitem.letter));
// columns are filled right to left
mostCurrent._fragmentpanel.AddView((android.view.View)(_lettertext.getObject()),(int) ((double)((7-(_i%7))-1)*_columnswidth+(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))/(double)2)),(int) (_topspacing+(double)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))/(double)2)),(int) (_columnswidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_rowsheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// the first label shrinks the shared text size until the letter fits
while (_i==0) { 
_measuredvalue = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lettertext.getObject()),BA.ObjectToCharSequence(_lettertext.getText()));
if (!(_measuredvalue>0.7*_lettertext.getHeight())) { 
break;};
_textsize = (int) (_textsize-1);
_lettertext.setTextSize((float) (_textsize));
 }
;
_i = (int) (_i+1);
// After every seventh label the next row begins one row height lower.
if (_i%7==0) { 
_topspacing = (int) (_topspacing+_rowsheight);};
 }
};
_nextletterquestion();
return "";
}
/**
 * Builds the list of letter ids from the tags of every view still in the grid, so removed letters
 * are never asked. It picks one at random, shows its name with a FontAwesome speaker glyph, stores
 * the id in the question label's tag and plays its sound file. The tabs are disabled while this
 * runs.
 */
public static String  _nextletterquestion() throws Exception{
anywheresoftware.b4a.objects.collections.List _idlist = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _panelchild = null;
int _correctquestionid = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_settabsenabled(anywheresoftware.b4a.keywords.Common.False);
_idlist = new anywheresoftware.b4a.objects.collections.List();
_idlist.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group4 = mostCurrent._fragmentpanel.GetAllViewsRecursive();
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
_panelchild = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group4.Get(index4)));
_idlist.Add((Object)((int) (BA.ObjectToNumber(_panelchild.getTag()))));
 }
};
// Rnd excludes its upper bound, so any remaining label can be picked.
_correctquestionid = (int) (BA.ObjectToNumber(_idlist.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_idlist.getSize()))));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The name comes from list position id - 1, which holds only while the ids run 1, 2, 3 and so on
// in the same order as the rows were loaded.
_cs.Initialize().Append(BA.ObjectToCharSequence("\u0627\u0636\u063a\u0637 \u0639\u0644\u0649 \u062d\u0631\u0641 \u0627\u0644")).Append(BA.ObjectToCharSequence(((kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet)(mostCurrent._alphabetlist.Get((int) (_correctquestionid-1)))).letterName)).Append(BA.ObjectToCharSequence("    ")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))).Append(BA.ObjectToCharSequence((Object)(anywheresoftware.b4a.keywords.Common.Chr(0xf028)))).PopAll();
mostCurrent._questionlabel.setTag((Object)(_correctquestionid));
mostCurrent._questionlabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Sound assets are named letters_list_<id> in the assets folder; _questionlabel_click and
// _nextflashcardquestion use the same name.
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"letters_list_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_correctquestionid)+"");
_settabsenabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Picks a letter not yet asked and records it in _usedids, then picks three different other
 * letters at random as distractors. The right picture goes at a random position among them, and
 * the pictures are loaded into the card image views in view order. For example, with
 * _correctanswer 2 the list is [d0, d1, right, d2], so the card tagged 2 shows the right picture.
 */
public static String  _nextflashcardquestion() throws Exception{
anywheresoftware.b4a.objects.collections.List _idlist = null;
kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet _alphabetitem = null;
kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet _correctalphabetitem = null;
anywheresoftware.b4a.objects.collections.List _distractorlist = null;
int _distractorindex = 0;
anywheresoftware.b4a.objects.collections.List _flashcardimages = null;
int _i = 0;
int _imageindex = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.ImageViewWrapper _flashcard = null;
_settabsenabled(anywheresoftware.b4a.keywords.Common.False);
_idlist = new anywheresoftware.b4a.objects.collections.List();
_idlist.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group4 = mostCurrent._alphabetlist;
final int groupLen4 = group4.getSize();
for (int index4 = 0;index4 < groupLen4 ;index4++){
_alphabetitem = (kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet)(group4.Get(index4));
if (mostCurrent._usedids.IndexOf((Object)(_alphabetitem.id))<=-1) { 
_idlist.Add((Object)(_alphabetitem));};
 }
};
_correctalphabetitem = (kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet)(_idlist.Get(anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_idlist.getSize())));
mostCurrent._usedids.Add((Object)(_correctalphabetitem.id));
mostCurrent._questionlabel.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Size((int) (20)).Append(BA.ObjectToCharSequence("ما هي الصورة التي تبدأ بحرف ")).Pop().Size((int) (28)).Append(BA.ObjectToCharSequence("")).Append(BA.ObjectToCharSequence(_correctalphabetitem.letterName)).Append(BA.ObjectToCharSequence("  ")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))).Append(BA.ObjectToCharSequence((Object)(anywheresoftware.b4a.keywords.Common.Chr(0xf028)))).PopAll().getObject()));
mostCurrent._questionlabel.setTag((Object)(_correctalphabetitem.id));
_distractorlist = new anywheresoftware.b4a.objects.collections.List();
_distractorlist.Initialize();
_distractorlist.AddAll(mostCurrent._alphabetlist);
// Removes the right letter, found by object identity in a copy of the full list, so no distractor
// can repeat the answer.
_distractorlist.RemoveAt(_distractorlist.IndexOf((Object)(_correctalphabetitem)));
_flashcardimages = new anywheresoftware.b4a.objects.collections.List();
_flashcardimages.Initialize();
_distractorindex = 0;
{
final int step33 = 1;
final int limit33 = (int) (2);
for (_i = (int) (0) ; (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
_distractorindex = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_distractorlist.getSize());
_flashcardimages.Add((Object)(((kids.learn.arabic.abc.alphabet.alphabets_quiz._alphabet)(_distractorlist.Get(_distractorindex))).flashCardImage));
// Each chosen distractor leaves the pool, so the three pictures are always different letters.
_distractorlist.RemoveAt(_distractorindex);
 }
};
// Rnd(0, 4) gives 0 to 3, one position per card; InsertAt then shifts the later distractors up by
// one.
_correctanswer = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4));
_flashcardimages.InsertAt(_correctanswer,(Object)(_correctalphabetitem.flashCardImage));
_imageindex = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group48 = mostCurrent._fragmentpanel.GetAllViewsRecursive();
final int groupLen48 = group48.getSize();
for (int index48 = 0;index48 < groupLen48 ;index48++){
_v = (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(group48.Get(index48)));
// only the flashcard image views carry a tag
if (_v.getTag()== null) { 
if (true) continue;};
_flashcard = new anywheresoftware.b4a.objects.ImageViewWrapper();
_flashcard.setObject((android.widget.ImageView)(_v.getObject()));
_flashcard.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_flashcardimages.Get(_imageindex))+".png",_flashcard.getWidth(),_flashcard.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
// Caps the index at the last of the four pictures, so an extra tagged view would reuse it.
if (_imageindex<_flashcardimages.getSize()-1) { 
_imageindex = (int) (_imageindex+1);
 };
 }
};
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"letters_list_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_correctalphabetitem.id)+"");
_settabsenabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The player is stopped before each load, so a new sound always cuts off the one playing.
 */
public static String  _playsound(String _folder,String _filename) throws Exception{
_player.Stop();
_player.Load(_folder,_filename);
_player.Play();
return "";
}
/**
 * Runs once per process: creates the shared player and works out the ad unit id through a helper
 * in main.
 */
public static String  _process_globals() throws Exception{
_player = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_adunitid = kids.learn.arabic.abc.alphabet.main._xorwithappkey(new byte[]{}, 566635);
return "";
}
/**
 * Replays the asked letter's sound. Before the first question the tag is null or empty, so the tap
 * does nothing.
 */
public static String  _questionlabel_click() throws Exception{
if (mostCurrent._questionlabel.getTag()== null || BA.ObjectToString(mostCurrent._questionlabel.getTag()).length()==0) { 
if (true) return "";
 }else {
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"letters_list_"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._questionlabel.getTag())+"");
 };
return "";
}
/**
 * Both mode tabs switch together; callers turn them off while a mode or question is being built so
 * a mode change cannot start halfway through.
 */
public static String  _settabsenabled(boolean _setenabled) throws Exception{
mostCurrent._letterslabel.setEnabled(_setenabled);
mostCurrent._flashcardslabel.setEnabled(_setenabled);
return "";
}
/**
 * Does nothing if the mode is already active. Otherwise it stops sound, animates the chosen tab to
 * the selected colour and the previous one back, empties the mode panel, and builds the new mode,
 * which also asks its first question.
 */
public static String  _switchfragment(int _fragment) throws Exception{
String _previousfragment = "";
if (_currentfragment==_fragment) { 
if (true) return "";};
_settabsenabled(anywheresoftware.b4a.keywords.Common.False);
// The previous mode is kept as text for the comparisons below; on the first call it is "-1", which
// matches neither mode, so no tab is animated back.
_previousfragment = BA.NumberToString(_currentfragment);
_currentfragment = _fragment;
_player.Stop();
// switchObjectToInt returns the position of the matching value: 0 for letters and 1 for
// flashcards.
switch (BA.switchObjectToInt(_fragment,_letters_fragment,_flashcards_fragment)) {
case 0: {
mostCurrent._letterslabel.SetColorAnimated((int) (250),-2302756,-5520058);
if (_previousfragment.equals(BA.NumberToString(_flashcards_fragment))) { 
mostCurrent._flashcardslabel.SetColorAnimated((int) (250),-5520058,-2302756);
// Leaving flashcards forgets the asked letters, so the next flashcard round can ask every letter
// again.
mostCurrent._usedids.Clear();
 };
 break; }
case 1: {
mostCurrent._flashcardslabel.SetColorAnimated((int) (250),-2302756,-5520058);
if (_previousfragment.equals(BA.NumberToString(_letters_fragment))) { 
mostCurrent._letterslabel.SetColorAnimated((int) (250),-5520058,-2302756);
 };
 break; }
}
;
mostCurrent._fragmentpanel.RemoveAllViews();
if (_fragment==_letters_fragment) { 
_showletters();
 }else {
_showflashcards();
 };
_settabsenabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows the overlay with the correct image and sound, and tags the button next_question so
 * pressing it moves on.
 */
public static String  _showcorrect() throws Exception{
mostCurrent._hiddenfrontpanelimageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Correct.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_next_question));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("\u0627\u0644\u0633\u0624\u0627\u0644 \u0627\u0644\u062a\u0627\u0644\u064a"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Correct.mp3");
return "";
}
/**
 * Enlarges the overlay image to 60% of screen height with a 1.45 aspect ratio and centers the
 * front panel on screen. It puts the replay button in the right half and a new exit label, same
 * size, in the left half. At density 1 on a 1600x1000 px screen: image 870x600, panel 920x690 at
 * (340, 155), and button at x = 465 with width 445.
 */
public static String  _showcongrats() throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _colordr = null;
anywheresoftware.b4a.objects.LabelWrapper _exitlabel = null;
mostCurrent._hiddenfrontpanelimageview.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),mostCurrent.activityBA));
mostCurrent._hiddenfrontpanelimageview.setWidth((int) (mostCurrent._hiddenfrontpanelimageview.getHeight()*1.45));
mostCurrent._hiddenfrontpanelimageview.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight());
mostCurrent._hiddenfrontpanelimageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Congrats.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._hiddenfrontpanel.SetLayout((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._hiddenfrontpanelimageview.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-(mostCurrent._hiddenfrontpanelimageview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)))/(double)2),mostCurrent._hiddenfrontpanelimageview.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._hiddenfrontpanelimageview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_replaytag));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("إلعب ثانية"));
mostCurrent._hiddenfrontpanelbutton.SetLayout((int) (mostCurrent._hiddenfrontpanel.getWidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),mostCurrent._hiddenfrontpanelimageview.getTop()+mostCurrent._hiddenfrontpanelimageview.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._hiddenfrontpanel.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),mostCurrent._hiddenfrontpanelbutton.getHeight());
_colordr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_colordr.Initialize2(-2302756,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_exitlabel = new anywheresoftware.b4a.objects.LabelWrapper();
// The "exit" prefix routes taps on this label to _exit_click, which finishes the activity.
_exitlabel.Initialize(mostCurrent.activityBA,"exit");
_exitlabel.setBackground((android.graphics.drawable.Drawable)(_colordr.getObject()));
_exitlabel.setTypeface((android.graphics.Typeface)(mostCurrent._starter._typeface.getObject()));
_exitlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_exitlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_exitlabel.setTextSize(mostCurrent._hiddenfrontpanelbutton.getTextSize());
_exitlabel.setText(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"));
mostCurrent._hiddenfrontpanel.AddView((android.view.View)(_exitlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._hiddenfrontpanelbutton.getTop(),mostCurrent._hiddenfrontpanelbutton.getWidth(),mostCurrent._hiddenfrontpanelbutton.getHeight());
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Congrats.mp3");
return "";
}
/**
 * Tags the button try_again; pressing it only hides the overlay, so the same question stays open.
 */
public static String  _showtryagain() throws Exception{
mostCurrent._hiddenfrontpanelimageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Try again.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._hiddenfrontpanelbutton.setTag((Object)(_try_again));
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("أعد المحاولة"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_playsound(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Try again.mp3");
return "";
}
/**
 * One row of the alphabets table: its numeric id, the letter shown in the grid, the name spoken in
 * questions, and the flashcard picture's asset name without .png. Initialize marks the record
 * initialized and blanks its fields.
 */
public static class _alphabet{
public boolean IsInitialized;
public int id;
public String letter;
public String letterName;
public String flashCardImage;
public void Initialize() {
IsInitialized = true;
id = 0;
letter = "";
letterName = "";
flashCardImage = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
