/*
 * Presents one editable name field and one editable unit field for each RealTimeDetailVO and
 * writes the user's typing back into the list passed to setRealTimeDetailVOList. Each bind applies
 * fixed gray styling to both fields and sets focus listeners that turn a field's underline blue
 * while it has focus and gray when it loses it. It then fills in the current texts and adds text
 * watchers. A watcher copies the edited text into the entry at the holder's layout position minus
 * one, so that list has to line up one row behind the adapter's layout positions.
 */
package com.galvedex.teslayun.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailVO;
import com.galvedex.teslayun.view.widget.UtilityView;

import java.util.List;

public class RealTimeDetailEditAdapter extends BaseQuickAdapter<RealTimeDetailVO, BaseViewHolder> {

    /**
     * The target that the edits are written to, and not the adapter's own data. It must be set
     * before the user types, and index i in it corresponds to layout position i+1.
     */
    private List<RealTimeDetailVO> realTimeDetailVOList;

    /**
     * Stores the caller's list reference, so the edits land directly in the caller's objects.
     */
    public void setRealTimeDetailVOList(List<RealTimeDetailVO> realTimeDetailVOList) {
        this.realTimeDetailVOList = realTimeDetailVOList;
    }

    public RealTimeDetailEditAdapter() {
        super(R.layout.adapter_real_time_detail_edit);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeDetailVO item) {
        final UtilityView nameUV = helper.getView(R.id.nameUV);
        final UtilityView valueUV = helper.getView(R.id.valueUV);
        nameUV.getInputEditText().setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        valueUV.getInputEditText().setTextColor(ContextCompat.getColor(mContext, R.color.gray));
        nameUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        // setOnFocusChangeListener keeps a single listener, so rebinding replaces the old one
        // instead of stacking another.
        nameUV.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    nameUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_light));
                } else {
                    nameUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_dark));
                }
            }
        });
        valueUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_dark));
        valueUV.getInputEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View view, final boolean hasFocus) {
                if (hasFocus) {
                    valueUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_light));
                } else {
                    valueUV.getLineView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_dark));
                }
            }
        });

        // TextView.setTextSize(float) reads the value as scaled pixels, so both fields are 16sp.
        nameUV.getInputEditText().setTextSize(16);
        valueUV.getInputEditText().setTextSize(16);

        nameUV.setContentText(item.getName());
        // The second field shows and edits the unit, not the data value.
        valueUV.setContentText(item.getUnit());


        //把布局位置作为Tag，保存到nameUV中
        nameUV.setTag(helper.getLayoutPosition());

        //为名称中的EditText添加TextChange监听
        nameUV.getInputEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //把改变后的字符串付给集合中对应布局位置的实体中
                realTimeDetailVOList.get(helper.getLayoutPosition() - 1).setName(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        //为单位中的EditText添加TextChange监听
        valueUV.getInputEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                //把改变后的字符串付给集合中对应布局位置的实体中
                realTimeDetailVOList.get(helper.getLayoutPosition() - 1).setUnit(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

}
