package app.game;

import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/// Keeps the recent chat messages and whisper senders in memory and optionally appends
/// messages to a log file.
public final class ChatLog {

  public static ChatLog getInstance() { return INSTANCE; }

  /// Adds a message to the history, trimmed to a size chosen by
  /// [KeyBindings#chatHistoryLevel] or [AppPaths#chatHistoryLimit], records whisper
  /// senders, and appends the message to the log file when [AppPaths#chatLogging] is set.
  ///
  /// @param message the received message
  public final void addMessage(ChatMessage message) {
    // Level 0 or unknown gives 100; 1, 2 and 3 give 250, 1000 and 2500. A positive
    // chatHistoryLimit overrides all of these.
    int max = 100;
    switch (KeyBindings.chatHistoryLevel) {
    case 1: max =  250; break;
    case 2: max = 1000; break;
    case 3: max = 2500; break;
    }
    if (AppPaths.chatHistoryLimit > 0) max = AppPaths.chatHistoryLimit;
    // This lock also guards recentWhispers; nextWhisperTarget and markRead take the same lock.
    synchronized (recentMessages) {
      recentMessages.add(message);
      // Trim the list if it is beyond the allowed size
      while (recentMessages.size() > max) {
        recentMessages.remove(0);
      }

      // keep track of whisper senders for reply command support
      if (message.source == MessageType2.WHISPER
        && message.channelId > 0       // does this message have sender's id?
        && !message.senderName.isEmpty()    // does the message have sender's name?
        && Game2.unitRegistry != null
        && message.channelId != Game2.unitRegistry.selfId // Receiving from somebody other than me
        ) {
        var from = message.senderName;

        // move to top, sender was the last to whisper
        recentWhispers.remove(from);
        recentWhispers.add(0, from);

        // trim the list below 10 senders
        while (recentWhispers.size() >= 10) {
          recentWhispers.remove(recentWhispers.size() - 1);
        }
      }
    }

    // If enabled append the message to the local log file
    if (AppPaths.chatLogging) {
      // Each entry starts with a CRLF, so the file never ends with a line break. A new
      // SimpleDateFormat per call avoids sharing that non-thread-safe class. The timestamp is
      // seconds, multiplied by 1000L as a long to give milliseconds.
      try { var s = new StringBuilder(); s.append("\r\n")
            .append("[").append(new SimpleDateFormat("dd-MM-yyy HH:mm:ss")
                                          .format(message.timestamp * 1000L)).append("] ")
            .append("[").append(Strings2.sourceLabel(message.source.labelKey)).append("]");
            if (message.source.logged && message.kind != null) {
               s.append("[").append(message.kind.name).append("]");
            }
            s.append(" ")
             .append(message.senderName.length() > 0 ? message.senderName + ": " : "")
             .append(message.text);
        // Append mode, with the path relative to the working directory. Any IOException is dropped
        // so logging never interrupts message handling.
        var fw = new FileWriter("log/chat.log", true); fw.write(s.toString()); fw.close();
      } catch (IOException exc) {
                // ignore
      }
    }
  }

  public ChatLog() {
  }

  /// Returns the whisper sender that follows `nameToFind` in the recent list.
  ///
  /// @param nameToFind the current target, or null/blank
  /// @return the next sender, the most recent sender if `nameToFind` is not found or blank,
  ///         or null if nobody has whispered
  public final String nextWhisperTarget(String nameToFind){
    var name = nameToFind;
    synchronized (recentMessages) {
      // no player seems to have whispered
      if (recentWhispers.isEmpty()) {
        return null;
      }

      // was a destination name given?
      if (name == null || name.trim().isEmpty()) {
        // A blank or null name selects the most recent sender.
        return (String) recentWhispers.get(0);
      }

      // search recent whisperers for `name`
      var i = 0;
      // The last entry is never tested; a match there would wrap to index 0, which the fallback
      // below returns anyway.
      while (i < recentWhispers.size()-1) {
        if (((String) recentWhispers.get(i)).equalsIgnoreCase(name)) {
          return (String) recentWhispers.get(i+1);
        }
        i++;
      }

      return (String) recentWhispers.get(0); //could not find name, re-start "cycle"
    }
  }

  /// Mark all messages received from some player as read
  ///
  /// @param channelId id of the player whose messages should be marked as read
  /// @return true if any message changed
  public final boolean markRead(int channelId) {
    synchronized (recentMessages){
      boolean changed = false;
      for(var msg : (ArrayList<ChatMessage>) recentMessages){
        if(msg.channelId == channelId && !msg.read) {
          msg.read = true;
          changed  = true;
        }
      }
      return changed;
    }
  }

  /// Clears the message and whisper history when the server id changes.
  public synchronized final void setServerId(int serverId){
    // The same id keeps the existing history.
    if(serverId == this.serverId){
      return; 
    }
    
    this.serverId = serverId;
    synchronized (recentMessages) {
      recentWhispers.clear();
      recentMessages.clear();
    }
  }

  /// The list of recent incoming messages.
  public ArrayList recentMessages
                                          = new ArrayList();
  /// Recent whisper senders, most recent first.
  public ArrayList recentWhispers
                                          = new ArrayList();
  public static final ChatLog INSTANCE = new ChatLog();

  public int serverId;

}
