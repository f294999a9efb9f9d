/*
 * Draws the "shibuki" model on each fx tick for visible actors. It also plays a rate-limited sound
 * when merging is attempted by a flying unit. The cooldown Limit of 125 gates that sound. Merging
 * and attaching are always refused.
 */
package app.game;

public final class ShibukiRenderer extends Command {

    public Limit cooldown = new Limit(125);

    @Override
    public final void onFxTick(BoardPiece piece, ActiveEntry unit, Renderer renderer, PlaceholderHandler placeholder,
                               Camera3D camera, float x, float y, float z) {
        ActorRenderer actor;
        if ((actor = unit.getBehavior()).owner.isVisible()) {
            // The model is loaded only once per actor and cached in effectModel for later ticks.
            if (actor.effectModel == null) {
                (actor.effectModel = AppContext.instance().assets.newLoader()).load("shibuki", true, null);
            }
            // Resetting to identity first keeps a rotation from an earlier tick from carrying
            // over.
            actor.rotation.idt();
            actor.rotation.setFromAxisDeg(Vector3.Y, camera.savedSpeed);
            // The transform combines the actor's base vector, its Y-axis rotation, and a fixed
            // scale of 0.65, 1, 0.75. The scale is held in a static scratch vector.
            actor.effectModel.transform.set(VectorUtil.copyVector(actor.baseTransform, actor.baseTransform), actor.rotation, ActorRenderer.scratchVecA.set(0.65f, 1.0f, 0.75f));
            actor.effectModel.transform.translate(0.0f, -0.22f, 0.25f);
            actor.effectModel.advance(actor.elapsed, null);
            // Only the visible branch advances and renders, so hidden actors neither animate nor
            // draw.
            renderer.render(actor.effectModel, placeholder);
        }
    }

    @Override
    public final boolean canMerge(BoardPiece piece, BoardPiece other, ActiveEntry unit, byte kind) {
        // The sound needs both a flying unit and a ready cooldown. The result is false either way.
        if (unit.isFlying() && cooldown.isReady()) {
            Game2.soundPlayer.play((byte) 2, (short) 1662, true, 0.0f, 0.35f, 0);
        }
        return false;
    }

    @Override
    public final boolean allowsAttach() {
        return false;
    }
}
