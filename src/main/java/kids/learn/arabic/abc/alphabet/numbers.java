/*
 * Runs a screen that teaches Arabic numbers in two modes sharing one panel: a grid of number tiles
 * and a one-card-at-a-time flashcard view. Activity lifecycle callbacks forward to a process-wide
 * BA object, which raises named events that land in the static underscore methods such as
 * _activity_create and the click handlers. Long steps are state-machine classes whose resume
 * method runs until it must wait for a query, an animation or a sleep, then returns and is entered
 * again with the result. Card data is read from the numbers table into the flashcards list.
 * currentFragment, currentFlashcardIndex and stopRequested are shared static state that the mode
 * switch, navigation and playback paths read and reset.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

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

public class numbers extends Activity implements B4AActivity{
    /**
     * The instance that last ran onCreate or onResume; onPause clears it unless dontPause is set.
     * Every static handler below reaches views through it, so they assume an instance is active.
     */
    public static numbers mostCurrent;
    /**
     * Set once WaitForLayout has seen a non-zero width, so the poll stops and afterFirstLayout
     * runs only once per create.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process has been raised; it is passed to that
     * event as the first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created once per process in onCreate and reused by later instances; event dispatch and hooks
     * all go through it.
     */
    public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so that a new onCreate can
     * finish it instead of keeping two alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Set by _stopplayback and by a tap on a number tile. The play-all sequence checks it before
     * each tile and ends when it is true.
     */
    public static boolean stopRequested;
    public Common __c = null;
    public PanelWrapper _fragmentpanel = null;
    public LabelWrapper _numberslabel = null;
    public LabelWrapper _flashcardslabel = null;
    public ImageViewWrapper _playbutton = null;
    public ImageViewWrapper _pausebutton = null;
    public ImageViewWrapper _previousbutton = null;
    public ImageViewWrapper _nextbutton = null;
    /**
     * One player for the whole process, created in _process_globals and initialized on create.
     * Each playback path stops it before loading a new file.
     */
    public static MediaPlayerWrapper mediaPlayer;
    /**
     * _globals sets the two mode ids to 0 and 1 and sets currentFragment to -1, so the first mode
     * selection is never skipped as a repeat.
     */
    public static int _numbers_fragment = 0;
    public static int _flashcards_fragment = 0;
    public static int currentFragment = 0;
    public List flashcards = null;
    /**
     * Position in flashcards of the card on screen; each mode change resets it to 0 and the
     * flashcard loader moves it by one.
     */
    public static int currentFlashcardIndex = 0;
    public ColorDrawable cardBackground = null;
    public AdViewWrapper.InterstitialAdWrapper interstitialAd = null;
    /**
     * Counts next-button clicks in flashcard mode; only _globals resets it.
     */
    public static int _iad_counter = 0;
    public static String adUnitId = "";
    public main _main = null;
    public starter _starter = null;
    public alphabets _alphabets = null;
    public alphabets_quiz _alphabets_quiz = null;
    public numbers_quiz _numbers_quiz = null;
    public days_months _days_months = null;
    public viewer _viewer = null;
    public write _write = null;
    public quiz _quiz = null;
    public stories _stories = null;
    public utils _utils = null;
    /**
     * Cached results of subExists for the key handlers, looked up on the first key event and then
     * reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * One row of the numbers table. id also sets how many counting pictures a flashcard draws,
     * word is the label text, image is an asset base name that gets .png appended, and audioFile
     * is an asset file name played as is.
     */
    public static class _numbersflashcard {
        public boolean IsInitialized;
        public int id;
        public String word;
        public String image;
        public String audioFile;
        /**
         * Marks the record initialized and clears every field to zero or an empty string before
         * the loader fills it.
         */
        public void Initialize() {
            IsInitialized = true;
            id = 0;
            word = "";
            image = "";
            audioFile = "";
        }
        /**
         * Formats the fields through the BA helper, for logging.
         */
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    /**
     * Makes this the current instance, builds the process BA on first launch or finishes a
     * leftover paused instance otherwise, then installs an empty BALayout. Real setup waits until
     * the layout has a size: the process stays marked paused and activityBA is cleared until
     * afterFirstLayout runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.numbers");
            processBA.loadHtSubs(this.getClass());
            // Screen density is stored once per process, alongside the process BA.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            // The comparison with this stops a recreated instance from finishing itself.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (numbers).");
                previous.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms layout poll is posted here only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms on the main handler until the layout has been measured with a non-zero
     * width. It then pins the layout params to the measured size and runs afterFirstLayout once.
     * It stops quietly if another poll has already finished or no instance is current.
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
            // Copies the measured height and width into the layout params, so the size the create
            // code sees is the size that is kept.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Runs the create sequence in order: the per-activity BA, process globals, per-activity
     * globals, then activity_create and activity_resume. The globals must come before
     * activity_create because _globals builds the view wrappers, list and ad object that the
     * create state machine uses.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.numbers");
        // Only a weak reference is shared, so the process BA does not keep a finished activity
        // alive.
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised and the activity wrapper is
        // rebound before normal startup goes on.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.numbers", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up before this activity's globals and the create event, which
        // use the shared player and the ad id.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (numbers) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // If another instance became current while the create event ran, this one stops before the
        // process is marked resumed.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (numbers) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection on API 11 and later, so that
        // onCreateOptionsMenu runs again for the items collected during create. Failures are only
        // printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items registered from code; onCreateOptionsMenu turns them into real entries.
     * The list is created on the first add.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button only when an activity_actionbarhomeclick handler exists.
     * A registered hook can take over the whole menu; otherwise one entry is added per collected
     * item. Returning false when nothing was collected means no menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set by reflection and
                        // only on API 11 and later.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lower-cased with the BA culture, so a click raises the lower-case
            // name followed by _click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    /**
     * The action-bar home item raises activity_actionbarhomeclick and is consumed; every other
     * item goes to the platform default.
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

    @Override
    protected void onStart() {
        super.onStart();
        processBA.runHook("onstart", this, null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        processBA.runHook("onstop", this, null);
    }

    /**
     * Focus changes are forwarded only when an activity_windowfocuschanged handler exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises the item's _click event with the item title as sender, and always consumes the click.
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

    public static Class<?> getObject() {
        return numbers.class;
    }

    /**
     * A hook can consume the key first. When an activity_keypress handler exists, Back on API 18
     * and later is posted to the handler queue and consumed at once, while other keys are handled
     * synchronously. Without a handler the platform default runs.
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
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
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
     * runDirectly treats a null or true event result as consumed. A false result for Back finishes
     * the activity itself, because onKeyDown has already consumed the key when it was posted.
     * Other keys with a false result fall through to the default.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    /**
     * Same rules as onKeyDown, without posting: a null or true result from activity_keyup consumes
     * the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Stores the new intent so later getIntent calls see it, then runs the hook.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Does nothing before the first layout, while _activity is still null, or for an instance that
     * is no longer current. Otherwise it raises activity_pause with whether the activity is
     * finishing. Unless dontPause is set, it then marks the process paused and clears mostCurrent.
     * An instance that is not finishing is kept in previousOne so a later onCreate can finish it.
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
            BA.LogInfo("** Activity (numbers) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (numbers) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    /**
     * Clears previousOne whichever instance it points to, then runs the hook.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * The resume event is posted rather than raised here, so it runs on the handler after this
     * callback returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Checks that the instance it was made for is still current, once before unmarking the process
     * as paused and again before raising activity_resume.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;
        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }
        @Override
        public void run() {
            numbers current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (numbers) Resume **");
            if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * The result goes to the process BA with its data; the hook receives only the request and
     * result codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which reaches _globals and rebuilds this activity's wrappers and
     * state.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) (null));
    }

    /**
     * Raises one activity_permissionresult per permission, with a granted flag; a grant result of
     * 0 is PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class by reflection. Any failure,
     * including a class that cannot be found, is rethrown unchecked and stops the create.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts the create state machine. The parent argument is null because all state is reached
     * through static fields and mostCurrent.
     */
    public static void _activity_create(boolean _firsttime) throws Exception {
        ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null, _firsttime);
        rsub.resume(processBA, null);
    }

    /**
     * Each call to resume follows state from one case to the next. A case that must wait registers
     * the wait, sets the state to go on from and returns; resume is then called again with the
     * awaited values in result, and state -1 ends the machine. Here the order is: load the layout,
     * set up the ad and the shared player, wait for the card data, close the screen if loading
     * failed, show the number grid, and load an ad if the starter reports ads ready.
     */
    public static class ResumableSub_Activity_Create extends BA.ResumableSub {
        public ResumableSub_Activity_Create(numbers parent, boolean _firsttime) {
            this.parent = parent;
            this._firsttime = _firsttime;
        }
        numbers parent;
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
                        // The layout loads first, so the panel, labels and buttons that _globals
                        // created are bound to views before anything uses them.
                        mostCurrent._activity.LoadLayout("numbers_layout", mostCurrent.activityBA);
                        mostCurrent.interstitialAd.Initialize(mostCurrent.activityBA, "", adUnitId);
                        continue;
                    case 1:
                        this.state = 6;
                        // The player is process-wide, so it is initialized only when it is not yet
                        // initialized, typically on the first create of the process.
                        if (Common.Not(mediaPlayer.IsInitialized())) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        mediaPlayer.Initialize();
                        continue;
                    case 6:
                        this.state = 7;
                        // Card background: white fill, 10 dip corner radius and a 4 dip black
                        // border. Each flashcard's picture card reuses it.
                        mostCurrent.cardBackground.Initialize2(Colors.White, Common.DipToCurrent(10), Common.DipToCurrent(4), Colors.Black);
                        Common.WaitFor("complete", numbers.processBA, this, _loadflashcardsdata());
                        // State 17 copies the Boolean result into _result before state 7 tests it.
                        this.state = 17;
                        return;
                    case 7:
                        this.state = 10;
                        if (Common.Not(_result)) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        // With no card data the screen closes, and the return stops the machine
                        // before the later states.
                        mostCurrent._activity.Finish();
                        return;
                    case 10:
                        this.state = 11;
                        _setselectedfragment(_numbers_fragment);
                        continue;
                    case 11:
                        this.state = 16;
                        // The ad is loaded only when the starter's ready flag is set; the next
                        // button shows it later.
                        if (starter._adsready) {
                            this.state = 13;
                        }
                        continue;
                    case 13:
                        this.state = 16;
                        mostCurrent.interstitialAd.LoadAd(mostCurrent.activityBA);
                        continue;
                    case 16:
                        this.state = -1;
                        continue;
                    case 17:
                        this.state = 7;
                        _result = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Stops any sound and signals a running play-all sequence to end.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        _stopplayback();
        return "";
    }

    public static String _activity_resume() throws Exception {
        return "";
    }

    /**
     * Starts the wobble and returns a wrapper the caller can wait on; it completes with true after
     * about the given duration.
     */
    public static Common.ResumableSubWrapper _animatecard(B4XViewWrapper _l, int _duration) throws Exception {
        ResumableSub_animateCard rsub = new ResumableSub_animateCard(null, _l, _duration);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Splits the duration into four equal steps. Each rotation animates 10 ms shorter than its
     * step's sleep, so it finishes before the next one starts. For a 2000 ms clip each sleep is
     * 500 ms and each rotation 490 ms, about 2 s in all.
     */
    public static class ResumableSub_animateCard extends BA.ResumableSub {
        public ResumableSub_animateCard(numbers parent, B4XViewWrapper _l, int _duration) {
            this.parent = parent;
            this._l = _l;
            this._duration = _duration;
        }
        numbers parent;
        B4XViewWrapper _l;
        int _duration;
        int _rotationdegree = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = -1;
                        _rotationdegree = 10;
                        // wobble the card: right, left, right, then back to upright
                        _l.SetRotationAnimated((int) (_duration / 4.0 - 10.0), _rotationdegree);
                        Common.Sleep(mostCurrent.activityBA, this, (int) (_duration / 4.0));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _l.SetRotationAnimated((int) (_duration / 4.0 - 10.0), -_rotationdegree);
                        Common.Sleep(mostCurrent.activityBA, this, (int) (_duration / 4.0));
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        _l.SetRotationAnimated((int) (_duration / 4.0 - 10.0), _rotationdegree);
                        Common.Sleep(mostCurrent.activityBA, this, (int) (_duration / 4.0));
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        _l.SetRotationAnimated((int) (_duration / 4.0 - 10.0), 0.0F);
                        Common.Sleep(mostCurrent.activityBA, this, (int) (_duration / 4.0));
                        this.state = 4;
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Empty. The values of the complete event reach the state machine waiting on it through
     * WaitFor, not through this body.
     */
    public static void _complete(boolean _success) throws Exception {
    }

    /**
     * Empty. The success flag and result set reach the data loader through WaitFor, not through
     * this body.
     */
    public static void _sql_querycomplete(boolean _success, SQL.ResultSetWrapper _rs) throws Exception {
    }

    /**
     * Switches to flashcard mode; the mode switch ignores the click if that mode is already shown.
     */
    public static String _flashcardslabel_click() throws Exception {
        _setselectedfragment(_flashcards_fragment);
        return "";
    }

    /**
     * Runs on every activity creation before activity_create. The new wrappers stay unbound until
     * the layout or the create code initializes them. The new flashcards list is uninitialized, so
     * the data loader queries the database again for each new instance.
     */
    public static String _globals() throws Exception {
        _numbers_fragment = 0;
        _flashcards_fragment = 1;
        mostCurrent._fragmentpanel = new PanelWrapper();
        mostCurrent._numberslabel = new LabelWrapper();
        mostCurrent._flashcardslabel = new LabelWrapper();
        mostCurrent._playbutton = new ImageViewWrapper();
        mostCurrent._pausebutton = new ImageViewWrapper();
        mostCurrent._previousbutton = new ImageViewWrapper();
        mostCurrent._nextbutton = new ImageViewWrapper();
        // -1 matches neither mode, so the first _setselectedfragment call always proceeds, and
        // only the numbers label color changes then.
        currentFragment = -1;
        stopRequested = false;
        mostCurrent.flashcards = new List();
        currentFlashcardIndex = 0;
        mostCurrent.cardBackground = new ColorDrawable();
        mostCurrent.interstitialAd = new AdViewWrapper.InterstitialAdWrapper();
        _iad_counter = 0;
        return "";
    }

    /**
     * Logs the error code of a failed interstitial load; no retry is made here.
     */
    public static String _iad_failedtoreceivead(String _errorcode) throws Exception {
        Common.LogImpl("", "Interstitial Failed : " + _errorcode, 0);
        return "";
    }

    /**
     * Logs that an interstitial arrived.
     */
    public static String _iad_receivead() throws Exception {
        Common.LogImpl("", "IAd Received !", 0);
        return "";
    }

    /**
     * Loads with a step of 0. This skips both boundary checks and shows the card at
     * currentFlashcardIndex, which the mode switch has just reset to 0.
     */
    public static String _showfirstflashcard() throws Exception {
        _loadflashcard(0);
        return "";
    }

    /**
     * Starts the loader without waiting, so the click handlers return while the card animates in.
     */
    public static void _loadflashcard(int _positionupdater) throws Exception {
        ResumableSub_loadFlashCard rsub = new ResumableSub_loadFlashCard(null, _positionupdater);
        rsub.resume(processBA, null);
    }

    /**
     * Moves currentFlashcardIndex by the step (-1, 0 or +1) unless that would leave the list: +1
     * on the last card or -1 on the first returns with nothing changed. Otherwise controls are
     * disabled, the index moves before the inner load reads it, and controls come back after the
     * new card has loaded. Example: with 10 cards, +1 at index 9 stops at the first check, while
     * +1 at index 4 moves to 5.
     */
    public static class ResumableSub_loadFlashCard extends BA.ResumableSub {
        public ResumableSub_loadFlashCard(numbers parent, int _positionupdater) {
            this.parent = parent;
            this._positionupdater = _positionupdater;
        }
        numbers parent;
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
                        continue;
                    case 1:
                        this.state = 6;
                        if (_positionupdater == 1 && currentFlashcardIndex == mostCurrent.flashcards.getSize() - 1) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        continue;
                    case 7:
                        this.state = 12;
                        if (_positionupdater == -1 && currentFlashcardIndex == 0) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 12;
                        return;
                    case 12:
                        this.state = -1;
                        _setcontrolsenabled(false);
                        currentFlashcardIndex += _positionupdater;
                        Common.WaitFor("complete", numbers.processBA, this, _innerloadflashcard());
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        _result = (Boolean) result[0];
                        _setcontrolsenabled(true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns a wrapper that completes with true when cards are available and false when the query
     * fails.
     */
    public static Common.ResumableSubWrapper _loadflashcardsdata() throws Exception {
        ResumableSub_loadFlashcardsData rsub = new ResumableSub_loadFlashcardsData(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Returns true at once if the list already holds cards. Otherwise it initializes the list,
     * runs the query asynchronously under the SQL event prefix and waits for sql_querycomplete.
     * The success flag and result set arrive in result[0] and result[1], and state 17 copies them.
     * Rows become _numbersflashcard records in the order the query returns them, and the cursor is
     * closed after the last row.
     */
    public static class ResumableSub_loadFlashcardsData extends BA.ResumableSub {
        public ResumableSub_loadFlashcardsData(numbers parent) {
            this.parent = parent;
        }
        numbers parent;
        Object _queryfilter = null;
        boolean _success = false;
        SQL.ResultSetWrapper _rs = null;
        _numbersflashcard _flashcard = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 6;
                        // IsInitialized is checked first because _globals leaves a fresh,
                        // uninitialized list.
                        if (mostCurrent.flashcards.IsInitialized() && mostCurrent.flashcards.getSize() != 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 6:
                        this.state = 7;
                        mostCurrent.flashcards.Initialize();
                        // ExecQueryAsync returns a sender filter; passing it to WaitFor ties the
                        // wait to this query's completion event.
                        _queryfilter = starter._database.ExecQueryAsync(numbers.processBA, "SQL", "SELECT ID, text, image, mp3 FROM numbers",
                                (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null));
                        Common.WaitFor("sql_querycomplete", numbers.processBA, this, _queryfilter);
                        this.state = 17;
                        return;
                    case 7:
                        this.state = 12;
                        if (Common.Not(_success)) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 12;
                        // A failed query returns false and leaves the list initialized but empty,
                        // so a later call queries again.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 12:
                        this.state = 13;
                        continue;
                    case 13:
                        this.state = 16;
                        // States 13 and 15 form the row loop. Each NextRow that returns true adds
                        // one record, and the first false leads to state 16.
                        if (_rs.NextRow()) {
                            this.state = 15;
                        }
                        continue;
                    case 15:
                        this.state = 13;
                        _flashcard = new _numbersflashcard();
                        _flashcard.Initialize();
                        _flashcard.id = _rs.GetInt("ID");
                        _flashcard.word = _rs.GetString("text");
                        _flashcard.image = _rs.GetString("image");
                        _flashcard.audioFile = _rs.GetString("mp3");
                        mostCurrent.flashcards.Add(_flashcard);
                        continue;
                    case 16:
                        this.state = -1;
                        _rs.Close();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 17:
                        this.state = 7;
                        _success = (Boolean) result[0];
                        _rs = (SQL.ResultSetWrapper) result[1];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Returns a wrapper that completes with true once the current card's views are in place.
     */
    public static Common.ResumableSubWrapper _innerloadflashcard() throws Exception {
        ResumableSub_innerLoadFlashcard rsub = new ResumableSub_innerLoadFlashcard(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds one flashcard in the panel. If the panel holds more than one view, the old card
     * slides out first. The card's audio then plays, and three views are added above the visible
     * area and slid down over 400 ms: the number image in the top 70% of the right half, the word
     * in the 30% below it, and a square picture card on the left holding id copies of a counting
     * image in a grid.
     */
    public static class ResumableSub_innerLoadFlashcard extends BA.ResumableSub {
        public ResumableSub_innerLoadFlashcard(numbers parent) {
            this.parent = parent;
        }
        numbers parent;
        int loopLimit;
        int loopStep;
        boolean _result = false;
        _numbersflashcard _currentflashcard = null;
        int _animationduration = 0;
        int _rightsidewidth = 0;
        int _rightsideleft = 0;
        int _numberlabeltop = 0;
        int _numberlabelheight = 0;
        int _numbernamelabeltop = 0;
        int _numbernamelabelheight = 0;
        int _initialnumberlabeltextsize = 0;
        int _imagecardmargins = 0;
        int _imagecarddimensions = 0;
        StringUtils _su = null;
        ImageViewWrapper _numberlabel = null;
        LabelWrapper _numbernamelabel = null;
        PanelWrapper _imagecard = null;
        int _numberofcols = 0;
        int _numberofrows = 0;
        int _imageviewheight = 0;
        int _imageviewwidth = 0;
        int _top = 0;
        int _i = 0;
        int _left = 0;
        ImageViewWrapper _imageview = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        if (mostCurrent._fragmentpanel.getNumberOfViews() > 1) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        Common.WaitFor("complete", numbers.processBA, this, _removeallviewsanimated());
                        this.state = 29;
                        return;
                    case 4:
                        this.state = 5;
                        // The play button's tag gets this card's audio file, so pressing play in
                        // flashcard mode repeats this sound.
                        _currentflashcard = (_numbersflashcard) mostCurrent.flashcards.Get(currentFlashcardIndex);
                        mostCurrent._playbutton.setTag(_currentflashcard.audioFile);
                        _playaudio(File.getDirAssets(), Common.SmartStringFormatter("", _currentflashcard.audioFile) + "");
                        _animationduration = 400;
                        // Example: an 800 by 400 px panel at density 1 gives a 400 px right half
                        // starting at x = 400, a 280 px number image, a 120 px word label from y =
                        // 280, and a picture card of min(800 - 400 - 44, 400 - 44) = 356 px.
                        _rightsidewidth = (int) (mostCurrent._fragmentpanel.getWidth() / 2.0);
                        _rightsideleft = mostCurrent._fragmentpanel.getWidth() - _rightsidewidth;
                        _numberlabeltop = Common.DipToCurrent(0);
                        _numberlabelheight = (int) (mostCurrent._fragmentpanel.getHeight() * 0.7);
                        _numbernamelabeltop = _numberlabeltop + _numberlabelheight;
                        _numbernamelabelheight = mostCurrent._fragmentpanel.getHeight() - _numberlabelheight;
                        _initialnumberlabeltextsize = 70;
                        _imagecardmargins = Common.DipToCurrent(22);
                        _imagecarddimensions = (int) Common.Min(mostCurrent._fragmentpanel.getWidth() - _rightsidewidth - _imagecardmargins * 2,
                                mostCurrent._fragmentpanel.getHeight() - _imagecardmargins * 2);
                        _su = new StringUtils();
                        _numberlabel = new ImageViewWrapper();
                        _numberlabel.Initialize(mostCurrent.activityBA, "");
                        // Placed at y = -height so the slide-in starts just above the panel.
                        mostCurrent._fragmentpanel.AddView(_numberlabel.getObject(), _rightsideleft, -_numberlabelheight, _rightsidewidth, _numberlabelheight);
                        // The bitmap is loaded after AddView, so the view already has the width
                        // and height used for resizing.
                        _numberlabel.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),
                                Common.SmartStringFormatter("", _currentflashcard.image) + ".png",
                                _numberlabel.getWidth(), _numberlabel.getHeight(), true).getObject());
                        _numberlabel.SetLayoutAnimated(_animationduration, _numberlabel.getLeft(), _numberlabeltop, _numberlabel.getWidth(), _numberlabel.getHeight());
                        _numbernamelabel = new LabelWrapper();
                        _numbernamelabel.Initialize(mostCurrent.activityBA, "");
                        _numbernamelabel.setTypeface(starter._typeface.getObject());
                        _numbernamelabel.setGravity(Bit.Or(Gravity.CENTER, Gravity.TOP));
                        _numbernamelabel.setTextSize(_initialnumberlabeltextsize);
                        _numbernamelabel.setTextColor(Colors.Black);
                        _numbernamelabel.setText(BA.ObjectToCharSequence(_currentflashcard.word));
                        mostCurrent._fragmentpanel.AddView(_numbernamelabel.getObject(), _rightsideleft, -_numbernamelabelheight, _rightsidewidth, _numbernamelabelheight);
                        continue;
                    case 5:
                        // shrink the word until it fits in 70% of the label height
                        this.state = 8;
                        if (_su.MeasureMultilineTextHeight(_numbernamelabel.getObject(), BA.ObjectToCharSequence(_numbernamelabel.getText())) > _numbernamelabel.getHeight() * 0.7) {
                            this.state = 7;
                        }
                        continue;
                    case 7:
                        this.state = 5;
                        // Each pass lowers the size by 1 from 70 and measures again; a word that
                        // already fits stays at 70.
                        _numbernamelabel.setTextSize(_numbernamelabel.getTextSize() - 1.0F);
                        continue;
                    case 8:
                        this.state = 9;
                        _numbernamelabel.SetLayoutAnimated(_animationduration, _numbernamelabel.getLeft(), _numbernamelabeltop, _numbernamelabel.getWidth(), _numbernamelabel.getHeight());
                        _imagecard = new PanelWrapper();
                        _imagecard.Initialize(mostCurrent.activityBA, "");
                        _imagecard.setBackground(mostCurrent.cardBackground.getObject());
                        // The picture card is a square at the left margin and also starts above
                        // the panel.
                        mostCurrent._fragmentpanel.AddView(_imagecard.getObject(), _imagecardmargins, -_imagecarddimensions, _imagecarddimensions, _imagecarddimensions);
                        _numberofcols = 0;
                        continue;
                    case 9:
                        this.state = 18;
                        // Columns by count: 1 for id up to 1, 2 up to 4, 3 up to 12, and 4 above
                        // that.
                        if (_currentflashcard.id <= 1) {
                            this.state = 11;
                            continue;
                        }
                        if (_currentflashcard.id <= 4) {
                            this.state = 13;
                            continue;
                        }
                        if (_currentflashcard.id <= 12) {
                            this.state = 15;
                            continue;
                        }
                        this.state = 17;
                        continue;
                    case 11:
                        this.state = 18;
                        _numberofcols = 1;
                        continue;
                    case 13:
                        this.state = 18;
                        _numberofcols = 2;
                        continue;
                    case 15:
                        this.state = 18;
                        _numberofcols = 3;
                        continue;
                    case 17:
                        this.state = 18;
                        _numberofcols = 4;
                        continue;
                    case 18:
                        this.state = 19;
                        // Rows are id divided by columns, rounded up. Example: id 7 uses 3 columns
                        // and ceil(7 / 3) = 3 rows, so each image takes a third of the card in
                        // each direction.
                        _numberofrows = (int) Common.Ceil(_currentflashcard.id / (double) _numberofcols);
                        _imageviewheight = (int) (_imagecard.getHeight() / (double) _numberofrows);
                        _imageviewwidth = (int) (_imagecard.getWidth() / (double) _numberofcols);
                        _top = Common.DipToCurrent(0);
                        continue;
                    case 19:
                        this.state = 28;
                        loopStep = 1;
                        // The loop runs _i from 0 to id - 1 and draws one image per step; an id of
                        // 0 or less draws none.
                        loopLimit = _currentflashcard.id - 1;
                        _i = 0;
                        this.state = 30;
                        continue;
                    case 21:
                        this.state = 22;
                        // The column comes from _i modulo the column count, and _top moves down
                        // one row after each last column. With 3 columns, images 0 to 2 share the
                        // first row and _top advances after image 2.
                        _left = _i % _numberofcols * _imageviewwidth;
                        // Logs each image index with its x offset.
                        Common.LogImpl("", Common.SmartStringFormatter("", _i) + ": " + Common.SmartStringFormatter("", _left), 0);
                        _imageview = new ImageViewWrapper();
                        _imageview.Initialize(mostCurrent.activityBA, "");
                        _imageview.setGravity(Gravity.CENTER);
                        _imagecard.AddView(_imageview.getObject(), _left, _top, _imageviewwidth, _imageviewheight);
                        _imageview.setBitmap(Common.LoadBitmapResize(File.getDirAssets(), "counting_orange.png",
                                _imageview.getWidth(), _imageview.getHeight(), true).getObject());
                        continue;
                    case 22:
                        this.state = 27;
                        if ((_i + 1) % _numberofcols == 0) {
                            this.state = 24;
                        }
                        continue;
                    case 24:
                        this.state = 27;
                        _top += _imageviewheight;
                        continue;
                    case 27:
                        this.state = 31;
                        continue;
                    case 28:
                        this.state = -1;
                        // The picture card slides in only after all its images are added, ending
                        // with its top at the card margin.
                        _imagecard.SetLayoutAnimated(_animationduration, _imagecard.getLeft(), _imagecardmargins, _imagecard.getWidth(), _imagecard.getHeight());
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 29:
                        this.state = 4;
                        // The removal's result is stored, then state 4 builds the new card.
                        _result = (Boolean) result[0];
                        continue;
                    case 30:
                        this.state = 28;
                        if (loopStep > 0 && _i <= loopLimit || loopStep < 0 && _i >= loopLimit) {
                            this.state = 21;
                        }
                        continue;
                    case 31:
                        this.state = 30;
                        _i = _i + 0 + loopStep;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Lays every card out as a numbered tile in a grid of seven columns filled right to left, each
     * tile sliding down from above over 500 ms. Rows come from the card count: 10 cards give
     * ceil(10 / 7) = 2 rows, each (panel height - 20 dip) / 2 high. Each tile gets a random light
     * background with every channel from 170 up, the card's audio file as its tag and the
     * numberCard event name, so a tap reaches _numbercard_click.
     */
    public static String _layoutnumbercards() throws Exception {
        int _top = Common.DipToCurrent(10);
        int _rows = (int) Common.Ceil(mostCurrent.flashcards.getSize() / (double) 7);
        int _cardwidth = (int) (mostCurrent._fragmentpanel.getWidth() / (double) 7);
        int _cardheight = (int) ((mostCurrent._fragmentpanel.getHeight() - _top * 2) / (double) _rows);
        int _innermargins = Common.DipToCurrent(10);
        int _innerverticalmargins = Common.DipToCurrent(10);
        StringUtils _su = new StringUtils();
        BA.IterableList group = mostCurrent.flashcards;
        int groupLen = group.getSize();
        int _index = 0;
        int _innermaxtextsize = 48;
        for (int groupIndex = 0; groupIndex < groupLen; groupIndex++) {
            _numbersflashcard _flashcard = (_numbersflashcard) group.Get(groupIndex);
            ColorDrawable _bgcolor = new ColorDrawable();
            _bgcolor.Initialize2(Colors.RGB(Common.Rnd(170, 256), Common.Rnd(170, 256), Common.Rnd(170, 256)),
                    Common.DipToCurrent(12), Common.DipToCurrent(3), Colors.Black);
            LabelWrapper _number = new LabelWrapper();
            _number.Initialize(mostCurrent.activityBA, "numberCard");
            _number.setTag(_flashcard.audioFile);
            _number.setBackground(_bgcolor.getObject());
            _number.setTypeface(starter._typeface.getObject());
            _number.setGravity(Gravity.CENTER);
            _number.setTextSize(_innermaxtextsize);
            _number.setTextColor(Colors.Black);
            _number.setText(BA.ObjectToCharSequence(Integer.valueOf(_flashcard.id)));
            // cards are laid out right to left, seven per row, starting above the panel
            mostCurrent._fragmentpanel.AddView(_number.getObject(),
                    (int) ((7 - _index % 7 - 1) * _cardwidth + _innermargins / 2.0),
                    -_cardheight, _cardwidth - _innermargins, _cardheight - _innerverticalmargins);
            // the first card determines the text size used for all cards
            while (_index == 0) {
                // Shrinks by 1 from 48 until the text height is at most 66% of the tile height;
                // later tiles get the reduced value when setTextSize runs for them.
                if (!(_su.MeasureMultilineTextHeight(_number.getObject(), BA.ObjectToCharSequence(_number.getText())) > _number.getHeight() * 0.66)) {
                    break;
                }
                _innermaxtextsize--;
                _number.setTextSize(_innermaxtextsize);
            }
            // Each tile slides from y = -cardheight to its row top plus half the vertical margin.
            _number.SetLayoutAnimated(500, _number.getLeft(), (int) (_top + _innerverticalmargins / 2.0), _number.getWidth(), _number.getHeight());
            // The position above used _index before this increment. After every seventh tile _top
            // moves down one row, so index 7 starts the second row back in the rightmost column,
            // at x = 6 × cardwidth + 5 dip.
            _index++;
            if (_index % 7 == 0) {
                _top += _cardheight;
            }
        }
        return "";
    }

    /**
     * Ignored in the number grid. In flashcard mode each click raises _iad_counter; from the third
     * click on, when the interstitial reports ready, it is shown instead of advancing, and the
     * counter is not reset here. Otherwise the next card loads.
     */
    public static String _nextbutton_click() throws Exception {
        if (currentFragment == _numbers_fragment) {
            return "";
        }
        if (++_iad_counter > 2 && mostCurrent.interstitialAd.getReady()) {
            mostCurrent.interstitialAd.Show(mostCurrent.activityBA);
            return "";
        }
        _loadflashcard(1);
        return "";
    }

    /**
     * Runs the tile tap as a state machine so it can wait for the wobble.
     */
    public static void _numbercard_click() throws Exception {
        ResumableSub_numberCard_Click rsub = new ResumableSub_numberCard_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * Takes the tapped tile from Sender and sets stopRequested, so a running play-all sequence
     * ends before its next tile. It then plays this tile's audio and wobbles the tile for the
     * length of the clip.
     */
    public static class ResumableSub_numberCard_Click extends BA.ResumableSub {
        public ResumableSub_numberCard_Click(numbers parent) {
            this.parent = parent;
        }
        numbers parent;
        B4XViewWrapper _l = null;
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        _l = new B4XViewWrapper();
                        _l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
                        stopRequested = true;
                        // The player is stopped before the new file loads, so only this tile's
                        // clip plays.
                        mediaPlayer.Stop();
                        mediaPlayer.Load(File.getDirAssets(), Common.SmartStringFormatter("", _l.getTag()) + "");
                        mediaPlayer.Play();
                        // getDuration is read after Load, so the wobble length matches this clip.
                        Common.WaitFor("complete", numbers.processBA, this, _animatecard(_l, mediaPlayer.getDuration()));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Switches to the number grid; the mode switch ignores the click if that mode is already
     * shown.
     */
    public static String _numberslabel_click() throws Exception {
        _setselectedfragment(_numbers_fragment);
        return "";
    }

    /**
     * Stops playback and ends a running play-all sequence at its next check.
     */
    public static String _pausebutton_click() throws Exception {
        _stopplayback();
        return "";
    }

    /**
     * Stops whatever is playing before loading, so only one clip plays at a time.
     */
    public static String _playaudio(String _directory, String _filename) throws Exception {
        mediaPlayer.Stop();
        mediaPlayer.Load(_directory, _filename);
        mediaPlayer.Play();
        return "";
    }

    /**
     * Runs the play button as a state machine so it can step through tiles with waits.
     */
    public static void _playbutton_click() throws Exception {
        ResumableSub_playButton_Click rsub = new ResumableSub_playButton_Click(null);
        rsub.resume(processBA, null);
    }

    /**
     * In the number grid, plays every tile in the panel one after another: for each it plays the
     * tile's audio, waits for its wobble, then sleeps a further 70% of the clip. Example: a 1500
     * ms clip gives about 1500 ms of wobble and then a 1050 ms pause. The play button is disabled
     * during the run and enabled again at the end or when stopRequested is found set. In flashcard
     * mode it replays the audio stored in the play button's tag.
     */
    public static class ResumableSub_playButton_Click extends BA.ResumableSub {
        public ResumableSub_playButton_Click(numbers parent) {
            this.parent = parent;
        }
        numbers parent;
        BA.IterableList views;
        int viewCount;
        int viewIndex;
        B4XViewWrapper _numbercard = null;
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 12;
                        if (currentFragment == _numbers_fragment) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        mostCurrent._playbutton.setEnabled(false);
                        // Cleared at the start, so a stop left over from an earlier run does not
                        // end this one at once.
                        stopRequested = false;
                        continue;
                    case 4:
                        state = 11;
                        _numbercard = new B4XViewWrapper();
                        // The view list is taken once, so views added or removed later in the run
                        // are not seen.
                        views = mostCurrent._fragmentpanel.GetAllViewsRecursive();
                        viewIndex = 0;
                        viewCount = views.getSize();
                        state = 13;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 10;
                        // The flag is checked only between tiles, so a stop during a clip takes
                        // effect when that tile's waits end; _stopplayback has already silenced
                        // the player.
                        if (stopRequested) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        stopRequested = false;
                        mostCurrent._playbutton.setEnabled(true);
                        return;
                    case 10:
                        state = 14;
                        _playaudio(File.getDirAssets(), Common.SmartStringFormatter("", _numbercard.getTag()) + "");
                        Common.WaitFor("complete", numbers.processBA, this, _animatecard(_numbercard, mediaPlayer.getDuration()));
                        state = 15;
                        return;
                    case 11:
                        state = 12;
                        mostCurrent._playbutton.setEnabled(true);
                        return;
                    case 12:
                        state = -1;
                        _playaudio(File.getDirAssets(), Common.SmartStringFormatter("", mostCurrent._playbutton.getTag()) + "");
                        continue;
                    case 13:
                        state = 11;
                        if (viewIndex < viewCount) {
                            state = 6;
                            _numbercard = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), views.Get(viewIndex));
                        }
                        continue;
                    case 14:
                        state = 13;
                        viewIndex++;
                        continue;
                    case 15:
                        state = 14;
                        _result = (Boolean) result[0];
                        Common.Sleep(mostCurrent.activityBA, this, (int) (mediaPlayer.getDuration() * 0.7));
                        state = 16;
                        return;
                    case 16:
                        state = 14;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Ignored in the number grid; otherwise steps back one flashcard, and the loader does nothing
     * on the first card.
     */
    public static String _previousbutton_click() throws Exception {
        if (currentFragment == _numbers_fragment) {
            return "";
        }
        _loadflashcard(-1);
        return "";
    }

    /**
     * Runs through initializeProcessGlobals: it creates the shared player and sets adUnitId, which
     * the create state machine passes to the interstitial.
     */
    public static String _process_globals() throws Exception {
        mediaPlayer = new MediaPlayerWrapper();
        adUnitId = main._xorwithappkey(new byte[]{}, 901507);
        return "";
    }

    /**
     * Returns a wrapper that completes with true once the panel is empty.
     */
    public static Common.ResumableSubWrapper _removeallviewsanimated() throws Exception {
        ResumableSub_removeAllViewsAnimated rsub = new ResumableSub_removeAllViewsAnimated(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * With an empty panel it completes at once. Otherwise every view found recursively, including
     * views inside the picture card, starts a 300 ms slide to a top of minus its own height, all
     * at the same time. After one 300 ms sleep all views are removed from the panel.
     */
    public static class ResumableSub_removeAllViewsAnimated extends BA.ResumableSub {
        public ResumableSub_removeAllViewsAnimated(numbers parent) {
            this.parent = parent;
        }
        numbers parent;
        BA.IterableList views;
        int viewCount;
        int viewIndex;
        int _animationduration = 0;
        ConcreteViewWrapper _v = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 6;
                        if (mostCurrent._fragmentpanel.getNumberOfViews() == 0) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    case 6:
                        this.state = 7;
                        _animationduration = 300;
                        continue;
                    case 7:
                        this.state = 10;
                        _v = new ConcreteViewWrapper();
                        views = mostCurrent._fragmentpanel.GetAllViewsRecursive();
                        viewIndex = 0;
                        viewCount = views.getSize();
                        this.state = 11;
                        continue;
                    case 9:
                        // slide each view up out of the panel
                        this.state = 12;
                        _v.SetLayoutAnimated(_animationduration, _v.getLeft(), -_v.getHeight(), _v.getWidth(), _v.getHeight());
                        continue;
                    case 10:
                        this.state = -1;
                        Common.Sleep(mostCurrent.activityBA, this, _animationduration);
                        this.state = 13;
                        return;
                    case 11:
                        this.state = 10;
                        if (viewIndex < viewCount) {
                            this.state = 9;
                            _v = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) views.Get(viewIndex));
                        }
                        continue;
                    case 12:
                        this.state = 11;
                        viewIndex++;
                        continue;
                    case 13:
                        this.state = -1;
                        mostCurrent._fragmentpanel.RemoveAllViews();
                        Common.ReturnFromResumableSub(this, true);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Turns both mode labels and the play, next and previous buttons on or off together. The mode
     * switch and the flashcard loader turn them off while they rebuild the panel. The pause button
     * is left out, so playback can still be stopped while they are off.
     */
    public static String _setcontrolsenabled(boolean _enabled) throws Exception {
        mostCurrent._numberslabel.setEnabled(_enabled);
        mostCurrent._flashcardslabel.setEnabled(_enabled);
        mostCurrent._playbutton.setEnabled(_enabled);
        mostCurrent._nextbutton.setEnabled(_enabled);
        mostCurrent._previousbutton.setEnabled(_enabled);
        return "";
    }

    /**
     * Runs the mode switch as a state machine so it can wait for the panel to empty.
     */
    public static void _setselectedfragment(int _fragment) throws Exception {
        ResumableSub_setSelectedFragment rsub = new ResumableSub_setSelectedFragment(null, _fragment);
        rsub.resume(processBA, null);
    }

    /**
     * Does nothing if the mode is already selected. Otherwise it disables the controls, records
     * the previous mode, stops playback, resets the card index to 0 and animates the two mode
     * labels' colors over 250 ms. It then waits for the panel to empty, builds either the number
     * grid or the first flashcard, and enables the controls again.
     */
    public static class ResumableSub_setSelectedFragment extends BA.ResumableSub {
        public ResumableSub_setSelectedFragment(numbers parent, int _fragment) {
            this.parent = parent;
            this._fragment = _fragment;
        }
        numbers parent;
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
                        continue;
                    case 1:
                        this.state = 6;
                        if (currentFragment == _fragment) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        _setcontrolsenabled(false);
                        // Kept as a string and compared with the string form of the flashcard mode
                        // id in state 10.
                        _prevfragment = BA.NumberToString(currentFragment);
                        currentFragment = _fragment;
                        _stopplayback();
                        currentFlashcardIndex = 0;
                        // Packed ARGB color values for the selected and unselected mode labels.
                        _activecolor = -5520058;
                        _inactivecolor = -2302756;
                        _animationduration = 250;
                        continue;
                    case 7:
                        this.state = 18;
                        switch (BA.switchObjectToInt(_fragment, _numbers_fragment, _flashcards_fragment)) {
                            case 0:
                                this.state = 9;
                                break;
                            case 1:
                                this.state = 17;
                                break;
                        }
                        continue;
                    case 9:
                        this.state = 10;
                        mostCurrent._numberslabel.SetColorAnimated(_animationduration, _inactivecolor, _activecolor);
                        continue;
                    case 10:
                        this.state = 15;
                        // The flashcards label is animated back only when the previous mode was
                        // flashcards; on the first selection, coming from -1, only the numbers
                        // label changes.
                        if (_prevfragment.equals(BA.NumberToString(_flashcards_fragment))) {
                            this.state = 12;
                        }
                        continue;
                    case 12:
                        this.state = 15;
                        mostCurrent._flashcardslabel.SetColorAnimated(_animationduration, _activecolor, _inactivecolor);
                        continue;
                    case 15:
                        this.state = 18;
                        continue;
                    case 17:
                        this.state = 18;
                        // Switching to flashcards always animates both labels.
                        mostCurrent._flashcardslabel.SetColorAnimated(_animationduration, _inactivecolor, _activecolor);
                        mostCurrent._numberslabel.SetColorAnimated(_animationduration, _activecolor, _inactivecolor);
                        continue;
                    case 18:
                        this.state = 19;
                        Common.WaitFor("complete", numbers.processBA, this, _removeallviewsanimated());
                        this.state = 27;
                        return;
                    case 19:
                        this.state = 26;
                        if (_fragment == _numbers_fragment) {
                            this.state = 21;
                            continue;
                        }
                        this.state = 23;
                        continue;
                    case 21:
                        this.state = 26;
                        // The grid is built synchronously, while _showfirstflashcard starts the
                        // flashcard loader without waiting for it.
                        _layoutnumbercards();
                        continue;
                    case 23:
                        this.state = 26;
                        _showfirstflashcard();
                        continue;
                    case 26:
                        this.state = -1;
                        _setcontrolsenabled(true);
                        continue;
                    case 27:
                        this.state = 19;
                        _result = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Stops the player now and sets stopRequested, which a running play-all sequence reads before
     * its next tile; the next play-all run clears it.
     */
    public static String _stopplayback() throws Exception {
        stopRequested = true;
        mediaPlayer.Stop();
        return "";
    }
}
