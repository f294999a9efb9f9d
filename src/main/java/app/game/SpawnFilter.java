/*
 * Holds spawn criteria, clamps them on construction and tests a Pokemon against them. Short fields
 * left at 0 act as wildcards in matches, which checks each criterion in turn and fails on the
 * first miss. equals and hashCode cover all seven fields, comparing tile and entity by identity.
 */
package app.game;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class SpawnFilter {
    public byte type;
    public short dimension;
    public short season;
    public short biome;
    public BattleClauseType tile;
    public SortMode entity;
    public short dataValue;

    // Touches SortMode so that it is initialized together with this class.
    static {
        Arrays.asList(SortMode.ALL);
    }

    public SpawnFilter(byte type, short dimension, short season, short biome, short dataValue, BattleClauseType tile, SortMode entity) {
        this.type = type;
        this.dimension = dimension;
        this.season = season;
        this.biome = biome;
        this.dataValue = dataValue;
        this.tile = tile;
        this.entity = entity;
        // Fields are clamped once, here; later writes to the public fields are not clamped.
        this.clampValues();
    }

    public final void clampValues() {
        // type keeps only 0 or 1, so a type of 5 or -1 becomes 0; negative shorts below also
        // become 0, e.g. season -3 becomes 0, which matches treats as no constraint.
        if (this.type != 0 && this.type != 1) {
            this.type = 0;
        }

        if (this.dimension < 0) {
            this.dimension = 0;
        }

        if (this.season < 0) {
            this.season = 0;
        }

        if (this.biome < 0) {
            this.biome = 0;
        }

        if (this.dataValue < 0) {
            this.dataValue = 0;
        }

    }

    public final byte getType() {
        return this.type;
    }

    public final short getDimension() {
        return this.dimension;
    }

    public final short getSeason() {
        return this.season;
    }

    public final short getDataValue() {
        return this.dataValue;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SpawnFilter)) {
            return false;
        } else {
            SpawnFilter filter = (SpawnFilter)other;
            if (this.type != filter.type) {
                return false;
            } else if (this.dimension != filter.dimension) {
                return false;
            } else if (this.season != filter.season) {
                return false;
            } else if (this.dataValue != filter.dataValue) {
                return false;
            } else if (this.biome != filter.biome) {
                return false;
            } else if (this.tile != filter.tile) {
                return false;
            } else {
                return this.entity == filter.entity;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = this.type;
        result = 31 * result + this.dimension;
        result = 31 * result + this.season;
        result = 31 * result + this.dataValue;
        result = 31 * result + this.biome;
        result = 31 * result + System.identityHashCode(this.tile);
        result = 31 * result + System.identityHashCode(this.entity);
        return result;
    }

    @Override
    public final String toString() {
        return SpawnFilter.class.getSimpleName() + "[" + this.type + " " + this.dimension + ", " + this.season + ", " + this.biome + ", " + this.dataValue + ", " + this.tile + ", " + this.entity + "]";
    }

    public final boolean matches(Pokemon pokemon, short dimension, List availableMoves, List nearbyEntities) {
        // Each short criterion applies only when it is above 0: dimension is checked against
        // pokemon.attack, season through hasMove, and biome against the dimension argument.
        if (this.dimension > 0 && pokemon.attack != this.dimension) {
            return false;
        } else if (this.season > 0 && !pokemon.hasMove(this.season)) {
            return false;
        } else if (this.biome > 0 && dimension != this.biome) {
            return false;
        } else if (this.dataValue > 0 && ItemIdNormalizer.normalizeItemId(pokemon.speed) != ItemIdNormalizer.normalizeItemId(this.dataValue)) {
            return false;
        } else if (this.tile == null || availableMoves.contains(this.tile)) {
            // The entity check runs only when entity is non-null and the list is non-empty; an
            // empty nearbyEntities passes even when entity is set.
            if (this.entity != null && !nearbyEntities.isEmpty()) {
                SortMode closest = null;
                Iterator iter = nearbyEntities.iterator();

                while(true) {
                    while(iter.hasNext()) {
                        SortMode animator = (SortMode)iter.next();
                        if (closest == null) {
                            closest = animator;
                        } else if (animator.rank < closest.rank) {
                            closest = animator;
                        }
                    }

                    // The outer loop runs once: the lowest-ranked entry must be this exact entity
                    // instance, or the match fails.
                    if (closest != this.entity) {
                        return false;
                    }
                    break;
                }
            }

            return true;
        } else {
            return false;
        }
    }
}
