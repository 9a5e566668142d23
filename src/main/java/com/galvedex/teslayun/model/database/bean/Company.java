/*
 * Serializable bean holding one enterprise's record together with user details, filled either by
 * the 30-argument constructor or field by field through setters. Static helpers compare a
 * Company's id with two fixed ids to report whether it has a cloud website and to give that site's
 * address, title and key, returning false or null for any other or null input. The display methods
 * read the user's language from LanguageUtil and pick the Simplified, Traditional or English
 * variant of a name, falling back through getVal when a variant is null. Several getters turn a
 * null field into an empty string, while the rest return the field as stored.
 */
package com.galvedex.teslayun.model.database.bean;

import com.galvedex.teslayun.util.LanguageUtil;

import java.io.Serializable;

/**
 * 该实体类维护了跟公司（企业）相关信息，包括用户信息、企业信息以及相关权限等等，由于使用了平台多企业功能，该实体类便
 * 需要维护将多个企业信息以及当前用户信息等；
 */
public class Company implements Serializable {

    /**
     * Fixed serialization version, so instances written earlier still deserialize while the class
     * stays compatible; changing it makes previously stored or passed instances fail to read back.
     */
    private static final long serialVersionUID = 536871008L;

    /**
     * These two ids are the only ones the four static website helpers below recognise; every other
     * id gets false or null from them.
     */
    public static final int ZHONG_ZHI_ID = 36;
    public static final int DONG_LI_ID = 77;

    /*** 权限ID */
    private long authorityId;
    /*** 企业名字 */
    private String companyName;
    /*** 企业短名 */
    private String shortName;
    /*** 企业Log */
    private String logUrl;
    /*** 企业网站域名 */
    private String domainName;
    /*** 企业对应云网站名 */
    private String cloudName;
    /*** 该企业（公司）使用有平台的权限名字 */
    private String authorityName;

        /*** 用户Id */
    private Long userId;

    /**
     * 用户角色ID
     */
    private String roleType;

    /*** 企业服务时使用的协议类型;http:普通的http协议;https:使用的是https协议*/
    private String serverType;

    /**
     * @title: CMB-e账号默认登录情况
     * description: 是否默认登录用户：
     * 0-非默认；1-默认
     */
    private String defaultType;

    /**
     * Enterprise id read by the static website helpers; the no-argument constructor leaves it
     * null.
     */
    private Long id;
    private String weSiteUrl;
    private String langName;
    private String inviteCode;
    private String userName;
    private String userPhone;
    private String devContro;
    private String userEmail;
    private String qrcodeUrl;
    /**
     * Counts are kept as strings exactly as supplied; nothing here parses them.
     */
    private String hostCount;
    private String unitCount;
    private String userCount;

    /**
     * Traditional Chinese (Tw) and English (En) variants of companyName, cloudName and shortName,
     * chosen among by the display methods according to the user's language.
     */
    private String companyNameEn;
    private String companyNameTw;
    private String cloudNameEn;
    private String cloudNameTw;
    private String shortNameEn;
    private String shortNameTw;

    private boolean isSwitchWebsite;    //标识该企业需不需要切换到网站
    private boolean isExitCompany;      //标识该企业是否要退出当前登录账户

    private String webSiteLogUrl;       //企业云网站图标
    private String userAccount;         //用户账户名

    private String invitationName;      //邀请下属时需要填写姓名一栏

    private String invitationAccount;   //邀请下属时需要填写账户一栏
    /**
     * Set only through setSingle; no constructor argument fills it.
     */
    private boolean isSingle;

    /**
     * Like isSingle, filled only by its setter.
     */
    private Long dataId;

    private String userApprove;

    /**
     * Assigns its 30 arguments one to one; isSwitchWebsite, isExitCompany, isSingle, dataId,
     * webSiteLogUrl, userAccount, invitationName and invitationAccount are not parameters and keep
     * their defaults (false or null) until set.
     */
    public Company(Long id, String logUrl, String domainName, String weSiteUrl, String roleType, String companyName, String companyNameEn
            , String companyNameTw, String cloudName, String cloudNameEn, String cloudNameTw, String shortName, String shortNameEn
            , String shortNameTw, String langName, String inviteCode, String userName, String userPhone, String userEmail, String qrcodeUrl
            , String hostCount, String unitCount, String userCount, String authorityName, long authorityId, String serverType, String defaultType
            , String devContro, Long userId, String userApprove){
        this.id=id;
        this.logUrl=logUrl;
        this.domainName=domainName;
        this.weSiteUrl=weSiteUrl;
        this.roleType=roleType;
        this.companyName=companyName;
        this.companyNameEn=companyNameEn;
        this.companyNameTw=companyNameTw;
        this.cloudName=cloudName;
        this.cloudNameEn=cloudNameEn;
        this.cloudNameTw=cloudNameTw;
        this.shortName=shortName;
        this.shortNameEn=shortNameEn;
        this.shortNameTw=shortNameTw;
        this.langName=langName;
        this.inviteCode=inviteCode;
        this.userName=userName;
        this.userPhone=userPhone;
        this.userEmail=userEmail;
        this.qrcodeUrl=qrcodeUrl;
        this.hostCount=hostCount;
        this.unitCount=unitCount;
        this.userCount=userCount;
        this.authorityName=authorityName;
        this.authorityId=authorityId;
        this.serverType=serverType;
        this.defaultType=defaultType;
        this.devContro=devContro;
        this.userId=userId;
        this.userApprove=userApprove;
    }

