/*
 * Hosts a native game: the static initializer loads the JNI library, and startGame builds the GL
 * view, wake lock, ads layer, hidden text field, controller hookup and logo overlay once per
 * activity object. Native code reaches the activity through static methods that read the static
 * instance field, so nearly all of them need startGame to have run first. Lifecycle callbacks
 * pause and resume the GL view and the native side, and key, touchpad and external controller
 * input is turned into native calls. Device facts such as texture compression, CPU, memory and an
 * identifier are gathered by static helpers and cached in static fields for native getters.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;
import com.solsatra.android.GAND.GloftS3HP.GLUtils.SUtils;
import com.solsatra.android.GAND.GloftS3HP.GLiveHTML.GLLiveActivity;
import com.solsatra.android.GAND.GloftS3HP.PushNotification.C2DMAndroidUtils;
import com.solsatra.android.GAND.GloftS3HP.iab.InAppBilling;
import com.solsatra.android.GAND.GloftS3HP.utils.GoogleAnalyticsTracker;
import com.tapjoy.TapjoyConnect;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

/**
 * One activity object is the live game; its setup runs in startGame, from onCreate or after the
 * installer returns through onActivityResult.
 */
public class GL2JNIActivity 
extends Activity
implements SurfaceHolder.Callback, ViewTreeObserver.OnGlobalLayoutListener , ControllerListener
{
    /**
     * Created in startGame, so it is null until then; attachGLView and onResume check it before
     * use.
     */
    GL2JNIView glView;
   
    private final int splashTimeoutMs = 4000;
        
    /**
     * The what value of the message TriggerAlert sends to messageHandler.
     */
    private static final int ALERT_MESSAGE_WHAT = 0;
    
    /**
     * Created in startGame just before the logo is shown; it is the full-screen black layer that
     * holds the logo image.
     */
    public static RelativeLayout rootLayout;
    static  SplashScreenDialog splashDialog;
    
    public static int   pendingState = 0;
    /**
     * Assigned in startGame, so TriggerAlert checks it for null.
     */
    private static Handler   messageHandler;
    public static FrameLayout frameLayout;
    /**
     * Index into languageCodes, set by GetGameLanguage and read by RateApp; it must stay between 0
     * and 9.
     */
    public static int gameLanguage;
    
    public static AbsoluteLayout adLayout;
    public static AdServer adServer;
    /**
     * Read once from the default display in startGame; initAds picks the banner variant from
     * screenWidth.
     */
    public static int screenWidth, screenHeight;
    public static EditText textInput;
    /**
     * Copied from adServer.bannerParams in initAds, after setupAds has run.
     */
    public static int bannerWidth, bannerHeight;
    static InputMethodManager inputMethodManager;
    static Dialog dialog;
    static Dialog popupDialog;
  
    private FacebookFacade facebookFacade;
    
   
    private static String libName = "gl2jni";
    /**
     * Ten codes indexed by gameLanguage; GetPhoneLanguage returns indexes into this same order, so
     * 1 is FR, 4 is SP, 5 is JP and 6 is KR.
     */
    private static String languageCodes[] = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CH", "BR", "RU" };
    
    /**
     * A FULL_WAKE_LOCK created but not acquired in startGame; only KeepScreenOn acquires or
     * releases it.
     */
    private static PowerManager.WakeLock wl = null;
    public static native void   nativeAppOnKeyDown(int keycode);
    public static native void   nativeAppOnKeyUp(int keycode);
    
    private boolean accelerometerEnabled;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private SensorEventListener accelerometerListener;
    private OrientationEventListener orientationListener;

    /**
     * Chooses which native key code the gamepad alt-back and center keys are remapped to in
     * onKeyDown and onKeyUp.
     */
    private static boolean altKeyMode = false;
    
    public Controller controller = null;
    /**
     * Set only by DetectXperiaPhone; it changes key remapping, touchpad pointer setup, and turns
     * off the controller state handling in onStateEvent.
     */
    private static boolean usingGamepad = false;
    
    /**
     * Cleared in onResume on gamepad devices and set in onUserInteraction, so the touchpad pointer
     * mode is applied once after each resume.
     */
    private boolean touchpadChecked = false;
    
    /** PowerA controller */
    private static boolean powerAConnected = false;
    /**
     * Makes sure FLAG_KEEP_SCREEN_ON is added only on the first controller connection; nothing
     * shown clears the flag again.
     */
    private static boolean powerAKeepScreenOn = false;
    
    public static boolean autoOrientation = true;
    int lastOrientation = -1;
    /**
     * Guards startGame so it runs once, and stops onPause and onResume from touching the view and
     * native side before setup.
     */
    public boolean gameInitialized = false;
    /**
     * Set at the start of startGame; every static helper below goes through it, so calls made
     * before then hit a null reference.
     */
    public static GL2JNIActivity instance = null;
    
    /**
     * Posts the warning toast to the UI thread, so native code may call it from any thread.
     */
    public static void NoBackWarning() {
        instance.runOnUiThread(new NoBackWarningToastTask() );
    }
    public static void SendToBackground() {
        instance.moveTaskToBack(true);
    }
    /**
     * Releases the controller and clears instance before killing the process, so nothing after
     * this line runs.
     */
    public static void Exit()
    {
        if (instance.controller != null) {
            instance.controller.exit();
        }
        instance = null;
        
        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
    public static void KeepScreenOn(boolean keepOn) {
        // This is a no-op until startGame has created the wake lock. The isHeld checks keep
        // acquire and release paired, so repeated calls with the same value change nothing.
        if (wl == null) {
            return;
        }
        if (keepOn && !wl.isHeld()) {
            Log.d("WakeLock", "Keep screen on");
            wl.acquire();
        } else if (!keepOn && wl.isHeld()) {
            Log.d("WakeLock", "Turn off wake lock");
            wl.release();
        }
    }
    /**
     * Must run on the UI thread after instance is set, because it adds a view to the activity;
     * startGame calls it. The field stays hidden until ShowSoftKeyboardTask reveals it.
     */
    public static void InitVKeyBoard() {
        inputMethodManager = (InputMethodManager)  instance.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Add an EditText to get input keys
        textInput = new BackKeyEditText(instance);

        // Set filters
        InputFilter[] filters = new InputFilter[2];
        // Filters run in array order: text longer than 64 characters is cut first, then the
        // alphanumeric filter sees what is left.
        filters[0] = new InputFilter.LengthFilter(64);
        filters[1] = new AlphanumericInputFilter();
        textInput.setFilters(filters);
        textInput.setOnEditorActionListener(new EditorActionHandler());
        // Stops the soft keyboard from switching to its full-screen extract editor, which it would
        // otherwise do in the forced landscape mode.
        textInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        textInput.setTextSize(16);
        textInput.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
        textInput.setGravity(Gravity.CENTER);
        textInput.setVisibility(View.GONE);
        
        instance.addContentView(textInput, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        
    }
    public static void HideVKeyBoard() {
        instance.runOnUiThread(new HideSoftKeyboardTask());
    }
    /**
     * Calls the input manager directly rather than through runOnUiThread, and needs InitVKeyBoard
     * to have set inputMethodManager and textInput.
     */
    public static void ShowVKeyBoardAfterInterrupt() {
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_FORCED);
    }
    /**
     * Only hide and hinttext reach the UI-thread task that shows the field and keyboard.
     */
    public static void ShowVKeyBoard(int max, boolean hide, String hinttext, String textVIQA) {
       instance.runOnUiThread(new ShowSoftKeyboardTask(hide, hinttext) );
    }
    public static void TriggerAlert() {
        Log.i("GAME", "------- Game::triggerAlert() ------- ");
        // messageHandler only exists after startGame, so alerts raised earlier are logged and
        // dropped.
        if (instance != null && messageHandler != null) {
            messageHandler.sendMessage(messageHandler.obtainMessage(ALERT_MESSAGE_WHAT));
        } else {
            Log.i("GAME", "------- Game::triggerAlert() ------- NO context or activity");
        }
    }
    native static void  nativeReturnTextField(String text);
    public boolean viewPaused = false;
    public boolean resumed = false;
    /**
     * Stores the language index chosen by native code; RateApp later uses it as an index into
     * languageCodes.
     */
    static public void GetGameLanguage(int lang)
    {
    	gameLanguage = lang;
    }
    
    /**
     * Maps the ISO 639-2 code of the default locale onto languageCodes indexes. For example "fra"
     * gives 1 (FR), "spa" 4 (SP), "jpn" 5 (JP) and "kor" 6 (KR); every other language, German and
     * Italian included, falls back to 0 (EN).
     */
    public static int GetPhoneLanguage()
    {
        int lang = 0;
        String currentLang = Locale.getDefault().getISO3Language();
        	Log.i("GAME", "!!!GetPhoneLanguage; **********currentLang = "+currentLang);
        if (currentLang.equals("fra")) {
            lang = 1; // French
        } else if (currentLang.equals("spa")) {
            lang = 4; // Spanish
        } else if (currentLang.equals("kor")) {
            lang = 6; // Korean
        } else if (currentLang.equals("jpn")) {
            lang = 5; // Japanese
        }

        Log.i("GAME", "!!!GetPhoneLanguage; **********langIdx = "+lang);      	
        return lang;
    }
    
    public static int GetFreeSpaceInMB() {
        StatFs stat = new StatFs("/sdcard");
        // The block size is widened to long before multiplying so large cards do not overflow int,
        // then divided by 1048576 bytes per MB. For example 4096-byte blocks times 262144 free
        // blocks is 1073741824 bytes, which gives 1024.
        int mbAvailable = (int) ((long) stat.getBlockSize() * stat.getAvailableBlocks() / 1048576L);
        Log.i("GAME", "**********mbAvailable = " + mbAvailable);
        return mbAvailable;
    }
    
    /* ------------------------------------------------------------------------
     * ADS Functions
     * ------------------------------------------------------------------------*/
	public static void initAds()
	{
		WindowManager wm = (WindowManager) instance.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// screenWidth is set in startGame before initAds runs. Screens 800 px wide or wider use
		// the WRAP_CONTENT banner variant.
		if (screenWidth >= 800) 		
			adServer = new AdServer(instance, 3, ViewGroup.LayoutParams.WRAP_CONTENT);
		else 
			adServer = new AdServer(instance, 3);

		// The ads live in their own layout, added over the game content at position 0,0 below.
		adLayout = new KeyEventLayout(instance);
		adServer.setupAds(adLayout);
		
		// Banner size is read from adServer after setupAds so callers can position around the
		// banner through the static fields.
		bannerWidth = adServer.bannerParams.width;
		bannerHeight = adServer.bannerParams.height;
		Log.d("ADSERVER", "m_sBannerWidth = "+bannerWidth);
		Log.d("ADSERVER", "m_sBannerHeight = "+bannerHeight);
		
		AbsoluteLayout.LayoutParams param = new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
		instance.addContentView(adLayout, param);
		
		// Starts the first interstitial load with index 0 as soon as the ad layer exists.
		loadFreeCash(0);
	}
	
    /**
     * languageIndex is set before startInterstitialLoad, so the load sees the new value.
     */
    public static void loadFreeCash(int which)
    {
        adServer.languageIndex = which;
        adServer.startInterstitialLoad();
    }
    /**
     * Stores pos in the same languageIndex field, then posts the banner layout work to the UI
     * thread.
     */
    public static void showAds(int pos)
    {
            adServer.languageIndex = pos;
            instance.runOnUiThread(new LayoutChildrenTask() );
    }
    public static void hideAds()
    {
    	adServer.hideBanner(adLayout);
    }

    public static void showInterstitial()
    {
    	adServer.requestInterstitial();
    }
    //Tapjoy
    public static void showFreeCash()
    {
    	// Offers are opened only while adServer.refreshEnabled is set, the same flag
    	// checkFreeCashReady reports.
    	if(adServer.refreshEnabled)
    	{
    		TapjoyConnect.getTapjoyConnectInstance();
    		TapjoyConnect.showOffers();
    	}
    }
    public static boolean checkFreeCashReady()
    {
    	return adServer.refreshEnabled;
    }
    private static int textureFormat = 0;
    private static String phoneManufacturer = "";
    private static String phoneModel = "";
    private static String phoneCpuName = "";
    private static String phoneCpuPart = "";
    private static float bogoMips = 0;
    private static float cpuFrequency = 0;
    private static String gpuName = "";
    private static String totalMemString = "";
    public static String deviceManufacturerLower ="";
    public static String deviceModelLower ="";
    public static String firmwareVersion ="";
    /**
     * Fills the static device fields read by the getters below; it should run where a GL context
     * is current, because the first two steps query GLES10. Each step has its own try block, so a
     * failure in one leaves its fields at their defaults and the rest still run.
     */
    public static void GetPhoneInfo()
    {
    	Log.i("GAME", "GetPhoneInfo");
		try{
				String extensions = GLES10.glGetString(GLES10.GL_EXTENSIONS);
                Log.i("GAME", extensions);
				// The first match wins, in the order PVRTC 1, ATC 2, DXT1 3, ETC1 4, with 0 when
				// none match or the query fails. A renderer that lists both ATC and ETC1 is
				// reported as 2.
				if(extensions.indexOf("GL_IMG_texture_compression_pvrtc", 0) >=0){
					Log.i("GAME", "Using PVR compress");
					textureFormat = 1;
				}else if(extensions.indexOf("GL_AMD_compressed_ATC_texture", 0) >=0){
					Log.i("GAME", "Using ATC compress");
					textureFormat = 2;
				}else if(extensions.indexOf("GL_EXT_texture_compression_dxt1", 0) >=0){
					Log.i("GAME", "Using DXT compress");
					textureFormat = 3;
				}else if(extensions.indexOf("GL_OES_compressed_ETC1_RGB8_texture", 0) >=0){
					Log.i("GAME", "Using ETC compress");
					textureFormat = 4;
				}else{
					Log.i("GAME", "Using Unknown compress");
				}				
			}
			catch (Exception e)
			{
				Log.i("GAME", "GetPhoneTextureCompress Error " + e.getMessage());
			}
	        try
	        {
	        	phoneManufacturer = Build.MANUFACTURER;
	        	Log.i("GAME", "Manufacturer: " + phoneManufacturer);
	        	phoneModel = Build.MODEL;
	        	Log.i("GAME", "Model: " + phoneModel);
	        	Log.i("GAME", "Device: " + Build.DEVICE);
	        	gpuName = GLES10.glGetString(GLES10.GL_RENDERER);
	        	Log.i("GAME", "GL_RENDERER: " + gpuName);
	        	Log.i("GAME", "GL_VENDOR: " + GLES10.glGetString(GLES10.GL_VENDOR));
	        	Log.i("GAME", "GL_VERSION: " + GLES10.glGetString(GLES10.GL_VERSION));
		        // Keeps the text after the first colon of each line starting with one of the three
		        // keys. A line such as "BogoMIPS : 1592.52" stores 1592.52, and later matching
		        // lines overwrite earlier ones, so multi-core listings keep the last core's
		        // values.
		        File in 		= new File("/proc/cpuinfo");
		        FileReader fr 	= new FileReader(in);
		        LineNumberReader lr = new LineNumberReader(fr);
		        String line;
		        while((line = lr.readLine()) != null) 
		        {
		        	if(line.indexOf("Processor") ==0)
		        	{
		        		phoneCpuName = line.substring(line.indexOf(":")+1).trim();
		        		Log.i("GAME", "CPU: " + phoneCpuName);
		            }
		        	else if(line.indexOf("BogoMIPS") ==0)
		        	{
		        		bogoMips = Float.valueOf(line.substring(line.indexOf(":")+1).trim());
		        		Log.i("GAME", "BogoMIPS: " + bogoMips);
		            }
		        	else if(line.indexOf("CPU part") ==0)
		        	{
		        		phoneCpuPart = line.substring(line.indexOf(":")+1).trim();
		        		Log.i("GAME", " CPU Part: " + phoneCpuPart);
		            }
	        }
	        
	        lr.close();
	        fr.close();
	        
	            
	        } catch(IOException e) {
	        	Log.i("GAME", e.getMessage());
	        }
        	try
            {
        		// The current and minimum frequencies are only logged, not stored.
        		FileReader fr2 = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"));
        		LineNumberReader lr2 = new LineNumberReader(fr2);
            	Log.i("GAME", "scaling_cur_freq: " + lr2.readLine());
                lr2.close();
                fr2.close();
            } catch(IOException e) {
            	Log.i("GAME", e.getMessage());
            }            
        	try
            {
        		FileReader fr2 = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
        		LineNumberReader lr2 = new LineNumberReader(fr2);
            	Log.i("GAME", "cpuinfo_min_freq: " + lr2.readLine());
                lr2.close();
                fr2.close();
            } catch(IOException e) {
            	Log.i("GAME", e.getMessage());
            }
            
        	try
            {
            	FileReader fr2 = new FileReader(new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
            	
            	LineNumberReader lr2 = new LineNumberReader(fr2);
		         // cpuFrequency comes from the first line of cpuinfo_max_freq, which the cpufreq
		         // sysfs interface reports in kHz.
		         cpuFrequency = Float.valueOf(lr2.readLine().trim());
		        
            	Log.i("GAME", "cpuinfo_max_freq: " +  lr2.readLine());
                lr2.close();
                fr2.close();
            } catch(IOException e) {
            	Log.i("GAME", e.getMessage());
            }
            try{
            	FileReader fr2 = new FileReader(new File("/proc/meminfo"));
            	LineNumberReader lr2 = new LineNumberReader(fr2);
            	String line;
            	while ( (line = lr2.readLine()) != null)
            	{
            		// Stores the whole MemTotal line with its label and unit rather than a number;
            		// every line of the file is logged.
            		if (line.indexOf("MemTotal") >=0)
            		{
                		totalMemString = line;
                	}
            		
            		Log.i("GAME", line);
            		
            	}
                lr2.close();
                fr2.close();
            }catch(IOException e){
                Log.i("GAME", e.getMessage());
            }
    }
    /**
     * This and the following getters return what GetPhoneInfo cached: empty strings, 0 or 0.0
     * until it has run.
     */
    public static String GetPhoneManufacturer()
    {            
        return phoneManufacturer;
    }
    public static String GetPhoneModel()
    {
    	return phoneModel;
    }
    public static float GetPhoneCPUFreq()
    {
    	return  cpuFrequency ;
    }
	public static String GetPhoneCPUName()
	{
		return phoneCpuName;
	}
	public static String GetPhoneCPUPart()
	{
		return phoneCpuPart;
	}
	public static String GetPhoneGPUName()
	{
		return gpuName;
	}
	public static String GetTotalMemString()
	{
		return totalMemString;
	}
	public static int GetTextureFormat()
	{
		Log.i("GAME", "GetTextureCompress " + textureFormat);
		return textureFormat;
	}

	public static native void InitPhoneInfo();
	
	/**
	 * The query joins model, firmware version, the language code and the device identifier;
	 * gameLanguage must be a valid languageCodes index here.
	 */
	public static void RateApp() {
	    openBrowser("http://ads.example/redir/?from=S3HP&t=review&game=S3HP&op=GAND&ver=1.0.3&d=" + GetPhoneModel() +"&f="+ getFirmwareVersion()+"&lg="+languageCodes[gameLanguage] + "&udid=" + getIdentifier() + "&ctg=GAME_REVIEW");
	}
	
	/**
	 * Appends to a comma-separated list in the private preferences, with no duplicate check.
	 * Starting empty, indexes 3 then 5 give "3" and then "3,5"; launchGLLive passes this string on
	 * as the trophies extra.
	 */
	public static void SaveTrophyIndex(int trophyIndex) {
	    SharedPreferences prefs = instance.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
	    
	    String trophyString = prefs.getString("trophyString", "");
	    if (trophyString.length() == 0) {
	        trophyString += trophyIndex;
	    } else {
	        trophyString += "," + trophyIndex;
	    }
	    
	    SharedPreferences.Editor editor = prefs.edit();
        editor.putString("trophyString", trophyString);
        editor.commit();
	}
	
	/**
	 * Both popup helpers post to the UI thread through instance, so native callers need not be on
	 * that thread.
	 */
	private void showTrophyPopup(int trophyID)
	{	    
	    instance.runOnUiThread(new TrophyPopupRunnable(this, trophyID));	
	}
	
	private void showWelcomePopup()
	{
	    instance.runOnUiThread(new WelcomePopupRunnable(this));
	}
	
	/****************************************************************************
	 * GLLive Support 
	 ****************************************************************************/
	
	private static String sharedPrefsName = "RF2013Game";
	/**
	 * Preferences kept through SUtils under this name are a separate store from sharedPrefsName,
	 * which holds trophies and the review flag.
	 */
	private static String prefsFileName = "GL2JNIActivityPrefs";
	
	/**
	 * Set once the Solsatra logo has been shown
	 */
	public static boolean gameStarted = false;
	
	 /**
     * Whether the hardware keyboard or navigation is exposed
     */
	 private static boolean keyboardEnabled = false;
	 
	 /**
     * getUserId
     */
	 public static String getGLLiveUserID()
	 {
		// A non-empty live id is cached in preferences; when the live id is empty the last cached
		// one is returned, or "" if none was ever stored.
		String id = GLLiveActivity.getUserId_2();
		if (!id.equals(""))
		{
			 SUtils.setPreference("GLLiveUserID", id, prefsFileName);
		}
		else
		{
			 id =  SUtils.getPreferenceString("GLLiveUserID","", prefsFileName);
		}
		return  id;
	 }
	

	   /**
     * Link to start GLLive
     */
    private static boolean liveActive = false;
    
    /**
     * liveActive blocks a second launch until isOpenGLLive clears it; trophies saved by
     * SaveTrophyIndex travel with the intent.
     */
    public static void launchGLLive(boolean isQuickLogin) {
        SharedPreferences prefs = instance.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        String trophyInfo = prefs.getString("trophyString", "");

        if (!liveActive) {
            liveActive = true;

            Intent i = new Intent(instance, GLLiveActivity.class);

            i.putExtra("gginame", "YOUR_GGI_NAME");

            // Parse String data from preference here
            i.putExtra("trophies", trophyInfo);

            if(isQuickLogin)
            {
                i.putExtra("quicklogin", true);
            }

            instance.startActivity(i);
        }
    }
    
    public static void LogoutGLLive() {
        GLLiveActivity.setMPLogout();
    }
    
    /**
     * Check if OpenGL Live activity is opened, and clear the flag if so
     */
    public static boolean  isOpenGLLive()
    {
    	// Returns true once per launch and clears the flag at the same time, so a second call
    	// returns false and launchGLLive can start the activity again.
    	if(liveActive)
    	{
    		liveActive = !liveActive;
    	}
    	else{
    		return false;
    	}
		return true;
    }
    
	public static String getGLLiveUsr() {
        return GLLiveActivity.getUsername();
	}

	/**
	 * libName is read only by the static initializer when the class loads, so changing it
	 * afterwards does not change which library is loaded.
	 */
	private static void setLibName(String name){
    	libName = name;
    }
	
	public static native void setPromoEndTime(String endtime);
	public static native void setPromoServerTime(String servertime);
	
	/**
	 * Overwritten from the askReview preference each time SuggestReview runs.
	 */
	private static boolean reviewAsked = true;
 	private native void nativeSplashScreenCall(String name);
	   
    /**
     * The splash dialog is created on the UI thread with the given timeout.
     */
    public static void BeginWelcomeScreen(int timeout) { 
    	instance.runOnUiThread(new CreateSplashDialogTask(timeout) );
    }
    
    /**
     * Presents the welcome screen only while a load is running or after it has finished; otherwise
     * the call does nothing.
     */
    public static void PresentWelcomeScreen() {
        Log.d("SPLASH_SCREEN", "gIsLoading = " + SplashScreenDialog.gIsLoading + "; gIsLoadingFinished = " + SplashScreenDialog.gIsLoadingFinished);
        if (SplashScreenDialog.gIsLoading || SplashScreenDialog.gIsLoadingFinished) {
            instance.runOnUiThread(new PresentWelcomeScreenTask());
        }
    }
    
    /**
     * Both strings are lowercased and matched by prefix. A manufacturer starting with the first
     * literal and a model such as "R800i" becomes "r800i" and matches, which sets usingGamepad.
     */
    private static void DetectXperiaPhone() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        String model = Build.MODEL.toLowerCase();
        
        if (manufacturer.indexOf("sony") == 0) {
            if (model.indexOf("r800x") == 0 ||
                model.indexOf("r800a") == 0 ||
                model.indexOf("r800i") == 0 ||
                model.indexOf("so-01d") == 0 ||
                model.indexOf("sc-01d") == 0) {
                usingGamepad = true;
                Log.i("GAME", "UsingGamepad");
            }
        }
    }
    
    /**
     * Returns 1 or 0 rather than a boolean, for callers that expect an int.
     */
    public static int IsUsingGamepad() {
        return usingGamepad ? 1 : 0;
    }
    
    public static boolean IsPowerAConnected() {
        return powerAConnected;
    }
    
    public final void callSplashScreen(String name) {
    	Log.d("SPLASH_SCREEN", "splashScreenFunc(String name); name = "+name);
    	nativeSplashScreenCall(name);
    }
    
    /**
     * Looks up the installer class by reflection from the package name. A missing class returns
     * false, and a missing or unreadable static sbStarted field counts as false. When the
     * installer is launched it gets this intent's extras and request code 100, and true tells
     * onCreate to wait for onActivityResult.
     */
    private boolean startInstallerIfPresent()
    {
        boolean retval = false;
            
        String className = this.getPackageName() + ".installer.GameInstaller";
        try  
        {  
        	Class<?> cls = Class.forName(className);
            boolean sbStarted = false;
            try {
                Field field = cls.getField("sbStarted");
                sbStarted = field.getBoolean(null);
            } catch (Exception e) {
            }

            if (!sbStarted)
            {
                Intent i = new Intent();
                i.setClassName(getPackageName(), className);
                i.putExtras(getIntent());
                
                Log.d("GL2JNIActivity", "startActivity: " + className);
                startActivityForResult(i, 100);
                
                retval = true;
            }
        }  
        catch (ClassNotFoundException e) 
        {   
        } 
        catch (Throwable e)
        {
            e.printStackTrace();
        }   
        
        return retval;
    }
    
    private static void setResourcePath(String resPath) {
        GL2JNILib.setResourcePath(resPath);
    }
    
    public static void SetKindleFireBarIG_Off() {
        GL2JNILib.SetKindleFireBarIG_Off();
    }
    
    public static void SetKindleFireBarIG_On() {
        GL2JNILib.SetKindleFireBarIG_On();
    }

	/**
	 * Registered on the GL view's tree observer in startGame, but layout passes need no handling.
	 */
	@Override
	public void onGlobalLayout() {
	}
	
	/****************************************************************************
	 * Lifecycle 
	 ****************************************************************************/
	
	/** Some devices and Honeycomb releases need special handling of key events */
	public static boolean needsKeyFix = false;
	
    /**
     * On any key down, two listed models and API levels 12 and 13 set needsKeyFix; the flag is
     * never cleared here, and the event is still dispatched normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent key) {
        if(key.getAction()==KeyEvent.ACTION_DOWN)
        {
			String mod = android.os.Build.MODEL.toLowerCase();
			
			if(mod.equals("adr6330vw") || mod.equals("adr6425lvw") || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB_MR1 ||
				android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB_MR2)
			{
				needsKeyFix = true;
			}
        }
        
        return super.dispatchKeyEvent(key);
    }
    
    /**
     * Get result from opening new activity, in our case installer
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// 100 is the request code passed to startActivityForResult in startInstallerIfPresent;
    	// the two values must stay equal. Any other request code is routed to the Facebook
    	// callback.
    	if (requestCode == 100) {
    		// A result code of 1 from the installer lets setup go ahead; any other result closes
    		// the activity.
    		if (resultCode != 1) {
	    		finish();
	    		return;
	    	} else {
	    		startGame();
	    	}	    	
		} else {
			// facebookFacade exists only after startGame, so callbacks arriving before setup are
			// dropped.
			if(facebookFacade!=null)
				FacebookFacade.facebook.authorizeCallback(requestCode, resultCode, data);
		}
    }
    
    /**
     * Repeats the GL view hookup done in startGame: surface callbacks, focus and the global layout
     * listener.
     */
    private void attachGLView()
    {
        if (glView != null) {
            glView.getHolder().addCallback(this);
            glView.requestFocus();
            glView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }
    
    private void startGame()
    {
    	Log.d("GL2JNIActivity", "startGame");
    	// startGame is reachable from both onCreate and onActivityResult. This flag makes the
    	// whole setup run once per activity object.
    	if (!gameInitialized)
    	{
	        // instance must be assigned before anything below, because the static helpers called
	        // here (InitVKeyBoard, initAds, showSolsatraLogo) read instance rather than this.
	        instance = this;    	
    		SUtils.setContext(this);
	    	Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
	    	display.getRotation();
	    	// The game always runs in landscape; orientation changes are tracked by the listener
	    	// below, not by rotating the activity.
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	
	    	sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER);
            // OrientationListener is built only from API 9, so orientationListener stays null on
            // older releases.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
            {
                orientationListener = new OrientationListener(this, this);
            }
            accelerometerListener = new AccelerometerListener(this);
            
            // if we have a custom memory path set, tell the game code
            String internalPath = SUtils.getPreferenceString("SDFolder", "", prefsFileName);
            if (!internalPath.equals("")) {
            	// This runs before GL2JNILib.init, so the path is already set when init runs; keep
            	// that order when moving either call.
            	GL2JNILib.setResourcePath(internalPath);
            }
            
            GL2JNILib.init();
            
            // Read once; later display changes do not update these fields.
            screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
            
                    
                    deviceManufacturerLower = android.os.Build.MANUFACTURER.toLowerCase();
                    deviceModelLower = android.os.Build.MODEL.toLowerCase();
                    firmwareVersion = android.os.Build.VERSION.RELEASE;         
            
    	    // Created here but left unheld; KeepScreenOn decides when it is held.
    	    PowerManager pm = (PowerManager) instance.getSystemService(Context.POWER_SERVICE);
    	    wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "Game");
    	    
    	    facebookFacade = new FacebookFacade();
            FacebookFacade.nativeInit();
    	    
            InAppBilling.init(this);
            
            C2DMAndroidUtils.Init(this);
            
            // The GL view is the first content; later content views such as the ads, the text
            // field and the logo are stacked above it in the order they are added.
            glView = new GL2JNIView(this, false);
            frameLayout = new FrameLayout(this);
            frameLayout.addView(glView);
            setContentView(frameLayout);
            if (glView != null) {
                SurfaceHolder holder = glView.getHolder();
                holder.addCallback(this);
                glView.requestFocus();
                
                ViewTreeObserver viewTree = glView.getViewTreeObserver();
                viewTree.addOnGlobalLayoutListener(this);
            }
            // Gamepad detection must come first, because SetKeyboardEnabled is only called here
            // for gamepad devices.
            DetectXperiaPhone();
            if (usingGamepad) {
                Configuration config = getResources().getConfiguration();
                SetKeyboardEnabled(config);
            }

            // Runs after screenWidth is set and the content view exists, because initAds reads one
            // and adds its layout over the other.
            initAds();
            
            // initialize the game controller
    		controller = Controller.getInstance(this);
    		controller.init();
    		controller.setListener(this, null);
    		
    		InitVKeyBoard();
    		// Native Init runs after the keyboard field exists, so native code can already show
    		// it.
    		Init();
    		
    		messageHandler = new FreeSpaceAlertHandler(this);
            // rootLayout must exist before showSolsatraLogo, which adds the logo to it.
            rootLayout = new RelativeLayout(this);
    		
    		// show logo
        	showSolsatraLogo(instance,-1);
    		// Set last, so an exception during setup leaves the flag false.
    		gameInitialized = true;
    	}
    }
     
    public static void custommerSupport() {
        // The identifier is Base64 encoded and then URI encoded, because Base64 output can contain
        // +, / and =.
        openBrowser("http://ads.example/redir/?from=S3HP&op=GAND&ctg=SUPPORT&opref=" + Uri.encode(getUDIDBase64()));
    }
    

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {   
    	Log.d("GL2JNIActivity", "onCreate()");
        super.onCreate(savedInstanceState); 
        
        // A copy that is not the root of its task closes at once without any setup.
        if (!isTaskRoot())
        {
        	Log.d("GL2JNIActivity", "onCreate(), !isTaskRoot() return");
        	finish();  
        }
        else
        {
            // While the installer runs, setup is deferred; onActivityResult calls startGame when
            // it returns.
            if (startInstallerIfPresent()) {
            	Log.d("GL2JNIActivity", "onCreate(), startInstallerIfPresent(), return");
                return;
            }
        	
        	// Resuming is allowed from the start; onPause later clears this until the next resume.
        	GL2JNIView.resumeAllowed = true;
            
        	Log.d("GL2JNIActivity", "onCreate(), startGame()");
            startGame();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        Log.d("GL2JNIActivity", "onDestroy()");
        // Controller resources are released first; when this was the task root the process is then
        // killed, so a later launch starts with all static fields back at their initial values.
        super.onDestroy();
        if (controller != null) {
            controller.exit();
        }
        if (isTaskRoot()) {
            Log.d("GL2JNIActivity", "onDestroy() isTaskRoot(), exit");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
    
    public static GL2JNIActivity getActivityContext() {
        return instance;
    }
   
    /**
     * Static entry points that post the trophy and welcome popups to the UI thread through
     * instance.
     */
    public static void sGLLivePopupTrophy(int ID) {
    	GL2JNIActivity activity = GL2JNIActivity.instance;
        GL2JNIActivity.instance.runOnUiThread(new TrophyPopupRunnable(activity, ID));
    }
    
    public static void sGLLiveWelcome() {
    	GL2JNIActivity activity = GL2JNIActivity.instance;
        GL2JNIActivity.instance.runOnUiThread(new WelcomePopupRunnable(activity));
    }
    
    /**
     * Wall-clock time, so it can jump when the user changes the clock, unlike getUpTime.
     */
    public static long sGetMilliseconds() {
    	return System.currentTimeMillis();
    }
    
    @Override
    protected void onPause()
    {   
    	Log.d("GL2JNIActivity", "onPause()");
    	if (controller != null) {
            controller.onPause();
    	}

    	super.onPause();
    	 

    	int nCount = 0;
    	// Waits for the GL view to report pauseReady, sleeping 1 ms per try and giving up after
    	// 400 tries, so the UI thread blocks for at least about 0.4 seconds at most.
    	while (!GL2JNIView.pauseReady) {
    		try {
    			Thread.sleep(1);
    		} catch (Exception e) {}
    		
    		if (++nCount >= 400) {
    			break;
    		}
    	}
    	
    	// start waiting for onResume() before resuming
    	GL2JNIView.resumeAllowed = false;
    	// viewPaused makes the pause run once per pause and resume cycle. The text field's
    	// contents go to native code so typed text is not lost.
    	if(!viewPaused && gameInitialized)
        {
    	    Log.d("GL2JNIActivity", "onPause(); pause view");
            viewPaused = true;
            updateAccelerometer(false);
            glView.pauseView();
            GL2JNILib.pause();
    	    nativeReturnTextField(textInput.getText().toString());
        }
    }

    @Override
    protected void onResume()
    {
    	Log.d("GL2JNIActivity", "onResume()");
    	resumed = true;
        // The GL view is resumed on every onResume, even when the native side stays paused.
        if (glView != null) {
            glView.resumeView();
        }

        if (controller != null) {
            controller.onResume();
        }
        
        // Clearing the flag makes the next user interaction set up the touchpad pointer again.
        if (usingGamepad) {
            touchpadChecked = false;
        }
                 
        super.onResume();
        
        KeyguardManager manager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        boolean isKeyguard = manager.inKeyguardRestrictedInputMode();
        
        // Under the lock screen the native side stays paused and viewPaused stays true, so the
        // resume is done by a later onResume once the keyguard is gone.
        if(viewPaused && !isKeyguard && gameInitialized)
        {
    	    Log.d("GL2JNIActivity", "onResume() resume view");
            viewPaused = false;
            updateAccelerometer(true);
            GL2JNILib.resume();
        }
    }
    
	@Override
	protected void onNewIntent(Intent intent) {        
        
        // Only the push utilities see the new intent; setIntent is not called, so getIntent still
        // returns the launch intent.
        C2DMAndroidUtils.onNewIntent(intent);
    }
	

    
    @Override
	protected void onStart() {
		super.onStart();
		// Analytics start and stop are paired with the activity's visible lifetime.
		GoogleAnalyticsTracker.activityStart(this);
		GoogleAnalyticsTracker.Init(this.getApplicationContext());
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalyticsTracker.activityStop(this);
	}

	/**
	 * Surface callbacks are registered in startGame, but surface handling is left to the GL view.
	 */
	public void surfaceCreated(SurfaceHolder holder)
    {
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
    }
    
    static public native void Init();  
    
    public static int getUpTime()
    {
        // Seconds since boot, including deep sleep, cut to int.
        return (int)(SystemClock.elapsedRealtime() / 1000);
    }
    
    /**
     * Tries sources in a fixed order and returns the first non-null one: IMEI, Build.SERIAL, the
     * ro.serialno property, the cpuinfo serial, the Wi-Fi MAC, then ANDROID_ID.
     */
    public static String getIdentifier() {
        String id = GL2JNIActivity.getIMEI();
        if (id == null) {
            id = GL2JNIActivity.getSerial();
            if(id == null)
            {
                id = GL2JNIActivity.getSerialNo();
                if (id == null) {
                    id = GL2JNIActivity.getCPUSerial();
                if(id == null)
                {
                  id = GL2JNIActivity.getMac();
                  if(id == null)
                  {
                    id = GL2JNIActivity.getAndroidID();
                  }
                }
                }
            }
        }
        return id;
    }

    public static String getAndroidID() {
        String id = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty ANDROID_ID becomes null so callers see a single "absent" value.
        if (id.length() > 0) {
            return id;
        }
        return null;
    }
    
    public static String getMac() {
        String mac = "00:00:00:00:00:00";
        
        try {
            WifiManager wifi = (WifiManager) GL2JNIActivity.instance.getSystemService(Context.WIFI_SERVICE);
            mac = wifi.getConnectionInfo().getMacAddress(); 
            // A null or empty MAC, or any exception, returns null.
            if (mac != null && mac.length() > 0)  {
                return mac;
            }
        } catch (Exception e) {
            Log.w("TAG", "Error in getMac" + e.toString());
        }
        
        return null;
    }  
    
    public static String getIMEI() {
        // Any exception, such as a missing telephony permission or a null id, returns null.
        try {
            TelephonyManager tm = (TelephonyManager) GL2JNIActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            if (id.length() > 0) {
                return id;
            }
        } catch(Exception ex) {
        }
        
        return null;
    }
    
    public static String getUDIDBase64() {
        String id = GL2JNIActivity.getIdentifier();
        // NO_WRAP keeps the output on one line so it can be placed in a URL.
        return Base64.encodeToString(id.getBytes(), Base64.NO_WRAP);
    }
    
    /**
     * Reads the cat output in 1024-byte chunks and splits each chunk on newlines and colons, so a
     * line "Serial : value" yields the key and then its value as consecutive tokens. A value made
     * only of zeros and spaces is skipped; if none is found, or anything throws, null is returned.
     */
    public static String getCPUSerial() {
      String cpuSerial = null;
      try {
        Process process = null;

        String[] commands = new String[] {        
          "/system/bin/cat",        
          "/proc/cpuinfo"        
        };

        ProcessBuilder builder = new ProcessBuilder(commands);
        process = builder.start();

        InputStream input = process.getInputStream();
        byte[] buffer = new byte[1024];
        while(input.read(buffer) != -1) {
            String info = new String(buffer);
          String[] value = info.split("\n|:");
          for(int i=0; i<value.length; i++) {
            if (value[i].trim().equals("Serial") && value[i+1] != null) {
            if (!value[i+1].replace("0", "").trim().equals("")) {
              process.destroy();
              return value[i+1];
            }
          }
        }
        }
        
        input.close();
        process.destroy();
      } catch (Exception e) {
        e.printStackTrace();
      }
      return cpuSerial;
    }

    public static String getSerialNo() {
        try {
            // SystemProperties is reached by reflection; because get is static, the class object
            // passed as receiver is ignored.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method m = c.getMethod("get", String.class);
            String id = (String)m.invoke(c, "ro.serialno");
            // An empty value or "unknown" means no usable serial, so null is returned.
            if (id.length() > 0 && !"unknown".equals(id)) {
                return id;
            }
        } catch(Exception ex) {
        }
        
        return null;
    }
    
    public static String getSerial() {
        String serial = null;
        
        // Build.SERIAL is read only from API 9; below that, or when it is "unknown", the result is
        // null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD)
            serial =  android.os.Build.SERIAL;
    
        if ("unknown".equals(serial))
        {
            serial = null;
        }
        
        return serial;
    }
    
    /**
     * Opens the URL without following redirects and returns the Location header, or null when the
     * URL is not HTTP, there is no such header, or anything throws. The call blocks on the
     * network.
     */
    public static String getRedirectUrl(String url) {
        String location = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.setAllowUserInteraction(false);
                httpConnection.setInstanceFollowRedirects(false);
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();
                location = httpConnection.getHeaderField("Location");
            } else {
                location = null;
            }
        } catch (MalformedURLException e) {
        } catch (Exception e) {
        }
        return location;
    }
    
    public static boolean isNetworkAvailable() {
        boolean available = false;
        ConnectivityManager connectivity = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiManager wifi = (WifiManager) instance.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi counts only when it is both enabled and connected; otherwise any connected active
        // network makes the result true.
        boolean wifiConnected = connectivity != null && connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                ? connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected() : false;
        if (wifi.isWifiEnabled() && wifiConnected) {
            available = true;
        } else {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                available = true;
            }
        }
        return available;
    }
    
    public static void PrintDebug(String s) {
        Log.i("GAME",s);
    }

    public static String getFirmwareVersion()
    {
    	return firmwareVersion;
    }
    
    public static String getOBBFilename()
    {
    	return "datar3hm.obb";
    }
    
    /**
     * The askReview preference defaults to true, so the dialog is offered until neverAskReview
     * stores false.
     */
    public static void SuggestReview() {
    	SharedPreferences prefs = instance.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE); 
      
        reviewAsked = prefs.getBoolean("askReview", true);

        if (reviewAsked) {
        	instance.runOnUiThread( new RateDialogRunnable() );    	
        }
    }
    
    public static void neverAskReview() {
        SharedPreferences prefs = instance.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("askReview", false);
        editor.commit();
    }
    
    /**
     * The last match string is kept in the SUtils preferences file and survives restarts.
     */
    public static void setLastMatchString(String lastMatchString) {
        SUtils.setPreference("LastMatchString", lastMatchString, prefsFileName);
    }
    
    public static String getLastMatchString() 
    {
        return SUtils.getPreferenceString("LastMatchString", "", prefsFileName);
    }
    
    /**
     * Stacks a black full-screen layer with the centered logo over the game content. Setting
     * gameStarted from here on makes the back key send the task to the background instead of
     * reaching native code.
     */
    private static void showSolsatraLogo(Activity a, int timeout)
	{
    	ImageView imageView = new ImageView(a);    
	    
	    Drawable logo = a.getResources().getDrawable(com.solsatra.android.GAND.GloftS3HP.R.drawable.solsatra_logo);
	    imageView.setImageDrawable(logo);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.CENTER_IN_PARENT);
	    rootLayout.setBackgroundColor(Color.BLACK);
	    rootLayout.addView(imageView, params);
	    
	    a.addContentView(rootLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
	    gameStarted = true;
    	
        if (timeout > 0) {
    	            // startGame passes -1, so no timer starts and the logo stays until
    	            // hideSolsatraLogo removes it.
    	            RemoveViewTimer timer = new RemoveViewTimer(timeout, timeout);
    	            timer.start();
        }
	}
    
    /**
     * The logo layer is removed on the UI thread.
     */
    private static void hideSolsatraLogo()
    {
        instance.runOnUiThread(new RemoveSplashViewTask());
    }

    public static String getGLLivePwd() {
        return GLLiveActivity.getPassword();
    }
   
    public static native void nativeOnTouchpadEvent(int x, int y, int event, int id);
    public static native boolean processTouchpadAsPointer(int mode, ViewParent view, boolean proc);

    /**
     * A null or empty URL is ignored, and failures such as no activity to handle the view intent
     * are printed rather than thrown.
     */
    public static void openBrowser(String url) {
        try {
            if (url!=null&&url.length()>0) {
                Uri u = Uri.parse(url);
                Intent webIntent = new Intent(Intent.ACTION_VIEW, u);
                instance.startActivity(webIntent);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only on gamepad devices, passes the decor view's parent to native code to have touchpad
     * input treated as a pointer; a false result or an exception is only logged.
     */
    private void enableTouchpadPointer(boolean enable) {
        if (usingGamepad) {
            try {
                View v = this.getWindow().getDecorView().getRootView();
                if (v != null) {
                    ViewParent decorViewParent = v.getParent();
                    if (decorViewParent != null && !processTouchpadAsPointer(0, decorViewParent, true)) {
                        Log.i("GAME", "processTouchpadAsPointer failed!");
                    }
                }
            }catch(Exception e){
                    Log.i("GAME", "Unable to set processTouchpadAsPointer: " + e.toString());
            }
        }
    }
    
    /**
     * Runs the touchpad setup on the first interaction after each resume; onResume clears
     * touchpadChecked on gamepad devices.
     */
    @Override
    public void onUserInteraction() {
        if (!touchpadChecked) {
            enableTouchpadPointer(true);
            touchpadChecked = true;
        }
    }
    
    /**
     * Only touchpad-source events reach native code, with event code 1 for down, 2 for move and 0
     * for up; every event is consumed by returning true. For pointer events the low byte is the
     * action and the next byte the pointer index, so an action of 0x0105 gives actionCode 5
     * (ACTION_POINTER_DOWN) and actionPointerIndex 1.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        int action = event.getAction();    
        int actionCode = action & android.view.MotionEvent.ACTION_MASK;
        
        int pointerCount = event.getPointerCount();
        int actionPointerIndex = (action & android.view.MotionEvent.ACTION_POINTER_INDEX_MASK) >> android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        int pointerId = 0;
        int pointerIndex = 0;
        int touchX = 0;
        int touchY = 0;
        
        // Only touchpad events are forwarded to native code
        if(InputDevice.SOURCE_TOUCHPAD == event.getSource()){
               System.out.println("SOURCE_TOUCHPAD");
                
               if(action == android.view.MotionEvent.ACTION_DOWN){
                    try {
                        pointerIndex = 0;
                        System.out.println("ACTION_DOWN" );
                        touchX = (int)event.getX(pointerIndex) ;
                        touchY = (int)event.getY(pointerIndex);   
                        nativeOnTouchpadEvent(touchX, touchY, 1, pointerIndex);
                    }catch(Exception e){}    
               }
               
               if(actionCode == android.view.MotionEvent.ACTION_POINTER_DOWN){
                   try {
                       System.out.println("ACTION_POINTER_DOWN" );    
                         touchX = (int)event.getX(actionPointerIndex) ;
                         touchY = (int)event.getY(actionPointerIndex);   
                       nativeOnTouchpadEvent(touchX, touchY, 1, event.getPointerId(actionPointerIndex));
                   }catch(Exception e){}    
                   
              }
               
              // A move reports every pointer still down, each with its own pointer id.
              if(action == android.view.MotionEvent.ACTION_MOVE){
                  for (int i=0; i<pointerCount; i++) {
                      pointerId = event.getPointerId(i);
                            try {
                                touchX = (int)event.getX(i) ;
                                touchY = (int)event.getY(i);   
                     System.out.println("  ACTION_MOVE" + " - pointer id = " + pointerId+ ", x= " + touchX + ", y= " + (360-touchY+120));
                     nativeOnTouchpadEvent(touchX, touchY, 2, pointerId);
                            }catch(Exception e){}    
                    }
               }
               
               if(actionCode == android.view.MotionEvent.ACTION_POINTER_UP){
                    try {
                       nativeOnTouchpadEvent((int)event.getX(actionPointerIndex), (int)event.getY(actionPointerIndex), 0, event.getPointerId(actionPointerIndex));
                    }catch(Exception e){}    
               }
               
               // The final up reports every pointer in the event as released.
               if(action == android.view.MotionEvent.ACTION_UP){
                  for (int i=0; i<pointerCount; i++) {
                      pointerId = event.getPointerId(i);
                            try {
                                nativeOnTouchpadEvent((int)event.getX(i), (int)event.getY(i), 0, pointerId);
                            }catch(Exception e){}  
                  }  
               }
         }
        
  return true;
  }
    
    /**
     * Controller keys are rebuilt as Android key events and sent through onKeyDown and onKeyUp.
     * While popupDialog is showing, key downs go to the rate dialog task instead and key ups are
     * dropped.
     */
    @Override
    public void onKeyEvent(com.bda.controller.KeyEvent key) {
        int code = key.getKeyCode();
        if (key.getAction() == KeyEvent.ACTION_DOWN) {
            KeyEvent androidKey = new KeyEvent(KeyEvent.ACTION_DOWN, code);
            Log.i("GAME", "onKeyEvent ACTION_Down" + code);
            if (popupDialog != null && popupDialog.isShowing()) {
                instance.runOnUiThread(new ShowRateDialogTask(this, code));
            }
            else{
                instance.onKeyDown(code, androidKey);
            }
        }
        else if (key.getAction() == KeyEvent.ACTION_UP) {
            KeyEvent androidKey = new KeyEvent(KeyEvent.ACTION_UP, code);
            Log.i("GAME", "onKeyEvent ACTION_UP" + code);
            if (popupDialog == null || !popupDialog.isShowing()) {
                instance.onKeyUp(code, androidKey);
            }
        }
    }

    @Override
    public void onMotionEvent(MotionEvent event) {
    }

    /**
     * Controller state is ignored on gamepad devices. Each connection event updates
     * powerAConnected and tells native code, and the first connection also keeps the screen on.
     */
    @Override
    public void onStateEvent(StateEvent event) {
        if (!usingGamepad) {
            switch(event.getState()) {
                case StateEvent.STATE_CONNECTION:
                    switch (event.getAction()) {
                        case StateEvent.ACTION_DISCONNECTED:
                            Log.i("PowerA", "onStateEvent disconnected from controller");
                            powerAConnected = false;
                            break;
                            
                        case StateEvent.ACTION_CONNECTED:
                            powerAConnected = true;
                            Log.i("PowerA", "onStateEvent connected to controller");
                            break;
                            
                        case StateEvent.ACTION_CONNECTING:
                            powerAConnected = false;
                            Log.i("PowerA", "onStateEvent attempting to connect to controller");
                            break;
                            
                        default:
                            break;
                    }
                    nativePowerAConnected(powerAConnected);
                    if (powerAConnected && !powerAKeepScreenOn) {
                        powerAKeepScreenOn = true;
                        instance.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                    break;
                
                case StateEvent.STATE_POWER_LOW:
                    if (event.getAction() == StateEvent.ACTION_TRUE) {
                        Log.i("PowerA", "onStateEvent controller has entered low power state ");
                    }
                    else {
                        Log.i("PowerA", "onStateEvent controller has entered normal power state ");
                    }
                    break;
                    
                default:
                    break;
            }
        }
    }
    
    public static native void nativePowerAConnected(boolean isConnected);
    public static native void nativeSetPowerARightJoystick(float stickX, float stickY);
    private static native void nativeKeyboardEnabled(boolean isEnabled);
    
    /**
     * On resume the last state requested through enableAccelerometer is restored; on pause the
     * listener is removed without changing accelerometerEnabled.
     */
    private void updateAccelerometer(boolean active)
    {
        if (active)
        {
            registerAccelerometer(accelerometerEnabled);
        }
        else
        {
            registerAccelerometer(false);
        }
        
    }
    
    private void registerAccelerometer(boolean enable)
    {
        // Unregistering first means repeated calls never register the listener twice.
        sensorManager.unregisterListener(accelerometerListener);
        if (enable)
        {
            sensorManager.registerListener(accelerometerListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    /**
     * The sensor rate is always SENSOR_DELAY_GAME; the requested frequency is only printed.
     */
    public final void enableAccelerometer(boolean enable, float updateFrequency)
    {
        System.out.print("enableAccelerometer " + enable + ": " +updateFrequency+ " Hz");
        registerAccelerometer(enable);
        accelerometerEnabled = enable; 
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent key) {
    	boolean processed = true;
    	// Camera and volume keys return false so the system still handles them; search is consumed
    	// and does nothing.
    	if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
    	    processed = false;
    	}else if(keyCode == KeyEvent.KEYCODE_SEARCH) {
            // do nothing.
        } else {
            // On gamepad devices alt-back and, in altKeyMode, the center key are remapped and
            // consumed before the general handling.
            if (usingGamepad) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (key.isAltPressed()) {
                        if (altKeyMode) {
                            nativeAppOnKeyDown(KeyEvent.KEYCODE_DPAD_CENTER);
                        } else {
                            nativeAppOnKeyDown(400);
                        }
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && altKeyMode) {
                    nativeAppOnKeyDown(400);
                    return true;
                }
            }
            // After the logo has been shown, back moves the task to the background instead of
            // reaching native code.
            if (keyCode == KeyEvent.KEYCODE_BACK && gameStarted) {
                SendToBackground();
            } else {
			    nativeAppOnKeyDown(keyCode); 
            }
		}
    
    	return processed;
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent key) {
    	// Mirrors onKeyDown, except that back is always passed to native code on key up, with no
    	// move to the background.
    	boolean processed = true;
    	if (keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
    	    processed = false;
        }else if(keyCode == KeyEvent.KEYCODE_SEARCH) {
        }else{
            if (usingGamepad) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (key.isAltPressed()) {
                        if (altKeyMode) {
                            nativeAppOnKeyUp(KeyEvent.KEYCODE_DPAD_CENTER);
                        } else {
                            nativeAppOnKeyUp(400);
                        }
                        return true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && altKeyMode) {
                    nativeAppOnKeyUp(400);
                    return true;
                }
            }
        	nativeAppOnKeyUp(keyCode); 
        }
        return processed;
        
    }
    
    /**
     * Updates the keyboard state when the configuration changes
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SetKeyboardEnabled(newConfig);
    }
    
    /**
     * Builds whose ID contains the listed string use the hard keyboard state, and all others use
     * the navigation state; the result is passed to native code on every configuration change.
     */
    private static void SetKeyboardEnabled(Configuration config) {
        if (android.os.Build.ID.indexOf("3.0.A.2.181") != -1) {
            keyboardEnabled = (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO);
        } else {
            keyboardEnabled = (config.navigationHidden == Configuration.NAVIGATIONHIDDEN_NO);
        }
        nativeKeyboardEnabled(keyboardEnabled);
    }
    
    /**
     * These only set autoOrientation; nothing in this class reads it.
     */
    public static void SetAutoOrientationOff() {
    	autoOrientation = false;
    }
    public static void SetAutoOrientationOn() {
    	autoOrientation = true;
    }
	
	private static int igpLanguage = 0;
	public static void launchIGP(int i){
		// Negative language indexes are clamped to 0 before being stored and passed in the intent.
		if(i<0)i = 0;
		igpLanguage = i;
    	Intent intent = new Intent(instance, IGPFreemiumActivity.class);
    	intent.putExtra("language",i);
        instance.startActivity(intent);
	}
	
	/**
	 * Static initializers run in textual order, so libName already holds its value when the
	 * library is loaded here, before any native method can be called.
	 */
	static
	{
		System.loadLibrary(libName);
	}
}
