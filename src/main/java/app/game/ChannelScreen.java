/*
 * Builds a dialog with a numbered list in a combo box, a countdown bar, a toggle with a label and
 * two buttons, all in one row, and lets the keyboard move focus among them. The constructor fills
 * the list and lays out the panel. update runs the countdown, keeping the left button disabled
 * until the deadline passes and then removing the bar. handleEvent and draw share pageIndex, which
 * currentPage maps to the focused widget. Left and right keys change the combo selection only
 * while the combo box has focus.
 */
package app.game;

public final class ChannelScreen extends Widget implements Tagged2
{
   public final Panel root;
   public final ComboBoxWidget pager;
   public final StringModel pageList;
   public final Button leftButton;
   public final Button rightButton;
   /**
    * An absolute time in milliseconds, compared with System.currentTimeMillis(); it is 0 when
    * logged in, so the first update already finds it passed.
    */
   public final long deadline;
   /**
    * The remaining seconds are divided by this to set the bar's progress.
    */
   public final short duration;
   public final ProgressBar2 countdown;
   /**
    * Set once the deadline passes; after that, update skips the countdown and the left button
    * stays enabled.
    */
   public boolean expired = false;
   public ToggleButtonWidget clock;
   /**
    * Focus position: 0 is the combo box, 1 the left button and any value of 2 or more the right
    * button; currentPage resets negative values to 0.
    */
   public int pageIndex = 0;

   public ChannelScreen()
   {
      super.setId("channelwidget");
      this.root = new Panel();
      if (Game2.isLoggedIn())
      {
         this.deadline = 0L;
         this.duration = 0;
      }
      else
      {
         this.deadline = Game2.unitRegistry.getTimestamp();
         this.duration = Game2.unitRegistry.getTickCount();
      }

      this.countdown = new ProgressBar2();
      byte current = Game2.unitRegistry.getPrimaryBuffer().getSize();
      int count;
      // At least one entry is listed, even when the state code is 0 or negative.
      String[] labels = new String[count = Math.max(1, Game2.unitRegistry.getStateCode())];
      int next = 0;

      for (int channel = 0; channel < count; ++channel)
      {
         int slot;
         String[] args;
         // next always equals channel here, so labels[i] is entry i; labels count from 1, and only
         // the entry equal to current uses format 1901 instead of 1900.
         if (channel == current)
         {
            slot = next++;
            args = new String[] {channel + 1 + ""};
            labels[slot] = Strings2.format(1901, args);
         }
         else
         {
            slot = next++;
            args = new String[] {channel + 1 + ""};
            labels[slot] = Strings2.format(1900, args);
         }
      }

      this.pageList = new StringModel(labels);
      this.pager = new ComboBoxWidget(this.pageList);
      // Values below -1, or at least count, fall back to the first entry; for example, with count
      // 3, a current of 5 selects index 0.
      if (current < -1 || current >= count)
      {
         current = 0;
      }

      this.pager.selectIndex(current);
      this.leftButton = new Button(Strings2.get(1902));
      this.leftButton.addListener(new DropItemAction(this));
      this.rightButton = new Button(Strings2.get(53));
      this.rightButton.addListener(new PendingNotifier(this));
      TextLabel2 label = new TextLabel2(Strings2.get(1906));
      this.clock = new ToggleButtonWidget();
      // Horizontally the widgets form one sequence, with the toggle and label sharing a column;
      // vertically they are parallel, and the gaps around the toggle and label center them as a
      // stacked pair.
      this.root.setHorizontalGroup(
         this.root.createSequentialGroup()
            .add(this.countdown)
            .add(this.pager)
            .addGroup(this.root.createParallelGroup().addWidgets(this.clock, label))
            .add(this.leftButton)
            .add(this.rightButton)
            .addGap()
      );
      this.root.setVerticalGroup(
         this.root
            .createParallelGroup()
            .add(this.countdown)
            .add(this.pager)
            .addGroup(this.root.createSequentialGroup().addGap().addWidgets(this.clock, label).addGap())
            .add(this.leftButton)
            .add(this.rightButton)
      );
      super.addChild(this.root);
   }

