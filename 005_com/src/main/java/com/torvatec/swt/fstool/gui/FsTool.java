/*
 * Runs the main Swing window of a tool that loads, shows and edits FSC data and runs services
 * against a vehicle connection. main picks a communication mode from the command line, and the
 * constructor loads the shared SwtConfiguration, stores the mode in the DataModel singleton,
 * builds the window and shows it. Menu items and the detail panels call the public methods here,
 * which read or change the FSC, certificates and paths held in DataModel and report results by
 * appending to the status text area. Each connection or function call wraps the DataModel, status
 * area and content pane in a new service object and runs it. Exit writes the configuration and
 * closes the connection; restart replaces the static window instance.
 */
package com.torvatec.swt.fstool.gui;

import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.VersionInfo;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.core.Fsc;
import com.torvatec.swt.fstool.core.SwtConfiguration;
import com.torvatec.swt.fstool.gui.panels.ConfigurationPanel;
import com.torvatec.swt.fstool.gui.panels.ConnectionPanel;
import com.torvatec.swt.fstool.gui.panels.DevelopPanel;
import com.torvatec.swt.fstool.gui.panels.FscPanel;
import com.torvatec.swt.fstool.gui.panels.FunctionPanel;
import com.torvatec.swt.fstool.gui.panels.ParameterPanel;
import com.torvatec.swt.fstool.gui.panels.StatusPanel;
import com.torvatec.swt.fstool.gui.panels.SwtDataPanel;
import com.torvatec.swt.fstool.services.SwtFunctionActivateStore;
import com.torvatec.swt.fstool.services.SwtFunctionActivateUpdate;
import com.torvatec.swt.fstool.services.SwtFunctionActivateUpgrade;
import com.torvatec.swt.fstool.services.SwtFunctionDeactivate;
import com.torvatec.swt.fstool.services.SwtFunctionGetStatus;
import com.torvatec.swt.fstool.services.SwtJobs;
import com.torvatec.swt.fstool.services.SwtServiceCloseConnection;
import com.torvatec.swt.fstool.services.SwtServiceGetConnectionInfo;
import com.torvatec.swt.fstool.services.SwtServiceOpenConnection;
import com.torvatec.swt.fstool.support.SwtFile;
import com.torvatec.swt.fstool.util.ExceptionUtil;
import com.torvatec.swt.fstool.util.Logo;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

/******************************************************************************
 *  class FsTool                                                              *
 *  -------------                                                             *
 *                                                                            *
 * main class for starting and running FsTool                                 *
 ******************************************************************************/
public class FsTool extends JFrame
{
	// ---------------------------------------------------------------------------
	// Common
	// ---------------------------------------------------------------------------
	private static final Logger log = Logger.getLogger("FsTool");
	private static final String BUILT_DATE = "build 20070322";
	/**
	 * Used as the window title base and as the first line of the about box.
	 */
	private static final String CONST_TITLE_PREFIX = "Freischalt-Tool v2.0.2.1";
	/**
	 * The messages bundle supplies the localized status texts that this class appends to the
	 * status area.
	 */
	private ResourceBundle rb = ResourceBundle.getBundle("messages");

	private String title;
	/**
	 * Set to "CARSERVER" or "PSdZ" from the comm mode in the constructor, then shown in the window
	 * title and the start message.
	 */
	private String runningSystem;

	//Start time
	private Date timestamp = null;

	private String configFileName = null;	// name of file for swt configuration data

	/**
	 * Instance of FsTool
	 */
	private static FsTool fsTool = null;

	/**
	 * Shared configuration: read in the constructor before the window is built and written back in
	 * exitFsTool.
	 */
	private static SwtConfiguration swtConfig = null;

	/**
	 * Static, so the tab chosen before restart is selected again in the new window; it is updated
	 * only from mouse clicks on the tabbed pane.
	 */
	private static int currentTab = 0;

