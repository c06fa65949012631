/*
 * Runs the alphabet screen, which has three pages: a grid of letter cards, flashcards without
 * music and flashcards with music. Android lifecycle callbacks are forwarded into the BA event
 * runtime as named events such as activity_create, activity_resume and activity_pause, which the
 * underscore-prefixed static subs handle. Most screen logic runs as resumable subs, state machines
 * that return at each WaitFor or Sleep and are resumed later with the awaited result. Static
 * fields hold the shared state these subs read and write: the selected page, the flashcard index,
 * the stop flag and the media player. `_setselectedfragment` decides which page to build, and on
 * each switch the panel is cleared and refilled.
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

/**
 * Only one instance is live at a time: `mostCurrent` points to it, and static handlers reach the
 * views through that reference.
 */
public class alphabets  extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless `dontPause` is set, so it is null
	 * while the screen is paused.
	 */
	public static alphabets mostCurrent;
	/**
	 * Reset to false in onCreate and set to true once the layout has a real size, so that
	 * WaitForLayout runs afterFirstLayout once per created instance.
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
     * Weak reference to an instance that paused without finishing, so a later onCreate can finish
     * it and avoid two live copies.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused and does
     * not clear `mostCurrent`.
     */
    public static boolean dontPause;
    /**
     * Whether activity_keypress exists is looked up on the first key press and cached here,
     * because null means not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Set by the pause action and by a tap on a letter card; the play-all loop checks it before
     * each card and stops when it is set.
     */
    public static boolean stopRequested ;
        /**
         * Holds one of the three page constants below; it starts at -1, so the first page
         * selection never counts as a repeat.
         */
        public static int currentFragment ;
        /**
         * Index into `flashcards` of the card on screen; reset to 0 on each page switch and moved
         * by -1, 0 or +1 in loadFlashCard.
         */
        public static int currentFlashcardIndex ;
        public static String adUnitId ="";
public PanelWrapper _fragmentpanel = null;
public LabelWrapper _flashcardswithmusiclabel = null;
public LabelWrapper _letterslabel = null;
public LabelWrapper _flashcardsnomusiclabel = null;
public ImageViewWrapper _playbutton = null;
public ImageViewWrapper _pausebutton = null;
public ImageViewWrapper _previousbutton = null;
public ImageViewWrapper _nextbutton = null;
/**
 * Static, so a single player is shared by every instance and survives recreation; activity_create
 * initializes it only if it is not yet initialized.
 */
public static MediaPlayerWrapper mediaPlayer ;
/**
 * Page ids are set to 0, 1 and 2 in `_globals`, and `_setselectedfragment` matches on them in that
 * order.
 */
public static int _letters_fragment;
public static int _flashcards_no_music_fragment;
public static int _flashcards_with_music_fragment;
/**
 * Counts presses of the next button; from the third press on, a ready interstitial is shown
 * instead of moving forward.
 */
public static int _iad_counter;
/**
 * Filled in query row order by loadFlashcardsData and read by index in innerLoadFlashcard and
 * loadFlashCard.
 */
public List flashcards = null;
/**
 * One rounded, bordered white drawable shared as the background of every picture card.
 */
public ColorDrawable cardBackground = null;
public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
public kids.learn.arabic.abc.alphabet.main _main = null;
public kids.learn.arabic.abc.alphabet.starter _starter = null;
public kids.learn.arabic.abc.alphabet.numbers _numbers = null;
public kids.learn.arabic.abc.alphabet.alphabets_quiz _alphabets_quiz = null;
public kids.learn.arabic.abc.alphabet.numbers_quiz _numbers_quiz = null;
public kids.learn.arabic.abc.alphabet.days_months _days_months = null;
public kids.learn.arabic.abc.alphabet.viewer _viewer = null;
public kids.learn.arabic.abc.alphabet.write _write = null;
public kids.learn.arabic.abc.alphabet.quiz _quiz = null;
public kids.learn.arabic.abc.alphabet.stories _stories = null;
public kids.learn.arabic.abc.alphabet.utils _utils = null;
/**
 * One row of the alphabets table. The plain fields are used on the no-music page and the music
 * fields on the music page.
 */
public static class _flashcard{
public boolean IsInitialized;
public int id;
public String letter;
public String letterName;
public String word;
public String image;
public String musicWord;
public String musicImage;
/**
 * Gives every field an empty default, so a card read from a row starts clean before the columns
 * overwrite it.
 */
public void Initialize() {
IsInitialized = true;
id = 0;
letter = "";
letterName = "";
word = "";
musicWord = "";
image = "";
musicImage = "";
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);}
}

/**
 * Calls the main module's initializeProcessGlobals through reflection, using the package name at
 * run time; any failure there is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return alphabets.class;
	}
	@Override
	protected void onStart() {
		super.onStart();
		processBA.runHook("onstart", this, null);
	}
    /**
     * Raises activity_permissionresult once per permission, with the name and whether it was
     * granted; the two arrays are walked in step by the same index.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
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
	/**
	 * Creates the process-wide BA on the first creation only. On later creations it finishes a
	 * leftover instance, then installs an empty BALayout and waits for it to be measured before
	 * any app code runs.
	 */
	@Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.alphabets");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (alphabets).");
				p.finish();
			}
		}
        // The process is marked paused until afterFirstLayout raises activity_resume, so events
        // are not delivered to a screen that has not been laid out yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Cleared here and set again in afterFirstLayout, so nothing holds on to the activity BA
        // of an instance being replaced.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is posted only when the starter helper returns true; otherwise the
        // helper is handed `wl` to run later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then fixes its measured size into
	 * the layout params and hands control to afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			// A width of 0 means the view has not been measured yet, and loading a layout now
			// would size every view against zero.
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
	 * Runs activity_create and then activity_resume in the same call. Each step is guarded by the
	 * check that this instance is still `mostCurrent`, since a newer instance may have taken over
	 * while waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// The per-activity BA is created only now, so any event that needs activityBA has to wait
		// until this point.
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.alphabets");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.alphabets", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
				// Process globals, then per-activity globals, must be in place before
				// activity_create, because `_activity_create` reads adUnitId, the media player and
				// the view wrappers.
				initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (alphabets) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// After the first creation in this process, activity_create receives false.
		isFirst = false;
		// activity_create may finish or replace the screen, so resume is skipped when this
		// instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (alphabets) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is looked up through reflection so the code still runs on API
        // levels below 11, where the method is missing.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items before the options menu is built; onCreateOptionsMenu turns them into
	 * real menu entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem menuItem) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(menuItem);
	}
	/**
	 * A hook returning true takes over menu building completely. Otherwise each stored item
	 * becomes a menu entry whose click raises its lower-cased event name with a _click suffix.
	 * Returning false when there are no items keeps the menu from showing.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists;
            // reflection keeps this from failing where ActionBar is not available.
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
				        // 1 is the show-if-room value passed to setShowAsAction, which is also
				        // called through reflection for older API levels.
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
 /**
  * The action bar home button raises activity_actionbarhomeclick, and other items fall through to
  * the platform.
  */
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
 /**
  * Raises the item's event with the item title as the sender.
  */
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
/**
 * Order of checks: the hook first, then activity_keypress if a handler exists, then the platform
 * default. On API 18 and later the back key is posted to run on the next message loop pass instead
 * of inside this callback, and the key is reported as handled at once.
 */
@Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {  
     if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
         return true;
    if (onKeySubExist == null)
        onKeySubExist = processBA.subExists("activity_keypress");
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
/**
 * Runs activity_keypress either directly or as a posted runnable, using `kc` when posted.
 */
private class HandleKeyDelayed implements Runnable {
    int kc;
    @Override
    public void run() {
        runDirectly(kc);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
         // A null result is treated as handled, just like true, so the platform never sees the
         // key.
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
/**
 * Same hook-then-handler order as onKeyDown, for activity_keyup, with no special case for the back
 * key.
 */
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
/**
 * Stores the new intent so a later getIntent returns it rather than the one the activity was
 * started with.
 */
@Override
public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
    processBA.runHook("onnewintent", this, new Object[] {intent});
}
    /**
     * Quits early for an instance that never finished its first layout or that has been replaced.
     * Otherwise it dismisses any open message box, raises activity_pause with whether the user is
     * closing, and remembers this instance unless it is finishing.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (alphabets) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (alphabets) Pause event (activity is not paused). **");
        // Checked because `_activity` handlers are only meaningful while an instance is still
        // current.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A finishing instance is not kept, so the next onCreate has nothing to kill.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * Clears `previousOne` for every destroyed instance, which also drops the reference to a live
	 * one.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * On the first resume, activityBA is still null; that resume is raised later by
     * afterFirstLayout instead of here.
     */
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
    /**
     * Posted from onResume. It raises activity_resume only if the instance it captured is still
     * current when the message runs, which skips stale resumes after a quick pause and resume.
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
            BA.LogInfo("** Activity (alphabets) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * Passes results to the BA runtime first so pending callbacks get them, then to the hook with
	 * the request and result codes only.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which lands in `_globals` and resets all per-activity state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * The event is raised only when a handler exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	
public Common __c = null;
/**
 * Runs once per process from the main module's initializeProcessGlobals; the player created here
 * is initialized later in activity_create.
 */
public static String  _process_globals() throws Exception{
mediaPlayer = new MediaPlayerWrapper();
// The value comes from main._xorwithappkey and is passed to interstitialAd.Initialize in
// activity_create.
adUnitId = main._xorwithappkey(new byte[]{}, 917617);
return "";
}
/**
 * Starts the creation state machine; the activity is finished if the flashcard data cannot be
 * loaded.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Order: load the layout and prepare the ad, initialize the shared player if needed, wait for
 * flashcard data, then open the letters page and load an ad only when the starter flags ads as
 * ready.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(kids.learn.arabic.abc.alphabet.alphabets parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Loading the layout binds the views to the wrappers that `_globals` created; every later step
// draws into `_fragmentpanel`.
parent.mostCurrent._activity.LoadLayout("alphabet_layout",mostCurrent.activityBA);
mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA,"",parent.adUnitId );
if (true) break;

case 1:
this.state = 6;
// The player is static and may already be initialized by an earlier instance in the same process,
// so it is initialized only once.
if (Common.Not(parent.mediaPlayer.IsInitialized())) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
parent.mediaPlayer.Initialize();
if (true) break;

case 6:
this.state = 7;
// Corner radius 10 dip, border 4 dip, in black around a white fill.
parent.mostCurrent.cardBackground.Initialize2(Colors.White,Common.DipToCurrent(10),Common.DipToCurrent(4),Colors.Black);
// Suspends until loadFlashcardsData completes; on resume, state 17 reads its boolean result from
// result[0].
Common.WaitFor("complete", processBA, this, _loadflashcardsdata());
this.state = 17;
return;
case 17:
this.state = 7;
_result = (Boolean) result[0];
if (true) break;

case 7:
this.state = 10;
// A false result means the query failed, so the screen closes instead of showing empty pages.
if (Common.Not(_result)) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._activity.Finish();
return;

case 10:
this.state = 11;
// Happens before any page exists; currentFragment is -1, so the selection always goes ahead and
// builds the letter grid.
_setselectedfragment(_letters_fragment);
if (true) break;

case 11:
this.state = 16;
if (starter._adsready) { 
this.state = 13;
}
if (true) break;

case 13:
this.state = 16;
mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Stops audio when leaving the screen; stopping also sets `stopRequested`, which ends a play-all
 * loop at its next check.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_pauseaudio();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Starts the wobble and returns a wrapper that callers can WaitFor on "complete".
 */
public static Common.ResumableSubWrapper  _animateletterfragmentcard(B4XViewWrapper _l,int _duration,int _rotationdegree) throws Exception{
ResumableSub_animateLetterFragmentCard rsub = new ResumableSub_animateLetterFragmentCard(null,_l,_duration,_rotationdegree);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/** Wobbles the card left and right, then straightens it, over the given duration. */
public static class ResumableSub_animateLetterFragmentCard extends BA.ResumableSub {
public ResumableSub_animateLetterFragmentCard(kids.learn.arabic.abc.alphabet.alphabets parent,B4XViewWrapper _l,int _duration,int _rotationdegree) {
this.parent = parent;
this._l = _l;
this._duration = _duration;
this._rotationdegree = _rotationdegree;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
B4XViewWrapper _l;
int _duration;
int _rotationdegree;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
// Each of the four steps animates for a quarter of the duration minus 10 ms and then sleeps a full
// quarter. For a 2000 ms duration, that is four 490 ms rotations (+10, -10, +10 and 0 degrees at
// the default), each followed by a 500 ms wait.
_l.SetRotationAnimated((int) (_duration/(double)4-10),(float) (_rotationdegree));
Common.Sleep(mostCurrent.activityBA,this,(int) (_duration/(double)4));
this.state = 1;
return;
case 1:
this.state = 2;
_l.SetRotationAnimated((int) (_duration/(double)4-10),(float) (-_rotationdegree));
Common.Sleep(mostCurrent.activityBA,this,(int) (_duration/(double)4));
this.state = 2;
return;
case 2:
this.state = 3;
_l.SetRotationAnimated((int) (_duration/(double)4-10),(float) (_rotationdegree));
Common.Sleep(mostCurrent.activityBA,this,(int) (_duration/(double)4));
this.state = 3;
return;
case 3:
this.state = 4;
_l.SetRotationAnimated((int) (_duration/(double)4-10),(float) (0));
Common.Sleep(mostCurrent.activityBA,this,(int) (_duration/(double)4));
this.state = 4;
return;
case 4:
// Completes with true, which is what play-all receives from its WaitFor.
this.state = -1;
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
/**
 * Empty target for the "complete" event name that WaitFor uses to resume subs.
 */
public static void  _complete(boolean _result) throws Exception{
}
/**
 * Empty target for the "sql_querycomplete" event that loadFlashcardsData waits on.
 */
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _rs) throws Exception{
}
public static String  _flashcardsnomusiclabel_click() throws Exception{
_setselectedfragment(_flashcards_no_music_fragment);
return "";
}
public static String  _flashcardswithmusiclabel_click() throws Exception{
_setselectedfragment(_flashcards_with_music_fragment);
return "";
}
/**
 * Runs on every creation through the globals event, so each new instance gets fresh view wrappers,
 * an empty uninitialized flashcard list and currentFragment back at -1.
 */
public static String  _globals() throws Exception{
// These three values must stay 0, 1 and 2 in this order to match the branch indexes in
// setSelectedFragment.
_letters_fragment = (int) (0);
_flashcards_no_music_fragment = (int) (1);
_flashcards_with_music_fragment = (int) (2);
mostCurrent._fragmentpanel = new PanelWrapper();
mostCurrent._flashcardswithmusiclabel = new LabelWrapper();
mostCurrent._letterslabel = new LabelWrapper();
mostCurrent._flashcardsnomusiclabel = new LabelWrapper();
mostCurrent._playbutton = new ImageViewWrapper();
mostCurrent._pausebutton = new ImageViewWrapper();
mostCurrent._previousbutton = new ImageViewWrapper();
mostCurrent._nextbutton = new ImageViewWrapper();
stopRequested = false;
currentFlashcardIndex = (int) (0);
mostCurrent.flashcards = new List();
currentFragment = (int) (-1);
mostCurrent.cardBackground = new ColorDrawable();
mostCurrent.interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
// Resetting the counter here means ads are counted again from zero on each creation.
_iad_counter = (int) (0);
return "";
}
/**
 * Interstitial callbacks, named by the iad prefix, only log the outcome.
 */
public static String  _iad_failedtoreceivead(String _error) throws Exception{
Common.LogImpl("","Interstitial Failed : "+_error,0);
return "";
}
public static String  _iad_receivead() throws Exception{
Common.LogImpl("","IAd Received !",0);
return "";
}
/**
 * Starts drawing the current card and returns a wrapper so that loadFlashCard can wait for the
 * drawing to finish.
 */
public static Common.ResumableSubWrapper  _innerloadflashcard() throws Exception{
ResumableSub_innerLoadFlashcard rsub = new ResumableSub_innerLoadFlashcard(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/** Clears the panel and slides in the letter, its name, its word and its picture for the current flashcard. */
public static class ResumableSub_innerLoadFlashcard extends BA.ResumableSub {
public ResumableSub_innerLoadFlashcard(kids.learn.arabic.abc.alphabet.alphabets parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
boolean _result = false;
boolean _isnotmusicalfragment = false;
kids.learn.arabic.abc.alphabet.alphabets._flashcard _currentflashcard = null;
String _audiofilenameprefix = "";
String _audiofilename = "";
int _animationduration = 0;
int _alllabelswidth = 0;
int _alllabelsleft = 0;
int _letterlabeltop = 0;
int _letterlabelheight = 0;
int _initialletterlabeltextsize = 0;
int _letternamelabeltop = 0;
int _letternamelabelheight = 0;
int _letterwordlabeltop = 0;
int _letterwordlabelheight = 0;
String _letterword = "";
int _imagecardmargins = 0;
int _imagecarddimensions = 0;
String _imagefilename = "";
StringUtils _su = null;
LabelWrapper _letterlabel = null;
LabelWrapper _letternamelabel = null;
CSBuilder _cs = null;
LabelWrapper _letterwordlabel = null;
PanelWrapper _imagecard = null;
ImageViewWrapper _imageview = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Any old content first slides out through removeAllViewsAnimated, and drawing waits for that to
// complete.
if (parent.mostCurrent._fragmentpanel.getNumberOfViews()>0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
Common.WaitFor("complete", processBA, this, _removeallviewsanimated());
this.state = 13;
return;
case 13:
this.state = 4;
_result = (Boolean) result[0];
if (true) break;

case 4:
this.state = 5;
// The music page is the default: any page other than the no-music one uses the lettersnd prefix
// and the music word and image.
_isnotmusicalfragment = parent.currentFragment==parent._flashcards_no_music_fragment;
_currentflashcard = (kids.learn.arabic.abc.alphabet.alphabets._flashcard)(parent.mostCurrent.flashcards.Get(parent.currentFlashcardIndex));
_audiofilenameprefix = BA.ObjectToString((_isnotmusicalfragment?"":"lettersnd"));
// Asset name is prefix plus card id; for id 5 that is "5" on the no-music page and "lettersnd5" on
// the music page.
_audiofilename = Common.SmartStringFormatter("",_audiofilenameprefix)+Common.SmartStringFormatter("",_currentflashcard.id)+"";
// The name is stored on the play button, so pressing play later replays this card's audio without
// looking it up again.
parent.mostCurrent._playbutton.setTag((Object)(_audiofilename));
_playaudio(File.getDirAssets(),_audiofilename);
_animationduration = (int) (400);
// Labels take the right half of the panel: for a width of 800, the width is 400 and the left edge
// is 800 - 400 = 400.
_alllabelswidth = (int) (parent.mostCurrent._fragmentpanel.getWidth()/(double)2);
_alllabelsleft = (int) (parent.mostCurrent._fragmentpanel.getWidth()-_alllabelswidth);
_letterlabeltop = Common.DipToCurrent((int) (0));
// Heights split the panel from the top down. For a height of 1000, the letter gets 450, the name
// gets (1000 - 450) * 0.4 = 220 starting at 450, and the word gets the remaining 330 starting at
// 670.
_letterlabelheight = (int) (parent.mostCurrent._fragmentpanel.getHeight()*0.45);
_initialletterlabeltextsize = (int) (80);
_letternamelabeltop = (int) (_letterlabeltop+_letterlabelheight);
_letternamelabelheight = (int) ((parent.mostCurrent._fragmentpanel.getHeight()-_letterlabelheight)*0.4);
_letterwordlabeltop = (int) (_letternamelabeltop+_letternamelabelheight);
_letterwordlabelheight = (int) (parent.mostCurrent._fragmentpanel.getHeight()-_letterlabelheight-_letternamelabelheight);
_letterword = BA.ObjectToString((_isnotmusicalfragment?_currentflashcard.word:_currentflashcard.musicWord));
_imagecardmargins = Common.DipToCurrent((int) (22));
// The picture card is square and fits the left half within 22 dip margins. With an 800 by 1000
// panel and 66 px margins, the side is min(800 - 400 - 132, 1000 - 132) = 268.
_imagecarddimensions = (int) (Common.Min(parent.mostCurrent._fragmentpanel.getWidth()-_alllabelswidth-_imagecardmargins*2,parent.mostCurrent._fragmentpanel.getHeight()-_imagecardmargins*2));
_imagefilename = BA.ObjectToString((_isnotmusicalfragment?_currentflashcard.image:_currentflashcard.musicImage));
_su = new StringUtils();
_letterlabel = new LabelWrapper();
_letterlabel.Initialize(mostCurrent.activityBA,"");
_letterlabel.setTypeface(starter._typeface.getObject());
_letterlabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.BOTTOM));
_letterlabel.setTextSize((float) (_initialletterlabeltextsize));
_letterlabel.setTextColor(Colors.Black);
_letterlabel.setText(BA.ObjectToCharSequence(_currentflashcard.letter));
// the label starts above the panel and slides down into place
parent.mostCurrent._fragmentpanel.AddView((View)(_letterlabel.getObject()),_alllabelsleft,-_letterlabelheight,_alllabelswidth,_letterlabelheight);
if (true) break;

case 5:
this.state = 8;
// States 5 and 7 form a loop that lowers the letter's text size one step at a time from 80 until
// the measured text height is at most 80 percent of the label height.
if (_su.MeasureMultilineTextHeight(_letterlabel.getObject(),BA.ObjectToCharSequence(_letterlabel.getText()))>_letterlabel.getHeight()*0.8) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
_letterlabel.setTextSize((float) (_letterlabel.getTextSize()-1));
if (true) break;

case 8:
this.state = 9;
// Slides the letter from above the panel down to top 0 only after its size is final.
_letterlabel.SetLayoutAnimated(_animationduration,_letterlabel.getLeft(),_letterlabeltop,_letterlabel.getWidth(),_letterlabel.getHeight());
_letternamelabel = new LabelWrapper();
_letternamelabel.Initialize(mostCurrent.activityBA,"");
_letternamelabel.setTypeface(starter._typeface.getObject());
_letternamelabel.setGravity(Gravity.CENTER);
_letternamelabel.setTextSize((float) (30));
_letternamelabel.setTextColor(Colors.Black);
_letternamelabel.setText(BA.ObjectToCharSequence(_currentflashcard.letterName));
parent.mostCurrent._fragmentpanel.AddView((View)(_letternamelabel.getObject()),_alllabelsleft,-_letternamelabelheight,_alllabelswidth,_letternamelabelheight);
_letternamelabel.SetLayoutAnimated(_animationduration,_letternamelabel.getLeft(),_letternamelabeltop,_letternamelabel.getWidth(),_letternamelabel.getHeight());
_cs = new CSBuilder();
_letterwordlabel = new LabelWrapper();
_letterwordlabel.Initialize(mostCurrent.activityBA,"");
_letterwordlabel.setVisible(false);
_letterwordlabel.setTypeface(starter._typeface.getObject());
_letterwordlabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_letterwordlabel.setTextSize((float) (60));
_letterwordlabel.setTextColor(Colors.Black);
// the first letter of the word is shown in red
_cs.Initialize().Color(Colors.Red).Append(BA.ObjectToCharSequence(_letterword.charAt((int) (0)))).Pop().Append(BA.ObjectToCharSequence(_letterword.substring((int) (1)))).PopAll();
_letterwordlabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
parent.mostCurrent._fragmentpanel.AddView((View)(_letterwordlabel.getObject()),_alllabelsleft,_letterwordlabeltop,_alllabelswidth,_letterwordlabelheight);
if (true) break;

case 9:
this.state = 12;
// Same shrink loop for the word, starting at 60 and stopping at 70 percent of its label height;
// the label is still hidden while it is measured.
if (_su.MeasureMultilineTextHeight(_letterwordlabel.getObject(),BA.ObjectToCharSequence(_letterwordlabel.getText()))>_letterwordlabel.getHeight()*0.7) {
this.state = 11;
}
if (true) break;

case 11:
this.state = 9;
_letterwordlabel.setTextSize((float) (_letterwordlabel.getTextSize()-1));
if (true) break;

case 12:
this.state = 14;
_imagecard = new PanelWrapper();
_imagecard.Initialize(mostCurrent.activityBA,"");
_imagecard.setBackground(parent.mostCurrent.cardBackground.getObject());
// The card starts one full side above the panel and slides down to the margin later, in state 14.
parent.mostCurrent._fragmentpanel.AddView((View)(_imagecard.getObject()),_imagecardmargins,-_imagecarddimensions,_imagecarddimensions,_imagecarddimensions);
_imageview = new ImageViewWrapper();
_imageview.Initialize(mostCurrent.activityBA,"");
_imageview.setGravity(Gravity.CENTER);
// The image view sits inside the card with a 10 dip inset on each side, so the bitmap is sized to
// the card minus 20 dip.
_imagecard.AddView((View)(_imageview.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),_imagecard.getWidth()-Common.DipToCurrent((int) (20)),_imagecard.getHeight()-Common.DipToCurrent((int) (20)));
_imageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),Common.SmartStringFormatter("",_imagefilename)+".png",_imageview.getWidth(),_imageview.getHeight(),true).getObject());
// The word and picture appear only after this pause: half the clip length on the no-music page, or
// a fixed 800 ms (twice 400) on the music page.
Common.Sleep(mostCurrent.activityBA,this,(int) (BA.ObjectToNumber((_isnotmusicalfragment?parent.mediaPlayer.getDuration()/(double)2:_animationduration*2))));
this.state = 14;
return;
case 14:
this.state = -1;
// Fades in the word and slides the picture card to its margin together over 800 ms, then reports
// true to whoever is waiting.
_letterwordlabel.SetVisibleAnimated((int) (_animationduration*2),true);
_imagecard.SetLayoutAnimated((int) (_animationduration*2),_imagecard.getLeft(),_imagecardmargins,_imagecard.getWidth(),_imagecard.getHeight());
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
/**
 * Plays the clip for the tapped card, named from the card id stored in its tag, and wobbles that
 * card for the clip's length.
 */
public static String  _lettersfragmentcard_click() throws Exception{
B4XViewWrapper _cardlabel = null;
int _rotationdegree = 0;
_cardlabel = new B4XViewWrapper();
_cardlabel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA)));
_playaudio(File.getDirAssets(),"letters_list_"+BA.ObjectToString(_cardlabel.getTag())+"");
// Raising the flag makes a running play-all loop stop before its next card, so it does not talk
// over the tapped card.
stopRequested = true;
_rotationdegree = (int) (10);
_animateletterfragmentcard(_cardlabel,mediaPlayer.getDuration(),_rotationdegree);
return "";
}
public static String  _letterslabel_click() throws Exception{
_setselectedfragment(_letters_fragment);
return "";
}
/**
 * Moves by the given step (+1 next, -1 previous, 0 reload) and redraws, keeping the tabs and
 * buttons disabled while drawing.
 */
public static void  _loadflashcard(int _positionupdater) throws Exception{
ResumableSub_loadFlashCard rsub = new ResumableSub_loadFlashCard(null,_positionupdater);
rsub.resume(processBA, null);
}
public static class ResumableSub_loadFlashCard extends BA.ResumableSub {
public ResumableSub_loadFlashCard(kids.learn.arabic.abc.alphabet.alphabets parent,int _positionupdater) {
this.parent = parent;
this._positionupdater = _positionupdater;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
int _positionupdater;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Next on the last card and previous on the first card return without changing anything, so the
// index stays within the list; a step of 0 passes both checks.
if ((_positionupdater==1 && parent.currentFlashcardIndex==parent.mostCurrent.flashcards.getSize()-1)) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if ((_positionupdater==-1 && parent.currentFlashcardIndex==0)) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = -1;
// Controls are disabled before the index changes, so a second press cannot move the index again
// during the 400 to 800 ms of animation.
_setcontrolsenabled(false);
parent.currentFlashcardIndex = parent.currentFlashcardIndex+_positionupdater;
Common.WaitFor("complete", processBA, this, _innerloadflashcard());
this.state = 13;
return;
case 13:
this.state = -1;
_result = (Boolean) result[0];
// Controls come back only after innerLoadFlashcard reports completion.
_setcontrolsenabled(true);
if (true) break;

            }
        }
    }
}
/**
 * Starts the data load and returns a wrapper that activity_create waits on for a boolean result.
 */
