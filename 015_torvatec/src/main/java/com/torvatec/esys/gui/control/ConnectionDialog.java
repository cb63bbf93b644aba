/*
 * Lets the user pick a target, a connection type with its address or bus settings, and whether the
 * vehicle series and i-step are typed in or read from the vehicle, then opens the connection
 * through ConnectionLogic. The outer dialog lays out three panels and owns ActionConnect.
 * ActionConnect validates each panel, builds a ConnectionProperties from the selected radio button
 * and fields, and connects. It then optionally re-reads the vehicle parameters and reconnects,
 * saves the choices to PropertyManager and updates the status bar. PanelInterface and PanelVehicle
 * restore their last state from the same properties in their initialize methods, which
 * initializeConnectionSettings must call after construction. The target list and the interface
 * panel share currentTargetSelector: the selection listener sets it and the bus-reading action
 * reads it.
 */
package com.torvatec.esys.gui.control;

import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.exception.UserCanceledException;
import com.torvatec.esys.commons.format.IFormat;
import com.torvatec.esys.commons.format.ILevelFormat;
import com.torvatec.esys.commons.format.IpUrlFormat;
import com.torvatec.esys.commons.format.RegexFormat;
import com.torvatec.esys.commons.format.SeriesFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.commons.util.StringUtils;
import com.torvatec.esys.domain.ConnectionProperties;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader.ConnectionInterface;
import com.torvatec.esys.domain.batch.config.ConnectionPropertiesReader.ConnectionType;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.control.SelectableList;
import com.torvatec.esys.domain.psdz.PsdzHttp;
import com.torvatec.esys.gui.AbstractView;
import com.torvatec.esys.gui.DialogEscape;
import com.torvatec.esys.gui.DialogUtil;
import com.torvatec.esys.gui.Messages;
import com.torvatec.esys.gui.component.ValidatingComboBox;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.psdz.api.VehicleId;
import com.torvatec.psdz.api.data.ServerStatus;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.ecu.BusName;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Dialog for connection, connection parameters identified by series and interface.
 * 
 */
public class ConnectionDialog extends DialogEscape
{
	private static final long serialVersionUID = 2275468091827642801L;

	/**
	 * Defines the frame to be used.
	 */
	private final EsysFrame esysFrame;

	/** Cancel button. */
	private JButton buttonCancel;

	/** Connect action. */
	private final transient Action actionConnect;

	/** Button to connect to vehicle. */
	private JButton buttonConnect;

	/** Connection to vehicle. */
	private final transient ISWLSecConnectionManager connectionController;

	/** Panel to select target. */
	private ConnectionDialogPanelTarget panelTarget;

	/** Panel to select interface. */
	private PanelInterface panelInterface;

	/** Panel to select vehicle series. */
	private PanelVehicle panelVehicle;

	/**
	 * Connection information string.
	 */
	private String connectionInfo;

	/**
	 * Defines a connection dialog.
	 * 
	 * @param owner
	 *          Defines owner of dialog.
	 * @param connectionController
	 *          Defines connection to vehicle.
	 */
	public ConnectionDialog(final EsysFrame owner,
			final ISWLSecConnectionManager connectionController)
	{
	  // Every field below is assigned before initialize runs, because createContentPane reads
	  // esysFrame and actionConnect when it builds the panels and the connect button.
	  super(owner);
		esysFrame = owner;
		this.connectionController = connectionController;
		this.actionConnect = new ActionConnect();
		// The action starts enabled; the connect button created later takes its label and enabled
		// state from it.
		this.actionConnect.setEnabled(true);
		initialize();
	}

	private void initialize()
	{
		// Fixed size of 700 by 550 pixels; passing null to setLocationRelativeTo centres the
		// dialog on the screen rather than on the owner frame.
		this.setSize(700, 550);
		this.setTitle(Messages.getString("ConnectionDialog.1")); //$NON-NLS-1$
		setContentPane(createContentPane());
		this.setLocationRelativeTo(null);
	}

	private Container createContentPane()
	{
		// The panels are only built here. Restoring the last connection type, interface, bus list
		// and vehicle option happens later, in initializeConnectionSettings.
		panelTarget = new ConnectionDialogPanelTarget(esysFrame, actionConnect);
		panelInterface = new PanelInterface(esysFrame);
		// Both vehicle combo boxes start from the shared ConnectionLogic lists, the same lists
		// that connect() extends with each series and i-step it has used.
		panelVehicle = new PanelVehicle(esysFrame, ConnectionLogic
				.getInstance().getModelConnectionSeries(),
				ConnectionLogic.getInstance().getModelConnectionIStepShipment());

		JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panelButtons.add(getButtonConnect());
		panelButtons.add(getButtonCancel());

		// The target list takes the centre and so all spare height, the interface and vehicle
		// panels stack beneath it, and the buttons sit right-aligned along the bottom edge.
		JPanel panelOptions = new JPanel(new BorderLayout());
		panelOptions.add(panelInterface, BorderLayout.CENTER);
		panelOptions.add(panelVehicle, BorderLayout.SOUTH);

		JPanel panelContent = new JPanel(new BorderLayout());
		panelContent.add(panelTarget, BorderLayout.CENTER);
		panelContent.add(panelOptions, BorderLayout.SOUTH);

		JPanel panelDialog = new JPanel(new BorderLayout());
		panelDialog.add(panelContent, BorderLayout.CENTER);
		panelDialog.add(panelButtons, BorderLayout.SOUTH);

		return panelDialog;
	}

	/**
	 * This method initializes buttonCancel.
	 * 
	 * @return JButton
	 */
	private JButton getButtonCancel()
	{
		// Created lazily, once. Cancel only disposes the dialog, so connectionInfo keeps whatever
		// value it already had.
		if (buttonCancel == null)
		{
			buttonCancel = new JButton();
			buttonCancel.addActionListener(e -> dispose());
			buttonCancel.setText(Messages.getString("gui.CANCEL")); //$NON-NLS-1$
		}
		return buttonCancel;
	}

	/**
	 * This method initializes buttonConnect.
	 * 
	 * @return JButton
	 */
	private JButton getButtonConnect()
	{
		if (buttonConnect == null)
		{
			// Built from actionConnect, so the button's text and enabled state follow the action
			// and are not set here.
			buttonConnect = new JButton(actionConnect);
		}
		return buttonConnect;
	}

	/**
	 * Initializes the panels of the connection dialog.
	 */
	public final void initializeConnectionSettings()
	{
		// The listener is registered before panelTarget.initialize, so any selection change made
		// during that call already reaches the interface panel's currentTargetSelector and bus
		// list.
		panelTarget.getJList().addListSelectionListener(
				new TargetSelectorSelectionListenerInterface(panelInterface));
		panelTarget.initialize();
		panelInterface.initialize();
		panelVehicle.initialize();
	}

	/**
	 * Null until a connect attempt gets past building the tooltip. It is set even when the final
	 * isConnected check then throws G188.
	 */
	public final String getConnectionInfo()
	{
		return this.connectionInfo;
	}

	/**
	 * Connect action: validation first, then connect(). An exception from either step ends the
	 * sequence at that point.
	 */
	private class ActionConnect extends AbstractView.AbstractGuiAction
	{
		private static final long serialVersionUID = -4845252371402775360L;

		public ActionConnect()
		{
			// AbstractGuiAction is an inner class of AbstractView, so this qualified super call
			// supplies the view returned by getView() as its enclosing instance.
			ConnectionDialog.this.getView().super();
			putValue(Action.NAME, Messages.getString("ConnectionDialog.3")); //$NON-NLS-1$
		}

