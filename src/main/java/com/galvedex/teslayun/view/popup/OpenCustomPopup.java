/*
 * When the popup is created, onCreate fills in the localized title, checkbox and button texts and
 * the fee read from preferences. Tapping open dismisses the popup first, then passes the checkbox
 * state to the listener.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.ServerTypeMoneyVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;

/**
 * Bottom popup to open a paid service ("0" standard, "3" video, "6" lock) for a unit: shows the
 * fee cached by GensetServerPresenter.getServerTypeMoney and an auto-renew choice; "open" hands the
 * choice to the listener.
 */
public class OpenCustomPopup extends BottomPopupView {

    /**
     * Compared as a string: "3" and "6" pick their own fee, and any other value, null included,
     * falls back to the standard fee.
     */
    private final String serverType;
    private OpenClickListener openClickListener;

    public OpenCustomPopup(Context context, String serverType) {
        super(context);
        this.serverType = serverType;
    }

    public OpenCustomPopup setOpenClickListener(OpenClickListener openClickListener) {
        this.openClickListener = openClickListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_open_service;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTV = findViewById(R.id.titleTV);
        TextView moneyTV = findViewById(R.id.moneyTV);
        CheckBox renewCB = findViewById(R.id.renewCB);
        TextView openBtn = findViewById(R.id.openBtn);
        titleTV.setText(LanguageUtil.getLanguageContent("appopenservicetipsv5.1"));
        renewCB.setText(LanguageUtil.getLanguageContent("autorenew"));
        openBtn.setText(LanguageUtil.getLanguageContent("appopenservice"));
        moneyTV.setText(fee());
        openBtn.setOnClickListener(v -> {
            dismiss();
            if (openClickListener != null) {
                // renewCB is captured by the lambda, so its checked state is read at tap time, not
                // when the popup is built.
                openClickListener.onOpenClickListener(renewCB.isChecked());
            }
        });
    }

    private String fee() {
        // The cached JSON is keyed by the VO's class name. A blank or missing entry returns ""
        // without parsing.
        String json = SPUtils.getInstance().getString(ServerTypeMoneyVO.class.getName(), "");
        if (StringUtils.isBlank(json)) {
            return "";
        }
        // Example: with serverType "6" and a cache holding lockServer "99", moneyTV shows "99".
        ServerTypeMoneyVO money = new Gson().fromJson(json, ServerTypeMoneyVO.class);
        if ("3".equals(serverType)) {
            return money.getVideoServer();
        }
        return "6".equals(serverType) ? money.getLockServer() : money.getStandardServer();
    }

    public interface OpenClickListener {
        void onOpenClickListener(boolean isCheck);
    }
}
