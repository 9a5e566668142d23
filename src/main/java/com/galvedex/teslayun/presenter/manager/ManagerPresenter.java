/*
 * Sends company, menu, member and audit requests to the server and passes each result to a
 * listener interface, a toast or a new screen. Every request is a CMRequestFunc: a RequestListener
 * handles the outcome, and an overridden getObservable chooses the IRequestServer endpoint; the
 * func is then handed to the shared CMRequestServer. Several calls read the company id stored
 * under COMPANY_ID in SPUtils at the time they run. Both menu queries overwrite the static
 * RightsDataUtils.rightsList. A successful company list starts a join-or-switch to its first
 * company, and the result comes back through the IJoinOrSwitch methods this class implements.
 */
package com.galvedex.teslayun.presenter.manager;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.manager.AuditListVO;
import com.galvedex.teslayun.model.server.vo.manager.RightsDataVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseJoinOrSwitchPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.activity.audit.AuditDetailsActivity;
import com.galvedex.teslayun.view.activity.audit.WaitAuditActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Implements IJoinOrSwitch so that the EnterpriseJoinOrSwitchPresenter it owns can report back to
 * it; joinOrSwitchSuccess and joinOrSwitchFailed forward those reports to iCompanyCallBack, or
 * drop them when it is null.
 */
public class ManagerPresenter implements EnterpriseJoinOrSwitchPresenter.IJoinOrSwitch {

    private Context context;
    private IManager iManager;
    private ICompanyCallBack iCompanyCallBack;
    /**
     * Created with this presenter as its listener by the two constructors that take callbacks; the
     * context-only constructor leaves it unset, so that form suits only calls that never reach
     * joinOrSwitch.
     */
    private EnterpriseJoinOrSwitchPresenter joinOrSwitchPresenter;

    public ManagerPresenter(Context context, IManager iManager){
        this.context = context;
        this.iManager = iManager;
        joinOrSwitchPresenter = new EnterpriseJoinOrSwitchPresenter(context,this);
    }

    public ManagerPresenter(Context context, IManager iManager, ICompanyCallBack iCompanyCallBack){
        this.context = context;
        this.iManager = iManager;
        this.iCompanyCallBack = iCompanyCallBack;
        joinOrSwitchPresenter = new EnterpriseJoinOrSwitchPresenter(context,this);
    }

    /**
     * Sets only the context, so iManager and iCompanyCallBack stay null: getCompanyList then does
     * nothing on success, and the instance menu query drops its results, while queryCompanyShow,
     * getUserById and getUserReviewById still work fully.
     */
    public ManagerPresenter(Context context){
        this.context=context;
    }

