package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Logic;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Every field shown here is static, so all instances share one set of join point descriptors. Each
 * is assigned once, in ajc$preClinit, and is not written anywhere else in this file.
 */
public class LogicBF implements Logic {

    // Static join point descriptors marking the execution of the class's methods for aspect-based tracing.
    private static JoinPoint.StaticPart ajc$tjp_1;

    private static JoinPoint.StaticPart ajc$tjp_2;

    private static JoinPoint.StaticPart ajc$tjp_3;

    private static JoinPoint.StaticPart ajc$tjp_4;

    private static JoinPoint.StaticPart ajc$tjp_5;

    /**
     * The field numbers are not in declaration order. Each index names one method signature, so
     * keep each index with its own signature and do not renumber to match field order.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    private static JoinPoint.StaticPart ajc$tjp_6;

    private static JoinPoint.StaticPart ajc$tjp_7;

    private static JoinPoint.StaticPart ajc$tjp_8;

    private static JoinPoint.StaticPart ajc$tjp_9;

    private static JoinPoint.StaticPart ajc$tjp_10;

    private static JoinPoint.StaticPart ajc$tjp_16;

    private static JoinPoint.StaticPart ajc$tjp_17;

    private static JoinPoint.StaticPart ajc$tjp_11;

    private static JoinPoint.StaticPart ajc$tjp_18;

    private static JoinPoint.StaticPart ajc$tjp_12;

    private static JoinPoint.StaticPart ajc$tjp_13;

    private static JoinPoint.StaticPart ajc$tjp_14;

    private static JoinPoint.StaticPart ajc$tjp_15;

    private static JoinPoint.StaticPart ajc$tjp_44;

    private static JoinPoint.StaticPart ajc$tjp_45;

    private static JoinPoint.StaticPart ajc$tjp_46;

    private static JoinPoint.StaticPart ajc$tjp_47;

    private static JoinPoint.StaticPart ajc$tjp_40;

    private static JoinPoint.StaticPart ajc$tjp_41;

    private static JoinPoint.StaticPart ajc$tjp_42;

    private static JoinPoint.StaticPart ajc$tjp_43;

    private static JoinPoint.StaticPart ajc$tjp_29;

    private static JoinPoint.StaticPart ajc$tjp_50;

    private static JoinPoint.StaticPart ajc$tjp_51;

    private static JoinPoint.StaticPart ajc$tjp_52;

    private static JoinPoint.StaticPart ajc$tjp_30;

    private static JoinPoint.StaticPart ajc$tjp_31;

    private static JoinPoint.StaticPart ajc$tjp_32;

    private static JoinPoint.StaticPart ajc$tjp_33;

    private static JoinPoint.StaticPart ajc$tjp_34;

    private static JoinPoint.StaticPart ajc$tjp_35;

    private static JoinPoint.StaticPart ajc$tjp_36;

    private static JoinPoint.StaticPart ajc$tjp_37;

    private static JoinPoint.StaticPart ajc$tjp_38;

    private static JoinPoint.StaticPart ajc$tjp_39;

    private static JoinPoint.StaticPart ajc$tjp_48;

    private static JoinPoint.StaticPart ajc$tjp_49;

    private static JoinPoint.StaticPart ajc$tjp_22;

    private static JoinPoint.StaticPart ajc$tjp_23;

    private static JoinPoint.StaticPart ajc$tjp_24;

    private static JoinPoint.StaticPart ajc$tjp_25;

    private static JoinPoint.StaticPart ajc$tjp_26;

    private static JoinPoint.StaticPart ajc$tjp_19;

    private static JoinPoint.StaticPart ajc$tjp_27;

    private static JoinPoint.StaticPart ajc$tjp_20;

    private static JoinPoint.StaticPart ajc$tjp_21;

    private static JoinPoint.StaticPart ajc$tjp_28;

    /**
     * Fills every descriptor field. Any advice that reads one of these fields before this runs
     * gets null, so this must finish before any advised method of the class executes.
     */
    private static void ajc$preClinit() {
        // The source file name and declaring class are stored in every descriptor built by this
        // factory. Renaming the class or file without changing these strings leaves trace output
        // naming the old ones.
        Factory factory0 = new Factory("LogicBF.java", LogicBF.class);
        // makeMethodSig takes, in order: modifiers, method name, declaring type, colon-separated
        // parameter types, colon-separated parameter names, declared exceptions and return type.
        // The trailing int of makeSJP is the source line recorded for the join point. The type
        // list and the name list must have the same number of entries; here four types match four
        // names.
        ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getFsCSMDiagAddresses", "com.torvatec.psdz.facade.LogicBF", "java.util.List:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;", "pEcuList:pAddedEcuDAs:pExchangedEcuDAs:pBLupdatedEcuDAs", "", "java.util.Collection"), 98);
        // Array types use the JVM descriptor form. "[Ljava.lang.String;" is String[], and
        // "[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;" is DiagAddress[].
        ajc$tjp_1 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getSANrn", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress", "pSVTIst:pFASoll:pIStufeSoll:pDiagAddress", "", "[Ljava.lang.String;"), 104);
        ajc$tjp_2 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSuccessor", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.ecu.DiagAddress:java.lang.String", "pConnection:pSVTIst:pCurrentECU:pSollIStufe", "", "java.util.List"), 110);
        // decryptVerifyCAF is overloaded, so the SGBMID form and the File form each get their own
        // descriptor. They differ only in the parameter type string, which must track the real
        // signature.
        ajc$tjp_3 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pCAF", "", "org.w3c.dom.Document"), 118);
        ajc$tjp_4 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.facade.LogicBF", "java.io.File", "pCAF", "", "org.w3c.dom.Document"), 123);
        ajc$tjp_5 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFDL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNCD:pCAF", "", "com.torvatec.psdz.api.FDL"), 128);
        // A method with no parameters uses empty strings for both the type list and the name list,
        // not null.
        ajc$tjp_6 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "createEmptyFDL", "com.torvatec.psdz.facade.LogicBF", "", "", "", "com.torvatec.psdz.api.FDL"), 151);
        // "method-execution" means the join point is the body of the method itself, not the places
        // that call it.
        ajc$tjp_7 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:[Lcom.torvatec.psdz.api.FDL;", "pFA:pFP:pCAFs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 163);
        // This generateNCD overload takes only an SGBMID array. It is kept apart from the
        // three-argument overload in the descriptor above by its parameter list.
        ajc$tjp_8 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.facade.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;", "pSGBMIDs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 172);
        ajc$tjp_9 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNoVehicleNCD", "com.torvatec.psdz.facade.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP", "pSGBMIDs:pFA:pFP", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 182);
        ajc$tjp_10 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFP", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "com.torvatec.psdz.api.data.FP"), 191);
        ajc$tjp_11 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getPossibleIStufe", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "[Ljava.lang.String;"), 196);
        ajc$tjp_12 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 201);
        ajc$tjp_13 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 210);
        // generateTAL has three overloads, with nine, twelve and eight parameters. Each must keep
        // its own descriptor, and the name list has to stay aligned position by position with the
        // type list.
        ajc$tjp_14 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 216);
        ajc$tjp_15 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 233);
        ajc$tjp_16 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pTargetSelector:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pConfigParams:pVinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 250);
        ajc$tjp_17 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFCFNTAL", "com.torvatec.psdz.facade.LogicBF", "java.util.List:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pSWTApplicationList:pSVTist:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 262);
        ajc$tjp_18 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillNCD", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.CodingType:java.util.List", "pConnection:pTAL:pFA:pFP:pFDL:pCodingType:pErrorECUs", "", "boolean"), 273);
        ajc$tjp_19 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getMissingSGBMIDs", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT", "pSVT", "", "[Lcom.torvatec.psdz.api.data.SGBMID;"), 281);
        ajc$tjp_20 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction", "pTAL:pSWTAction", "", "void"), 286);
        ajc$tjp_21 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List", "pTAL:pSWTApplications", "", "void"), 291);
        ajc$tjp_22 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSCTable", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.svb.FSCTable:java.util.List:java.util.List", "pTable:pFscs:pSWTECUs", "", "com.torvatec.psdz.api.data.svb.FSCTable"), 296);
        ajc$tjp_23 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getCAFsForSWE", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID", "pSGBMID:pBRV:pDiagAddress:pBootloader", "", "java.util.Map"), 301);
        ajc$tjp_24 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "changeSWTActionType", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationIDs:pSWTActionTypes", "", "com.torvatec.psdz.api.data.tal.TAL"), 307);
        ajc$tjp_25 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "deleteSWTTransactions", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationWhitelist:pSWTApplicationBlacklist", "", "com.torvatec.psdz.api.data.tal.TAL"), 313);
        // getErkennbareIStufen appears twice. This overload takes a String and returns String[].
        // The next one takes an FA and returns a Set. Both the parameter types and the return
        // types tell them apart.
        ajc$tjp_26 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.facade.LogicBF", "java.lang.String", "pBRV", "", "[Ljava.lang.String;"), 319);
        ajc$tjp_27 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "java.util.Set"), 324);
        ajc$tjp_28 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "filterTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pTAL:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 329);
        ajc$tjp_29 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestHDDUpdateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.io.File:org.xml.sax.InputSource:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSVTSoll:pSWTAction:pBackupPath:pCSEQFile:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 334);
        ajc$tjp_30 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillEcuVariants", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVT", "", "com.torvatec.psdz.api.data.StandardSVT"), 343);
        ajc$tjp_31 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFPInterpretation", "com.torvatec.psdz.facade.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.FP", "pBaureihe:pFP", "", "com.torvatec.psdz.api.data.FP"), 350);
        ajc$tjp_32 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungMontageFortschritt", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:boolean", "pConnection:pSVTIst:pFASoll:pOptions:pSABCheck", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 355);
        ajc$tjp_33 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungEinzelflash", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:java.util.List", "pConnection:pSVTIst:pFASoll:pOptions:pECUsToBeFlashed", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 364);
        ajc$tjp_34 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungGesamtflash", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSVTIst:pFASoll:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 373);
        ajc$tjp_35 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungVorschau", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:java.lang.String", "pConnection:pFASoll:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 381);
        ajc$tjp_36 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungForDaService", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 388);
        ajc$tjp_37 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungForDaWerk", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOption", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 398);
        // requestSWEList and requestSweList differ only in letter case. They are separate methods
        // with separate descriptors and different parameter lists.
        ajc$tjp_38 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSWEList", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL", "pTAL", "", "java.util.List"), 408);
        ajc$tjp_39 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSweList", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:boolean", "pTal:pIgnoreSwDelete", "", "java.util.List"), 413);
        ajc$tjp_40 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillBntnNames", "com.torvatec.psdz.facade.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.StandardSVT", "pBrv:pSvt", "", "com.torvatec.psdz.api.data.StandardSVT"), 421);
        ajc$tjp_41 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD", "pNCD", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 426);
        // Primitive parameters are written by their Java keyword. "long:long:boolean:boolean:long"
        // gives five primitive parameters after the NCD, matching six names. The parameter names
        // are used exactly as the strings give them.
        ajc$tjp_42 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:long:long:boolean:boolean:long", "pNCN:pPolynom:pInitializeValue:pBigEnddian:pRefOut:pXorOut", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 431);
        ajc$tjp_43 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestCVNposition", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "", "int"), 437);
        // This entry and the next are the only ones here that list a declared exception,
        // PSdZResourceException. If the throws clause of either method changes, this string has to
        // change with it.
        ajc$tjp_44 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SGBMID", "pConnection:pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 442);
        ajc$tjp_45 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestRelevantObdData", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVTIst", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "java.util.Map"), 449);
        ajc$tjp_46 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungRsu", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:com.torvatec.psdz.api.data.IStufe", "pSVTIst:pFASoll:pOptions:pBasisIStufe", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 457);
        // "[B" is the descriptor for byte[], the return type of signCodingData.
        ajc$tjp_47 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "signCodingData", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNcd:pSGBMID", "", "[B"), 464);
        // valueOf is overloaded on String and on File. Like the other overloads, each keeps a
        // separate index.
        ajc$tjp_48 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "valueOf", "com.torvatec.psdz.facade.LogicBF", "java.lang.String", "pMotorolaS", "", "com.torvatec.psdz.api.data.caf.NCD"), 469);
        ajc$tjp_49 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "valueOf", "com.torvatec.psdz.facade.LogicBF", "java.io.File", "pNcdXmlFile", "", "com.torvatec.psdz.api.data.caf.NCD"), 474);
        ajc$tjp_50 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getAsCoding2Xml", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD", "pNcd", "", "java.lang.String"), 479);
        // convertByteArrayToIStufenTriple takes a byte[] ("[B") and returns an IStufenTriple.
        ajc$tjp_51 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "convertByteArrayToIStufenTriple", "com.torvatec.psdz.facade.LogicBF", "[B", "pTriple", "", "com.torvatec.psdz.api.data.IStufenTriple"), 484);
        // The parameter type is recorded as the raw java.util.Map. No generic type arguments
        // appear in these signature strings, here or for the List, Set and Collection entries.
        ajc$tjp_52 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "convertSVTLightToStandardSVT", "com.torvatec.psdz.facade.LogicBF", "java.util.Map", "pSvtLight", "", "com.torvatec.psdz.api.data.StandardSVT"), 489);
    }
}
