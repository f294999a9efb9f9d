package app.game;

public class Logger3 {
}
