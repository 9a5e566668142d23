/*
 * Bottom popup for choosing between the Baidu and Google map types. Each show marks the type
 * currently held by MapType. Tapping a row stores the choice in MapType, tells the listener,
 * persists it in SharedPreferences through SPUtils and closes the popup.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.enums.MapType;

public class PopupWindowMapSwitch extends BasePopupWindow {

    @BindView(R.id.baiduTV)
    TextView baiduTV;
    @BindView(R.id.choiceBaiduIV)
    ImageView choiceBaiduIV;
    @BindView(R.id.googleTV)
    TextView googleTV;
    @BindView(R.id.choiceGoogleIV)
    ImageView choiceGoogleIV;

    private MapSwitchListener mapSwitchListener;

    public PopupWindowMapSwitch(Context context, MapSwitchListener mapSwitchListener) {
        super(context);
        this.mapSwitchListener = mapSwitchListener;
    }

    @Override
    public void show(View parentRL) {
        // Anchored to the bottom centre of the parent with no offset; the marks are refreshed
        // after showing so they match any change made since the last show.
        showAtLocation(parentRL, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        showCurrentChoiceView();
    }

    @OnClick(R.id.googleRL)
    void googleRL() {
        switchMap(MapType.GOOGLE);
    }

    @OnClick(R.id.baiduRL)
    void baiduRL() {
        switchMap(MapType.BAIDU);
    }

    /**
     * @description 显示当前被选中的选项
     */
    private void showCurrentChoiceView() {
        // The selected row gets the blue_text colour and its choice image shown; the other row
        // turns black with its image hidden.
        switch (MapType.getCurrentMapType()) {
            case BAIDU:
                googleTV.setTextColor(Color.BLACK);
                choiceGoogleIV.setVisibility(View.GONE);
                baiduTV.setTextColor(ContextCompat.getColor(context, R.color.blue_text));
                choiceBaiduIV.setVisibility(View.VISIBLE);
                break;
            case GOOGLE:
                googleTV.setTextColor(ContextCompat.getColor(context, R.color.blue_text));
                choiceGoogleIV.setVisibility(View.VISIBLE);
                baiduTV.setTextColor(Color.BLACK);
                choiceBaiduIV.setVisibility(View.GONE);
                break;
        }
    }

    private void switchMap(MapType currentChoiceMapType) {
        // Set before notifying, so a listener that reads MapType.getCurrentMapType() already sees
        // the new type.
        MapType.setCurrentMapType(currentChoiceMapType);  // 保存当前地图的类型
        mapSwitchListener.switchMap(currentChoiceMapType);
        // Stored under MapType's fully qualified class name as the string form of getValue(), in
        // SPUtils' default preferences.
        SPUtils.getInstance().put(MapType.class.getName(), String.valueOf(currentChoiceMapType.getValue()));
        dismiss();
    }

    @Override
    protected int contentViewResId() {
        return R.layout.popup_map_switch;
    }

    public interface MapSwitchListener {
        void switchMap(MapType mapType);
    }
}