		@Override
		protected void doActionPerformed(ActionEvent event,
				IProgressMonitor monitor) throws EsysException
		{
			// If any panel rejects its input, the exception leaves before connect(), so nothing is
			// opened, saved or disposed.
			checkConnectionPossible();

			connect();
		}

		private void checkConnectionPossible() throws EsysAppException
		{
			// Panels are checked in on-screen order, target, interface, vehicle; the first failing
			// check decides which error the user sees.
			panelTarget.checkValidation();
			panelInterface.checkValidation();
			panelVehicle.checkValidation();
		}

		private void connect() throws EsysException
		{
			// create new connection properties from dialog content
			final int index = panelTarget.getJList().getSelectedIndex();
			// The properties are built only from the selected TargetSelector plus the widget
			// states below; nothing is read back from the saved properties here.
			final TargetSelector selector = (TargetSelector) panelTarget.getListModel()
					.get(index);

			ConnectionProperties cp = new ConnectionProperties();
			cp.setProject(selector.getProject());

			cp.setVehicleinfo(selector.getVehicleInfo());
			// The five radio buttons share one ButtonGroup, so at most one is selected. That
			// button decides the connection type and which widget supplies the address.
			if (panelInterface.jRadioButtonB2V.isSelected())
			{
				cp.setConnectionType(ConnectionType.vin);
				// A VehicleIdWrapper is expected here. checkValidation rejects a selected but
				// disabled B2V button, which is the state left when no vehicles were found or the
				// request failed.
				final VehicleIdWrapper selectedId = (VehicleIdWrapper) panelInterface.jComboBoxB2V
						.getSelectedItem();
				cp.setGatewayVin(selectedId.getId().getAsString());
			}
			else if (panelInterface.jRadioButtonBus.isSelected())
			{
				cp.setConnectionType(ConnectionType.bus);
				final BusName busName = (BusName) panelInterface.jComboBoxBus
						.getSelectedItem();
				final String stdInterface = (String) panelInterface.jComboBoxInterface
						.getSelectedItem();
				cp.setBusId(busName.getId());
				cp.setBusName(busName.toString());

        try
        {
				  // Enum.valueOf throws for a null name or a name that matches no constant. That
				  // case, and any other exception, is reported as G063 with the chosen interface
				  // text as its argument.
				  cp.setConnectionInterface(Enum.valueOf(ConnectionInterface.class, stdInterface));
				}
				catch (Exception e)
				{
				  throw new EsysException("G063", new Object[]{stdInterface});
				}
			}
			else if (panelInterface.jRadioButtonIcomCan.isSelected())
			{
				cp.setConnectionType(ConnectionType.icom_d_can);
				cp.setUrl(panelInterface.jTextFieldIcomCan.getText());
			}
			else if (panelInterface.jRadioButtonIcomEthernet.isSelected())
			{
				cp.setConnectionType(ConnectionType.icom_ethernet);
				cp.setUrl(panelInterface.jTextFieldIcomEthernet.getText());
			}
			else if (panelInterface.jRadioButtonZGW.isSelected())
			{
				cp.setConnectionType(ConnectionType.gateway_url);
				final String zgwGateway = panelInterface.jTextFieldZGW.getText();
				cp.setUrl(zgwGateway);
			}

			// When the values are to be read from the vehicle, the typed series and i-step are not
			// put into cp before the first open; showDialogToReadParamsFromVcm fills them in
			// afterwards.
			final boolean readFromVcm = panelVehicle.optionRead.isSelected();
			if (!readFromVcm)
			{
				// getValueSeries and getValueIStepShipment validate again and may throw, in which
				// case no connection is opened.
				cp.setSeries(panelVehicle.getValueSeries());
				cp.setIStepShipment(panelVehicle.getValueIStepShipment());
			}
			// The read flag is cleared before this open; showDialogToReadParamsFromVcm clears it
			// again before its reconnect.
			cp.setVehicleConnectionParameterRead(false);

			// try to connection
			ConnectionLogic.getInstance().openConnection(cp);

			// close this dialog
			dispose();

			// read vehicle series from vehicle
			showDialogToReadParamsFromVcm(cp, readFromVcm);

			// save connection settings
			saveConnectionConfiguration(cp);

			// The order matters from here. The dialog is already disposed and the settings saved,
			// so any later failure, the G188 check included, leaves the dialog closed with the new
			// settings stored.
			final String[] details = connectionSuccess(cp);
			// Series and i-step are taken from cp, so they hold either the typed values or those
			// confirmed in the vehicle parameter dialog.
			final String[] detailsVehicle = new String[] { cp.getSeries(),
					cp.getIStepShipment() };

			// add series and i-Step to list
			ConnectionLogic.getInstance().getModelConnectionSeries()
					.addSelection(detailsVehicle[0]);
			ConnectionLogic.getInstance().getModelConnectionIStepShipment()
					.addSelection(detailsVehicle[1]);
			// The status bar gets the joined vehicle text from buildVehicle, while the tooltip
			// lists series and i-step on separate lines.
			esysFrame
					.getStatusbar()
					.setStatusConnection(selector.getProject(),
							selector.getVehicleInfo(), details[0], details[1],
							buildVehicle(detailsVehicle),
							PsdzHttp.getInstance().getStatusHttpServer());

			connectionInfo = buildToolTip(selector.getProject(),
					selector.getVehicleInfo(), details[0], details[1],
					detailsVehicle[0], detailsVehicle[1], PsdzHttp
							.getInstance().getStatusHttpServer());
			// The controller is notified before isConnected is checked, so it also receives the
			// properties of an attempt that ends in G188.
			connectionController.notifyOpenConnection(cp);

			// connection was not established
			if (!ConnectionLogic.getInstance().isConnected())
			{
				throw new EsysException("G188", null,
            null, 2);
			}

			// give feedback about successful connection
			showSuccessDialog();
		}

		/**
		 * Builds an HTML tooltip with a title line, then one value per line, each indented by
		 * three non-breaking spaces. Values are appended as they are. Example line:
		 * "&nbsp;&nbsp;&nbsp;<type>: <detail><br/>".
		 */
		private String buildToolTip(final String project, final String vecInfo,
				final String detailType, final String detailInfo,
				final String vehicleSeries, final String vehicleIStep,
				final ServerStatus httpServerStatus)
		{
			final String brTag = "<br/>"; //$NON-NLS-1$
			final String nbsp = "&nbsp;&nbsp;&nbsp;"; //$NON-NLS-1$
			final StringBuilder tooltip = new StringBuilder();
			tooltip.append("<html>"); //$NON-NLS-1$
			tooltip.append(Messages.getString("EsysFrame.Disconnect")) //$NON-NLS-1$
					.append(":").append(brTag); //$NON-NLS-1$
			tooltip.append(nbsp).append(project).append(brTag);
			tooltip.append(nbsp).append(vecInfo).append(brTag);
			tooltip.append(nbsp).append(detailType).append(": ") //$NON-NLS-1$
					.append(detailInfo).append(brTag);
			tooltip.append(nbsp).append(vehicleSeries).append(brTag);
			tooltip.append(nbsp).append(vehicleIStep).append(brTag);
			// StringBuilder.append(Object) goes through String.valueOf, so this line shows the
			// server status's toString() text, or "null" when no status is given.
			tooltip.append(nbsp).append(httpServerStatus).append(brTag);
			tooltip.append("</html>"); //$NON-NLS-1$
			return tooltip.toString();
		}

