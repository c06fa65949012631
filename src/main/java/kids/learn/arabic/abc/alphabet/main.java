/*
 * Runs the home screen: it lays out a scrolling row of cards from the Home_Panels table, and a
 * tapped card either starts an activity or opens a pop-up menu built from Categories_Menu rows,
 * whose elements start the activity picked from their tag. The static underscore methods are
 * handlers raised by name through processBA, and they all reach the views through mostCurrent, so
 * they only work once afterFirstLayout has created activityBA and run the globals. One hidden back
 * panel with a front panel serves both as the pop-up menu and as a message box, and the back key
 * or a tap on the back panel hides it. Music, a rate prompt counter kept in a file, sharing and an
 * interstitial ad complete the screen, while the lifecycle overrides relay Android callbacks as
 * activity_create, activity_resume, activity_pause and key events.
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
import android.view.ViewGroup;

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
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * the instance in front; set in onCreate and onResume and cleared in onPause unless dontPause,
	 * so the static handlers get null after a real pause
	 */
	public static main mostCurrent;
	/**
	 * true once WaitForLayout has seen a measured layout; reset on every onCreate so each instance
	 * waits again
	 */
	static boolean afterFirstLayout;
	/**
	 * passed to activity_create as the first-time flag and cleared after the first create in the
	 * process
	 */
	static boolean isFirst = true;
    /**
     * lets initializeProcessGlobals run only once per process, even across new instances
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * process-wide context, built by the first onCreate and reused by every later instance
	 */
	public static BA processBA;
	/**
	 * per-instance context, null until afterFirstLayout; onResume uses that null to tell that
	 * create is still pending
	 */
	BA activityBA;
    /**
     * cached answers to whether the key handlers exist; null means not looked up yet
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so only one stays alive
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * key rows for _xorwithappkey; rows 0 to 2 are built once, row 3 is rewritten on every call
     */
    private static byte[][] xorKeys;
/**
 * set here just before another activity is started, from a card or pop-up element tag
 */
public static String _selectedsection = "";
public static String _selectedtitle = "";
/**
 * shared by all instances; created in _process_globals and initialized lazily in _activity_resume
 */
public static MediaPlayerWrapper _musicplayer;
public static String _adunitid = "";
/**
 * reset to true by _globals on every create and flipped by the music button
 */
public static boolean _musicon;
public Common __c = null;
public LabelWrapper _titlelabel = null;
public PanelWrapper _mainpanel = null;
public PanelWrapper _hiddenbackpanel = null;
public PanelWrapper _hiddenfrontpanel = null;
public LabelWrapper _hiddenfrontpaneltitlelabel = null;
public PanelWrapper _hiddenfrontinnerpanel = null;
public ImageViewWrapper _openprivacypolicybutton = null;
public ImageViewWrapper _closeappbutton = null;
public ImageViewWrapper _rateusbutton = null;
public ImageViewWrapper _togglemusicbutton = null;
public ImageViewWrapper _shareappbutton = null;
public ImageViewWrapper _showattributionsbutton = null;
public HorizontalScrollViewWrapper _mainhorizontalscrollview = null;
public AdViewWrapper.InterstitialAdWrapper _interstitialad = null;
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
public utils _utils = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// the first instance in the process builds processBA and loads its handler table; later
		// instances reuse it
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity previous = previousOne.get();
			if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (main).");
				previous.finish();
			}
		}
        // the activity counts as paused until afterFirstLayout sets it active
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		// cleared so no event reaches the old instance's context while the new one waits for
		// layout
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // once the starter service is ready, the wait starts 5 ms later and polls until the layout
        // has a size
        WaitForLayout waitForLayout = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
		    BA.handler.postDelayed(waitForLayout, 5);
	}

	/**
	 * calls every module's _process_globals in order; the flag is set before the calls, so a
	 * failure is not retried and comes out as a RuntimeException
	 */
	public static void initializeProcessGlobals() {
		 if (processGlobalsRun == false) {
			 processGlobalsRun = true;
			 try {
				 _process_globals();
				 starter._process_globals();
				 alphabets._process_globals();
				 numbers._process_globals();
				 alphabets_quiz._process_globals();
				 numbers_quiz._process_globals();
				 days_months._process_globals();
				 viewer._process_globals();
				 write._process_globals();
				 quiz._process_globals();
				 stories._process_globals();
				 utils._process_globals();
			 } catch (Exception e) {
				 throw new RuntimeException(e);
			 }
		  }
		}
/**
 * Builds the message box as a resumable state machine: state 0 sleeps one tick and returns, and
 * the framework later resumes at state 5, which sizes the front panel to 75% of the screen width,
 * sets the title and clears the inner panel. State 1 goes to 3 when buttons are wanted, else to 4;
 * state 3 adds the two buttons and state 4 adds the text label and shows the panel, ending at -1.
 * Only main.mostCurrent is used, so the parent field may be null.
 */
