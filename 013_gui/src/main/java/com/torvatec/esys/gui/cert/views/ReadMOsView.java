/*
 * Builds the panel for reading memory objects: the left column holds settings (a filter panel and
 * a five-way type selector) and actions (offline buttons, online host/system/VIN and retry fields,
 * and a server URL list), and the right column holds a status log. Each button is bound to a
 * private Action subclass that only forwards to ReadMOsController, so setController must be called
 * before any button is pressed. The controller reads user choices back through public getters such
 * as getActualCertType, getUrlList and the retry fields. It writes messages through log.
 */
package com.torvatec.esys.gui.cert.views;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.IFileHandlingController;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.cert.controllers.FilterController;
import com.torvatec.esys.gui.cert.controllers.ReadMOsController;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.commons.format.IntegerFormat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

/**
 * Lays out the read-out screen and routes every user action to the controller; it keeps no data of
 * its own beyond the Swing components and the last selected type.
 */
public class ReadMOsView extends AbstractView {
	private ReadMOsController controller;
	private FilterPanel filterPanel;
	private Action readOutCert;
	private Action clearLog;
	/**
	 * Cache of the last value returned by getActualCertType; it is overwritten on every call and
	 * read nowhere else in this class.
	 */
	private String actualCertType;
	/**
	 * Action commands of the five type radio buttons; getActualCertType returns exactly one of
	 * these strings, so the controller can compare against them.
	 */
	static String typeOneCertLabel = "typeOneCertLabel";
	static String typeOneBindingsLabel = "typeOneBindingsLabel";
	static String typeOneOtherBindingsLabel = "typeOneOtherBindingsLabel";
	static String typeTwoCertLabel = "typeTwoCertLabel";
	static String typeTwoBindingsLabel = "typeTwoBindingsLabel";

	// Buttons
	private JButton addButton;
	private JButton deleteButton;
	private JButton downButton;
	private JButton upButton;
	private JButton sendRequestButton;

	// Actions
	private Action downBAction;
	private Action upBAction;
	private Action addAction;
	private Action deleteAction;

	/**
	 * Created in the constructor and handed out unchanged by getUrlList, so the controller and the
	 * view share this one list instance.
	 */
	private JList<URL> urlList;

	private ValidatingTextField retriesTextField;

	private ValidatingTextField timeBetweenRetriesTextField;

	/**
	 * Supplies the host, system and VIN text fields that getOnlineOptionsPanel embeds; it must
	 * exist before initialize runs.
	 */
	private GeneralSettingsView generalSettingsView;

	/**
	 * Created in getTypeSelectionPanel, which initialize reaches through getSelectionPanel, so it
	 * is set once the constructor returns.
	 */
	private ButtonGroup groupMO;

	private JButton readButton;

	private JButton clearButton;

	private JButton saveSingleButton;

	private JButton saveAllButton;

	private JScrollPane scrollPane;

	private JTextArea textAreaLog;

	private Action saveSingleAction;

	private Action saveAllAction;

	/**
	 * Create the panel.
	 */
	public ReadMOsView(Frame frame) {
		super(frame);
		// The actions are created before initialize because the lazy button getters bind these
		// fields; building the buttons first would pass null to setAction and leave them without
		// text, icon or behaviour.
		this.addAction = new AddServerAction();
		this.deleteAction = new DeleteServerAction();
		this.upBAction = new UpServerAction();
		this.downBAction = new DownServerAction();
		this.urlList = new JList<>();
		// Zero rows with two columns: initialize adds exactly two children, giving one row with
		// the selection panel on the left and the status panel on the right.
		setLayout(new GridLayout(0, 2));
		this.readOutCert = new ReadMemObjectAction();
		this.clearLog = new ClearLogPaneAction();
		this.saveAllAction = new SaveAllAction();
		this.saveSingleAction = new SaveSingleAction();
		// Must precede initialize, since getOnlineOptionsPanel reads this view's text fields while
		// the panels are built.
		this.generalSettingsView = new GeneralSettingsView();
		initialize(frame);
	}

