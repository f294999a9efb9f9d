/*
 * A short-lived marker timed from the frame clock at construction. renderLayer picks a region
 * index from the kind's RegionTable ordinal and the mirrored flag, shifts it by a turn offset or
 * by the direction, and builds a RectActor from that region on its first call. Later calls refresh
 * its fill and camera endpoints and fade its alpha, so the fade ends as isDone turns true: after
 * 750 ms for mirrored or kind 2, otherwise after 1500 ms.
 */
package app.game;

public final class TimedEffect2 extends AbstractLayer {
    public final long startTime;

    public final int kind;

    public final byte direction;

    public final byte fromDirection;

    public final boolean mirrored;

    public RectActor text;

    public TimedEffect2(int kind, byte direction, byte fromDirection, boolean mirrored) {
        this.startTime = FrameClock.getFrameTime();
        this.kind = kind;
        this.direction = direction;
        this.fromDirection = fromDirection;
        this.mirrored = mirrored;
    }

    @Override
    public final void renderLayer(Renderer batch, PlaceholderHandler region, Camera3D cam, float x, float y, float z) {
        // Ordinal 0 gives 19, or 23 when mirrored; 1 gives 33; 2 gives 29, or 39 when mirrored;
        // any other ordinal keeps 19.
        int index = 19;
        switch (RegionTable.ordinal(this.kind)) {
            case 0:
                index = 19;
                if (this.mirrored) {
                    index = 23;
                }
                break;
            case 1:
                index = 33;
                break;
            case 2:
                index = 29;
                if (this.mirrored) {
                    index = 39;
                    break;
                }
                break;
        }
        // This test, like the ones below and in isDone, uses the raw kind, not its ordinal.
        if (this.mirrored || this.kind == 2) {
            // Offset picked from the turn between the previous and the current direction
            int turn = 0;
            // Same direction: 0 for directions 0 and 1, else 1. Pairs not listed, such as 0 to 1,
            // leave the offset at 0. E.g. ordinal 2, mirrored, turning from 1 to 3 gives 39 + 2 =
            // 41.
            if (this.fromDirection == this.direction) {
                turn = (this.direction == (byte) 1 || this.direction == (byte) 0) ? 0 : 1;
            } else {
                switch (this.fromDirection) {
                    case (byte) 0:
                        switch (this.direction) {
                            case (byte) 2:
                                turn = 5;
                                break;
                            case (byte) 3:
                                turn = 4;
                                break;
                        }
                        break;
                    case (byte) 1:
                        switch (this.direction) {
                            case (byte) 0:
                                turn = 0;
                                break;
                            case (byte) 2:
                                turn = 3;
                                break;
                            case (byte) 3:
                                turn = 2;
                                break;
                        }
                        break;
                    case (byte) 2:
                        switch (this.direction) {
                            case (byte) 0:
                                turn = 2;
                                break;
                            case (byte) 1:
                                turn = 4;
                                break;
                            case (byte) 3:
                                turn = 1;
                                break;
                        }
                        break;
                    case (byte) 3:
                        switch (this.direction) {
                            case (byte) 0:
                                turn = 3;
                                break;
                            case (byte) 1:
                                turn = 5;
                                break;
                            case (byte) 2:
                                turn = 1;
                                break;
                        }
                        break;
                }
            }
            index += turn;
        } else {
            // E.g. ordinal 0, unmirrored, direction 3 gives 19 + 3 = 22.
            index += this.direction;
        }
        if (!this.mirrored && this.kind != 2) {
            // Region index and position are fixed when the actor is built; later calls ignore
            // index and x, y, z.
            if (this.text == null) {
                // On this path the first call both builds and draws the actor.
                this.text = RectActor.ofBounds(RegionCache.getInstance().getRegions(index, (byte) 2)[0]);
                this.text.setUniformScale(0.01275f);
                this.text.setFilled(Screen.paused);
                this.text.setPositionXyz(x, y + 0.06f, z + 0.025f);
                this.text.setEndpoints(cam.position, cam.up);
                batch.render(this.text, region);
                return;
            }
            long elapsed = FrameClock.frameTime - this.startTime;
            // Fades out from 500 ms on
            if (elapsed > 500L) {
                this.text.setColorRgba(1.0f, 1.0f, 1.0f, (1000.0f - (float) (elapsed - 500L)) / 1000.0f * 1.0f);
            }
            this.text.setFilled(Screen.paused);
            this.text.setEndpoints(cam.position, cam.up);
            batch.render(this.text, region);
            return;
        }
        if (this.text == null) {
            this.text = RectActor.ofSize(1, 1, RegionCache.getInstance().getRegions(index, (byte) 2)[0]);
            this.text.setUniformScale(0.25f);
            this.text.setFilled(Screen.paused);
            this.text.setPositionXyz(x, y + 0.05f, z + 0.0225f);
            this.text.setEndpoints(cam.position, cam.up);
            // This path only builds the actor on its first call; drawing starts on the next.
            return;
        }
        this.text.setFilled(Screen.paused);
        this.text.setEndpoints(cam.position, cam.up);
        // Linear fade from 1 to 0 over 750 ms, matching isDone; e.g. 375 ms gives 0.5.
        this.text.setColorRgba(1.0f, 1.0f, 1.0f, ((1.0f * 750.0f) - ((float) (FrameClock.frameTime - this.startTime))) / 750.0f);
        batch.render(this.text, region);
    }

    @Override
    public final boolean isDone() {
        if (this.mirrored || this.kind == 2) {
            return (FrameClock.frameTime - this.startTime) > 750;
        }
        return (FrameClock.frameTime - this.startTime) > 1500;
    }
}
