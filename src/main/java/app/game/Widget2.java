package app.game;

public class Widget2 extends Widget {
}
