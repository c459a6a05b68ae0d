/*
 * Connects the game page and the app in both directions. Page script calls the
 * @JavascriptInterface methods on a thread that is not the UI thread, so each one hands its work
 * to the UI thread before it touches the SDK helper or the preferences. The static methods turn
 * their arguments into a JavaScript call string and evaluate it in the WebView. Every member goes
 * through the one static activity, so a JSBridge must be constructed before any static call, and
 * the most recently constructed one decides which activity receives calls.
 */
package demo;

import android.webkit.JavascriptInterface;

import org.json.JSONObject;

/**
 * The game page's bridge: its calls into the app run on the UI thread, and the static calls run
 * the page's global function of the same name.
 */
public class JSBridge
{
    /**
     * Static, so it is shared by all instances and the static callers, and each new JSBridge
     * overwrites it; while no JSBridge has been constructed it is null and every call throws
     * NullPointerException.
     */
    private static MainActivity activity;

    public JSBridge(MainActivity activity)
    {
        JSBridge.activity = activity;
    }

    @JavascriptInterface
    public void sdkLogin()
    {
        activity.runOnUiThread(() -> activity.chiTuSdkUtils.sdkLogin());
    }

    @JavascriptInterface
    public void sdkLogout()
    {
        activity.runOnUiThread(() -> activity.chiTuSdkUtils.sdkLogout());
    }

    @JavascriptInterface
    public void SendPay(String payReportData)
    {
        activity.runOnUiThread(() -> activity.chiTuSdkUtils.SendPay(payReportData));
    }

    @JavascriptInterface
    public void UpdateRole(String strRoleInfo)
    {
        activity.runOnUiThread(() -> activity.chiTuSdkUtils.UpdateRole(strRoleInfo));
    }

    @JavascriptInterface
    public void setNoticeLastUpdateTime(String userId, String time)
    {
        activity.runOnUiThread(() -> PhoneUtils.setNoticeLastUpdateTime(activity, userId, time));
    }

    public static void appSendLossReport(int step)
    {
        callGame("appSendLossReport", step);
    }

    public static void UpDataLoginSuccess(int isMinor, String userId, String token, String noticeTime)
    {
        callGame("UpDataLoginSuccess", isMinor, userId, token, noticeTime);
    }

    public static void UpDataLogoutSuccess(int code)
    {
        callGame("UpDataLogoutSuccess", code);
    }

    private static void callGame(String function, Object... args)
    {
        StringBuilder script = new StringBuilder();
        for (Object arg : args) {
            // Every argument gets a leading comma. Strings are quoted and escaped by
            // JSONObject.quote, and other values are appended through their toString. For example,
            // (0, "alice", "t", "0") builds ,0,"alice","t","0".
            script.append(',').append(arg instanceof String ? JSONObject.quote((String) arg) : arg);
        }
        // substring(1) drops the first comma, which gives UpDataLoginSuccess(0,"alice","t","0")
        // for the example above; it needs at least one argument, because substring(1) of an empty
        // string throws.
        String call = function + "(" + script.substring(1) + ")";
        // evaluateJavascript must run on the UI thread. The null callback means any value the page
        // function returns is thrown away.
        activity.runOnUiThread(() -> activity.webView.evaluateJavascript(call, null));
    }
}
