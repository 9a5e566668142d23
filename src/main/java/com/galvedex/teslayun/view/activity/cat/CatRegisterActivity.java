/*
 * Collects a cat id and optional details, asks CatRegisterPresenter whether the cat may be added,
 * and routes the user on from the answer. initViewData resolves the target company and an optional
 * gensetId from the intent, fills titles and hints, and builds the presenter and the network-type
 * popup, whose selection toggles the card fields through showHideView. The register button checks
 * the id, and addCat builds the parameter map. The activity is itself the RequestListener, so
 * onRequestSuccess sends a matching or absent dept to CatStatusActivity and a different dept to
 * EnterpriseSwitchActivity.
 */
package com.galvedex.teslayun.view.activity.cat;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.database.bean.Company;
import com.galvedex.teslayun.model.database.helper.CompanyDBHelper;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.genset.GensetAddResultVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.gensetadd.GensetIsAdd;
import com.galvedex.teslayun.presenter.cat.CatRegisterPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.activity.enterprise.EnterpriseSwitchActivity;
import com.galvedex.teslayun.view.popup.PopupWindowCatType;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 云猫登记: the user enters a cat id with its flow card, IMEI, network type and card date. The
 * server's first-add check answers in onRequestSuccess, and registration goes on at the cat's
 * communication-status screen, then the controller settings.
 * Extras (all optional): the Company the cat joins (Company class name), or "gensetId" when a
 * genset is copied onto a new cat. Without a company the current company is used.
 */
public class CatRegisterActivity extends BaseToolbarActivity implements RequestListener<GensetIsAdd> {

    @BindView(R.id.inputCatIDUV)
    UtilityView inputCatIDUV;
    @BindView(R.id.cardUV)
    UtilityView cardUV;
    @BindView(R.id.imeiUV)
    UtilityView imeiUV;
    @BindView(R.id.catTypeUV)
    UtilityView catTypeUV;
    @BindView(R.id.cardDateUN)
    UtilityView cardDateUN;
    @BindView(R.id.joinTipMT)
    MTextView joinTipMT;
    @BindView(R.id.registerBtn)
    MButton registerBtn;

    /**
     * Created in initViewData and passed to the type popup as well; addCat uses it for the
     * first-add check.
     */
    protected CatRegisterPresenter catRegisterPresenter;
    private PopupWindowCatType popupWindowCatType;
    /**
     * Company (cloud) the cat is registered into; its id is sent as deptId.
     */
    private Company company;
    /**
     * Set only when the screen was opened to copy a genset; sent along with the first-add check.
     */
    private Long gensetId;

    @Override
    public int contentViewResID() {
        return R.layout.activity_cat_register;
    }

    @Override
    public String getTitleLanguageKey() {
        return "hostsave";
    }

    @Override
    public String setTitleName() {
        return "云猫登记";
    }

    @Override
    public void initViewData() {
        // The Company arrives as a Serializable extra keyed by its class name. A null falls back
        // to the company stored as current, which can also be null, and then getDeptId reads the
        // saved id instead.
        company = (Company) getIntent().getSerializableExtra(Company.class.getName());
        if (company == null) {
            company = CompanyDBHelper.getInstance().queryCurrentCompany();
        }
        // hasExtra is tested first because getLongExtra returns 0 for a missing key, and gensetId
        // has to stay null so addCat leaves it out.
        if (getIntent().hasExtra("gensetId")) {
            gensetId = getIntent().getLongExtra("gensetId", 0L);
        }

        inputCatIDUV.setTitleText(LanguageUtil.getLanguageContent("hostid", "云猫ID"));
        catTypeUV.setTitleText(LanguageUtil.getLanguageContent("hostnetworktype", "网络类型"));
        cardUV.setTitleText(LanguageUtil.getLanguageContent("hostflowcard", "流量卡"));
        imeiUV.setTitleText(LanguageUtil.getLanguageContent("hostimei", "IMEI"));
        cardDateUN.setTitleText(LanguageUtil.getLanguageContent("unitcarddate", "到期时间"));

        // The two pickers start at the hint text; addCat only sends them once the user picked a value.
        catTypeUV.setContentText(LanguageUtil.getLanguageContent("apphintselect"));
        cardDateUN.setContentText(LanguageUtil.getLanguageContent("apphintselect"));
        catTypeUV.setContentHintText(LanguageUtil.getLanguageContent("apphintselect", "请选择"));
        cardDateUN.setContentHintText(LanguageUtil.getLanguageContent("apphintselect", "请选择"));
        registerBtn.setText(LanguageUtil.getLanguageContent("systemsure", "确定"));

        // The join tip is set only when a company is known; otherwise the text view keeps its
        // layout content.
        if (company != null) {
            joinTipMT.setText(LanguageUtil.getLanguageContent("appcatjoincompany", "云猫将加入") + "【" + company.displayCompanyName() + "】");
        }

        catRegisterPresenter = new CatRegisterPresenter(this);
        popupWindowCatType = new PopupWindowCatType(this, catTypeUV, catRegisterPresenter);
        // Every selection reruns showHideView with the chosen type, so switching back to another
        // type shows the card fields again.
        popupWindowCatType.setOnItemClickListener(this::showHideView);
    }

