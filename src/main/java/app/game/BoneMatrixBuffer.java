package app.game;

import com.badlogic.gdx.math.Matrix4;

/// Uniform binding rule that uploads per-bone transform matrices from the renderable.
public final class BoneMatrixBuffer extends NonGlobalRule {
    public static final Matrix4 IDENTITY = new Matrix4();
    public final float[] boneMatrices;

    /// Creates a buffer sized for the given number of bones.
    public BoneMatrixBuffer(int maxBones) {
        // Each bone takes 16 floats, one Matrix4.val array. For example, 4 bones give 64 floats.
        boneMatrices = new float[maxBones * 16];
    }

    /// Fills the buffer from `assets.matrices`, using identity for missing slots, and uploads it as a mat4 uniform array.
    /// @param location input id resolved to a uniform location through `ctx`
    @Override
    public void set(Context ctx, int location,
                    Context2 assets, Attributes state) {
        for (int i = 0; i < boneMatrices.length; ) {
            int boneIndex = i / 16;
            Matrix4 matrix;
            // A null matrices array, an index past its end or a null entry all fall back to
            // identity, so unused slots still upload valid matrices.
            if(assets.bones == null || boneIndex >= assets.bones.length || (matrix = assets.bones[boneIndex]) == null){
                System.arraycopy(IDENTITY.val, 0, boneMatrices, i, 16);
            } else {
                System.arraycopy(matrix.val, 0, boneMatrices, i, 16);
            }
            i += 16;
        }

        // The count is in matrices, not floats: 64 floats upload as 4.
        GameContext2.renderer.uniformMatrix4fv(ctx.loc(location), boneMatrices.length / 16, boneMatrices);
    }
}
