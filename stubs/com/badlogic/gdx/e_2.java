// Stand-in for the engine's hub (libGDX, shrunken names): no engine here, only what the wallpaper calls.
package com.badlogic.gdx;

/** Graphics, audio, input, files and GL of the running app; the backend sets them. */
public class e_2 {
	public static Graphics b;
	public static Audio c;
	public static Input d;
	public static Files e;
	public static GL20 g;
}
