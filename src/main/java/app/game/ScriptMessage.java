/*
 * Decodes a script command packet, made of an opcode, a slot byte and a count-prefixed list of
 * 16-bit arguments, and executes it when applied. apply first defers itself while the client has a
 * pending dialog, then dispatches on the opcode. The opcodes update the shared PlayerState
 * counter, add a tile effect, place a tile, open dialogs or overlays, run screen fades, start a
 * room load, change the palette, walk the primary unit, or trigger a special action. Many branches
 * act on the slot: they schedule a SaveTask for it unless it is -1, send 0 for it through
 * sendCommand when no HUD exists, or tie it to an overlay's disposal. Unknown opcodes do nothing.
 */
package app.game;

import java.nio.ByteBuffer;

public final class ScriptMessage extends PacketReader
{
    public static int sequence;

    public byte opcode;
    public byte slot;
    /**
     * Filled by read; every access goes through getArg.
     */
    public short[] args;

    public ScriptMessage(CompressedSession handler, ByteBuffer buffer)
    {
        super(handler, buffer);
    }

    /**
     * Returns 0 for any index outside args, so handlers treat missing arguments as zero; with two
     * arguments, getArg(3) gives 0.
     */
    public final short getArg(final int i)
    {
        if ((i < 0) || (i >= this.args.length))
        {
            return 0;
        }
        return this.args[i];
    }

    @Override
    public final void read()
    {
        this.opcode = this.readByte();
        this.slot = this.readByte();
        // The array length comes from the count read just before the values, so read consumes
        // exactly that many shorts.
        this.args = new short[this.readCount()];
        for (int i = 0; i < this.args.length; ++i)
        {
            this.args[i] = this.readShort();
        }
    }

