/*
 * Keeps per-controller button and axis state in maps keyed by enum ordinal, with every axis
 * starting at 0.0 and every button at false. A failed controller query is reported only once per
 * handler: the controller index is logged and the handler is posted on its own event bus. Two
 * static maps are filled once at class load and turn an ordinal back into its ControllerButton or
 * GamepadAxis constant.
 */
package app.game;

import com.studiohartman.jamepad.ControllerButton;
import com.studiohartman.jamepad.ControllerIndex;

import java.util.UUID;

public final class GamepadHandler implements PlaceholderMarker {
    public final ControllerIndex controller;
    public final IntObjectMap buttonStates;
    public final IntObjectMap axisValues;
    public static final IntObjectMap buttonMap;
    public static final IntObjectMap axisMap;
    public final ControllerEventBus eventBus;
    /**
     * Cleared by the first reportQueryFailure call, so later failures are neither logged nor
     * posted.
     */
    public boolean firstFailure;
    public int playerIndex;
    public static final TaggedLogger log;

    public GamepadHandler(ControllerIndex index) {
        this.eventBus = new ControllerEventBus();
        this.buttonStates = new IntObjectMap();
        this.axisValues = new IntObjectMap();
        this.firstFailure = true;
        this.playerIndex = -1;
        this.controller = index;
        UUID.randomUUID().toString();
        // Called last, so both state maps hold an entry for every axis and button before the
        // handler is used.
        this.resetStates();
    }

    /**
     * Creates the LookupTable on the first call and then returns that same static instance to
     * every handler.
     */
    public final LookupTable getInstance() {
        if(LookupTable.instance == null) {
            LookupTable.instance = new LookupTable();
        }

        return LookupTable.instance;
    }

    public final void reportQueryFailure() {
        if(this.firstFailure) {
            this.firstFailure = false;
            log.info(TextBuilders.newBuilder("Failed querying controller at index: ").append(this.controller.getIndex()).toString());
            this.eventBus.post(this);
        }

    }

    /**
     * Overwrites each entry instead of clearing the maps, so every ordinal key stays present.
     */
    public final void resetStates() {
        GamepadAxis[] axes;
        int index;
        int count = (axes = GamepadAxis.values()).length;

        for(index = 0; index < count; ++index) {
            GamepadAxis axis = axes[index];
            this.axisValues.put(axis.ordinal(), Float.valueOf(0.0F));
        }

        ControllerButton[] buttons;
        count = (buttons = ControllerButton.values()).length;

        for(index = 0; index < count; ++index) {
            ControllerButton button = buttons[index];
            this.buttonStates.put(button.ordinal(), Boolean.FALSE);
        }

    }

    static {
        // Java runs static initializers in source order, so these maps exist before the next block
        // fills them.
        buttonMap = new IntObjectMap(ControllerButton.values().length);
        axisMap = new IntObjectMap(GamepadAxis.values().length);
        log = new TaggedLogger(GamepadHandler.class.getSimpleName());
    }

    static {
        ControllerButton[] buttons;
        int count = (buttons = ControllerButton.values()).length;

        int index;
        for(index = 0; index < count; ++index) {
            ControllerButton button = buttons[index];
            buttonMap.put(button.ordinal(), button);
        }

        GamepadAxis[] axes;
        count = (axes = GamepadAxis.values()).length;

        for(index = 0; index < count; ++index) {
            GamepadAxis axis = axes[index];
            axisMap.put(axis.ordinal(), axis);
        }

    }
}
