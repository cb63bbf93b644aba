/*
 * Runs a certificate check as a batch command. The constructor reads the connection, svt and
 * retries options. checkCommandLine validates them and is the only place the optional blacklist
 * and whitelist files are set, so it must run before executeCommand for them to be passed on.
 * executeCommand wraps BatchLogic.checkCERT in an open and close of the connection and returns its
 * int result unchanged.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;

import java.io.File;

public class CheckCertCommand extends BatchCommand {

    private File svtFile = null;
    private File connectionConfig = null;
    private File blacklistFile = null;
    private File whitelistFile = null;
    /**
     * Defaults to 1 when no retries option is given; checkCommandLine lets through only values
     * from 1 to 10.
     */
    private int retries = 1;

    public CheckCertCommand( BatchAction action, String[] args, BatchLogic batchLogic ) throws EsysException {
        super( action, args, batchLogic );
        if ( getArguments().containsOption( "connection" ) ) {
            this.connectionConfig = createFileFromArgument( "connection" );
        }
        if ( getArguments().containsOption( "svt" ) ) {
            this.svtFile = createFileFromArgument( "svt" );
        }
        if ( getArguments().containsOption( "retries" ) ) {
            this.retries = Integer.parseInt( createOptionString( "retries" ) );
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        if ( needsPsdzConnection() ) {
            checkMissingArgument( "connection", this.connectionConfig );
        }
        if ( null != this.svtFile ) {
            FileUtils.checkIsFile( this.svtFile );
        }
        // A value of 3 passes the range test and is parsed again from the option; 0 or 11 fail it
        // and go to the missing-argument check with a null file.
        if ( retries > 0 && retries <= 10 ) {
            this.retries = Integer.parseInt( createOptionString( "retries" ) );
        } else {
            checkMissingArgument( "retries", (File) null );
        }
        if ( getArguments().containsOption( "blacklist" ) ) {
            try {
                // If building the file throws, blacklistFile is still null, so the
                // missing-argument check receives null; the whitelist branch below works the same
                // way.
                this.blacklistFile = createFileFromArgument( "blacklist" );
            } catch ( Exception ex ) {
                checkMissingArgument( "blacklist", this.blacklistFile );
            }
        }
        if ( getArguments().containsOption( "whitelist" ) ) {
            try {
                this.whitelistFile = createFileFromArgument( "whitelist" );
            } catch ( Exception e1 ) {
                checkMissingArgument( "whitelist", this.whitelistFile );
            }
        }
    }

    @Override
    public int executeCommand() throws EsysException {
        if ( needsPsdzConnection() ) {
            getBatchLogic().openConnection( this.connectionConfig );
        }
        int retVal;
        try {
            retVal = getBatchLogic().checkCERT( this.svtFile, this.retries, this.blacklistFile,
                    this.whitelistFile );
        } finally {
            // Being in finally, this closes the connection even when checkCERT throws.
            if ( needsPsdzConnection() ) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }
}
