// Stand-in for the engine's texture: a device object that knows its image's size and where it is bound.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.e_2;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Texture {
	public final String path;
	public int width, height;
	public boolean disposed;

	public Texture(int width, int height) {
		this.path = null;
		this.width = width;
		this.height = height;
	}

	/** Reads the image's width and height from the file. */
	public Texture(com.badlogic.gdx.c.a file) {
		path = file.path;
		try (InputStream in = file.b()) {
			BufferedImage image = in == null ? null : ImageIO.read(in);
			if (image == null) {
				throw new GdxRuntimeException("Cannot read image " + path);
			}
			width = image.getWidth();
			height = image.getHeight();
		} catch (IOException ex) {
			throw new GdxRuntimeException("Cannot read image " + path, ex);
		}
	}

	/** Binds to a texture unit. */
	public void a(int unit) {
		e_2.g.textures.put(unit, this);
	}

	public void dispose() {
		// Only marks it disposed; the engine's texture deletes its GL texture.
		disposed = true;
	}
}
