/*
 * Connects CatStatusActivity to its layout. The constructor looks up the three display views under
 * the given root and stores them in the activity's fields. It also routes clicks on the save
 * button to onClick through a debouncing listener that filters rapid repeat clicks. unbind
 * reverses this, clearing the fields and the listener before the base class unbinds its own views.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class CatStatusActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private CatStatusActivity target;

  private View saveBtn;

  @UiThread
  public CatStatusActivity_ViewBinding(CatStatusActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatStatusActivity_ViewBinding(final CatStatusActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted text
    // names the field in that error.
    target.catStateTV = Utils.findRequiredViewAsType(source, R.id.catStateTV, "field 'catStateTV'", TextView.class);
    target.describeTV = Utils.findRequiredViewAsType(source, R.id.describeTV, "field 'describeTV'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.saveBtn, "method 'onClick'");
    saveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CatStatusActivity target = this.target;
    // A second unbind is rejected because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.catStateTV = null;
    target.describeTV = null;
    target.imageView = null;

    saveBtn.setOnClickListener(null);
    saveBtn = null;

    super.unbind();
  }
}
