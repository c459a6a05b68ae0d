// Stand-in for the S668 SDK's callback interface, not the real SDK.
package com.uni.s668w.opensdk.interfaces;

import com.s668wan.sdkframework.bean.S668UserInfor;

public interface SDKCallbackListener {
    void initSdkSuccess();
    void initSdkFail();
    void loginSuccess(S668UserInfor s668UserInfor);
    void loginFail();
    void loginOutSuccess();
    void loginOutFail();
    void exitSuccess();
    void exitCancel();
    void exitFail();
    void paySuccess();
    void payCancel();
    void payFail();
}
