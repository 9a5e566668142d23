/*
 * Keeps the local real-time table in step with the server and checks whether a host's fees are
 * overdue. getRealTimeList fetches the host's entries and replaces every stored row through
 * RealTimeDBHelper. It then notifies the optional IGetRealTimeList callback. startTimer repeats
 * that fetch every five seconds until cancelTimer is called. checkCostStatus asks the server for
 * the host's payment state, then either shows a reminder dialog that can open ConfirmOrderActivity
 * or calls the optional ICheckCostStatus callback.
 */
package com.galvedex.teslayun.presenter.real;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.activity.paymannager.ConfirmOrderActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 实时的业务处理类
 */
public class RealTimePresenter {
    private final String TAG = RealTimePresenter.class.getName();
    /**
     * 实时的接口回调
     */
    private IGetRealTimeList iGetRealTimeList;
    private Context context;
    private String hostId;
    private String seriesName;

    /**
     * The dialog is created once per presenter from the constructor's context and reused, so a
     * later reminder reconfigures the same dialog.
     */
    AppDialog appDialog;

    /**
     * With this constructor the list callback stays null, so getRealTimeList only refreshes the
     * database.
     */
    public RealTimePresenter(Context context) {
        this.context = context;
        appDialog = new AppDialog(context);
    }

    public RealTimePresenter(Context context, IGetRealTimeList iGetRealTimeList) {
        this.context = context;
        this.iGetRealTimeList = iGetRealTimeList;
        appDialog = new AppDialog(context);
    }

    /**
     * 实时信息的接口回调
     */
    public interface IGetRealTimeList {
        void getRealTimeListSuccess();

        void getRealTimeListFailed(String msg);
    }

    /**
     * 获取实时信息
     */
    public void getRealTimeList(String hostId, String seriesName) {
        this.hostId = hostId;
        this.seriesName = seriesName;
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        map.put("seriesName", seriesName);
        CMRequestFunc requestFunc = new CMRequestFunc<List<RealTime>>(new RequestListener<List<RealTime>>() {
            @Override
            public void onRequestSuccess(List<RealTime> list) {
                Logs.e(TAG, "--------------------实时信息的更新-------------------");
                // All stored rows are deleted before the new list is inserted, so the table holds
                // only the latest response. The delete runs even when the response list is empty.
                RealTimeDBHelper.getInstance().deleteAllRealTime();
                RealTimeDBHelper.getInstance().insertData(list);
                // Success is reported only after the database write, so the view can read fresh
                // rows inside its callback.
                if (iGetRealTimeList != null) {
                    iGetRealTimeList.getRealTimeListSuccess();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                if (iGetRealTimeList != null) {
                    iGetRealTimeList.getRealTimeListFailed(msg);
                }
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.getRealTimeList(map);
            }
        };
        // No progress display is shown, which matters because the timer calls this every five
        // seconds.
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }


    public interface ICheckCostStatus {
        void getCheckCostStatus();
    }


    /**
     * Without a callback, a host that does not need payment produces no visible result.
     */
    public void checkCostStatus(String hostId) {
        checkCostStatus(hostId, null);
    }

    /**
     * 校验主机的费用状态
     */
    public void checkCostStatus(String hostId, ICheckCostStatus iCheckCostStatus) {
        Map<String, Object> map = new HashMap<>();
        map.put("hostId", hostId);
        CMRequestFunc requestFunc = new CMRequestFunc<PayManagerVO>(new RequestListener<PayManagerVO>() {
            // The dialog is shown only when three things hold: the context is an Activity, the
            // response is non-null, and exceedFlag equals Y. For example, exceedFlag N, or a
            // non-Activity context, goes to the callback instead.
            @Override
            public void onRequestSuccess(PayManagerVO payManagerVO) {
                //需要付款的回调
                if (context instanceof Activity && payManagerVO != null && payManagerVO.getExceedFlag().equals("Y")) {
                    showDialogMsg((Activity) context, payManagerVO);
                } else {
                    //不需要付款的回调
                    if (iCheckCostStatus != null) {
                        iCheckCostStatus.getCheckCostStatus();
                    }
                }
            }

            // Failures are ignored, so the cost-status callback is not called and no dialog
            // appears.
            @Override
            public void onRequestFailure(String msg) {

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.checkCostStatus(map);
            }
        };
        requestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(requestFunc);
    }

    /**
     * Reuses the shared dialog. A dialog that is already showing is dismissed first, then the
     * title, message and two buttons are set from LanguageUtil keys with empty fallbacks.
     */
    private void showDialogMsg(final Activity activity, final PayManagerVO vo) {
        if (appDialog == null && activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (appDialog != null && appDialog.isShowing()) {
            appDialog.dismiss();
        }
        appDialog.setTitle(LanguageUtil.getLanguageContent("systemtip", ""));
        appDialog.message(LanguageUtil.getLanguageContent("unitexpiratioreminder", ""));
        // The pay button passes the single PayManagerVO as a one-element parcelable list under the
        // PayManagerVO class name as the extra key.
        appDialog.positiveBtn(LanguageUtil.getLanguageContent("unitgotoprepaid", ""), dialog -> {
            appDialog.dismiss();
            ArrayList<PayManagerVO> list = new ArrayList<>();
            list.add(vo);
            activity.startActivity(new Intent(activity, ConfirmOrderActivity.class).putParcelableArrayListExtra(PayManagerVO.class.getName(), list));
        });
        appDialog.negativeBtn(LanguageUtil.getLanguageContent("unitlatertosayagain", ""), dialog -> appDialog.dismiss());
        // Any dismissal finishes the activity, whether it comes from either button or from
        // elsewhere. The screen therefore closes after the pay-later choice too.
        appDialog.setOnDismissListener(dialog -> {
            activity.finish();
        });
        appDialog.show();
    }


    /**
     * 开定时器
     */
    public void startTimer(String hostId, String seriesName) {
        // 5 * 1000 gives a 5000 ms period. Each tick calls getRealTimeList with the arguments
        // captured here, so switching host needs cancelTimer followed by a new startTimer.
        RxTimerUtil.interval(5 * 1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                getRealTimeList(hostId, seriesName);
            }
        });
    }

    /**
     * 关闭定时器
     */
    public void cancelTimer() {
        // cancel takes no argument, so which timer it stops is decided inside RxTimerUtil, not by
        // this presenter.
        RxTimerUtil.cancel();
    }

}
