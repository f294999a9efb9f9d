/*
 * Label that types queued lines out character by character as update runs each frame. A queued
 * line may wait for input, in which case a blinking cursor is drawn once it is fully shown. Inline
 * {SCROLL} and {DELAY_hh} commands drop the first shown line or pause typing. Typing speed follows
 * the speed setting and is forced to the fastest during pending battle slots or results.
 * isFinished tells callers when all text is shown and the delays have passed.
 */
package app.game;

import java.util.LinkedList;

public class TypewriterText extends TextLabel2 {
    /**
     * text2 is the line being typed, and charIndex counts how many of its characters, commands
     * included, have been consumed.
     */
    public String text2;
    public int charIndex;
    /**
     * awaitingInput, taken from the queued line's flag, holds the next queued line back while set.
     * waiting is cleared on each typing step.
     */
    public boolean waiting;
    public boolean awaitingInput;

    public int minDelayMs; // Wait before next line
    public int holdMs; // Wait after finishing line

    /**
     * Holds NamedFlag entries, each pairing the line text with whether it waits for input.
     */
    public LinkedList queue = new LinkedList();
    public long lastTime;
    public long lastBlinkTime;

    public long nextCharTime = 0;
    public int speedOverride = 0;

    public TextureWidget cursor;

    public TypewriterText() {
        this(1250, 0);
    }

    public TypewriterText(int minDelayMs, int holdMs) {
        super("");
        waiting = false;
        awaitingInput = false;
        lastTime = 0;

        setTextAlignment(Alignment2.BOTTOMLEFT);
        charIndex = 0;
        lastTime = System.currentTimeMillis();
        text2 = "";
        nextCharTime = System.currentTimeMillis();

        this.minDelayMs = minDelayMs;
        this.holdMs = holdMs;
    }

    /**
     * Input waits apply only when all of these hold: a session exists, its primary entry lacks
     * flag -128, no replay is running, there are no pending slots or last result, and typing is
     * enabled in the key bindings.
     */
    public static boolean isTypingAllowed() {
        if (Game2.session != null) {
            ActiveEntry ch = Game2.session.worldState.primary;
            if ((ch == null ? false : ch.hasFlag((byte) -128))) {
                return false;
            }

            if (Game2.battle != null) {
                if (Game2.battle.isReplay()) {
                    return false;
                }
            }

            if (Game2.battle != null) {
                if ((Game2.battle.pendingSlots != null ? true : false)) {
                    return false;
                }
                if ((Game2.battle.lastResult != null ? true : false)) {
                    return false;
                }
            }

            return KeyBindings.typingEnabled;
        }
        return false;
    }

    public final void showCursor() {
        awaitingInput = true;
        if (cursor == null) {
            cursor = SpriteFactory.createSprite(IconAtlas.getCursor().icon);
        }
    }

    public final void boostSpeed() {
        // Sets 40 ms per character, used in place of the speed setting's delay.
        speedOverride = 40;
    }

