package app.game;

import java.util.ArrayList;

/** Names and their values, row by row (ItemTableModel shows them). */
public final class NamedValues {
    public final ArrayList names = new ArrayList();
    public final ArrayList values = new ArrayList();
}
