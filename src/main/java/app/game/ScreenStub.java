/*
 * Declares no members; all behaviour comes from CurveConstants.
 */
package app.game;

public final class ScreenStub extends CurveConstants {
}
