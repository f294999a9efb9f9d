/*
 * Fixed set of five parameter value kinds; ordinals follow declaration order.
 */
package app.game;

public enum ParamType
{
  PLAYER_NAME, INTEGER, STRING, TEXT, STRING_SELECTION
}
