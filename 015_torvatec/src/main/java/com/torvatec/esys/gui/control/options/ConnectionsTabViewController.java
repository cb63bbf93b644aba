/*
 * Backs the connections tab of the settings dialog: it loads the transmission timeout, ICOM base
 * port, HTTP server port, HTTP activation and maximum HTTP bandwidth from PropertyManager into a
 * ConnectionsTabView, checks the edits and writes them back. Bandwidth is stored in bytes per
 * second but edited in Mbit/s. A document listener on the Mbit/s field keeps a second field in
 * bytes per second, and that second field is the one that gets saved. applyChangesToProperties
 * reports whether a changed server port or bandwidth needs a restart.
 */
package com.torvatec.esys.gui.control.options;

import com.torvatec.esys.commons.EsysConstants;
import com.torvatec.esys.commons.EsysFactory;
import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.control.ConnectionLogic;
import com.torvatec.esys.domain.psdz.PsdzHttp;
import com.torvatec.esys.gui.automation.IViewKey;
import com.torvatec.esys.gui.automation.dialog.options.setting.NameMngrConnectionsTabViewController.Views;
import com.torvatec.esys.gui.component.ValidatingTextField;
import com.torvatec.esys.gui.component.ValidatingTextField.Validation;
import com.torvatec.esys.gui.control.EsysController;

import java.awt.Frame;
import java.io.File;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * The Class ConnectionsTabViewController.
 */
public class ConnectionsTabViewController extends AbstractPropertiesTabViewController {

	/** The connections tab view. */
	ConnectionsTabView connectionsTabView = null;

	/**
	 * Instantiates a new connections tab view controller.
	 *
	 * @param frame        the frame
	 * @param dialogOptions the dialog options
	 */
	public ConnectionsTabViewController(Frame frame, DialogSettingOptions dialogOptions) {
		super(dialogOptions);
		connectionsTabView = new ConnectionsTabView(frame);
		// Listeners are attached before resetUserInput fills the fields, so setting the loaded
		// Mbit/s text fires the document listener and fills the bytes-per-second field that
		// applyChangesToProperties reads; in the other order that field would not get the loaded
		// value.
		initialize();
		resetUserInput();
		initSetGuiNames();
	}

	/**
	 * Inits the set gui names.
	 */
	private void initSetGuiNames() {
		// Map.of throws on a duplicate key or a null value, so the five view keys must be distinct
		// and every getter here must return a component.
		Map<IViewKey, Object> usedViews = Map.of(//
				Views.CONNECTION_TAB, connectionsTabView, //
				Views.TRANSMISSION_TIMEOUT, connectionsTabView.getJTextFieldAddTransmissionTimeoutAll(), //
				Views.BASE_PORT, connectionsTabView.getJTextFieldBasePort(), //
				Views.SERVER_PORT, connectionsTabView.getJTextFieldHttpServerPort(), //
				Views.MAX_BANDWIDTH, connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec());
		setGuiNames(usedViews, this);
	}

	/**
	 * Initialize.
	 */
	private void initialize() {
		// Only the four editable fields get a key listener; in this class the bytes-per-second
		// field is fed only by the document listener below.
		connectionsTabView.getJTextFieldAddTransmissionTimeoutAll()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		connectionsTabView.getJTextFieldBasePort()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		connectionsTabView.getJTextFieldHttpServerPort()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec()
				.addKeyListener(new ValidatingTextFieldKeyReleasedListener());
		addListnersForHttpMaxBandwidthInMbinSec(
				(Validation) connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec().getDocument());
		// Restoring defaults sets the Mbit/s text, so the document listener also updates the
		// bytes-per-second field.
		connectionsTabView.getDefaultButton().addActionListener(e -> {
			restoreDefaultValues();
			enableOtherTabsAndOkButton();
		});
	}

