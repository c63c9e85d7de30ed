// Stand-in for the engine's disposable under its long name.
package com.badlogic.gdx.utils;

public interface Disposable {
	void dispose();
}