	/**
	 * Valid only after construction, because filterPanel is created in initialize.
	 */
	public final void setControllerFilterPanel(FilterController controller) {
		this.filterPanel.setController(controller);
	}

	public final void setControllerFileHandling(IFileHandlingController cntrWBlacklist, IFileHandlingController cntrWhitelist) {
		this.filterPanel.setControllerFileHandling(cntrWBlacklist, cntrWhitelist);
	}

	private void initialize(Frame frame) {
		// The filter panel is created first because getSettingsPanel, reached through
		// getSelectionPanel, embeds its component.
		this.filterPanel = new FilterPanel(frame);
		add(getSelectionPanel());
		add(getStatusPanel());
	}

	private JPanel getSelectionPanel() {
		// Settings & Actions
		JPanel panelSelection = new JPanel();
		panelSelection.setLayout(new BoxLayout(panelSelection, BoxLayout.Y_AXIS));
		panelSelection.add(getSettingsPanel());
		// Fixed 30-pixel vertical gap between the settings and actions boxes.
		panelSelection.add(Box.createRigidArea(new Dimension(0, 30)));
		panelSelection.add(getActionsPanel());
		return panelSelection;
	}

	private JPanel getSettingsPanel() {
		JPanel panelSettings = new JPanel();
		panelSettings.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.settings")));
		panelSettings.setLayout(new BoxLayout(panelSettings, javax.swing.BoxLayout.Y_AXIS));
		panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));
		panelSettings.add(this.filterPanel.getFilterPanel());
		panelSettings.add(Box.createRigidArea(new Dimension(0, 15)));
		panelSettings.add(getTypeSelectionPanel());

		return panelSettings;
	}

	private JPanel getActionsPanel() {
		JPanel panelActions = new JPanel();
		panelActions.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.actions")));
		panelActions.setLayout(new BoxLayout(panelActions, BoxLayout.Y_AXIS));
		panelActions.add(getOfflinePanel());
		panelActions.add(getOnlinePanel());

		return panelActions;
	}

	/**
	 * Builds five mutually exclusive radio buttons whose action commands are the static labels;
	 * the first type is preselected so the group always has a selection for getActualCertType.
	 */
	private JPanel getTypeSelectionPanel() {
		JRadioButton typeOneCertButton = new JRadioButton("Certificates / CSRs (Type 1)");
		typeOneCertButton.setActionCommand(typeOneCertLabel);
		JRadioButton typeOneBindingsButton = new JRadioButton("Bindings (Type 1)");
		typeOneBindingsButton.setActionCommand(typeOneBindingsLabel);
		JRadioButton typeOneOtherBindingsButton = new JRadioButton("Other Bindings (Type 1)");
		typeOneOtherBindingsButton.setActionCommand(typeOneOtherBindingsLabel);
		JRadioButton typeTwoCertButton = new JRadioButton("Certificates / CSRs (Type 2)");
		typeTwoCertButton.setActionCommand(typeTwoCertLabel);
		JRadioButton typeTwoBindingsButton = new JRadioButton("Bindings (Type 2)");
		typeTwoBindingsButton.setActionCommand(typeTwoBindingsLabel);

		groupMO = new ButtonGroup();
		groupMO.add(typeOneCertButton);
		groupMO.add(typeOneBindingsButton);
		groupMO.add(typeOneOtherBindingsButton);
		groupMO.add(typeTwoCertButton);
		groupMO.add(typeTwoBindingsButton);
		typeOneCertButton.setSelected(true);

		JPanel panelMO = new JPanel();
		panelMO.setBorder(BorderFactory.createTitledBorder(Messages.getString("CertManagement.ReadMOs.view.mo")));
		// Three rows with columns derived from the count: five buttons give (5+2)/3 = 2 columns,
		// filled row by row, so type 1 entries land in the left column and type 2 entries in the
		// right, with "Other Bindings" alone in row three.
		panelMO.setLayout(new GridLayout(3, 0, 2, 0));
		// Caps the height at 100 in the surrounding BoxLayout while the large width lets it
		// stretch horizontally.
		panelMO.setMaximumSize(new Dimension(9999, 100));

		panelMO.add(typeOneCertButton);
		panelMO.add(typeTwoCertButton);
		panelMO.add(typeOneBindingsButton);
		panelMO.add(typeTwoBindingsButton);
		panelMO.add(typeOneOtherBindingsButton);

		return panelMO;
	}

	private JPanel getOfflinePanel() {
		JPanel panelOffline = new JPanel();
		panelOffline.setBorder(BorderFactory.createTitledBorder("Offline"));
		// JPanel's default FlowLayout lines the three buttons up in a row; the 70-pixel height cap
		// keeps BoxLayout from giving this box extra space.
		panelOffline.setMaximumSize(new Dimension(9999, 70));
		panelOffline.add(Box.createRigidArea(new Dimension(0, 10)));
		panelOffline.add(getReadButton());
		panelOffline.add(getRequestOverallFile());
		panelOffline.add(getSaveAllReadCertsIntoSingleFiles());
		panelOffline.add(Box.createRigidArea(new Dimension(0, 10)));
		return panelOffline;
	}

	private JPanel getOnlinePanel() {
		JPanel panelOnline = new JPanel();
		panelOnline.setLayout(new BoxLayout(panelOnline, BoxLayout.Y_AXIS));
		panelOnline.setBorder(BorderFactory.createTitledBorder("Online"));
		panelOnline.setMaximumSize(new Dimension(9999, 300));
		panelOnline.add(getOnlineOptionsPanel());
		panelOnline.add(getServerUrlPanel());
		panelOnline.add(getStartRequestOnlinePanel());
		return panelOnline;
	}

	private JPanel getStartRequestOnlinePanel() {
		JPanel startReqeustOnlinePanel = new JPanel();
		startReqeustOnlinePanel.setLayout(new FlowLayout());
		startReqeustOnlinePanel.add(new JLabel(Messages.getString("CertManagement.ReadMOs.label.sendRequestOnline")));
		startReqeustOnlinePanel.add(getSendRequestOnlineButton());
		return startReqeustOnlinePanel;
	}

	/**
	 * Created on first call and reused afterwards; the button's text comes from the action's NAME.
	 */
	public JButton getSendRequestOnlineButton() {
		if (sendRequestButton == null) {
			sendRequestButton = new JButton();
			sendRequestButton.setAction(new SendBindingsRequestOnlineAction());
		}
		return sendRequestButton;
	}

	private JPanel getOnlineOptionsPanel() {
		JPanel onlineOptionsPanel = new JPanel();
		// Grid of six columns: labels in column 0, host/system/VIN fields in column 1, a separator
		// in column 2, retry labels in column 3 and the two retry fields in columns 4 and 5.
		onlineOptionsPanel.setLayout(new GridBagLayout());
		onlineOptionsPanel.setPreferredSize(new Dimension(300, 200));
		GridBagConstraints gbc = new GridBagConstraints();
		
		// host
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(1, 5, 1, 5);
		gbc.gridx = 0;
		gbc.gridy = 0;
		onlineOptionsPanel.add(new JLabel("Host: "), gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 0;
		onlineOptionsPanel.add(generalSettingsView.getHostTextField(), gbc);
		
		// system
		gbc.gridx = 0;
		gbc.gridy = 1;
		onlineOptionsPanel.add(new JLabel("System: "), gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 1;
		onlineOptionsPanel.add(generalSettingsView.getSystemTextField(), gbc);

		// VIN
		gbc.gridx = 0;
		gbc.gridy = 2;
		onlineOptionsPanel.add(new JLabel("VIN: "), gbc);
		
		gbc.gridx = 1;
		gbc.gridy = 2;
		onlineOptionsPanel.add(generalSettingsView.getVinTextField(), gbc);
		
		// Add vertical line
		gbc.gridx = 2;
		gbc.gridy = 0;
		gbc.gridheight = 3;
		gbc.fill = GridBagConstraints.VERTICAL;
		JSeparator verticalSeperator = new JSeparator(JSeparator.VERTICAL);
		verticalSeperator.setPreferredSize(new Dimension(1,1));
		onlineOptionsPanel.add(verticalSeperator, gbc);
		
		// Retries
		gbc.gridx = 3;
		gbc.gridy = 0;
		// gridheight and fill are reset here because the separator changed them; without this the
		// labels would span three rows.
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.fill = GridBagConstraints.NONE;
		onlineOptionsPanel.add(new JLabel(Messages.getString("CertManagement.BindingKonverter.label.retries")), gbc);

		// time between retries
		gbc.gridx = 3;
		gbc.gridy = 1;
		// This label spans columns 3 and 4, which is why its field sits in column 5 while the
		// retries field sits in column 4.
		gbc.gridwidth = 2;
		onlineOptionsPanel.add(new JLabel(Messages.getString("CertManagement.BindingKonverter.label.timebetween")), gbc);

		gbc.gridx = 4;
		gbc.gridy = 0;
		gbc.gridwidth = 1;
		onlineOptionsPanel.add(getRetriesTextField(), gbc);
		
		gbc.gridx = 5;
		gbc.gridy = 1;
		onlineOptionsPanel.add(getTimeBetweenRetriesTextField(), gbc);

		return onlineOptionsPanel;
	}

	/**
	 * Created once on first call; the default text "1" and the 20x21 size are applied only then,
	 * so later calls return the same field with whatever the user typed.
	 */
	public ValidatingTextField getRetriesTextField() {
		final int FIELD_LENGTH = 20;
		if (this.retriesTextField == null) {
			// The validating format is built with the arguments 1 and 10; the default text must be
			// accepted by that format.
			this.retriesTextField = new ValidatingTextField(new IntegerFormat(1, 10));
			this.retriesTextField.setText("1");
			this.retriesTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			this.retriesTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
		}
		return this.retriesTextField;
	}

	/**
	 * Same lazy pattern as the retries field, with a 40-pixel width, default text "5000" and a
	 * format built from 1 and 60000.
	 */
	public ValidatingTextField getTimeBetweenRetriesTextField() {
		final int FIELD_LENGTH = 40;
		if (this.timeBetweenRetriesTextField == null) {
			this.timeBetweenRetriesTextField = new ValidatingTextField(new IntegerFormat(1, 60000));
			this.timeBetweenRetriesTextField.setText("5000");
			this.timeBetweenRetriesTextField.setPreferredSize(new Dimension(FIELD_LENGTH, 21));
			this.timeBetweenRetriesTextField.setMinimumSize(new Dimension(FIELD_LENGTH, 21));
		}
		return this.timeBetweenRetriesTextField;
	}

	/**
	 * Puts the clear button above the log; BorderLayout.CENTER gives the scrolled log all
	 * remaining space.
	 */
	private JPanel getStatusPanel() {
		JPanel panelStatus = new JPanel();
		panelStatus.setLayout(new BorderLayout());
		panelStatus.setBorder(BorderFactory.createTitledBorder(Messages.getString("EsysFrame.statuslabel")));
		panelStatus.add(getClearButton(), BorderLayout.NORTH);
		panelStatus.add(getJScrollPane(), BorderLayout.CENTER);
		return panelStatus;
	}

	private JPanel getServerUrlPanel() {
		// Server URL list
		JPanel panelUrl = new JPanel();
		panelUrl.setBorder(BorderFactory.createTitledBorder(Messages.getString("HddView.labelUrl.name")));
		panelUrl.setMaximumSize(new Dimension(9999, 180));
		// Two 401-pixel columns with row heights 100 and 50 act as minimum sizes; zero layout
		// weights leave spare space to the per-component weights below.
		GridBagLayout gbl_panelUrl = new GridBagLayout();
		gbl_panelUrl.columnWidths = new int[] { 401, 401 };
		gbl_panelUrl.rowHeights = new int[] { 100, 50 };
		gbl_panelUrl.columnWeights = new double[] { 0.0, 0.0 };
		gbl_panelUrl.rowWeights = new double[] { 0.0, 0.0 };
		panelUrl.setLayout(gbl_panelUrl);
		// Urllist
		JScrollPane scrollpane = new JScrollPane();
		// A vertical scrollbar is always shown, so the list width does not jump when entries grow
		// past the visible height.
		scrollpane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollpane.setViewportView(urlList);
		GridBagConstraints gbc_scrollpane = new GridBagConstraints();
		gbc_scrollpane.weightx = 1.0;
		gbc_scrollpane.fill = GridBagConstraints.BOTH;
		// The URL list spans both columns of row 0 and fills its cell in both directions.
		gbc_scrollpane.gridwidth = 2;
		gbc_scrollpane.insets = new Insets(0, 10, 0, 10);
		gbc_scrollpane.gridx = 0;
		gbc_scrollpane.gridy = 0;
		panelUrl.add(scrollpane, gbc_scrollpane);
		// ADD button
		JPanel panelADDbutton = new JPanel();
		panelADDbutton.setLayout(new BoxLayout(panelADDbutton, BoxLayout.X_AXIS));
		panelADDbutton.add(getAddButton());

		GridBagConstraints gbc_panelADDbutton = new GridBagConstraints();
		gbc_panelADDbutton.weightx = 1.0;
		gbc_panelADDbutton.fill = GridBagConstraints.VERTICAL;
		// Anchored east in column 0, so the add button sits at the right edge of its cell, next to
		// the delete/up/down group.
		gbc_panelADDbutton.anchor = GridBagConstraints.EAST;
		gbc_panelADDbutton.gridx = 0;
		gbc_panelADDbutton.gridy = 1;
		panelUrl.add(panelADDbutton, gbc_panelADDbutton);
		// Delete, Up & Down Buttons
		JPanel panelNavi = new JPanel();
		panelNavi.setLayout(new BoxLayout(panelNavi, javax.swing.BoxLayout.X_AXIS));

		panelNavi.add(getDeleteButton());
		panelNavi.add(getDownButton());
		panelNavi.add(getUpButton());

		GridBagConstraints gbc_panelNavi = new GridBagConstraints();
		// Spare width is split 1.0 to 0.8 between the two button columns; for example 180 extra
		// pixels give 100 to the add column and 80 to this one.
		gbc_panelNavi.weightx = 0.8;
		gbc_panelNavi.fill = GridBagConstraints.BOTH;
		gbc_panelNavi.anchor = GridBagConstraints.EAST;
		gbc_panelNavi.insets = new Insets(0, 0, 0, 0);
		gbc_panelNavi.gridx = 1;
		gbc_panelNavi.gridy = 1;
		panelUrl.add(panelNavi, gbc_panelNavi);

		return panelUrl;
	}

	/**
	 * Returns the same list instance created in the constructor, not a copy.
	 */
	public JList<URL> getUrlList() {
		return urlList;
	}

	/**
	 * The button has no text; setAction gives it only the down-arrow icon from DownServerAction.
	 */
	public JButton getDownButton() {
		if (downButton == null) {
			this.downButton = new JButton();
			this.downButton.setAction(this.downBAction);
		}
		return downButton;
	}

	public JButton getUpButton() {
		if (upButton == null) {
			this.upButton = new JButton();
			this.upButton.setAction(this.upBAction);
		}
		return upButton;
	}

	public JButton getAddButton() {
		if (addButton == null) {
			// setAction replaces the constructor text with the action's NAME, which is read from
			// the same message key.
			this.addButton = new JButton(Messages.getString("gui.ADD"));
			this.addButton.setAction(this.addAction);
		}
		return addButton;
	}

	public JButton getDeleteButton() {
		if (deleteButton == null) {
			this.deleteButton = new JButton(Messages.getString("gui.DELETE"));
			this.deleteButton.setAction(this.deleteAction);
		}
		return deleteButton;
	}

	/**
	 * Lazily creates the button bound to saveAllAction, which starts generating the JSON request
	 * file through the controller.
	 */
	public JButton getRequestOverallFile() {
		if (saveAllButton == null) {
			this.saveAllButton = new JButton();
			this.saveAllButton.setAction(this.saveAllAction);
			this.saveAllButton.setToolTipText(Messages.getString("CertManagement.ReadMOs.button.readintoFile.tooltip"));
		}
		return saveAllButton;
	}

	/**
	 * Lazily creates the button bound to saveSingleAction, which starts writing the read-out
	 * certificates into separate files.
	 */
	public JButton getSaveAllReadCertsIntoSingleFiles() {
		if (saveSingleButton == null) {
			this.saveSingleButton = new JButton();
			this.saveSingleButton.setAction(this.saveSingleAction);
			this.saveSingleButton.setToolTipText(Messages.getString("CertManagement.ReadMOs.button.readintoSingle.tooltip"));
		}
		return saveSingleButton;
	}

	/**
	 * Every action below dereferences this field when fired, so it has to be set before the panel
	 * is used.
	 */
	public final void setController(ReadMOsController controller) {
		this.controller = controller;
	}

	/**
	 * Reads memory objects: the base hook runs first, then the controller's connection check, and
	 * only doActionPerformed starts the read; the progress monitor is not passed on.
	 */
	private class ReadMemObjectAction extends AbstractView.AbstractGuiProgressAction {
		public ReadMemObjectAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.ReadMOs.button.read"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.startReadMemoryObjects();
		}
	}

	/**
	 * Same connection-check pattern as the read action, but starts generation of one JSON request
	 * file.
	 */
	private class SaveAllAction extends AbstractView.AbstractGuiProgressAction {
		public SaveAllAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.ReadMOs.button.readintoFile"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.startGenerateJSONRequestFile();
		}
	}

	/**
	 * Same connection-check pattern, but starts writing the read-out certificates as individual
	 * files.
	 */
	private class SaveSingleAction extends AbstractView.AbstractGuiProgressAction {
		public SaveSingleAction() {
			super();
			putValue(Action.NAME, Messages.getString("CertManagement.ReadMOs.button.readintoSingle"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkConnection();
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.startGenerateFilesOfReadoutCertificates();
		}
	}

	/**
	 * Plain action without a progress monitor; it prints a line to standard output and leaves the
	 * actual clearing to the controller.
	 */
	private class ClearLogPaneAction extends AbstractView.AbstractGuiAction {
		public ClearLogPaneAction() {
			super();
			putValue(Action.NAME, Messages.getString("TalExecutionLogView.clear.name"));
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			System.out.println("start Clear Log window");
			controller.clearLogWindow();
		}
	}

	/**
	 * Reads the action command of the selected radio button, so the result is one of the five
	 * static labels; the field cache is refreshed on every call.
	 */
	public String getActualCertType() {
		actualCertType = groupMO.getSelection().getActionCommand();
		return actualCertType;
	}

	public JButton getReadButton() {
		if (readButton == null) {
			this.readButton = new JButton();
			this.readButton.setAction(this.readOutCert);
			this.readButton.setToolTipText(Messages.getString("CertManagement.ReadMOs.button.read.tooltip"));
		}
		return readButton;
	}

	public JButton getClearButton() {
		if (this.clearButton == null) {
			this.clearButton = new JButton();
			this.clearButton.setAction(this.clearLog);
		}
		return this.clearButton;
	}

	/**
	 * Both scrollbars are always visible; the preferred size is set only at creation, while the
	 * 200x200 minimum is reapplied on every call.
	 */
	private JScrollPane getJScrollPane() {
		if (this.scrollPane == null) {
			this.scrollPane = new JScrollPane(getJTextAreaLog(), javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			this.scrollPane.setPreferredSize(new Dimension(400, 600));
		}
		this.scrollPane.setMinimumSize(new Dimension(200, 200));
		return this.scrollPane;
	}

	/**
	 * Read-only for the user; text enters only through log or through code that gets this area
	 * from the getter.
	 */
	public JTextArea getJTextAreaLog() {
		if (this.textAreaLog == null) {
			this.textAreaLog = new JTextArea();
			this.textAreaLog.setEditable(false);
			this.textAreaLog.setAutoscrolls(true);
		}
		return this.textAreaLog;
	}

	/**
	 * Appends the message with a trailing newline, then moves the caret to the document end so the
	 * view follows the newest line; it needs the area that initialize creates through
	 * getStatusPanel.
	 */
	public final void log(String s) {
		textAreaLog.append(s + "\n");
		textAreaLog.setCaretPosition(textAreaLog.getDocument().getLength());
	}

	/**
	 * Enabled explicitly; pressing it asks the controller to add a new entry to the server URL
	 * list.
	 */
	private class AddServerAction extends AbstractView.AbstractGuiAction {

		public AddServerAction() {
			super();
			putValue(Action.NAME, Messages.getString("gui.ADD"));
			this.setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.addNewListEntry();
		}
	}

	/**
	 * Enabled explicitly; pressing it asks the controller to delete an entry from the server URL
	 * list.
	 */
	private class DeleteServerAction extends AbstractView.AbstractGuiAction {

		public DeleteServerAction() {
			super();
			putValue(Action.NAME, Messages.getString("gui.DELETE"));
			this.setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.deleteListEntry();
		}

	}

	/**
	 * Icon-only action loaded from a classpath resource; it asks the controller to move the
	 * selected list entry down.
	 */
	private class DownServerAction extends AbstractView.AbstractGuiAction {

		public DownServerAction() {
			super();
			putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/downarrow16.gif")));
			this.setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.selectedListEntryDown();
		}

	}

	/**
	 * Mirror of the down action: it loads the up-arrow icon and asks the controller to move the
	 * selected entry up.
	 */
	private class UpServerAction extends AbstractView.AbstractGuiAction {

		public UpServerAction() {
			super();
			putValue(Action.SMALL_ICON, new ImageIcon(getClass().getResource("/com/esg/icons/uparrow16.gif")));
			this.setEnabled(true);
		}

		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.selectedListEntryUp();
		}
	}

	/**
	 * Unlike the offline actions, this checks the controller's send-online preconditions instead
	 * of the connection before sending the request; the two false flags are passed unchanged to
	 * the base constructor.
	 */
	private class SendBindingsRequestOnlineAction extends AbstractView.AbstractGuiProgressAction {

		public SendBindingsRequestOnlineAction() {
			super(false, false);
			putValue(Action.NAME, Messages.getString("CertManagement.ReadMOs.button.sendRequestOnline"));
		}

		@Override
		protected void beforeDoActionPerformed() throws EsysException {
			super.beforeDoActionPerformed();
			controller.checkSendRequestOnlinePreconditions();
		}
		
		@Override
		protected void doActionPerformed(ActionEvent event, IProgressMonitor monitor) throws EsysException {
			controller.sendBindingsRequestOnline();
		}
	}

	/**
	 * Exposes the settings view whose host, system and VIN fields are embedded in the online
	 * options panel, so the controller can read their values.
	 */
	public GeneralSettingsView getGeneralSettingsView() {
		return generalSettingsView;
	}

}
