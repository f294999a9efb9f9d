/*
 * Three-valued enabled setting, including a state covering children only.
 */
package app.game;

public enum EnabledState {
    enabled,
    disabled,
    childrenOnly
}
