/*
 * Reacts to an entity spawn by posting text on the board and, depending on variant, either queuing
 * a mode switch action or changing the target in place. spawnEntity branches on variant: cases
 * that break go on to add their action to board.pendingActions, the others return after their own
 * work, and unknown variants do nothing.
 */
package app.game;

import f.Dialog;

/**
 * Posts the message for the selected variant and, for some variants, queues a
 * mode switch action on the board. The "variant" byte selects which.
 */
public final class MessageCommand3 extends Tile implements EntitySpawnCallback {

    public final byte variant;

    public MessageCommand3(final byte v) {
        this.variant = v;
    }

    @Override
    public byte getKind() {
        return -5;
    }

    @Override
    public void spawnEntity(final Context4 user, final Context4 target, final boolean instant, final boolean flag1, final short mapX, final boolean flag2, final Board board, final Combatant caughtFish) {
        ModeSwitchAction action;
        switch (variant) {
        case 0:
            // Variants 0 and 4 post through postMessage with an empty second argument, and both
            // queue a smoke effect aimed at the target; they differ in the mode byte (2 versus 0)
            // and in the text.
            board.postMessage(Strings2.format(200421, new String[] { target.getDisplayName() }), "");
            action = new ModeSwitchAction((byte) 2, new SmokeEffect2(user).forTarget(target));
            break;
        case 1:
            board.postNotice(Strings2.format(200422, new String[] { user.getDisplayName(), target.getDisplayName() }));
            return;
        case 2:
            board.postNotice(Strings2.format(200423, new String[] { user.getDisplayName(), target.getDisplayName() }));
            return;
        case 3:
            board.postNotice(Strings2.format(200424, new String[] { user.getDisplayName(), target.getDisplayName() }));
            // Besides the notice, variant 3 resets the tint of the target's main sprite to opaque
            // white.
            target.mainSprite.setColorRgba(1.0f, 1.0f, 1.0f, 1.0f);
            return;
        case 4:
            board.postMessage(Strings2.format(200423, new String[] { user.getDisplayName(), target.getDisplayName() }), "");
            action = new ModeSwitchAction((byte) 0, new SmokeEffect2(user).forTarget(target));
            break;
        case 5:
            // Variants 5 and 6 queue a dialog on the target instead of a smoke effect, with mode 0
            // and 2 respectively.
            board.postNotice(Strings2.format(200425, new String[] { target.getDisplayName() }));
            action = new ModeSwitchAction((byte) 0, new Dialog(target).forTarget(target));
            break;
        case 6:
            board.postNotice(Strings2.format(200426, new String[] { target.getDisplayName() }));
            action = new ModeSwitchAction((byte) 2, new Dialog(target).forTarget(target));
            break;
        case 7:
            final BattleState battle = Game2.battle;
            // Without the battle this variant does nothing at all, not even the notice.
            if (battle == null) {
                return;
            }
            // Variant 7 changes the target's form in place: the form id and the matching tile data
            // are replaced, then the animation and sprites are rebuilt according to whether the
            // target holds the battle's active slot, and the animation is moved to the target's
            // HUD position.
            final int formId = 570;
            target.formId = formId;
            target.overrideTileData = TileDataRepository.getInstance().getTile((short)formId);
            board.postNotice(Strings2.formatTyped(TextCategory.MESSAGES, 14, board.messages.resolveIndex(478, target), new String[] { target.getDisplayName() }));
            final boolean activeSlot = target.slotIndex == Game2.battle.getActiveSlot();
            target.setupAnimation(activeSlot);
            target.rebuildSprites(activeSlot);
            target.animation.drawX = target.getHudX(Game2.battle);
            target.animation.drawY = target.getHudY(Game2.battle);
            return;
        case 8:
            board.postNotice(Strings2.format(16805045, new String[] { target.getDisplayName() }));
            return;
        default:
            return;
        }
        board.pendingActions.add(action);
    }
}
