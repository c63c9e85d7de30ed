// Stand-in for the engine's Android backend configuration.
package com.badlogic.gdx.backends.android;

public class b {
	/** Reads the accelerometer. */
	public boolean h;
	/** Set by the wallpaper; the stand-in needs nothing from it. */
	public boolean i;
}
