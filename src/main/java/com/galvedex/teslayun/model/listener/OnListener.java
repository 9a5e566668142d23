/*
 * Reports how a file job ended: the written file, or a bare failure that carries no reason.
 */
package com.galvedex.teslayun.model.listener;

import java.io.File;

/**
 * Result of a file job such as saving an image to the gallery: the written file, or a failure.
 */
public interface OnListener {

    void onSuccess(File file);

    void onFail();
}
