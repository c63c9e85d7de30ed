/*
 * Assembles GLSL vertex and fragment source by appending effect snippets to fixed declarations and
 * main bodies; each getter joins the declarations, the accumulated body and a closing footer. The
 * base vertex stage passes the texture coordinate through and multiplies position by u_projTrans,
 * and the base fragment stage samples u_texture0 into fragColor, which the effect bodies then
 * modify before the footer writes it out. Effects are added in call order, and adding one twice
 * repeats its declarations.
 */
package com.ixvaro.effects;

public class ShaderBuilder {
    public enum VertexEffect {
        WATER
    }
    public enum Effect {
        WATER,
        SLIDESHOW,
        COLOR
    }
    private String vertexHeader = "attribute vec4 a_position;\n" +
            "attribute vec2 a_texCoord0;\n" +
            "varying vec2 v_texCoord;\n" +
            "uniform mat4 u_projTrans;\n";
    private String vertexMain = "void main(){\n" +
            "   v_texCoord = a_texCoord0;\n" +
            "   gl_Position = u_projTrans * a_position;\n";

    private String vertexFooter = "}";
    /**
     * Fragment snippets have no newlines, so each relies on its own semicolon or brace to separate
     * statements.
     */
    private String fragmentHeader = "precision mediump float;" +
            "varying vec2 v_texCoord;" +
            "uniform sampler2D u_texture0;";
    private String fragmentMain = "void main(){" +
            "    vec4 fragColor;" +
            "   fragColor = texture2D(u_texture0, v_texCoord);";

    private String fragmentFooter = "gl_FragColor = fragColor;}";

