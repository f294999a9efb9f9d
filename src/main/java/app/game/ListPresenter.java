package app.game;

public class ListPresenter {
}
