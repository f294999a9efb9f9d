/*
 * An empty filter matches every nickname. Otherwise the nickname's label must contain the filter
 * text, ignoring case.
 */
package app.game;

public final class NicknameFilter {
   public String nameFilter = "";

   public final boolean matches(Nickname nickname) {
      return this.nameFilter.isEmpty() || StringUtil4.containsIgnoreCase(nickname.label, this.nameFilter);
   }
}
