package app.game;

/** The owner of a SpawnController: with autoSpawn set, each reposition also spawns. */
public class SpawnHost {
    public boolean autoSpawn;
}
