/*
 * Runs a picture quiz screen: each round shows a question text with a sound glyph, plays its
 * audio, and fills four cards with images, one of which is correct. The Android lifecycle methods
 * at the top pass each event on to the B4A runtime. That runtime calls the underscore-named subs
 * by name: "activity_create" loads the section's rows and builds the cards, and card and button
 * clicks drive a feedback panel. From that panel the player moves to the next question, retries,
 * or replays the quiz. The state lives in static fields and in the current instance held in
 * mostCurrent, so every handler assumes mostCurrent points at a live activity.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * An activity that acts as a B4A host: the event dispatch goes through processBA, which the whole
 * process shares, and through activityBA, which belongs to one instance.
 */
public class quiz extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static handlers and the delayed
	 * runnables use it to reach the current instance, and they do nothing when it is null or has
	 * changed.
	 */
	public static quiz mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    
	public static Class<?> getObject() {
		return quiz.class;
	}
	/**
	 * Lazily cached answers to "does this sub exist", so the key handlers look up the sub only
	 * once for each instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	 /**
	  * Raises "<eventName>_click" on the UI thread with the item title as the sender, and always
	  * reports the click as handled.
	  */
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
    /**
     * On the first creation in a process, builds processBA and registers the device density. On
     * later creations, finishes the previous instance if it is still alive, so only one copy of
     * this screen stays open. Layout and the create events are deferred to WaitForLayout.
     */
    @Override
	 public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.quiz");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (quiz).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised create and resume, so events that arrive
        // earlier see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// Clears the old activity BA link until afterFirstLayout installs the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Starts the first layout poll only when the starter helper returns true. In the other
        // case the helper is handed wl and is expected to run it itself.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured size and runs afterFirstLayout once, guarded by the static afterFirstLayout
	 * flag.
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
	 * Builds the activity-level BA and wrapper, then raises "globals", "activity_create" and
	 * "activity_resume" in that order. The create sub depends on the views that globals creates.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
        activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.quiz");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter, so ids handed out by wrappers start again for this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, the runtime is first told about the new activity through SHELL and
        // CREATE, and the wrapper is then rebuilt against it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.quiz", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);		
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (quiz) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish this activity or start another one, so resume is skipped if
		// this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (quiz) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection. The version check means API levels
        // below 11 skip it.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items added from the subs. onCreateOptionsMenu turns them into real menu
	 * entries.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	 /**
	  * Enables the action bar home button when a home-click sub exists. It then lets a hook take
	  * over, and otherwise adds each collected item with its icon and "show as action" flag. Event
	  * names are lower-cased so they match the sub names.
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
	/**
	 * A hook can consume the key first. If "activity_keypress" exists, a null or true result
	 * consumes the key, and a false result for Back finishes the activity. On API 18 and later,
	 * Back is instead handled later through HandleKeyDelayed, and the key is reported as consumed
	 * right away.
	 */
	@Override 
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
    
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
			
			    Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
                if (res == null || res == true) {
                    return true;
                }
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Same pattern as onKeyDown for "activity_keyup", without the Back special case: a null or
     * true result from the sub consumes the key.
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
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing until afterFirstLayout has created _activity, and does nothing for an instance
     * that is no longer current. It raises "activity_pause" with the finishing flag. When
     * dontPause is false, it also marks the process paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (quiz) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (quiz) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused without finishing is remembered weakly. The next onCreate can
        // then finish it if the system has built a new instance.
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
     * Resume events are posted, not raised right away. The activity becomes current here, and the
     * posted ResumeMessage checks that it is still current before raising "activity_resume".
     */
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
     * Holds the activity weakly. It raises resume only if that same activity is still mostCurrent
     * when the message runs, so a resume for an instance that has since been replaced is dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			quiz current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			 processBA.setActivityPaused(false);
		        BA.LogInfo("** Activity (quiz) Resume **");
			// setActivityPaused or the log call could be followed by a change of the current
			// activity, so this is checked again before the resume event is raised.
			if (current != mostCurrent)
				return;
		     		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    final android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" sub, which creates new view wrappers and lists and resets the counters
	 * for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
	/**
	 * Runs the keypress sub after the current key dispatch has returned. It uses the same rule as
	 * onKeyDown: a null or true result consumes the key, and a false result for Back finishes the
	 * activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
	}
	/**
	 * Raises one "activity_permissionresult" event for each permission. A grant result of 0
	 * (PERMISSION_GRANTED) is passed on as true, and any other value as false.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == 0)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
		}
		
	}
	/**
	 * Process globals are set up by calling the main class's initializeProcessGlobals through
	 * reflection. Any failure is wrapped and rethrown unchecked.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Counts the question advances before the interstitial is shown. After the ad is shown it is set
 * to -1, which stops the counting.
 */
