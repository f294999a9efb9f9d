/*
 * Holds a mail window and one mail item, and shows that item in the window when run.
 */
package app.game;

public final class ShowMailTask implements Runnable {
    public final MailWindow owner;
    public final ItemRecord mail;

    public ShowMailTask(MailWindow owner, ItemRecord mail) {
        this.owner = owner;
        this.mail = mail;
    }

    @Override
    public void run() {
        this.owner.showMail(this.mail);
    }
}
