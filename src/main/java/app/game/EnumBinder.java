/*
 * Sets an atlas page's pixel format from the second name; Format.valueOf throws if that name
 * matches no constant.
 */
package app.game;

import com.badlogic.gdx.graphics.Pixmap.Format;
public final class EnumBinder implements AttributeHandler
{
   public final String[] names;

   public EnumBinder(String[] names)
   {
      this.names = names;
   }

   @Override
   public final void apply(Object target)
   {
      ((AtlasPage)target).format = Format.valueOf(this.names[1]);
   }
}
