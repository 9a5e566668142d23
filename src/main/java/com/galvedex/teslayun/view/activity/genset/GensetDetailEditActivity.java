/*
 * Acts as the menu for editing a genset: each row opens an editor activity and passes it the
 * current GensetVO. The GensetVO comes from the intent and is replaced whenever
 * "notify_genset_edit_broadcast" arrives, which GensetDetailActivity sends after each successful
 * fetch, so later taps pass the latest data. The controller row is shown only when the logged-in
 * user's function URL contains "unit/editcontrol".
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.User;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * 编辑机组信息
 */

public class GensetDetailEditActivity extends BaseToolbarActivity {

    @BindView(R.id.unitTV)
    MTextView unitTV;
    @BindView(R.id.engineTV)
    MTextView engineTV;
    @BindView(R.id.electricTV)
    MTextView electricTV;
    @BindView(R.id.controllerTV)
    MTextView controllerTV;
    @BindView(R.id.locationTV)
    MTextView locationTV;

    @BindView(R.id.controllerRL)
    RelativeLayout controllerRL;

    /**
     * Replaced by the receiver, so a row tapped after a refresh passes the newer object.
     */
    private GensetVO gensetVO;

    private NotifyGensetBroadcast broadcast;


    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_detail_edit;
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());

        //监听广播
        broadcast = new NotifyGensetBroadcast();
        IntentFilter filter = new IntentFilter("notify_genset_edit_broadcast");
        registerReceiver(broadcast, filter, Context.RECEIVER_NOT_EXPORTED);

        // getFuncUrl is called directly, so a logged-in user must exist when this screen opens.
        User user = UserDBHelper.getInstance().queryLoginUser();
        String url = user.getFuncUrl();
        // A null URL is treated as empty, which makes the contains check fail and hides the
        // controller row.
        if (url == null) {
            url = "";
        }


        // This is a plain substring test: any URL text containing "unit/editcontrol" shows the
        // row, and anything else hides it.
        if (url.contains("unit/editcontrol")) {
            controllerRL.setVisibility(View.VISIBLE);
        } else {
            controllerRL.setVisibility(View.GONE);
        }


    }

    @Override
    public String getTitleLanguageKey() {
        return "appeditunitinfo";
    }

    @Override
    public String setTitleName() {
        return "编辑机组信息";
    }


    /**
     * Basic info opens its own activity. The other five rows share GensetInfoListEditActivity and
     * are told apart only by the type string.
     */
    @OnClick({R.id.basicInfoRL, R.id.unitRL, R.id.engineRL, R.id.electricRL, R.id.controllerRL, R.id.locationRL})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.basicInfoRL:
                Intent intent = new Intent(this, GensetBasicEditActivity.class);
                intent.putExtra(GensetVO.class.getName(), gensetVO);
                startActivity(intent);
                break;
            case R.id.unitRL:
                jumpGensetInfoListEditActivity(unitTV, "genset_detail_edit_unit");
                break;
            case R.id.engineRL:
                jumpGensetInfoListEditActivity(engineTV, "genset_detail_edit_engine");
                break;
            case R.id.electricRL:
                jumpGensetInfoListEditActivity(electricTV, "genset_detail_edit_electric");
                break;
            case R.id.controllerRL:
                jumpGensetInfoListEditActivity(controllerTV, "genset_detail_edit_controller");
                break;
            case R.id.locationRL:
                jumpGensetInfoListEditActivity(locationTV, "genset_detail_edit_location");
                break;
        }
    }


    /**
     * Passes the row label's text as the editor's title, along with the type key and the current
     * gensetVO.
     */
    private void jumpGensetInfoListEditActivity(MTextView mTextView, String type) {
        Intent intent = new Intent(this, GensetInfoListEditActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        intent.putExtra("genset_detail_edit_title", mTextView.getText());
        intent.putExtra("genset_detail_edit_type", type);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销广播
        if (broadcast != null) {
            unregisterReceiver(broadcast);
            broadcast = null;
        }
    }

    public class NotifyGensetBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // This overwrites the field with whatever the extra holds; if the extra is absent,
                // getSerializableExtra returns null.
                gensetVO = (GensetVO) intent.getSerializableExtra(GensetVO.class.getName());
            }
        }
    }

}
