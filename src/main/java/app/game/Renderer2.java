/*
 * Holds one entity's movement, timing and on-screen position for a tile-based map. Work arrives as
 * events in pendingEvents; processQueuedEvent runs at most one per call, once isReady's timers
 * allow, and performAction does the real step: it finds the target tile, checks it with
 * canEnterTile, rewrites the entity's position key and restarts the timers. updateRenderPosition
 * then slides renderPos from fromPos toward the new tile over moveDelay, unless an attached model
 * supplies the position. Followers reached through parent and getParent() get their own queued
 * moves toward the tile just left, and resetAfterSync snaps everything to a given state and
 * empties the queue.
 */
package app.game;

import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Each ActiveEntry reaches its own instance through its renderer field, and linked entities'
 * renderers are reached the same way to push delays and events.
 */
public final class Renderer2 {
    /** The move effect registry, as the battle code also names it. */
    public static final ScriptRegistry instance = ScriptRegistry.instance, INSTANCE = ScriptRegistry.instance;

    // --- Owner ---
    public ActiveEntry entity;

    // --- Timing / state ---
    public long lastMoveTime = 0;        // time of the last move
    /**
     * Only changes of facing or non-moving actions set this; isReady then waits more than 100 ms
     * after it.
     */
    public long lastActionTime = 0;      // when last turn/rotate occurred
    public long animStartTime = 0;       // when the current animation began
    /**
     * Set to frame time plus moveDelay by performAction; isReady accepts frame times equal to it.
     */
    public long nextReadyTime = 0;       // earliest time unit is allowed to move again
    public long lastCommandTime = 0;
    /**
     * Selects the 650 ms delay in updateMoveDelay and the held-then-dropped height curve in
     * updateRenderPosition; performAction copies it from the action and resetAfterSync clears it.
     */
    public boolean fastMode = false;
    /**
     * Gives the 300 ms delay when neither fastMode nor a tile priority applies.
     */
    public boolean boosted = false;

    // --- Movement parameters ---
    public int     moveDelay = 150;        // cached move delay for this entity
    /**
     * Cleared by processQueuedEvent once the queue runs dry, except for XC and He on the primary
     * unit.
     */
    public Direction currentAction = null;  // last executed action
    public long    lastUpdateTime = 0;
    /**
     * startMove uses one up per call, and canEnterTile refuses every tile while any remain.
     */
    public byte    queuedSteps = 0;        // how many queued moves remain
    /**
     * Raised by performAction and dropped when interpolation reaches t >= 1 or by resetAfterSync;
     * isReady refuses while it is set.
     */
    public boolean isMoving = false;       // true while animating between tiles

    // --- Position buffers ---
    public Vector3 renderPos = new Vector3();  // current interpolated world position
    /**
     * Filled by performAction before the key changes, so it is the tile being left, in render
     * axes.
     */
    public Vector3 fromPos   = new Vector3();  // animation start position
    /**
     * Rebuilt from entity.info on every call while moving, so it always tracks the current key.
     */
    public Vector3 toPos     = new Vector3();  // animation target position

    // --- Optional rendering hooks ---
    public Actor modelInstance = null;

    /**
     * Chooses which branch of updateRenderPosition reads the model's transform.
     */
    public boolean usesModelSpace = false;

    /**
     * In both model branches it is added before the scale by 4, so it counts in model units.
     */
    public Vector3 modelOffset = new Vector3();  // offset added to renderPos

    // --- Internal sync state ---
    public boolean hasPushedMove = false;
    // The player's walk (GameSession2.walkTo): a skip-over run in progress, a step that only turns,
    // and when the bump sound last played.
    public boolean skipping = false;
    public boolean turnOnly = false;
    public long lastBumpTime = 0;
    // --- Pending actions queue ---
    public final LinkedList pendingEvents = new LinkedList();

    public Renderer2(ActiveEntry entity) {
        this.entity = entity;
    }

