package com.torvatec.psdz.api.events;

import java.io.Serializable;

import javax.annotation.Nonnull;

/**
 * PSdZProgrammingStatus gives more granular information about the current
 * programming action taken on the/a ECU. All PSdZProgrammingStatus values
 * used via a PSdZProgressEvent.
 *  
 *
 */

public final class PSdZProgrammingStatus implements Serializable {   
    /**
     * Status = "authenticateECUforBLUpdate"
     * that is, programming action Status is authenticateECUforBLUpdate
     */
    public static final PSdZProgrammingStatus authenticateECUforBLUpdate = new PSdZProgrammingStatus("authenticateECUforBLUpdate");
    /**
     * PSdZProgramming Action Status is authenticateECUforCoding
     */
    public static final PSdZProgrammingStatus authenticateECUforCoding = new PSdZProgrammingStatus("authenticateECUforCoding");
    /**
     * PSdZProgramming Action Status is authenticateECUforFlash
     */
    public static final PSdZProgrammingStatus authenticateECUforFlash = new PSdZProgrammingStatus("authenticateECUforFlash");
    /**
     * PSdZProgramming Action Status is authenticateECUforHDDUpdate
     */
    public static final PSdZProgrammingStatus authenticateECUforHDDUpdate = new PSdZProgrammingStatus("authenticateECUforHDDUpdate");
    /**
     * PSdZProgramming Action Status is authenticateECUforFSCDeploy
     */
    public static final PSdZProgrammingStatus authenticateECUforFSCDeploy = new PSdZProgrammingStatus("authenticateECUforFSCDeploy");
    /**
     * PSdZProgramming Action Status is authenticateECUforFSCBackup
     */
    public static final PSdZProgrammingStatus authenticateECUforFSCBackup = new PSdZProgrammingStatus("authenticateECUforFSCBackup");
    /**
     * Status = authenticateECUforSfa,
     * that is, programming action Status is authenticateECUforSfa
     */
    public static final PSdZProgrammingStatus authenticateECUforSfa = new PSdZProgrammingStatus("authenticateECUforSfa");
    /**
     * PSdZProgramming Action Status is fillNCD
     */
    public static final PSdZProgrammingStatus fillNCD = new PSdZProgrammingStatus("fillNCD");
    /**
     * PSdZProgramming Action Status is finalizeECUBLUpdate
     */
    public static final PSdZProgrammingStatus finalizeECUBLUpdate = new PSdZProgrammingStatus("finalizeECUBLUpdate");
    /**
     * PSdZProgramming Action Status is finalizeECUCoding
     */
    public static final PSdZProgrammingStatus finalizeECUCoding = new PSdZProgrammingStatus("finalizeECUCoding");
    /**
     * PSdZProgramming Action Status is finalizeECUFlash.
     */
    public static final PSdZProgrammingStatus finalizeECUFlash = new PSdZProgrammingStatus("finalizeECUFlash");
    /**
     * PSdZProgramming Action Status is finalizeECUHDDUpdate
     */
    public static final PSdZProgrammingStatus finalizeECUHDDUpdate = new PSdZProgrammingStatus("finalizeECUHDDUpdate");
    /**
     * PSdZProgramming Action Status is finalizeECUFSCBackup
     */
    public static final PSdZProgrammingStatus finalizeECUFSCBackup = new PSdZProgrammingStatus("finalizeECUFSCBackup");
    /**
     * PSdZProgramming Action Status is finalizeECUFSCDeploy
     */
    public static final PSdZProgrammingStatus finalizeECUFSCDeploy = new PSdZProgrammingStatus("finalizeECUFSCDeploy");
    /**
     * PSdZProgramming Action Status is finalizeECUIDBackupRestoreDelete
     */
    public static final PSdZProgrammingStatus finalizeECUIDBackupRestoreDelete = new PSdZProgrammingStatus("finalizeECUIDBackupRestoreDelete");
    /**
     * Status = finalizeTALExecution finished,
     * that is, the executed TAL is now available and available TAL's before this 
     * TAL execution are invalid.
     */
    public static final PSdZProgrammingStatus finalizeTALExecution = new PSdZProgrammingStatus("finalizeTALExecution");
    /**
     * Status = finalizeVehicalFlash,
     * that is, the whole vehicle flash has finished.
     */
    public static final PSdZProgrammingStatus finalizeVehicalFlash = new PSdZProgrammingStatus("finalizeVehicalFlash");
    /**
     * Status = finalizeVehicalCoding,
     * that is, the Coding the whole vehicle has finished.
     */
    public static final PSdZProgrammingStatus finalizeVehicalCoding = new PSdZProgrammingStatus("finalizeVehicalCoding");
    /**
     * Status = finalizeVehicalHDDUpdate,
     * that is, the HDDUpdate the whole vehicle has finished.
     */
    public static final PSdZProgrammingStatus finalizeVehicalHDDUpdate = new PSdZProgrammingStatus("finalizeVehicalHDDUpdate");
    /**
     * Status = finalizeECUSfaDeletion
     */
    public static final PSdZProgrammingStatus finalizeECUSfaDeletion = new PSdZProgrammingStatus("finalizeECUSfaDeletion");
    /**
     * Status = finalizeECUSfaWrite
     */
    public static final PSdZProgrammingStatus finalizeECUSfaWrite = new PSdZProgrammingStatus("finalizeECUSfaWrite");
    /**
     * Status = finalizeECUSfaVerify
     */
    public static final PSdZProgrammingStatus finalizeECUSfaVerify = new PSdZProgrammingStatus("finalizeECUSfaVerify");
    /**
     * PSdZProgramming Action Status is installECUBL
     */
    public static final PSdZProgrammingStatus installECUBL = new PSdZProgrammingStatus("installECUBL");
    /**
     * PSdZProgramming Action Status is performECUBLUpdate
     */
    public static final PSdZProgrammingStatus performECUBLUpdate = new PSdZProgrammingStatus("performECUBLUpdate");
    /**
     * PSdZProgramming Action Status is performECUBLUpdateWithSignature
     */
    public static final PSdZProgrammingStatus performECUBLUpdateWithSignature = new PSdZProgrammingStatus("performECUBLUpdateWithSignature");
    /**
     * PSdZProgramming Action Status is performECUFlash
     */
    public static final PSdZProgrammingStatus performECUFlash = new PSdZProgrammingStatus("performECUFlash");
    /**
     * PSdZProgramming Action Status is performECUFlashWithSignature
     */
    public static final PSdZProgrammingStatus performECUFlashWithSignature = new PSdZProgrammingStatus("performECUFlashWithSignature");
    /**
     * PSdZProgramming Action Status is performECUFSCDeploy
     */
    public static final PSdZProgrammingStatus performECUFSCDeploy = new PSdZProgrammingStatus("performECUFSCDeploy");
    /**
     * PSdZProgramming Action Status is prepareECUforBLUpdate.
     */
    public static final PSdZProgrammingStatus prepareECUforBLUpdate = new PSdZProgrammingStatus("prepareECUforBLUpdate");
    /**
     * PSdZProgramming Action Status is performECUCoding
     */
    public static final PSdZProgrammingStatus performECUCoding = new PSdZProgrammingStatus("performECUCoding");
    /**
     * * PSdZProgrammingStatus == prepareECUforCoding
     */
    public static final PSdZProgrammingStatus prepareECUforCoding = new PSdZProgrammingStatus("prepareECUforCoding");
    /**
     * PSdZProgramming Action Status is prepareECUforFlash.
     */
    public static final PSdZProgrammingStatus prepareECUforFlash = new PSdZProgrammingStatus("prepareECUforFlash");

