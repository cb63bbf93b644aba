package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysAppException;
import com.torvatec.esys.domain.batch.Arguments;
import com.torvatec.esys.domain.batch.BatchParameters;

import java.io.File;

/**
 * Provides a set of commonly used utily methods.
 *
 */
public class BatchCommandUtils {

    private BatchCommandUtils() {
        // noop
    }

    /**
     * Returns null when the option is absent. When the option is present, any failure to build the
     * file becomes a MissingArgumentException for that option.
     */
    private static File readBlackWhiteListParam(Arguments arguments, String property)
        throws BatchParameters.MissingArgumentException {
        File file = null;
        if (arguments.containsOption(property)) {
            try {
                file = BatchCommandUtils.createFileFromArgument(arguments, property);
            } catch (Exception ex) {
                // file is still null at this point, so this call always throws.
                BatchCommandUtils.checkMissingArgument(property, file);
            }
        }
        return file;
    }

    /**
     * @param arguments
     * @return
     */
    public static File createFileFromArgument(Arguments arguments, String parmeterName)
        throws EsysAppException {
        // Only a null value is rejected. An empty string still produces a File.
        String tmp = arguments.getOptionString(parmeterName);
        if (tmp == null) {
            throw new BatchParameters.MissingOptionParameterException(parmeterName);
        }

        // The path is not checked for existence or type here.
        return new File(tmp);
    }

    /**
     * Reads parameter for the blacklist.
     *
     * @param arguments the processed parsed arguments
     * @return a file containing the blacklist
     * @throws BatchParameters.MissingArgumentException
     */
    public static File readBlacklistParam(Arguments arguments)
        throws BatchParameters.MissingArgumentException {
        return readBlackWhiteListParam(arguments, "blacklist");
    }

    /**
     * Reads parameter for the whitelist.
     *
     * @param arguments the processed parsed arguments
     * @return a file containing the whitelist
     * @throws BatchParameters.MissingArgumentException
     */
    public static File readWhitelistParam(Arguments arguments)
        throws BatchParameters.MissingArgumentException {
        return readBlackWhiteListParam(arguments, "whitelist");
    }

    /**
     * Reads connection parameter for connecting to an ECU.
     * The absence of this parameter is not an error.
     *
     * @param parsedArguments the processed parsed arguments
     * @return a file containing the connection parameters
     */
    public static File readOpenConnectionParam(Arguments parsedArguments)
        throws EsysAppException {
        // An absent "connection" yields null. checkConnectionParam decides later whether that is
        // an error.
        File file = null;
        if (parsedArguments.containsOption("connection")) {
            file = createFileFromArgument(parsedArguments, "connection");
        }
        return file;
    }

    /**
     * Reads the Svt parameter.
     *
     * @param parsedArguments the processed parsed arguments
     * @return a file containing the Svt or null if nothing has been found
     */
    public static File readSvtParam(Arguments parsedArguments)
        throws EsysAppException {
        File file = null;
        if (parsedArguments.containsOption("svt")) {
            file = createFileFromArgument(parsedArguments, "svt");
        }
        return file;
    }

    /**
     * Check if connection parameter is set, if command needs a PSdZ connection.
     *
     * @param needsPsdzConnection
     * @param connectionConfig
     * @throws BatchParameters.MissingArgumentException
     */
    public static void checkConnectionParam(boolean needsPsdzConnection, File connectionConfig)
        throws BatchParameters.MissingArgumentException {
        // Without a PSdZ connection, a null config is accepted.
        if (needsPsdzConnection) {
            BatchCommandUtils.checkMissingArgument("connection", connectionConfig);
        }
    }

    /**
     * Checks if all parameters are set.
     * 
     * @param options
     * @param args
     * @throws BatchParameters.MissingArgumentException
     */
    protected static void checkMissingArgument(Object[] options, Object... args)
        throws BatchParameters.MissingArgumentException {
        // Throws at the first null argument, and the exception names all given options, not just
        // the missing one.
        for (Object o : args) {
            if (o == null) {
                throw new BatchParameters.MissingArgumentException(options);
            }
        }
    }

    /**
     * Checks if the parameter is set.
     * 
     * @param option
     * @param arg
     * @throws BatchParameters.MissingArgumentException
     */
    protected static void checkMissingArgument(String option, Object arg)
        throws BatchParameters.MissingArgumentException {
        if (arg == null) {
            throw new BatchParameters.MissingArgumentException(option);
        }
    }
}