		/**
		 * Returns two elements. Index 0 is the localised label for the connection type and index 1
		 * the detail shown after it; for a bus connection the detail is the bus name, a comma and
		 * a space, then the interface name.
		 */
		private String[] connectionSuccess(final ConnectionProperties cp)
		{
			final String type;
			final String detailInfo;
			switch (cp.getConnectionType())
			{
			case bus:
				type = Messages.getString("ConnectionDialog.connected.bus"); //$NON-NLS-1$
				detailInfo = cp.getBusName() + ", " //$NON-NLS-1$
						+ cp.getConnectionInterface().toString();
				break;
			case gateway_url:
				type = Messages.getString("ConnectionDialog.connected.url"); //$NON-NLS-1$
				detailInfo = cp.getUrl();
				break;
			case icom_d_can:
				type = Messages.getString("ConnectionDialog.connected.icomcan"); //$NON-NLS-1$
				detailInfo = cp.getUrl();
				break;
			case icom_ethernet:
				type = Messages
						.getString("ConnectionDialog.connected.icomethernet"); //$NON-NLS-1$
				detailInfo = cp.getUrl();
				break;
			case vin:
				type = Messages.getString("ConnectionDialog.connected.vin"); //$NON-NLS-1$
				detailInfo = cp.getGatewayVin();
				break;
			default:
				// A connection type without a case here throws, so no status line is built for it.
				throw new IllegalArgumentException("Unknown value \"" //$NON-NLS-1$
						+ cp.getConnectionType() + "\"for connection type."); //$NON-NLS-1$
			}
			return new String[] { type, detailInfo };
		}

		/**
		 * Joins series and i-step with a comma and drops an empty side, e.g. {"S","I"} gives
		 * "S,I", {"","I"} gives "I" and {"S",""} gives "S". {"",""} gives "" because the first
		 * check already returns the empty second entry.
		 */
		private String buildVehicle(final String[] v)
		{
			if ("".equals(v[0])) //$NON-NLS-1$
				return v[1];
			if ("".equals(v[1])) //$NON-NLS-1$
				return v[0];
			return v[0] + "," + v[1]; //$NON-NLS-1$
		}

		/**
		 * Each panel stores its own part. The vehicle panel takes series and i-step from cp, not
		 * from its combo boxes, so values read from the vehicle are stored too.
		 */
		private void saveConnectionConfiguration(final ConnectionProperties cp)
		{
			panelInterface.save();
			panelVehicle.save(cp);
			panelTarget.save();
		}

		/**
		 * Does nothing unless read is true. Otherwise it asks the open connection for vehicle
		 * parameters, lets the user confirm series and i-step in a separate dialog, writes them
		 * into cp and reconnects with them.
		 */
		private void showDialogToReadParamsFromVcm(final ConnectionProperties cp,
				final boolean read) throws EsysException
		{
			if (read)
			{
				try
				{
					// A failure here is only shown to the user; the parameter dialog below still
					// opens.
					ConnectionLogic.getInstance()
							.requestVehicleConnectionParameters();
				}
				catch (EsysException ex)
				{
					DialogUtil.showMsgDialog(esysFrame, EsysFactory
							.createErrorHandler().handle(ex));
				}
				final ConnectionDialogVehicleParameter dialog = new ConnectionDialogVehicleParameter(
						esysFrame, ConnectionLogic.getInstance()
								.getModelConnectionSeries(),
						ConnectionLogic.getInstance()
								.getModelConnectionIStepShipment());
				// getResult reports a cancel by throwing UserCanceledException. The connection
				// opened earlier is then closed and the exception propagates, so no settings are
				// saved and the status bar is not updated.
				dialog.setVisible(true);
				try
				{
					dialog.getResult();
					final String[] result = dialog
							.getResultVehicleConnectionParameter();
					// result[0] is the series and result[1] the i-step, both copied into cp before
					// the reconnect check below.
					cp.setSeries(result[0]);
					cp.setIStepShipment(result[1]);
				}
				catch (UserCanceledException ex)
				{
					// user canceled the vehicle parameter dialog
					ConnectionLogic.getInstance().closeConnection();
					throw ex;
				}

				// reconnect with the confirmed series and i-step:
				// 1. close connection
				// 2. reset the parameter read flag
				// 3. open connection
				if (!StringUtils.isNullOrEmpty(cp.getSeries())
						|| !StringUtils.isNullOrEmpty(cp.getIStepShipment()))
				{
					// The connection is reopened only when at least one value was confirmed; with
					// both empty, the first connection stays as it is.
					ConnectionLogic.getInstance().closeConnection();
					cp.setVehicleConnectionParameterRead(false);
					ConnectionLogic.getInstance().openConnection(cp);
				}
			}
		}

		private void showSuccessDialog()
		{
			// The info message is shown unless this property reads as true. The same property name
			// is passed on to showInfo together with the message.
			final String property = "message.hide.G168"; //$NON-NLS-1$
			if (!PropertyManager.getPropertyAsBoolean(property))
				DialogUtil.showInfo("G168", null, //$NON-NLS-1$
            Messages.getString("Dialog.title.info"), //$NON-NLS-1$
						esysFrame, property);
		}
	};

	/**
	 * Panel to select an interface to connect.
	 * 
	 */
	private static class PanelInterface extends AbstractView
	{
		private static final long serialVersionUID = -8717329653618772195L;

		/**
		 * Each connection type has a radio button, and exactly one value widget beside it is
		 * enabled by GuiItemListener to match the selected button.
		 */
		private JRadioButton jRadioButtonBus;

		private JRadioButton jRadioButtonIcomCan;

		private JRadioButton jRadioButtonIcomEthernet;

		private JRadioButton jRadioButtonB2V;

		private JRadioButton jRadioButtonZGW;

		/**
		 * The three address fields validate with IpUrlFormat; connect() passes their text into cp
		 * unchanged.
		 */
		private JTextField jTextFieldZGW;

		private JTextField jTextFieldIcomCan;

		private JTextField jTextFieldIcomEthernet;

		private JComboBox<BusName> jComboBoxBus;

		private JComboBox<String> jComboBoxInterface;

		/**
		 * Holds VehicleIdWrapper entries, or a single message string when no vehicle is available.
		 * Typed text that matches no entry ends up as a plain String selection.
		 */
		private JComboBox<Object> jComboBoxB2V;

		private JLabel jLabelNumberOfVehicles;

		private JButton jButtonRefreshVehicles;

		/**
		 * The fixed interface names, filled in initialize.
		 */
		private List<String> interfaces;

		private final ActionReadBusses actionReadBusses;

		private final transient GuiItemListener listener = new GuiItemListener();

		private final transient GuiActionListener actionlistener = new GuiActionListener();

		private final transient GuiItemListenerSelection itemListenerSelection = new GuiItemListenerSelection();
		
		private final transient GuiKeyListener guiKeyListener = new GuiKeyListener();
		
		/**
		 * Target chosen in the target list. Only TargetSelectorSelectionListenerInterface sets it,
		 * and ActionReadBusses reads it and does nothing while it is null.
		 */
		private transient TargetSelector currentTargetSelector;

