/*
 * Contract for backgrounds that draw at an offset, take touches and resize.
 */
package com.ixvaro.effects;

import com.badlogic.gdx.math.Matrix4;

public interface BackgroundSet {
	void render(float x, float y);
	
	void onTouch(float x, float y);
	
	void resize(int width, int height, Matrix4 projection);
}