public  static class ResumableSub_showHiddenFrontPanelAsMessageBox extends BA.ResumableSub {
public ResumableSub_showHiddenFrontPanelAsMessageBox(main parent,String _title,boolean _includebuttons,String[] _positivebuttontextandeventname,String _negativebuttoneventname,String _contentfilename) {
this.parent = parent;
this._title = _title;
this._includebuttons = _includebuttons;
this._positivebuttontextandeventname = _positivebuttontextandeventname;
this._negativebuttoneventname = _negativebuttoneventname;
this._contentfilename = _contentfilename;
}
main parent;
String _title;
boolean _includebuttons;
String[] _positivebuttontextandeventname;
String _negativebuttoneventname;
String _contentfilename;
ColorDrawable _positivebuttonbackground = null;
ColorDrawable _negativebuttonbackground = null;
int _buttonsheight = 0;
int _buttonswidth = 0;
LabelWrapper _positivebutton = null;
LabelWrapper _negativebutton = null;
LabelWrapper _label = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
	switch (this.state) {
	case -1: return;
	case 0: {
this.state = 1;
// wait one cycle before the panel is resized and filled
Common.Sleep(main.mostCurrent.activityBA,this,(int) (1));
this.state = 5;
return;
	}
case 5:
this.state = 1;
_sethiddenfrontpanelwidth(Common.PerXToCurrent((float) (75),main.mostCurrent.activityBA));
main.mostCurrent._hiddenfrontpaneltitlelabel.setText(BA.ObjectToCharSequence(_title));
main.mostCurrent._hiddenfrontinnerpanel.RemoveAllViews();
 break;

case 1:
this.state = 4;
if (_includebuttons) { 
this.state = 3;
}
 break;

case 3:
this.state = 4;
_positivebuttonbackground = new ColorDrawable();
_positivebuttonbackground.Initialize2((int) (0xffabc546),Common.DipToCurrent((int) (7)),Common.DipToCurrent((int) (3)),Colors.Black);
_negativebuttonbackground = new ColorDrawable();
_negativebuttonbackground.Initialize2((int) (0xffdcdcdc),Common.DipToCurrent((int) (7)),Common.DipToCurrent((int) (3)),Colors.Black);
// each button is 50 dip tall and 120 dip wide
_buttonsheight = Common.DipToCurrent((int) (50));
_buttonswidth = Common.DipToCurrent((int) (120));
_positivebutton = new LabelWrapper();
// element 1 of the array is the positive click event and element 0 its text, so the array needs
// two entries whenever buttons are included
_positivebutton.Initialize(main.mostCurrent.activityBA,_positivebuttontextandeventname[(int) (1)]);
_positivebutton.setBackground((android.graphics.drawable.Drawable)(_positivebuttonbackground.getObject()));
_positivebutton.setTypeface(main.mostCurrent._starter._typeface.getObject());
_positivebutton.setGravity(Gravity.CENTER);
_positivebutton.setTextColor(Colors.Black);
_positivebutton.setTextSize((float) (19));
_positivebutton.setText(BA.ObjectToCharSequence(_positivebuttontextandeventname[(int) (0)]));
// left is half the inner width plus 10 dip; with a 600 px inner panel at density 1 the button
// spans 310 to 430, 10 dip above the bottom
main.mostCurrent._hiddenfrontinnerpanel.AddView((View)(_positivebutton.getObject()),(int) ((main.mostCurrent._hiddenfrontinnerpanel.getWidth()/(double)2)+Common.DipToCurrent((int) (10))),(int) (main.mostCurrent._hiddenfrontinnerpanel.getHeight()-_buttonsheight-Common.DipToCurrent((int) (10))),_buttonswidth,_buttonsheight);
_negativebutton = new LabelWrapper();
String _negativeevent = _negativebuttoneventname;
// with no negative event given, the button raises cancelDialog, whose handler only hides the panel
if (_negativeevent == null) {
_negativeevent = "cancelDialog";
}
_negativebutton.Initialize(main.mostCurrent.activityBA,BA.ObjectToString(_negativeevent));
_negativebutton.setBackground((android.graphics.drawable.Drawable)(_negativebuttonbackground.getObject()));
_negativebutton.setTypeface(main.mostCurrent._starter._typeface.getObject());
_negativebutton.setGravity(Gravity.CENTER);
_negativebutton.setTextColor(Colors.Black);
_negativebutton.setTextSize((float) (19));
_negativebutton.setText(BA.ObjectToCharSequence("\u0644\u064a\u0633 \u0627\u0644\u0622\u0646"));
// the negative button sits left of the positive one
main.mostCurrent._hiddenfrontinnerpanel.AddView((View)(_negativebutton.getObject()),(int) (_positivebutton.getLeft()-_positivebutton.getWidth()-Common.DipToCurrent((int) (20))),_positivebutton.getTop(),_buttonswidth,_buttonsheight);
 break;

case 4:
this.state = -1;
_label = new LabelWrapper();
_label.Initialize(main.mostCurrent.activityBA,"");
_label.setTypeface(main.mostCurrent._starter._typeface.getObject());
_label.setGravity(Gravity.CENTER);
_label.setTextColor(Colors.Black);
_label.setTextSize((float) (18));
// the whole asset file is read as the message text
_label.setText(BA.ObjectToCharSequence(File.ReadString(File.getDirAssets(),_contentfilename)));
// the message ends above the buttons when they are shown
main.mostCurrent._hiddenfrontinnerpanel.AddView((View)(_label.getObject()),Common.DipToCurrent((int) (15)),Common.DipToCurrent((int) (10)),(int) (main.mostCurrent._hiddenfrontinnerpanel.getWidth()-Common.DipToCurrent((int) (30))),(int)(BA.ObjectToNumber(_includebuttons ? (Object)(_positivebutton.getTop()) : (Object)(main.mostCurrent._hiddenfrontinnerpanel.getHeight()))-Common.DipToCurrent((int) (20))));
main.mostCurrent._utils._setlabellinespacing(main.mostCurrent.activityBA,_label,(float) (1.8));
// the panel is shown only after its content is in place
main.mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),Common.True);
 break;
}
}
}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("home_layout",mostCurrent.activityBA);
// _adunitid was set in _process_globals, which ran before this create
mostCurrent._interstitialad.Initialize(mostCurrent.activityBA,"",_adunitid);
mostCurrent._utils._applytextshadow(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._titlelabel.getObject())),Common.DipToCurrent((int) (5)),(float) (0),(float) (0),Colors.White);
// cards are built after the layout loads so the scroll view already has its height
_loadhomepanels();
_checkrateprompt();
return "";
}
/**
 * true consumes the key; false makes HandleKeyDelayed finish the activity on back, so back leaves
 * main unless the pop-up is open
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// back closes the pop-up panel first
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._hiddenbackpanel.getVisible()) { 
_hidehiddenbackpanel();
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// _musicon stays as it is, so resume plays again when music was on
_musicplayer.Pause();
return "";
}
/**
 * an ad is requested on every resume, and the player is loaded once per process because it is
 * static
 */
