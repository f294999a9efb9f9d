/*
 * Turns incoming UI requests into input widgets and keeps track of them. The constructor registers
 * the instance as the global window manager. dispatch handles release and attach requests against
 * the oldest queued widget right away. For other requests it resolves the tile index against the
 * unit registry and posts widget creation as a runnable on the loader. createWidget picks a widget
 * type by message ordinal, queues it, and then either anchors it in this panel under its index or
 * adds it to the host console. positionWidget places anchored widgets at a projected world point.
 */
package app.game;

public final class UiManager extends ReorderablePanel {
    public static final String[] EMPTY_STRINGS = new String[0];

    /**
     * Shared by all instances; positionWidget overwrites it on each call.
     */
    public static final Vector3 tmpVector = new Vector3();

    public Console host;
    /**
     * Every created widget is appended here, and current() returns the first. Release and attach
     * requests act on that widget.
     */
    public ObjectList pendingQueue = new ObjectList();
    /**
     * Anchored widgets keyed by their resolved tile index, for lookup by positionWidget.
     */
    public Cache2 slots = new Cache2();
    public Cache2 overlays = new Cache2();

    /**
     * The countdown child currently shown, or null.
     */
    public NpcInteractionWindow timer;

    public long lastTime = 0;

    public UiManager(Console host) {
        this.host = host;
        setTheme("nameplategui");
        // Overwrites the global reference, so the most recently built manager wins.
        Game2.windowManager = this;
    }

    /**
     * The existing countdown is always removed first. A non-positive tick count only clears it;
     * otherwise a new one is appended as the last child.
     */
    private void restartTimer(short ticks) {
        NpcInteractionWindow old;
        if ((old = this.timer) != null) {
            removeChild(old);
            this.timer = null;
        }

        if (ticks <= 0) {
            return;
        }

        this.timer = new NpcInteractionWindow(ticks);
        insertChild(this.timer, getChildCount());
    }

    private void createWidget(UiRequest request, int index) {
        BaseInput input;
        // Branches on the ordinal of the message type.
        switch (request.messageType.ordinal()) {
            case 9: {
                SlotTable party = Game2.session.getChannel(BattleMode.PARTY);
                // The party menu covers the six slots 0 to 5.
                short[] indexes = new short[6];
                for (int i = 0; i < indexes.length; i++) {
                    indexes[i] = (short) i;
                }
                input = new BattleMenu(request.entityId, request.messageType, party, indexes);
                break;
            }
            case 12:
                input = new BattleMenuPanel(request.entityId, request.messageType, (short) request.dataOffset);
                break;
            case 21: {
                SlotTable box = Game2.session.getChannel(BattleMode.DAYCARE);
                input = new BattleMenu(request.entityId, request.messageType, box, request.ids);
                break;
            }
            case 23: {
                GameState slot;
                // A missing party entry for dataOffset is answered with command -1. In that case
                // no widget is created or queued.
                if ((slot = Game2.session.getChannel(BattleMode.PARTY).findEntry(request.dataOffset)) == null) {
                    Game2.session.sendCommand(request.entityId, (byte) -1);
                    return;
                }
                input = new SkillSelectDialog(request.entityId, slot);
                break;
            }
            case 27:
                input = new MessageBox(request.entityId, request.getTitle());
                break;
            case 31: {
                // Always built against party slot 0.
                GameState slot = Game2.session.getChannel(BattleMode.PARTY).getSlot((short) 0);
                input = new BattleMoveDialog(request.entityId, (short) request.dataOffset, (byte) 0, slot);
                break;
            }
            default: {
                // Each component is turned into one label. With no components, the shared empty
                // array is passed.
                String[] labels = EMPTY_STRINGS;
                if (request.components != null) {
                    labels = new String[request.components.length];
                    for (int i = 0; i < labels.length; i++) {
                        labels[i] = request.components[i].describe();
                    }
                }

                input = new ScrollWidget(
                    request.entityId,
                    index,
                    request.messageType,
                    request.getTitle(),
                    request.ids,
                    request.amounts,
                    request.subId,
                    request.subLevel,
                    request.mode,
                    labels
                );
                break;
            }
        }

        // The request's parent becomes the handler before the widget is queued, so current() may
        // return it at once.
        input.handler = request.parent;
        pendingQueue.add(input);

        // Only -1 means no tile, so -2 also counts as a real index. Anchored widgets with an index
        // are added here, stored in slots and parked at Integer.MIN_VALUE coordinates until
        // positionWidget moves them. All others go to the host console and take focus there.
        if (index != -1 && input.isAnchored()) {
            insertChild(input, getChildCount());
            slots.put(index, input);
            ((BaseInput) slots.get(index)).setPosition(Integer.MIN_VALUE, Integer.MIN_VALUE);
            ((BaseInput) slots.get(index)).refreshLayout();
            // Focus goes first to this panel within the host, then to the widget inside it.
            host.focusChild(this);
            focusChild(input);
            return;
        }

        host.insertChild(input, host.getChildCount());
        host.focusChild(input);
    }