    /**
     * Picks the step duration in a fixed order and stops at the first match: a StyledView copies
     * its parent view's delay, then a positive tile priority wins, then fastMode 650, boosted or
     * invulnerable 300, movable 100, locked 125 or 75, hidden 175, and 250 for anything else. For
     * example, a locked, visible unit of typeId 3 on a tile with no priority gets 125. Only the
     * flag chain reaches the final lines that copy the delay to linked renderers.
     */
    public final void updateMoveDelay() {
        if (entity instanceof StyledView) {
            this.moveDelay = ((StyledView) entity).parentView.renderer.moveDelay;
            return;
        }
        int _priority;
        BoardPiece tile = entity.info.resolve();

        // The tile's rules get the locked state, so one tile can give locked and unlocked units
        // different delays; zero or less falls through to the flag chain.
        if (tile != null && (_priority = tile.getRules().getPriority(entity.isLocked())) > 0) {
            this.moveDelay = _priority;
            return;
        }
        if (this.fastMode)
            this.moveDelay = 650;
        else if (boosted || entity.isInvulnerable())
            this.moveDelay = 300;
        else if (entity.isMovable())
            this.moveDelay = 100;
        else if (entity.isLocked()) {
            if (entity.info.typeId == 3 && !entity.isHidden()) this.moveDelay = 125;
            else this.moveDelay = 75;
        } else if (entity.isHidden())
            this.moveDelay = 175;
        else
            this.moveDelay = 250;

        // Parent and linked entity take the same delay, so a follower steps at the leader's pace.
        if (entity.parent != null)
            entity.parent.renderer.moveDelay = this.moveDelay;
        ActiveEntry linked;
        if ((linked = entity.getParent()) != null)
            linked.renderer.moveDelay = this.moveDelay;
    }

    /**
     * Sends followers toward the tile the entity leaves. With a linked entity, it takes fromTile
     * and entity.parent takes the linked entity's old tile, forming a chain; without one,
     * entity.parent takes fromTile directly.
     */
    public final void propagateToLinked(ActiveEntry entity, BoardPiece fromTile) {
        // No tile left behind means no follower has anywhere to go.
        if (fromTile == null) return;

        ActiveEntry linked;
        if ((linked = entity.getParent()) != null) {
            // Resolved before the first enqueue, because that call can already hand the linked
            // entity's queued event to its handler.
            BoardPiece linkedTile = linked.info.resolve();
            enqueueMoveEvent(entity, linked, fromTile);
            enqueueMoveEvent(linked, entity.parent, linkedTile);
        } else
            enqueueMoveEvent(entity, entity.parent, fromTile);
    }

    /**
     * Queues on target's renderer a move into fromTile and then tries to run it at once. Layer
     * ids, special flag, column and row come from fromTile. Rotation is fromTile's kind, or this
     * renderer's entity rotation when the kind is negative. Facing is the direction from target's
     * tile into fromTile.
     */
    public final void enqueueMoveEvent(ActiveEntry source, ActiveEntry target, BoardPiece fromTile) {
        // An entity with no follower passes null here, which does nothing.
        if (target == null) return;

        BoardPiece targetTile;
        byte defaultDir = source.info.state;

        // direction in which the target's tile reaches fromTile
        if ((targetTile = target.info.resolve()) != null) {
            // Tries facings 0 to 3 and keeps the first whose one-step neighbour is fromTile; if
            // none matches, or target has no tile, the source's own facing is kept.
            for (byte i = 0; i < 4; i++) {
                if (targetTile.getLayer().moveBy(targetTile, i, 1) == fromTile) {
                    defaultDir = i;
                    break;
                }
            }
        }

        Renderer2 renderer = target.renderer;
        EntityInfo entry = new EntityInfo(
                fromTile.getLayer().layer,
                fromTile.getLayer().idLow,
                fromTile.getLayer().idHigh,
                fromTile.isSpecial(),
                fromTile.getColumn(),
                fromTile.getRow(),
                fromTile.getKind() < 0 ? entity.info.rotation : fromTile.getKind(),
                defaultDir
        );
        // The same monitor guards every access to a queue, including processQueuedEvent's poll on
        // another renderer.
        synchronized (renderer.pendingEvents) {
            renderer.pendingEvents.add(new MoveCommand(entry, (byte) 0));
        }
        // The position is refreshed before the event runs; processQueuedEvent returns at once if
        // that renderer is not ready, leaving the move queued.
        target.renderer.updateRenderPosition();
        target.renderer.processQueuedEvent();
    }

