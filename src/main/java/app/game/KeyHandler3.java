package app.game;

public class KeyHandler3 implements Marker, InputHandler2 {
    public static final Logger2 log = LoggerFactory.forClass(KeyHandler3.class);
    public InputEvent2 inputState = null;
    public long[] pressTimes = new long[6];
    public boolean[] pressed = new boolean[6];
    public ValueSlotMap durationHistory = new ValueSlotMap();
    public int releaseCount = 0;
    public int tapCount = 0;
    public int quickTapCount = 0;
    public int extraCount = 0;
    public int pendingTapCount = 0;

    public double scale = 0.0;

    public int mode = 0;

    public byte axisXValue = -1;
    public byte axisYValue = -1;
    public byte triggerLeft = -1;
    public byte triggerRight = -1;

    public boolean pending = false;
    /** By keyIndex: whether a window took the key's last press (its handleEvent); such a press walks no one. */
    public final boolean[] taken = new boolean[6];

    public VirtualJoystick gamepad = null;

    public KeyHandler3(int marker) {
        Game2.keyHandler = this;
    }

    public KeyHandler3() {
    }

    // Maps a key code to its slot in the press-tracking arrays, or -1 if the key is not tracked.
    public static int keyIndex(int keyCode) {
        if (KeyBindings.matches(keyCode, KeyBindings.keyUp)) {
            return 0;
        } else if (KeyBindings.matches(keyCode, KeyBindings.keyDown)) {
            return 1;
        } else if (KeyBindings.matches(keyCode, KeyBindings.keyLeft)) {
            return 2;
        } else if (KeyBindings.matches(keyCode, KeyBindings.keyRight)) {
            return 3;
        } else if (KeyBindings.matches(keyCode, KeyBindings.keyA)) {
            return 4;
        } else {
            return KeyBindings.matches(keyCode, KeyBindings.keyB) ? 5 : -1;
        }
    }

    @Override
    public final boolean keyDown(int keyCode) {
        char character = '\u0000';
        if (keyCode == 160) {
            keyCode = 66;
        }

        this.recordPress(keyCode, true, GameContext2.audio.commands.time, false);

        if (keyCode == 66) {
            character = '\r';
        } else if (keyCode == 4) {
            return this.inputState.handleKey(KeyBindings.keyB, character, true, false);
        }

        if (keyCode == 67 || keyCode == 112) {
            return true;
        } else {
            return this.take(keyCode, this.inputState.handleKey(keyCode, character, true, false));
        }
    }

    @Override
    public final boolean keyUp(int keyCode) {
        char character = '\u0000';
        if (keyCode == 160) {
            keyCode = 66;
        }

        this.recordPress(keyCode, false, GameContext2.audio.commands.time, false);

        if (keyCode == 66) {
            character = '\r';
        } else if (keyCode == 4) {
            return this.inputState.handleKey(KeyBindings.keyB, character, false, false);
        }

        return this.inputState.handleKey(keyCode, character, false, false);
    }

    @Override
    public final boolean charTyped(char character) {
        int keyCode = 0;
        if (character == '\uFEFF') {
            return true;
        } else {
            if (character == '\b') {
                keyCode = 67;
            } else if (character == 127) {
                keyCode = 112;
            }

            boolean handled = this.inputState.handleKey(keyCode, character, true, true);
            handled |= this.inputState.handleKey(keyCode, character, false, true);
            return handled;
        }
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return this.inputState.handleTouch(screenX, screenY, button, true);
    }

    @Override
    public final boolean touchUp(int screenX, int screenY, int pointer, int button) {
        this.mouseMoved(screenX, screenY);
        return this.inputState.handleTouch(screenX, screenY, button, false);
    }

    @Override
    public final boolean touchDragged(int screenX, int screenY, int pointer) {
        return this.inputState.handleTouch(screenX, screenY, -1, true);
    }

    @Override
    public final boolean mouseMoved(int screenX, int screenY) {
        return this.inputState.handleTouch(screenX, screenY, -1, false);
    }

    public final void setKeyState(boolean isDown, int keyCode) {
        boolean synthetic = true;
        if (this.inputState == null) {
            return;
        } else if (!Game2.gameClient.enabled) {
            return;
        } else {
            if (!isDown || keyIndex(keyCode) == -1 || !this.pressed[keyIndex(keyCode)]) {
                try {
                    this.inputState.handleKey(keyCode, '\u0000', isDown, false);
                } catch (Exception e) {
                    log.error("", e);
                }

                this.recordPress(keyCode, isDown, System.nanoTime(), synthetic);
            }
        }
    }

    public final void onKeyEvent(int keyCode, boolean isDown) {
        this.recordPress(keyCode, isDown, System.nanoTime(), false);
    }

