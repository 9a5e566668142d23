/*
 * Shows whether a genset's host unit is online. It reads the unit from the GensetVO intent extra
 * and asks CatStatusPresenter for the status of that unit's host id. The first request runs from
 * initViewData with show set to true; a timer started in onResume repeats the request with show
 * set to false until onPause cancels it. Each answer arrives in onRequestSuccess, which switches
 * the icon, texts and colours between an online look and an offline look, while failures only show
 * a toast. The save button hands the same GensetVO to GensetInfoListEditActivity for editing the
 * controller details.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.cat.CatStatusPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.RxTimerUtil;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.genset.GensetInfoListEditActivity;

import java.util.Map;

public class CatStatusActivity extends BaseToolbarActivity implements RequestListener<Map<String, String>> {


    @BindView(R.id.catStateTV)
    TextView catStateTV;
    @BindView(R.id.describeTV)
    TextView describeTV;
    @BindView(R.id.imageView)
    ImageView imageView;
    private GensetVO gensetVO;
    private CatStatusPresenter presenter;
    /**
     * Status codes wrapped in commas, so looking up ",<status>," matches whole codes only: "3"
     * becomes ",3," and matches, while "30" becomes ",30," and does not.
     */
    public final String CAT_ON_LINE = ",0,3,";

    @Override
    protected void onPause() {
        RxTimerUtil.cancel();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer is started on every resume because onPause cancels it, so repeated polling
        // only runs between these two calls; timer calls pass false for show, unlike the first
        // request.
        RxTimerUtil.interval(3000, (number) -> {
            getData(false);
        });
    }

    @Override
    public void initViewData() {
        // This extra must be present: getData and the save button both read gensetVO without a
        // null check.
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        presenter = new CatStatusPresenter(this);
        getData(true);
    }

    private void getData(boolean show) {
        presenter.getCatStatus(gensetVO.getHostId(), show, this);
    }

    @OnClick(R.id.saveBtn)
    void onClick(View v) {
        // Prepares the unit for the edit screen with model id 1, the add flag on and the host id
        // unchanged.
        gensetVO.setModelId(1);
        gensetVO.setHostId(gensetVO.getHostId());
        gensetVO.setAdd(true);
        Intent intent = new Intent(this, GensetInfoListEditActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        intent.putExtra("genset_detail_edit_title", LanguageUtil.getLanguageContent("unitcontrolinfoset", "控制器信息设置"));
        intent.putExtra("genset_detail_edit_type", "genset_detail_edit_controller");
        startActivity(intent);
    }


    @Override
    public void onRequestSuccess(Map<String, String> result) {
        // A null map, a missing hostStatus or any code outside CAT_ON_LINE all fall through to the
        // offline look.
        if (result != null && result.get("hostStatus") != null && CAT_ON_LINE.contains("," + result.get("hostStatus") + ",")) {
            imageView.setImageResource(R.drawable.icon_ymtxzt_zaixian);
            catStateTV.setText(LanguageUtil.getLanguageContent("hostonline", "在线"));
            catStateTV.setTextColor(getResources().getColor(R.color.green));
            describeTV.setTextColor(getResources().getColor(R.color.gray_dark));
            describeTV.setText(LanguageUtil.getLanguageContent("unitnetworksuccessful", "网络通信正常,与平台连接成功"));
        } else {
            imageView.setImageResource(R.drawable.icon_ymtxzt_lixian);
            catStateTV.setText(LanguageUtil.getLanguageContent("hostoffline", "离线"));
            catStateTV.setTextColor(getResources().getColor(R.color.gray_dark));
            // Red here; the online branch sets it back.
            describeTV.setTextColor(getResources().getColor(R.color.red));
            describeTV.setText(LanguageUtil.getLanguageContent("unitchecknetwork", "请检查网络是否正常"));
        }

    }

    @Override
    public void onRequestFailure(String errMsg) {
        // The message is only shown as a toast; this method does not stop the polling timer.
        Toaster.showShort(errMsg);
    }

    @Override
    public void onRequestCancel() {

    }

    @Override
    public String setTitleName() {
        return "云猫通信状态";
    }

    @Override
    public String getTitleLanguageKey() {
        return "unitnetworkstatus";
    }

    @Override
    public int contentViewResID() {
        return R.layout.activity_cat_status;
    }
}
