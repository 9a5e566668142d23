/*
 * Picks members for a unit group and saves them as the group's userIds. initToolView reads
 * MERGE_TYPE and the UnitGroupVO from the intent. It turns the group's existing user ids into
 * MemberVO objects that carry only an id, and hands them to a ChoseMemberFragment placed in
 * frameLayout. Search text is debounced and forwarded to the fragment. Confirming joins the ids in
 * the fragment's selectList and calls addUnitGroup without a photo; on success it sets result code
 * 1 and finishes.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.MemberVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.presenter.merge.MergeAddPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.fragment.merge.ChoseMemberFragment;
import com.galvedex.teslayun.view.widget.SearchEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 选择成员
 */
public class ChoiceMemberActivity extends BaseToolbarActivity implements RequestListener {

    @BindView(R.id.searchET2)
    SearchEditText searchET2;
    @BindView(R.id.clearIV2)
    ImageView clearIV2;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.line)
    public View line;
    /**
     * Taken from the intent in initToolView and dereferenced there directly, so the caller has to
     * supply it.
     */
    private UnitGroupVO unitGroupVO;
    private List<MemberVO> listData = new ArrayList<>();
    private int type;
    private ChoseMemberFragment choseMemberFragment;
    private MergeAddPresenter presenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_monitor_choise;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        presenter = new MergeAddPresenter(this);
        unitGroupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
        // "12,34" yields two stubs with ids 12 and 34. Each part goes through Long.parseLong,
        // which throws on any part that is not a whole number, so the string must be ids separated
        // by single commas.
        if (!TextUtils.isEmpty(unitGroupVO.getUserIds())) {
            for (String userId : unitGroupVO.getUserIds().split(",")) {
                MemberVO memberVO = new MemberVO();
                memberVO.setId(Long.parseLong(userId));
                listData.add(memberVO);
            }
        }
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemdetermine","确定"));
        // The preselected stubs go to the fragment, whose selectList is later read on confirm.
        choseMemberFragment = (ChoseMemberFragment) ChoseMemberFragment.newInstance(listData);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, choseMemberFragment).commit();
    }

    @Override
    public void initViewData() {
        // RxBinding emits the current text on subscription, so one search runs at start with the
        // initial text. debounce waits for 500 ms without typing, and observeOn brings delivery
        // back to the main thread because debounce emits on a background scheduler.
        RxTextView.textChanges(searchET2)
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe(s -> {
                    // Empty text hides both indicators, but searchData still runs and shows the
                    // progress bar again.
                    if (TextUtils.isEmpty(s)) {
                        clearIV2.setVisibility(View.GONE);
                        progressBar2.setVisibility(View.GONE);
                    }
                    searchData(s);
                });
    }

    @OnClick(R.id.clearIV2)
    public void onClick() {
        searchET2.setText("");
    }

    @Override
    public String setTitleName() {
        return "请选择";
    }

    @Override
    public String getTitleLanguageKey() {
        return "apphintselect";
    }

    /**
     * 提交选中的成员
     */
    @Override
    public void clickRightListener() {
        // Nothing is sent when the selection is empty; a toast asks the user to choose.
        if (choseMemberFragment.selectList.isEmpty()) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintselect","请选择"));
        } else {
            if (unitGroupVO == null) {
                return;
            }
            StringBuilder userIds = new StringBuilder();
            for (MemberVO info : choseMemberFragment.selectList) {
                userIds.append(info.getId()).append(",");
            }
            // Drops the trailing comma, so members 3 and 8 give "3,8". The selection is non-empty
            // at this point, so there is always a comma to drop.
            unitGroupVO.setUserIds(userIds.substring(0, userIds.length() - 1));
            // The null file means only userIds change and no photo is uploaded.
            presenter.addUnitGroup(unitGroupVO, this, null, type);
        }
    }

    /**
     * Hides the progress bar and clear icon once a search completes.
     */
    public void searchFinish() {
        progressBar2.setVisibility(View.GONE);
        clearIV2.setVisibility(View.GONE);
    }

    private void searchData(String key) {
        // Shows progress before the fragment searches; searchFinish reverses this.
        progressBar2.setVisibility(View.VISIBLE);
        clearIV2.setVisibility(View.GONE);
        if (choseMemberFragment != null) {
            choseMemberFragment.searchData(key);
        }
    }


    @Override
    public void onRequestCancel() {
    }

    @Override
    public void onRequestSuccess(Object o) {
        Toaster.showShort(LanguageUtil.getLanguageContent("operatesuccessfully"));
        // Result code 1 without data tells the caller that the group was updated.
        setResult(1);
        finish();
    }

    @Override
    public void onRequestFailure(String message) {
    }
}
