/*
 * Lets the user enter a code to join a unit, a merged unit or a group, with the mode taken from
 * the MERGE_TYPE intent extra. initViewData reads the mode and swaps the heading, help text and
 * hint to match it. onViewClicked strips the code of spaces and sends it through
 * JoinInvitationPresenter. joinSuccess returns to MainActivity and, unless a review is pending,
 * opens the screen for whatever was joined.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.model.server.vo.cat.CatVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.monitor.JoinInvitationPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.app.MainActivity;
import com.galvedex.teslayun.view.activity.merge.MergeManagerActivity;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.SpaceFormatTextWatcher;
import com.galvedex.teslayun.view.widget.UtilityView;

public class GensetInputCodeActivity extends BaseToolbarActivity implements JoinInvitationPresenter.IJoinInvitation{

    @BindView(R.id.inputMailUV)
    UtilityView inputMailUV;

    @BindView(R.id.titleMT)
    MTextView titleMT;
    @BindView(R.id.contentTV)
    MTextView contentTV;

    /**
     * Mode read from MERGE_TYPE. The default of 3 keeps the layout's own texts, while
     * MergeManagerActivity.MERGE and any other value replace them.
     */
    private int type;
    JoinInvitationPresenter presenter;

    private EditText editText;


    @Override
    public String getTitleLanguageKey() {
        String languageKey = "appaddgroupunit";
        // For example, MERGE gives appaddmutilunit, 3 gives unitaddinfo, and any other value gives
        // appaddgroupunit.
        if (type==MergeManagerActivity.MERGE){
            languageKey = "appaddmutilunit";
        }
        return type== 3 ? "unitaddinfo" : languageKey;
    }

    @Override
    public String setTitleName() {
        return "";
    }


    @Override
    public int contentViewResID() {
        return R.layout.activity_input_genset_code;
    }

    @Override
    public void initViewData() {
        presenter=new JoinInvitationPresenter(this,this);
        type = getIntent().getIntExtra("MERGE_TYPE",3);
        if(type != 3){
            if(MergeManagerActivity.MERGE == type){
                titleMT.setTextKey("systemutilbynumber");
                contentTV.setTextKey("systemunitmessage");
                inputMailUV.setContentHintText(LanguageUtil.getLanguageContent("systemimmediately"));
            }else {
                titleMT.setTextKey("systemgroupbynumber");
                contentTV.setTextKey("appinputgensetgroupnumbertips");
                inputMailUV.setContentHintText(LanguageUtil.getLanguageContent("systemgroupnumber"));
            }
        }
        editText = inputMailUV.getInputEditText();
        editText.addTextChangedListener(new SpaceFormatTextWatcher(editText,3));

    }

    @OnClick(R.id.submitBtn)
    public void onViewClicked() {
        // Removes every space before checking and sending, so spacing shown in the field never
        // reaches the presenter.
        String code =  inputMailUV.getContentText().replace(" ", "").trim();

        // An entry made only of spaces becomes empty here and is rejected with a toast.
        if(StringUtils.isEmpty(code)){
            Toaster.showLong(LanguageUtil.getLanguageContent("apphinttractrifficcard"));
            return;
        }
        presenter.queryAddAuthority(code);

    }

    @Override
    public void joinSuccess(CatVO vo,boolean reviewFlag) {
        // Returns to MainActivity first, and any screen started below is started after that.
        AppManager.getAppManager().finishToActivity(MainActivity.class);
        // When a review is pending, only a toast is shown and no screen opens.
        if(reviewFlag){
            Toaster.showLong(LanguageUtil.getLanguageContent("systemoperatesuccessfullywaitreview"));

        }else {
            Toaster.showLong(LanguageUtil.getLanguageContent("operatesuccessfully"));
            if(MergeManagerActivity.MERGE == type){
                Intent intent=new Intent(context, MergeManagerActivity.class);
                intent.putExtra("MERGE_TYPE",MergeManagerActivity.MERGE);
                startActivity(intent);
            }else if(MergeManagerActivity.GROUP == type){

                Intent intent=new Intent(context, MergeManagerActivity.class);
                intent.putExtra("MERGE_TYPE",MergeManagerActivity.GROUP);
                startActivity(intent);
            } else {
                // A unit join opens the detail screen with a GensetVO that carries only the unit
                // id. Without an id, nothing opens.
                if(vo!=null && vo.getUnitId()!=null){
                    GensetVO mGensetVO=new GensetVO();
                    mGensetVO.setId(vo.getUnitId());
                    Intent intent=new Intent(context, GensetDetailHomeActivity.class);
                    intent.putExtra(GensetVO.class.getName(),mGensetVO);
                    startActivity(intent);
                }

            }
            }
    }

    @Override
    public void joinFailed(String mgs) {
    
    }
}