    /**
     * Decides whether the entity may step from piece onto tile in direction dir, and changes state
     * along the way. It may rewrite entity.info.rotation and clear its cache, and on success it
     * applies updateTileEffects for the new tile. performAction may call it up to three times for
     * one step.
     */
    public final boolean canEnterTile(BoardPiece piece, BoardPiece tile,
                                 byte dir, boolean flag,
                                 boolean noSecondary,
                                 boolean force) {
        // A missing source or target always refuses.
        if (tile == null || piece == null) return false;

        // 1) bail out on a live target tile
        if (tile.isAlive()) return false;

        // 2) early accept
        if (piece.getRules().canUpgrade(dir)) return true;

        // The code goes on only when the piece's rules report isBlocking false for dir and the
        // tile's canInteract also returns false; if either returns true, the step is refused.
        byte capability = MoveFlags.encode(flag, noSecondary);
        boolean blocked = !piece.getRules().isBlocking(dir)
                && !tile.getRules().canInteract(tile, entity, dir, capability);
        if (!blocked) return false;

        // 3) if we’re still walking through a queue, disallow
        if (queuedSteps > 0) return false;

        // 4) rotation to check against the tile
        byte origKind = entity.info.rotation;

        // override by tile type
        if (tile instanceof PackedTile2) {
            // reset invalid rotation
            if (origKind == -10 && piece.getKind() != 14 && piece.getKind() != -2) {
                entity.info.rotation = piece.getKind();
                entity.info.cached = null;
            }

            // A rotation that differs from the tile's kind is accepted only in the listed cases.
            // For example, rotation 0 onto a kind-2 tile checks the registry with 2, while
            // rotation 1 onto a kind-3 tile is refused.
            if (entity.info.rotation != tile.getKind()) {
                if ((entity.info.rotation == 0 && tile.getKind() == 2)
                        || entity.info.rotation == -10
                        || piece.getKind() == -1
                        || tile.getKind() == -1) {
                    origKind = tile.getKind();
                } else if (tile.getKind() == 14 || tile.getKind() == -2) {
                    // rotation stays as it is
                } else if (force && piece.getKind() == 4 && tile.getKind() == 2) {
                    origKind = tile.getKind();
                } else {
                    return false;
                }
            }

        } else if (tile instanceof Piece) {
            // Heights may differ by at most 1.27. Scales 0 and 1 pass, but 0 and 2 are refused.
            if (Math.abs(piece.getScale() - tile.getScale()) > 1.27f) return false;

            // Entering a tile that accepts kind 0 requires the source piece to accept it too.
            if (tile.canAccept((byte) 0) && !piece.canAccept((byte) 0))
                return false;
        }

        // 5) final check against the unit registry
        var loader = Game2.unitRegistry;
        // Only the entity whose id matches selfId, and NPCs, are stopped by a unit already
        // accepting origKind on the tile.
        if (loader.selfId == entity.id || entity instanceof NpcActor)
            if (loader.anyUnitAccepts(origKind, tile))
                return false;

        updateTileEffects(tile);
        return true;
    }

    public final void updateCurrentTile() {
        BoardPiece current = entity.info.resolve();
        updateTileEffects(current);
    }

    /**
     * Brings a NamedEntity or StyledView in line with the tile under it. On a PackedTile2, bit 4
     * of flags (value 16) is set when the layer moves UNDERWATER and cleared otherwise. Movable
     * follows whether the tile accepts the entity's rotation, and a NamedEntity that has drifted
     * too far from its parent pulls the parent after it.
     */
    public final void updateTileEffects(BoardPiece tile) {
        if ((entity instanceof NamedEntity || entity instanceof StyledView)
                && tile != null) {
            if (tile instanceof PackedTile2) {
                if (entity.isInvulnerable()
                        && tile.getLayer().moveMode != RouteType.UNDERWATER)
                    entity.flags &= ~(1 << 4);
                if (!entity.isInvulnerable()
                        && tile.getLayer().moveMode == RouteType.UNDERWATER)
                    entity.flags |= (1 << 4);
            }

            if (entity.isMovable()
                    && !tile.canAccept(entity.info.rotation)) {
                entity.setMovable(false);
                // Clearing this lets the next stretch of movability trigger one more parent pull.
                hasPushedMove = false;
            }
            if (!entity.isMovable()
                    && tile.canAccept(entity.info.rotation)) {
                entity.setMovable(true);
            }

            // Reads entity.parent without a null check, so this path expects a parent.
            if (entity instanceof NamedEntity
                    && entity.isMovable()
                    && !hasPushedMove
                    && entity.parent.isVisible()) {
                double dx = entity.parent.info.offsetX - entity.info.offsetX;
                double dy = entity.parent.info.offsetY - entity.info.offsetY;
                // Straight-line distance in offsets. A gap of (2,0) or (1,1) (about 1.41) triggers
                // the pull, but (1,0) does not.
                double distance = Math.sqrt(dx * dx + dy * dy);

                if (distance > 1) {
                    // Set before the resync, so each movable stretch pulls the parent once.
                    hasPushedMove = true;

                    Renderer2 renderer = entity.parent.renderer;

                    EntityInfo entry;
                    // Resolves this entity's own tile. If that tile is not alive, the parent is
                    // placed on it facing toward the entity's offsets; otherwise it gets a full
                    // copy of the entity's key.
                    BoardPiece parentTile = ((NamedEntity) entity).info.resolve();

                    if (parentTile != null && !parentTile.isAlive()) {
                        entry = new EntityInfo(
                                parentTile.getLayer().layer,
                                parentTile.getLayer().idLow,
                                parentTile.getLayer().idHigh,
                                parentTile.isSpecial(),
                                parentTile.getColumn(),
                                parentTile.getRow(),
                                parentTile.getKind(),
                                StringUtil4.directionBetween(
                                        parentTile.getColumn(),
                                        parentTile.getRow(),
                                        ((NamedEntity) entity).info.offsetX,
                                        ((NamedEntity) entity).info.offsetY
                                )
                        );
                    } else
                        entry = new EntityInfo(
                                ((NamedEntity) entity).info.typeId,
                                ((NamedEntity) entity).info.groupId,
                                ((NamedEntity) entity).info.variant,
                                ((NamedEntity) entity).info.flipped,
                                ((NamedEntity) entity).info.offsetX,
                                ((NamedEntity) entity).info.offsetY,
                                ((NamedEntity) entity).info.rotation,
                                ((NamedEntity) entity).info.state
                        );
                    renderer.resetAfterSync(entry);
                }
            }
        }
    }

