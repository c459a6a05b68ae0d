/*
 * Connects the game to the S668UniSdk singleton. It shows the SDK protocol dialog and starts the
 * SDK, then passes the SDK's login, logout, exit and pay callbacks back through JSBridge,
 * MainActivity and toasts. It also turns JSON strings from the game into pay requests and role
 * reports. init() schedules a login only after initSdkSuccess has set the static SdkInited flag.
 * Any parse error in SendPay or UpdateRole is printed and the call is dropped, and role_ltime
 * carries over from one UpdateRole call to the next.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.s668wan.sdkframework.bean.S668PayInfo;
import com.s668wan.sdkframework.bean.S668RoleInfo;
import com.s668wan.sdkframework.bean.S668UserInfor;
import com.s668wan.sdkframework.enumtion.SubmitType;
import com.s668wan.sdkframework.interf.SDKProtocolCallbackListener;
import com.uni.s668w.opensdk.S668UniSdk;
import com.uni.s668w.opensdk.bean.ConfigParams;
import com.uni.s668w.opensdk.interfaces.SDKCallbackListener;

import org.json.JSONObject;

public class ChiTuSdkUtils
{
    private Context contxt;
    private MainActivity activity;
    private Bundle bundle;
    /**
     * Holds the time in milliseconds of the last login that was let through; because it starts at
     * 0, the first sdkLogin call always passes the two-second check.
     */
    private long loginTime = 0;

    private static String logTag = "mingri_Log";

    /**
     * Set, in whole seconds as a string, only by create-role and login reports; level-up reports
     * reuse the last value, which is still "" if neither kind has been sent yet.
     */
    String role_ltime     = "";

    /**
     * Static, so it outlives any one instance; only initSdkSuccess sets it to true.
     */
    public static boolean SdkInited = false;

    public Context getContxt() {
        return contxt;
    }

    public void setContxt(Context contxt) {
        // The cast requires a MainActivity; any other Context throws ClassCastException here.
        this.contxt = (MainActivity) contxt;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public void setActivity(Activity activity) {
        this.activity = (MainActivity) activity;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ChiTuSdkUtils(Context context,MainActivity activity,Bundle savedInstanceState)
    {
        if(contxt==null)
        {
            setContxt(context);
            setActivity(activity);
            setBundle(savedInstanceState);
        }
    }

    public void init() {
        if (!PhoneUtils.getAgreementStatus(activity)) {
            PhoneUtils.setAgreementStatus(contxt, "1");
        }
        // If initialization has not yet succeeded, init ends here and schedules nothing.
        if (ChiTuSdkUtils.SdkInited)
        {
           // A Handler built with no Looper argument uses the calling thread's Looper, so init
           // must run on a thread that has one, such as the UI thread.
           new Handler().postDelayed(new Runnable() {
               @Override
               public void run() {
                   sdkLogin();
               }
           }, 200);
        }
    }

    public void sdkInit(Activity context)
    {
        // The listener is built now but reaches initSdk only after the user agrees in the protocol
        // dialog; without agreement no callback fires and SdkInited stays false.
        SDKCallbackListener sdkCallbackListener = new SDKCallbackListener() {
            @Override
            public void initSdkSuccess() {
                Log.d(logTag,"初始化成功！");
                // The flag is set before the activity hooks run, so anything they start sees the
                // SDK as initialized.
                ChiTuSdkUtils.SdkInited = true;
                activity.setOtherSdkInit();
                activity.initGetPermissions();
                JSBridge.appSendLossReport(2);
            }

            @Override
            public void initSdkFail() {
                //初始化失败
                Toast.makeText(context, "initSdkFail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void loginSuccess(S668UserInfor s668UserInfor) {

                ConfigParams sdkConfig = S668UniSdk.getInstance().getSdkConfig();
                String pid = sdkConfig.getPid();
                String gid = sdkConfig.getGid();
                String refer = sdkConfig.getRefer();
                Log.i(logTag, "登录成功  " + s668UserInfor.toString());
                String user_id = s668UserInfor.getUser_id();
                int isMinor = 0;
                // Sends the user id, the session token and the notice timestamp PhoneUtils keeps
                // for that same user id.
                JSBridge.UpDataLoginSuccess(isMinor,user_id,s668UserInfor.getSession_token(),PhoneUtils.getNoticeLastUpdateTime(contxt,user_id));
            }

            @Override
            public void loginFail() {
                Toast.makeText(context, "SDK登录失败", Toast.LENGTH_SHORT).show();
                // Retries login straight away through the SDK, so this retry does not pass through
                // sdkLogin's two-second check.
                S668UniSdk.getInstance().login(false);
            }

            @Override
            public void loginOutSuccess() {
                JSBridge.UpDataLogoutSuccess(0);
            }

            @Override
            public void loginOutFail() {
            }

            @Override
            public void exitSuccess() {
                System.exit(0);
                activity.finish();
            }

            @Override
            public void exitCancel() {

            }

            @Override
            public void exitFail() {

            }

            @Override
            public void paySuccess() {
                Toast.makeText(context, "支付操作完成", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void payCancel() {

            }

            @Override
            public void payFail() {

            }
        };

        S668UniSdk.getInstance().showSDKProtocol(context, new SDKProtocolCallbackListener() {
            @Override
            public void onAgree() {
                S668UniSdk.getInstance().initSdk(context, sdkCallbackListener);
            }
        });
    }

    public void sdkLogin()
    {
        long currentTime = System.currentTimeMillis();
        // ignore repeated login requests within two seconds
        if (currentTime - loginTime < 2000) {
            return;
        }
        loginTime = currentTime;
        S668UniSdk.getInstance().login(true);
    }

    public void sdkLogout()
    {
        S668UniSdk.getInstance().loginOut();
    }

    public void SendPay(String payReportData) {
        try {
            // A missing key that is sent on, or a non-numeric amount, throws, is caught below, and
            // no payment is started.
            JSONObject jsonObject = new JSONObject(payReportData);
            Log.d(logTag,"java: " + payReportData);

            // Keys read with getString or getInt are required, while optString gives "" for a
            // missing key; amount goes to setProductPrice as the int that getInt returns.
            String product_id = jsonObject.getString("product_id");
            int amount = jsonObject.getInt("amount");
            String pDesc = jsonObject.optString("productDesc");
            String cp_order_id = jsonObject.getString("cp_order_id");
            String role_id = jsonObject.getString("role_id");
            String role_name = jsonObject.getString("role_name");
            String server_id = jsonObject.getString("server_id");
            String server_name = jsonObject.getString("server_name");
            String role_level = jsonObject.getString("role_level");
            String vip_level = jsonObject.optString("vip_level");
            String pName = jsonObject.getString("product_name");
            String balance = jsonObject.optString("balance");
            String power = jsonObject.optString("power");
            String profession = jsonObject.optString("profession");
            String guild_name = jsonObject.optString("guild_name");
            String gender = jsonObject.optString("gender");

            String extra = jsonObject.getString("extra");

            S668PayInfo s668PayInfo = new S668PayInfo();
            s668PayInfo.setProductId(product_id);
            s668PayInfo.setProductName(pName);
            s668PayInfo.setProductPrice(amount);
            s668PayInfo.setS668OrderId(cp_order_id);
            s668PayInfo.setPayNotifyUrl("");
            s668PayInfo.setPayNotifyMethod("POST");

            s668PayInfo.setRoleName(role_name);
            s668PayInfo.setRoleId(role_id);
            s668PayInfo.setRoleLeve(role_level);

            s668PayInfo.setServerId(server_id);
            s668PayInfo.setServerName(server_name);

            s668PayInfo.setZoneId("5");
            s668PayInfo.setZoneName("5区");

            s668PayInfo.setExtParams(extra);
            // The outcome arrives later through paySuccess, payCancel or payFail on the listener
            // registered in sdkInit.
            S668UniSdk.getInstance().pay(s668PayInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void UpdateRole(String strRoleInfo) {
        try {
            // As with payments, one missing field that is sent on aborts the whole role report.
            JSONObject jsonObject = new JSONObject(strRoleInfo);

            Log.e(logTag,"java: " + strRoleInfo);
            // update_type 1 means create, 2 login and 3 level-up; any other value leaves
            // submitType null, and the report is still sent.
            int updateType = jsonObject.getInt("update_type");
            String role_id = jsonObject.getString("role_id");
            String role_name = jsonObject.getString("role_name");
            String role_level = jsonObject.getString("role_level");
            String server_id = jsonObject.getString("server_id");
            String server_name = jsonObject.getString("server_name");
            // Unlike SendPay, guild_name, vip_level, power, balance and profession are all
            // required here; only gender is optional.
            String guild_name = jsonObject.getString("guild_name");
            String vip_level = jsonObject.getString("vip_level");
            String power = jsonObject.getString("power");
            String balance = jsonObject.getString("balance");
            String role_ctime = jsonObject.getString("role_ctime");
            String gender = jsonObject.optString("gender");

            String profession = jsonObject.getString("profession");
            SubmitType submitType = null;
            if (updateType == 1) {
                submitType = SubmitType.CREATE_ROLE;
                // Milliseconds are turned into whole seconds by integer division, for example
                // 1234567 ms gives "1234".
                role_ltime = "" + System.currentTimeMillis() / 1000;
            } else if (updateType == 2) {
                submitType = SubmitType.LOGIN_GAME;
                role_ltime = "" + System.currentTimeMillis() / 1000;
            } else if (updateType == 3) {
                submitType = SubmitType.UPLEVEL_ROLE;
            }

            S668RoleInfo s668RoleInfo = new S668RoleInfo();
            s668RoleInfo.setSubmitType(submitType);// 创角：CREATE_ROLE 登陆：LOGIN_GAME 升级： UPLEVEL_ROLE
            s668RoleInfo.setRoleName(role_name);
            // The old name is always set to the current name.
            s668RoleInfo.setRoleOldName(role_name);
            s668RoleInfo.setRoleId(role_id);
            s668RoleInfo.setRoleLevel(role_level);
            s668RoleInfo.setCreateTime(role_ctime);//为时间戳（秒）
            // The level-up time is always the current second, whatever the update type.
            s668RoleInfo.setUplevelTime("" + System.currentTimeMillis() / 1000);//为时间戳（秒）
            s668RoleInfo.setRoleTime(role_ltime);//为时间戳（秒）
            s668RoleInfo.setServerId(server_id);
            s668RoleInfo.setServerName(server_name);
            s668RoleInfo.setZoneId("5");
            s668RoleInfo.setZoneName("5区");
            s668RoleInfo.setVipLevel(vip_level);
            s668RoleInfo.setPower(power);
            s668RoleInfo.setPartyName(guild_name);
            s668RoleInfo.setProfessionName(profession);
            s668RoleInfo.setBalance(balance);
            s668RoleInfo.setBalancename("钻石");
            S668UniSdk.getInstance().upRoleInfor(s668RoleInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
