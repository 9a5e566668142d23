/*
 * Base for the real-time panels of one genset. It reads the genset from the arguments, applies the
 * logged-in user's theme, and offers helpers that look up a stored RealTime value by id and turn
 * it into a BarView fill fraction and a value-plus-unit label. The refreshBarView and
 * refreshBarViewData overloads all end in refreshBarViewData(RealTime, BarView), which computes
 * the fraction and animates the bar. As the remote-control callback target, it shows a success
 * dialog whose dismissal asks the RealTimePresenter, if one was set, to reload the values.
 * Subclasses implement refreshRealTimeInfo.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.presenter.real.RemoteControlPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.AppDialog;
import com.galvedex.teslayun.view.widget.BarView;

public abstract class BaseRealTimeFragment extends BaseFragment implements RemoteControlPresenter.IRemoteControl {

    private final static String TAG = "BaseRealTimeFragment";

    protected GensetVO gensetVO;
    /**
     * Stays null unless setRealTimePresenter is called. The dismiss handler in
     * remoteControlSuccess then skips the reload.
     */
    protected RealTimePresenter realTimePresenter;

    public abstract void refreshRealTimeInfo();

    public RemoteControlPresenter remoteControlPresenter;//远程控制

    @BindView(R.id.rootLayout)
    View rootLayout;


    /**
     * Style code of the logged-in user. Only "black" changes behaviour: transparent root, dark bar
     * background, and no value-based bar colouring.
     */
    public String themeStyle;

    public void setGensetVO(GensetVO gensetVO) {
        this.gensetVO = gensetVO;
        showBottomData();
    }

    public void setRealTimePresenter(RealTimePresenter realTimePresenter) {
        this.realTimePresenter = realTimePresenter;
    }

    private void showBottomData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must carry the genset under the class-name key. setGensetVO can replace it
        // later.
        gensetVO = (GensetVO) getArguments().getSerializable(GensetVO.class.getName());

        // Needs a logged-in user in the database; the presenter gets this fragment as its callback
        // target.
        themeStyle = UserDBHelper.getInstance().queryLoginUser().getStyleCode();
        remoteControlPresenter = new RemoteControlPresenter(getActivity(), this);
    }

    @Override
    public void initViewData() {
        // Only the black theme clears the root background; other styles keep the layout's own
        // background.
        if ("black".equals(themeStyle)) {
            rootLayout.setBackgroundResource(android.R.color.transparent);
        }

    }

    /**
     * 设置自定义进度样式
     *
     * @param valueId          数值id
     * @param barView          页面控件
     * @param showValueTextView 是否显示数值
     * @return
     */
    public RealTime refreshBarViewData(long valueId, BarView barView, TextView showValueTextView) {
        // Uses whatever max and min range the stored value already has, unlike refreshBarView,
        // which supplies a max.
        RealTime realTime = refreshBarViewData(valueId, barView);
        if (showValueTextView != null) {
            showValueTextView.setText(getRealTimeShowValue(realTime));
        }
        return realTime;
    }

    /**
     * 根据配置的最大值设置进度条样式
     *
     * @param valueId
     * @param barView
     * @param showValueTextView
     */
    public void refreshBarView(long valueId, BarView barView, TextView showValueTextView) {
        // The lookup may return null; then nothing on screen is touched.
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);

        if (realTime != null) {
            // For these two ids the stored max range is overridden, with 30000 and 150, before
            // being passed on as maxNumber.
            if (1432L == valueId) {
                realTime.setMaxRange(30000d);
            }
            if (3022L == valueId) {
                realTime.setMaxRange(150d);
            }
        }
        double maxNumber = 0d;
        if (realTime != null) {
            // A value with no max range gets 0. The bar then stays empty, because
            // refreshBarViewData only fills when the range is above 0.
            refreshBarViewData(valueId, barView, showValueTextView, realTime.getMaxRange() != null ? realTime.getMaxRange() : maxNumber);
        }
    }

    /**
     * 设置自定义进度样式(指定最大值)
     *
     * @param valueId           数值id
     * @param barView           页面控件
     * @param showValueTextView 是否显示数值
     * @param maxNumber         最大值
     * @return
     */
    public RealTime refreshBarViewData(long valueId, BarView barView, TextView showValueTextView, double maxNumber) {
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);
        if (realTime != null) {
            // The passed maximum replaces the stored one on the looked-up object before the
            // fraction is computed.
            realTime.setMaxRange(maxNumber);
            refreshBarViewData(realTime, barView);
            if (showValueTextView != null) {
                showValueTextView.setText(getRealTimeShowValue(realTime));
            }

        }
        return realTime;
    }


    /**
     * 设置自定义进度样式(指定最大值)
     *
     * @param valueId           数值id
     * @param barView           页面控件
     * @param showValueTextView 是否显示数值
     * @param maxNumber         最大值
     * @return
     */
    public RealTime refreshBarViewData(long valueId, BarView barView, TextView showValueTextView, double maxNumber, float colorLimit, BarViewFadeColorCallBack barViewFadeColorCallBack) {
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);
        if (realTime != null) {
            realTime.setMaxRange(maxNumber);

            // Only non-black themes colour the bar by value: red when the value reaches colorLimit
            // after both go through convertFloat2, blue otherwise. A non-numeric value leaves the
            // colour unchanged.
            if (!"black".equals(themeStyle)) {
                if (NumberUtil.isNumber(realTime.getDataValue())) {
                    float realTimeValue = Float.parseFloat(realTime.getDataValue());
                    double data = NumberUtil.convertFloat2(realTimeValue);
                    setBarViewWhiteStyleState(barView, data >= NumberUtil.convertFloat2(colorLimit));
                }

            }
            // The callback runs after the value-based colour is chosen and before the bar
            // animates, so a colour it sets is the one drawn.
            if (barViewFadeColorCallBack != null) {
                barViewFadeColorCallBack.setFadeColor();
            }

            refreshBarViewData(realTime, barView);
            if (showValueTextView != null) {
                showValueTextView.setText(getRealTimeShowValue(realTime));
            }

        }
        return realTime;
    }

    /**
     * 设置自定义进度样式
     *
     * @param valueId 数值id
     * @param barView 页面控件
     * @return
     */
    public RealTime refreshBarViewData(long valueId, BarView barView) {
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);
        refreshBarViewData(realTime, barView);
        return realTime;
    }


    /**
     * 设置自定义进度样式
     *
     * @param realTime real time
     * @param barView  页面控件
     */
    public void refreshBarViewData(RealTime realTime, BarView barView) {
        // The fraction stays 0 for a null or blank value, a non-numeric value, or a range that is
        // not above 0, so the bar empties rather than failing.
        float delta = 0;
        if (realTime != null && StringUtils.isNotBlank(realTime.getDataValue())) {
            float maxRange = (float) 0d;
            if (realTime.getMaxRange() != null) {
                maxRange = realTime.getMaxRange().floatValue();
                if (realTime.getMinRange() != null) {
                    // With a min range the span is max minus min; for example, max 100 and min 20
                    // give 80.
                    maxRange = maxRange - realTime.getMinRange().floatValue();
                }
            }
            if (NumberUtil.isNumber(realTime.getDataValue()) && maxRange > 0) {
                float realTimeValue = Float.parseFloat(realTime.getDataValue());
                if (realTime.getMinRange() != null) {
                    realTimeValue = realTimeValue - realTime.getMinRange().floatValue();
                }
                // The value is shifted by min before dividing; a value of 60 with min 20 and span
                // 80 gives (60 - 20) / 80 = 0.5. Values outside the range give fractions below 0
                // or above 1, which are not clamped here.
                delta = (realTimeValue) / maxRange;
            }

        }

        barView.setDelayMillis(1);
        barView.setMaxProgress(delta);
        // Animation restarts from the bar's current progress toward the new maximum, with a 1 ms
        // step delay.
        barView.startProgress(barView.getProgress());
    }

    /**
     * 获取单个参数
     *
     * @param valueId
     * @return
     */
    public RealTime getRealTime(long valueId) {
        return RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);
    }

    /**
     * 获取单个参数
     *
     * @param valueId
     * @param remarkTV
     * @param lastFlagStr
     * @return
     */
    public RealTime refreshTextViewData(long valueId, TextView remarkTV, String lastFlagStr) {
        RealTime realTime = RealTimeDBHelper.getInstance().queryRealTimeValueById(valueId);
        // The prefix is prepended to the formatted value, which reads "-" when the id has no
        // stored value.
        remarkTV.setText(lastFlagStr + getRealTimeShowValue(realTime));
        return realTime;
    }




    /**
     * Only ever picks between the red and blue colour resources; callers decide the warning
     * condition.
     */
    public void setBarViewWhiteStyleState(BarView barView, boolean isWarnState) {
        if (isWarnState) {
            barView.setProgressColor(R.color.fade_red);
        } else {
            barView.setProgressColor(R.color.blue);
        }
    }


    /**
     * 获取展示的 value
     *
     * @param realTime realTime
     * @return 值
     */
    public String getRealTimeShowValue(RealTime realTime) {
        // Examples: null gives "-"; a blank value with unit "V" gives "-V"; "12" with "V" gives
        // "12V"; a null unit adds nothing.
        String showValue = "-";
        if (realTime != null) {
            String unit = realTime.getUnitValue() == null ? "" : realTime.getUnitValue();
            if (StringUtils.isNotBlank(realTime.getDataValue())) {
                showValue = realTime.getDataValue() + unit;
            } else {
                showValue = "-" + unit;
            }
        }
        return showValue;
    }

    /**
     * 改变进度条样式
     *
     * @param statusBarView
     */
    public void setBarViewTheme(BarView statusBarView) {
        // The black theme swaps in a dark background and removes the bar's padding; other themes
        // leave the bar as styled.
        if ("black".equals(themeStyle)) {
            statusBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_dark_dark));
            statusBarView.setPaddingSize(0);
        }
    }

    @Override
    public void remoteControlSuccess(GensetVO gensetVO) {
        AppDialog dialog = new AppDialog(getActivity())
                .title(LanguageUtil.getLanguageContent("note", "注意"))
                .message(LanguageUtil.getLanguageContent("operationissuccessful", "远程控制操作成功") + "!" + "\n" + LanguageUtil.getLanguageContent("unitdataupdate", "机组数据更新可能会有延时") + "\n" + LanguageUtil.getLanguageContent("pleasewaitamoment", "如未更新请稍等片刻…"))
                .centerBtn(LanguageUtil.getLanguageContent("OK", "好的"), new AppDialog.OnClickListener() {
                    @Override
                    public void onClick(AppDialog appDialog) {
                        appDialog.dismiss();
                    }
                });
        dialog.show();

        // The listener is set after show but still fires on any dismissal, including the OK
        // button. The reload uses the fragment's own genset, not the one passed to this callback.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (realTimePresenter != null) {
                    realTimePresenter.getRealTimeList(BaseRealTimeFragment.this.gensetVO.getHostId(), BaseRealTimeFragment.this.gensetVO.getControlBrand());
                }
            }
        });
    }

    @Override
    public void remoteControlFailed(String information) {
        // The failure text from the presenter is shown as given.
        Toaster.showLong(information);
    }


    /**
     * Lets a caller apply its own fade colour to the bar just before it animates.
     */
    public interface BarViewFadeColorCallBack {
        void setFadeColor();
    }

}
