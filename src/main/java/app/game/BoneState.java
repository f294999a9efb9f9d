package app.game;


/**
 * One drawn part of a scene node: the mesh part (translation), its material (scale) and, for a
 * skinned part, each bone node with the inverse of its bind transform (node).
 */
public final class BoneState {
   public MeshPart translation;
   public NamedMaterialList scale;
   public ArrayMap node;
   /** For a skinned part, each bone's world transform times its inverse bind transform. */
   public com.badlogic.gdx.math.Matrix4[] bones;
   public boolean visible = true;
}
