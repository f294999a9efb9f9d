package app.game;

public abstract class Command {
   public final String name;
   public final boolean enabled;


   /**
    * A command created with only a name is enabled.
    */
   public Command(String name) {
      this(name, true);
   }

   public Command(String name, boolean enabled) {
      this.name = name;
      this.enabled = enabled;
   }

   public abstract void execute(String[] args);
}
