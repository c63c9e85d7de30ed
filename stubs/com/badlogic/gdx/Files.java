// Stand-in for the engine's files: the app's bundled files, read from its assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	/** A bundled file. */
	public com.badlogic.gdx.c.a b(String path) {
		return new com.badlogic.gdx.c.a(path);
	}

	/** An internal file: the same store as b. */
	public com.badlogic.gdx.c.a c(String path) {
		return new com.badlogic.gdx.c.a(path);
	}

	public InputStream open(String path) {
		try {
			return assets.open(path);
		} catch (IOException ex) {
			throw new GdxRuntimeException("Cannot open " + path, ex);
		}
	}
}
