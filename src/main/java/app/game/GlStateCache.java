package app.game;

/**
 * GL state is cached to skip redundant calls. This only holds if every change to these states goes
 * through this class. Zeroed fields mean depth testing, blending and culling are assumed off at
 * start.
 */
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

    public final void setDepthState(int i, float f, float f2) {
        int i2 = this.depthFunc;
        boolean z = i2 != 0;
        boolean z2 = i != 0;
        if (i2 != i) {
            this.depthFunc = i;
            // 2929 is GL_DEPTH_TEST; a depth function of 0 turns depth testing off
            if (z2) {
                GameContext2.renderer.enable(2929);
                GameContext2.renderer.depthFunc(i);
            } else {
                GameContext2.renderer.disable(2929);
            }
        }
        // The depth range is only sent while testing is on.
        if (z2) {
            if (!z || this.depthFunc != i) {
                this.depthFunc = i;
                GameContext2.renderer.depthFunc(i);
            }
            // The range call is skipped only when testing was already on and both bounds are
            // unchanged. Re-enabling always resends it.
            if (z && this.depthNear == f && this.depthFar == f2) {
                return;
            }
            this.depthNear = f;
            this.depthFar = f2;
            GameContext2.renderer.depthRange(f, f2);
        }
    }

    public final void setBlend(int i, int i2, boolean z) {
        if (z != this.blendEnabled) {
            this.blendEnabled = z;
            // 3042 is GL_BLEND
            if (z) {
                GameContext2.renderer.enable(3042);
            } else {
                GameContext2.renderer.disable(3042);
            }
        }
        // The blend function is only sent and cached while blending is on; requests made with
        // blending off are dropped.
        if (z && (this.blendSrc != i || this.blendDst != i2)) {
            GameContext2.renderer.blendFunc(i, i2);
            this.blendSrc = i;
            this.blendDst = i2;
        }
    }

    public final void setCullFace(int i) {
        if (i == this.cullFace) {
            return;
        }
        // Non-culling values are stored too, so switching between them makes no GL call.
        this.cullFace = i;
        // 2884 is GL_CULL_FACE; culling stays on only for front, back or both faces
        if (i == 1028 || i == 1029 || i == 1032) {
            GameContext2.renderer.enable(2884);
            GameContext2.renderer.cullFace(i);
        } else {
            GameContext2.renderer.disable(2884);
        }
    }
}
