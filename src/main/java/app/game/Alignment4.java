package app.game;

/** Where an inline item sits in the height of its line. */
public enum Alignment4 {
   TOP,
   MIDDLE,
   BOTTOM,
   FILL;
}
