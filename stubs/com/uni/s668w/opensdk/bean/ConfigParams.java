// Stand-in for the S668 SDK's configuration, not the real SDK.
package com.uni.s668w.opensdk.bean;

public class ConfigParams {
    private final String pid;
    private final String gid;
    private final String refer;

    public ConfigParams(String pid, String gid, String refer) {
        this.pid = pid;
        this.gid = gid;
        this.refer = refer;
    }

    public String getPid() { return pid; }
    public String getGid() { return gid; }
    public String getRefer() { return refer; }
}