public static Common.ResumableSubWrapper  _loadflashcardsdata() throws Exception{
ResumableSub_loadFlashcardsData rsub = new ResumableSub_loadFlashcardsData(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/** Reads all flashcards from the database once; completes with False if the query fails. */
public static class ResumableSub_loadFlashcardsData extends BA.ResumableSub {
public ResumableSub_loadFlashcardsData(kids.learn.arabic.abc.alphabet.alphabets parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
Object _queryfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _rs = null;
kids.learn.arabic.abc.alphabet.alphabets._flashcard _flashcard = null;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An initialized, non-empty list is reused as it is, completing with true without running a query.
if (parent.mostCurrent.flashcards.IsInitialized() && parent.mostCurrent.flashcards.getSize()!=0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = 7;
parent.mostCurrent.flashcards.Initialize();
// Runs the query off the UI thread with no arguments; the result arrives as the sql_querycomplete
// event.
_queryfilter = starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, letter, letter_name, flashcard_word, flashcard_image, flashcard_music_word, flashcard_music_image FROM alphabets",(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
// On resume, state 17 receives the success flag in result[0] and the cursor in result[1].
Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;
case 17:
this.state = 7;
_success = (Boolean) result[0];
_rs = (SQL.ResultSetWrapper) result[1];
if (true) break;

case 7:
this.state = 12;
if (Common.Not(_success)) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this,false);
return;

case 12:
this.state = 13;
if (true) break;

case 13:
this.state = 16;
// States 13 and 15 form a loop that turns each row into a card until NextRow returns false, then
// closes the cursor in state 16.
if (_rs.NextRow()) {
this.state = 15;
}
if (true) break;

case 15:
this.state = 13;
_flashcard = new kids.learn.arabic.abc.alphabet.alphabets._flashcard();
_flashcard.Initialize();
_flashcard.id = _rs.GetInt("ID");
_flashcard.letter = _rs.GetString("letter");
_flashcard.letterName = _rs.GetString("letter_name");
_flashcard.word = _rs.GetString("flashcard_word");
_flashcard.image = _rs.GetString("flashcard_image");
_flashcard.musicWord = _rs.GetString("flashcard_music_word");
_flashcard.musicImage = _rs.GetString("flashcard_music_image");
// Cards are added in the order the query returns them; that order becomes the flashcard index
// order and the letter grid order.
parent.mostCurrent.flashcards.Add((Object)(_flashcard));
if (true) break;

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
 * Lays out the letter grid synchronously, with seven cards per row, each card tagged with its id
 * so that clicks and play-all can build the audio name.
 */
public static String  _layoutlettercards() throws Exception{
int _dipmargin = 0;
int _numberofrows = 0;
int _availablewidthperletter = 0;
int _availableheightperrow = 0;
int _labelmargins = 0;
int _labelverticalmargins = 0;
int _counter = 0;
int _labeltextsize = 0;
kids.learn.arabic.abc.alphabet.alphabets._flashcard _currentflashcard = null;
ColorDrawable _background = null;
LabelWrapper _label = null;
StringUtils _su = null;
_dipmargin = Common.DipToCurrent((int) (10));
// Rows are the card count divided by 7 and rounded, so 28 cards give 4 rows and 30 cards also give
// 4 rows.
_numberofrows = (int) (Common.Round(mostCurrent.flashcards.getSize()/(double)7));
_availablewidthperletter = (int) (mostCurrent._fragmentpanel.getWidth()/(double)7);
// Row height is the panel height less a 10 dip margin at the top and bottom, split evenly across
// the rows.
_availableheightperrow = (int) ((mostCurrent._fragmentpanel.getHeight()-_dipmargin*2)/(double)_numberofrows);
_labelmargins = Common.DipToCurrent((int) (10));
_labelverticalmargins = Common.DipToCurrent((int) (10));
_su = new StringUtils();
_counter = (int) (0);
_labeltextsize = (int) (48);
// seven cards per row, filled from right to left; each card drops in from above the panel
{
final BA.IterableList group19 = mostCurrent.flashcards;
final int groupLen19 = group19.getSize()
;int index19 = 0;
;
for (; index19 < groupLen19;index19++){
_currentflashcard = (kids.learn.arabic.abc.alphabet.alphabets._flashcard)(group19.Get(index19));
_background = new ColorDrawable();
// Each card gets a random light fill, each channel in 170 to 255, with a 12 dip corner radius and
// a 3 dip black border.
_background.Initialize2(Colors.RGB(Common.Rnd((int) (170),(int) (256)),Common.Rnd((int) (170),(int) (256)),Common.Rnd((int) (170),(int) (256))),Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (3)),Colors.Black);
_label = new LabelWrapper();
_label.Initialize(mostCurrent.activityBA,"lettersFragmentCard");
_label.setTag((Object)(_currentflashcard.id));
_label.setBackground(_background.getObject());
_label.setTypeface(starter._typeface.getObject());
_label.setGravity(Gravity.CENTER);
_label.setTextSize((float) (_labeltextsize));
_label.setTextColor(Colors.Black);
_label.setText(BA.ObjectToCharSequence(_currentflashcard.letter));
// Column (7 - counter % 7 - 1) puts card 0 in column 6, the rightmost, and card 6 in column 0.
// Half the 10 dip margin offsets each card inside its cell.
mostCurrent._fragmentpanel.AddView((View)(_label.getObject()),(int) ((7-_counter%7-1)*_availablewidthperletter+_labelmargins/(double)2),-_availableheightperrow,_availablewidthperletter-_labelmargins,_availableheightperrow-_labelverticalmargins);
// the text size is fitted on the first card only and then reused for the others
while (_counter==0 && _su.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_label.getText()))>_label.getHeight()*0.7) {
// Subtracting 0.5 and truncating to int lowers the size by one whole point per pass, so 48 becomes
// 47.
_labeltextsize = (int) (_labeltextsize-0.5);
_label.setTextSize((float) (_labeltextsize));
 }
;
_label.SetLayoutAnimated((int) (500),_label.getLeft(),(int) (_dipmargin+_labelverticalmargins/(double)2),_label.getWidth(),_label.getHeight());
_counter = (int) (_counter+1);
// After every seventh card, the top offset moves down one row height, so the next card starts a
// new row.
if (_counter%7==0) { 
_dipmargin = (int) (_dipmargin+_availableheightperrow);
 }
 }
};
return "";
}
/**
 * Has no effect on the letters page. Elsewhere it shows a ready interstitial or moves to the next
 * card.
 */
public static String  _nextbutton_click() throws Exception{
if (currentFragment==_letters_fragment) { 
return "";}
// The counter is pre-incremented, so presses one and two always advance. From the third press on,
// whenever an ad is ready it is shown in place of the move, and the counter is not reset here.
if (++_iad_counter>2 && mostCurrent.interstitialAd.getReady()) { 
mostCurrent.interstitialAd.Show(mostCurrent.activityBA);
return "";
 }
_loadflashcard((int) (1));
return "";
}
public static String  _pausebutton_click() throws Exception{
_pauseaudio();
return "";
}
/**
 * Setting `stopRequested` as well as stopping the player also ends a play-all loop that is waiting
 * between cards.
 */
public static String  _pauseaudio() throws Exception{
stopRequested = true;
mediaPlayer.Stop();
return "";
}
/**
 * Stopping first lets a new clip cut off whatever is playing, so only one clip plays at a time.
 */
public static String  _playaudio(String _filedir,String _filename) throws Exception{
mediaPlayer.Stop();
mediaPlayer.Load(_filedir,_filename);
mediaPlayer.Play();
return "";
}
/**
 * Starts the play action as a resumable sub; the caller does not wait for it.
 */
public static void  _playbutton_click() throws Exception{
ResumableSub_playButton_Click rsub = new ResumableSub_playButton_Click(null);
rsub.resume(processBA, null);
}
/** On the letters page, plays every letter in turn until stopped; otherwise replays the current flashcard's audio. */
public static class ResumableSub_playButton_Click extends BA.ResumableSub {
public ResumableSub_playButton_Click(kids.learn.arabic.abc.alphabet.alphabets parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
String _audiofilenameprefix = "";
B4XViewWrapper _letterlabel = null;
BA.IterableList group5;
int index5;
int groupLen5;
int _rotationdegree = 0;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_audiofilenameprefix = "letters_list_";
if (true) break;

case 1:
this.state = 12;
// Letters page: iterate the cards. Any other page: replay the file name stored on the play button
// by innerLoadFlashcard.
if (parent.currentFragment==parent._letters_fragment) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
// The button stays disabled during the loop so it cannot start a second loop, and `stopRequested`
// is cleared so an earlier tap does not end this loop at once.
parent.mostCurrent._playbutton.setEnabled(false);
parent.stopRequested = false;
if (true) break;

case 4:
this.state = 11;
_letterlabel = new B4XViewWrapper();
// Every view in the panel, taken recursively, counts as a card; each tag supplies the card id for
// the clip name.
group5 = parent.mostCurrent._fragmentpanel.GetAllViewsRecursive();
index5 = 0;
groupLen5 = group5.getSize();
this.state = 13;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Checked before each card. When set, the flag is cleared and the button re-enabled, so the next
// press starts a fresh loop.
if (parent.stopRequested) { 
this.state = 9;
}
if (true) break;

case 9:
this.state = 10;
parent.stopRequested = false;
parent.mostCurrent._playbutton.setEnabled(true);
return;

case 10:
this.state = 14;
// For a card tagged 3, the clip is letters_list_3. The sub waits for the wobble over the clip's
// length and then sleeps that length again before the next card.
_playaudio(File.getDirAssets(),""+BA.ObjectToString(Common.SmartStringFormatter("",_audiofilenameprefix))+BA.ObjectToString(Common.SmartStringFormatter("",_letterlabel.getTag()))+"");
_rotationdegree = (int) (10);
Common.WaitFor("complete", processBA, this, _animateletterfragmentcard(_letterlabel,parent.mediaPlayer.getDuration(),_rotationdegree));
this.state = 15;
return;
case 15:
this.state = 14;
_result = (Boolean) result[0];
Common.Sleep(mostCurrent.activityBA,this,parent.mediaPlayer.getDuration());
this.state = 16;
return;
case 16:
this.state = 14;
if (true) break;

case 11:
this.state = 12;
// Reached after the last card; the return ends the sub before the replay branch in state 12 can
// run.
parent.mostCurrent._playbutton.setEnabled(true);
return;

case 12:
this.state = -1;
_audiofilenameprefix = BA.ObjectToString((parent.currentFragment==parent._flashcards_no_music_fragment?"":"lettersnd"));
_playaudio(File.getDirAssets(),BA.ObjectToString(parent.mostCurrent._playbutton.getTag()));
if (true) break;

case 13:
this.state = 11;
if (index5 < groupLen5) {
this.state = 6;
_letterlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group5.Get(index5));
}
if (true) break;

case 14:
this.state = 13;
index5++;
if (true) break;

            }
        }
    }
}
/**
 * Has no effect on the letters page; on the first card, loadFlashCard ignores the step.
 */
