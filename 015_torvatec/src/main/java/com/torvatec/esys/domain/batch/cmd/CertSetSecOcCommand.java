/*
 * Sets a SecOC counter value on the vehicle through the batch logic, either for one diagnostic
 * address or for the ECUs selected by blacklist and whitelist files. checkCommandLine validates
 * the hex value, strips its 0x marker and fills the address and list fields, so it must run before
 * executeCommand. executeCommand opens a connection when needed, converts the stored string to a
 * long, delegates, and closes the connection in a finally block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.format.HexStringFormat;
import com.torvatec.esys.commons.util.HexUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;
import java.text.ParseException;

public class CertSetSecOcCommand extends BatchCommand {

	private File connectionConfig = null;
	private File blacklistFile = null;
	private File whitelistFile = null;
	private String diagAddress = null;
	private String secOcCounterString = null;

	public CertSetSecOcCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());
		if (getArguments().containsOption("value")) {
			secOcCounterString = createOptionString("value");
		}
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);

		BatchCommandUtils.checkMissingArgument("value", secOcCounterString);
		// String.replace removes every "0x", not only a leading one, so "0x1F" becomes "1F" before
		// the format check.
		String value = secOcCounterString.replace("0x", "");
		try {
			new HexStringFormat(1, 8).parseObject(value);
		} catch (ParseException e) {
			// A value the format rejects is reported as C372 with the option name, the raw input
			// and the range text 0x0 - 0xFFFFFFFF.
			throw new EsysException("C372", new Object[] { "value", secOcCounterString, "0x0 - 0xFFFFFFFF" });
		}
		secOcCounterString = value;

		// diagaddress excludes both list options, so giving it with either one throws before any
		// field below is filled.
		if (getArguments().containsOption("diagaddress")
				&& (getArguments().containsOption("blacklist") || getArguments().containsOption("whitelist"))) {
			throw new BatchParameters.MismatchingArgumentException(new Object[] { "diagaddress", "blacklist", "whitelist" });
		}

		if (getArguments().containsOption("diagaddress")) {
			diagAddress = createOptionString("diagaddress");
		}

		blacklistFile = BatchCommandUtils.readBlacklistParam(getArguments());
		whitelistFile = BatchCommandUtils.readWhitelistParam(getArguments());
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode retVal;

		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(connectionConfig);
		}

		try {
			// Converts the stripped string stored by checkCommandLine; it sits inside the try, so
			// a conversion failure still reaches the close.
			long counterLong = HexUtils.hexStringToLong(secOcCounterString);
			retVal = getBatchLogic().setSecOcValue(counterLong, diagAddress, blacklistFile, whitelistFile);
		} finally {
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}
		}
		return retVal;
	}

}
