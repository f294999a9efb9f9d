package app.game;

/**
 * A link row: the address OpenLinkTask opens in the browser.
 */
public final class LinkEntry {
   public String url;
}