public static String  _previousbutton_click() throws Exception{
if (currentFragment==_letters_fragment) { 
return "";}
_loadflashcard((int) (-1));
return "";
}
/**
 * Starts clearing the panel and returns a wrapper that callers WaitFor before drawing new content.
 */
public static Common.ResumableSubWrapper  _removeallviewsanimated() throws Exception{
ResumableSub_removeAllViewsAnimated rsub = new ResumableSub_removeAllViewsAnimated(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/** Slides every non-image view up out of the panel, then removes all views. */
public static class ResumableSub_removeAllViewsAnimated extends BA.ResumableSub {
public ResumableSub_removeAllViewsAnimated(kids.learn.arabic.abc.alphabet.alphabets parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
int _animationduration = 0;
ConcreteViewWrapper _currentview = null;
BA.IterableList group2;
int index2;
int groupLen2;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An empty panel completes with true at once, with no animation or sleep.
if (parent.mostCurrent._fragmentpanel.getNumberOfViews()==0) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this,true);
return;

case 6:
this.state = 7;
_animationduration = (int) (300);
if (true) break;

case 7:
this.state = 14;
_currentview = new ConcreteViewWrapper();
// The recursive walk also reaches the image view inside a picture card; image views are skipped,
// and the card panel around them is what slides out.
group2 = parent.mostCurrent._fragmentpanel.GetAllViewsRecursive();
index2 = 0;
groupLen2 = group2.getSize();
this.state = 15;
if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 13;
// Each non-image view moves to a top of minus its own height, so it ends just above the panel.
if (Common.Not(_currentview.getObjectOrNull() instanceof ImageView)) { 
this.state = 12;
}
if (true) break;

case 12:
this.state = 13;
_currentview.SetLayoutAnimated(_animationduration,_currentview.getLeft(),(int) (-_currentview.getHeight()),_currentview.getWidth(),_currentview.getHeight());
if (true) break;

case 13:
this.state = 16;
if (true) break;

case 14:
this.state = -1;
// Waits the 300 ms slide time so the views are removed only after they have left the panel.
Common.Sleep(mostCurrent.activityBA,this,_animationduration);
this.state = 17;
return;
case 15:
this.state = 14;
if (index2 < groupLen2) {
this.state = 9;
_currentview = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group2.Get(index2)));}
if (true) break;

case 16:
this.state = 15;
index2++;
if (true) break;

case 17:
this.state = -1;
parent.mostCurrent._fragmentpanel.RemoveAllViews();
Common.ReturnFromResumableSub(this,true);
return;

            }
        }
    }
}
/**
 * Turns the three tab labels and the three media buttons on or off together; page switches and
 * card loads use it to block input while animating.
 */
