/*
 * Tracks, per body slot, the last skill used and a cooldown counter, and plays a fixed sound for
 * some skills used from the hat slot. createAll builds one tracker per BodySlot value. trigger and
 * setValue both just forward to onSkillUsed.
 */
package app.game;

public final class SkillCooldown {
    public final BodySlot kind;
    public int cooldownMs;
    public short lastSkillId;

    public SkillCooldown(BodySlot ge) {
        // The counter starts from RandomUtil.nextInt(1000) rather than 0. lastSkillId -1 marks
        // that no skill has been used yet.
        this.cooldownMs = RandomUtil.nextInt(1000);
        this.lastSkillId = -1;
        this.kind = ge;
    }

    public static SkillCooldown[] createAll() {
        final BodySlot[] values = BodySlot.ALL;
        final SkillCooldown[] array = new SkillCooldown[values.length];
        for (final BodySlot item : values) {
            // Entries are stored by each slot's index, so indexes must be distinct and below
            // ALL.length. Otherwise an entry is overwritten, leaving a null, or the store throws.
            array[item.index] = new SkillCooldown(item);
        }
        return array;
    }

    public final void onSkillUsed(final short skillId, final float delayMultiplier) {
        this.lastSkillId = skillId;
        this.cooldownMs = 0;
        // Sounds play only for the hat slot, only when the multiplier is above 0.01, and only for
        // skill ids 320, 331 and 255. The multiplier is passed as the fifth play argument.
        if (delayMultiplier > 0.01f && this.kind == BodySlot.HAT) {
            if (skillId == 320) {
                Game2.soundPlayer.play((byte)10, (short)7, false, 0.0f, delayMultiplier,0);
            }
            else if (skillId == 331) {
                Game2.soundPlayer.play((byte)2, (short)1718, false, 0.0f, delayMultiplier,0);
            }
            else if(skillId == 255) {
                Game2.soundPlayer.play((byte)10, (short)9, false, 0.0f, delayMultiplier,0);
            }
        }
    }

    public final void trigger(final short skillId, final float delayMultiplier) { this.onSkillUsed(skillId, delayMultiplier); }

    public final void setValue(final short skillId, final float delayMultiplier) {
        this.onSkillUsed(skillId, delayMultiplier);
    }
}
