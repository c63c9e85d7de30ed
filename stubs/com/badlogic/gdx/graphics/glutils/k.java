// Stand-in for the engine's shader program: keeps its sources and the last value of each uniform; it
// compiles nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;
import java.util.Map;

public class k {
	/** Pedantic: whether setting a uniform that the sources lack is an error. */
	public static boolean a = true;

	public final String vertexSource, fragmentSource;
	public final Map<String, Object> uniforms = new HashMap<String, Object>();
	public boolean disposed;

	public k(String vertex, String fragment) {
		vertexSource = vertex;
		fragmentSource = fragment;
	}

	/** Compiled. */
	public boolean b() {
		// Always true here; the engine's program reports whether compiling worked.
		return true;
	}

	/** The compile log. */
	public String a() {
		return "";
	}

	/** Begin: the program in use. */
	public void d() {
		e_2.g.program = this;
	}

	/** End. */
	public void e() {
	}

	public void a(String name, Matrix4 value) {
		set(name, value.val.clone());
	}

	public void a(String name, int value) {
		set(name, value);
	}

	public void a(String name, float value) {
		set(name, value);
	}

	private void set(String name, Object value) {
		if (a && !vertexSource.contains(name) && !fragmentSource.contains(name)) {
			throw new IllegalArgumentException("No uniform " + name);
		}
		uniforms.put(name, value);
	}

	/** Dispose. */
	public void c() {
		disposed = true;
	}
}
