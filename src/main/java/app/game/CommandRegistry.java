package app.game;

import java.util.ArrayList;

/**
 * The chat box's slash commands, checked in this order before a chat line is sent
 * (GameSession2.sendChatMessage). The console's own commands ("ba " among them) are in
 * ComponentRegistry.
 */
public final class CommandRegistry {
   public static final CommandRegistry INSTANCE = new CommandRegistry();

   public final ArrayList<CommandHandler> handlers = new ArrayList<>();

   private CommandRegistry() {
      // The chat's channel switches: the line that is only the name shows the channel's tab.
      // Forced choice: the tree names none of them.
      this.handlers.add(new OpenMenuCommand("/s", MessageType2.NORMAL));
      this.handlers.add(new OpenMenuCommand("/w", MessageType2.WHISPER));
      this.handlers.add(new OpenMenuCommand("/g", MessageType2.GUILD));
      this.handlers.add(new OpenMenuCommand("/y", MessageType2.SHOUT));
      this.handlers.add(new OpenMenuCommand("/c", MessageType2.CHANNEL));
      this.handlers.add(new OpenMenuCommand("/global", MessageType2.GLOBAL));
      this.handlers.add(new OpenMenuCommand("/t", MessageType2.TRADE));
      this.handlers.add(new BgmCommand());
      this.handlers.add(new BlockCommand());
      this.handlers.add(new UnblockCommand());
      this.handlers.add(new DndCommand());
      this.handlers.add(new PingHandler());
      this.handlers.add(new SpectateCommand());
      this.handlers.add(new HighlightCommand());
      this.handlers.add(new UnstuckCommand());
      this.handlers.add(new TimeCommand());
      this.handlers.add(new TimeOverrideCommand());
      this.handlers.add(new SeasonOverrideCommand());
      this.handlers.add(new TestAnimationCommand());
      this.handlers.add(new AngryEyesAction());
      this.handlers.add(new CalmEmote());
      this.handlers.add(new EyesNormalEffect());
   }
}
