/*
 * Shows a message list that mixes date title rows with message rows, and routes a tap on a
 * message's detail link to the matching screen. A tap records the message in clickItem and then
 * does one of three things: it asks the manager presenter for a user review, opens the flow
 * manager screen directly, or requests genset details. Those details arrive later through
 * getGensetDetailSuccess, which reads clickItem to choose between the map address screen and the
 * real time info screen. Each tap overwrites clickItem, so the destination follows the most recent
 * tap.
 */
package com.galvedex.teslayun.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetDetailPresenter;
import com.galvedex.teslayun.presenter.manager.ManagerPresenter;
import com.galvedex.teslayun.view.activity.genset.GensetMapAddressActivity;
import com.galvedex.teslayun.view.activity.manager.flowmanager.FlowMangerActivity;
import com.galvedex.teslayun.view.activity.real.RealTimeInfoActivity;
import com.galvedex.teslayun.view.widget.MTextView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class MessageNoticeAdapter extends BaseMultiItemQuickAdapter<MessageNoticeVO, BaseViewHolder>
        implements GensetDetailPresenter.IGetGensetDetail {

    /**
     * Passed to both presenters and used as the context for starting screens.
     */
    private RxAppCompatActivity rxAppCompatActivity;

    private SimpleDateFormat dateFormat;

    private GensetDetailPresenter presenter;

    private ManagerPresenter managerPresenter;

    /**
     * Shared between the click listener and the later success callback; null until the first tap.
     */
    private MessageNoticeVO clickItem;

    public MessageNoticeAdapter(List<MessageNoticeVO> data, RxAppCompatActivity rxAppCompatActivity) {
        super(data);
        addItemType(1, R.layout.adapter_message_notice_title);  //Titles
        addItemType(0, R.layout.adapter_message_notice); //Contents
        this.rxAppCompatActivity = rxAppCompatActivity;
        managerPresenter = new ManagerPresenter(rxAppCompatActivity);
        presenter = new GensetDetailPresenter(rxAppCompatActivity, this);
        // Times are shown as hours and minutes in the fixed GMT+08:00 zone, whatever the device
        // zone. For example, a creation time of 00:30 UTC displays as 08:30.
        dateFormat = new SimpleDateFormat("HH:mm");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    }

    @Override
    protected void convert(BaseViewHolder helper, final MessageNoticeVO item) {
        // View type 1 matches the title layout registered in the constructor, so these rows carry
        // only the grouped date text.
        if (helper.getItemViewType() == 1) {
            helper.setText(R.id.timeTV, item.getYearMonthDay());
        } else {
            ImageView msgIV = helper.getView(R.id.msgIV);
            MTextView queryDetailTV = helper.getView(R.id.queryDetailTV);
            // createDate is treated as epoch milliseconds by the Date constructor.
            helper.setText(R.id.timeTV, TimeUtils.date2String(new Date(item.getCreateDate()), dateFormat));
            helper.setText(R.id.titleTV, item.getTitle());
            helper.setText(R.id.contentTV, item.getBody());
            if ("1".equals(item.getStatus())) {
                msgIV.setImageResource(R.drawable.icon_lx);
            } else {
                msgIV.setImageResource(R.drawable.icon_zx);
            }

            // A url type of "0" hides the detail link; any other value, including null, shows it.
            if ("0".equals(item.getUrlType())) {
                queryDetailTV.setVisibility(View.GONE);
            } else {
                queryDetailTV.setVisibility(View.VISIBLE);
            }

            queryDetailTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem = item;
                    //If this is a user review notification, the relevant interface needs to be requested.
                    if ("PUSH_0003".equals(item.getPushType())
                            || "PUSH_0006".equals(item.getPushType())
                            || "PUSH_0007".equals(item.getPushType())) {
                        managerPresenter.getUserReviewById(item.getDataId());
                    } else if ("PUSH_0010".equals(item.getPushType())) {
                        Intent intent = new Intent(rxAppCompatActivity, FlowMangerActivity.class);
                        rxAppCompatActivity.startActivity(intent);
                    } else {
                        // Any other push type, including null, falls through to a genset detail
                        // request keyed by the message's data id.
                        presenter.getGensetDetail(item.getDataId());
                    }
                }
            });
        }
    }

    /*
     *Interface return genset details successfully
     */
    @Override
    public void getGensetDetailSuccess(GensetVO gensetVO) {
        Intent intent = new Intent();
        // PUSH_0013 messages open the map address screen; every other type that reaches here opens
        // real time info.
        if (clickItem != null && "PUSH_0013".equals(clickItem.getPushType())) {
            intent.setClass(rxAppCompatActivity, GensetMapAddressActivity.class);
        } else {
            intent.setClass(rxAppCompatActivity, RealTimeInfoActivity.class);
        }
        // The genset travels in the intent under its class name as the key, so the receiving
        // screen must read the same key.
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        ActivityUtils.startActivity(intent);
    }

    // Interface to return genset details fails
    @Override
    public void getGensetDetailFailed(String exception) {
        Toaster.showLong(exception);
    }
}