	/**
	 * The detail panels are built in initUserComponents and placed into the matching host panels
	 * created in initComponents.
	 */
	private FscPanel fscDetailPanel;
	private StatusPanel statusDetailPanel;
	private ConnectionPanel connectionDetailPanel;
	private ConfigurationPanel configDetailPanel;
	private ParameterPanel parameterDetailPanel;
	private FunctionPanel functionDetailPanel;
	private DevelopPanel developDetailPanel;
	private SwtDataPanel swtDataDetailPanel;

	private JSplitPane SplitPane;
	private JPanel configPanel;
	private JScrollPane configScrollPane;
	private JPanel connectionPanel;
	private JScrollPane connectionScrollPane;
	private JPanel developPanel;
	private JScrollPane developScrollPane;
	private JPanel fscPanel;
	private JScrollPane fscScrollPane;
	private JPanel functionPanel;
	private JScrollPane functionScrollPane;
	private JSeparator jSeparator1;
	private JMenu menuAbout;
	private JMenuItem menuAboutInfoItem;
	private JMenuBar menuBar;
	private JMenu menuDatei;
	private JMenuItem menuDateiBeendenItem;
	private JMenuItem menuStatusPanelClearItem;
	private JPanel parameterPanel;
	private JScrollPane parameterScrollPane;
	private JPanel statusPanel;
	private JPanel swtDataPanel;
	private JScrollPane swtDataScrollPane;
	private JTabbedPane tabbedPane;
	/**
	 * Cached Class object for the Configuration interface, filled on first use in showInfoBox.
	 */
	static Class configurationClass;

