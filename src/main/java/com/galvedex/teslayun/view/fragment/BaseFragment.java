package com.galvedex.teslayun.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvedex.teslayun.model.database.helper.LanguageDBHelper;
import com.galvedex.teslayun.util.Logs;
import com.galvedex.teslayun.util.StringUtils;

/**
 * Base for fragments that inflate their layout once and keep it across view destruction, so later
 * onCreateView calls return the same view, bound again but without initialising again.
 */
public abstract class BaseFragment extends Fragment {
    private final static String TAG = "BaseFragment";
    public View view;
    public LayoutInflater inflater;
    private Unbinder unbinder;

    public abstract int viewResID();

    public abstract void initViewData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logs.i(TAG, "onCreateView");
        if (view == null) {
            Logs.i(TAG, "onCreateView view == null");
            this.inflater = inflater;
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied; the view is attached only when returned to the fragment manager.
            view = inflater.inflate(viewResID(), null);
            unbinder = ButterKnife.bind(this, view);
            initViewData();
        } else if (unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }


    /**
     * 使用多语言显示页面名称数据
     *
     * @param name
     * @param view
     */
    public void queryLanguageValue(String name, View view) {
        if (StringUtils.isNotBlank(name)) {
            String value = LanguageDBHelper.getInstance().queryLanguageValueByName(name);
            if (StringUtils.isNotBlank(value)) {
                if (view instanceof EditText) {
                    ((EditText) view).setHint(value);
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(value);
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logs.i(TAG, "onDestroyView");
        // The kept view must leave its old parent, or returning it from the next onCreateView
        // fails because a view can have only one parent.
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        // After unbind the bound fields are null; onCreateView binds the kept view again on the
        // next call.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
