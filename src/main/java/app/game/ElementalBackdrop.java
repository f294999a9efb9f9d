/*
 * Picks one of three fixed animation timelines by comparing unit.getType() with the FIRE, WATER
 * and GRASS constants in turn, builds it with LayerBuilder chains, then attaches it to
 * GameLoadTask.stage and registers it. Fire and water wrap their chains in helper calls such as
 * NodeOps.combine, ColorBlend.blend and MathUtils.blendAll, while grass is one flat chain. Each
 * branch writes the inherited timeline field, and the shared tail after the if-chain reads that
 * field, so attaching and registering happen only after a branch has assigned it. The two static
 * colours feed the fades on 14 in the water and grass branches; fire takes its colours from
 * Config.toGdxColor instead.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

/**
 * Its behaviour lies wholly in build(). The only members it adds are the two shared colours, and
 * unit and timeline are inherited from Effect.
 */
public final class ElementalBackdrop extends Effect {
    /**
     * unit is read by build() in two ways: its getType() picks the branch, and it is passed to
     * every playAnimation call.
     */
    public ElementalBackdrop(Context4 unit) {
        // Forwarding unit is the only work done at construction; build() must be called before any
        // timeline exists.
        super(unit);
    }

    // Builds the backdrop timeline for the unit's element; any other element gets none.
    @Override
    public Effect build() {
        // FIRE branch, inner chain. Sheets 728 and 730 are preloaded before the first group and
        // before any sprite call uses them. The first group starts six playAnimation calls, each
        // with 0.9921875 as the last float, at 0, 833.3333, 1333.3334, 2166.6667, 2833.3333 and
        // 3000. 1885 runs twice, first with 1 and 2, then with 2 and 16. The group also moves side
        // 0 over 0.6, draws sprite 0 of sheet 730, fades 14 from 0 to 0.5 with
        // Config.toGdxColor(31) and raises alphaFade on 4 from 0 to 0.75. After then(), side 1
        // moves over 0.6.
        if (unit.getType() == PokemonType.FIRE) {
            // FIRE branch, outer steps. NodeOps.combine joins sprite(730, 3, 0, 0, 3.25F) to the
            // inner chain. Then alphaFade on 3 goes from 1 to 0 and setFlag(16, 1) is set. Eight
            // sprites of sheet 728 follow with identical settings, in the order 9, 10, 11, 0, 1,
            // 7, 8, 2. Next come moveBy, a shake with -0.19995117 then 0.19995117, a fade on 16 to
            // 0.625 with colour 18, a sway and the fire sound. The next group fades 14 and 16 from
            // 0.625 to 0 and returns 3 to 1. After then(), layers 0 and 1 are set visible. A 0.08
            // delay follows, then the last group fades 4 from 1 to 0, clears flag 16, pauses 0.3
            // and turns layer 18 off.
            this.timeline =
                    NodeOps.combine(
                            LayerBuilder.create()
                                    .run(preload(728))
                                    .run(preload(730))
                                    .beginGroup()
                                    .add(
                                            playAnimation(
                                                    (byte) 2, (short) 1589, 1, 14, 0.0F, 0.9921875F, unit))
                                    .add(
                                            playAnimation(
                                                    (byte) 2,
                                                    (short) 1976,
                                                    1,
                                                    14,
                                                    833.3333F,
                                                    0.9921875F,
                                                    unit))
                                    .add(
                                            playAnimation(
                                                    (byte) 2,
                                                    (short) 1995,
                                                    2,
                                                    14,
                                                    1333.3334F,
                                                    0.9921875F,
                                                    unit))
                                    .add(
                                            playAnimation(
                                                    (byte) 2,
                                                    (short) 1966,
                                                    3,
                                                    14,
                                                    2166.6667F,
                                                    0.9921875F,
                                                    unit))
                                    .add(
                                            playAnimation(
                                                    (byte) 2,
                                                    (short) 1885,
                                                    1,
                                                    2,
                                                    2833.3333F,
                                                    0.9921875F,
                                                    unit))
                                    .add(
                                            playAnimation(
                                                    (byte) 2,
                                                    (short) 1885,
                                                    2,
                                                    16,
                                                    3000.0F,
                                                    0.9921875F,
                                                    unit))
                                    .add(moveSide(0, 0.6F))
                                    .add(sprite(730, 0, 9, 8, 0.0F))
                                    .add(
                                            colorFade(
                                                    14,
                                                    0.5F,
                                                    0.0F,
                                                    0.5F,
                                                    Config.toGdxColor(31)))
                                    .add(alphaFade(4, 0, 0.0F, 0.75F, 0.05F))
                                    .endGroup()
                                    .then()
                                    .add(moveSide(1, 0.6F)),
                            sprite(730, 3, 0, 0, 3.25F))
                            .add(alphaFade(3, 0, 1.0F, 0.0F, 0.075F))
                            .add(setFlag(16, 1))
                            .add(sprite(728, 9, 11, 8, 0.5F))
                            .add(sprite(728, 10, 11, 8, 0.5F))
                            .add(sprite(728, 11, 11, 8, 0.5F))
                            .add(sprite(728, 0, 11, 8, 0.5F))
                            .add(sprite(728, 1, 11, 8, 0.5F))
                            .add(sprite(728, 7, 11, 8, 0.5F))
                            .add(sprite(728, 8, 11, 8, 0.5F))
                            .add(sprite(728, 2, 11, 8, 0.5F))
                            .add(moveBy(2, 0, 8, 0.032F))
                            .add(shake(16, 2, 6, 0.0F, 0.032F, -0.19995117F, 0.19995117F))
                            .add(
                                    colorFade(
                                            16,
                                            0.75F,
                                            0.0F,
                                            0.625F,
                                            Config.toGdxColor(18)))
                            .add(sway(16, 2, 12, 0.0F, 0.032F, 1.0F, 0.0F))
                            .run(playSound("fight_together_fire_secondaries"))
                            .endGroup()
                            .beginGroup()
                            .add(
                                    colorFade(
                                            14,
                                            0.75F,
                                            0.625F,
                                            0.0F,
                                            Config.toGdxColor(18)))
                            .add(
                                    colorFade(
                                            16,
                                            0.75F,
                                            0.625F,
                                            0.0F,
                                            Config.toGdxColor(18)))
                            .add(alphaFade(3, 0, 0.0F, 1.0F, 0.075F))
                            .endGroup()
                            .then()
                            .beginGroup()
                            .run(setVisible(0, true))
                            .run(setVisible(1, true))
                            .endGroup()
                            .endGroup()
                            .then()
                            .delay(0.08F)
                            .beginGroup()
                            .add(alphaFade(4, 0, 1.0F, 0.0F, 0.075F))
                            .add(setFlag(16, 0))
                            .add(pause(0.3F))
                            .run(setLayerVisible(18, false))
                            .endGroup()
                            .endGroup();
        } else if (unit.getType() == PokemonType.WATER) {
            // Water: the plan is wrapped from the inside out. The innermost builder chain is
            // blended by ColorBlend.blend with a shake of +0.100097656 then -0.100097656 (exactly
            // 410/4096), with 0.4 as the third argument. The pause, setFlag(16, 1) and the sway
            // with -0.5 are added to that result. MathUtils.blendAll then joins the colorFade
            // taking 14 from 0.625 back to 0. Finally NodeOps.combine adds alphaFade(4, ...) from
            // 0.4375 to 0, matching the 0.4375 the opening alphaFade(4, ...) rises to. The closing
            // setFlag(16, 0) clears the flag set inside. Only sheets 475 and 589 are drawn here,
            // and both are preloaded first. Sheet 589 is drawn in two waves separated by a 1.5
            // delay, each stepping the second argument by 3: first 1, 4, 7, 10, 13, then 2, 5, 8,
            // 11, 14. waterColor drives both the rise and the fall on 14, so changing it changes
            // both.
            this.timeline =
                    NodeOps.combine(
                            MathUtils.blendAll(
                                    ColorBlend.blend(
                                            LayerBuilder.create()
                                                    .run(preload(475))
                                                    .run(preload(589))
                                                    .beginGroup()
                                                    .add(moveSide(0, 0.4F))
                                                    .add(
                                                            colorFade(14, 0.75F, 0.0F, 0.625F, waterColor))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1418,
                                                                    0,
                                                                    14,
                                                                    0.0F,
                                                                    0.9375F,
                                                                    unit))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1376,
                                                                    0,
                                                                    14,
                                                                    2166.6667F,
                                                                    0.0F,
                                                                    unit))
                                                    .add(timedEffect(3, 0, 0.0F, 960.0F))
                                                    .add(alphaFade(4, 0, 0.0F, 0.4375F, 0.075F))
                                                    .add(sprite(475, 3, 9, 8, 0.5F))
                                                    .endGroup()
                                                    .delay(0.4F)
                                                    .beginGroup()
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1450,
                                                                    1,
                                                                    14,
                                                                    0.0F,
                                                                    0.78125F,
                                                                    unit))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1376,
                                                                    1,
                                                                    14,
                                                                    1666.6666F,
                                                                    0.0F,
                                                                    unit))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1407,
                                                                    2,
                                                                    14,
                                                                    0.0F,
                                                                    0.9375F,
                                                                    unit))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1376,
                                                                    2,
                                                                    14,
                                                                    1666.6666F,
                                                                    0.0F,
                                                                    unit))
                                                    .add(timedEffect(2, 0, 0.0F, 800.0F))
                                                    .add(timedEffect(1, 0, 0.0F, 800.0F))
                                                    .add(timedEffect(1, 1, 1120.0F, 480.0F))
                                                    .add(timedEffect(2, 1, 1120.0F, 480.0F))
                                                    .add(spriteDelayed(475, 0, 9, 11, 0.25F, 0.0F))
                                                    .add(spriteDelayed(475, 1, 9, 11, 0.25F, 0.0F))
                                                    .add(spriteDelayed(475, 2, 9, 11, 0.25F, 0.0F))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1475,
                                                                    3,
                                                                    16,
                                                                    166.66667F,
                                                                    0.9375F,
                                                                    unit))
                                                    .add(
                                                            playAnimation(
                                                                    (byte) 2,
                                                                    (short) 1475,
                                                                    3,
                                                                    16,
                                                                    1166.6666F,
                                                                    0.9375F,
                                                                    unit))
                                                    .add(sprite(589, 1, 11, 8, 0.0F))
                                                    .add(sprite(589, 4, 11, 8, 0.0F))
                                                    .add(sprite(589, 7, 11, 8, 0.0F))
                                                    .add(sprite(589, 10, 11, 8, 0.0F))
                                                    .add(sprite(589, 13, 11, 8, 0.0F))
                                                    .add(sway(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F))
                                                    .run(playSound("fight_together_water_secondaries"))
                                                    .then()
                                                    .delay(1.5F)
                                                    .beginGroup()
                                                    .add(sprite(589, 2, 11, 8, 0.0F))
                                                    .add(sprite(589, 5, 11, 8, 0.0F))
                                                    .add(sprite(589, 8, 11, 8, 0.0F))
                                                    .add(sprite(589, 11, 11, 8, 0.0F))
                                                    .add(sprite(589, 14, 11, 8, 0.0F))
                                                    .add(sway(16, 2, 2, 0.016F, 0.032F, 0.5F, 0.0F)),
                                            shake(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F),
                                            0.4F)
                                            .add(pause(0.4F))
                                            .add(setFlag(16, 1))
                                            .add(sway(16, 2, 8, 0.016F, 0.032F, -0.5F, 0.0F)),
                                    colorFade(14, 0.75F, 0.625F, 0.0F, waterColor)),
                            alphaFade(4, 0, 0.4375F, 0.0F, 0.025F))
                            .add(setFlag(16, 0))
                            .endGroup();
        } else if (unit.getType() == PokemonType.GRASS) {
            // GRASS branch: one flat LayerBuilder chain with no wrapper, no preload and no sprite
            // call. Group one fades 14 from 0 to 0.625 with grassColor, moves side 0 over 0.4,
            // runs 1418 then 1376 with 3 and 14 at 0 and 2166.6667, and queues the grass sound.
            // After a 0.7 delay, group two runs the same 1450/1376 and 1407/1376 pairs on 1 and 2
            // as water. It also moves side 1 over 0.8, runs 1475 on 16 with 5 and then 4, and sets
            // flag 16. Group three follows with no delay: a shake, then the fade of 14 back to 0.
            // After 1.0, group four pauses, fades 4 from 0.4375 to 0 and clears flag 16.
            this.timeline =
                    LayerBuilder.create()
                            .beginGroup()
                            .add(colorFade(14, 0.75F, 0.0F, 0.625F, grassColor))
                            .add(moveSide(0, 0.4F))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1418,
                                            3,
                                            14,
                                            0.0F,
                                            0.9375F,
                                            unit))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1376,
                                            3,
                                            14,
                                            2166.6667F,
                                            0.0F,
                                            unit))
                            .run(playSound("fight_together_grass"))
                            .endGroup()
                            .delay(0.7F)
                            .beginGroup()
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1450,
                                            1,
                                            14,
                                            0.0F,
                                            0.78125F,
                                            unit))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1376,
                                            1,
                                            14,
                                            1666.6666F,
                                            0.0F,
                                            unit))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1407,
                                            2,
                                            14,
                                            0.0F,
                                            0.9375F,
                                            unit))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1376,
                                            2,
                                            14,
                                            1666.6666F,
                                            0.0F,
                                            unit))
                            .add(moveSide(1, 0.8F))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1475,
                                            5,
                                            16,
                                            166.66667F,
                                            0.9375F,
                                            unit))
                            .add(
                                    playAnimation(
                                            (byte) 2,
                                            (short) 1475,
                                            4,
                                            16,
                                            1166.6666F,
                                            0.9375F,
                                            unit))
                            .add(setFlag(16, 1))
                            .endGroup()
                            .beginGroup()
                            .add(shake(16, 2, 4, 0.016F, 0.032F, 0.100097656F, -0.100097656F))
                            .add(colorFade(14, 0.75F, 0.625F, 0.0F, grassColor))
                            .endGroup()
                            .delay(1.0F)
                            .beginGroup()
                            .add(pause(0.4F))
                            .add(alphaFade(4, 0, 0.4375F, 0.0F, 0.025F))
                            .add(setFlag(16, 0))
                            .endGroup();
        } else {
            // Any other type returns here, before the shared tail. The timeline field keeps
            // whatever value it had, and nothing is attached to the stage or registered. By this
            // point getType() has been called three times, once for each comparison in the
            // if-chain.
            return this;
        }

        // This line is reached only from the three branches, and each of them has just assigned
        // this.timeline, so the plan attached here is always the one this call built.
        this.timeline.attachTo(GameLoadTask.stage);
        // Registration follows attachment, in the same order BattleBackdrop uses. Each build()
        // that reaches here adds one more timeline, because earlier ones are not detached in this
        // method.
        GameLoadTask.register(this.timeline);
        // Returns this on both exits, so the caller gets the effect back whether or not a timeline
        // was built.
        return this;
    }

    /**
     * Parsed once when the class loads. libGDX's Color.valueOf skips the leading '#' and, for six
     * hex digits, sets alpha to 1. The field is public and static, so every ElementalBackdrop
     * shares the same instance; final fixes only the reference, not its r, g, b and a fields.
     */
    public static final Color waterColor = Color.valueOf("#87CEEB");
    /**
     * Parsed the same way as waterColor. The grass branch passes this one instance both to the
     * fade of 14 up to 0.625 and to the fade back to 0, so a change to it alters both.
     */
    public static final Color grassColor = Color.valueOf("#DAA520");
}
