/*
 * A LabeledEntry whose shape is always BanType.ACCOUNT; the constructor passes only label, left,
 * right and text to the superclass.
 */
package app.game;

public final class AccountNotice extends LabeledEntry
{

    public AccountNotice(int top, Integer label, int left, int right, String text, boolean pinned)
    {
        super(label, left, right, text);
    }

    @Override
    public final BanType buildShape()
    {
        return BanType.ACCOUNT;
    }

}