		public PanelInterface(final Frame frame)
		{
			super(frame, Messages
					.getString("ConnectionDialog.PanelInterface.title")); //$NON-NLS-1$
			// The constructor calls every lazy getter, so all widget fields are non-null once it
			// returns. The listeners and save() use the fields directly and rely on that.
			actionReadBusses = new ActionReadBusses(this);

			this.setLayout(new GridBagLayout());

			// c places the radio buttons, always in column 0. cc places the value widgets and is
			// changed row by row, so a setting carries over to the later rows.
			GridBagConstraints c = createGridBagConstraintsLeft();
			GridBagConstraints cc = createGridBagConstraintsRight();

			c.gridx = 0;
			c.gridy = 0;
			this.add(getJRadioButtonBus(), c);

			cc.gridx = 1;
			cc.gridy = 0;
			this.add(getJComboBoxBus(), cc);

			cc.gridx = 2;
			cc.gridy = 0;
			this.add(getJComboBoxInterface(), cc);

			c.gridy = 1;
			this.add(getJRadioButton(), c);

			// The gridwidth of 2 set here stays in effect for rows 1 to 4, so each text field and
			// the B2V box span columns 1 and 2, the width of the bus and interface boxes together.
			// The refresh button then starts at column 3.
			cc.gridwidth = 2;
			cc.gridx = 1;
			cc.gridy = 1;
			this.add(getJTextFieldZGW(), cc);

			c.gridy = 2;
			this.add(getJRadioButtonIcomCan(), c);

			cc.gridy = 2;
			this.add(getJTextFieldIcomCan(), cc);

			c.gridy = 3;
			this.add(getJRadioButtonIcomEthernet(), c);

			cc.gridy = 3;
			this.add(getJTextFieldIcomEthernet(), cc);

			c.gridy = 4;
			this.add(getJRadioButtonB2V(), c);
			cc.gridy = 4;
			this.add(getJComboBoxB2V(), cc);
      cc.gridx = 3;
			this.add(getJButtonRefreshVehicles(), cc);

			c.gridy = 5;
			// Row 5 holds only the vehicle count label, in column 0 with the left-hand
			// constraints.
			this.add(getJLabelNumberOfVehicles(), c);

			// bind all together
			ButtonGroup buttonGroup = new ButtonGroup();
			// Sharing one ButtonGroup on the models makes the buttons exclusive: selecting one
			// model makes the group deselect the previously selected one.
			jRadioButtonB2V.getModel().setGroup(buttonGroup);
			jRadioButtonBus.getModel().setGroup(buttonGroup);
			jRadioButtonIcomCan.getModel().setGroup(buttonGroup);
			jRadioButtonIcomEthernet.getModel().setGroup(buttonGroup);
			jRadioButtonZGW.getModel().setGroup(buttonGroup);
		}

		/**
		 * Saves the connection properties.
		 */
		public void save()
		{
			// The address texts are stored as typed; the getters and initialize read them back
			// under the same keys.
			PropertyManager.setProperty("ICOM.url.ethernet", //$NON-NLS-1$
					jTextFieldIcomEthernet.getText());
			PropertyManager.setProperty("ICOM.url.can", //$NON-NLS-1$
					jTextFieldIcomCan.getText());
			PropertyManager.setProperty("GatewayUrl", //$NON-NLS-1$
					jTextFieldZGW.getText());

			// The bus is stored by its id as a hex string, not by its display name.
			final String tmpId = HexUtils
					.convertToHexString(((BusName) jComboBoxBus
							.getSelectedItem()).getId());
			PropertyManager.setProperty("CurrentBus", tmpId); //$NON-NLS-1$
			PropertyManager.setProperty("CurrentInterface", //$NON-NLS-1$
					(String) jComboBoxInterface.getSelectedItem());
			// Stored as the number from actualConnection; initializeRadioButtons turns it back
			// into a type with ConnectionType.parseNo.
			PropertyManager.setProperty("CurrentConnection", //$NON-NLS-1$
					String.valueOf(actualConnection()));

			// Skipped when the box holds the placeholder message or unmatched typed text, so the
			// vehicle id stored earlier is kept.
			if (jComboBoxB2V.getSelectedItem() instanceof VehicleIdWrapper)
			{
				final VehicleIdWrapper selectedId = (VehicleIdWrapper) jComboBoxB2V
						.getSelectedItem();
				String vehicleID = selectedId.getId().getAsString();
				PropertyManager.setProperty("CurrentVehicleId", vehicleID);
			}
		}

		/**
		 * Interprets actual connection setting and returns
		 * ConnectionType.gateway_url.getNo() (default) in case of
		 * determination of actual setting is not possible.
		 * 
		 * @return Returns actual connection setting (see also
		 *         ConnectionType).
		 * @see ConnectionType
		 */
		private int actualConnection()
		{
			if (jRadioButtonZGW.isSelected())
				return ConnectionType.gateway_url.getNo();
			if (jRadioButtonBus.isSelected())
				return ConnectionType.bus.getNo();
			if (jRadioButtonIcomCan.isSelected())
				return ConnectionType.icom_d_can.getNo();
			if (jRadioButtonIcomEthernet.isSelected())
				return ConnectionType.icom_ethernet.getNo();
			if (jRadioButtonB2V.isSelected())
				return ConnectionType.vin.getNo();
			return ConnectionType.gateway_url.getNo();
		}

		/**
		 * Initializes the panel. Show vehicles via a combobox, which are
		 * available via B2V.
		 */
		public void initialize()
		{
			try
			{
				// The list is fixed to four names with "unknown" first, and checkValidation treats
				// "unknown" as no choice for a bus connection.
				interfaces = new ArrayList<>();
				interfaces.add("unknown"); //$NON-NLS-1$
				interfaces.add("VECTOR_DIRECT"); //$NON-NLS-1$
				interfaces.add("VECTOR_DIRECT_FLEXRAY"); //$NON-NLS-1$
				interfaces.add("PASS_THRU"); //$NON-NLS-1$
				jComboBoxInterface.setModel(new DefaultComboBoxModel<>(
						new Vector<>(interfaces)));
			}
			catch (Exception ex)
			{
				DialogUtil.showMsgDialog(getFrame(), EsysFactory
						.createErrorHandler().handle(ex));
			}

			final String selectedInterface = PropertyManager
					.getProperty("CurrentInterface"); //$NON-NLS-1$
			// A stored interface that is not in the list, or no stored value, falls back to
			// "unknown".
			if (interfaces.contains(selectedInterface))
			{
				jComboBoxInterface.setSelectedItem(selectedInterface);
			}
			else
			{
				jComboBoxInterface
						.setSelectedItem("unknown"); //$NON-NLS-1$
			}

			// b2v-combobox
			initializeB2VComboBoxModel();

			// zgw
			jTextFieldZGW.setText(PropertyManager.getProperty("GatewayUrl")); //$NON-NLS-1$

			// Selecting the stored radio button fires GuiItemListener, which enables the matching
			// widget. The bus list is then loaded with force set, whatever option is selected,
			// though ActionReadBusses still does nothing until a target is known.
			initializeRadioButtons();

			initializeBusComboBoxModel(true);
		}

		private void initializeRadioButtons()
		{
			// read selected connection type
			int no = ConnectionType.gateway_url.getNo();
			// gateway_url's number is passed as the default. A stored number that parseNo rejects
			// goes to the error handler without a dialog, and gateway_url is kept.
			no = PropertyManager.getPropertyAsInt("CurrentConnection", no); //$NON-NLS-1$

			// convert the number to enum type
			ConnectionType type = ConnectionType.gateway_url;
			try
			{
				type = ConnectionType.parseNo(no);
			}
			catch (final Exception ex)
			{
				EsysFactory.createErrorHandler().handle(ex);
			}

			// enable the buttons depending on the connection type
			switch (type)
			{
			case bus:
				jRadioButtonBus.setSelected(true);
				break;

			case icom_d_can:
				jRadioButtonIcomCan.setSelected(true);
				break;

			case icom_ethernet:
				jRadioButtonIcomEthernet.setSelected(true);
				break;

			case vin:
				jRadioButtonB2V.setSelected(true);
				break;

			// This branch covers gateway_url itself as well as any other type.
			default:
				jRadioButtonZGW.setSelected(true);
				break;
			}
		}

