package app.game;

/** Turns an asset name into the file it is read from. */
public interface TargetResolver {
   DataReader resolve(String name);
}
