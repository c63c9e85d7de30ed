// Stand-in for the engine's scene actor: position, size, origin, scale, rotation, colour and the
// actions that act runs.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.g2d.k;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
	public float x, y, width, height, originX, originY, scaleX = 1, scaleY = 1, rotation;
	public float red = 1, green = 1, blue = 1, alpha = 1;
	public final List<Action> actions = new ArrayList<Action>();

	/** Clears the actions. */
	public void a() {
		actions.clear();
	}

	/** Position. */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Runs the actions by delta seconds, dropping those that are done. */
	public void a(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (action.act(delta)) {
				actions.remove(action);
			}
		}
	}

	/** X. */
	public float h() {
		return x;
	}

	/** Y. */
	public float i() {
		return y;
	}

	/** Adds an action. */
	public void a(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	/** Width. */
	public void b(float width) {
		this.width = width;
	}

	/** Height. */
	public void c(float height) {
		this.height = height;
	}

	/** Width. */
	public float j() {
		return width;
	}

	/** Height. */
	public float k() {
		return height;
	}

	/** Origin. */
	public void d(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	/** Scale of both axes. */
	public void d(float scale) {
		scaleX = scaleY = scale;
	}

	/** Scale x. */
	public float p() {
		return scaleX;
	}

	/** Scale y. */
	public float q() {
		return scaleY;
	}

	/** Rotation in degrees. */
	public void e(float degrees) {
		rotation = degrees;
	}

	/** Colour. */
	public void a(float red, float green, float blue, float alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	/** Draws through the batch. */
	public void a(k batch, float parentAlpha) {
		draw(batch, parentAlpha, 0, 0);
	}

	/** Draws relative to the parent's position. */
	public void draw(k batch, float parentAlpha, float parentX, float parentY) {
	}
}
