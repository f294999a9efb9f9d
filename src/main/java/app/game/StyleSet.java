/*
 * Holds a border, a padding pair and three colors. baseColor starts as opaque white in every
 * constructor and then takes the given or source color by value.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public final class StyleSet {
   public EdgeStyleSet border;
   public ColorPair3 padding;
   public Color baseColor;
   public Color overlayColor;
   public Color tintColor;

   public StyleSet() {
      this.baseColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
   }

   public StyleSet(BitmapFont context, Color color, TransformListener host, EdgeStyleSet border, ColorPair3 padding) {
      this.baseColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
      this.baseColor.set(color);
      this.border = border;
      this.padding = padding;
   }

   /**
    * Copy constructor: colors go into new Color objects, with overlay and tint copied only when
    * the source has them, so editing the copy's colors leaves the source's untouched. Border and
    * padding are rebuilt through their own copy constructors.
    */
   public StyleSet(StyleSet source) {
      this.baseColor = new Color(1.0F, 1.0F, 1.0F, 1.0F);
      this.baseColor.set(source.baseColor);
      if (source.overlayColor != null) {
         this.overlayColor = new Color(source.overlayColor);
      }

      if (source.tintColor != null) {
         this.tintColor = new Color(source.tintColor);
      }

      this.border = new EdgeStyleSet(source.border);
      this.padding = new ColorPair3(source.padding);
   }
}
