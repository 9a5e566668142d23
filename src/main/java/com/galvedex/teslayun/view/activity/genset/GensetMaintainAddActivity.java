/*
 * Shows one form that either adds or edits a genset maintenance project, or logs one maintenance
 * against an existing project. The mode decides which fields are shown. initViewData reads the
 * genset and the optional project from the intent, works out isRecord, fills the fields and hides
 * whatever the mode doesn't use. After that, the day/hour radio choice drives the hour field and
 * the unit hints through showTypeFields. Saving checks the inputs, builds a single parameter map
 * and passes it to the presenter, whose success callback closes the screen.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.text.InputType;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetMaintainTypeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetMaintainAddPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 机组维保：新增维保项目、修改项目设置（optType 0），或登记一次维护（optType 1）
 * A project is kept by days or by running hours (mainTypeId 0 / 1) with a cycle and a reminder ahead
 * of it; a maintenance record holds the date (and the running hours for hour-based projects) and a
 * remark. Saving answers RESULT_OK.
 */
public class GensetMaintainAddActivity extends BaseToolbarActivity implements GensetMaintainAddPresenter.IGensetMaintain {

    /**
     * Values of optType: read from the project passed in the intent, and sent back in the request
     * map.
     */
    private static final int OPT_SETTING = 0;
    private static final int OPT_RECORD = 1;

    @BindView(R.id.nameUV)
    UtilityView nameUV;
    @BindView(R.id.typeRG)
    RadioGroup typeRG;
    @BindView(R.id.dayRB)
    RadioButton dayRB;
    @BindView(R.id.hourRB)
    RadioButton hourRB;
    @BindView(R.id.cycleUV)
    UtilityView cycleUV;
    @BindView(R.id.remindUV)
    UtilityView remindUV;
    @BindView(R.id.dateUV)
    UtilityView dateUV;
    @BindView(R.id.hourUV)
    UtilityView hourUV;
    @BindView(R.id.remarkUV)
    UtilityView remarkUV;

