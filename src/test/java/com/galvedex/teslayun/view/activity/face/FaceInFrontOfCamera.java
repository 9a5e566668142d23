/*
 * Replaces the platform face finder during Robolectric tests so that every call to findFaces
 * reports exactly one face.
 */
package com.galvedex.teslayun.view.activity.face;

import android.graphics.Bitmap;
import android.media.FaceDetector;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test shadow of the platform's face finder (android.media.FaceDetector), whose native finder
 * Robolectric lacks: one face is in front of the camera in every frame.
 */
@Implements(FaceDetector.class)
public class FaceInFrontOfCamera {

    @RealObject
    private FaceDetector real;

    /**
     * The constructor does nothing, so no native setup runs and width, height and maxFaces are
     * ignored.
     */
    @Implementation
    protected void __constructor__(int width, int height, int maxFaces) {
    }

    @Implementation
    protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) {
        // Only slot 0 is filled, using a Face built through its constructor that takes the owning
        // detector, and the count returned is always 1; callers must pass an array of at least one
        // element.
        faces[0] = ReflectionHelpers.callConstructor(FaceDetector.Face.class, ClassParameter.from(FaceDetector.class, real));
        return 1;
    }
}
