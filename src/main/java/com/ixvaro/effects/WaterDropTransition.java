/*
 * Fades a source texture over time while touched spots punch round holes into it. Touches queue
 * drop points in -1 to 1 coordinates. Each render draws the queued points, with a fading value as
 * alpha, into an offscreen frame buffer, then draws one quad whose shader multiplies the source
 * alpha by one minus the buffer alpha and subtracts progress. resize builds that quad through
 * MeshGrid members and sets the point transform, so it and setTexture must run before render.
 */
package com.ixvaro.effects;

import android.opengl.GLES20;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;

public class WaterDropTransition extends MeshGrid implements BackgroundSet{

    ShaderProgram pointShader;
    ShaderProgram transitionShader;
    Texture sourceTexture;
    Matrix4 pointTransform = new Matrix4();
    /**
     * Each entry is built from dropX, dropY and 1; render lowers the field c each frame and floors
     * it at 0.
     */
    ArrayDeque<Vector3> drops = new ArrayDeque<Vector3>();
    float pointSize = 50;
    int positionLocation;
    Matrix4 projTrans = new Matrix4();
    FrameBuffer frameBuffer;
    /**
     * Starts at 0.618 and is lowered on every render; setProgress can reset it.
     */
    float progress = 0.618f;
    float aspect;
    float lastX = 0;
    float lastY = 0;

    public WaterDropTransition(){
        ShaderProgram.a =false;
        // The point fragment stage outputs black with v_alpha inside radius 0.5 of the point
        // sprite and full transparency outside, giving round drops.
        pointShader = new ShaderProgram(
                "precision mediump float;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "varying float v_alpha;\n" +
                "uniform mat4 u_pointTrans;\n" +
                "uniform float u_size;\n" +
                "void main() {\n" +
                "   v_alpha = a_position.z;\n" +
                "   gl_PointSize = u_size;\n" +
                "   gl_Position = a_position * u_pointTrans ;\n" +
                "}",
                "precision mediump float;\n" +
                "varying float v_alpha;\n" +
                "varying vec2 v_texCoords;\n" +
                "void main() {\n" +
                "   float dist = distance(gl_PointCoord.xy, vec2(0.5,0.5));\n" +
                "   if (dist<0.5) gl_FragColor = vec4(0.0,0.0,0.0,v_alpha);\n" +
                "   else gl_FragColor = vec4(0.0,0.0,0.0,0.0);}");
        positionLocation = pointShader.b("a_position");
        // Output alpha is source alpha times one minus buffer alpha, minus progress: with source
        // alpha 1, no drop and progress 0.3 it is 0.7; under a fully opaque drop it is below 0.
        transitionShader = new ShaderProgram(
                "precision mediump float;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec2 a_texCoord0;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform mat4 u_projTrans;\n" +
                "void main(){\n" +
                "   v_texCoord = a_texCoord0;\n" +
                "   gl_Position = u_projTrans * a_position;\n" +
                "}",
                "precision mediump float;\n" +
                "varying vec2 v_texCoord;\n" +
                "uniform sampler2D u_texture0;\n" +
                "uniform sampler2D u_texture1;\n" +
                "uniform float u_progress;\n" +
                "void main() {\n" +
                "\tvec4 texColor0 = texture2D(u_texture0, v_texCoord);\n" +
                "\tfloat alpha =1.0 - texture2D(u_texture1, v_texCoord).a;\n" +
                "\ttexColor0.a =  texColor0.a * alpha - u_progress;\n" +
                "\tgl_FragColor = texColor0;\n" +
                "}");
        int size = Math.max(Gdx.b.a(), Gdx.b.b());
        frameBuffer = new FrameBuffer(Pixmap.Format.RGBA4444, size, size, false);
    }

    public void setTexture(Texture texture) {
        sourceTexture = texture;
    }

