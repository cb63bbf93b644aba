/*
 * Calculates OBD CVNs for the FA list file given with cvncalculation and writes the result to the
 * out path, optionally limited by caf values. checkCommandLine requires the input to be a file and
 * tests the output path with checkIsNoDirectory. executeCommand picks the batch logic overload by
 * whether caf was given.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.EsysFileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

import java.io.File;
import java.util.List;

public class CvnCalculationCommand extends BatchCommand {

	private final File faList;
	private final File obdCvnFaList;
	private List<String> cafList = null;

	public CvnCalculationCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
		super(action, args, batchLogic);

		faList = BatchCommandUtils.createFileFromArgument(getArguments(), "cvncalculation");
		obdCvnFaList = BatchCommandUtils.createFileFromArgument(getArguments(), "out");

		if (getArguments().containsOption("caf")) {
			cafList = createOptionList("caf");
		}
	}

	@Override
	public void checkCommandLine() throws EsysException {

		EsysFileUtils.checkIsFile(faList);

		EsysFileUtils.checkIsNoDirectory(obdCvnFaList);
	}

	@Override
	public IBatchReturnCode executeCommand() throws EsysException {
		IBatchReturnCode retVal;
		// cafList stays null only when the caf option is absent, and that case selects the
		// overload without CAF values.
		if (null == cafList) {
			retVal = getBatchLogic().calculateObdCvnFaList(faList, obdCvnFaList);
		} else {
			retVal = getBatchLogic().calculateObdCvnFaList(faList, cafList, obdCvnFaList);
		}
		return retVal;

	}

}
