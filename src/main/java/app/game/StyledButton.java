/*
 * A button node whose background drawable and child offset come from a TransformState style. The
 * choice depends on press/hold, hover, checked and keyboard-focus state. Every constructor runs
 * initState, which attaches a CheckToggleListener that tracks hover and press. setChecked first
 * negotiates with an optional ButtonGroup's minimum and maximum counts, and can be reverted by the
 * fired change event. draw picks the background, shifts children by the style offset for the draw
 * call only, then restores them.
 */
package app.game;

public class StyledButton extends LightNode {
    public TransformState style;
    public boolean checked;
    public ButtonGroup group;
    /**
     * Used as the fireEvent flag when a group unchecks this button to make room for another.
     */
    public boolean autoAdvance = true;
    public CheckToggleListener animState;

    public StyledButton(TransformListener up) {
        this(new TransformState(up, null, null));
    }

    public StyledButton(TransformListener up, TransformListener down) {
        this(new TransformState(up, down, null));
    }

    public StyledButton(TransformListener up, TransformListener down, TransformListener checked) {
        this(new TransformState(up, down, checked));
    }

    /**
     * The size is set after the style so that the minimum size includes the style's drawables.
     */
    public StyledButton(AtlasRegions regions) {
        super(regions);
        this.initState();
        this.setStyle(regions.get(TransformState.class));
        this.setSize(this.getMinWidth(), this.getMinHeight());
    }

    public StyledButton(AtlasRegions regions, String styleName) {
        super(regions);
        this.initState();
        this.setStyle(regions.get(TransformState.class, styleName));
        this.setSize(this.getMinWidth(), this.getMinHeight());
    }

    public StyledButton(TransformState style) {
        this.initState();
        this.setStyle(style);
        this.setSize(this.getMinWidth(), this.getMinHeight());
    }

    public StyledButton() {
        this.initState();
    }

    public StyledButton(Node3 child, AtlasRegions regions) {
        this(child, regions.get(TransformState.class));
    }

    public StyledButton(Node3 child, AtlasRegions regions, String styleName) {
        this(child, regions.get(TransformState.class, styleName));
    }

    public StyledButton(Node3 child, TransformState style) {
        this.initState();
        this.addActor(child);
        this.setStyle(style);
        this.setSize(this.getMinWidth(), this.getMinHeight());
    }

    /**
     * Must run before setStyle, because getBackground reads animState through isTransient and
     * isActive.
     */
    public final void initState() {
        this.touchability = EnabledState.enabled;
        CheckToggleListener listener;
        this.animState = listener = new CheckToggleListener(this);
        this.addListener(listener);
    }

    /**
     * @param isChecked  new checked state
     * @param fireEvent  if true, fire a change event
     */
    public final void setChecked(boolean isChecked, boolean fireEvent) {
        // An unchanged state returns at once, so no group change and no event occur.
        if (this.checked == isChecked) {
            return;
        }

        ButtonGroup group;
        if ((group = this.group) != null) {
            group.getClass();
            boolean allowed;
            check: {
                if (this.checked != isChecked) {
                    if (!isChecked) {
                        ObjectList checkedButtons;
                        // Unchecking is refused when the group is at or below its minimum. For
                        // example, minChecked 1 with one checked button gives 1 <= 1, which is
                        // refused.
                        if ((checkedButtons = group.checkedButtons).size <= group.minChecked) {
                            allowed = false;
                        } else {
                            checkedButtons.removeValue(this, true);
                            allowed = true;
                        }
                    } else {
                        add: {
                            int maxChecked;
                            // A maxChecked of -1 means no upper limit. At the limit, checking is
                            // refused unless the group allows unchecking.
                            if ((maxChecked = group.maxChecked) != -1 && group.checkedButtons.size >= maxChecked) {
                                if (!group.allowUncheck) {
                                    allowed = false;
                                    break check;
                                }

                                // uncheck the last selected button to make room, giving up after a few tries
                                int tries = 0;
                                int previous;
                                do {
                                    int minChecked = group.minChecked;
                                    // The minimum is zeroed so that the selected button's own
                                    // uncheck is not refused, then restored right after.
                                    group.minChecked = 0;
                                    StyledButton selected = group.selected;
                                    selected.setChecked(false, selected.autoAdvance);
                                    group.minChecked = minChecked;
                                    // If this button's state already changed during that call, the
                                    // loop stops and the check is refused here.
                                    if (this.checked == isChecked) {
                                        break;
                                    }

                                    // Once the count drops below the maximum, control jumps past
                                    // the loop to add this button.
                                    if (group.checkedButtons.size < group.maxChecked) {
                                        break add;
                                    }

                                    // tries counts up while the previous value is at most 10, so
                                    // there are at most 12 attempts before the check is refused.
                                    previous = tries;
                                    tries = previous + 1;
                                } while (previous <= 10);

                                allowed = false;
                                break check;
                            }
                        }

                        // The newly checked button becomes group.selected, so it is the one
                        // unchecked next time room is needed.
                        group.checkedButtons.add(this);
                        group.selected = this;
                        allowed = true;
                    }
                } else {
                    allowed = false;
                }
            }

            if (!allowed) {
                return;
            }
        }

        // The state is set before firing so that listeners see the new value. A true result from
        // fire switches it back.
        this.checked = isChecked;
        if (fireEvent) {
            PlaceholderBlock event;
            if (this.fire(event = (PlaceholderBlock)ObjectPool.getPool(PlaceholderBlock.class).obtain())) {
                this.checked = !isChecked;
            }

            ObjectPool.releaseObject(event);
        }
    }

