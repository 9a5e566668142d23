/*
 * Shows a unit's camera list with inline playback above a remote-control fragment, with one active
 * player at a time. A tap in the adapter reaches clickPlayVideo, which asks the server presenter
 * whether the camera is registered and caches registered ones in videoMap. setVideoParameter then
 * picks the active item, and openPlayVideo and closePlayVideo swap its views. The player SDK is
 * set up from the video configuration, fetched at start and again after each play failure.
 * Real-time data is polled by a timer started in onResume and cancelled in onPause, and each
 * successful poll refreshes the fragment.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezvizuikit.open.EZUIError;
import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.hjq.toast.Toaster;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.app.MyApplication;
import com.galvedex.teslayun.constant.RequestCodeConstant;
import com.galvedex.teslayun.constant.ResponseCodeConstant;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.server.vo.VideoConfigVO;
import com.galvedex.teslayun.model.server.vo.VideoVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.presenter.QueryListUI;
import com.galvedex.teslayun.presenter.genset.GensetServerPresenter;
import com.galvedex.teslayun.presenter.genset.VideoConfigPresenter;
import com.galvedex.teslayun.presenter.genset.VideoPresenter;
import com.galvedex.teslayun.presenter.real.RealTimePresenter;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.util.data.RightsDataUtils;
import com.galvedex.teslayun.view.activity.BaseListActivity;
import com.galvedex.teslayun.view.adapter.VideoMonitoringAdapter;
import com.galvedex.teslayun.view.fragment.real.RemoteFragment;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频监控 页面
 */
