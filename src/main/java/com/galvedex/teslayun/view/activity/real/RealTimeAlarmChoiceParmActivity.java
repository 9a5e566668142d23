/*
 * Lets the user tick a genset's parameters for statistics and hands the ticked ids back to the
 * caller. onCreate reads the logged-in user and the genset before the base setup. initViewData
 * then seeds the chosen-id list from the genset's comma-separated code ids, builds the category
 * list from the database and selects the first category. A category tap reloads the right list
 * from RealTimeDBHelper, and a parameter tap toggles its id in the one chosen-id list and redraws.
 * The confirm text joins that list back into a single string.
 */
package com.galvedex.teslayun.view.activity.real;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.IntentKeyConstant;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.adapter.RealTimeAlarmChoiceParmAdapter;
import com.galvedex.teslayun.view.adapter.RealTimeAlarmChoiceParmChildAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要统计（历史数据、告警关联统计）的参数
 * Left: one row per parameter category that has stored type rows; right: the parameters of the chosen category,
 * ticked when chosen. The toolbar's right text returns the chosen ids as "id1,id2" under
 * IntentKeyConstant.GENSET_CODE_IDS with result code RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM.
 */
public class RealTimeAlarmChoiceParmActivity extends BaseToolbarActivity {

    @BindView(R.id.rootLL)
    LinearLayout rootLL;
    @BindView(R.id.topLineView)
    View topLineView;
    @BindView(R.id.contentRL)
    View contentRL;
    @BindView(R.id.optionRecyclerView)
    RecyclerView optionRecyclerView;
    @BindView(R.id.childRecyclerView)
    RecyclerView childRecyclerView;
    @BindView(R.id.spaceView)
    View spaceView;
    @BindView(R.id.spaceLineView)
    View spaceLineView;

