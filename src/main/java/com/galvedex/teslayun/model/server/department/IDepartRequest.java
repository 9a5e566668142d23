package com.galvedex.teslayun.model.server.department;

import com.galvedex.teslayun.model.database.bean.TreeNode;
import com.galvedex.teslayun.model.server.vo.RequestResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 部门API (served on the main server, same base URL as IRequestServer)
 */
public interface IDepartRequest {

    /**
     * 公司部门树 {companyId}
     */
    @POST("dept/getDepartMentList")
    Observable<RequestResult<List<TreeNode>>> getDepartMentList(@Body Map map);
}
