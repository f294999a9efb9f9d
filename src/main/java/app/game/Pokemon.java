/*
 * Mutable record of one monster: identity, stats, moves with PP, effort values, IVs packed into
 * one int, contest bytes, flag bytes and markings. Most getters return fields directly. Some
 * values are derived: getIv unpacks five-bit IVs that sumIvs, getMaxIv, getUniqueBestStat and
 * getCharacteristic build on. applyPpBonus reads two-bit levels, and several flag bits are tested.
 * Many alias getters forward to getModelId or getVariant, so changing those two changes all
 * aliases. clone gives the copy its own move, PP, EV and PP-up arrays.
 */
package app.game;

import java.util.Arrays;

public final class Pokemon implements Cloneable {

    public int personality;
    public int experience;
    public int creationTime;
    public int ribbons;
    public int heldItem;
    public short formId;
    public short hp;
    public short attack;
    /**
     * getSpAttack returns this field, and getSpDefense returns the "defense" field below.
     */
    public int spAttack;
    public int defense;
    public short speed;
    /**
     * One five-bit field per Region.index, read by getIv.
     */
    public int ivPacked;
    /**
     * Bit 0 is read by both isFatefulEncounter and isEgg.
     */
    public short encounterFlags;
    public int happiness;
    /**
     * Two bits per move slot 0..3, read by applyPpBonus.
     */
    public byte ppBonuses;
    public BattleMode species;
    public String nickname;
    public String trainerName;
    public byte abilityIndex;
    public byte pokeball;
    public byte pokerusStatus;
    /**
     * Bits tested by isSpecialA through isSpecialE.
     */
    public byte specialFlags;

    public Camera nature;
    /**
     * When non-null, getCharacteristic returns it without computing; the constructor sets it to
     * null and nothing here assigns it.
     */
    public PokemonType cachedCharacteristic;
    /**
     * addMarking grows this by copying into a new array.
     */
    public ParticleType[] markings;
    public ParticleType primaryMarking;

    /**
     * Four move slots; movePps and ppUps use the same slot indices, while evs has six entries
     * indexed by Region.index.
     */
    public short[] moveIds;
    public byte[] movePps;
    public short[] evs;
    public short[] ppUps;

    // Contest stat bytes
    public byte cool, beauty, cute, smart, tough;
    /**
     * Read and written by getStatByte and setContestStat according to the ContestCategory ordinal.
     */
    public byte statHp, statAttack, statDefense, statSpeed, statSpAttack;

