/*
 * Butter Knife binding for SettingAccountAndSafeActivity. It binds no fields into the activity. It
 * finds the three menu rows in the source view and sends each row's clicks to its handler through
 * a debouncing listener. unbind detaches the three listeners, clears the references and then calls
 * the base binding's unbind, which clears the toolbar views.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;

public class SettingAccountAndSafeActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    /**
     * Held only for the null check in unbind; the click listeners capture the constructor
     * parameter instead.
     */
    private SettingAccountAndSafeActivity target;

    private View accountInfoUVView;
    private View modifyPasswordUVView;
    private View removeAccountUVView;

    public SettingAccountAndSafeActivity_ViewBinding(SettingAccountAndSafeActivity target) {
        // The activity's window decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public SettingAccountAndSafeActivity_ViewBinding(SettingAccountAndSafeActivity target, View source) {
        super(target, source);

        this.target = target;

        // The description string names the handler in the exception findRequiredView throws when
        // the row is missing from the layout.
        accountInfoUVView = Utils.findRequiredView(source, R.id.accountInfoUV, "method 'clickAccountInfoUV'");
        accountInfoUVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickAccountInfoUV();
            }
        });
        modifyPasswordUVView = Utils.findRequiredView(source, R.id.modifyPasswordUV, "method 'clickModifyPasswordUV'");
        modifyPasswordUVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickModifyPasswordUV();
            }
        });
        removeAccountUVView = Utils.findRequiredView(source, R.id.removeAccountUV, "method 'clickRemoveAccountUVUV'");
        removeAccountUVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickRemoveAccountUVUV();
            }
        });
    }

    @Override
    public void unbind() {
        // target is nulled below, so calling unbind a second time throws here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The activity has no bound fields, so only this reference is cleared before the
        // listeners.
        target = null;

        // Each row's listener is removed before its view reference is dropped, so no row keeps a
        // path back to the activity.
        accountInfoUVView.setOnClickListener(null);
        accountInfoUVView = null;
        modifyPasswordUVView.setOnClickListener(null);
        modifyPasswordUVView = null;
        removeAccountUVView.setOnClickListener(null);
        removeAccountUVView = null;

        // The base binding is unbound last, after this class's own views are released.
        super.unbind();
    }
}
