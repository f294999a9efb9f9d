/*
 * Key handler for a console input line. Enter submits the line: it is added to the history and
 * sent to the first matching command handler, or else a not-found line is logged. Up and down step
 * an index through the history, and two further keys scroll the log by a fixed amount. It shares
 * the owner's history list and historyIndex, and each submit resets the index to one past the
 * newest entry.
 */
package app.game;

import java.util.Iterator;

public final class CommandHistoryKeyListener implements IntHandler {
    public final ConsoleLog owner;

    public CommandHistoryKeyListener(ConsoleLog owner) {
        this.owner = owner;
    }

    // 66 submits the line, 19 and 20 walk through the history, 92 and 93 scroll the log.
    @Override
    public final void accept(int keyCode) {
        if (keyCode == 66) {
            String line = owner.input.getText();
            if (line.length() <= 0) {
                return;
            }

            // The input is cleared before the split check, so a line of spaces only is dropped
            // without any message.
            owner.input.setText("", false);
            String[] words;
            // Splitting on a single space drops trailing empty strings, so an input such as "   "
            // yields an empty array and the method returns.
            if ((words = line.split(" ")).length == 0) {
                return;
            }

            // Only consecutive duplicates are skipped. Entering "a", "a", "b", "a" stores "a",
            // "b", "a".
            if (owner.history.size() == 0 || !owner.history.get(owner.history.size() - 1).equals(line)) {
                owner.history.add(line);
            }

            // The index points one past the last entry. With 3 entries it becomes 3, so the first
            // up press shows entry 2.
            owner.historyIndex = owner.history.size();
            boolean handled = false;
            Iterator iterator = ComponentRegistry.INSTANCE.components.iterator();

            while (iterator.hasNext()) {
                CommandHandler handler;
                // An enabled handler matches when its name is a prefix of the line, and a disabled
                // one only on an exact, case-insensitive name. The first handler that matches gets
                // the full split line, and the search stops there.
                if ((handler = (CommandHandler) iterator.next()).enabled && StringUtil4.matchesPrefix(line, handler.name) || !handler.enabled && line.equalsIgnoreCase(handler.name)) {
                    handler.execute(line.split(" "));
                    handled = true;
                    break;
                }
            }

            if (handled) {
                return;
            }

            ConsoleLog log = owner;
            String message = Strings.concat(TextBuilders.newBuilder("Command "), words[0], " not found");
            // Adding the line is synchronized on the log.
            synchronized (log) {
                log.addLine(message, "default");
                return;
            }
        } else {
            String entry;
            if (keyCode == 19) {
                // Up stops at the oldest entry and does nothing once the index is 0.
                if (owner.historyIndex <= 0) {
                    return;
                }

                --owner.historyIndex;
                entry = owner.history.get(owner.historyIndex);
                owner.input.setText(entry, false);
                owner.input.setCursor(entry.length());
            } else {
                if (keyCode == 20) {
                    // Down stops at the newest entry and does not return to an empty line. With 3
                    // entries and index 2 the press is ignored.
                    if (owner.historyIndex >= owner.history.size() - 1) {
                        return;
                    }

                    int next = owner.historyIndex + 1;
                    owner.historyIndex = next;
                    entry = owner.history.get(next);
                    owner.input.setText(entry, false);
                    owner.input.setCursor(entry.length());
                    return;
                }

                if (keyCode == 92) {
                    ScrollPane pane = owner.scrollPane;
                    // Each scroll key moves the vertical scrollbar 60 units from its current
                    // value, up for one key and down for the other.
                    pane.setScrollY(pane.vScrollbar.value - 60);
                    return;
                }

                if (keyCode == 93) {
                    ScrollPane pane = owner.scrollPane;
                    pane.setScrollY(pane.vScrollbar.value + 60);
                    return;
                }
            }
        }
    }
}
