/*
 * Shows the app's about screen: the current version, a red dot driven by a stored flag, a manual
 * update check, two phone numbers that can be dialled, and links to the privacy policy and service
 * agreement. Four views share one click handler: the web links open WebActivity and return, while
 * the phone views store their text in phone and then show a confirm dialog. The update check goes
 * through VersionPresenter, which reports back through checkUpdateSuccess or checkUpdateFailed.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.server.vo.VersionVO;
import com.galvedex.teslayun.presenter.app.VersionPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.SharedPreferencesUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.WebActivity;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * about us page
 */
public class AboutActivity extends BaseToolbarActivity implements VersionPresenter.ICheckVersion{

		/**
		 * The displayed text of each phone view is used directly as the number to dial.
		 */
		@BindView(R.id.leftPhoneTV)
		MTextView leftPhoneTV;
		@BindView(R.id.rightPhoneTV)
		MTextView rightPhoneTV;
				@BindView(R.id.currentVersionTV)
				MTextView currentVersionTV;

		@BindView(R.id.redPointIV)
		ImageView redPointIV;

		/**
		 * Filled in by clickPhoneTV just before callForPhone shows the dialog, which reads it both
		 * for the message and for the tel: URI.
		 */
		private String phone;

		@Override
		public void initViewData() {
				currentVersionTV.setText(String.valueOf("V" + AppUtils.getAppVersionName()));

				// The stored flag is keyed by this class's name; the red dot is shown only when it
				// is true.
				if (SharedPreferencesUtils.getBoolData(this,AboutActivity.class.getName()))
				{
					redPointIV.setVisibility(View.VISIBLE);
				}
				else
				{
					redPointIV.setVisibility(View.GONE);
				}
		}

		@OnClick(R.id.functionUV)
		void clickFunctionUV() {
				startActivity(new Intent(this, FunctionListActivity.class));
		}

		@OnClick(R.id.checkVersionRL)
		void clickCheckUpdateBtn() {
				// The global flag is set before the check starts, so the check runs with it
				// already true.
				AppConstant.IS_UPDATE = true;
				new VersionPresenter(this,this).checkVersion();
		}

		/**
		 * The two web-link cases start WebActivity and return early; the phone cases and any
		 * unlisted id break out and reach callForPhone.
		 */
		@OnClick({R.id.leftPhoneTV,R.id.rightPhoneTV,R.id.privacypolicyUV,R.id.serviceUV})
		void clickPhoneTV(View view) {
				Intent intent = new Intent(AboutActivity.this, WebActivity.class);
				switch (view.getId())
				{
						case R.id.leftPhoneTV:
								phone = leftPhoneTV.getText().toString();
								break;
						case R.id.rightPhoneTV:
								phone = rightPhoneTV.getText().toString();
								break;
						case R.id.privacypolicyUV:
								intent.putExtra("web_view_title",LanguageUtil.getLanguageContent("systemprivacypolicy1", "隐私政策"));
								intent.putExtra("web_view_url", "https://static.cloudgen.example/privacy.html");
								startActivity(intent);
								return;
						case R.id.serviceUV:
								intent.putExtra("web_view_title",LanguageUtil.getLanguageContent("systemserviceargument", "机组云服务协议"));
								// The service agreement page gets the user's chosen language
								// appended as the langName parameter.
								intent.putExtra("web_view_url",   "http://www.cloudgen.example:80/" + "unlogin/serviceArgumentCH?langName=" + LanguageUtil.getUserSetLanguage());
								startActivity(intent);
								return;
						default:
								break;

				}
				callForPhone();
		}

		/**
		 * Nothing is dialled until the user confirms; cancel only dismisses.
		 */
		private void callForPhone() {
				new AppDialog(this)
								.message(LanguageUtil.getLanguageContent("appcallphone", "是否拨打电话") + "：" + phone)
								.positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
										@Override
										public void onClick(AppDialog dialog) {
												dialog.dismiss();
												Intent intent = new Intent(Intent.ACTION_CALL);
												Uri data = Uri.parse("tel:" + phone);
												intent.setData(data);
												// The permission is only checked, not requested:
												// without it a toast asks the user to enable it and
												// no call is placed.
												if (ActivityCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
													Toaster.showShort(LanguageUtil.getLanguageContent("appopnecallpermission", "请打开拨打电话权限"));
													return;
												} else {
														startActivity(intent);
												}
										}
								})
								.negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
										@Override
										public void onClick(AppDialog dialog) {
												dialog.dismiss();
										}
								})
								.show();
		}

		@Override
		public void checkUpdateSuccess(VersionVO versionVO) {
				// A null result is shown as "already the latest version"; a non-null result
				// produces nothing here.
				if (versionVO == null)
				{
					Toaster.showLong(LanguageUtil.getLanguageContent("newversion", "已是最新版本"));
				}
        }

		@Override
		public void checkUpdateFailed(String tip) {
				Toaster.showLong(tip);
		}

		@Override
		public int contentViewResID() {
				return R.layout.activity_about;
		}

		/**
		 * Language key for the title; setTitleName gives the Chinese fallback text.
		 */
		@Override
		public String getTitleLanguageKey() {
				return "appaboutus";
		}

		@Override
		public String setTitleName() {
				return "关于我们";
		}
}
