/*
 * Declares the app's HTTP API as a Retrofit service interface, together with the address constants
 * that requests are built from. Each abstract method maps one server path to one call. Retrofit
 * builds the implementation at runtime. It resolves the path against the base URL it was created
 * with, writes the argument with its configured converter, and parses the reply into a
 * RequestResult that wraps the declared payload type. Almost every method returns an RxJava
 * Observable, so no request goes out until something subscribes. The interface holds no state
 * beyond its constant fields.
 */
package com.galvedex.teslayun.model.server.request;

import com.blankj.utilcode.util.DeviceUtils;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.server.vo.AdvertVO;
import com.galvedex.teslayun.model.server.vo.AttachmentVO;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.model.server.vo.ControllerVO;
import com.galvedex.teslayun.model.server.vo.FaceVO;
import com.galvedex.teslayun.model.server.vo.FunctionVO;
import com.galvedex.teslayun.model.server.vo.LanguageVO;
import com.galvedex.teslayun.model.server.vo.LoginVO;
import com.galvedex.teslayun.model.server.vo.MemberRoleVO;
import com.galvedex.teslayun.model.server.vo.MemberStatisticsVO;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.MessageRemindVO;
import com.galvedex.teslayun.model.server.vo.NetworkServiceVO;
import com.galvedex.teslayun.model.server.vo.RealTimeHistoryVO;
import com.galvedex.teslayun.model.server.vo.RealTimeTypeVO;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.model.server.vo.UserLooperVO;
import com.galvedex.teslayun.model.server.vo.VersionVO;
import com.galvedex.teslayun.model.server.vo.VideoConfigVO;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.model.server.vo.cat.CatStatisticsVO;
import com.galvedex.teslayun.model.server.vo.cat.CatUpgradeStateVO;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.model.server.vo.enterprise.EnterpriseVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetAlarmStatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetBookVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetDataVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetLogVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetMapStatsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetRuntimeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetStatisticsVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.genset.ServerTypeMoneyVO;
import com.galvedex.teslayun.model.server.vo.gensetadd.GensetIsAdd;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.galvedex.teslayun.model.server.vo.merge.UnitStatusVO;
import com.galvedex.teslayun.model.server.vo.pay.CheckPayStatus;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.model.server.vo.pay.PayOrderVO;
import com.galvedex.teslayun.model.server.vo.pay.WxPayParamBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Fields here are implicitly public static final. Those built only from literals and other
 * constants are compile-time constants, which the compiler copies into every class that reads
 * them. Retrofit throws when it parses a method that lacks an HTTP method annotation or has a
 * parameter it cannot bind, so any method added here must follow the same pattern.
 */
public interface IRequestServer {

    /**
     * Shared prefix of SERVER_URL, SERVER_URL_NO_SUFFIX and IMAGE_AUTH_URL, so changing it moves
     * all three. The pay, download and asset addresses are separate literals and do not follow it.
     * IMAGE_AUTH_URL also calls DeviceUtils.getUniqueDeviceId, so it is not a compile-time
     * constant: it is computed once, when the interface is initialized, and keeps that id for the
     * rest of the process.
     */
    String SERVER_DOMAIN = "http://www.server.example";
    /**
     * Kept as text so it concatenates directly. The domain, a colon, this value and a trailing
     * slash give SERVER_URL; the same without the slash gives SERVER_URL_NO_SUFFIX. IMAGE_AUTH_URL
     * skips the port and goes from the domain straight to its path.
     */
    String SERVER_PORT = "80";
    //服务器地址
    String SERVER_URL = SERVER_DOMAIN + ":" + SERVER_PORT + "/";
    //无后缀的服务器地址
    String SERVER_URL_NO_SUFFIX = SERVER_DOMAIN + ":" + SERVER_PORT;
    //后缀
    String SERVER_SUFFIX = "/";
    //支付服务器地址
    String PAY_URL = "http://pay.server.example:18081/";
    //app下载地址
    String DOWN_APP_URL = "http://www.server.example/unlogin/pdadownload?from=singlemessage";
    //获取图形验证码地址
    String IMAGE_AUTH_URL = SERVER_DOMAIN + "/sms/imagecode?deviceId=" + DeviceUtils.getUniqueDeviceId();
    //获取后台站点地址
    String WEB_SIZE_URL = "https://assets.server.example/website.json";
    //隐私政策地址
    String PRIVACY_POLICY = "https://assets.server.example/ioteyun.html";
    //服务器流量统计地址
    String URL_TRAFFIC_STATS = "appflow/addflow";

