/*
 * Checks how TextureCache sizes a background to the screen and which frames it keeps loaded. Gdx.b
 * and Gdx.g are fresh stubs before each test, so each test sets the screen size itself.
 */
package com.ixvaro.texture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Gdx;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Fitting the backgrounds to the screen and loading them lazily. */
@RunWith(RobolectricTestRunner.class)
public class TextureCacheTest {
	TextureCache cache;

	@Before
	public void screen() {
		Gdx.b = new Graphics();
		Gdx.g = new GL20();
		cache = new TextureCache(RuntimeEnvironment.getApplication(), 27);
	}

	@Test
	public void theImageCoversTheScreenFittingOneSide() {
		Gdx.b.width = 1080;
		Gdx.b.height = 1920;
		// Worked: 1920 / 96 = 20, so 128 wide becomes 2560. With the 1.15 zoom, the overflow is
		// (2560 * 1.15 - 2560) / 2 = 192 across and (1920 * 1.15 - 1920) / 2 = 144 down.
		cache.load("texture/a", new String[] {"0"}, ".jpg", 1.15f);
		assertEquals(128, cache.textureWidth);
		assertEquals(2560, cache.fitWidth, 0.01f);
		assertEquals(1920, cache.fitHeight, 0.01f);
		assertEquals(192, cache.offsetX, 0.01f);
		assertEquals(144, cache.offsetY, 0.01f);

		Gdx.b.width = 1920;
		Gdx.b.height = 1080;
		// On 1920x1080 the width fits instead: 1920 * 96 / 128 = 1440 high.
		assertEquals(1920, cache.computeFitWidth(128, 96), 0.01f);
		assertEquals(1440, cache.computeFitHeight(128, 96), 0.01f);
	}

	@Test
	public void anUnloadedFrameFallsBackToTheFirst() {
		Gdx.b.width = 1080;
		Gdx.b.height = 1920;
		cache.load("texture/a", new String[] {"4", "5", "6"}, ".jpg", 1);
		assertTrue(cache.isLoaded(2));
		assertEquals("texture/a6.jpg", cache.getTexture(2).path);
		// 7 was never loaded. Unloading 6 makes frame 2 fall back to frame 0, a4, while 5 stays
		// loaded.
		cache.unload(new String[] {"6", "7"});
		assertFalse(cache.isLoaded(2));
		assertEquals("texture/a4.jpg", cache.getTexture(2).path);
		assertTrue(cache.isLoaded(1));
	}
}