    public final boolean isKeyPressed(int keyCode) {
        boolean active = false;
        if (this.gamepad != null && this.gamepad.enabled) {
            VirtualJoystick joystick = this.gamepad;
            if ((keyCode != KeyBindings.keyA || !joystick.leftStick.isTransient()) && (keyCode != KeyBindings.keyB || !joystick.rightStick.isTransient())) {
                if (joystick.angle != 0.0F && (
                        keyCode == KeyBindings.keyUp || keyCode == KeyBindings.keyDown || keyCode == KeyBindings.keyRight || keyCode == KeyBindings.keyLeft
                )) {
                    active = joystick.isInZone(keyCode);
                }
            } else {
                active = true;
            }

            if (active) {
                return true;
            }
        }

        return GameContext2.audio.isKeyDown(keyCode);
    }

    public final String getKeyName(int keyCode) {
        return this.keyNameOrDefault(keyCode, Strings2.translate(61, "None"));
    }

    public String keyNameOrDefault(int keyCode, String defaultName) {
        if (keyCode <= 0) {
            return defaultName;
        } else if (keyCode >= 0) {
            String name = null;

            if (keyCode <= 255) {
            } else {
                throw new IllegalArgumentException(TextUtil.concat("keycode cannot be greater than 255, keycode: ", keyCode));
            }

            if (keyCode == 115) {
                name = "Caps Lock";
            } else if (keyCode == 116) {
                name = "Scroll Lock";
            } else if (keyCode == 120) {
                name = "Print";
            } else if (keyCode == 121) {
                name = "Pause";
            } else if (keyCode == 123) {
                name = "End";
            } else if (keyCode == 124) {
                name = "Insert";
            } else if (keyCode == 243) {
                name = ":";
            }

            switch (keyCode) {
                case 0:
                    name = "Unknown";
                    break;
                case 1:
                    name = "Soft Left";
                    break;
                case 2:
                    name = "Soft Right";
                    break;
                case 3:
                    name = "Home";
                    break;
                case 4:
                    name = "Back";
                    break;
                case 5:
                    name = "Call";
                    break;
                case 6:
                    name = "End Call";
                    break;
                case 7:
                    name = "0";
                    break;
                case 8:
                    name = "1";
                    break;
                case 9:
                    name = "2";
                    break;
                case 10:
                    name = "3";
                    break;
                case 11:
                    name = "4";
                    break;
                case 12:
                    name = "5";
                    break;
                case 13:
                    name = "6";
                    break;
                case 14:
                    name = "7";
                    break;
                case 15:
                    name = "8";
                    break;
                case 16:
                    name = "9";
                    break;
                case 17:
                    name = "*";
                    break;
                case 18:
                    name = "#";
                    break;
                case 19:
                    name = "Up";
                    break;
                case 20:
                    name = "Down";
                    break;
                case 21:
                    name = "Left";
                    break;
                case 22:
                    name = "Right";
                    break;
                case 23:
                    name = "Center";
                    break;
                case 24:
                    name = "Volume Up";
                    break;
                case 25:
                    name = "Volume Down";
                    break;
                case 26:
                    name = "Power";
                    break;
                case 27:
                    name = "Camera";
                    break;
                case 28:
                    name = "Clear";
                    break;
                case 29:
                    name = "A";
                    break;
                case 30:
                    name = "B";
                    break;
                case 31:
                    name = "C";
                    break;
                case 32:
                    name = "D";
                    break;
                case 33:
                    name = "E";
                    break;
                case 34:
                    name = "F";
                    break;
                case 35:
                    name = "G";
                    break;
                case 36:
                    name = "H";
                    break;
                case 37:
                    name = "I";
                    break;
                case 38:
                    name = "J";
                    break;
                case 39:
                    name = "K";
                    break;
                case 40:
                    name = "L";
                    break;
                case 41:
                    name = "M";
                    break;
                case 42:
                    name = "N";
                    break;
                case 43:
                    name = "O";
                    break;
                case 44:
                    name = "P";
                    break;
                case 45:
                    name = "Q";
                    break;
                case 46:
                    name = "R";
                    break;
                case 47:
                    name = "S";
                    break;
                case 48:
                    name = "T";
                    break;
                case 49:
                    name = "U";
                    break;
                case 50:
                    name = "V";
                    break;
                case 51:
                    name = "W";
                    break;
                case 52:
                    name = "X";
                    break;
                case 53:
                    name = "Y";
                    break;
                case 54:
                    name = "Z";
                    break;
                case 55:
                    name = ",";
                    break;
                case 56:
                    name = ".";
                    break;
                case 57:
                    name = "L-Alt";
                    break;
                case 58:
                    name = "R-Alt";
                    break;
                case 59:
                    name = "L-Shift";
                    break;
                case 60:
                    name = "R-Shift";
                    break;
                case 61:
                    name = "Tab";
                    break;
                case 62:
                    name = "Space";
                    break;
                case 63:
                    name = "SYM";
                    break;
                case 64:
                    name = "Explorer";
                    break;
                case 65:
                    name = "Envelope";
                    break;
                case 66:
                    name = "Enter";
                    break;
                case 67:
                    name = "Delete";
                    break;
                case 68:
                    name = "`";
                    break;
                case 69:
                    name = "-";
                    break;
                case 70:
                    name = "=";
                    break;
                case 71:
                    name = "[";
                    break;
                case 72:
                    name = "]";
                    break;
                case 73:
                    name = "\\";
                    break;
                case 74:
                    name = ";";
                    break;
                case 75:
                    name = "'";
                    break;
                case 76:
                    name = "/";
                    break;
                case 77:
                    name = "@";
                    break;
                case 78:
                    name = "Num";
                    break;
                case 79:
                    name = "Headset Hook";
                    break;
                case 80:
                    name = "Focus";
                    break;
                case 81:
                    name = "Plus";
                    break;
                case 82:
                    name = "Menu";
                    break;
                case 83:
                    name = "Notification";
                    break;
                case 84:
                    name = "Search";
                    break;
                case 85:
                    name = "Play/Pause";
                    break;
                case 86:
                    name = "Stop Media";
                    break;
                case 87:
                    name = "Next Media";
                    break;
                case 88:
                    name = "Prev Media";
                    break;
                case 89:
                    name = "Rewind";
                    break;
                case 90:
                    name = "Fast Forward";
                    break;
                case 91:
                    name = "Mute";
                    break;
                case 92:
                    name = "Page Up";
                    break;
                case 93:
                    name = "Page Down";
                    break;
                case 94:
                    name = "PICTSYMBOLS";
                    break;
                case 95:
                    name = "SWITCH_CHARSET";
                    break;
                case 96:
                    name = "A Button";
                    break;
                case 97:
                    name = "B Button";
                    break;
                case 98:
                    name = "C Button";
                    break;
                case 99:
                    name = "X Button";
                    break;
                case 100:
                    name = "Y Button";
                    break;
                case 101:
                    name = "Z Button";
                    break;
                case 102:
                    name = "L1 Button";
                    break;
                case 103:
                    name = "R1 Button";
                    break;
                case 104:
                    name = "L2 Button";
                    break;
                case 105:
                    name = "R2 Button";
                    break;
                case 106:
                    name = "Left Thumb";
                    break;
                case 107:
                    name = "Right Thumb";
                    break;
                case 108:
                    name = "Start";
                    break;
                case 109:
                    name = "Select";
                    break;
                case 110:
                    name = "Button Mode";
                    break;
                case 111:
                    name = "Escape";
                    break;
                case 112:
                    name = "Forward Delete";
                    break;
                case 113:
                case 114:
                case 115:
                case 116:
                case 117:
                case 118:
                case 119:
                case 120:
                case 121:
                case 122:
                case 123:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                default:
                    switch (keyCode) {
                        case 129:
                            name = "L-Ctrl";
                            break;
                        case 130:
                            name = "R-Ctrl";
                            break;
                        case 131:
                            name = "F1";
                            break;
                        case 132:
                            name = "F2";
                            break;
                        case 133:
                            name = "F3";
                            break;
                        case 134:
                            name = "F4";
                            break;
                        case 135:
                            name = "F5";
                            break;
                        case 136:
                            name = "F6";
                            break;
                        case 137:
                            name = "F7";
                            break;
                        case 138:
                            name = "F8";
                            break;
                        case 139:
                            name = "F9";
                            break;
                        case 140:
                            name = "F10";
                            break;
                        case 141:
                            name = "F11";
                            break;
                        case 142:
                            name = "F12";
                            break;
                        case 143:
                            name = "Num Lock";
                            break;
                        case 144:
                            name = "Numpad 0";
                            break;
                        case 145:
                            name = "Numpad 1";
                            break;
                        case 146:
                            name = "Numpad 2";
                            break;
                        case 147:
                            name = "Numpad 3";
                            break;
                        case 148:
                            name = "Numpad 4";
                            break;
                        case 149:
                            name = "Numpad 5";
                            break;
                        case 150:
                            name = "Numpad 6";
                            break;
                        case 151:
                            name = "Numpad 7";
                            break;
                        case 152:
                            name = "Numpad 8";
                            break;
                        case 153:
                            name = "Numpad 9";
                            break;
                        case 154:
                            name = "Num /";
                            break;
                        case 155:
                            name = "Num *";
                            break;
                        case 156:
                            name = "Num -";
                            break;
                        case 157:
                            name = "Num +";
                            break;
                        case 158:
                            name = "Num .";
                            break;
                        case 159:
                            name = "Num ,";
                            break;
                        case 160:
                            name = "Num Enter";
                            break;
                        case 161:
                            name = "Num =";
                            break;
                        case 162:
                            name = "Num (";
                            break;
                        case 163:
                            name = "Num )";
                            break;
                        default:
                            switch (keyCode) {
                                case 183:
                                    name = "F13";
                                    break;
                                case 184:
                                    name = "F14";
                                    break;
                                case 185:
                                    name = "F15";
                                    break;
                                case 186:
                                    name = "F16";
                                    break;
                                case 187:
                                    name = "F17";
                                    break;
                                case 188:
                                    name = "F18";
                                    break;
                                case 189:
                                    name = "F19";
                                    break;
                                case 190:
                                    name = "F20";
                                    break;
                                case 191:
                                    name = "F21";
                                    break;
                                case 192:
                                    name = "F22";
                                    break;
                                case 193:
                                    name = "F23";
                                    break;
                                case 194:
                                    name = "F24";
                                    break;
                            }
                    }
            }

            return name;
        } else {
            throw new IllegalArgumentException(TextUtil.concat("keycode cannot be negative, keycode: ", keyCode));
        }
    }

