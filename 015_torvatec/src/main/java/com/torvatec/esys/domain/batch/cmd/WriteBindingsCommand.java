/*
 * Batch command that reads certificate memory objects from a JSON input file and passes them, with
 * an SVT file, to the batch logic to write bindings. The constructor turns the optional
 * connection, svt and in options into files, and checkCommandLine validates them. executeCommand
 * opens a connection when one is needed, runs the read and write, then closes it again.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectEto;

import java.io.File;
import java.util.Set;

public class WriteBindingsCommand extends BatchCommand {

	private File svtFile = null;
	
	private File connectionConfig = null;
	
	private File cbbResponseFile = null;
	
	public WriteBindingsCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);
		if ( this.getArguments().containsOption("connection")) {
			connectionConfig = createFileFromArgument("connection");
		}
		if ( this.getArguments().containsOption("svt")) {
			svtFile = createFileFromArgument("svt");
		}
		if ( this.getArguments().containsOption("in")) {
			cbbResponseFile = createFileFromArgument("in");
		}		
	}

	@Override
	public void checkCommandLine() throws EsysException {
		if ( needsPsdzConnection() ) {
			// The connection file is required only when a connection will be opened; otherwise it
			// may be absent.
			checkMissingArgument("connection", connectionConfig);
		}
		if ( null != svtFile ) {
			FileUtils.checkIsFile(svtFile);
		}
		if ( null != cbbResponseFile ) {
			FileUtils.checkIsFile(cbbResponseFile);
		}
	}

	@Override
	public int executeCommand() throws EsysException {
		if ( this.needsPsdzConnection() ) {
			this.getBatchLogic().openConnection(connectionConfig);
		}
		int retVal;
		try {
			Set<CertMemoryObjectEto> extractedCertMemObjects = this.getBatchLogic().generateSetCertMemObjectsFromJson(cbbResponseFile);
			retVal = getBatchLogic().writeBindings(svtFile, extractedCertMemObjects);
		} finally {
			if ( needsPsdzConnection() ) {
				this.getBatchLogic().closeConnection();
			}
		}
		return retVal;
	}

}
