/*
 * Follows the settings from the wallpaper picker to the running wallpaper. The wallpaper is
 * started and hidden, and the settings activity is found through the service's meta-data. A
 * checkbox and the backgrounds field are then changed through the list as a user would, and
 * showing the wallpaper again must apply both.
 */
package com.ixvaro.alpha;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.view.inputmethod.EditorInfo;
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
		// Particles are on before the settings change.
		assertNotNull(host.renderer().particles);
		host.engine.onVisibilityChanged(false);

		// The picker finds the settings screen through the wallpaper's meta-data.
		Context context = RuntimeEnvironment.getApplication();
		Intent wallpapers = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName());
		// The first wallpaper service the package declares, with its meta-data, from which
		// WallpaperInfo reads the settings activity.
		ResolveInfo service = context.getPackageManager().queryIntentServices(wallpapers, PackageManager.GET_META_DATA).get(0);
		String activity = new WallpaperInfo(context, service).getSettingsActivity();
		assertEquals(WallpaperSettings.class.getName(), activity);

		WallpaperSettings settings = Robolectric.buildActivity(WallpaperSettings.class,
				new Intent().setClassName(context, activity)).setup().get();
		ListView list = settings.getListView();
		// Starting from particles on, this click turns them off.
		click(list, "settings_particle_key");
		// The backgrounds field takes digits and commas only: a typed "3, 7" is saved as "3,7".
		EditTextPreference backgrounds = (EditTextPreference) click(list, "settings_bg_iconselect_key");
		// The text goes in through an input connection, as a keyboard sends it, so the field's own
		// filtering of characters applies.
		backgrounds.getEditText().onCreateInputConnection(new EditorInfo()).commitText("3, 7", 1);
		((AlertDialog) backgrounds.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the queued work of the OK click so that the value is saved before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3,7", backgrounds.getText());

		// The changes reach the renderer only now, when it is shown.
		host.engine.onVisibilityChanged(true);
		assertNull(host.renderer().particles);
		assertArrayEquals(new String[] {"3", "7"}, host.renderer().wallpaperTextures.frameNames);
	}

	/**
	 * Finds the preference with that key by walking the list's adapter from the top. It then
	 * clicks its row the way a tap does, so a checkbox toggles and a text field opens its dialog.
	 * The key must be on the list.
	 */
	private static Preference click(ListView list, String key) {
		ListAdapter adapter = list.getAdapter();
		int position = 0;
		while (!key.equals(((Preference) adapter.getItem(position)).getKey())) {
			position++;
		}
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		return (Preference) adapter.getItem(position);
	}
}
