/*
 * Static helper that appends the manager's cell at (rank, num) to an effect and scales the built
 * result by the given duration.
 */
package app.game;

public abstract class EffectBuilder4{
    /** grid effect */
    public static LayerBuilder buildEffect(Effect manager, int rank, int num, LayerBuilder effect, float duration) {
        LayerBuilder cell = manager.cellAt(rank, num);
        LayerBuilder p = effect.then(cell);
        return p.reversed().reversed().normalize().scale(duration).build();
    }
}
