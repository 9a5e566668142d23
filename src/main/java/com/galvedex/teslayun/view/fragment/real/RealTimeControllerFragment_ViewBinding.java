/*
 * Wires a RealTimeControllerFragment's layout into its fields and routes its button clicks back to
 * the fragment. The constructor binds inherited views through the base class, then looks up the
 * plain display views. For each of twelve clickable views it keeps the found View in a private
 * field, casts it into the fragment field where one exists, and attaches a debouncing click
 * listener. Eleven listeners call onViewClicked with the clicked view, so the fragment must tell
 * them apart by id; the reset view calls clickResetCatBtn instead and has no fragment field.
 * unbind nulls every fragment field, detaches each listener, then hands off to the base binding.
 */
package com.galvedex.teslayun.view.fragment.real;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

public class RealTimeControllerFragment_ViewBinding extends BaseRealTimeFragment_ViewBinding {

    /**
     * Non-null from construction until unbind; null afterwards marks the binding as spent.
     */
    private RealTimeControllerFragment target;

    /**
     * These hold the clickable views apart from the fragment's typed fields, so unbind can still
     * remove their listeners after the fragment fields are nulled. Each listener captures the
     * fragment, so a listener left attached keeps the fragment reachable from the view.
     */
    private View autoRLView;
    private View crudeSpeedRLView;
    private View crudeFallRLView;
    private View fineUpRLView;
    private View fineDownRLView;
    private View leftTopOperateLLView;
    private View centerTopOperateLLView;
    private View rightTopCloseLLView;
    private View leftOperateLLView;
    private View operateLLView;
    private View rightOperateLLView;
    private View resetTVView;

