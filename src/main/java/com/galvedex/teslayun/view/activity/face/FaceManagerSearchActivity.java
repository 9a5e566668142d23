/*
 * Provides a searchable list of users that were passed in through the starting intent, showing
 * each user's photo, name, account and face count. A search keeps the users whose name or account
 * contains the query, shows the no-data label when nothing matches, and swaps the adapter's data;
 * clear restores the full list. Tapping a row opens BlushFaceControlAuditListActivity with the
 * tapped user.
 */
package com.galvedex.teslayun.view.activity.face;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.view.activity.app.BaseSearchActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FaceManagerSearchActivity extends BaseSearchActivity {

    private List<User>  listData = new ArrayList<>();
    private List<User>  searchData = new ArrayList<>();
    private BaseQuickAdapter<User,BaseViewHolder> adapter;


    @Override
    public BaseQuickAdapter getAdapter() {
        // The intent extra is keyed by User's class name, which is the same key onClickItem uses
        // when it passes a user onward.
        listData = (List<User>) getIntent().getSerializableExtra(User.class.getName());
         adapter = new BaseQuickAdapter <User, BaseViewHolder>(R.layout.adapter_blush_face,listData) {
             @Override
             protected void convert(BaseViewHolder helper, User item) {
                 ImageView imageView =helper.getView(R.id.photoIV);
                 GlideUtil.loadServerImage(mContext, item.getFaceUrl(), imageView, R.drawable.ic_tx);
                 helper.setText(R.id.nameTV, item.getName());
                 helper.setText(R.id.accountTV, item.getUserAccount());
                 // A null face count shows as an empty label, not as "null".
                 if(item.getFaceCount()!=null){
                     helper.setText(R.id.faceCountTV, String.valueOf(item.getFaceCount()));
                 }else{
                     helper.setText(R.id.faceCountTV, "");
                 }
             }
         };
        return adapter;
    }

    @Override
    public void clear() {
        adapter.setNewData(listData);
    }

    @Override
    public void searchData(String s) {
        // The same list is reused for every search, so it is emptied before each filter pass.
        searchData.clear();
        for(User user:listData){
            // The match is case-sensitive substring matching: "Li" matches "Li Wei" but not "li
            // wei", and an empty query matches every user.
            if(user.getName().contains(s)||user.getUserAccount().contains(s)){
                searchData.add(user);
            }
        }
        if(searchData.isEmpty()){
            noDataTV.setVisibility(View.VISIBLE);
        }else{
            noDataTV.setVisibility(View.GONE);
        }
        adapter.setNewData(searchData);
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this,BlushFaceControlAuditListActivity.class);
        // getData returns whatever list is currently shown, so during a search the position
        // indexes the filtered list, not listData.
        intent.putExtra(User.class.getName(), (Serializable) adapter.getData().get(position));
        startActivity(intent);
    }
}
