package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.Arguments;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.BatchParameters;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.tal.IAbortable;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief Abstract super class in order to handle batch command obtained via command line.
 *
 */
public abstract class BatchCommand {

    /**
     * command line option
     */
    private final BatchAction batchAction;

    /**
     * parsedArguments
     */
    private Arguments arguments;

    private final BatchLogic batchLogic;
    
    /**
     * Command needs a psdz connection to the ECUs.
     */
    private boolean needsPsdzConnection = false;

    /**
     * Arguments are parsed here, so subclass constructors can call getArguments() right after
     * super().
     */
    public BatchCommand(BatchAction action, String[] args, BatchLogic batchLogic)
        throws EsysException {
        super();
        this.batchAction = action;
        this.batchLogic = batchLogic;
        init(args);
    }

    /**
     * Checks the arguments obtained via command line.
     *
     * @throws EsysException
     */
    public abstract void checkCommandLine()
        throws EsysException;

    /**
     * Executes the command line, obtained via command line.
     */
    public abstract IBatchReturnCode executeCommand()
        throws EsysException;

    /**
     * Commands using EsysBatch probably need to execute an abortable command.
     * Not supported by default.
     *
     * @return
     * @throws EsysException
     */
    public IAbortable initAbortable()
        throws EsysException {
        // Default for commands that cannot be aborted. Commands that can be aborted override this
        // method.
        throw new UnsupportedOperationException(
            "The command " + getBatchAction().getCmdLineOption() + " is not abortabble");
    }

    private void init(String[] args) {
        arguments = new Arguments();
        arguments.parseArguments(args, BatchParameters.OPTIONS_WITH_VALUE);
    }

    /**
     * @return the arguments
     */
    public final Arguments getArguments() {
        return arguments;
    }

    /**
     * @return the batchAction
     */
    public BatchAction getBatchAction() {
        return batchAction;
    }

    /**
     * @return the batchLogic
     */
    public BatchLogic getBatchLogic() {
        return batchLogic;
    }
    
    /**
     * @return true, if command needs psdz connection to ECUs.
     */
    public boolean needsPsdzConnection() {
        return needsPsdzConnection;
    }

    /**
     * Set true, if command needs psdz connection to ECUs.
     * @param needsPsdzConnection the needsPsdzConnection to set
     */
    public void setNeedsPsdzConnection(boolean needsPsdzConnection) {
        // Must be set before checkCommandLine and executeCommand. Subclasses require and open a
        // connection only when this is true.
        this.needsPsdzConnection = needsPsdzConnection;
    }

    /**
     * Creates an option value list from a string of an option parameter (comma seperated).
     *
     * @param parameterName
     * @return
     */
    protected List<String> createOptionList(String parameterName)
        throws EsysAppException {
        // Each entry is trimmed and empty entries are kept. For example, "a, ,b" yields [a, "",
        // b]. String.split drops trailing empties, so "a,b," yields [a, b].
        ArrayList<String> retVal = new ArrayList<>();
        String optionString = createOptionString(parameterName);
        String[] filters = optionString.split(",");
        for (String filter : filters) {
            retVal.add(filter.trim());
        }
        return retVal;
    }

    /**
     * Returns the string value of a command line option.
     *
     * @param parameterName
     * @return
     * @throws EsysAppException
     */
    protected final String createOptionString(String parameterName)
        throws EsysAppException {
        // A null value is turned into MissingOptionParameterException, so this method never
        // returns null.
        String tmp = getArguments().getOptionString(parameterName);
        if (tmp == null) {
            throw new BatchParameters.MissingOptionParameterException(parameterName);
        }

        return tmp;
    }

}
