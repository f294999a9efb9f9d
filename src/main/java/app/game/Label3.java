package app.game;

public class Label3 extends TextLabel2 {
}
