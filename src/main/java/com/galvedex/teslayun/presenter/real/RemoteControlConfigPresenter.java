/*
 * Loads the remote-control configuration for a series and view model, caches it, and uses the
 * cache to show, hide and label control views. getRemoteConfig stores the response in
 * remoteControlConfigVOList. checkControlExist and currentCheckedControl look entries up by typeId
 * in that list, so they find nothing until a load has succeeded. currentCheckedControl also reads
 * stored real-time values through RealTimeDBHelper to mark the active child option. queryUnitGroup
 * and queryControStatusList pass successful results straight to a caller-supplied listener.
 */
package com.galvedex.teslayun.presenter.real;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.RemoteControlConfigVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class RemoteControlConfigPresenter {


    /**
     * The cache is replaced on each successful load. Until the first success it is null, and
     * lookups then return null.
     */
    private List<RemoteControlConfigVO> remoteControlConfigVOList;

    private IRemoteControlConfig iRemoteControl;

    private Context context;

    public RemoteControlConfigPresenter(Context context, IRemoteControlConfig iRemoteControlConfig) {
        this.context = context;
        this.iRemoteControl = iRemoteControlConfig;
    }

    public interface IRemoteControlConfig {
        void getRemoteControlConfigSuccess(List<RemoteControlConfigVO> list);

        void getRemoteControlConfigFailed(String msg);
    }

    public void getRemoteConfig(String seriesName, String viewModel) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("seriesName", seriesName);
        params.put("viewModel", viewModel);

        CMRequestFunc requestFunc = new CMRequestFunc<List<RemoteControlConfigVO>>(new RequestListener<List<RemoteControlConfigVO>>() {
            @Override
            public void onRequestSuccess(List<RemoteControlConfigVO> list) {
                // A null list is replaced by an empty one, so both the cache and the callback get
                // a non-null list.
                if (list == null) {
                    list = new ArrayList<>();
                }
                remoteControlConfigVOList = list;
                if (iRemoteControl != null) {
                    iRemoteControl.getRemoteControlConfigSuccess(list);
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                // network errors are retried after a delay
                if (msg.contains("网络") || msg.equals("network") || msg.equals("網路")) {
                    // Only a message that contains the first fixed string, or equals one of the
                    // other two, takes this path. A plain thread sleeps 5000 ms and then calls
                    // getRemoteConfig again with the same arguments. Each further network failure
                    // schedules another retry and toast, and the failure callback is not called on
                    // this path.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                Thread.sleep(5 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            getRemoteConfig(seriesName, viewModel);
                        }
                    }.start();
                    // The toast is shown right away on the calling thread, before the retry thread
                    // wakes.
                    Toaster.showLong(msg);
                } else {
                    if (iRemoteControl != null) {
                        iRemoteControl.getRemoteControlConfigFailed(msg);
                    }
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getRemoteControlConfig(params);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Only success is forwarded, so on failure or cancellation the caller's listener is never
     * called. The listener is raw and must be non-null.
     */
    public void queryUnitGroup(String unitId, RequestListener listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", unitId);
        CMRequestFunc requestFunc = new CMRequestFunc<UnitGroupVO>(new RequestListener<UnitGroupVO>() {
            @Override
            public void onRequestSuccess(UnitGroupVO result) {
                listener.onRequestSuccess(result);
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
                return requestServer.queryUnitGroup(params);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Uses the same pass-through as queryUnitGroup. The series' control status rows go to the
     * listener without being stored.
     */
    public void queryControStatusList(String seriesName, RequestListener<List<RealTime>> listener) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("seriesName", seriesName);
        CMRequestFunc requestFunc = new CMRequestFunc<List<RealTime>>(new RequestListener<List<RealTime>>() {
            @Override
            public void onRequestSuccess(List<RealTime> result) {
                listener.onRequestSuccess(result);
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
                return requestServer.queryControStatusList(params);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }


    /**
     * Looks up typeId in the cached config. If found, the view is made visible and tagged with the
     * config object. The config also gets langKey and a translated name, with typeId as the
     * fallback text. Otherwise the view is hidden and null is returned.
     */
    public RemoteControlConfigVO checkControlExist(View view, String typeId, String langKey) {
        RemoteControlConfigVO remoteControlConfigVO = findRemoteControlConfig(typeId);
        if (remoteControlConfigVO != null) {
            view.setVisibility(View.VISIBLE);
            view.setTag(remoteControlConfigVO);
            remoteControlConfigVO.setLangKey(langKey);
            remoteControlConfigVO.setViewName(LanguageUtil.getLanguageContent(langKey, typeId));
        } else {
            view.setVisibility(View.GONE);
        }
        return remoteControlConfigVO;
    }


    /**
     * Sets the text to the entry's view name, then checks children in order. For the first child
     * whose stored real-time value equals its controCodeVal, the translated child name is appended
     * in parentheses on a new line. For example, name Mode with an active child Auto gives Mode
     * and then (Auto). If typeId is not cached, the text is left unchanged.
     */
    public void currentCheckedControl(TextView textView, String typeId) {
        RemoteControlConfigVO remoteControlConfigVO = findRemoteControlConfig(typeId);
        String prefix = "(";
        String suffix = ")";
        if (remoteControlConfigVO != null) {
            String sexName = remoteControlConfigVO.getViewName();
            textView.setText(sexName);
            if (remoteControlConfigVO.getChild() != null && remoteControlConfigVO.getChild().size() > 0) {
                RealTime realTime;
                for (RemoteControlConfigVO child : remoteControlConfigVO.getChild()) {
                    // A child with no controCodeId, or with no stored row for that id, is skipped
                    // and the search moves on.
                    if (child.getControCodeId() != null) {
                        realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(child.getControCodeId());
                        if (realTime != null && realTime.getDataValue().equals(child.getControCodeVal())) {
                            sexName += "\n" + prefix;
                            sexName += LanguageUtil.getLanguageContent(child.getLangKey(), child.getViewName());
                            sexName += suffix;
                            textView.setText(sexName);
                            // Returns after the first match, so at most one child name is appended
                            // even if several match.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does a linear search and returns the first cached entry whose typeId equals the argument.
     * typeId must be non-null because equals is called on it.
     */
    private RemoteControlConfigVO findRemoteControlConfig(String typeId) {
        if (remoteControlConfigVOList != null) {
            for (RemoteControlConfigVO r : remoteControlConfigVOList) {
                if (typeId.equals(r.getTypeId())) {
                    return r;
                }
            }
        }
        return null;
    }


}
