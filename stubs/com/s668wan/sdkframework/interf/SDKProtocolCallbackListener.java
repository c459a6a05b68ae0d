// Stand-in for the S668 SDK's protocol callback, not the real SDK.
package com.s668wan.sdkframework.interf;

public interface SDKProtocolCallbackListener {
    void onAgree();
}
