package unnamed;

import deeppradhan.App;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves keyboard focus to the latitude field when its action fires.
 */
public final class LatitudeFocusActionListener implements ActionListener {
	
	/**
	 * The associated application
	 */
	
	private App app;
	
	/**
	 * Creates an instance of {@code LatitudeFocusActionListener}
	 * 
	 * @param app the associated application
	 */
	
	public LatitudeFocusActionListener(App app) {
		this.app = app;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev) {
		App.getLatitudeField(this.app).requestFocus();
	}	
}
