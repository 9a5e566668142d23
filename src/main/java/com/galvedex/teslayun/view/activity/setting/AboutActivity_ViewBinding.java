/*
 * ButterKnife binding for AboutActivity. It first lets the base toolbar binding bind its own
 * views, then fills the activity's four view fields and attaches clicks for six views. All four
 * views that call clickPhoneTV pass the clicked view on, so the handler can tell them apart by id.
 * unbind clears this class's fields and listeners before handing off to the base unbind.
 */
package com.galvedex.teslayun.view.activity.setting;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.activity.BaseToolbarActivity_ViewBinding;
import com.galvedex.teslayun.view.widget.MTextView;

/**
 * Extends the toolbar binding so that both the toolbar's views and this screen's views are bound
 * by one object.
 */
public class AboutActivity_ViewBinding extends BaseToolbarActivity_ViewBinding
		{
		private AboutActivity target;

		/**
		 * Views with click listeners are kept here only so unbind can remove them later.
		 */
		private View leftPhoneTVView;
		private View rightPhoneTVView;
		private View functionUVView;
		private View checkVersionRLView;
		private View privacypolicyUVView;
		private View serviceUVView;

public AboutActivity_ViewBinding(AboutActivity target)
		{
		// Binds against the window's decor view, so the layout must already be inflated.
		this(target,target.getWindow().getDecorView());
		}

public AboutActivity_ViewBinding(final AboutActivity target,
		View source)
		{
		// The base class binds first, so toolbar views exist before this screen's views are looked
		// up.
		super(target,source);
		this.target=target;

		View view;
		// The phone views are both a field and a click source, so one lookup serves both and
		// castView then checks the type.
		view=Utils.findRequiredView(source,R.id.leftPhoneTV,"field 'leftPhoneTV' and method 'clickPhoneTV'");
		target.leftPhoneTV=Utils.castView(view,R.id.leftPhoneTV,"field 'leftPhoneTV'",MTextView.class);
		leftPhoneTVView=view;
		view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickPhoneTV(p0);
						}
				});

		view=Utils.findRequiredView(source,R.id.rightPhoneTV,"field 'rightPhoneTV' and method 'clickPhoneTV'");
		target.rightPhoneTV=Utils.castView(view,R.id.rightPhoneTV,"field 'rightPhoneTV'",MTextView.class);
		rightPhoneTVView=view;
		view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickPhoneTV(p0);
						}
				});

		// These two views are fields only, with no click handler.
		target.currentVersionTV=Utils.findRequiredViewAsType(source,R.id.currentVersionTV,"field 'currentVersionTV'",MTextView.class);
		target.redPointIV=Utils.findRequiredViewAsType(source,R.id.redPointIV,"field 'redPointIV'",ImageView.class);

		view=Utils.findRequiredView(source,R.id.functionUV,"method 'clickFunctionUV'");functionUVView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickFunctionUV();
						}
				});

		view=Utils.findRequiredView(source,R.id.checkVersionRL,"method 'clickCheckUpdateBtn'");checkVersionRLView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickCheckUpdateBtn();
						}
				});

		// The two link rows also go to clickPhoneTV; passing p0 lets its switch return early for
		// them instead of dialling.
		view=Utils.findRequiredView(source,R.id.privacypolicyUV,"method 'clickPhoneTV'");privacypolicyUVView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickPhoneTV(p0);
						}
				});

		view=Utils.findRequiredView(source,R.id.serviceUV,"method 'clickPhoneTV'");serviceUVView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickPhoneTV(p0);
						}
				});
		}

@Override
public void unbind()
		{
		AboutActivity target=this.target;
		// A second unbind throws, so each binding can be cleared only once.
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;

		target.leftPhoneTV=null;
		target.rightPhoneTV=null;
		target.currentVersionTV=null;
		target.redPointIV=null;

		leftPhoneTVView.setOnClickListener(null);leftPhoneTVView=null;
		rightPhoneTVView.setOnClickListener(null);rightPhoneTVView=null;
		functionUVView.setOnClickListener(null);functionUVView=null;
		checkVersionRLView.setOnClickListener(null);checkVersionRLView=null;
		privacypolicyUVView.setOnClickListener(null);privacypolicyUVView=null;
		serviceUVView.setOnClickListener(null);serviceUVView=null;

		// The base binding is cleared last, after this class has dropped its own references.
		super.unbind();
		}
		}