public static String  _activity_resume() throws Exception{
_loadinterstitialad();
if (Common.Not(_musicplayer.IsInitialized())) { 
_musicplayer.Initialize();
_musicplayer.Load(File.getDirAssets(),"home_music.mp3");
 };
if (_musicon) { 
_musicplayer.Play();
_musicplayer.setLooping(Common.True);
 };
return "";
}
public static String  _canceldialog_click() throws Exception{
_hidehiddenbackpanel();
return "";
}
public static String  _card_click() throws Exception{
PanelWrapper _clickedcard = null;
int _cardid = 0;
_clickedcard = new PanelWrapper();
// the tag was set in _loadhomepanels as ID then Title
_clickedcard = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// the ID is parsed as a double and cast, so a value such as 7.0 also gives 7
_cardid = (int) (Double.parseDouble(((String[]) _clickedcard.getTag())[(int) (0)]));
// days/months card opens its activity directly
if (_cardid==7) { 
Common.StartActivity(processBA,(Object)(mostCurrent._days_months.getObject()));
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
 };
if (true) return "";
 };
// drawing card opens the write activity in draw mode
if (_cardid==9) { 
_selectedtitle = "\u0627\u0631\u0633\u0645 \u0648 \u0644\u0648\u0646";
_selectedsection = "draw";
Common.StartActivity(processBA,(Object)(mostCurrent._write.getObject()));
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
 };
if (true) return "";
 };
// any other card ID is passed to the pop-up as its Categories_Menu query key
_showpopupmenu(BA.NumberToString(_cardid));
return "";
}
/**
 * counter kept in a file across launches: a missing file starts at 1, values 1 to 3 are
 * incremented, and at 4 the dialog shows on every create until a rate button writes 1 or 0; for a
 * new install the fourth create is the first to show it
 */
public static String  _checkrateprompt() throws Exception{
if (Common.Not(File.Exists(File.getDirInternal(),"rate_us.txt"))) { 
File.WriteString(File.getDirInternal(),"rate_us.txt","1");
 };
int _counter = (int) (Double.parseDouble(File.ReadString(File.getDirInternal(),"rate_us.txt")));
Common.LogImpl("",BA.NumberToString(_counter),0);
// 0 is stored once the user chose to rate the app
if (_counter==0) { 
if (true) return "";};
if (_counter<4) { 
File.WriteString(File.getDirInternal(),"rate_us.txt",BA.NumberToString(_counter+1));
 }else {
_showrateusdialog();
 };
return "";
}
public static String  _closeappbutton_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * raised by initializeGlobals before activity_create on every create, giving each instance fresh
 * view wrappers
 */
