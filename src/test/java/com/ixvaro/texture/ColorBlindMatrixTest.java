package com.ixvaro.texture;

import static org.junit.Assert.assertArrayEquals;

import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

/** The colour matrices: channel orders, inversion and the blends of the automatic mode. */
public class ColorBlindMatrixTest {
	private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	@Test
	public void typesPickChannelOrdersAndUnknownTypesKeepTheColours() {
		assertArrayEquals(IDENTITY, ColorBlindMatrix.getMatrix(0, false, false).val, 0);
		// A type with no order of its own, such as 9, keeps the colours.
		assertArrayEquals(IDENTITY, ColorBlindMatrix.getMatrix(9, false, false).val, 0);
		// Blue, green, red: the red and blue channels swap.
		assertArrayEquals(new float[] {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0, 0, 1},
				ColorBlindMatrix.getMatrix(5, false, false).val, 0);
		assertArrayEquals(new float[] {-1, 0, 0, 1, 0, -1, 0, 1, 0, 0, -1, 1, 0, 0, 0, 1},
				ColorBlindMatrix.getMatrix(0, true, false).val, 0);
	}

	@Test
	public void theAutomaticModeBlendsFromOneOrderToTheNextAndStartsOver() {
		// The automatic mode steps by the frame time, so each call here advances 6.3 s.
		Gdx.b = new Graphics();
		Gdx.b.deltaTime = 6.3f;
		float[] rotated = {0, 0, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1};
		// Blend state is kept between calls, so these calls depend on their order: the first
		// starts at the identity, the next has reached the rotated order.
		assertArrayEquals(IDENTITY, ColorBlindMatrix.getMatrix(0, false, true).val, 0);
		assertArrayEquals(rotated, ColorBlindMatrix.getMatrix(0, false, true).val, 0);
		// The next blend starts where the last one ended.
		assertArrayEquals(rotated, ColorBlindMatrix.getMatrix(0, false, true).val, 0);
		for (int i = 0; i < 4; i++) {
			ColorBlindMatrix.getMatrix(0, false, true);
		}
		// Six calls after the rotated order, the cycle is back at the identity.
		assertArrayEquals(IDENTITY, ColorBlindMatrix.getMatrix(0, false, true).val, 0);
	}
}
