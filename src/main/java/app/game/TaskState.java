/*
 * An enum holding one constant, DEFAULT, and nothing else.
 */
package app.game;

public enum TaskState {
    DEFAULT
}
