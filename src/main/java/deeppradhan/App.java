package deeppradhan;

import unnamed.AppLauncher;
import unnamed.LatitudeFocusActionListener;
import unnamed.LatitudeFocusListener;
import unnamed.LongitudeFocusListener;
import unnamed.RefreshOnChangeListener;
import unnamed.TimeZoneActionListener;
import unnamed.TimeZoneFocusActionListener;
import unnamed.UpdateTimeActionListener;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.TimeZone;
import java.util.prefs.Preferences;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;

import org.shredzone.commons.suncalc.SunPosition;
import org.shredzone.commons.suncalc.SunTimes;

/**
 * Shows the Sun's rise and set times and its position for the observer's place and moment.
 */
public final class App {
	
	/**
	 * The observation time
	 */
	
	private JSpinner			timeSpinner = new JSpinner(new SpinnerDateModel());
	
	/**
	 * The button that sets the observation time to now
	 */
	
	private JButton				nowButton = new JButton("Now");
	
	/**
	 * The observer's longitude and latitude fields
	 */
	
	private JTextField			longitudeField, latitudeField;
	
	/**
	 * The time zone box: the device's offset from GMT, then UTC
	 */
	
	private JComboBox<String>	timeZoneBox;
	
	/**
	 * The device's offset from GMT, such as "+05:30"
	 */
	
	private String				gmtOffset;
	
	/**
	 * The zone the times are shown in
	 */
	
	private TimeZone			timeZone;
	
	/**
	 * The computed values: sunrise, sunset, azimuth and elevation
	 */
	
	private JLabel				riseLabel = new JLabel(), setLabel = new JLabel(),
			azimuthLabel = new JLabel(), elevationLabel = new JLabel();
	
	/**
	 * Creates the components, joins their listeners and computes the first values
	 */
	
	public App() {
		// The coordinates persist under "observerLongitude" and "observerLatitude" and start at
		// "0" when nothing has been saved.
		Preferences preferences = Preferences.userNodeForPackage(App.class);
		this.timeSpinner.addChangeListener(new RefreshOnChangeListener(this));
		this.nowButton.addActionListener(new UpdateTimeActionListener(this));
		this.longitudeField = new JTextField(preferences.get("observerLongitude", "0"), 10);
		this.longitudeField.addFocusListener(new LongitudeFocusListener(this));
		// Enter in the longitude field moves focus on to the latitude field.
		this.longitudeField.addActionListener(new LatitudeFocusActionListener(this));
		this.latitudeField = new JTextField(preferences.get("observerLatitude", "0"), 10);
		this.latitudeField.addFocusListener(new LatitudeFocusListener(this));
		// Enter in the latitude field moves focus on to the time zone box.
		this.latitudeField.addActionListener(new TimeZoneFocusActionListener(this));
		// The offset is taken once, at this moment, so it includes any daylight saving now in
		// force. For example, 19800000 ms gives 330 minutes, which is "+05:30", and -570 gives
		// "-09:30".
		int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		this.gmtOffset = String.format("%s%02d:%02d", minutes < 0 ? "-" : "+",
				Math.abs(minutes) / 60, Math.abs(minutes) % 60);
		// Index 0 is the device's offset and index 1 is UTC; the tests select UTC by that index.
		this.timeZoneBox = new JComboBox<>(new String[] {"GMT" + this.gmtOffset, "UTC"});
		this.timeZoneBox.addActionListener(new TimeZoneActionListener(this));
		// This must come before refresh, because refresh reads the zone. It matches the box's
		// first item, which is selected by default.
		setTimeZone(this, TimeZone.getTimeZone("GMT" + this.gmtOffset));
		refresh(this);
	}
	
	/**
	 * Creates the packed window of the inputs and the values; closing it ends the program
	 * 
	 * @param app the application
	 * @return the window
	 */
	
