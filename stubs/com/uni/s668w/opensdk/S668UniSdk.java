// Stand-in for the S668 SDK (sign-in and billing service), not the real SDK: plain dialogs for the
// protocol, login and exit; payments are logged and answered unpaid.
package com.uni.s668w.opensdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import com.s668wan.sdkframework.bean.S668PayInfo;
import com.s668wan.sdkframework.bean.S668RoleInfo;
import com.s668wan.sdkframework.bean.S668UserInfor;
import com.s668wan.sdkframework.interf.SDKProtocolCallbackListener;
import com.uni.s668w.opensdk.bean.ConfigParams;
import com.uni.s668w.opensdk.interfaces.SDKCallbackListener;

import java.util.UUID;

public class S668UniSdk {
    private static final String TAG = "S668UniSdk";
    private static final S668UniSdk instance = new S668UniSdk();

    private final ConfigParams sdkConfig = new ConfigParams("0", "0", "stand-in");
    private Activity activity;
    private SDKCallbackListener listener;

    public static S668UniSdk getInstance() {
        return instance;
    }

    public void showSDKProtocol(Activity activity, SDKProtocolCallbackListener protocolListener) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> protocolListener.onAgree())
                .show();
    }

    public void initSdk(Activity activity, SDKCallbackListener listener) {
        this.activity = activity;
        this.listener = listener;
        listener.initSdkSuccess();
    }

    public ConfigParams getSdkConfig() {
        return sdkConfig;
    }

    public void login(boolean auto) {
        EditText account = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("登录")
                .setView(account)
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    String user = account.getText().toString();
                    if (user.isEmpty()) {
                        listener.loginFail();
                    } else {
                        listener.loginSuccess(new S668UserInfor(user, UUID.randomUUID().toString()));
                    }
                })
                .show();
    }

    public void loginOut() {
        listener.loginOutSuccess();
    }

    public void pay(S668PayInfo payInfo) {
        Log.i(TAG, "pay " + payInfo);
        listener.payFail();
    }

    public void upRoleInfor(S668RoleInfo roleInfo) {
        Log.i(TAG, "upRoleInfor " + roleInfo);
    }

    public void exit(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("退出游戏？")
                .setPositiveButton("退出", (dialog, which) -> listener.exitSuccess())
                .setNegativeButton("取消", (dialog, which) -> listener.exitCancel())
                .show();
    }
}
