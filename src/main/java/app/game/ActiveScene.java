package app.game;

/**
 * A scene that runs beside a match (GameClient.scene): the room it is played in and the status of
 * the player's side. When a new match state replaces the battle, the client tells the server the
 * room and whether the side had finished, then disposes the scene.
 */
public abstract class ActiveScene {
    // The tree names only room.id and status.finished: the room is a room listing entry, the status a side's Status.
    public ChatItem room;
    public Status status;

    public ActiveScene(ChatItem room, Status status) {
        this.room = room;
        this.status = status;
    }

    public abstract void dispose();
}
