// Stand-in for the engine's file handle: a path whose stream comes from the app's bundled files.
package com.badlogic.gdx.c;

import com.badlogic.gdx.e_2;

import java.io.InputStream;

public class a {
	public final String path;

	public a(String path) {
		this.path = path;
	}

	/** Opens the file. */
	public InputStream b() {
		return e_2.e.open(path);
	}

	/** The file of that name in this folder. */
	public a child(String name) {
		return new a(path + "/" + name);
	}
}
