/*
 * Menu entry tied to a NamedEntity, labelled by its title or a given label; createNode wraps it in
 * a RunnableTask for the given menu and depth.
 */
package app.game;

public final class HeadshotMenuItem extends ConditionalLayer {
  public final NamedEntity game;

  public HeadshotMenuItem(NamedEntity namedEntity) {
    super(namedEntity.getTitle());

    this.game = namedEntity;
  }

  public HeadshotMenuItem(NamedEntity namedEntity, String label) {
    super(label);

    this.game = namedEntity;
  }

  @Override
  public final Widget createNode(MenuManager menus, int depth) {
    RunnableTask runnableTask = new RunnableTask(this, menus, depth, game);

    String name;
    // A null label falls back to a fixed widget name.
    if ((name = label) != null) {
      runnableTask.setName(name);
    } else {
      runnableTask.setName("headshot-menu-button");
    }

    return runnableTask;
  }
}
