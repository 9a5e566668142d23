/*
 * Lists members found by a keyword search and lets the user add one of them to a genset or a unit
 * group passed in the launching intent. getPresenter builds the MemberPresenter that drives the
 * searchable list. initViewData reads the target objects and creates a separate
 * GensetAddMemberPresenter that sends the add request. Tapping a row's add button stores that
 * row's adapter position in clickPosition and posts the request; joinSuccess later uses the stored
 * position to mark the member as added. An empty keyword clears the list instead of querying.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.AppConstant;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.QueryListPresenter;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetAddMemberPresenter;
import com.galvedex.teslayun.presenter.member.MemberPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.base.BaseSearchMemberActivity;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择成员
 */
public class GensetAddMemberActivity extends BaseSearchMemberActivity<MemberVO> implements GensetAddMemberPresenter.IJoinInvitation {

    /**
     * Read from the intent in initViewData. When present, its id and type replace whatever dataId
     * and typeId gensetVO put into the request map.
     */
    private UnitGroupVO unitGroupVO;
    private GensetVO gensetVO;

    private GensetAddMemberPresenter memberPresenter;
    /**
     * Holds only the position of the latest tapped add button. joinSuccess reads it when the reply
     * arrives, so it is not tied to a particular request.
     */
    private int clickPosition;

    @Override
    public String setTitleName() {
        return "选择人员";
    }

    @Override
    public String getTitleLanguageKey() {
        return "appselectmember";
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected int itemLayoutId() {
        return R.layout.adapter_add_member;
    }

    @Override
    protected void convertData(BaseViewHolder helper, final MemberVO item) {
        // Rows come from the member search. The name and account below have the current keyword
        // highlighted in red by Utils.findSearch.
        ImageView headIV = helper.getView(R.id.headIV);
        GlideUtil.loadServerCircleImage(this, item.getPictureUrl(), headIV, R.drawable.icon_morentouxiang);

        helper.setText(R.id.nameTV, Utils.findSearch(Color.RED, item.getName(), presenter.getSearch()));
        helper.setText(R.id.phoneTV, Utils.findSearch(Color.RED, item.getUserAccount(), presenter.getSearch()));

        MTextView addTV = helper.getView(R.id.addTV);

        // Both branches set the clickable state, color and label because rows are rebound with
        // different members. Already-added members get a gray, unclickable label.
        if (item.isAdd()) {
            addTV.setClickable(false);
            helper.setTextColor(R.id.addTV, getResources().getColor(R.color.gray));
            helper.setText(R.id.addTV, LanguageUtil.getLanguageContent("memberadded"));
        } else {
            addTV.setClickable(true);
            helper.setTextColor(R.id.addTV, getResources().getColor(R.color.green));
            helper.setText(R.id.addTV, LanguageUtil.getLanguageContent("memberadd"));
        }

        // The listener is attached again on every bind, so it captures this row's item and holder.
        addTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickPosition = helper.getAdapterPosition();
                Map<String, Object> map = new HashMap<>();

				// The genset values are written first. If unitGroupVO is also set, its puts
				// overwrite both keys. For example, a unit group of type 0 gives typeId 3, and any
				// other type gives typeId 4.
				if (gensetVO != null) {
                    map.put("typeId", 0);
                    map.put("dataId", gensetVO.getId());
				}

                if (unitGroupVO != null) {
                    map.put("dataId", unitGroupVO.getId());
                    if (unitGroupVO.getType() == 0) {
                        map.put("typeId", 3);
                    } else {
                        map.put("typeId", 4);
                    }
                }

                // If neither target object was passed, the map carries only userId.
                map.put("userId", item.getId());
                memberPresenter.queryAddAuthority(map);
            }
        });
    }

    /**
     * Assigned in getPresenter. Besides loading the list, it supplies the keyword used for
     * highlighting in convertData.
     */
    MemberPresenter presenter;

    @Override
    public void setOnRefreshListener() {
        super.setOnRefreshListener();
        // The base class wires its refresh listener first, then the pull gesture is disabled, so
        // only searches load data.
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    protected QueryListPresenter getPresenter() {

        QueryListUI<MemberVO> lisUI = new QueryListUI<MemberVO>(adapter, swipeRefreshLayout, this);

        presenter = new MemberPresenter(this, lisUI, null);
        // Passes the page size, a fixed string and the inherited companyId as query parameters.
        presenter.setParameter(AppConstant.ROWS, "TOURIST_MANAGER", companyId);
        return presenter;
    }

    @Override
    public void clear() {
        // Clearing goes through searchData with an empty keyword, which resets the stored keyword
        // and empties the list.
        searchData("");
    }

    @Override
    public void searchData(String keyword) {
        presenter.setSearch(keyword);
        // The keyword is stored before the check, so highlighting always matches what is shown. An
        // empty keyword shows an empty list without a query.
        if (StringUtils.isEmpty(keyword)) {
            adapter.setNewData(new ArrayList<>());
        } else {

            super.searchData(keyword);
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        unitGroupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        memberPresenter = new GensetAddMemberPresenter(this, this);

    }

    @Override
    public void joinSuccess(Object data) {
        // Flags the member at the stored position as added and redraws all rows. Result code 1 is
        // set for the caller.
        adapter.getItem(clickPosition).setAdd(true);
        adapter.notifyDataSetChanged();
        setResult(1);
    }

    @Override
    public void joinFailed(String error) {

    }
}
