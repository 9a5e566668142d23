/*
 * Connects PersonFragment to its inflated layout. The constructor looks up the four display views
 * into the fragment's fields and gives each of twelve rows a click listener that calls the
 * matching fragment method. Every row view is kept here so unbind can detach the listeners and
 * null the fragment fields. All lookups are required, so a layout missing any of these ids fails
 * at construction rather than on a tap.
 */
package com.galvedex.teslayun.view.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private PersonFragment target;

  /**
   * Each of these fields holds a row view whose listener must be removed at unbind.
   */
  private View headLLView;
  private View accountAndSafeUVView;
  private View orderOilManageUVView;
  private View messageRemindUVView;
  private View languageSetUVView;
  private View networkServiceUVView;
  private View commonProblemsUVView;
  private View onlineUVView;
  private View recommendShareUVView;
  private View feedbackUVView;
  private View aboutUVView;
  private View loginOutTVView;

  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view, so an id that points at another view type fails
    // here, with the quoted field name in the error message.
    target.roundedIV = Utils.findRequiredViewAsType(source, R.id.roundedIV, "field 'roundedIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", TextView.class);
    // oilOrderLL is typed only as View, so no cast check is made for it.
    target.oilOrderLL = Utils.findRequiredView(source, R.id.oilOrderLL, "field 'oilOrderLL'");
    view = Utils.findRequiredView(source, R.id.headLL, "method 'clickHeadLL'");
    headLLView = view;
    // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a double
    // tap opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeadLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.accountAndSafeUV, "method 'clickAccountAndSafeUV'");
    accountAndSafeUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAccountAndSafeUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderOilManageUV, "method 'clickOrderOilManageUV'");
    orderOilManageUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderOilManageUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.messageRemindUV, "method 'clickMessageRemindUV'");
    messageRemindUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessageRemindUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.languageSetUV, "method 'clickLanguageSetUV'");
    languageSetUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLanguageSetUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.networkServiceUV, "method 'clickNetworkServiceUV'");
    networkServiceUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNetworkServiceUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.commonProblemsUV, "method 'clickCommonProblemsUV'");
    commonProblemsUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommonProblemsUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.onlineUV, "method 'clickOnlineUV'");
    onlineUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnlineUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.recommendShareUV, "method 'clickRecommendShareUV'");
    recommendShareUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRecommendShareUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackUV, "method 'clickFeedbackUV'");
    feedbackUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedbackUV();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutUV, "method 'clickAboutUV'");
    aboutUVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUV();
      }
    });
    // The logout row uses the same debouncing, so a rapid double tap opens only one confirm
    // dialog.
    view = Utils.findRequiredView(source, R.id.loginOutTV, "method 'clickLoginOutTV'");
    loginOutTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLoginOutTV();
      }
    });
  }

  /**
   * The target is copied into a local before this.target is nulled, so the fragment fields can
   * still be cleared. A second call finds null and throws.
   */
  @Override
  public void unbind() {
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundedIV = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.oilOrderLL = null;

    // Each listener is removed before its reference is dropped, so a view that is still alive
    // elsewhere cannot call into the released fragment.
    headLLView.setOnClickListener(null);
    headLLView = null;
    accountAndSafeUVView.setOnClickListener(null);
    accountAndSafeUVView = null;
    orderOilManageUVView.setOnClickListener(null);
    orderOilManageUVView = null;
    messageRemindUVView.setOnClickListener(null);
    messageRemindUVView = null;
    languageSetUVView.setOnClickListener(null);
    languageSetUVView = null;
    networkServiceUVView.setOnClickListener(null);
    networkServiceUVView = null;
    commonProblemsUVView.setOnClickListener(null);
    commonProblemsUVView = null;
    onlineUVView.setOnClickListener(null);
    onlineUVView = null;
    recommendShareUVView.setOnClickListener(null);
    recommendShareUVView = null;
    feedbackUVView.setOnClickListener(null);
    feedbackUVView = null;
    aboutUVView.setOnClickListener(null);
    aboutUVView = null;
    loginOutTVView.setOnClickListener(null);
    loginOutTVView = null;
  }
}
