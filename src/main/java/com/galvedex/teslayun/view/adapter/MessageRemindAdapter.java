/*
 * Lists push message categories with on/off switches and saves the choice both to the server and
 * to the local user record. Tapping a switch flips that item's flag in memory, rebuilds a
 * comma-separated list of the codes of all enabled items, keeps it in userMsgType and sends it
 * through the presenter with the user's id. Only on success is the string written to the stored
 * login user and the list redrawn; a failure only shows a toast.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.MessageRemindVO;
import com.galvedex.teslayun.presenter.user.ModifyUserInfoPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.UtilityView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRemindAdapter extends BaseQuickAdapter<MessageRemindVO, BaseViewHolder>
        implements ModifyUserInfoPresenter.IModify {

    private ModifyUserInfoPresenter presenter;

    /**
     * Holds the last string sent; modifySuccess copies it into the local user record.
     */
    private String userMsgType;


    public MessageRemindAdapter(RxAppCompatActivity rxAppCompatActivity) {
        super(R.layout.adapter_message_remind);
        presenter = new ModifyUserInfoPresenter(rxAppCompatActivity, this);
        presenter.setShowProgress(false);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageRemindVO item) {
        UtilityView messageUV = helper.getView(R.id.messageUV);
        TextView remakeTV = helper.getView(R.id.remakeTV);
        ImageView switchIV = helper.getView(R.id.switchIV);
        //Set the prompt, if the prompt is empty then to the gone
        if (StringUtils.isEmpty(LanguageUtil.getLanguageContent(item.getRemark()))) {
            // The remark key is resolved twice: here to decide visibility, and again below for the
            // text.
            remakeTV.setVisibility(View.GONE);
        } else {
            remakeTV.setVisibility(View.VISIBLE);
        }

        // Set Title
        messageUV.setTitleText(LanguageUtil.getLanguageContent(item.getLangKey()));

        // Set switch status
        if (item.isOpen()) {
            switchIV.setImageResource(R.drawable.icon_open_news);
        } else {
            switchIV.setImageResource(R.drawable.icon_close_news);
        }

        remakeTV.setText(LanguageUtil.getLanguageContent(item.getRemark()));

        //Switch for message prompts
        switchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Change corresponding status
                boolean isOpen = item.isOpen();
                // The flag is flipped before the request, so the rebuilt string already reflects
                // this tap.
                item.setOpen(!isOpen);

                //Recombine status string
                StringBuilder stringBuilder = new StringBuilder();
                // The string covers every item in the adapter, not just the tapped one. For
                // example, with codes A, B and C where A and C are on, the result is "A,C".
                List<MessageRemindVO> list = MessageRemindAdapter.this.getData();
                for (MessageRemindVO messageRemindVO : list) {
                    if (messageRemindVO.isOpen()) {
                        stringBuilder.append( String.valueOf(messageRemindVO.getCode() + ","));
                    }
                }
                String msgType = stringBuilder.toString();
                // Each code is appended with a trailing comma, so the last comma is trimmed here.
                if (stringBuilder.toString().endsWith(",")) {
                    msgType = stringBuilder.substring(0, stringBuilder.toString().length() - 1);
                }
                if (StringUtils.isBlank(msgType)) {
                    // When no item is enabled the list would be empty, so the fixed code
                    // "PUSH_0000" is sent instead.
                    msgType = "PUSH_0000";
                }
                userMsgType = msgType;
                Map json = new HashMap<>();
                // Requires a logged-in user; the id is read from the local database at tap time.
                json.put("id", UserDBHelper.getInstance().queryLoginUser().getId());
                json.put("msgType",msgType);
                presenter.modify(json);
            }
        });
    }

    @Override
    public void modifySuccess() {
        User user = UserDBHelper.getInstance().queryLoginUser();
        user.setMsgType(userMsgType);
        UserDBHelper.getInstance().updateData(user);
        notifyDataSetChanged();
    }

    @Override
    public void modifyFailed(String exception) {
        Toaster.showLong(exception);
    }
}