    /**
     * Same rule as the cat detail screen: these types have no traffic card and no card expiry date.
     */
    private void showHideView(String netWorkType) {
        // Commas wrap both the list and the probe so only whole entries match: "CMM366A-ET"
        // becomes ",CMM366A-ET," and is found, while a partial value such as "CMM366A" becomes
        // ",CMM366A," and is not.
        String none_time_cat_type = ",CMM366A-ET,CMM366A-WIFI,";
        if (none_time_cat_type.contains("," + netWorkType + ",")) {
            cardUV.setVisibility(View.GONE);
            cardDateUN.setVisibility(View.GONE);
        } else {
            cardUV.setVisibility(View.VISIBLE);
            cardDateUN.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.catTypeUV)
    void clickCatTypeUV() {
        // The soft keyboard from the text rows is hidden before the popup opens.
        KeyboardUtils.hideSoftInput(this);
        popupWindowCatType.show();
    }

    @OnClick(R.id.cardDateUN)
    void clickCardDateUN() {
        KeyboardUtils.hideSoftInput(this);
        // Only the year, month and day columns are shown (the three true flags), and the picker
        // opens on today. The chosen date is written back as text in DateUtils.ymdFormat, and that
        // text is what addCat later sends as cardDate.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) ->
                cardDateUN.setContentText(TimeUtils.date2String(date, DateUtils.ymdFormat)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(Calendar.getInstance())
                .build();
        pvTime.show();
    }

    @OnClick(R.id.registerBtn)
    void clickRegisterBtn() {
        // Only the id is required; a blank id stops here with a toast and no request is made.
        if (StringUtils.isBlank(inputCatIDUV.getContentText())) {
            Toaster.showLong(LanguageUtil.getLanguageContent("apphintinputcatid", "请输入云猫id"));
            return;
        }
        addCat();
    }

    /**
     * Sends the first-add check; fields left empty or at the hint text are not sent.
     */
    protected void addCat() {
        Map<String, Object> params = new HashMap<>();
        params.put("hostId", inputCatIDUV.getContentText());
        if (!StringUtils.isEmpty(cardUV.getContentText()))
            params.put("flowCard", cardUV.getContentText());
        if (!StringUtils.isEmpty(imeiUV.getContentText()))
            params.put("imei", imeiUV.getContentText());
        // The comparison is against the same language string the field was seeded with, so an
        // untouched picker is skipped. Any other text is sent as it stands.
        if (!catTypeUV.getContentText().equals(LanguageUtil.getLanguageContent("apphintselect")))
            params.put("netWorkType", catTypeUV.getContentText());
        if (!cardDateUN.getContentText().equals(LanguageUtil.getLanguageContent("apphintselect")))
            params.put("cardDate", cardDateUN.getContentText());
        // deptId is always sent, taken from the company or else from the saved COMPANY_ID.
        params.put("deptId", getDeptId());
        if (gensetId != null) {
            params.put("gensetId", gensetId);
        }
        catRegisterPresenter.checkIsFirstAdd(params, this);
    }

    private Long getDeptId() {
        if (company != null) {
            return company.getId();
        }
        // Reached only when neither the extra nor the database gave a company.
        return SPUtils.getInstance().getLong("COMPANY_ID");
    }

    /**
     * The cat may be added: the status screen waits for it to come online, then leads on to the
     * controller settings that register the genset. A cat of another cloud leads to the prompt to
     * switch to that cloud instead.
     */
    @Override
    public void onRequestSuccess(GensetIsAdd gensetIsAdd) {
        // The other-cloud path is taken only when the server names a dept that differs from ours;
        // a null answer or a null dept falls through to the status screen. Example: with our dept
        // 5, an answer of 7 opens EnterpriseSwitchActivity, and an answer of 5 or none opens
        // CatStatusActivity.
        if (gensetIsAdd != null && gensetIsAdd.getDeptId() != null && !gensetIsAdd.getDeptId().equals(getDeptId())) {
            GensetAddResultVO resultVO = new GensetAddResultVO();
            resultVO.setCloudName(gensetIsAdd.getCloudName());
            resultVO.setDeptId(gensetIsAdd.getDeptId());
            Intent intent = new Intent(this, EnterpriseSwitchActivity.class);
            intent.putExtra(GensetAddResultVO.class.getName(), resultVO);
            startActivity(intent);
            return;
        }
        // The GensetVO carries only the id, flow card and dept. The flow card can be empty when
        // its row was hidden or left blank.
        GensetVO gensetVO = new GensetVO();
        gensetVO.setHostId(inputCatIDUV.getContentText());
        gensetVO.setFlowCard(cardUV.getContentText());
        gensetVO.setDeptId(getDeptId());
        Intent intent = new Intent(this, CatStatusActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        startActivity(intent);
    }

    /**
     * A failure only shows the message; the form keeps its values so the user can press register
     * again.
     */
    @Override
    public void onRequestFailure(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void onRequestCancel() {

    }
}
