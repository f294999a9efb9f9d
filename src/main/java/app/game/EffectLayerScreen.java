/*
 * Builds the effect's scene as one nested track tree. A base template and a scale track are
 * combined with three sprite tracks for the subject, an effect node, a wait, three particle tracks
 * and a flash. That tree is combined with a move track, then a fade and a final wait are appended.
 */
package app.game;

public final class EffectLayerScreen extends Effect {
   public EffectLayerScreen(Context4 unit) {
      super(unit);
   }

   @Override
   public final Effect build() {
      LayerBuilder builder = NodeOps.combine(
            NodeOps.combine(
                  TrackTemplates.baseTemplate(0.6F).append(scaleTrack(14, 2, 1, 0.016F, 0.064F, 1.0F, 0.0F)),
                  spriteTrack((byte)2, (short)1421, 1, 14, 0.0F, 0.859375F, subject)
               )
               .append(spriteTrack((byte)2, (short)1437, 2, 16, 0.0F, 0.9375F, subject))
               .append(spriteTrack((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, subject))
               .attach(effectNode(449))
               .append(waitTrack(16, 1))
               .append(particleTrack(449, 0, 11, 8, 0.5F))
               .append(particleTrack(449, 1, 11, 8, 0.5F))
               .append(particleTrack(449, 2, 11, 8, 0.5F))
               .append(flashTrack(1, 0.4F)),
            moveTrack(16, 2, 1, 0.016F, 0.048F, 0.19995117F, -0.19995117F)
         )
         .append(fadeTrack(0.4F))
         .append(waitTrack(16, 0))
         .complete()
         .wrap()
         .complete();
      // The tree is stored as the scene before it is bound to the shared root and queued for
      // loading. build returns this so calls can chain.
      this.scene = builder;
      builder.bind(GameLoadTask.root);
      GameLoadTask.enqueue(this.scene);
      return this;
   }
}