public static String  _setcontrolsenabled(boolean _enabled) throws Exception{
mostCurrent._letterslabel.setEnabled(_enabled);
mostCurrent._flashcardsnomusiclabel.setEnabled(_enabled);
mostCurrent._flashcardswithmusiclabel.setEnabled(_enabled);
mostCurrent._playbutton.setEnabled(_enabled);
mostCurrent._nextbutton.setEnabled(_enabled);
mostCurrent._previousbutton.setEnabled(_enabled);
return "";
}
/**
 * Switches pages: returns at once if the page is already selected, otherwise recolors the tabs,
 * clears the panel and builds the new page.
 */
public static void  _setselectedfragment(int _fragment) throws Exception{
ResumableSub_setSelectedFragment rsub = new ResumableSub_setSelectedFragment(null,_fragment);
rsub.resume(processBA, null);
}
/** Highlights the chosen tab, fades out the previous one and shows the chosen page. */
public static class ResumableSub_setSelectedFragment extends BA.ResumableSub {
public ResumableSub_setSelectedFragment(kids.learn.arabic.abc.alphabet.alphabets parent,int _fragment) {
this.parent = parent;
this._fragment = _fragment;
}
kids.learn.arabic.abc.alphabet.alphabets parent;
int _fragment;
String _prevfragment = "";
int _activecolor = 0;
int _inactivecolor = 0;
int _animationduration = 0;
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent.currentFragment==_fragment) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_setcontrolsenabled(false);
// The previous page is kept as text and compared with the page numbers converted to text, to
// choose which tab to fade.
_prevfragment = BA.NumberToString(parent.currentFragment);
parent.currentFragment = _fragment;
_pauseaudio();
// Every page switch stops audio and starts the flashcard pages from card 0.
parent.currentFlashcardIndex = (int) (0);
_activecolor = (int) (0xffabc546);
_inactivecolor = (int) (0xffdcdcdc);
_animationduration = (int) (250);
if (true) break;