    /**
     * The raw Map body leaves keys and values unchecked at compile time; the converter of the
     * Retrofit instance decides how they are written. The Observable is cold, so the request is
     * sent on subscribe and sent again on every further subscribe. The reply is parsed into a
     * RequestResult carrying a LoginVO.
     */
    @POST("login/signV5")
    Observable<RequestResult<LoginVO>> login(@Body Map map);

    @POST("login/checkUserAccount")
    Observable<RequestResult<UserLooperVO>> loopCheck(@Body Map map);

    /**
     * Returns the same LoginVO result as login, wxLogin and wxBindAndLogin, so the different
     * sign-in routes can share one handler for the reply. Only the path and the map the caller
     * fills differ.
     */
    @POST("login/signAutoV5")
    Observable<RequestResult<LoginVO>> autoLogin(@Body Map map);

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body. The bare RequestResult
     * leaves the payload unparameterized, so callers can rely only on the wrapper's own fields.
     */
    @POST("login/out")
    Observable<RequestResult> logout();

    @POST("login/resetPassword")
    Observable<RequestResult> resetPassword(@Body Map map);

    @POST("company/getCompanyByIdOrCode")
    Observable<RequestResult<EnterpriseVO>> getCompanyByIdOrCode(@Body Map map);

    /**
     * The leading slash makes Retrofit resolve this path against the host root instead of
     * appending it to the base URL. Any path segment in the base URL is therefore dropped for this
     * call alone; every other path here is relative.
     */
    @POST("/iot/card/getIotNetworkCard")
    Observable<RequestResult<FlowCarVO>> getIotNetworkCard(@Body Map map);

    /**
     * The only GET in the interface. The map is sent as URL query parameters, not as a body, and
     * each entry becomes an encoded name=value pair. A null key or value in the map makes Retrofit
     * throw IllegalArgumentException when it builds the request.
     */
    @GET("sync/queryUserAccount")
    Observable<RequestResult> syncData(@QueryMap Map<String, String> map);

    @POST("unit/queryUserByUnitId")
    Observable<RequestResult<List<User>>> getContactMember(@Body Map map);

    @POST("unit/deleteTeslayunAuthority")
    Observable<RequestResult> deleteContactMember(@Body Map map);

    @POST("role/listDeptRole")
    Observable<RequestResult<List<MemberRoleVO>>> getMemberRoleList(@Body Map map);

    @POST("quick/loginappv5")
    Observable<RequestResult<LoginVO>> wxBindAndLogin(@Body Map map);

    @POST("quick/loginwxv5")
    Observable<RequestResult<LoginVO>> wxLogin(@Body Map map);

    @POST("user/changeAccount")
    Observable<RequestResult> changeAccount(@Body Map map);

    @POST("sms/changeAccount")
    Observable<RequestResult> changeMail(@Body Map map);

    @POST("sms/get")
    Observable<RequestResult<String>> getAuthCode(@Body Map map);

    @POST("quick/sms")
    Observable<RequestResult<String>> getLoginAuthCode(@Body Map map);

    /**
     * The payload is a boxed Boolean, so it can be null. Unboxing it straight into a boolean would
     * throw NullPointerException.
     */
    @POST("monitor/checkMessage")
    Observable<RequestResult<Boolean>> checkMessageCode(@Body Map map);

    @POST("sms/findPassword")
    Observable<RequestResult<String>> getAuthCodeForFindPassword(@Body Map map);

    @POST("app/user/regist")
    Observable<RequestResult> register(@Body Map map);

    @POST("unit/saveUnitApp")
    Observable<RequestResult> saveGensetInfo(@Body MultipartBody body);

    /**
     * 新增机组: multipart "jsonData" {hostId, unitAlias} + optional "file" (photo).
     */
    @POST("unit/addUnitApp")
    Observable<RequestResult<GensetAddResultVO>> addGenset(@Body MultipartBody body);

    /**
     * The blank line does not detach the annotation; it still applies to the method below.
     */
    @POST("company/addcompany")