public static int _iad_counter = 0;
/**
 * The three tag values of the feedback button: 0 means next question, 1 means try again, 2 means
 * replay. _hiddenfrontpanelbutton_click branches on them.
 */
public static int _next_question = 0;
public static int _try_again = 0;
public static int _replaytag = 0;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _questionlabel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mainpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _hiddenbackpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _hiddenfrontpanel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _hiddenfrontpanelimageview = null;
public anywheresoftware.b4a.objects.ButtonWrapper _hiddenfrontpanelbutton = null;
/**
 * Ids of the questions asked so far. An id is added when its question is shown, not when it is
 * answered, so after the last question the list is as long as _questionitems.
 */
public anywheresoftware.b4a.objects.collections.List _answeredids = null;
public static String _adunitid = "";
public anywheresoftware.b4a.objects.collections.List _questionitems = null;
/**
 * Slot 0 to 3 of the card that holds the correct image in the current round. It is compared with
 * the tag of the card the player taps.
 */
public static int _correctanswer = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _panelbackground = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
/**
 * Static, so one media player is shared by all instances of this screen and is only initialized
 * when it is not yet initialized.
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _player = null;
public main _main = null;
public starter _starter = null;
public alphabets _alphabets = null;
public numbers _numbers = null;
public alphabets_quiz _alphabets_quiz = null;
public numbers_quiz _numbers_quiz = null;
public days_months _days_months = null;
public viewer _viewer = null;
public write _write = null;
public stories _stories = null;
public utils _utils = null;
/**
 * Starts the create coroutine. Each "case" below is a resume point, and "state" chooses where
 * execution continues after a WaitFor returns.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
new ResumableSub_Activity_Create(null, _firsttime).resume(processBA, null);
}
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(kids.learn.arabic.abc.alphabet.quiz parent, boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
kids.learn.arabic.abc.alphabet.quiz parent;
boolean _firsttime;
boolean _result = false;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
continue;

case 1:
// without a category and page title the quiz cannot be shown, so go back to the main screen
this.state = 4;
if (quiz.mostCurrent._main._selectedsection!=null && !(quiz.mostCurrent._main._selectedsection).equals("") && quiz.mostCurrent._main._selectedtitle!=null && !(quiz.mostCurrent._main._selectedtitle).equals("")) {
continue;
}
this.state = 3;
continue;

// The section or the title is missing or empty, so the quiz closes and the main screen opens.
case 3:
this.state = -1;
quiz.mostCurrent._activity.Finish();
Common.StartActivity(processBA,main.getObject());
return;

// Loads the layout before touching any view fields, because the layout fills those fields. It also
// sets up the interstitial with the ad unit id.
case 4:
this.state = 5;
quiz.mostCurrent._activity.LoadLayout("quiz_layout",quiz.mostCurrent.activityBA);
quiz.mostCurrent._interstitialad.Initialize(quiz.mostCurrent.activityBA,"",quiz._adunitid);
quiz.mostCurrent._titlelabel.setText(BA.ObjectToCharSequence(quiz.mostCurrent._main._selectedtitle));
continue;

// The static player survives activity restarts, so it is initialized only when it is not already.
case 5:
this.state = 10;
if (Common.Not(quiz._player.IsInitialized())) {
this.state = 7;
}
continue;

case 7:
this.state = 10;
quiz._player.Initialize();
continue;

// Builds the card background: white with 10dip rounded corners and a 4dip black border. It empties
// the asked-ids list and then suspends until loadData returns.
case 10:
this.state = 11;
quiz.mostCurrent._panelbackground.Initialize2(Common.Colors.White,Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (4)),Common.Colors.Black);
quiz.mostCurrent._answeredids.Initialize();
quiz.mostCurrent._answeredids.Clear();
Common.WaitFor("complete", processBA, this, quiz._loaddata());
this.state = 21;
return;

// Resumes here with loadData's boolean result.
case 21:
this.state = 11;
_result = (Boolean) result[0];
continue;

// If loading fails, the activity closes without building any cards.
case 11:
this.state = 14;
if (Common.Not(_result)) {
this.state = 13;
}
continue;

case 13:
this.state = 14;
quiz.mostCurrent._activity.Finish();
return;

// The cards are built only after the data has loaded, because building them asks the first
// question from _questionitems.
case 14:
this.state = 15;
quiz._createflashcards();
continue;

// An ad is requested only when the starter reports that ads are ready.
case 15:
this.state = 20;
if (quiz.mostCurrent._starter._adsready) {
this.state = 17;
}
continue;

case 17:
this.state = 20;
quiz.mostCurrent._interstitialad.LoadAd(quiz.mostCurrent.activityBA);
continue;

case 20:
this.state = -1;
continue;

default:
continue;
            }
        }
    }
}
/**
 * Pausing the activity pauses any sound being played, which Stop or Play can change later.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_player.Pause();
return "";
}
public static String  _exit_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Compares the tapped card's tag, a slot from 0 to 3, with _correctanswer. A correct tap on the
 * last unasked question shows the final screen instead of the "correct" panel. Example: with 5
 * items, the fifth question shown makes _answeredids size 5, and a correct tap then calls
 * _showfinalmsg.
 */
