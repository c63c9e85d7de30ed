package com.ixvaro.effects;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.j;
import com.ixvaro.effects.ShaderBuilder.Effect;
import com.ixvaro.effects.ShaderBuilder.VertexEffect;
import com.ixvaro.texture.ColorBlindMatrix;

import java.util.Arrays;
import java.util.Random;

/**
 * Displays pictures, optionally as a slideshow, distorted by water waves that are
 * simulated on a grid. Slideshow, color and water effects are combined in a single shader.
 */
public class RippleEffect extends MeshGrid implements BackgroundSet {
	/**
	 * heights and currentHeights are swapped after every step, and only blendedHeights feeds the
	 * mesh.
	 */
	float currentHeights[][];
	float[][] blendedHeights;

	k texture;

	/** wave coefficients */
	private final float damping = 0.86f, maxHeight = -60f;

	/** simulation steps and stepping*/
	private final int rippleRadius = 2;
	/**
	 * A fixed step of 1/32 s keeps the waves independent of frame rate.
	 */
	private final float timeStep = 0.03125f;
	private float timeAccumulator, progress;
	private Random random = new Random();

	/** side of a grid cell */
	float cellSize = 30;

	/** shader mode, start with no effect */
	private int mode = 0;
	private Matrix4 colorMatrix = ColorBlindMatrix.getMatrix(0, false, false);

	k secondTexture;
	/** time since the last random drop and delay until the next one */
	private float dropTimer = 0, nextDropTime = 0;
	j dropPosition = new j();

	int modeIndex = 0;

	// shader modes to cycle through
	int modes[] = { 1, 2, 3, 4 };

	/** constructor properties */
	boolean slideshow, color, water;

	/** ripple shader for the slideshow and water effect */
	ShaderProgram shader;

	/** set properties for writing the shader */
	public RippleEffect(boolean slideshow, boolean color, boolean water) {
		this.slideshow = slideshow;
		this.color = color;
		this.water = water;

		// permanent effects
		ShaderBuilder shaderBuilder = new ShaderBuilder();
		if (this.slideshow)
			shaderBuilder.addFragmentEffect(Effect.SLIDESHOW);
		if (this.color)
			shaderBuilder.addFragmentEffect(Effect.COLOR);
		if (this.water) {
			shaderBuilder.addFragmentEffect(Effect.WATER);
			shaderBuilder.addVertexEffect(VertexEffect.WATER);
		}

		// check shader
		ShaderProgram.a = false;
		shader = new ShaderProgram(shaderBuilder.getVertexSource(),
				shaderBuilder.getFragmentSource());
		if (!shader.b())
			throw new IllegalStateException(shader.a());
	}

	public void setTexture(k texture) {
		this.texture = texture;
		this.texture.a(0);
	}
	
	/**
	 * The numbers passed to a() match u_texture1 = 1 and u_texture0 = 0 in bindUniforms.
	 */
	public void setTextures(k fromTexture, k toTexture) {
		this.texture = fromTexture;
		this.secondTexture = toTexture;
		this.secondTexture.a(1);
		this.texture.a(0);
	}

	@Override
	public void resize(int width, int height, Matrix4 projection) {
		super.resize(width, height, projection);

		// prepare mesh with attributes for vertices
		m[] attribs = null;
		if (water) {
			// scale with cell size, fall back to a fixed grid if a side has no cell
			columns = (short) (Gdx.b.a() / cellSize);
			rows = (short) (Gdx.b.b() / cellSize);
			if (columns == 0 || rows == 0) {
				if (Gdx.b.a() > Gdx.b.b()) {
					columns = 26;
					rows = 16;
				} else {
					rows = 26;
					columns = 16;
				}
			}
			// Water adds two gradient floats per vertex. Example: a 26 by 16 grid has 459 vertices
			// and 2754 floats.
			vertices = new float[(columns + 1) * (rows + 1) * (2 + 2 + 2)];
			attribs = new m[] {
					new m(1, 2, "a_position"), m.a(0), m.a(1) };
		} else {
			columns = 1;
			rows = 1;
			vertices = new float[(columns + 1) * (rows + 1) * (2 + 2)];
			attribs = new m[] {
					new m(1, 2, "a_position"), m.a(0) };
		}

		// mesh is prepared without new grid data
		currentHeights = new float[columns + 1][rows + 1];
		heights = new float[columns + 1][rows + 1];
		blendedHeights = new float[columns + 1][rows + 1];

		mesh = new Mesh(true, (columns + 1)
				* (rows + 1), columns * rows * 6, attribs);

		updateVertices(heights, 0, 0);
		buildIndices();
	}

	@Override
	public void render(float xOffset, float yOffset) {
		// add dust/drops (if needed)
		if (water) {
			dropTimer += Gdx.b.c();
			// The next random drop comes 2 to 4 seconds later.
			if (dropTimer > nextDropTime) {
				dropTimer = 0;
				nextDropTime = random.nextFloat() * 2 + 2;
				dropRipple(new j(random.nextInt(columns), random
						.nextInt(rows), 0));
			}

			// step waves
			timeAccumulator += Gdx.b.c();
			// After each swap, currentHeights holds the newest step and heights the one before.
			while (timeAccumulator > timeStep) {
				// step simulation
				stepWaves();
				float[][] newHeights = heights;
				heights = currentHeights;
				currentHeights = newHeights;

				timeAccumulator -= timeStep;
			}

			// interpolate
			blendHeights(timeAccumulator / timeStep);
		}

		// update mesh
		updateVertices(blendedHeights, xOffset, yOffset);

		// use shader
		shader.d();
		shader.a("u_projTrans", projection);
		bindUniforms(this.slideshow);
		if (color)
			shader.a("u_color", colorMatrix);

		mesh.a(shader, GLES20.GL_TRIANGLES);

		shader.e();
	}

