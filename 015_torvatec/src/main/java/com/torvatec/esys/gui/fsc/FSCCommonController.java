package com.torvatec.esys.gui.fsc;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.fsc.FSCLogic;
import com.torvatec.esys.domain.fsc.SwtLogic;
import com.torvatec.esys.domain.psdz.PsdzConnection;
import com.torvatec.esys.gui.AbstractControllerTA;
import com.torvatec.esys.gui.DefaultFileHandlingController;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.swt.fstool.core.Fsc;

/**
 * This class contains common methods among FSC-Controllers
 * 
 */
public class FSCCommonController extends AbstractControllerTA {
	/**
	 * Created once and kept for the controller's lifetime; requestSWTStatus resets it before each
	 * request instead of replacing it.
	 */
	private final SwtLogic logicSwt;
	private FSCLogic logic;
	private InputPanel ip;

	/**
	 * Constructor
	 */
	public FSCCommonController() {
		super();
		logicSwt = new SwtLogic();
	}

	/**
	 * Get's the {@link SwtLogic} to work with
	 * 
	 * @return SwtLogic
	 */
	public final SwtLogic getSwt() {
		return logicSwt;
	}

	/**
	 * Get's the {@link InputPanel}
	 * 
	 * @return InputPanel
	 */
	public final InputPanel getInputPanel() {
		return ip;
	}

	/**
	 * Set's the {@link InputPanel}
	 * 
	 * @param panel
	 *            InputPanel
	 */
	public final void setInputPanel(InputPanel panel) {
		this.ip = panel;
	}

	/**
	 * Checks whether all values are given to identify download-slot and not
	 * empty.
	 * 
	 * @throws EsysException
	 *             EsysException
	 */
	protected final void checkEcuIdParam() throws EsysException {
		// Check for needed input parameters
		if (getInputPanel().getJTextFieldDiag().isTextNull() || getInputPanel().getJTextFieldBasis().isTextNull()) {
			// Both the diagnostic address and the base variant must be filled in before the
			// address format is checked.
			throw new EsysAppException("G098");
		}
		// The normalized return value is discarded; this call only validates and throws G176 on a
		// bad address.
		checkDiagAddress(getInputPanel().getDiagAdress());
	}

	/**
	 * Checks whether application number and upgrade index are given and valid
	 * 
	 * @throws EsysException
	 *             EsysException
	 */
	protected final void checkAppIdParam() throws EsysException {
		if (getInputPanel().getJTextFieldSoftID().isTextNull() || getInputPanel().getJTextFieldUpgradeIdx().isTextNull()) {
			throw new EsysAppException("G099");
		}
		checkAppicationNo(getInputPanel().getApplicationId());
		checkUpgradeIndex(getInputPanel().getUpgradeIndex());
	}

	/**
	 * Checks the given {@link String} whether it can identify an ecu
	 * 
	 * @throws EsysException
	 *             EsysException
	 * @return diagAdr as {@link String}
	 */
	public String checkDiagAddress(String diagAdr) throws EsysException {
		// Only a lowercase "0x" prefix followed by hex digits is accepted; plain decimal addresses
		// are rejected here. The whole string is upper-cased on return.
		if (isValidHexFormat(diagAdr)) {
			return diagAdr.toUpperCase();
		} else {
			throw new EsysException("G176");
		}
	}

	/**
	 * Checks the given {@link String} whether it's a correct upgrade index
	 * 
	 * @param ui
	 *            String
	 * @throws EsysException
	 *             EsysException
	 * @return ui as {@link String}
	 */
	public String checkUpgradeIndex(String ui) throws EsysException {
		// -1 is the rejection value of checkValidHexOrDecFormat. Decimal or hex input comes back
		// as upper-case hex with a "0x" prefix, e.g. "16" gives "0x10" and "0x0a" gives "0xA".
		if (checkValidHexOrDecFormat(ui) != -1) {
			return "0x" + Integer.toHexString(checkValidHexOrDecFormat(ui)).toUpperCase();
		} else {
			throw new EsysException("G178");
		}
	}

	/**
	 * Checks the given {@link String} whether it's a correct application number
	 * 
	 * @param appNo
	 *            String
	 * @throws EsysException
	 *             EsysException
	 * @return appNo as {@link String}
	 */
	public String checkAppicationNo(String appNo) throws EsysException {
		// Same normalization as checkUpgradeIndex, e.g. "255" gives "0xFF"; only the error code
		// differs.
		if (checkValidHexOrDecFormat(appNo) != -1) {
			return "0x" + Integer.toHexString(checkValidHexOrDecFormat(appNo)).toUpperCase();
		} else {
			throw new EsysException("G177");
		}

	}

