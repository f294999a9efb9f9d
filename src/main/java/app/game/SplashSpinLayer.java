/*
 * Draws an actor on a board piece's cell after a delay. Once 100 frame-time units have passed
 * since construction, each renderLayer call places the actor from the piece's column, scale and
 * row, offsets and shrinks it, turns it further and renders it. isDone turns true once more than
 * 500 units have passed.
 */
package app.game;

public final class SplashSpinLayer extends AbstractLayer {
   public BoardPiece piece;
   public Actor actor;
   public int delayFrames;
   public final long startTime;
   public float angle;

   public SplashSpinLayer(BoardPiece piece, Actor actor) {
      this.startTime = FrameClock.getFrameTime();
      this.piece = piece;
      this.actor = actor;
      this.delayFrames = 100;
      actor.setLayer(0, false);
   }

   @Override
   public final void renderLayer(Renderer renderer, PlaceholderHandler pass, Camera3D camera, float tx, float ty, float delta) {
      if(FrameClock.frameTime - this.startTime >= this.delayFrames) {
         // Each piece coordinate is scaled by 0.25. For example, column 3, scale 2 and row 1 give
         // a position of (0.75, 0.5, 0.25) before the fixed offset.
         this.actor.transform.setToTranslation(this.piece.getColumn() * 0.25F, this.piece.getScale() * 0.25F, this.piece.getRow() * 0.25F);
         this.actor.transform.translate(0.125F, 0.1F, 0.2F);
         this.actor.transform.scale(0.75F, 0.75F, 0.75F);
         float nextAngle;
         // The angle accumulates across calls by the network deltaTime, so the spin speed follows
         // frame timing.
         this.angle = nextAngle = this.angle + GameContext2.network.deltaTime;
         this.actor.setAngle(nextAngle);
         renderer.render(this.actor, pass);
      }

   }

   @Override
   public final boolean isDone() {
      return FrameClock.frameTime - this.startTime > 500L;
   }
}
