// Stand-in for the engine's vertex attribute under its long name.
package com.badlogic.gdx.graphics;

public class VertexAttribute extends m {
	public VertexAttribute(int usage, int components, String alias) {
		super(usage, components, alias);
	}
}
