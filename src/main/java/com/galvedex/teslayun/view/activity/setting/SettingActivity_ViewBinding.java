/*
 * Binds SettingActivity's settings rows and its logout view to click handlers, and detaches them
 * again on unbind. The two-argument constructor looks up each view under the given root, stores it
 * in a field and attaches a DebouncingOnClickListener that forwards the click to the matching
 * method on the activity. The one-argument constructor uses the window's decor view as that root.
 * unbind undoes this in the same order and calls the superclass last. The target and the views are
 * held only between construction and unbind.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class SettingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses it as the already-cleared flag and throws
   * on a second call.
   */
  private SettingActivity target;

  /**
   * Each view field keeps its looked-up view only so unbind can remove the listener; all are set
   * in the constructor and all are cleared in unbind.
   */
  private View view2131296338;

  private View view2131297093;

  private View view2131296951;

  private View view2131297156;

  private View view2131296583;

  private View view2131297322;

  private View view2131296785;

  private View view2131296303;

  private View view2131297016;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or findRequiredView throws for the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // The superclass binds the toolbar views first; each description string below is used in the
    // exception message if its id is absent from the layout.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.accountAndSafeUV, "method 'clickAccountAndSafeUV'");
    view2131296338 = view;
    // The debouncing listener ignores further clicks until the reset it posts after each click has
    // run on the main thread, so a fast double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountAndSafeUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageRemindUV, "method 'clickMessageRemindUV'");
    view2131297093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessageRemindUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.languageSetUV, "method 'clickLanguageSetUV'");
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLanguageSetUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.networkServiceUV, "method 'clickNetworkServiceUV'");
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetworkServiceUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.commonProblemsUV, "method 'clickCommonProblemsUV'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommonProblemsUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendShareUV, "method 'clickRecommendShareUV'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendShareUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackUV, "method 'clickFeedbackUV'");
    view2131296785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedbackUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUV, "method 'clickAboutUV'");
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginOutTV, "method 'clickLoginOutTV'");
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginOutTV();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is touched, so a repeated unbind fails at once instead of calling
    // into null view fields.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131297156.setOnClickListener(null);
    view2131297156 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
    view2131296785.setOnClickListener(null);
    view2131296785 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131297016.setOnClickListener(null);
    view2131297016 = null;

    // Called last so the base class releases its toolbar bindings after this class's own views.
    super.unbind();
  }
}
