package unnamed;

import deeppradhan.App;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.prefs.Preferences;

public final class LatitudeFocusListener implements FocusListener {
	
	/**
	 * The focus lost event listener for the
	 * Observer's Latitude Field
	 * 
	 * <p>
	 * Records the latitude coordinate entered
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
	 * Creates an instance of {@code LatitudeFocusListener}
	 * 
	 * @param app the associated application
	 */
	
	public LatitudeFocusListener(App app) {
		this.app = app;
	}
	
	@Override
	public final void focusLost(FocusEvent ev){		
		
		try {
			// Only values within -90 to +90 are saved; a non-numeric entry throws and falls to the
			// catch.
			if(Math.abs(Double.parseDouble(App.getLatitudeField(this.app).getText())) <= 90) {
				// The raw text, not the parsed number, is stored, so the field shows it exactly on
				// the next launch.
				Preferences.userNodeForPackage(App.class).put("observerLatitude", App.getLatitudeField(this.app).getText());
				App.refresh(this.app);
			} else {
				App.showError("Invalid Latitude", "Please specify a valid Latitude (-90° to +90°)");
			}
		} catch(Exception ex) {
			// Reverts to the text held when focus was gained; an out-of-range number is left in
			// place after the error.
			App.getLatitudeField(this.app).setText(previousText);
		}
	}
	
	@Override
	public final void focusGained(FocusEvent e) {
		this.previousText = App.getLatitudeField(this.app).getText();	
	}
}
