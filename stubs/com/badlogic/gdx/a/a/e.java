// Stand-in for the engine's file-name resolver of the asset manager.
package com.badlogic.gdx.a.a;

public interface e {
	/** The file for a name. */
	com.badlogic.gdx.c.a a(String fileName);
}
