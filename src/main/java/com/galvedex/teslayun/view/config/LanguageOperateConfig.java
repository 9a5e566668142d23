/*
 * Makes sure localized strings are available by asking LanguagePresenter for the language type
 * list and then, if needed, the current language's string list, reporting through
 * LanguageListener. isUpdate picks the mode: an initial load accepts data already in the local
 * database and otherwise blocks on a non-cancelable retry/cancel dialog, while a refresh always
 * fetches the current list and only shows a toast on failure. The presenter answers each request
 * through the ILanguageType callbacks below.
 */
package com.galvedex.teslayun.view.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.LanguageType;
import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.model.database.helper.LanguageTypeDBHelper;
import com.galvedex.teslayun.presenter.app.LanguagePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.widget.AppDialog;

import java.util.List;

public class LanguageOperateConfig implements LanguagePresenter.ILanguageType {

    private static final String TAG = "LanguageOperateConfig";

    /**
     * Used for dialogs and strings; the cancel buttons cast it to Activity and finish it.
     */
    private Context context;
    /**
     * Set by each starting call and read by every callback to choose the mode, so overlapping
     * requests share one value.
     */
    private boolean isUpdate;
    private LanguageListener languageListener;
    private LanguagePresenter languagePresenter;

    public LanguageOperateConfig(Context context) {
        this.context = context;
        this.languagePresenter = new LanguagePresenter(context, this);
    }

    /**
     * 获取国际化数据
     */
    public void getLanguageDataFromServer(LanguageListener languageListener) {
        isUpdate = false;
        // Kept for later callbacks; a refresh does not replace it, so refresh success goes to the
        // listener set here, or to none.
        this.languageListener = languageListener;
        languagePresenter.getLanguageTypeList();
    }

    /**
     * 更新当前语言类型数据
     */
    public void updateLanguageDataFromServer() {
        Log.d(TAG, "updateLanguageDataFromServer: 更新当前语言类型");
        isUpdate = true;
        languagePresenter.getLanguageTypeList();
    }

    @Override
    public void getLanguageTypeSuccess() {
        // In initial mode, cached strings for the user's current language are enough to finish
        // without a second request.
        if (!isUpdate) {
            if (LanguageDBHelper.getInstance().checkUserCurrentLanguageListIsExist()) {
                Log.d(TAG, "getLanguageTypeSuccess: 本地有当前语言类型的国际化数据，直接返回操作成功");
                if (languageListener != null) {
                    languageListener.getLanguageOperateSuccess();
                }
            } else {
                languagePresenter.getCurrentLanguageList();
            }
        } else {
            Log.d(TAG, "getLanguageTypeSuccess: 检查本地有当前语言类型的国际化数据是否有更新");
            languagePresenter.getCurrentLanguageList();
        }
    }

    @Override
    public void getLanguageTypeFailed(String msg) {
        // Initial mode falls back to any cached language types; only with none stored must the
        // user retry or leave.
        if (!isUpdate) {
            List<LanguageType> languageTypeList = LanguageTypeDBHelper.getInstance().queryAllLanguageType();
            if (languageTypeList != null && languageTypeList.size() > 0) {
                if (languageListener != null) {
                    languageListener.getLanguageOperateSuccess();
                }
            } else {
                AppDialog dialog = new AppDialog(context).message(msg)
                        .positiveBtn(LanguageUtil.getLanguageContent("retry", context.getString(R.string.try_again)), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                // Retry repeats the first request, and its outcome returns through
                                // these same callbacks.
                                languagePresenter.getLanguageTypeList();
                            }
                        }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel", context.getString(R.string.cancel)), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                ((Activity)context).finish();
                            }
                        });
                // Non-cancelable so the user must pick retry or exit.
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            // Refresh failures do not block; the data already stored stays in use.
            Toaster.showLong(msg);
        }
    }

    @Override
    public void getLanguageSuccess() {
        // Success in either mode notifies the listener, if one is set.
        if (languageListener != null) {
            languageListener.getLanguageOperateSuccess();
        }
    }

    @Override
    public void getLanguageFailed(String msg) {
        // Same fallback as the type failure, but it checks cached strings for the current language
        // and retry requests only the string list.
        if (!isUpdate) {
            if (LanguageDBHelper.getInstance().checkUserCurrentLanguageListIsExist()) {
                if (languageListener != null) {
                    languageListener.getLanguageOperateSuccess();
                }
            } else {
                AppDialog dialog = new AppDialog(context).message(msg)
                        .positiveBtn(LanguageUtil.getLanguageContent("retry"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                languagePresenter.getCurrentLanguageList();
                            }
                        }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                            @Override
                            public void onClick(AppDialog dialog) {
                                dialog.dismiss();
                                ((Activity)context).finish();
                            }
                        });
                dialog.setCancelable(false);
                dialog.show();
            }
        } else {
            Toaster.showLong(msg);
        }
    }

    /**
     * One callback covers both a fresh download and a fallback to cached data.
     */
    public interface LanguageListener {
        void getLanguageOperateSuccess();
    }
}
