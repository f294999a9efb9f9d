/*
 * Drives two screen colour layers from the emitter's elapsed time. The white layer rises and falls
 * twice before 600 and is zero after that. From 800 on, the shade layer is raised toward 255 or
 * 180. When the emitter times out, the white layer is reset to zero.
 */
package app.game;

import java.util.Iterator;

public final class ColorPulse extends Emitter2 {
    public ColorPulse() {
        super(0);
        setDefaultLimit();
    }

    @Override
    public void update(FlippedBatch region) {
        super.update(region);
        long time = this.elapsed;
        int whiteLevel;
        int shadeLevel;
        // Worked values: time 150 gives 150, time 250 gives 200 - 50 = 150, time 350 gives 150,
        // and time 500 gives 200 - 100 = 100. Two peaks of about 200 fall near 200 and 400.
        if (time < 200) {
            whiteLevel = (int) time;
        } else if (time < 300) {
            whiteLevel = (int) (200 - (time - 200));
        } else if (time < 400) {
            whiteLevel = (int) (time - 200);
        } else if (time < 600) {
            whiteLevel = (int) (200 - (time - 400));
        } else if (time < 800) {
            whiteLevel = 0;
        } else {
            whiteLevel = 0;
            ColorQuadBatch batch = ColorQuadBatch.INSTANCE;
            // The full shade of 255 is used when dimming is disabled or chat is open. Otherwise it
            // is used only if some loaded entity can stack, and 180 is used when none can.
            if (!KeyBindings.dimEnabled || Game2.clientInfo.chatOpen) {
                shadeLevel = 255;
            } else {
                // the shade stays full while any loaded entity can stack
                boolean stackable = false;
                if (Game2.unitRegistry != null) {
                    Iterator it = new ChunkIterable(Game2.unitRegistry.buffers).iterator();
                    while (it.hasNext()) {
                        // The iterator object is cast to ArrayCursor to read the current item, so
                        // this loop relies on the iterator also being that cursor.
                        if (((MapEntity) ((ArrayCursor) it).currentItem()).canStack()) {
                            stackable = true;
                            break;
                        }
                    }
                }
                if (stackable) {
                    shadeLevel = 255;
                } else {
                    shadeLevel = 180;
                }
            }
            // The shade is only ever raised here: fadeTo runs only when the current target is
            // below the wanted level, over a duration of 500.
            if (batch.shadeLayer.targetLevel < shadeLevel) {
                batch.shadeLayer.fadeTo(-1, shadeLevel, 500);
            }
        }
        // This runs on every update with the same start and end level and a zero duration, so the
        // white layer jumps straight to whiteLevel.
        ColorQuadBatch.INSTANCE.whiteLayer.fadeTo(whiteLevel, whiteLevel, 0);
    }

    @Override
    public boolean isTimedOut() {
        if (super.isTimedOut()) {
            // Clears the white layer when the emitter expires, so a pulse cut off mid-cycle does
            // not leave the screen tinted.
            ColorQuadBatch.INSTANCE.whiteLayer.fadeTo(0, 0, 0);
            return true;
        }
        return false;
    }
}
