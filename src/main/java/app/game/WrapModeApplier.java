/*
 * Sets an atlas page's U wrap to Repeat when flags[1] contains 'x', and its V wrap when it
 * contains 'y'. "xy" sets both, and with neither letter the wraps are left unchanged.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture.TextureWrap;
public final class WrapModeApplier implements AttributeHandler {
        public final String[] flags;

        public WrapModeApplier(String[] flags) {
            this.flags = flags;
        }

        @Override
        public final void apply(Object obj) {
            AtlasPage p = (AtlasPage) obj;
            if (flags[1].indexOf('x') != -1) {
                p.wrapU = TextureWrap.Repeat;
            }
            if (flags[1].indexOf('y') != -1) {
                p.wrapV = TextureWrap.Repeat;
            }
        }
}
