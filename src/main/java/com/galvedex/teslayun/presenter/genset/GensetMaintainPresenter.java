/*
 * Lists maintenance entries page by page, either for a type or for a unit, and deletes entries by
 * id. The constructor chosen sets either typeId or unitId, and requestMethod then picks the
 * matching server query. Responses go through requestListener, which stores the total in allCount.
 * It delivers page 1 as a refresh and later pages as additions, then advances pageIndex. Deletion
 * takes a listener from the caller instead of using this presenter's own callbacks.
 */
package com.galvedex.teslayun.presenter.genset;

import android.content.Context;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.CMRequestFunc;
import com.galvedex.teslayun.model.server.request.CMRequestServer;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.genset.GensetDataVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class GensetMaintainPresenter extends QueryListPresenter<GensetMaintainTypeVO> {
    private Context context;
    private String typeId;
    private Long unitId;
    public  String startDate;
    public  String endDate;
    public  String keName;
    public  String allCount;
    public void setTime(String startDate,String endDate,String keName){
        this.startDate = startDate;
        this.endDate = endDate;
        this.keName = keName;
    }



    /**
     * Type mode: unitId stays null, so a non-blank typeId sends requestMethod to queryflow.
     */
    public GensetMaintainPresenter(Context context, QueryListListener<GensetMaintainTypeVO> queryListListener, String typeId) {
        super(context, queryListListener);
        this.context = context;
        this.typeId = typeId;
    }

    /**
     * Unit mode: typeId stays null, so requestMethod sends unitId to listNew.
     */
    public GensetMaintainPresenter(Context context, QueryListListener<GensetMaintainTypeVO> listQueryListener, Long unitId) {
        super(context, listQueryListener);
        this.context = context;
        this.unitId = unitId;
    }


    @Override
    public Observable requestMethod( IRequestServer iRequestServer) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);

        // A typeId that is empty or only whitespace counts as absent, and the request falls
        // through to listNew.
        if (StringUtils.isNotBlank(typeId)) {
            map.put("typeId", typeId);
            return iRequestServer.queryflow(map);
        } else {
            map.put("unitId", unitId);
            return iRequestServer.listNew(map);
        }
    }

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    protected RequestListener requestListener = new RequestListener<GensetDataVO<GensetMaintainTypeVO>>() {
        @Override
        public void onRequestSuccess(GensetDataVO<GensetMaintainTypeVO> gensetDataVO) {
            if (gensetDataVO != null) {
                allCount = gensetDataVO.getTotal();
                List<GensetMaintainTypeVO> data = gensetDataVO.getRows();
                // Page 1 always reaches refreshListSuccess, even with no rows. For example, if
                // page 2 comes back with zero rows, listNoMoreData fires, pageIndex stays at 2,
                // and the next load asks for page 2 again.
                if (pageIndex != 1 && (data == null || data.size() <= 0)) {
                    queryListListener.listNoMoreData();
                } else {
                    if (pageIndex == 1) {
                        queryListListener.refreshListSuccess(data);
                    } else {
                        queryListListener.loadMoreListSuccess(data);
                    }
                    pageIndex++;
                }
            }
        }

        @Override
        public void onRequestFailure(String message) {
            // The failure is toasted here and also forwarded so the list can stop its loading
            // state.
            Toaster.showLong(message);
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };


    /**
     * Only the entry's id is sent, under the key "ids". The caller's listener handles the result,
     * so this presenter does not reload the list after a delete.
     */
    public void deleteByIds(GensetMaintainTypeVO gensetMaintainTypeVO, RequestListener<Object> objectRequestListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("ids", gensetMaintainTypeVO.getId());
        CMRequestFunc func = new CMRequestFunc(objectRequestListener, context) {
            @Override
            public Observable getObservable(IRequestServer iRequestServer) {
                return iRequestServer.deleteByIds(map);
            }
        };
        func.setShowProgress(true);
        CMRequestServer.getInstance().request(func);
    }
}
