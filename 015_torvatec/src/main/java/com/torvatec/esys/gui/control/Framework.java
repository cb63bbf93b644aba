package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.ErrorObject;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.EsysExceptionHandler;
import com.torvatec.esys.commons.exception.EsysIllegalStateException;
import com.torvatec.esys.commons.exception.PsdzException;
import com.torvatec.esys.commons.logging.Log;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.commons.util.JVMUtils;
import com.torvatec.esys.commons.util.LocaleUtils;
import com.torvatec.esys.commons.util.SystemUtils;
import com.torvatec.esys.commons.util.TimeUtils;
import com.torvatec.esys.domain.batch.EsysBatch;
import com.torvatec.esys.domain.psdz.PsdzConfiguration;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.EsysUtil;
import com.torvatec.esys.gui.Messages;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.SplashScreen;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

/**
 * The Framework prepaeres the environment and starts EsysFrame<br>
 * It is the entry point of E-Sys
 */
public final class Framework {

	/**
	 * Filled by the static init steps in main before any frame exists; the constructor shows them
	 * once the frame is up.
	 */
	private static List<EsysException> warnings = new ArrayList<EsysException>();
	private final SplashScreen splashScreen;
	private final Graphics2D splashScreenGraphics;
	private static final String DIALOG_WARNING = "Dialog.title.warning";

	/**
	 * Constructor. Starts the frame and controller of E-Sys and shows the startup
	 * messages.
	 * 
	 * @param splashScreenGraphics
	 * @param splashScreen
	 * 
	 */
	private Framework(SplashScreen splashScreen, Graphics2D splashScreenGraphics) {
		this.splashScreen = splashScreen;
		this.splashScreenGraphics = splashScreenGraphics;

		updateSplash("Loading frame...", 40);
		// Returns before start has run, so getPrimaryStage may still be null while the following
		// steps run.
		EsysStage.launchApplication();
		EsysFrame frame = new EsysFrame();
		updateSplash("Loading controller...", 45);
		EsysController controller = new EsysController();
		updateSplash("Starting frame...", 50);
		controller.startFrame(frame, this);

		String propertyShowG172 = "message.hide.G172";
		if (!PropertyManager.getPropertyAsBoolean(propertyShowG172)) {
			DialogUtil.showInfo("G172", null, Messages.getString(DIALOG_WARNING), frame, propertyShowG172, JOptionPane.WARNING_MESSAGE);
		}

		// One message dialog per collected warning (G101, G112, G270), in the order the init steps
		// added them.
		if (!warnings.isEmpty()) {
			for (EsysException exception : warnings) {
				ErrorObject[] warn = EsysFactory.createErrorHandler().handle(exception);
				DialogUtil.showMsgDialog(frame, warn);
			}
		}

		String propertyShowG260 = "message.hide.G260";
		// G260 is only shown on a 32-bit JVM, and only while its hide property is not true.
		if (!PropertyManager.getPropertyAsBoolean(propertyShowG260) && SystemUtils.getJvmType() == SystemUtils.TJvmType.BIT_32) {
			DialogUtil.showInfo("G260", null, Messages.getString(DIALOG_WARNING), frame, propertyShowG260, JOptionPane.WARNING_MESSAGE);
		}

		// A missing property counts as a first run; after G193 and the options tab it is set to
		// false, so later starts show G271 instead.
		if (PropertyManager.getPropertyAsBooleanDefaultTrue("FirstRunAfterInstallation")) {
			DialogUtil.showInfo("G193", null, Messages.getString(DIALOG_WARNING), frame, null);
			frame.showOptionsDialogTab(1);
			PropertyManager.setProperty("FirstRunAfterInstallation", "false");
		} else {
			DialogUtil.showInfo("G271", null, Messages.getString(DIALOG_WARNING), frame, null);
		}
	}

