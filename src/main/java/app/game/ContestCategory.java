package app.game;
public enum ContestCategory { COOL; }
