/*
 * Holds static scratch objects shared across the game: four vectors, eight camera targets, an
 * identity matrix, a vector pool and a matrix factory, all built once during class initialization.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class TempObjects {
   static {
      new Color();
      new Color();
      new Color();
      new Color();
      new Color();
      new Vector3();
   }

   /**
    * These vectors are shared by every caller, so a value written into one is seen by all other
    * code that reads it until it is overwritten.
    */
   public static final Vector3 cursorPoint = new Vector3();
   public static final Vector3 originPoint = new Vector3();
   public static final Vector3 targetPoint = new Vector3();
   public static final Vector3 scalePoint = new Vector3();

   static {
      new Vector3();
      new Vector3();
      new Vector3();
      new CameraTarget();
   }

   public static final CameraTarget backgroundLayer = new CameraTarget();
   public static final CameraTarget foregroundLayer = new CameraTarget();
   public static final CameraTarget overlayLayer = new CameraTarget();
   public static final CameraTarget menuLayer = new CameraTarget();
   public static final CameraTarget effectLayer = new CameraTarget();
   public static final CameraTarget textLayer = new CameraTarget();
   public static final CameraTarget hudLayer = new CameraTarget();
   public static final CameraTarget debugLayer = new CameraTarget();
   /**
    * Matrix4's no-argument constructor yields the identity; the reference is final but the matrix
    * is not, so any change affects every user.
    */
   public static final Matrix4 identityMatrix = new Matrix4();
   public static final Vec3Pool pointPool = new Vec3Pool();
   public static final Matrix4Factory registry = new Matrix4Factory();

   /**
    * The pool result is cast to Vector3; anything else in the pool throws ClassCastException here.
    */
   public static Vector3 obtainPoint() {
      return (Vector3)pointPool.obtain();
   }
}
