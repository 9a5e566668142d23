/*
 * Binds the add-genset screen. The base toolbar bindings run first, then the two ShadowLayout
 * cards are stored in the activity and given debounced click listeners. Both listeners send the
 * clicked view to onViewClicked, which branches on its id. unbind clears these bindings and then
 * the base ones, and a second call throws.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class GensetAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    private GensetAddActivity target;

    private View gensetAddSLView;
    private View catAddSLView;

    @UiThread
    public GensetAddActivity_ViewBinding(GensetAddActivity target) {
        // Looks up views in the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GensetAddActivity_ViewBinding(final GensetAddActivity target, View source) {
        // The superclass binds the toolbar views before this class adds its own.
        super(target, source);
        this.target = target;

        View view;
        // Each card is both a field and a click source, so it is found once and then cast, and the
        // same view also gets the listener.
        view = Utils.findRequiredView(source, R.id.gensetAddSL, "field 'gensetAddSL' and method 'onViewClicked'");
        target.gensetAddSL = Utils.castView(view, R.id.gensetAddSL, "field 'gensetAddSL'", ShadowLayout.class);
        gensetAddSLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.catAddSL, "field 'catAddSL' and method 'onViewClicked'");
        target.catAddSL = Utils.castView(view, R.id.catAddSL, "field 'catAddSL'", ShadowLayout.class);
        catAddSLView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GensetAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gensetAddSL = null;
        target.catAddSL = null;

        gensetAddSLView.setOnClickListener(null);
        gensetAddSLView = null;
        catAddSLView.setOnClickListener(null);
        catAddSLView = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
