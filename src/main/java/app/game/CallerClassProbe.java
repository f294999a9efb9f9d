package app.game;

/**
 * Element 0 of the returned array is the class of the executing method, and its callers follow.
 */
public final class CallerClassProbe extends SecurityManager
{
    // widens access to the classes on the current call stack
    @Override
    public final Class[] getClassContext() 
    {
        return super.getClassContext();
    }
}
