/*
 * Loads and saves a unit's memorandum text through the shared request server. queryAppUnitBook
 * fetches a list and passes only its first entry to the view callback. addAppUnitBook posts the
 * remark, unit id and record id and signals success without data. Both methods share the same
 * callback field. Both turn failures into a long toast rather than a callback, so the view hears
 * only about successes.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetBookVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetBookPresenter {

    private IGensetBook iGensetBook;
    private Context context;


    public GensetBookPresenter(Context context,IGensetBook iGensetBook){
        this.context = context;
        this.iGensetBook = iGensetBook;
    }

    /**
     * Only the first element reaches querySuccess; an empty or null list, or a null callback,
     * produces no call at all, so the view keeps whatever it showed before.
     */
    public void queryAppUnitBook(Long unitId){
        Map<String , Object> map = new HashMap<>();
        map.put("unitId" , unitId);
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<List<GensetBookVO>>() {
            @Override
            public void onRequestSuccess(List<GensetBookVO> result) {
                if (result != null && !result.isEmpty() && iGensetBook != null){
                    iGensetBook.querySuccess(result.get(0));
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.queryAppUnitMemorandum(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }

    /**
     * The id goes into the map even when null, so the key is always sent. The server's result is
     * not passed on: addSuccess only says the call succeeded, so a caller that wants the saved
     * text has to query again.
     */
    public void addAppUnitBook(String remark , Long unitId , Long id){
        Map<String , Object> map = new HashMap<>();
        map.put("unitId" , unitId);
        map.put("remark" , remark);
        map.put("id" , id);
        CMRequestFunc cmRequestFunc = new CMRequestFunc(new RequestListener<GensetBookVO>() {
            @Override
            public void onRequestSuccess(GensetBookVO result) {
                if (iGensetBook != null){
                    iGensetBook.addSuccess();
                }
            }

            @Override
            public void onRequestFailure(String msg) {
                Toaster.showLong(msg);
            }

            @Override
            public void onRequestCancel() {

            }
        },context) {
            @Override
            public Observable getObservable(IRequestServer requestServer) {
                return requestServer.addUnitMemorandum(map);
            }
        };
        cmRequestFunc.setShowProgress(true);
        CMRequestServer.getInstance().request(cmRequestFunc);
    }


    /**
     * querySuccess receives the first list element only; there is no failure method because
     * failures are shown as toasts here.
     */
    public interface IGensetBook{
        void querySuccess(GensetBookVO gensetBookVO);
        void addSuccess();
    }
}
