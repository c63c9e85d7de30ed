// Stand-in for the engine's pixmap: only its format names.
package com.badlogic.gdx.graphics;

public class Pixmap {
	public enum Format {
		RGBA4444
	}
}
