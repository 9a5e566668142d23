/*
 * Binds GensetDetailVO parameters into editable UtilityView rows whose input field is set up by
 * property type. Select and time properties are made non-focusable and hand the tap to the host
 * GensetInfoListEditActivity, numeric properties get a number keyboard, and the rest get plain
 * text. Every edit is written back into the separate list given through setGensetDetailVOList at
 * the row's layout position, so that list must be set before typing starts and must line up index
 * for index with the adapter's data.
 */
package com.galvedex.teslayun.view.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.genset.GensetDetailVO;
import com.galvedex.teslayun.util.GensetUtil;
import com.galvedex.teslayun.view.activity.genset.GensetInfoListEditActivity;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.List;

/**
 * 机组信息设置列表
 */
public class GensetInfoListEditAdapter extends BaseQuickAdapter<GensetDetailVO, BaseViewHolder> {
    /**
     * Receives edited values; it is a different list from the adapter's own data unless the host
     * passes the same one.
     */
    private List<GensetDetailVO> gensetDetailVOList;

    public void setGensetDetailVOList(List<GensetDetailVO> gensetDetailVOList) {
        this.gensetDetailVOList = gensetDetailVOList;
    }

    public GensetInfoListEditAdapter() {
        super(R.layout.adapter_genset_info_list_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, GensetDetailVO item) {
        UtilityView utilityView = helper.getView(R.id.parameterUV);
        utilityView.setTitleText(item.getName());
        utilityView.setContentText(item.getValue());
        utilityView.getInputEditText().setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        // Non-focusable fields cannot take typed input, so the tap listener below opens a picker
        // for these types instead.
        if (GensetUtil.isSelectType(item.getProperty()) || GensetUtil.isTimeType(item.getProperty())) {
            utilityView.getInputEditText().setFocusable(false);
        } else {
            utilityView.getInputEditText().setFocusable(true);
        }
        if (GensetUtil.isNumberType(item.getProperty())) {
            utilityView.getInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            utilityView.getInputEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        }
        utilityView.getInputEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Select and time types hide the keyboard and call the host screen, which requires
                // the adapter's context to be a GensetInfoListEditActivity or the cast throws
                // ClassCastException.
                if (GensetUtil.isSelectType(item.getProperty()) || GensetUtil.isTimeType(item.getProperty())) {
                    KeyboardUtils.hideSoftInput(view);
                    ((GensetInfoListEditActivity) mContext).showGensetInfo(item, utilityView);
                } else {
                    KeyboardUtils.showSoftInput(view);
                }
            }
        });

        utilityView.getInputEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The index is looked up when the text changes, not captured at bind time, e.g. an
                // edit in the fourth row sets the value at index 3.
                gensetDetailVOList.get(helper.getLayoutPosition()).setValue(editable.toString());
            }
        });
    }
}
