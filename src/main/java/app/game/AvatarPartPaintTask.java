/*
 * Defers one avatar-part paint call as a Runnable. The constructor captures the renderer, sprite,
 * error mode, buffer and flag, and run passes them to the renderer's paint with a fixed 1 as the
 * third argument.
 */
package app.game;

import java.nio.ByteBuffer;

public final class AvatarPartPaintTask implements Runnable {
    public final AvatarPartSprite target;
    public final ErrorMode request;
    public final ByteBuffer listener;
    public final boolean flag;
    public final AvatarPartRenderer owner;

    public AvatarPartPaintTask( AvatarPartRenderer owner, AvatarPartSprite target, ErrorMode request, ByteBuffer listener, boolean flag ) {
        this.owner = owner;
        this.target = target;
        this.request = request;
        this.listener = listener;
        this.flag = flag;
    }

    @Override
    public final void run() {
        owner.paint(target, request, 1, listener, flag);
    }
}
