/*
 * Checks the background selection on a renderer that is built but never started. Each set commits
 * to the default preferences, and the renderer is expected to hold the new selection straight
 * away.
 */
package com.ixvaro.alpha;

import static com.ixvaro.alpha.WallpaperHost.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The renderer's rules for the background selection. */
@RunWith(RobolectricTestRunner.class)
public class RippleRendererTest {
	RippleRenderer renderer = new RippleRenderer(RuntimeEnvironment.getApplication());

	@Test
	public void excludeItemsDropsDuplicatesAndExclusionsKeepingOrder() {
		// Worked: from 3,1,3,2,5, the 1 and 5 are excluded and the second 3 is a duplicate,
		// leaving 3,2 in first-seen order.
		assertArrayEquals(new String[] {"3", "2"},
				renderer.excludeItems(new String[] {"1", "5", "9"}, new String[] {"3", "1", "3", "2", "5"}));
	}

	@Test
	public void selectionSortsNumericallyLeavesTheRestOutAndFallsBackToAll() {
		set("settings_bg_iconselect_key", "10,9,22");
		// Numeric order puts 9 before 10. The 20 others, 23 less 3, are left out in order, so
		// index 8 is still 8.
		assertArrayEquals(new String[] {"9", "10", "22"}, renderer.selectedIcons);
		assertEquals(20, renderer.unselectedIcons.length);
		assertEquals("8", renderer.unselectedIcons[8]);

		StringBuilder oversized = new StringBuilder("0");
		for (int i = 0; i < 23; i++) {
			oversized.append(',').append(i);
		}
		set("settings_bg_iconselect_key", oversized.toString());
		// The 24 entries, with 0 twice, cover all 23 once; nothing is left out, so that list is
		// null.
		assertEquals(23, renderer.selectedIcons.length);
		assertNull(renderer.unselectedIcons);
	}

	@Test
	public void theShowingBackgroundKeepsItsTurnWhenStillSelected() {
		renderer.currentName = "10";
		set("settings_bg_iconselect_key", "4,10,12");
		// 10 is second in 4,10,12, so it keeps index 1; 5 is not in 4,12, so the turn goes back to
		// 0.
		assertEquals(1, renderer.currentIndex);
		renderer.currentName = "5";
		set("settings_bg_iconselect_key", "4,12");
		assertEquals(0, renderer.currentIndex);
	}
}
