/*
 * Checks the GLSL text that ShaderBuilder composes. With no effects, only the texture is sampled.
 * Each effect added puts its declarations ahead of main and its step into main, in the order the
 * effects were added.
 */
package com.ixvaro.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shader's sources are composed from the effects that are added. */
public class ShaderBuilderTest {
	@Test
	public void withoutEffectsTheShadersOnlyDrawTheTexture() {
		ShaderBuilder builder = new ShaderBuilder();
		assertEquals("precision mediump float;varying vec2 v_texCoord;uniform sampler2D u_texture0;void main(){"
				+ "    vec4 fragColor;   fragColor = texture2D(u_texture0, v_texCoord);gl_FragColor = fragColor;}",
				builder.getFragmentSource());
		// Without the vertex water effect, the vertex shader has no light varying.
		assertFalse(builder.getVertexSource().contains("v_light"));
	}

	@Test
	public void effectsAddTheirDeclarationsBeforeMainAndTheirStepsInOrder() {
		ShaderBuilder builder = new ShaderBuilder();
		builder.addFragmentEffect(ShaderBuilder.Effect.SLIDESHOW);
		builder.addFragmentEffect(ShaderBuilder.Effect.COLOR);
		builder.addFragmentEffect(ShaderBuilder.Effect.WATER);
		builder.addVertexEffect(ShaderBuilder.VertexEffect.WATER);
		String fragment = builder.getFragmentSource();
		int main = fragment.indexOf("void main(){");
		// Each effect's uniforms and varyings come before main, since GLSL needs them declared
		// before use.
		assertTrue(fragment.indexOf("uniform int u_mode;") < main);
		assertTrue(fragment.indexOf("uniform mat4 u_color;") < main);
		assertTrue(fragment.indexOf("varying float v_light;") < main);
		int mix = fragment.indexOf("if(u_mode == 1)");
		int color = fragment.indexOf("fragColor *= u_color;");
		int light = fragment.indexOf("fragColor += v_light;");
		// Steps run in the order added: the slideshow mix, then the colour matrix, then the light.
		assertTrue(main < mix && mix < color && color < light);
		assertTrue(fragment.endsWith("gl_FragColor = fragColor;}"));

		String vertex = builder.getVertexSource();
		assertTrue(vertex.indexOf("attribute vec2 a_texCoord1;") < vertex.indexOf("void main(){"));
		// In the vertex shader, the light value is set after the position.
		assertTrue(vertex.indexOf("gl_Position") < vertex.indexOf("v_light = ("));
		assertTrue(vertex.endsWith("}"));
	}
}
