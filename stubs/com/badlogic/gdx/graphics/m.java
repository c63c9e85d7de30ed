// Stand-in for the engine's vertex attribute.
package com.badlogic.gdx.graphics;

public class m {
	public final int usage, components;
	public final String alias;

	public m(int usage, int components, String alias) {
		this.usage = usage;
		this.components = components;
		this.alias = alias;
	}

	/** Texture coordinates of a unit: two floats named a_texCoord and the unit. */
	public static m a(int unit) {
		return new m(16, 2, "a_texCoord" + unit);
	}
}
