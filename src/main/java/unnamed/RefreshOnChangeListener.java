/*
 * Redraws the application on every Swing change event by calling App.refresh on the app passed to
 * the constructor, whichever component it is registered on.
 */
package unnamed;

import deeppradhan.App;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class RefreshOnChangeListener implements ChangeListener {
	
	/**
	 * The associated app
	 */
	
	private App app;
	
	public RefreshOnChangeListener(App app) {
		this.app = app;
	}
	
	@Override
	public final void stateChanged(ChangeEvent ev) {
		App.refresh(this.app);
	}
}
