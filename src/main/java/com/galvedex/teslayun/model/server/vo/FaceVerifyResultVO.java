/*
 * Wrapper around one nested FaceVerifyVO; result is null when the reply lacks it, so check it
 * before reading scores.
 */
package com.galvedex.teslayun.model.server.vo;

/**
 * Baidu face verify / match reply; result holds the liveness and match scores.
 */
public class FaceVerifyResultVO {

    private FaceVerifyVO result;

    public FaceVerifyVO getResult() {
        return result;
    }

    public void setResult(FaceVerifyVO result) {
        this.result = result;
    }
}
