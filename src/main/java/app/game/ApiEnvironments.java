/*
 * Translates an integer environment code from 1 to 4 into an API base address or an upper-case
 * channel label; both lookups switch on the same private constants.
 */
package app.game;

public abstract class ApiEnvironments
{
   private static final int ENVIRONMENT_CANARY = 1;
   private static final int ENVIRONMENT_PTB = 2;
   private static final int ENVIRONMENT_STABLE = 3;
   private static final int ENVIRONMENT_ANY = 4;

   public static String getApiUrl(int environment)
   {
      // Addresses start with // so they take the scheme of whatever base they are resolved
      // against; code 4 yields null here, and any code outside 1 to 4 throws NullPointerException.
      switch (environment)
      {
         case ENVIRONMENT_CANARY:
            return "//canary.discordapp.com/api";
         case ENVIRONMENT_PTB:
            return "//ptb.discordapp.com/api";
         case ENVIRONMENT_STABLE:
            return "//discordapp.com/api";
         case ENVIRONMENT_ANY:
            return null;
         default:
            throw new NullPointerException();
      }
   }

   public static String getChannelName(int environment)
   {
      switch (environment)
      {
         case ENVIRONMENT_CANARY:
            return "CANARY";
         case ENVIRONMENT_PTB:
            return "PTB";
         case ENVIRONMENT_STABLE:
            return "STABLE";
         case ENVIRONMENT_ANY:
            return "ANY";
         default:
            throw new NullPointerException();
      }
   }
}
