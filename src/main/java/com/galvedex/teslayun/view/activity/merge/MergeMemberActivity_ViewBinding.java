/*
 * Binds MergeMemberActivity's two clickable shadow layouts and four text views to its fields, and
 * sends both clicks to onViewClicked. Unbinding clears the fields and the listeners.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class MergeMemberActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {


    private MergeMemberActivity target;
    private View gensetAddSLView;
    private View catAddSLView;

    public MergeMemberActivity_ViewBinding(MergeMemberActivity target) {
        // Uses the window's decor view as the root for every lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public MergeMemberActivity_ViewBinding(final MergeMemberActivity target,
                                           View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each view is looked up, cast and stored, and the raw view is kept so its listener can be
        // removed in unbind. The description strings only label errors when a view is missing or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.gensetAddSL, "field 'gensetAddSL' and method 'onViewClicked'");
        target.gensetAddSL = Utils.castView(view, R.id.gensetAddSL, "field 'gensetAddSL'", ShadowLayout.class);
        gensetAddSLView = view;
        // The clicked view is passed on as p0, so onViewClicked can choose the destination by id.
        // Taps that come too close together are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // Bound to the same onViewClicked as gensetAddSL. That method tells the two apart only by
        // view id.
        view = Utils.findRequiredView(source, R.id.catAddSL, "field 'catAddSL' and method 'onViewClicked'");
        target.catAddSL = Utils.castView(view, R.id.catAddSL, "field 'catAddSL'", ShadowLayout.class);
        catAddSLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // Display-only views. They get fields but no listeners, so nothing about them needs
        // clearing in unbind beyond the field.
        target.alarmTV = Utils
                .findRequiredViewAsType(source, R.id.alarmTV, "field 'alarmTV'", MTextView.class);


        target.alarmInfoTV = Utils
                .findRequiredViewAsType(source, R.id.alarmInfoTV, "field 'alarmInfoTV'", MTextView.class);


        target.textView = Utils
                .findRequiredViewAsType(source, R.id.textView, "field 'textView'", MTextView.class);


        target.textView2 = Utils
                .findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", MTextView.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy before clearing this.target, so a second unbind throws while this one
        // can still null the activity's fields.
        MergeMemberActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling each injected field stops the activity from holding on to views after unbind.
        target.gensetAddSL = null;


        target.catAddSL = null;

        target.alarmTV = null;

        target.alarmInfoTV = null;

        target.textView = null;

        target.textView2 = null;


        // Listeners are removed from the views kept during binding, because the fields above no
        // longer point to them.
        gensetAddSLView.setOnClickListener(null);
        gensetAddSLView = null;

        catAddSLView.setOnClickListener(null);
        catAddSLView = null;


        // Base toolbar bindings are released last, after this class's own views.
        super.unbind();
    }
}
