/*
 * Supplies the shared list presenter with the request for the common-problem categories. The only
 * parameter is the fixed tree name "APP", so unlike the child presenter it sends no category,
 * search or language values.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.CommonProblemsTypeVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommonProblemsPresenter extends QueryListPresenter<CommonProblemsTypeVO> {


    public CommonProblemsPresenter(Context context, QueryListListener<CommonProblemsTypeVO> queryListListener) {
        super(context, queryListListener);
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        Map map = new HashMap();
        map.put("treeName", "APP");
        return requestServer.getCommonProblemsList(map);
    }
}
