/*
 * Connects FaceRecognitionActivity's view fields and the delete button's click to views under a
 * given root, and undoes this in unbind. The one-argument constructor uses the window's decor view
 * as root. Each lookup fails with the quoted field or method name if the id is missing.
 */
package com.galvedex.teslayun.view.activity.face;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

public class FaceRecognitionActivity_ViewBinding implements Unbinder {
  private FaceRecognitionActivity target;

  private View deleteIVView;

  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FaceRecognitionActivity_ViewBinding(final FaceRecognitionActivity target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.takePhotoHintTV = Utils.findRequiredViewAsType(source, R.id.takePhotoHintTV, "field 'takePhotoHintTV'", MTextView.class);
    target.faceTV = Utils.findRequiredViewAsType(source, R.id.faceTV, "field 'faceTV'", MTextView.class);
    view = Utils.findRequiredView(source, R.id.deleteIV, "method 'clickDeleteIV'");
    deleteIVView = view;
    // Debounced clicks are routed to clickDeleteIV, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeleteIV();
      }
    });
  }

  @Override
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    // Clearing the target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.imageView = null;
    target.takePhotoHintTV = null;
    target.faceTV = null;

    deleteIVView.setOnClickListener(null);
    deleteIVView = null;
  }
}