    Observable<RequestResult> modifyEnterpriseInfo(@Body Map map);

    @POST("monitor/loadMonitorData")
    Observable<RequestResult<List<RealTime>>> getRealTimeList(@Body Map map);

    @POST("monitor/loadType")
    Observable<RequestResult<RealTimeTypeVO>> getRealTimeType(@Body Map map);

    /**
     * Declaring LinkedHashMap asks the converter for an insertion-ordered map, so iterating the
     * result visits keys in the order they were read from the reply. Each key maps to a list of
     * RealTimeHistoryVO.
     */
    @POST("monitor/loadHistoryData")
    Observable<RequestResult<LinkedHashMap<String, List<RealTimeHistoryVO>>>> getAlarmHistoryData(@Body Map map);

    @POST("monitor/loadHistoryAlarm")
    Observable<RequestResult<List<RealTime>>> getAlarmHistoryList(@Body Map map);

    @POST("unit/getUnitById")
    Observable<RequestResult<GensetVO>> getGensetDetail(@Body Map map);

    /**
     * The body is a single String rather than a map. Whatever the converter makes of that string
     * is the entire request body, so the caller must pass a value already in the form the server
     * expects.
     */
    @POST("unit/loadUnitByHostId")
    Observable<RequestResult<GensetVO>> getGensetDetailByHostId(@Body String map);

    @POST("protocolconfiguration/querySendAddressList")
    Observable<RequestResult<List<RemoteControlConfigVO>>> getRemoteControlConfig(@Body Map map);

    /**
     * A single Long is the whole body, not a field inside a map, so the server receives only that
     * number in the converter's encoding.
     */
    @POST("monitor/loadUnit")
    Observable<RequestResult<GensetVO>> getGensetLastInfoById(@Body Long map);

    /**
     * Posts to the same path as getCatDetailByHostId but reads the payload as a string-to-string
     * map instead of a CatVO.
     */
    @POST("host/getTeslaYunHost")
    Observable<RequestResult<Map<String, String>>> getCatStatus(@Body Map map);

    @POST("unit/statalarmstat")
    Observable<RequestResult<GensetStatisticsVO>> getGensetHistoryAlarmStatistics(@Body Map map);

    @POST("unit/updateUnitCode")
    Observable<RequestResult> updateGensetAlarmStatParameter(@Body Map map);

    /**
     * With Object as the payload type, the shape is whatever generic form the converter produces,
     * so callers must inspect or cast it at runtime.
     */
    @POST("v5/app/invitation/getInvitation")
    Observable<RequestResult<Object>> getInvitation();

    @POST("v5/app/userindex/unitList")
    Observable<RequestResult<GensetStatisticsVO>> getGensetList(@Body Map map);

    @POST("monitor/remoteMessage")
    Observable<RequestResult<GensetVO>> remoteControlCode(@Body Map map);

    @POST("user/changeUserStyleCode")
    Observable<RequestResult> changeUserTheme(@Body String map);

    @POST("user/getUserCompany")
    Observable<RequestResult<EnterpriseVO>> getUserCompany(@Body Map map);

    @POST("host/updateStartCode")
    Observable<RequestResult> modifyControlCode(@Body Map map);

    @POST("monitor/remoteMessageFace")
    Observable<RequestResult<GensetVO>> remoteControlFace(@Body Map map);

    @POST("advertisement/queryBanerListV5")
    Observable<RequestResult<List<AdvertVO>>> queryBannerListV5();

    @POST("v5/app/user/getUserReviewById")
    Observable<RequestResult<AuditListVO>> getUserReviewById(@Body Map map);

    @POST("v5/app/user/queryUserReview")
    Observable<RequestResult<List<AuditListVO>>> queryUserReview(@Body Map map);

    @POST("v5/app/user/queryUser")
    Observable<RequestResult<MemberStatisticsVO>> getMemberList(@Body Map map);

    /**
     * Posts the AuditListVO object itself, so its fields, not map entries, form the request. The
     * same class is the payload of getUserReviewById and queryUserReview, so a fetched record can
     * be sent back in this call.
     */
    @POST("v5/app/user/appUserReview")
    Observable<RequestResult<Object>> appUserReview(@Body AuditListVO auditListVO);