	/**
	 * Instantiates a new FsTool main window
	 *
	 * @param commmode Communication mode, 'carserver' or 'psdz'
	 */
	public FsTool(String commmode) {
		// The configuration must be loaded before the comm mode is set and the panels are created.
		swtConfig = SwtConfiguration.getInstance();
		timestamp = new Date();
		title = CONST_TITLE_PREFIX;

		log.debug(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");  //$NON-NLS-1$
		log.debug("Starting [" + title + "]");              //$NON-NLS-1$ //$NON-NLS-2$
		log.debug("Starting time [" + timestamp.toString() + "]");
		log.debug("Java Version: [" + System.getProperty("java.version") + "]");
		log.debug("Java VM Version: [" + System.getProperty("java.vm.version") + "]");
		log.debug("OS: [" + System.getProperty("os.name") + "]");
		log.debug("OS Version: [" + System.getProperty("os.version") + "]");
		log.debug("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");  //$NON-NLS-1$
		log.debug("Start reading config data...");  //$NON-NLS-1$
		try {
			// A read failure cannot be recovered: the user sees the cause in an error dialog and
			// the process ends with status 1.
			swtConfig.readData();
		} catch (IOException e) {
			String msg = "Fehler beim Laden der Konfigurationsdaten, Programm wird abgebrochen.";
			ToolDialog.showErrorMessage(msg + "\n\n" + "Ursache:\n" + e.getMessage());
			System.exit(1);
		}
		log.debug("... finished.");  //$NON-NLS-1$

		// comm mode: 0 = CarServer, 1 = PSdZ
		if (commmode.equalsIgnoreCase("carserver")) {
			DataModel.getInstance().setCommMode(DataModel.MODE_CARSERVER);
		} else {
			DataModel.getInstance().setCommMode(DataModel.MODE_PSDZ);
		}
		// The mode is read back from DataModel to choose the name shown in the title and the start
		// message.
		if (DataModel.getInstance().getCommMode() == DataModel.MODE_CARSERVER) {
			runningSystem = "CARSERVER";
		} else if (DataModel.getInstance().getCommMode() == DataModel.MODE_PSDZ) {
			runningSystem = "PSdZ";
		} else {
			String msg = "Unbekannter Kommunikationsmodus, Programm wird abgebrochen.";
			ToolDialog.showErrorMessage(msg + "\n\n" + "Ursache:\n" + "Kommunikationsmodus einstellen: CarServer oder PSdZ");
			System.exit(1);
		}

		// initComponents must run first, because initUserComponents adds the detail panels to the
		// host panels it creates.
		initComponents();
		initUserComponents();
		// Restores the tab index kept in the static field, which is 0 on a first start.
		tabbedPane.setSelectedIndex(currentTab);
		// pack runs before setLocationRelativeTo so the window is centred at its final size.
		pack();
		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Main method for starting up FsTool
	 *
	 * @param args the command line arguments
	 */
	public static void main(String[] args) {
		// load externalized messages
		ResourceBundle.getBundle("messages");
		// PSdZ is the default; an unknown value after -comm also leaves it in place.
		String commmode = "psdz";
		// comm mode can be provided with parameter: -comm carserver/psdz
		if (args.length >= 2  &&  args[0].equalsIgnoreCase("-comm")) {
			if (args[1].equalsIgnoreCase("carserver")) {
				commmode = "carserver";
			} else if (args[1].equalsIgnoreCase("psdz")) {
				commmode = "psdz";
			}
		}

		// Run, if param not set, in PSdZ mode
		try {
			// The static field keeps the window so that restart can dispose it.
			fsTool = new FsTool(commmode);
		}
		catch (Exception e) {
			// Any exception while building the window is shown with its stack trace in a plain
			// dialog, and the process ends with status 1.
			String msg = "Programm konnte nicht starten";
			JOptionPane.showMessageDialog(null,
					msg + "\n\nUrsache:\n" + ExceptionUtil.getStackTraceMessage(e),
					"Fehler", JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	/**
	 * Creates the detail panels and shows the start messages
	 */
	private void initUserComponents()
	{
		// The status panel is created first: the configuration panel takes its text area, and
		// every later setTextAreaMessage call writes to it.
		statusDetailPanel = new StatusPanel();
		statusPanel.add(statusDetailPanel, BorderLayout.CENTER);

		connectionDetailPanel = new ConnectionPanel(this);
		connectionPanel.add(connectionDetailPanel);
		configDetailPanel = new ConfigurationPanel(statusDetailPanel.getStatusTextArea());
		configPanel.add(configDetailPanel);
		parameterDetailPanel = new ParameterPanel();
		parameterPanel.add(parameterDetailPanel);
		functionDetailPanel = new FunctionPanel(this);
		functionPanel.add(functionDetailPanel);
		developDetailPanel = new DevelopPanel(this);
		developPanel.add(developDetailPanel);
		fscDetailPanel = new FscPanel(this);
		fscPanel.add(fscDetailPanel);
		swtDataDetailPanel = new SwtDataPanel(this);
		swtDataPanel.add(swtDataDetailPanel);


		menuDatei.setMnemonic('D');
		menuDateiBeendenItem.setMnemonic('E');
		menuStatusPanelClearItem.setMnemonic('L');
		menuAbout.setMnemonic('I');

		// Sets the window title to the prefix followed by the running system name.
		stateSetDiag(0);

		// The first message passes true, but no separator is written because the status area is
		// still empty.
		setTextAreaMessage(title + " " + rb.getString("status.start.fstool.ok"), true);
		setTextAreaMessage(rb.getString("status.start.fstool.using")+" "+runningSystem, false);

		// Tells the user at startup when DataModel holds no FSC.
		if (!DataModel.getInstance().isFsc()) {
			setTextAreaMessage(rb.getString("status.start.fsc.none"), true);
		}

	}

	/**
	 * Set text messages in the corresponding panel
	 *
	 * @param message The string containing the message
	 * @param newText true, a new message, false, expand the existing one
	 */
	private void setTextAreaMessage(String message, boolean newText)
	{
		// A separator line goes before a new message only when the area already has text, so a
		// first message on an empty area, or after clear, has none.
		JTextArea area = statusDetailPanel.getStatusTextArea();
		if (area.getText().length() > 0 && newText) {
			area.append("----------\n");
		}
		log.debug("Displayed message: " + message); //$NON-NLS-1$
		area.append(message + "\n");
		// Moving the caret to the end scrolls the area to the newest line.
		area.setCaretPosition(area.getText().length());
	}

	//***************************************************************************
	// Menu
	//***************************************************************************	
	/**
	 * Create a new FSC in the classic design-
	 */
	public void fscNeuClassic()
	{
		// A null result means no FSC was created; ToolDialog may then hold a reason, which is
		// shown if present.
		Fsc newFsc = FscDialog.showNewDialog(this);

		if(newFsc == null) {
			String msg = ToolDialog.getMessage();
			if (msg != null)
				setTextAreaMessage(msg, true);
			return;
		} 
		// The new FSC goes into DataModel under the localized "new" name, because it has no file
		// yet.
		DataModel.getInstance().setFsc(newFsc, rb.getString("fstool.new"));
		setTextAreaMessage(rb.getString("fstool.fsc.classic.created.loaded"), true);
	}

	/**
	 * Display an existing FSC
	 */
	public void fscAnzeigen()
	{
		// The FSC type selects the dialog: type 1 uses FscDialog, type 3 uses FscShortDialog, and
		// other values only produce a status message.
		Fsc fsc = DataModel.getInstance().getFsc();
		if(fsc == null) {
			setTextAreaMessage((rb.getString("fstool.fsc.loaded.not")+": "+rb.getString("fstool.fsc.display.possible.not")), true);

		} else if (fsc.type == 1) {
			FscDialog.showDisplayDialog(this);

		} else if (fsc.type == 3) {
			FscShortDialog.showDisplayDialog();

		} else {
			setTextAreaMessage((rb.getString("fstool.fsc.type.unknown")+": "+rb.getString("fstool.fsc.display.possible.not")), true);
		}
	}

	/**
	 * Edit the current FSC
	 */
	public void fscEditieren()
	{
		// Editing follows the same type choice as fscAnzeigen; a null result from the dialog sends
		// any ToolDialog message to the status area.
		Fsc fsc = DataModel.getInstance().getFsc();
		if(fsc == null) {
			setTextAreaMessage((rb.getString("fstool.fsc.loaded.not")+": "+rb.getString("fstool.fsc.edit.possible.not")), true);

		} else {
			Fsc newFsc = null;

			if (fsc.type == 1) {
				newFsc = FscDialog.showEditDialog(this);

			} else if (fsc.type == 3) {
				newFsc = FscShortDialog.showEditDialog();

			} else {
				// The message is written here and newFsc stays null, so the ToolDialog message
				// check below still runs.
				setTextAreaMessage((rb.getString("fstool.fsc.loaded.not")+": "+rb.getString("fstool.fsc.edit.possible.not")), true);
			}

			if (newFsc != null) {
				fsc = newFsc;
				setTextAreaMessage((rb.getString("fstool.fsc.changed")), true);
			} else {
				String msg = ToolDialog.getMessage();
				if (msg != null)
					setTextAreaMessage(msg, true);
			}
		}
	}

	/**
	 * Load data from file
	 */
	public void fscAusDatei() {
		FileChooserDialog fcd = null;
		try {
			// The chooser opens in the last FSC directory stored in DataModel; an
			// IllegalArgumentException from its constructor is shown as an error dialog and ends
			// the action.
			fcd = new FileChooserDialog(0,
					rb.getString("fstool.fsc.importieren.title"),
					DataModel.getInstance().getFscPath(),
					false,
					new FscFileFilter());
		} catch (IllegalArgumentException e) {
			ToolDialog.showErrorMessage(e.getMessage(), rb.getString("fstool.fsc.importieren.title"));
			return;
		}

		if (fcd.isCancelled()) return;

		try {
			SwtFile f = fcd.getSelectedFile();

			String fscFileName = f.getPath();
			// The parent directory is stored before the read, so the next chooser starts there
			// even when reading the file fails.
			DataModel.getInstance().setFscPath(f.getParent());

			// An IOException from reading goes to the status area and leaves the FSC in DataModel
			// unchanged.
			Fsc fsc = Fsc.readFrom(fscFileName);
			// The file path is stored with the FSC as its name.
			DataModel.getInstance().setFsc(fsc, fscFileName);
			String msg = rb.getString("fstool.fsc.loaded.file");
			setTextAreaMessage(msg, true);
		} catch (IOException e) {
			setTextAreaMessage(e.getMessage(), true);
		}
	}

	/**
	 * Load FSCs from FQK file
	 */	
	public void fscLadenFQK() {
		// Works like fscAusDatei but uses the FQK directory and an XML filter, and reads several
		// FSCs into the FQK FSC directory from DataModel.
		FileChooserDialog fcd = null;

		int iNumberFSCs = 0;

		try {
			fcd = new FileChooserDialog(0,
					rb.getString("fstool.fsc.import.fqk.title"),
					DataModel.getInstance().getFqkPath(),
					false,
					new XmlFileFilter());
		} catch (IllegalArgumentException e) {
			ToolDialog.showErrorMessage(e.getMessage(), rb.getString("fstool.fsc.import.fqk.title"));
			return;
		}

		if (fcd.isCancelled()) return;

		try {
			SwtFile f = fcd.getSelectedFile();

			String fqkFileName = f.getPath();
			DataModel.getInstance().setFqkPath(f.getParent());

			// The returned count goes into the status text; three FSCs, for example, give the
			// finished text, then '3', then the read text.
			iNumberFSCs = Fsc.readFSCfromFQK(fqkFileName,
					DataModel.getInstance().getFqkFscPath());

			String msg = rb.getString("fstool.fsc.import.fqk.finished")+" '" 
			+ Integer.toString(iNumberFSCs) + "' "+rb.getString("fstool.fsc.import.fqk.amount.read");
			setTextAreaMessage(msg, true);
		} catch (IOException e) {
			setTextAreaMessage(e.getMessage(), true);
		}
	}	

	//***************************************************************************
	// Inset SWT-Data
	//***************************************************************************
	public void swtFscAnzeigen()
	{
		// Unlike fscAnzeigen, this always uses FscDialog whatever the FSC type, and reports a
		// missing FSC in an error dialog, not in the status area.
		Fsc fsc = DataModel.getInstance().getFsc();
		if(fsc != null) {
			FscDialog.showDisplayDialog(this);
		}
		else {
			ToolDialog.showErrorMessage(
					rb.getString("fstool.fsc.loaded.not"),
					rb.getString("fstool.show.fsc.title"));
		}
	}

	/**
	 * Shows the FSCS certificate held in DataModel in a titled CertificateDialog, or an error
	 * dialog when none is loaded.
	 */
	public void swtFscsCertAnzeigen()
	{
		X509Certificate fscsCertificate = DataModel.getInstance().getFscsCert();
		if(fscsCertificate != null) {
			CertificateDialog diag = new CertificateDialog(fscsCertificate);
			diag.setTitle(rb.getString("fstool.show.cert.fscs"));
			diag.setVisible(true);
		}
		else {
			ToolDialog.showErrorMessage(
					rb.getString("fstool.show.cert.fscs.loaded.not"),
					rb.getString("fstool.show.cert.fscs.title"));
		}
	}

	/**
	 * Same pattern for the signature certificate from DataModel.
	 */
	public void swtSigsCertAnzeigen()
	{
		X509Certificate sigsCertificate = DataModel.getInstance().getSigCert();
		if(sigsCertificate != null) {
			CertificateDialog diag = new CertificateDialog(sigsCertificate);
			diag.setTitle(rb.getString("fstool.show.cert.sigs"));
			diag.setVisible(true);
		}
		else {
			ToolDialog.showErrorMessage(
					rb.getString("fstool.show.sigs.root.loaded.not"),
					rb.getString("fstool.show.sigs.fscs.title"));
		}
	}

	/**
	 * Same pattern for the root certificate from DataModel.
	 */
	public void swtRootCertAnzeigen()
	{
		X509Certificate rootCertificate = DataModel.getInstance().getRootCert();
		if(rootCertificate != null) {
			CertificateDialog diag = new CertificateDialog(rootCertificate);
			diag.setTitle(rb.getString("fstool.show.cert.root"));
			diag.setVisible(true);
		}
		else {
			ToolDialog.showErrorMessage(
					rb.getString("fstool.show.cert.root.loaded.not"),
					rb.getString("fstool.show.cert.root.title"));
		}
	}


	//***************************************************************************
	// Functions and aids
	//***************************************************************************
	public void stateSetDiag(int diag){
		// The title is always the prefix followed by the running system name; the argument does
		// not change it.
		setTitle(title +" - "+ runningSystem);
	}

	/**
	 * The cursor is set on the content pane, which is also passed to every service, so the frame's
	 * menu bar keeps its own cursor.
	 */
	public void defaultCursor(){
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	public void waitCursor(){
		getContentPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) );
	}

	/**
	 * Returns the swt configuration file name
	 *
	 * @return The filename as String
	 */
	public String getConfigFileName() {
		return configFileName;
	}

	/**
	 * Clear status window
	 */
	private void clearStatusPanel() {
		// After clearing, the next message is written without a leading separator.
		statusDetailPanel.clear();
	}

	/**
	 * Restart FsTool
	 *
	 * @param iMode Operating mode: 1 for PSdZ, otherwise CarServer
	 */
	public static void restart(int iMode)
	{
		// The old window is hidden and disposed. The new instance reads the configuration again and sets
		// the comm mode again: iMode 1 gives "psdz", any other value gives "carserver".
		log.debug("Restarting FsTool..."); //$NON-NLS-1$
		// The old frame is hidden and disposed before the new one is built, so only one window is
		// on screen; static fields such as currentTab and swtConfig keep their values.
		fsTool.setVisible(false);
		fsTool.dispose();
		fsTool = null;

		// This only asks the JVM to collect the old window; it does not wait for it.
		System.gc();
		DataModel.getInstance();
		// The integer mode is turned back into the string form that the constructor expects.
		if (iMode == DataModel.MODE_PSDZ) {
			fsTool = new FsTool("psdz"); //$NON-NLS-1$
		} else {
			fsTool = new FsTool("carserver"); //$NON-NLS-1$
		}
		log.debug("finished."); //$NON-NLS-1$
	}


	//***************************************************************************
	//***************************************************************************

	/**
	 * Program exit
	 */
	private void exitFsTool()
	{
		log.debug("Exit FsTool."); //$NON-NLS-1$
		log.debug("Try to write configuration."); //$NON-NLS-1$
		try {
			// A failure to write the configuration is printed and does not stop the exit.
			swtConfig.writeData();
		} catch (Exception e) {
			System.out.println("Error at Exit writeConfigData: <" + e.getMessage() + ">"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		log.debug("Try to disconnect established connections."); //$NON-NLS-1$
		try {
			// Closing runs the close-connection service; its failure is logged so the process
			// still exits with status 0.
			closeConnection();
		} catch (Exception e) {
			log.debug("Error when disconnecting sub system. ", e); //$NON-NLS-1$
		}
		log.debug("Exit FsTool done. Bye."); //$NON-NLS-1$
		// Ends the JVM, so the window close and the menu exit item both end the whole process, not
		// just this frame.
		System.exit(0);
	}

	//***************************************************************************

	/** 
	 * <p>Inits the components.</p> 
	 * <p>This method is called from within the constructor to initialize the form.</p>
	 */
	private void initComponents() {
		// All widgets are created first, then laid out; the detail panels are added later by
		// initUserComponents.
		SplitPane = new JSplitPane();
		tabbedPane = new JTabbedPane();
		connectionScrollPane = new JScrollPane();
		connectionPanel = new JPanel();
		parameterScrollPane = new JScrollPane();
		parameterPanel = new JPanel();
		fscScrollPane = new JScrollPane();
		fscPanel = new JPanel();
		swtDataScrollPane = new JScrollPane();
		swtDataPanel = new JPanel();
		functionScrollPane = new JScrollPane();
		functionPanel = new JPanel();
		developScrollPane = new JScrollPane();
		developPanel = new JPanel();
		configScrollPane = new JScrollPane();
		configPanel = new JPanel();
		statusPanel = new JPanel();
		menuBar = new JMenuBar();
		menuDatei = new JMenu();
		menuStatusPanelClearItem = new JMenuItem();
		jSeparator1 = new JSeparator();
		menuDateiBeendenItem = new JMenuItem();
		menuAbout = new JMenu();
		menuAboutInfoItem = new JMenuItem();

		// Closing the window goes through exitFsTool, so the configuration is saved and the
		// connection closed before exit.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt)  {
				exitForm(evt);
			}
		});

		// In a vertical split the left component is shown at the top, so the tabs sit above the
		// status panel.
		SplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		SplitPane.setPreferredSize(new Dimension(700, 600));

		tabbedPane.setTabPlacement(JTabbedPane.LEFT);
		tabbedPane.setPreferredSize(new Dimension(650, 400));
		// The selected tab index is saved on every mouse click so restart can select it again.
		tabbedPane.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent evt) {
				tabbedPaneMouseClicked(evt);
			}
		});

		connectionPanel.setLayout(new BorderLayout());

		connectionScrollPane.setViewportView(connectionPanel);

		// Tab order sets the indexes that currentTab uses: connection 0, parameter 1, FSC 2, SWT
		// 3, function 4, develop 5, config 6.
		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("connection"), connectionScrollPane);

