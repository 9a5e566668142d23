/*
 * Loads message notices page by page and inserts a date header item wherever the creation day
 * changes before handing each page to the list listener. It overrides the parent's request
 * listener so this grouping happens on success. The inherited pageIndex decides between refresh
 * and load-more and is advanced after each delivered page. A field remembers the last header
 * created, so a day that continues from the previous page does not get a second header.
 */
package com.galvedex.teslayun.presenter.setting;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.request.IRequestServer;
import com.galvedex.teslayun.model.server.vo.MessageNoticeVO;
import com.galvedex.teslayun.presenter.QueryListListener;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.view.activity.setting.MessageNoticeActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MessageNoticePresenter extends QueryListPresenter<MessageNoticeVO> {

    /**
     * Formats creation timestamps down to the day, so two notices compare equal when they fall on
     * the same calendar day.
     */
    private SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd");
    /**
     * Last header item created, kept across pages and cleared when page 1 arrives, so a refresh
     * starts grouping from scratch.
     */
    private MessageNoticeVO lastMessageNoticeVO;
    private QueryListListener<MessageNoticeVO> queryListListener;

    public MessageNoticePresenter(Context context, QueryListListener<MessageNoticeVO> queryListListener) {
        super(context, queryListListener);
        this.queryListListener = queryListListener;
    }

    @Override
    public Observable requestMethod(IRequestServer requestServer) {
        Map map = new HashMap();
        map.put("page", pageIndex);
        map.put("rows", MessageNoticeActivity.ROWS);
        return requestServer.getMessageNoticeList(map);
    }

    @Override
    protected RequestListener getRequestListener() {
        return requestListener;
    }

    private RequestListener requestListener = new RequestListener<List<MessageNoticeVO>>() {
        @Override
        public void onRequestSuccess(List<MessageNoticeVO> data) {
            if (pageIndex == 1) {
                lastMessageNoticeVO = null;
            }
            List<MessageNoticeVO> list = new ArrayList<>();
            if (data != null && data.size() > 0) {
                MessageNoticeVO firstVo = new MessageNoticeVO();
                firstVo.setYearMonthDay(data.get(0).getCreateDate());
                // This local shadows the field and tracks the previous item on the current page;
                // the qualified MessageNoticePresenter.this references below reach the field
                // instead.
                MessageNoticeVO lastMessageNoticeVO = firstVo;
                for (int i = 0; i < data.size(); i++) {
                    String str = TimeUtils.date2String(new Date(data.get(i).getCreateDate()), sdf);
                    String lastStr = TimeUtils.date2String(new Date(lastMessageNoticeVO.getCreateDate()), sdf);
                    // A header is built whenever this notice's day differs from the previous
                    // item's day. It is added only if the last header from an earlier page is not
                    // already for that day: if page 1 ends on day D and page 2 starts on day D,
                    // page 2 gets no extra header.
                    if (!lastStr.equals(str)) {
                        MessageNoticeVO vo1 = new MessageNoticeVO();
                        vo1.setYearMonthDay(data.get(i).getCreateDate());
                        // Item type 1 distinguishes the inserted header row from the notice rows.
                        vo1.setItemType(1);
                        if (MessageNoticePresenter.this.lastMessageNoticeVO == null || !MessageNoticePresenter.this.lastMessageNoticeVO.getYearMonthDay().equals(str)) {
                            list.add(vo1);
                        }
                        // Recorded even when the header was skipped, so the next day change
                        // compares against this day.
                        MessageNoticePresenter.this.lastMessageNoticeVO = vo1;
                    }
                    list.add(data.get(i));
                    lastMessageNoticeVO = data.get(i);
                }
            }
            // An empty result on a later page signals the end of the data and leaves pageIndex
            // unchanged. An empty first page is still delivered as a refresh with an empty list.
            if (pageIndex != 1 && list.size() <= 0) {
                queryListListener.listNoMoreData();
            } else {
                if (pageIndex == 1) {
                    queryListListener.refreshListSuccess(list);
                } else {
                    queryListListener.loadMoreListSuccess(list);
                }
                // Advanced only after a page is delivered, so the next requestMethod call asks for
                // the following page.
                pageIndex++;
            }
        }

        @Override
        public void onRequestFailure(String message) {
            // A failure is shown as a long toast and also passed to the listener.
            Toaster.showLong(message);
            queryListListener.getListFailed(message);
        }

        @Override
        public void onRequestCancel() {
            queryListListener.requestListCancel();
        }
    };
}
