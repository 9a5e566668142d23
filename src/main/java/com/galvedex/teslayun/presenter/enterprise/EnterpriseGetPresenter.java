/*
 * Looks up one company by id or by invite code and returns it to an IGetEnterprise callback.
 * getCompanyById and getCompanyByCode each build a one-key map and pass it to
 * getCompanyByIdOrCode, which copies the response's id into the company's dataId before reporting
 * it. getUserCompany calls the same endpoint with an invite code. Instead of setting dataId, it
 * marks whether the response carries a user-company record, and it also shows failures as a long
 * toast.
 */
package com.galvedex.teslayun.presenter.enterprise;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.enterprise.EnterpriseVO;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EnterpriseGetPresenter {

    private Context context;
    private IGetEnterprise iGetEnterprise;

    public EnterpriseGetPresenter(Context rxAppCompatActivity, IGetEnterprise i) {
        this.context = rxAppCompatActivity;
        this.iGetEnterprise = i;
    }

    public void getCompanyById(Long companyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", companyId);
        getCompanyByIdOrCode(map);
    }

    public void getCompanyByCode(String inviteCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        getCompanyByIdOrCode(map);
    }

    /**
     * The map is sent as given, so the caller decides whether the lookup is by "id", by
     * "inviteCode" or by both.
     */
    public void getCompanyByIdOrCode(final Map<String, Object> map) {

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<EnterpriseVO>() {
            @Override
            public void onRequestSuccess(EnterpriseVO t) {
                // A null response, or one with no company, ends here with neither callback, so a
                // caller waiting on this request gets no answer.
                if (t != null) {
                    Company company = t.getCompany();
                    if (company != null) {
                        // The response's own id is stored on the company as dataId. For example, a
                        // response with id 7 yields a Company whose dataId is 7, kept apart from
                        // the company's own id.
                        company.setDataId(t.getId());
                        iGetEnterprise.getEnterpriseSuccess(company);
                    }
                }
            }

            @Override
            public void onRequestFailure(String error) {
                iGetEnterprise.getEnterpriseFailed(error);
            }

            // Cancelling reports nothing to the caller.
            @Override
            public void onRequestCancel() {

            }


        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getCompanyByIdOrCode(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 获取公司共享链接信息
     *
     * @param inviteCode
     */
    public void getUserCompany(String inviteCode) {
        Map map = new HashMap();
        map.put("inviteCode", inviteCode);
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<EnterpriseVO>() {
            @Override
            public void onRequestSuccess(EnterpriseVO t) {
                if (t != null) {
                    // As in getCompanyByIdOrCode, a response without a company produces no
                    // callback.
                    Company company = t.getCompany();
                    if (company != null) {
                        // Both branches set the flag explicitly, so it is true exactly when this
                        // response includes a user-company record and false otherwise.
                        if (t.getUserCompany() != null) {
                            company.setExitCompany(true);
                        } else {
                            company.setExitCompany(false);
                        }
                        iGetEnterprise.getEnterpriseSuccess(company);
                    }
                }

            }

            @Override
            public void onRequestFailure(String error) {
                // Unlike getCompanyByIdOrCode, failures here are both toasted and forwarded to the
                // callback.
                Toaster.showLong(error);
                iGetEnterprise.getEnterpriseFailed(error);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getCompanyByIdOrCode(map);
            }
        };
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IGetEnterprise {
        void getEnterpriseSuccess(Company company);

        void getEnterpriseFailed(String error);
    }

}
