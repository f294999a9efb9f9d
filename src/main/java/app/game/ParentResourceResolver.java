/*
 * A libGDX Json reader that turns string values into named resources through AtlasRegions and
 * supports a "parent" key. When a node names a parent, that resource's fields are copied into the
 * new object first, and the node's own fields are read afterwards. Inherited values therefore act
 * as defaults that explicit fields override.
 */
package app.game;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public final class ParentResourceResolver extends Json {
   public final AtlasRegions resourceLoader;

   public ParentResourceResolver(AtlasRegions resourceLoader) {
      this.resourceLoader = resourceLoader;
   }

   @Override
   public final Object readValue(Class type, Class elementType, JsonValue node) {
      if (node != null) {
         boolean isString;
         if (node.isString()) {
            isString = true;
         } else {
            isString = false;
         }

         // A string aimed at a String or other CharSequence target stays text. For any other
         // target type, the string is a resource name looked up by type.
         if (isString && !CharSequence.class.isAssignableFrom(type)) {
            return this.resourceLoader.getResource(type, node.asString());
         }
      }

      return super.readValue(type, elementType, node);
   }

   @Override
   protected final boolean ignoreUnknownField(Class type, String key) {
      // Keeps "parent" from failing as an unknown field, because readFields consumes it
      // separately.
      return key.equals("parent");
   }

   @Override
   public final void readFields(Object object, JsonValue node) {
      if (node.has("parent")) {
         String parentName = (String)this.readValue(String.class, (Class)null, node.get("parent"));
         Class parentType = object.getClass();

         // walk up the class hierarchy until a resource with that name is found
         while(true) {
            try {
               // When no resource of the current class has that name, the lookup throws. The loop
               // then retries with each superclass. Reaching Object ends the search with a
               // SerializationTraceException that carries the node's trace.
               this.copyFields(this.resourceLoader.getResource(parentType, parentName), object);
               break;
            } catch (GameRuntimeException ex) {
               if ((parentType = parentType.getSuperclass()) != Object.class) {
                  continue;
               }

               SerializationTraceException error;
               (error = new SerializationTraceException(StringUtil.concat("Unable to find parent resource with name: ", parentName))).addDebugInfo(node.child.trace());
               throw error;
            }
         }
      }

      // Runs after the parent copy so that fields written in the node overwrite the inherited
      // ones.
      super.readFields(object, node);
   }
}