public static String  _globals() throws Exception{
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._mainpanel = new PanelWrapper();
mostCurrent._hiddenbackpanel = new PanelWrapper();
mostCurrent._hiddenfrontpanel = new PanelWrapper();
mostCurrent._hiddenfrontpaneltitlelabel = new LabelWrapper();
mostCurrent._hiddenfrontinnerpanel = new PanelWrapper();
mostCurrent._openprivacypolicybutton = new ImageViewWrapper();
mostCurrent._closeappbutton = new ImageViewWrapper();
mostCurrent._rateusbutton = new ImageViewWrapper();
mostCurrent._togglemusicbutton = new ImageViewWrapper();
mostCurrent._shareappbutton = new ImageViewWrapper();
mostCurrent._showattributionsbutton = new ImageViewWrapper();
mostCurrent._mainhorizontalscrollview = new HorizontalScrollViewWrapper();
_musicon = Common.True;
mostCurrent._interstitialad = new AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _hiddenbackpanel_click() throws Exception{
_hidehiddenbackpanel();
return "";
}
public static String  _hidehiddenbackpanel() throws Exception{
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),Common.False);
return "";
}
public static String  _loadinterstitialad() throws Exception{
// ads are loaded only after the starter service marks them ready
if (mostCurrent._starter._adsready) { 
mostCurrent._interstitialad.LoadAd(mostCurrent.activityBA);
 };
return "";
}
/**
 * fills the front panel with one element per Categories_Menu row for the card, sizing the panel to
 * fit the row count, then shows it
 */
public static String  _showpopupmenu(String _cardid) throws Exception{
SQL.ResultSetWrapper _rows = null;
int _elementwidthmax = 0;
int _availablewidth = 0;
int _elementwidth = 0;
int _elementtitleheight = 0;
int _separatorheight = 0;
PanelWrapper _elementpanel = null;
ImageViewWrapper _elementimage = null;
LabelWrapper _elementlabel = null;
String _conversionid = "";
String _leadsto = "";
String _elementtitle = "";
LabelWrapper _separator = null;
mostCurrent._hiddenfrontinnerpanel.RemoveAllViews();
_rows = new SQL.ResultSetWrapper();
_rows = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_rows, mostCurrent._starter._database.ExecQuery2("SELECT ID_title, menu_items_title, menu_items_image, leads_to, conversion_id FROM Categories_Menu WHERE ID = ?",new String[]{_cardid}));
_elementwidthmax = Common.DipToCurrent((int) (170));
// 40 dip of the back panel width is kept free
_availablewidth = mostCurrent._hiddenbackpanel.getWidth()-Common.DipToCurrent((int) (40));
// elements shrink when they don't all fit at full width
_elementwidth = (int) (BA.ObjectToNumber((_rows.getRowCount()*_elementwidthmax+Common.DipToCurrent((int) (20))<=_availablewidth) ? (Object)(_elementwidthmax) : (Object)(_availablewidth/(double)_rows.getRowCount()-Common.DipToCurrent((int) (10)))));
// the width is set before the loop, so element positions use the new inner width
_sethiddenfrontpanelwidth((int) (_rows.getRowCount()*_elementwidth+Common.DipToCurrent((int) (20))));
_elementtitleheight = Common.DipToCurrent((int) (45));
// separators are two thirds of the inner panel height
_separatorheight = (int) (mostCurrent._hiddenfrontinnerpanel.getHeight()*0.66);
while (_rows.NextRow()) {
if (_rows.getPosition()==0) { 
// the panel title comes from the first row
mostCurrent._hiddenfrontpaneltitlelabel.setText(BA.ObjectToCharSequence(_rows.GetString("ID_title")));};
_leadsto = _rows.GetString("leads_to");
_conversionid = _rows.GetString("conversion_id");
_elementtitle = _rows.GetString("ID_title");
_elementpanel = new PanelWrapper();
_elementpanel.Initialize(mostCurrent.activityBA,"popUpMenuElementPanel");
// this order matches the reads in _popupmenuelementpanel_click
_elementpanel.setTag((Object)(new String[]{_leadsto,_conversionid,_elementtitle}));
// element n starts at n times the element width plus 10 dip, 5 dip from the top
mostCurrent._hiddenfrontinnerpanel.AddView((View)(_elementpanel.getObject()),(int) (_rows.getPosition()*_elementwidth+Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (5)),_elementwidth,(int) (mostCurrent._hiddenfrontinnerpanel.getHeight()-Common.DipToCurrent((int) (10))));
_elementimage = new ImageViewWrapper();
_elementimage.Initialize(mostCurrent.activityBA,"");
_elementimage.setGravity(Gravity.CENTER);
_elementpanel.AddView((View)(_elementimage.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),_elementpanel.getWidth(),(int) (_elementpanel.getHeight()-_elementtitleheight));
// the image file is menu_items_image plus .png, sized 7 dip smaller than its view with the aspect
// ratio kept
_elementimage.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),Common.SmartStringFormatter("",_rows.GetString("menu_items_image"))+".png",(int) (_elementimage.getWidth()-Common.DipToCurrent((int) (7))),(int) (_elementimage.getHeight()-Common.DipToCurrent((int) (7))),Common.True).getObject()));
_elementlabel = new LabelWrapper();
_elementlabel.Initialize(mostCurrent.activityBA,"");
_elementlabel.setTypeface(mostCurrent._starter._typeface.getObject());
_elementlabel.setGravity(Bit.Or(Gravity.CENTER,Gravity.TOP));
_elementlabel.setTextColor(Colors.Black);
_elementlabel.setTextSize((float) (22));
_elementlabel.setText(BA.ObjectToCharSequence(_rows.GetString("menu_items_title")));
_elementpanel.AddView((View)(_elementlabel.getObject()),Common.DipToCurrent((int) (0)),(int) (_elementpanel.getHeight()-_elementtitleheight),_elementpanel.getWidth(),_elementtitleheight);
// vertical line between elements
if (_rows.getPosition()<(_rows.getRowCount()-1)) { 
_separator = new LabelWrapper();
_separator.Initialize(mostCurrent.activityBA,"");
_separator.setColor(Colors.LightGray);
// each line is placed at the element's right edge, centered vertically
mostCurrent._hiddenfrontinnerpanel.AddView((View)(_separator.getObject()),(int) (_elementpanel.getLeft()+_elementpanel.getWidth()),(int) (mostCurrent._hiddenfrontinnerpanel.getHeight()/(double)2-_separatorheight/(double)2),Common.DipToCurrent((int) (1)),_separatorheight);
 };
 }
