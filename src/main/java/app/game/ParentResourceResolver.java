package app.game;

public final class ParentResourceResolver extends JsonMapper {
   public final AtlasRegions resourceLoader;

   public ParentResourceResolver(AtlasRegions resourceLoader) {
      this.resourceLoader = resourceLoader;
   }

   @Override
   public final Object resolveValue(Class type, Class elementType, JsonNode node) {
      if (node != null) {
         boolean isString;
         if (node.type == JsonTokenType.stringValue) {
            isString = true;
         } else {
            isString = false;
         }

         if (isString && !CharSequence.class.isAssignableFrom(type)) {
            return this.resourceLoader.getResource(type, node.asString());
         }
      }

      return super.resolveValue(type, elementType, node);
   }

   @Override
   public final boolean isSpecialKey(String key) {
      return key.equals("parent");
   }

   @Override
   public final void injectProperties(Object object, JsonNode node) {
      if (node.has("parent")) {
         String parentName = (String)this.resolveValue(String.class, (Class)null, node.get("parent"));
         Class parentType = object.getClass();

         // walk up the class hierarchy until a resource with that name is found
         while(true) {
            try {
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

      super.injectProperties(object, node);
   }
}
