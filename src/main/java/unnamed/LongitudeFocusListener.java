package unnamed;

import deeppradhan.App;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.prefs.Preferences;

public final class LongitudeFocusListener implements FocusListener{
	
	/**
	 * The focus lost event listener for the
	 * Observer's Longitude Field
	 * 
	 * <p>
	 * Records the longitude coordinate entered
	 * and saves the value for future launches of
	 * the program
	 * </p>
	 */
	
	/**
	 * The associated application
	 */
	
	private App app;
	
	/**
	 * The initial value of the text field when focus was gained
	 */	
	
	private String	previousText;
	

	/**
	 * Creates an instance of {@code LongitudeFocusListener}
	 * 
	 * @param app the associated application
	 */
	
	public LongitudeFocusListener(App app) {
		this.app = app;
	}

	@Override
	public final void focusLost(FocusEvent ev){		
		
		try {
			// Only values within -180 to +180 are saved; a non-numeric entry throws and falls to
			// the catch.
			if(Math.abs(Double.parseDouble(App.getLongitudeField(this.app).getText())) <= 180) {
				// Saved under the App package node so later launches can read the last valid
				// longitude.
				Preferences.userNodeForPackage(App.class).put("observerLongitude", App.getLongitudeField(this.app).getText());
				App.refresh(this.app);
			} else
				App.showError("Invalid Longitude", "Please specify a valid Longitude (-180° to +180°)");

		} catch(Exception ex) {
			// Restores the text from when focus was gained; if focus was never gained this is
			// null.
			App.getLongitudeField(this.app).setText(previousText);
		}
	}
	
	@Override
	public final void focusGained(FocusEvent e) {
		// Kept so an unparsable entry can be reverted on focus loss.
		this.previousText = App.getLongitudeField(this.app).getText();
		
	}
}
