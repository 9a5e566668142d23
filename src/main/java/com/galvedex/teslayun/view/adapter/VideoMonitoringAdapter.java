/*
 * Lists a genset's video cameras, each in a full-width 16:9 player with the genset's picture as
 * its cover. Edit and delete controls depend on rights checked in the constructor. Both are turned
 * off once the genset is a default one. Edit opens AddEquipmentActivity for a result. Delete asks
 * for confirmation and then calls a lazily created presenter, whose callbacks ask the owner to
 * reload. Playback itself is left to the owner through INotifyData.clickPlayVideo. setGensetVO
 * must be called before rows are bound, because binding and editing both read the genset.
 */
package com.galvedex.teslayun.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ezvizuikit.open.EZUIPlayer;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.genset.VideoEquipmentPresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.genset.AddEquipmentActivity;
import com.galvedex.teslayun.view.widget.AppDialog;

public class VideoMonitoringAdapter extends BaseQuickAdapter<VideoVO, BaseViewHolder>
        implements VideoEquipmentPresenter.IDeleteVideoEquipment {

    private GensetVO gensetVO;
    private INotifyData iNotifyData;
    /**
     * These flags control the delete and edit buttons on every row, and they are set from user
     * rights and the genset's default state.
     */
    private boolean isDelete=false;
    private boolean isEdit=false;
    private boolean isDefault=false;

    private VideoEquipmentPresenter presenter;
    public VideoMonitoringAdapter(INotifyData iNotifyData) {
        super(R.layout.adapter_video_monitoring);
        this.iNotifyData=iNotifyData;
        // Rights are checked only once, at construction, so later changes to them do not reach
        // this instance.
        if (RightsDataUtils.isJurisdiction("unit_video_delete")) {
            isDelete = true;
        }
        if (RightsDataUtils.isJurisdiction("unit_video_edit")) {
            isEdit = true;
        }
    }

    public void setGensetVO(GensetVO gensetVO) {
        this.gensetVO = gensetVO;
        // The flags are only ever cleared here and never set back to true, so passing a
        // non-default genset later does not bring the controls back.
        if (gensetVO.isDefault()){
            isDelete=false;
            isEdit=false;
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, VideoVO item) {

        EZUIPlayer player=helper.getView(R.id.player);
        ImageView defaultIV=helper.getView(R.id.defaultIV);
        ImageView playIV=helper.getView(R.id.playIV);
        // For a 1080-pixel-wide screen the height is 1080 * 9 / 16 = 607 after integer division.
        // The cover image gets the same params so that it lines up exactly with the player.
        player.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 9 / 16));
        defaultIV.setLayoutParams(player.getLayoutParams());
        helper.setText(R.id.equipmentNameTV,item.getName());

        // Every row uses the genset's picture as its cover, with a stock placeholder shown while
        // it loads.
        Glide.with(mContext).load(gensetVO.getUnitPicture()).placeholder(R.drawable.jz_d).into(defaultIV);

        helper.setVisible(R.id.editLL,isEdit);
        helper.setVisible(R.id.deleteLL,isDelete);

        helper.getView(R.id.editLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera and the genset travel as extras. mContext must be an Activity for
                // this cast, and the outcome returns to that Activity under
                // REQUEST_VIDEO_ENQUIPMENT_ADD.
                Intent intent =new Intent(mContext, AddEquipmentActivity.class);
                intent.putExtra(VideoVO.class.getName(),item);
                intent.putExtra(GensetVO.class.getName(),gensetVO);
                ((Activity) mContext ).startActivityForResult(intent,RequestCodeConstant.REQUEST_VIDEO_ENQUIPMENT_ADD);
            }
        });

        helper.getView(R.id.deleteLL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                deleteVideoEquipment(item);
            }
        });

        helper.getView(R.id.frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The owner gets the player and both overlay images, so it can swap the cover for
                // live video itself.
                iNotifyData.clickPlayVideo(item,player,defaultIV,playIV);
            }
        });
    }

    private void deleteVideoEquipment(VideoVO videoVO) {
         new AppDialog(mContext)
                 .message(LanguageUtil.getLanguageContent("suredeltevideoequipment","确定删除监控设备？"))
                 .positiveBtn(LanguageUtil.getLanguageContent("systemsure"), new AppDialog.OnClickListener() {
                     @Override
                     public void onClick(AppDialog currentDialog) {
                         currentDialog.dismiss();
                        // Built on the first confirmed delete and reused for every later one.
                        if (presenter ==null){
                            presenter =new VideoEquipmentPresenter(mContext,VideoMonitoringAdapter.this);
                        }
                        presenter.deleteVideoEquipment(videoVO.getId());
                     }
                 }).negativeBtn(LanguageUtil.getLanguageContent("systemcancel"), new AppDialog.OnClickListener() {
                     @Override
                     public void onClick(AppDialog currentDialog) {
                          currentDialog.dismiss();
                     }
                 }).show();
    }


    @Override
    public void deleteVideoEquipmentSuccess() {
        // The deleted row is not removed locally; the owner reloads the list.
        iNotifyData.notifyListData();
        Toaster.showLong(LanguageUtil.getLanguageContent("deleteequprimentsuccess","删除设备成功"));
    }

    @Override
    public void deleteVideoEquipmentFailed(String msg) {
        Toaster.showLong(msg);

    }

    public interface INotifyData{
        void notifyListData();

        void clickPlayVideo(VideoVO item, EZUIPlayer player, ImageView defaultIV, ImageView playIV);
    }
}