public class VideoMonitoringActivity
        extends BaseListActivity
        implements VideoMonitoringAdapter.INotifyData,
        VideoConfigPresenter.IGetVideoConfig,
        RealTimePresenter.IGetRealTimeList,
        GensetServerPresenter.IGetGensettServer {

    /**
     * Set from the starting Intent in initViewData; initToolView, onResume and the real-time calls
     * dereference it without a null check.
     */
    private GensetVO gensetVO;

    private VideoMonitoringAdapter adapter;

    private RemoteFragment remoteFragment;
    /**
     * 视频
     */
    private VideoPresenter videoPresenter;
    /**
     * 视频配置
     */
    private VideoConfigPresenter videoConfigPresenter;
    /**
     * 点击播放对应的实体对象
     */
    private VideoVO tempVideoVO;
    private VideoVO videoVO;
    /**
     * Views of the last tapped item, held so the asynchronous registration callback can still
     * reach them.
     */
    private EZUIPlayer tempPlayer;
    private ImageView tempDefaultIV;
    private ImageView tempPlayIV;
    /**
     * The active item's player and overlays, copied from the temp fields by setVideoParameter;
     * openPlayVideo, closePlayVideo, the scroll listener and the lifecycle methods act only on
     * these.
     */
    private EZUIPlayer player;
    private ImageView defaultIV;
    private ImageView playIV;
    /**
     * 获取注册信息
     */
    private GensetServerPresenter gensetServerPresenter;
    /**
     * 已注册的视频信息
     */
    private Map<String ,VideoVO > videoMap = new HashMap<>();
    /**
     * 获取实时数据
     */
    private RealTimePresenter realTimePresenter;

    @Override
    public int contentViewResID() {
        return R.layout.activity_video_monitoring;
    }

    @Override
    public String getTitleLanguageKey() {
        return "livemonitor";
    }

    @Override
    public String setTitleName() {
        return "视频监控";
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new VideoMonitoringAdapter(this);
        return adapter;
    }

    @Override
    public void initToolView() {
        super.initToolView();
        // Default units never show the add button; other units show it only with the
        // unit_video_add right.
        if (gensetVO.isDefault()) {
            addIV.setVisibility(View.GONE);
        } else {
            if (RightsDataUtils.isJurisdiction("unit_video_add")) {
                addIV.setVisibility(View.VISIBLE);
            } else {
                addIV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViewData() {
        super.initViewData();
        noDataTV.setText(
                LanguageUtil.getLanguageContent("addcameradevice", "请在右上角添加监控设备"));
        line.setVisibility(View.VISIBLE);
        gensetServerPresenter = new GensetServerPresenter(this, this);
        // Read under the GensetVO class-name key, the same key clickAddIV uses, and needed before
        // the adapter, fragment and presenters below use it.
        gensetVO = (GensetVO) getIntent().getSerializableExtra(GensetVO.class.getName());
        adapter.setGensetVO(gensetVO);

        remoteFragment = RemoteFragment.getInstanceFragment(gensetVO);
        FragmentUtils.replace(getSupportFragmentManager(), remoteFragment, R.id.fragmentLL);

        // Fetching the config at start gives the SDK an app key and token before any play.
        if (videoConfigPresenter == null) {
            videoConfigPresenter = new VideoConfigPresenter(this, this);
        }
        videoConfigPresenter.getVideoConfig();
        setOnRefreshListener();
        setLoadMoreListener();
        initGetOrderListListener();

        // 滚动时，正在播放的视频移出可见区域则停止播放
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // location[1] and locationT[1] are the top edges of player and toolbar on screen.
                // Playback closes when the player's bottom is above the toolbar's bottom, or its
                // top is below screen height minus half its height. Example: on a 1920-high screen
                // with a 600-high player, a top below 1620 closes it.
                if (player != null && defaultIV != null && playIV != null) {
                    int[] location = new int[2];
                    player.getLocationInWindow(location);
                    player.getLocationOnScreen(location);
                    int[] locationT = new int[2];
                    toolbar.getLocationInWindow(locationT);
                    toolbar.getLocationOnScreen(locationT);
                    if (location[1] + player.getHeight() < locationT[1] + toolbar.getHeight() || location[1] > ScreenUtils.getScreenHeight() - player.getHeight() / 2) {
                        closePlayVideo();
                    }
                }
            }
        });

        realTimePresenter = new RealTimePresenter(this, this);
        // Real-time data loads only when the unit status is neither "1" nor "-1"; onResume uses
        // the same test before starting the timer.
        if (!"1".equals(gensetVO.getUnitStatus()) && !"-1".equals(gensetVO.getUnitStatus())) {
            realTimePresenter.getRealTimeList(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
    }

    private void checkCostStatus() {
        if (realTimePresenter != null && gensetVO != null) {
            realTimePresenter.checkCostStatus(gensetVO.getHostId());
        }
    }

    /**
     * 初始化视频列表查询回调并加载列表
     */
    public void initGetOrderListListener() {
        QueryListUI queryListUI = new QueryListUI<VideoVO>(adapter,
                swipeRefreshLayout, this) {

            @Override
            public void refreshListSuccess(List<VideoVO> list) {
                // A null or empty page shows the no-data hint before the base class applies the
                // list.
                boolean tempB = (list != null);
                if (tempB && !list.isEmpty()) {
                    noDataTV.setVisibility(View.GONE);
                } else {
                    noDataTV.setVisibility(View.VISIBLE);
                }
                super.refreshListSuccess(list);
            }

            @Override
            public void setData(List<VideoVO> list) {
                // With the unit_video_add right this only toggles load-more: a page shorter than
                // pageRows ends paging, and a full page removes footers and enables it. Without
                // the right, the hint is hidden and the base class applies the list.
                if (RightsDataUtils.isJurisdiction("unit_video_add")) {
                    if (list.size() < pageRows) {
                        VideoMonitoringActivity.this.baseQuickAdapter.setEnableLoadMore(false);
                    } else {
                        VideoMonitoringActivity.this.baseQuickAdapter.removeAllFooterView();
                        VideoMonitoringActivity.this.baseQuickAdapter.setEnableLoadMore(true);
                    }
                } else {
                    noDataTV.setVisibility(View.GONE);
                    super.setData(list);
                }
            }
        };

        if (videoPresenter == null) {
            // Created once with the unit id; this first load passes true, while notifyListData and
            // onActivityResult pass false.
            videoPresenter = new VideoPresenter(this, queryListUI, gensetVO.getId());
        }
        videoPresenter.refreshList(true);
    }

    @Override
    public void onPullRefresh() {
        super.onPullRefresh();
        // Closing first leaves nothing playing while the list reloads; setVideoParameter compares
        // items by reference, so after a reload a tap on the same camera counts as a different
        // item.
        closePlayVideo();
        notifyListData();
    }

    @OnClick(R.id.addIV)
    void clickAddIV() {
        Intent intent = new Intent(this, AddEquipmentActivity.class);
        intent.putExtra(GensetVO.class.getName(), gensetVO);
        // Matched in onActivityResult together with result code RESPONSE_VIDEO_ENQUIPMENT_ADD.
        startActivityForResult(intent, RequestCodeConstant.REQUEST_VIDEO_ENQUIPMENT_ADD);
    }


    @Override
    public void notifyListData() {
        if (videoPresenter != null) {
            videoPresenter.refreshList(false);
        }
    }

    @Override
    public void clickPlayVideo(VideoVO tempVideoVO, EZUIPlayer tempPlayer, ImageView tempDefaultIV, ImageView tempPlayIV) {
        this.tempVideoVO = tempVideoVO;
        this.tempPlayer = tempPlayer;
        this.tempDefaultIV = tempDefaultIV;
        this.tempPlayIV = tempPlayIV;
        if (tempVideoVO == null) {
            return;
        }
        if (videoMap.get(tempVideoVO.getId()) == null) {
            gensetServerPresenter.checkVideo(tempVideoVO.getId());
        } else {
            setVideoParameter();
        }
    }

    /**
     * 设备注册后 设置当前点击的播放器的相关参数，并切换播放状态
     */
    private void setVideoParameter() {
        // Three cases: with no active item, the tapped one becomes active and plays; the same
        // object tapped again toggles between play and stop; a different object closes the current
        // one if it is playing, then takes over the fields and plays.
        if (tempVideoVO == null || tempPlayer == null || tempDefaultIV == null || tempPlayIV == null) {
            return;
        }
        if (videoVO == null) {
            videoVO = tempVideoVO;
            player = tempPlayer;
            defaultIV = tempDefaultIV;
            playIV = tempPlayIV;
            openPlayVideo();
        } else if (videoVO == tempVideoVO) {
            if (videoVO.isPlaying()) {
                closePlayVideo();
            } else {
                openPlayVideo();
            }
        } else {
            if (videoVO.isPlaying()) {
                closePlayVideo();
            }
            videoVO = tempVideoVO;
            player = tempPlayer;
            defaultIV = tempDefaultIV;
            playIV = tempPlayIV;
            openPlayVideo();
        }
    }

    private void openPlayVideo() {
        try {
            // Marks the item playing and shows the player in place of the cover and play icons
            // before the URL is set. Any exception is printed and sent to the crash reporter
            // rather than thrown.
            if (videoVO == null || player == null || defaultIV == null || playIV == null) {
                return;
            }
            videoVO.setPlaying(true);
            defaultIV.setVisibility(View.GONE);
            playIV.setVisibility(View.GONE);
            player.setVisibility(View.VISIBLE);
            player.setLoadingView(initProgressBar());
            player.setCallBack(new EZUIPlayer.EZUIPlayerCallBack() {
                @Override
                public void onPlaySuccess() {
                    LogUtils.e("onPlaySuccess");
                }

                @Override
                public void onPlayFail(EZUIError ezError) {
                    LogUtils.e("onPlayFail:" + ezError.getErrorString());
                    videoConfigPresenter.getVideoConfig();// 播放错误时 获取一次token
                }

                @Override
                public void onPrepared() {
                    LogUtils.e("onPrepared");
                    // Playback starts only once the SDK reports the stream prepared after setUrl.
                    player.startPlay();
                }

                @Override
                public void onPlayTime(Calendar calendar) {

                }

                @Override
                public void onPlayFinish() {

                }

                @Override
                public void onVideoSizeChange(int width, int height) {

                }
            });
            // The stream address combines the item's validate code and device serial; setUrl
            // starts preparation, which leads to onPrepared.
            String url = "ezopen://" + videoVO.getValidateCode() + "@open.ys7.com/" + videoVO.getDeviceSerial() + "/1.hd.live";
            player.setUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Loading view: a black full-size layout with a centred spinner, built fresh for each play.
     */
    private View initProgressBar() {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ProgressBar progressBar = new ProgressBar(this);
        relativeLayout.addView(progressBar, params);
        return relativeLayout;
    }

    private void closePlayVideo() {
        // Returns quietly when nothing is active. Otherwise it restores the cover and play icons,
        // hides the player, then stops and releases it. The next openPlayVideo sets the callback
        // and URL again.
        if (videoVO == null || player == null || defaultIV == null || playIV == null) {
            return;
        }
        videoVO.setPlaying(false);
        defaultIV.setVisibility(View.VISIBLE);
        playIV.setVisibility(View.VISIBLE);
        player.setVisibility(View.GONE);
        player.stopPlay();
        player.releasePlayer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data carries no item, so nothing is refreshed.
        if (data == null) {
            return;
        }
        // The edited item comes back only for this request with result RESPONSE_VIDEO_ENQUIPMENT_ADD.
        if (requestCode == RequestCodeConstant.REQUEST_VIDEO_ENQUIPMENT_ADD
                && resultCode == ResponseCodeConstant.RESPONSE_VIDEO_ENQUIPMENT_ADD) {
            // When the edited item is the active one, only its name is updated locally; otherwise
            // playback stops and the whole list is reloaded.
            // This local variable shadows the field, which is why this.videoVO is used below.
            VideoVO videoVO = (VideoVO) data.getSerializableExtra(VideoVO.class.getName());
            if (this.videoVO != null && this.videoVO.getId().equals(videoVO.getId())) {
                this.videoVO.setName(videoVO.getName());
                adapter.notifyDataSetChanged();
            } else {
                closePlayVideo();
                videoPresenter.refreshList(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && videoVO != null && videoVO.isPlaying()) {
            // Resumes the last active player unless it was already closed by
            // closePlayVideo.
            player.startPlay();
        }
        // Each resume checks cost status and clears the stored real-time rows before the timer
        // restarts polling.
        checkCostStatus();
        RealTimeDBHelper.getInstance().deleteAllRealTime();
        if (!"1".equals(gensetVO.getUnitStatus()) && !"-1".equals(gensetVO.getUnitStatus())) {
            realTimePresenter.startTimer(gensetVO.getHostId(), gensetVO.getControlBrand());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the stream but leaves isPlaying true, which lets onResume start it again. The
        // polling timer is cancelled, so it runs only while the screen is in front.
        if (player != null) {
            player.stopPlay();
        }
        if (realTimePresenter != null) {
            realTimePresenter.cancelTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the active player is released here.
        if (player != null) {
            player.releasePlayer();
            player = null;
        }
    }

    /**
     * 获取到视频播放配置 数据
     */
    @Override
    public void getVideoConfigSuccess(VideoConfigVO videoConfigVO) {
        // The SDK is set up only when both app key and token are non-blank; otherwise a timeout
        // message is shown. Each successful call sets the token again, which is how a play failure
        // refreshes it.
        if ((videoConfigVO != null) && StringUtils.isNotBlank(videoConfigVO.getAppKey()) && (StringUtils.isNotBlank(videoConfigVO.getYingShiTokenStr()))) {
            EZUIKit.initWithAppKey((Application) MyApplication.getAppContext(), videoConfigVO.getAppKey());
            EZUIKit.setAccessToken(videoConfigVO.getYingShiTokenStr());
        } else {
            Toaster.showLong(R.string.exception_timeout);
        }
    }

    /**
     * 获取到视频播放配置 数据失败
     */
    @Override
    public void getVideoConfigFailed(String msg) {
        Toaster.showLong(msg);
    }

    @Override
    public void getRealTimeListSuccess() {
        if (remoteFragment != null) {// 成功时 通知当前界面
            remoteFragment.refreshRealTimeInfo();
        }
    }

    @Override
    public void getRealTimeListFailed(String msg) {
        Toaster.showLong(msg);
    }

    /**
     * 获取视频注册状态成功
     */
    @Override
    public void getGensetServerSuccess(List<String> list, boolean isCurrentAvailable) {
        // Relies on tempVideoVO from the tap that triggered checkVideo. A registered camera is
        // cached so later taps skip the check. An unregistered one opens the service prompt with
        // type "3" and its id parsed as a long.
        if (isCurrentAvailable) {
            videoMap.put(tempVideoVO.getId(), tempVideoVO);
            setVideoParameter();
        } else {// 未注册时 弹出开通提示 type == 3
            gensetServerPresenter.showOpenDialog("3", Long.parseLong(tempVideoVO.getId()));
        }
    }
}
