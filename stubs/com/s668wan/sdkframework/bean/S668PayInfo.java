// Stand-in for the S668 SDK's order bean, not the real SDK: values kept by name in the order set.
package com.s668wan.sdkframework.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class S668PayInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setProductId(String productId) { values.put("productId", productId); }
    public void setProductName(String productName) { values.put("productName", productName); }
    public void setProductPrice(int productPrice) { values.put("productPrice", productPrice); }
    public void setS668OrderId(String s668OrderId) { values.put("s668OrderId", s668OrderId); }
    public void setPayNotifyUrl(String payNotifyUrl) { values.put("payNotifyUrl", payNotifyUrl); }
    public void setPayNotifyMethod(String payNotifyMethod) { values.put("payNotifyMethod", payNotifyMethod); }
    public void setRoleName(String roleName) { values.put("roleName", roleName); }
    public void setRoleId(String roleId) { values.put("roleId", roleId); }
    public void setRoleLeve(String roleLeve) { values.put("roleLeve", roleLeve); }
    public void setServerId(String serverId) { values.put("serverId", serverId); }
    public void setServerName(String serverName) { values.put("serverName", serverName); }
    public void setZoneId(String zoneId) { values.put("zoneId", zoneId); }
    public void setZoneName(String zoneName) { values.put("zoneName", zoneName); }
    public void setExtParams(String extParams) { values.put("extParams", extParams); }

    @Override
    public String toString() {
        return "S668PayInfo" + values;
    }
}