public static String  _flashcard_click() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _flashcard = null;
_flashcard = new anywheresoftware.b4a.objects.ImageViewWrapper();
_flashcard.setObject((android.widget.ImageView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
if (_correctanswer==(double)(anywheresoftware.b4a.BA.ObjectToNumber(_flashcard.getTag()))) { 
if (mostCurrent._answeredids.getSize()==mostCurrent._questionitems.getSize()) { 
_showfinalmsg();
 }else {
_showcorrectanswer();
 };
 }else {
_showincorrectanswer();
 };
return "";
}
/**
 * Creates new wrappers and lists for this instance and resets the counters and the button tag
 * values. The view fields are filled in later by the loaded layout.
 */
public static String  _globals() throws Exception{
_next_question = 0;
_try_again = 1;
_replaytag = (int) (2);
mostCurrent._titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._questionlabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mainpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenbackpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._hiddenfrontpanelimageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._hiddenfrontpanelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._answeredids = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._questionitems = new anywheresoftware.b4a.objects.collections.List();
_correctanswer = 0;
mostCurrent._panelbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._interstitialad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
_iad_counter = 0;
return "";
}
/**
 * A tap on the dimmed back panel is handled the same way as a tap on the feedback button.
 */
public static String  _hiddenbackpanel_click() throws Exception{
_hiddenfrontpanelbutton_click();
return "";
}
/**
 * Stops the current sound, then acts on the button tag. A tag of next question loads a new
 * question while clicks are disabled. Replay restarts this activity. Try again matches neither
 * branch, so it only hides the panel, which happens in every case.
 */
public static String  _hiddenfrontpanelbutton_click() throws Exception{
_player.Stop();
if (_next_question==(double)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Advances the ad counter once per question. Example: 0 becomes 1, 2 and then 3. On the third
// advance, 3 > 2, so a ready interstitial is shown and the counter becomes -1, where it stays
// until the globals sub resets it.
_loadquestion();
// a negative counter means the interstitial was already shown once
if (_iad_counter>=0) { 
_iad_counter = (int) (_iad_counter+1);
 };
if (_iad_counter>2 && mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
_iad_counter = (int) (-1);
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
 };
mostCurrent._hiddenbackpanel.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._hiddenfrontpanelbutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else if(_replaytag==(double)(anywheresoftware.b4a.BA.ObjectToNumber(mostCurrent._hiddenfrontpanelbutton.getTag()))) { 
// Replay closes this instance and opens a new one. The quiz then starts again through
// activity_create with an empty asked list.
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,quiz.getObject());
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);};
 };
