/*
 * Trigger built with byte 1 for its ConditionalTrigger base. It passes every overlay drawing
 * argument unchanged to the wrapped ActorDrawer.
 */
package app.game;

// Forwards overlay drawing to another drawer
public final class ForwardingListener extends ConditionalTrigger
{
    public final ActorDrawer target;
    public ForwardingListener(ActorDrawer target)
    {
        super((byte) 1);
        this.target = target;
    }

    @Override
    public final void drawOverlay(BoardPiece obj, ActiveEntry richPiece, FlippedBatch batch, int x, int y, int width, int height)
    {
        target.drawOverlay(obj, richPiece, batch, x, y, width, height);
    }
}
