/*
 * Computes a model's stat values for the battle state from its IVs, EVs, abilityIndex (used as the
 * level), nature and the icon set's base value.
 */
package app.game;

/**
 * 计算当前数值的辅助类。
 */
public final class StatCalculator {
    public GameState battle;

    public StatCalculator(GameState battle) {
        this.battle = battle;
    }

    /**
     * 计算实际属性。
     * 
     * @param stat 属性
     * @param ivVal 个体值
     * @param evVal 努力值
     * @param level 当前级别
     * @param nature 宠物的性格
     * @param baseStat 基础值
     * @return 最终的数值
     */
    public static short computeDamage(Region stat, byte ivVal, short evVal, byte level, Camera nature, int baseStat) {
        // All operands are integers, so evVal/4 and the /100 truncate before the nature
        // multiplier. For example, baseStat 100, IV 31, EV 252, level 50, baseValue 0 and bonus 5
        // give (200+31+63)*50/100+5 = 152, which becomes 167 with a boosting nature.
        double baseCalc = (((baseStat * 2 + ivVal + evVal/4) + stat.baseValue) * level / 100) + stat.bonus;
        double mul;
        if (stat == nature.boostedStat) {
            mul = 1.1;
        } else if(stat == nature.reducedStat) {
            mul = 0.9;
        } else {
            mul = 1.d;
        }
        return (short) (baseCalc * mul);
    }

    public final short damageOf(Region stat) {
        short tmp;
        // HP is fixed at 1 when model.speed equals 292; every other result is raised to at least
        // 1.
        if (stat == Region.HP && this.battle.model.speed == 292) {
            tmp = 1;
        } else {
            byte ivVal = this.battle.model.getIv(stat);
            short evValx = this.battle.model.getEv(stat);
            byte level = this.battle.model.abilityIndex;
            tmp = computeDamage(stat, ivVal, evValx, level, this.battle.model.nature, this.battle.iconSet.getStat(stat));
            tmp = tmp >= 1 ? tmp : 1;
        }

        return tmp;
    }

    public final short getStat(Region stat) { return this.damageOf(stat); }
    public final short lookup(Region stat) { return this.damageOf(stat); }
}
