package app.game;

/**
 * Named source of objects addressed by two coordinates, with a count, getAt and find.
 */
public interface GridSource extends NamedSource {
   int getCount();

   Object getAt(int x, int y);

   Object find(int x, int y);
}