		private void initializeB2VComboBoxModel()
		{
			// A new model is filled on each call, so a refresh replaces the whole list instead of
			// adding to it.
			final DefaultComboBoxModel<Object> defaultComboBoxModelB2V = new DefaultComboBoxModel<>();

			// initialize list of available vehicles
			try
			{
				VehicleId[] availableVehicles = ConnectionLogic.getInstance()
						.requestAvailableVehicles();
				// With no vehicles, the B2V option and box are disabled and the box shows only a
				// message entry; checkValidation then rejects the B2V option if it is selected.
				if (availableVehicles.length == 0)
				{
					// no vehicle available
					jRadioButtonB2V.setEnabled(false);
					jComboBoxB2V.setEnabled(false);
					// The refresh button stays enabled so the user can query the vehicles again.
					jButtonRefreshVehicles.setEnabled(true);

					defaultComboBoxModelB2V.addElement(Messages
							.getString("ConnectionDialog.zgw.not.active")); //$NON-NLS-1$

				}
				else
				{
					jComboBoxB2V.setEnabled(true);
					jRadioButtonB2V.setEnabled(true);

					// The box becomes editable so a vehicle id can be typed; GuiKeyListener maps
					// the text back to a list entry.
					jComboBoxB2V.setEditable(true);
					// Sorting runs first and selectLastConnection then moves the last used vehicle
					// to index 0. DefaultComboBoxModel selects the first element added to an empty
					// model, so that vehicle becomes the selection.
					sortVehicleIDs(availableVehicles);
					selectLastConnection(availableVehicles);

					
					for (final VehicleId id : availableVehicles)
					{
						final VehicleIdWrapper vWrapper = new VehicleIdWrapper(id);
						defaultComboBoxModelB2V.addElement(vWrapper);
					}
				}

				jComboBoxB2V.setModel(defaultComboBoxModelB2V);

				// The label shows the count of vehicles returned, not the number of combo entries;
				// for an empty result it shows 0 while the box holds one message entry.
				jLabelNumberOfVehicles
						.setText(Messages
								.getString("ConnectionDialog.b2v.description2") //$NON-NLS-1$
								+ availableVehicles.length);
			}
			catch (final Exception ex)
			{
				// On failure the error is shown, the B2V option is disabled and the box gets the
				// message entry; the count label is left as it was.
				DialogUtil.showMsgDialog(getFrame(), EsysFactory
						.createErrorHandler().handle(ex));

				jRadioButtonB2V.setEnabled(false);
				defaultComboBoxModelB2V.addElement(Messages
						.getString("ConnectionDialog.zgw.not.active")); //$NON-NLS-1$
				jComboBoxB2V.setModel(defaultComboBoxModelB2V);
			}
		}

		/**
		 * Finds the first vehicle whose string equals the stored CurrentVehicleId and, if it is
		 * not already first, swaps it with the element at index 0.
		 */
		protected void selectLastConnection(VehicleId[] availableVehicles)
		{
			boolean isLastConnection = false;
			int lastConnection = 0;
			for (int i = 0; i < availableVehicles.length; i++)
			{
				VehicleId vi = availableVehicles[i];
				if (vi.getAsString().equals(PropertyManager.getProperty("CurrentVehicleId")))
				{
					isLastConnection = true;
					lastConnection = i;
					break;
				}
			}
			
			// Trace for [A,B,C] with C stored: lastConnection is 2, index 0 becomes C giving
			// [C,B,C], i=1 compares B with C and keeps B, i=2 finds C and puts A there, giving
			// [C,B,A].
			if (isLastConnection && lastConnection != 0)
			{
				VehicleId vi = availableVehicles[0];
				availableVehicles[0] = availableVehicles[lastConnection];
				
				for (int i = 1; i < availableVehicles.length; i++)
				{
					if (availableVehicles[i] == availableVehicles[lastConnection])
					{
						availableVehicles[i] = vi;
					}
					else
					{
						availableVehicles[i] = availableVehicles[i];
					}
				}
			}
		}

		/**
		 * Each pass walks from the end to the start and swaps neighbours whose toString values are
		 * in descending order, so smaller strings move forward; n passes are made over n elements.
		 * String.compareTo compares UTF-16 code units, so upper case sorts before lower case.
		 */
		private void sortVehicleIDs(VehicleId[] availableVehicles)
		{
			// sort by alphabet. Sorted array: J,D,E -> D,E,J
			for (int i = 0; i < availableVehicles.length; i++)
			{
				for (int j = availableVehicles.length - 1; j > 0; j--)
				{

					int compareResult = availableVehicles[j-1].toString()
							.compareTo(availableVehicles[j].toString());
					if (compareResult > 0)
					{
						VehicleId vi = availableVehicles[j];
						availableVehicles[j] = availableVehicles[j-1];
						availableVehicles[j-1] = vi;
					}
				}
			}
		}

		/**
		 * With force false the bus list is reloaded only while the bus option is selected.
		 * ActionReadBusses is run directly with a null event.
		 */
		private void initializeBusComboBoxModel(boolean force)
		{
		  if (force || jRadioButtonBus.isSelected())
		  {
		    actionReadBusses.actionPerformed(null);
		  }
  	}
						
		/**
		 * Checks the validation of actual settings.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if actual connection type is BUS and actual
		 *             selection of bus and interface is not valid.
		 */
		public void checkValidation() throws EsysAppException
		{
			// The bus option needs both a known bus and an interface other than "unknown"; either
			// missing gives G027.
			if (this.getJRadioButtonBus().isSelected())
			{
				final BusName busName = (BusName) this.getJComboBoxBus()
						.getSelectedItem();
				final String iType = (String) this.getJComboBoxInterface()
						.getSelectedItem();
				if (BusName.BUSNAME_UNKNOWN.equals(busName)
						|| "unknown".equals(iType)) //$NON-NLS-1$
				{
					throw new EsysAppException("G027"); //$NON-NLS-1$
				}
			}
			// A selected but disabled option means its data could not be loaded, so the connection
			// is refused before connect() tries to use it.
			if (jRadioButtonB2V.isSelected() && !jRadioButtonB2V.isEnabled())
			{
			  throw new EsysAppException("G013"); //$NON-NLS-1$
			}
			if (getJRadioButtonBus().isSelected() && !getJRadioButtonBus().isEnabled())
			{
        throw new EsysAppException("G014"); //$NON-NLS-1$
			}
		}

		/**
		 * Left constraints: no extra width, anchored to the top left, with 2 pixels at each side
		 * and 5 below. PanelVehicle reuses both helpers.
		 */
		private static GridBagConstraints createGridBagConstraintsLeft()
		{
			GridBagConstraints c = new GridBagConstraints();
			c.weightx = 0;
			c.insets = new Insets(0, 2, 5, 2);
			c.anchor = GridBagConstraints.FIRST_LINE_START;
			return c;
		}

		private static GridBagConstraints createGridBagConstraintsRight()
		{
			// Right constraints take the spare width and stretch horizontally; callers change
			// gridx, gridy, gridwidth and weightx per widget.
			GridBagConstraints cc = new GridBagConstraints();
			cc.anchor = GridBagConstraints.NORTHWEST;
			cc.insets = new Insets(0, 2, 5, 2);
			cc.weightx = 1;
			cc.fill = GridBagConstraints.HORIZONTAL;
			cc.gridwidth = 1;
			return cc;
		}

		private JRadioButton getJRadioButtonIcomCan()
		{
			if (jRadioButtonIcomCan == null)
			{
				jRadioButtonIcomCan = new JRadioButton();
				jRadioButtonIcomCan
						.setText(Messages
								.getString("ConnectionDialog.icom.can.description")); //$NON-NLS-1$
				jRadioButtonIcomCan
						.setToolTipText(Messages
								.getString("ConnectionDialog.icom.can.tooltip")); //$NON-NLS-1$
				jRadioButtonIcomCan.addItemListener(listener);
			}
			return jRadioButtonIcomCan;
		}

