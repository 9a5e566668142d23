/*
 * Saves an edited unit or registers a new one, then reports back, opens the unit's detail screen,
 * or prompts for payment when the server flags a host limit. saveGensetInfo reports both outcomes
 * through ISaveGensetInfo. addGensetInfo reports only failure that way and handles success itself:
 * it opens GensetDetailHomeActivity, or it shows a dialog when the returned CheckPayStatus carries
 * an exceed flag of "Y". Every dialog choice leads through jumpGensetActivity. The Activity passed
 * in is used to start screens, to finish itself and to check whether a dialog may still be shown.
 */
package com.galvedex.teslayun.presenter.genset;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.pay.CheckPayStatus;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.cat.CatRegisterActivity;
import com.galvedex.teslayun.view.activity.cat.CatStatusActivity;
import com.galvedex.teslayun.view.activity.genset.GensetActivity;
import com.galvedex.teslayun.view.activity.genset.GensetDetailHomeActivity;
import com.galvedex.teslayun.view.activity.paymannager.ConfirmOrderActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.ArrayList;

import rx.Observable;

public class GensetInfoListEditPresenter {
    private Activity context;
    private ISaveGensetInfo iSaveGensetInfo;

    public interface ISaveGensetInfo{
        void saveGensetInfoSuccess();

        void saveGensetInfoFailed(String msg);
    }

    public GensetInfoListEditPresenter(Activity context, ISaveGensetInfo iSaveGensetInfo) {
        this.context = context;
        this.iSaveGensetInfo = iSaveGensetInfo;
    }


    /**
     * 保存机组信息接口
     */
    public void saveGensetInfo(GensetVO gensetInfoVO){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iSaveGensetInfo.saveGensetInfoSuccess();
            }

            @Override
            public void onRequestFailure(String message) {
                iSaveGensetInfo.saveGensetInfoFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.saveGensetDetail(gensetInfoVO);
            }
        };

        // Progress is marked non-cancelable before the request is queued on the shared server
        // singleton.
        cmRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);

    }


    /**
     * 添加机组
     */
    public void addGensetInfo(GensetVO gensetVO){
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<CheckPayStatus>() {
            @Override
            public void onRequestSuccess(CheckPayStatus checkPayStatus) {
                // Only an exceed flag equal to "Y" opens the payment prompt. A null result, a
                // missing hostExceed or any other flag value takes the success path.
                if (checkPayStatus != null &&checkPayStatus.getHostExceed()!=null&& checkPayStatus.getHostExceed().getExceedFlag().equals("Y")) {
                    showDialogMsg(context,checkPayStatus.getHostExceed());
                } else {
                    // The app manager is asked to finish screens down to MainActivity before the
                    // detail screen starts.
                    AppManager.getAppManager().finishToActivity(MainActivity.class);
                    Intent intent = new Intent(context, GensetDetailHomeActivity.class);         //进入gensetDetailHomeActivity
                    // The detail screen receives the unit's host id under the key "cat_id".
                    intent.putExtra("cat_id", gensetVO.getHostId());
                    context.startActivity(intent);
                    Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess","保存成功"));
                }

            }

            @Override
            public void onRequestFailure(String message) {
                iSaveGensetInfo.saveGensetInfoFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.registerUnitPDA(gensetVO);
            }
        };

        cmRequestFunc.setCancelableProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);

    }

    /**
     * 展示消息对话框
     */

    private void showDialogMsg(Activity context, PayManagerVO payManagerVO) {
        // The dialog is built only while the activity is neither finishing nor destroyed.
        // Otherwise nothing is shown and no navigation follows.
        if(!context.isFinishing()  && !context.isDestroyed()) {

            AppDialog builder = new AppDialog(context);
            builder.setTitle(LanguageUtil.getLanguageContent("systemtip",""));
            builder.message(LanguageUtil.getLanguageContent("unitrechargepromptcontent",""));

            // The positive choice passes the exceed record along, so jumpGensetActivity also opens
            // the order confirmation screen.
            builder.positiveBtn(LanguageUtil.getLanguageContent("unitgotoprepaid",""), (dialog) -> {
                jumpGensetActivity(context,payManagerVO);
            });
            // The negative choice only dismisses the dialog; the dismiss listener below then does
            // the navigation.
            builder.negativeBtn(LanguageUtil.getLanguageContent("unitlatertosayagain",""), (dialog) -> {
                builder.dismiss();
            });
            // On dismissal, including through the negative button, the user is taken to the unit
            // list with no order screen.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    jumpGensetActivity(context,null);
                }
            });
            builder.show();
        }

    }


    /**
     * Opens GensetActivity, finishes both registration screens and, when a record is given, opens
     * ConfirmOrderActivity. It finishes the calling activity last. Because the order screen is
     * started after the list screen, it opens on top of it.
     */
    private void jumpGensetActivity(Activity context, PayManagerVO payManagerVO) {

        context.startActivity(new Intent(context, GensetActivity.class));
        AppManager.getAppManager().finishActivity(CatStatusActivity.class);
        AppManager.getAppManager().finishActivity(CatRegisterActivity.class);
        if (payManagerVO != null) {
            // The record is wrapped in a one-item list keyed by PayManagerVO's class name, which
            // requires PayManagerVO to be Parcelable.
            ArrayList<Parcelable> list = new ArrayList<>();
            list.add(payManagerVO);
            context.startActivity(new Intent(context, ConfirmOrderActivity.class)
                    .putParcelableArrayListExtra(PayManagerVO.class.getName(), list));
        }
        context.finish();
    }


}
