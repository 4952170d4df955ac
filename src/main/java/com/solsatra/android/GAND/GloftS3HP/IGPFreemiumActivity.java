package com.solsatra.android.GAND.GloftS3HP;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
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
    public static WebView webView                  = null;
    private static float scaleX;
    private static float scaleY;
    private static RelativeLayout rootLayout       = null;
    private static RelativeLayout backgroundLayout = null;
    private static ImageButton closeButton         = null;
    private static boolean isInitialized           = false;
    public static boolean webBackEnabled           = false;
    public static int languageIndex                = 0;
    @SuppressWarnings("unused")
	private static boolean hasWindowFocus          = false;
    private static int screenWidth                 = 800;
    private static int screenHeight                = 480;
    private static String urlTemplate              = "http://ads.promo.example/redir/freemium/hdfreemium.php?from=GAME_CODE&country=COUNTRY_DETECTED&lg=LANG&udid=UDIDPHONE&ver=VERSION&d=DEVICE&f=FIRMWARE&game_ver=VERSION";
    private static String currentUrl               = "";
    public static String signalBackUrl             = "http://signal-back.com";
    public static String gameInfoUrl               = "http://ads.promo.example/redir/android/index.php?page=gameinformation";
    public static String redirectUrlPrefix         = "http://ads.promo.example/redir/?from=";
    public static String lastUrl                   = null;
    public static int[] loadingTextIds             = { R.string.IGP_LOADING_EN, R.string.IGP_LOADING_FR, R.string.IGP_LOADING_DE, R.string.IGP_LOADING_IT, R.string.IGP_LOADING_SP, R.string.IGP_LOADING_JP, R.string.IGP_LOADING_KR, R.string.IGP_LOADING_CN, R.string.IGP_LOADING_BR, R.string.IGP_LOADING_RU };
    private static int[] windowBackgroundIds        = { R.drawable.window_en, R.drawable.window_fr, R.drawable.window_de, R.drawable.window_it, R.drawable.window_sp, R.drawable.window_jp, R.drawable.window_kr, R.drawable.window_cn, R.drawable.window_br, R.drawable.window_ru };
    private static int[] windowPortraitBackgroundIds = { R.drawable.window_portrait_en, R.drawable.window_portrait_fr, R.drawable.window_portrait_de, R.drawable.window_portrait_it, R.drawable.window_portrait_sp, R.drawable.window_portrait_jp, R.drawable.window_portrait_kr, R.drawable.window_portrait_cn, R.drawable.window_portrait_br, R.drawable.window_portrait_ru };
    private static String[] languageCodes          = { "EN", "FR", "DE", "IT", "SP", "JP", "KR", "CN", "BR", "RU" };
    private static Context appContext = null;
    private boolean isPortrait = false;
    private Display display;

    public IGPFreemiumActivity()
    {
        appContext = this;
    }    
    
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
                ImageButton button = IGPFreemiumActivity.closeButton;

                switch(event.getAction()) {
                    case 0: {
                        button.getLocationOnScreen(location);
                        int touchX = (int) event.getRawX();
                        int touchY = (int) event.getRawY();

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

                    case 1: {
                        button.getLocationOnScreen(location);
                        int releaseX = (int) event.getRawX();
                        int releaseY = (int) event.getRawY();

                        button.setImageResource(R.drawable.close_but);

                        if((releaseX < location[0]) || (releaseX > location[0] + button.getWidth()) || (releaseY < location[1]) || (releaseY > location[1] + button.getHeight())) {
                            break;
                        }

                        activity.finishSafely();
                        break;
                    }
                }
            }

            return true;
        }
    }

    class ConsoleSuppressingChromeClient extends WebChromeClient
    {
        public ConsoleSuppressingChromeClient() {
            super();
        }
    }

    class FreemiumWebViewClient extends WebViewClient
    {
        IGPFreemiumActivity activity;

        public FreemiumWebViewClient(IGPFreemiumActivity owner) {
            super();
            activity = owner;
        }    

        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            IGPFreemiumActivity.lastUrl = url.toLowerCase();
                                               
            if (IGPFreemiumActivity.lastUrl.indexOf(IGPFreemiumActivity.signalBackUrl) == 0)
            {
                this.activity.finishSafely();
            }
            else if (IGPFreemiumActivity.lastUrl.indexOf(IGPFreemiumActivity.gameInfoUrl) == 0)
            {
                IGPFreemiumActivity.webBackEnabled = true;
                return false;
            }
            else if (IGPFreemiumActivity.lastUrl.indexOf("youtube.com") != -1 || IGPFreemiumActivity.lastUrl.indexOf("vnd.youtube") != -1)
            {
                this.activity.openExternalUrl(url);
            }
            else
            {
                if (IGPFreemiumActivity.lastUrl.indexOf("finish_game") == -1)
                {
                    return false;
                }

                this.activity.finishSafely();
            }

            return true;
        }
    }
    
    public final void finishSafely()
    {
    	try{finish();}catch(Exception e){}
    }

    // Opens the URL externally; falls back to the YouTube web page when no app handles it
    private void openExternalUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        if (getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0)
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url.replace("vnd.youtube:", "")));
        }

        startActivity(intent);
    }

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

    private void initFreemiumView(int language, String gameCode)
    {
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

        if((Build.VERSION.SDK_INT == 11) || (Build.VERSION.SDK_INT == 12)) // Honeycomb
        {
            screenHeight -= 48;
        }
        else if(device.toLowerCase().contains("kindle"))
        {
        	screenHeight -= 20;
        }

        scaleX = (float) screenWidth / (float) ((isPortrait == true)? 480 : 800);
        scaleY = (float) screenHeight / (float) ((isPortrait == true)? 800 : 480);

        if(isPortrait)
        {
           backgroundLayout.setBackgroundResource(windowPortraitBackgroundIds[languageIndex]);
        }
        else
        {
           backgroundLayout.setBackgroundResource(windowBackgroundIds[languageIndex]);
        }

        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(screenWidth - (int) (40 * scaleX), screenHeight - (int) (40 * scaleY));
        backgroundParams.addRule(13);
        rootLayout.addView(backgroundLayout, backgroundParams);

        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
        webLayoutParams.setMargins((int) (scaleX * 48), (int) (scaleY * ((float) (90 + (isPortrait ? 10 : 0)))), (int) (scaleX * 28), (int) (scaleY * ((float) (35 + (isPortrait ? 3 : 0)))));
        webView.setPadding((int) (scaleX * 48), (int) (scaleY * ((float) (90 + (isPortrait ? 10 : 0)))), (int) (scaleX * 28), (int) (scaleY * ((float) (35 + (isPortrait ? 3 : 0)))));
        webLayoutParams.addRule(14);
        rootLayout.addView(webView, webLayoutParams);

        closeButton.setBackgroundColor(0);
        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0,0,0,0);
        closeButton.setId(9876);
        closeButton.setOnTouchListener(new ButtonTouchListener(this));

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams((int) (scaleX * ((float) (52 + (isPortrait ? 0 : 13)))), (int) (scaleY * ((float) (50 + (isPortrait ? 0 : 8)))));
        closeParams.setMargins((int) (scaleX * 0), (int) (scaleY * ((float) (25 + (isPortrait ? 8 : 0)))), (int) (scaleX * ((float) (27 + (isPortrait ? 0 : 3)))), (int) (scaleY * 0));
        closeParams.addRule(10);
        closeParams.addRule(11);
        rootLayout.addView(closeButton, closeParams);

        webView.loadUrl(dataUrl);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (GL2JNIActivity.instance == null)
        {
            finishSafely();
            return;
        }

        display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        String gameCode = "TEST";
        int language = 0;

        Intent intentReceived = this.getIntent();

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
        webView.setWebChromeClient(new com.solsatra.android.GAND.GloftS3HP.ConsoleSuppressingChromeClient(this));

        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setBackgroundColor(0);

        this.setContentView(rootLayout);

        if (language < 0 || language > languageCodes.length)
        {
            language = 0;
        }

        hasWindowFocus = true;

        this.languageIndex = language;

        getSystemService(Context.TELEPHONY_SERVICE);

        String deviceId = Device.getDeviceId();
        String country = Locale.getDefault().getCountry();
        String device = Build.MANUFACTURER + "_" + Build.MODEL;
        String firmware = Build.VERSION.RELEASE;

        IGPFreemiumActivity.currentUrl = IGPFreemiumActivity.urlTemplate.replace("LANG", IGPFreemiumActivity.languageCodes[IGPFreemiumActivity.languageIndex]);
        currentUrl = currentUrl.replace("GAME_CODE", gameCode);
        currentUrl = currentUrl.replace("COUNTRY_DETECTED", country);
        currentUrl = currentUrl.replace("UDIDPHONE", deviceId);
        currentUrl = currentUrl.replace("DEVICE", device);
        currentUrl = currentUrl.replace("FIRMWARE",firmware);
        currentUrl = currentUrl.replace("VERSION","1.0.3");
        currentUrl = currentUrl.replaceAll(" ","");

        String[] urlSeparated = currentUrl.split("[?]");
        String params = urlSeparated[1];
		String data = Encrypter.crypt(params);        
		String dataUrl = urlSeparated[0]+"?data="+data+"&enc=1&type=android";
        
        if((Build.VERSION.SDK_INT == 11) || (Build.VERSION.SDK_INT == 12)) // Honeycomb
        {
            screenHeight -= 48;
        }
        else if(device.toLowerCase().contains("kindle"))
        {
        	screenHeight -= 20;
        }
        
        scaleX = (float) screenWidth / (float) ((isPortrait == true)? 480 : 800);
        scaleY = (float) screenHeight / (float) ((isPortrait == true)? 800 : 480);

        if(isPortrait)
        {
           this.backgroundLayout.setBackgroundResource(windowPortraitBackgroundIds[languageIndex]);
        }
        else
        {
           this.backgroundLayout.setBackgroundResource(windowBackgroundIds[languageIndex]);    	
        }

        int width = screenWidth - (int) (40 * scaleX);
        int height = screenHeight - (int) (40 * scaleY);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(width, height);

        params1.addRule(13);
        rootLayout.addView(backgroundLayout, params1);

        width = IGPFreemiumActivity.screenWidth;
        height = IGPFreemiumActivity.screenHeight;

        RelativeLayout.LayoutParams webLayoutParams = new RelativeLayout.LayoutParams(width, height);

        width = (int) (scaleX * 48);
        height = (int) ((scaleY) * ((float) (90 + (isPortrait ? 10 : 0))));
        int rightMargin = (int) ((IGPFreemiumActivity.scaleX * 28));
        int bottomMargin = (int) (scaleY * ((float) (35 + (isPortrait ? 3 : 0))));

        webLayoutParams.setMargins(width, height, rightMargin, bottomMargin);
        IGPFreemiumActivity.webView.setPadding((int) (scaleX * 48), (int) (scaleY * ((float) (90 + (isPortrait ? 10 : 0)))), (int) ((IGPFreemiumActivity.scaleX * 28)), (int) (scaleY * ((float) (35 + (isPortrait ? 3 : 0)))));
        webLayoutParams.addRule(14);

        rootLayout.addView(IGPFreemiumActivity.webView, webLayoutParams);
        IGPFreemiumActivity.closeButton.setBackgroundColor(0);

        closeButton.setImageResource(R.drawable.close_but);
        closeButton.setScaleType(ImageView.ScaleType.FIT_XY);
        closeButton.setPadding(0,0,0,0);
        closeButton.setId(9876);
        closeButton.setOnTouchListener(new ButtonTouchListener(this));
        webLayoutParams = new RelativeLayout.LayoutParams((int) (((IGPFreemiumActivity.scaleX * ((float) (52 + (isPortrait ? 0 : 13)))))), (int) ((IGPFreemiumActivity.scaleY * ((float) (50 + (isPortrait ? 0 : 8))))));

        width = (int) (IGPFreemiumActivity.scaleX * 0);
        height = (int) (IGPFreemiumActivity.scaleY * ((float) (25 + (isPortrait ? 8 : 0))));
        
        rightMargin = (int) ((IGPFreemiumActivity.scaleX * ((float) (27 + (isPortrait ? 0 : 3)))));
        
        bottomMargin = (int) (IGPFreemiumActivity.scaleY * 0);
        

        webLayoutParams.setMargins(width, height, rightMargin, bottomMargin);
        webLayoutParams.addRule(10);
        webLayoutParams.addRule(11);

        IGPFreemiumActivity.rootLayout.addView(IGPFreemiumActivity.closeButton, webLayoutParams);

        IGPFreemiumActivity.webView.loadUrl(dataUrl);

        IGPFreemiumActivity.isInitialized = true;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int key, KeyEvent event)
    {
        boolean handled = key == 82 ? true : false;

        if(handled)
        {
            event.startTracking();
        }

        return handled;
    }

    @Override
    public boolean onKeyLongPress(int key, KeyEvent event)
    {
        return key == 82 ? false : true;
    }

    @Override
    public boolean onKeyUp(int key, KeyEvent event)
    {
        boolean result = key == 4 ? false : true;

        if(!result)
        {
            if(IGPFreemiumActivity.webBackEnabled && IGPFreemiumActivity.webView.canGoBack())
            {
                IGPFreemiumActivity.webView.goBack();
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
        IGPFreemiumActivity.hasWindowFocus = hasFocus;
    }
}