		private JRadioButton getJRadioButtonIcomEthernet()
		{
			if (jRadioButtonIcomEthernet == null)
			{
				jRadioButtonIcomEthernet = new JRadioButton();
				jRadioButtonIcomEthernet
						.setText(Messages
								.getString("ConnectionDialog.icom.ethernet.description")); //$NON-NLS-1$
				jRadioButtonIcomEthernet
						.setToolTipText(Messages
								.getString("ConnectionDialog.icom.ethernet.tooltip")); //$NON-NLS-1$

				jRadioButtonIcomEthernet.addItemListener(listener);
			}
			return jRadioButtonIcomEthernet;
		}

		private JRadioButton getJRadioButton()
		{
			if (jRadioButtonZGW == null)
			{
				jRadioButtonZGW = new JRadioButton();
				jRadioButtonZGW
						.setText(Messages
								.getString("ConnectionDialog.gateway.description")); //$NON-NLS-1$
				jRadioButtonZGW.setToolTipText(Messages
						.getString("ConnectionDialog.gateway.tooltip")); //$NON-NLS-1$
				jRadioButtonZGW.addItemListener(listener);
			}
			return jRadioButtonZGW;
		}

		private JRadioButton getJRadioButtonBus()
		{
			if (jRadioButtonBus == null)
			{
				jRadioButtonBus = new JRadioButton();
				jRadioButtonBus
						.setText(Messages
								.getString("ConnectionDialog.bus.description")); //$NON-NLS-1$
				jRadioButtonBus.setToolTipText(Messages
						.getString("ConnectionDialog.bus.tooltip")); //$NON-NLS-1$
				jRadioButtonBus.addItemListener(listener);
			}
			return jRadioButtonBus;
		}

		private JRadioButton getJRadioButtonB2V()
		{
			if (jRadioButtonB2V == null)
			{
				jRadioButtonB2V = new JRadioButton();
				jRadioButtonB2V
						.setText(Messages
								.getString("ConnectionDialog.b2v.description")); //$NON-NLS-1$
				jRadioButtonB2V.setToolTipText(Messages
						.getString("ConnectionDialog.b2v.tooltip")); //$NON-NLS-1$
				jRadioButtonB2V.addItemListener(listener);
			}
			return jRadioButtonB2V;
		}

		private JLabel getJLabelNumberOfVehicles()
		{
			if (jLabelNumberOfVehicles == null)
			{
				jLabelNumberOfVehicles = new JLabel();
				jLabelNumberOfVehicles.setText(""); //$NON-NLS-1$
			}
			return jLabelNumberOfVehicles;
		}

		private JButton getJButtonRefreshVehicles()
		{
			if (jButtonRefreshVehicles == null)
			{
				jButtonRefreshVehicles = new JButton();
				jButtonRefreshVehicles.setText(Messages.getString("gui.REFRESH")); //$NON-NLS-1$
				jButtonRefreshVehicles.addActionListener(actionlistener);
			}
			return jButtonRefreshVehicles;
		}

		private JTextField getJTextFieldZGW()
		{
			if (jTextFieldZGW == null)
			{
				// If no GatewayUrl property is stored, the literal default address is used;
				// initialize later sets the text from the property again.
				jTextFieldZGW = new ValidatingTextField(new IpUrlFormat(), true);
				jTextFieldZGW.setText(PropertyManager.getProperty("GatewayUrl", //$NON-NLS-1$
						"tcp://127.0.0.1:6801")); //$NON-NLS-1$
			}
			return jTextFieldZGW;
		}

		private JTextField getJTextFieldIcomCan()
		{
			if (jTextFieldIcomCan == null)
			{
				jTextFieldIcomCan = new ValidatingTextField(new IpUrlFormat(),
						true);
				jTextFieldIcomCan
						.setText(PropertyManager.getProperty("ICOM.url.can", //$NON-NLS-1$
								"tcp://127.0.0.1:52410")); //$NON-NLS-1$
			}
			return jTextFieldIcomCan;
		}

		private JTextField getJTextFieldIcomEthernet()
		{
			if (jTextFieldIcomEthernet == null)
			{
				jTextFieldIcomEthernet = new ValidatingTextField(
						new IpUrlFormat(), true);
				jTextFieldIcomEthernet.setText(PropertyManager.getProperty(
						"ICOM.url.ethernet", "tcp://127.0.0.1:50160")); //$NON-NLS-1$ //$NON-NLS-2$
			}
			return jTextFieldIcomEthernet;
		}

		private JComboBox<BusName> getJComboBoxBus()
		{
			if (jComboBoxBus == null)
			{
				jComboBoxBus = new JComboBox<>();
				// The bus and interface boxes start disabled; GuiItemListener enables them only
				// while the bus option is selected.
				jComboBoxBus.setEnabled(false);
			}
			return jComboBoxBus;
		}

		private JComboBox<String> getJComboBoxInterface()
		{
			if (jComboBoxInterface == null)
			{
				jComboBoxInterface = new JComboBox<>();
				jComboBoxInterface.setEnabled(false);
			}
			return jComboBoxInterface;
		}

		private JComboBox<Object> getJComboBoxB2V()
		{
			if (jComboBoxB2V == null)
			{
				jComboBoxB2V = new JComboBox<>();
				// The key listener sits on the editor component, so it sees keys typed into the
				// editable box rather than into the box itself.
				jComboBoxB2V.getEditor().getEditorComponent()
													.addKeyListener(guiKeyListener);

				// Choosing an entry from the list moves the focus to the refresh button; see
				// GuiItemListenerSelection.
				jComboBoxB2V.addItemListener(itemListenerSelection);
				jComboBoxB2V.setName("COMBO_BOX_VIN");
			}
			return jComboBoxB2V;
		}

		private class GuiItemListener implements ItemListener
		{

			@Override
			public void itemStateChanged(ItemEvent e)
			{
				enableGui();
			}

			/**
			 * Recomputes every enabled state from the current selections, so it gives the same
			 * result for selection and deselection events in any order.
			 */
			private void enableGui()
			{
				jComboBoxBus.setEnabled(jRadioButtonBus.isSelected());
				jComboBoxInterface.setEnabled(jRadioButtonBus.isSelected());
				jTextFieldZGW.setEnabled(jRadioButtonZGW.isSelected());
				jTextFieldIcomCan.setEnabled(jRadioButtonIcomCan.isSelected());
				jTextFieldIcomEthernet.setEnabled(jRadioButtonIcomEthernet
						.isSelected());
				jComboBoxB2V.setEnabled(jRadioButtonB2V.isSelected());

				// initialize list of available busses
        if (jRadioButtonBus.isSelected())
        {
          initializeBusComboBoxModel(false);
        }
			}
		}

		private class GuiItemListenerSelection implements ItemListener
		{
			@Override
			public void itemStateChanged(ItemEvent event)
			{
				// B2V dropdown box: item selected
				if (event.getStateChange() == 1)
				{
					jButtonRefreshVehicles.requestFocus();
				}

			}
		}

		private class GuiKeyListener implements KeyListener
		{
		  
			/**
			 * Set when Ctrl is pressed and cleared only when C follows; keyReleased does not touch
			 * it.
			 */
			boolean ctrlOn = false;

			/**
			 * Ctrl sets the flag and a following C clears it without updating; every other key
			 * press schedules updateB2V.
			 */
			@Override
			public void keyPressed(KeyEvent key)
			{
				// Ctrl + C -> copy to clipboard
				if (key.getKeyCode() == KeyEvent.VK_CONTROL)
				{
					ctrlOn = true;
				}
				else if (ctrlOn && (key.getKeyCode() == KeyEvent.VK_C))
				{
					ctrlOn = false;
				}
				else
        {
				  updateB2V();
        }
			}

