/*
 * Moves one marker sprite along z between the rows listed in FRAME_TABLE and wraps the primary
 * player's walk-out and walk-in around that move. When applyPalette gets a message whose first
 * value is 4624, it finds the player's current slot and the requested slot and sets update's state
 * to 1 or 2. Each update slides the sprite toward the chosen row. It then queues player actions
 * ending in an EndTurnTask (state 2 to 3), or it places the player on the new row and queues
 * walk-in actions ending in a ResetCounterRunnable (state 5 to 6).
 */
package app.game;

public final class PlayerWalker extends SpriteLayer {
    /**
     * Each entry is {offsetX, offsetY}. Even indices use x 62 and odd ones x 69, and each pair of
     * indices shares a y of 39, 81 or 107, so index | 1 identifies the row.
     */
    public static short[][] FRAME_TABLE;
    public Actor sprite;
    /**
     * Holds the table index of the row the sprite last reached, not a state value; applyPalette
     * compares rows with it.
     */
    public byte prevState;
    public byte targetIndex;
    public byte currentIndex;
    public byte state;
    public float targetY;
    public float lastY;
    public short pendingEvent;

    static {
        final short[][] frame_TABLE = {{62, 39}, {69, 39}, {62, 81}, {69, 81}, {62, 107}, {69, 107}};
        FRAME_TABLE = frame_TABLE;
    }

    public PlayerWalker(final FieldMap fieldMap) {
        super(fieldMap);
        this.prevState = 5;
        this.targetIndex = 5;
        this.currentIndex = 5;
        this.state = 0;
        this.targetY = 107.0f;
        this.lastY = 107.0f;
        this.pendingEvent = 0;
        (this.sprite = SpriteBuilder.getInstance().load(475)).transform.setTranslation(16.5f, 0.125f, 0.125f + this.targetY * 0.25f);
        this.sprite.visible = false;
        this.addSprite(this.sprite);
    }