// Every branch ends by hiding the feedback overlay with a 150 ms animation.
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * When the interstitial closes, the question audio is played again.
 */
public static String  _iad_adclosed() throws Exception{
_questionlabel_click();
return "";
}
public static String  _iad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","Interstitial Failed : "+_errormessage,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","IAd Received !",0);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * This empty sub and the next one exist only as names for the WaitFor calls, "complete" and
 * "sql_querycomplete", to wait on.
 */
public static void  _complete(boolean _result) throws Exception{
}
public static void  _sql_querycomplete(boolean _success,SQL.ResultSetWrapper _resultset) throws Exception{
}
/**
 * Starts the loader coroutine and returns its wrapper right away. A caller that waits on
 * "complete" receives the boolean passed to ReturnFromResumableSub.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _loaddata() throws Exception{
ResumableSub_loadData rsub = new ResumableSub_loadData(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Fills _questionitems with one viewer._item for each row of the table named by the selected
 * section. It returns true on success or when items are already loaded, and false when the query
 * fails.
 */
public static class ResumableSub_loadData extends BA.ResumableSub {
public ResumableSub_loadData(kids.learn.arabic.abc.alphabet.quiz parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.quiz parent;
Object _queryfilter = null;
boolean _success = false;
SQL.ResultSetWrapper _resultset = null;
kids.learn.arabic.abc.alphabet.viewer._item _item = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
continue;

case 1:
// the items are loaded only once
this.state = 6;
if (quiz.mostCurrent._questionitems.IsInitialized() && quiz.mostCurrent._questionitems.getSize()!=0) { 
this.state = 3;
}
continue;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, true);
return;

// Runs the query asynchronously against the starter's database. The table name is taken from the
// selected section. The returned handle is used as the filter, so only this query's completion
// resumes the coroutine.
case 6:
this.state = 7;
quiz.mostCurrent._questionitems.Initialize();
_queryfilter = quiz.mostCurrent._starter._database.ExecQueryAsync(processBA,"SQL","SELECT ID, text, image, mp3 FROM "+Common.SmartStringFormatter("",quiz.mostCurrent._main._selectedsection),(List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
Common.WaitFor("sql_querycomplete", processBA, this, _queryfilter);
this.state = 17;
return;

// Resumes with the success flag and the result set from the query.
case 17:
this.state = 7;
_success = (Boolean) result[0];
_resultset = (SQL.ResultSetWrapper) result[1];
continue;

case 7:
this.state = 12;
if (Common.Not(_success)) { 
this.state = 9;
}
continue;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this, false);
return;

case 12:
this.state = 13;
continue;

// Loops over the rows. State 15 reads a row and returns here, and state 16 follows after the last
// row.
case 13:
this.state = 16;
if (_resultset.NextRow()) { 
this.state = 15;
}
continue;

// Maps the columns to item fields: ID to id, text to text, image to the image name without ".png",
// and mp3 to the name of the audio asset.
case 15:
this.state = 13;
_item = new kids.learn.arabic.abc.alphabet.viewer._item();
_item.Initialize();
_item.id = _resultset.GetInt("ID");
_item.text = _resultset.GetString("text");
_item.image = _resultset.GetString("image");
_item.audioFile = _resultset.GetString("mp3");
quiz.mostCurrent._questionitems.Add(_item);
continue;

// Closes the cursor before reporting success.
case 16:
this.state = -1;
_resultset.Close();
Common.ReturnFromResumableSub(this, true);
return;

default:
continue;
            }
        }
    }
}
/**
 * Lays out four square cards in equal columns and vertically centers them in the main panel. Each
 * card holds a clickable image view tagged with its slot. The first question is then asked.
 */