;
// the cursor is closed before the panel is shown
_rows.Close();
mostCurrent._hiddenbackpanel.SetVisibleAnimated((int) (150),Common.True);
return "";
}
/**
 * builds one card per Home_Panels row inside the horizontal scroll view, with sizes taken from the
 * scroll view height
 */
public static String  _loadhomepanels() throws Exception{
int[] _pastelcolors = null;
int _defaultpadding = 0;
int _cardwidth = 0;
int _cardheight = 0;
int _startheight = 0;
int _labelheight = 0;
int _labeltop = 0;
int _iconareawidth = 0;
int _iconareaheight = 0;
int _icondrawwidth = 0;
ColorDrawable _iconareabg = null;
int _currentleft = 0;
SQL.ResultSetWrapper _panels = null;
ColorDrawable _cardbg = null;
String _panelid = "";
String _paneltitle = "";
PanelWrapper _card = null;
PanelWrapper _iconarea = null;
ImageViewWrapper _img = null;
LabelWrapper _lbl = null;
_pastelcolors = new int[]{(int) (0xffb9e3ed),(int) (0xffbfdb4f),(int) (0xfff1c855),(int) (0xfff99eb9)};
_defaultpadding = Common.DipToCurrent((int) (16));
_startheight = (int) (mostCurrent._mainhorizontalscrollview.getHeight()*0.1);
// with a 500 px scroll view: start 50, card 400 tall and 320 wide, label 100 tall at 300; at
// density 1 the icon area is 288 by 284 and the icon 255 square
_cardheight = mostCurrent._mainhorizontalscrollview.getHeight()-_startheight*2;
_cardwidth = (int) (0.8*_cardheight);
_labelheight = (int) (_cardheight*0.25);
_labeltop = _cardheight-_labelheight;
_iconareawidth = _cardwidth-(_defaultpadding*2);
_iconareaheight = _labeltop-_defaultpadding;
_icondrawwidth = (int) (Common.Min(_iconareaheight,_iconareawidth)*0.9);
_iconareabg = new ColorDrawable();
// one drawable is shared by all icon areas
_iconareabg.Initialize2(Colors.White,Common.DipToCurrent((int) (8)),Common.DipToCurrent((int) (3)),Colors.Black);
_currentleft = _defaultpadding;
_panels = new SQL.ResultSetWrapper();
_panels = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(_panels, mostCurrent._starter._database.ExecQuery("SELECT ID, Title FROM Home_Panels"));
while (_panels.NextRow()) {
_cardbg = new ColorDrawable();
// card colors cycle through the four pastels by row position
_cardbg.Initialize2(_pastelcolors[_panels.getPosition()%4],Common.DipToCurrent((int) (12)),Common.DipToCurrent((int) (4)),Colors.Black);
_panelid = _panels.GetString("ID");
_paneltitle = _panels.GetString("Title");
_card = new PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"card");
_card.setBackground((android.graphics.drawable.Drawable)(_cardbg.getObject()));
_card.setElevation((float) (Common.DipToCurrent((int) (4))));
// card_click reads this tag
_card.setTag((Object)(new String[]{_panelid,_paneltitle}));
mostCurrent._mainhorizontalscrollview.getPanel().AddView((View)(_card.getObject()),_currentleft,_startheight,_cardwidth,_cardheight);
// after n cards the value is padding plus n times (width plus padding), so the last card keeps
// padding after it
_currentleft = _currentleft+_cardwidth+_defaultpadding;
_iconarea = new PanelWrapper();
_iconarea.Initialize(mostCurrent.activityBA,"");
_iconarea.setBackground((android.graphics.drawable.Drawable)(_iconareabg.getObject()));
_card.AddView((View)(_iconarea.getObject()),_defaultpadding,_defaultpadding,_iconareawidth,_iconareaheight);
_img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.CENTER);
_iconarea.AddView((View)(_img.getObject()),Common.DipToCurrent((int) (0)),Common.DipToCurrent((int) (0)),_iconareawidth,_iconareaheight);
// the icon file is named after the panel ID
_img.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),Common.SmartStringFormatter("",(Object)(_panelid))+".png",_icondrawwidth,_icondrawwidth,Common.True).getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTypeface(mostCurrent._starter._typeface.getObject());
_lbl.setGravity(Gravity.CENTER);
_lbl.setTextColor(Colors.Black);
_lbl.setTextSize((float) (25));
_lbl.setText(BA.ObjectToCharSequence(_paneltitle));
_card.AddView((View)(_lbl.getObject()),Common.DipToCurrent((int) (0)),_labeltop,_cardwidth,_labelheight);
mostCurrent._utils._applytextshadow(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_lbl.getObject())),Common.DipToCurrent((int) (5)),(float) (0),(float) (0),Colors.White);
mostCurrent._utils._startrotation(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_img.getObject())));
 }