    /**
     * All four gates must pass. For example, with moveDelay 250 and lastMoveTime 1000, the move
     * gate opens at frame time 1251, and turns need more than 100 ms after lastActionTime.
     */
    public final boolean isReady() {
        return !isMoving
                && FrameClock.frameTime >= nextReadyTime
                && FrameClock.frameTime - lastMoveTime > moveDelay
                && FrameClock.frameTime - lastActionTime > 100;
    }

    /**
     * Synchronized on this renderer. It checks readiness and, for a real direction, that a map
     * buffer exists for the entity's key. Then it sets the facing and uses up one queued step; -1
     * skips the buffer check.
     */
    public final synchronized boolean startMove(byte dir) {
        // first gate
        if (!isReady()) return false;

        if (dir != -1) {
            if (Game2.unitRegistry.getBufferAt(
                    entity.info.typeId,
                    entity.info.groupId,
                    entity.info.variant) == null)
                return false;

            BoardPiece tile = entity.info.resolve();
            if (tile != null) {
                tile.getRules();
            }
        }

        // A StyledView's turns do not arm the 100 ms action gate.
        if (!(entity instanceof StyledView))
            lastActionTime = FrameClock.frameTime;

        entity.info.state = dir;
        if (queuedSteps > 0) queuedSteps--;
        return true;
    }

    /**
     * Queues an optional pause plus the given actions, then schedules a fade when their summed
     * delays end and a placement report 500 ms later. Only NamedEntity callers succeed. The
     * caller's manualControl is replaced, not combined: pieces ask the current screen, and other
     * tiles keep the flag only if placement is allowed there.
     */
    public final boolean scheduleActionEvents(BoardPiece current,
                              boolean manualControl,
                              boolean flag,
                              Direction... actions) {

        if (!(entity instanceof NamedEntity)) return false;

        // pieces ask the input handler; other tiles need manual control
        // and a placement check
        manualControl = (current instanceof Piece)
                ? Game2.gameClient.currentScreen.handleInput(current, true, false)
                : (manualControl && current.getRules().canPlace(current, entity, false));

        // Delays add up. For example, a pause of 200 plus actions of 300 and 100 gives a fade at
        // 600 and the placement at 1100.
        long delay = 0;
        // resetAfterSync later consumes this for the primary unit and submits a StopTask.
        Game2.session.reloadPending = true;

        // 1) optional pause
        if (manualControl) {
            enqueueActions(Direction.pause);
            delay += Direction.pause.delay;
        }

        // 2) enqueue all actions and sum up their delays
        enqueueActions(actions);
        // Null actions are skipped here, matching enqueueActions.
        for (Direction a : actions) {
            if (a != null) {
                delay += a.delay;
            }
        }

        // 3) schedule the placement task 500 ms after the actions
        EntityInfo itemKey = entity.info.clone();
        // The key is taken now, so the placement carries the position at scheduling time, not
        // after the queued actions have moved the unit.
        Core.INSTANCE.scheduleDelayed(
                new SendPlacementTask(itemKey),
                delay + 500
        );

        // 4) schedule the fade when the actions are done
        Core.INSTANCE.scheduleDelayed(
                new FadeRunnable(this, flag),
                delay
        );

        return true;
    }

