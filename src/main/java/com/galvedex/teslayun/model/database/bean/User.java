/*
 * Plain bean for the signed-in user, also filled from server JSON. Most fields are boxed and may
 * be null, but authorityId is a primitive long that reads 0 when never set. funcUrl has two
 * setters, one taking raw text and one joining a list with commas, and both write the same field.
 */
package com.galvedex.teslayun.model.database.bean;

import java.util.List;

import java.io.Serializable;

/**
 * 登录用户（表 USER，只存当前登录的一行），也是服务器返回的用户 JSON（登录结果、联系人、人脸名单等）。
 * authorityId is a primitive long on a NOT NULL column, as in Company.
 */
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Row key, boxed so it is null before the row is inserted.
     */
    private Long id;
    private String userAccount;
    private String name;
    private String password;
    private String userToken;
    private Long deptId;
    /**
     * Primitive, so it is never null. An unset value reads 0, which cannot be told apart from a
     * real id of 0.
     */
    private long authorityId;
    private String authorityName;
    private String roleType;
    private String domainName;
    private String langName;
    private String styleCode;
    private String pictureUrl;
    private String faceUrl;
    /**
     * Boxed; null when the count was not sent, so unboxing needs a null check.
     */
    private Integer faceCount;
    /**
     * Comma-joined text, written either directly or by setFuncUrl(List).
     */
    private String funcUrl;
    private String msgType;
    private String msgMusic;
    private String networkServiceUrl;
    private String networkServiceName;

    /**
     * Argument order follows the field order. authorityId is the only primitive parameter, so
     * passing a null Long for it throws on unboxing.
     */
    public User(Long id, String userAccount, String name, String password, String userToken, Long deptId, long authorityId, String authorityName, String roleType, String domainName, String langName, String styleCode, String pictureUrl, String faceUrl, Integer faceCount, String funcUrl, String msgType, String msgMusic, String networkServiceUrl, String networkServiceName) {
        this.id = id;
        this.userAccount = userAccount;
        this.name = name;
        this.password = password;
        this.userToken = userToken;
        this.deptId = deptId;
        this.authorityId = authorityId;
        this.authorityName = authorityName;
        this.roleType = roleType;
        this.domainName = domainName;
        this.langName = langName;
        this.styleCode = styleCode;
        this.pictureUrl = pictureUrl;
        this.faceUrl = faceUrl;
        this.faceCount = faceCount;
        this.funcUrl = funcUrl;
        this.msgType = msgType;
        this.msgMusic = msgMusic;
        this.networkServiceUrl = networkServiceUrl;
        this.networkServiceName = networkServiceName;
    }

    public User() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public Long getDeptId() {
        return deptId;
    }

    public void setDeptId(Long deptId) {
        this.deptId = deptId;
    }

    public long getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(long authorityId) {
        this.authorityId = authorityId;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public void setStyleCode(String styleCode) {
        this.styleCode = styleCode;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public Integer getFaceCount() {
        return faceCount;
    }

    public void setFaceCount(Integer faceCount) {
        this.faceCount = faceCount;
    }

    public String getFuncUrl() {
        return funcUrl;
    }

    /**
     * Stores the text as given. Which overload runs depends on the argument's static type, so a
     * bare null literal is ambiguous and does not compile.
     */
    public void setFuncUrl(String funcUrl) {
        this.funcUrl = funcUrl;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgMusic() {
        return msgMusic;
    }

    public void setMsgMusic(String msgMusic) {
        this.msgMusic = msgMusic;
    }

    public String getNetworkServiceUrl() {
        return networkServiceUrl;
    }

    public void setNetworkServiceUrl(String networkServiceUrl) {
        this.networkServiceUrl = networkServiceUrl;
    }

    public String getNetworkServiceName() {
        return networkServiceName;
    }

    public void setNetworkServiceName(String networkServiceName) {
        this.networkServiceName = networkServiceName;
    }

    /**
     * Stores the permitted function urls as one comma-separated string, which getFuncUrl returns
     * and callers search with contains(). A null list stores null.
     */
    public void setFuncUrl(List<String> funcUrlList) {
        // A null list clears the field, whereas an empty list stores an empty string.
        if (funcUrlList == null) {
            this.funcUrl = null;
            return;
        }
        // Example: ["a", "b"] gives "a,b"; a single element gives that element alone; a null
        // element is appended as the text null.
        StringBuilder builder = new StringBuilder();
        for (String url : funcUrlList) {
            // Elements are joined with a single comma and no spaces.
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(url);
        }
        this.funcUrl = builder.toString();
    }

}
