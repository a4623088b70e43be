package unnamed;

import deeppradhan.App;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.TimeZone;

public final class TimeZoneActionListener implements ActionListener {
	
	/**
	 * The associated application
	 */
	
	private App app;
	
	/**
	 * Creates an instance of {@code TimeZoneActionListener}
	 * 
	 * @param app the associated application
	 */
	
	public TimeZoneActionListener(App app) {
		this.app = app;
	}

	@Override
	public final void actionPerformed(ActionEvent ev) {
		
		// Index 0 builds a zone id such as "GMT+05:30" from the app's offset; any other choice uses
		// UTC.
		App.setTimeZone(this.app, TimeZone.getTimeZone(
				App.getTimeZoneBox(this.app).getSelectedIndex() == 0
				? "GMT" + App.getGmtOffset(this.app) : "UTC"
				));
		App.refresh(this.app);
	}

}
