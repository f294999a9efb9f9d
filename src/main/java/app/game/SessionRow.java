package app.game;

/** A purchase row (VersionCheckTask): widget shows the offer's name. */
public final class SessionRow extends Widget {
   public Widget widget;
}