    /**
     * Leaves every field at its default: null references, false flags and authorityId 0.
     */
    public Company(){

    }

    /**
     * Returns null when unset, unlike getInvitationName below.
     */
    public String getInvitationAccount() {
        return invitationAccount;
    }

    public void setInvitationAccount(String invitationAccount) {
        this.invitationAccount = invitationAccount;
    }

    /**
     * Returns an empty string instead of null, so callers can use the value without a null check;
     * userAccount, webSiteLogUrl, weSiteUrl, serverType and defaultType behave the same way.
     */
    public String getInvitationName() {
        return invitationName == null ? "" : invitationName;
    }

    public void setInvitationName(String invitationName) {
        this.invitationName = invitationName;
    }

    public String getUserAccount() {
        return userAccount == null ? "" : userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getWebSiteLogUrl() {
        return webSiteLogUrl == null ? "" : webSiteLogUrl;
    }

    public void setWebSiteLogUrl(String webSiteLogUrl) {
        this.webSiteLogUrl = webSiteLogUrl;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getDataId() {
        return dataId;
    }

    public void setDataId(Long dataId) {
        this.dataId = dataId;
    }

    public boolean isSwitchWebsite() {
        return isSwitchWebsite;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public void setSwitchWebsite(boolean switchWebsite) {
        isSwitchWebsite = switchWebsite;
    }

    public boolean isExitCompany() {
        return isExitCompany;
    }

    public void setExitCompany(boolean exitCompany) {
        isExitCompany = exitCompany;
    }

    public String getWeSiteUrl() {
        return weSiteUrl == null ? "" : weSiteUrl;
    }

    public void setWeSiteUrl(String weSiteUrl) {
        this.weSiteUrl = weSiteUrl;
    }

    public String getServerType() {
        return serverType == null ? "" : serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getDefaultType() {
        return defaultType == null ? "" : defaultType;
    }

    public void setDefaultType(String defaultType) {
        this.defaultType = defaultType;
    }

    public String getAuthorityName() {
        return authorityName;
    }

    public void setAuthorityName(String authorityName) {
        this.authorityName = authorityName;
    }

    /**
     * authorityId is a primitive long, so it reads 0 rather than null when never set, unlike id,
     * userId and dataId.
     */
    public long getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(long authorityId) {
        this.authorityId = authorityId;
    }

    /**
     * May be null; the static website helpers check for that before comparing.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public void setLogUrl(String logUrl) {
        this.logUrl = logUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCloudName() {
        return cloudName;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLangName() {
        return langName;
    }

    public void setLangName(String langName) {
        this.langName = langName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getHostCount() {
        return hostCount;
    }

    public void setHostCount(String hostCount) {
        this.hostCount = hostCount;
    }

    public String getUnitCount() {
        return unitCount;
    }

    public void setUnitCount(String unitCount) {
        this.unitCount = unitCount;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    /**
     * Returns true only for ids 36 and 77; a null company or a null id gives false.
     */
    public static boolean isWebSite(Company company) {
        // 仅这两家企业有云网站
        if (company != null && company.getId() != null) {
            // getId() is a Long, so == against the int constant unboxes it and compares numbers,
            // not references; the null check above guards that unboxing.
            if (company.getId() == ZHONG_ZHI_ID) {
                return true;
            } else if (company.getId() == DONG_LI_ID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same id test as isWebSite, so the result is non-null exactly when isWebSite returns
     * true.
     */
    public static String getWebSite(Company company) {
        if (company != null && company.getId() != null) {
            if (company.getId() == ZHONG_ZHI_ID) {
                return "http://www.cloud-site-a.example/";
            } else if (company.getId() == DONG_LI_ID) {
                return "http://www.cloud-site-b.example";
            }
        }
        return null;
    }

    /**
     * Gives the display title for the same two ids and null in every other case, like getWebSite.
     */
    public static String getWebSiteTitle(Company company) {
        if (company != null && company.getId() != null) {
            if (company.getId() == ZHONG_ZHI_ID) {
                return "示例企业官网";
            } else if (company.getId() == DONG_LI_ID) {
                return "示例展会展览";
            }
        }
        return null;
    }

    /**
     * Gives the key string for the same two ids, for example id 77 yields powerfaircloud; null
     * otherwise.
     */
    public static String getWebSiteKey(Company company) {
        if (company != null && company.getId() != null) {
            if (company.getId() == ZHONG_ZHI_ID) {
                return "smartgenwebsite";
            } else if (company.getId() == DONG_LI_ID) {
                return "powerfaircloud";
            }
        }
        return null;
    }

    public String getDevContro() {
        return devContro;
    }

    public void setDevContro(String devContro) {
        this.devContro = devContro;
    }

    public String getCompanyNameEn() {
        return companyNameEn;
    }

    public void setCompanyNameEn(String companyNameEn) {
        this.companyNameEn = companyNameEn;
    }

    public String getCompanyNameTw() {
        return companyNameTw;
    }

    public void setCompanyNameTw(String companyNameTw) {
        this.companyNameTw = companyNameTw;
    }

    public String getCloudNameEn() {
        return cloudNameEn;
    }

    public void setCloudNameEn(String cloudNameEn) {
        this.cloudNameEn = cloudNameEn;
    }

    public String getCloudNameTw() {
        return cloudNameTw;
    }

    public void setCloudNameTw(String cloudNameTw) {
        this.cloudNameTw = cloudNameTw;
    }

    public String getShortNameEn() {
        return shortNameEn;
    }

    public void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public String getShortNameTw() {
        return shortNameTw;
    }

    public void setShortNameTw(String shortNameTw) {
        this.shortNameTw = shortNameTw;
    }

    /**
     * 当多语言情况下，获得企业名称的实际显示语言内容
     * @return
     */
    public String displayCompanyName(){

        // A null or unrecognised language string fails every equals test below and reaches the
        // final fallback.
        String languageDesc = LanguageUtil.getUserSetLanguage();

        // Simplified Chinese uses companyName alone, giving an empty string when it is null; this
        // is the same result as the final fallback.
        if ("zh_CN".equals(languageDesc)) {
            return getVal(companyName, "");
        } else if ("zh_TW".equals(languageDesc)) {
            // Traditional Chinese prefers companyNameTw and falls back to companyName, e.g.
            // companyNameTw null and companyName "Acme" gives "Acme"; both null gives "".
            return getVal(companyNameTw, companyName);
        }else if ("en_US".equals(languageDesc)){
            // English prefers companyNameEn, with the same fallback to companyName and then to "".
            return getVal(companyNameEn, companyName);
        }

        return getVal(companyName, "");
    }

    /**
     * 当多语言情况下，获得企业云空间名称的实际显示语言内容
     * @return
     */
    public String displayCloudName(){
        // Same language selection as displayCompanyName, applied to cloudName and its Tw and En
        // variants.
        String languageDesc = LanguageUtil.getUserSetLanguage();

        if ("zh_CN".equals(languageDesc)) {
            return getVal(cloudName, "");
        } else if ("zh_TW".equals(languageDesc)) {
            return getVal(cloudNameTw, cloudName);
        }else if ("en_US".equals(languageDesc)){
            return getVal(cloudNameEn, cloudName);
        }

        return getVal(cloudName, "");
    }

    /**
     * 当多语言情况下，获得企业短名的实际显示语言内容
     * @return
     */
    public String displayShortName(){
        // Same language selection as displayCompanyName, applied to shortName and its Tw and En
        // variants.
        String languageDesc = LanguageUtil.getUserSetLanguage();

        if ("zh_CN".equals(languageDesc)) {
            return getVal(shortName, "");
        } else if ("zh_TW".equals(languageDesc)) {
            return getVal(shortNameTw, shortName);
        }else if ("en_US".equals(languageDesc)){
            return getVal(shortNameEn, shortName);
        }

        return getVal(shortName, "");
    }

    /**
     * Returns str when it is not null, otherwise defaultStr, or "" when both are null; the
     * recursion goes at most one level because the inner call passes a non-null default. Only null
     * counts as missing, so an empty variant is returned as it is rather than falling back.
     */
    private String getVal(String str, String defaultStr){
        if (str == null){
            return getVal(defaultStr, "");
        }
        return str;
    }

    public String getUserApprove() {
        return userApprove;
    }

    public void setUserApprove(String userApprove) {
        this.userApprove = userApprove;
    }

}
