/*
 * Groups unit-registration server calls: loading unit types, looking up an IoT network card,
 * checking whether a unit is being added for the first time, unbinding, and checking or starting a
 * version upgrade. Each method builds a CMRequestFunc whose getObservable names the server call
 * and submits it to the CMRequestServer singleton. The type, card and first-add lookups hand
 * results straight to the caller's listener, while unbind, version check and upgrade use built-in
 * listeners. Version results reach ICheckVersion, which is absent when the one-argument
 * constructor is used.
 */
package com.galvedex.teslayun.presenter.cat;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.cat.CatUpgradeStateVO;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.cat.FlowCarVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.gensetadd.GensetIsAdd;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public  class CatRegisterPresenter { // 机组注册
    /**
     * Implemented by screens that need version-check and upgrade results; only checkVersion and
     * upgradeCat call it.
     */
    public interface ICheckVersion { // 机组版本检查与升级
        void catCheckVersionSuccess(CatUpgradeStateVO catUpgradeStateVO);
        void catCheckVersionFailed(String msg);
        void upgradeSuccess();
    }
    private  Context context;
    private  ICheckVersion iCheckVersion;
    /**
     * Leaves iCheckVersion null, which is why the version and upgrade listeners check it before
     * calling.
     */
    public CatRegisterPresenter(Context context) {
        this.context = context;
    }

    public CatRegisterPresenter(Context context, ICheckVersion iCheckVersion) {
        this.context = context;
        this.iCheckVersion = iCheckVersion;
    }

    public void getHostType(RequestListener<List<GensetIsAdd>> hostType) { // 获取机组类型
        CMRequestFunc selectDeviceCMRequestFunc = new CMRequestFunc(hostType, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.hostType();
            }
        };
        CMRequestServer.getInstance().request(selectDeviceCMRequestFunc);
    }

    /**
     * The card number goes out under the key "id". The map is built inside getObservable, so it is
     * recreated each time that method runs.
     */
    public void getIotNetworkCard(final String flowCard, RequestListener<FlowCarVO> iotNetworkCard) {
        CMRequestFunc selectDeviceCMRequestFunc = new CMRequestFunc(iotNetworkCard, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                Map map = new HashMap();
                map.put("id", flowCard);
                return requestServer.getIotNetworkCard(map);
            }
        };
        CMRequestServer.getInstance().request(selectDeviceCMRequestFunc);
    }

    /**
     * On success, posts an empty GensetVO on the default EventBus, shows a localized success toast
     * and calls AppManager's finishActivity. Failure and cancel do nothing, so the user sees no
     * message when unbinding fails.
     */
    public void unbindCat(final Long unitId) {
        CMRequestFunc selectDeviceCMRequestFunc = new CMRequestFunc(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object t) {
                EventBus.getDefault().post(new GensetVO());
                Toaster.showLong(LanguageUtil.getLanguageContent("systemoperatesuccessfully"));
                AppManager.getAppManager().finishActivity();
            }

            @Override
            public void onRequestFailure(String msg) {

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                Map param = new HashMap();
                param.put("unitId", unitId);
                return requestServer.unbindCat(param);
            }
        };
        // Progress is marked cancelable here and in checkIsFirstAdd.
        selectDeviceCMRequestFunc.setCancelableProgress(true);
        CMRequestServer.getInstance().request(selectDeviceCMRequestFunc);
    }

    public void checkIsFirstAdd(final Map<String, Object> param, RequestListener<GensetIsAdd> requestListener) {
        CMRequestFunc selectDeviceCMRequestFunc = new CMRequestFunc(requestListener, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkIsFirstAdd(param);
            }
        };
        selectDeviceCMRequestFunc.setCancelableProgress(true);
        CMRequestServer.getInstance().request(selectDeviceCMRequestFunc);
    }

    /**
     * A null unit returns at once with no callback, so the caller cannot tell the check was
     * skipped. Otherwise the whole unit object is passed to checkCatVersion.
     */
    public void checkVersion(final CatVO catVO) {

        if (catVO == null)  return;
        CMRequestFunc catUpgradeStateVOCMRequestFunc = new CMRequestFunc(new RequestListener<CatUpgradeStateVO>(){
            @Override
            public void onRequestSuccess(CatUpgradeStateVO catVO) {
                if (iCheckVersion != null) {
                    iCheckVersion.catCheckVersionSuccess(catVO);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (iCheckVersion != null) {
                    iCheckVersion.catCheckVersionFailed(msg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkCatVersion(catVO);
            }
        };
        // The check runs with progress turned off, while upgradeCat turns it on.
        catUpgradeStateVOCMRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(catUpgradeStateVOCMRequestFunc);
    }


    /**
     * Same null guard as checkVersion. Success only notifies upgradeSuccess and discards the
     * returned state. Failure shows the message as a toast instead of reaching ICheckVersion,
     * which has no upgrade-failure method.
     */
    public void upgradeCat(final CatVO catVO) {
        if (catVO == null) {
            return;
        }
        CMRequestFunc catUpgradeStateVOCMRequestFunc = new CMRequestFunc(new RequestListener<CatUpgradeStateVO>(){

            @Override
            public void onRequestSuccess(CatUpgradeStateVO catVO) {
                if (iCheckVersion != null) {
                    iCheckVersion.upgradeSuccess();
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
                return requestServer.upgradeCat(catVO);
            }
        };
        catUpgradeStateVOCMRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(catUpgradeStateVOCMRequestFunc);
    }
}
