/*
 * Butter Knife binding for RecommendShareActivity. The constructor finds qrCodeIV and the two
 * share buttons, assigns the image view into the activity, and routes button clicks to
 * clickWeChatLL and clickQqLL through debouncing listeners. unbind clears the activity field,
 * detaches both listeners and then calls the base binding's unbind, which handles the toolbar
 * views.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class RecommendShareActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private RecommendShareActivity target;

    private View weChatLLView;
    private View qqLLView;

    public RecommendShareActivity_ViewBinding(RecommendShareActivity target) {
        // The activity's window decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendShareActivity_ViewBinding(RecommendShareActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if the layout lacks the id or the view is not an ImageView.
        target.qrCodeIV = Utils.findRequiredViewAsType(source, R.id.qrCodeIV, "field 'qrCodeIV'", ImageView.class);

        // Each button view is stored so unbind can remove its listener.
        weChatLLView = Utils.findRequiredView(source, R.id.weChatLL, "method 'clickWeChatLL'");
        weChatLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickWeChatLL();
            }
        });
        qqLLView = Utils.findRequiredView(source, R.id.qqLL, "method 'clickQqLL'");
        qqLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickQqLL();
            }
        });
    }

    @Override
    public void unbind() {
        RecommendShareActivity target = this.target;
        // target is nulled below, so a second unbind throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.qrCodeIV = null;

        // Removing both listeners drops their references to the activity before the view fields
        // are cleared.
        weChatLLView.setOnClickListener(null);
        weChatLLView = null;
        qqLLView.setOnClickListener(null);
        qqLLView = null;

        // The base binding is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
