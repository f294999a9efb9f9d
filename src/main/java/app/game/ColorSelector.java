/*
 * Color picker panel that keeps one ARGB int alongside a parallel array of model values, and
 * builds its widgets lazily from the selection model's labels. setColor turns an int into hue,
 * saturation and lightness. notifyChanged goes the other way: it asks the model for RGB from those
 * values, then pushes the change to selection listeners, per-channel callbacks, the preview fader
 * and the hex field. setModel marks the layout dirty, and the sizing and layout overrides call
 * rebuild first while dirty, so widgets are recreated once per model change. Channel sliders and
 * byte channels exist only after rebuild has run.
 */
package app.game;

public final class ColorSelector extends Panel {

    /**
     * Display names for the byte channels, indexed in the same red, green, blue, alpha order as
     * the channels built in rebuild. CHANNEL_PREFIXES holds the short forms used when labels are
     * hidden.
     */
    public static final String[] CHANNEL_NAMES =
        {"Red", "Green", "Blue", "Alpha"};

    public static final String[] CHANNEL_PREFIXES =
        {"R: ", "G: ", "B: ", "A: "};


    /**
     * Current color as ARGB with alpha in the top byte; notifyChanged replaces only the low 24
     * bits.
     */
    public int color = Frame.WHITE.toARGB();

    public SelectionSpec model;

    /**
     * Holds one value per model label after setModel. setColor replaces it with three entries: hue
     * in degrees (0 to 360), then saturation and lightness in percent (0 to 100).
     */
    public float[] hsl;

    /**
     * Only rebuild reads these switches, so a change shows on the next rebuild. dirty makes the
     * next sizing or layout call run that rebuild.
     */
    public boolean pairChannels = true, showPreview = false, showLabels = true, showHexField = false,
        showSliders = true, showRgbSliders = true, showAlphaSlider = true, dirty;

    /**
     * Run on every notifyChanged, before the per-channel callbacks.
     */
    public Runnable[] listeners;

    /**
     * Holds one entry per model label and is created in rebuild. While it is null, setColor and
     * setModel skip slider notification.
     */
    public ChildRef[] channelSliders;

    /**
     * Byte views of color for red, green, blue and alpha, recreated on each rebuild.
     */
    public ByteFieldAccessor[] channels;

    /**
     * Preview fader, created the first time a preview is built and then reused across rebuilds.
     */
    public ColorFader colorArea;

    public HexInputFilter hexField;

    /** Cleared when the selector joins a GUI. */
    public boolean invalidated;

    public ColorSelector(HslColorModel sd) {
        setModel(sd);
    }


    @Override
    public final String getTypeName() {
        return "colorselector";
    }


    public final Frame currentColor() {
        return new Frame(color);
    }


    /**
     * Derives RGB from the model values and then fans the change out. Each receiver is
     * null-checked because channels, colorArea and hexField may not exist before the first
     * rebuild.
     */
    public final void notifyChanged()
    {
        // Keep alpha, take RGB from the model values.
        color = (color & 0xFF000000) | model.pickIndex(hsl);

        // Notify selection listeners.
        ListenerArrays.runAll(listeners);

        // Notify channel listeners.
        if (channels != null) {
            for (final ByteFieldAccessor a : channels) {
                ListenerArrays.runAll(a.callbacks);
            }
        }

        // Sync color fader.
        if (colorArea != null) {
            colorArea.setColor(currentColor());
        }

        updateHexField();
    }


    /**
     * Stores rgb with its alpha, then converts the RGB part with the usual max/min formulas.
     * Example: 0xFF8040 gives r=1, g≈0.502 and b≈0.251, so M=1, m≈0.251, C≈0.749 and l≈0.6255.
     * Because l>0.5, s=C/(2-sum)=1. Red is the maximum, so h=(g-b)/C≈0.335, and dividing by 6
     * gives ≈0.056. The stored result is about {20.1, 100, 62.5}.
     */
    public final void setColor(int rgb)
    {
        color = rgb;
        // This local shadows the field, so only the 24 RGB bits are converted while the field
        // keeps alpha.
        final int color = rgb & 0xFFFFFF;

        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        float M = Math.max(Math.max(r, g), b);
        float m = Math.min(Math.min(r, g), b);
        float sum = M + m;
        float C = M - m;

        float h, s, l;

        l = sum / 2f;

        if (C > 0f) {
            // Above half lightness the divisor is 2 - sum, which keeps saturation within 0 to 1.
            s = C / (l <= 0.5f ? sum : 2f - sum);
        } else {
            // No colorfulness.
            s = C;
        }

        if (C <= 0f) {
            // No colorfulness.
            h = 0f;
        } else {
            // Hue is first found in 60-degree sectors. A negative red-sector result (blue above
            // green) wraps by adding 6, so h stays within 0 to 6 before the division.
            if (M == r) {
                h = (g - b) / C;
                if (h < 0f) {
                    h += 6f;
                }
            } else if (M == g) {
                h = 2f + ((b - r) / C);
            } else {
                h = 4f + ((r - g) / C);
            }

            h /= 6f;
        }

        // A fresh three-entry array replaces the old one, whatever the model's label count.
        this.hsl = new float[] {h * 360f, s * 100f, l * 100f};

        // Before the first rebuild there are no sliders, so the color is kept exactly as given.
        // After it, notifyChanged recomputes RGB from the model while keeping rgb's alpha.
        if (channelSliders != null) {
            for (final ChildRef t : channelSliders) {
                ListenerArrays.runAll(t.runnables);
            }
            notifyChanged();
        }
    }