    @Override
    public final void apply()
    {
        final GameClient context;
        // a dialog is still pending, so try again shortly
        if ((context = Game2.gameClient).pendingDialog != null)
        {
            // The same message object is rescheduled, so its decoded fields are reused and the
            // dialog check repeats on each retry until it clears.
            Core.INSTANCE.scheduleDelayed(new ScriptMessageExecuteTask(this), 100L);
            return;
        }
        switch (this.opcode)
        {
            case 0:
            {
                final PlayerState counter = PlayerState.SHARED;
                final short type = this.getArg(0);
                final short value = this.getArg(1);
                final short duration = this.getArg(2);
                final short period = this.getArg(3);
                // Resetting the tick time and count restarts the counter before the new totals and
                // timing are set.
                counter.lastTickTime = 0L;
                counter.tickCount = 0;
                counter.pendingCount = value;
                counter.pendingTotal = type;
                // The end time lies duration * 60 frameTime units ahead, so a duration of 5 adds
                // 300; the tick interval below is period * 15, so a period of 4 gives 60.
                counter.endTime = FrameClock.frameTime + duration * 15 * 4;
                counter.tickInterval = period * 15;
                // The save delay uses the same duration * 60 product as the end time, so the
                // SaveTask is timed to the counter's end.
                final int delay = this.getArg(2) * 15 * 4;
                // A slot of -1 schedules no SaveTask; the same check recurs in the branches for
                // opcode 1.
                if (this.slot != -1)
                {
                    Core.INSTANCE.scheduleDelayed(new SaveTask(this), delay);
                }
                break;
            }
            case 1:
            {
                final int mode = this.getArg(0);
                // mode 54 also adds an effect to the tile at the given position
                if (mode == 54)
                {
                    final int xNode = this.getArg(1);
                    final int yNode = this.getArg(2);
                    // A fixed 600 delay, which the effect timing below is matched to.
                    final int delay = 150 * 4;
                    if (this.slot != -1)
                    {
                        Core.INSTANCE.scheduleDelayed(new SaveTask(this), delay);
                    }
                    final MapEntity rootEntity;
                    // Without a primary buffer or a created tile the effect is skipped, although
                    // the SaveTask is already scheduled.
                    if ((rootEntity = this.getSession().worldState.getPrimaryBuffer()) != null)
                    {
                        final BoardPiece piece = rootEntity.createTile(xNode, yNode, 0);
                        if (piece != null)
                        {
                            piece.addEffect(new TimedBonusTask(0, 200, piece)); // 0 + 200 + its 400 tail ends with the 600 reply
                        }
                    }
                    break;
                }
                // Every other mode schedules its SaveTask at once with zero delay, and only when
                // the slot is not -1.
                int delay = 0;
                if (this.slot != -1)
                {
                    Core.INSTANCE.scheduleDelayed(new SaveTask(this), delay);
                    break;
                }
                break;
            }
            case 2:
            {
                final short id = this.getArg(0);
                final short counter = this.getArg(1);
                final ActiveEntry unit = Game2.unitRegistry.primary;
                int delay = 0;
                // The 900 delay applies only when a primary unit exists, is neither movable nor
                // locked, and the target check for this id and counter fails; that unit then plays
                // the BLOCKED action first. Otherwise placement is scheduled with delay 0.
                if (unit != null && !unit.isMovable() && !unit.isLocked() && !this.getSession().isTargetValid(id, counter, false))
                {
                    delay = 900;
                    unit.renderer.enqueueActions(Direction.BLOCKED);
                }
                Core.INSTANCE.scheduleDelayed(new TilePlacer(this, id, counter), delay);
                break;
            }
            case 3:
            {
                final GameSession2 session = this.getSession();
                final byte slot = this.slot;
                final short id = this.getArg(0);
                // This assumes the session is a Controller4. Without a HUD the request is
                // answered at once with 0 instead of opening a dialog.
                final Controller4 handler = (Controller4)session;
                final HudManager hud;
                if ((hud = handler.session.hud) == null)
                {
                    session.sendCommand(slot, (byte)0);
                    break;
                }
                // With a HUD present, a BattleSlotFrame for this id and slot is added instead of
                // sending 0.
                hud.addComponent(new BattleSlotFrame(id, slot));
                break;
            }
            case 4:
            {
                // Only the low byte of the first argument selects the fade target; bytes not in
                // the lookup become FadeTarget.UNKNOWN.
                final byte target = (byte)this.getArg(0);
                final FadeTarget fadeTarget;
                if (FadeTarget.LOOKUP.containsKey(target))
                {
                    fadeTarget = (FadeTarget)FadeTarget.LOOKUP.getValue(target);
                }
                else
                {
                    fadeTarget = FadeTarget.UNKNOWN;
                }
                final short duration = this.getArg(1);
                // The cases follow FadeTarget's declaration order, so reordering that enum changes
                // which fade runs; ordinals other than 0 to 3 do nothing.
                switch (fadeTarget.ordinal())
                {
                    case 0:
                    {
                        ColorQuadBatch.INSTANCE.applyFade(duration, true);
                        break;
                    }
                    case 1:
                    {
                        // Fades the black layer from level 0 to 255 over the given duration.
                        ColorQuadBatch.INSTANCE.blackLayer.fadeTo(0, 255, duration);
                        break;
                    }
                    case 2:
                    {
                        final ColorQuadBatch batch = ColorQuadBatch.INSTANCE;
                        // White, the top layer, takes over from whichever layer is more opaque. Black is
                        // then zeroed so that only white fades out.
                        final int max = Math.max(batch.blackLayer.currentLevel, batch.whiteLayer.currentLevel);
                        batch.whiteLayer.fadeTo(max, 0, duration);
                        batch.blackLayer.currentLevel = 0;
                        batch.blackLayer.targetLevel = 0;
                        break;
                    }
                    case 3:
                    {
                        // The same fade as case 1, applied to the white layer.
                        ColorQuadBatch.INSTANCE.whiteLayer.fadeTo(0, 255, duration);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 5:
                // Hands a RoomLoadTask to the session's auth reply handler with success set to
                // true; nothing else in apply runs afterward.
                this.getSession().onAuthReply(true, new RoomLoadTask(this));
                return;
            case 6:
            {
                final Screen screen;
                // Without a current screen the message is posted to the loader to run again later
                // rather than being dropped.
                if ((screen = context.currentScreen) == null)
                {
                    GameContext2.loader.post(new ScriptMessageExecuteTask(this));
                }
                else
                {
                    // The whole args array is passed, not a single argument.
                    screen.applyPalette(this.args);
                }
                return;
            }
            case 7:
            {
                final NamedEntity nativeTexture;
                // Without a primary unit the opcode is ignored.
                if ((nativeTexture = Game2.unitRegistry.primary) == null)
                {
                    return;
                }
                final Screen screen;
                // On a world view, a key event is sent with the unit's offsets scaled by 0.25 as x
                // and z, so offsets 8 and 4 give the vector (2, 0, 1).
                if ((screen = Game2.gameClient.currentScreen) instanceof WorldView)
                {
                    final EntityInfo key = nativeTexture.info;
                    ((WorldView)screen).handleKey((byte)1, new Vector3(key.offsetX, 0.0f, key.offsetY).scl(0.25f), 0, false, false, false);
                }
                nativeTexture.getEvents().enqueueActions(Direction.nds_say_single_exclamation);
                // The walk starts at the tile the unit's info resolves to.
                BoardPiece piece = nativeTexture.info.resolve();
                int n;
                BoardPiece boardPiece;
                // step up to five times to the neighbouring tile with the lowest getScale()
                for (n = 0; piece.getScale() > -1.0f && n < 5; ++n, piece = boardPiece)
                {
                    boardPiece = null;
                    // The 3x3 scan includes the current tile itself, and the strict less-than
                    // keeps the first tile found among equal scales, scanning dx then dy from -1.
                    for (int dx = -1; dx < 2; ++dx)
                    {
                        for (int dy = -1; dy < 2; ++dy)
                        {
                            final BoardPiece piece2;
                            if ((piece2 = piece.getLayer().createTile(piece.getColumn() + dx, piece.getRow() + dy, 0)) != null && (boardPiece == null || piece2.getScale() < boardPiece.getScale()))
                            {
                                boardPiece = piece2;
                            }
                        }
                    }
                    // With no tile found, the loop exits without advancing n or piece.
                    if (boardPiece == null)
                    {
                        break;
                    }
                }
                final Renderer2 movementController = nativeTexture.getEvents();
                // The event carries the step count and the final tile.
                final ScheduledApply event = new ScheduledApply(nativeTexture, n, piece);
                // The add holds the pending list's monitor, matching any other code that
                // synchronizes on that list.
                synchronized (movementController.pendingEvents)
                {
                    movementController.pendingEvents.add(event);
                }
                return;
            }
            case 8:
            {
                final GameSession2 session = this.getSession();
                final byte slot = this.slot;
                final short id = this.getArg(0);
                this.getArg(1);
                final Controller4 handler = (Controller4)session;
                final HudManager hud;
                // Without a HUD the slot gets an immediate 0, as in opcode 3.
                if ((hud = handler.session.hud) == null)
                {
                    session.sendCommand(slot, (byte)0);
                    break;
                }
                hud.addComponent(new BattleMenuPanel(slot, UiRequestType.TYPE12, id));
                break;
            }
            case 9:
            {
                final GameSession2 session = this.getSession();
                final byte slot = this.slot;
                final short id = this.getArg(0);
                this.getArg(1);
                final StageScene overlay;
                // Ids 0, 1, 5, 7 and 8 get no overlay and an immediate 0 reply. Id 30 uses
                // DemoScreen.
                if (id != 0 && id != 1 && id != 5)
                {
                    if (id == 30)
                    {
                        overlay = new DemoScreen();
                    }
                    else if (id != 7 && id != 8)
                    {
                        overlay = new StageScene(id, false);
                    }
                    else
                    {
                        overlay = null;
                    }
                }
                else
                {
                    overlay = null;
                }
                if (overlay == null)
                {
                    session.sendCommand(slot, (byte)0);
                    break;
                }
                final GameClient game = Game2.gameClient;
                // The new overlay's dispose callback is a DelayedCall2 for this session and slot.
                overlay.onDispose = new DelayedCall2(session, slot);
                final Releasable previous;
                // An existing overlay is disposed and cleared first, so the client holds at most
                // one overlay.
                if ((previous = game.overlay) != null)
                {
                    previous.dispose();
                    game.overlay = null;
                }
                game.overlay = overlay;
                break;
            }
            case 10:
                // The first argument goes to handleSpecialAction, with both remaining values fixed
                // at 0.
                this.getSession().handleSpecialAction(this.slot, this.getArg(0), (short)0, (short)0);
                break;
            default:
                break;
        }
    }
}