    /**
     * * PSdZProgrammingStatus == prepareECUforHDDUpdate
     */
    public static final PSdZProgrammingStatus prepareECUforHDDUpdate = new PSdZProgrammingStatus("prepareECUforHDDUpdate");

    /**
     * * PSdZProgrammingStatus == prepareECUforFSCBackup
     */
    public static final PSdZProgrammingStatus prepareECUforFSCBackup = new PSdZProgrammingStatus("prepareECUforFSCBackup");

    /**
     * * PSdZProgrammingStatus == prepareECUforFSCDeploy
     */
    public static final PSdZProgrammingStatus prepareECUforFSCDeploy = new PSdZProgrammingStatus("prepareECUforFSCDeploy");

    /**
     * * PSdZProgrammingStatus == prepareECUforIDBackupRestoredDelete
     */
    public static final PSdZProgrammingStatus prepareECUforIDBackupRestoredDelete = new PSdZProgrammingStatus("prepareECUforIDBackupRestoreDelete");

    /**
     * PSdZProgramming Action Status is prepareVehicalforFlash
     */
    public static final PSdZProgrammingStatus prepareVehicalforFlash = new PSdZProgrammingStatus("prepareVehicleforFlash");
    /**
    * PSdZProgramming Action Status is prepareVehicalforCoding
    */
    public static final PSdZProgrammingStatus prepareVehicalforCoding = new PSdZProgrammingStatus("prepareVehicleforCoding");

