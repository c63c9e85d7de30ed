package com.ixvaro.texture;

import android.content.Context;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.InputStream;

/**
 * File handle that reads from the Android assets folder, starting at a fixed byte offset.
 */
public final class AssetFileHandle extends com.badlogic.gdx.c.a
{
	private String fileName;
	private Context context;
	private int offset;
	public AssetFileHandle(String fileName, Context context, int offset){
		super(fileName);
		this.fileName = fileName;
		this.context = context;
		this.offset = offset;
	}
	/**
	 * Opens the file from the assets folder and skips the first offset bytes
	 */
	@Override
	public InputStream b()
	{
		// A skip that ends short without an error returns the stream at whatever position it reached.
		InputStream in = null;
		try
		{
			in = context.getAssets().open(fileName);
			in.skip(offset);
		} catch (IOException ex)
		{
			throw new GdxRuntimeException("Cannot read asset " + fileName, ex);
		}
		return in;
	}
	
}
