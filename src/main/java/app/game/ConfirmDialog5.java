/*
 * Dialog that shows a texture at double scale above a text field, a button and a countdown bar,
 * and sends the entered text to the session outbox. The constructor wires the button to a
 * SetEnabledTask and the field to a ConfirmEnterHandler, and lays all five widgets out in one
 * vertical sequence. submitName does the sending and then disables both controls. update keeps
 * focus on the field and shrinks the bar over a 45-second window. When the window runs out, update
 * forces a submit if there is text. dispose also frees the background texture.
 */
package app.game;

import com.badlogic.gdx.graphics.Texture;

public final class ConfirmDialog5 extends AutoRegistered implements Focusable {
    public final Panel panel;
    public final TextLabel2 messageLabel;
    public final SpriteLabel frame;
    public final Button confirmButton;
    public final Widget2 textField;
    public final ProgressBar2 progressBar;
    public long startTime;
    public long timeoutMillis;
    public Texture backgroundTexture;

    public ConfirmDialog5(Texture backgroundTexture, byte value) {
        super(false, false);
        this.backgroundTexture = null;
        setName("confirm-widget");
        this.backgroundTexture = backgroundTexture;
        Panel panel = new Panel();
        this.panel = panel;
        panel.setName("confirm-panel");
        String[] args = new String[1];
        // The byte value is turned into text and becomes the only argument of message 70 in the
        // label.
        args[0] = TextUtils2.concat(value, "");
        final TextLabel2 textLabel = new TextLabel2(Strings2.format(70, args));
        this.messageLabel = textLabel;
        final ProgressBar2 progressBar2 = new ProgressBar2();
        this.progressBar = progressBar2;
        progressBar2.setProgress(1.0f);
        progressBar2.setName("countdown-progressbar");
        // The countdown starts when the dialog is built, not when it is first shown.
        this.startTime = System.currentTimeMillis();
        this.timeoutMillis = 45000;
        // Twice the texture's pixel size, to match the 2.0 scale set on the renderer just below.
        SpriteLabel spriteLabel = new SpriteLabel(backgroundTexture.getWidth() * 2, backgroundTexture.getHeight() * 2);
        this.frame = spriteLabel;
        spriteLabel.getRenderer().setTexture(backgroundTexture);
        spriteLabel.getRenderer().setScale(2.0f);
        final Widget2 widget2 = new Widget2();
        this.textField = widget2;
        final Button button = new Button(Strings2.text(69));
        this.confirmButton = button;
        button.setOnClick(new SetEnabledTask(this));
        widget2.setListener(new ConfirmEnterHandler(this));
        panel.setVerticalGroup(panel.createSequentialGroup().add(textLabel).add(spriteLabel).add(widget2).add(button).add(progressBar2).build());
        panel.setHorizontalGroup(panel.createParallelGroup().add(textLabel).add(spriteLabel).add(widget2).add(button).add(progressBar2));
        addComponent(panel);
    }

    public final void submitName(boolean force) {
        // A disabled button means a submission was already sent, so any later call does nothing.
        if (!confirmButton.enabled) {
            return;
        }
        // Empty text is sent only when force is true; otherwise focus goes back to the field for
        // more typing.
        if (force || !textField.editable.buffer.toString().isEmpty()) {
            confirmButton.setLabel(Strings2.text(55));
            confirmButton.setEnabled(false);
            textField.setEnabled(false);
            Game2.session.outbox.enqueue(new BooleanStringPacket(textField.editable.buffer.toString(), force));
            return;
        }
        FocusManager.requestFocus(textField);
    }

    @Override
    
    public final void update(InputEvent2 inputEvent2) {
        if (!textField.isFocused()) {
            FocusManager.requestFocus(textField);
        }

        // Fraction of the window left: 15000 ms after start with a 45000 ms timeout gives (45000 -
        // 15000) / 45000 ≈ 0.67, and the value reaches zero or below once the timeout has passed.
        float remaining = ((float) ((this.startTime + this.timeoutMillis) - System.currentTimeMillis())) / ((float) this.timeoutMillis);
        if (remaining > 0.0f) {
            this.progressBar.setProgress(remaining);
            super.update(inputEvent2);
        } else {
            // After expiry the forced submit needs non-empty text and an enabled button. Since
            // submitName then disables the button, later updates do not send again.
            if (!textField.editable.buffer.toString().isEmpty() && confirmButton.enabled) {
                submitName(true);
            }

            super.update(inputEvent2);
        }
    }

    @Override
    
    public final void dispose() {
        super.dispose();

        Texture texture = this.backgroundTexture;
        // Frees the texture given at construction; the field is checked since it can be cleared.
        if (texture != null) {
            texture.dispose();
        }
    }

    @Override
    
    public final void layoutChildren() {
        super.layoutChildren();
        // The panel is packed before the dialog so the dialog's pack sees the panel's final size,
        // and only then is the panel centred.
        this.panel.pack();
        pack();
        this.panel.alignTo(Alignment2.CENTER);
    }
}