    /**
     * Number of model labels. rebuild makes one slider, and one area or bar slot, per label.
     */
    public final int getChannelCount() {
        return model.labels.length;
    }


    /**
     * This and the four sizing overrides below rebuild first while dirty, so the tree matches the
     * current model before it is measured.
     */
    @Override
    public final void layoutChildren()
    {
        if (dirty) { rebuild(); }
        super.layoutChildren();
    }


    @Override
    public final int getMinWidth()
    {
        if (dirty) { rebuild(); }
        return super.getMinWidth();
    }


    @Override
    public final int getMinHeight()
    {
        if (dirty) { rebuild(); }
        return super.getMinHeight();
    }


    @Override
    public final int layoutWidth()
    {
        if (dirty) { rebuild(); }
        return super.layoutWidth();
    }


    @Override
    public final int layoutHeight()
    {
        if (dirty) { rebuild(); }
        return super.layoutHeight();
    }


    /**
     * Throws away the old tree and builds a new one. It holds sliders for the model values, a row
     * for each enabled byte channel, areas and bars for the model values, and an optional preview
     * and hex field. dirty is cleared first, so a sizing call reached while building does not
     * start a nested rebuild.
     */
    public final void rebuild()
    {
        dirty = false;
        setRoot(null);
        clearChildren();

        // The arguments follow the shifts setColor uses for red, green and blue, plus 24 for the
        // alpha byte, in the order of CHANNEL_NAMES.
        channels = new ByteFieldAccessor[] {
            new ByteFieldAccessor(this, 16),
            new ByteFieldAccessor(this, 8),
            new ByteFieldAccessor(this, 0),
            new ByteFieldAccessor(this, 24),
        };

        final int cs = getChannelCount();

        final Group2 horizontal = new ProportionalGroup(this).addGap2();
        final Group2 vertical = new ParallelGroup(this);

        // Label column, created only when labels are shown; this local shadows the hsl field.
        Group2 hsl = null;

        final Group2 weights = new ParallelGroup(this);
        final Group2 lines = new ProportionalGroup(this);

        if (showLabels) {
            hsl = new ParallelGroup(this);
            lines.addGroup(hsl);
        }

        lines.addGroup(weights);

        int rows = 0;
        // One row per model slider plus up to four byte-channel rows. rows counts how many are
        // filled, and only those join the vertical root.
        final Group2[] rowGroups = new Group2[cs + 4];
        for (int i = 0; i < rowGroups.length; i += 1) {
            rowGroups[i] = new ParallelGroup(this);
        }
        channelSliders = new ChildRef[cs];

        for (int i = 0; i < cs; i++) {
            channelSliders[i] = new ChildRef(this, i);

            if (showSliders) {
                final NumberSpinnerEditor m = new FloatValueAdjuster(channelSliders[i]);

                if (showLabels) {
                    final String label = model.labels[i];
                    final TextLabel2 u = new TextLabel2();
                    u.setText(label);
                    u.setLabelFor(m);

                    hsl.addChild(u);
                    rowGroups[rows].addChild(u);
                } else {
                    // Without labels the prefix is one letter of "HSL", so this path needs at most
                    // three model labels or substring goes out of range.
                    m.suffixOverride = "HSL".substring(i, i + 1) + ": ";
                    m.updateDisplay();
                    m.setLabel(model.labels[i]);
                }

                weights.addChild(m);
                rowGroups[rows].addChild(m);
                rows++;
            }
        }

        for (int i = 0; i < channels.length; i++) {
            // Index 3 is alpha and indices 0 to 2 are the RGB channels, each with its own switch.
            if ((i == 3 && showAlphaSlider) || (i < 3 && showRgbSliders)) {
                final NumberSpinnerEditor m = new NumericSpinner(channels[i]);
                if (showLabels) {
                    final String label = CHANNEL_NAMES[i];
                    final TextLabel2 u = new TextLabel2();
                    u.setText(label);
                    u.setLabelFor(m);

                    hsl.addChild(u);
                    rowGroups[rows].addChild(u);
                } else {
                    m.suffixOverride = CHANNEL_PREFIXES[i];
                    m.updateDisplay();
                    m.setLabel(CHANNEL_NAMES[i]);
                }

                weights.addChild(m);
                rowGroups[rows].addChild(m);
                rows++;
            }
        }

        // This cursor is shared by both loops. With pairing, labels 0 and 1, 2 and 3, and so on
        // get two-axis areas, and the second loop takes whatever is left. For three labels that
        // means one area for 0 and 1 and a bar for 2; without pairing all three become bars.
        int i = 0;

        if (pairChannels) {
            // Add color areas for channel pairs.
            for (; i + 1 < cs; i += 2) {
                final ColorAreaWidget c = new ColorAreaWidget(this, i, i + 1);
                c.title = model.labels[i] + " / " + model.labels[i + 1];
                c.init();
                horizontal.addChild(c);
                vertical.addChild(c);
            }
        }

        // Add channel widgets for remaining channels.
        for (; i < cs; i++) {
            final ColorValueBar channel = new ColorValueBar(this, i);
            channel.title = model.labels[i];
            channel.init();
            horizontal.addChild(channel);
            vertical.addChild(channel);
        }

        // The field is created before the preview block because the preview column places it under
        // the preview. Once made, it is kept across rebuilds.
        if (showHexField && hexField == null) {
            hexField = new HexInputFilter();
            hexField.setName("hexColorEditField");
            hexField.maxLength = 8;

            final ColorInputHandler handler = new ColorInputHandler(this);
            hexField.listeners = ListenerArrays.appendElement(hexField.listeners, handler, IntHandler.class);
        }

        if (showPreview) {
            // Created once from the current color and reused, so later rebuilds keep the same
            // fader.
            if (colorArea == null) {
                final Frame initial = currentColor();
                colorArea = new ColorFader(new ElapsedTimer(this), initial);
            }

            final Widget area = new Widget();
            area.setName("colorarea");
            area.fader = colorArea;

            final Widget preview = new ContainerWidget();
            preview.setName("preview");
            preview.insertChild(area, preview.nextIndex());
            final TextLabel2 previewLabel = new TextLabel2();
            previewLabel.setName("previewLabel");
            previewLabel.setLabelFor(preview);

            final Group2 previewColumn = new ParallelGroup(this);
            final Group2 previewRow = new ProportionalGroup(this);

            horizontal.addGroup(previewColumn
                .addChild(previewLabel)
                .addChild(preview));
            vertical.addGroup(previewRow
                .addGap2()
                .addChild(previewLabel)
                .addChild(preview));

            if (showHexField) {
                previewColumn.addChild(hexField);
                previewRow.addGap2().addChild(hexField);
            }
        }

        final Group2 horizontalRoot = new ParallelGroup(this)
            .addGroup(horizontal.addGap2())
            .addGroup(lines);

        final Group2 verticalRoot = new ProportionalGroup(this)
            .addGroup(vertical);
        for (int n = 0; n < rows; n += 1) {
            verticalRoot.addGroup(rowGroups[n]);
        }
        // With a preview the field already sits in the preview column, so it joins the roots only
        // when there is no preview.
        if (showHexField) {
            if (hexField == null) {
                hexField = new HexInputFilter();
                hexField.setName("hexColorEditField");
                hexField.maxLength = 8;

                final ColorInputHandler handler = new ColorInputHandler(this);
                hexField.listeners = ListenerArrays.appendElement(hexField.listeners, handler, IntHandler.class);
            }

            if (!showPreview) {
                horizontalRoot.addChild(hexField);
                verticalRoot.addChild(hexField);
            }

            // The text is refreshed because color may have changed since the field was last
            // written.
            updateHexField();
        }

        setHorizontal(horizontalRoot);
        // The vertical root stacks the widget group, then each filled row in order, then a
        // trailing gap.
        setRoot(verticalRoot.addGap2());
    }