   @Override
   public final void update(InputEvent2 event)
   {
      if (this.expired)
      {
         super.update(event);
      }
      else
      {
         float remaining;
         // Seconds left as a float: 12500 ms before the deadline gives 12.5, a duration of 30 sets
         // the bar to about 0.42, and 12 is passed to the text format.
         if ((remaining = (float)(this.deadline - System.currentTimeMillis()) / 1000.0F) > 0.0F)
         {
            this.countdown.setProgress(remaining / (float)this.duration);
            TextWidget text = this.countdown;
            String[] args = new String[] {TextUtil.appendPair(new StringBuilder(), (int)remaining, "")};
            text.setText(Strings2.format(1904, args));
            this.leftButton.setEnabled(false);
            super.update(event);
         }
         else
         {
            // Runs once; after this the bar is gone from the panel and update no longer reads the
            // clock.
            this.expired = true;
            this.root.remove(this.countdown);
            this.leftButton.setEnabled(true);
            super.update(event);
         }
      }
   }

   @Override
   public final void draw(InputEvent2 event)
   {
      // Focus is requested again on every draw, so it always follows pageIndex.
      FocusManager.requestFocus(this.currentPage());
   }

   @Override
   public final boolean handleEvent(InputEvent event)
   {
      // Only pressed events whose type passes isSolidType are handled here; all other events go to
      // the parent's handler.
      if (TypeFlags.isSolidType(event.type))
      {
         if (event.isPressed())
         {
            int key;
            int selected;
            if (KeyBindings.matches(key = event.keyCode, KeyBindings.keyUp))
            {
               // Not clamped here; currentPage pulls negative values back to 0, so pressing Up on
               // the combo box keeps focus there.
               --this.pageIndex;
               FocusManager.requestFocus(this.currentPage());
               return true;
            }

            if (KeyBindings.matches(key, KeyBindings.keyDown))
            {
               // No upper bound is applied; any value from 2 up maps to the right button.
               ++this.pageIndex;
               FocusManager.requestFocus(this.currentPage());
               return true;
            }

            if (KeyBindings.matches(key, KeyBindings.keyLeft))
            {
               // Moves the selection only while the combo box has focus and the selection is past
               // the first entry; the key is consumed either way.
               if (this.pageIndex == 0 && (selected = this.pager.listModel.selectedIndex) > 0)
               {
                  this.pager.selectIndex(selected - 1);
               }

               return true;
            }

            if (KeyBindings.matches(key, KeyBindings.keyRight))
            {
               // The same rule applies at the end of the list: with 4 entries and selection 3,
               // nothing changes.
               if (this.pageIndex == 0 && this.pager.listModel.selectedIndex + 1 < this.pageList.values.size())
               {
                  this.pager.selectIndex(this.pager.listModel.selectedIndex + 1);
               }

               return true;
            }

            if (KeyBindings.matches(key, KeyBindings.keyA))
            {
               // CONFIRM on a focused button runs its click listeners, except on the left button
               // before expiry. On the pager it does nothing.
               if (this.currentPage() instanceof Button && (this.expired || this.currentPage() != this.leftButton))
               {
                  ListenerArrays.runAll(((Button)this.currentPage()).model.updateListeners);
               }

               return true;
            }

            if (KeyBindings.matches(key, KeyBindings.keyB))
            {
               Console.instance.closeWindow(this);
               return true;
            }
         }
      }

      return super.handleEvent(event);
   }

   @Override
   public final void layoutChildren()
   {
      Widget left = this.leftButton;
      // Both buttons get height 25, and the right button takes the left one's width so they match
      // before the panel is packed.
      left.setSize(left.width, 25);
      this.rightButton.setSize(left.width, 25);
      // Packing must come after the resize so that root.width and root.height include the buttons'
      // new size.
      this.root.pack();
      Widget root = this.root;
      int offsetX = this.parent.getLeft();
      // x comes from IndexMath.computeIndex with the parent's width, the packed width, 2 and the
      // parent's left edge; y centers the panel vertically, so a parent of height 480 at top 0 and
      // a panel of height 100 give 190.
      int x = IndexMath.computeIndex(this.parent.getWidth(), root.width, 2, offsetX);
      int offsetY = this.parent.getTop();
      root.setPosition(x, (this.parent.getHeight() - this.root.height) / 2 + offsetY);
      // The widget's own size reaches the panel's far edges.
      this.setSize(root.x + root.width, root.y + root.height);
   }

   public final Widget currentPage()
   {
      // The clamp is written back, so later Down presses count from 0.
      if (this.pageIndex < 0)
      {
         this.pageIndex = 0;
      }

      int page;
      return (page = this.pageIndex) == 0 ? this.pager : (page == 1 ? this.leftButton : this.rightButton);
   }
}
