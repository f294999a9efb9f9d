/*
 * Uploads a node's bone matrices to a shader uniform as one flat array of twelve 4x4 matrices, and
 * fills any missing matrix with identity values.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

public final class BoneMatrixSetter extends NonGlobalRule {
    public static final Matrix4 identity;
    /**
     * Reused on every call: 192 floats hold 12 matrices of 16 values each.
     */
    public final float[] bones = new float[192];
    static {
        identity = new Matrix4();
    }

    @Override
    public final void set( Context context, int index, Context2 node, Attributes attributes ) {
        Matrix4[] matrices = node.bones;
        for (int i = 0; i < this.bones.length; ++i) {
            int matrixIndex = i / 16;
            // Element i comes from matrix i / 16, entry i % 16. For example, i = 37 reads
            // matrices[2].val[5]. A null array, a shorter array or a null entry gives the identity
            // value instead.
            this.bones[i] = matrices != null && matrixIndex < matrices.length && matrices[matrixIndex] != null ? matrices[matrixIndex].val[i % 16] : identity.val[i % 16];
        }

        context.program.setUniformMatrix4fv(context.loc(index), this.bones, 0, this.bones.length);
    }
}