	public static JFrame createFrame(App app) {
		JFrame frame = new JFrame("Sun");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Any number of rows in two columns, so the order of the adds below sets each component's
		// index. The tests read the button at 7 and the values at 9, 11, 13 and 15.
		frame.setLayout(new GridLayout(0, 2, 4, 4));
		frame.add(new JLabel("Longitude"));
		frame.add(app.longitudeField);
		frame.add(new JLabel("Latitude"));
		frame.add(app.latitudeField);
		frame.add(new JLabel("Time Zone"));
		frame.add(app.timeZoneBox);
		frame.add(app.timeSpinner);
		frame.add(app.nowButton);
		frame.add(new JLabel("Sunrise"));
		frame.add(app.riseLabel);
		frame.add(new JLabel("Sunset"));
		frame.add(app.setLabel);
		frame.add(new JLabel("Azimuth"));
		frame.add(app.azimuthLabel);
		frame.add(new JLabel("Elevation"));
		frame.add(app.elevationLabel);
		frame.pack();
		return frame;
	}
	
	/**
	 * Recomputes the Sun's rise, set and position for the fields and the time; "--" where
	 * there is none or the fields hold no usable coordinate
	 * 
	 * @param app the application
	 */
	
	public static void refresh(App app) {
		Date date = (Date) app.timeSpinner.getValue();
		String rise = "--", set = "--", azimuth = "--", elevation = "--";
		try {
			double latitude = Double.parseDouble(app.latitudeField.getText());
			double longitude = Double.parseDouble(app.longitudeField.getText());
			// Rise and set are searched only within the date's calendar day in the chosen zone.
			// Either may be null when no event falls in that day, as in polar night.
			SunTimes times = SunTimes.compute().on(date).timezone(app.timeZone).midnight()
					.oneDay().at(latitude, longitude).execute();
			// The position depends only on the instant, not on the zone.
			SunPosition position = SunPosition.compute().on(date).at(latitude, longitude).execute();
			// Both computations finish before any text is assigned, so a failure leaves all four
			// values at "--".
			rise = format(times.getRise());
			set = format(times.getSet());
			azimuth = String.format("%.2f°", position.getAzimuth());
			elevation = String.format("%.2f°", position.getAltitude());
		} catch (IllegalArgumentException ex) {
			// No usable coordinate: every value stays "--"
		}
		app.riseLabel.setText(rise);
		app.setLabel.setText(set);
		app.azimuthLabel.setText(azimuth);
		app.elevationLabel.setText(elevation);
	}
	
	/**
	 * Formats a time as HH:mm
	 * 
	 * @param time the time, or null where there is none
	 * @return the text, or "--" where there is no time
	 */
	
	private static String format(ZonedDateTime time) {
		// The hours are 00 to 23, in the zone carried by the time.
		return time == null ? "--" : time.format(DateTimeFormatter.ofPattern("HH:mm"));
	}
	
	/**
	 * Shows a modal error dialog
	 * 
	 * @param title the dialog's title
	 * @param message the message
	 */
	
	public static void showError(String title, String message) {
		// With no parent, the dialog is centred on the screen, and the call blocks until the
		// dialog is closed.
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * @param app the application
	 * @return the observation time
	 */
	
	public static JSpinner getTimeSpinner(App app) {
		return app.timeSpinner;
	}
	
	/**
	 * @param app the application
	 * @return the observer's longitude field
	 */
	
	public static JTextField getLongitudeField(App app) {
		return app.longitudeField;
	}
	
	/**
	 * @param app the application
	 * @return the observer's latitude field
	 */
	
	public static JTextField getLatitudeField(App app) {
		return app.latitudeField;
	}
	
	/**
	 * @param app the application
	 * @return the time zone box
	 */
	
	public static JComboBox<String> getTimeZoneBox(App app) {
		return app.timeZoneBox;
	}
	
	/**
	 * @param app the application
	 * @return the device's offset from GMT, such as "+05:30"
	 */
	
	public static String getGmtOffset(App app) {
		return app.gmtOffset;
	}
	
	/**
	 * Sets the zone the times are shown in
	 * 
	 * @param app the application
	 * @param timeZone the zone
	 */
	
	public static void setTimeZone(App app, TimeZone timeZone) {
		// This does not recompute; callers refresh afterwards.
		app.timeZone = timeZone;
	}
	
	/**
	 * Starts the program
	 * 
	 * @param args not used
	 */
	
	public static void main(String[] args) {
		// The components are created on the event dispatch thread.
		EventQueue.invokeLater(new AppLauncher());
	}
}
