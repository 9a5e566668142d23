/*
 * Downloads the list of available languages and the translated text for the current language, and
 * keeps both in the local database. getLanguageTypeList replaces the stored language types but
 * keeps each type's stored versionId. getCurrentLanguageList sends the stored versionId with the
 * language name; on reply it replaces that language's rows and writes the new versionId onto the
 * current type. Results go to ILanguageType, and cancellations are ignored.
 */
package com.galvedex.teslayun.presenter.app;

import android.content.Context;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.NetworkServiceTypeEnum;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.LanguageTypeDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.LanguageVO;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * app语言
 */
public class LanguagePresenter {

    private Context context;
    private ILanguageType iLanguageType;

    public LanguagePresenter(Context context, ILanguageType iLanguageType) {
        this.context = context;
        this.iLanguageType = iLanguageType;
    }

    /**
     * 获取语言类别列表
     */
    public void getLanguageTypeList() {
        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<List<LanguageType>>() {
            @Override
            public void onRequestSuccess(List<LanguageType> languageTypes) {
                // A null or empty list is reported as a network failure and leaves the database
                // untouched.
                if (languageTypes != null && languageTypes.size() > 0) {
                    //保存到数据库
                    List<LanguageType> lanBeanList = LanguageTypeDBHelper.getInstance().queryAllLanguageType();
                    if(lanBeanList != null && lanBeanList.size() > 0){
                        // Copies each stored versionId onto the matching server entry by id,
                        // because the table is wiped and refilled below and the version would
                        // otherwise be lost. Example: the server sends en and zh and the database
                        // holds en with version 5; en is inserted with 5, and zh keeps whatever
                        // the server sent.
                        for(LanguageType get : languageTypes){
                            for(LanguageType db : lanBeanList){
                                if(get.getId().equals(db.getId())){
                                    get.setVersionId(db.getVersionId());
                                    break;
                                }
                            }
                        }
                    }

                    // Delete, then insert, so types the server no longer sends disappear locally.
                    LanguageTypeDBHelper.getInstance().deleteAllData(new LanguageType());
                    LanguageTypeDBHelper.getInstance().insertData(languageTypes);
                    iLanguageType.getLanguageTypeSuccess();
                } else
                    iLanguageType.getLanguageTypeFailed(context.getString(R.string.exception_network));

            }

            @Override
            public void onRequestFailure(String error) {
                iLanguageType.getLanguageTypeFailed(error);
            }

            @Override
            public void onRequestCancel() {
            }
        }, null) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.getLanguageTypeList();
            }
        };
        // The language type list is requested from the basic-module service.
        requestFunc.setNetworkServiceTypeEnum(NetworkServiceTypeEnum.BASIC_MODULE);
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * 获取当前语言的语言列表
     */
    public void getCurrentLanguageList() {
        Map<String, Object> map = new HashMap<>();

        LanguageType languageType = LanguageTypeDBHelper.getInstance().queryCurrentLanguageType();
        //如果当前语言，数据库已存在语言名称，并且列表已保存
        if (languageType != null && LanguageDBHelper.getInstance().checkUserCurrentLanguageListIsExist()) {
            map.put("langName", languageType.getId());
            map.put("versionId", languageType.getVersionId() == null ? 0L : languageType.getVersionId().longValue());
        } else {
            map.put("langName", LanguageUtil.getUserSetLanguage());
            map.put("versionId", 0);
        }

        CMRequestFunc requestFunc = new CMRequestFunc(new RequestListener<LanguageVO>() {
            @Override
            public void onRequestSuccess(LanguageVO languageVO) {
                // Rows are replaced only when the reply carries a list, but getLanguageSuccess is
                // called either way.
                if (languageVO != null && languageVO.getList() != null) {
                    //删除原始所有当前语言的数据
                    LanguageDBHelper.getInstance().deleteLanguageByLangName(LanguageUtil.getUserSetLanguage());
                    //批量保存新的中所有数据
                    LanguageDBHelper.getInstance().insertData(languageVO.getList());

                    // The version id is only stored when a current language type exists in the database.
                    LanguageType languageType = LanguageTypeDBHelper.getInstance().queryCurrentLanguageType();
                    if (languageType != null) {
                        // The version is written only to a type that is already stored; when none
                        // exists, no version is kept.
                        languageType.setVersionId(languageVO.getVersionId());
                        LanguageTypeDBHelper.getInstance().updateData(languageType);
                    }
                }
                iLanguageType.getLanguageSuccess();
            }

            @Override
            public void onRequestFailure(String error) {
                iLanguageType.getLanguageFailed(error);
            }

            @Override
            public void onRequestCancel() {
            }
        }, null) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                // The map was filled before the request function was built and is captured here
                // unchanged.
                return iRequestServer.getLanguageList(map);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }


    public interface ILanguageType {

        /**
         * 获取语言类别列表成功
         */
        void getLanguageTypeSuccess();

        /**
         * 获取语言类别列表失败
         *
         * @param msg
         */
        void getLanguageTypeFailed(String msg);

        /**
         * 获取当前语言成功
         */
        void getLanguageSuccess();

        /**
         * 获取当前语言词句失败
         *
         * @param msg
         */
        void getLanguageFailed(String msg);

    }
}