    /**
     * Runs at most one queued event per call, and only with an active screen and a ready renderer.
     * The handler runs inside the queue's lock; Java monitors are reentrant, so a handler that
     * queues more events on this renderer does not block.
     */
    public final void processQueuedEvent() {
        Screen screen = Game2.gameClient.currentScreen;

        // only proceed if we have a live screen
        if (screen == null || !screen.active) return;

        // pull the next event under sync
        if (isReady()) {
            EventHandler2 handler;
            synchronized (pendingEvents) {
                // Events are cast to EventHandler2, so everything put in the queue must implement
                // it.
                if ((handler = (EventHandler2) pendingEvents.poll()) != null)
                    handler.handle(this);
                else {
                    if ((currentAction == Direction.XC
                            || currentAction == Direction.He)
                            && entity == Game2.unitRegistry.primary)

                        return; // keep these actions on the primary unit

                    // Clearing only on an empty queue leaves currentAction set while queued work
                    // remains.
                    currentAction = null;
                }
            }
        }
    }

    /**
     * Carries out one action. It works out the facing and target tile, checks entry unless
     * skipChecks, and rewrites entity.info to the target. It then starts the slide from fromPos
     * and restarts the timers, and fires the tile's rules. It returns false when nothing moved,
     * including an NPC turn in place.
     */
    public final boolean performAction(Direction a, boolean skipChecks) {
        // localize hot fields
        short px = entity.info.offsetX;
        short py = entity.info.offsetY;
        byte action = a.facing;
        final float scaleMod = entity.info.getScale();

        final short ax, ay;
        if (a == Direction.e00 && entity instanceof NpcActor)
            action = ((NpcActor) entity).homeFacing;

        // Facing 0 adds distance to y, 1 subtracts from y, 2 subtracts from x and 3 adds to x. For
        // example, facing 2 with distance 1 from (5,7) targets (4,7); other facings keep the
        // position.
        switch (action) {
            case 0:
                ax = px;
                ay = (short) (py + a.distance);
                break;
            case 1:
                ax = px;
                ay = (short) (py - a.distance);
                break;
            case 2:
                ay = py;
                ax = (short) (px - a.distance);
                break;
            case 3:
                ay = py;
                ax = (short) (px + a.distance);
                break;
            default:
                ax = px;
                ay = py;
        }

        // facing overrides for a few actions
        switch (a.ordinal()) {
            case 102:
            case 182:
                entity.getBehavior().facingOverride = entity.info.state;
                break;
            case 103:
            case 183:
                if (entity.getBehavior().getFacing() != -1)
                    entity.info.state = entity.getBehavior().getFacing();

                entity.getBehavior().facingOverride = -1;
                break;
        }

        // face the primary unit
        if (a == Direction.ho) {
            ActiveEntry primary = Game2.unitRegistry.primary;
            if (primary != null) {
                if (primary.info.offsetX > ax) action = 3;
                else if (primary.info.offsetX < ax) action = 2;
                else if (primary.info.offsetY < ay) action = 1;
                else if (primary.info.offsetY > ay) action = 0;
            }
        }

        // Actions without their own facing keep the current one.
        if (action == -1)
            action = entity.info.state;

        MapEntity tileManager = Game2.unitRegistry.getBufferAt(
                (entity.info.typeId),
                entity.info.groupId,
                entity.info.variant);
        // Any facing override set above stays in place even when the step aborts here.
        if (tileManager == null) return false;

        // pull current tile by key
        BoardPiece tile = entity.info.resolve();
        BoardPiece target;

        // Special tiles are walked through their neighbours distance times instead of by
        // coordinates.
        if (tile != null && tile.isSpecial()) {
            target = tile;
            for (int i = 0; i < a.distance; i++)
                target = target.getNeighbor(action);
        } else
            target = tileManager.tileAt(ax, ay, tile == null ? 0 : tile.getScale());

        if (target == null) return false;

        if (target.isSpecial()) {
            final Command behavior = target.getRules();
            // A pathfinder tile sends the unit to the plain tile under its host, using host x as
            // column and host z as row.
            if (behavior instanceof TilePathfinder) {
                BoardPiece _target = tileManager.tileAt(
                        (short) target.getHost().x,
                        (short) target.getHost().z, 0);
                if (_target != null) target = _target;
            }
        }

        if (entity instanceof NamedEntity) {
            if (a.distance > 0) {
                // skipChecks forces the move even after a refusal, but canEnterTile's side effects
                // have still run.
                if (!canEnterTile(tile, target, action, a.hidesUnit, false, false) && !skipChecks)
                    return false;
            }
        }

        // npc only turns unless it can step onto a tile the primary unit cannot reach
        npcTurn:
        if (!skipChecks && a.distance > 0 && entity instanceof NpcActor) {
            // An NPC walks on only when the target is on its own map ids, can be entered, and the
            // primary unit cannot reach it. Every other case below turns in place, restarts the
            // timers with the action's delay and returns false.
            if (target.getLayer().idLow == entity.info.groupId
                    && target.getLayer().idHigh == entity.info.variant
                    && canEnterTile(tile, target, action, a.hidesUnit, false, false)) {
                ActiveEntry primary = Game2.unitRegistry.primary;
                boolean reachable = primary != null
                        && primary.canReach(entity.info.rotation, target);
                if (!reachable)
                    break npcTurn;
            }
            if (action != entity.info.state) {
                entity.info.state = action;
                lastActionTime = FrameClock.frameTime;
            }
            // An enterable target counts as a move here even though the unit stays, so the next
            // step waits the full moveDelay.
            if (a.distance > 0 && canEnterTile(tile, target, action, a.hidesUnit, false, false))
                lastMoveTime = FrameClock.frameTime;
            else lastActionTime = FrameClock.frameTime;

            if (a.distance > 0 || a.timed)
                animStartTime = FrameClock.frameTime;

            moveDelay = a.delay;
            nextReadyTime = FrameClock.frameTime + moveDelay;
            lastCommandTime = FrameClock.frameTime;
            return false;
        }

        // fromPos is set before the key changes. A special tile uses its host with y and z
        // swapped, a Piece uses the tile centre, and the same map uses the current offsets.
        if (tile != null && tile.isSpecial()) {
            fromPos.set(tile.getHost());
            // swap y and z
            float flip = fromPos.y;
            fromPos.y = fromPos.z;
            fromPos.z = flip;
        } else if (tile instanceof Piece)
            fromPos.set((entity.info.offsetX + 0.5f),
                    (entity.info.offsetY + 0.5f), scaleMod);
        else {
            // Entering another map starts the slide one distance back from the target. For
            // example, facing 0, distance 1, into row 0 starts at row -1. A facing outside 0 to 3
            // leaves fromPos unchanged.
            if (entity.info.typeId == target.getLayer().layer
                    && entity.info.groupId == target.getLayer().idLow
                    && entity.info.variant == target.getLayer().idHigh)
                fromPos.set(entity.info.offsetX, entity.info.offsetY, scaleMod);
            else
                switch (action) {
                    case 0:
                        fromPos.set(target.getColumn(),
                                target.getRow() - a.distance, scaleMod);
                        break;
                    case 1:
                        fromPos.set(target.getColumn(),
                                target.getRow() + a.distance, scaleMod);
                        break;
                    case 2:
                        fromPos.set(target.getColumn() + a.distance,
                                target.getRow(), scaleMod);
                        break;
                    case 3:
                        fromPos.set(target.getColumn() - a.distance,
                                target.getRow(), scaleMod);
                        break;
                }
        }

        // Followers are sent to the old tile resolved above, not to the new key written below.
        isMoving = true;
        if (a.distance > 0) propagateToLinked(entity, tile);

        // A flying unit over a blocking high-pair layer selects the object cell under it. For
        // example, tileWidth 16 and column 40 give cell column 2; a tile size below 1 falls back
        // to cell (0,0).
        if (target.getLayer().isBlocking()
                && BitPairs.isHighPair(target.getLayer().layer)
                && entity.isFlying()) {
            AbstractMapView tm = (AbstractMapView) target.getLayer();
            int tx = target.getColumn();
            int ty = target.getRow();
            ObjectDefinition tile2 = (tm.tileWidth < 1 || tm.tileHeight < 1) ?
                    tm.findTileAt(0, 0) :
                    tm.findTileAt(tx / tm.tileWidth, ty / tm.tileHeight);
            if (tile2 != null) tm.setCurrentTile(tile2);
        }

        // key is entity.info itself, so these writes move the entity; a negative target kind keeps
        // the current rotation.
        EntityInfo key = entity.info;
        key.groupId = target.getLayer().idLow;
        key.variant = target.getLayer().idHigh;
        key.set(target.isSpecial(), target.getColumn(), target.getRow(),
                target.getKind() < 0 ? entity.info.rotation : target.getKind(),
                action < 0 ? entity.info.state : action);

        currentAction = a;
        fastMode = a.fast;
        entity.hidden = a.hidesUnit;

        // Moves and timed actions arm the move gate and restart interpolation; other actions arm
        // only the 100 ms action gate.
        if (a.distance > 0 || a.timed)
            lastMoveTime = FrameClock.frameTime;
        else lastActionTime = FrameClock.frameTime;

        if (a.distance > 0 || a.timed)
            animStartTime = FrameClock.frameTime;

        moveDelay = a.delay;
        nextReadyTime = FrameClock.frameTime + moveDelay;
        lastCommandTime = FrameClock.frameTime;

        // Tile effects and events fire only when the tile changes: the new tile's canMerge with
        // the low query bit forced on, then the old tile's onVisit.
        if (target != tile) {
            updateTileEffects(target);
            // dispatch tile events
            final Command tileEvent = target.getRules();

            byte queryMode = (byte) (MoveFlags.encode(a.hidesUnit, false) | 1);
            tileEvent.canMerge(target, tile, entity, queryMode);

            if (tile != null)
                tile.getRules().onVisit(entity, tile);
        }

        // Zeroing lastMoveTime lets the next move skip the delay gate, though nextReadyTime still
        // applies.
        switch (a.ordinal()) {
            case 45:
            case 46:
            case 47:
            case 48:
                lastMoveTime = 0;
                break;
        }
        // In active layer 3, action codes -115 to -104 also clear the move gate, and -115 to -112
        // turn the unit to face away from the action's facing.
        if (Game2.unitRegistry.activeLayer == 3
                && a.code >= -115
                && a.code <= -104) {
            lastMoveTime = 0;
            if (a.code >= -115 && a.code <= -112)
                entity.info.state = Orientations.opposite(a.facing);

            NpcActor alt = null;
            // Takes the first alive unit able to reach the target rotation; which one depends on
            // the map's iteration order.
            for (Object value : Game2.unitRegistry.units.values()) {
                ActiveEntry other = (ActiveEntry) value;
                if (other.isAlive()
                        && other.canReach(entity.info.rotation, target)) {
                    alt = (NpcActor) other;
                    break;
                }
            }
            // For npcId 118, the effect model's "animation" state is restarted from time 0.
            if (alt != null && alt.npcId == 118) {
                EntityRenderer renderer = (EntityRenderer) alt.behavior;
                Actor effect = renderer.effectModel2;
                if (effect != null) {
                    HashMap animations = effect.animations;
                    TextureAnimation tc;
                    if (animations != null
                            && (tc = (TextureAnimation) animations.get("animation")) != null) {
                        tc.dirty = false;
                        effect.currentState = tc;
                        effect.stateTime = 0;
                    }
                }
            }
        }
        if (a == Direction.fall_into_hole) {
            if (entity.isAlive())
                ((NpcActor) entity).frozen = true;
        }
        // Records the facing the action ended with.
        entity.info.lastState = entity.info.state;
        return true;
    }

