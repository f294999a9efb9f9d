package app.game;

public class StringModel {
}
