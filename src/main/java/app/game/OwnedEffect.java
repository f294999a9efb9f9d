/*
 * Pairs a final owner, fixed at construction, with a mutable effect field that starts null.
 */
package app.game;

public final class OwnedEffect extends BaseEffect {
    public StyleTheme effect;
    public final EffectOwner owner;

    public OwnedEffect(EffectOwner owner) {
        this.owner = owner;
    }
}
