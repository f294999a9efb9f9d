package app.game;

import java.util.EnumMap;

/**
 * The text style of one document element: the values it sets, its parent's style for inherited
 * attributes, and the element's name/class/id.
 */
public class StyleNode {
   public final StyleNode parent;
   public final ElementAttributes attributes;
   private final EnumMap<TextMode, Object> values = new EnumMap<>(TextMode.class);

   public StyleNode() {
      this(null, null);
   }

   public StyleNode(StyleNode parent, ElementAttributes attributes) {
      this.parent = parent;
      this.attributes = attributes;
   }

   /** A copy of source (same parent and attributes) that can be changed on its own. */
   public StyleNode(StyleNode source) {
      this(source.parent, source.attributes);
      this.values.putAll(source.values);
   }

   /** The node the attribute's value comes from: for an inherited one, the nearest that sets it. */
   public StyleNode getNode(TextMode attribute) {
      StyleNode node = this;
      if (attribute.inherited) {
         while (!node.values.containsKey(attribute) && node.parent != null) {
            node = node.parent;
         }
      }
      return node;
   }

   /** This node's own value, or the attribute's default. */
   public Object getValue(TextMode attribute) {
      Object value = this.values.get(attribute);
      return value != null ? value : attribute.defaultValue;
   }

   public void setOption(TextMode attribute, Object value) {
      this.values.put(attribute, value);
   }
}
