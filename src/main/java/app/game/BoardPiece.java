package app.game;

public class BoardPiece {
}
