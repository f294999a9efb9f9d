package app.game;

public class ItemStack {
}
