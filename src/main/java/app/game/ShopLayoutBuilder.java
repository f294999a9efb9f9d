/*
 * Builds an effect timeline of a fade in, three sound cues, a toggle on, a frame of animation 330,
 * a toggle off and a fade out. It then attaches the layer to the current load task and schedules
 * it.
 */
package app.game;

public final class ShopLayoutBuilder extends Effect
{

    public ShopLayoutBuilder( final Context4 source )
    {
        super( source );
    }

    @Override
    public final Effect build()
    {
        // The third cue reuses sound 1452 at offset 416.66666 instead of 0, at half the second
        // cue's volume value.
        final LayerBuilder builder = LayerBuilder.create().begin().add( fadeIn( 0, 0.4f ) ).add( playSound( (byte)2, (short)1437, 1, 14, 0.0f, 0.9375f, soundSettings ) ).add( playSound( (byte)2, (short)1452, 2, 14, 0.0f, 0.78125f, soundSettings ) ).add( playSound( (byte)2, (short)1452, 1, 14, 416.66666f, 0.390625f, soundSettings ) ).add( toggle( 14, 1 ) ).use( animation( 330 ) );
        this.layer = NodeOps.combine( builder, animationFrame( 330, 0, 9, 8, 0.0f ) ).add( toggle( 14, 0 ) ).add( fadeOut( 0.4f ) ).end().begin().end();
        this.layer.attach( GameLoadTask.current );
        GameLoadTask.schedule( this.layer );
        return (Effect)this;
    }
}
