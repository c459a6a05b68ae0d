// Stand-in for the S668 SDK's role bean, not the real SDK: values kept by name in the order set.
package com.s668wan.sdkframework.bean;

import com.s668wan.sdkframework.enumtion.SubmitType;

import java.util.LinkedHashMap;
import java.util.Map;

public class S668RoleInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setSubmitType(SubmitType submitType) { values.put("submitType", submitType); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleOldName(String roleOldName) { values.put("roleOldName", roleOldName); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLevel(String roleLevel) { values.put("roleLevel", roleLevel); }
    public void setCreateTime(String createTime) { values.put("createTime", createTime); }
    public void setUplevelTime(String uplevelTime) { values.put("uplevelTime", uplevelTime); }
    public void setRoleTime(String roleTime) { values.put("roleTime", roleTime); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setZoneId(String zoneId) { values.put("zoneId", zoneId); }
    public void setZoneName(String zoneName) { values.put("zoneName", zoneName); }
    public void setVipLevel(String vipLevel) { values.put("vipLevel", vipLevel); }
    public void setPower(String power) { values.put("power", power); }
    public void setPartyName(String partyName) { values.put("partyName", partyName); }
    public void setProfessionName(String professionName) { values.put("professionName", professionName); }
    public void setBalance(String balance) { values.put("balance", balance); }
    public void setBalancename(String balancename) { values.put("balancename", balancename); }

    @Override
    public String toString() {
        return "S668RoleInfo" + values;
    }
}
