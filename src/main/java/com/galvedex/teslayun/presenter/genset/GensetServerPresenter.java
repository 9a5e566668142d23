/*
 * Handles the paid services of a unit: it fetches which server types a unit has, caches that list
 * as JSON in SharedPreferences under SERVER_KEY, and answers isStandardServer and
 * isStandardLockServer from that cache. It also checks a video's status, caches the service price
 * list, and opens a service by charging the account balance, refreshing the cached types
 * afterwards. showOpenDialog lets a company manager open the service directly; for other roles it
 * loads the company through EnterpriseGetPresenter, whose result returns to getEnterpriseSuccess
 * to offer calling or mailing the administrator.
 */
package com.galvedex.teslayun.presenter.genset;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RequestResult;
import com.galvedex.teslayun.model.server.vo.genset.ServerTypeMoneyVO;
import com.galvedex.teslayun.presenter.enterprise.EnterpriseGetPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.popup.ConfirmDialog;
import com.galvedex.teslayun.view.popup.OpenCustomPopup;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetServerPresenter implements EnterpriseGetPresenter.IGetEnterprise {

    /**
     * Serves both as the context of every request and as the host of the dialogs and popups.
     */
    private Activity rxAppCompatActivity;
    /**
     * Null when the one-argument constructor is used; every success path checks it before calling.
     */
    private IGetGensettServer iGetGensetDetail;
    private EnterpriseGetPresenter enterpriseGetPresenter;

    public GensetServerPresenter(Activity rxAppCompatActivity, IGetGensettServer iGetGensetDetail) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.iGetGensetDetail = iGetGensetDetail;
        this.enterpriseGetPresenter = new EnterpriseGetPresenter(rxAppCompatActivity, this);
    }

    /**
     * Suits callers that only need the cache, the price list or the open-service dialogs, since
     * server-type and video results are not forwarded anywhere.
     */
    public GensetServerPresenter(Activity rxAppCompatActivity) {
        this.rxAppCompatActivity = rxAppCompatActivity;
        this.enterpriseGetPresenter = new EnterpriseGetPresenter(rxAppCompatActivity, this);
    }

    /**
     * Fetches without a progress indicator.
     */
    public void getUnitServerType(Long unitId) {
        getUnitServerType(unitId, false);
    }

    public void getUnitServerType(Long unitId, boolean isShowProgress) {

        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", unitId);

        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<List<String>>() {
            @Override
            public void onRequestSuccess(List<String> strings) {
                // A null body is stored as an empty JSON array, which makes both isStandard checks
                // return false.
                if (strings == null) {
                    strings = new ArrayList<>();
                }
                // Overwrites the cached list of whichever unit was fetched before, so the
                // isStandard checks reflect the unit fetched most recently.
                SPUtils.getInstance().put("SERVER_KEY", new Gson().toJson(strings));
                if (iGetGensetDetail != null) {
                    // The isActiving flag is always false here; only checkVideo passes a real
                    // status.
                    iGetGensetDetail.getGensetServerSuccess(strings, false);
                }
            }

            @Override
            public void onRequestFailure(String message) {
                // The retry dialog is skipped once the activity is destroyed.
                if (rxAppCompatActivity != null && !rxAppCompatActivity.isDestroyed()) {
                    new AppDialog(rxAppCompatActivity).message(message)
                            .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                                @Override
                                public void onClick(AppDialog dialog) {
                                    dialog.dismiss();
                                    // Retry goes through the one-argument overload, so it runs
                                    // without a progress indicator even if the first call showed
                                    // one.
                                    getUnitServerType(unitId);
                                }
                            }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                        @Override
                        public void onClick(AppDialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }

            @Override
            public void onRequestCancel() {
            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getUnitServerType(dataMap);
            }
        };

        cmRequestFunc.setShowProgress(isShowProgress);

        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Reports through the same getGensetServerSuccess callback with an empty type list; the flag
     * carries the check result, and a null body counts as false.
     */
    public void checkVideo(String videoId) {
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("id", videoId);
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<RequestResult>() {
            @Override
            public void onRequestSuccess(RequestResult t) {
                if (iGetGensetDetail != null) {
                    if (t == null) {
                        iGetGensetDetail.getGensetServerSuccess(new ArrayList<>(), false);
                    } else {
                        iGetGensetDetail.getGensetServerSuccess(new ArrayList<>(), t.getSuccess());
                    }
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkVideo(dataMap);
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Sends an empty parameter map and stores a non-null result as JSON under the class name of
     * ServerTypeMoneyVO; nothing is forwarded to the callback, so readers take the price list from
     * SharedPreferences.
     */
    public void getServerTypeMoney() {
        Map<String, Object> dataMap = new HashMap<>();
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<ServerTypeMoneyVO>() {
            @Override
            public void onRequestSuccess(ServerTypeMoneyVO serverTypeMoneyVO) {
                if (serverTypeMoneyVO != null) {
                    SPUtils.getInstance().put(ServerTypeMoneyVO.class.getName(), new Gson().toJson(serverTypeMoneyVO));
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getServerTypeMoney(dataMap);
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * Builds a one-item list keyed by service type. Example: serverType "3" with unitId 42 sends
     * {serverType: "3", autoRenew, videoList: [{videoId: 42}]} to the video endpoint; any other
     * type sends unitList: [{unitId: 42}] to the unit endpoint.
     */
    public void unitConsumeAccountBalance(String serverType, String isAutoRenew, Long unitId) {
        Map<String, Object> dataMap = new HashMap<>();
        Map<String, Object> unitMap = new HashMap<>();
        List<Map<String, Object>> unitList = new ArrayList<>();
        unitList.add(unitMap);

        dataMap.put("serverType", serverType);
        dataMap.put("autoRenew", isAutoRenew);

        if ("3".equals(serverType)) {
            unitMap.put("videoId", unitId);
            dataMap.put("videoList", unitList);
        } else {
            unitMap.put("unitId", unitId);
            dataMap.put("unitList", unitList);
        }


        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<Object>() {
            @Override
            public void onRequestSuccess(Object o) {
                Toaster.showLong(LanguageUtil.getLanguageContent("systemoperatesuccessfully"));
                // Only unit services refresh the cached server types afterwards; the video branch
                // leaves SERVER_KEY as it was.
                if (!"3".equals(serverType)) {
                    getUnitServerType(unitId);
                }
            }

            @Override
            public void onRequestFailure(String message) {
                Toaster.showLong(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, rxAppCompatActivity) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {

                // Picks the endpoint with the same test as the map keys above, since the two map
                // shapes differ.
                if ("3".equals(serverType)) {
                    return requestServer.videoConsumeAccountBalance(dataMap);
                } else {
                    return requestServer.unitConsumeAccountBalance(dataMap);
                }
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * True only when the cached list contains the string "0"; a missing or blank cache or an empty
     * list gives false. The preference is read and parsed on every call.
     */
    public boolean isStandardServer() {
        String json = SPUtils.getInstance().getString("SERVER_KEY", "");
        boolean isStandardServer = false;
        if (!StringUtils.isBlank(json)) {
            List<String> strings = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (strings != null && !strings.isEmpty()) {
                isStandardServer = strings.contains("0");
            }
        }
        return isStandardServer;
    }

    /**
     * Same cache rules as isStandardServer, but looks for the string "6".
     */
    public boolean isStandardLockServer() {
        String json = SPUtils.getInstance().getString("SERVER_KEY", "");
        boolean isStandardServer = false;
        if (!StringUtils.isBlank(json)) {
            List<String> strings = new Gson().fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            if (strings != null && !strings.isEmpty()) {
                isStandardServer = strings.contains("6");
            }
        }
        return isStandardServer;
    }

    public void showOpenDialog(final String serverType, final Long unitId) {
        // The role comes from the stored login user; only COMPANY_MANAGER gets the popup that
        // opens the service.
        if ("COMPANY_MANAGER".equals(UserDBHelper.getInstance().queryLoginUser().getRoleType())) {
            new XPopup.Builder(rxAppCompatActivity)
                    .enableDrag(true)
                    .asCustom(new OpenCustomPopup(rxAppCompatActivity, serverType).setOpenClickListener(new OpenCustomPopup.OpenClickListener() {
                        @Override
                        public void onOpenClickListener(boolean isCheck) {
                            // A ticked box sends autoRenew "0" and an unticked one "1".
                            unitConsumeAccountBalance(serverType, isCheck ? "0" : "1", unitId);
                        }
                    }))
                    .show();
        } else {
            // Other roles fetch the company by the COMPANY_ID preference; the contact dialog
            // appears only when getEnterpriseSuccess receives a non-null company.
            enterpriseGetPresenter.getCompanyById(SPUtils.getInstance().getLong("COMPANY_ID"));
        }
    }

    @Override
    public void getEnterpriseSuccess(final Company company) {
        if (company != null) {
            ConfirmDialog confirmDialog = new ConfirmDialog(rxAppCompatActivity);
            String tipContent2 = LanguageUtil.getLanguageContent("appcontactadminopenservicev5.1");
            confirmDialog.setTitleContent(LanguageUtil.getLanguageContent("appopenservicetipsv5.1"), tipContent2, null);
            confirmDialog.setCancelText("");
            confirmDialog.setConfirmText(LanguageUtil.getLanguageContent("systemtipbtn"));
            // Replaces the empty cancel text set above; the cancel button is used for calling the
            // company contact and the center button for mailing.
            confirmDialog.setCancelText(LanguageUtil.getLanguageContent("callphonev5"));
            confirmDialog.setCenterText(LanguageUtil.getLanguageContent("sendmailv5"));

            // Confirm does nothing extra; cancel dials company.getUserPhone().
            confirmDialog.setListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {

                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    Utils.callPhone(rxAppCompatActivity, company.getUserPhone());
                }
            });

            confirmDialog.setCenterListener(new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    Utils.sendMail(rxAppCompatActivity, company.getUserEmail());
                }
            });

            // Binds the app's own confirm layout before the popup is built.
            confirmDialog.bindLayout(com.galvedex.teslayun.R.layout._xpopup_center_impl_confirm);

            new XPopup.Builder(rxAppCompatActivity).popupType(PopupType.Center).asCustom(confirmDialog).show();
        }
    }

    @Override
    public void getEnterpriseFailed(String message) {

    }


    /**
     * isActiving is false for server-type results and carries the video check result from
     * checkVideo.
     */
    public interface IGetGensettServer {
        void getGensetServerSuccess(List<String> serverTypes, boolean isActiving);
    }
}