	/**
	 * Attaches two hooks to the Mbit/s field's document: a listener that recomputes the
	 * bytes-per-second field on every insert, removal or attribute change, and a filter that turns
	 * commas into dots on replacement.
	 */
	private void addListnersForHttpMaxBandwidthInMbinSec(Validation abstractDocument) {
		abstractDocument.addDocumentListener(new DocumentListener() {

			@Override
			public void removeUpdate(DocumentEvent e) {
				updateTextFieldHttpMaxBandwidthInByteSec();
			}

			@Override
			public void insertUpdate(DocumentEvent e) {
				updateTextFieldHttpMaxBandwidthInByteSec();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				updateTextFieldHttpMaxBandwidthInByteSec();
			}

			private void updateTextFieldHttpMaxBandwidthInByteSec() {
				// The bytes-per-second field follows only while the Mbit/s field is valid, so
				// Double.parseDouble below sees only validated text. Otherwise the field keeps its
				// last value. Empty input is copied through as empty.
				if (!connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec().isInvalid()) {
					final ValidatingTextField textField = connectionsTabView
							.getJTextFieldHttpMaxBandwidthInMbitSec();
					String value = textField.getText();
					if (!value.isEmpty()) {
						value = getByteProSecFromMbitSecAsString(Double.parseDouble(value));
					}
					connectionsTabView.getJTextFieldHttpMaxBandwidthInByteSec().setText(value);
				}
			}
		});
		
		// Swing routes typing, pasting and setText through replace, so "1,5" reaches
		// Double.parseDouble as "1.5"; the removal and insertion run on the document itself, so
		// the listener above sees ordinary remove and insert events.
		abstractDocument.setDocumentFilter(new DocumentFilter() {

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				String value = text.replace(",", ".");
				abstractDocument.remove(offset, length);
				abstractDocument.insertString(offset, value, attrs);
			}
			
		});
	}

	/**
	 * The cast binds before the division, so the value is scaled by one million, truncated to a
	 * long, then integer-divided by eight: 80.0 gives 80000000 / 8 = 10000000, and 0.00001 gives
	 * 10 / 8 = 1.
	 */
	private String getByteProSecFromMbitSecAsString(double value) {
		long ret = (long)(value * 1000000)/8l;
		return String.valueOf(ret);
	}

	/**
	 * Inverse of the conversion above, without truncation: 10000000 bytes per second gives
	 * 10000000 * 8.0 / 1000000 = 80.0.
	 */
	private String getMbitProSecFromByteSecAsString(long value) {
		double ret = (value * 8.0) / 1000000;
		return String.valueOf(ret);
	}
	
	/**
	 * Parses the stored property text as a long; text that is not a whole number, such as "12.5",
	 * falls back to 10000000, which displays as 80.0.
	 */
	private long getBandwidthInMbitSecAsLong(String httpBandwidth) {
		try {
			return Long.parseLong(httpBandwidth);
		}catch (NumberFormatException e) {
			return Long.parseLong("10000000");	
		}
	}

	/**
	 * Null-aware equality: two nulls count as equal, while null against non-null does not.
	 */
	private boolean equalsWithNull(String o1, String o2) {
		if(o1 == null) {
			return o2 == null;
		}
		if(o2 == null) {
			return false;
		}
		return o1.equals(o2);
	}

	/**
	 * Restore default values.
	 */
	private void restoreDefaultValues() {
		// Defaults are no extra timeout, base port 50000, server port 8888, a bandwidth of
		// 10000000 bytes per second shown as 80.0 Mbit/s, and the HTTP server switched on.
		connectionsTabView.getJTextFieldAddTransmissionTimeoutAll().setText("0");
		connectionsTabView.getJTextFieldBasePort().setText("50000");
		connectionsTabView.getJTextFieldHttpServerPort().setText("8888");
		connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec().setText(getMbitProSecFromByteSecAsString(Long.parseLong("10000000")));
		connectionsTabView.getJCheckBoxHttpServerActivation().setSelected(true);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torvatec.esys.gui.control.options.AbstractPropertiesTabViewController#
	 * getTabContent()
	 */
	@Override
	public JPanel getTabContent() {
		return connectionsTabView.getTabView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torvatec.esys.gui.control.options.AbstractPropertiesTabViewController#
	 * applyChangesToProperties()
	 */
	@Override
	public boolean applyChangesToProperties() throws EsysException {
		// The timeout, the activation flag and the base port are written unconditionally and never
		// set the restart flag; only a changed server port or bandwidth does.
		boolean changesRequireRestart = false;
		PropertyManager.setProperty("Connection.All.AddTransmissionTimeout",
				connectionsTabView.getJTextFieldAddTransmissionTimeoutAll().getText()); 
		PropertyManager.setProperty("HttpUpdate.Activation",
				Boolean.toString(connectionsTabView.getJCheckBoxHttpServerActivation().isSelected()));
		String httpServerPort = connectionsTabView.getJTextFieldHttpServerPort().getText();
		String httpServerPortOld = PropertyManager.getProperty("HttpUpdate.ServerPort");
		// Comparing with the stored value means an unchanged port neither rewrites the property
		// nor asks for a restart.
		if (!equalsWithNull(httpServerPort, httpServerPortOld)) { 
			PropertyManager.setProperty("HttpUpdate.ServerPort", httpServerPort);
			changesRequireRestart = true;
		}
		// The saved bandwidth is read from the derived bytes-per-second field, not from the Mbit/s
		// field the user edits.
		String httpBandwidth = connectionsTabView.getJTextFieldHttpMaxBandwidthInByteSec().getText();
		String httpBandwidthOld = PropertyManager.getProperty("HttpUpdate.MaxHttpThroughput");
		if (!equalsWithNull(httpBandwidth, httpBandwidthOld)) {
			PropertyManager.setProperty("HttpUpdate.MaxHttpThroughput", httpBandwidth);
			// The property is already set when the batch rewrite runs. If the rewrite fails, G109
			// is thrown with the batch file's absolute path, the base port is not written, and
			// DialogSettingOptions.applyPropertyChanges restores its property backup.
			try {
				EsysController.rewriteMaxHttpThroughputInEsysBatFile(httpBandwidth);
				PropertyManager.setProperty("HttpUpdate.MaxHttpThroughput", httpBandwidth);
				changesRequireRestart = true;
			} catch (EsysException e) {
				throw new EsysException("G109",
						new Object[] { new File(EsysConstants.ESYS_START_BATCH).getAbsolutePath() }, e);
			}
		}
		PropertyManager.setProperty("ICOM.BasePort",
				connectionsTabView.getJTextFieldBasePort().getText());
		return changesRequireRestart;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torvatec.esys.gui.control.options.AbstractPropertiesTabViewController#
	 * resetUserInput()
	 */
	@Override
	public void resetUserInput() {
		connectionsTabView.getJCheckBoxHttpServerActivation().setSelected(
				PropertyManager.getPropertyAsBooleanDefaultTrue("HttpUpdate.Activation"));
		connectionsTabView.getJTextFieldAddTransmissionTimeoutAll().setText(
				PropertyManager.getProperty("Connection.All.AddTransmissionTimeout", "0"));
		ConnectionLogic logic = ConnectionLogic.getInstance();
		connectionsTabView.getJTextFieldBasePort().setText(Integer.toString(logic.getIcomBasePort()));
		// 8888 is kept when reading the port from PsdzHttp throws; the error goes to the error
		// handler and loading continues.
		String httpServerPort = "8888";
		try {
			httpServerPort = Integer.toString(PsdzHttp.getInstance().getHttpServerPort());
		} catch (Exception e) {
			EsysFactory.createErrorHandler().handle(e);
		}
		connectionsTabView.getJTextFieldHttpServerPort().setText(httpServerPort);
		String httpBandwidth = PropertyManager.getProperty("HttpUpdate.MaxHttpThroughput");
		// A non-empty stored value is converted from bytes per second to Mbit/s for display; an
		// empty one is shown as empty.
		if (!httpBandwidth.isEmpty()) {
			httpBandwidth = getMbitProSecFromByteSecAsString(getBandwidthInMbitSecAsLong(httpBandwidth));
		}
		connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec().setText(httpBandwidth);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.torvatec.esys.gui.control.options.AbstractPropertiesTabViewController#
	 * currentUserInputIsValid()
	 */
	@Override
	protected boolean currentUserInputIsValid() {
		// The bytes-per-second field is not checked because it only mirrors the Mbit/s field, and
		// the checkbox needs no validation.
		boolean timoutAllValid = !connectionsTabView.getJTextFieldAddTransmissionTimeoutAll().isInvalid();
		boolean basePortValid = !connectionsTabView.getJTextFieldBasePort().isInvalid();
		boolean httpServerPortValid = !connectionsTabView.getJTextFieldHttpServerPort().isInvalid();
		boolean httpMaxBandwidthValid = !connectionsTabView.getJTextFieldHttpMaxBandwidthInMbitSec().isInvalid();
		return timoutAllValid && basePortValid && httpServerPortValid && httpMaxBandwidthValid;
	}

}