    /**
     * Snaps the entity to renderState. It drops every queued event, zeroes the behaviour's render
     * offset and ends any slide. For the primary unit in connection state 4, it also delays the
     * next move, fades, runs a pending reload stop and turns drawing on.
     */
    public final void resetAfterSync(EntityInfo renderState) {
        synchronized (pendingEvents) {
            pendingEvents.clear();
        }
        entity.getBehavior().renderOffset.setZero();
        entity.info.copyFrom(renderState);
        isMoving = false;

        GameSession2 session;
        if (entity == Game2.unitRegistry.primary) {
            // Only once the session is in the world (connection state 4, TeleportPacket).
            if ((session = Game2.session).getConnectionState() == 4) {
                // Pushing lastMoveTime 25 ms ahead means that with moveDelay 250 the next move
                // waits until 276 ms from now.
                if (!session.isBusy())
                    lastMoveTime = FrameClock.frameTime + 25;

                ColorQuadBatch.INSTANCE.applyFade(500, true);

                if ((session = Game2.session).reloadPending) {
                    session.reloadPending = false;
                    GameContext2.loader.submit(new StopTask());
                }
                entity.getBehavior().drawEnabled = true;
            }
        }

        if (animStartTime != 0)
            animStartTime = 0;

        fastMode = false;
    }