	/**
	 * Updates the splash-screen and waits 100ms in case of progress = 100
	 * 
	 * @param msg      message to be shown in splash-screen
	 * @param progress 0..100
	 */
	void updateSplash(final String msg, int progress) {
		updateSplash(msg, splashScreen, splashScreenGraphics, progress);
		// Only the final step pauses, so the full bar stays visible for 100 ms; an interruption is
		// reported, not rethrown.
		if (progress == 100) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException ex) {
				EsysFactory.createErrorHandler().handle(ex);
			}
		}
	}

	/**
	 * Starts the E-Sys application and sets up the properties, language and
	 * directories.
	 * 
	 * @param args No Arguments
	 */
	public static void main(final String[] args) {

		try {
			// Null when no splash screen was configured; then every updateSplash call returns
			// without drawing.
			SplashScreen splash = SplashScreen.getSplashScreen();
			Graphics2D splashGraphics = null;
			if (splash != null) {
				splashGraphics = splash.createGraphics();
			}

			updateSplash("Loading properties...", splash, splashGraphics, 0);
			initLookAndFeel();
			initLanguage();
			updateSplash("Creating log file...", splash, splashGraphics, 20);
			// The data directory must be known first: the log file, psdz, batch and NCD
			// directories are all derived from it.
			String home = getEsysDataDirectory();
			Framework.initLogfile(home);
			JVMUtils.checkJavaVersion();
			Framework.initPsdzDataDirectory(home);
			EsysBatch.initDirectoryStructure(home);
			Framework.initNcdRootDirectory(home);

			new Framework(splash, splashGraphics);
		} catch (Exception ex) {
			EsysExceptionHandler eh = new EsysExceptionHandler(true);
			ErrorObject[] error = eh.handle(ex);
			for (ErrorObject element : error) {
				DialogUtil.showErrorDialog(new Frame(), element);
			}
			System.exit(2);
		}
	}

	/**
	 * Opens the instance specific logfile
	 * 
	 * @param home directory to be used for logfile
	 */
	private static void initLogfile(String home) {
		Log.setLogLevel(Log.getLogLevelFromProperties());
		Log.beginNewLogFile(home);
	}

	/**
	 * Gets data directory from Esys.properties<br>
	 * In case it is not defined, use a temp path instead
	 * 
	 * @return data directory
	 * @throws EsysException if not able to get related property
	 */
	private static String getEsysDataDirectory() throws EsysException {
		try {
			return PropertyManager.getPropertyDataDirectory();
		} catch (EsysAppException exHome) {
			// Fallback directory is the prefix plus a yyyyMMdd_HHmmss timestamp, so each start
			// without a configured directory gets a new one.
			String date = TimeUtils.getTimestamp("yyyyMMdd_HHmmss");
			String dir;
			if (SystemUtils.isWindows()) {
				dir = "C:/Temp/Data_";
			} else {
				dir = "/tmp/Data_";
			}
			File dirHome = new File(dir + date);
			String home = dirHome.getAbsolutePath();
			File dirLogs = new File(dirHome, "Logs");
			EsysFileUtils.makeDirsIfNotExist(dirLogs);
			// If Logs could not be created, startup fails with G102 instead of continuing without
			// a log directory.
			if (!dirLogs.isDirectory()) {
				throw new EsysAppException("G102", new Object[] { home }, exHome);
			}
			// Stored as Path.Home so later reads use the fallback; G101 tells the user a temporary
			// directory is in use.
			PropertyManager.setProperty("Path.Home", home);
			warnings.add(new EsysAppException("G101", new Object[] { home }, exHome));
			return home;
		}
	}

	/**
	 * Reads out property PsdzDataDirectory and, if it is not set, sets it to Home
	 * directory. Then sets the psdz root.
	 * 
	 * @param home
	 * @throws EsysException
	 */
	private static void initPsdzDataDirectory(String home) throws EsysException {
		try {
			// The return value is unused; the call only detects whether the property is set.
			PropertyManager.getPropertyPsdzDataDirectory();
		} catch (EsysAppException exHome) {
			PropertyManager.setProperty("Path.PsdzHome", home);
			warnings.add(new EsysAppException("G112", new Object[] { home }, exHome));
		}

		try {
			PsdzConfiguration.getInstance().setPsdzRoot();
		} catch (EsysException e) {
			String psdzhome = PropertyManager.getPropertyPsdzDataDirectory();
			// G270 is only a warning; startup continues without a psdz root.
			warnings.add(new PsdzException("G270", new Object[] { psdzhome }, e));
		}

	}

	/**
	 * Sets the NCD root directory below the home directory if it is not set or
	 * does not exist
	 * 
	 * @param home
	 */
	private static void initNcdRootDirectory(String home) {
		final String ncdRootDirectoryKey = "Path.NcdRootDir";
		String ncdRootDirectoryPath = PropertyManager.getProperty(ncdRootDirectoryKey, null);

		// A missing, empty or non-existing path falls back to home plus NCDESYSDIR; an existing
		// directory is kept. The fallback directory is not created here.
		if ((ncdRootDirectoryPath == null) || ncdRootDirectoryPath.isEmpty()) {
			ncdRootDirectoryPath = home + File.separator + EsysConstants.DataDirectory.NCDESYSDIR;
			PropertyManager.setProperty(ncdRootDirectoryKey, ncdRootDirectoryPath);
		} else if (!new File(ncdRootDirectoryPath).isDirectory()) {
			ncdRootDirectoryPath = home + File.separator + EsysConstants.DataDirectory.NCDESYSDIR;
			PropertyManager.setProperty(ncdRootDirectoryKey, ncdRootDirectoryPath);
		}
	}

	/**
	 * Sets the E-Sys-LookAndFeel
	 */
	private static void initLookAndFeel() throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
		// On any other system the default look and feel stays.
		if (SystemUtils.isWindows()) {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");

		} else if (SystemUtils.isUnix()) {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
		}
	}

	/**
	 * Gets the language from property esys.properties and sets it for E-Sys
	 */
	private static void initLanguage() throws EsysException {
		String lng = getLanguage();
		// Null means the user declined to create properties; the process ends with status 2 before
		// any log file exists.
		if (lng == null) {
			System.exit(2);
		}
		LocaleUtils.initLanguage(lng);
	}

	/**
	 * Updates the splash screen
	 * 
	 * @param msg      message to be shown in splash-screen
	 * @param splash   screen to be updated
	 * @param progress 0..100
	 */
	private static void updateSplash(final String msg, SplashScreen splash, Graphics2D splashGraphics, int progress) {
		if (splashGraphics == null || splash == null) {
			return;
		}

		// Clears the text area (140,180 to 340,220) to transparent so a new message does not
		// overlap the old one.
		splashGraphics.setComposite(AlphaComposite.Clear);
		splashGraphics.fillRect(140, 180, 200, 40);
		splashGraphics.setPaintMode();
		splashGraphics.setColor(Color.BLACK);
		splashGraphics.drawString(msg, 140, 190);
		splashGraphics.setColor(Color.LIGHT_GRAY);
		splashGraphics.fillRect(1, 213, 443, 8);
		splashGraphics.setColor(new Color(82, 143, 235));
		// Bar width is 442 * progress / 100 in integer math, e.g. progress 45 gives 198 px and 0
		// draws nothing.
		splashGraphics.fillRect(2, 214, 442 * progress / 100, 7);
		try {
			// update throws once the splash screen has been closed; that is ignored so startup
			// goes on.
			splash.update();
		} catch (IllegalStateException e) {
			// Ignore
		}
	}

	/**
	 * Reads the Property esys.properties in order to get the language
	 * 
	 * @return Shortcut representing the language, or null if the user declines to
	 *         create new properties
	 * @throws EsysException Exception is thrown if language is not set in property
	 */
	private static String getLanguage() throws EsysException {
		try {
			return PropertyManager.getProperty("language");
		} catch (EsysIllegalStateException ex) {
			// If it's another error than esys properties not exists, throw exception
			if (!"C092".equals(ex.getMessage())) {
				throw ex;
			}
			// Show fallback dialog when esys.properties doesn't exist
			int result = JOptionPane.showConfirmDialog(new Frame(), ex.getLocalizedGuiMessage() + Messages.getString("G087", null, 2), "E-Sys Error", JOptionPane.YES_NO_OPTION);
			if (JOptionPane.YES_OPTION == result) {
				createNewProperties();
				// Reads again after creating; if the file is still missing, the user is asked
				// again.
				return getLanguage();
			} else {
				return null;
			}
		}
	}

	/**
	 * Create new esys.properties file with default data
	 * 
	 * @throws EsysException
	 */
	private static void createNewProperties() throws EsysException {
		JFileChooser chooser = new JFileChooser();
		FileFilter filter = EsysUtil.getEsysUtil().getDirFileFilter();
		chooser.setFileFilter(filter);
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setCurrentDirectory(new File("C:/Data"));
		int returnVal = chooser.showDialog(new Frame(), Messages.getString("Framework.choose.dir.data"));

		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File dir = chooser.getSelectedFile();
			// A non-existing selection shows G088 and reopens the chooser; cancelling returns
			// without creating any properties.
			if (!dir.exists()) {
				JOptionPane.showMessageDialog(new Frame(), Messages.getString("G088", new Object[] { dir.getAbsolutePath() }, JOptionPane.WARNING_MESSAGE));
				createNewProperties();
				return;
			}

			File dirLog = new File(dir, "Logs");
			if (!dirLog.exists()) {
				dirLog.mkdir();
			}

			PropertyManager.createDefaultProperties(dir);
		}
	}

}
