/*
 * Pages through unit groups of one type for a QueryListPresenter list. requestMethod sends the
 * inherited pageIndex, a fixed page size taken from GensetAlarmHistoryPresenter.ROWS, and the type
 * given to the constructor. Nothing else is overridden here.
 */
package com.galvedex.teslayun.presenter.merge;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.genset.GensetAlarmHistoryPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class MergeManagerPresenter extends QueryListPresenter<UnitGroupVO>{

    private int type;
    public MergeManagerPresenter(Context context, QueryListListener<UnitGroupVO> queryListener, int type) {
        super(context, queryListener);
        this.type = type;
    }

    @Override
    public Observable requestMethod(IRequestServer service) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", pageIndex);
        // The page size is shared with the alarm history list, so changing that constant changes
        // this list too.
        map.put("rows", GensetAlarmHistoryPresenter.ROWS);
        map.put("typeId", type);
        return service.queryGroup(map);
    }
}
