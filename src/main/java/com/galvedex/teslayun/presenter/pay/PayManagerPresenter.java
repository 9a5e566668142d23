/*
 * Supplies the paged query for payment management items to QueryListPresenter. requestMethod sends
 * the search keys, the base class's current page index and a fixed page size of 50 to
 * server.getPayManagerList.
 */
package com.galvedex.teslayun.presenter.pay;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.pay.PayManagerVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PayManagerPresenter extends QueryListPresenter<PayManagerVO>{
    public static final  Integer ROWS= 50;

    /**
     * This field is public and can be set directly from outside; if it is left unset, null is sent
     * as the search value.
     */
    public String keys;

    public PayManagerPresenter(Context context, QueryListListener<PayManagerVO> queryListener) {
        super(context, queryListener);
    }

    @Override
    public Observable requestMethod(IRequestServer server) {
        Map<String,Object> map = new HashMap<>();
        map.put("search",keys);
        map.put("page",pageIndex);
        map.put("rows",ROWS);
        return server.getPayManagerList(map);
    }

}
