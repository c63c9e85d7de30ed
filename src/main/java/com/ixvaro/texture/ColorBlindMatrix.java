/*
 * Produces 4x4 color matrices that either reorder the red, green and blue channels or, in dynamic
 * mode, blend through such reorderings over successive calls. With dynamic false, buildMatrix
 * makes a new Matrix4 for one of six channel orders. With dynamic true, nextFrame works on one
 * static Matrix4 and three static phases that persist between calls, and returns that same object
 * every time. On either path, anti negates the channel entries and puts 1 instead of 0 in the
 * fourth slot of each of the first three groups of four.
 */
package com.ixvaro.texture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.j;

public final class ColorBlindMatrix
{
	private enum Channel
	{
		Red(1.0f, 0.0f, 0.0f),Green(0.0f, 1.0f, 0.0f),Blue(0.0f, 0.0f, 1.0f);
		private float red;
		private float green;
		private float blue;
		private Channel(float red, float green, float blue)
		{
			this.red = red;
			this.green = green;
			this.blue = blue;
		}
		private float getRed()
		{
			return red;
		}
		private float getGreen()
		{
			return green;
		}
		private float getBlue()
		{
			return blue;
		}
	};
	private static Matrix4 matrix = new Matrix4();
	private static float phase1 = 0.0f;
	private static float phase2 = 0.0f;
	private static float phase3 = 0.0f;
	public static Matrix4 getMatrix(int type, boolean anti, boolean dynamic){
		Matrix4 m;
		if (!dynamic)
		{
			switch (type)
			{
				case 0:
					m = buildMatrix(Channel.Red, Channel.Green, Channel.Blue, 1.0f, anti);
					break;
				case 1:
					m = buildMatrix(Channel.Red, Channel.Blue, Channel.Green, 1.0f, anti);
					break;
				case 2:
					m = buildMatrix(Channel.Green, Channel.Red, Channel.Blue, 1.0f, anti);
					break;
				case 3:
					m = buildMatrix(Channel.Green, Channel.Blue, Channel.Red, 1.0f, anti);
					break;
				case 4:
					m = buildMatrix(Channel.Blue, Channel.Red, Channel.Green, 1.0f, anti);
					break;
				case 5:
					m = buildMatrix(Channel.Blue, Channel.Green, Channel.Red, 1.0f, anti);
					break;
				// Any type outside 0 to 5 gets the same identity order as type 0.
				default:
					m = buildMatrix(Channel.Red, Channel.Green, Channel.Blue, 1.0f, anti);
					break;
			}
		} else
		{
			m = nextFrame(anti);
		}
		return m;
	}
	/**
	 * Group k of the array holds the k-th component of r, g and b, then a white entry; for type 1
	 * without anti, r=(1,0,0), g=(0,0,1) and b=(0,1,0) give 1,0,0,0 then 0,0,1,0 then 0,1,0,0 then
	 * 0,0,0,1.
	 */
	private static Matrix4 buildMatrix(Channel red, Channel green, Channel blue, float a, boolean anti){
		j r = new j();
		j g = new j();
		j b = new j();
		float white_x = 1.0f;
		float white_y = 1.0f;
		float white_z = 1.0f;
		r.a = red.getRed();
		r.b = red.getGreen();
		r.c = red.getBlue();
		g.a = green.getRed();
		g.b = green.getGreen();
		g.c = green.getBlue();
		b.a = blue.getRed();
		b.b = blue.getGreen();
		b.c = blue.getBlue();
		if (anti)
		{
			r.a *= -1.0f;
			r.b *= -1.0f;
			r.c *= -1.0f;
			g.a *= -1.0f;
			g.b *= -1.0f;
			g.c *= -1.0f;
			b.a *= -1.0f;
			b.b *= -1.0f;
			b.c *= -1.0f;
		} else
		{
			white_x = 0.0f;
			white_y = 0.0f;
			white_z = 0.0f;
		}
		return new Matrix4(new float[]
		{
			r.a, g.a, b.a, white_x,
			r.b, g.b, b.b, white_y,
			r.c, g.c, b.c, white_z,
			0.0f, 0.0f, 0.0f, a
		});
	}
	/**
	 * Three stages run in order, each blending one channel order into the next as its phase grows
	 * from 0 past 1; m1 at phase 1 equals m2 at phase 0, and m3 at phase 1 equals m1 at phase 0,
	 * so the cycle has no jumps.
	 */
	private static Matrix4 nextFrame(boolean anti)
	{
		float[] m1;
		float[] m2;
		float[] m3;
		if (anti)
		{
			m1 = new float[]
			{
				phase1 - 1.0f, 0.0f, -phase1, 1.0f,
				-phase1, phase1 - 1.0f, 0.0f, 1.0f,
				0.0f, -phase1, phase1 - 1.0f, 1.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			m2 = new float[]
			{
				0.0f, -phase2, phase2 - 1.0f, 1.0f,
				phase2 - 1.0f, 0.0f, -phase2, 1.0f,
				-phase2, phase2 - 1.0f, 0.0f, 1.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			m3 = new float[]
			{
				-phase3, phase3 - 1.0f, 0.0f, 1.0f,
				0.0f, -phase3, phase3 - 1.0f, 1.0f,
				phase3 - 1.0f, 0.0f, -phase3, 1.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			// A stage is used while its phase is at most 1, and each call adds Gdx.b.c() divided
			// by 6.3; if that value were 0.063 on every call, a stage would last about 100 calls.
			if (phase1 <= 1.0f)
			{
				matrix.a(m1);
				phase1 += Gdx.b.c() / 6.3f;
			} else if (phase2 <= 1.0f)
			{
				matrix.a(m2);
				phase2 += Gdx.b.c() / 6.3f;
			} else if (phase3 <= 1.0f)
			{
				matrix.a(m3);
				phase3 += Gdx.b.c() / 6.3f;
			} else
			{
				phase1 = 0.0f;
				phase2 = 0.0f;
				phase3	= 0.0f;
			}
		} else
		{
			m1 = new float[]
			{
				1.0f - phase1, 0.0f, phase1, 0.0f,
				phase1, 1.0f - phase1, 0.0f, 0.0f,
				0.0f, phase1, 1.0f - phase1, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			m2 = new float[]
			{
				0.0f, phase2, 1.0f - phase2, 0.0f,
				1.0f - phase2, 0.0f, phase2, 0.0f,
				phase2, 1.0f - phase2, 0.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			m3 = new float[]
			{
				phase3, 1.0f - phase3, 0.0f, 0.0f,
				0.0f, phase3, 1.0f - phase3, 0.0f,
				1.0f - phase3, 0.0f, phase3, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f
			};
			if (phase1 <= 1.0f)
			{
				matrix.a(m1);
				phase1 += Gdx.b.c() / 6.3f;
			} else if (phase2 <= 1.0f)
			{
				matrix.a(m2);
				phase2 += Gdx.b.c() / 6.3f;
			} else if (phase3 <= 1.0f)
			{
				matrix.a(m3);
				phase3 += Gdx.b.c() / 6.3f;
			} else
			{
				phase1 = 0.0f;
				phase2 = 0.0f;
				phase3	= 0.0f;
			}
		}
		return matrix;
	}
}
