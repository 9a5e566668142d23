/*
 * Connects MergeManagerActivity's add button to clickAddIV on top of the base list bindings, and
 * removes that listener on unbind.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseListActivity_ViewBinding;

public class MergeManagerActivity_ViewBinding extends BaseListActivity_ViewBinding {


    private MergeManagerActivity target;
    private View addIVView;

    public MergeManagerActivity_ViewBinding(MergeManagerActivity target) {
        // Binds against the window's decor view, so the button is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public MergeManagerActivity_ViewBinding(final MergeManagerActivity target,
                                            View source) {
        super(target, source);
        this.target = target;

        View view;
        // Fails right away if addIV is missing from the layout. The description string names the
        // method being bound, for the error message.
        view = Utils.findRequiredView(source, R.id.addIV, "method 'clickAddIV'");
        addIVView = view;
        // The debouncing listener drops taps that come too close together, so clickAddIV does not
        // start two permission queries at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddIV();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is already null after the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The button's own listener is cleared before the base class clears its bindings.
        addIVView.setOnClickListener(null);
        addIVView = null;

        super.unbind();
    }
}
