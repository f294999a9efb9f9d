/*
 * Caches depth, blend and cull-face GL state and calls the renderer only when a requested value
 * differs from the cached one. The fields start at Java defaults, so the cache first assumes depth
 * test, blending and culling are all off. All calls go through the static GameContext2.renderer.
 */
package app.game;

import com.badlogic.gdx.graphics.GL20;

public final class GlStateCache {
    public final ZoneHolder context;
    public float depthFar;
    public boolean blendEnabled;
    public int blendSrc;
    public int blendDst;
    public boolean depthMaskEnabled;
    public int cullFace;
    public int depthFunc;
    public float depthNear;

    public GlStateCache(ZoneHolder zoneHolder) {
        this.context = zoneHolder;
    }

    /**
     * Requires a depth function, where 0 means no depth test. For example, going from 0 to a
     * nonzero function enables the test, sets the function, and also sends the range, because z
     * was false. A later call with the same function and range sends nothing.
     */
    public final void setDepthState(int i, float f, float f2) {
        int i2 = this.depthFunc;
        boolean z = i2 != 0;
        boolean z2 = i != 0;
        if (i2 != i) {
            this.depthFunc = i;
            // A depth function of 0 turns depth testing off
            if (z2) {
                GameContext2.renderer.enable(GL20.GL_DEPTH_TEST);
                GameContext2.renderer.depthFunc(i);
            } else {
                GameContext2.renderer.disable(GL20.GL_DEPTH_TEST);
            }
        }
        if (z2) {
            if (!z || this.depthFunc != i) {
                this.depthFunc = i;
                GameContext2.renderer.depthFunc(i);
            }
            // The range is only pushed while depth testing is on, and it is skipped when the test
            // was already on with the same near and far values.
            if (z && this.depthNear == f && this.depthFar == f2) {
                return;
            }
            this.depthNear = f;
            this.depthFar = f2;
            GameContext2.renderer.depthRange(f, f2);
        }
    }

    /**
     * The blend function is sent only while blending is enabled. While it is disabled the cached
     * src/dst are kept, so re-enabling with the same pair sends no blendFunc.
     */
    public final void setBlend(int i, int i2, boolean z) {
        if (z != this.blendEnabled) {
            this.blendEnabled = z;
            if (z) {
                GameContext2.renderer.enable(GL20.GL_BLEND);
            } else {
                GameContext2.renderer.disable(GL20.GL_BLEND);
            }
        }
        if (z && (this.blendSrc != i || this.blendDst != i2)) {
            GameContext2.renderer.blendFunc(i, i2);
            this.blendSrc = i;
            this.blendDst = i2;
        }
    }

    /**
     * Any other value, including 0, disables culling but is still cached.
     */
    public final void setCullFace(int i) {
        if (i == this.cullFace) {
            return;
        }
        this.cullFace = i;
        // Culling stays on only for front, back or both faces
        if (i == 1028 || i == 1029 || i == 1032) {
            GameContext2.renderer.enable(GL20.GL_CULL_FACE);
            GameContext2.renderer.cullFace(i);
        } else {
            GameContext2.renderer.disable(GL20.GL_CULL_FACE);
        }
    }
}
