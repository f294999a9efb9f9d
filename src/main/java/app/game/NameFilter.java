package app.game;

/** The guild member table's name filter (NicknameFilter does the same for the friends list). */
public final class NameFilter {
   public String text = "";
   /** Whole-name match instead of a part of the name, case ignored either way. */
   public boolean exactMatch;

   public final boolean matches(QueueEntry entry) {
      // An empty filter matches every member.
      if (this.text == null || this.text.isEmpty()) {
         return true;
      }
      String name = entry.listNode.label;
      return this.exactMatch ? name.equalsIgnoreCase(this.text) : StringUtil4.containsIgnoreCase(name, this.text);
   }
}