public static String  _createflashcards() throws Exception{
int _margin = Common.DipToCurrent(8);
// the panel is split into four columns, one card per column
int _columnwidth = (int) (mostCurrent._mainpanel.getWidth() / 4.0);
// A card is never taller than the panel height minus 40dip, nor taller than it is wide. Example
// with a density of 1 on an 800 by 300 panel: the column is 200, the card width is 200 - 16 = 184,
// the card height is min(260, 184) = 184, and the top is 150 - 92 = 58.
int _maxheight = mostCurrent._mainpanel.getHeight() - Common.DipToCurrent(40);
int _cardwidth = _columnwidth - _margin * 2;
int _cardheight = (int) Common.Min(_maxheight, _cardwidth);
int _top = (int) (mostCurrent._mainpanel.getHeight() / 2.0 - _cardheight / 2.0);
for (int _i = 0; _i <= 3; _i++) {
PanelWrapper _card = new PanelWrapper();
_card.Initialize(mostCurrent.activityBA, "");
_card.setBackground(mostCurrent._panelbackground.getObject());
_card.setElevation(Common.DipToCurrent(4));
mostCurrent._mainpanel.AddView(_card.getObject(), _i * _columnwidth + _margin, _top, _cardwidth, _cardheight);
ImageViewWrapper _flashcard = new ImageViewWrapper();
_flashcard.Initialize(mostCurrent.activityBA, "flashcard");
// The tag is the slot number 0 to 3. _flashcard_click compares it with _correctanswer, and
// _loadquestion uses non-null tags to find these views.
_flashcard.setTag(_i);
_card.AddView(_flashcard.getObject(), Common.DipToCurrent(10), Common.DipToCurrent(10),
        _card.getWidth() - Common.DipToCurrent(20), _card.getHeight() - Common.DipToCurrent(20));
}
_loadquestion();
return "";
}
/**
 * Turns the feedback panel into the end-of-quiz screen. It sizes the congratulations image,
 * centers the panel on screen, puts the replay button on the right half, and adds an exit label on
 * the left half. It then shows the overlay and plays the congratulations sound.
 */
public static String  _showfinalmsg() throws Exception{
// The image is 60% of the activity height, with a width of 1.45 times that height. Example: a
// height of 500 gives an image of 300 by 435.
mostCurrent._hiddenfrontpanelimageview.setHeight(Common.PerYToCurrent(60.0F, mostCurrent.activityBA));
mostCurrent._hiddenfrontpanelimageview.setWidth((int) (mostCurrent._hiddenfrontpanelimageview.getHeight() * 1.45));
mostCurrent._hiddenfrontpanelimageview.SetLayout(Common.DipToCurrent(25), Common.DipToCurrent(15),
        mostCurrent._hiddenfrontpanelimageview.getWidth(), mostCurrent._hiddenfrontpanelimageview.getHeight());
mostCurrent._hiddenfrontpanelimageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"Congrats.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),true).getObject());
// center the front panel around the image and the buttons below it
int _panelwidth = mostCurrent._hiddenfrontpanelimageview.getWidth() + Common.DipToCurrent(50);
int _panelheight = mostCurrent._hiddenfrontpanelimageview.getHeight() + Common.DipToCurrent(30) + Common.DipToCurrent(60);
mostCurrent._hiddenfrontpanel.SetLayout((int) (Common.PerXToCurrent(50.0F, mostCurrent.activityBA) - _panelwidth / 2.0),
        (int) (Common.PerYToCurrent(50.0F, mostCurrent.activityBA) - _panelheight / 2.0),
        mostCurrent._hiddenfrontpanelimageview.getWidth() + Common.DipToCurrent(50),
        mostCurrent._hiddenfrontpanelimageview.getHeight() + Common.DipToCurrent(30) + Common.DipToCurrent(60));
// The replay tag makes the next button click restart the quiz.
mostCurrent._hiddenfrontpanelbutton.setTag(_replaytag);
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("إلعب ثانية"));
// The button starts 5dip to the right of the panel center and is half the panel width minus 15dip
// wide. Example: a 485-wide panel gives a left edge of 247.5 and a width of 227.5, both truncated
// to int.
mostCurrent._hiddenfrontpanelbutton.SetLayout((int) (mostCurrent._hiddenfrontpanel.getWidth() / 2.0 + Common.DipToCurrent(5)),
        mostCurrent._hiddenfrontpanelimageview.getTop() + mostCurrent._hiddenfrontpanelimageview.getHeight() + Common.DipToCurrent(10),
        (int) (mostCurrent._hiddenfrontpanel.getWidth() / 2.0 - Common.DipToCurrent(15)),
        mostCurrent._hiddenfrontpanelbutton.getHeight());
