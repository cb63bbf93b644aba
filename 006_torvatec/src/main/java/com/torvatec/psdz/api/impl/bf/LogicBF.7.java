package com.torvatec.psdz.api.impl.bf;
import com.torvatec.psdz.api.Logic;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//from class: com.torvatec.psdz.api.impl.bf.LogicBF
public class LogicBF implements Logic {
    /**
     * One StaticPart per advised public method of this class. Each holds that method's signature
     * and source location. All of them are static, so every instance shares them. They are not
     * final because ajc$preClinit assigns them, and each stays null until that method has run. The
     * numeric suffix follows the method's position in LogicBF.java: ajc$tjp_9 is at line 102 and
     * ajc$tjp_10 at line 107. The fields are listed in text order, which is why _10 comes right
     * after _1.
     */
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_0;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_1;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_10;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_11;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_12;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_13;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_14;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_15;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_16;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_17;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_18;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_19;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_2;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_20;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_21;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_22;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_23;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_24;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_25;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_26;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_27;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_28;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_29;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_3;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_30;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_31;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_32;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_33;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_34;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_35;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_36;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_37;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_38;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_39;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_4;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_40;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_41;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_42;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_43;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_44;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_45;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_46;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_47;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_48;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_5;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_6;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_7;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_8;
    private static /* synthetic */ JoinPoint.StaticPart ajc$tjp_9;

