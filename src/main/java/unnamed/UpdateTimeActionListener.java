package unnamed;

import deeppradhan.App;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

/**
 * Sets the time spinner to the current moment, then refreshes so the display matches it.
 */
public final class UpdateTimeActionListener implements ActionListener {

	/**
	 * The associated application
	 */
	
	private App app;
	
	/**
	 * Creates an instance of {@code UpdateTimeActionListener}
	 * 
	 * @param app the associated application
	 */
	
	public UpdateTimeActionListener(App app) {
		this.app = app;
	}
	
	@Override
	public final void actionPerformed(ActionEvent ev) {
		App.getTimeSpinner(this.app).setValue(new Date());
		// Runs after setValue so the refresh sees the new time.
		App.refresh(this.app);
	}
}
