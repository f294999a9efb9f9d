package app.game;

import com.badlogic.gdx.math.Matrix4;

/**
 * One node of a model's tree: its translation, rotation and scale, the local transform built from
 * them (offset), the world transform (matrix, the parent's world transform times offset when linked),
 * its child nodes and the mesh parts it draws (bones).
 */
public class SceneNode {
   public String name;
   /** Whether the world transform follows the parent's. */
   public boolean linked = true;
   public final Vector3 translation = new Vector3();
   public final Quaternion rotation = new Quaternion(0.0F, 0.0F, 0.0F, 1.0F);
   public final Vector3 scale = new Vector3(1.0F, 1.0F, 1.0F);
   public final Matrix4 offset = new Matrix4();
   public final Matrix4 matrix = new Matrix4();
   public SceneNode parent;
   public final ObjectList<SceneNode> children = new ObjectList<>(2);
   public final ObjectList<BoneState> bones = new ObjectList<>(2);

   /** Rebuilds offset from translation, rotation and scale, here and in every descendant. */
   public void computeLocal() {
      Quaternion r = this.rotation;
      this.offset.set(this.translation.x, this.translation.y, this.translation.z, r.x, r.y, r.z, r.w, this.scale.x, this.scale.y, this.scale.z);
      for (int i = 0; i < this.children.size; i++) {
         this.children.get(i).computeLocal();
      }
   }

   /** Rebuilds matrix from offset and the parent's matrix, here and in every descendant. */
   public void computeWorld() {
      if (this.linked && this.parent != null) {
         this.matrix.set(this.parent.matrix).mul(this.offset);
      } else {
         this.matrix.set(this.offset);
      }
      for (int i = 0; i < this.children.size; i++) {
         this.children.get(i).computeWorld();
      }
   }

   /** Both passes for this subtree, after its translation, rotation or scale changed. */
   public void updateTransform() {
      computeLocal();
      computeWorld();
   }

   /** Makes child the last child of this node, taking it from its old parent first. */
   public void addChild(SceneNode child) {
      if (child.parent != null) {
         child.parent.children.removeValue(child, true);
      }
      this.children.add(child);
      child.parent = this;
   }

   public void attachTo(SceneNode newParent) {
      newParent.addChild(this);
   }

   /**
    * A copy of this subtree: names, transforms and parts (mesh part and material shared, bone
    * bindings still naming the original nodes, for the caller to remap).
    */
   public SceneNode copy() {
      SceneNode node = new SceneNode();
      node.name = this.name;
      node.linked = this.linked;
      node.translation.set(this.translation);
      node.rotation.setFrom(this.rotation);
      node.scale.set(this.scale);
      node.offset.set(this.offset);
      node.matrix.set(this.matrix);
      for (int i = 0; i < this.bones.size; i++) {
         BoneState part = this.bones.get(i);
         BoneState copy = new BoneState();
         copy.translation = part.translation;
         copy.scale = part.scale;
         copy.node = part.node;
         copy.visible = part.visible;
         node.bones.add(copy);
      }
      for (int i = 0; i < this.children.size; i++) {
         node.addChild(this.children.get(i).copy());
      }
      return node;
   }

   /** Makes child a child of this node; linked says whether it follows this node's transform. */
   public void attach(SceneNode child, boolean linked) {
      child.linked = linked;
      addChild(child);
   }

   /** The first node named id among nodes, searching their descendants too when recursive. */
   public static SceneNode find(ObjectList nodes, String id, boolean recursive, boolean ignoreCase) {
      for (int i = 0; i < nodes.size; i++) {
         SceneNode node = (SceneNode) nodes.get(i);
         if (ignoreCase ? id.equalsIgnoreCase(node.name) : id.equals(node.name)) {
            return node;
         }
      }
      if (recursive) {
         for (int i = 0; i < nodes.size; i++) {
            SceneNode found = find(((SceneNode) nodes.get(i)).children, id, true, ignoreCase);
            if (found != null) {
               return found;
            }
         }
      }
      return null;
   }
}