    /**
     * PSdZProgramming Action Status is prepareVehicalforHDDUpdate
     */
    public static final PSdZProgrammingStatus prepareVehicalforHDDUpdate = new PSdZProgrammingStatus("prepareVehicleforHDDUpdate");

    /**
     * Status = prepareECUforSfa,
     * that is, programming action Status is prepareECUforSfa
     */
    public static final PSdZProgrammingStatus prepareECUforSfa = new PSdZProgrammingStatus("prepareECUforSfa");

    /**
     * Status = requestSWTStatus,
     * that is, programming action Status is requestSWTStatus
     */
    public static final PSdZProgrammingStatus requestSWTStatus = new PSdZProgrammingStatus("requestSWTStatus");

    /**
     * PSdZProgramming Action Status is requestSWTStatusforECU
     */
    public static final PSdZProgrammingStatus requestSWTStatusforECU = new PSdZProgrammingStatus("requestSWTStatusforECU");

    /**
     * Status = prepareTALExecution,
     * that is, programming action Status is prepareTALExecution,
     * that is, pre  steps are executed.
     */
    public static final PSdZProgrammingStatus prepareTALExecution = new PSdZProgrammingStatus("prepareTALExecution");
    /**
     * Status = executeASAMJob
     */
    public static final PSdZProgrammingStatus executeASAMJob = new PSdZProgrammingStatus("executeASAMJob");
    /**
     * PSdZTALAction Status is tslUpdate
     */
    public static final PSdZProgrammingStatus tslUpdate = new PSdZProgrammingStatus("tslUpdate");
    /**
     * Status = checkTSLDecryption
     */
    public static final PSdZProgrammingStatus checkTSLDecryption = new PSdZProgrammingStatus("checkTSLDecryption");
    /**
     * PSdZProgramming Action Status is verifyVehicleSecurity
     */
    public static final PSdZProgrammingStatus verifyVehicleSecurity = new PSdZProgrammingStatus("verifyVehicleSecurity");
    /**
     * PSdZProgramming Action Status is generateAndStoreTSL
     */
    public static final PSdZProgrammingStatus generateAndStoreTSL = new PSdZProgrammingStatus("generateAndStoreTSL");
    /**
     * PSdZProgramming Action Status is performTSLKeyExchange
     */
    public static final PSdZProgrammingStatus performTSLKeyExchange = new PSdZProgrammingStatus("performTSLKeyExchange");
    /**
     * PSdZProgramming Action Status is performTSLFingerprintExchange
     */
    public static final PSdZProgrammingStatus performTSLFingerprintExchange = new PSdZProgrammingStatus("performTSLFingerprintExchange");
    /**
     * PSdZProgramming Action Status is generateConfigFromVehicle
     */
    public static final PSdZProgrammingStatus generateConfigFromVehicle = new PSdZProgrammingStatus("generateConfigFromVehicle");

