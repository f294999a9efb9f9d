/*
 * Turns a battle event record (a numeric type, a target side and an index) into on-screen effects
 * when an entity is spawned. The constructors enforce that type 33, and no other type, carries
 * region arguments. spawnEntity reads the global battle state and, for most types, resolves a
 * source actor through the index. It then dispatches on type to post board messages, push scenes,
 * queue mode-switch actions, or change the target side's status flags and trigger screen effects.
 * Types 0 and 1 fall through to a shared ending that charges a side cost.
 */
package app.game;

import java.util.Arrays;
import java.util.Objects;

public final class ActionEffect extends Tile implements EntitySpawnCallback {
    public final byte type;
    public final byte target;
    public final int index;
    /**
     * Region list read only by types 32 and 33; it is null for every instance built with the
     * three-argument constructor.
     */
    public final Region[] arguments;

    public ActionEffect(byte type, byte target, int index) {
        super();
        // Type 33 needs region arguments, so it is rejected here and accepted only by the
        // four-argument constructor.
        if (type == 33) {
            throw new IllegalArgumentException(Strings.format("Illegal constructor for info ", type));
        }
        this.target = target;
        this.type = type;
        this.index = index;
        this.arguments = null;
    }

    public ActionEffect(byte type, byte target, int index, Region[] arguments) {
        super();
        // The reverse rule: this constructor accepts type 33 alone.
        if (type != 33) {
            throw new IllegalArgumentException(Strings.format("Illegal constructor for info ", type));
        }
        this.target = target;
        this.type = type;
        this.index = index;
        this.arguments = arguments;
    }

    @Override
    public byte getKind() {
        return -17;
    }