    /**
     * Sets renderPos in one of three ways. With a model, renderPos comes from its transform,
     * scaled by 4. While moving, it is interpolated from fromPos to the current key's position.
     * Otherwise it snaps to the key's position and isMoving is cleared. Grid positions use x and y
     * for the plane and z for height.
     */
    public final void updateRenderPosition() {
        BoardPiece tile;
        float t;
        if (modelInstance != null) {
            Matrix4 transform = modelInstance.transform;

            if (usesModelSpace) {
                // grid position from the entity def, height from the model
                if ((tile = entity.info.resolve()) != null && tile.isSpecial()) {
                    renderPos.set(tile.getHost());
                    // swap y and z
                    float flip = renderPos.y;
                    renderPos.y = renderPos.z;
                    renderPos.z = flip;
                } else if (tile instanceof Piece)
                    renderPos.set((entity.info.offsetX + 0.5f),
                            (entity.info.offsetY + 0.5f), entity.getScale());
                else
                    renderPos.set(entity.info.offsetX,
                            entity.info.offsetY, entity.getScale());

                // Matrix4 keeps translation in val[12], val[13] and val[14]. The model's vertical
                // value becomes the render height, and only height is scaled by 4 in this branch.
                // For example, 0.5 plus a node offset of 0.25 with a zero modelOffset gives 3.
                this.renderPos.z = transform.val[13];
                if (modelInstance.nodes.size > 0) {
                    Matrix4 _transform = modelInstance.nodes.get(0).offset;
                    this.renderPos.z += _transform.val[13];
                }
                // scale by 4, as in the other branch
                this.renderPos.z = (this.renderPos.z + modelOffset.z) * 4;

            } else {
                // XY from the matrix directly; the first child node is stored 16x scaled
                this.renderPos.set(
                        transform.val[12],
                        transform.val[14],
                        transform.val[13]
                );
                if (modelInstance.nodes.size > 0) {
                    // Reads the first child of the first node, so a model with nodes must have at
                    // least one child there.
                    Matrix4 _transform = modelInstance.nodes.get(0).children.get(0).offset;
                    this.renderPos.add(
                            _transform.val[12] / 16.0f,
                            _transform.val[14] / 16.0f,
                            _transform.val[13] / 16.0f
                    );
                }
                this.renderPos.add(modelOffset);
                this.renderPos.scl(4);
            }
            return;
        }

        if (isMoving) {
            // For example, moveDelay 200 and 50 ms elapsed give t = 0.25. A float division by a
            // zero delay gives no interpolation, since t is never below 1 and the position snaps.
            t = (FrameClock.frameTime - animStartTime) / (float) moveDelay;
            if ((tile = entity.info.resolve()) != null && tile.isSpecial()) {
                toPos.set(tile.getHost());
                // swap y and z
                float flip = toPos.y;
                toPos.y = toPos.z;
                toPos.z = flip;
            } else if (tile instanceof Piece)
                toPos.set((entity.info.offsetX + 0.5f),
                        (entity.info.offsetY + 0.5f), entity.getScale());
            else
                toPos.set(entity.info.offsetX, entity.info.offsetY, entity.getScale());

            if (t < 1) {
                renderPos.set(fromPos).lerp(toPos, t);
                // In fast mode the height holds at the start value for the first half, then is
                // eased over the second half with progress rescaled to run from 0 to 1.
                if (fastMode) {
                    if (t < 0.5f)
                        renderPos.z = fromPos.z;
                    else
                        renderPos.z = MathUtil.scaleAndOffset(toPos.z, fromPos.z, (t - 0.5f) * 2, fromPos.z);
                }
                return;
            }
        }

        // Reached when not moving or once t reaches 1, so the final position is exact.
        isMoving = false;
        if ((tile = entity.info.resolve()) != null && tile.isSpecial()) {
            renderPos.set(tile.getHost());
            // swap y and z
            float flip = renderPos.y;
            renderPos.y = renderPos.z;
            renderPos.z = flip;
        } else if (tile instanceof Piece)
            renderPos.set((entity.info.offsetX + 0.5f),
                    (entity.info.offsetY + 0.5f), entity.getScale());
        else
            renderPos.set(entity.info.offsetX, entity.info.offsetY, entity.getScale());
    }

    /**
     * Appends in order, wrapping each non-null action in an ApplyRecord; processQueuedEvent takes
     * them one per ready tick.
     */
    public final void enqueueActions(Direction... seq) {
        synchronized (pendingEvents) {
            for (Direction a : seq)
                if (a != null) pendingEvents.add(new ApplyRecord(a));
        }
    }

    /**
     * Runs the action immediately with all entry checks enforced, bypassing the queue and isReady.
     */
    public final void performActionNow(Direction action) {
        performAction(action, false);
    }

    /**
     * Any non-null instance switches updateRenderPosition to model mode, and null switches it back
     * to grid interpolation. offset must be non-null.
     */
    public final void attachModel(Actor instance, boolean usesModelSpace, Vector3 offset) {
        this.modelInstance = instance;
        this.usesModelSpace = usesModelSpace;
        // Components are copied, so later changes to the caller's Vector3 do not move the model.
        this.modelOffset.set(offset.x, offset.y, offset.z);
    }
}