    public Pokemon(int personality) {
        nickname = "";
        trainerName = "";
        nature = Camera.NATURE0;
        cachedCharacteristic = null;
        markings = ParticleType.EMPTY;
        primaryMarking = ParticleType.NONE;
        moveIds = new short[4];
        movePps = new byte[4];
        evs = new short[6];
        ppUps = new short[4];
        // Smart starts at 3 and every other contest byte at 0.
        smart = 3;
        this.personality = personality;
        // Seconds since the epoch at construction, narrowed to int.
        creationTime = (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Reduces the flag byte to a single flag, checked in the order 0x08, 0x80,
     * 0x10, 0x20, 0x40; any of the low three bits alone yields 7.
     */
    public static byte sanitizeFlagByte(byte flags) {
        if (flags == 0)
            return (byte) 0;
        // For example, 0x18 has both 0x08 and 0x10 set, and 0x08 is tested first, so the result is
        // 8.
        if ((flags | 0x8) == flags)
            return (byte) 8;
        // The byte is sign-extended to int, so OR with 0xffffff80 leaves it unchanged exactly when
        // bit 7 is set, meaning the byte is negative.
        if ((flags | 0xffffff80) == flags)
            return (byte) -128;
        if ((flags | 0x10) == flags)
            return (byte) 16;
        if ((flags | 0x20) == flags)
            return (byte) 32;
        if ((flags | 0x40) == flags)
            return (byte) 64;
        // For example, 0x05 has no higher flag bit but has low bits set, so it yields 7.
        if ((flags & 0x7) > 0)
            return (byte) 7;
        return (byte) 0;
    }

    public final int getPersonality() {
        return personality;
    }

    public final int getExperience() {
        return experience;
    }

    public final BattleMode getSpecies() {
        return species;
    }

    public final short getHp() {
        return hp;
    }

    public final short getAttack() {
        return attack;
    }

    /** Tough-adjusted attack. Returns BattleManager.FIXED_ATTACK for fateful encounters. */
    public final short getEffectiveAttack() {
        if (isFatefulEncounter()) return BattleManager.FIXED_ATTACK;
        return BattleManager.scaleAttack(tough, attack);
    }

    /** The key of the battle sprite set (BattleManager.resolveForm), as PartyPokemonScene builds it. */
    public final short getModelId() { return BattleManager.resolveForm(tough, attack); }

    /** Whether the shiny sprite set is used. */
    public final boolean getVariant() { return isSpecialA(); }
    /**
     * These aliases add no logic of their own: the id-style ones return getModelId and the boolean
     * ones return getVariant.
     */
    public final short getSpriteId() { return getModelId(); }
    public final boolean getPaletteId() { return getVariant(); }
    public final boolean getIconVariant() { return getVariant(); }
    public final short getIconId() { return getModelId(); }
    public final boolean isVariant() { return getVariant(); }
    public final short getClassId() { return getModelId(); }
    public final boolean getStyle() { return getVariant(); }
    public final boolean variant() { return getVariant(); }
    public final short level() { return getModelId(); }

    public final boolean isSpecialA() {
        // Mask 0x9 covers bits 0 and 3, so any monster for which isSpecialB holds also satisfies
        // isSpecialA.
        return (specialFlags & 0x9) != 0;
    }

    public final boolean isSpecialB() {
        return (specialFlags & 0x8) != 0;
    }

    public final boolean isSpecialC() {
        return (specialFlags & 0x2) != 0;
    }

    public final boolean isSpecialD() {
        return (specialFlags & 0x10) != 0;
    }

    public final boolean isSpecialE() {
        return (specialFlags & 0x4) != 0;
    }

    public final int getHeldItem() {
        return heldItem;
    }

    public final String getNickname() {
        // Only a nickname containing the "{STRING_" placeholder goes through Strings2.resolve;
        // otherwise the stored text is returned as is.
        if (nickname.contains("{STRING_")) {
            return Strings2.resolve(nickname);
        }
        return nickname;
    }

    public final boolean hasTrainerName() {
        return trainerName != null && !trainerName.isEmpty();
    }

    public final String getTrainerName() {
        return trainerName;
    }

    public final byte getAbilityIndex() {
        return abilityIndex;
    }

    public final short getSpeed() {
        return speed;
    }

    public final int getSpAttack() {
        return spAttack;
    }

    public final int getSpDefense() {
        return defense;
    }

    public final short getFormId() {
        return formId;
    }

    public final short[] getMoveIds() {
        return moveIds;
    }

    public final short getMoveId(int slot) {
        // A slot outside 0..3 throws ArrayIndexOutOfBoundsException.
        return moveIds[slot];
    }

    /**
     * Checks whether the pokemon has the specified move.
     * <p>
     * Move 165 also counts as known while no move slot has PP left.
     */
    public final short getMove(byte slot) { return getMoveId(slot); }

    public final short getSkill(byte slot) {
        return this.getMoveId(slot);
    }

    public final boolean hasMove(short moveId) {
        // Move 0 never matches, even though empty slots hold 0.
        if (moveId == 0)
            return false;
        // For example, with every movePps entry at 0, hasMove(165) is true even if no slot holds
        // 165.
        if (moveId == 165) {
            boolean anyHasPp = false;
            for (int i = 0; i < movePps.length; i++) {
                if (movePps[i] > 0) {
                    anyHasPp = true;
                    break;
                }
            }
            if (!anyHasPp) {
                return true;
            }
        }
        for (int i = 0; i < moveIds.length; i++) {
            if (moveIds[i] == moveId)
                return true;
        }
        return false;
    }

    public final byte getMovePp(int slot) {
        return movePps[slot];
    }

    /**
     * Returns the PP of a move slot raised by its bonus level, stored as two bits
     * per slot in `ppBonuses`; each level adds 20% of the base PP. A base PP of 1
     * is returned unchanged.
     */
    public final byte applyPpBonus(int slotIndex, byte basePp) {
        if (basePp == 1)
            return (byte) 1;
        // For example, base 8 at level 3 gives 1.6 × 3 = 4.8, floored to 4, so the result is 12;
        // base 35 at level 3 gives 56.
        double increment = basePp * 0.2;
        byte level;
        // A slot outside 0..3 gets level 0, so the base PP is returned.
        if (slotIndex < 0 || slotIndex > 3) {
            level = 0;
        } else {
            // Slot 2, for example, reads bits 4 and 5.
            level = (byte) ((ppBonuses >> (slotIndex * 2)) & 3);
        }
        return (byte) (basePp + Math.floor(increment * level));
    }

    public final short getPpUp(int slot) {
        return ppUps[slot];
    }

    public final boolean hasPpUp() {
        for (int i = 0; i < ppUps.length; i++) {
            if (ppUps[i] > 0)
                return true;
        }
        return false;
    }

    public final short getEv(Region region) {
        // Excluded regions always read 0, and setEffortValue ignores writes to them.
        if (region.excluded)
            return 0;
        return evs[region.index];
    }

    public final void setEffortValue(Region region, int value) {
        if (!region.excluded)
            evs[region.index] = (short) value;
    }

    public final short getTotalEvs() {
        // -1 matches no index, so all six values are summed.
        return sumEvsExcept(-1);
    }

    public final short sumEvsExcept(int excludedIndex) {
        short sum = 0;
        for (int i = 0; i < evs.length; i++) {
            if (i != excludedIndex)
                sum += evs[i];
        }
        return sum;
    }

    /**
     * Returns the raw stat byte for a given contest category, zero-extended.
     */
    public final short getStatByte(ContestCategory contestStat) {
        // Masking with 0xFF zero-extends, so a stored byte of -1 reads as 255; ordinals past 4
        // give 0.
        switch (contestStat.ordinal()) {
            case 0:
                return (short) (statHp & 0xFF);
            case 1:
                return (short) (statAttack & 0xFF);
            case 2:
                return (short) (statDefense & 0xFF);
            case 3:
                return (short) (statSpeed & 0xFF);
            case 4:
                return (short) (statSpAttack & 0xFF);
            default:
                return 0;
        }
    }

    /** Sets the stat byte that getStatByte returns for the category. */
    public final void setContestStat(ContestCategory contestStat, short value) {
        switch (contestStat.ordinal()) {
            case 0:
                // The value is narrowed to a byte: 255 is stored as -1 and reads back as 255
                // through getStatByte. Ordinals past 4 are ignored.
                statHp = (byte) value;
                break;
            case 1:
                statAttack = (byte) value;
                break;
            case 2:
                statDefense = (byte) value;
                break;
            case 3:
                statSpeed = (byte) value;
                break;
            case 4:
                statSpAttack = (byte) value;
                break;
        }
    }

    public final void setFormId(short formId) {
        this.formId = formId;
    }

    public final void setForcedCamera(Camera nature) {
        this.nature = nature;
    }

    public final byte getCool() {
        return cool;
    }

    public final byte getBeauty() {
        return beauty;
    }

    public final byte getCute() {
        return cute;
    }

    public final byte getSmart() {
        return smart;
    }

    public final byte getTough() {
        return tough;
    }

    public final byte getIv(Region region) {
        if (region.excluded)
            return 0;
        // The shift brings the region's field to bit 0. The mask clears bits 5 to 7 and the byte
        // cast drops everything higher, leaving a value from 0 to 31.
        return (byte) (ivPacked >> region.index * 5 & ~0xe0);
    }

    /**
     * Sum of all IVs (each 0..31).
     */
    public final short sumIvs() {
        short sum = 0;
        // Excluded regions contribute 0 through getIv.
        for (Region r : Region.ALL) {
            sum += (short) getIv(r);
        }
        return sum;
    }

    /**
     * Returns the highest IV value across all stats.
     */
    public final byte getMaxIv() {
        byte max = 0;
        for (Region r : Region.ALL) {
            byte v = getIv(r);
            if (v > max) max = v;
        }
        return max;
    }

    /**
     * Returns the stat with the strictly highest IV,
     * or null if two or more stats share the highest value.
     */
    public final Region getUniqueBestStat() {
        // Only a strictly larger value replaces the current best, so the first maximum wins. If
        // every IV is 0, best stays null and the second loop also returns null.
        Region best = null;
        byte bestVal = 0;
        for (Region r : Region.ALL) {
            byte v = getIv(r);
            if (v > bestVal) {
                bestVal = v;
                best = r;
            }
        }
        for (Region r : Region.ALL) {
            if (r != best && getIv(r) == bestVal) {
                return null;
            }
        }
        return best;
    }

    public final byte getPokerusStatus() {
        return pokerusStatus;
    }

    public final boolean hasRibbon(int mask) {
        return (ribbons & mask) != 0;
    }

    /**
     * Returns whether the specified ribbon on this pokemon is at least the given merit level (0..7).
     */
    public final boolean ribbonLevelAtLeast(int ribbonIndex, int minLevel) {
        // Each ribbon uses three bits starting at bit 1; ribbon 2, for example, reads bits 7 to 9.
        int level = (ribbons >> (ribbonIndex * 3 + 1)) & 0x7;
        return level >= minLevel;
    }

    public final int getCreationTime() {
        return creationTime;
    }

    public final boolean isFatefulEncounter() {
        return (encounterFlags & 0x1) != 0;
    }

    /** The same flag: callers skip such a monster for field moves as they skip eggs. */
    public final boolean isEgg() {
        return isFatefulEncounter();
    }

    public final Camera getNature() {
        return nature;
    }

    public final PokemonType snapshot() { return getCharacteristic(); }

    public final PokemonType getCharacteristic() {
        if (cachedCharacteristic != null) {
            return cachedCharacteristic;
        }
        // built from the parity of each IV
        byte idx = 0;
        for (Region eval : Region.ORDERED) {
            if (!eval.excluded) {
                idx |= (byte) ((getIv(eval) % 2) << eval.index);
            }
        }
        return PokemonType.validTypes[(byte) (idx * 15 / 63)];
    }

    public final ParticleType getPrimaryMarking() {
        return primaryMarking;
    }

    public final boolean hasMarking(ParticleType traitIndex) {
        // SHINY follows isSpecialA instead of the list. NONE, UNSELECTED and RANDOM compare a
        // count of the markings plus one when isSpecialA holds, requiring fewer than one, more
        // than zero or more than one.
        if (traitIndex == ParticleType.SHINY) {
            return isSpecialA();
        } else if (traitIndex == ParticleType.NONE) {
            return (byte) (markings.length + (isSpecialA() ? 1 : 0)) < 1;
        } else if (traitIndex == ParticleType.UNSELECTED) {
            return (byte) (markings.length + (isSpecialA() ? 1 : 0)) > 0;
        } else if (traitIndex == ParticleType.RANDOM) {
            return (byte) (markings.length + (isSpecialA() ? 1 : 0)) > 1;
        } else {
            for (ParticleType i : markings) {
                if (i == traitIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object clone() {
        Pokemon clone = null;
        try {
            clone = (Pokemon) super.clone();
            // The four arrays are copied so edits to the clone's moves, PP, EVs and PP-ups do not
            // reach the original. Strings, markings and other references stay shared; addMarking
            // assigns a new array instead of writing into the shared one.
            clone.moveIds = moveIds.clone();
            clone.movePps = movePps.clone();
            clone.evs = evs.clone();
            clone.ppUps = ppUps.clone();
            return clone;
        } catch (CloneNotSupportedException e) {
            return clone;
        }
    }

    public final void addMarking(ParticleType markingId) {
        // Markings already present and ones that are not single-slot are skipped; the first one
        // added becomes primary while primary is NONE.
        if (hasMarking(markingId))
            return;
        if (!markingId.isSingleSlot())
            return;
        markings = Arrays.copyOf(markings, markings.length + 1);
        markings[markings.length - 1] = markingId;
        if (primaryMarking == ParticleType.NONE)
            primaryMarking = markingId;
    }
}
