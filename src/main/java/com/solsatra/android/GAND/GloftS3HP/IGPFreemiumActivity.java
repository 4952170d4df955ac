/*
 * Shows a promotional web page over the game run by GL2JNIActivity, in a framed layout with a
 * close button. onCreate reads the language, orientation and game code from the launching Intent
 * and fills the placeholders of urlTemplate. It passes the query string through Encrypter.crypt
 * and loads the result in a WebView sized from the display. FreemiumWebViewClient checks each
 * navigation: some URLs close the activity, video links leave the app, and the game-information
 * page turns on webBackEnabled, which onKeyUp uses to walk WebView history on Back. Views, sizes
 * and the language index live in static fields that each onCreate overwrites.
 */
package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.GAND.GloftS3HP.GLUtils.Device;
import com.solsatra.android.GAND.GloftS3HP.GLUtils.Encrypter;
import com.solsatra.android.GAND.GloftS3HP.utils.GoogleAnalyticsTracker;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class IGPFreemiumActivity extends Activity
{
    /**
     * Replaced by every onCreate and read by onKeyUp when Back is released.
     */
    public static WebView webView                  = null;
    /**
     * Ratios of the usable screen to a reference layout of 800x480 in landscape or 480x800 in
     * portrait; every margin, padding and size below is a reference-pixel count multiplied by one
     * of these.
     */
    private static float scaleX;
    private static float scaleY;
    private static RelativeLayout rootLayout       = null;
    private static RelativeLayout backgroundLayout = null;
    private static ImageButton closeButton         = null;
    private static boolean isInitialized           = false;
    /**
     * Set once the game-information page is reached; from then on Back steps through WebView
     * history instead of closing. Nothing in this class clears it, so it stays true for later
     * launches in the same process.
     */
    public static boolean webBackEnabled           = false;
    /**
     * Index into the four parallel per-language arrays below. onCreate clamps it to 0..9 when it
     * comes from the Intent; otherwise it reuses the value left by the previous launch.
     */
    public static int languageIndex                = 0;
    @SuppressWarnings("unused")
	private static boolean hasWindowFocus          = false;
    /**
     * These defaults are overwritten with the display size on every onCreate path before they are
     * used.
     */
    private static int screenWidth                 = 800;
    private static int screenHeight                = 480;
    /**
     * Placeholders are filled by plain text substitution; VERSION appears twice and both copies
     * are replaced, since String.replace replaces every occurrence.
     */
    private static String urlTemplate              = "http://ads.promo.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
    private static String currentUrl               = "";
    /**
     * These prefixes are compared against the lowercased URL, so they must stay lowercase to
     * match.
     */
    public static String signalBackUrl             = "http://signal-back.com";
    public static String gameInfoUrl               = "http://ads.promo.example/redir/android/index.php?page=gameinformation";
    public static String redirectUrlPrefix         = "http://ads.promo.example/redir/?from=";
    public static String lastUrl                   = null;
    /**
     * Parallel arrays of ten entries, one per code in languageCodes, all indexed by languageIndex;
     * adding a language means extending each of them in the same order.
     */
    public static int[] loadingTextIds             = { R.string.IGP_LOADING_EN, R.string.IGP_LOADING_FR, R.string.IGP_LOADING_DE, R.string.IGP_LOADING_IT, R.string.IGP_LOADING_SP, R.string.IGP_LOADING_JP, R.string.IGP_LOADING_KR, R.string.IGP_LOADING_CN, R.string.IGP_LOADING_BR, R.string.IGP_LOADING_RU };
    private static int[] windowBackgroundIds        = { R.drawable.window_en, R.drawable.window_fr, R.drawable.window_de, R.drawable.window_it, R.drawable.window_sp, R.drawable.window_jp, R.drawable.window_kr, R.drawable.window_cn, R.drawable.window_br, R.drawable.window_ru };
    private static int[] windowPortraitBackgroundIds = { R.drawable.window_portrait_en, R.drawable.window_portrait_fr, R.drawable.window_portrait_de, R.drawable.window_portrait_it, R.drawable.window_portrait_sp, R.drawable.window_portrait_jp, R.drawable.window_portrait_kr, R.drawable.window_portrait_cn, R.drawable.window_portrait_br, R.drawable.window_portrait_ru };
    private static String[] languageCodes          = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU" };
    private static Context appContext = null;
    /**
     * Selects both the reference layout used for the scale factors and which background array is
     * used.
     */
    private boolean isPortrait = false;
    private Display display;

    public IGPFreemiumActivity()
    {
        // Stores the instance in a static as soon as the object is built, before onCreate runs.
        appContext = this;
    }    
    
    /**
     * Drives the close button by hand: a press inside its screen bounds swaps in the pressed
     * image, and a release inside the bounds closes the activity. Raw screen coordinates are
     * checked against getLocationOnScreen, so both sides of the test use the same coordinate
     * system.
     */
    class ButtonTouchListener implements View.OnTouchListener
    {
        IGPFreemiumActivity activity;
        boolean isInside = false;
        int[] location = new int[2];

        public ButtonTouchListener(IGPFreemiumActivity owner)
        {
            super();
            activity = owner;
        }

        public boolean onTouch(View view, MotionEvent event)
        {
            if(view == closeButton)
            {
                ImageButton button = closeButton;

                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        button.getLocationOnScreen(location);
                        int touchX = (int) event.getRawX();
                        int touchY = (int) event.getRawY();

                        // Bounds are inclusive on all four sides; e.g. a button at x 700 with
                        // width 65 accepts raw x from 700 to 765.
                        if((touchX >= location[0]) && (touchX <= location[0] + button.getWidth()) && (touchY >= location[1])) {
                            if (touchY > location[1] + button.getHeight()) {
                                break;
                            } else {
                                isInside = true;
                                button.setImageResource(R.drawable.close_down_but);
                                break;
                            }
                        }

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        button.getLocationOnScreen(location);
                        int releaseX = (int) event.getRawX();
                        int releaseY = (int) event.getRawY();

                        // The normal image is restored on every release, inside or outside, so the
                        // pressed look is never left behind.
                        button.setImageResource(R.drawable.close_but);

                        // Whether the activity closes depends only on where the finger is lifted.
                        if((releaseX < location[0]) || (releaseX > location[0] + button.getWidth()) || (releaseY < location[1]) || (releaseY > location[1] + button.getHeight())) {
                            break;
                        }

                        activity.finishSafely();
                        break;
                    }
                }
            }

            // Consuming every event keeps the later ACTION_UP coming to this listener and bypasses
            // the button's own click handling.
            return true;
        }
    }

    /**
     * Sorts each navigation into four outcomes, checked in order. A URL starting with
     * signalBackUrl closes the activity. The game-information prefix stays in the WebView and
     * enables history. Video links go to another app. Anything else loads unless it asks to
     * finish.
     */
    class FreemiumWebViewClient extends WebViewClient
    {
        IGPFreemiumActivity activity;

        public FreemiumWebViewClient(IGPFreemiumActivity owner) {
            super();
            activity = owner;
        }    

        /**
         * Returning false lets the WebView load the URL itself; returning true means the
         * navigation was handled here and the current page stays.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Matching uses the lowercased copy kept in the static lastUrl, while openExternalUrl
            // gets the original string so case-sensitive parts such as video ids are kept.
            lastUrl = url.toLowerCase();
                                               
            // indexOf == 0 is a prefix test: any path under signalBackUrl closes the activity.
            if (lastUrl.indexOf(signalBackUrl) == 0)
            {
                this.activity.finishSafely();
            }
            else if (lastUrl.indexOf(gameInfoUrl) == 0)
            {
                webBackEnabled = true;
                return false;
            }
            else if (lastUrl.indexOf("youtube.com") != -1 || lastUrl.indexOf("vnd.youtube") != -1)
            {
                this.activity.openExternalUrl(url);
            }
            else
            {
                // Any other URL loads normally unless it contains finish_game anywhere, in which
                // case the activity closes instead.
                if (lastUrl.indexOf("finish_game") == -1)
                {
                    return false;
                }

                this.activity.finishSafely();
            }

            return true;
        }
    }
    
    /**
     * Swallows any exception from finish, so listeners and lifecycle methods can call this without
     * handling one.
     */
    public final void finishSafely()
    {
    	try{finish();}catch(Exception e){}
    }

    // Opens the URL externally; falls back to the YouTube web page when no app handles it
    private void openExternalUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // MATCH_DEFAULT_ONLY counts only activities that accept implicit ACTION_VIEW intents; an
        // empty list triggers the rebuild below.
        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0)
        {
            // Example: vnd.youtube:abc123 becomes the watch page with v=abc123; a URL without that
            // prefix is appended whole after v=.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
        }

        startActivity(intent);
    }

    /**
     * Performs a blocking HTTP GET and returns the body with its line breaks dropped, since
     * readLine strips them and the lines are appended directly. Any exception, including a URL
     * without '?', yields null.
     */
    private static String getHttpResponse(String url)
    {
        BufferedReader inbuffer = null;
        String result = null;

        try
        {
            String[] urlSeparated = url.split("[?]");
            // the encrypted form is built, but the request goes to the plain URL
            String dataUrl = urlSeparated[0]+"?data="+Encrypter.crypt(urlSeparated[1])+"&enc=1&type=android";

            HttpClient httpclient = new DefaultHttpClient();

            HttpResponse responseHttp = httpclient.execute(new HttpGet(url));

            inbuffer = new BufferedReader(new InputStreamReader(responseHttp.getEntity().getContent()));

            StringBuffer sb = new StringBuffer("");
            String line;

            while((line = inbuffer.readLine()) != null)
            {
                sb.append(line);
            }

            inbuffer.close();

            result = sb.toString();
        }
        catch(Exception e)
        {
        }
        finally
        {
            // Closing again here releases the reader when an exception skipped the close inside
            // the try; a second close on a BufferedReader has no effect.
            try
            {
                if(inbuffer != null)
                {
                    inbuffer.close();
                }
            }
            catch(Exception e)
            {
            }
        }

        return result;
    }

    public static native void nativeInit();

    /**
     * Builds the same URL and layout as the second half of onCreate. It needs rootLayout,
     * backgroundLayout, webView, closeButton, screenWidth, screenHeight and isPortrait set
     * beforehand. language must be 0..9, since it indexes the language arrays unchecked. The views
     * must not already have a parent, because each is added to rootLayout.
     */
    private void initFreemiumView(int language, String gameCode)
    {
        hasWindowFocus = true;

        languageIndex = language;

        getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = Device.getDeviceId();
        String country = Locale.getDefault().getCountry();
        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;

        // Placeholders are filled one after another, so a substituted value that contains a later
        // placeholder name is rewritten too. The final replaceAll strips every space, e.g. a model
        // named Model X yields d=Maker_ModelX.
        currentUrl = urlTemplate.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", gameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", country);
        currentUrl = currentUrl.replace("UDIDPHONE", deviceId);
        currentUrl = currentUrl.replace("DEVICE", device);
        currentUrl = currentUrl.replace("FIRMWARE",firmware);
        currentUrl = currentUrl.replace("VERSION","1.0.3");
        currentUrl = currentUrl.replaceAll(" ","");

        // Splitting on a literal '?' gives the address in element 0 and the query in element 1.
        // Only that query goes through Encrypter.crypt, and the request carries it as data with
        // enc=1 and type=android. Text after a second '?' would land in element 2 and be left out.
        String[] urlSeparated = currentUrl.split("[?]");
		String data = Encrypter.crypt(urlSeparated[1]);
		String dataUrl = urlSeparated[0]+"?data="+data+"&enc=1&type=android";

        // On API levels 11 and 12 the usable height loses 48 pixels, and on devices whose name
        // contains kindle it loses 20, before the scale factors are computed.
        if((Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1))
        {
            screenHeight -= 48;
        }
        else if(device.toLowerCase().contains("kindle"))
        {
        	screenHeight -= 20;
        }

        // Worked example for a landscape 1280x800 display: scaleX = 1280/800 = 1.6 and scaleY =
        // 800/480 ≈ 1.667. On API 11 the height becomes 752, giving scaleY ≈ 1.567.
        scaleX = (float) screenWidth / (isPortrait ? 480 : 800);
        scaleY = (float) screenHeight / (isPortrait ? 800 : 480);

        if(isPortrait)
        {
           backgroundLayout.setBackgroundResource(windowPortraitBackgroundIds[languageIndex]);
        }
        else
        {
           backgroundLayout.setBackgroundResource(windowBackgroundIds[languageIndex]);
        }

        // The framed background is centred and is 40 reference pixels smaller on each axis; with
        // the factors above that is 1280-64 = 1216 by 800-66 = 734.
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(screenWidth - (int) (40 * scaleX), screenHeight - (int) (40 * scaleY));
        backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(backgroundLayout, backgroundParams);

        // The WebView keeps the full screen size but gets the same values as margins and as
        // padding: 48 left, 90 top, 28 right and 35 bottom in landscape, plus 10 at the top and 3
        // at the bottom in portrait. This keeps its content inside the window artwork.
        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        webLayoutParams.setMargins((int) (scaleX * 48), (int) (scaleY * (90 + (isPortrait ? 10 : 0))), (int) (scaleX * 28), (int) (scaleY * (35 + (isPortrait ? 3 : 0))));
        webView.setPadding((int) (scaleX * 48), (int) (scaleY * (90 + (isPortrait ? 10 : 0))), (int) (scaleX * 28), (int) (scaleY * (35 + (isPortrait ? 3 : 0))));
        webLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout.addView(webView, webLayoutParams);

        closeButton.setBackgroundColor(Color.TRANSPARENT);
        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0,0,0,0);
        closeButton.setId(9876);
        closeButton.setOnTouchListener(new ButtonTouchListener(this));

        // The close button is 65x58 reference pixels in landscape and 52x50 in portrait. It is
        // pinned top-right with a top margin of 25 (33 in portrait) and a right margin of 30 (27
        // in portrait).
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (scaleX * (52 + (isPortrait ? 0 : 13))), (int) (scaleY * (50 + (isPortrait ? 0 : 8))));
        closeParams.setMargins((int) (scaleX * 0), (int) (scaleY * (25 + (isPortrait ? 8 : 0))), (int) (scaleX * (27 + (isPortrait ? 0 : 3))), (int) (scaleY * 0));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout.addView(closeButton, closeParams);

        webView.loadUrl(dataUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Nothing is built when GL2JNIActivity.instance is null: the activity closes at once and
        // returns before any static view is replaced.
        if (GL2JNIActivity.instance == null)
        {
            finishSafely();
            return;
        }

        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        String gameCode = "TEST";
        int language = 0;

        Intent intentReceived = this.getIntent();

        // With extras, a missing language key reads as 0, values outside 0..9 fall back to 0, and
        // a missing gamecode becomes S3HP. Without any extras the game code stays TEST, the
        // previous languageIndex is reused and landscape is forced.
        if (intentReceived.getExtras() != null)
        {
            language = intentReceived.getExtras().getInt("language");

            if (language < 0 || language > 9)
            {
                language = 0;
            }

            isPortrait = intentReceived.getExtras().getBoolean("isPortrait");

            gameCode = intentReceived.getExtras().getString("gamecode");

            if (gameCode == null)
                gameCode = "S3HP";

            if(isPortrait)
            {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
            else
            {
                // The landscape side comes from GL2JNIActivity.pendingState. Values in [45,135)
                // request reverse landscape. The next test is true for every value below 135 or
                // from 225 up, so only values in [135,225) reach the last branch, which also
                // requests reverse landscape.
                if(GL2JNIActivity.pendingState>=45 && GL2JNIActivity.pendingState<135)
                {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
                else if((GL2JNIActivity.pendingState>=225 && GL2JNIActivity.pendingState<315) || (GL2JNIActivity.pendingState<135) || (GL2JNIActivity.pendingState>=225))
                {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                else
                {
                    this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }

                screenHeight = display.getHeight();
                screenWidth = display.getWidth();
            }
        }
        else
        {
            language = languageIndex;
            isPortrait = false;
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        }

        // Each launch builds fresh views and stores them in the static fields, replacing those of
        // any earlier instance.
        rootLayout = new RelativeLayout(this);
        webView = new WebView(this);
        backgroundLayout = new RelativeLayout(this);
        closeButton = new ImageButton(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.setWebViewClient(new FreemiumWebViewClient(this));
        webView.setWebChromeClient(new ConsoleSuppressingChromeClient(this));

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        // The transparent background lets the window artwork in backgroundLayout, added behind the
        // WebView, show through its padding.
        webView.setBackgroundColor(Color.TRANSPARENT);

        this.setContentView(rootLayout);

        if (language < 0 || language > languageCodes.length)
        {
            language = 0;
        }

        // From here the steps repeat initFreemiumView with the same numbers.
        hasWindowFocus = true;

        languageIndex = language;

        getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = Device.getDeviceId();
        String country = Locale.getDefault().getCountry();
        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;

        currentUrl = urlTemplate.replace("LANG", languageCodes[languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", gameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", country);
        currentUrl = currentUrl.replace("UDIDPHONE", deviceId);
        currentUrl = currentUrl.replace("DEVICE", device);
        currentUrl = currentUrl.replace("FIRMWARE",firmware);
        currentUrl = currentUrl.replace("VERSION","1.0.3");
        currentUrl = currentUrl.replaceAll(" ","");

        String[] urlSeparated = currentUrl.split("[?]");
		String data = Encrypter.crypt(urlSeparated[1]);
		String dataUrl = urlSeparated[0]+"?data="+data+"&enc=1&type=android";
        
        if((Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1))
        {
            screenHeight -= 48;
        }
        else if(device.toLowerCase().contains("kindle"))
        {
        	screenHeight -= 20;
        }
        
        scaleX = (float) screenWidth / (isPortrait ? 480 : 800);
        scaleY = (float) screenHeight / (isPortrait ? 800 : 480);

        if(isPortrait)
        {
           backgroundLayout.setBackgroundResource(windowPortraitBackgroundIds[languageIndex]);
        }
        else
        {
           backgroundLayout.setBackgroundResource(windowBackgroundIds[languageIndex]);
        }

        int width = screenWidth - (int) (40 * scaleX);
        int height = screenHeight - (int) (40 * scaleY);

        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(width, height);

        backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rootLayout.addView(backgroundLayout, backgroundParams);

        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);

        int leftMargin = (int) (scaleX * 48);
        int topMargin = (int) (scaleY * (90 + (isPortrait ? 10 : 0)));
        int rightMargin = (int) (scaleX * 28);
        int bottomMargin = (int) (scaleY * (35 + (isPortrait ? 3 : 0)));

        webLayoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        webView.setPadding((int) (scaleX * 48), (int) (scaleY * (90 + (isPortrait ? 10 : 0))), (int) (scaleX * 28), (int) (scaleY * (35 + (isPortrait ? 3 : 0))));
        webLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        rootLayout.addView(webView, webLayoutParams);
        closeButton.setBackgroundColor(Color.TRANSPARENT);

        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0,0,0,0);
        closeButton.setId(9876);
        closeButton.setOnTouchListener(new ButtonTouchListener(this));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (scaleX * (52 + (isPortrait ? 0 : 13))), (int) (scaleY * (50 + (isPortrait ? 0 : 8))));

        leftMargin = (int) (scaleX * 0);
        topMargin = (int) (scaleY * (25 + (isPortrait ? 8 : 0)));
        
        rightMargin = (int) (scaleX * (27 + (isPortrait ? 0 : 3)));
        
        bottomMargin = (int) (scaleY * 0);
        

        closeParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rootLayout.addView(closeButton, closeParams);

        webView.loadUrl(dataUrl);

        // Set only after the page load has started, so it stays false when onCreate returned
        // early.
        isInitialized = true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event)
    {
        // Only the Menu key is consumed, and startTracking is what lets a long hold reach
        // onKeyLongPress; every other key is passed on by returning false.
        boolean handled = key == KeyEvent.KEYCODE_MENU;

        if(handled)
        {
            event.startTracking();
        }

        return handled;
    }

    @Override
    public boolean onKeyLongPress(int key, KeyEvent event)
    {
        // Returns false for Menu and true for any other key that arrives here.
        return key != KeyEvent.KEYCODE_MENU;
    }

    @Override
    public boolean onKeyUp(int key, KeyEvent event)
    {
        // Back is acted on here yet reported as not consumed, while every other key is reported as
        // consumed. With webBackEnabled set and history available, Back goes one page back;
        // otherwise it closes the activity.
        boolean result = key != KeyEvent.KEYCODE_BACK;

        if(!result)
        {
            if(webBackEnabled && webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                finishSafely();
            }
        }

        return result;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Start and stop are reported to GoogleAnalyticsTracker in pairs that follow the visible
        // lifetime of the activity.
        GoogleAnalyticsTracker.activityStart(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        GoogleAnalyticsTracker.activityStop(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        hasWindowFocus = hasFocus;
    }
}
