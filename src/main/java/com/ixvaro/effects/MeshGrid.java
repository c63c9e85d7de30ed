/*
 * Builds a grid mesh spanning -1 to 1 on both axes, with (columns+1) by (rows+1) vertices that
 * each carry a position and a texture coordinate. Subclasses must set mesh, vertices and the grid
 * size before calling buildIndices or updateVertices. Texture coordinates at inner vertices are
 * shifted by the local height gradient and scaled around 0.5 by uScale and vScale.
 */
package com.ixvaro.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.e;

/**
 * Static mesh using built in rendering by libgdx.
 */
public abstract class MeshGrid implements e {
    float vertices[];
    float heights[][];
    short columns = 1, rows = 1;
    Mesh mesh;

    /**
     * Default view size; resize replaces it, and uScale and vScale divide by it.
     */
    float viewWidth = 1024, viewHeight = 1024;
    Matrix4 projection = new Matrix4();

    public void resize(int width, int height, Matrix4 projection) {
        if (projection != null) {
            this.projection = projection;
        }

        viewWidth = width;
        viewHeight = height;
    }

    /**
     * Build indices for mesh.
     */
    public void buildIndices() {
        // 2 triangles per cell, 3 indices per triangle
        short[] indices = new short[6 * columns * rows];
        // indexing through all cells
        int index = 0;
        for (int y = 0; y < rows; y++) {
            // first vertex of this row
            short cellStart = (short) (y * (columns + 1));
            for (int x = 0; x < columns; x++, cellStart++) {
                // Each cell forms the triangles (next-row right, next-row start, start) and
                // (start, right, next-row right); with columns 2, the cell at start 0 gives
                // 4,3,0,0,1,4.
                indices[index++] = (short) (cellStart + (columns + 1) + 1);
                indices[index++] = (short) (cellStart + (columns + 1));
                indices[index++] = cellStart;
                indices[index++] = cellStart;
                indices[index++] = (short) (cellStart + 1);
                indices[index++] = (short) (cellStart + (columns + 1) + 1);
            }
        }
        mesh.a(indices);
    }

    public void updateVertices(float[][] heights, float xOffset, float yOffset) {
        int i = 0;
        for (int y = 0; y <= rows; y++) {
            for (int x = 0; x <= columns; x++) {
                // calculate x and y gradients
                float xGradient;
                float yGradient;
                // Border vertices get no gradient, so the edges stay put and the x±1 and y±1 reads
                // stay in bounds.
                if (x <= 0 || x >= columns || y <= 0 || y >= rows) {
                    xGradient = 0;
                    yGradient = 0;
                } else {
                    xGradient = (heights[x - 1][y] - heights[x + 1][y]);
                    yGradient = (heights[x][y - 1] - heights[x][y + 1]);
                }

                // Each vertex takes four floats, so vertices must hold (columns+1)*(rows+1)*4
                // values.
                vertices[i++] = columnToX(x);
                vertices[i++] = rowToY(y);
                vertices[i++] = toU(x + xGradient) - xOffset;
                vertices[i++] = toV(y + yGradient) + yOffset;
            }
        }

        mesh.a(vertices);
    }

    public float columnToX(int x) {
        // With columns 4, column 1 maps to -0.5.
        return 2f * x / columns - 1;
    }

    public float rowToY(int y) {
        // Row 0 maps to 1, so rows run downward.
        return 1 - 2f * y / rows;
    }

    public float toU(float x) {
        return ((x / columns) - 0.5f) * uScale() + 0.5f;
    }

    public float toV(float y) {
        return ((y / rows) - 0.5f) * vScale() + 0.5f;
    }

    public float uScale() {
        float width = (Gdx.b.a() / viewWidth);
        float height = (Gdx.b.b() / viewHeight);
        // Takes the larger of the two ratios, so one axis gets a factor below 1; with values 2048
        // and 1024 against a 1024 view, uScale is 1 and vScale is 0.5.
        height = width > height ? width * viewWidth : viewWidth * height;

        return Gdx.b.a() / height;
    }

    public float vScale() {
        float width = (Gdx.b.a() / viewWidth);
        float height = (Gdx.b.b() / viewHeight);
        width = width > height ? width * viewHeight : viewHeight * height;

        return Gdx.b.b() / width;
    }

    @Override
    public void c() {
        mesh.c();
    }
}
