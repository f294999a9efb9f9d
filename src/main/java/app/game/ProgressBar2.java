/*
 * A text widget that also draws a progress image whose width grows with a fraction from 0 to 1.
 * setProgress clamps and stores the fraction, clears the indeterminate flag and touches
 * valueChanged. attach reads the progressImage paint that render needs. Preferred sizes grow to
 * fit the progress image, and layout sizes grow to fit the background past the padding.
 */
package app.game;

public class ProgressBar2 extends TextWidget {

	public static final InternedName VALUE_CHANGED = InternedName.intern("valueChanged");
	public static final InternedName INDETERMINATE = InternedName.intern("indeterminate");
	public Paint progressImage;
	public float progress;

	public ProgressBar2 () {
		super();
		this.state.touch(VALUE_CHANGED);
	}

	@Override public final String getTypeName () {
		return "progressbar";
	}

	public final void setCaption (String text) {
		this.setText(text);
	}

	public void setProgress (float target) {
		// The negated test also catches NaN, which becomes 0 instead of passing both range checks.
		if (!(target > 0)) {
			target = 0;
		} else if (target > 1) {
			target = 1;
		}
		// Only a real change clears the indeterminate flag and touches valueChanged; setting the
		// same value again does nothing.
		if (this.progress != target) {
			this.progress = target;
			this.state.setFlag(INDETERMINATE, false);
			this.state.touch(VALUE_CHANGED);
		}
	}

	@Override public final void attach (Renderable2 widget) {
		super.attach(widget);
		this.progressImage = ((AttributeReader) widget).getPaint("progressImage");
	}

	@Override public final void render (InputEvent2 ctx) {
		int nWidth = this.contentWidth();
		int nHeight = this.contentHeight();
		if (this.progressImage != null && this.progress >= 0) {
			int w = this.progressImage.getWidth();
			// The image is never drawn narrower than its own width, and the fraction spreads only
			// the remaining content width. For example, content 200 and image 20 give maxProgress
			// 180, so progress 0.5 draws width 20 + 90 = 110.
			int maxProgress = nWidth - w;
			int effectiveProgress = ((int) (maxProgress * this.progress) < 0) ? 0 :
				((int) (maxProgress * this.progress) > maxProgress) ? maxProgress : (int) (maxProgress * this.progress);
			this.progressImage.draw(this.state, this.getX(), this.getY(), w+effectiveProgress, nHeight);
		}
		// Text is painted after the bar, so it appears on top.
		this.paintText(this.state);
	}

	@Override public final int layoutWidth () {
		Paint pnt;
		int wd_pref = super.layoutWidth();
		// Widens the layout to fit the background after the left padding.
		if (this.background != null) {
			pnt = this.background;
			wd_pref = Math.max(wd_pref, this.getLeftPadding() + pnt.getWidth());
		}
		return wd_pref;
	}

	@Override public int layoutHeight () {
		Paint pnt;
		int ht_pref = super.layoutHeight();
		if (this.background != null) {
			pnt = this.background;
			ht_pref = Math.max(ht_pref, this.getTopPadding() + pnt.getHeight());
		}
		return ht_pref;
	}

	@Override public final int getPreferredWidth () {
		int wd_pref = super.getPreferredWidth();
		if (this.progressImage != null) {
			wd_pref = Math.max(wd_pref, this.progressImage.getWidth());
		}
		return wd_pref;
	}

	@Override public final int getPreferredHeight () {
		int ht_pref = super.getPreferredHeight();
		if (this.progressImage != null) {
			ht_pref = Math.max(ht_pref, this.progressImage.getHeight());
		}
		return ht_pref;
	}

}