case 7:
this.state = 32;
// switchObjectToInt returns the position of the match among the three page ids, 0 for letters, 1
// for no music and 2 for music. A value outside these leaves state 32 set, so only the clearing
// step runs.
switch (BA.switchObjectToInt(_fragment,parent._letters_fragment,parent._flashcards_no_music_fragment,parent._flashcards_with_music_fragment)) {
case 0: {
this.state = 9;
if (true) break;
}
case 1: {
this.state = 17;
if (true) break;
}
case 2: {
this.state = 25;
if (true) break;
}
}
if (true) break;

case 9:
this.state = 10;
parent.mostCurrent._letterslabel.SetColorAnimated(_animationduration,_inactivecolor,_activecolor);
if (true) break;

case 10:
this.state = 15;
// Only a tab that was active is faded back; on the first selection the previous page is -1 and
// neither branch matches.
if (_prevfragment.equals(BA.NumberToString(parent._flashcards_no_music_fragment))) { 
this.state = 12;
}else {
if (_prevfragment.equals(BA.NumberToString(parent._flashcards_with_music_fragment))) { 
this.state = 14;
}}
if (true) break;

case 12:
this.state = 15;
parent.mostCurrent._flashcardsnomusiclabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 14:
this.state = 15;
parent.mostCurrent._flashcardswithmusiclabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 15:
this.state = 32;
if (true) break;