    /**
     * Read in onCreate; only its style code is used, to pick the dark look.
     */
    private User user;
    private GensetVO gensetVO;
    private RealTimeAlarmChoiceParmAdapter optionAdapter;
    private RealTimeAlarmChoiceParmChildAdapter childAdapter;
    //已选参数id
    private List<String> choicedChildIdList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both are read before super.onCreate, as in BaseRealTimeActivity, because initViewData
        // uses them.
        user = UserDBHelper.getInstance().queryLoginUser();
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_real_time_alarm_choice_parm;
    }

    @Override
    public String setTitleName() {
        return "选择参数";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitchooseparameter";
    }

    @Override
    protected void initImmersionBar() {
        // The status bar is black whatever the theme, unlike BaseRealTimeActivity, which does this
        // only for the black theme.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The right text acts as the confirm button, and clickRightListener handles its tap.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsure", "确定"));
    }

    @Override
    public void initViewData() {
        // Only the style code "black" changes the look; any other value keeps the layout's own
        // colours.
        if ("black".equals(user.getStyleCode())) {
            leftIV.setImageResource(R.drawable.real_btn_back);
            rootLL.setBackgroundResource(R.drawable.real_bj);
            toolbar.setBackgroundResource(android.R.color.transparent);
            contentRL.setBackgroundResource(android.R.color.transparent);
            titleTV.setTextColor(ContextCompat.getColor(this, R.color.gray_dark));
            rightTV.setTextColor(ContextCompat.getColor(this, R.color.blue_light));
            topLineView.setBackgroundResource(R.color.gray_dark);
            spaceLineView.setBackgroundResource(R.color.gray_dark);
        }

        // 当前已选的参数
        if (gensetVO != null && StringUtils.isNotBlank(gensetVO.getCodeIds())) {
            // Example: "12,,7 " splits into "12", "" and "7 ". The empty part is skipped and "7 "
            // is trimmed, so the list becomes ["12","7"].
            for (String id : gensetVO.getCodeIds().split(",")) {
                if (StringUtils.isNotBlank(id)) {
                    choicedChildIdList.add(id.trim());
                }
            }
        }

        optionAdapter = new RealTimeAlarmChoiceParmAdapter();
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        optionRecyclerView.setAdapter(optionAdapter);

        childAdapter = new RealTimeAlarmChoiceParmChildAdapter();
        // The adapter is handed this list object itself. The click handler below edits it and then
        // calls notifyDataSetChanged to redraw.
        childAdapter.setChoicedChildIdList(choicedChildIdList);
        childRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        childRecyclerView.setAdapter(childAdapter);

        // Same categories and titles as the real-time detail tabs; a category without type rows is left out.
        List<RealTime> optionList = new ArrayList<>();
        addOption(optionList, "3", LanguageUtil.getLanguageContent("unitshidian", "市电"));
        addOption(optionList, "2", LanguageUtil.getLanguageContent("unitfadian", "发电机"));
        addOption(optionList, "0", LanguageUtil.getLanguageContent("unitengine", "发动机"));
        addOption(optionList, "5", LanguageUtil.getLanguageContent("unitpassageway", "I/O口"));
        addOption(optionList, "6", LanguageUtil.getLanguageContent("unitcompressor", "压缩机"));
        optionAdapter.setNewData(optionList);

        // choiceOption returns early on null, so a position with no item does nothing.
        optionAdapter.setOnItemClickListener((adapter, view, position) -> choiceOption(optionAdapter.getItem(position)));
        childAdapter.setOnItemClickListener((adapter, view, position) -> {
            RealTime realTime = childAdapter.getItem(position);
            if (realTime == null) {
                return;
            }
            // Ids are compared as strings, the same form as those parsed from getCodeIds. Example:
            // id 7 becomes "7"; a first tap adds it and a second tap removes it.
            String id = String.valueOf(realTime.getId());
            if (choicedChildIdList.contains(id)) {
                choicedChildIdList.remove(id);
            } else {
                choicedChildIdList.add(id);
            }
            // The whole list is redrawn after each toggle.
            childAdapter.notifyDataSetChanged();
        });
        // 点击空白处关闭
        spaceView.setOnClickListener(v -> finish());

        // If no category has rows, the right list stays empty and nothing is selected.
        if (!optionList.isEmpty()) {
            choiceOption(optionList.get(0));
        }
    }

    private void addOption(List<RealTime> optionList, String viewType, String title) {
        // This runs the same query as choiceOption, but only to check that the category has rows;
        // the rows are queried again when the category is chosen.
        List<RealTime> realTimeList = RealTimeDBHelper.getInstance().queryRealTimeTypeListAll(viewType, gensetVO);
        if (realTimeList != null && realTimeList.size() > 0) {
            // The option is a bare RealTime carrying only the category key and title; choiceOption
            // later reads the key back from it.
            RealTime option = new RealTime();
            option.setViewType(viewType);
            option.setViewName(title);
            optionList.add(option);
        }
    }

    /**
     * Marks the category and lists its parameters on the right.
     */
    private void choiceOption(RealTime option) {
        if (option == null) {
            return;
        }
        // The tapped option becomes the adapter's chosen category, then every row is redrawn.
        optionAdapter.setChoiceRealTime(option);
        optionAdapter.notifyDataSetChanged();
        childAdapter.setNewData(RealTimeDBHelper.getInstance().queryRealTimeTypeListAll(option.getViewType(), gensetVO));
    }

    /**
     * 确定：返回已选参数id
     */
    @Override
    public void clickRightListener() {
        // An empty choice is refused with a toast and the screen stays open, so this button never
        // returns an empty string.
        if (choicedChildIdList.isEmpty()) {
            Toaster.showShort(LanguageUtil.getLanguageContent("pleasechooseparameter", "请选择参数"));
            return;
        }
        // Example: ["12","7"] gives "12,7", with commas only between ids. The order is the seeded
        // ids first, then ids in the order they were tapped.
        StringBuilder codeIds = new StringBuilder();
        for (String id : choicedChildIdList) {
            if (codeIds.length() > 0) {
                codeIds.append(",");
            }
            codeIds.append(id);
        }
        Intent intent = new Intent();
        intent.putExtra(IntentKeyConstant.GENSET_CODE_IDS, codeIds.toString());
        setResult(RequestCodeConstant.REAL_TIME_ALARM_STAT_CHOICE_PARM, intent);
        finish();
    }
}
