/*
 * Shows one section of a generator set's details as an editable list and saves the edits to the
 * server. The launching intent picks the section and carries the GensetVO. initViewData turns the
 * GensetVO into GensetDetailVO rows, which the adapter, the option popup and the date picker all
 * edit through the shared list and the selected-row fields. Tapping a row opens a fixed option
 * popup, a controller-model lookup or the date picker, depending on its property. Saving copies
 * each row onto the GensetVO field named by its property, then adds or updates through the
 * presenter, whose callbacks report the outcome.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.ControllerVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetSelectTypeVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.GensetControllerPresenter;
import com.galvedex.teslayun.presenter.genset.GensetInfoListEditPresenter;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.GensetUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.GensetInfoListEditAdapter;
import com.galvedex.teslayun.view.popup.PopupWindowGensetInfoEdit;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GensetInfoListEditActivity extends BaseListActivity implements GensetInfoListEditPresenter.ISaveGensetInfo, PopupWindowGensetInfoEdit.INotifyData, GensetControllerPresenter.IGetController {

    private GensetInfoListEditAdapter adapter;
    /**
     * Rows being edited. The same list object is handed to the adapter and to each option popup,
     * and later read on save.
     */
    private List<GensetDetailVO> gensetDetailVOList;
    /**
     * The row tapped most recently. It is set before any popup or picker opens, and the date
     * picker callback writes into it.
     */
    private GensetDetailVO selectGensetDetailVO;
    private TimePickerView timePickerView;
    private GensetInfoListEditPresenter presenter;

    private String type;
    private GensetVO gensetVO;
    /**
     * The row view of the tapped item, whose displayed text the date picker updates.
     */
    private UtilityView parameterUV;
    /**
     * Cached values of the first three controller rows. initControllerInfo refreshes them and
     * clickRightTV checks them before a controller save.
     */
    private String companyName, controlBrand, controlModel;
    /**
     * Collects the rows kept by the GPS-name filter before they replace the contents of
     * gensetDetailVOList.
     */
    private List<GensetDetailVO> gensetList = new ArrayList<>();
    /**
     * Created the first time a select-type row is tapped, then reused.
     */
    private GensetControllerPresenter gensetControllerPresenter;

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new GensetInfoListEditAdapter();
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // The title text is supplied by the launching intent.
        String title = getIntent().getStringExtra("genset_detail_edit_title");
        titleTV.setText(title);

        line.setVisibility(View.VISIBLE);
        // The right toolbar text is the save control that calls clickRightTV.
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave", "保存"));
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // The type decides which GensetUtil builder produces the rows. A type matching no branch
        // leaves gensetDetailVOList null.
        type = getIntent().getStringExtra("genset_detail_edit_type");
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        if ("genset_detail_edit_unit".equals(type)) {
            gensetDetailVOList = GensetUtil.getUnitList(gensetVO);
        } else if ("genset_detail_edit_engine".equals(type)) {
            gensetDetailVOList = GensetUtil.getEngineList(gensetVO);
        } else if ("genset_detail_edit_electric".equals(type)) {
            gensetDetailVOList = GensetUtil.getElectricList(gensetVO);
        } else if ("genset_detail_edit_controller".equals(type)) {
            // The controller and location types start from the same controller row list and split
            // it. Rows whose name appears in the joined longitude and latitude labels go to
            // location, and all other rows go to controller.
            gensetDetailVOList = GensetUtil.getControllerList(gensetVO, true);
            for (GensetDetailVO gensetDetailVO : gensetDetailVOList) {
                String locationCondition = LanguageUtil.getLanguageContent("gpsLng", "GPS经度") + "," + LanguageUtil.getLanguageContent("gpsLat", "GPS纬度");
                // This is a substring test against the joined localized labels, so the split
                // depends on the current language's labels matching the row names.
                if (!locationCondition.contains(gensetDetailVO.getName())) {
                    gensetList.add(gensetDetailVO);
                }
            }
            // Clearing and refilling keeps the original list object, so gensetDetailVOList and
            // gensetList remain two separate lists.
            gensetDetailVOList.clear();
            gensetDetailVOList.addAll(gensetList);

            // Needs the filtered list to hold at least three rows, because initControllerInfo
            // reads them by index.
            initControllerInfo();

        } else if ("genset_detail_edit_location".equals(type)) {
            gensetDetailVOList = GensetUtil.getControllerList(gensetVO, true);
            for (GensetDetailVO gensetDetailVO : gensetDetailVOList) {
                String locationCondition = LanguageUtil.getLanguageContent("gpsLng", "GPS经度") + "," + LanguageUtil.getLanguageContent("gpsLat", "GPS纬度");
                if (locationCondition.contains(gensetDetailVO.getName())) {
                    gensetList.add(gensetDetailVO);
                }
            }
            gensetDetailVOList.clear();
            gensetDetailVOList.addAll(gensetList);
        }
        // Both adapter calls receive the same list object.
        adapter.setGensetDetailVOList(gensetDetailVOList);
        adapter.setNewData(gensetDetailVOList);

        // Built here so that timePickerView exists before any row tap can call show on it.
        initTimePicker();

    }

    /**
     * Reads rows 0, 1 and 2 by position into companyName, controlBrand and controlModel. Throws
     * IndexOutOfBoundsException when fewer than three rows exist.
     */
    private void initControllerInfo() {
        companyName = gensetDetailVOList.get(0).getValue();
        controlBrand = gensetDetailVOList.get(1).getValue();
        controlModel = gensetDetailVOList.get(2).getValue();
    }

    @Override
    public void onClickItem(BaseQuickAdapter adapter, View view, int position) {
        // Looks up parameterUV inside the tapped item's own view, so later updates reach that
        // item.
        selectGensetDetailVO = (GensetDetailVO) adapter.getItem(position);
        parameterUV = view.findViewById(R.id.parameterUV);
        showGensetInfo(selectGensetDetailVO, parameterUV);
    }

    public void showGensetInfo(GensetDetailVO gensetDetailVO, UtilityView parameterUV) {
        // A tap is ignored when the row is null or the item view has no parameterUV child.
        if (gensetDetailVO != null && parameterUV != null) {
            this.selectGensetDetailVO = gensetDetailVO;
            this.parameterUV = parameterUV;

            // Select-type rows get a fixed option list in which each option pairs display text
            // with an integer code. On save, clickRightTV writes a select row's code rather than
            // its text, unless the row is controller brand info.
            if (GensetUtil.isSelectType(gensetDetailVO.getProperty())) {
                if (gensetControllerPresenter == null) {
                    gensetControllerPresenter = new GensetControllerPresenter(this, this);
                }
                List<GensetSelectTypeVO> gensetSelectTypeVOList = new ArrayList<>();
                if ("modulePort".equals(gensetDetailVO.getProperty())) {
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO(GensetVO.COMMUNICATION_PORT_NO_USE, Integer.valueOf(0)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("LINK", Integer.valueOf(1)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("RS485", Integer.valueOf(2)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("RS232", Integer.valueOf(3)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("USB", Integer.valueOf(4)));
                    showPopupWindow(gensetSelectTypeVOList, false);
                } else if ("moduleBaud".equals(gensetDetailVO.getProperty())) {
                    // Codes follow list position, not rate order: 115200 is code 2 and 14400 is
                    // code 3.
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("9600", Integer.valueOf(0)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("19200", Integer.valueOf(1)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("115200", Integer.valueOf(2)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("14400", Integer.valueOf(3)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("38400", Integer.valueOf(4)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("56000", Integer.valueOf(5)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO("57600", Integer.valueOf(6)));
                    showPopupWindow(gensetSelectTypeVOList, false);
                } else if ("companyName".equals(gensetDetailVO.getProperty()) || "controlBrand".equals(gensetDetailVO.getProperty())) {

                } else if ("controlModel".equals(gensetDetailVO.getProperty())) {
                    // No popup opens here yet. The model list is fetched with an empty filter and
                    // shown later from getGetControllerSuccess.
                    gensetControllerPresenter.queryControModelList("");
                } else if ("ecuFlag".equals(gensetDetailVO.getProperty())) {
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO(LanguageUtil.getLanguageContent("systemno"), Integer.valueOf(0)));
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO(LanguageUtil.getLanguageContent("systemyes"), Integer.valueOf(1)));
                    showPopupWindow(gensetSelectTypeVOList, false);
                }
            }

            // Checked independently of the select-type branch. Time rows open the shared date
            // picker, whose callback writes into the row and view stored above.
            if (GensetUtil.isTimeType(gensetDetailVO.getProperty())) {
                timePickerView.show();
            }
        }
    }

    /**
     * isController tells the popup whether the options are controller models. The popup receives
     * the selected row and the whole row list, and reports a controller choice back through
     * notifyData.
     */
    private void showPopupWindow(List<GensetSelectTypeVO> gensetSelectTypeVOList, boolean isController) {
        new XPopup.Builder(GensetInfoListEditActivity.this).moveUpToKeyboard(false).autoOpenSoftInput(false)
                .autoFocusEditText(false).setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Hides the soft keyboard once the popup closes, since the popup may have
                        // opened it for its inputs.
                        KeyboardUtils.hideSoftInput(popupView);
                    }
                }).asCustom(new PopupWindowGensetInfoEdit(context, isController, gensetSelectTypeVOList, selectGensetDetailVO, gensetDetailVOList, GensetInfoListEditActivity.this))
                .show();
    }

    @Override
    public String setTitleName() {
        // Null because the title comes from the intent in initToolView.
        return null;
    }


    @Override
    public String getTitleLanguageKey() {
        return null;
    }

    @OnClick(R.id.rightTV)
    void clickRightTV() {
        // Nothing is saved when the list is null or empty.
        if (gensetDetailVOList != null && gensetDetailVOList.size() > 0) {
            if ("genset_detail_edit_controller".equals(type)) {
                // A controller save needs all three cached controller values to be non-blank.
                // Otherwise a toast explains the problem and the save stops.
                if (StringUtils.isBlank(companyName) || StringUtils.isBlank(controlBrand) || StringUtils.isBlank(controlModel)) {
                    Toaster.showLong(LanguageUtil.getLanguageContent("controllerinfoemptynote", "控制器品牌、序列、型号不能为空"));
                    return;
                }
            }

            for (GensetDetailVO gensetDetailVO : gensetDetailVOList) {
                try {
                    // Each row's property must name a field declared directly on GensetVO, because
                    // getDeclaredField does not find inherited fields.
                    Field field = GensetVO.class.getDeclaredField(gensetDetailVO.getProperty());
                    field.setAccessible(true);
                    // modelId is stored as an Integer. A non-numeric value throws
                    // NumberFormatException, and that field is not written.
                    if ("modelId".equals(gensetDetailVO.getProperty())) {
                        field.set(gensetVO, Integer.valueOf(gensetDetailVO.getValue()));
                    } else if (GensetUtil.isSelectType(gensetDetailVO.getProperty())) {
                        if (GensetUtil.isControllerBrandInfo(gensetDetailVO.getProperty())) {
                            field.set(gensetVO, gensetDetailVO.getValue());
                        } else {
                            field.set(gensetVO, gensetDetailVO.getCode());
                        }
                    } else if ("oilQuantity".equals(gensetDetailVO.getProperty())) {
                        if (StringUtils.isBlank(gensetDetailVO.getValue())) {
                            field.set(gensetVO, null);
                        } else {
                            field.set(gensetVO, Double.parseDouble(gensetDetailVO.getValue()));
                        }
                    } else {
                        field.set(gensetVO, gensetDetailVO.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (presenter == null) {
                presenter = new GensetInfoListEditPresenter(this, this);
            }
            // isAdd chooses between creating a new record and updating the existing one.
            if (gensetVO.isAdd()) {
                presenter.addGensetInfo(gensetVO);
            } else {
                presenter.saveGensetInfo(gensetVO);
            }
        }
    }

    private void initTimePicker() {
        timePickerView = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The picked date is written as a year-month-day string to both the tapped
                        // view and its row, and only after a row has been tapped.
                        if (parameterUV != null && selectGensetDetailVO != null) {
                            parameterUV.setContentText(DateUtils.dateToYMDStr(date));
                            selectGensetDetailVO.setValue(DateUtils.dateToYMDStr(date));
                        }
                    }
                })
                .setCancelText(LanguageUtil.getLanguageContent("systemcancel", "取消"))
                .setSubmitText(LanguageUtil.getLanguageContent("systemsure", "确定"))
                .setLabel(LanguageUtil.getLanguageContent("year", "年"), LanguageUtil.getLanguageContent("month", "月"), LanguageUtil.getLanguageContent("day", "日"), "", "", "")
                .build();
    }

    @Override
    public void saveGensetInfoSuccess() {
        // Only an edit broadcasts NOTIFY_GENSET_BROADCAST and closes the screen; after an add the
        // screen stays open. The success toast shows in both cases.
        if (!gensetVO.isAdd()) {
            Intent intent = new Intent("NOTIFY_GENSET_BROADCAST");
            sendBroadcast(intent);
            finish();
        }

        Toaster.showLong(LanguageUtil.getLanguageContent("appsavesuccess", "保存成功"));
    }

    @Override
    public void saveGensetInfoFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void notifyData(GensetSelectTypeVO gensetSelectTypeVO) {
        // Copies the chosen controller's model, company and series names into rows 0, 1 and 2,
        // skipping blank names. It then re-reads those rows into the cached fields so the save
        // check sees the new values.
        if (adapter != null) {
            if (StringUtils.isNotBlank(gensetSelectTypeVO.getModelName())) {
                gensetDetailVOList.get(0).setValue(gensetSelectTypeVO.getModelName());
            }

            if (StringUtils.isNotBlank(gensetSelectTypeVO.getCompanyName())) {
                gensetDetailVOList.get(1).setValue(gensetSelectTypeVO.getCompanyName());
            }

            if (StringUtils.isNotBlank(gensetSelectTypeVO.getSeriesName())) {
                gensetDetailVOList.get(2).setValue(gensetSelectTypeVO.getSeriesName());
            }
            initControllerInfo();
            // Redraws every row, since up to three of them changed.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void getGetControllerSuccess(List<ControllerVO> controllerVOList) {
        // A null or empty result shows nothing. Otherwise models with empty names are dropped, and
        // the popup opens in controller mode even if no options remain.
        if (controllerVOList != null && controllerVOList.size() > 0) {
            List<GensetSelectTypeVO> gensetSelectTypeVOList = new ArrayList<>();
            for (ControllerVO controllerVO : controllerVOList) {
                if (!StringUtils.isEmpty(controllerVO.getModelName())) {
                    gensetSelectTypeVOList.add(new GensetSelectTypeVO(controllerVO.getModelName(), controllerVO.getCompanyName(), controllerVO.getSeriesName()));
                }
            }
            showPopupWindow(gensetSelectTypeVOList, true);
        }
    }

    @Override
    public void getGetControllerFailed(String msg) {
        Toaster.showLong(msg);
    }
}