	/**
	 * Requests current status to show the results
	 * 
	 * @throws EsysException
	 *             EsysException
	 * 
	 * @return {@link SWTAction}
	 */
	public SWTAction requestSWTStatus() throws EsysException {
		
		// Checked before the reset so a missing connection leaves the previous ids in place.
		PsdzConnection.checkConnection();

		// Clears ids from the previous request, so a field left empty now is not carried over.
		getSwt().reset();
		// Each id pair is sent only when both of its fields are filled; a half-filled pair is
		// skipped without an error, unlike checkEcuIdParam.
		if (!getInputPanel().getJTextFieldDiag().isTextNull() && !getInputPanel().getJTextFieldBasis().isTextNull()) {
			String diagAddress = checkDiagAddress(getInputPanel().getDiagAdress());
			getSwt().setEcuId(diagAddress, getInputPanel().getBasisVariant());
		}
		if (!getInputPanel().getJTextFieldSoftID().isTextNull() && !getInputPanel().getJTextFieldUpgradeIdx().isTextNull()) {
			String appId = checkAppicationNo(getInputPanel().getApplicationId());
			String upgrIdx = checkUpgradeIndex(getInputPanel().getUpgradeIndex());
			getSwt().setAppId(appId, upgrIdx);
		}

		return getSwt().requestSwtStatus();

	}

	/**
	 * Request the base variant.
	 * 
	 * @throws EsysException
	 *             EsysException
	 */
	public void requestBaseVariant() throws EsysException {
		if (getInputPanel().getJTextFieldDiag().isTextNull()) {
			throw new EsysException("G179");
		}
		String diagAddress = checkDiagAddress(getInputPanel().getDiagAdress());
		ECUIdentifier ecuId = logicSwt.requestEcu(diagAddress);
		// A null result means no ECU was identified at that address; the address is passed into
		// the G175 message.
		if (null == ecuId) {
			throw new EsysException("G175", new Object[] { diagAddress });
		}
		getInputPanel().getJTextFieldBasis().setText(ecuId.getBaseVariant());
	}

	/**
	 * Returns -1 for null or unparseable input. A "0x" prefix selects hex, anything else is parsed
	 * as decimal, e.g. "0x1F" and "31" both give 31.
	 */
	private int checkValidHexOrDecFormat(String hexOrDec) {
		// null?
		if (hexOrDec == null)
			return -1;
		// check for hex
		if (isValidHexFormat(hexOrDec)) {
			// substring(2) drops the "0x" that isValidHexFormat has already required.
			try {
				return Integer.parseInt(hexOrDec.substring(2), 16);
			} catch (NumberFormatException e) {
				return -1;
			}
		} else {
			// dec
			try {
				return Integer.parseInt(hexOrDec);
			} catch (NumberFormatException e) {
				return -1;
			}
		}

	}

	protected boolean isValidHexFormat(String hex) {
		boolean isValid = false;
		// matches() must cover the whole string, so surrounding spaces or an upper-case "0X"
		// prefix fail.
		if (null != hex && hex.matches("^0x[0-9a-fA-F]+$")) {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * Creates the {@link DefaultFileHandlingController} to work with FSCs
	 * 
	 * @return DefaultFileHandlingController
	 */
	protected final DefaultFileHandlingController createFileHandlingController() {
		// The logic field is set only here, so initFscOpen depends on this method having run
		// first.
		logic = new FSCLogic();
		// create controllerFileHandling
		return new DefaultFileHandlingController(logic, Fsc.class, "SWT");
	}

	/**
	 * Initialize the FSC-Open
	 * 
	 * @throws EsysException 
	 */
	protected final void initFscOpen() throws EsysException {

		Fsc fsc = (Fsc) logic.getModel();

		// %02X pads to at least two digits but does not truncate, e.g. 5 gives "0x05" and 300
		// gives "0x12C".
		String hexAppLNr = String.format("0x%02X", Integer.valueOf(fsc.getApplNr()));
		String upgradeIndex = String.format("0x%02X", Integer.valueOf(fsc.getUpgrIdx()));
		
		// If formatting the address throws IllegalArgumentException, the diagnostic field keeps
		// its old text and the other two fields are still filled.
		try {
			String diagAdr = String.format("0x%02X", Byte.valueOf(fsc.getDiagAdr()));
			getInputPanel().getJTextFieldDiag().setText(diagAdr);
		} catch (IllegalArgumentException ex) {
		}

		// set input panel values
		getInputPanel().getJTextFieldSoftID().setText(hexAppLNr);
		getInputPanel().getJTextFieldUpgradeIdx().setText(upgradeIndex);
	}
}
