// Stand-in for the S668 SDK's signed-in user, not the real SDK.
package com.s668wan.sdkframework.bean;

public class S668UserInfor {
    private final String user_id;
    private final String session_token;

    public S668UserInfor(String user_id, String session_token) {
        this.user_id = user_id;
        this.session_token = session_token;
    }

    public String getUser_id() { return user_id; }
    public String getSession_token() { return session_token; }

    @Override
    public String toString() {
        return "S668UserInfor{user_id=" + user_id + ", session_token=" + session_token + "}";
    }
}
