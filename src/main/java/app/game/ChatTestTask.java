/*
 * Opens a HUD panel whose text is "Test" followed by the value of RandomUtil.nextInt(100).
 */
package app.game;

public final class ChatTestTask implements Runnable
{

    @Override
    public final void run()
    {
        HudManager.instance.openPanel(TextBuilders
                .newBuilder("Test")
                .append(RandomUtil.nextInt(100))
                .toString());
    }

}
