/*
 * Effect whose build layers background 18, a panel, caption 1487, a slide and sprites from asset
 * 634, with captions 1473 and 1941 added at later offsets. The result plays under the director.
 */
package app.game;

public final class StartPanel extends Effect {
   public StartPanel(Context4 context) {
      super(context);
   }

   @Override
   public final Effect build() {
      LayerBuilder chain = NodeOps.combine(
         LayerBuilder.create()
            .begin()
            .then(this.background(18, true))
            .add(this.fadeIn(0, 0.4F))
            .end()
            .begin()
            .add(this.panel(4, 0, 0.0F, 13.0F / 16.0F, 0.075F))
            .then(this.fadeOut(0, false))
            .end()
            .begin()
            .add(this.fadeIn(0, 0.4F))
            .add(this.caption((byte)2, (short)1487, 1, 14, 0.0F, 25.0F / 32.0F, captionStyle))
            .add(this.slide(1, 0, 0.0F, 480.0F))
            .then(this.image(634))
            .add(this.sprite(634, 3, 9, 8, 0.5F)),
         this.sprite(634, 4, 9, 8, 0.5F)
      )
         .add(this.caption((byte)2, (short)1473, 2, 14, 1000.0F / 3.0F, 55.0F / 64.0F, captionStyle))
         .add(this.caption((byte)2, (short)1941, 1, 14, 1000.0F, 125.0F / 128.0F, captionStyle))
         .add(this.sprite(634, 0, 9, 8, 0.5F))
         .add(this.sprite(634, 5, 9, 8, 0.5F))
         .add(this.sprite(634, 6, 9, 8, 0.5F))
         .end();
      // Same order as the other panels: store the chain, attach it to director.root, play it, and
      // return this.
      this.effect = chain;
      this.effect.attach(this.director.root);
      this.director.play(this.effect);
      return this;
   }
}
