/*
 * Holds a textured quad as four corners in a 24-float array: six floats per corner, with the
 * position in the first three. It also keeps a position, a quaternion rotation, a 2D scale, a tint
 * and a size. resetVertices writes an untransformed rectangle centered on the origin from size.
 * updateVertices then scales, rotates and translates those corners in place. The setters and
 * resetVertices clear dirty, and updateVertices sets it.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

public class QuadSprite {
   public float[] vertices = new float[24];
   public Vector3 position = new Vector3();
   public Quaternion rotation = new Quaternion();
   public Vec2 scale = new Vec2(1.0F, 1.0F);
   public Color tint = new Color();
   public Vec2 size = new Vec2();
   public TextureRegionKey mesh;
   public boolean dirty = false;
   public static Vector3 tmpVecA = new Vector3();
   public static Vector3 tmpVecB = new Vector3();
   public static final Vector3 ORIGIN = new Vector3();

   static {
      new Quaternion(0.0F, 0.0F, 0.0F, 0.0F);
   }

   public QuadSprite() {
    this.mesh = new TextureRegionKey();
   }

   public QuadSprite(TextureRegionKey mesh) {
      this.mesh = mesh;
   }

   public final void setPosition(float x, float y, float z) {
      this.position.set(x, y, z);
      this.dirty = false;
   }

   public final void setPositionFrom(Vector3 source) {
      Vector3 target;
     (target = this.position).getClass();
      target.set(source.x, source.y, source.z);
      this.dirty = false;
   }

   public final Vector3 getPosition() {
      return this.position;
   }

   public final void setScale(float value) {
      this.scale.x = value;
      this.scale.y = value;
      this.dirty = false;
   }

   /**
    * Works in place, so calling it twice without resetVertices in between transforms the already
    * moved corners again. Only x and y are scaled; z is not.
    */
   public void updateVertices() {
      float[] verts = this.vertices;
      // Each corner takes six floats: scale it, rotate it by q * v * q^-1, then move it by the position.
      for (int offset = 0; offset <= 18; offset += 6) {
         Vec2 scl = this.scale;
         float px = (verts[offset] + 0.0F) * scl.x;
         float py = (verts[offset + 1] + 0.0F) * scl.y;
         float pz = verts[offset + 2];
         Quaternion rot = this.rotation;
         float qw = rot.w;
         float qx = rot.x;
         float qy = rot.y;
         float qz = rot.z;
         verts[offset] = qy * pz + qw * px - qz * py;
         verts[offset + 1] = qz * px + qw * py - qx * pz;
         verts[offset + 2] = qx * py + qw * pz - qy * px;
         float rw = -qx * px - qy * py - qz * pz;
         // rot is conjugated in place to form q^-1 and conjugated back below, so rotation is
         // unchanged when the loop continues.
         rot.conjugate();
         float rx = verts[offset];
         float ry = verts[offset + 1];
         float rz = verts[offset + 2];
         qw = rot.w;
         qx = rot.x;
         qy = rot.y;
         qz = rot.z;
         verts[offset] = ry * qz + (rx * qw + rw * qx) - rz * qy;
         verts[offset + 1] = rz * qx + (ry * qw + rw * qy) - rx * qz;
         verts[offset + 2] = rx * qy + (rz * qw + rw * qz) - ry * qx;
         rot.conjugate();
         Vector3 pos = this.position;
         verts[offset] = pos.x - 0.0F + verts[offset];
         verts[offset + 1] = pos.y - 0.0F + verts[offset + 1];
         verts[offset + 2] += pos.z;
      }
      this.dirty = true;
   }

   public void resetVertices() {
      // With size 4 by 2: left is -2, right 2, top 1 and bottom -1. The corners go top-left,
      // top-right, bottom-left, bottom-right, all at z 0, and the other three floats of each
      // corner are left untouched.
      float right = this.size.x;
      float left = -right / 2.0F;
      right += left;
      float top = this.size.y / 2.0F;
      float bottom = top - this.size.y;
      float[] verts;
      (verts = this.vertices)[0] = left;
      verts[1] = top;
      verts[2] = 0.0F;
      verts[6] = right;
      verts[7] = top;
      verts[8] = 0.0F;
      verts[12] = left;
      verts[13] = bottom;
      verts[14] = 0.0F;
      verts[18] = right;
      verts[19] = bottom;
      verts[20] = 0.0F;
      this.dirty = false;
   }
}
