/*
 * Wires the genset map screen's views into the activity's fields and routes their clicks to it,
 * after the base binding has done its own work. The constructor looks up each required view,
 * stores it on the target, and attaches a debouncing listener. Every one of the seven clickable
 * views forwards to the single handler clickRightListener, which must tell them apart by the View
 * it receives. unbind reverses all of this and may run only once.
 */
package com.galvedex.teslayun.view.activity.genset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTagView;

public class GensetMapActivity_ViewBinding extends BaseGensetMapActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind call finds it null and throws.
     */
    private GensetMapActivity target;

    /**
     * The clickable views are kept here, apart from the activity's fields, so unbind can detach
     * their listeners after the target is cleared; leftIV is held only here.
     */
    private View rightIVView;
    private View refreshIVView;
    private View runTagView;
    private View stopTagView;
    private View offlineTagView;
    private View alarmTagView;
    private View leftIVView;

    /**
     * Searches ids in the whole window through the decor view, so the content view must already be
     * set or the required lookups throw.
     */
    public GensetMapActivity_ViewBinding(GensetMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GensetMapActivity_ViewBinding(final GensetMapActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup throws with the quoted description when the id is absent, and castView
        // throws when the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rightIV, "field 'rightIV' and method 'clickRightListener'");
        target.rightIV = Utils.castView(view, R.id.rightIV, "field 'rightIV'", ImageView.class);
        this.rightIVView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // clickRightListener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.refreshIV, "field 'refreshIV' and method 'clickRightListener'");
        target.refreshIV = Utils.castView(view2, R.id.refreshIV, "field 'refreshIV'", ImageView.class);
        this.refreshIVView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        // commonTabLayout gets no click handler; the four status tags below each get their own
        // listener into the same handler as the buttons.
        target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'commonTabLayout'", LinearLayout.class);
        View view3 = Utils.findRequiredView(source, R.id.runTag, "field 'runTag' and method 'clickRightListener'");
        target.runTag = Utils.castView(view3, R.id.runTag, "field 'runTag'", MTagView.class);
        this.runTagView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.stopTag, "field 'stopTag' and method 'clickRightListener'");
        target.stopTag = Utils.castView(view4, R.id.stopTag, "field 'stopTag'", MTagView.class);
        this.stopTagView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.offlineTag, "field 'offlineTag' and method 'clickRightListener'");
        target.offlineTag = Utils.castView(view5, R.id.offlineTag, "field 'offlineTag'", MTagView.class);
        this.offlineTagView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.alarmTag, "field 'alarmTag' and method 'clickRightListener'");
        target.alarmTag = Utils.castView(view6, R.id.alarmTag, "field 'alarmTag'", MTagView.class);
        this.alarmTagView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
        // leftIV is looked up only to receive a click listener and is never assigned to a field on
        // the activity.
        View view7 = Utils.findRequiredView(source, R.id.leftIV, "method 'clickRightListener'");
        this.leftIVView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickRightListener(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled, so the rest of the method can still clear
        // the activity's references.
        GensetMapActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbar = null;
        target.rightIV = null;
        target.titleTV = null;
        target.refreshIV = null;
        target.commonTabLayout = null;
        target.runTag = null;
        target.stopTag = null;
        target.offlineTag = null;
        target.alarmTag = null;

        // Listeners are detached before the stored views are dropped; each anonymous listener
        // holds the target and would otherwise keep the activity reachable from its view.
        this.rightIVView.setOnClickListener(null);
        this.rightIVView = null;

        this.refreshIVView.setOnClickListener(null);
        this.refreshIVView = null;

        this.runTagView.setOnClickListener(null);
        this.runTagView = null;

        this.stopTagView.setOnClickListener(null);
        this.stopTagView = null;

        this.offlineTagView.setOnClickListener(null);
        this.offlineTagView = null;

        this.alarmTagView.setOnClickListener(null);
        this.alarmTagView = null;

        this.leftIVView.setOnClickListener(null);
        this.leftIVView = null;

        // The base bindings are released last, after everything this subclass added.
        super.unbind();
    }
}
