/*
 * Connects the popup's views to its field and click handlers, and undoes that on unbind.
 * blushFaceLL is stored in the field and wired to clickBlushFaceLL, while controlCodeLL gets a
 * click handler only. findRequiredView throws if either id is missing from source. The debouncing
 * listener ignores a repeat tap that comes right after another.
 */
package com.galvedex.teslayun.view.popup;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PopupWindowAuthenticationType_ViewBinding implements Unbinder {
  private PopupWindowAuthenticationType target;

  private View blushFaceLLClickView;

  private View controlCodeLLClickView;

  public PopupWindowAuthenticationType_ViewBinding(PopupWindowAuthenticationType target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.blushFaceLL, "field 'blushFaceLL' and method 'clickBlushFaceLL'");
    target.blushFaceLL = Utils.castView(view, R.id.blushFaceLL, "field 'blushFaceLL'", LinearLayout.class);
    blushFaceLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBlushFaceLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.controlCodeLL, "method 'clickControlCodeLL'");
    controlCodeLLClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickControlCodeLL();
      }
    });
  }

  @Override
  public void unbind() {
    PopupWindowAuthenticationType target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blushFaceLL = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // popup.
    blushFaceLLClickView.setOnClickListener(null);
    blushFaceLLClickView = null;
    controlCodeLLClickView.setOnClickListener(null);
    controlCodeLLClickView = null;
  }
}
