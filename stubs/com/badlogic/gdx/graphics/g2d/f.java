// Stand-in for the engine's pool of particle effects: each copy runs for the effect's duration.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

public class f {
	private final e effect;
	private final int max;
	private final List<a> free = new ArrayList<a>();

	public f(e effect, int initialCapacity, int max) {
		this.effect = effect;
		this.max = max;
	}

	/** Obtains a started copy. */
	public a c() {
		a item = free.isEmpty() ? new a() : free.remove(free.size() - 1);
		item.elapsed = 0;
		return item;
	}

	/** A running copy of the effect. */
	public class a {
		public float x, y, elapsed;

		/** Position. */
		public void a(float x, float y) {
			this.x = x;
			this.y = y;
		}

		/** Draws and advances by delta seconds. */
		public void a(k batch, float delta) {
			batch.draw(effect.image, x, y, 0, 0, 1, 1, 0, 1);
			elapsed += delta;
		}

		/** Complete. */
		public boolean b() {
			return elapsed >= effect.duration;
		}

		/** Frees it to the pool. */
		public void d() {
			if (free.size() < max) {
				free.add(this);
			}
		}
	}
}
