/*
 * Connects a MergeAddActivity to its layout: it assigns the two shadow-layout buttons and the four
 * MTextView labels, and sends taps on both buttons to the one onViewClicked method. ButterKnife's
 * Utils throws with the field's name if any required view is missing or has the wrong type. unbind
 * clears all six fields, removes both listeners and hands off to the toolbar base binding. A
 * second call to unbind throws instead of running again.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

public class MergeAddActivity_ViewBinding extends BaseToolbarActivity_ViewBinding
{

    public MergeAddActivity_ViewBinding(MergeAddActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public MergeAddActivity_ViewBinding(MergeAddActivity target, View source)
    {
        super(target, source);
        this.target = target;
        // The button's view is kept in its own field so unbind can remove the listener from it
        // later.
        view2131296833 = Utils.findRequiredView(source, R.id.gensetAddSL, "field 'gensetAddSL' and method 'onViewClicked'");
        target.gensetAddSL = Utils.castView(view2131296833, R.id.gensetAddSL, "field 'gensetAddSL'", ShadowLayout.class);
        view2131296833.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                // Passing the tapped view lets onViewClicked switch on its id. ButterKnife's
                // debouncing listener drops a click that follows another too closely, so a quick
                // double tap does not open two screens.
                target.onViewClicked(p0);
            }
        });
        // The second button is bound the same way with its own field, so each listener can be
        // removed on its own.
        view2131296497 = Utils.findRequiredView(source, R.id.catAddSL, "field 'catAddSL' and method 'onViewClicked'");
        target.catAddSL = Utils.castView(view2131296497, R.id.catAddSL, "field 'catAddSL'", ShadowLayout.class);
        view2131296497.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClicked(p0);
            }
        });
        // These four labels have no click handler, so they are only found and cast.
        target.alarmTV = Utils.findRequiredViewAsType(source, R.id.alarmTV, "field 'alarmTV'", MTextView.class);
        target.alarmInfoTV = Utils.findRequiredViewAsType(source, R.id.alarmInfoTV, "field 'alarmInfoTV'", MTextView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", MTextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", MTextView.class);
    }

    @Override
    public void unbind()
    {
        MergeAddActivity target = this.target;
        // target is null only after an earlier unbind, so a repeated call is reported instead of
        // ignored.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;
        target.gensetAddSL = null;
        target.catAddSL = null;
        target.alarmTV = null;
        target.alarmInfoTV = null;
        target.textView = null;
        target.textView2 = null;
        // Detaching both listeners breaks their references to the activity before the view fields
        // are dropped.
        view2131296833.setOnClickListener(null);
        view2131296833 = null;
        view2131296497.setOnClickListener(null);
        view2131296497 = null;
        super.unbind();
    }

    private MergeAddActivity target;

    private View view2131296833;

    private View view2131296497;
}
