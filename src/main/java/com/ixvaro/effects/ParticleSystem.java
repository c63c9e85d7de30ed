package com.ixvaro.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.utils.e;

/**
 * Offsets passed to render are not used, and resize ignores its arguments in favour of Gdx.b.a()
 * and Gdx.b.b().
 */
public class ParticleSystem implements e, BackgroundSet {
	k batch;
	com.badlogic.gdx.graphics.g2d.e particles;
	com.badlogic.gdx.graphics.g2d.f pool;
	a_2<com.badlogic.gdx.graphics.g2d.f.a> items;

	public ParticleSystem() {
		// load particle context and setup system
		particles = new com.badlogic.gdx.graphics.g2d.e();
		particles.a(Gdx.e.b("item/item.p"), Gdx.e.b("item"));
		
		batch = new k();
		pool = new com.badlogic.gdx.graphics.g2d.f(particles, 5, 20);
		items = new a_2<com.badlogic.gdx.graphics.g2d.f.a>();
	}

	@Override
	public void resize(int width, int height, Matrix4 projection) {
		batch.h().a(0, 0, Gdx.b.a(),
				Gdx.b.b());
	}

	@Override
	public void render(float x, float y) {
		if (items.b == 0)
			return;

		batch.e();
		// update items
		for (int i = 0; i < items.b; i++) {
			com.badlogic.gdx.graphics.g2d.f.a item = items.a(i);
			item.a(batch, Gdx.b.c());
			if (item.b()) {
				items.c(item, true);
				item.d();
				i--;
			}
		}
		batch.f();
	}

	@Override
	public void onTouch(float x, float y) {
		com.badlogic.gdx.graphics.g2d.f.a item = pool.c();
		// The vertical position is mirrored against Gdx.b.b() before the item is placed.
		item.a(x, Gdx.b.b() - y);
		items.a(item);
	}

	@Override
	public void c() {
		batch.c();
		particles.c();
	}
}
