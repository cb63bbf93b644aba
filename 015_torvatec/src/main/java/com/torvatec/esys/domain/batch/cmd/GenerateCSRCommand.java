/*
 * Generates a CSR through BatchLogic and returns its int result. Both options are read in
 * checkCommandLine rather than in the constructor, so without that call the target file and
 * connection config stay null.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;

import java.io.File;

public class GenerateCSRCommand extends BatchCommand {

    private File connectionConfig = null;
    private File targetFile = null;

    public GenerateCSRCommand( BatchAction action, String[] args, BatchLogic batchLogic ) throws EsysException {
        super( action, args, batchLogic );
    }

    @Override
    public void checkCommandLine() throws EsysException {
        if ( getArguments().containsOption( "out" ) ) {
            this.targetFile = createFileFromArgument( "out" );
        } else {
            // Resets the target when no out option is given, so a value from an earlier call does
            // not carry over; a null target goes to generateCSR as is.
            this.targetFile = null;
        }
        if ( getArguments().containsOption( "connection" ) ) {
            this.connectionConfig = createFileFromArgument( "connection" );
        }
    }

    @Override
    public int executeCommand() throws EsysException {
        if ( needsPsdzConnection() ) {
            getBatchLogic().openConnection( this.connectionConfig );
        }
        int retVal;
        try {
            retVal = getBatchLogic().generateCSR( this.targetFile );
        } finally {
            if ( needsPsdzConnection() ) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