    /**
     * Acts only on anchored inputs, which it casts to ScrollWidget. The widget is centered on x,
     * with its bottom 10 above y, then clamped to the screen; upper bounds are applied last.
     * Example: width 100, height 40, x 30, y 20 gives offsetX -20, clamped to 0, and offsetY
     * 20-10-40 = -30, clamped to 0.
     */
    public static void clampToScreen(BaseInput input, int x, int y) {
        if (input.isAnchored()) {
            ScrollWidget scroll;
            int contentWidth;
            int offsetX = x - (contentWidth = (scroll = (ScrollWidget) input).content.width) / 2;
            int offsetY = y - 10 - scroll.content.height;
            if (offsetY < 0) {
                offsetY = 0;
            }

            if (offsetX < 0) {
                offsetX = 0;
            }

            if (offsetX + contentWidth > Game2.gameClient.getWidth()) {
                offsetX = Game2.gameClient.getWidth() - scroll.content.width;
            }

            if (offsetY + scroll.content.height > Game2.gameClient.getHeight()) {
                offsetY = Game2.gameClient.getHeight() - scroll.content.height;
            }

            input.setPosition(offsetX, offsetY);
        }
    }

    public final void post(String initial, UiRequestType messageType, ByteListener parent) {
        // Tile index -1 lets dispatch substitute the registry's primary definition id.
        dispatch(new UiRequest(initial, messageType, -1, parent));
    }

    public final void dispatch(UiRequest request) {
        // Branches on the ordinal of the message type.
        switch (request.messageType.ordinal()) {
            // These ordinals release the current widget, if any. A new widget is still created
            // afterwards.
            case 37:
            case 38: {
                BaseInput input;
                if ((input = this.current()) != null) {
                    input.release();
                }
                break;
            }
            // These ordinals attach the request to the current widget, or reply with command 0
            // when none is live. Either way, nothing new is created.
            case 39:
            case 40:
            case 41: {
                BaseInput input;
                if ((input = this.current()) == null || input.disposed) {
                    Game2.session.sendCommand(request.entityId, (byte) 0);
                    return;
                }

                input.attach(request);
                return;
            }
            default:
                break;
        }

        int index = request.tileIndex;
        if (index == -2) {
            index = -2;
        }
        else {
            UnitRegistry loader;
            if ((loader = Game2.unitRegistry) != null) {
                ActiveEntry unit = loader.findUnit(index);
                Definition definition;
                // The primary definition id replaces the index when the index is -1 or no unit
                // matches it. Example: index 5 with no unit 5 and primary id 2 becomes 2. With no
                // registry or no primary, the index stays as it is.
                if ((definition = loader.primary) != null && (index == -1 || unit == null)) {
                    index = definition.id;
                }
            }
        }

        // Copied into a final local for the lambda. Creation happens later on the loader, not
        // during dispatch.
        final int resolved = index;
        GameContext2.loader.postRunnable(() -> createWidget(request, resolved));
    }

    public final boolean canDisplay() {
        // False only when nothing is queued and the host has no active screen.
        if (pendingQueue.size == 0) {
            if (host.activeScreen == null) {
                return false;
            }
        }

        return true;
    }

    public final BaseInput current() {
        // The oldest queued widget, or null when the queue is empty.
        if (pendingQueue.size == 0) {
            return null;
        }

        return (BaseInput) pendingQueue.first();
    }

    /**
     * Unprojects the point through the UI camera and flips y against the world height, then adds
     * 36 and 24. Example: projected (100, 300) with world height 720 gives (136, 444). An anchored
     * widget of width 80 and height 50 lands at (96, 410) before clamping.
     */
    public final void positionWidget(int index, Vector3 position) {
        BaseInput input;
        if ((input = (BaseInput) slots.get(index)) == null) {
            return;
        }

        BaseCamera camera = Game2.gameClient.uiViewport;
        Vector3 projected = tmpVector;
        projected.set(position.x, position.y, position.z);
        camera.camera.unproject(projected, camera.viewportX, camera.viewportY, camera.viewportWidth, camera.viewportHeight);

        int x =  (int) projected.x;
        int y =  (int) camera.worldHeight - (int) projected.y;
        int screenX = (int) (x + 36f);
        int screenY = (int) (y + 24f);

        if (input.isAnchored()) {
            ScrollWidget scroll;
            int contentWidth;
            int offsetX = screenX - (contentWidth = (scroll = (ScrollWidget) input).content.width) / 2;
            int offsetY = screenY - scroll.content.height + 16;
            if (offsetY < 0) {
                offsetY = 0;
            }

            if (offsetX < 0) {
                offsetX = 0;
            }

            if (offsetX + contentWidth > Game2.gameClient.getWidth()) {
                offsetX = Game2.gameClient.getWidth() - scroll.content.width;
            }

            if (offsetY + scroll.content.height > Game2.gameClient.getHeight()) {
                offsetY = Game2.gameClient.getHeight() - scroll.content.height;
            }

            input.setPosition(offsetX, offsetY);
            return;
        }

        // Widgets that are not anchored are centered on the screen instead.
        input.setPosition(Game2.gameClient.getWidth() / 2 - input.width / 2, Game2.gameClient.getHeight() / 2 - input.height / 2);
    }

    public final void startTimer(short ticks) {
        // Deferred to the loader, like widget creation, so the timer child is changed on the same
        // path.
        GameContext2.loader.postRunnable(() -> this.restartTimer(ticks));
    }
}