    @Override
    public final void update(final float delta) {
        // State 1 heads for the player's current slot (targetIndex) and state 4 for the requested
        // slot (currentIndex); other states keep the last targetY.
        if (this.state != 1) {
            if (this.state == 4) {
                this.targetY = PlayerWalker.FRAME_TABLE[this.currentIndex][1];
            }
        } else {
            this.targetY = PlayerWalker.FRAME_TABLE[this.targetIndex][1];
        }
        final NamedEntity player = Game2.unitRegistry.primary;
        // Without a primary player nothing moves this frame, and the state machine drops back to
        // 0, which abandons any move in progress.
        if (player == null) {
            this.state = 0;
            return;
        }
        final float targetY = this.targetY;
        final float targetZ = 0.125f + targetY * 0.25f;
        final Vector3 vec3 = new Vector3();
        this.sprite.transform.getTranslation(vec3);
        final float distFromLast = Math.abs(vec3.z - this.lastY);
        final float distToTarget = Math.abs(vec3.z - targetZ);
        // Speed depends on the nearer end of the move, so the sprite eases at both start and
        // finish. Example: z 20, lastY 26.875 and target 10.375 give distances 6.875 and 9.625;
        // the min of 6.875 is above 1, so speed is 1.5. Within 0.25 of either end the speed is
        // 0.5.
        final float min = Math.min(distFromLast, distToTarget);
        float speedFactor;
        if (min > 1.0f) {
            speedFactor = 1.5f;
        } else if (min > 0.25f) {
            speedFactor = 1.0f;
        } else {
            speedFactor = 0.5f;
        }
        // On arrival lastY becomes the start point for the next move, and a stop sound plays if a
        // move sound was running. States 1 and 4 then advance to 2 and 5, with prevState set to
        // the row just reached.
        if (MathUtil3.isEqual(vec3.z, targetZ)) {
            this.lastY = targetZ;
            if (this.pendingEvent != 0) {
                Game2.soundPlayer.play((byte) 3, (short) 1755);
                this.pendingEvent = 0;
            }
            if (this.state != 1) {
                if (this.state == 4) {
                    this.state = 5;
                    this.prevState = this.currentIndex;
                }
            } else {
                this.state = 2;
                this.prevState = this.targetIndex;
            }
        } else {
            // Once at least 1 from the start and within 1 of the target, the sound switches from
            // 1753 to 1754. The else branch starts 1753 when no sound is pending.
            if (this.pendingEvent != 0 && !(distFromLast < 1.0f)) {
                if (distToTarget < 1.0f && this.pendingEvent != 1754) {
                    this.pendingEvent = 1754;
                    Game2.soundPlayer.play((byte) 3, (short) 1754);
                    Game2.soundPlayer.playFade((byte) 3, (short) 1753);
                }
            }
            else if (this.pendingEvent == 0) {
                this.pendingEvent = 1753;
                Game2.soundPlayer.play((byte) 3, (short) 1755);
                Game2.soundPlayer.play((byte) 3, (short) 1753);
                Game2.soundPlayer.playFade((byte) 3, (short) 1754);
            }
            // Each step is clamped at targetZ, so a large deltaTime cannot carry the sprite past
            // the row.
            if (vec3.z < targetZ) {
                vec3.z += speedFactor * GameContext2.network.deltaTime;
                if (vec3.z > targetZ) {
                    vec3.z = targetZ;
                }
            }
            else {
                vec3.z -= speedFactor * GameContext2.network.deltaTime;
                if (vec3.z < targetZ) {
                    vec3.z = targetZ;
                }
            }
        }
        // A player in the x-62 column (offsetX < 63) walks right three steps and others walk left
        // four, both ending with hide. The EndTurnTask is queued behind those actions, and moving
        // to state 3 stops this branch from queuing them again.
        if (this.state == 2) {
            if (player.info.offsetX < 63) {
                player.getEvents().enqueueActions(new Direction[]{Direction.nds_walk_16_right, Direction.nds_walk_16_right, Direction.nds_walk_16_right, Direction.hide});
            }
            else {
                player.getEvents().enqueueActions(new Direction[]{Direction.nds_walk_16_left, Direction.nds_walk_16_left, Direction.nds_walk_16_left, Direction.nds_walk_16_left, Direction.hide});
            }
            final Renderer2 events = player.getEvents();
            final EndTurnTask endTurnTask = new EndTurnTask(this, player);
            synchronized (events.pendingEvents) {
                events.pendingEvents.add(new RunnableAction(endTurnTask));
            }
            this.state = 3;
        }
        else if (this.state == 5) {
            final EntityInfo def = player.info;
            byte facing;
            if ((this.currentIndex & 0x1) != 0x0) {
                facing = 3;
            }
            else {
                facing = 2;
            }
            // The player is moved to x 65 on the target row's y, facing 3 for odd slots and 2 for
            // even ones. Then resetAfterSync and attachModel(null, ...) run before the walk-in
            // actions are queued.
            def.set(false, (short) 65, PlayerWalker.FRAME_TABLE[this.currentIndex][1], (byte) 0, facing);
            player.getEvents().resetAfterSync(player.info);
            player.getEvents().attachModel(null, false, Vector3.Zero);
            // The walk-in mirrors the walk-out: a target in the x-62 column gets three left steps
            // and any other gets four right steps, each list starting with show.
            if (PlayerWalker.FRAME_TABLE[this.currentIndex][0] < 63) {
                player.getEvents().enqueueActions(new Direction[]{Direction.show, Direction.nds_walk_16_left, Direction.nds_walk_16_left, Direction.nds_walk_16_left});
            }
            else {
                player.getEvents().enqueueActions(new Direction[]{Direction.show, Direction.nds_walk_16_right, Direction.nds_walk_16_right, Direction.nds_walk_16_right, Direction.nds_walk_16_right});
            }
            final Renderer2 events = player.getEvents();
            final ResetCounterRunnable resetTask = new ResetCounterRunnable(this);
            synchronized (events.pendingEvents) {
                events.pendingEvents.add(new RunnableAction(resetTask));
            }
            this.state = 6;
        }
        this.sprite.transform.setTranslation(16.5f, 0.125f, vec3.z);
    }

    @Override
    public final void applyPalette(final short[] array) {
        if (array.length < 1) {
            return;
        }
        if (array[0] == 4624) {
            final byte requestedIndex = (byte) array[1];
            // Slot 0 is used when there is no primary player or when its offsets match no table
            // entry.
            byte matchIndex = 0;
            final NamedEntity player = Game2.unitRegistry.primary;
            if (player != null) {
                for (byte i = 0; i < PlayerWalker.FRAME_TABLE.length; ++i) {
                    if (player.info.offsetX == PlayerWalker.FRAME_TABLE[i][0] && player.info.offsetY == PlayerWalker.FRAME_TABLE[i][1]) {
                        matchIndex = i;
                        break;
                    }
                }
            }
            this.targetIndex = matchIndex;
            this.currentIndex = requestedIndex;
            // Comparing index | 1 treats the two slots of a row as the same row. Example:
            // targetIndex 4 and prevState 5 give 5 == 5, so state 2 skips the sprite move;
            // targetIndex 2 gives 3 != 5, so state 1 moves the sprite first.
            if ((this.targetIndex | 0x1) == (this.prevState | 0x1)) {
                this.state = 2;
            }
            else {
                this.state = 1;
            }
            Game2.session.acceptFilter = new FlagGate(this);
        }
    }
}
