package app.game;

import java.nio.ByteBuffer;

public final class TeleportPacket extends BaseCollector {

    static {
        LoggerFactory.register(TeleportPacket.class);
    }

    // deserialized data
    public TeleportRequest request = null;

    public TeleportPacket(CompressedSession w, ByteBuffer bb) {
        super(bb, w);
    }

    @Override
    public final void read() {
        // request is read only for type 1. Any other type leaves it null, and execute then does
        // nothing.
        if (this.readType() == 1) {
            this.request = this.readRequest(true);
        }
    }

    @Override
    public final void execute() {
        if (this.request != null) {
            ((CompressedSession) this.session).state = 4;
            final GameSession2 gameState = this.getSession();
            gameState.characterData = this.request;
            // A world id already at 1 or more is kept; only values below 1 take the request's
            // level.
            if (gameState.worldId < 1) {
                gameState.worldId = this.request.level;
            }
            gameState.worldState.selfId = this.request.id;
            gameState.store.slots.clear();
            gameState.showCurrentStatus();
            // dndActive is checked only after the config for this name is loaded.
            ConfigStore.loadConfig(this.request.name);
            if (ConfigStore.dndActive) {
                gameState.outbox.enqueue(new OptionalStringPacket(ConfigStore.dndReason, true));
            }
        }
    }

    @Override
    public final void apply() {
        if (this.request != null) {
            final Controller4 handler = (Controller4) this.getSession();
            final Console session = handler.session;
            if (session.hud == null) {
                if (session.hud != null) {
                    session.hud.setVisible(!session.hud.visible);
                }
                else {
                    // Forced choice: the world's name plates and request windows (UiManager, made nowhere else) go just under the HUD.
                    session.addWidget(new UiManager(session), session.nextLayer());
                    // The HUD is added on the next layer and laid out before the console is
                    // unlocked.
                    session.addWidget(session.hud = new HudManager(session), session.nextLayer());
                    session.hud.refreshLayout();
                }
                // Unlocking happens only when no HUD existed beforehand.
                handler.session.setLocked(false);
                // The world screen, live at once (Renderer2 runs queued moves only on an active screen): MapScreen
                // draws the map of the primary's position; the tree has no 3D WorldView screen.
                (Game2.gameClient.currentScreen = new MapScreen()).active = true;
            }
        }
        else {
            // With no request, the session is only marked pending.
            this.getSession().hasPending = true;
        }
    }
}
