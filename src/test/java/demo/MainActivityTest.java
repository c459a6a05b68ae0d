/*
 * Drives MainActivity under Robolectric through the same JSBridge object the page would receive.
 * Tests answer the protocol, login and exit dialogs that S668UniSdk shows. Results are checked
 * through the last script evaluated in the WebView, the messages logged under tag S668UniSdk,
 * toasts and preferences. The main looper only runs posted work when the helpers idle it. The
 * UI-thread hops in JSBridge run at once, because the tests already call on the main thread. Most
 * tests begin with agree(), which accepts the protocol and waits for the login dialog.
 */
package demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * A complete order. The pay test breaks it in two ways, by renaming the extra key and by
     * making amount non-numeric.
     */
    private static final String PAY = "{product_id:p,amount:6,productDesc:d,cp_order_id:o,role_id:r,role_name:n,server_id:s,"
            + "server_name:S,role_level:9,vip_level:1,product_name:N,balance:0,power:5,profession:m,guild_name:g,gender:f,extra:x}";
    /**
     * Deliberately left without a closing brace and without update_type, so each test appends
     * ",update_type:N}" or just "}".
     */
    private static final String ROLE = "{role_id:r,role_name:n,role_level:9,server_id:s,server_name:S,guild_name:g,"
            + "vip_level:1,power:5,balance:0,role_ctime:100,gender:f,profession:m";

    private MainActivity activity;
    private JSBridge page;

    @Before
    public void start()
    {
        // SdkInited is static, so it is reset here to give every test, and the second start()
        // inside a test, an SDK that has not been initialised.
        ChiTuSdkUtils.SdkInited = false;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = (JSBridge) shadowOf(activity.webView).getJavascriptInterface("JSBridge");
    }

    private void idle(long millis)
    {
        // Runs every task posted on the paused main looper that is due within millis; idle(0) runs
        // only the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static AlertDialog dialog()
    {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String title()
    {
        return shadowOf(dialog()).getTitle().toString();
    }

    private void click(int button)
    {
        dialog().getButton(button).performClick();
        idle(0);
    }

    private void agree()
    {
        click(AlertDialog.BUTTON_POSITIVE);
        // The 200 ms idle lets the login dialog appear, since agreeingStartsTheSdkThenLogin shows
        // it is not there straight after agreeing. Clearing the log means sdkLog() later returns
        // only the test's own entries.
        idle(200);
        ShadowLog.clear();
    }

    private void login(String account)
    {
        ((EditText) shadowOf(dialog()).getView()).setText(account);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    private String pageCall()
    {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    private List<String> sdkLog()
    {
        // Collects the messages logged under the S668UniSdk tag and clears the log, so each call
        // sees only the entries made since the previous call.
        List<String> log = ShadowLog.getLogsForTag("S668UniSdk").stream().map(item -> item.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return log;
    }

    @Test
    public void startLoadsTheGameAndShowsTheProtocol()
    {
        assertEquals("file:///android_asset/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("用户协议与隐私政策", title());
    }

    @Test
    public void agreeingStartsTheSdkThenLogin()
    {
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ChiTuSdkUtils.SdkInited);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // appSendLossReport(2) is the last script the page receives once the protocol is accepted.
        assertEquals("appSendLossReport(2)", pageCall());
        assertTrue(PhoneUtils.getAgreementStatus(activity));
        // The protocol dialog is still the latest dialog here; the login dialog appears only after
        // the idle.
        assertEquals("用户协议与隐私政策", title());
        idle(200);
        assertEquals("登录", title());
    }

    @Test
    public void loginSendsTheAccountAndAnEmptyOneOpensLoginAgain()
    {
        agree();
        AlertDialog first = dialog();
        login("");
        assertEquals("SDK登录失败", ShadowToast.getTextOfLatestToast());
        // A failed login shows a toast and opens a new login dialog instead of keeping the old
        // one.
        assertNotSame(first, dialog());
        login("alice");
        // The call carries isMinor 0, the account, a 36-character UUID token and notice time "0",
        // because nothing is stored yet for this user.
        assertTrue(pageCall(), pageCall().matches("UpDataLoginSuccess\\(0,\"alice\",\"[-0-9a-f]{36}\",\"0\"\\)"));
    }

    @Test
    public void repeatedLoginWithinTwoSecondsOpensOneDialog() throws InterruptedException
    {
        agree();
        // Waits in real time rather than looper time, so the login opened by agree() is more than
        // two seconds older than the next sdkLogin; the second sdkLogin inside that window must
        // leave the same dialog on top.
        Thread.sleep(2000);
        AlertDialog before = dialog();
        page.sdkLogin();
        AlertDialog opened = dialog();
        page.sdkLogin();
        assertNotSame(before, opened);
        assertSame(opened, dialog());
    }

    @Test
    public void noticeTimeSetByThePageReturnsOnThatUsersLogin()
    {
        agree();
        page.setNoticeLastUpdateTime("u1", "1700000000");
        login("u1");
        assertTrue(pageCall(), pageCall().endsWith(",\"1700000000\")"));
        // Rebuilds the activity while the preferences stay in place, so u2 reads only its own key
        // and gets the default "0".
        start();
        agree();
        login("u2");
        assertTrue(pageCall(), pageCall().endsWith(",\"0\")"));
    }

    @Test
    public void logoutReachesThePage()
    {
        agree();
        page.sdkLogout();
        assertEquals("UpDataLogoutSuccess(0)", pageCall());
    }

    @Test
    public void payHandsTheOrderToTheSdkOnlyWhenComplete()
    {
        agree();
        page.SendPay(PAY);
        // The expected log shows the mapping: amount goes to productPrice, cp_order_id to
        // s668OrderId and extra to extParams, while payNotifyUrl stays empty and payNotifyMethod
        // is POST.
        assertEquals(List.of("pay S668PayInfo{productId=p, productName=N, productPrice=6, s668OrderId=o, payNotifyUrl=, payNotifyMethod=POST, "
                + "roleName=n, roleId=r, roleLeve=9, serverId=s, serverName=S, zoneId=5, zoneName=5区, extParams=x}"), sdkLog());
        // S668UniSdk answers every pay with payFail, but no toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
        page.SendPay(PAY.replace("extra", "other"));
        page.SendPay(PAY.replace("amount:6", "amount:six"));
        // An order without extra, or one with a non-numeric amount, never reaches the SDK, so
        // nothing is logged.
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void roleReportsTypeAndKeepsRoleTimeOnLevelUp()
    {
        agree();
        for (int type = 1; type <= 3; type++) {
            page.UpdateRole(ROLE + ",update_type:" + type + "}");
        }
        List<String> log = sdkLog();
        assertTrue(log.get(0), log.get(0).startsWith("upRoleInfor S668RoleInfo{submitType=CREATE_ROLE, roleName=n, roleOldName=n, "
                + "roleId=r, roleLevel=9, createTime=100, "));
        assertFalse(log.get(0).contains("roleTime=,"));
        assertTrue(log.get(1).contains("submitType=LOGIN_GAME"));
        String roleTime = log.get(1).replaceAll(".*(roleTime=\\d+,).*", "$1");
        // update_type 1, 2 and 3 report CREATE_ROLE, LOGIN_GAME and UPLEVEL_ROLE. The level-up
        // report must carry the same roleTime value, captured by the regex above, that the login
        // report sent.
        assertTrue(log.get(2), log.get(2).contains("submitType=UPLEVEL_ROLE") && log.get(2).contains(roleTime));
        page.UpdateRole(ROLE + "}");
        // A role update without update_type reports nothing.
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void backOpensExitAndCancelKeepsTheApp()
    {
        agree();
        activity.onBackPressed();
        assertEquals("退出游戏？", title());
        click(AlertDialog.BUTTON_NEGATIVE);
        // Cancel goes to exitCancel, and the activity is left running.
        assertFalse(activity.isFinishing());
    }
}
