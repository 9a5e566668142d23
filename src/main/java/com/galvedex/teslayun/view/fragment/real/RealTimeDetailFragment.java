/*
 * Shows a titled list of real-time readings for a genset, one row per configured reading type.
 * initViewData reads the genset from the arguments, adds a header with the title and fills the
 * adapter from getRealTimeDetailVOList. It then applies a dark or light background based on the
 * logged-in user's style. realTimeNotifyData rebuilds every row from the stored values, so new
 * readings show without recreating the fragment.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.constant.RealTimeIdConstant;
import com.galvedex.teslayun.model.database.bean.RealTime;
import com.galvedex.teslayun.model.database.helper.RealTimeDBHelper;
import com.galvedex.teslayun.model.database.helper.UserDBHelper;
import com.galvedex.teslayun.model.server.vo.RealTimeDetailVO;
import com.galvedex.teslayun.model.server.vo.genset.GensetVO;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.NumberUtil;
import com.galvedex.teslayun.util.StringUtils;
import com.galvedex.teslayun.view.adapter.RealTimeDetailAdapter;
import com.galvedex.teslayun.view.fragment.BaseListFragment;
import com.galvedex.teslayun.view.widget.MTextView;

import java.util.ArrayList;
import java.util.List;

public class RealTimeDetailFragment extends BaseListFragment {

    private static final String TAG = RealTimeDetailFragment.class.getName();

    /**
     * The title and realTimeTypeList setters must be called before initViewData, which reads both
     * for the header and the rows.
     */
    private String title;
    private List<RealTime> realTimeTypeList;

    private RealTimeDetailAdapter adapter;

    private GensetVO gensetVO;

    /**
     * Set true in initViewData when the genset's unit status string is "2" or "3".
     */
    private boolean gensetIsStop;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRealTimeTypeList(List<RealTime> realTimeTypeList) {
        this.realTimeTypeList = realTimeTypeList;
    }

    @Override
    public BaseQuickAdapter initAdapter() {
        adapter = new RealTimeDetailAdapter();
        return adapter;
    }

    @Override
    public void initViewData() {
        super.initViewData();

        // The arguments bundle must exist; a missing genset entry leaves gensetVO null, so the
        // fuel volume shows as "-".
        GensetVO gensetVo = ((GensetVO) getArguments().getSerializable(GensetVO.class.getName()));

        gensetVO = gensetVo;
        if (gensetVO != null
                && ("2".equals(gensetVO.getUnitStatus())
                || "3".equals(gensetVO.getUnitStatus()))) {
            gensetIsStop = true;
        }

        // header
        View headerView = View.inflate(getActivity(), R.layout.view_real_time_detail, null);
        MTextView titleTV = headerView.findViewById(R.id.titleTV);
        titleTV.setText(title);
        MTextView valueTV = headerView.findViewById(R.id.valueTV);

        // list
        adapter.addHeaderView(headerView);
        adapter.setNewData(getRealTimeDetailVOList());
        recyclerView.setAdapter(adapter);

        // The style check needs a logged-in user in the local database; any code other than
        // "black" gets the white background.
        if ("black".equals(UserDBHelper.getInstance().queryLoginUser().getStyleCode())) {
            recyclerView.setBackgroundResource(android.R.color.transparent);
            titleTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dark));
            valueTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_dark));
            headerView.findViewById(R.id.rootLL).setBackgroundResource(R.drawable.frame_gray_dark_bg_dark);
            headerView.findViewById(R.id.lineView).setBackgroundResource(R.color.gray_dark);
        } else {
            recyclerView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        }
    }

    public List<RealTimeDetailVO> getRealTimeDetailVOList() {
        List<RealTimeDetailVO> realTimeDetailVOList = new ArrayList<>();

        // A null or empty type list yields an empty, non-null list, so the adapter can always take
        // the result.
        if (realTimeTypeList == null || realTimeTypeList.size() <= 0) {
            return realTimeDetailVOList;
        }

        for (RealTime realTimeType : realTimeTypeList) {
            // One database lookup per type; a null result means there is no stored value for that
            // id.
            RealTime realTimeValue = RealTimeDBHelper.getInstance().queryRealTimeValueById(realTimeType.getId());
            RealTimeDetailVO vo;

            String unit = "";
            String value = "";
            String sourceValue = "";

            if (realTimeValue != null) {
                unit = realTimeType.getUnitValue() != null ? realTimeType.getUnitValue() : "";
                // Blank data shows as a dash plus the unit, so unit "V" gives "-V"; otherwise the
                // unit is appended to the raw value, so "230" gives "230V".
                value = StringUtils.isNotBlank(realTimeValue.getDataValue()) ? realTimeValue.getDataValue() + unit : "-" + unit;

                if (realTimeType.getId().longValue() == 546L) {
                    // 燃料百分比--》顺便算出剩余油箱还有多少油
                    if (gensetVO != null && gensetVO.getOilQuantity() != null && NumberUtil.isNumber(realTimeValue.getDataValue())) {
                        // Example: an oil quantity of 200 and a data value of "45" give 200 * 45 /
                        // 100 = 90, formatted to two decimals inside "(…L)". A non-numeric value
                        // or a missing quantity appends "(-L)" instead.
                        value += "(" + NumberUtils.format((gensetVO.getOilQuantity().doubleValue() * Double.parseDouble(realTimeValue.getDataValue()) / 100.0), 2) + "L)";
                    } else {
                        value += "(" + "-" + "L)";
                    }
                }

                sourceValue = realTimeValue.getDataValue();

            } else {
                // Without a stored value the row falls back to a per-id default text, or else "-";
                // unit and sourceValue stay empty strings.
                String defaultValue = RealTimeIdConstant.OPEN_DEFAULT_VALUE_MAP.get(realTimeType.getId());
                value = StringUtils.isNotBlank(defaultValue) ? defaultValue : "-";
            }

            vo = new RealTimeDetailVO(realTimeType.getId(), realTimeType.getViewType(), sourceValue, realTimeType.getViewName(), value, realTimeType.getUrl(), realTimeType.getSwitchingValue());
            vo.setUnit(unit);

            realTimeDetailVOList.add(vo);
        }

        return realTimeDetailVOList;
    }

    public void realTimeNotifyData() {
        // Before initAdapter has run there is no adapter, so the refresh is skipped.
        if (adapter != null) {
            adapter.setNewData(getRealTimeDetailVOList());
            Logs.e(TAG, "notify--->" + title);
        }
    }
}
