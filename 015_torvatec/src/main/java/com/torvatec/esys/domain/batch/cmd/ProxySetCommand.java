/*
 * Batch command that applies a proxy configuration file named by the setProxy argument, together
 * with the dialog flag, through BatchLogic.setProxy.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;

public class ProxySetCommand extends BatchCommand {

	/**
	 * Both values are read by field initializers, which run after the super constructor, so they
	 * are fixed at construction and are not validated later.
	 */
	private final File proxyConfig = BatchCommandUtils.createFileFromArgument(getArguments(),
			"setProxy");

	private final boolean useDialog = getArguments().containsOption("dialog");

	public ProxySetCommand(BatchAction action, String[] args,
			BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
	}

	@Override
	public void checkCommandLine() throws EsysException {
		// nothing to check
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		return getBatchLogic().setProxy(this.proxyConfig, this.useDialog);
	}

}
