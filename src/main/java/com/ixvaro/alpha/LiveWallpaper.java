package com.ixvaro.alpha;

import com.badlogic.gdx.backends.android.b;
import com.badlogic.gdx.backends.android.l;

/**
 * Live wallpaper initialization. The renderer is only created when the package name ends with the expected suffix.
 */
public class LiveWallpaper extends l {

	@Override
	public void a() {
		super.a();
		b conf = new b();
		conf.i = false;
		conf.h = true;
		// Throws if the package name is shorter than 20 characters; any other suffix gets no
		// renderer.
		if(getPackageName().substring(20).equals("snowcat")) {
			a(new RippleRenderer(this), conf);
		} else {
			a(null,conf);
		}
	}
}