    /**
     * target is final because the anonymous listeners below capture it; they call into this same
     * fragment instance for as long as they stay attached.
     */
    public RealTimeControllerFragment_ViewBinding(final RealTimeControllerFragment target, View source) {
        // The base constructor binds inherited fields against the same root view before this class
        // runs its own lookups.
        super(target, source);
        this.target = target;

        // Display-only views are fetched with a required typed lookup, which throws with the
        // quoted field name if the id is absent or the view has another class.
        target.stateTV = Utils.findRequiredViewAsType(source, R.id.stateTV, "field 'stateTV'", TextView.class);
        // lineView is bound as a plain View, so no cast is checked for it.
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.typeHGMRL = Utils.findRequiredViewAsType(source, R.id.typeHGMRL, "field 'typeHGMRL'", RelativeLayout.class);
        target.leftIconIV = Utils.findRequiredViewAsType(source, R.id.leftIconIV, "field 'leftIconIV'", ImageView.class);
        target.centerIconIV = Utils.findRequiredViewAsType(source, R.id.centerIconIV, "field 'centerIconIV'", ImageView.class);
        target.rightIconIV = Utils.findRequiredViewAsType(source, R.id.rightIconIV, "field 'rightIconIV'", ImageView.class);
        target.leftControlIV = Utils.findRequiredViewAsType(source, R.id.leftControlIV, "field 'leftControlIV'", ImageView.class);
        target.centerControlIV = Utils.findRequiredViewAsType(source, R.id.centerControlIV, "field 'centerControlIV'", ImageView.class);
        target.rightControlIV = Utils.findRequiredViewAsType(source, R.id.rightControlIV, "field 'rightControlIV'", ImageView.class);
        target.typeALCRL = Utils.findRequiredViewAsType(source, R.id.typeALCRL, "field 'typeALCRL'", RelativeLayout.class);
        // The eight light icons are each bound on their own with no array, so adding a light means
        // a new field here, a new null in unbind and a new layout id.
        target.light1IV = Utils.findRequiredViewAsType(source, R.id.light1IV, "field 'light1IV'", ImageView.class);
        target.light2IV = Utils.findRequiredViewAsType(source, R.id.light2IV, "field 'light2IV'", ImageView.class);
        target.light3IV = Utils.findRequiredViewAsType(source, R.id.light3IV, "field 'light3IV'", ImageView.class);
        target.light4IV = Utils.findRequiredViewAsType(source, R.id.light4IV, "field 'light4IV'", ImageView.class);
        target.light5IV = Utils.findRequiredViewAsType(source, R.id.light5IV, "field 'light5IV'", ImageView.class);
        target.light6IV = Utils.findRequiredViewAsType(source, R.id.light6IV, "field 'light6IV'", ImageView.class);
        target.light7IV = Utils.findRequiredViewAsType(source, R.id.light7IV, "field 'light7IV'", ImageView.class);
        target.light8IV = Utils.findRequiredViewAsType(source, R.id.light8IV, "field 'light8IV'", ImageView.class);
        target.autoIV = Utils.findRequiredViewAsType(source, R.id.autoIV, "field 'autoIV'", ImageView.class);
        target.autoMarkerView = Utils.findRequiredViewAsType(source, R.id.autoMarkerView, "field 'autoMarkerView'", ImageView.class);

        // Clickable views are first found untyped, with a message naming both the field and the
        // handler, because the same View object owns the listener and is then cast separately for
        // the field.
        autoRLView = Utils.findRequiredView(source, R.id.autoRL, "field 'autoRL' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, so changing the container
        // type in the layout requires changing the fragment field type too.
        target.autoRL = Utils.castView(autoRLView, R.id.autoRL, "field 'autoRL'", RelativeLayout.class);
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until the main thread has run its re-enable step, so a fast double tap produces one
        // call.
        autoRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through unchanged; the fragment tells the eleven
                // shared handlers apart by its id.
                target.onViewClicked(view);
            }
        });

        crudeSpeedRLView = Utils.findRequiredView(source, R.id.crudeSpeedRL, "field 'crudeSpeedRL' and method 'onViewClicked'");
        target.crudeSpeedRL = Utils.castView(crudeSpeedRLView, R.id.crudeSpeedRL, "field 'crudeSpeedRL'", RelativeLayout.class);
        crudeSpeedRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // This icon gets no listener here; only the views bound through findRequiredView carry
        // click handlers.
        target.crudeUpIV = Utils.findRequiredViewAsType(source, R.id.crudeUpIV, "field 'crudeUpIV'", ImageView.class);

        crudeFallRLView = Utils.findRequiredView(source, R.id.crudeFallRL, "field 'crudeFallRL' and method 'onViewClicked'");
        target.crudeFallRL = Utils.castView(crudeFallRLView, R.id.crudeFallRL, "field 'crudeFallRL'", RelativeLayout.class);
        crudeFallRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.crudeDownIV = Utils.findRequiredViewAsType(source, R.id.crudeDownIV, "field 'crudeDownIV'", ImageView.class);
        // fineUpRL and fineDownRL follow the same find, cast and listen sequence as the crude
        // controls above, each with its own view field.
        fineUpRLView = Utils.findRequiredView(source, R.id.fineUpRL, "field 'fineUpRL' and method 'onViewClicked'");
        target.fineUpRL = Utils.castView(fineUpRLView, R.id.fineUpRL, "field 'fineUpRL'", RelativeLayout.class);
        fineUpRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.fineUpIV = Utils.findRequiredViewAsType(source, R.id.fineUpIV, "field 'fineUpIV'", ImageView.class);

        fineDownRLView = Utils.findRequiredView(source, R.id.fineDownRL, "field 'fineDownRL' and method 'onViewClicked'");
        target.fineDownRL = Utils.castView(fineDownRLView, R.id.fineDownRL, "field 'fineDownRL'", RelativeLayout.class);
        fineDownRLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.fineDownIV = Utils.findRequiredViewAsType(source, R.id.fineDownIV, "field 'fineDownIV'", ImageView.class);

        // The top-row and bottom-row containers are LinearLayouts; their icon and label children
        // are bound as separate fields right after each one.
        leftTopOperateLLView = Utils.findRequiredView(source, R.id.leftTopOperateLL, "field 'leftTopOperateLL' and method 'onViewClicked'");
        target.leftTopOperateLL = Utils.castView(leftTopOperateLLView, R.id.leftTopOperateLL, "field 'leftTopOperateLL'", LinearLayout.class);
        leftTopOperateLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.leftTopOperateIV = Utils.findRequiredViewAsType(source, R.id.leftTopOperateIV, "field 'leftTopOperateIV'", ImageView.class);
        // The labels are cast to MTextView, so the layout must use that widget class for these ids
        // rather than a plain TextView.
        target.leftTopOperateTV = Utils.findRequiredViewAsType(source, R.id.leftTopOperateTV, "field 'leftTopOperateTV'", MTextView.class);

        centerTopOperateLLView = Utils.findRequiredView(source, R.id.centerTopOperateLL, "field 'centerTopOperateLL' and method 'onViewClicked'");
        target.centerTopOperateLL = Utils.castView(centerTopOperateLLView, R.id.centerTopOperateLL, "field 'centerTopOperateLL'", LinearLayout.class);
        centerTopOperateLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.centerTopOperateIV = Utils.findRequiredViewAsType(source, R.id.centerTopOperateIV, "field 'centerTopOperateIV'", ImageView.class);
        target.centerTopOperateTV = Utils.findRequiredViewAsType(source, R.id.centerTopOperateTV, "field 'centerTopOperateTV'", MTextView.class);

        rightTopCloseLLView = Utils.findRequiredView(source, R.id.rightTopCloseLL, "field 'rightTopCloseLL' and method 'onViewClicked'");
        target.rightTopCloseLL = Utils.castView(rightTopCloseLLView, R.id.rightTopCloseLL, "field 'rightTopCloseLL'", LinearLayout.class);
        rightTopCloseLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rightTopCloseIV = Utils.findRequiredViewAsType(source, R.id.rightTopCloseIV, "field 'rightTopCloseIV'", ImageView.class);
        target.rightTopCloseTV = Utils.findRequiredViewAsType(source, R.id.rightTopCloseTV, "field 'rightTopCloseTV'", MTextView.class);

        leftOperateLLView = Utils.findRequiredView(source, R.id.leftOperateLL, "field 'leftOperateLL' and method 'onViewClicked'");
        target.leftOperateLL = Utils.castView(leftOperateLLView, R.id.leftOperateLL, "field 'leftOperateLL'", LinearLayout.class);
        leftOperateLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.leftOperateIV = Utils.findRequiredViewAsType(source, R.id.leftOperateIV, "field 'leftOperateIV'", ImageView.class);
        target.leftOperateTV = Utils.findRequiredViewAsType(source, R.id.leftOperateTV, "field 'leftOperateTV'", MTextView.class);

        operateLLView = Utils.findRequiredView(source, R.id.operateLL, "field 'operateLL' and method 'onViewClicked'");
        target.operateLL = Utils.castView(operateLLView, R.id.operateLL, "field 'operateLL'", LinearLayout.class);
        operateLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.operateIV = Utils.findRequiredViewAsType(source, R.id.operateIV, "field 'operateIV'", ImageView.class);
        target.operateTV = Utils.findRequiredViewAsType(source, R.id.operateTV, "field 'operateTV'", MTextView.class);

        rightOperateLLView = Utils.findRequiredView(source, R.id.rightOperateLL, "field 'rightOperateLL' and method 'onViewClicked'");
        target.rightOperateLL = Utils.castView(rightOperateLLView, R.id.rightOperateLL, "field 'rightOperateLL'", LinearLayout.class);
        rightOperateLLView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        target.rightOperateIV = Utils.findRequiredViewAsType(source, R.id.rightOperateIV, "field 'rightOperateIV'", ImageView.class);
        target.rightOperateTV = Utils.findRequiredViewAsType(source, R.id.rightOperateTV, "field 'rightOperateTV'", MTextView.class);
        // openLL and pumpLL are bound with no listeners, as display containers only.
        target.openLL = Utils.findRequiredViewAsType(source, R.id.openLL, "field 'openLL'", LinearLayout.class);
        target.pumpLL = Utils.findRequiredViewAsType(source, R.id.pumpLL, "field 'pumpLL'", LinearLayout.class);

        // The reset view is looked up only for its click handler; the fragment holds no field for
        // it, so unbind clears just the listener and this reference.
        resetTVView = Utils.findRequiredView(source, R.id.resetTV, "method 'clickResetCatBtn'");
        resetTVView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Routes to clickResetCatBtn rather than the shared onViewClicked handler.
                target.clickResetCatBtn(view);
            }
        });
    }

    @Override
    public void unbind() {
        RealTimeControllerFragment target = this.target;
        // Calling unbind a second time throws here, before any field is touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // The binding is marked as cleared before the views are released, so an exception later in
        // unbind still leaves it spent.
        this.target = null;

        // Nulling the fragment's fields drops its references to the old view hierarchy while the
        // fragment object lives on; later access from the fragment sees null.
        target.stateTV = null;
        target.lineView = null;
        target.typeHGMRL = null;
        target.leftIconIV = null;
        target.centerIconIV = null;
        target.rightIconIV = null;
        target.leftControlIV = null;
        target.centerControlIV = null;
        target.rightControlIV = null;
        target.typeALCRL = null;
        target.light1IV = null;
        target.light2IV = null;
        target.light3IV = null;
        target.light4IV = null;
        target.light5IV = null;
        target.light6IV = null;
        target.light7IV = null;
        target.light8IV = null;
        target.autoIV = null;
        target.autoMarkerView = null;
        target.autoRL = null;
        target.crudeSpeedRL = null;
        target.crudeUpIV = null;
        target.crudeFallRL = null;
        target.crudeDownIV = null;
        target.fineUpRL = null;
        target.fineUpIV = null;
        target.fineDownRL = null;
        target.fineDownIV = null;
        target.leftTopOperateLL = null;
        target.leftTopOperateIV = null;
        target.leftTopOperateTV = null;
        target.centerTopOperateLL = null;
        target.centerTopOperateIV = null;
        target.centerTopOperateTV = null;
        target.rightTopCloseLL = null;
        target.rightTopCloseIV = null;
        target.rightTopCloseTV = null;
        target.leftOperateLL = null;
        target.leftOperateIV = null;
        target.leftOperateTV = null;
        target.operateLL = null;
        target.operateIV = null;
        target.operateTV = null;
        target.rightOperateLL = null;
        target.rightOperateIV = null;
        target.rightOperateTV = null;
        target.openLL = null;
        target.pumpLL = null;

        // Each listener is removed before its reference is dropped; nulling only the field would
        // leave the view holding a listener that still points at the fragment.
        autoRLView.setOnClickListener(null);
        autoRLView = null;
        crudeSpeedRLView.setOnClickListener(null);
        crudeSpeedRLView = null;
        crudeFallRLView.setOnClickListener(null);
        crudeFallRLView = null;
        fineUpRLView.setOnClickListener(null);
        fineUpRLView = null;
        fineDownRLView.setOnClickListener(null);
        fineDownRLView = null;
        leftTopOperateLLView.setOnClickListener(null);
        leftTopOperateLLView = null;
        centerTopOperateLLView.setOnClickListener(null);
        centerTopOperateLLView = null;
        rightTopCloseLLView.setOnClickListener(null);
        rightTopCloseLLView = null;
        leftOperateLLView.setOnClickListener(null);
        leftOperateLLView = null;
        operateLLView.setOnClickListener(null);
        operateLLView = null;
        rightOperateLLView.setOnClickListener(null);
        rightOperateLLView = null;
        // The reset view follows the same pattern even though it has no fragment field.
        resetTVView.setOnClickListener(null);
        resetTVView = null;

        // Base bindings are released last, reversing the constructor's order.
        super.unbind();
    }
}
