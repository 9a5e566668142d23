/*
 * Creates or edits a unit group: a parallel-machine group when MERGE_TYPE is 0, and a project for
 * any other value. A header holds the photo, the name input and the added-count hint; the list
 * holds the chosen gensets; and a footer button opens ChoiceMonitorActivity, whose result code 1
 * replaces the list. Edit mode is flagged by a boolean extra keyed by MergeMonitorActivity's class
 * name. In that mode the group comes from the intent and its gensets from queryGropDetail. A
 * picked photo is compressed into gensetFile, and saving validates the name and list, joins the
 * ids and calls addUnitGroup, whose success lands in onRequestSuccess.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.Toaster;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.AppManager;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.event.MergeManagerEB;
import com.galvedex.teslayun.model.listener.RequestListener;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitGroupVO;
import com.galvedex.teslayun.model.server.vo.merge.UnitOrUserVo;
import com.galvedex.teslayun.presenter.merge.MergeAddPresenter;
import com.galvedex.teslayun.util.GlideUtil;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.Utils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.activity.app.PreviewImageActivity;
import com.galvedex.teslayun.view.popup.PopupWindowPhotoOperate;
import com.galvedex.teslayun.view.widget.MTextView;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 新增并机机组
 */
public class AddMergeActivity extends BaseListActivity implements RequestListener {
    private MTextView photoMT;
    private UtilityView nameUV;
    private UtilityView unitNumUV;
    private MergeAddPresenter presenter;
    /**
     * The compressed photo to upload. It stays null until a compression succeeds, so a save
     * without a new photo passes null.
     */
    private File gensetFile;
    private BaseQuickAdapter<GensetVO, BaseViewHolder> adapter;
    private ImageView gensetIV;
    private LinearLayout photoLL;
    /**
     * Starts as an empty object so a new group has something to fill on save. Edit mode replaces
     * it with the intent's instance, which keeps the group's id.
     */
    private UnitGroupVO unitGroupVO = new UnitGroupVO();
    private boolean isUpdate;
    /**
     * Created on the first tap of the photo area and reused on later taps.
     */
    private PopupWindowPhotoOperate popupWindowPhotoOperate;
    private MTextView addTV;
    /**
     * 0 means a parallel group and any other value a project. The value is also forwarded to the
     * chooser and to both presenter calls.
     */
    private int type;

    @Override
    public BaseQuickAdapter initAdapter() {
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        rightTV.setVisibility(View.VISIBLE);
        rightTV.setText(LanguageUtil.getLanguageContent("systemsave","保存"));
    }

    void clickPhotoLL() {
        photoLL.setOnClickListener(v -> {
            if (popupWindowPhotoOperate == null) {
                popupWindowPhotoOperate = new PopupWindowPhotoOperate(this, new PopupWindowPhotoOperate.PhotoOptionListener() {
                    @Override
                    public void previewPhoto() {
                        Intent intent = new Intent(AddMergeActivity.this, PreviewImageActivity.class);
                        // Preview shows the group's server image URL, not a photo newly picked on
                        // this screen.
                        intent.putExtra("PREVIEW_IMAGE", unitGroupVO.getImageUrl());
                        startActivity(intent);
                    }

                    @Override
                    public void deletePhoto() {

                    }

                    @Override
                    public void takePhoto() {
                        Intent intent = new Intent(AddMergeActivity.this, ImageGridActivity.class);
                        String[] PER_CAM = {
                                Manifest.permission.CAMERA
                        };
                        // Request code SELECT_IMAGE is matched in onActivityResult together with result
                        // code RESULT_CODE_ITEMS to pick up the chosen image.
                        Utils.showPerMsgDialog(AddMergeActivity.this, intent, LanguageUtil.getLanguageContent("systemcameraaccess2"), "", PER_CAM, RequestCodeConstant.SELECT_IMAGE);
                    }
                });
            }
            // Preview is enabled only when the group already has a server image URL. A photo
            // picked here sets gensetFile, not imageUrl, so it does not enable preview, and
            // nothing here turns preview off again.
            if (!TextUtils.isEmpty(unitGroupVO.getImageUrl())) {
                popupWindowPhotoOperate.setCanPreviewPhoto(true);
            }
            popupWindowPhotoOperate.show(photoLL);
        });
    }


