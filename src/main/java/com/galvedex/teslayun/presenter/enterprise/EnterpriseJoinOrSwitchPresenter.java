/*
 * Joins or switches the logged-in user's enterprise and keeps the locally stored user and company
 * in step with the server. joinOrSwitch reads the stored login user and remembers three of its
 * fields. When a target company is given, it writes that company's values into the stored user
 * before the request goes out. On a returned company the user is updated again from it and the
 * company table is refilled with it; on a null reply or a failure the remembered fields are
 * written back.
 */
package com.galvedex.teslayun.presenter.enterprise;

import android.content.Context;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @Description:企业加入或切换
 */

public class EnterpriseJoinOrSwitchPresenter {

    private IJoinOrSwitch iJoinOrSwitch;
    private Context rxAppCompatActivity;

    public EnterpriseJoinOrSwitchPresenter(Context rxAppCompatActivity, IJoinOrSwitch iJoinOrSwitch) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iJoinOrSwitch = iJoinOrSwitch;
    }


    /**
     * 加入或切换
     *
     * @param inviteCode
     */
    public void joinOrSwitch(final String inviteCode, Company company) {
        // The stored login user is dereferenced at once, so this must be called only while one is
        // stored; its id is sent with every request.
        final User user = UserDBHelper.getInstance().queryLoginUser();
        // The stored user is one cached object, so the values to restore are kept apart.
        final Long deptId = user.getDeptId();
        final String roleType = user.getRoleType();
        final String domainName = user.getDomainName();
        Map map = new HashMap();
        map.put("userId", user.getId());

        // Either argument may be null, and each adds its key only when present; a null invite code
        // with a company sends just "userId" and "id".
        if (inviteCode != null) {
            map.put("inviteCode", inviteCode);
        }
        if (company != null) {
            map.put("id", company.getId());

            // The target company's id, role type and domain name are saved before the request, so
            // the stored user reflects the target while the request is in flight. The failure
            // paths below restore the remembered values.
            User newUser = UserDBHelper.getInstance().queryLoginUser();
            newUser.setDeptId(company.getId());
            newUser.setRoleType(company.getRoleType());
            newUser.setDomainName(company.getDomainName());
            UserDBHelper.getInstance().updateData(newUser);
        }

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<Company>() {
            @Override
            public void onRequestSuccess(Company company) {
                if (company != null) {
                    User user = UserDBHelper.getInstance().queryLoginUser();
                    user.setDeptId(company.getId());
                    user.setRoleType(company.getRoleType());
                    user.setDomainName(company.getDomainName());
                    // The authority name and id are set only on success and are not among the
                    // values restored on failure.
                    user.setAuthorityName(company.getAuthorityName());
                    user.setAuthorityId(company.getAuthorityId());

                    UserDBHelper.getInstance().updateData(user);

                    // The clear runs before the insert so the returned company is written after it
                    // and is not removed by it.
                    CompanyDBHelper.getInstance().deleteAllData(new Company());
                    CompanyDBHelper.getInstance().insertData(company);
                    if (iJoinOrSwitch != null)
                        iJoinOrSwitch.joinOrSwitchSuccess(company);

                } else {
                    // A successful call with no company counts as a failure: the remembered fields
                    // are put back and the generic network-error message is reported.
                    user.setDeptId(deptId);
                    user.setRoleType(roleType);
                    user.setDomainName(domainName);
                    UserDBHelper.getInstance().updateData(user);
                    if (iJoinOrSwitch != null)
                        iJoinOrSwitch.joinOrSwitchFailed(rxAppCompatActivity.getString(R.string.exception_network));
                }

            }

            @Override
            public void onRequestFailure(String error) {
                user.setDeptId(deptId);
                user.setRoleType(roleType);
                user.setDomainName(domainName);
                UserDBHelper.getInstance().updateData(user);
                if (iJoinOrSwitch != null)
                    iJoinOrSwitch.joinOrSwitchFailed(error);

            }

            @Override
            public void onRequestCancel() {
            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.joinEnterprise(map);
            }
        };
        CMRequestServer.getInstance().request(requestFunc);
    }

    public interface IJoinOrSwitch {
        void joinOrSwitchSuccess(Company company);

        void joinOrSwitchFailed(String error);
    }
}
