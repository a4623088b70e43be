package unnamed;

import deeppradhan.App;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves focus on to the time zone box, so the action chains input from longitude to time zone.
 */
public final class TimeZoneFocusActionListener implements ActionListener {
	
	/**
	 * The associated application
	 */
	
	private App app;
	
	/**
	 * Creates an instance of {@code TimeZoneFocusActionListener}
	 * 
	 * @param app the associated application
	 */
	
	public TimeZoneFocusActionListener(App app) {
		this.app = app;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev) {
		// This fires on Enter in the latitude field. Focus moves later, so the box may not own it
		// yet when this returns.
		App.getTimeZoneBox(this.app).requestFocus();
	}	
}
