/*
 * Binds a ChoiceMemberActivity's views to its fields and routes taps on the clear icon to the
 * activity's onClick, then undoes this in unbind. The constructor looks up each id under the given
 * root, and ButterKnife's Utils throws a message naming the field if a required view is missing.
 * unbind clears the fields and detaches the listener, and may run only once per binding.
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

public class ChoiceMemberActivity_ViewBinding extends BaseToolbarActivity_ViewBinding
{

    public ChoiceMemberActivity_ViewBinding(ChoiceMemberActivity target)
    {
        // The window's decor view is the root of the whole window, so every id in the activity's
        // content layout can be found beneath it.
        this(target, target.getWindow()
                .getDecorView());
    }

    public ChoiceMemberActivity_ViewBinding(ChoiceMemberActivity target, View source)
    {
        super(target, source);
        this.target = target;
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.searchET2 = Utils.findRequiredViewAsType(source, R.id.searchET2, "field 'searchET2'",
                SearchEditText.class);
        // The clear icon's view is kept in a field because unbind must later remove the click
        // listener from this same view.
        view2131296568 = Utils.findRequiredView(source, R.id.clearIV2, "field 'clearIV2' and method 'onClick'");
        target.clearIV2 = Utils.castView(view2131296568, R.id.clearIV2, "field 'clearIV2'", ImageView.class);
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
        ChoiceMemberActivity target = this.target;
        // A second unbind throws instead of returning quietly, because this.target is already null
        // after the first call.
        if (target == null)
        { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;
        target.line = null;
        target.searchET2 = null;
        target.clearIV2 = null;
        target.progressBar2 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
        // The superclass unbind runs only after this class's own fields and listener are released.
        super.unbind();
    }

    private ChoiceMemberActivity target;

    private View view2131296568;
}
