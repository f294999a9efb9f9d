/*
 * Base for resources that record a last-use time. One counts as expired once more than 90 seconds
 * pass without touch(), and isSpecial is true only for ScreenState instances.
 */
package app.game;

public abstract class ExpiringResource {
    public long lastUsedTime = System.currentTimeMillis();

    public abstract boolean isActive();

    public abstract void dispose();

    public abstract int getPriority();

    public boolean isExpired() {
        return System.currentTimeMillis() - this.lastUsedTime > 90000;
    }

    public void touch() {
        this.lastUsedTime = System.currentTimeMillis();
    }

    public boolean isSpecial() {
        return this instanceof ScreenState;
    }
}
