/*
 * Switches the app language through the server and stores both the choice and the returned text
 * locally. setCurrentLanguage sends the chosen id with its stored versionId. On success it saves
 * the language name on the logged-in user, or in shared preferences when no user is logged in. It
 * then replaces the current language's rows and writes the new versionId onto the current language
 * type, with a progress display that can't be cancelled.
 */
package com.galvedex.teslayun.presenter.app;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.LanguageTypeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.LanguageVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * app语言设置
 */
public class LanguageSetPresenter {

    private RxAppCompatActivity rxAppCompatActivity;
    private ILanguageSet iLanguageType;

    public LanguageSetPresenter(RxAppCompatActivity rxAppCompatActivity, ILanguageSet iLanguageType) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iLanguageType = iLanguageType;
    }

    public void setCurrentLanguage(final LanguageType languageType) {
        Map<String, Object> map = new HashMap<>();
        map.put("langName", languageType.getId());
        // A null versionId is sent as 0; otherwise the stored value is sent as it is.
        if (languageType.getVersionId() != null) {
            map.put("versionId", languageType.getVersionId());
        } else {
            map.put("versionId", 0);
        }

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<LanguageVO>() {
            @Override
            public void onRequestSuccess(LanguageVO languageVO) {
                //语言设置成功后保存到数据库
                User user = UserDBHelper.getInstance().queryLoginUser();
                // The choice is saved even when the reply carries no language list.
                if (user != null) {
                    user.setLangName(languageType.getId());
                    UserDBHelper.getInstance().updateData(user);
                } else {
                    SPUtils.getInstance().put("langName", languageType.getId());
                }

                //保存到数据库
                if (languageVO != null && languageVO.getList() != null) {
                    //删除原始所有当前语言的数据
                    LanguageDBHelper.getInstance().deleteLanguageByLangName(LanguageUtil.getUserSetLanguage());
                    //批量保存新的中所有数据
                    LanguageDBHelper.getInstance().insertData(languageVO.getList());

                    // Read again from the database instead of using the argument; this local hides
                    // the parameter inside the block.
                    LanguageType languageType = LanguageTypeDBHelper.getInstance().queryCurrentLanguageType();
                    languageType.setVersionId(languageVO.getVersionId());
                    LanguageTypeDBHelper.getInstance().updateData(languageType);
                }
                iLanguageType.setLanguageSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iLanguageType.setLanguageFailed(error);
            }

            @Override
            public void onRequestCancel() {
            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.setLanguageAndGetDataList(map);
            }
        };
        // This request goes to the non-basic module service, while the type list in
        // LanguagePresenter uses the basic one.
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.NON_BASIC_MODULE);
        requestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }


    public interface ILanguageSet {

        /**
         * 设置语言成功成功
         */
        void setLanguageSuccess();


        /**
         * 设置语言失败
         *
         * @param msg
         */
        void setLanguageFailed(String msg);

    }
}
