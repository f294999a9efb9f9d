package app.game;

/** Holds no state; every constructor is empty. */
public final class Sentinel2
{
    public Sentinel2()
    {
    }

    /**
     * The three listeners are ignored and nothing is stored.
     */
    public Sentinel2(TransformListener onKeyDown,
     TransformListener onKeyPress, TransformListener onKeyUp)
    {
    }

    public Sentinel2(Sentinel2 other)
    {
    }
}
