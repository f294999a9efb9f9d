package app.game;

public class PartyMember {
}