;
_panels.Close();
// the inner panel width must be set by hand for the row to scroll
mostCurrent._mainhorizontalscrollview.getPanel().setWidth(_currentleft);
return "";
}
/**
 * any failure to open the browser is only logged, so the handler never throws
 */
public static String  _openprivacypolicybutton_click() throws Exception{
Phone.PhoneIntents _phoneintent = null;
try {
_phoneintent = new Phone.PhoneIntents();
Common.StartActivity(processBA,(Object)(_phoneintent.OpenBrowser("http://privacy-policy.example/ABC_for_kids-Privacy_policy.html")));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
Common.LogImpl("",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
public static String  _showrateusdialog() throws Exception{
// the two event names reach _rateusnowbutton_click and _rateuslaterbutton_click
_showhiddenfrontpanelasmessagebox("\u0627\u0639\u0637\u0646\u0627 \u062a\u0642\u064a\u064a\u0645\u0627 \u0639\u0644\u0649 \u0628\u0644\u0627\u064a \u0633\u062a\u0648\u0631",Common.True,new String[]{"\u0642\u064a\u0645 \u0627\u0644\u0622\u0646","rateUsNowButton"},"rateUsLaterButton","rate_us_message.txt");
return "";
}
/**
 * routes a tapped pop-up element: write always opens write; alphabets and numbers open their
 * reader for read and their quiz otherwise; other sections open viewer for read, quiz for quiz and
 * stories for any other action, so a tag of numbers and quiz opens numbers_quiz
 */
public static String  _popupmenuelementpanel_click() throws Exception{
PanelWrapper _clickedelement = null;
String[] _tag = null;
String _action = "";
_clickedelement = new PanelWrapper();
_clickedelement = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// tag holds leads_to, conversion_id and the title
_tag = (String[]) _clickedelement.getTag();
_selectedsection = _tag[(int) (0)];
_action = _tag[(int) (1)];
_selectedtitle = _tag[(int) (2)];
if ((_action).equals("write")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._write.getObject()));
 }else {
// index 0 for alphabets, 1 for numbers, anything else falls to default
switch (BA.switchObjectToInt(_selectedsection,"alphabets","numbers")) {
case 0: {
if ((_action).equals("read")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._alphabets.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._alphabets_quiz.getObject()));
 };
 break; }
case 1: {
if ((_action).equals("read")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._numbers.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._numbers_quiz.getObject()));
 };
 break; }
default: {
if ((_action).equals("read")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._viewer.getObject()));
 }else if((_action).equals("quiz")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._quiz.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._stories.getObject()));
 };
 break; }
}
;
 };
if (mostCurrent._interstitialad.getReady()) { 
mostCurrent._interstitialad.Show(mostCurrent.activityBA);
 };
// the pop-up is hidden after the new activity is started
_hidehiddenbackpanel();
return "";
}
/**
 * runs once per process through initializeProcessGlobals, before any _globals or activity_create
 */