    @POST("v5/app/invitation/addUnitAuth")
    Observable<RequestResult<Object>> addAuthority(@Body Map map);

    @POST("v5/app/invitation/addInvitation")
    Observable<RequestResult<Object>> addInvitation(@Body Map map);

    @POST("v5/app/invitation/joinInvitation")
    Observable<RequestResult<CatVO>> joinInvitation(@Body Map map);

    /**
     * Declared as Object, so the compiler accepts any argument. What reaches the server depends on
     * the runtime value passed and on the converter. The same holds for every other Object body in
     * this interface.
     */
    @POST("yingshi/addUnitVideo")
    Observable<RequestResult> addOrUpdateVideoEquipment(@Body Object map);

    @POST("yingshi/queryToken")
    Observable<RequestResult<VideoConfigVO>> getVideoConfig();

    @POST("gps/queryGpsList")
    Observable<RequestResult<List<GensetVO>>> queryGpsList(@Body Object object);

    @POST("unit/queryUserUnitInfo")
    Observable<RequestResult<List<GensetVO>>> queryUserUnitInfo(@Body Map map);

    @POST("yingshi/listUnitVideo")
    Observable<RequestResult<List<VideoVO>>> getVideoList(@Body Map map);

    @POST("yingshi/deleteUnitVideo")
    Observable<RequestResult> deleteVideoEquipment(@Body Map map);

    @POST("unit/batchAddTeslayunAuthority")
    Observable<RequestResult> batchAddTeslayunAuthority(@Body Map map);

    @POST("app/order/createOrder")
    Observable<RequestResult<PayOrderVO>> createOrderCode(@Body Map map);

    @POST("app/order/orderList")
    Observable<RequestResult<List<PayOrderVO>>> getOrderList(@Body Map map);

    @POST("app/order/getZfb")
    Observable<RequestResult<String>> getZfb(@Body Map map);

    @POST("app/order/getWx")
    Observable<RequestResult<WxPayParamBean>> getWx(@Body Map map);

    @POST("app/order/getPrice")
    Observable<RequestResult<PayOrderVO>> getPrice(@Body Map map);

    @POST("lang/langset")
    Observable<RequestResult<LanguageVO>> setLanguageAndGetDataList(@Body Map map);

    @POST("lang/queryLangValue")
    Observable<RequestResult<LanguageVO>> getLanguageList(@Body Map map);

    @POST("lang/querylangName")
    Observable<RequestResult<List<LanguageType>>> getLanguageTypeList();

    /**
     * 合并群组相关接口
     */
    @POST("unitGrop/queryGroup")
    Observable<RequestResult<List<UnitGroupVO>>> queryGroup(@Body Map map);

    @POST("unitGrop/queryGropDetail")
    Observable<RequestResult<UnitOrUserVo>> queryGroupDetail(@Body Map map);

    @POST("unitGrop/queryUnitStatus")
    Observable<RequestResult<List<UnitStatusVO>>> queryUnitStatus(@Body Map map);

    /**
     * Returns UnitOrUserVo, the same type as queryGroupDetail, so a delete gives the caller data
     * back and not only a status.
     */
    @POST("unitGrop/deleteUnitOrUser")
    Observable<RequestResult<UnitOrUserVo>> deleteUnitOrUser(@Body Map map);

    @POST("unitGrop/queryUnitGroup")
    Observable<RequestResult<UnitGroupVO>> queryUnitGroup(@Body Map map);

    @POST("app/trade/unitConsumeAccountBalance")
    Observable<RequestResult> unitConsumeAccountBalance(@Body Map map);

    @POST("app/trade/videoConsumeAccountBalance")
    Observable<RequestResult> videoConsumeAccountBalance(@Body Map map);

    @POST("pushType/datalist")
    Observable<RequestResult<List<MessageNoticeVO>>> getMessageNoticeList(@Body Map map);

    @POST("pushType/read")
    Observable<RequestResult> readMessageNotice(@Body Map map);

    /**
     * Multipart, like saveGensetInfo: the caller assembles every part. Retrofit ignores parameter
     * names, so the name here has no effect on the request.
     */
    @POST("unitGrop/add")
    Observable<RequestResult> mergeAdd(@Body MultipartBody token);

