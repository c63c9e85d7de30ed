// Stand-in for the engine's shader program under its long name.
package com.badlogic.gdx.graphics.glutils;

public class ShaderProgram extends k {
	public ShaderProgram(String vertex, String fragment) {
		super(vertex, fragment);
	}

	/** The attribute's location: its place among the vertex source's attributes, or -1. */
	public int b(String attribute) {
		// The location is the declaration order; GL assigns real ones at link.
		int location = 0;
		for (String line : vertexSource.split("\n")) {
			String declaration = line.trim();
			if (declaration.startsWith("attribute ")) {
				if (declaration.matches("attribute \\w+ " + attribute + ";")) {
					return location;
				}
				location++;
			}
		}
		return -1;
	}

	public void dispose() {
		c();
	}
}
