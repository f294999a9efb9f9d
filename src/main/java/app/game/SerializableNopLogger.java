/*
 * On deserialization, readResolve replaces the instance with the "NOP" logger from the current
 * LoggerFactory.
 */
package app.game;

import java.io.Serializable;

public abstract class SerializableNopLogger implements Logger2, Serializable
{
    private static final long serialVersionUID = 7535258609338176893L;

    public Object readResolve()
    {
        return LoggerFactory.getFactory().getLogger("NOP");
    }
}
