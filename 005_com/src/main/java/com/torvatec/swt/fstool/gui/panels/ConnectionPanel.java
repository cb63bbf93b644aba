/*
 * Builds a Swing panel for entering connection parameters and keeps a shared DataModel singleton
 * in step with it. The constructor lays out six rows of widgets and fills the IP and port fields.
 * Depending on the model's communication mode it then enables either the car server credential
 * fields or the connection info and bus widgets, and registers selected widgets with the model.
 * Listener methods copy user edits back into the model on each key release and on focus loss. The
 * connect, disconnect and info buttons call the FsTool given to the constructor, and the init flag
 * stays true until construction ends so the info list's listener ignores events fired while the
 * boxes are being filled.
 */
package com.torvatec.swt.fstool.gui.panels;

import com.torvatec.psdz.api.data.ecu.BusName;
import com.torvatec.swt.fstool.container.SwtConnectionInfo;
import com.torvatec.swt.fstool.core.DataModel;
import com.torvatec.swt.fstool.gui.FsTool;

import java.util.ResourceBundle;

/**
 * Panel with the connection parameters. Entered values are passed on to the DataModel, connecting and
 * disconnecting is delegated to the FsTool.
 */
public class ConnectionPanel extends javax.swing.JPanel {

	private ResourceBundle rb = ResourceBundle.getBundle("messages");
	/**
	 * Receives the connect, disconnect and info-button actions; it is assigned once in the
	 * constructor and used unchecked by the button handlers.
	 */
	private FsTool fsTool = null;
	/**
	 * True only while the constructor runs; the info combo box handler checks it so that
	 * selections made while the model fills the box are not written back into the model.
	 */
	private boolean init = true;

	/**
	 * The order of steps matters: initComponents must run first because every later call reads or
	 * writes the widgets it creates, and init is cleared only as the very last step.
	 */
	public ConnectionPanel(FsTool fsTool) {
		this.fsTool = fsTool;

		initComponents();

		// The model writes its current URL and port into the two fields, so they show stored
		// values before the user touches them.
		DataModel.getInstance().writeConnectionUrl(connectionParameterIpTextField, true);
		DataModel.getInstance().writeConnectionPort(connectionParameterPortTextField, true);

		// The IP and port widgets are enabled in both communication modes; only the credential
		// rows and the info and bus rows depend on the mode.
		enableCarServerPSdZWidgets(true);

		// Communication mode 0 uses the car server authentication widgets instead of the PSdZ widgets
		if (DataModel.getInstance().getCommMode() == DataModel.MODE_CARSERVER) {
			enablePSdZWidgets(false);

			// The credential fields are enabled only when the model reports that authentication is
			// required; otherwise they stay disabled but are still registered below.
			enableCarServerAuthWidgets(DataModel.getInstance().isCarserverAuthenticationRequired());
			// Registering under fixed indices lets the model look these widgets up later by index;
			// the four credential widgets are registered only in car server mode.
			DataModel.getInstance().registerGuiComponent(DataModel.CARSERVER_AUTH_NAME_GUI_INDEX, connectionParameterAuthNameTextField);
			DataModel.getInstance().registerGuiComponent(DataModel.CARSERVER_AUTH_PWD_GUI_INDEX, connectionParameterAuthPWDTextField);
			DataModel.getInstance().registerGuiComponent(DataModel.CARSERVER_AUTH_NAME_L_GUI_INDEX, connectionParameterAuthNameLabel);
			DataModel.getInstance().registerGuiComponent(DataModel.CARSERVER_AUTH_PWD_L_GUI_INDEX, connectionParameterAuthPWDLabel);

		} else {
			enableCarServerAuthWidgets(false);

			// In the other mode the model fills the connection info list and the bus box, and only
			// here is the info button registered with the model.
			DataModel.getInstance().writeConnectionInfos(connectionParameterInfoComboBox, true);
			DataModel.getInstance().writeBusInfos(connectionParameterBusComboBox, true);
			DataModel.getInstance().registerGuiComponent(DataModel.CONNECTION_PARAMETER_BUTTION_GUI_INDEX, connectionParameterInfoButton);
		}
		// The connect and disconnect buttons are registered in both modes, after the mode-specific
		// widgets.
		DataModel.getInstance().registerGuiComponent(DataModel.CONNECTION_BUTTON_CONNECT_GUI_INDEX, connectionParameterConnectButton);
		DataModel.getInstance().registerGuiComponent(DataModel.CONNECTION_BUTTON_DISCONNECT_GUI_INDEX, connectionParameterDisconnectButton);

		// The eleven bus names are added in both modes, after anything the model already wrote
		// into the box, and appear in the list in this order.
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_K_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_D_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_A_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_I_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_FAS_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_FA_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_LO_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_BODY_CAN.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_MOST.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_ETHERNET.getAsString());
		connectionParameterBusComboBox.addItem(BusName.BUSNAME_FLEXRAY.getAsString());

