/*
 * DocumentHandler for an HtmlDocument that adds no behaviour; handleEvent returns the superclass
 * result unchanged.
 */
package app.game;

public final class DefaultDocumentHandler extends DocumentHandler {
	
	public DefaultDocumentHandler( HtmlDocument document ) {
		super( document );
	}
	
	@Override
	public final boolean handleEvent( InputEvent event ) {
		return super.handleEvent( event );
	}
	
}