      /**
       * Runs the update through a new thread that waits with invokeAndWait, so the combo box is
       * only changed on the event dispatch thread and the key handler returns at once.
       */
      private void updateB2V()
      {
        // commit the editor content as selected item
        final Runnable b2VUpdate = () ->
        {
          // The box is disabled and made non-editable while the selection is replaced by the
          // list entry with the same string form, then restored. Only text that matches no
          // entry is selected as a String.
          jComboBoxB2V.setEnabled(false);
          
          jComboBoxB2V.setEditable(false);
          // The current selection is replaced by the entry whose toString matches, so a typed name
          // that equals an entry yields a VehicleIdWrapper that save() and connect() can use.
          jComboBoxB2V.setSelectedItem(
              findB2VItem(jComboBoxB2V.getSelectedItem().toString()));

          jComboBoxB2V.setEditable(true);
          jComboBoxB2V.setEnabled(true);
        };
        
        final Thread thread = new Thread()
        {
          @Override
          public void run()
          {
            try
            {
              SwingUtilities.invokeAndWait(b2VUpdate);
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        };
        thread.start();
      }
      
      /**
       * Linear search; the first entry with equal toString wins, null entries are skipped, and the
       * text itself is returned when nothing matches.
       */
      private Object findB2VItem(final String text)
      {
        for (int i = 0; i < jComboBoxB2V.getItemCount(); i++)
        {
          final Object item = jComboBoxB2V.getItemAt(i);
          if (item != null && item.toString().equals(text))
          {
            return item;
          }
        }
        return text;
      }

			@Override
			public void keyReleased(KeyEvent key)
			{
			}

			@Override
			public void keyTyped(KeyEvent key)
			{

			}

		}

		private class GuiActionListener implements ActionListener
		{

			@Override
			public void actionPerformed(ActionEvent e)
			{
				// disable the B2V combo box while the vehicle list is refreshed
				final Runnable deactivateB2V = () ->
				{
					// The box is re-enabled only by initializeB2VComboBoxModel when at least one
					// vehicle is found; on an empty result or a failure it stays disabled.
					jComboBoxB2V.setEnabled(false);
				};

				// The refresh is started from its own thread. This click arrives on the event dispatch
				// thread, where invokeAndWait may not be called, so the worker disables the combo
				// box through invokeAndWait first.
				final Thread appThread = new Thread()
				{
					@Override
					public void run()
					{
						try
						{
							SwingUtilities.invokeAndWait(deactivateB2V);
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						// This is scheduled after the disable step has finished, so the click
						// handler returns at once; the list is rebuilt on the event dispatch thread.
						SwingUtilities.invokeLater(() -> initializeB2VComboBoxModel());
					}
				};
				appThread.start();

			}
		}

		private class ActionReadBusses extends AbstractView.AbstractGuiAction
		{
			private static final long serialVersionUID = -2308143500054702385L;

			private final PanelInterface panel;

			ActionReadBusses(final PanelInterface panel)
			{
				this.panel = panel;
			}

			@Override
			protected void doActionPerformed(ActionEvent event,
					IProgressMonitor monitor) throws EsysException
			{
			  // Returns without changes until a target has been selected in the target list.
			  if (panel.currentTargetSelector == null)
      	  {
			    return;
      	  }
      	  
				// save bus combobox selection
				final BusName busNameSelected = (BusName) panel.jComboBoxBus.getSelectedItem();
				
				// The bus list depends on the current target, so each new target selection reloads
				// it.
				final List<BusName> busses = ConnectionLogic
						.getInstance().getPreferredBusList(panel.currentTargetSelector);
				final DefaultComboBoxModel<BusName> defaultComboBoxModelBusNames = new DefaultComboBoxModel<>(
							new Vector<>(busses));
				jComboBoxBus.setModel(defaultComboBoxModelBusNames);

				// restore bus combobox selection
        if (busNameSelected != null)
        {
          // getIndexOf looks the bus up with equals. When it is absent, the model keeps the
          // selection it started with, its first element, or none for an empty list.
          final int i = defaultComboBoxModelBusNames.getIndexOf(busNameSelected);
          if (i != -1)
          {
            defaultComboBoxModelBusNames.setSelectedItem(busNameSelected);
          }
        }
        else
        {
  				// select last used bus automatically
  				defaultComboBoxModelBusNames.setSelectedItem(ConnectionLogic.getInstance().getBusFromProperties(busses));
        }
			}
		}
	}

	/**
	 * Panel to select vehicle to connect. You can enter the series, who is
	 * connected to the vehicle, manually or you let the following parameters
	 * reading from vehicle.
	 * 
	 */
	public static class PanelVehicle extends AbstractView
	{
		private static final long serialVersionUID = -220153361241814827L;

		/**
		 * Editable box validated by SeriesFormat. Its list is a copy of the shared series list, so
		 * items added to that list after creation are not shown.
		 */
		private ValidatingComboBox series;

		private ValidatingComboBox iStepShipment;

		private JRadioButton optionEnter;

		private JRadioButton optionRead;

		/**
		 * Shared ConnectionLogic lists that supply the initial items and selection for the two
		 * combo boxes.
		 */
		private final transient SelectableList seriesModel;

		private final transient SelectableList iStepModel;

		private final transient GuiItemListener listener = new GuiItemListener();

		/**
		 * Builds the GUI right away, unlike the protected constructor below.
		 */
		public PanelVehicle(final Frame frame,
				final SelectableList seriesModel,
				final SelectableList iStepModel)
		{
			super(frame, Messages
					.getString("ConnectionDialog.PanelVehicle.title")); //$NON-NLS-1$
			this.seriesModel = seriesModel;
			this.iStepModel = iStepModel;
			createGui();
		}

		/**
		 * Constructor to derive this panel.
		 * 
		 * @param frame
		 *            Defines handle to frame.
		 * @param seriesModel
		 *            Defines list with all possible vehicle series.
		 * @param iStepModel
		 *            Defines list with all possible i-steps.
		 * @param title
		 *            Defines title of panel.
		 */
		protected PanelVehicle(final Frame frame,
				final SelectableList seriesModel,
				final SelectableList iStepModel, final String title)
		{
			// Does not call createGui, so a subclass must lay out its own widgets, for example
			// through the protected getSeries and getIStep.
			super(frame, title);
			this.seriesModel = seriesModel;
			this.iStepModel = iStepModel;
		}

		/**
		 * Creates the gui.
		 */
		private void createGui()
		{
			this.setLayout(new GridBagLayout());

			GridBagConstraints c = PanelInterface.createGridBagConstraintsLeft();
			GridBagConstraints cc = PanelInterface
					.createGridBagConstraintsRight();

			c.gridx = 0;
			c.gridy = 0;
			this.add(getOptionEnter(), c);

			c.gridx = 1;
			cc.gridx = 1;
			cc.gridy = 0;
			// The series box keeps its preferred width and the i-step box takes the remaining
			// horizontal space.
			cc.weightx = 0;
			this.add(getSeries(), cc);

			cc.gridx = 2;
			cc.gridy = 0;
			cc.weightx = 1;
			this.add(getIStep(), cc);

			c.gridx = 0;
			c.gridy = 2;
			// Row 1 is left empty; an empty GridBag row takes no height, so the read option sits
			// directly below.
			this.add(getOptionRead(), c);

			// bind all together
			ButtonGroup buttonGroup = new ButtonGroup();
			optionEnter.getModel().setGroup(buttonGroup);
			optionRead.getModel().setGroup(buttonGroup);
		}

		/**
		 * Saves the vehicle parameters to the properties.
		 * 
		 * @param cp
		 *            Defines the connection properties.
		 */
		public final void save(final ConnectionProperties cp)
		{
			// save and initialize must use the same property key string for this flag.
			if (optionRead.isSelected())
			{
				PropertyManager.setProperty("CurrentVehicleParamterRead", "true"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			else
			{
				PropertyManager.removeProperty("CurrentVehicleParamterRead"); //$NON-NLS-1$
			}

			// store series
			String tmp = cp.getSeries();
			// Null and empty values remove the stored entry, so the next start shows no saved
			// series.
			if (StringUtils.isNullOrEmpty(tmp))
			{
				PropertyManager.removeProperty("CurrentVehicleSeries"); //$NON-NLS-1$
			}
			else
			{
				PropertyManager.setProperty("CurrentVehicleSeries", tmp); //$NON-NLS-1$
			}

			// store I-Step
			tmp = cp.getIStepShipment();
			if (StringUtils.isNullOrEmpty(tmp))
			{
				PropertyManager.removeProperty("CurrentVehicleIStep"); //$NON-NLS-1$
			}
			else
			{
				PropertyManager.setProperty("CurrentVehicleIStep", tmp); //$NON-NLS-1$
			}
		}

		/**
		 * Test validation of series and i-step input fields.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if invalid input for series or/and i-steps.
		 */
		public final void checkValidation() throws EsysAppException
		{
			// With the read option selected, nothing is checked here, because the values come from
			// the vehicle.
			if (optionEnter.isSelected())
			{
				checkSeries();
				checkIStepShipment();
			}
		}

		/**
		 * Checks the i-step shipment value.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if invalid input for the i-step value.
		 */
		private void checkIStepShipment() throws EsysAppException
		{
			if (iStepShipment.isInValid())
			{
				// The i-step combo box's tooltip text is passed with the invalid value as the
				// second message argument.
				throw new EsysAppException("G044", new Object[] { //$NON-NLS-1$
								iStepShipment.getSelectedItem(), iStepShipment.getToolTipText() });

			}
		}

		/**
		 * Checks the series value.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if invalid input for the series.
		 */
		private void checkSeries() throws EsysAppException
		{
			final IFormat f;
			if (series.isInValid())
			{
				f = series.getFormat();
				// The cast holds because getSeries always installs a SeriesFormat; the pattern is
				// passed as the second message argument.
				final String pattern = ((SeriesFormat) f).getPattern();
				throw new EsysAppException("C767", new Object[] { //$NON-NLS-1$
								series.getSelectedItem(), pattern });
			}
		}

		/**
		 * Returns current series value.
		 * 
		 * @return Returns current series value.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if a series value is not correct.
		 */
		public String getValueSeries() throws EsysAppException
		{
			// Validation runs again on each call and throws before any invalid value is returned.
			checkSeries();
			return (String) series.getSelectedItem();
		}

		/**
		 * Returns current i-step value.
		 * 
		 * @return Returns current i-step value.
		 * 
		 * @throws EsysAppException
		 *             Will be thrown if a i-step value is not correct.
		 */
		public String getValueIStepShipment() throws EsysAppException
		{
			checkIStepShipment();
			return (String) iStepShipment.getSelectedItem();
		}

		private Component getOptionEnter()
		{
			if (optionEnter == null)
			{
				optionEnter = new JRadioButton(Messages
						.getString("ConnectionDialog.PanelVehicle.option.enter")); //$NON-NLS-1$
				optionEnter.addItemListener(listener);
			}
			return optionEnter;
		}

		private Component getOptionRead()
		{
			if (optionRead == null)
			{
				optionRead = new JRadioButton(Messages
						.getString("ConnectionDialog.PanelVehicle.option.read")); //$NON-NLS-1$
				optionRead.addItemListener(listener);
			}
			return optionRead;
		}

		protected final ValidatingComboBox getIStep()
		{
			if (iStepShipment == null)
			{
				// Null is allowed for the i-step, so an empty i-step can pass validation.
				final RegexFormat f = new ILevelFormat();
				f.setNullAllowed(true);
				iStepShipment = new ValidatingComboBox(f);
				iStepShipment.setModel(new DefaultComboBoxModel<>(iStepModel
						.getModel()));
				iStepShipment.setSelectedItem(iStepModel.getSelection());
				iStepShipment.setEditable(true);
			}
			return iStepShipment;
		}

		/**
		 * Lazily creates the series combo box.
		 * 
		 * @return Returns the series combo box.
		 */
		protected final ValidatingComboBox getSeries()
		{
			if (series == null)
			{
				final SeriesFormat f = new SeriesFormat();
				series = new ValidatingComboBox(f);
				series.setModel(new DefaultComboBoxModel<>(seriesModel.getModel()));
				// Starts with the shared list's current selection; setEditable lets values outside
				// the list be typed.
				series.setSelectedItem(seriesModel.getSelection());
				series.setEditable(true);
			}
			return series;
		}

		/**
		 * Selects the vehicle parameter option stored in the properties.
		 */
		private void initialize()
		{
			// Selecting a button fires GuiItemListener, so the series and i-step boxes are enabled
			// only for manual entry.
			if (PropertyManager
					.getPropertyAsBoolean("CurrentVehicleParamterRead")) //$NON-NLS-1$
			{
				optionRead.setSelected(true);
			}
			else
			{
				optionEnter.setSelected(true);
			}
		}

		/**
		 * Itemlistener for radio buttons to enable/disable gui components.
		 */
		private class GuiItemListener implements ItemListener
		{
			/**
			 * {@inheritDoc}
			 */
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				enableGui();
			}

			/**
			 * Both boxes follow the manual entry option; with the read option they are disabled
			 * and their values are ignored by connect().
			 */
			private void enableGui()
			{
				series.setEnabled(optionEnter.isSelected());
				iStepShipment.setEnabled(optionEnter.isSelected());
			}
		}
	}

	public static class TargetSelectorSelectionListenerInterface
			implements
				ListSelectionListener
	{
		private final PanelInterface panel;

		public TargetSelectorSelectionListenerInterface(
				final PanelInterface panel)
		{
			this.panel = panel;
		}

		@Override
		public void valueChanged(ListSelectionEvent event)
		{
			// get selected TargetSelector
			@SuppressWarnings("unchecked")
			final JList<TargetSelector> list = (JList<TargetSelector>) event
					.getSource();
			// ts is null when the selection is cleared; ActionReadBusses then returns without
			// loading buses.
			final TargetSelector ts = list.getSelectedValue();

			// store TargetSelector
			panel.currentTargetSelector = ts;

			// refresh the bus list for the selected target
			panel.initializeBusComboBoxModel(false);
		}
	}

	/**
	 * Wrapper for the <code>VehicleId</code> class to implement the
	 * <code>toString</code> method so that the vehicle ID can be presented in a
	 * combo box.
	 */
	private static class VehicleIdWrapper
	{

		/**
		 * Defines the <code>VehicleId</code> to be wrapped.
		 */
		private final VehicleId vehicleId;

		/**
		 * Defines the name of the vehicle used in combo box.
		 */
		private final String name;

		/**
		 * Constructor setting the vehicle to be presented.
		 * 
		 * @param vehicleId
		 *            Defines the vehicle ID to be wrapped.
		 */
		VehicleIdWrapper(final VehicleId vehicleId)
		{
			// The display name is built once here from the id string and URL; toString returns it
			// for the combo box and for matching typed text in findB2VItem.
			this.vehicleId = vehicleId;
			this.name = vehicleId.getAsString() + " (" + vehicleId.getURL() + ")"; //$NON-NLS-1$
		}

		@Override
		public String toString()
		{
			return name;
		}

		/**
		 * Method to get the vehicle ID.
		 * 
		 * @return vehicle ID; never <code>null</code>
		 */
		public VehicleId getId()
		{
			return vehicleId;
		}

	}
}
