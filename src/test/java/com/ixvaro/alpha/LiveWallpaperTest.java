/*
 * Exercises the wallpaper end to end. Each test gets a fresh WallpaperHost, which starts
 * LiveWallpaper on a surface, then drives it with frames, touches, tilts and setting changes
 * before reading the renderer's fields and the recording GL stub. Settings written with set before
 * start take effect at start. Those changed through host.settings are applied when the wallpaper
 * is shown again. Uniforms and texture bindings are read back from Gdx.g, which keeps the last
 * value each call set.
 */
package com.ixvaro.alpha;

import static com.ixvaro.alpha.WallpaperHost.field;
import static com.ixvaro.alpha.WallpaperHost.set;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.h;
import com.badlogic.gdx.math.j;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.a_2;
import com.ixvaro.effects.RippleEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

/** What the wallpaper does, each through LiveWallpaper as the service starts it. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
	WallpaperHost host = new WallpaperHost();

	/**
	 * Reads the value last given to a uniform of the program in use; the tests read u_mode and
	 * u_color this way.
	 */
	private static Object uniform(String name) {
		return Gdx.g.program.uniforms.get(name);
	}

	/**
	 * True if the asset manager holds background number N, whose file is texture/aN.jpg.
	 */
	private static boolean loaded(int background) {
		return com.badlogic.gdx.graphics.k.assetManager.c("texture/a" + background + ".jpg");
	}

	@Test
	public void startBuildsTheSceneForTheSurfaceAndRendersFrames() {
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		assertEquals(23, renderer.wallpaperTextures.frameNames.length);
		assertNotNull(renderer.rippleEffect);
		assertNotNull(renderer.particles);
		// The 128x96 backgrounds fill the 1920 px height, 2560 px wide: two screens each side of 0.
		assertArrayEquals(new int[] {-740, -370, 0, 370, 740}, renderer.scrollStops);
		host.frames(500);
		// Half a second must give at least 25 frames, a rate of at least 50 per second, with on
		// average at least one draw per frame.
		assertTrue(Gdx.g.clears >= 25);
		assertTrue(Gdx.g.draws >= Gdx.g.clears);
		assertEquals("texture/a0.jpg", Gdx.g.textures.get(0).path);
	}

	@Test
	public void backgroundsShowInTurnAsSelectedAndTheOthersAreUnloaded() {
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		// Pushing the fade timer to 3.1 s makes the next background come up within 100 ms of
		// frames; the wallpaper starts on a0, so it moves on to 1.
		renderer.fadeTime = 3.1f;
		host.frames(100);
		assertEquals("1", renderer.currentName);
		assertEquals(0, uniform("u_mode"));
		// With 1 showing, both its neighbours, 0 and 2, are expected in memory.
		assertTrue(loaded(0) && loaded(2));

		// The slideshow setting is written while hidden so that host.settings applies it together
		// with the new selection when it shows the wallpaper.
		host.engine.onVisibilityChanged(false);
		set("settings_slideshow_key", true);
		host.settings("settings_bg_iconselect_key", "7,3");
		// The selection is sorted numerically, and backgrounds left out of it, here 0 and 2, are
		// unloaded.
		assertArrayEquals(new String[] {"3", "7"}, renderer.wallpaperTextures.frameNames);
		assertFalse(loaded(0) || loaded(2));
		host.frames(100);
		assertEquals("texture/a3.jpg", Gdx.g.textures.get(0).path);
		// With the slideshow on, each switch sets u_mode to the next transition: 1 after the
		// first, 2 after the second. The turns go from 3 to 7 and back to 3.
		for (int mode = 1; mode <= 2; mode++) {
			renderer.fadeTime = 3.1f;
			host.frames(100);
			assertEquals(mode, uniform("u_mode"));
		}
		assertEquals("3", renderer.currentName);

		// 25 is past the last background, 22, so the test expects all 23 again; an empty selection
		// falls back the same way.
		host.settings("settings_bg_iconselect_key", "3,25");
		assertEquals(23, renderer.wallpaperTextures.frameNames.length);
		host.settings("settings_bg_iconselect_key", "");
		assertEquals(23, renderer.wallpaperTextures.frameNames.length);
	}

	@Test
	public void aTapRaisesTheWaterNearItAndPlaysTheChosenSound() {
		set("settings_ripple_size_key", "60");
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		// A ripple size of 60 gives a grid 18 columns across.
		assertEquals((short) 18, field(renderer.rippleEffect, "columns"));
		host.tap(540, 960);
		float[][] heights = (float[][]) field(renderer.rippleEffect, "heights");
		// The tap at the screen's centre lowers the cell under it by the ripple size; a far cell
		// stays untouched.
		assertEquals(-60, heights[9][16], 0);
		assertEquals(0, heights[2][2], 0);
		// The default sound setting gives no sound at all.
		assertNull(renderer.dropSound);

		String[] sounds = {"sound/drop1.ogg", "sound/drop2.ogg", "sound/pan.ogg"};
		// Each choice loads a new sound, so one tap gives exactly one play of it.
		for (int sound = 1; sound <= 3; sound++) {
			host.settings("settings_ripple_sound_select", "" + sound);
			host.tap(100, 100);
			assertEquals(sounds[sound - 1], renderer.dropSound.path);
			assertEquals(1, renderer.dropSound.plays);
		}
	}

	@Test
	public void aDragScrollsByHalfWithinTheImageAndTheReleaseSnapsToAStop() {
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		// At 100 ms per 20 px step, the 300 px drag scrolls 150, and the release returns to the
		// nearest stop, 0.
		host.drag(540, 960, 300, 100);
		assertEquals(150, renderer.scroller.h(), 0);
		host.frames(1000);
		assertEquals(0, renderer.scroller.h(), 0.5f);

		// The same distance leftward at 10 ms a step ends at the next stop, -370.
		host.drag(540, 960, -300, 10);
		host.frames(1000);
		assertEquals(-370, renderer.scroller.h(), 0.5f);

		// A drag of -1000 would scroll 500 past -370; the test expects it held at the last stop,
		// -740.
		host.drag(540, 960, -1000, 10);
		host.frames(1000);
		assertEquals(-740, renderer.scroller.h(), 0.5f);
	}

	@Test
	public void tiltShiftsTheZoomedBackgroundUnlessParallaxIsOff() {
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		// With parallax on, the projection starts zoomed by 1.15.
		assertEquals(1.15f, renderer.projMatrix.val[0], 0);
		// A tilt of 3 on x; the 2 s of frames let the offset settle.
		host.tilt(3, 0);
		host.frames(2000);
		// A tenth of the tilt times half the zoom's overflow: 3 * 0.1 * (2560 * 1.15 - 2560) / 2.
		assertEquals(57.6f, renderer.offsetX, 0.1f);

		// Turning parallax off removes both the zoom and any offset.
		host.settings("settings_parallax_key", false);
		host.frames(500);
		assertEquals(1, renderer.projMatrix.val[0], 0);
		assertEquals(0, renderer.offsetX, 0);
		assertEquals(0, renderer.offsetY, 0);
	}

	@Test
	public void lightParticlesDriftAndScatterFromATouch() {
		set("settings_light_key", true);
		set("settings_light_quantity", "12");
		host.start(1080, 1920);
		host.frames(50);
		Group group = (Group) field(host.renderer().lightEffect, "particleGroup");
		// The quantity setting gives 12 particles in the group.
		assertEquals(12, group.children.size());
		b_2 particle = group.children.get(0);
		float startY = particle.y;
		host.frames(500);
		assertTrue(particle.y != startY);

		// A point 10 px right of the first particle's centre, in group coordinates. The tap
		// converts it to screen pixels by adding the group's position and flipping y against the
		// 1920 px height.
		float x = particle.x + particle.width / 2 + 10;
		float y = particle.y + particle.height / 2;
		host.tap(group.x + x, 1920 - group.y - y);
		host.frames(500);
		float distance = (float) Math.hypot(particle.x + particle.width / 2 - x, particle.y + particle.height / 2 - y);
		// The push must carry the particle more than 15% of the width, 162 px, from that point.
		assertTrue("moved " + distance, distance > 0.15f * 1080);
	}

	@Test
	public void aDragAddsTouchParticlesThatGoOnceComplete() {
		host.start(1080, 1920);
		a_2<?> items = (a_2<?>) field(host.renderer().particles, "items");
		// 100 px in 20 px steps makes five moves between the down and the up; the test expects
		// these to add 4 particles, all gone after 1.5 s.
		host.drag(540, 960, 100, 16);
		assertEquals(4, items.b);
		host.frames(1500);
		assertEquals(0, items.b);
	}

	@Test
	public void theIceFrameIsDrawnEachFrameAndTurnedOnALandscapeSurface() {
		set("settings_ice_frame_key", true);
		// A landscape surface: 1920 wide, 1080 high.
		host.start(1920, 1080);
		Image image = (Image) field(host.renderer().iceLayer, "textureRenderer");
		// The frame image is turned a quarter turn and sized to the short side, 1080.
		assertEquals(-90, image.rotation, 0);
		assertEquals(1080, image.width, 0);
		k batch = (k) field(host.renderer().iceLayer, "batch");
		host.frames(500);
		// The frame's own batch draws once for each cleared frame.
		assertEquals(Gdx.g.clears, batch.draws);
		assertTrue(batch.draws > 0);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void foregroundDropsDryTheLayerFadesAndShowingAgainResetsIt() {
		set("settings_fg_key", true);
		host.start(1080, 1920);
		Object layer = host.renderer().fgLayer;
		// The layer's quad is two triangles, 3-2-0 and 0-1-3.
		assertArrayEquals(new short[] {3, 2, 0, 0, 1, 3}, ((h) field(layer, "mesh")).indices);
		host.drag(540, 960, 300, 16);
		ArrayDeque<j> drops = (ArrayDeque<j>) field(layer, "drops");
		// A 300 px drag leaves at least two drops.
		assertTrue(drops.size() >= 2);
		host.frames(500);
		// Over 500 ms, the first drop's c falls below 1 and the layer's progress falls below its
		// starting 0.618.
		assertTrue(drops.getFirst().c < 1);
		assertTrue((float) field(layer, "progress") < 0.618f);

		// Hiding and showing again puts progress back to 0.618.
		host.engine.onVisibilityChanged(false);
		host.engine.onVisibilityChanged(true);
		assertEquals(0.618f, (float) field(layer, "progress"), 0);
	}

	@Test
	public void colourSettingsReachTheShaderAsAMatrix() {
		set("settings_color_select_key", "1");
		host.start(1080, 1920);
		host.frames(50);
		// Red, blue and green: green and blue swap places.
		assertArrayEquals(new float[] {1, 0, 0, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 1}, (float[]) uniform("u_color"), 0);

		// Inverting keeps the green-blue swap, negates each channel entry and adds a 1 in the
		// fourth place of the first three groups of four.
		host.settings("settings_invert_color_key", true);
		host.frames(50);
		assertArrayEquals(new float[] {-1, 0, 0, 1, 0, 0, -1, 1, 0, -1, 0, 1, 0, 0, 0, 1}, (float[]) uniform("u_color"), 0);

		// The automatic mode blends between matrices over time, so the uniform differs from one
		// frame to a later one.
		host.settings("settings_auto_color_key", true);
		host.frames(50);
		float[] before = (float[]) uniform("u_color");
		host.frames(500);
		assertFalse(java.util.Arrays.equals(before, (float[]) uniform("u_color")));
	}

	@Test
	public void aChangeWhileHiddenRebuildsWhenShownAndDestroyFreesEverything() {
		set("settings_ripple_sound_select", "1");
		host.start(1080, 1920);
		RippleRenderer renderer = host.renderer();
		RippleEffect first = renderer.rippleEffect;
		// While hidden, no frame is drawn and a setting change is not applied: the clear count
		// stays the same and the ripple effect is the same object.
		host.engine.onVisibilityChanged(false);
		int frames = Gdx.g.clears;
		set("settings_particle_key", false);
		host.frames(500);
		assertEquals(frames, Gdx.g.clears);
		assertSame(first, renderer.rippleEffect);
		// Showing again builds a new ripple effect, and with particles turned off none are made.
		host.engine.onVisibilityChanged(true);
		assertNotSame(first, renderer.rippleEffect);
		assertNull(renderer.particles);

		Texture shown = Gdx.g.textures.get(0);
		// Destroying the engine disposes the shown background and the sound.
		host.engine.onDestroy();
		assertTrue(shown.disposed);
		assertTrue(renderer.dropSound.disposed);
		set("settings_particle_key", true);
		assertFalse(renderer.particleEnabled);
		host.frames(500);
		assertEquals(frames, Gdx.g.clears);
	}
}
