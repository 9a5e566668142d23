/*
 * Holds a context and an IGetAccessToken callback and declares that callback's contract: a
 * FaceTokenVO on success, or an error message on failure. No request is issued by this class.
 */
package com.galvedex.teslayun.presenter.face;

import android.content.Context;

import com.galvedex.teslayun.model.server.vo.FaceTokenVO;

public class FaceManagePresenter {
    private Context context;
    private IGetAccessToken iGetAccessToken;

    public FaceManagePresenter(Context context, IGetAccessToken iGetAccessToken) {
        this.context = context;
        this.iGetAccessToken = iGetAccessToken;
    }

    public interface IGetAccessToken{
        void getAccessTokenSuccess(FaceTokenVO faceTokenVO);
        void getAccessTokenFailed(String errorMsg);
    }
}