    @Override
    public void resize(int width, int height, Matrix4 projectionTrans) {
        super.resize(width, height, projectionTrans);
        int size = Math.max(Gdx.b.a(), Gdx.b.b());
        // Ratio of the shorter to the longer extent, e.g. 1080/1920 = 0.5625; the matrix scales x
        // by it in portrait and y in landscape.
        aspect = (float)Math.min(Gdx.b.a(), Gdx.b.b()) / size;
        if (Gdx.b.a() < Gdx.b.b()) {
            pointTransform.a(new float[] {
                    aspect, 0, 0, 0,
                    0, 1, 0, 0,
                    0, 0, 1, 0,
                    0, 0, 0, 1});
        } else{
            pointTransform.a( new float[]{
                    1, 0, 0, 0,
                    0, aspect, 0, 0,
                    0, 0, 1, 0,
                    0, 0, 0, 1});
        }
        // 12.6% of the longer extent, e.g. about 242 for 1920; onTouch also uses it for its
        // movement threshold.
        pointSize = size *0.126f;

        // A single cell: 2 by 2 heights, 4 vertices of 4 floats each, and 6 indices for two
        // triangles.
        columns = 1;
        rows = 1;
        heights = new float[columns + 1][rows + 1];
        mesh = new Mesh(
                true,
                (columns + 1) * (rows + 1),
                columns * rows * 6,
                new VertexAttribute(1, 2, "a_position"),
                VertexAttribute.a(0)
        );
        vertices = new float[(columns + 1) * (rows + 1) * 4];
        updateVertices(heights, 0, 0);
        buildIndices();
    }

    @Override
    public void render(float deltaX, float deltaY) {

        // Progress drops by one sixth of Gdx.b.c() each call, so from 0.618 it reaches 0 once
        // those values sum to about 3.7.
        progress -= Gdx.b.c()/6f;
        Gdx.g.glEnable(GLES20.GL_BLEND);
        Gdx.g.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The buffer is bound and drawn into only while drops are queued; otherwise the quad reads
        // the buffer's existing contents.
        if (drops.size()>0) {
            frameBuffer.e();
            pointShader.d();
            // drawCount is read before the loop, so the buffer holds one 3-float entry for each
            // point written even if entries are removed during it.
            int drawCount = drops.size();
            FloatBuffer pointBuffer = BufferUtils.a(drawCount * 3);
            for (Vector3 pos : drops) {
                pos.b(0, 0, -0.002f);
                // c is floored at 0 before it is written, so a finished drop is written with 0
                // rather than a negative alpha.
                if (pos.c <= 0) {
                    pos.c = 0;
                }
                pointBuffer.put(new float[]{pos.a, pos.b, pos.c});
                if (pos.c <= 0)
                    drops.removeFirst();
            }
            ((Buffer) pointBuffer).position(0);
            pointShader.a("u_size", pointSize);
            pointShader.a("u_pointTrans", pointTransform);
            Gdx.g.glEnableVertexAttribArray(positionLocation);
            Gdx.g.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, pointBuffer);
            Gdx.g.glDrawArrays(GLES20.GL_POINTS, 0, drawCount);
            Gdx.g.glDisableVertexAttribArray(positionLocation);
            pointShader.e();
            frameBuffer.g();
        }
        transitionShader.d();
        transitionShader.a("u_projTrans", projTrans);
        // Unit numbers passed here, 1 for the frame buffer result and 0 for the source, match the
        // sampler values set below.
        frameBuffer.i().a(1);
        sourceTexture.a(0);
        transitionShader.a("u_texture0", 0);
        transitionShader.a("u_texture1", 1);
        // Negative progress is passed as 0 so the subtraction never adds opacity.
        transitionShader.a("u_progress", progress >0?progress : 0);

        mesh.a(transitionShader, GLES20.GL_TRIANGLES);
        transitionShader.e();


    }

    @Override
    public void onTouch(float x, float y) {
        // A drop is queued only after the touch moves more than a quarter of pointSize on either
        // axis from the last queued one; with pointSize 240 that is 60 units.
        if (Math.abs(x -lastX) > pointSize*0.25f || Math.abs(y - lastY) > pointSize*0.25f ) {
            // Maps 0 to Gdx.b.a() onto -1 to 1: x 0 gives -1 and half of Gdx.b.a() gives 0.
            float dropX = 2 * x / Gdx.b.a() - 1;
            float dropY = 2 * y / Gdx.b.b() - 1;
            drops.addLast(new Vector3(dropX, dropY, 1));
            lastX = x;
            lastY = y;
        }
    }

    public void setProgress(float value) {
        progress = value;
    }

    @Override
    public void c(){
        super.c();
        pointShader.dispose();
        frameBuffer.dispose();
        transitionShader.dispose();
        sourceTexture.dispose();

    }
}
