/*
 * Butter Knife binding for PasswordModifyActivity. The constructor finds the two password fields
 * and the save button in the source view, assigns the fields into the activity, and routes button
 * clicks to clickSaveBtn through a debouncing listener. unbind undoes each of these steps and then
 * lets the base binding clear its own views.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.UtilityView;

public class PasswordModifyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {

    private PasswordModifyActivity target;

    private View saveBtnView;

    public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target) {
        // The activity's window decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public PasswordModifyActivity_ViewBinding(PasswordModifyActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a UtilityView, so
        // layout mismatches fail at bind time.
        target.oldPwdUV = Utils.findRequiredViewAsType(source, R.id.oldPwdUV, "field 'oldPwdUV'", UtilityView.class);
        target.newPwdUV = Utils.findRequiredViewAsType(source, R.id.newPwdUV, "field 'newPwdUV'", UtilityView.class);

        // Kept in a field only so unbind can detach its listener later.
        saveBtnView = Utils.findRequiredView(source, R.id.saveBtn, "method 'clickSaveBtn'");

        saveBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickSaveBtn();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordModifyActivity target = this.target;
        // Clearing target below makes a second unbind call fail this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.oldPwdUV = null;
        target.newPwdUV = null;
        // Detaching the listener drops its reference to the activity before the view reference is
        // cleared.
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        super.unbind();
    }
}