public static String  _process_globals() throws Exception{
_selectedsection = "";
_selectedtitle = "";
_musicplayer = new MediaPlayerWrapper();
// the ad unit id is produced by _xorwithappkey from these bytes and offset
_adunitid = _xorwithappkey(new byte[] {}, 537935);
return "";
}
public static String  _rateusbutton_click() throws Exception{
_showrateusdialog();
return "";
}
public static String  _rateuslaterbutton_click() throws Exception{
// writing 1 makes the dialog come back after three more creates
File.WriteString(File.getDirInternal(),"rate_us.txt","1");
_hidehiddenbackpanel();
return "";
}
public static String  _rateusnowbutton_click() throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
// opens the app's store page through a VIEW intent
_in.Initialize("android.intent.action.VIEW","market://details?id=kids.learn.arabic.abc.alphabet");
Common.StartActivity(processBA,(Object)(_in.getObject()));
// 0 stops every later rate prompt
File.WriteString(File.getDirInternal(),"rate_us.txt","0");
_hidehiddenbackpanel();
return "";
}
/**
 * the front panel, its title and inner panel share one width, and the front panel is re-centered
 * after it changes
 */
public static String  _sethiddenfrontpanelwidth(int _width) throws Exception{
mostCurrent._hiddenfrontpanel.setWidth(_width);
mostCurrent._hiddenfrontpaneltitlelabel.setWidth(_width);
mostCurrent._hiddenfrontinnerpanel.setWidth(_width);
mostCurrent._utils._centerhorizontally(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(mostCurrent._hiddenfrontpanel.getObject())));
return "";
}
public static String  _shareappbutton_click() throws Exception{
// a null negative event makes the second button raise cancelDialog
_showhiddenfrontpanelasmessagebox("\u0634\u0627\u0631\u0643 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0645\u0639 \u0627\u0644\u0639\u0627\u0626\u0644\u0629 \u0648 \u0627\u0644\u0623\u0635\u062f\u0642\u0627\u0621",Common.True,new String[]{"\u0634\u0627\u0631\u0643\u0647 \u0627\u0644\u0622\u0646","shareAppNow"},BA.ObjectToString(Common.Null),"share_app_message.txt");
return "";
}
public static String  _shareappnow_click() throws Exception{
IntentWrapper _shareintent = null;
_shareintent = new IntentWrapper();
// a SEND intent with plain text, wrapped in a chooser
_shareintent.Initialize("android.intent.action.SEND","");
_shareintent.PutExtra("android.intent.extra.TEXT","https://play.google.com/store/apps/details?id=kids.learn.arabic.abc.alphabet");
_shareintent.SetType("text/plain");
_shareintent.WrapAsIntentChooser("\u0634\u0627\u0631\u0643 \u0645\u0639 \u0627\u0644\u0639\u0627\u0626\u0644\u0629 \u0648 \u0627\u0644\u0627\u0635\u062f\u0642\u0627\u0621");
Common.StartActivity(processBA,(Object)(_shareintent.getObject()));
_hidehiddenbackpanel();
return "";
}
public static String  _showattributionsbutton_click() throws Exception{
// without buttons the text label fills the whole inner panel
_showhiddenfrontpanelasmessagebox("\u0645\u0635\u0627\u062f\u0631 \u0627\u0644\u062a\u0637\u0628\u064a\u0642",Common.False,(String[])(Common.Null),BA.ObjectToString(Common.Null),"attributions_message.txt");
return "";
}
/**
 * returns right after the first step, because state 0 sleeps, so the panel is filled a tick later
 */
public static void _showhiddenfrontpanelasmessagebox(final String _title,final boolean _includebuttons,final String[] _positivebuttontextandeventname,final String _negativebuttoneventname,final String _contentfilename) throws Exception{
ResumableSub_showHiddenFrontPanelAsMessageBox rsub = new ResumableSub_showHiddenFrontPanelAsMessageBox(null,_title,_includebuttons,_positivebuttontextandeventname,_negativebuttoneventname,_contentfilename);
rsub.resume(processBA, null);
}
public static String  _togglemusicbutton_click() throws Exception{
// the flag, the player and the icon change together
_musicon = Common.Not(_musicon);
if (_musicon) { 
_musicplayer.Play();}
else {
_musicplayer.Pause();};
mostCurrent._togglemusicbutton.setBitmap((android.graphics.Bitmap)(Common.LoadBitmapResize(File.getDirAssets(),BA.ObjectToString((_musicon ? ("music_on.png") : ("music_off.png"))),mostCurrent._togglemusicbutton.getWidth(),mostCurrent._togglemusicbutton.getHeight(),Common.True).getObject()));
return "";
}
/**
 * gives the front panel a click handler so its taps do not reach the back panel, whose click hides
 * the pop-up
 */