    @Override
    public final void update(InputEvent2 input) {
        super.update(input);

        if (text2.length() > charIndex) {
            int delay = 25;
            int s = KeyBindings.speedSetting;

            if (Game2.battle != null) {
                if ((Game2.battle.pendingSlots != null ? true : false)) {
                    s = 4;
                } else if ((Game2.battle.lastResult != null ? true : false)) {
                    s = 4;
                }

            }
            // The default is 25 ms per character. Speed settings 2, 3 and 4 give 20, 15 and 10 ms.
            switch (s) {
                case 2:
                    delay = 20;
                    break;
                case 3:
                    delay = 15;
                    break;
                case 4:
                    delay = 10;
                    break;
            }

            if (speedOverride > 0) {
                delay = speedOverride;
            }

            waiting = false;
            // Counts the characters due by now minus those already consumed. With a 25 ms delay,
            // 100 ms since nextCharTime and charIndex 1, three characters are added this frame.
            int i = (int) ((System.currentTimeMillis() - nextCharTime) / delay);
            i -= charIndex;

            if (i < 1) {
                return;
            }

            StringBuilder org = new StringBuilder(super.text.toString());

            for (; i > 0 && charIndex < text2.length(); i--) {
                char letter = text2.charAt(charIndex);
                charIndex++;

                if (letter == '{') {
                    // A brace starts a command only if the line holds a closing brace somewhere.
                    // The command text up to the next '}' is consumed without being shown.
                    if (text2.contains("}")) {
                        // Read command
                        StringBuilder cms = new StringBuilder();
                        while (charIndex < text2.length()) {
                            letter = text2.charAt(charIndex);
                            charIndex++;

                            if (letter == '}') {
                                break;
                            }

                            cms.append(letter);
                        }

                        String cmd = cms.toString();

                        if ("SCROLL".equals(cmd)) {
                            int index = org.indexOf("\n");
                            if (index >= 0) {
                                // Drops the first shown line unless its newline is within the last
                                // two characters. A newline right after the command is consumed
                                // and appended, and the break ends this frame's typing.
                                if (index < org.length() - 2) {
                                    org = new StringBuilder(org.substring(index + 1));
                                }
                            }

                            if (charIndex < text2.length()) {
                                if (text2.charAt(charIndex) == '\n') {
                                    charIndex++;
                                    org.append('\n');
                                }
                            }

                            break;
                        } else if (cmd.startsWith("DELAY_")) {
                            try {
                                // The suffix is hex counted in 33 ms steps, so DELAY_1E pauses 30
                                // × 33 = 990 ms. On a parse error the trace is printed, and typing
                                // still stops for this frame.
                                int val = Integer.parseInt(cmd.split("_")[1], 16);
                                nextCharTime = System.currentTimeMillis() + (val * 33);
                            } catch (Exception se) {
                                se.printStackTrace();
                            }

                            break;
                        }
                    }
                }

                org.append(letter);
            }

            setText(org.toString());
        } else if (text2.length() == charIndex) {
            // Skip to next line , immeditaly if possible
            if (System.currentTimeMillis() - lastTime <= minDelayMs) {
            }
            // Take the next queued line unless the current one still waits for input
            else if (queue.size() > 0 && (!awaitingInput || (waiting && charIndex > 0) || text2.isEmpty())) {
                NamedFlag nhQueue = (NamedFlag) queue.poll();
                charIndex = 0;
                text2 = nhQueue.name;

                // An empty line resets lastTime to 0, so the following queued line is not held by
                // minDelayMs.
                lastTime = text2.isEmpty() ? 0 : System.currentTimeMillis();
                nextCharTime = System.currentTimeMillis();
                // The line's wait flag is kept only while input waits are allowed.
                if (isTypingAllowed()) {
                    awaitingInput = nhQueue.enabled;
                } else {
                    awaitingInput = false;
                }
                setText("");

            }
        }
    }

    /**
     * True only when all of these hold: minDelayMs and holdMs have both elapsed since the line
     * began, nothing is left to type or queued, and no allowed input wait is outstanding.
     */
    public final boolean isFinished() {
        if (System.currentTimeMillis() - lastTime <= minDelayMs) {
            return false;
        }

        if (System.currentTimeMillis() - lastTime <= holdMs) {
            return false;
        }

        if (text2.length() > charIndex || queue.size() > 0) {
            return false;
        }

        if (isTypingAllowed()) {
            if (awaitingInput && !waiting) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final void renderOverlay(InputEvent2 input) {
        if (isTypingAllowed()) {
            if (cursor != null) {
                // The cursor cycles every 500 ms. It is drawn at y + 58 for the first 250 ms and
                // at y + 60 for the next 250 ms. When the cycle ends it restarts at y + 58.
                if (awaitingInput && !waiting && text2.length() == charIndex && charIndex > 0) {
                    long delta = System.currentTimeMillis() - lastBlinkTime;
                    boolean blinkState = false;
                    if (delta < 250) {
                        blinkState = false;
                    } else if (delta < 500) {
                        blinkState = true;
                    } else {
                        lastBlinkTime = System.currentTimeMillis();
                    }

                    cursor.drawRegion(this.state, x + 740, y + (blinkState ? 60 : 58), 48, 48);
                }
            }
        }

        super.renderOverlay(input);
    }

    public final void queueLine(String string, boolean waitInput) {
        queue.add(new NamedFlag(string, waitInput));
    }
}
