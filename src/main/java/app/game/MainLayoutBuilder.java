/*
 * Builds an effect timeline: a fade in, a toggle, two timed sound cues, four frames of animation
 * 359 blended with another sound, and a color fade up and back down. It ends with a toggle back
 * and a fade out. The finished layer is attached to the current load task and then scheduled.
 */
package app.game;

public final class MainLayoutBuilder extends Effect
{
    public MainLayoutBuilder( final Context4 source )
    {
        super( source );
    }

    @Override
    public final Effect build()
    {
        // The second cue repeats sound 1489 at offset 500. The color fade here rises from 0 to
        // 0.75, and the next line fades it back to 0.
        final LayerBuilder warp = ColorBlend.blend( AudioMixUtil.mixWithGain( LayerBuilder.create().begin().add( fadeIn( 1, 0.4f ) ).add( toggle( 14, 1 ) ).add( playSound( (byte)2, (short)1489, 1, 16, 0.0f, 0.859375f, soundSettings ) ).add( playSound( (byte)2, (short)1489, 2, 16, 500.0f, 0.859375f, soundSettings ) ).use( animation( 359 ) ).add( animationFrame( 359, 0, 11, 8, 0.5f ) ).add( animationFrame( 359, 1, 11, 8, 0.5f ) ).add( animationFrame( 359, 2, 11, 8, 0.5f ) ), animationFrame( 359, 3, 11, 8, 0.5f ), 1.0f ).add( playSound( (byte)2, (short)1358, 1, 16, 0.0f, 0.9375f, soundSettings ) ), colorFade( 16, 0.5f, 0.0f, 0.75f, Config.toGdxColor( Short.MAX_VALUE ) ), 1.6f );
        this.layer = MathUtils.blendAll( warp, colorFade( 16, 0.5f, 0.75f, 0.0f, Config.toGdxColor( Short.MAX_VALUE ) ) ).add( toggle( 14, 0 ) ).add( fadeOut( 0.4f ) ).end().begin().end();
        // The layer is bound to whatever GameLoadTask is current when build runs, before it is
        // scheduled.
        this.layer.attach( GameLoadTask.current );
        GameLoadTask.schedule( this.layer );
        return (Effect)this;
    }
}