    private String waterVertexAttributes =
            "attribute vec2 a_texCoord1;\n" +
                    "varying float v_light;";
    /**
     * Light is 4y minus (3y) squared of a_texCoord1.y, clamped to -0.2 to 1: y 0 gives 0, y 0.2
     * gives 0.8 - 0.36 = 0.44, and y 0.5 gives -0.25, clamped to -0.2.
     */
    private String waterVertexBody =
            "   v_light = (a_texCoord1.y * 4.0) - pow(a_texCoord1.y * 3.0, 2.0); \n" +
                    "   v_light = v_light < -0.2 ? -0.2 : v_light > 1.0 ? 1.0 : v_light; \n";
    private String waterFragmentHeader = "varying float v_light;";
    /**
     * Adds v_light to every channel, alpha included, so negative light darkens and positive light
     * brightens.
     */
    private String waterFragmentBody = "fragColor += v_light;";
    /**
     * GRID splits the texture into 10 by 15 cells, and rand yields one value per cell for
     * slideshow mode 2.
     */
    private String slideshowFragmentHeader = "uniform sampler2D u_texture1;" +
            "uniform float u_progress;\n" +
            "uniform int u_mode;" +
            "const vec2 min_d = vec2(0.0, 0.0);\n" +
            "const vec2 max_d = vec2(1.0, 1.0);\n" +
            "\n" +
            "bool checkBound (vec2 p) {\n" +
            "  return all(lessThan(min_d, p)) && all(lessThan(p, max_d)); }" +
            "const vec2 GRID = vec2(10.,15.);" +
            "const float TIME = 0.1;" +
            "float rand(vec2 co) {" +
            "   return fract(sin(dot(co.xy, vec2(12.9898, 78.233)))); }";
    /**
     * u_mode picks how u_texture0 gives way to u_texture1 as u_progress rises. In mode 1 the old
     * image splits at the centre and slides outward: at progress 0.5, x 0.9 samples the old image
     * at 0.65 while x 0.6 shows the new one. Mode 2 switches cells as progress times 1.1 passes
     * each cell's rand value. Mode 3 blends with smoothstep along x, mode 4 switches hard where x
     * equals progress, and any other value is a plain crossfade.
     */
    private String slideshowFragmentBody =
            "   if(u_mode == 1){" +
                    "       vec2 f_texCoord = vec2(-1.);\n" +
                    "       float middle = 2.0 * abs(v_texCoord.x-0.5) - u_progress;\n" +
                    "       if (middle > 0.0) {\n" +
                    "           f_texCoord = v_texCoord + (v_texCoord.x > 0.5 ? -1.0 : 1.0) * vec2(0.5*u_progress, 0.0);\n" +
                    "       }\n" +
                    "       vec4 to = texture2D(u_texture1, v_texCoord);\n" +
                    "       vec4 from = texture2D(u_texture0, f_texCoord);\n" +
                    "       fragColor  = mix (from, to, checkBound(f_texCoord) ? 0. : 1.);" +
                    "}" +
                    "else if(u_mode == 2){" +
                    "       float r = rand(floor(v_texCoord * GRID));\n" +
                    "       vec4 from = texture2D(u_texture0, v_texCoord);\n" +
                    "       vec4 to = texture2D(u_texture1, v_texCoord);\n" +
                    "       fragColor = mix(from, to, smoothstep(0.0, -TIME, r - (u_progress*(1.0 + TIME))));\n" +
                    "}" +
                    "else if(u_mode == 3){" +
                    "       vec4 from = texture2D(u_texture0, v_texCoord);\n" +
                    "       vec4 to = texture2D(u_texture1, v_texCoord);\n" +
                    "       fragColor = mix(from , to, smoothstep(0., v_texCoord.x, u_progress));\n" +
                    "}" +
                    "else if(u_mode == 4){" +
                    "       vec4 from = texture2D(u_texture1, v_texCoord);\n" +
                    "       vec4 to = texture2D(u_texture0, v_texCoord);\n" +
                    "       fragColor  = mix (from, to, step(0.,v_texCoord.x -u_progress ));\n" +
                    "   }" +
                    "else{" +
                    "       vec4 from = texture2D(u_texture0, v_texCoord);\n" +
                    "       vec4 to = texture2D(u_texture1, v_texCoord);\n" +
                    "       fragColor = mix(from,to,u_progress); \n" +
                    "   }\n";
    /**
     * u_color is a mat4, so the *= below multiplies the vec4 by the matrix, a full colour
     * transform rather than a per-channel tint.
     */
    private String colorFragmentHeader = "uniform mat4 u_color;\n";
    private String colorFragmentBody = "fragColor *= u_color; \n";
    /**
     * The accumulators start from the base snippets and only grow, so one builder yields one
     * shader pair.
     */
    private String vertexSource = vertexHeader;
    private String vertexBody = vertexMain;
    private String fragmentSource = fragmentHeader;
    private String fragmentBody = fragmentMain;

    /**
     * Declarations go to vertexSource and statements to vertexBody, which keeps declarations ahead
     * of main() in the joined source.
     */
    public void addVertexEffect(VertexEffect effect) {
        switch (effect) {
            case WATER:
                vertexSource += waterVertexAttributes;
                vertexBody += waterVertexBody;
                break;
            default:
                break;
        }
    }
    public void addFragmentEffect(Effect effect) {
        switch (effect) {
            case WATER:
                fragmentSource += waterFragmentHeader;
                fragmentBody += waterFragmentBody;
                break;
            case SLIDESHOW:
                fragmentSource += slideshowFragmentHeader;
                fragmentBody += slideshowFragmentBody;
                break;
            // The missing break falls into default, which only breaks.
            case COLOR:
                fragmentSource += colorFragmentHeader;
                fragmentBody += colorFragmentBody;
            default:
                break;
        }
    }

    /**
     * Getters only concatenate and leave the accumulators unchanged, so they can be called
     * repeatedly.
     */
    public String getVertexSource() {
        return vertexSource + vertexBody + vertexFooter;
    }

    public String getFragmentSource() {
        return fragmentSource + fragmentBody + fragmentFooter;
    }
}
