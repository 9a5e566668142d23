/*
 * Sends follow or unfollow requests and unit delete or remove requests, then reports the result to
 * the caller. Each public method builds a new parameter map and wraps it in an anonymous
 * CMRequestFunc, whose getObservable picks the IRequestServer call. It then queues that request on
 * the CMRequestServer singleton, and the listener calls back into the IFocusGenset given at
 * construction. Both methods leave cancellation empty.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class GensetFocusPresenter {
    private Context context;
    private IFocusGenset iFocusGenset;

    /**
     * Values for typeId in deleteUnit. Only REMOVE_TYPE (0) selects the removal message, so any
     * other value, not just 1, gets the delete message.
     */
    public static final int DELETE_TYPE = 1;
    public static final int REMOVE_TYPE = 0;


    /**
     * deleteUnit uses only removeSuccess from these callbacks. It shows its own failures as a
     * toast and never calls focusGensetFailed.
     */
    public interface IFocusGenset {
        void focusGensetSuccess();

        void focusGensetFailed(String msg);

        void removeSuccess();
    }


    public GensetFocusPresenter(Context context, IFocusGenset iFocusGenset) {
        this.context = context;
        this.iFocusGenset = iFocusGenset;
    }

    /**
     * 添加关注、取消关注接口
     */
    public void focusGenset(Long unitId, Long userId, String status){
        // The anonymous request below captures this map, so it is complete before queuing. status
        // is sent unchanged as followStatus, so the caller decides between follow and unfollow.
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", unitId);
        map.put("userId", userId);
        map.put("followStatus", status);
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iFocusGenset.focusGensetSuccess();
            }

            @Override
            public void onRequestFailure(String message) {
                iFocusGenset.focusGensetFailed(message);
            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.focusGenset(map);
            }
        };

        // The progress flag is cleared before the singleton runs the request and sends the outcome
        // to the listener above.
        cmRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    public void deleteUnit(Long id, int typeId){
        Map<String ,Object> map = new HashMap<>();
        map.put("id",id);
        map.put("typeId",typeId);
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener() {
            @Override
            public void onRequestSuccess(Object data) {
                iFocusGenset.removeSuccess();
                // removeSuccess fires before the toast for either type. For example, typeId 0
                // shows the "removesuccess" text and typeId 1 shows the "deletesuccess" text.
                if(typeId == REMOVE_TYPE){
                    Toaster.showLong(LanguageUtil.getLanguageContent("removesuccess"));
                }else{
                    Toaster.showLong(LanguageUtil.getLanguageContent("deletesuccess"));
                }



            }

            @Override
            public void onRequestFailure(String message) {
                // A failure only shows the server message; the IFocusGenset callback is not told.
                Toaster.showLong(message);

            }

            @Override
            public void onRequestCancel() {

            }
        }, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.deleteUnit(map);
            }
        };

        cmRequestFunc.setShowProgress(false);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }
}