case 17:
this.state = 18;
parent.mostCurrent._flashcardsnomusiclabel.SetColorAnimated(_animationduration,_inactivecolor,_activecolor);
if (true) break;

case 18:
this.state = 23;
// For the two flashcard pages, any previous page other than letters, including -1, is treated as
// the other flashcard page and its tab is faded.
if (_prevfragment.equals(BA.NumberToString(parent._letters_fragment))) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
this.state = 23;
parent.mostCurrent._letterslabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 22:
this.state = 23;
parent.mostCurrent._flashcardswithmusiclabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 23:
this.state = 32;
if (true) break;

case 25:
this.state = 26;
parent.mostCurrent._flashcardswithmusiclabel.SetColorAnimated(_animationduration,_inactivecolor,_activecolor);
if (true) break;

case 26:
this.state = 31;
if (_prevfragment.equals(BA.NumberToString(parent._letters_fragment))) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
parent.mostCurrent._letterslabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 30:
this.state = 31;
parent.mostCurrent._flashcardsnomusiclabel.SetColorAnimated(_animationduration,_activecolor,_inactivecolor);
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
// The panel is always cleared before new content is built, so the letter grid and a flashcard
// never overlap.
Common.WaitFor("complete", processBA, this, _removeallviewsanimated());
this.state = 41;
return;
case 41:
this.state = 33;
_result = (Boolean) result[0];
if (true) break;

case 33:
this.state = 40;
// Letters builds the grid at once; either flashcard page draws card 0 through loadFlashCard.
if (_fragment==parent._letters_fragment) { 
this.state = 35;
}else {
this.state = 37;
}if (true) break;

case 35:
this.state = 40;
_layoutlettercards();
if (true) break;

case 37:
this.state = 40;
_showfirstflashcard();
if (true) break;

case 40:
this.state = -1;
// Re-enabled as soon as the page build has started; for flashcards, loadFlashCard then disables
// the controls again until its drawing completes.
_setcontrolsenabled(true);
if (true) break;

            }
        }
    }
}
/**
 * A step of 0 passes both edge checks in loadFlashCard, so the card at the current index (reset to
 * 0 by a page switch) is drawn.
 */
public static String  _showfirstflashcard() throws Exception{
_loadflashcard((int) (0));
return "";
}
}
