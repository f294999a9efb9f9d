package app.game;

public class RewardDescriber {
}
