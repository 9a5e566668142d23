/*
 * Manages new-message alert settings. The header shows whether the system allows this app's
 * notifications, and tapping its switch opens the app's system settings page. The list shows each
 * reminder type as open or closed according to the login user's msgType. The footer switch toggles
 * the alert sound, saves it to the user row and applies it to the push notification builder. The
 * list and footer are shown only while notifications are enabled, and this is checked again on
 * every resume.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.MessageRemindVO;
import com.galvedex.teslayun.presenter.setting.MessageRemindPresenter;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.MessageRemindAdapter;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.ArrayList;
import java.util.List;

public class MessageRemindActivity extends BaseListActivity implements MessageRemindPresenter.IMessageRemindList {
    private MessageRemindAdapter adapter;
    private UtilityView messageUV;

    @Override
    public String setTitleName() {
        return "新消息提醒";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new MessageRemindAdapter(this);
        return adapter;
    }

    @Override
    public String getTitleLanguageKey() {
        return "messageremind";
    }

    @Override
    public void initViewData() {
        super.initViewData();
        line.setVisibility(View.VISIBLE);
        // The activity is both the context and the callback, so results return to
        // getMessageRemindListSuccess or getMessageRemindListFailed.
        MessageRemindPresenter messageRemindPresenter = new MessageRemindPresenter(this, this);
        messageRemindPresenter.getMessageRemindList();
    }

    private List<MessageRemindVO> remindVOList = new ArrayList<>();

    @Override
    public void getMessageRemindListSuccess(List<MessageRemindVO> list) {
        // Kept so setMessageUVState can put the full list back after it has been emptied while
        // notifications were off.
        this.remindVOList = list;

        User user = UserDBHelper.getInstance().queryLoginUser();
        String msgType = user.getMsgType();
        // With a null msgType or an empty list, the open flags stay as the server sent them.
        if (msgType != null && list.size() > 0) {
            for (MessageRemindVO remindVO : list) {
                // Matching is by substring, so msgType "A,B" marks code "A" open and code "C"
                // closed; a code that is part of another code also matches.
                if (msgType.contains(remindVO.getCode())) {
                    remindVO.setOpen(true);
                } else {
                    remindVO.setOpen(false);
                }
            }
        }
        adapter.setNewData(list);
        // The header must exist before setMessageUVState runs, since that method does nothing
        // while messageUV is null.
        setHeaderView();
        setFootView();
        setMessageUVState();
    }

    @Override
    public void getMessageRemindListFailed(String errorInfo) {
        Toaster.showLong(errorInfo);
    }

    private void setHeaderView() {
        View view = View.inflate(this, R.layout.view_message_remind_header, null);
        adapter.addHeaderView(view);
        // Sets the field that onResume and setMessageUVState rely on; before the first successful
        // load it stays null and the resume check is skipped.
        messageUV = view.findViewById(R.id.messageUV);
        messageUV.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出页面提示开通选项
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The flag starts the system settings screen in its own task; after returning,
                // onResume updates the header and list to the new permission.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The package URI opens this app's details page rather than the general settings
                // list.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    final String DEFAULT_RES_SOUND_TYPE = "raw";
    final String DEFAULT_RES_PATH_FREFIX = "android.resource://";

    private void setFootView() {
        View view = View.inflate(this, R.layout.view_message_remind_footer, null);
        adapter.addFooterView(view);
        UtilityView voiceUV = view.findViewById(R.id.voiceUV);
        User user = UserDBHelper.getInstance().queryLoginUser();
        // Only the exact value "N" counts as off, so null or any other value shows the sound as
        // on.
        if ("N".equals(user.getMsgMusic())) {
            voiceUV.getRightImageView().setImageResource(R.drawable.icon_close_news);
        } else {
            voiceUV.getRightImageView().setImageResource(R.drawable.icon_open_news);
        }

        voiceUV.getRightImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BasicCustomPushNotification notification = new BasicCustomPushNotification();
                // The listener toggles the same user object read when the footer was built, so
                // each tap flips the value saved by the previous tap.
                if ("N".equals(user.getMsgMusic())) {
                    user.setMsgMusic("Y");
                    voiceUV.getRightImageView().setImageResource(R.drawable.icon_open_news);
                    notification.setRemindType(2);
                } else {
                    user.setMsgMusic("N");
                    voiceUV.getRightImageView().setImageResource(R.drawable.icon_close_news);
                    notification.setRemindType(0);
                }
                // The user is saved before the notification setting is applied, so the stored
                // value changes even if the builder call fails.
                UserDBHelper.getInstance().updateData(user);
                CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called again on resume, which catches changes made on the system settings page opened
        // from the header.
        setMessageUVState();
    }

    private void setMessageUVState() {
        if (messageUV != null) {
            boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (enabled) {
                if (adapter != null) {
                    // When notifications are enabled, the stored list is restored together with
                    // the footer; when they are disabled, an empty list is shown and the footer is
                    // hidden.
                    adapter.setNewData(remindVOList);
                    adapter.getFooterLayout().setVisibility(View.VISIBLE);
                }
                messageUV.getRightImageView().setImageResource(R.drawable.icon_open_news);
            } else {
                messageUV.getRightImageView().setImageResource(R.drawable.icon_close_news);
                if (adapter != null) {
                    adapter.setNewData(new ArrayList<>());
                    adapter.getFooterLayout().setVisibility(View.GONE);
                }
            }
        }
    }
}