    @Override
    public void initViewData() {
        // Read first because the header labels below, the titles and the chooser launch all branch
        // on it.
        type = getIntent().getIntExtra("MERGE_TYPE", 0);
        View headerView = View.inflate(getApplicationContext(), R.layout.view_header_add_merge, null);
        View btnView = View.inflate(getApplicationContext(), R.layout.add_btn_view, null);
        photoMT = headerView.findViewById(R.id.photoMT);
        nameUV = headerView.findViewById(R.id.nameUV);
        unitNumUV = headerView.findViewById(R.id.unitNumUV);
        gensetIV = headerView.findViewById(R.id.gensetIV);
        photoLL = headerView.findViewById(R.id.photoLL);
        addTV = btnView.findViewById(R.id.addTV);
        nameUV.getInputEditText().setTextColor(getResources().getColor(R.color.black));
        isUpdate = getIntent().getBooleanExtra(MergeMonitorActivity.class.getName(), false);
        presenter = new MergeAddPresenter(this);
        clickPhotoLL();
        // Type 1 relabels the header fields as project photo and project name; other values keep
        // the layout's own labels.
        if (type == 1) {
            photoMT.setText(LanguageUtil.getLanguageContent("unitprojectphotos","项目照片"));
            nameUV.setTitleText(LanguageUtil.getLanguageContent("unitprojectname","项目名称"));
        }
        if (isUpdate) {
            // In edit mode the intent's group replaces the default empty one, so its id and its
            // edited name go into the save request.
            unitGroupVO = (UnitGroupVO) getIntent().getSerializableExtra(UnitGroupVO.class.getName());
            nameUV.getInputEditText().setText(unitGroupVO.getName());
            GlideUtil.loadServerImage(getApplicationContext(), unitGroupVO.getImageUrl(), gensetIV, R.drawable.jz_d);
            presenter.queryGropDetail(unitGroupVO.getId(), new RequestListener<UnitOrUserVo>() {
                @Override
                public void onRequestCancel() {

                }

                @Override
                public void onRequestSuccess(UnitOrUserVo unitOrUserVo) {
                    adapter.setNewData(unitOrUserVo.getUnitList());
                    // The hint is built from the localized "added" text, the count and the
                    // localized unit word; with the default texts, three gensets give "已添加3台".
                    unitNumUV.setContentHintText(LanguageUtil.getLanguageContent("unitadded","已添加") + adapter.getData().size() + LanguageUtil.getLanguageContent("unitset","台"));
                    // Only the "continue adding" case is set here, so with an empty list the
                    // footer keeps its layout text.
                    if (adapter.getData().size() > 0) {
                        addTV.setText(LanguageUtil.getLanguageContent("continueadd","继续添加"));
                    }
                }

                @Override
                public void onRequestFailure(String message) {

                }
            }, type);
        }
        adapter = new BaseQuickAdapter<GensetVO, BaseViewHolder>(R.layout.adapter_merge_manager) {
            @Override
            protected void convert(BaseViewHolder helper, GensetVO item1) {
                ImageView iconIV = helper.getView(R.id.iconIV);
                ImageView deleteIV = helper.getView(R.id.deleteIV);
                helper.setVisible(R.id.bottomLL, false);
                helper.setVisible(R.id.catNumberTV, true);
                deleteIV.setVisibility(View.VISIBLE);
                helper.setText(R.id.nameTV, item1.getUnitName());
                helper.setText(R.id.catNumberTV, item1.getHostId());
                helper.setText(R.id.addressTV, item1.getControlModel());
                GlideUtil.loadServerImage(mContext, item1.getUnitPicture(), iconIV, R.drawable.jz_d);
                deleteIV.setOnClickListener(v -> {
                    // the header view occupies adapter position 0
                    adapter.remove(helper.getAdapterPosition() - 1);
                    // The count is recomputed from the adapter after removal, so deleting one of
                    // three rows shows 2.
                    unitNumUV.setContentHintText(LanguageUtil.getLanguageContent("unitadded","已添加") + adapter.getData().size() + LanguageUtil.getLanguageContent("unitset","台"));
                    if (adapter.getData().size() > 0) {
                        addTV.setText(LanguageUtil.getLanguageContent("continueadd","继续添加"));
                    } else {
                        addTV.setText(LanguageUtil.getLanguageContent("memberadd","添加"));
                    }
                });
            }
        };
        // The header is added before the footer, and it is what shifts every data row down by one
        // adapter position.
        adapter.addHeaderView(headerView);
        adapter.addFooterView(btnView);
        // Request code REQUEST_ADD_MONITOR is not checked on return; the list result is recognized by result code
        // 1 alone.
        btnView.setOnClickListener(v -> startActivityForResult(new Intent(getApplicationContext(), ChoiceMonitorActivity.class).putExtra("MERGE_TYPE", type).putExtra("genset_list", (Serializable) adapter.getData()), RequestCodeConstant.REQUEST_ADD_MONITOR));
        super.initViewData();
    }

