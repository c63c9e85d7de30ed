// Stand-in for the engine's actor group: act and draw reach its children, drawn relative to it.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.k;

import java.util.ArrayList;
import java.util.List;

public class Group extends b_2 {
	public final List<b_2> children = new ArrayList<b_2>();

	/** Adds a child. */
	public void b(b_2 child) {
		children.add(child);
	}

	@Override
	public void a(float delta) {
		super.a(delta);
		for (b_2 child : children) {
			child.a(delta);
		}
	}

	@Override
	public void draw(k batch, float parentAlpha, float parentX, float parentY) {
		for (b_2 child : children) {
			child.draw(batch, parentAlpha * alpha, parentX + x, parentY + y);
		}
	}
}
