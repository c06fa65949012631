/*
 * Runs the app's starter service, which creates the process-wide BA context and the global state
 * other modules read through its static fields: a typeface, a SQLCipher database and a mobile ads
 * wrapper. onCreate builds the context once per process, runs main's process globals by
 * reflection, and raises service_create. service_create copies the asset database to internal
 * storage if it is absent, opens it with the key and starts ad setup. Start requests pass through
 * StarterHelper, which either runs handleStart directly or queues it until pending layouts finish.
 * A broadcast receiver forwards outside intents to the service.
 */
package kids.learn.arabic.abc.alphabet;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.sqlcipher.SQLCipher;

import java.lang.reflect.Method;

public class starter extends Service {

    /**
     * This is the instance most recently created in onCreate. _service_start reaches the
     * ServiceHelper through it.
     */
    static starter mostCurrent;
   
	public static BA processBA;
    private ServiceHelper _service;


	public Common __c = null;
public main _main = null;
public alphabets _alphabets = null;
public numbers _numbers = null;
public alphabets_quiz _alphabets_quiz = null;
public numbers_quiz _numbers_quiz = null;
public days_months _days_months = null;
public viewer _viewer = null;
public write _write = null;
public quiz _quiz = null;
public stories _stories = null;
public utils _utils = null;

 /**
  * The incoming broadcast is attached as the b4a_internal_intent extra of an intent aimed at this
  * service. A null broadcast intent is forwarded without the extra.
  */
 public static class starter_BR extends BroadcastReceiver {
    
    @Override
     public void onReceive(Context context, Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
        Intent in = new Intent(context, starter.class);
        if (intent != null) {
        	in.putExtra("b4a_internal_intent", intent);
        }
        ServiceHelper.StarterHelper.startServiceFromReceiver
            (context, in, true, BA.class);
    } 
 } 
 

public starter() {
}
 public static Class<?> getObject() {
		return starter.class;
	}

@Override
 public void onCreate() {
    super.onCreate();
        mostCurrent = this;
       
        // processBA is static, so this block runs only for the first creation in a process. A
        // recreated service reuses the existing context and only rebinds the helper and service
        // below.
        if (processBA == null) {
	   		processBA = new BA(this, null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // The globals are initialised by calling the static initializeProcessGlobals of
                // the package's main class. Any failure is rethrown unchecked, which aborts
                // service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.starter", processBA, _service, Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
		ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper accepts the runnable, it runs handleStart itself. Otherwise the start
    	// is queued behind pending layouts; in that path service_create is raised again before
    	// handleStart, and the wait is removed afterwards.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
				;
		else {
			
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// With START_NOT_STICKY, the system does not recreate the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// handleStart looks up service_start among the loaded subs and does nothing if it is
    	// absent. The intent is wrapped and passed only when that sub declares a parameter,
    	// matching its signature.
    	Method startEvent = processBA.htSubs.get("service_start");
    	
		if (startEvent != null) {
			if (startEvent.getParameterTypes().length > 0) {
				IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
				processBA.raiseEvent(null, "service_start", iw);
			}
			else {
                processBA.raiseEvent(null, "service_start");
            }
		}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        
        // Only logs; processBA and the static globals stay set.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    @Override
		public IBinder onBind(Intent intent) {
		return null;
    }



public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
	public static String _databasekey = "";
public static SQLCipher _database = null;
	public static anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _adswrapper = null;
public static boolean _adsready = false;
/**
 * The typeface asset name and the database key both come from main._xorwithappkey with different
 * numeric arguments. The database object is only created here; it is opened in _service_create,
 * which therefore needs this method to run first.
 */
public static String  _process_globals() throws Exception{
		_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
		_typeface = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets(main._xorwithappkey(new byte[]{}, 106989)));
		_databasekey = main._xorwithappkey(new byte[]{}, 382560);
		_database = new SQLCipher();
		_adswrapper = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
		_adsready = false;
		return "";
	}
public static String  _service_create() throws Exception{
		// Copies the bundled database into internal storage on first run.
		if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abc.db"))) { 
			anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"abc.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abc.db");
		};
		// The copy above runs only when abc.db is missing, so an existing internal copy is never
		// replaced by the asset. The file is then opened with _databasekey.
		_database.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"abc.db",anywheresoftware.b4a.keywords.Common.False,_databasekey,"");
		_initads();
		return "";
	}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
		// Stops the automatic foreground mode of the service helper on every start.
		mostCurrent._service.StopAutomaticForeground();
		return "";
	}
public static String  _service_destroy() throws Exception{
		return "";
	}
public static String  _service_taskremoved() throws Exception{
		return "";
	}
public static void  _initads() throws Exception{
ResumableSub_initAds rsub = new ResumableSub_initAds(null);
rsub.resume(processBA, null);
}
// Waits for the mobile ads SDK to initialize, then marks ads as ready.
public static class ResumableSub_initAds extends BA.ResumableSub {
public ResumableSub_initAds(kids.learn.arabic.abc.alphabet.starter parent) {
this.parent = parent;
}
kids.learn.arabic.abc.alphabet.starter parent;

/**
 * resume is a state machine. In state 0 it registers a wait for the mobileads_ready event with the
 * value returned by Initialize, then returns. When resumed in state 1, it sets the ready flag.
 * State -1 ends the loop, so later resumes do nothing. _adsready is static, so writing it through
 * parent works even though _initads passes null.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, (Object)(_adswrapper.Initialize(processBA)));
this.state = 1;
return;

case 1:
this.state = -1;
parent._adsready = anywheresoftware.b4a.keywords.Common.True;
break;

            }
        }
    }
}
public static void  _mobileads_ready() throws Exception{
	}
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
		return anywheresoftware.b4a.keywords.Common.True;
	}
}
