// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served): a platform's signed-in account
// data, which stays empty because the stand-in never signs in.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) { return values.get(key); }
    public void put(String key, String value) { values.put(key, value); }
    public String getUserId() { return get("userID"); }
    public String getUserName() { return get("nickname"); }
    public String getUserIcon() { return get("icon"); }
    public String getToken() { return get("token"); }
}
