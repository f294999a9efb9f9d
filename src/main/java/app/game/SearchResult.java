/*
 * Holds search state: count and startIndex start at 0, and candidates and matches start as empty,
 * untyped lists.
 */
package app.game;

import java.util.ArrayList;

public final class SearchResult {
    public int count;
    public int startIndex;
    public ArrayList candidates;
    public ArrayList matches;

    public SearchResult() {
        this.matches = new ArrayList();
        this.candidates = new ArrayList();
    }
}