	private void bindUniforms(boolean slideshow) {
		if (slideshow) {
			shader.a("u_texture1", 1);
			shader.a("u_texture0", 0);
			shader.a("u_progress", progress);
			shader.a("u_mode", mode);
		} else {
			// The non-slideshow path needs setTexture to have been called; c() also uses texture.
			texture.f();
			shader.a("u_texture0", 0);
		}
	}

	@Override
	public void updateVertices(float[][] heights, float xOffset, float yOffset) {
		if (water) {
			int i = 0;
			for (int y = 0; y <= rows; y++) {
				for (int x = 0; x <= columns; x++) {
					// calculate x and y gradients
					float xGradient, yGradient;
					if (x <= 0 || x >= columns || y <= 0 || y >= rows) {
						xGradient = 0;
						yGradient = 0;
					} else {
						xGradient = (heights[x - 1][y] - heights[x + 1][y]);
						yGradient = (heights[x][y - 1] - heights[x][y + 1]);
					}

					// vertices
					vertices[i++] = columnToX(x);
					vertices[i++] = rowToY(y);
					vertices[i++] = toU(x + xGradient) - xOffset;
					vertices[i++] = toV(y + yGradient) + yOffset;

					// gradients relative to the grid size
					vertices[i++] = xGradient / columns;
					vertices[i++] = yGradient / rows;
				}
			}

			mesh.a(vertices);
		} else {
			super.updateVertices(heights, xOffset, yOffset);
		}
	}

	/** advance the wave simulation and dissipate height for every cell */
	private void stepWaves() {
		for (int y = 0; y < rows + 1; y++) {
			for (int x = 0; x < columns + 1; x++) {
				// inner cells only
				if (x > 0 && x < columns && y > 0 && y < rows) {
					// Sum of four neighbours / 2 minus the previous value. Example: neighbours at
					// 4 and previous 2 give 6, then 5.16 after damping.
					heights[x][y] = (currentHeights[x - 1][y]
							+ currentHeights[x + 1][y]
							+ currentHeights[x][y + 1] + currentHeights[x][y - 1])
							/ 2 - heights[x][y];
					// limited drop of the water
					if (heights[x][y] > -maxHeight / 6)
						heights[x][y] = -maxHeight / 6;
				}
				// Damping applies to border cells too.
				heights[x][y] *= damping;
			}
		}
	}

	/** blend drawn heights with value of last simulation step (interpolation) */
	private void blendHeights(float t) {
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < columns; x++) {
				blendedHeights[x][y] = t * currentHeights[x][y] + (1 - t)
						* heights[x][y];
			}
		}
	}

	/** Drop a ripple at the given position. */
	@Override
	public void onTouch(float x, float y) {
		if (water) {
			dropRipple(dropPosition.a(x / cellSize, y / cellSize, 0));
		}
	}

	/** raise a ripple around a grid cell */
	private void dropRipple(j center) {
		// Touches at most a 4 by 4 block, from centre - 2 up to centre + 1, clipped to the grid.
		// cos falls to 0 at rippleRadius and max(0, ...) drops negative values.
		for (int y = Math.max(0, (int) center.b - rippleRadius); y < Math.min(
				rows, (int) center.b + rippleRadius); y++) {
			for (int x = Math.max(0, (int) center.a - rippleRadius); x < Math
					.min(columns, (int) center.a + rippleRadius); x++) {
				float change = heights[x][y]
						+ Math.max(
								0,
								(float) Math.cos(Math.PI / 2
										* Math.sqrt(center.c(x, y, 0))
										/ rippleRadius))
						* maxHeight;
				if (change < maxHeight)
					change = maxHeight;
				else if (change > maxHeight * -1)
					change = maxHeight * -1;
				heights[x][y] = change;
			}
		}
	}

	/** progress of the slide transition */
	public void setProgress(float progress) {
		this.progress = progress;
	}

	/**
	 * Cycles through 1, 2, 3, 4 and then restarts. false returns to mode 0, which has no effect.
	 */
	public void startTransition(boolean cycle) {
		if (cycle) {
			if (modeIndex >= modes.length) {
				Arrays.sort(modes);
				modeIndex = 0;
			}
			mode = modes[modeIndex];

			modeIndex++;
		} else
			mode = 0;
	}

	public void setColorMatrix(Matrix4 matrix) {
		this.colorMatrix = matrix;
	}

	/** cell size also scaled to screen */
	public void setParameters(float[] params) {
		// Only the first element is used. Example: 30 with a smaller side of 540 gives 15. The new
		// size takes effect at the next resize.
		this.cellSize = params[0]
				* Math.min(Gdx.b.a(), Gdx.b.b()) / 1080f;
	}

	@Override
	public void c() {
		super.c();

		shader.c();
		texture.c();
	}
}
