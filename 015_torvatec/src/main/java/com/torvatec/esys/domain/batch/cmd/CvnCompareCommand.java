/*
 * Compares a vehicle's OBD CVNs against an SVT and writes a trace report to a directory, in XML
 * form when xmlreport is set. The SVT comes either from a file or from one of three read options.
 * The constructor accepts exactly one SVT source, using handleSvtReadOption to reject a second
 * one, and also collects the optional FA file and ECU filter. checkCommandLine requires some SVT
 * source and valid paths. executeCommand opens a connection when needed, chooses the read-based or
 * the file-based comparison, and closes the connection in a finally block.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.obdcvn.ObdCvnLogic;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CvnCompareCommand extends BatchCommand {

	private ObdCvnLogic.SvtSourceType vcmReadType = ObdCvnLogic.SvtSourceType.UNKNOWN;

	private final File traceDirectory;

	private final boolean reportInXml;

	private File svtFile = null;
	private File faFile = null;
	private File connectionConfig = null;
	private final List<String> ecuFilter = new ArrayList<>();

	public CvnCompareCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		traceDirectory = BatchCommandUtils.createFileFromArgument(getArguments(), "trace");
		reportInXml = getArguments().containsOption("xmlreport");

		if (getArguments().containsOption("fa")) {
			faFile = BatchCommandUtils.createFileFromArgument(getArguments(), "fa");
		}

		// Must be read before the three read options below so that handleSvtReadOption can reject
		// an svt file combined with any of them.
		svtFile = BatchCommandUtils.readSvtParam(getArguments());

		connectionConfig = BatchCommandUtils.readOpenConnectionParam(getArguments());

		if (getArguments().containsOption("svtvcmist")) {
			handleSvtReadOption("svtvcmist");
		}
		if (getArguments().containsOption("svtvcmsoll")) {
			handleSvtReadOption("svtvcmsoll");
		}
		if (getArguments().containsOption("svtecu")) {
			handleSvtReadOption("svtecu");
		}
		if (getArguments().containsOption("sg")) {
			// Without sg the filter stays an empty list, and it is passed to the comparison in
			// that state.
			this.ecuFilter.addAll(createOptionList("sg"));
		}
	}

	/**
	 * Accepts a read source only while none is set yet and no svt file was given. For example,
	 * svtvcmist plus svtecu sets the type on the first call and throws
	 * MismatchingArgumentException on the second.
	 */
	private void handleSvtReadOption(String option) throws EsysException {
		if ((vcmReadType == ObdCvnLogic.SvtSourceType.UNKNOWN) && (svtFile == null)) {
			vcmReadType = ObdCvnLogic.SvtSourceType.getByBatchOption(option);
		} else {
			throw new BatchParameters.MismatchingArgumentException(
					new Object[] { "svt", "svtvcmist", "svtvcmsoll", "svtecu" });
		}
	}

	@Override
	public void checkCommandLine() throws EsysException {
		BatchCommandUtils.checkConnectionParam(needsPsdzConnection(), connectionConfig);
		// Reached when neither svt nor any of the three read options was given.
		if ((ObdCvnLogic.SvtSourceType.UNKNOWN == vcmReadType) && (null == svtFile)) {
			throw new BatchParameters.MissingArgumentException("svt", "svtvcmist", "svtvcmsoll", "svtecu");
		}

		EsysFileUtils.checkIsDirectory(traceDirectory);
		if (null != svtFile) {
			EsysFileUtils.checkIsFile(svtFile);
		}
		if (null != faFile) {
			EsysFileUtils.checkIsFile(faFile);
		}
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		if (needsPsdzConnection()) {
			getBatchLogic().openConnection(connectionConfig);
		}
		IBatchReturnCode retVal;
		try {
			// When a read type is set, svtFile is null here, because handleSvtReadOption set that
			// type only while svtFile was null.
			if (ObdCvnLogic.SvtSourceType.UNKNOWN != vcmReadType) {
				retVal = getBatchLogic().compareObcCvnsSvtRead(vcmReadType, faFile, ecuFilter, traceDirectory,
						reportInXml);
			} else {
				retVal = getBatchLogic().compareObcCvns(svtFile, faFile, ecuFilter, traceDirectory, reportInXml);
			}

		} finally {
			if (needsPsdzConnection()) {
				getBatchLogic().closeConnection();
			}

		}
		return retVal;
	}

}