    @Override
    public void clickRightListener() {
        // The name is checked first and the list second; each failed check only shows a toast and
        // stops the save.
        String grouoName = nameUV.getInputEditText().getText().toString();
        if (TextUtils.isEmpty(grouoName)) {
            Toaster.showShort(LanguageUtil.getLanguageContent("unitenterweavername","请输入并机名称"));
            return;
        }
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            Toaster.showShort(LanguageUtil.getLanguageContent("unitaddweaver","请添加并机机组"));
            return;
        }
        unitGroupVO.setName(grouoName);
        StringBuilder ids = new StringBuilder();
        for (GensetVO info : adapter.getData()) {
            ids.append(info.getId()).append(",");
        }
        // substring drops the comma appended after the last id, so ids 5 and 9 become "5,9". The
        // empty-list check above guarantees there is at least one comma to drop.
        unitGroupVO.setUnitIds(ids.substring(0, ids.length() - 1));
        // gensetFile is passed as it is, which is null when no photo compression has finished.
        presenter.addUnitGroup(unitGroupVO, this, gensetFile, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent ends handling for both the image picker branch and the chooser branch.
        if (data == null) {
            return;
        }
        // Both codes must match: RESULT_CODE_ITEMS from ImagePicker and the SELECT_IMAGE request
        // code passed with the permission dialog.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == RequestCodeConstant.SELECT_IMAGE) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.size() <= 0) {
                return;
            }
            // The chosen image is shown at once from its URI, before compression finishes.
            Glide.with(this).load(images.get(0).uri).placeholder(R.drawable.icon_zp).into(gensetIV);
            File originFile = UriUtils.uri2File(images.get(0).uri);
            // Luban compresses asynchronously and assigns gensetFile only in onSuccess. Until
            // then, or after an error, gensetFile keeps its previous value.
            Luban.with(this).load(originFile).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    gensetFile = file;
                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                }
            }).launch();
        } else if (resultCode == 1) {
            List<GensetVO> gensetVOList = (List<GensetVO>) data.getSerializableExtra("genset_list");
            if (gensetVOList == null) {
                return;
            }
            // The count is taken from the returned list, so an empty list shows 0 and the footer
            // resets to "add".
            unitNumUV.setContentHintText(LanguageUtil.getLanguageContent("unitadded","已添加") + gensetVOList.size() + LanguageUtil.getLanguageContent("unitset","台"));
            adapter.setNewData(gensetVOList);
            if (gensetVOList.size() > 0) {
                addTV.setText(LanguageUtil.getLanguageContent("continueadd","继续添加"));
            } else {
                addTV.setText(LanguageUtil.getLanguageContent("memberadd","添加"));
            }
        }
    }

    @Override
    public String setTitleName() {
        // These are the Chinese fallback titles. Edit mode gives 编辑并机 for type 0 and 编辑项目
        // otherwise; create mode gives 新增并机 or 新增项目.
        if (isUpdate) {
            if (type == 0) {
                return "编辑并机";
            } else {
                return "编辑项目";
            }
        }
        if (type == 0) {
            return "新增并机";
        } else {
            return "新增项目";
        }
    }

    @Override
    public String getTitleLanguageKey() {
        // Covers the same four cases as setTitleName, each mapped to a language key.
        if (isUpdate) {
            if (type == 0) {
                return "uniteditweaver";
            } else {
                return "unitedititem";
            }
        }
        if (type == 0) {
            return "unitaddparallelmachine";
        } else {
            return "unitnewproject";
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        Toaster.showShort(LanguageUtil.getLanguageContent("operatesuccessfully"));
        // Edit mode reports result code 1 to its caller. Create mode instead closes
        // MergeAddActivity through AppManager and posts MergeManagerEB on EventBus. In both modes
        // this screen then finishes.
        if (isUpdate) {
            setResult(1);
        } else {
            AppManager.getAppManager().finishActivity(MergeAddActivity.class);
            EventBus.getDefault().post(new MergeManagerEB());
        }
        finish();
    }

    @Override
    public void onRequestFailure(String message) {
        // The server message is shown unchanged and the screen stays open, so the user can try
        // again.
        Toaster.showShort(message);
    }

    @Override
    public void onRequestCancel() {

    }
}