		parameterPanel.setLayout(new BorderLayout());

		parameterScrollPane.setViewportView(parameterPanel);


		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("parameter"), parameterScrollPane);

		fscPanel.setLayout(new BorderLayout());

		fscScrollPane.setViewportView(fscPanel);

		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("fsc"), fscScrollPane);

		swtDataPanel.setLayout(new BorderLayout());

		swtDataScrollPane.setViewportView(swtDataPanel);

		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("swt"), swtDataScrollPane);

		functionPanel.setLayout(new BorderLayout());

		functionScrollPane.setViewportView(functionPanel);

		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("function"), functionScrollPane);

		developPanel.setLayout(new BorderLayout());

		developScrollPane.setViewportView(developPanel);

		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("develop"), developScrollPane);

		configPanel.setLayout(new BorderLayout());

		// Only the config panel gets a fixed preferred size, so its scroll pane scrolls when the
		// area is smaller.
		configPanel.setPreferredSize(new Dimension(476, 660));
		configScrollPane.setViewportView(configPanel);

		tabbedPane.addTab(ResourceBundle.getBundle("messages").getString("config"), configScrollPane);

		SplitPane.setLeftComponent(tabbedPane);

		statusPanel.setLayout(new BorderLayout());

		SplitPane.setRightComponent(statusPanel);

		getContentPane().add(SplitPane, BorderLayout.CENTER);

		menuDatei.setText(ResourceBundle.getBundle("messages").getString("menu.file"));
		// Ctrl+L clears the status panel.
		menuStatusPanelClearItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, KeyEvent.CTRL_MASK));
		menuStatusPanelClearItem.setText(ResourceBundle.getBundle("messages").getString("menu.file.status.clear"));
		menuStatusPanelClearItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuStatusPanelClearItemActionPerformed(evt);
			}
		});

		menuDatei.add(menuStatusPanelClearItem);
		menuDatei.add(jSeparator1);

		// Ctrl+E exits through the same path as closing the window.
		menuDateiBeendenItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
		menuDateiBeendenItem.setText(ResourceBundle.getBundle("messages").getString("menu.help.exit"));
		menuDateiBeendenItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				beenden(evt);
			}
		});

		menuDatei.add(menuDateiBeendenItem);

		menuBar.add(menuDatei);

		menuAbout.setText(ResourceBundle.getBundle("messages").getString("menu.help"));
		menuAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				menuAboutActionPerformed(evt);
			}
		});


		menuAboutInfoItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK));
		menuAboutInfoItem.setText(ResourceBundle.getBundle("messages").getString("menu.help.about"));
		menuAboutInfoItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				showInfoBox(evt);
			}
		});

		menuAbout.add(menuAboutInfoItem);

		menuBar.add(menuAbout);

		setJMenuBar(menuBar);

	}

	// Code for dispatching events from components to event handlers.

	private void menuStatusPanelClearItemActionPerformed(ActionEvent evt) {
		clearStatusPanel();
	}

	private void tabbedPaneMouseClicked(MouseEvent evt) {
		// Reads the index after the click has changed the selection.
		currentTab = tabbedPane.getSelectedIndex();
	}

	private void menuAboutActionPerformed(ActionEvent evt) {

	}

	private void showHelp(ActionEvent evt) {


	}

	private void beenden(ActionEvent evt) {
		exitFsTool();
	}

	/**
	 * Shows the FSTool information box
	 *
	 * @param evt reference to ActionEvent
	 */	
	private void showInfoBox(ActionEvent evt) {
		String strEnv = "";
		// The Configuration service is looked up in every mode, but only PSdZ mode asks it for a
		// version.
		Configuration config = (Configuration) ServiceLocator.locate(configurationClass == null ? (configurationClass = classForName("com.torvatec.psdz.api.Configuration")) : configurationClass); //$NON-NLS-1$
		if (DataModel.getInstance().getCommMode() == DataModel.MODE_PSDZ) {
			VersionInfo vi = config.getVersion();
			strEnv = "Using PSdZ version <" + vi.requestPSdZVersion() + ">";
		} else {
			strEnv = "Using CarServer/EDIABAS";
		}

		String infoText = this.title + "\n" +
		strEnv + "\n" +
		"[" + BUILT_DATE + "]" + "\n\n" +
		"Example Customer Corp" + "\n" +
		"\u00a9" + " 2006" + "\n\n"
		+ "Erstellt von:" + "\n"
		+ "Example Vendor Ltd" + "\n"
		+ "Example Street 1" + "\n"
		+ "00000 Example City";

		// The info box uses the frame as its parent and the tool logo as its icon.
		JOptionPane.showMessageDialog(this, infoText, "About FSTool", JOptionPane.PLAIN_MESSAGE, Logo.getImageIcon());
	}

	private void exitForm(WindowEvent evt) {
		exitFsTool();
	}

	public void getConnectionInfo()
	{
		DataModel dataModel = DataModel.getInstance();
		// Each service call makes a new service object sharing the DataModel singleton, the status
		// text area for output and the content pane, then runs execute.
		SwtServiceGetConnectionInfo swtService = new SwtServiceGetConnectionInfo(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtService.execute();
	}

	public void closeConnection()
	{
		DataModel dataModel = DataModel.getInstance();
		// Also called by exitFsTool during shutdown.
		SwtServiceCloseConnection swtService = new SwtServiceCloseConnection(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtService.execute();
	}

	public void openConnection()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtServiceOpenConnection swtService = new SwtServiceOpenConnection(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtService.execute();
	}

	public void executeActivateStore()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtFunctionActivateStore swtFunction = new SwtFunctionActivateStore(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtFunction.execute();
	}

	public void executeActivateUpgrade()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtFunctionActivateUpgrade swtFunction = new SwtFunctionActivateUpgrade(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtFunction.execute();
	}

	public void executeActivateUpdate()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtFunctionActivateUpdate swtFunction = new SwtFunctionActivateUpdate(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtFunction.execute();
	}

	public void executeDeactivate()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtFunctionDeactivate swtFunction = new SwtFunctionDeactivate(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtFunction.execute();
	}

	public void executeGetStatus()
	{
		DataModel dataModel = DataModel.getInstance();
		SwtFunctionGetStatus swtFunction = new SwtFunctionGetStatus(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		swtFunction.execute();
	}

	public void executeJobs(Object[] commandArray)
	{
		DataModel dataModel = DataModel.getInstance();
		SwtJobs swtJobs = new SwtJobs(dataModel, statusDetailPanel.getStatusTextArea(), getContentPane());
		// The command array is passed to execute unchanged; this is the only service here that
		// takes arguments.
		swtJobs.execute(commandArray);
	}

	static Class classForName(String className) {
		try {
			try {
				// A missing class is turned into a NoClassDefFoundError that keeps the
				// ClassNotFoundException as its cause.
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable t) {
			// Every Throwable, including that error, is thrown again unchanged through rethrow.
			throw rethrow(t);
		}
	}
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable is thrown without wrapping or a
		// checked declaration; the RuntimeException return type only lets callers write throw
		// rethrow(t).
		throw (T) thrown;
	}

}
