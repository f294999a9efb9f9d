/*
 * Spawn effect that picks one of two tween timelines for a unit. When the record data reports
 * isSpecialB, it uses a short sprite sequence with a named sound. Otherwise it uses a longer
 * sequence that alternates numbered sound callbacks with sprite and frame tweens. Either timeline
 * then starts on the shared tween manager and is tracked.
 */
package app.game;

public final class ShinySpawnScreen extends Effect
{

    public ShinySpawnScreen(Context4 battleunit)
    {
        super(battleunit);
    }

    @Override
    public final Effect build()
    {
        // In the longer branch, the second half repeats the first with 13 instead of 9 as the
        // frame tweens' third argument.
        if(unit.record.data.isSpecialB())
            timeline = LayerBuilder.create().begin().push(spriteTween((byte)2, (short)2060, 0, 14, 0.0F, 0.9375F, unit)).push(spriteTween((byte)2, (short)1554, 1, 14, 650F, 0.859375F, unit)).pushCallback(namedSoundCallback("spawn_secret_shiny")).end();
        else
            timeline = LayerBuilder.create().begin().pushCallback(soundCallback(152)).push(spriteTween((byte)2, (short)1556, 1, 14, 0.0F, 0.9375F, unit)).push(frameTween(152, 0, 9, 8, 0.4F)).push(frameTween(152, 1, 9, 8, 0.4F)).pushCallback(soundCallback(422)).push(spriteTween((byte)2, (short)1554, 1, 14, 700F, 0.859375F, unit)).push(frameTween(422, 2, 9, 8, 0.4F)).pushCallback(soundCallback(152)).push(spriteTween((byte)2, (short)1556, 1, 14, 0.0F, 0.9375F, unit)).push(frameTween(152, 0, 13, 8, 0.4F)).push(frameTween(152, 1, 13, 8, 0.4F)).pushCallback(soundCallback(422)).push(spriteTween((byte)2, (short)1554, 1, 14, 700F, 0.859375F, unit)).push(frameTween(422, 2, 13, 8, 0.4F)).end();
        timeline.start(GameLoadTask.tweenManager);
        GameLoadTask.track(timeline);
        return this;
    }

    @Override
    public final boolean isLockedOut(boolean flag)
    {
        // Never locked out, whichever flag is passed.
        return false;
    }
}
