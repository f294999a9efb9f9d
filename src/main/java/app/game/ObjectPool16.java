/*
 * Pool built with 16 that creates new ObjectList(false, 100) instances whenever it needs fresh
 * objects.
 */
package app.game;

public final class ObjectPool16 extends ObjectPool2
{

    public ObjectPool16()
    {
        super(16);
    }

    @Override
    public final Object newObject()
    {
        return new ObjectList(false, 100);
    }
}
