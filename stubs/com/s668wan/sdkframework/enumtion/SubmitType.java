// Stand-in for the S668 SDK's role report types, not the real SDK.
package com.s668wan.sdkframework.enumtion;

public enum SubmitType {
    CREATE_ROLE, LOGIN_GAME, UPLEVEL_ROLE
}