    /**
     * The reply is always parsed as a list of AttachmentVO, so callers pick the entry they need
     * even when only one file was sent.
     */
    @POST("file/uploadfile")
    Observable<RequestResult<List<AttachmentVO>>> modifyLogo(@Body MultipartBody logo);

    @POST("user/addUser")
    Observable<RequestResult> modifyUserInfo(@Body Map map);

    @POST("user/updatePassword")
    Observable<RequestResult> modifyPassword(@Body Map map);

    @POST("v5/app/user/updateUserQx")
    Observable<RequestResult> updateUserQx(@Body Map map);

    @POST("pushType/list")
    Observable<RequestResult<List<MessageRemindVO>>> getMessageRemindList();

    @POST("v5/app/userindex/statistics")
    Observable<RequestResult<GensetStatisticsVO>> statistics(@Body Map map);

    @POST("pdaversion/applist")
    Observable<RequestResult<List<FunctionVO>>> getFunctionList(@Body Map map);

    /**
     * Retrofit keeps the full generic type from the signature, so the converter can parse
     * GensetDataVO with GensetMaintainTypeVO elements. listNew uses exactly the same type.
     */
    @POST("maintain/queryflow")
    Observable<RequestResult<GensetDataVO<GensetMaintainTypeVO>>> queryflow(@Body Map map);

    @POST("maintain/addflow")
    Observable<RequestResult<GensetMaintainTypeVO>> addflow(@Body Map map);

    @POST("maintain/listNew")
    Observable<RequestResult<GensetDataVO<GensetMaintainTypeVO>>> listNew(@Body Map map);

    @POST("maintain/appDeleteByIds")
    Observable<RequestResult<GensetMaintainTypeVO>> deleteByIds(@Body Object map);

    @POST("maintain/addMaintainTypeNew")
    Observable<RequestResult<GensetMaintainTypeVO>> addMaintainTypeNew(@Body Map map);

    @POST("faceController/removeTeslayunAuthority")
    Observable<RequestResult> removeUnit(@Body Object map);

    @POST("host/listControl")
    Observable<RequestResult<List<ControllerVO>>> getControllerInfo(@Body Map map);

    @POST("host/listCompany")
    Observable<RequestResult<List<ControllerVO>>> getControllerBrandInfo();

    @POST("host/registerHost")
    Observable<RequestResult<GensetVO>> catRegister(@Body Map map);

    @POST("user/saveUserDept")
    Observable<RequestResult> modifyMemberRole(@Body Map map);

    @POST("protocolconfiguration/queryControStatusList")
    Observable<RequestResult<List<RealTime>>> queryControStatusList(@Body Map map);

    @POST("protocolconfiguration/queryControModelAppList")
    Observable<RequestResult<List<ControllerVO>>> queryControModelList(@Body Map map);

    @POST("v5/app/user/getUserById")
    Observable<RequestResult<MemberVO>> getUserById(@Body Map map);

    @POST("unit/addUnitFence")
    Observable<RequestResult<Object>> addUnitFence(@Body Object map);

    @POST("map/appQueryListV5")
    Observable<RequestResult<GensetMapStatsVO>> getGensetMapStat(@Body Map map);

    @POST("unit/memorandum/queryAppUnitMemorandum")
    Observable<RequestResult<List<GensetBookVO>>> queryAppUnitMemorandum(@Body Map map);

    @POST("unit/memorandum/addUnitMemorandum")
    Observable<RequestResult<GensetBookVO>> addUnitMemorandum(@Body Map map);

    /**
     * Same path as getCatStatus, parsed into CatVO here. The two paths are separate literals, so
     * changing one leaves the other on the old path.
     */
    @POST("host/getTeslaYunHost")
    Observable<RequestResult<CatVO>> getCatDetailByHostId(@Body Map map);

    @POST("host/pageHost")
    Observable<RequestResult<CatStatisticsVO>> getCatList(@Body Map map);

    /**
     * Sends a whole CatVO as the body. upgradeCat takes the same type and also returns
     * CatUpgradeStateVO, so one CatVO can be passed to both calls.
     */
    @POST("deviceversion/checkVersion")
    Observable<RequestResult<CatUpgradeStateVO>> checkCatVersion(@Body CatVO catVO);

    @POST("deviceversion/upgrade")
    Observable<RequestResult<CatUpgradeStateVO>> upgradeCat(@Body CatVO catVO);

