/*
 * Shader that, on top of the base uniforms, binds a light texture and sets an on/off flag uniform
 * depending on whether the holder taken from the constructor arguments currently has a texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

/**
 * Shader that binds an optional light texture together with a flag
 * telling whether that texture is in use.
 */
public final class LightShader extends ShaderBase {

    public TextureHolder lightSource;

    /**
     * register returns the int handle that set() later takes to address each uniform.
     */
    public final int lightTextureUniform =
            register(new TimedLabel("u_lightTexture"));
    public final int useLightTextureUniform =
            register(new TimedLabel("u_useLightTexture"));

    public LightShader(final Context2 context, final ItemButton args,
                       final String shader) {
        super(context, args, shader);
        // Only the holder is kept; its texture field is read again on every applyUniforms call, so
        // a texture assigned later is still picked up.
        this.lightSource = args.target;
    }

    @Override
    public final void applyUniforms(final Context2 context,
                                           final Attributes combinedAttributes) {
        super.applyUniforms(context, combinedAttributes);
        // The field is read once into a local so the null test and the texture read use the same
        // holder.
        final TextureHolder source = this.lightSource;
        final Texture texture;
        // Both the holder and its texture must be non-null; otherwise only the flag is set to 0
        // and the texture uniform is left untouched.
        if (source != null && (texture = source.texture) != null) {
            set(this.lightTextureUniform, texture);
            set(this.useLightTextureUniform, 1);
        } else {
            set(this.useLightTextureUniform, 0);
        }
    }
}
