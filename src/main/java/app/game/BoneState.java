package app.game;


/**
 * One drawn part of a scene node: the mesh part (translation), its material (scale) and, for a
 * skinned part, each bone node with the inverse of its bind transform (node).
 */
public final class BoneState {
   public MeshPart translation;
   public NamedMaterialList scale;
   public ArrayMap node;
   public boolean visible = true;
}
