/*
 * A timed confirmation dialog whose constructor turns its many arguments into a multi-line message
 * through Strings2 lookups and plays a sound when sound is enabled. layout adds a title and a
 * combo box of cooldown entries, then arranges message, progress bar, title row and the three
 * buttons in the panel's horizontal and vertical groups. update plays the same sound once when
 * five or fewer whole seconds remain before deadline, and getDefaultChoice packs the chosen combo
 * entry into the accept result.
 */
package app.game;

import java.util.ArrayList;

public final class ItemInfoDialog extends ConfirmDialog6
{
    public TextLabel2 titleLabel;
    public ComboBoxWidget comboBox;
    
    public boolean warned = false;
      
    @Override
    public final void layout() 
    {
        String t = Strings2.get(227);
        titleLabel = new TextLabel2();
        titleLabel.setText(t);
        titleLabel.setStyleClass("label-title");
        

        ArrayList<Object> list = new ArrayList<Object>();
        // A placeholder wrapping null comes first, so the list is never empty and index 0 can
        // always be selected.
        list.add(new NestedValue(null));
    
        EntryCache timerPool = Game2.session.cooldowns;

        // One candidate per index below ColorKey.scaleCode of the character's extra data; only
        // entries reporting hasPositive are listed.
        for (byte i = 0; i < ColorKey.scaleCode(Game2.session.characterData.extra); ++i)
        {
            ColorKey nested = timerPool.getOrCreateEntry(i);
            if (nested.hasPositive()) list.add(new NestedValue(nested));
        }
        StringModel model = new StringModel(list);
        comboBox = new ComboBoxWidget();
        comboBox.setModel(model);
        comboBox.setStyleClass("combobox");
        comboBox.selectIndex(0);
        // Enabled only when at least one real entry was added beyond the placeholder.
        comboBox.setEnabled(list.size() > 1);
    
    
        panel.setHorizontalGroup(
            new ProportionalGroup(panel)
                     .add(messageLabel)
                     .add(progressBar)
            .addGroup(new ParallelGroup(panel).addWidgets(titleLabel, comboBox))
            .addGroup(new ProportionalGroup(panel).addWidgets(yesButton, noButton, cancelButton))
            .build());
    
        panel.setVerticalGroup(new ParallelGroup(panel)
                     .add(messageLabel)
                     .add(progressBar)
            .addGroup(new ProportionalGroup(panel).addWidgets(titleLabel, comboBox))
            .addGroup(new ParallelGroup(panel)
                    .add(yesButton)
                    .add(noButton)
                    .add(cancelButton)
            ));
    }
  
    /**
     * For example, a selected entry with depth 2 gives ACCEPT.code | (2 << 3), that is ACCEPT.code
     * | 16.
     */
    @Override
    public final byte getDefaultChoice()
    {
        // the selected entry's value is packed above the result bits
        return (byte)(ResultCode.ACCEPT.code 
            | (((NestedValue)comboBox.getSelectedItem()).depth << 3));
    }
    
    @Override
    public final void update(InputEvent2 event) 
    {
        // Seconds left as a float; the int cast truncates toward zero, so 5.9 s counts as 5 and
        // triggers the warning, and warned keeps it to one play per dialog.
        float f = (deadline - System.currentTimeMillis()) / 1000f;
        if (KeyBindings.soundEnabled && (int)f <= 5 && !warned)
        {
            warned = true;
            Game2.soundPlayer.play((short)1619);
        }
        super.update(event);
    }
    
    public ItemInfoDialog(HudManager hudManager, byte t, String name, int flags, 
                          int treat, int growth, byte cooldown, BattleType size, 
                          boolean critical, boolean refresh, 
                          boolean nullify, byte weight, byte order, 
                          byte clauses)
    {
        super(hudManager, t, 200, 201);

        // orderString stays empty when order is zero or negative, which later suppresses the sort
        // line.
        String orderString = "";
        if (order > 0)
        {
            SortMode sort = SortMode.fromId(order);
            orderString = sort.getName();

            if (!sort.isAllowed()) 
            {
                // The null checks cover the case where layout has not yet created these widgets.
                if (titleLabel != null) titleLabel.setVisible(false);
                if (comboBox != null) 
                {
                    comboBox.setEnabled(false);
                    comboBox.setVisible(false);
                }
            }
        }
        
        BattleClauseType[] rules = BattleClauseType.clausesFromMask(clauses);
        String s = "";
        // With no rules, text 61 stands in for the rule list.
        if (rules.length < 1)
        {
            s = Strings2.get(61);
        }

        else
        {
            // Names are joined with ", "; at index 4 a newline and indent follow the comma, so six
            // rules print four on the first line and two on the second.
            for (int i = 0; i < rules.length; ++i)
            {
                if (i > 0) s = StringUtil.concat(s, ", ");
                if (i == 4) s = StringUtil.concat(s, "\n     ");
                StringBuilder sb = TextBuilders.newBuilder(s);
                sb.append(Strings2.get(rules[i].getCodeBase()));  
                s = sb.toString();
            }
        }

        String s2 = "";
        if (weight < 1) s2 = Strings2.get(61);
        else s2 = Strings2.format(226, TextUtils2.concat(weight, ""));

        StringBuilder sb = new StringBuilder();
        // critical picks format 2212 instead of 2200; both take the name and the size's display
        // name.
        if (critical)
            sb.append(Strings2.format(2212, name, Strings2.get(size.getNameId())));
        else
            sb.append(Strings2.format(2200, name, Strings2.get(size.getNameId())));
        sb.append("\n\n");
        if (flags > 0)
        {
            sb.append(Strings2.format(2206, Integer.toString(flags)));
            sb.append("\n");
        }
        // A positive cooldown replaces the treat and growth lines, which appear only when cooldown
        // is zero or negative.
        if (cooldown > 0)
        {
            sb.append(Strings2.format(2213, Integer.toString(cooldown)))
                .append("\n");
        }
        else
        {
            if (treat > 0)
            {
                sb.append(Strings2.format(2207, Integer.toString(treat)));
                sb.append("\n");
            }
            if (growth > 0)
            {
                sb.append(Strings2.format(2208, Integer.toString(growth)));
                sb.append("\n");
            }
            
        }
        // Each of the following lines is added only when its value is present, so the message
        // height varies with the arguments.
        if (weight > 0)
        {
            sb.append(Strings2.format(2209, s2)).append("\n");
        }
        if (orderString.isEmpty() == false)
        {
            sb.append(Strings2.format(2210, orderString)).append("\n");
        }
        if (rules.length > 0)
        {
            sb.append(Strings2.format(2211, s))
                .append("\n");
        }
        // Both flags share one prefix line; with both true it reads text 2214, a space, text 2215,
        // ", ", text 2216.
        if (refresh || nullify)
        {
            sb.append(Strings2.get(2214)).append(" ");
            if (refresh) sb.append(Strings2.get(2215));
            if (nullify)
            {
                if (refresh) sb.append(", ");
                sb.append(Strings2.get(2216));
            }
            sb.append("\n");
        }
        setMessage(sb.toString());

        // The opening sound is the same one update replays as the deadline nears.
        if (KeyBindings.soundEnabled)
        {
            Game2.soundPlayer.play((short)1619);
        }
    }
}