    /**
     * Builds every join point descriptor in one pass. Each assignment stands alone, so the order
     * of the statements has no effect. Each call creates new objects, so running it again replaces
     * all 49 fields rather than reusing them.
     */
    private static /* synthetic */ void ajc$preClinit() {
        // The file name and class given here become the source location of every StaticPart made
        // from this factory. Renaming LogicBF.java or the class without changing them leaves the
        // descriptors pointing at the old names.
        Factory factory = new Factory("LogicBF.java", LogicBF.class);
        // makeMethodSig arguments, in order: the modifier bitmask as text ("1" is
        // java.lang.reflect.Modifier.PUBLIC), the method name, the declaring type, the parameter
        // types joined by ':', the parameter names joined by ':', the declared exceptions, and the
        // return type. The trailing int given to makeSJP is the source line, 53 here. Types and
        // names pair up by position: four of each here, so pEcuList is a java.util.List.
        // "[L...DiagAddress;" is the JVM binary form of DiagAddress[].
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFsCSMDiagAddresses", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.util.List:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;", "pEcuList:pAddedEcuDAs:pExchangedEcuDAs:pBLupdatedEcuDAs", "", "java.util.Collection"), 53);
        // "[Ljava.lang.String;" is the binary name of String[]. The same form is used for every
        // array return or parameter below.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSANrn", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress", "pSVTIst:pFASoll:pIStufeSoll:pDiagAddress", "", "[Ljava.lang.String;"), 59);
        // The signature text must track the real method. If a parameter is added or a type
        // changes, this string has to change with it, or anything reading the descriptor reports
        // the old signature.
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFP", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "com.torvatec.psdz.api.data.FP"), 107);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPossibleIStufe", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "[Ljava.lang.String;"), 112);
        // generateSVTSoll is overloaded. Its two descriptors (_12 with a Connection first, _13
        // without) differ only in their parameter lists, so those lists alone tell the overloads
        // apart.
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 117);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 127);
        // generateTAL has five overloads, _14 to _18, with 8 to 12 parameters. Each has its own
        // StaticPart, so a change to one overload must update the matching entry rather than the
        // first one found by name.
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 133);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList", "", "com.torvatec.psdz.api.data.tal.TAL"), 145);
        // Eleven types and eleven names. pGenMode (TALGenerationMode) appears only in this
        // overload, while _17 and _18 take pConfigParams instead.
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationMode", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pGenMode", "", "com.torvatec.psdz.api.data.tal.TAL"), 156);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 168);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams", "", "com.torvatec.psdz.api.data.tal.TAL"), 181);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFCFNTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.util.List:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pSWTApplicationList:pSVTist:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 193);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSuccessor", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.ecu.DiagAddress:java.lang.String", "pConnection:pSVTIst:pCurrentECU:pSollIStufe", "", "java.util.List"), 64);
        // A primitive return type is written by its keyword ("boolean") rather than in binary
        // form.
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillNCD", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.CodingType:java.util.List", "pConnection:pTAL:pFA:pFP:pFDL:pCodingType:pErrorECUs", "", "boolean"), 198);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMissingSGBMIDs", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SVT", "pSVT", "", "[Lcom.torvatec.psdz.api.data.SGBMID;"), 206);
        // fillFSC returns nothing, so the return type is the keyword "void". Its overload _23
        // takes a List where this one takes an SWTAction.
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction", "pTAL:pSWTAction", "", "void"), 211);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List", "pTAL:pSWTApplications", "", "void"), 216);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCAFsForSWE", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID", "pSGBMID:pBRV:pDiagAddress:pBootloader", "", "java.util.Map"), 221);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeSWTActionType", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationIDs:pSWTActionTypes", "", "com.torvatec.psdz.api.data.tal.TAL"), 227);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSWTTransactions", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationWhitelist:pSWTApplicationBlacklist", "", "com.torvatec.psdz.api.data.tal.TAL"), 233);
        // getErkennbareIStufen is overloaded by parameter type alone, String for _27 and FA for
        // _28. The two also differ in return type, String[] against java.util.Set.
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.lang.String", "pBRV", "", "[Ljava.lang.String;"), 239);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "java.util.Set"), 244);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "filterTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pTAL:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 249);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pCAF", "", "org.w3c.dom.Document"), 72);
        // requestHDDUpdateTAL uses StandardSVT, not SVT, for both the actual and target
        // parameters. Keeping the narrower type matters, because the descriptor records the
        // declared type.
        ajc$tjp_30 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestHDDUpdateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.io.File:org.xml.sax.InputSource:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSVTSoll:pSWTAction:pBackupPath:pCSEQFile:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 254);
        ajc$tjp_31 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestHDDUpdateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.io.File:org.xml.sax.InputSource", "pConnection:pSVTIst:pSVTSoll:pSWTAction:pBackupPath:pCSEQFile", "", "com.torvatec.psdz.api.data.tal.TAL"), 263);
        ajc$tjp_32 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillEcuVariants", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVT", "", "com.torvatec.psdz.api.data.StandardSVT"), 272);
        ajc$tjp_33 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFPInterpretation", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.FP", "pBaureihe:pFP", "", "com.torvatec.psdz.api.data.FP"), 279);
        ajc$tjp_34 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungMontageFortschritt", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSVTIst:pFASoll:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 284);
        ajc$tjp_35 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungMontageFortschritt", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:boolean", "pConnection:pSVTIst:pFASoll:pOptions:pSABCheck", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 292);
        ajc$tjp_36 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungEinzelflash", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:java.util.List", "pConnection:pSVTIst:pFASoll:pOptions:pECUsToBeFlashed", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 301);
        ajc$tjp_37 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungGesamtflash", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSVTIst:pFASoll:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 310);
        ajc$tjp_38 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungVorschau", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:java.lang.String", "pConnection:pFASoll:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 318);
        ajc$tjp_39 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungForDaService", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 325);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.io.File", "pCAF", "", "org.w3c.dom.Document"), 77);
        ajc$tjp_40 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSollverbauungForDaWerk", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOption", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 335);
        ajc$tjp_41 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSWEList", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL", "pTAL", "", "java.util.List"), 345);
        ajc$tjp_42 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillBntnNames", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.StandardSVT", "pBrv:pSvt", "", "com.torvatec.psdz.api.data.StandardSVT"), 350);
        ajc$tjp_43 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.caf.NCD", "pNCD", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 355);
        // Primitive parameters appear by keyword, such as long and boolean. The names string
        // copies the declared parameter names exactly as they stand, since it is matched to the
        // types by position, not checked against them.
        ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:long:long:boolean:boolean:long", "pNCN:pPolynom:pInitializeValue:pBigEnddian:pRefOut:pXorOut", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 360);
        ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCVNposition", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "", "int"), 366);
        // The exceptions argument is non-empty only for _46, _47 and _48. Each of these declares
        // com.torvatec.psdz.api.exceptions.PSdZResourceException, and every other entry passes "" for
        // no declared exceptions.
        ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 371);
        // The two requestSubCVN overloads differ by the leading Connection parameter. Both carry
        // the same declared exception.
        ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SGBMID", "pConnection:pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 376);
        ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestRelevantObdData", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVTIst", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "java.util.Map"), 383);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFDL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNCD:pCAF", "", "com.torvatec.psdz.api.FDL"), 82);
        // With zero parameters, both the types string and the names string are empty. The modifier
        // is still "1" and the return type is still given in full.
        ajc$tjp_6 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createEmptyFDL", "com.torvatec.psdz.api.impl.bf.LogicBF", "", "", "", "com.torvatec.psdz.api.FDL"), 87);
        // An array parameter uses the same binary form as an array return:
        // "[Lcom.torvatec.psdz.api.data.SGBMID;" is SGBMID[].
        ajc$tjp_7 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateNoVehicleNCD", "com.torvatec.psdz.api.impl.bf.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP", "pSGBMIDs:pFA:pFP", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 92);
        ajc$tjp_8 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.api.impl.bf.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;", "pSGBMIDs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 97);
        // FDL[] lives in com.torvatec.psdz.api, not in the data package. The package in each type
        // string must match the real class exactly, or the reported signature names a different
        // type.
        ajc$tjp_9 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:[Lcom.torvatec.psdz.api.FDL;", "pFA:pFP:pCAFs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 102);
    }
}
