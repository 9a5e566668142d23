/*
 * Shows locally stored search history entries and reports taps back to one optional listener. A
 * tap on a row passes that entry to the listener. A tap on its delete area first removes the
 * record from the database helper and then calls the listener with null.
 */
package com.galvedex.teslayun.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.SearchHistory;
import com.galvedex.teslayun.model.database.helper.SearchHistoryDBHelper;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory, BaseViewHolder> {

    private INotifySearchHistoryList iNotifySearchHistoryList;

    public void setiNotifySearchHistoryList(INotifySearchHistoryList iNotifySearchHistoryList) {
        this.iNotifySearchHistoryList = iNotifySearchHistoryList;
    }

    public SearchHistoryAdapter() {
        super(R.layout.adapter_search_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHistory item) {

        helper.setText(R.id.nameTV,item.getName());

        // The tap hands the entry to the listener, if one is set, so it can be used again as a
        // search.
        helper.getView(R.id.itemLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (iNotifySearchHistoryList!=null){
                    iNotifySearchHistoryList.notifySearchHistoryList(item);
                }
            }
        });


        helper.getView(R.id.deleteLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored record is deleted first, and the adapter's own data is not changed
                // here, so the listener has to reload the list.
                SearchHistoryDBHelper.getInstance().deleteData(item);

                if (iNotifySearchHistoryList!=null){
                    // Passing null tells the listener that an entry was deleted rather than
                    // selected.
                    iNotifySearchHistoryList.notifySearchHistoryList(null);
                }
            }
        });
    }

    public interface INotifySearchHistoryList{
        void notifySearchHistoryList(SearchHistory item);
    }
}
