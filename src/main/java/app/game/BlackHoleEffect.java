/*
 * Builds one layer holding two sound events and a spawn cue, then attaches it under the shared
 * effect root and registers it. isLockedOut returns false on every call.
 */
package app.game;

/// Black hole effect
public final class BlackHoleEffect extends Effect {
    public BlackHoleEffect(Context4 source) {
        super(source);
    }
    @Override
    public Effect build() {
        // The two sound events differ in their code and their fifth argument, which is 0.0 for the
        // first and 4250.0 for the second.
        effect = LayerBuilder.create()
                .open()
                .add(soundEvent((byte) 2, (short) 2044, 1, 14, 0.0f, 0.75f, source))
                .add(soundEvent((byte) 2, (short) 1885, 1, 14, 4250.0f, 0.75f, source))
                .trigger(cue("spawn_black_hole"))
                .end();
        effect.attach(GameLoadTask.effectRoot);
        GameLoadTask.register(effect);
        // Returns the Effect wrapper, not the built node, so callers can chain calls on it.
        return this;
    }
    @Override
    public boolean isLockedOut(boolean initialCall) {
        return false;
    }
}
