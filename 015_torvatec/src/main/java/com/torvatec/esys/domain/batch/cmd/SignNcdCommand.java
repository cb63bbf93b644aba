/*
 * Signs NCD data according to a configuration file, which can be given under either the ncdsign
 * option or the signNcd option. When ncdsign is used, the result is combined with a warning code
 * and a message naming both options is logged.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.Messages;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;

import java.io.File;

/**
 * command implementation to sign ncd
 *
 */
public class SignNcdCommand extends BatchCommand {

    private final File configurationFile;
    /**
     * True when the ncdsign option carries a value; it decides both which option names the file
     * and whether executeCommand adds the warning.
     */
    private final boolean deprecatedCmdUsed;

    public SignNcdCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        // Presence is judged by getOptionString returning non-null, not by containsOption as in
        // the other commands.
        deprecatedCmdUsed = getArguments().getOptionString("ncdsign") != null;
        if (deprecatedCmdUsed) {
            configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "ncdsign");
        } else {
            configurationFile = BatchCommandUtils.createFileFromArgument(getArguments(), "signNcd");
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        // there are no input parameters to be checked for this command
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        IBatchReturnCode returnCode = getBatchLogic().ncdSign(configurationFile);

        if (deprecatedCmdUsed) {
            // The signing result is combined with RETURNCODE_WARNING through getWorstReturnCode;
            // the C779 message gets both option names and the argument 3.
            returnCode = returnCode.getWorstReturnCode(StandardBatchReturnCode.RETURNCODE_WARNING);
            getBatchLogic().log(Messages.getString("C779", new Object[] { "ncdsign", "signNcd" }, 3));
        }

        return returnCode;
    }
}