    @Override
    public final void onAttach(InputEvent2 event) {
        invalidated = false;
    }


    @Override
    public final void onDetach(InputEvent2 event) {
    }


    /**
     * Shows color as eight uppercase hex digits including alpha, which matches maxLength 8; opaque
     * white prints FFFFFFFF.
     */
    public final void updateHexField()
    {
        if (hexField != null) {
            hexField.setTextQuiet(String.format("%08X", new Object[] { color }), false);
        }
    }


    /**
     * Does nothing when given the model already set. Otherwise the value array is resized to the
     * new label count. With a previous model, the current color goes through setColor again. For
     * the first model, color resets to white and the values become 0 for the first label and 50
     * for the rest, e.g. {0, 50, 50} for three labels, and notifyChanged then recomputes RGB from
     * them. In every case the layout is marked dirty for a lazy rebuild.
     */
    public final void setModel(HslColorModel newModel)
    {
        final SelectionSpec oldModel = model;
        if (oldModel != newModel) {
            model = newModel;
            this.hsl = new float[this.model.labels.length];

            if (oldModel != null) {
                setColor(color);
            } else {
                color = Frame.WHITE.toARGB();
                for (int i = 0; i < model.labels.length; i++) {
                    this.hsl[i] = i == 0 ? 0 : 50;
                }

                if (this.channelSliders != null) {
                    for (final ChildRef t : channelSliders) {
                        ListenerArrays.runAll(t.runnables);
                    }
                    notifyChanged();
                }
                notifyChanged();
            }

            dirty = true;
            invalidate();
        }
    }
}