    /**
     * 获取所在公司列表
     */
    public void getCompanyList(){

        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<Company>>() {
            @Override
            public void onRequestSuccess(List<Company> data) {

                // Without a company callback a successful response is ignored entirely, including
                // the automatic switch below.
                if (iCompanyCallBack!=null) {
                    // With a non-empty list, the first company goes to joinOrSwitch before the
                    // list is reported, and its outcome arrives later through joinOrSwitchSuccess
                    // or joinOrSwitchFailed. A null or empty list skips the switch but is still
                    // passed to getCompanySuccess.
                    if (data != null && !data.isEmpty()) {
                        Company c = data.get(0);
                        joinOrSwitchPresenter.joinOrSwitch(null, c);
                    }
                    iCompanyCallBack.getCompanySuccess(data);
                }
            }

            @Override
            public void onRequestFailure(String msg) {

                if (iCompanyCallBack!=null)
                    iCompanyCallBack.getCompanyFailed(msg);

                // The toast appears on every failure, whether or not a callback is registered.
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getCompanyList();
            }
        };

        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * 通过 id 获取用户信息
     * @param id
     * @param iMemberInfo
     */
    public void getUserById(Long id,IMemberInfo iMemberInfo){

        // The map is built once when the method runs, so deptId is whatever COMPANY_ID holds at
        // that moment.
        Map<String,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("deptId",SPUtils.getInstance().getLong("COMPANY_ID"));

        CMRequestFunc func = new CMRequestFunc(new RequestListener<MemberVO>() {
            @Override
            public void onRequestSuccess(MemberVO data) {

                // A failure below only shows a toast, so iMemberInfo hears only about success from
                // this call, never through onMemberInfoFailed.
                iMemberInfo.onMemberInfoSuccess(data);
            }

            @Override
            public void onRequestFailure(String msg) {

                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getUserById(map);
            }
        };
        func.setShowProgress(false);
        func.setCancelableProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * 获取菜单
     * @param context
     */
    public static void queryMenuByCompany(Context context,IManager iManager){
        // Delegates with isDefault false, so the request carries companyId alone and no
        // loadAllMenu key.
        queryMenuByCompany(context,iManager,false);

    }

    /**
     * 获取菜单
     * @param context
     */
    public static void queryMenuByCompany(Context context,IManager iManager,boolean isDefault){

        // The shared list is cleared before sending, so it stays empty while the request runs and
        // also after a failure or a null response. A non-null response replaces the list object
        // rather than refilling it.
        RightsDataUtils.rightsList.clear();
        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<RightsDataVO>>() {
            @Override
            public void onRequestSuccess(List<RightsDataVO> data) {

                if (data!=null) {
                    RightsDataUtils.rightsList = data;
                }
                if (iManager !=null){
                    iManager.getMenuSuccess(data);
                }

            }

            @Override
            public void onRequestFailure(String msg) {
                if (iManager !=null){
                    iManager.getMenuFailed(msg);
                }
                Toaster.showLong(msg);

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {

                // The map is built when the observable is requested, so companyId is read at send
                // time. With isDefault true the map holds loadAllMenu=Y plus companyId; otherwise
                // it holds companyId only.
                Map<String, Object> map = new HashMap<>();
                if (isDefault){
                    map.put("loadAllMenu", "Y");
                }

                map.put("companyId", SPUtils.getInstance().getLong("COMPANY_ID"));

                return requestServer.queryMenuByCompany(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

    /**
     * 获取菜单
     */
    public void queryMenuByCompany(Long id){

        // Follows the static form, but the company comes from id instead of storage, loadAllMenu
        // is never sent, and results go to this presenter's iManager.
        RightsDataUtils.rightsList.clear();
        CMRequestFunc func = new CMRequestFunc(new RequestListener<List<RightsDataVO>>() {
            @Override
            public void onRequestSuccess(List<RightsDataVO> data) {

                if (data!=null) {
                    RightsDataUtils.rightsList = data;
                }
                if (iManager !=null){
                    iManager.getMenuSuccess(data);
                }

            }

            @Override
            public void onRequestFailure(String msg) {
                if (iManager !=null){
                    iManager.getMenuFailed(msg);
                }
                Toaster.showLong(msg);

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {

                Map<String, Object> map = new HashMap<>();
                map.put("companyId", id);
                return requestServer.queryMenuByCompany(map);
            }
        };
        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * 获取开通公司
     */
    public void queryCompanyShow(){
        CMRequestFunc func = new CMRequestFunc(new RequestListener<String>() {
            @Override
            public void onRequestSuccess(String data) {

                // A null or empty reply opens nothing; otherwise WebActivity opens with the
                // translated title and the returned string as its URL.
                if (!StringUtils.isEmpty(data)){
                    context.startActivity(new Intent(context, WebActivity.class)
                            .putExtra("web_view_title", LanguageUtil.getLanguageContent("appopenenterprise"))
                            .putExtra("web_view_url",data));
                }
            }

            @Override
            public void onRequestFailure(String msg) {

                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {

            @Override
            public Observable getObservable(IRequestServer requestServer) {

                Map<String, Object> map = new HashMap<>();
                map.put("langType", LanguageUtil.getUserSetLanguage());

                return requestServer.queryCompanyShow(map);
            }
        };
        // This is the only request in this class that turns progress on.
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }


    /**
     * 企业加入或切换监听
     * @param company
     */
    @Override
    public void joinOrSwitchSuccess(Company company) {

        if (iCompanyCallBack!=null) {
            iCompanyCallBack.joinOrSwitchSuccess(company);
        }
    }

    /**
     * 企业加入或切换失败
     * @param msg
     */
    @Override
    public void joinOrSwitchFailed(String msg) {

        if (iCompanyCallBack!=null)
        iCompanyCallBack.joinOrSwitchFailed(msg);
    }

    /**
     * getMenuSuccess receives the response as it arrives, so it may get null when the server
     * returns no data.
     */
    public interface IManager{
        void getMenuSuccess(List<RightsDataVO> data);
        void getMenuFailed(String msg);
    }

    /**
     * Set only by the three-argument constructor. The get methods report getCompanyList, and the
     * joinOrSwitch methods report the automatic switch to the first company.
     */
    public interface ICompanyCallBack{
        void getCompanySuccess(List<Company> data);
        void getCompanyFailed(String msg);

        void joinOrSwitchSuccess(Company company);
        void joinOrSwitchFailed(String msg);

    }

    public interface IMemberInfo{
        void onMemberInfoSuccess(MemberVO data);
        void onMemberInfoFailed(String msg);
    }

    /**
     * 根据申请 ID 查询审核
     */
    public void getUserReviewById(Long id){

        CMRequestFunc func = new CMRequestFunc(new RequestListener<AuditListVO>() {
            @Override
            public void onRequestSuccess(AuditListVO data) {

                // A null record does nothing, and getStatus() must not be null. Status "0" opens
                // WaitAuditActivity and any other value opens AuditDetailsActivity; in both cases
                // the record travels under AuditListVO's class name as the extra key.
                if (data!=null){
                    Intent in = new Intent();
                    if (data.getStatus().equals("0")){
                        in.setClass(context, WaitAuditActivity.class);
                    }else {
                        in.setClass(context, AuditDetailsActivity.class);
                    }
                    in.putExtra(AuditListVO.class.getName(),data);
                    // Started through ActivityUtils rather than through the stored context that
                    // queryCompanyShow uses.
                    ActivityUtils.startActivity(in);
                }

            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {

                Map<String,Object> map = new HashMap<>();
                map.put("id",id);

                return requestServer.getUserReviewById(map);
            }
        };

        func.setShowProgress(false);
        CMRequestServer.getInstance().request(func);
    }

}
