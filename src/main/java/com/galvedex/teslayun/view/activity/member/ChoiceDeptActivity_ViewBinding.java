/*
 * Binds ChoiceDeptActivity's annotated fields to views found by id and routes clicks on the clear
 * icon to its onClick method. Binding must happen before the activity uses those fields, and
 * unbind nulls them again and detaches the listener. The listener reference is stored separately
 * so unbind can detach it.
 */
package com.galvedex.teslayun.view.activity.member;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.SearchEditText;

public class ChoiceDeptActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ChoiceDeptActivity target;

  private View clearIV2View;

  /**
   * Without an explicit root, views are looked up in the activity window's decor view.
   */
  public ChoiceDeptActivity_ViewBinding(ChoiceDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceDeptActivity_ViewBinding(final ChoiceDeptActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.searchET2 = Utils.findRequiredViewAsType(source, R.id.searchET2, "field 'searchET2'", SearchEditText.class);
    // The description string names the field and method in the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.clearIV2, "field 'clearIV2' and method 'onClick'");
    target.clearIV2 = Utils.castView(view, R.id.clearIV2, "field 'clearIV2'", ImageView.class);
    clearIV2View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed its
    // next message, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceDeptActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.searchET2 = null;
    target.clearIV2 = null;

    clearIV2View.setOnClickListener(null);
    clearIV2View = null;

    // The base class clears the toolbar bindings only after this class's own fields are released.
    super.unbind();
  }
}