    @POST("user/updateUser")
    Observable<RequestResult> updateMemberInfo(@Body Map map);

    @POST("company/getOpenCompanyCloudUrl")
    Observable<RequestResult<String>> queryCompanyShow(@Body Map map);

    @POST("company/queryFuncUrl")
    Observable<RequestResult<List<String>>> getFuncUrl();

    @POST("unit/deleteUnitRunDataParam")
    Observable<RequestResult> reductionRealTimeInfo(@Body Map map);

    @POST("unit/addUnitRunDataParams")
    Observable<RequestResult> saveRealTimeInfo(@Body Map map);

    @POST("unit/addUnitParamHidden")
    Observable<RequestResult> settingRealTimeHidden(@Body Map map);

    @POST("unitRunTime/queryList")
    Observable<RequestResult<GensetRuntimeVO>> queryList(@Body Map map);

    @POST("unitRunTime/queryDataMonth")
    Observable<RequestResult<List<String>>> queryDataMonth(@Body Map map);

    @POST("app/unitrunother/queryList")
    Observable<RequestResult<GensetRuntimeVO>> getEnergyList(@Body Map map);

    @POST("app/payUnit/list")
    Observable<RequestResult<List<PayManagerVO>>> getPayManagerList(@Body Map map);

    /**
     * Overloaded with the no-argument getCompanyList further down. Despite the shared name, the
     * two hit different paths, so the argument list alone decides which server call runs.
     */
    @POST("company/queryCompanyManager")
    Observable<RequestResult<List<Company>>> getCompanyList(@Body Map map);

    @POST("company/joinCompany")
    Observable<RequestResult<Company>> joinEnterprise(@Body Map map);

    @POST("user/deleteUserCompanyManager")
    Observable<RequestResult> deleteEnterprise(@Body Map map);

    @POST("unit/registerUnitPDA")
    Observable<RequestResult<CheckPayStatus>> registerUnitPDA(@Body Object map);

    @POST("iot/card/appList")
    Observable<RequestResult<List<FlowCarVO>>> queryFlowList(@Body Map map);

    @POST("v5/app/user/queryMenuByCompany")
    Observable<RequestResult<List<RightsDataVO>>> queryMenuByCompany(@Body Map map);

    /**
     * The payload is itself a raw RequestResult, so the reply's data is parsed as a second
     * wrapper, and that inner payload stays unparameterized.
     */
    @POST("chargeServerCheck/checkVideo")
    Observable<RequestResult<RequestResult>> checkVideo(@Body Map map);

    @POST("chargeServerCheck/getServerTypeMoney")
    Observable<RequestResult<ServerTypeMoneyVO>> getServerTypeMoney(@Body Map map);

    @POST("chargeServerCheck/getUnitServerType")
    Observable<RequestResult<List<String>>> getUnitServerType(@Body Map map);

    @POST("host/getFlowCard")
    Observable<RequestResult<CatVO>> getFlowCard();

    @POST("company/queryWebSiteList")
    Observable<RequestResult<List<Company>>> queryWebSiteList(@Body Map map);

    @POST("company/addUserWebSite")
    Observable<RequestResult<List<AdvertVO>>> addUserWebSite(@Body Map map);

    @POST("app/order/orderDetail")
    Observable<RequestResult<List<PayManagerVO>>> orderDetail(@Body Map map);

    @POST("unit/getDefaultUnit")
    Observable<RequestResult<GensetVO>> getDefaultUnit(@Body Map map);

    @POST("monitor/checkMessageFace")
    Observable<RequestResult<FaceVO>> checkMessageFace(@Body Map map);

    @POST("faceController/getTeslayunAuthority")
    Observable<RequestResult<FaceVO>> getFaceRecognition(@Body Object map);

    @POST("help/queryHelpList")
    Observable<RequestResult<List<CommonProblemsVO>>> getCommonProblemsChildrenList(@Body Map map);

    @POST("help/queryTypeList")
    Observable<RequestResult<List<CommonProblemsTypeVO>>> getCommonProblemsList(@Body Map map);

    @POST("advertisement/getByCompanyId")
    Observable<RequestResult<AdvertVO>> getAdvert(@Body Map map);

