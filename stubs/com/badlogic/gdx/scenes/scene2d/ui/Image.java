// Stand-in for the engine's image actor: draws its texture through the batch.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;

public class Image extends b_2 {
	public final Texture texture;

	/** Sized to the texture. */
	public Image(Texture texture) {
		this.texture = texture;
		b(texture.width);
		c(texture.height);
	}

	public Image(m region) {
		this.texture = null;
	}

	@Override
	public void draw(k batch, float parentAlpha, float parentX, float parentY) {
		batch.draw(texture, parentX + x, parentY + y, width, height, scaleX, scaleY, rotation, parentAlpha * alpha);
	}
}
