// Stand-in for the engine's mesh: keeps its vertices and indices and counts its draws; it draws nothing.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.e_2;

public class h {
	public float[] vertices = new float[0];
	public short[] indices = new short[0];
	public boolean disposed;

	public h(boolean isStatic, int maxVertices, int maxIndices, m... attributes) {
	}

	/** Sets the vertices. */
	public void a(float[] vertices) {
		this.vertices = vertices.clone();
	}

	/** Sets the indices. */
	public void a(short[] indices) {
		this.indices = indices.clone();
	}

	/** Draws with the shader; 4 is triangles. */
	public void a(com.badlogic.gdx.graphics.glutils.k shader, int primitive) {
		e_2.g.draws++;
	}

	/** Dispose. */
	public void c() {
		disposed = true;
	}
}
