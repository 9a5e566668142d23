/*
 * Lists name and value rows for a genset in a plain ListView, from a list supplied through
 * setGensetDetailVOList. The adapter reads the field on every call, so it shows whatever list the
 * field holds when the ListView next redraws; the setter does not notify the adapter itself. The
 * detail-callback methods are implemented with empty bodies.
 */
package com.galvedex.teslayun.view.fragment.genset;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.presenter.cat.CatGetDetailPresenter;
import com.galvedex.teslayun.view.fragment.BaseFragment;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 机组详情列表
 */
public class GensetDetailFragment extends BaseFragment implements CatGetDetailPresenter.IGetCatDetail{
    @BindView(R.id.listView)
    ListView listView;


    private GensetDetailAdapter adapter;
    /**
     * Starts empty so the list shows no rows before the setter is called; setting null would make
     * getCount throw.
     */
    private List<GensetDetailVO> gensetDetailVOList = new ArrayList<>();

    public void setGensetDetailVOList(List<GensetDetailVO> gensetDetailVOList) {
        this.gensetDetailVOList = gensetDetailVOList;
    }

    @Override
    public int viewResID() {
        return R.layout.fragment_genset_detail;
    }

    @Override
    public void initViewData() {
        adapter = new GensetDetailAdapter();
        // Zero divider height removes the separators between rows.
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }

    private class GensetDetailAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return gensetDetailVOList.size();
        }

        @Override
        public Object getItem(int position) {
            return gensetDetailVOList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored.
            View view = View.inflate(getActivity(), R.layout.adapter_genset_detail, null);
            UtilityView gensetDetailUV = view.findViewById(R.id.gensetDetailUV);
            gensetDetailUV.setTitleText(gensetDetailVOList.get(position).getName());
            // Value and unit are joined only when both are present, so "380" with "V" shows
            // "380V"; otherwise the value alone is shown.
            if (gensetDetailVOList.get(position).getValue() != null && gensetDetailVOList.get(position).getUnit() != null){
                gensetDetailUV.setContentText(gensetDetailVOList.get(position).getValue() + gensetDetailVOList.get(position).getUnit());
            } else {
                gensetDetailUV.setContentText(gensetDetailVOList.get(position).getValue());
            }


            return view;
        }
    }

    @Override
    public void getCatDetailSuccess(CatVO catVO) {

    }

    @Override
    public void getCatDetaiFailed(String msg) {

    }
}
