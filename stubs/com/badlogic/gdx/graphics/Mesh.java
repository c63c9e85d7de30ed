// Stand-in for the engine's mesh under its long name.
package com.badlogic.gdx.graphics;

public class Mesh extends h {
	public Mesh(boolean isStatic, int maxVertices, int maxIndices, m... attributes) {
		super(isStatic, maxVertices, maxIndices, attributes);
	}
}