    @POST("monitor/alarmAnaly")
    Observable<RequestResult<List<GensetAlarmStatVO>>> getGensetAlarmStat(@Body Map map);

    @POST("app/payUnit/checkCostStatus")
    Observable<RequestResult<PayManagerVO>> checkCostStatus(@Body Map map);

    /**
     * Chosen by calling getCompanyList with no arguments. It posts an empty body to
     * company/queryUserCompany, while the Map overload goes to company/queryCompanyManager.
     */
    @POST("company/queryUserCompany")
    Observable<RequestResult<List<Company>>> getCompanyList();

    @POST("faceController/appTeslayunAuthority")
    Observable<RequestResult> submitFaceAudit(@Body Object map);

    @POST("faceController/getFaceUserList")
    Observable<RequestResult<List<User>>> getBlushFaceList(@Body Map map);

    @POST("faceController/getUnitList")
    Observable<RequestResult<List<GensetVO>>> getUnitList(@Body Map map);

    @POST("faceController/addFace")
    Observable<RequestResult> submitFaceRecognition(@Body MultipartBody face);

    @POST("host/hostType")
    Observable<RequestResult<List<GensetIsAdd>>> hostType();

    @POST("unit/checkTeslaYunHost")
    Observable<RequestResult<GensetIsAdd>> checkIsFirstAdd(@Body Map map);

    @POST("unit/saveUnit")
    Observable<RequestResult> saveGensetDetail(@Body Object map);

    @POST("pdaversion/checkVersion")
    Observable<RequestResult<VersionVO>> checkVersion(@Body Map map);

    /**
     * Another boxed Boolean payload, so the same null caution as for checkMessageCode applies
     * before unboxing.
     */
    @POST("smartgenConfig/checkModel")
    Observable<RequestResult<Boolean>> showRemoteBtn(@Body Map map);

    @POST("user/revokeInvite")
    Observable<RequestResult> cancelMember(@Body Object map);

    @POST("v5/app/invitation/sendEmail")
    Observable<RequestResult> inviteMember(@Body Map map);

    @POST("chargeServerCheck/checkUnitServerType")
    Observable<RequestResult<GensetVO>> checkUnitServerType(@Body Map map);

    @POST("app/user/invitation/add")
    Observable<RequestResult> inviteUserAdd(@Body Map map);

    @POST("app/user/invitation/query")
    Observable<RequestResult<List<Company>>> inviteUserQuery(@Body Map map);

    @POST("app/user/invitation/join")
    Observable<RequestResult> inviteUserJoin(@Body Map map);

    @POST("v5/app/userindex/statisticsCompanyUnitCount")
    Observable<RequestResult<List<Company>>> statisticsCompanyUnitCount(@Body Map map);

    @POST("v5/app/user/queryAddAuthority")
    Observable<RequestResult<List<Company>>> queryAddAuthority(@Body Map map);

    @POST("host/controlHost")
    Observable<RequestResult> catOperate(@Body Map map);

    /**
     * Although this is a delete, the payload is parsed as a list of AuditListVO, so callers get
     * those records back and not only a status.
     */
    @POST("unit/removeUnit")
    Observable<RequestResult<List<AuditListVO>>> deleteUnit(@Body Map map);

    @POST("userlog/queryAppLoginRecord")
    Observable<RequestResult<GensetDataVO<GensetLogVO>>> queryAppLoginRecord(@Body Map map);

    @POST("unit/followUnit")
    Observable<RequestResult> focusGenset(@Body Map map);

    @POST("v5/app/invitation/joinCompany")
    Observable<RequestResult<Company>> joinCompany(@Body Map map);

    @POST("network/list")
    Observable<RequestResult<List<NetworkServiceVO>>> getNetworkServiceList();

    @POST("unit/unbind")
    Observable<RequestResult<Object>> unbindCat(@Body Map map);

    /**
     * The path comes from URL_TRAFFIC_STATS. That works only because the field is a compile-time
     * constant; a string built at runtime, such as IMAGE_AUTH_URL, would not compile in an
     * annotation. The method returns a Call instead of an Observable, so nothing is sent until the
     * caller runs execute, which blocks, or enqueue. A Call runs only once unless it is cloned.
     */
    @POST(URL_TRAFFIC_STATS)
    Call<RequestResult> uploadTrafficStats(@Body Map map);

}
