/*
 * Drop-down search panel that collects a start date, an end date and a keyword and hands all three
 * to an OnSelectListener. initPopupContent binds the views, writes any earlier values back into
 * them, and builds one PopupDateSelect calendar popup that both date rows share. The index field
 * records which row opened the calendar, so its single callback knows whether to write startTime
 * or endTime. Confirm passes the values on only when both dates are set or both are blank, while
 * reset clears everything and reports the empty values at once. The values are kept in the
 * instance, so they survive between showings of the same panel.
 */
package com.galvedex.teslayun.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.util.DateUtils;
import com.galvedex.teslayun.util.LanguageUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.widget.MButton;
import com.galvedex.teslayun.view.widget.MEditText;
import com.galvedex.teslayun.view.widget.UtilityView;

/**
 * 日期搜索框
 */
public class PopupDateSearch extends PartShadowPopupView {

    private Context context;
    private UtilityView startTimeUV;
    private UtilityView endTimeUV;
    private MEditText mEditText;
    private MButton resetBtn;
    private MButton sureBtn;
    private LinearLayout searchLL;

    private BasePopupView datePopup;
    private PopupDateSelect popupDateSelect;
    private TimePickerView timePickerView;
    /**
     * Which date row opened the calendar: 0 for the start row, 1 for the end row. The calendar
     * callback in showDatePop reads it to decide which value to replace.
     */
    private int index;

    private OnSelectListener selectListener;
    /**
     * Dates as year-MM-dd text from PopupDateSelect; an empty string means not chosen. They are
     * written back into the rows each time the content is built.
     */
    private String startTime="";
    private String endTime="";
    private String keyName="";
    /**
     * When false, the keyword row is hidden and only the date range is offered; it is set through
     * the two-argument constructor.
     */
    private boolean isSearch=true;

    public PopupDateSearch(Context context) {
        super(context);
        this.context=context;
    }

    public PopupDateSearch(Context context, boolean isSearch) {
        super(context);
        this.context=context;
        this.isSearch=isSearch;
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Closes the soft keyboard that the keyword field may have opened, so it does not stay up
        // once the panel is gone.
        KeyboardUtils.hideSoftInput(mEditText);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        startTimeUV=findViewById(R.id.startTimeUV);
        endTimeUV=findViewById(R.id.endTimeUV);
        mEditText=findViewById(R.id.mEditText);
        resetBtn=findViewById(R.id.resetBtn);
        sureBtn=findViewById(R.id.sureBtn);
        searchLL=findViewById(R.id.searchLL);
        // Only non-blank values replace the rows' content, so an unset date keeps the layout's own
        // placeholder text.
        if (StringUtils.isNotBlank(startTime)){
            startTimeUV.setContentText(startTime);
        }
        if (StringUtils.isNotBlank(endTime)){
            endTimeUV.setContentText(endTime);
        }
        if (!isSearch){
            searchLL.setVisibility(View.GONE);
        }
        mEditText.setText(keyName);
        startTimeUV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                index=0;
                // Moves the calendar to the current start date before showing it; a blank date
                // leaves the calendar where it was.
                popupDateSelect.scrollToCalendar(startTime);
                datePopup.show();
            }
        });
        endTimeUV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                index=1;
                popupDateSelect.scrollToCalendar(endTime);
                datePopup.show();
            }
        });
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetData();
                dismiss();
            }
        });
        sureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm accepts either a full range or no range at all. With only one side
                // filled, such as a start date with a blank end, it returns without notifying or
                // closing, so the panel stays open.
                keyName=mEditText.getText().toString();
                if (StringUtils.isBlank(startTime)&&StringUtils.isNotBlank(endTime)){
                    //无搜索开始日期时
                    return;
                }
                if (StringUtils.isNotBlank(startTime)&&StringUtils.isBlank(endTime)){
                    //无搜索结束日期时
                    return;
                }
                selectListener.onSelect(startTime,endTime,keyName);
                dismiss();
            }
        });
        // Builds the shared calendar popup here, so it is ready before either date row can be
        // tapped.
        showDatePop();

    }

    /**
     * Clears all three values and restores the placeholder text. It then reports the empty search
     * at once, so the caller can drop its filter without confirm being pressed.
     */
    private void resetData(){
        startTime="";
        endTime="";
        keyName="";
        startTimeUV.setContentText(LanguageUtil.getLanguageContent("apphintselect"));
        endTimeUV.setContentText(LanguageUtil.getLanguageContent("apphintselect"));
        mEditText.setText(keyName);
        if (selectListener!=null){
            selectListener.onSelect(startTime,endTime,keyName);
        }
    }

    private void showDatePop(){
        // This guard keeps a single calendar popup for the life of the panel, even if the content
        // is built again.
        if (popupDateSelect==null) {
            popupDateSelect=new PopupDateSelect(context).setOnSelectListener(new PopupDateSelect.OnSelectListener() {
                @Override
                public void onSelect(String date) {
                    // A start later than the stored end clears the end, and an end earlier than
                    // the stored start clears the start. The stored pair is therefore never
                    // reversed, and the user has to pick the cleared side again.
                    if (index==0){
                        if (StringUtils.isNotBlank(endTime)&&DateUtils.strYMDToDate(date).after(DateUtils.strYMDToDate(endTime))){
                            //选择的开始时间大于结束时间时
                            endTime="";
                            endTimeUV.setContentText(endTime);
                        }
                        startTime=date;
                        startTimeUV.setContentText(startTime);
                    }else {
                        if (StringUtils.isNotBlank(startTime)&&DateUtils.strYMDToDate(date).before(DateUtils.strYMDToDate(startTime))){
                            //选择的结束时间小于开始时间时
                            startTime="";
                            startTimeUV.setContentText(startTime);
                        }
                        endTime=date;
                        endTimeUV.setContentText(endTime);
                    }
                }
            });
            // Wraps the calendar in an XPopup so the date rows can open it with datePopup.show().
            datePopup=new XPopup.Builder(context)
                    .asCustom(popupDateSelect);
        }

    }

    /**
     * The listener receives the results of both confirm and reset; returns this for chaining after
     * the constructor.
     */
    public PopupDateSearch setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_search;
    }


    /**
     * Receives each date either empty or as year-MM-dd text, plus the keyword, which may also be
     * empty.
     */
    public interface OnSelectListener {
        void onSelect(String startTime,String endTime,String keyName);
    }
}
