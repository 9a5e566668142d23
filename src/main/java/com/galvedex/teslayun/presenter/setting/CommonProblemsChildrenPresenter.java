/*
 * Fetches the child entries of one common-problems category through the shared list presenter.
 * Each request sends the category id given at construction, the fixed tree name "APP", the current
 * search text and the user's chosen language.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.CommonProblemsVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.util.LanguageUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CommonProblemsChildrenPresenter extends QueryListPresenter<CommonProblemsVO> {

    private Long typeId;
    private String search;

    public CommonProblemsChildrenPresenter(Context context, QueryListListener<CommonProblemsVO> queryListListener, Long typeId) {
        super(context, queryListListener);
        this.typeId = typeId;
    }

    public String getSearch() {
        // Returns an empty string instead of null when no search text is set; requestMethod reads
        // the field directly, so its parameter can still be null.
        return search==null?"":search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        Map map = new HashMap();
        map.put("typeId", typeId);
        map.put("treeName", "APP");
        map.put("search",search);
        map.put("langType", LanguageUtil.getUserSetLanguage());
        return requestServer.getCommonProblemsChildrenList(map);
    }
}
