package com.torvatec.psdz.vcm.spec;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.IStufeType;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardFA;
import com.torvatec.psdz.api.data.StandardFP;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VCMVersionsInfo;
import com.torvatec.psdz.api.data.VINSyncStatus;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.versions.SVTVersion;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.vcm.facade.VCMImpl;
import java.util.List;

/**
 * The engine's access to the vehicle configuration master (VCM): FA, FP, I-Stufen, SVT and VIN.
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = VCMImpl.class)
public interface VcmBCI {

    void generateListOfSerialNoInVCM(ConnectionInternal pConnection);

    void generateSVTIst(ConnectionInternal pConnection);

    List<DiagAddress> getExchangedECUList(ConnectionInternal pConnection);

    StandardFA requestFA(ConnectionInternal pConnection);

    FA requestFAFromBackup(ConnectionInternal pConnection);

    StandardFP requestFP(ConnectionInternal pConnection);

    String requestIStufe(ConnectionInternal pConnection, IStufeType pIStufeType);

    String requestIStufeFromBackup(ConnectionInternal pConnection, IStufeType pIStufeType);

    IStufenTriple requestIStufen(ConnectionInternal pConnection);

    IStufenTriple requestIStufenFromBackup(ConnectionInternal pConnection);

    SVT requestSVT(ConnectionInternal pConnection, SVTVersion pSVTVersion);

    String requestVINFromBackup(ConnectionInternal pConnection);

    String requestVINFromMaster(ConnectionInternal pConnection);

    VCMVersionsInfo requestVCMVersionsInfo(ConnectionInternal pConnection);

    VINSyncStatus updateVINFromMaster(ConnectionInternal pConnection);

    void writeFA(ConnectionInternal pConnection, StandardFA pStandardFA);

    void writeFAToBackup(ConnectionInternal pConnection, StandardFA pStandardFA);

    void writeFP(ConnectionInternal pConnection, StandardFP pStandardFP);

    void writeIStufe(ConnectionInternal pConnection, IStufeType pIStufeType, String pIStufe);

    void writeIStufen(ConnectionInternal pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent);

    void writeIStufenToBackup(ConnectionInternal pConnection, String pIStufeShipment, String pIStufeLast, String pIStufeCurrent);

    void writeIStufeToBackup(ConnectionInternal pConnection, IStufeType pIStufeType, String pIStufe);

    void writeSVT(ConnectionInternal pConnection, StandardSVT pStandardSVT);
}