// The exit label copies the button's top, size and text size, and sits 10dip from the left. Its
// "exit" event name sends taps to _exit_click.
ColorDrawable _exitback = new ColorDrawable();
_exitback.Initialize2(-2302756, Common.DipToCurrent(10), Common.DipToCurrent(3), Common.Colors.Black);
LabelWrapper _exit = new LabelWrapper();
_exit.Initialize(mostCurrent.activityBA, "exit");
_exit.setBackground(_exitback.getObject());
_exit.setTypeface(mostCurrent._starter._typeface.getObject());
_exit.setGravity(Common.Gravity.CENTER);
_exit.setTextColor(Common.Colors.Black);
_exit.setTextSize(mostCurrent._hiddenfrontpanelbutton.getTextSize());
_exit.setText(BA.ObjectToCharSequence("\u062e\u0631\u0648\u062c"));
mostCurrent._hiddenfrontpanel.AddView(_exit.getObject(), Common.DipToCurrent(10),
        mostCurrent._hiddenfrontpanelbutton.getTop(), mostCurrent._hiddenfrontpanelbutton.getWidth(),
        mostCurrent._hiddenfrontpanelbutton.getHeight());
mostCurrent._hiddenbackpanel.SetVisibleAnimated(200, true);
_playsound(File.getDirAssets(), "Congrats.mp3");
return "";
}
/**
 * Shows the "try again" image and tag. Closing the panel leaves the same question and cards in
 * place, so the player can choose again.
 */
public static String  _showincorrectanswer() throws Exception{
mostCurrent._hiddenfrontpanelimageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"Try again.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._hiddenfrontpanelbutton.setTag(_try_again);
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("أعد المحاولة"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_playsound(File.getDirAssets(),"Try again.mp3");
return "";
}
/**
 * Shows the "correct" image and sets the next-question tag, so the button loads a new question.
 */
public static String  _showcorrectanswer() throws Exception{
mostCurrent._hiddenfrontpanelimageview.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"Correct.png",mostCurrent._hiddenfrontpanelimageview.getWidth(),mostCurrent._hiddenfrontpanelimageview.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
mostCurrent._hiddenfrontpanelbutton.setTag(_next_question);
mostCurrent._hiddenfrontpanelbutton.setText(BA.ObjectToCharSequence("\u0627\u0644\u0633\u0624\u0627\u0644 \u0627\u0644\u062a\u0627\u0644\u064a"));
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.True);
_playsound(File.getDirAssets(),"Correct.mp3");
return "";
}
/**
 * Picks a random question that has not been asked and records its id. It sets the label text and
 * the audio tag, and builds a list of four images: three random wrong images plus the correct one
 * at a random slot. The images are put on the tagged cards in order, and the question audio is
 * played.
 */
public static String  _loadquestion() throws Exception{
anywheresoftware.b4a.objects.collections.List _unaskeditems = null;
kids.learn.arabic.abc.alphabet.viewer._item _qst = null;
CSBuilder _builder = null;
anywheresoftware.b4a.objects.collections.List _distractorlist = null;
int _index = 0;
anywheresoftware.b4a.objects.collections.List _images = null;
ConcreteViewWrapper _v = null;
ImageViewWrapper _image = null;
int _imageindex = 0;
_unaskeditems = new anywheresoftware.b4a.objects.collections.List();
_unaskeditems.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group14 = mostCurrent._questionitems;
final int groupLen14 = group14.getSize()
;int index14 = 0;
;
for (; index14 < groupLen14;index14++){
_qst = (kids.learn.arabic.abc.alphabet.viewer._item)(group14.Get(index14));
// skip questions that were already asked
if (mostCurrent._answeredids.IndexOf((Object)(_qst.id))>-1) { 
if (true) continue;};
_unaskeditems.Add((Object)(_qst));
 }
};
// When every item has been asked, the final screen is shown and nothing else changes.
if (_unaskeditems.getSize()<=0) { 
_showfinalmsg();
if (true) return "";
 }
