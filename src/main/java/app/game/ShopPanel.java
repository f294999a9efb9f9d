/*
 * Effect whose build assembles a layered animation from asset 269 with captions 1466 and 1465,
 * fades, toggles and a hold, then plays it under the director.
 */
package app.game;

public final class ShopPanel extends Effect {
   public ShopPanel(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      LayerBuilder chain = NodeOps.combine(
         AudioMixUtil.mixWithGain(
            TrackTemplates.baseTemplate(0.6F)
               .then(this.image(269))
               .add(this.animatedSprite(269, 1, 11, 9, 0.5F, 480.0F)),
            this.caption((byte)2, (short)1466, 1, 14, 0.0F, 115.0F / 128.0F, captionStyle),
            0.32F
         )
            .add(this.fadeIn(0, 0.5F))
            .add(this.toggle(16, 1))
            .end()
            .end()
            .end()
            .begin()
            .add(this.sprite(269, 0, 9, 8, 0.5F)),
         this.caption((byte)2, (short)1465, 2, 16, 0.0F, 15.0F / 16.0F, captionStyle)
      )
         .add(this.hold(0.4F))
         .add(this.toggle(16, 0))
         .end()
         .begin()
         .end();
      // The chain is stored, attached under director.root and only then played. Returning this
      // lets the call be chained.
      this.effect = chain;
      this.effect.attach(this.director.root);
      this.director.play(this.effect);
      return this;
   }
}
