/*
 * Sprite layer showing one idle-animation actor at a fixed position; applyPalette changes its
 * speed and restarts it.
 */
package app.game;

public final class MoveEffectHandler extends SpriteLayer {
    public Actor effect;

    public MoveEffectHandler(BoardLayout area) {
        super(area);
        SpriteFactory2.getInstance();
        effect = SpriteFactory2.buildIdleAnimation();
        effect.transform.setTranslation(3.25F, -0.01F, 2.3625F);
        addSprite(effect);
    }

    @Override
    public final void applyPalette(short[] palette) {
        // An empty palette is ignored.
        if (palette.length < 1) {
            return;
        }

        short code = palette[0];
        // Only codes 386 and 389 set a speed and restart the animation; any other code returns
        // without a restart.
        switch (code) {
            case 386:
                effect.speed = 1.0E8F;
                break;
            case 389:
                effect.speed = 1.0F;
                break;
            default:
                return;
        }

        effect.restart(0, false, null);
    }
}
