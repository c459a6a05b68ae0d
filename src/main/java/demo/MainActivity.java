/*
 * Starts the app. It builds a WebView with JavaScript enabled, exposes a JSBridge to page script
 * under the name JSBridge, and loads the bundled index.html. It then creates the SDK helper and
 * starts SDK initialisation. setOtherSdkInit and initGetPermissions are public entry points that
 * this class never calls itself.
 */
package demo;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.uni.s668w.opensdk.S668UniSdk;

/**
 * The start: hosts the game page in a WebView, joins it to JSBridge and starts the S668 SDK.
 */
public class MainActivity extends Activity
{
    WebView webView;
    ChiTuSdkUtils chiTuSdkUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A JavaScript interface only shows up in pages loaded after it is added, so this must
        // come before loadUrl.
        webView.addJavascriptInterface(new JSBridge(this), "JSBridge");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");

        chiTuSdkUtils = new ChiTuSdkUtils(this, this, savedInstanceState);
        chiTuSdkUtils.sdkInit(this);
    }

    public void setOtherSdkInit()
    {
        chiTuSdkUtils.init();
    }

    public void initGetPermissions()
    {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
    }

    @Override
    public void onBackPressed()
    {
        // Back does not finish the activity here; the exit dialog from S668UniSdk decides, and
        // choosing cancel leaves the activity running.
        S668UniSdk.getInstance().exit(this);
    }
}
