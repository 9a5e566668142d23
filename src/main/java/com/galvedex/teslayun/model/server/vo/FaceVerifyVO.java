/*
 * Result of a face verify or match call: a liveness value and a score, both primitive floats that
 * stay 0 if never set.
 */
package com.galvedex.teslayun.model.server.vo;

public class FaceVerifyVO {
    private float face_liveness;
    private float score;

    public float getFace_liveness() {
        return face_liveness;
    }

    public void setFace_liveness(float face_liveness) {
        this.face_liveness = face_liveness;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

}