public static String  _hiddenfrontpanel_click() throws Exception{
return "";
}

/**
 * Polls every 5 ms until the layout has a width, pins the layout params to the measured size and
 * runs afterFirstLayout once; it stops if that already happened or no instance is current.
 */
private static class WaitForLayout implements Runnable {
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
	 * Creates this instance's activityBA, registers it weakly in the shared processBA and resets
	 * view ids before any layout loads, then runs process globals, globals and activity_create
	 * with isFirst, then marks the activity active and raises activity_resume. The second
	 * mostCurrent check covers a create handler that moved to another instance; the options menu
	 * is rebuilt through reflection.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "kids.learn.arabic.abc.alphabet", "kids.learn.arabic.abc.alphabet.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "kids.learn.arabic.abc.alphabet.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * items collect here before onCreateOptionsMenu adds them to the menu
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // the home button is enabled only when an activity_actionbarhomeclick handler exists
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
              e.printStackTrace();
        }
		// a hook returning true takes over the menu entirely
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
			// each item raises its lowercased event name plus _click
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // the home button is routed to its handler and consumed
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
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // raised only when a handler exists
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
		return main.class;
	}
    /**
     * back on API 18 and later is posted and reported as handled at once; other keys run the
     * handler inline and fall back to the platform when it returns false
     */
    private Boolean onKeyDownHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
		}
		return false;
	}
	private Boolean onKeyUpHandler(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// a null result from the handler counts as handled
			if (res == null || res == true)
				return true;
		}
		return false;
	}
    /**
     * Runs activity_keypress for a key; a null or true result consumes it, and a false result on
     * back finishes the activity, which is how back leaves main when the pop-up is closed.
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
            else if (KeyCodes.KEYCODE_BACK == keyCode) {
			    finish();
                return true;
            }
            return false;
        }
    }
	@Override
	 public boolean onKeyDown(final int keyCode, KeyEvent event)  {
		if (onKeyDownHandler(keyCode, event))
			return true;
		
        return super.onKeyDown(keyCode, event);
	}
    @Override
	 public boolean onKeyUp(final int keyCode, KeyEvent event) {
		if (onKeyUpHandler(keyCode, event))
			return true;
       return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// later getIntent calls see the new intent
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // pause before afterFirstLayout, or for an instance no longer current, raises nothing
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return; 
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // with dontPause the activity stays active and current
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // only an instance that is not finishing is kept for the next onCreate to finish
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// a destroyed instance no longer needs finishing
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // a posted message raises resume, so it runs after the other resume work; during create
        // afterFirstLayout raises it instead
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * raises activity_resume only if the same instance is still current when the message runs
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * the globals event reaches _globals
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // a result of 0 means the permission was granted
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", 
            true, o);
    }
	
}

/**
 * true if any activity module has a current instance; each is cleared on a real pause
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (alphabets.mostCurrent != null);
vis = vis | (numbers.mostCurrent != null);
vis = vis | (alphabets_quiz.mostCurrent != null);
vis = vis | (numbers_quiz.mostCurrent != null);
vis = vis | (days_months.mostCurrent != null);
vis = vis | (viewer.mostCurrent != null);
vis = vis | (write.mostCurrent != null);
vis = vis | (quiz.mostCurrent != null);
vis = vis | (stories.mostCurrent != null);
return vis;}
/**
 * XORs _b in place with four key rows in turn, each repeated cyclically over the bytes, and
 * decodes the result as UTF-8. The work runs in the anonymous class's initializer when the object
 * is created, and run is empty.
 */
public static String  _xorwithappkey(final byte[] _b,final int _offset) throws Exception{
// decodes _b in place with the package name, version name, version code and the offset
new Runnable() {
	{
		// the fourth key row comes from the offset, so each call gets its own row
		int _key = _offset / 8 + 228546;
		if (xorKeys == null) {
			xorKeys = new byte[4][];
			xorKeys[0] = BA.packageName.getBytes("UTF8");
			xorKeys[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
			if (xorKeys[1].length == 0) {
				xorKeys[1] = "".getBytes("UTF8");
			}
			// the cast keeps only the low 8 bits of the version code
			xorKeys[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
		}
		// big-endian split, so a key of 0x01020304 gives the bytes 1, 2, 3, 4
		xorKeys[3] = new byte[]{(byte) (_key >>> 24), (byte) (_key >>> 16), (byte) (_key >>> 8), (byte) _key};
		for (int _keyindex = 0; _keyindex < 4; _keyindex++) {
			try {
				for (int _i = 0; _i < _b.length; _i++) {
					// byte i uses the key byte at i modulo that row's length, so a 4-byte row
					// repeats every four bytes
					_b[_i] ^= xorKeys[_keyindex][_i % xorKeys[_keyindex].length];
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public void run() {}
};
return new String(_b, "UTF8");
}
}
