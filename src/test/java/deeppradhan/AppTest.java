/*
 * Drives App through its static accessors and the window from createFrame, and reads the results
 * by their place in that window's two-column grid. Before each test the saved preferences are
 * cleared, so a new App opens with both coordinate fields at "0" unless the test stores values
 * first. Focus listeners are called directly with a null event, so those tests need no real focus.
 */
package deeppradhan;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusListener;
import java.time.Instant;
import java.time.LocalTime;
import java.util.Date;
import java.util.TimeZone;
import java.util.prefs.Preferences;
import java.util.stream.Stream;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.Before;
import org.junit.Test;
import unnamed.AppLauncher;
import unnamed.LatitudeFocusListener;
import unnamed.LongitudeFocusListener;

/**
 * The program's jobs; the test run keeps its preferences under target/ and its zone at +05:30.
 */
public class AppTest {
	
	/**
	 * This is the same node App's constructor reads, so tests can seed coordinates before building
	 * an App and inspect what the listeners saved.
	 */
	private static final Preferences PREFERENCES = Preferences.userNodeForPackage(App.class);
	
	@Before
	public void clearPreferences() throws Exception {
		PREFERENCES.clear();
	}
	
	/** The frame's values: 0 sunrise, 1 sunset, 2 azimuth, 3 elevation */
	private static String value(JFrame frame, int index) {
		// Components alternate caption then value; the value labels start at 9, so index 3 gives 9
		// + 6 = 15, the elevation label.
		return ((JLabel) frame.getContentPane().getComponent(9 + 2 * index)).getText();
	}
	
	private static Date date(String instant) {
		return Date.from(Instant.parse(instant));
	}
	
	private static void waitForFocus(Component component) throws Exception {
		// Polls every 50 ms with no limit of its own; the calling test's timeout stops a wait that
		// never ends.
		while (!component.isFocusOwner()) {
			Thread.sleep(50);
		}
	}
	
	@Test
	public void launcherShowsComputedValues() throws Exception {
		EventQueue.invokeAndWait(new AppLauncher());
		// The launcher leaves no handle to its window, so the first showing frame is taken as its
		// window.
		JFrame frame = (JFrame) Stream.of(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
		for (int i = 0; i < 4; i++) {
			assertNotEquals("--", value(frame, i));
		}
		frame.dispose();
	}
	
	@Test
	public void spinnerAndNowButtonRecompute() {
		// At latitude 51.5 June and December sunrises differ, so the comparison below can fail
		// only if the spinner change does not recompute.
		PREFERENCES.put("observerLatitude", "51.5");
		App app = new App();
		JFrame frame = App.createFrame(app);
		App.getTimeSpinner(app).setValue(date("2026-06-21T12:00:00Z"));
		String june = value(frame, 0);
		App.getTimeSpinner(app).setValue(date("2026-12-21T12:00:00Z"));
		assertNotEquals(june, value(frame, 0));
		String azimuth = value(frame, 2);
		((JButton) frame.getContentPane().getComponent(7)).doClick();
		long now = ((Date) App.getTimeSpinner(app).getValue()).getTime();
		assertTrue(Math.abs(now - System.currentTimeMillis()) < 5000);
		assertNotEquals(azimuth, value(frame, 2));
	}
	
	@Test(timeout = 30000)
	public void coordinateEntriesSaveRevertOrReject() throws Exception {
		App app = new App();
		checkEntry(app, App.getLatitudeField(app), LatitudeFocusListener.class, "observerLatitude", "95", "Invalid Latitude");
		checkEntry(app, App.getLongitudeField(app), LongitudeFocusListener.class, "observerLongitude", "200", "Invalid Longitude");
		// Both entries ended at "45", so a fresh App showing "45" proves the values were saved.
		App saved = new App();
		assertEquals("45", App.getLatitudeField(saved).getText());
		assertEquals("45", App.getLongitudeField(saved).getText());
	}
	
	private static void checkEntry(App app, JTextField field, Class<?> type, String key, String outOfRange, String title) throws Exception {
		JFrame frame = App.createFrame(app);
		FocusListener listener = (FocusListener) Stream.of(field.getFocusListeners()).filter(type::isInstance).findFirst().get();
		String rise = value(frame, 0);
		listener.focusGained(null);
		field.setText("45");
		listener.focusLost(null);
		assertEquals("45", PREFERENCES.get(key, null));
		// Moving either coordinate from the default 0 to 45 changes sunrise, so a changed label
		// shows the focus loss recomputed.
		assertNotEquals(rise, value(frame, 0));
		listener.focusGained(null);
		field.setText("abc");
		listener.focusLost(null);
		assertEquals("45", field.getText());
		field.setText(outOfRange);
		// The out-of-range case opens a modal dialog, which would block a direct call, so it runs
		// on the event thread while this thread polls for the dialog.
		EventQueue.invokeLater(() -> listener.focusLost(null));
		Window dialog;
		while ((dialog = Stream.of(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().orElse(null)) == null) {
			Thread.sleep(50);
		}
		assertEquals(title, ((JDialog) dialog).getTitle());
		EventQueue.invokeAndWait(dialog::dispose);
		assertEquals("45", PREFERENCES.get(key, null));
	}
	
	@Test(timeout = 30000)
	public void enterMovesFocusToLatitudeThenTimeZone() throws Exception {
		App app = new App();
		JFrame frame = App.createFrame(app);
		EventQueue.invokeAndWait(() -> frame.setVisible(true));
		App.getLongitudeField(app).postActionEvent();
		waitForFocus(App.getLatitudeField(app));
		App.getLatitudeField(app).postActionEvent();
		waitForFocus(App.getTimeZoneBox(app));
		frame.dispose();
	}
	
	@Test
	public void utcShowsTimesFromTheDeviceOffset() {
		App app = new App();
		JFrame frame = App.createFrame(app);
		assertEquals("+05:30", App.getGmtOffset(app));
		LocalTime local = LocalTime.parse(value(frame, 0));
		App.getTimeZoneBox(app).setSelectedIndex(1);
		// The run's zone is +05:30, so UTC times are 5 × 60 + 30 = 330 minutes earlier.
		assertEquals(local.minusMinutes(330), LocalTime.parse(value(frame, 0)));
		TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Marquesas"));
		try {
			// Marquesas is 570 minutes behind GMT: the sign is "-", 570 / 60 = 9 and 570 % 60 =
			// 30, giving "-09:30".
			assertEquals("-09:30", App.getGmtOffset(new App()));
		} finally {
			TimeZone.setDefault(null);
		}
	}
	
	@Test
	public void refreshShowsDashesWhereThereIsNoValue() {
		App app = new App();
		JFrame frame = App.createFrame(app);
		App.getTimeSpinner(app).setValue(date("2026-12-21T12:00:00Z"));
		// At latitude 80 on 21 December there is no sunrise within the day, yet the Sun still has
		// a position.
		App.getLatitudeField(app).setText("80");
		App.refresh(app);
		assertEquals("--", value(frame, 0));
		assertNotEquals("--", value(frame, 2));
		// Latitude 95 makes the library throw IllegalArgumentException inside refresh, so all four
		// values become "--".
		App.getLatitudeField(app).setText("95");
		App.refresh(app);
		for (int i = 0; i < 4; i++) {
			assertEquals("--", value(frame, i));
		}
	}
}