    /** The facing (GameSession2.walkTo) of each direction slot of keyIndex: up, down, left, right. */
    public static final byte[] FACINGS = {1, 0, 2, 3};

    /**
     * The player's walk, once a frame in the world (GameClient.render): the first direction held
     * (keys or the touch pad, in keyIndex's order) goes to GameSession2.walkTo, which turns the
     * player to it before it steps, so a tap turns and a hold walks. Nothing walks while the
     * session is busy or a battle is on.
     */
    public final void walkHeld() {
        Controller4 session = Game2.session;
        if (session == null || session.getConnectionState() != 4 || session.worldState.primary == null
                || session.isBusy() || Game2.battle != null) {
            return;
        }
        int[] keys = {KeyBindings.keyUp, KeyBindings.keyDown, KeyBindings.keyLeft, KeyBindings.keyRight};
        for (int index = 0; index < keys.length; index++) {
            if (this.isWalkKeyHeld(keys[index]) || Platform.isPressed(keys[index])) {
                // Forced choice: B held runs (walkTo's running flag); the tree binds no run key of its own.
                session.walkTo(FACINGS[index], this.isKeyPressed(KeyBindings.keyB) || Platform.isPressed(KeyBindings.keyB), false);
                return;
            }
        }
    }

    /**
     * Notes whether a window took a press of a tracked key (keyIndex). A text field's caret
     * (Widget2: Left, Right) takes none: the arrows walk while the chat input holds the focus.
     */
    private boolean take(int keyCode, boolean used) {
        if (keyIndex(keyCode) >= 0) {
            this.taken[keyIndex(keyCode)] = used && !(this.inputState.keyTarget instanceof Widget2);
        }
        return used;
    }

