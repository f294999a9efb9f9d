package app.game;

/**
 * Maps codes 1 to 5 to string ids; any other code throws a
 * {@link NullPointerException}.
 */
public abstract class CodeLookup
{
    public static int resolveCode(int apiReason)
    {
        if (apiReason == 1)
        {
            return 1148;
        }
        if (apiReason == 2)
        {
            return 1157;
        }
        if (apiReason == 3)
        {
            return 1149;
        }
        if (apiReason == 4)
        {
            return 1158;
        }
        if (apiReason == 5)
        {
            // Codes 4 and 5 share string id 1158.
            return 1158;
        }
        // Zero and negative codes also reach this throw.
        throw null;
    }
}