		// The current selection is pushed to the model explicitly once the list is complete, so
		// the model's bus name matches what the box displays when the panel first appears.
		DataModel.getInstance().setPsdzBusname((String) connectionParameterBusComboBox.getSelectedItem());

		// From here on the info combo box handler forwards every selection change to the model.
		init = false;
	}

	/**
	 * Enables or disables the IP and port fields together with their labels; the connect and
	 * disconnect buttons are not affected.
	 */
	private void enableCarServerPSdZWidgets(boolean bEnabled) {
		this.connectionParameterPortTextField.setEnabled(bEnabled);
		this.connectionParameterIpTextField.setEnabled(bEnabled);
		this.connectionParameterIpLabel.setEnabled(bEnabled);
		this.connectionParameterPortLabel.setEnabled(bEnabled);
	}

	/**
	 * Toggles both credential rows, label and field each, as one unit.
	 */
	private void enableCarServerAuthWidgets(boolean bEnabled) {
		this.connectionParameterAuthNameLabel.setEnabled(bEnabled);
		this.connectionParameterAuthNameTextField.setEnabled(bEnabled);

		this.connectionParameterAuthPWDLabel.setEnabled(bEnabled);
		this.connectionParameterAuthPWDTextField.setEnabled(bEnabled);
	}

	/**
	 * Covers the info label, box and button and the bus label and box; the IP and port rows keep
	 * their own state.
	 */
	private void enablePSdZWidgets(boolean bEnabled) {
		this.connectionParameterInfoLabel.setEnabled(bEnabled);
		this.connectionParameterInfoComboBox.setEnabled(bEnabled);
		this.connectionParameterInfoButton.setEnabled(bEnabled);

		this.connectionParameterBusLabel.setEnabled(bEnabled);
		this.connectionParameterBusComboBox.setEnabled(bEnabled);
	}

	/**
	 * Creates the widgets, lays them out and wires up their listeners.
	 */
	private void initComponents() {
		borderPanel = new javax.swing.JPanel();
		connectionParameterPanel = new javax.swing.JPanel();
		connectionParameterInfoPanel = new javax.swing.JPanel();
		connectionParameterInfoComboBox = new javax.swing.JComboBox();
		connectionParameterInfoLabel = new javax.swing.JLabel();
		connectionParameterInfoButton = new javax.swing.JButton();
		connectionParameterBusPanel = new javax.swing.JPanel();
		connectionParameterBusComboBox = new javax.swing.JComboBox();
		connectionParameterBusLabel = new javax.swing.JLabel();
		connectionParameterInfoLabel2 = new javax.swing.JLabel();
		connectionParameterIpPanel = new javax.swing.JPanel();
		connectionParameterIpLabel = new javax.swing.JLabel();
		connectionParameterIpTextField = new javax.swing.JTextField();
		connectionParameterConnectButton = new javax.swing.JButton();
		connectionParameterPortPanel = new javax.swing.JPanel();
		connectionParameterPortLabel = new javax.swing.JLabel();
		connectionParameterPortTextField = new javax.swing.JTextField();
		connectionParameterDisconnectButton = new javax.swing.JButton();
		connectionParameterAuthNamePanel = new javax.swing.JPanel();
		connectionParameterAuthNameLabel = new javax.swing.JLabel();
		connectionParameterAuthNameTextField = new javax.swing.JTextField();
		connectionParameterInfoLabel3 = new javax.swing.JLabel();
		connectionParameterAuthPWDPanel = new javax.swing.JPanel();
		connectionParameterAuthPWDLabel = new javax.swing.JLabel();
		connectionParameterAuthPWDTextField = new javax.swing.JPasswordField();
		connectionParameterInfoLabel4 = new javax.swing.JLabel();

		// The outer BorderLayout puts borderPanel in the NORTH slot, so the rows keep their
		// preferred height instead of stretching to fill the panel.
		setLayout(new java.awt.BorderLayout());

		setMinimumSize(new java.awt.Dimension(0, 0));
		// A preferred width of 0 leaves the width to the parent's layout, while the height asks
		// for 100 pixels.
		setPreferredSize(new java.awt.Dimension(0, 100));
		borderPanel.setLayout(new javax.swing.BoxLayout(borderPanel, javax.swing.BoxLayout.Y_AXIS));

		// Six rows, one per sub-panel added below in this order: info, bus, IP, port, credential
		// name, credential password; a column count of 0 lets the grid derive the columns, and
		// rows are 5 pixels apart.
		connectionParameterPanel.setLayout(new java.awt.GridLayout(6, 0, 0, 5));

		// The title and every label text come from the messages bundle; a missing key makes
		// getString throw MissingResourceException and the panel is not built.
		connectionParameterPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(java.util.ResourceBundle
				.getBundle("messages").getString("connection.parameter")));
		// Each row uses the same BorderLayout pattern: a right-aligned label 150 wide in WEST, the
		// input in CENTER, and a button or empty label 100 by 23 in EAST, so the inputs line up
		// across all rows.
		connectionParameterInfoPanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterInfoComboBox.setPreferredSize(new java.awt.Dimension(200, 22));
		// Selection changes in the info list are routed to the handler that stores the chosen
		// SwtConnectionInfo in the model.
		connectionParameterInfoComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connectionParameterInfoComboBoxActionPerformed(evt);
			}
		});

		connectionParameterInfoPanel.add(connectionParameterInfoComboBox, java.awt.BorderLayout.CENTER);

		connectionParameterInfoLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterInfoLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.infos"));
		connectionParameterInfoLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterInfoPanel.add(connectionParameterInfoLabel, java.awt.BorderLayout.WEST);

		connectionParameterInfoButton.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.button.get.info"));
		connectionParameterInfoButton.setIconTextGap(3);
		connectionParameterInfoButton.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterInfoButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connectionParameterInfoButtonActionPerformed(evt);
			}
		});

		connectionParameterInfoPanel.add(connectionParameterInfoButton, java.awt.BorderLayout.EAST);

		connectionParameterPanel.add(connectionParameterInfoPanel);

		connectionParameterBusPanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterBusComboBox.setPreferredSize(new java.awt.Dimension(200, 22));
		connectionParameterBusComboBox.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connectionParameterBusComboBoxActionPerformed(evt);
			}
		});
		// Focus loss on the bus box repeats the work of its action handler, so the model is
		// brought up to date again whenever the user leaves the box.
		connectionParameterBusComboBox.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				connectionParameterBusComboBoxFocusLost(evt);
			}
		});

		connectionParameterBusPanel.add(connectionParameterBusComboBox, java.awt.BorderLayout.CENTER);

		connectionParameterBusLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterBusLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.bus"));
		connectionParameterBusLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterBusPanel.add(connectionParameterBusLabel, java.awt.BorderLayout.WEST);

		// This label gets no text; it only fills the east slot at button size so the bus box is as
		// wide as the info box above it.
		connectionParameterInfoLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterInfoLabel2.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterBusPanel.add(connectionParameterInfoLabel2, java.awt.BorderLayout.EAST);

		connectionParameterPanel.add(connectionParameterBusPanel);

		connectionParameterIpPanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterIpLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		
		connectionParameterIpLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.ip"));
		
		connectionParameterIpLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterIpPanel.add(connectionParameterIpLabel, java.awt.BorderLayout.WEST);
		connectionParameterIpLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailIpLabel");

		connectionParameterIpTextField.setPreferredSize(new java.awt.Dimension(200, 20));
		// The IP field updates the model both on focus loss and after every key release, so the
		// model follows typing and also edits that end without a key.
		connectionParameterIpTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				connectionParameterIpTextFieldFocusLost(evt);
			}
		});
		connectionParameterIpTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				connectionParameterIpTextFieldKeyReleased(evt);
			}
		});
		connectionParameterIpPanel.add(connectionParameterIpTextField, java.awt.BorderLayout.CENTER);
		connectionParameterIpTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailIpTextField");

		// Connect sits at the end of the IP row and disconnect at the end of the port row, each at
		// the same 100 by 23 size as the info button.
		connectionParameterConnectButton.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.button.connect"));
		connectionParameterConnectButton.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterConnectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connectionParameterConnectButtonActionPerformed(evt);
			}
		});
		connectionParameterIpPanel.add(connectionParameterConnectButton, java.awt.BorderLayout.EAST);
		connectionParameterConnectButton.getAccessibleContext().setAccessibleName("carServerConnectionDetailButton");

		connectionParameterPanel.add(connectionParameterIpPanel);

		connectionParameterPortPanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterPortLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterPortLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.port"));
		connectionParameterPortLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterPortPanel.add(connectionParameterPortLabel, java.awt.BorderLayout.WEST);
		connectionParameterPortLabel.getAccessibleContext().setAccessibleName("carServerParameterDetailPortLabel");

		connectionParameterPortTextField.setPreferredSize(new java.awt.Dimension(200, 20));
		// The port field gets the same pair of listeners as the IP field; both port handlers strip
		// non-digits before parsing.
		connectionParameterPortTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				connectionParameterPortTextFieldFocusLost(evt);
			}
		});
		connectionParameterPortTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				connectionParameterPortTextFieldKeyReleased(evt);
			}
		});
		connectionParameterPortPanel.add(connectionParameterPortTextField, java.awt.BorderLayout.CENTER);
		connectionParameterPortTextField.getAccessibleContext().setAccessibleName("carServerParameterDetailPortTextField");

		connectionParameterDisconnectButton.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.button.disconnect"));
		connectionParameterDisconnectButton.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterDisconnectButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				connectionParameterDisconnectButtonActionPerformed(evt);
			}
		});
		connectionParameterPortPanel.add(connectionParameterDisconnectButton, java.awt.BorderLayout.EAST);
		connectionParameterPanel.add(connectionParameterPortPanel);

		connectionParameterAuthNamePanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterAuthNameLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterAuthNameLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.auth.name"));
		connectionParameterAuthNameLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterAuthNamePanel.add(connectionParameterAuthNameLabel, java.awt.BorderLayout.WEST);

		connectionParameterAuthNameTextField.setPreferredSize(new java.awt.Dimension(200, 20));
		connectionParameterAuthNameTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				connectionParameterAuthNameTextFieldFocusLost(evt);
			}
		});
		connectionParameterAuthNameTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				connectionParameterAuthNameTextFieldKeyReleased(evt);
			}
		});
		connectionParameterAuthNamePanel.add(connectionParameterAuthNameTextField, java.awt.BorderLayout.CENTER);

		// Another empty spacer at button size, keeping the credential name field aligned with the
		// rows above.
		connectionParameterInfoLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterInfoLabel3.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterAuthNamePanel.add(connectionParameterInfoLabel3, java.awt.BorderLayout.EAST);

		connectionParameterPanel.add(connectionParameterAuthNamePanel);

		connectionParameterAuthPWDPanel.setLayout(new java.awt.BorderLayout(5, 5));

		connectionParameterAuthPWDLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterAuthPWDLabel.setText(java.util.ResourceBundle.getBundle("messages").getString(
				"connection.parameter.auth.pwd"));
		connectionParameterAuthPWDLabel.setPreferredSize(new java.awt.Dimension(150, 14));
		connectionParameterAuthPWDPanel.add(connectionParameterAuthPWDLabel, java.awt.BorderLayout.WEST);

		// Unlike the other text fields, the password field gets no preferred size, so its width
		// comes only from the center slot of its row.
		connectionParameterAuthPWDTextField.setText("");
		connectionParameterAuthPWDTextField.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(java.awt.event.FocusEvent evt) {
				connectionParameterAuthPWDTextFieldFocusLost(evt);
			}
		});
		connectionParameterAuthPWDTextField.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(java.awt.event.KeyEvent evt) {
				connectionParameterAuthPWDTextFieldKeyReleased(evt);
			}
		});
		connectionParameterAuthPWDPanel.add(connectionParameterAuthPWDTextField, java.awt.BorderLayout.CENTER);

		connectionParameterInfoLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
		connectionParameterInfoLabel4.setPreferredSize(new java.awt.Dimension(100, 23));
		connectionParameterAuthPWDPanel.add(connectionParameterInfoLabel4, java.awt.BorderLayout.EAST);

		connectionParameterPanel.add(connectionParameterAuthPWDPanel);

		borderPanel.add(connectionParameterPanel);
		connectionParameterPanel.getAccessibleContext().setAccessibleName("carServerParameterPanel");

		// Only borderPanel is added to this panel; every widget is reached through it.
		add(borderPanel, java.awt.BorderLayout.NORTH);

	}

	/**
	 * Stores the chosen bus name, then has the model write its URL and port back into the two
	 * fields, the same calls the constructor uses to fill them first.
	 */
	private void connectionParameterBusComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

		DataModel.getInstance().setPsdzBusname((String) connectionParameterBusComboBox.getSelectedItem());
		DataModel.getInstance().writeConnectionUrl(connectionParameterIpTextField, true);
		DataModel.getInstance().writeConnectionPort(connectionParameterPortTextField, true);

	}

	/**
	 * The caret position is saved before the model update and restored after it, so the cursor
	 * stays where the user left it.
	 */
	private void connectionParameterIpTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		int iCP = connectionParameterIpTextField.getCaretPosition();

		DataModel.getInstance().setConnectionUrl(connectionParameterIpTextField.getText());
		connectionParameterIpTextField.setCaretPosition(iCP);

	}

	private void connectionParameterAuthPWDTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		int iCP = connectionParameterAuthPWDTextField.getCaretPosition();

		// getPassword returns a char array, which is turned into a String on every key release
		// before being handed to the model.
		String strPWD = new String(connectionParameterAuthPWDTextField.getPassword());
		DataModel.getInstance().setCarServerConnectionUserPWD(strPWD);
		connectionParameterAuthPWDTextField.setCaretPosition(iCP);

	}

	private void connectionParameterAuthNameTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		int iCP = connectionParameterAuthNameTextField.getCaretPosition();

		DataModel.getInstance().setCarServerConnectionUser(connectionParameterAuthNameTextField.getText());
		connectionParameterAuthNameTextField.setCaretPosition(iCP);

	}

	/**
	 * Storing on focus loss as well covers edits that end without a key release, such as pasting
	 * with the mouse.
	 */
	private void connectionParameterAuthPWDTextFieldFocusLost(java.awt.event.FocusEvent evt) {

		String strPWD = new String(connectionParameterAuthPWDTextField.getPassword());
		DataModel.getInstance().setCarServerConnectionUserPWD(strPWD);

	}

	private void connectionParameterAuthNameTextFieldFocusLost(java.awt.event.FocusEvent evt) {
		DataModel.getInstance().setCarServerConnectionUser(connectionParameterAuthNameTextField.getText());
	}

	/**
	 * Same three calls as the bus action handler, so the model and the IP and port fields match
	 * the box's selection when focus moves away.
	 */
	private void connectionParameterBusComboBoxFocusLost(java.awt.event.FocusEvent evt) {

		DataModel.getInstance().setPsdzBusname((String) connectionParameterBusComboBox.getSelectedItem());
		DataModel.getInstance().writeConnectionUrl(connectionParameterIpTextField, true);
		DataModel.getInstance().writeConnectionPort(connectionParameterPortTextField, true);
	}

	private void connectionParameterDisconnectButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Closing is left entirely to FsTool; this panel changes no widget state itself.
		fsTool.closeConnection();		
	}

	private void connectionParameterInfoComboBoxActionPerformed(java.awt.event.ActionEvent evt) {

		// While init is true the constructor is still filling the box, and those selection events
		// are dropped.
		if (init == false) {
			SwtConnectionInfo connectionInfo = null;
			// When the box is empty or has no selection the model receives null; otherwise the
			// selected model item is cast to SwtConnectionInfo, so the box must hold only such
			// objects.
			if (connectionParameterInfoComboBox.getSelectedItem() != null) {
				connectionInfo = (SwtConnectionInfo) connectionParameterInfoComboBox.getModel().getSelectedItem();
			}
			DataModel.getInstance().setConnectionInfo(connectionInfo);

		}
	}

	private void connectionParameterInfoButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Fetching the list is delegated to FsTool; this handler does not itself write anything
		// into the info combo box.
		fsTool.getConnectionInfo();
	}

	private void connectionParameterPortTextFieldKeyReleased(java.awt.event.KeyEvent evt) {
		int iCP = connectionParameterPortTextField.getCaretPosition();

		// All characters other than 0 to 9 are removed before parsing, e.g. "80a8" becomes "808"
		// and "808" is stored; "abc" becomes empty and the model keeps its previous port.
		String port = connectionParameterPortTextField.getText();
		// The first length check only skips the regex on empty text; the second one prevents
		// Integer.parseInt from being called on an empty string.
		if (port.length() > 0) {
			port = port.replaceAll("[^0-9]", "");
		}
		if (port.length() > 0) {
			DataModel.getInstance().setConnectionPort(Integer.parseInt(port));
		}
		// The caret is restored to its old index even though the field's text itself is never
		// rewritten here.
		connectionParameterPortTextField.setCaretPosition(iCP);

	}

	/**
	 * Applies the same digit filter as the key release handler, so leaving the field stores the
	 * same port that typing would.
	 */
	private void connectionParameterPortTextFieldFocusLost(java.awt.event.FocusEvent evt) {
		String port = connectionParameterPortTextField.getText();
		if (port.length() > 0) {
			port = port.replaceAll("[^0-9]", "");
		}

		if (port.length() > 0) {
			DataModel.getInstance().setConnectionPort(Integer.parseInt(port));
		}

	}

	private void connectionParameterIpTextFieldFocusLost(java.awt.event.FocusEvent evt) {

		// The raw text is stored without trimming or checking, unlike the port, which is filtered
		// to digits first.
		DataModel.getInstance().setConnectionUrl(connectionParameterIpTextField.getText());

	}

	private void connectionParameterConnectButtonActionPerformed(java.awt.event.ActionEvent evt) {
		// Opening the connection is delegated to FsTool, which reads its parameters from wherever
		// it keeps them; this handler passes nothing.
		fsTool.openConnection();
	}

	/**
	 * The widget fields are created only in initComponents; any code that reads them must run
	 * after the constructor has called it.
	 */
	private javax.swing.JPanel borderPanel;
	private javax.swing.JLabel connectionParameterAuthNameLabel;
	private javax.swing.JPanel connectionParameterAuthNamePanel;
	private javax.swing.JTextField connectionParameterAuthNameTextField;
	private javax.swing.JLabel connectionParameterAuthPWDLabel;
	private javax.swing.JPanel connectionParameterAuthPWDPanel;
	private javax.swing.JPasswordField connectionParameterAuthPWDTextField;
	private javax.swing.JComboBox connectionParameterBusComboBox;
	private javax.swing.JLabel connectionParameterBusLabel;
	private javax.swing.JPanel connectionParameterBusPanel;
	private javax.swing.JButton connectionParameterConnectButton;
	private javax.swing.JButton connectionParameterDisconnectButton;
	private javax.swing.JButton connectionParameterInfoButton;
	private javax.swing.JComboBox connectionParameterInfoComboBox;
	private javax.swing.JLabel connectionParameterInfoLabel;
	private javax.swing.JLabel connectionParameterInfoLabel2;
	private javax.swing.JLabel connectionParameterInfoLabel3;
	private javax.swing.JLabel connectionParameterInfoLabel4;
	private javax.swing.JPanel connectionParameterInfoPanel;
	private javax.swing.JLabel connectionParameterIpLabel;
	private javax.swing.JPanel connectionParameterIpPanel;
	private javax.swing.JTextField connectionParameterIpTextField;
	private javax.swing.JPanel connectionParameterPanel;
	private javax.swing.JLabel connectionParameterPortLabel;
	private javax.swing.JPanel connectionParameterPortPanel;
	private javax.swing.JTextField connectionParameterPortTextField;

}
