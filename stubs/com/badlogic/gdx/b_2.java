// Stand-in for the engine's application listener (libGDX, shrunken names).
package com.badlogic.gdx;

/** The app that the backend drives. */
public interface b_2 {
	/** Create. */
	void a();

	/** Resize to width by height pixels. */
	void a(int width, int height);

	/** Render one frame. */
	void b();

	/** Pause. */
	void c();

	/** Resume. */
	void d();

	/** Dispose. */
	void e();
}
