// Stand-in for the engine's input: the last accelerometer reading and the object that gets touches.
package com.badlogic.gdx;

public class Input {
	public float accelerometerX, accelerometerY;
	public com.badlogic.gdx.d.a processor;

	/** Accelerometer x. */
	public float a() {
		return accelerometerX;
	}

	/** Accelerometer y. */
	public float b() {
		return accelerometerY;
	}

	/** Sets the gesture detector that gets the touches. */
	public void a(com.badlogic.gdx.d.a processor) {
		this.processor = processor;
	}
}
