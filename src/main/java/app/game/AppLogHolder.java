/*
 * Exposes one static, shared ObjectPool2 obtained from ObjectPool for this class.
 */
package app.game;

public final class AppLogHolder extends Bounds
{
    public static ObjectPool2 log = ObjectPool.getPool(AppLogHolder.class);
}
