/*
 * A concrete ModelLoader that adds nothing, so it behaves exactly as its superclass.
 */
package app.game;

public final class DefaultModelLoader extends ModelLoader {}
