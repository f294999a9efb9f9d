package app.game;

/**
 * The attached Widget's preferred height. A style with no tag measures 0. Any other tag type fails the cast.
 */
public final class ValueFloatFunction extends GameObjectBase {
   @Override
   public final float measure(StyleSet2 style) {
      Object tag = style.tag;
      return tag == null ? 0.0F : ((Widget)tag).getPreferredHeight();
   }
}
