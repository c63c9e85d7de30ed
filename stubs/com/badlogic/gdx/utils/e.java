// Stand-in for the engine's disposable under its shrunken name.
package com.badlogic.gdx.utils;

public interface e {
	/** Dispose. */
	void c();
}