    /**
     * True while pressed, or while holdUntil is still in the future. An expired holdUntil is reset
     * to 0 so that later calls skip the clock read.
     */
    public final boolean isTransient() {
        if (!this.animState.pressed) {
            TouchButton listener = this.animState;
            if (listener.holdUntil > 0L) {
                if (listener.holdUntil > System.currentTimeMillis()) {
                    return true;
                }

                listener.holdUntil = 0L;
            }

            return false;
        } else {
            return true;
        }
    }

    public final boolean isActive() {
        return this.animState.hovered || this.animState.pressed;
    }

    public void setStyle(TransformState style) {
        if (style != null) {
            this.style = style;
            this.applyDrawable(this.getBackground());
        } else {
            throw new IllegalArgumentException("style cannot be null.");
        }
    }

    /**
     * Checks in priority order. When transient, it uses emissive if checked, else highlight. When
     * hovered or pressed, it uses specular if checked, else shadow. When checked, it uses overlay
     * if focused, then normal, then shadow if active. Otherwise it uses mask if focused. The final
     * fallback is texture. Each step falls through when its drawable is null.
     */
    public final TransformListener getBackground() {
        if (this.isTransient()) {
            TransformListener emissive;
            if (this.checked && (emissive = this.style.emissive) != null) {
                return emissive;
            }

            TransformListener highlight;
            if ((highlight = this.style.highlight) != null) {
                return highlight;
            }
        }

        if (this.isActive()) {
            if (this.checked) {
                TransformListener specular;
                if ((specular = this.style.specular) != null) {
                    return specular;
                }
            } else {
                TransformListener shadow;
                if ((shadow = this.style.shadow) != null) {
                    return shadow;
                }
            }
        }

        boolean focused;
        if (this.stage != null && this.stage.keyboardFocus == this) {
            focused = true;
        } else {
            focused = false;
        }

        if (this.checked) {
            TransformListener overlay;
            if (focused && (overlay = this.style.overlay) != null) {
                return overlay;
            }

            TransformListener normal;
            if ((normal = this.style.normal) != null) {
                return normal;
            }

            if (this.isActive()) {
                TransformListener shadow;
                if ((shadow = this.style.shadow) != null) {
                    return shadow;
                }
            }
        }

        TransformListener mask;
        if (focused && (mask = this.style.mask) != null) {
            return mask;
        }

        return this.style.texture;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is re-applied every frame so that it follows the current state.
        this.release();
        this.applyDrawable(this.getBackground());
        float offsetX;
        float offsetY;
        // The offset comes from posX/posY while transient, from scaleX/scaleY while checked, else
        // from width/height.
        if (this.isTransient()) {
            offsetX = this.style.posX;
            offsetY = this.style.posY;
        } else if (this.checked) {
            offsetX = this.style.scaleX;
            offsetY = this.style.scaleY;
        } else {
            offsetX = this.style.width;
            offsetY = this.style.height;
        }

        // Children move only for a non-zero offset, and the move is undone after drawing so that
        // it does not build up across frames. For example, offset (1, -1) draws a child at (10,
        // 10) as (11, 9), then returns it to (10, 10).
        boolean offset = !(offsetX == 0.0F && offsetY == 0.0F);
        CopyOnWriteStack children = this.children2;
        if (offset) {
            for(int i = 0; i < children.size; ++i) {
                Node3 child = (Node3)children.get(i);
                if (offsetX == 0.0F && offsetY == 0.0F) {
                    child.getClass();
                } else {
                    child.translateX += offsetX;
                    child.translateY += offsetY;
                }
            }
        }

        super.draw(batch, parentAlpha);
        if (offset) {
            for(int i = 0; i < children.size; ++i) {
                Node3 child = (Node3)children.get(i);
                float backY = -offsetY;
                float backX;
                if ((backX = -offsetX) == 0.0F && backY == 0.0F) {
                    child.getClass();
                } else {
                    child.translateX += backX;
                    child.translateY += backY;
                }
            }
        }

        // isTransient differs from pressed only when the button is released but holdUntil is still
        // ahead. In that case the network window is flushed while the stage is active.
        if (this.stage != null && this.stage.active && this.isTransient() != this.animState.pressed) {
            GameContext2.network.window.flush();
        }
    }

    @Override
    public final float getMinWidth() {
        // Takes the largest of the base width and the range of the texture, highlight and normal
        // drawables. Each present drawable must be a BaseStats for the cast to succeed.
        float width = super.getMinWidth();
        BaseStats drawable;
        if ((drawable = (BaseStats)this.style.texture) != null) {
            width = Math.max(width, drawable.range);
        }

        if ((drawable = (BaseStats)this.style.highlight) != null) {
            width = Math.max(width, drawable.range);
        }

        if ((drawable = (BaseStats)this.style.normal) != null) {
            width = Math.max(width, drawable.range);
        }

        return width;
    }

    @Override
    public final float getMinHeight() {
        // Same rule as the width, using each drawable's cooldown as its height.
        float height = super.getMinHeight();
        BaseStats drawable;
        if ((drawable = (BaseStats)this.style.texture) != null) {
            height = Math.max(height, drawable.cooldown);
        }

        if ((drawable = (BaseStats)this.style.highlight) != null) {
            height = Math.max(height, drawable.cooldown);
        }

        if ((drawable = (BaseStats)this.style.normal) != null) {
            height = Math.max(height, drawable.cooldown);
        }

        return height;
    }

    @Override
    public final float getPrefWidth() {
        return this.getMinWidth();
    }

    @Override
    public final float getPrefHeight() {
        return this.getMinHeight();
    }
}