    /**
     * Expected in the intent extras; clickRightListener reads its id as unitId without checking
     * for null.
     */
    private GensetVO gensetVO;
    /**
     * The project being set or recorded; null when a new project is added.
     */
    private GensetMaintainTypeVO typeVO;
    /**
     * True only when a project was passed and its optType is OPT_RECORD. It decides the title,
     * which fields are visible and which keys go into the request.
     */
    private boolean isRecord;
    private GensetMaintainAddPresenter presenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_genset_maintain_add;
    }

    @Override
    public String getTitleLanguageKey() {
        // Record mode is checked first because a record also carries a typeVO, which would
        // otherwise select the settings title.
        if (isRecord) {
            return "appmaintainhandlev5.6";
        }
        return typeVO == null ? "appaddmaintaintypev5.6" : "appmaintainsetv5.6";
    }

    @Override
    public String setTitleName() {
        if (isRecord) {
            return "维保登记";
        }
        return typeVO == null ? "添加维保项目" : "维保设置";
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The toolbar's right text becomes the save action, handled in clickRightListener.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        typeVO = (GensetMaintainTypeVO) getIntent().getSerializableExtra(GensetMaintainTypeVO.class.getName());
        // A passed project with any other optType is opened in settings mode, the same as a
        // missing one except for the title.
        isRecord = typeVO != null && typeVO.getOptType() == OPT_RECORD;
        presenter = new GensetMaintainAddPresenter(this, this);

        nameUV.setTitleText(LanguageUtil.getLanguageContent("maintainname", "维保项目"));
        cycleUV.setTitleText(LanguageUtil.getLanguageContent("maintaindocycle", "维保周期"));
        remindUV.setTitleText(LanguageUtil.getLanguageContent("remindercyclev5.6", "提前提醒"));
        dateUV.setTitleText(LanguageUtil.getLanguageContent("maintaindate", "维保日期"));
        hourUV.setTitleText(LanguageUtil.getLanguageContent("maintainhour", "运行时数"));
        remarkUV.setTitleText(LanguageUtil.getLanguageContent("remark", "备注"));
        dayRB.setText(LanguageUtil.getLanguageContent("maintainbyday", "按天"));
        hourRB.setText(LanguageUtil.getLanguageContent("maintainbyhour", "按运行小时"));
        // Number-only keyboards still allow an empty field, so clickRightListener checks each
        // value again with NumberUtil.
        cycleUV.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        remindUV.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        hourUV.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        // The date is only picked, never typed.
        dateUV.setOnClickListener(v -> showDatePicker());
        // The date starts as today, so the date sent is never blank unless the field is cleared
        // elsewhere.
        dateUV.setContentText(DateUtils.dateToYMDStr(Calendar.getInstance().getTime()));

        // The listener is registered before the radio buttons are checked below, so a change of
        // selection updates the hints.
        typeRG.setOnCheckedChangeListener((group, checkedId) -> showTypeFields());
        if (typeVO != null) {
            nameUV.setContentText(typeVO.getName());
            // Only mainTypeId 1 selects hours; any other value falls back to days.
            if (typeVO.getMainTypeId() == 1) {
                hourRB.setChecked(true);
            } else {
                dayRB.setChecked(true);
            }
            cycleUV.setContentText(String.valueOf(typeVO.getCycleValue()));
            remindUV.setContentText(String.valueOf(typeVO.getReminderDays()));
        } else {
            dayRB.setChecked(true);
        }

        if (isRecord) {
            // A record belongs to an existing project, whose settings are shown but not changed here.
            nameUV.setEditable(false);
            typeRG.setVisibility(View.GONE);
            cycleUV.setVisibility(View.GONE);
            remindUV.setVisibility(View.GONE);
        } else {
            // A remark belongs only to a maintenance record, so settings mode hides it.
            remarkUV.setVisibility(View.GONE);
        }
        // Called once more in case setChecked left the selection unchanged and so fired no change
        // event.
        showTypeFields();
    }

    /**
     * In record mode the radio group is hidden but still holds the project's type, so the hour
     * field and hour check still follow that type.
     */
    private boolean isByHour() {
        return hourRB.isChecked();
    }

    /**
     * Hour-based projects also ask for the running hours at the last maintenance.
     */
    private void showTypeFields() {
        hourUV.setVisibility(isByHour() ? View.VISIBLE : View.GONE);
        // The unit is appended to the hint, for example "请输入(天)" for a day-based project with the
        // fallback texts.
        String unit = isByHour() ? LanguageUtil.getLanguageContent("maintainhour", "小时") : LanguageUtil.getLanguageContent("maintainday", "天");
        cycleUV.setContentHintText(LanguageUtil.getLanguageContent("apphintpleaseinput", "请输入") + "(" + unit + ")");
        remindUV.setContentHintText(LanguageUtil.getLanguageContent("apphintpleaseinput", "请输入") + "(" + unit + ")");
    }

    private void showDatePicker() {
        // Hides the keyboard so it doesn't cover the picker.
        KeyboardUtils.hideSoftInput(this);
        Calendar date = Calendar.getInstance();
        // The picker opens on the date already in the field; a blank field falls back to today.
        if (StringUtils.isNotBlank(dateUV.getContentText())) {
            date.setTime(DateUtils.strYMDToDate(dateUV.getContentText()));
        }
        // A maintenance can't be done in the future.
        new TimePickerBuilder(this, (picked, v) -> dateUV.setContentText(DateUtils.dateToYMDStr(picked)))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(null, Calendar.getInstance())
                .setDate(date)
                .setCancelText(LanguageUtil.getLanguageContent("systemcancel", "取消"))
                .setSubmitText(LanguageUtil.getLanguageContent("systemsure", "确定"))
                .setLabel(LanguageUtil.getLanguageContent("year", "年"), LanguageUtil.getLanguageContent("month", "月"), LanguageUtil.getLanguageContent("day", "日"), "", "", "")
                .build()
                .show();
    }

    /**
     * 保存
     */
    @Override
    public void clickRightListener() {
        Map<String, Object> map = new HashMap<>();
        map.put("unitId", gensetVO.getId());
        String date = dateUV.getContentText();
        String hour = hourUV.getContentText();
        // Checked before the mode branch, so an hour-based project needs running hours both when
        // recorded and when set up.
        if (isByHour() && !NumberUtil.isNumber(hour)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("apphintpleaseinput", "请输入") + LanguageUtil.getLanguageContent("maintainhour", "运行时数"));
            return;
        }
        if (isRecord) {
            // No reminderDays: the presenter sends this to maintain/addflow.
            map.put("typeId", typeVO.getId());
            map.put("optType", OPT_RECORD);
            // The date is sent as the text written by DateUtils.dateToYMDStr, the same form the
            // picker writes.
            map.put("maintainDate", date);
            if (isByHour()) {
                map.put("maintainHour", hour);
            }
            map.put("remark", remarkUV.getContentText());
        } else {
            String name = nameUV.getContentText();
            String cycle = cycleUV.getContentText();
            String remind = remindUV.getContentText();
            if (StringUtils.isBlank(name)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintpleaseinput", "请输入") + LanguageUtil.getLanguageContent("maintainname", "维保项目"));
                return;
            }
            // One message, naming the cycle, covers a bad cycle or a bad reminder value.
            if (!NumberUtil.isNumber(cycle) || !NumberUtil.isNumber(remind)) {
                Toaster.showShort(LanguageUtil.getLanguageContent("apphintpleaseinput", "请输入") + LanguageUtil.getLanguageContent("maintaindocycle", "维保周期"));
                return;
            }
            // reminderDays set: the presenter sends this to maintain/addMaintainTypeNew.
            if (typeVO != null) {
                // Only an existing project sends its id and OPT_SETTING; without them the map
                // describes a new project.
                map.put("id", typeVO.getId());
                map.put("optType", OPT_SETTING);
            }
            map.put("name", name.trim());
            map.put("mainTypeId", isByHour() ? 1 : 0);
            // Parsed as a double and then truncated, so "12.7" is sent as 12 and "0" as 0.
            map.put("cycleValue", (int) Double.parseDouble(cycle));
            map.put("reminderDays", (int) Double.parseDouble(remind));
            // In this mode the date field is sent as newMaintainDate, while record mode sends it
            // as maintainDate.
            map.put("newMaintainDate", date);
            if (isByHour()) {
                map.put("maintainHour", hour);
            }
        }
        // Reached only after every check above has passed; any failed check returns early with a
        // toast and sends nothing.
        presenter.addMaintainTypeNew(map);
    }

    @Override
    public void addTypeSuccess() {
        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
        setResult(RESULT_OK);
        finish();
    }
}
