// Stand-in for the engine's audio: makes sounds that count their plays; it plays nothing.
package com.badlogic.gdx;

public class Audio {
	/** A sound read from the file. */
	public com.badlogic.gdx.b.b a(com.badlogic.gdx.c.a file) {
		return new com.badlogic.gdx.b.b(file);
	}
}
