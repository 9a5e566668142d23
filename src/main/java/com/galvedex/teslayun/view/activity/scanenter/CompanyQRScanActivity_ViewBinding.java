/*
 * ButterKnife binding for CompanyQRScanActivity: the constructor fills the activity's four view
 * fields from the layout and wires three click views to its handlers, and unbind reverses both. It
 * must be constructed after the layout is set, because every lookup is required.
 */
package com.galvedex.teslayun.view.activity.scanenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.galvedex.teslayun.R;
import com.galvedex.teslayun.view.widget.MTextView;

public class CompanyQRScanActivity_ViewBinding implements Unbinder
		{
		/**
		 * Set to null by unbind, which marks the binding as cleared.
		 */
		private CompanyQRScanActivity target;

		/**
		 * The clicked views are kept only so unbind can remove their listeners.
		 */
		private View inputCatIDLLView;
		private View openLightLLView;
		private View backIVView;

/**
 * Uses the window's decor view as the root, so the activity's content must already be set.
 */
public CompanyQRScanActivity_ViewBinding(CompanyQRScanActivity target)
		{
		this(target,target.getWindow().getDecorView());
		}

public CompanyQRScanActivity_ViewBinding(final CompanyQRScanActivity target,
		View source)
		{
		this.target=target;

		// Required lookups throw if the id is missing or the view is not of the given class,
		// naming the field in the message.
		target.scannerView=Utils.findRequiredViewAsType(source,R.id.zxingview,"field 'scannerView'",ZXingView.class);
		target.openLightTV=Utils.findRequiredViewAsType(source,R.id.openLightTV,"field 'openLightTV'",TextView.class);
		target.scanTitleTV=Utils.findRequiredViewAsType(source,R.id.scanTitleTV,"field 'scanTitleTV'",MTextView.class);
		target.openLightIV=Utils.findRequiredViewAsType(source,R.id.openLightIV,"field 'openLightIV'",ImageView.class);

		View view;
		// DebouncingOnClickListener drops clicks that arrive before the previous one has been
		// handled, so a double tap opens EnterpriseJoinActivity once.
		view=Utils.findRequiredView(source,R.id.inputCatIDLL,"method 'inputCatID'");inputCatIDLLView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.inputCatID();
						}
				});

		view=Utils.findRequiredView(source,R.id.openLightLL,"method 'openLight'");openLightLLView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.openLight();
						}
				});

		view=Utils.findRequiredView(source,R.id.backIV,"method 'clickBackIV'");backIVView=view;view.setOnClickListener(new DebouncingOnClickListener(){
				@Override
				public void doClick(View p0)
						{
						target.clickBackIV();
						}
				});
		}

@Override
public void unbind()
		{
		CompanyQRScanActivity target=this.target;
		// Calling unbind a second time throws instead of silently doing nothing.
		if(target==null)throw new IllegalStateException("Bindings already cleared.");
		this.target=null;

		// Clearing the fields drops the activity's references to the views; the click listeners
		// are removed next so the views no longer point back at the activity.
		target.scannerView=null;
		target.openLightTV=null;
		target.scanTitleTV=null;
		target.openLightIV=null;

		inputCatIDLLView.setOnClickListener(null);inputCatIDLLView=null;
		openLightLLView.setOnClickListener(null);openLightLLView=null;
		backIVView.setOnClickListener(null);backIVView=null;
		}
		}