// Rnd has an exclusive upper bound, so the index lies between 0 and size - 1.
_qst = (kids.learn.arabic.abc.alphabet.viewer._item)(_unaskeditems.Get((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_unaskeditems.getSize()))));
// The id is recorded as soon as the question is shown, and _flashcard_click depends on that for
// its end-of-quiz check.
mostCurrent._answeredids.Add((Object)(_qst.id));
_builder = new CSBuilder();
// question text followed by a FontAwesome glyph
_builder.Initialize().VerticalAlign((int) (mostCurrent._questionlabel.getHeight() * 0.3)).Append(BA.ObjectToCharSequence(_qst.text)).Append(BA.ObjectToCharSequence("    ")).Typeface(TypefaceWrapper.getFONTAWESOME()).VerticalAlign(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr(61480))).PopAll();
mostCurrent._questionlabel.setText(BA.ObjectToCharSequence(_builder.getObject()));
// The label tag holds the audio file name, so a tap on the label can replay it.
mostCurrent._questionlabel.setTag((Object)(_qst.audioFile));
// Wrong answers come from a copy of all items with the current question removed. This needs at
// least four items, so that three distinct distractors remain.
_distractorlist = new anywheresoftware.b4a.objects.collections.List();
_distractorlist.Initialize();
_distractorlist.AddAll(mostCurrent._questionitems);
_distractorlist.RemoveAt(_distractorlist.IndexOf((Object)(_qst)));
_images = new anywheresoftware.b4a.objects.collections.List();
_images.Initialize();
// three wrong answers picked at random from the other items
for (int _i = 0; _i <= 2; _i++) {
_index = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_distractorlist.getSize());
kids.learn.arabic.abc.alphabet.viewer._item _wrong = (kids.learn.arabic.abc.alphabet.viewer._item)(_distractorlist.Get(_index));
_images.Add((Object)(_wrong.image));
_distractorlist.RemoveAt(_index);
 }
// Slot 0 to 3 for the correct image. Example: with 2, the list [w0, w1, w2] becomes [w0, w1, Q,
// w2], so the card tagged 2 shows Q.
_correctanswer = (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4)));
_images.InsertAt(_correctanswer,(Object)(_qst.image));
// Walks the views of the main panel and hands out the images in order. This relies on the
// recursive walk reaching the tagged image views in the order they were added, so list slot n
// lands on the card tagged n. The index stops at the last image.
_imageindex = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group58 = mostCurrent._mainpanel.GetAllViewsRecursive();
final int groupLen58 = group58.getSize()
;int index58 = 0;
;
for (; index58 < groupLen58;index58++){
_v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(group58.Get(index58)));
// only the flashcard image views carry a tag
if (_v.getTag()!= null) { 
_image = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_v.getObject()));
_image.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_images.Get(_imageindex))+".png",_image.getWidth(),_image.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
if (_imageindex<_images.getSize()-1) { 
_imageindex = (int) (_imageindex+1);
 };
 };
 }
};
// The audio file name is used as it is, with no extension added, unlike the image names.
_playsound(File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_qst.audioFile)+"");
return "";
}
/**
 * Stops any sound that is playing before loading the next file, so sounds never overlap.
 */
public static String  _playsound(String _folder,String _filename) throws Exception{
_player.Stop();
_player.Load(_folder,_filename);
_player.Play();
return "";
}
/**
 * Creates the shared player and derives the interstitial ad unit id through main's helper.
 */
public static String  _process_globals() throws Exception{
_player = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_adunitid = main._xorwithappkey(new byte[]{}, 189196);
return "";
}
/**
 * Replays the question audio when the label carries a non-empty file name. The tag is null before
 * the first question is loaded.
 */
public static String  _questionlabel_click() throws Exception{
if (mostCurrent._questionlabel.getTag()!= null && BA.ObjectToString(mostCurrent._questionlabel.getTag()).length()!=0) { 
_playsound(File.getDirAssets(),anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",mostCurrent._questionlabel.getTag())+"");
 };
return "";
}
}
