/*
 * Maps numeric field ids to float properties of an AnimatedMesh, so generic code can read and
 * write them through float arrays. writeFloats copies values from val into position, scale, tint,
 * color or speed. readFloats does the reverse and returns how many slots of val it filled. Both
 * methods use the same numbering, so a value read for a field can be written back to that field.
 * Scale is stored as a fraction but exchanged as a percentage. The caller must pass an array long
 * enough for the field: four for 8 and 10, three for 4, two for 7 and 12, and one otherwise.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * 按字段编号读写动画网格的浮点属性。
 */
public final class ActorAccessor implements ArrayAccessor {

    @Override
    public final void writeFloats(Object dst, int field, float[] val) {
        // The cast throws ClassCastException for any target that is not an AnimatedMesh.
        AnimatedMesh item = (AnimatedMesh) dst;
        switch (field) {
            case 1:
                item.position.x = val[0];
                // Fields written directly clear dirty (the valid flag) so the transform is rebuilt.
                item.dirty = false;
                break;
            case 2:
                item.position.y = val[0];
                item.dirty = false;
                break;
            case 3:
                item.position.z = val[0];
                item.dirty = false;
                break;
            case 13:
                item.speed = val[0];
                break;
            case 4:
                // Field 4 sets all three coordinates through setPosition, unlike fields 1 to 3,
                // which assign the components directly.
                item.setPosition(val[0], val[1], val[2]);
                break;
            case 5: {
                Vec2 scale = item.scale;
                // Incoming scale values are percentages: writing 150 stores 1.5, and readFloats
                // multiplies by 100 to give back 150.
                scale.x = val[0] * 0.01F;
                item.dirty = false;
                break;
            }
            case 6: {
                Vec2 scale = item.scale;
                scale.y = val[0] * 0.01F;
                item.dirty = false;
                break;
            }
            case 7: {
                Vec2 scale = item.scale;
                scale.x = val[0] * 0.01F;
                scale.y = val[1] * 0.01F;
                item.dirty = false;
                break;
            }
            case 8:
                item.setMixColor(val[0], val[1], val[2], val[3]);
                break;
            case 9: {
                Color tint = item.tint;
                // Field 9 replaces only the tint alpha; the current r, g and b are passed back in,
                // so they stay unchanged. Field 11 does the same for color.
                item.setMixColor(tint.r, tint.g, tint.b, val[0]);
                break;
            }
            case 10:
                item.setColor(val[0], val[1], val[2], val[3]);
                break;
            case 11: {
                Color color = item.color;
                item.setColor(color.r, color.g, color.b, val[0]);
                break;
            }
            case 12:
                // Field 12 writes x and z from val[0] and val[1] and keeps the current y.
                item.setPosition(val[0], item.position.y, val[1]);
                break;
            default:
                // With assertions disabled, an unknown id is ignored and the mesh is left
                // untouched.
                assert false;
        }
    }

    @Override
    public final int readFloats(Object dst, int field, float[] val) {
        // The returned count tells the caller how many leading entries of val are meaningful;
        // entries past it keep whatever they held before.
        int returnValueCount;
        AnimatedMesh item = (AnimatedMesh)dst;
        switch(field) {
            case 1:
                val[0] = item.position.x;
                returnValueCount = 1;
                break;
            case 2:
                val[0] = item.position.y;
                returnValueCount = 1;
                break;
            case 3:
                val[0] = item.position.z;
                returnValueCount = 1;
                break;
            case 4:
                Vector3 temp4 = item.position;
                val[0] = temp4.x;
                val[1] = temp4.y;
                val[2] = temp4.z;
                returnValueCount = 3;
                break;
            case 5:
                val[0] = item.scale.x * 100.0F;
                returnValueCount = 1;
                break;
            case 6:
                val[0] = item.scale.y * 100.0F;
                returnValueCount = 1;
                break;
            case 7:
                Vec2 temp7 = item.scale;
                val[0] = temp7.x * 100.0F;
                val[1] = temp7.y * 100.0F;
                returnValueCount = 2;
                break;
            case 8:
                Color temp8 = item.tint;
                val[0] = temp8.r;
                val[1] = temp8.g;
                val[2] = temp8.b;
                val[3] = temp8.a;
                returnValueCount = 4;
                break;
            case 9:
                val[0] = item.tint.a;
                returnValueCount = 1;
                break;
            case 10:
                Color temp10 = item.color;
                val[0] = temp10.r;
                val[1] = temp10.g;
                val[2] = temp10.b;
                val[3] = temp10.a;
                returnValueCount = 4;
                break;
            case 11:
                val[0] = item.color.a;
                returnValueCount = 1;
                break;
            case 12:
                Vector3 temp12 = item.position;
                val[0] = temp12.x;
                // Field 12 returns x and then z, the same order writeFloats expects for this
                // field.
                val[1] = temp12.z;
                returnValueCount = 2;
                break;
            case 13:
                val[0] = item.speed;
                returnValueCount = 1;
                break;
            default:
                assert false;
                // When assertions are disabled, an unknown id reports zero values, so the caller
                // sees that nothing was read.
                returnValueCount = 0;
        }

        return returnValueCount;
    }
}
