/*
 * Builds one effect chain and plays it at once. The chain holds layer switches, three sprite
 * tracks, a fade in and a fade out, a motion track, a cue and a cue track, then a 0.6 pause.
 * isLockedOut returns false whatever flag it is given.
 */
package app.game;

public final class Fx1Builder extends Effect {
    public Fx1Builder(Context4 context) {
        super(context);
    }

    @Override
    public final boolean isLockedOut(boolean custom) {
        return false;
    }

    // Builds the effect chain, attaches it to the director's root and starts it.
    @Override
    public final Effect build() {
        // Layer 14 is switched on first and switched off once the tracks are added. The two fade
        // tracks use mirrored endpoints, 0 to 0.75 and then 0.75 to 0. Cue 151 is attached with
        // withCue and also drives a separate cue track combined in.
        LayerBuilder chain = NodeOps.combine(NodeOps.combine(TrackTemplates.baseTemplate(0.6f).add(this.layerSwitch(14, 1)).add(this.spriteTrack((byte) 2, (short) 1555, 1, 14, 0.0f, 0.78125f, Effect.sprites)).add(this.spriteTrack((byte) 2, (short) 1555, 1, 14, 433.33334f, 0.9921875f, Effect.sprites)).add(this.fadeTrack(14, 0.25f, 0.0f, 0.75f, Config.toGdxColor(32767))),
                                this.motionTrack(14, 2, 2, 0.0f, 0.192f, -0.30004883f, 0.30004883f))
                                .add(this.fadeTrack(14, 0.25f, 0.75f, 0.0f, Config.toGdxColor(32767))).withCue(this.cue(151))
                                .add(this.spriteTrack((byte) 2, (short) 1554, 1, 14, 0.0f, 0.9921875f, Effect.sprites)),
                        this.cueTrack(151, 0, 9, 8, 0.4f)).add(this.layerSwitch(14, 0))
                        .endGroup().beginGroup().pause(0.6f)
                        .endGroup().beginGroup().endGroup();
        // The field is assigned before play, so GameLoadTask.play gets this chain.
        effect = chain;
        chain.attach(GameLoadTask.root);
        GameLoadTask.play(effect);
        // Returns this builder, not the chain, so callers keep the Effect.
        return this;
    }
}
