/*
 * Supplies the shared list presenter with the request for the function list. The only parameter is
 * typeId, sent as the string "0" rather than a number, and nothing else filters the result.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.FunctionVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class FunctionPresenter extends QueryListPresenter<FunctionVO> {


    public FunctionPresenter(Context context, QueryListListener<FunctionVO> queryListListener) {
        super(context, queryListListener);
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        Map map = new HashMap();
        map.put("typeId","0");
        return requestServer.getFunctionList(map);
    }
}
