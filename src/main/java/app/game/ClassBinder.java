/*
 * Picks the generic type argument that a reflected field's contents are bound to. Fields that pass
 * the ObjectHashMap or Map check take argument 1, and any other field takes argument 0; the result
 * is kept in boundType.
 */
package app.game;

import java.util.Map;

public final class ClassBinder {

   public final FieldAccessor source;
   public Class boundType;


   public ClassBinder(FieldAccessor source) {
      this.source = source;
      Class fieldType = source.getFieldType();
      // Map-like fields bind to their value type argument, others to their first one.
      int typeArgIndex;
      if(!ReflectUtil.isAssignable(ObjectHashMap.class, fieldType)) {
         fieldType = source.getFieldType();
         if(ReflectUtil.isAssignable(Map.class, fieldType)) {
            typeArgIndex = 1;
         } else {
            typeArgIndex = 0;
         }
      } else {
         typeArgIndex = 1;
      }

      this.boundType = source.getTypeArgument(typeArgIndex);
      source.hasAnnotation(Deprecated.class);
   }
}
