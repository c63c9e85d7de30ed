// Stand-in for the GL device: keeps what the calls set and counts clears and draws; it draws nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.k;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GL20 {
	public final Set<Integer> enabled = new HashSet<Integer>();
	public final Set<Integer> enabledAttributes = new HashSet<Integer>();
	public int cullFace, blendSource, blendDestination;
	public int[] viewport = new int[4];
	public float[] clearColor = new float[4];
	public int clears, draws;
	/** The texture bound to each unit, and the program in use. */
	public final Map<Integer, Texture> textures = new HashMap<Integer, Texture>();
	public k program;

	public void glEnable(int capability) {
		enabled.add(capability);
	}

	public void glCullFace(int mode) {
		cullFace = mode;
	}

	public void glViewport(int x, int y, int width, int height) {
		viewport = new int[] {x, y, width, height};
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
		clearColor = new float[] {red, green, blue, alpha};
	}

	public void glClear(int mask) {
		clears++;
	}

	public void glBlendFunc(int source, int destination) {
		blendSource = source;
		blendDestination = destination;
	}

	public void glEnableVertexAttribArray(int index) {
		enabledAttributes.add(index);
	}

	/**
	 * Ignores the attribute's layout and data, which real GL records for the next draw; nothing in
	 * this stub reads vertices.
	 */
	public void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer data) {
	}

	public void glDrawArrays(int mode, int first, int count) {
		draws++;
	}

	public void glDisableVertexAttribArray(int index) {
		enabledAttributes.remove(index);
	}
}
