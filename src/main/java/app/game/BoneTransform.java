/*
 * Decodes one bone's transform from a packet buffer and turns it into a libGDX Matrix4. A flag
 * word says which groups of fixed-point values follow: position, a full rotation block or a
 * compact orientation, and offset plus pivot. toMatrix reads the same flags again, so it must run
 * after onFlush has filled the fields. The result is built as position, optional pivot, rotation,
 * then offset.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.nio.ByteBuffer;

public final class BoneTransform extends PacketWriter2 {

    @Override
    public final void writeValues(ByteBuffer buf, int... args) {
        // Reads only the leading sequence int; the transform body is read later by onFlush.
        sequence = buf.getInt();
    }

    // Values are fixed point with 12 fractional bits; the flag bits tell which groups are present.
    @Override
    public final void onFlush(ByteBuffer buf) {
        // Masked to 16 bits so the high flag bits are not sign-extended; the bits are tested for
        // being clear, so a set bit means the group is absent.
        flags = buf.getShort() & 0xFFFF;
        // Kept as the raw short and only scaled by 4096 in toMatrix.
        scaleX = buf.getShort();
        if ((flags & 1) == 0) {
            posX = (float) buf.getInt() / 4096.0F;
            posY = (float) buf.getInt() / 4096.0F;
            posZ = (float) buf.getInt() / 4096.0F;
        }
        // Bits 2 and 8 both clear: eight shorts follow, for example 2048 read as 0.5.
        if ((flags & 2) == 0 && (flags & 8) == 0) {
            m00 = (float) buf.getShort() / 4096.0F;
            m01 = (float) buf.getShort() / 4096.0F;
            m02 = (float) buf.getShort() / 4096.0F;
            m10 = (float) buf.getShort() / 4096.0F;
            m11 = (float) buf.getShort() / 4096.0F;
            m12 = (float) buf.getShort() / 4096.0F;
            m20 = (float) buf.getShort() / 4096.0F;
            m21 = (float) buf.getShort() / 4096.0F;
        }
        // Bit 2 clear but bit 8 set: only two shorts follow, and bits 4 to 11 of the flags pick
        // the orientation in toMatrix.
        if ((flags & 2) == 0 && (flags & 8) != 0) {
            scaleY = (float) buf.getShort() / 4096.0F;
            scaleZ = (float) buf.getShort() / 4096.0F;
        }
        // One flag covers both the offset and the pivot, so both are read or both are skipped.
        if ((flags & 4) == 0) {
            offsetX = (float) buf.getInt() / 4096.0F;
            offsetY = (float) buf.getInt() / 4096.0F;
            offsetZ = (float) buf.getInt() / 4096.0F;
            pivotX = (float) buf.getInt() / 4096.0F;
            pivotY = (float) buf.getInt() / 4096.0F;
            pivotZ = (float) buf.getInt() / 4096.0F;
        }
    }

    public final Matrix4 toMatrix(float scale, boolean translate) {
        // Each part starts as identity, so an absent group leaves its factor neutral in the
        // product.
        Matrix4 offsetMat = (new Matrix4()).idt();
        Matrix4 pivotMat = (new Matrix4()).idt();
        Matrix4 rotMat = (new Matrix4()).idt();
        Matrix4 posMat = (new Matrix4()).idt();
        if ((flags & 1) == 0) {
            // Translations are divided by scale; posX 3.0 with scale 2 moves by 1.5.
            posMat.translate(posX / scale, posY / scale, posZ / scale);
        }
        // The pivot is used only when translate is true and bit 4 is clear.
        if (translate && (flags & 4) == 0) {
            pivotMat.translate(pivotX / scale, pivotY / scale, pivotZ / scale);
        }
        if ((flags & 2) == 0 && (flags & 8) == 0) {
            // Fills the upper 3x3 of the column-major array at indices 0,1,2,4,5,6,8,9,10,
            // starting with scaleX/4096 and followed by the eight decoded values in read order.
            float[] vals = rotMat.val;
            vals[0] = (float) scaleX / 4096.0F;
            vals[1] = m00;
            vals[2] = m01;
            vals[4] = m02;
            vals[5] = m10;
            vals[6] = m11;
            vals[8] = m12;
            vals[9] = m20;
            vals[10] = m21;
        } else if ((flags & 2) == 0 && (flags & 8) != 0) {
            float[] scl = new float[]{scaleY, scaleZ};
            // For flags 0x0128 the two selectors are (flags>>4)&15 = 2 and (flags>>8)&15 = 1.
            Matrix4 m = new Matrix4(MatrixUtils.buildOrientation(flags >> 4 & 15, flags >> 8 & 15, scl));
            // Matrix4.mul multiplies in place into its first array, so rotMat takes on the built
            // orientation.
            Matrix4.mul(rotMat.val, m.val);
        }
        if ((flags & 4) == 0) {
            offsetMat.translate(offsetX / scale, offsetY / scale, offsetZ / scale);
        }
        Matrix4 result = (new Matrix4()).idt();
        // Each mul right-multiplies result, giving pos * pivot * rot * offset.
        Matrix4.mul(result.val, posMat.val);
        if (translate) {
            Matrix4.mul(result.val, pivotMat.val);
        }
        Matrix4.mul(result.val, rotMat.val);
        Matrix4.mul(result.val, offsetMat.val);
        return result;
    }

    public int flags;
    public short scaleX;
    public float posX;
    public float posY;
    public float posZ;
    public float m00;
    public float m01;
    public float m02;
    public float m10;
    public float m11;
    public float m12;
    public float m20;
    public float m21;
    public float scaleY;
    public float scaleZ;
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float pivotX;
    public float pivotY;
    public float pivotZ;
    public Matrix4 cachedMatrix;

}