    /**
     * PSdZProgramming Action Status is 'requestContextInfoFromVehicle'
     */
    public static final PSdZProgrammingStatus requestContextInfoFromVehicle = new PSdZProgrammingStatus("requestContextInfoFromVehicle");


    /**
     * this PSdZTALAction Status is startHDDUpdate
     */
    public static final PSdZProgrammingStatus startHDDUpdate = new PSdZProgrammingStatus("startHDDUpdate");
    /**
     * this PSdZTALAction Status is stopHDDUpdate
     */
    public static final PSdZProgrammingStatus stopHDDUpdate = new PSdZProgrammingStatus("stopHDDUpdate");
    /**
     * this PSdZTALAction Status is checkHDDUpdate
     */
    public static final PSdZProgrammingStatus checkHDDUpdate = new PSdZProgrammingStatus("checkHDDUpdate");



    /**
     * PSdZProgramming Action Status is 'prepareVehicleForGatewayTableDeploy'
     */
    public static final PSdZProgrammingStatus prepareVehicleForGatewayTableDeploy = new PSdZProgrammingStatus("prepareVehicleForGatewayTableDeploy");

    /**
     * PSdZProgramming Action Status is 'finalizeVehicleGatewayTableDeploy'
     */
    public static final PSdZProgrammingStatus finalizeVehicleGatewayTableDeploy = new PSdZProgrammingStatus("finalizeVehicleGatewayTableDeploy");

    /**
     * PSdZProgramming Action Status is 'deployGatewayTable'
     */
    public static final PSdZProgrammingStatus deployGatewayTable = new PSdZProgrammingStatus("deployGatewayTable");
    /**
     * PSdZProgramming Action Status is not specified
     */
    public static final PSdZProgrammingStatus NOT_SPECIFIED = new PSdZProgrammingStatus("not specified");

 /**
  * PSdZProgrammingStatus == prepareECUforMirrorFlash
  */
 public static final PSdZProgrammingStatus prepareECUforMirrorFlash = new PSdZProgrammingStatus("prepareECUforMirrorFlash");
 
 /**
  * PSdZProgrammingStatus == performECUMirrorFlash
  */
 public static final PSdZProgrammingStatus performECUMirrorFlash = new PSdZProgrammingStatus("performECUMirrorFlash");
 
 /**
  * PSdZProgrammingStatus == finalizeECUMirrorFlash
  */
 public static final PSdZProgrammingStatus finalizeECUMirrorFlash = new PSdZProgrammingStatus("finalizeECUMirrorFlash");

    /**
     * Keep this value unchanged while serialized events are exchanged, or reading older serialized
     * statuses fails with an InvalidClassException. Deserialization creates a new object instead
     * of returning one of the constants above, and this class compares by identity. A status read
     * back is therefore neither == nor equal to its constant, so compare getName() values across a
     * serialization boundary.
     */
    private static final long serialVersionUID = -1454498542711479212L;
    /**
     * The name string is what getName and toString expose, and it differs from the field
     * identifier for some constants. prepareVehicalforFlash carries "prepareVehicleforFlash",
     * prepareVehicalforCoding carries "prepareVehicleforCoding" and prepareVehicalforHDDUpdate
     * carries "prepareVehicleforHDDUpdate". prepareECUforIDBackupRestoredDelete carries
     * "prepareECUforIDBackupRestoreDelete", and NOT_SPECIFIED carries "not specified". Renaming a
     * field does not change what clients receive, but changing a name string does. The names are
     * unique among the constants; a duplicate would make two statuses indistinguishable by name.
     */
    private final String mName;

    private PSdZProgrammingStatus(@Nonnull String pName) {
        mName = pName;
    }

    /**
     * Returns the name given at construction, for example "not specified" for NOT_SPECIFIED.
     */
    public String getName() {
        return mName;
    }

    /**
     * Same value as getName, so string concatenation and logging print the bare name, for example
     * "prepareECUforFlash", without the class name and hash that Object.toString would give.
     */
    @Override
    public String toString() {
        return mName;
    }
}
