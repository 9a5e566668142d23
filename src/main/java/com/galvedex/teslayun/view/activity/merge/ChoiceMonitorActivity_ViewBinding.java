/*
 * Connects a ChoiceMonitorActivity to its layout by assigning the line, search field, clear icon
 * and progress bar fields, and sends clear-icon taps to the activity's onClick. A missing or
 * mistyped required view makes ButterKnife's Utils throw with the field's name. unbind reverses
 * every assignment and removes the listener, and throws if it is called again.
 */
package com.galvedex.teslayun.view.activity.merge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.SearchEditText;

public class ChoiceMonitorActivity_ViewBinding extends BaseToolbarActivity_ViewBinding
{

    public ChoiceMonitorActivity_ViewBinding(ChoiceMonitorActivity target)
    {
        // Binding against the decor view lets the constructor find any id in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    public ChoiceMonitorActivity_ViewBinding(ChoiceMonitorActivity target, View source)
    {
        super(target, source);

        this.target = target;

        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.searchET2 = Utils.findRequiredViewAsType(source, R.id.searchET2, "field 'searchET2'", SearchEditText.class);
        // This field holds the clear icon as a plain View so unbind can detach its listener after
        // target.clearIV2 is cleared.
        view2131296568 = Utils.findRequiredView(source, R.id.clearIV2, "field 'clearIV2' and method 'onClick'");
        target.clearIV2 = Utils.castView(view2131296568, R.id.clearIV2, "field 'clearIV2'", ImageView.class);
        // ButterKnife's debouncing listener ignores a click that comes right after an earlier one,
        // so a rapid double tap clears the text once.
        view2131296568.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }
        });
        target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        ChoiceMonitorActivity target = this.target;
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }

        // target is nulled first, so any later unbind fails the check above.
        this.target = null;

        target.line = null;
        target.searchET2 = null;
        target.clearIV2 = null;
        target.progressBar2 = null;

        view2131296568.setOnClickListener(null);
        view2131296568 = null;

        super.unbind();
    }

    private ChoiceMonitorActivity target;

    private View view2131296568;
}
