/*
 * Reads certificate memory objects through BatchLogic and writes the result into a target
 * directory. The constructor takes the connection and svt options, while checkCommandLine parses
 * the certificate type and the optional blacklist and whitelist files, so those three stay null
 * unless it runs before executeCommand. executeCommand holds the connection open around both the
 * read and the write and returns the writer's result.
 */
package com.torvatec.esys.domain.batch.cmd;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.commons.util.FileUtils;
import com.torvatec.esys.domain.batch.BatchAction;
import com.torvatec.esys.domain.batch.BatchLogic;
import com.torvatec.psdz.api.data.certificate.CertMemoryObjectTypeEto;
import com.torvatec.psdz.api.data.certificate.ReadCertMemoryObjectResultCto;

import java.io.File;

/**
 * read certificates
 */
public class ReadCertCommand extends BatchCommand {


    private File svtFile = null;
    private File connectionConfig = null;
    /**
     * Fixed to a CERT subfolder of the Path.Home property; no option changes it.
     */
    private File targetDirectory = new File( PropertyManager.getProperty( "Path.Home" ), "CERT" );
    private File blacklistFile=null;
    private File whitelistFile=null;
    private CertMemoryObjectTypeEto typeCert;

    public ReadCertCommand( BatchAction action, String[] args, BatchLogic batchLogic ) throws EsysException {
        super( action, args, batchLogic );
        if ( getArguments().containsOption( "connection" ) ) {
            this.connectionConfig = createFileFromArgument( "connection" );
        }
        if ( getArguments().containsOption( "svt" ) ) {
            this.svtFile = createFileFromArgument( "svt" );
        }
    }

    @Override
    public void checkCommandLine() throws EsysException {
        if ( needsPsdzConnection() ) {
            checkMissingArgument( "connection", this.connectionConfig );
        }
       if(getArguments().containsOption("type")){
           try {
               // valueOf needs the exact constant name, so a misspelled or differently cased type
               // throws and lands in the catch; without a type option typeCert stays null and is
               // passed to readCert as null.
               this.typeCert=CertMemoryObjectTypeEto.valueOf(createOptionString("type"));
           }catch (Exception e){
               System.out.println("Please check the correct spell of certificate type.");
               // typeCert was never assigned on this path, so the missing-argument check receives
               // null.
               checkMissingArgument("type",this.typeCert);
           }

       }

        if ( null != this.svtFile ) {
            FileUtils.checkIsFile( this.svtFile );
        }
        if ( getArguments().containsOption( "blacklist" ) ) {
            try {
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
            ReadCertMemoryObjectResultCto requestResult=getBatchLogic().readCert(this.svtFile,this.typeCert,this.blacklistFile,this.whitelistFile);
            // The read result is written while the connection is still open, and the return value
            // comes from this write, not from readCert.
            retVal=getBatchLogic().writeCertRequestsToFile(requestResult,this.targetDirectory);
        } finally {
            if ( needsPsdzConnection() ) {
                getBatchLogic().closeConnection();
            }
        }
        return retVal;
    }

}
