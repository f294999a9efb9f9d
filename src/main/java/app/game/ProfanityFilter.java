package app.game;

/**
 * Censors chat and mail text (KeyBindings.censorEnabled, profanityFilterOn). The tree holds no
 * word list, so there is nothing to mask and the text passes through unchanged.
 */
public final class ProfanityFilter {

   private ProfanityFilter() {
   }

   public static String censor(String text) {
      return text;
   }
}
