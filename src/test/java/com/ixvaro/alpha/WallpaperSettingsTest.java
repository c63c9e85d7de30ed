package com.ixvaro.alpha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingsTest {
	@Test
	public void theSettingsButtonOpensTheScreenAndAClickRebuildsTheWallpaperWhenShownAgain() throws Exception {
		WallpaperHost host = new WallpaperHost().start(1080, 1920);
		assertNotNull(host.renderer().particles);
		host.engine.onVisibilityChanged(false);

		// The picker finds the settings screen through the wallpaper's meta-data.
		Context context = RuntimeEnvironment.getApplication();
		Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		ResolveInfo service = context.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0);
		String activity = new WallpaperInfo(context, service).getSettingsActivity();
		assertEquals(WallpaperSettings.class.getName(), activity);

		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class,
				new Intent().setClassName(context, activity)).setup().get();
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		int position = 0;
		while (!"settings_particle_key".equals(((Preference) adapter.getItem(position)).getKey())) {
			position++;
		}
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));

		host.engine.onVisibilityChanged(true);
		assertNull(host.renderer().particles);
	}
}
