package unnamed;

import deeppradhan.App;

/**
 * Builds the App and shows its frame; any exception is printed rather than propagated.
 */
public final class AppLauncher implements Runnable {
	
	/**
	 * Creates the application and shows its frame
	 */
	
	@Override
	public final void run() {
		try {
			App.createFrame(new App()).setVisible(true);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
