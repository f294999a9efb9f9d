package app.game;

/**
 * The actions a controller button can be bound to on the settings screen's device tabs, each
 * standing for the KeyBindings key of the same name (a libGDX key code).
 */
public enum KeyAction {
    KEY_A("keyA"),
    KEY_B("keyB"),
    KEY_UP("keyUp"),
    KEY_DOWN("keyDown"),
    KEY_LEFT("keyLeft"),
    KEY_RIGHT("keyRight"),
    KEY_HOTBAR_1("hotbar1"),
    KEY_HOTBAR_2("hotbar2"),
    KEY_HOTBAR_3("hotbar3"),
    KEY_HOTBAR_4("hotbar4"),
    KEY_HOTBAR_5("hotbar5"),
    KEY_HOTBAR_6("hotbar6"),
    KEY_HOTBAR_7("hotbar7"),
    KEY_HOTBAR_8("hotbar8"),
    KEY_HOTBAR_9("hotbar9"),
    KEY_INVENTORY("inventory"),
    KEY_FRIENDS_LIST("friendsList"),
    KEY_TRAINER("trainer"),
    KEY_MONSTERDEX("monsterdex"),
    KEY_GAMEMENU("gameMenu"),
    KEY_HIDE_GUI("hideGui"),
    KEY_TEAM("team"),
    KEY_SCREENSHOT("screenshot"),
    KEY_FAQ("faq");

    /** Name of the KeyBindings field holding this action's key. */
    public final String setting;

    KeyAction(String setting) {
        this.setting = setting;
    }

    /** The key code this action is bound to now. */
    public final int key() {
        try {
            return KeyBindings.class.getField(setting).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(setting, e);
        }
    }
}
