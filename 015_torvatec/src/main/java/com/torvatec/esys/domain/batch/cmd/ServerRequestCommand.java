/*
 * Forwards a command line to a running batch server. The constructor joins the raw arguments into
 * one string, and executeCommand passes that string to BatchLogic.requestServer.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;

public class ServerRequestCommand extends BatchCommand {

    private final String commandLine;

    public ServerRequestCommand(BatchAction action, String[] args, BatchLogic batchLogic) throws EsysException {
        super(action, args, batchLogic);
        this.commandLine = buildCommandLine(args);
    }

    @Override
    public void checkCommandLine() throws EsysException {
        //do nothing
    }

    @Override
    public IBatchReturnCode executeCommand() throws EsysException {
        return getBatchLogic().requestServer(this.commandLine);
    }

    /**
     * Build command line for server.
     *
     * @param arguments String[]
     * @return String containing command line arguments separated by "$$$", without the "-server" option
     */
    private String buildCommandLine(String[] arguments) {
        StringBuilder cmdLine = new StringBuilder();

        String serverOption = "-server";
        boolean first = true;
        // Every argument equal to "-server" is dropped, wherever it appears, and the rest are
        // joined with "$$$" between kept items. For {"-server", "-x", "a"} the result is "-x$$$a".
        // An empty array, or one holding only "-server", gives the empty string.
        for (int i = 0; i < arguments.length; i++) {
            String cmd = arguments[i];

            if (!serverOption.equals(cmd)) {
                // first stays true until the first kept argument, so no separator is written
                // before it.
                if (!first) {
                    cmdLine.append("$$$");
                }
                cmdLine.append(cmd);
                first = false;
            }
        }

        return cmdLine.toString();
    }
}
