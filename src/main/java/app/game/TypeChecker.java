/*
 * Reports whether one class can be assigned to another; recursing into each implemented interface
 * also reaches superinterfaces, so ArrayList checked against List gives true. A null type gives
 * false. A non-null type with a null target reaches target.isInterface() and throws a
 * NullPointerException.
 */
package app.game;

public abstract class TypeChecker
{
   // Walks the superclass chain and, for interface targets, the implemented interfaces.
   public static boolean isAssignable(Class type, Class target)
   {
      if (type == target)
      {
         return true;
      }
      else if (type != null)
      {
         while (type != null)
         {
            if (type == target)
            {
               return true;
            }

            if (target.isInterface())
            {
               Class[] interfaces;
               int count = (interfaces = type.getInterfaces()).length;

               for (int i = 0; i < count; ++i)
               {
                  Class candidate = interfaces[i];
                  if (isAssignable(candidate, target))
                  {
                     return true;
                  }
               }
            }

            type = type.getSuperclass();
         }

         return false;
      }
      else
      {
         return false;
      }
   }
}
