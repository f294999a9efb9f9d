/*
 * Form dialog that builds one input field per ParamType and lays the fields out in labeled rows.
 * Send joins the prefix and each field's trimmed text with spaces, sends the result as a normal
 * chat message through the session, and then closes the dialog.
 */
package app.game;

import java.util.ArrayList;
import java.util.Arrays;

public final class SendDialog extends Actor2 {	
	public static final String[][] EMPTY_TABLE = new String[0][];

	public String prefix;
	public Widget[] fields;

	public SendDialog(final String prefix, final String[] fieldNames, final ParamType[] types, final String[][] choices){
		super();
		this.prefix = prefix;
		final Panel p = new Panel();
		this.setColumns(1);
		this.setStyleName("admin-small-frame");
		this.setTitle(prefix);
		this.fields = new Widget[types.length];
		for (int i = 0; i < this.fields.length; ++i){
			// Chooses the field by ordinal: 0 and 2 give a text field, 1 an integer field, 4 a
			// combo box filled from choices[i], and any other ordinal a plain Widget2.
			this.fields[i] = switch (types[i].ordinal()) {
				case 0, 2 -> new EditField();
				case 1 -> new IntEditField();
				case 4 -> {
					// Needs choices to have an entry at this index whenever the type is ordinal 4.
					final ArrayList arr = new ArrayList(Arrays.asList(choices[i]));
					final ComboBoxWidget e = new ComboBoxWidget();
					e.setModel(new StringModel(arr));
					yield e;
				}
				default -> new Widget2();
			};
		}
		final Button send = new Button("Send");
		send.setOnClick(this::onSend);
		final Button cancel = new Button("Cancel");
		cancel.setOnClick(this::close);
		final Group2 g = p.createParallelGroup();
		final Group2 h = p.createSequentialGroup();

		for (int i = 0; i < this.fields.length; ++i){
			final StringBuilder builder = new StringBuilder();
			// fieldNames must be at least as long as types; each label reads as the name followed
			// by a colon.
			final TextLabel2 label = new TextLabel2(Strings.concat(builder, fieldNames[i], ":"));
			label.setStyleName("label-title");
			// In the horizontal group each row puts its label before its field; in the vertical
			// group they share a row.
			g.add(p.createSequentialGroup().addWidgets(label, this.fields[i]));
			h.add(p.createParallelGroup().addWidgets(label, this.fields[i]));
		}
		// Send and Cancel sit side by side with a gap of 5 below the field rows.
		g.add(p.createSequentialGroup().addWidget(send).addGap(5).addWidget(cancel));
		h.add(p.createParallelGroup().addWidgets(send, cancel));
		
		p.setHorizontal(g);
		p.setVertical(h);
		this.addPanel(p);
	}
	private void onShow(){
		// Detaches the dialog from its parent when the show callback set in show() fires.
		this.parent.removeChild(this);
	}
	private void onSend(){
		// With prefix "cmd" and fields "a" and " b ", the message is "cmd a b".
		final StringBuilder builder = new StringBuilder(this.prefix);
		for (final Widget c: this.fields){
			builder.append(" ");
			if (c instanceof Widget2) {
                builder.append(((Widget2) c).editable.toString().trim());
			} else if (c instanceof ComboBoxWidget){
				builder.append(((ComboBoxWidget) c).getSelectedItem().toString().trim());
			} else {
				// Fields that are neither Widget2 nor ComboBoxWidget make sending throw before any
				// message goes out.
				throw new UnsupportedOperationException();
			}
		}
		Game2.session.sendNormalMessage(builder.toString());
		this.close();
	}
	public final SendDialog show(){
		// Returns this so the call can be chained.
		this.setOnShow(this::onShow);
		return this;
	}
	public final void close(){
		Button c = this.button;
		// Runs the button model's update listeners only when the button exists and is active;
		// otherwise nothing happens.
		if (c != null && c.isActive()){
			ListenerArrays.runAll(c.model.updateListeners);
		}
	}
}
