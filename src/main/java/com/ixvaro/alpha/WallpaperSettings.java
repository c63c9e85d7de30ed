package com.ixvaro.alpha;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.kklivewallpaper.snowcat.R;

/**
 * The wallpaper's settings screen, opened from the wallpaper picker. RippleRenderer follows each
 * setting through the default preferences.
 */
public class WallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each entry is saved under its key in the default preferences, where the renderer reads
		// it.
		addPreferencesFromResource(R.xml.settings);
	}
}
