// Stand-in for the third-party login platform's com.platform.server.login.bean.WXUser (its library is not served):
// the user a WeChat/Facebook sign-in hands back, passed as a Serializable extra.
package com.platform.server.login.bean;

import java.io.Serializable;

public class WXUser implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Login platform, sent to the server as "type". */
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_FACEBOOK = "facebook";

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;
    private String type;

    public WXUser() {}

    public WXUser(String openid, String nickname, String headimgurl, String type) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.type = type;
    }

    public String getOpenid() { return openid; }
    public void setOpenid(String openid) { this.openid = openid; }
    public String getUnionid() { return unionid; }
    public void setUnionid(String unionid) { this.unionid = unionid; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getHeadimgurl() { return headimgurl; }
    public void setHeadimgurl(String headimgurl) { this.headimgurl = headimgurl; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
