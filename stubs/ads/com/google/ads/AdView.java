// Stand-in for the ad SDK's AdView: a View that a layout can inflate. It shows nothing and loads no ad.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Loads nothing: there is no ad service behind this stand-in.
	 */
	public void loadAd(AdRequest request) {
	}
}
