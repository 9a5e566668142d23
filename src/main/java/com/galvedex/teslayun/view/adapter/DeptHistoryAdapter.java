/*
 * Lists saved department searches by name. Tapping a row passes that entry to the
 * INotifySearchHistoryList listener. Tapping delete removes the entry from the database through
 * DeptSearchHistoryDBHelper, then notifies the listener with null, so a null argument means a
 * deletion, not a selection. The adapter never removes the row from its own data.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.DeptSearchHistory;
import com.galvedex.teslayun.model.database.helper.DeptSearchHistoryDBHelper;

/**
 * 历史记录.
 */
public class DeptHistoryAdapter extends BaseQuickAdapter<DeptSearchHistory, BaseViewHolder>{


    /**
     * Optional: without it a delete still reaches the database, but no one is told.
     */
    private INotifySearchHistoryList iNotifySearchHistoryList;

    public void setiNotifySearchHistoryList(INotifySearchHistoryList iNotifySearchHistoryList) {
        this.iNotifySearchHistoryList = iNotifySearchHistoryList;
    }

    public DeptHistoryAdapter() {
        super(R.layout.adapter_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeptSearchHistory item) {
        helper.setText(R.id.nameTV, item.getName());
        helper.getView(R.id.itemLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iNotifySearchHistoryList != null) {
                    iNotifySearchHistoryList.notifySearchHistoryList(item);
                }
            }
        });
        helper.getView(R.id.deleteLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes before notifying, so a listener that reloads from the database no longer
                // sees the entry.
                DeptSearchHistoryDBHelper.getInstance().deleteData(item);
                if (iNotifySearchHistoryList != null) {
                    iNotifySearchHistoryList.notifySearchHistoryList(null);
                }
            }
        });
    }

    public interface INotifySearchHistoryList {
        void notifySearchHistoryList(DeptSearchHistory item);
    }
}
