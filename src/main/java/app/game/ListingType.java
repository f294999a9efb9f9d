package app.game;

public enum ListingType {
}
