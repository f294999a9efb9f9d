/*
 * Command that queues a timed skill effect, with its element and icon, onto a board piece and
 * draws the skill icon's first frame as an overlay. The effect is queued only when the entry is
 * visible and the client is not paused. canMerge returns false on both paths, so the command is
 * never merged.
 */
package app.game;

public final class SkillAction3 extends Command {
   public byte element;
   public int iconId;

   public SkillAction3(int iconId, byte element) {
      this.element = element;
      this.iconId = iconId;
   }

   @Override
   public final boolean canMerge(BoardPiece effects, BoardPiece unit, ActiveEntry effectType, byte hits) {
      // Example: a locked entry in state 1 gives 75 + 50 = 125, while an entry that is neither
      // locked nor hidden, in state 0, keeps 150.
      int delay = 150;
      if (effectType.isLocked()) {
         delay = 75;
      } else if (effectType.isHidden()) {
         delay = 100;
      }

      if (effectType.info.state == 1) {
         delay += 50;
      }

      int prePause = 0;
      // Fast mode adds a pre-pause of 500 before the effect.
      if (effectType.renderer.fastMode) {
         prePause = 500;
      }

      if (effectType.isVisible() && !Game2.gameClient.isPaused()) {
         TimedEffect skillEffect = new TimedEffect(this.element, prePause, delay, this.iconId);
         skillEffect.step = effectType.info.state == 0 ? 40 : 100;
         effects.addEffect(skillEffect);
         // Flying entries also play sound 1658.
         if (effectType.isFlying()) {
            Game2.soundPlayer.play((byte)2, (short)1658, true, 0.0F);
         }

         return false;
      } else {
         return false;
      }
   }

   @Override
   public final void drawOverlay(BoardPiece effects, ActiveEntry effect, FlippedBatch mesh, int w, int h, int screenX, int screenY) {
      // Nothing is drawn when pruneEffects returns true or when the icon has no first frame.
      if (!effects.pruneEffects()) {
         PixmapTexture skillTex;
         if ((skillTex = SkillRegistry.instance.findEntry(effect.info.typeId, this.iconId, false).getFrame(0)) != null) {
            mesh.drawTextureAt(skillTex.getTexture(), w, h);
         }

      }
   }
}