    @Override
    public void spawnEntity(Context4 user, Context4 targetUnit,
                            boolean flagA, boolean flagB, short skillId, boolean flagC,
                            Board board, Combatant combatant) {
        BattleState battle = Game2.battle;
        // With no battle in progress there is nothing to show, so the event is dropped.
        if (battle == null) return;

        ActorRecord source = null;
        // Every type except these refers to a source entry that must be looked up first.
        boolean needsSource;
        switch (type) {
            case 5:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
                needsSource = false;
                break;
            default:
                needsSource = true;
                break;
        }
        // A missing slot aborts the event. A missing pending record also aborts it, except for
        // index 0, which goes on with a null source.
        if (needsSource) {
            SlotHandle src = battle.findSlotByEntry(index);
            if (src == null) return;
            source = src.pending;
            if (index != 0 && source == null) return;
        }

        // The target side's status is fetched up front for every type, though only types 0, 1, 3
        // and 4 change it.
        FrameBytes targetStatus = Game2.battle.getSlotStatus(target);
        BattleScreen screen = Game2.gameClient.battleScreen;

        switch (type) {
            case 0:
                board.addMessage(Strings2.format(16807004, new String[]{source.getDisplayName()}));
                break;
            case 1:
                break;
            case 2: {
                // The called unit is found through the source's personality value. The pool is
                // then the non-null slots on the side given by BattleState.invert of that unit's
                // slot index; when the pool is empty, no duel scene is pushed.
                Context4 callee = board.battle.findSlotById(source.data.personality);
                board.addTitledMessage(Strings2.format(16807005, new String[]{callee.getDisplayName()}), "");
                BattleState battle2 = board.battle;
                byte side = BattleState.invert(callee.slotIndex);
                Context4[] pool = Arrays.stream(battle2.slotGrid[side])
                    .filter(Objects::nonNull)
                    .toArray(Context4[]::new);
                if (pool.length <= 0) return;
                board.pushScene(new DuelScene(callee, pool));
                return;
            }
            case 3:
                board.addMessage(Strings2.getString(16807006));
                // Type 3 sets flagG to 127 and type 4 clears it to 0; both play the same screen
                // effect on the target side.
                targetStatus.flagG = 127;
                screen.triggerEffect(target, (short) -543);
                return;
            case 4:
                targetStatus.flagG = 0;
                screen.triggerEffect(target, (short) -543);
                return;
            case 5:
                board.addMessage(Strings2.format(16807009, new String[]{targetUnit.getColoredName()}));
                return;
            case 16:
                board.addMessage(Strings2.format(16807002, new String[]{source.getDisplayName()}));
                return;
            case 17:
                board.addMessage(Strings2.format(16807003, new String[]{source.getDisplayName()}));
                return;
            case 18:
                board.addMessage(Strings2.format(16807001, new String[]{source.getDisplayName()}));
                return;
            case 32:
            case 33: {
                // Type 32 is built without region arguments, so there is nothing to list.
                if (arguments == null) return;
                // Two or more regions are joined through a format key that grows with the count,
                // e.g. three regions use 200458 + (3 - 2) = 200459. A single region is shown as
                // its own string.
                String regions = arguments.length > 1
                    ? Strings2.format(200458 + (arguments.length - 2), Arrays.stream(arguments).map(Region::toString).toArray(String[]::new))
                    : arguments[0].toString();
                board.addMessage(Strings2.format(16807007, new String[]{source.getDisplayName(), regions}));
                return;
            }
            case 34:
                board.addMessage(Strings2.format(16807010,
                    new String[]{source.getDisplayName()}));
                // A deferred ready scene, built with 1.5 as its timing argument, is queued behind
                // the message.
                board.actions.add(new ModeSwitchAction(new DeferredReadyScene(null, 1.5f, null)));
                return;
            case 49:
                // Each of the two messages gets its own deferred scene behind it, so they are
                // queued one after the other.
                board.addMessage(Strings2.getString(200492));
                board.actions.add(new ModeSwitchAction(new DeferredReadyScene(null, 1.5f, null)));
                board.addMessage(Strings2.getString(200493));
                board.actions.add(new ModeSwitchAction(new DeferredReadyScene(null, 1.5f, null)));
                return;
            case 50:
                board.addMessage(Strings2.getString(200494));
                return;
            case 51:
                board.addMessage(Strings2.getString(200495));

                // Every living unit on the target side is marked transformed and has its sprite
                // list and substitute sprite rebuilt; empty and dead slots are skipped.
                for (Context4 item : Game2.battle.slotGrid[target]) {
                    if (item != null && !item.state.isDead()) {
                        item.isTransformed = true;
                        RectActor previous = item.substituteSprite;
                        item.refreshSpriteList();
                        item.getSubstituteSprite();
                    }
                }
                return;
            case 52:
                board.addTitledMessage(Strings2.getString(200496), "");
                Board hud = Game2.gameClient.battleScreen.hud;
                // All occupied slots on the target side go to the anniversary screen, which is
                // pushed on the battle screen's HUD, not on the board passed in.
                Context4[] all = Arrays.stream(Game2.battle.slotGrid[target])
                    .filter(Objects::nonNull)
                    .toArray(Context4[]::new);
                hud.pushScene(new AnniversaryScreen(all));
                return;
            case 53:
                board.addTitledMessage(Strings2.getString(200497), "");
                // Only the unit at position 1 of the target side is used; when that slot is empty,
                // nothing is queued.
                Context4 unit = Game2.battle.getSlot(target, (byte) 1);
                if (unit == null) return;

                // Three scripts for that unit are queued on the HUD in the order 113, 115, 219,
                // each wrapped in a mode-switch action with mode 0.
                Game2.gameClient.battleScreen.hud.actions.add(
                    new ModeSwitchAction(
                        (byte) 0,
                        ScriptRegistry.instance.create(unit, (short) 113)
                    )
                );
                Game2.gameClient.battleScreen.hud.actions.add(
                    new ModeSwitchAction(
                        (byte) 0,
                        ScriptRegistry.instance.create(unit, (short) 115)
                    )
                );
                Game2.gameClient.battleScreen.hud.actions.add(
                    new ModeSwitchAction(
                        (byte) 0,
                        ScriptRegistry.instance.create(unit, (short) 219)
                    )
                );
                return;
            default:
                return;
        }

        // Shared ending for types 0 and 1.
        board.addMessage(Strings2.getMessage(TextCategory.MESSAGES, 15,
            board.battle.addSideCost(type == 0 ? 168 : 170, target)));
        // The message above charges cost 168 for type 0 or 170 for type 1 to the target side and
        // formats the result. After that, flagD on the target status is raised to 127 and effect
        // 519 plays.
        targetStatus.flagD = 127;
        screen.triggerEffect(target, (short) 519);
    }

    @Override
    public boolean isPassable() {
        // Only type 5 events are passable.
        return type == 5;
    }
}