    /** Whether a direction key is held for the world's walk: down, and its press taken by no window. */
    public final boolean isWalkKeyHeld(int keyCode) {
        return this.isKeyPressed(keyCode) && !this.taken[keyIndex(keyCode)];
    }

    public final boolean consumePending() {
        if (this.pending) {
            this.pending = false;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final boolean scrolled(float amountX, float amountY) {
        this.inputState.scrollState.deltaY = -(int)amountY;
        boolean handled = (this.inputState.dispatch(8, this.inputState.hasFocus ? this.inputState.focusTarget : null)) != null;
        this.inputState.scrollState.deltaY = 0;
        return handled;
    }

    // Tracks when tracked keys go down and records how long they were held once released.
    public final void recordPress(int keyCode, boolean isDown, long nanoTime, boolean isRepeat) {
        int index;
        if ((index = keyIndex(keyCode)) < 0) {
            return;
        }

        if (isDown) {
            if (!this.pressed[index]) {
                this.pressed[index] = true;
                this.pressTimes[index] = nanoTime;
            }
        } else if (this.pressed[index]) {
            this.pressed[index] = false;

            int duration = (int)((nanoTime - this.pressTimes[index]) / 1000000.0D);

            if (duration == 0) {
                ++this.quickTapCount;
            }

            ++this.releaseCount;

            if (isRepeat) {
                ++this.tapCount;
            }

            ValueSlotMap history;
            synchronized (history = this.durationHistory) {
                int slot = this.durationHistory.locate(System.currentTimeMillis());
                boolean shouldAdvance = true;
                if (slot < 0) {
                    slot = -slot - 1;
                    int previousDuration = this.durationHistory.valueSlots[slot];
                    shouldAdvance = false;
                }

                this.durationHistory.valueSlots[slot] = duration;

                if (shouldAdvance) {
                    this.durationHistory.advance(this.durationHistory.cursor);
                }
            }

            this.pressTimes[index] = 0L;
        }
    }
}
