/*
 * Exposes the Logic API as a thin layer over a LogicInternal delegate and wraps every call in
 * logging built on AspectJ join points. Each public method packs its arguments into a JoinPoint
 * made from a static signature part, which the static initializer prepares once, and hands that
 * JoinPoint to a matching static advice method. The advice logs before the call and then runs a
 * body method that forwards the arguments to the delegate. It logs again after a normal return; on
 * any throwable it logs it, raises a warn event for PSdZRuntimeException and rethrows it. Body
 * methods for operations that take a Connection first unwrap it to a ConnectionInternal, and three
 * overloads that omit a VIN pass null for it.
 */
package com.torvatec.psdz.api.impl.bf;




import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationMode;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;
import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Holds no per-call state. The delegate is the only instance field and the join point parts are
 * static, so the data of each call lives only in its own JoinPoint, argument array and local
 * variables. Adding an operation means adding a public method, a static part field, a makeSJP
 * entry in ajc$preClinit, and an advice and body pair that follow the same shape.
 */
public class LogicBF implements Logic {
    /**
     * Receives every forwarded call; it is assigned only in the constructor. The advice and body
     * methods are static, so they reach this field through the LogicBF passed to them as self,
     * instance, logic or logicBF, never through this.
     */
    private LogicInternal mLogicInternal;
    /**
     * Static signature part for getFsCSMDiagAddresses. Each ajc$tjp_N field describes one public
     * method and is filled in ajc$preClinit. The public method that passes a part to
     * Factory.makeJP must be the one it describes, or the loggers report the wrong name, parameter
     * types and parameter names for that call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    /**
     * ajc$tjp_14 to ajc$tjp_18 all describe generateTAL overloads with the same name and return
     * type. Only their parameter-type strings in ajc$preClinit tell them apart in the log, so
     * swapping two of these fields between public methods would go unnoticed at compile time.
     */
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_25;
    private static JoinPoint.StaticPart ajc$tjp_26;
    private static JoinPoint.StaticPart ajc$tjp_27;
    private static JoinPoint.StaticPart ajc$tjp_28;
    private static JoinPoint.StaticPart ajc$tjp_29;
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
    private static JoinPoint.StaticPart ajc$tjp_40;
    private static JoinPoint.StaticPart ajc$tjp_41;
    private static JoinPoint.StaticPart ajc$tjp_42;
    private static JoinPoint.StaticPart ajc$tjp_43;
    private static JoinPoint.StaticPart ajc$tjp_44;
    private static JoinPoint.StaticPart ajc$tjp_45;
    private static JoinPoint.StaticPart ajc$tjp_46;
    private static JoinPoint.StaticPart ajc$tjp_47;
    /**
     * ajc$tjp_48 belongs to requestRelevantObdData, the last public method. The numbering is dense
     * from 0 to 48, one per public method, and the odd-numbered advice and even-numbered body
     * suffixes run in parallel, with part N serving the body numbered 2N.
     */
    private static JoinPoint.StaticPart ajc$tjp_48;

    // Sets up the static join point parts used by the logging advice.
    static {
        // Runs when the class is initialized, before any instance can exist, because every public
        // method reads one of these static fields. If a public method ran before this block,
        // Factory.makeJP would receive a null static part.
        ajc$preClinit();
    }

    /**
     * A null delegate is not rejected here. It would surface on the first call as a
     * NullPointerException inside the advice's try block, which ThrowableLogger logs and the
     * advice rethrows. No warn event is raised, since that exception is not a
     * PSdZRuntimeException.
     */
    public LogicBF(final LogicInternal pLogicInternal) {
        mLogicInternal = pLogicInternal;
    }

    @Override
    public Collection<DiagAddress> getFsCSMDiagAddresses(final List<ECU> pEcuList,
            final DiagAddress[] pAddedEcuDAs, final DiagAddress[] pExchangedEcuDAs,
            final DiagAddress[] pBLupdatedEcuDAs) {
        // Four arguments are more than the one- and two-argument forms of Factory.makeJP accept,
        // so they go into an Object[] in declaration order. That order has to match the names
        // pEcuList:pAddedEcuDAs:pExchangedEcuDAs:pBLupdatedEcuDAs that ajc$tjp_0 registers, or the
        // loggers pair values with the wrong names.
        Object[] args = new Object[4];
        args[0] = pEcuList;
        args[1] = pAddedEcuDAs;
        args[2] = pExchangedEcuDAs;
        args[3] = pBLupdatedEcuDAs;
        // A fresh JoinPoint is built for every call, with this passed as both the executing object
        // and the target. The same object then goes to the advice twice: once typed as JoinPoint
        // and once cast to ProceedingJoinPoint. That cast relies on Factory.makeJP returning an
        // object that also implements ProceedingJoinPoint.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        // Every advice method returns Object, so each public method casts the result back to its
        // declared type. For a generic return such as Collection<DiagAddress> the cast is
        // unchecked, and a null result from the delegate passes through unchanged.
        return (Collection<DiagAddress>) getFsCSMDiagAddresses_aroundBody1$advice(this, pEcuList, pAddedEcuDAs,
                pExchangedEcuDAs, pBLupdatedEcuDAs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getSANrn(final SVT pSVTIst, final FA pFASoll, final String pIStufeSoll,
            final DiagAddress pDiagAddress) {
        // Four values: the current SVT, a target FA, a target I-Stufe string and one diagnostic
        // address. They are boxed into the array in the same order the delegate's getSANrn
        // receives them in the body method.
        Object[] args = new Object[4];
        args[0] = pSVTIst;
        args[1] = pFASoll;
        args[2] = pIStufeSoll;
        args[3] = pDiagAddress;
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, args);
        return (String[]) getSANrn_aroundBody3$advice(this, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public List<Successor> requestSuccessor(final Connection pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe) {
        // The public Connection goes into the args array exactly as the caller passed it. Only the
        // body method unwraps it, so the loggers see the caller's object and not the internal one.
        Object[] args = new Object[4];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pCurrentECU;
        args[3] = pSollIStufe;
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, args);
        return (List<Successor>) requestSuccessor_aroundBody5$advice(this, pConnection, pSVTIst, pCurrentECU,
                pSollIStufe, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final SGBMID pCAF) {
        // A single argument uses the Factory.makeJP form that takes one Object, so no array is
        // built. The SGBMID and File overloads of decryptVerifyCAF differ only in the static part
        // they use (ajc$tjp_3 or ajc$tjp_4) and in the advice and body pair they call.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody7$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final File pCAF) {
        // Same path as the SGBMID overload, but ajc$tjp_4 registers java.io.File as the parameter
        // type, so log entries for the two overloads can be told apart by their signature.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody9$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL generateFDL(final NCD pNCD, final SGBMID pCAF) {
        // Two arguments fit the two-argument Factory.makeJP form directly, in the order pNCD then
        // pCAF, which matches the names registered for ajc$tjp_5.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, pNCD, pCAF);
        return (FDL) generateFDL_aroundBody11$advice(this, pNCD, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL createEmptyFDL() {
        // With no arguments the three-parameter Factory.makeJP form is used. ajc$tjp_6 registers
        // empty parameter-type and parameter-name strings to match, so the loggers see an empty
        // argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        return (FDL) createEmptyFDL_aroundBody13$advice(this, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNoVehicleNCD(final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP) {
        // Three arguments need the Object[] form. The SGBMID[] in slot 0 stays a single element of
        // that array, so it is logged as one argument whatever its length.
        Object[] args = new Object[3];
        args[0] = pSGBMIDs;
        args[1] = pFA;
        args[2] = pFP;
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, args);
        return (NCD[]) generateNoVehicleNCD_aroundBody15$advice(this, pSGBMIDs, pFA, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Without the cast to Object, a three-element SGBMID[] would be taken as the Object[] argument
     * list itself. The loggers would then see three separate arguments against a signature with
     * only one parameter name, pSGBMIDs.
     */
    @Override
    public NCD[] generateNCD(final SGBMID[] pSGBMIDs) {
        // The array is passed as one single argument, not as the argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_8, (Object) this, (Object) this, (Object) pSGBMIDs);
        return (NCD[]) generateNCD_aroundBody17$advice(this, pSGBMIDs, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final FA pFA, final FP pFP, final FDL[] pCAFs) {
        // Unlike the single-array overload, the FDL[] here is one slot of a three-element
        // Object[], so no cast is needed for it to be logged as a single argument.
        Object[] args = new Object[3];
        args[0] = pFA;
        args[1] = pFP;
        args[2] = pCAFs;
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, args);
        return (NCD[]) generateNCD_aroundBody19$advice(this, pFA, pFP, pCAFs, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FP generateFP(final FA pFA) {
        // One-argument path, using ajc$tjp_10. The FP result is produced by the delegate from the
        // given FA and returned without further processing.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, pFA);
        return (FP) generateFP_aroundBody21$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getPossibleIStufe(final FA pFA) {
        // Same one-argument path, using ajc$tjp_11. The String[] comes back from the delegate
        // through the advice as an Object and is cast here.
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, pFA);
        return (String[]) getPossibleIStufe_aroundBody23$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSVTSoll(final Connection pConnection, final FA pFAIst, final FA pFASoll,
            final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
            final String pIStufeSoll) {
        // Seven arguments, in the same order as the
        // pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll names of
        // ajc$tjp_12. This overload's body unwraps the connection; the six-argument overload below
        // uses ajc$tjp_13 and forwards the same values with no connection at all.
        Object[] args = new Object[7];
        args[0] = pConnection;
        args[1] = pFAIst;
        args[2] = pFASoll;
        args[3] = pSVTIst;
        args[4] = pIStufeShipment;
        args[5] = pIStufeIst;
        args[6] = pIStufeSoll;
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, args);
        return (SVT) generateSVTSoll_aroundBody25$advice(this, pConnection, pFAIst, pFASoll, pSVTIst,
                pIStufeShipment, pIStufeIst, pIStufeSoll, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSVTSoll(final FA pFAIst, final FA pFASoll, final SVT pSVTIst,
            final String pIStufeShipment, final String pIStufeIst, final String pIStufeSoll) {
        // Connection-free variant of generateSVTSoll. Its body calls the delegate's six-argument
        // overload, so no unwrapping happens on this path.
        Object[] args = new Object[6];
        args[0] = pFAIst;
        args[1] = pFASoll;
        args[2] = pSVTIst;
        args[3] = pIStufeShipment;
        args[4] = pIStufeIst;
        args[5] = pIStufeSoll;
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, args);
        return (SVT) generateSVTSoll_aroundBody27$advice(this, pFAIst, pFASoll, pSVTIst, pIStufeShipment,
                pIStufeIst, pIStufeSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            VIN vinFromFa) {
        // Nine arguments, with vinFromFa last at index 8. That position matches the ninth entry,
        // com.torvatec.psdz.api.data.VIN, of the type string registered for ajc$tjp_14.
        Object[] args = new Object[9];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pSollverbauung;
        args[3] = pSWTAction;
        args[4] = pTALFilter;
        args[5] = pBackupData;
        args[6] = pInstalledECUWhiteList;
        args[7] = pInstalledECUBlackList;
        args[8] = vinFromFa;
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, args);
        return (TAL) generateTAL_aroundBody29$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Deprecated
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList) {
        // Deprecated overload without a VIN. It packs only eight arguments, and its body method
        // calls the delegate's nine-argument generateTAL with null in the VIN position.
        Object[] args = new Object[8];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pSollverbauung;
        args[3] = pSWTAction;
        args[4] = pTALFilter;
        args[5] = pBackupData;
        args[6] = pInstalledECUWhiteList;
        args[7] = pInstalledECUBlackList;
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, args);
        return (TAL) generateTAL_aroundBody31$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile, final TALGenerationMode pGenMode) {
        // Eleven arguments: the eight shared generateTAL values plus the two InputSource files and
        // a TALGenerationMode. This overload's body forwards all eleven to a matching delegate
        // overload and passes no VIN.
        Object[] args = new Object[11];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pSollverbauung;
        args[3] = pSWTAction;
        args[4] = pTALFilter;
        args[5] = pBackupData;
        args[6] = pInstalledECUWhiteList;
        args[7] = pInstalledECUBlackList;
        args[8] = pFSEQFile;
        args[9] = pCSEQFile;
        args[10] = pGenMode;
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, args);
        return (TAL) generateTAL_aroundBody33$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile,
                pGenMode, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile,
            final TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
        // Twelve arguments, ending with pConfigParams and vinFromFa. Index 10 holds the
        // TALGenerationConfigParams and index 11 the VIN, in the same order as ajc$tjp_17's name
        // string.
        Object[] args = new Object[12];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pSollverbauung;
        args[3] = pSWTAction;
        args[4] = pTALFilter;
        args[5] = pBackupData;
        args[6] = pInstalledECUWhiteList;
        args[7] = pInstalledECUBlackList;
        args[8] = pFSEQFile;
        args[9] = pCSEQFile;
        args[10] = pConfigParams;
        args[11] = vinFromFa;
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this, args);
        return (TAL) generateTAL_aroundBody35$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile,
                pConfigParams, vinFromFa, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Deprecated
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile,
            final TALGenerationConfigParams pConfigParams) {
        // Deprecated counterpart of the twelve-argument overload. It logs eleven arguments, and
        // its body passes null as the twelfth, the VIN, to the delegate.
        Object[] args = new Object[11];
        args[0] = pConnection;
        args[1] = pSVTIst;
        args[2] = pSollverbauung;
        args[3] = pSWTAction;
        args[4] = pTALFilter;
        args[5] = pBackupData;
        args[6] = pInstalledECUWhiteList;
        args[7] = pInstalledECUBlackList;
        args[8] = pFSEQFile;
        args[9] = pCSEQFile;
        args[10] = pConfigParams;
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this, args);
        return (TAL) generateTAL_aroundBody37$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile,
                pConfigParams, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Erzeugt eine TAL mit den übergebenen Applikation Transaktionen
     *
     * @param pSWTApplicationList Ergebnis der Auswertung des Pruefschrittzeugs
     * @param pSVTist             configured SVT
     * @param pTALFilter          {@link TALFilter}
     * @return Generierte TAL
     */
    @Override
    public TAL generateFCFNTAL(List<SWTApplication> pSWTApplicationList, SVT pSVTist, TALFilter pTALFilter)
    {
        // Array-initializer form of the same packing. The element order must match the names
        // pSWTApplicationList:pSVTist:pTALFilter registered for ajc$tjp_19.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this,
                new Object[] {pSWTApplicationList, pSVTist, pTALFilter});
        return (TAL) generateFCFNTAL_aroundBody39$advice(this, pSWTApplicationList, pSVTist, pTALFilter, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * @param pConnection {@link Connection} instance.
     * @param pTAL        {@link TAL} object.
     * @param pFA         {@link FA} object.
     * @param pFP         {@link FP} object.
     * @param pFDL        {@link FDL} object.
     * @param pCodingType Type of Coding based on which NCD is calculated.
     * @param pErrorECUs  list of ECUs for which errors need to be tracked.
     */
    @Override
    public boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP, FDL pFDL, CodingType pCodingType,
                           List<ECUIdentifier> pErrorECUs) {
        // The seven logged values include the public Connection before it is unwrapped, and the
        // coding type and error-ECU list exactly as given.
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this,
                new Object[] {pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs});
        // The boolean result travels through the advice as a boxed Boolean, and
        // Conversions.booleanValue unboxes it to the primitive this method declares.
        return Conversions.booleanValue(fillNCD_aroundBody41$advice(this, pConnection, pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point));
    }

    /**
     * Ermittelt die SGBMID Ids für jede in der Sollverbauung adressierte ECU, die fehlen.
     *
     * @param pSVT Sollverbauung, für welche die SGBMIDs fehlen
     */
    @Override
    public SGBMID[] getMissingSGBMIDs(SVT pSVT)
    {
        // One-argument path through ajc$tjp_21. The SGBMID[] result is cast from the advice's
        // Object return.
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, pSVT);
        return (SGBMID[]) getMissingSGBMIDs_aroundBody43$advice(this, pSVT, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * @param pTAL       TAL, die um FSC Transaktionen erweitert werden soll
     * @param pSWTAction {@link SWTAction} für welche die FSC Transaktionen erstellt werden sollen
     */
    @Override
    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        // A void operation. The advice still returns Object (always null for this path), and that
        // value is discarded here, so only logging and exceptions are visible to the caller.
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this, pTAL, pSWTAction);
        fillFSC_aroundBody45$advice(this, pTAL, pSWTAction, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * @param pTAL             TAL, die um FSC Transaktionen erweitert werden soll
     * @param pSWTApplications {@link SWTApplication}s für welche die FSC Transaktionen erstellt werden sollen
     */
    @Override
    public void fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        // Second fillFSC overload. It differs from the SWTAction one only in its list parameter
        // and in using ajc$tjp_23, whose parameter-type string names java.util.List.
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this, pTAL, pSWTApplications);
        fillFSC_aroundBody47$advice(this, pTAL, pSWTApplications, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * @param pSGBMID      SGBMID to be checked.
     * @param pBRV         Branchenversion.
     * @param pDiagAddress Diagnostic Address.
     * @param pBootloader  Bootloader SGBMID.
     */
    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress,
                                                   SGBMID pBootloader) {
        // The cast to the raw Map is unchecked. Key and value types are not verified at runtime,
        // so a map with other element types would fail only when a caller reads an entry.
        JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this,
                new Object[] {pSGBMID, pBRV, pDiagAddress, pBootloader});
        return (Map) getCAFsForSWE_aroundBody49$advice(this, pSGBMID, pBRV, pDiagAddress, pBootloader, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Ändert die Transaktionstypen in der Transaktionsdatei (TAL).
     *
     * @param pTAL               TAL
     * @param pSWTApplicationIDs Liste von {@link SWTApplicationID}, für die der Transaktionstyp geändert werden soll
     * @param pSWTActionTypes    Liste von {@link SWTActionType}en
     */
    @Override
    public TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs,
                                   List<SWTActionType> pSWTActionTypes) {
        // Three arguments in an array initializer, matching
        // pTAL:pSWTApplicationIDs:pSWTActionTypes of ajc$tjp_25. The returned TAL comes from the
        // delegate's changeSWTActionType unchanged.
        JoinPoint point = Factory.makeJP(ajc$tjp_25, this, this,
                new Object[] {pTAL, pSWTApplicationIDs, pSWTActionTypes});
        return (TAL) changeSWTActionType_aroundBody51$advice(this, pTAL, pSWTApplicationIDs, pSWTActionTypes, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Löscht Transaktionen aus der Transaktionsliste (TAL).
     *
     * @param pTAL                     TAL
     * @param pSWTApplicationWhitelist Liste von {@link SWTApplicationID}
     * @param pSWTApplicationBlacklist Liste von {@link SWTApplicationID}
     */
    @Override
    public TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhitelist,
                                     List<SWTApplicationID> pSWTApplicationBlacklist) {
        // Same packing pattern as changeSWTActionType. The whitelist and blacklist are logged as
        // two separate list arguments, in that order.
        JoinPoint point = Factory.makeJP(ajc$tjp_26, this, this,
                new Object[] {pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist});
        return (TAL) deleteSWTTransactions_aroundBody53$advice(this, pTAL, pSWTApplicationWhitelist,
                pSWTApplicationBlacklist, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Provides a list of detectable I-Stufen for given BRV.
     *
     * @param pBRV Baureihenverbund
     */
    @Override
    public String[] getErkennbareIStufen(String pBRV) {
        // The String overload of getErkennbareIStufen uses ajc$tjp_27 and returns String[]. The FA
        // overload below uses ajc$tjp_28 and returns a Set.
        JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, pBRV);
        return (String[]) getErkennbareIStufen_aroundBody55$advice(this, pBRV, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Liste der I-Stufen die erkannt, bzw. installiert werden können.
     *
     * @param pFA Fahrzeugauftrag
     * @return Liste zu erkennender I-Stufen
     */
    @Override
    public Set<IStufe> getErkennbareIStufen(FA pFA) {
        // As with the map above, the cast to the raw Set is unchecked, so the IStufe element type
        // is not verified at this point.
        JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this, pFA);
        return (Set) getErkennbareIStufen_aroundBody57$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
        // Two-argument Factory.makeJP form, with the TAL first and the filter second, matching the
        // names of ajc$tjp_29.
        JoinPoint point = Factory.makeJP(ajc$tjp_29, this, this, pTAL, pTALFilter);
        return (TAL) filterTAL_aroundBody59$advice(this, pTAL, pTALFilter, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Request for complete TAL for a HDD flash.
     *
     * @param pConnection connection
     * @param pSVTIst     ist SVT
     * @param pSVTSoll    soll SVT
     * @param pSWTAction  SWT action
     * @param pBackupPath backup path
     * @param pCSEQFile   CSEQ XML
     * @param vinFromFa   vehicle identification number
     * @return TAL HDD transaction
     */
    @Override
    public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll,
                                   SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa) {
        // Seven arguments ending with the VIN. The body unwraps the connection and forwards all
        // seven to the delegate's requestHDDUpdateTAL.
        JoinPoint point = Factory.makeJP(ajc$tjp_30, this, this,
                new Object[] {pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa});
        return (TAL) requestHDDUpdateTAL_aroundBody61$advice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction,
                pBackupPath, pCSEQFile, vinFromFa, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * Requests a complete TAL for a HDD flash.
     *
     * @param pConnection Connection.
     * @param pSVTIst     Ist SVT.
     * @param pSVTSoll    Soll SVT.
     * @param pSWTAction  SWT action.
     * @param pBackupPath Backup path.
     * @param pCSEQFile   CSEQ XML.
     * @return TAL HDD transaction.
     */
    public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll,
                                   SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile) {
        // Overload without a VIN. It logs six arguments, and its body forwards null as the seventh
        // delegate argument, so both overloads reach the same delegate method.
        JoinPoint point = Factory.makeJP(ajc$tjp_31, this, this,
                new Object[] {pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile});
        return (TAL) requestHDDUpdateTAL_aroundBody63$advice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction,
                pBackupPath, pCSEQFile, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public StandardSVT fillEcuVariants(Connection pConnection, StandardSVT pSVT) {
        // Two-argument form. The connection is logged as passed and unwrapped only in the body
        // before the delegate call.
        JoinPoint point = Factory.makeJP(ajc$tjp_32, this, this, pConnection, pSVT);
        return (StandardSVT) fillEcuVariants_aroundBody65$advice(this, pConnection, pSVT, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * @param pBaureihe BaureihenVerbund
     * @param pFP       Fahrzeugpersonalisierungsdaten
     */
    @Override
    public FP generateFPInterpretation(String pBaureihe, FP pFP) {
        // Two-argument form with the Baureihe string first. The returned FP is whatever the
        // delegate's generateFPInterpretation produces for these two inputs.
        JoinPoint point = Factory.makeJP(ajc$tjp_33, this, this, pBaureihe, pFP);
        return (FP) generateFPInterpretation_aroundBody67$advice(this, pBaureihe, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                                 SollverbauungGenerateConfig pOptions) {
        // Four arguments. This overload's body calls the delegate's four-argument
        // generateSollverbauungMontageFortschritt, not the five-argument one with the SAB check.
        JoinPoint point = Factory.makeJP(ajc$tjp_34, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody69$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                                 SollverbauungGenerateConfig pOptions,
                                                                 boolean pSABCheck) {
        // pSABCheck is boxed with Conversions.booleanObject only for the logged argument array.
        // The advice and body still receive the primitive boolean.
        JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions, Conversions.booleanObject(pSABCheck)});
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody71$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, pSABCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungEinzelflash(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                          SollverbauungGenerateConfig pOptions,
                                                          List<DiagAddress> pECUsToBeFlashed) {
        // Five arguments, the last being the list of diagnostic addresses to flash. It is
        // forwarded to the delegate as one list.
        JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed});
        return (Sollverbauung) generateSollverbauungEinzelflash_aroundBody73$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, pECUsToBeFlashed, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                          SollverbauungGenerateConfig pOptions) {
        // Same four arguments as the first MontageFortschritt overload, but routed through
        // ajc$tjp_37 to the delegate's generateSollverbauungGesamtflash.
        JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungGesamtflash_aroundBody75$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
        // Three arguments. Unlike the other Sollverbauung operations this one returns an SVT, cast
        // from the advice's Object result.
        JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this,
                new Object[] {pConnection, pFASoll, pIStufeSoll});
        return (SVT) generateSollverbauungVorschau_aroundBody77$advice(this, pConnection, pFASoll, pIStufeSoll, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaService(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau,
                                                           FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA,
                                                           SollverbauungGenerateConfig pOptions) {
        // Seven arguments, including two IStufe values (build level and target) and one diagnostic
        // address. They are kept in the order the delegate's generateSollverbauungForDaService
        // expects.
        JoinPoint point = Factory.makeJP(ajc$tjp_39, this, this,
                new Object[] {pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions});
        return (Sollverbauung) generateSollverbauungForDaService_aroundBody79$advice(this, pConnection, pSvtIst,
                pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaWerk(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau,
                                                        FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA,
                                                        SollverbauungGenerateConfig pOption) {
        // Same seven-argument shape as the service variant. The last parameter is named pOption in
        // ajc$tjp_40, and the loggers report it under that name.
        JoinPoint point = Factory.makeJP(ajc$tjp_40, this, this,
                new Object[] {pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption});
        return (Sollverbauung) generateSollverbauungForDaWerk_aroundBody81$advice(this, pConnection, pSvtIst,
                pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Ermittelt eine Liste von SGBMIDs zur übergebenen TAL
     *
     * @param pTAL TAL
     */
    @Override
    public List<SGBMID> requestSWEList(TAL pTAL) {
        JoinPoint point = Factory.makeJP(ajc$tjp_41, this, this, pTAL);
        // The raw List cast is unchecked; the SGBMID element type is not verified here.
        return (List) requestSWEList_aroundBody83$advice(this, pTAL, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
        // Two-argument form. This call takes no connection, so the body forwards the BRV string
        // and the SVT directly.
        JoinPoint point = Factory.makeJP(ajc$tjp_42, this, this, pBrv, pSvt);
        return (StandardSVT) fillBntnNames_aroundBody85$advice(this, pBrv, pSvt, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SubCVN generateSubCVN(NCD pNCD) {
        // One-argument generateSubCVN. It uses ajc$tjp_43; the six-argument overload below uses
        // ajc$tjp_44.
        JoinPoint point = Factory.makeJP(ajc$tjp_43, this, this, pNCD);
        return (SubCVN) generateSubCVN_aroundBody87$advice(this, pNCD, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

  // Public API calls are routed through the logging advice, which wraps the delegate call.
  @Override
  public SubCVN generateSubCVN(
      NCD pNCN,
      long pPolynom,
      long pInitializeValue,
      boolean pBigEnddian,
      boolean pRefOut,
      long pXorOut) {
    // Three long and two boolean parameters are boxed with Conversions for the logged array, in
    // declaration order. For example, slot 1 holds pPolynom as a Long and slot 3 holds pBigEnddian
    // as a Boolean, while the advice receives the primitives.
    Object[] args = new Object[6];
    args[0] = pNCN;
    args[1] = Conversions.longObject(pPolynom);
    args[2] = Conversions.longObject(pInitializeValue);
    args[3] = Conversions.booleanObject(pBigEnddian);
    args[4] = Conversions.booleanObject(pRefOut);
    args[5] = Conversions.longObject(pXorOut);
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, args);
    return (SubCVN)
        generateSubCVN_aroundBody89$advice(
            this,
            pNCN,
            pPolynom,
            pInitializeValue,
            pBigEnddian,
            pRefOut,
            pXorOut,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public int requestCVNposition(SGBMID pSgbmid) {
    // The int result comes back boxed as an Integer and is unboxed with Conversions.intValue.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, pSgbmid);
    return Conversions.intValue(
        requestCVNposition_aroundBody91$advice(
            this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
  }

  @Override
  public SubCVN requestSubCVN(SGBMID pSgbmid) throws PSdZResourceException {
    // Declares PSdZResourceException, and ajc$tjp_46 records that in its exceptions string, so the
    // logged signature shows the throws clause.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, pSgbmid);
    return (SubCVN)
        requestSubCVN_aroundBody93$advice(
            this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid)
      throws PSdZResourceException {
    // Two-argument form carrying the connection and the SGBMID. The body unwraps the connection
    // before asking the delegate for the SubCVN.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_47, this, this, pConnection, pSgbmid);
    return (SubCVN)
        requestSubCVN_aroundBody95$advice(
            this,
            pConnection,
            pSgbmid,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  @Override
  public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst)
      throws PSdZResourceException {
    // Two arguments. The raw Map cast leaves the ECUIdentifier keys and ObdData values unchecked
    // at this point.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_48, this, this, pConnection, pSVTIst);
    return (Map)
        requestRelevantObdData_aroundBody97$advice(
            this,
            pConnection,
            pSVTIst,
            joinPoint,
            APILoggingAspect.aspectOf(),
            (ProceedingJoinPoint) joinPoint);
  }

  /**
   * Body step for getFsCSMDiagAddresses, and the only point where this call reaches
   * mLogicInternal. The JoinPoint parameter receives the proceeding join point from the advice and
   * is not consulted.
   */
  private static final Collection getFsCSMDiagAddresses_aroundBody0(
      LogicBF self,
      List pEcuList,
      DiagAddress[] pAddedEcuDAs,
      DiagAddress[] pExchangedEcuDAs,
      DiagAddress[] pBLupdatedEcuDAs,
      JoinPoint joinPoint) {
    return self.mLogicInternal.getFsCSMDiagAddresses(
        pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs);
  }

  /**
   * Advice shape shared by all the advice methods here: log before, run the body inside try, log
   * after a normal return, and on a throwable log it, raise a warn event if it is a
   * PSdZRuntimeException, and rethrow.
   */
  private static final Object getFsCSMDiagAddresses_aroundBody1$advice(
      LogicBF self,
      List pEcuList,
      DiagAddress[] pAddedEcuDAs,
      DiagAddress[] pExchangedEcuDAs,
      DiagAddress[] pBLupdatedEcuDAs,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    // Stays null unless the body returns, so the method returns null for a void body and never
    // returns at all when the body throws.
    Object pResult = null;
    // Before-logging runs outside the try. If BeforeExecutionLogger itself throws, the delegate is
    // never called, ThrowableLogger is not used and no warn event is raised.
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          getFsCSMDiagAddresses_aroundBody0(
              self,
              pEcuList,
              pAddedEcuDAs,
              pExchangedEcuDAs,
              pBLupdatedEcuDAs,
              pProceedingJoinPoint);

      // Runs only after the body returns normally. If AfterExecutionLogger itself throws, the
      // catch below logs that throwable as though the call had failed, even though the delegate
      // already finished.
      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      // Every throwable is logged, including Errors and exceptions from the delegate or from the
      // after-logger.
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      // Only PSdZRuntimeException and its subclasses produce a warn event. An
      // IllegalArgumentException from the delegate, for example, is logged and rethrown with no
      // event.
      if (pThrowable instanceof PSdZRuntimeException) {
        // Fetches the aspect's event manager through its accessor and reports the exception as
        // unlogged.
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      // Rethrows the same object, so the caller sees the original type, message and stack trace
      // and not a wrapper.
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Forwards the four values unchanged; no connection is involved in this operation.
   */
  private static final String[] getSANrn_aroundBody2(
      LogicBF self,
      SVT pSVTIst,
      FA pFASoll,
      String pIStufeSoll,
      DiagAddress pDiagAddress,
      JoinPoint joinPoint) {
    return self.mLogicInternal.getSANrn(pSVTIst, pFASoll, pIStufeSoll, pDiagAddress);
  }

  /**
   * Same advice shape. The String[] result is held as Object until the public method casts it.
   */
  private static final Object getSANrn_aroundBody3$advice(
      LogicBF self,
      SVT pSVTIst,
      FA pFASoll,
      String pIStufeSoll,
      DiagAddress pDiagAddress,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          getSANrn_aroundBody2(
              self, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Connection-taking body. It converts the public Connection before the delegate call, because
   * the delegate's requestSuccessor takes a ConnectionInternal.
   */
  private static final List requestSuccessor_aroundBody4(
      LogicBF self,
      Connection pConnection,
      SVT pSVTIst,
      DiagAddress pCurrentECU,
      String pSollIStufe,
      JoinPoint joinPoint) {
    // Unwrapping happens inside the advice's try, so any exception thrown by
    // ConnectionBF.unwrapConnectionInternal is logged and rethrown like a delegate failure.
    ConnectionInternal lConnectionInternal = ConnectionBF.unwrapConnectionInternal(pConnection);
    return self.mLogicInternal.requestSuccessor(
        lConnectionInternal, pSVTIst, pCurrentECU, pSollIStufe);
  }

  /**
   * Advice for requestSuccessor. It passes the public Connection on to the body, which performs
   * the unwrap.
   */
  private static final Object requestSuccessor_aroundBody5$advice(
      LogicBF self,
      Connection pConnection,
      SVT pSVTIst,
      DiagAddress pCurrentECU,
      String pSollIStufe,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          requestSuccessor_aroundBody4(
              self, pConnection, pSVTIst, pCurrentECU, pSollIStufe, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Body for the SGBMID overload of decryptVerifyCAF. Java picks the delegate overload from the
   * static type SGBMID.
   */
  private static final Document decryptVerifyCAF_aroundBody6(
      LogicBF self, SGBMID pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.decryptVerifyCAF(pCAF);
  }

  /**
   * Same advice shape. The Document result is held as Object until the public method casts it.
   */
  private static final Object decryptVerifyCAF_aroundBody7$advice(
      LogicBF self,
      SGBMID pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = decryptVerifyCAF_aroundBody6(self, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Body for the File overload. The static type File selects the delegate's File overload.
   */
  private static final Document decryptVerifyCAF_aroundBody8(
      LogicBF self, File pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.decryptVerifyCAF(pCAF);
  }

  /**
   * Same advice shape as the SGBMID variant, except that it calls the body numbered 8 and so runs
   * under ajc$tjp_4.
   */
  private static final Object decryptVerifyCAF_aroundBody9$advice(
      LogicBF self,
      File pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = decryptVerifyCAF_aroundBody8(self, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Forwards the NCD and the SGBMID in the same order the public method received them.
   */
  private static final FDL generateFDL_aroundBody10(
      LogicBF self, NCD pNCD, SGBMID pCAF, JoinPoint joinPoint) {
    return self.mLogicInternal.generateFDL(pNCD, pCAF);
  }

  /**
   * Same advice shape. The FDL result comes back as Object and is cast by generateFDL.
   */
  private static final Object generateFDL_aroundBody11$advice(
      LogicBF self,
      NCD pNCD,
      SGBMID pCAF,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = generateFDL_aroundBody10(self, pNCD, pCAF, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Body with no arguments besides the owning instance and the join point.
   */
  private static final FDL createEmptyFDL_aroundBody12(LogicBF self, JoinPoint joinPoint) {
    return self.mLogicInternal.createEmptyFDL();
  }

  /**
   * Same advice shape. With no arguments, the only data the before-logger has to report is the
   * signature from ajc$tjp_6.
   */
  private static final Object createEmptyFDL_aroundBody13$advice(
      LogicBF self,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = createEmptyFDL_aroundBody12(self, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Forwards the SGBMID array, FA and FP to the delegate's generateNoVehicleNCD.
   */
  private static final NCD[] generateNoVehicleNCD_aroundBody14(
      LogicBF self, SGBMID[] pSGBMIDs, FA pFA, FP pFP, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNoVehicleNCD(pSGBMIDs, pFA, pFP);
  }

  /**
   * Same advice shape. The NCD[] result is held as Object until the public method casts it.
   */
  private static final Object generateNoVehicleNCD_aroundBody15$advice(
      LogicBF self,
      SGBMID[] pSGBMIDs,
      FA pFA,
      FP pFP,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult =
          generateNoVehicleNCD_aroundBody14(self, pSGBMIDs, pFA, pFP, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Forwards the SGBMID[] unchanged. The cast to Object in the public method affects only how it
   * is logged, not what the delegate receives.
   */
  private static final NCD[] generateNCD_aroundBody16(
      LogicBF self, SGBMID[] pSGBMIDs, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNCD(pSGBMIDs);
  }

  /**
   * Same advice shape, running under ajc$tjp_8.
   */
  private static final Object generateNCD_aroundBody17$advice(
      LogicBF self,
      SGBMID[] pSGBMIDs,
      JoinPoint thisJoinPoint,
      APILoggingAspect aspectInstance,
      ProceedingJoinPoint pProceedingJoinPoint) {
    Object pResult = null;
    BeforeExecutionLogger beforeExecutionLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
    beforeExecutionLogger.log();

    try {
      pResult = generateNCD_aroundBody16(self, pSGBMIDs, pProceedingJoinPoint);

      AfterExecutionLogger afterExecutionLogger = new AfterExecutionLogger(pProceedingJoinPoint);
      afterExecutionLogger.log();
    } catch (Throwable pThrowable) {
      ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
      throwableLogger.log(pThrowable);
      if (pThrowable instanceof PSdZRuntimeException) {
        APILoggingAspect
            .ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
            .createWarnEventForExceptionUnlogged((PSdZRuntimeException) pThrowable);
      }
      throw pThrowable;
    }

    return pResult;
  }

  /**
   * Overload body taking FA, FP and the FDL[]. The static parameter types select the delegate's
   * three-argument generateNCD.
   */
  private static final NCD[] generateNCD_aroundBody18(
      LogicBF self, FA pFA, FP pFP, FDL[] pCAFs, JoinPoint joinPoint) {
    return self.mLogicInternal.generateNCD(pFA, pFP, pCAFs);
  }

    // Logs before and after the call; exceptions are logged, reported as warn events if unlogged, and rethrown
    private static final Object generateNCD_aroundBody19$advice(LogicBF logicBF, FA pFA, FP pFP, FDL[] pCAFs,
        JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Assigned and returned inside the try in this variant, so the return at the end of the
        // other advice methods is not needed here.
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // Runs the body under the proceeding join point, the same object the loggers receive.
            result = generateNCD_aroundBody18(logicBF, pFA, pFP, pCAFs, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            // Returning from inside the try behaves the same as returning after it, because every
            // path through the catch ends in a rethrow.
            return result;

        } catch (Throwable throwable) {

            // Built from the same join point as the before and after loggers, so all entries for
            // one call share one signature and argument array.
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            // The instanceof test also matches subclasses of PSdZRuntimeException.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            // The same object is rethrown unchanged.
            throw throwable;
        }

    }

    /**
     * Forwards the FA alone to the delegate.
     */
    private static final FP generateFP_aroundBody20(LogicBF logicBF, FA pFA, JoinPoint joinPoint) {
        return logicBF.mLogicInternal.generateFP(pFA);
    }

    /**
     * Same advice shape, with the return inside the try.
     */
    private static final Object generateFP_aroundBody21$advice(LogicBF logicBF, FA pFA, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateFP_aroundBody20(logicBF, pFA, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Forwards the FA to the delegate's getPossibleIStufe.
     */
    private static final String[] getPossibleIStufe_aroundBody22(LogicBF logicBF, FA pFA, JoinPoint joinPoint) {
        return logicBF.mLogicInternal.getPossibleIStufe(pFA);
    }

    /**
     * Same advice shape. The String[] from the body is returned as Object.
     */
    private static final Object getPossibleIStufe_aroundBody23$advice(LogicBF logicBF, FA pFA, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = getPossibleIStufe_aroundBody22(logicBF, pFA, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body for the connection overload of generateSVTSoll. It unwraps the connection and then
     * forwards all seven values in the order received.
     */
    private static final SVT generateSVTSoll_aroundBody24(LogicBF logicBF, Connection pConnection, FA pFAIst, FA pFASoll,
        SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint joinPoint) {

        // The unwrapped connection replaces pConnection only in the delegate call; the logged
        // arguments keep the public object.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateSVTSoll(unwrappedConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment,
            pIStufeIst, pIStufeSoll);
    }

    /**
     * Same advice shape, running under ajc$tjp_12.
     */
    private static final Object generateSVTSoll_aroundBody25$advice(LogicBF logicBF, Connection pConnection, FA pFAIst, FA pFASoll,
        SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint,
        APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateSVTSoll_aroundBody24(logicBF, pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
                pIStufeSoll, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Connection-free body. It forwards the six values directly to the delegate's six-argument
     * generateSVTSoll.
     */
    private static final SVT generateSVTSoll_aroundBody26(LogicBF logicBF, FA pFAIst, FA pFASoll, SVT pSVTIst,
        String pIStufeShipment, String pIStufeIst, String pIStufeSoll, JoinPoint joinPoint) {

        return logicBF.mLogicInternal.generateSVTSoll(pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
            pIStufeSoll);
    }

    /**
     * Same advice shape, running under ajc$tjp_13.
     */
    private static final Object generateSVTSoll_aroundBody27$advice(LogicBF logicBF, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
        String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateSVTSoll_aroundBody26(logicBF, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
                pIStufeSoll, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body for the nine-argument generateTAL. It unwraps the connection and forwards the VIN as
     * given, which may be null if the caller passed null.
     */
    private static final TAL generateTAL_aroundBody28(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung,
        SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa, JoinPoint joinPoint) {

        // The unwrap happens before any other argument is touched; if it throws, the delegate is
        // not called.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa);

    }

    /**
     * Same advice shape, running under ajc$tjp_14.
     */
    private static final Object generateTAL_aroundBody29$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, VIN vinFromFa, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody28(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body for the deprecated eight-argument generateTAL. It reuses the delegate's nine-argument
     * method.
     */
    private static final TAL generateTAL_aroundBody30(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung,
        SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        // null is passed in the VIN slot. A call with eight arguments therefore reaches the same
        // delegate method as a nine-argument call whose vinFromFa is null.
        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, null);

    }

    /**
     * Same advice shape, running under ajc$tjp_15.
     */
    private static final Object generateTAL_aroundBody31$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody30(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body for the overload with FSEQ and CSEQ inputs and a TALGenerationMode. It forwards all
     * eleven values after unwrapping, with no VIN.
     */
    private static final TAL generateTAL_aroundBody32(LogicBF logicBF, Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
                                   TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
                                   InputSource pFSEQFile, InputSource pCSEQFile, TALGenerationMode pGenMode, JoinPoint joinPoint) {

        // Connection unwrap, as in the other TAL bodies.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pGenMode);
    }

    /**
     * Same advice shape, running under ajc$tjp_16.
     */
    private static final Object generateTAL_aroundBody33$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
                                         Sollverbauung pSollverbauung, SWTAction pSWTAction,
                                         TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
                                         List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
                                         TALGenerationMode pGenMode, JoinPoint thisJoinPoint,
                                         APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody32(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pGenMode, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

    /**
     * Body for the twelve-argument overload. The config params and the VIN go to the delegate in
     * positions eleven and twelve.
     */
    private static final TAL generateTAL_aroundBody34(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
        TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint joinPoint) {

        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);

        return logicBF.mLogicInternal.generateTAL(unwrappedConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
            pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams, vinFromFa);
    }

    /**
     * Same advice shape, running under ajc$tjp_17.
     */
    private static final Object generateTAL_aroundBody35$advice(LogicBF logicBF, Connection pConnection, SVT pSVTIst,
        Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter, File pBackupData,
        List pInstalledECUWhiteList, List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
        TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
        ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = generateTAL_aroundBody34(logicBF, pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams, vinFromFa, pProceedingJoinPoint);

            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            return result;

        } catch (Throwable throwable) {

            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }

            throw throwable;
        }

    }

	/**
	 * Body for the deprecated overload with config params. It shares the delegate method of the
	 * twelve-argument overload.
	 */
	private final static TAL generateTAL_aroundBody36(LogicBF instance, com.torvatec.psdz.api.Connection pConnection,com.torvatec.psdz.api.data.SVT pSVTIst,com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,com.torvatec.psdz.api.data.swt.SWTAction pSWTAction,com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, java.io.File pBackupData, java.util.List pInstalledECUWhiteList,java.util.List pInstalledECUBlackList,org.xml.sax.InputSource pFSEQFile, org.xml.sax.InputSource pCSEQFile,com.torvatec.psdz.api.data.tal.TALGenerationConfigParams pConfigParams, JoinPoint joinPoint) {
		com.torvatec.psdz.api.impl.api.internal.ConnectionInternal unwrappedConnection = com.torvatec.psdz.api.impl.bf.ConnectionBF.unwrapConnectionInternal(pConnection);
		// null fills the twelfth position, the VIN, so the delegate sees the same call as a
		// twelve-argument call with no VIN.
		return instance.mLogicInternal.generateTAL(unwrappedConnection,pSVTIst,pSollverbauung,pSWTAction,pTALFilter,pBackupData,pInstalledECUWhiteList,pInstalledECUBlackList,pFSEQFile, pCSEQFile,pConfigParams, null);
	}

	/* generated aspect advice */
	private final static Object generateTAL_aroundBody37$advice(LogicBF instance, final com.torvatec.psdz.api.Connection pConnection,final com.torvatec.psdz.api.data.SVT pSVTIst,final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,final com.torvatec.psdz.api.data.swt.SWTAction pSWTAction,final com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter,final java.io.File pBackupData, final java.util.List pInstalledECUWhiteList,final java.util.List pInstalledECUBlackList,final org.xml.sax.InputSource pFSEQFile, final org.xml.sax.InputSource pCSEQFile,final com.torvatec.psdz.api.data.tal.TALGenerationConfigParams pConfigParams, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // In this variant the result is returned after the try block, like the first group of
        // advice methods.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // Runs the body under the proceeding join point, so the loggers and the body see the
            // same argument array.
            result = LogicBF.generateTAL_aroundBody36(instance, pConnection,pSVTIst,pSollverbauung,pSWTAction,pTALFilter,pBackupData,pInstalledECUWhiteList,pInstalledECUBlackList,pFSEQFile, pCSEQFile,pConfigParams, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                // Reads the aspect's static event manager field directly and reports the exception
                // as unlogged.
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Forwards the application list, SVT and filter to the delegate; no connection is involved.
	 */
	private final static com.torvatec.psdz.api.data.tal.TAL generateFCFNTAL_aroundBody38(LogicBF instance, java.util.List pSWTApplicationList,com.torvatec.psdz.api.data.SVT pSVTist,com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, JoinPoint joinPoint) {

		
		// The raw List parameter is forwarded as is; its element type is not checked here.
		return instance.mLogicInternal.generateFCFNTAL(pSWTApplicationList,pSVTist,pTALFilter);
		
	}

	/* generated aspect advice */
	private final static Object generateFCFNTAL_aroundBody39$advice(LogicBF instance, final java.util.List pSWTApplicationList,final com.torvatec.psdz.api.data.SVT pSVTist,final com.torvatec.psdz.api.data.tal.talfilter.TALFilter pTALFilter, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape, running under ajc$tjp_19.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateFCFNTAL_aroundBody38(instance, pSWTApplicationList,pSVTist,pTALFilter, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Body for fillNCD. It unwraps the connection and forwards the other six values in order.
	 */
	private final static boolean fillNCD_aroundBody40(LogicBF instance, com.torvatec.psdz.api.Connection pConnection,com.torvatec.psdz.api.data.tal.TAL pTAL,com.torvatec.psdz.api.data.FA pFA,com.torvatec.psdz.api.data.FP pFP,com.torvatec.psdz.api.FDL pFDL,com.torvatec.psdz.api.data.CodingType pCodingType, java.util.List pErrorECUs, JoinPoint joinPoint) {
		// Fully qualified types here name the same ConnectionBF and ConnectionInternal as the
		// imports.
		com.torvatec.psdz.api.impl.api.internal.ConnectionInternal unwrappedConnection = com.torvatec.psdz.api.impl.bf.ConnectionBF.unwrapConnectionInternal(pConnection);
		return instance.mLogicInternal.fillNCD(unwrappedConnection,pTAL,pFA,pFP,pFDL,pCodingType,pErrorECUs);
	}

	/* generated aspect advice */
	private final static Object fillNCD_aroundBody41$advice(LogicBF instance, final com.torvatec.psdz.api.Connection pConnection,final com.torvatec.psdz.api.data.tal.TAL pTAL,final com.torvatec.psdz.api.data.FA pFA,final com.torvatec.psdz.api.data.FP pFP,final com.torvatec.psdz.api.FDL pFDL,final com.torvatec.psdz.api.data.CodingType pCodingType, java.util.List pErrorECUs, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Will hold the delegate's primitive boolean, autoboxed to a Boolean.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // The boolean returned by the body is autoboxed on assignment to Object, which the
            // public fillNCD later unboxes.
            result = LogicBF.fillNCD_aroundBody40(instance, pConnection,pTAL,pFA,pFP,pFDL,pCodingType, pErrorECUs, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Forwards the SVT to the delegate's getMissingSGBMIDs.
	 */
	private final static com.torvatec.psdz.api.data.SGBMID[] getMissingSGBMIDs_aroundBody42(LogicBF instance, com.torvatec.psdz.api.data.SVT pSVT, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getMissingSGBMIDs(pSVT);
		
	}

	/* generated aspect advice */
	private final static Object getMissingSGBMIDs_aroundBody43$advice(LogicBF instance, final com.torvatec.psdz.api.data.SVT pSVT, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape, running under ajc$tjp_21.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getMissingSGBMIDs_aroundBody42(instance, pSVT, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * void body for the SWTAction overload of fillFSC. Any effect is whatever the delegate does to
	 * the TAL it receives.
	 */
	private final static void fillFSC_aroundBody44(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL,com.torvatec.psdz.api.data.swt.SWTAction pSWTAction, JoinPoint joinPoint) {

		// No value is returned; the TAL object passed in is handed to the delegate as is.
		instance.mLogicInternal.fillFSC(pTAL,pSWTAction);
		
	}

	/* generated aspect advice */
	private final static Object fillFSC_aroundBody45$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL,final com.torvatec.psdz.api.data.swt.SWTAction pSWTAction, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // For this void path the result stays null whether or not the body runs.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            LogicBF.fillFSC_aroundBody44(instance, pTAL,pSWTAction, pProceedingJoinPoint);

            // Explicitly null after a void body, so the advice still has an Object to return.
            result = null;

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        // Always null here; the public fillFSC ignores it.
        return result;
	}

	/**
	 * void body for the list overload of fillFSC. The static List type selects the delegate's
	 * matching overload.
	 */
	private final static void fillFSC_aroundBody46(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplications, JoinPoint joinPoint) {

		instance.mLogicInternal.fillFSC(pTAL,pSWTApplications);
		
	}

	/* generated aspect advice */
	private final static Object fillFSC_aroundBody47$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplications, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same void-path shape as the other fillFSC advice.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            LogicBF.fillFSC_aroundBody46(instance, pTAL, pSWTApplications, pProceedingJoinPoint);

            // Set to null, as in the SWTAction variant.
            result = null;

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Forwards the SGBMID, BRV string, diagnostic address and bootloader SGBMID in that order.
	 */
	private final static Map getCAFsForSWE_aroundBody48(LogicBF instance, com.torvatec.psdz.api.data.SGBMID pSGBMID,java.lang.String pBRV,com.torvatec.psdz.api.data.ecu.DiagAddress pDiagAddress,com.torvatec.psdz.api.data.SGBMID pBootloader, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getCAFsForSWE(pSGBMID,pBRV,pDiagAddress,pBootloader);
		
	}

	/* generated aspect advice */
	private final static Object getCAFsForSWE_aroundBody49$advice(LogicBF instance, final com.torvatec.psdz.api.data.SGBMID pSGBMID,final java.lang.String pBRV,final com.torvatec.psdz.api.data.ecu.DiagAddress pDiagAddress,final com.torvatec.psdz.api.data.SGBMID pBootloader, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape. The Map result is held as Object until the public method casts it.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getCAFsForSWE_aroundBody48(instance, pSGBMID,pBRV,pDiagAddress,pBootloader, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Forwards the TAL and the two lists to the delegate's changeSWTActionType.
	 */
	private final static com.torvatec.psdz.api.data.tal.TAL changeSWTActionType_aroundBody50(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationIDs, java.util.List pSWTActionTypes, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.changeSWTActionType(pTAL,pSWTApplicationIDs,pSWTActionTypes);
		
	}

	/* generated aspect advice */
	private final static Object changeSWTActionType_aroundBody51$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationIDs, java.util.List pSWTActionTypes, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape, running under ajc$tjp_25.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.changeSWTActionType_aroundBody50(instance, pTAL, pSWTApplicationIDs, pSWTActionTypes, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * Forwards the TAL, whitelist and blacklist in that order to the delegate.
	 */
	private final static com.torvatec.psdz.api.data.tal.TAL deleteSWTTransactions_aroundBody52(LogicBF instance, com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationWhitelist, java.util.List pSWTApplicationBlacklist, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.deleteSWTTransactions(pTAL,pSWTApplicationWhitelist,pSWTApplicationBlacklist);
		
	}

	/* generated aspect advice */
	private final static Object deleteSWTTransactions_aroundBody53$advice(LogicBF instance, final com.torvatec.psdz.api.data.tal.TAL pTAL, java.util.List pSWTApplicationWhitelist, java.util.List pSWTApplicationBlacklist, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape, running under ajc$tjp_26.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.deleteSWTTransactions_aroundBody52(instance, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * String overload body. The static type String selects the delegate's String[]-returning
	 * getErkennbareIStufen.
	 */
	private final static java.lang.String[] getErkennbareIStufen_aroundBody54(LogicBF instance, java.lang.String pBRV, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getErkennbareIStufen(pBRV);
		
	}

	/* generated aspect advice */
	private final static Object getErkennbareIStufen_aroundBody55$advice(LogicBF instance, final java.lang.String pBRV, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        // Same advice shape, running under ajc$tjp_27.
        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.getErkennbareIStufen_aroundBody54(instance, pBRV, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

            
        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }
            
            throw throwable;
        }
        
        return result;
	}

	/**
	 * FA overload body. The static type FA selects the delegate's Set-returning
	 * getErkennbareIStufen.
	 */
	private final static Set getErkennbareIStufen_aroundBody56(LogicBF instance, com.torvatec.psdz.api.data.FA pFA, JoinPoint joinPoint) {

		
		return instance.mLogicInternal.getErkennbareIStufen(pFA);
		
	}

    // Logs before and after the call; a PSdZRuntimeException additionally raises a warn event before it is rethrown.
    private static final java.lang.Object getErkennbareIStufen_aroundBody57$advice(LogicBF logic, FA pFA, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        // Same advice shape in compact form; the result is returned after the try.
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = getErkennbareIStufen_aroundBody56(logic, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            // Only PSdZRuntimeException and its subclasses trigger the warn event before the
            // rethrow.
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Forwards the TAL and filter to the delegate's filterTAL.
     */
    private static final TAL filterTAL_aroundBody58(LogicBF logic, TAL pTAL, TALFilter pTALFilter, JoinPoint joinPoint) {
        return logic.mLogicInternal.filterTAL(pTAL, pTALFilter);
    }

    /**
     * Same advice shape, running under ajc$tjp_29.
     */
    private static final java.lang.Object filterTAL_aroundBody59$advice(LogicBF logic, TAL pTAL, TALFilter pTALFilter, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = filterTAL_aroundBody58(logic, pTAL, pTALFilter, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for requestHDDUpdateTAL with a VIN. It unwraps the connection and forwards all seven
     * values.
     */
    private static final TAL requestHDDUpdateTAL_aroundBody60(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa, JoinPoint joinPoint) {
        // Unwrapping inside the try means a failure here is logged like a delegate failure.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa);
    }

    /**
     * Same advice shape, running under ajc$tjp_30.
     */
    private static final java.lang.Object requestHDDUpdateTAL_aroundBody61$advice(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestHDDUpdateTAL_aroundBody60(logic, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for the overload without a VIN. It reaches the same delegate method as the
     * seven-argument overload.
     */
    private static final TAL requestHDDUpdateTAL_aroundBody62(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // null takes the VIN's place as the seventh delegate argument.
        return logic.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, null);
    }

    /**
     * Same advice shape, running under ajc$tjp_31.
     */
    private static final java.lang.Object requestHDDUpdateTAL_aroundBody63$advice(LogicBF logic, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestHDDUpdateTAL_aroundBody62(logic, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Unwraps the connection and forwards it with the StandardSVT to the delegate's
     * fillEcuVariants.
     */
    private static final StandardSVT fillEcuVariants_aroundBody64(LogicBF logic, Connection pConnection, StandardSVT pSVT, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.fillEcuVariants(unwrappedConnection, pSVT);
    }

    /**
     * Same advice shape, running under ajc$tjp_32.
     */
    private static final java.lang.Object fillEcuVariants_aroundBody65$advice(LogicBF logic, Connection pConnection, StandardSVT pSVT, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = fillEcuVariants_aroundBody64(logic, pConnection, pSVT, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Forwards the Baureihe string and the FP in the order received.
     */
    private static final FP generateFPInterpretation_aroundBody66(LogicBF logic, String pBaureihe, FP pFP, JoinPoint joinPoint) {
        return logic.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
    }

    /**
     * Same advice shape, running under ajc$tjp_33.
     */
    private static final java.lang.Object generateFPInterpretation_aroundBody67$advice(LogicBF logic, String pBaureihe, FP pFP, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateFPInterpretation_aroundBody66(logic, pBaureihe, pFP, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for the four-argument MontageFortschritt overload. It unwraps the connection and calls
     * the delegate's four-argument method.
     */
    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody68(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    /**
     * Same advice shape, running under ajc$tjp_34.
     */
    private static final java.lang.Object generateSollverbauungMontageFortschritt_aroundBody69$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungMontageFortschritt_aroundBody68(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for the five-argument overload. The primitive pSABCheck goes to the delegate unboxed.
     */
    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody70(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions, pSABCheck);
    }

    /**
     * Same advice shape. The boolean is passed through as a primitive, not as the Boolean in the
     * logged array.
     */
    private static final java.lang.Object generateSollverbauungMontageFortschritt_aroundBody71$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungMontageFortschritt_aroundBody70(logic, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Unwraps the connection and forwards the list of ECUs to flash to the delegate's
     * generateSollverbauungEinzelflash.
     */
    private static final Sollverbauung generateSollverbauungEinzelflash_aroundBody72(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed);
    }

    /**
     * Same advice shape, running under ajc$tjp_36.
     */
    private static final java.lang.Object generateSollverbauungEinzelflash_aroundBody73$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungEinzelflash_aroundBody72(logic, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Unwraps the connection and forwards the remaining three values to the delegate's
     * generateSollverbauungGesamtflash.
     */
    private static final Sollverbauung generateSollverbauungGesamtflash_aroundBody74(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    /**
     * Same advice shape, running under ajc$tjp_37.
     */
    private static final java.lang.Object generateSollverbauungGesamtflash_aroundBody75$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint staticJoinPoint, APILoggingAspect aspectInstance, final org.aspectj.lang.ProceedingJoinPoint pProceedingJoinPoint) {
        java.lang.Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungGesamtflash_aroundBody74(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger ExceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            ExceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$com_torvatec_psdz_api_impl_bf_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for generateSollverbauungVorschau. Its advice comes after ajc$preClinit in this file,
     * but order in the class does not affect how the calls link.
     */
    private static final SVT generateSollverbauungVorschau_aroundBody76(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
    }

    /**
     * Builds one static part per public method. Each entry is independent, so the assignment order
     * (0, 1, 10, 11, ..., 2, 20, ...) has no effect. Each makeMethodSig call takes the modifiers,
     * name, declaring type, colon-separated parameter types, colon-separated parameter names,
     * declared exceptions and return type.
     */
    private static /* synthetic */ void ajc$preClinit() {
        // The file name and class passed here are attached to every static part this factory
        // creates, so log entries name LogicBF.
        Factory factory = new Factory("LogicBF.java", LogicBF.class);
        // The modifiers string "1" is the value of Modifier.PUBLIC. The type and name strings must
        // have the same number of colon-separated entries, here four types for four names.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getFsCSMDiagAddresses", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.util.List:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;", "pEcuList:pAddedEcuDAs:pExchangedEcuDAs:pBLupdatedEcuDAs", "", "java.util.Collection"), 53);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getSANrn", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress", "pSVTIst:pFASoll:pIStufeSoll:pDiagAddress", "", "[Ljava.lang.String;"), 59);
        // ajc$tjp_10 sits between ajc$tjp_1 and ajc$tjp_2 because the entries follow the text
        // order of the field names, not their numeric order.
        ajc$tjp_10 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFP", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "com.torvatec.psdz.api.data.FP"), 107);
        ajc$tjp_11 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getPossibleIStufe", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "[Ljava.lang.String;"), 112);
        // A seven-entry type string for the connection overload of generateSVTSoll. The two
        // I-Stufe-related FA entries and three String entries appear in parameter order.
        ajc$tjp_12 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 117);
        ajc$tjp_13 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 127);
        ajc$tjp_14 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 133);
        ajc$tjp_15 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList", "", "com.torvatec.psdz.api.data.tal.TAL"), 145);
        ajc$tjp_16 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationMode", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pGenMode", "", "com.torvatec.psdz.api.data.tal.TAL"), 156);
        ajc$tjp_17 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 168);
        ajc$tjp_18 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams", "", "com.torvatec.psdz.api.data.tal.TAL"), 181);
        ajc$tjp_19 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFCFNTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.util.List:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pSWTApplicationList:pSVTist:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 193);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSuccessor", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.ecu.DiagAddress:java.lang.String", "pConnection:pSVTIst:pCurrentECU:pSollIStufe", "", "java.util.List"), 64);
        // Primitive types are written by name, here "boolean" as the return type, matching the
        // primitive the public fillNCD returns.
        ajc$tjp_20 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillNCD", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.CodingType:java.util.List", "pConnection:pTAL:pFA:pFP:pFDL:pCodingType:pErrorECUs", "", "boolean"), 198);
        ajc$tjp_21 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getMissingSGBMIDs", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SVT", "pSVT", "", "[Lcom.torvatec.psdz.api.data.SGBMID;"), 206);
        ajc$tjp_22 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction", "pTAL:pSWTAction", "", "void"), 211);
        ajc$tjp_23 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List", "pTAL:pSWTApplications", "", "void"), 216);
        ajc$tjp_24 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCAFsForSWE", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID", "pSGBMID:pBRV:pDiagAddress:pBootloader", "", "java.util.Map"), 221);
        ajc$tjp_25 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "changeSWTActionType", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationIDs:pSWTActionTypes", "", "com.torvatec.psdz.api.data.tal.TAL"), 227);
        ajc$tjp_26 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "deleteSWTTransactions", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationWhitelist:pSWTApplicationBlacklist", "", "com.torvatec.psdz.api.data.tal.TAL"), 233);
        ajc$tjp_27 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.api.impl.bf.LogicBF", "java.lang.String", "pBRV", "", "[Ljava.lang.String;"), 239);
        ajc$tjp_28 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "java.util.Set"), 244);
        ajc$tjp_29 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "filterTAL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pTAL:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 249);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pCAF", "", "org.w3c.dom.Document"), 72);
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
        // Primitive parameters appear as long and boolean in the type string, while the logged
        // argument array holds their boxed forms.
        ajc$tjp_44 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:long:long:boolean:boolean:long", "pNCN:pPolynom:pInitializeValue:pBigEnddian:pRefOut:pXorOut", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 360);
        ajc$tjp_45 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestCVNposition", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "", "int"), 366);
        // The exceptions argument is non-empty only for _46, _47 and _48. Each of these declares
        // com.torvatec.psdz.api.exceptions.PSdZResourceException, and every other entry passes "" for
        // no declared exceptions.
        ajc$tjp_46 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 371);
        ajc$tjp_47 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SGBMID", "pConnection:pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 376);
        ajc$tjp_48 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestRelevantObdData", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVTIst", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "java.util.Map"), 383);
        ajc$tjp_5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "generateFDL", "com.torvatec.psdz.api.impl.bf.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNCD:pCAF", "", "com.torvatec.psdz.api.FDL"), 82);
        // Empty parameter-type and parameter-name strings describe a method with no parameters.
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

	/**
	 * Same advice shape, running under ajc$tjp_38. The SVT result is returned as Object after the
	 * try.
	 */
	private final static Object generateSollverbauungVorschau_aroundBody77$advice(LogicBF instance, final Connection pConnection, final FA pFASoll, final String pIStufeSoll, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateSollverbauungVorschau_aroundBody76(instance, pConnection, pFASoll, pIStufeSoll, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Unwraps the connection inline in the argument list and forwards the six other values to the
	 * delegate's service variant.
	 */
	private final static Sollverbauung generateSollverbauungForDaService_aroundBody78(LogicBF instance, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions, JoinPoint joinPoint) {
		return instance.mLogicInternal.generateSollverbauungForDaService(ConnectionBF.unwrapConnectionInternal(pConnection), pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions);
	}

	/**
	 * Same advice shape, running under ajc$tjp_39.
	 */
	private final static Object generateSollverbauungForDaService_aroundBody79$advice(LogicBF instance, final Connection pConnection, final SVT pSvtIst, final IStufe pIStufeBau, final FA pFaZiel, final IStufe pIStufeZiel, final DiagAddress pZuFlashendeDA, final SollverbauungGenerateConfig pOptions, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateSollverbauungForDaService_aroundBody78(instance, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Same inline unwrap as the service variant, but it calls the delegate's
	 * generateSollverbauungForDaWerk.
	 */
	private final static Sollverbauung generateSollverbauungForDaWerk_aroundBody80(LogicBF instance, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint joinPoint) {
		return instance.mLogicInternal.generateSollverbauungForDaWerk(ConnectionBF.unwrapConnectionInternal(pConnection), pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption);
	}

	/**
	 * Same advice shape, running under ajc$tjp_40.
	 */
	private final static Object generateSollverbauungForDaWerk_aroundBody81$advice(LogicBF instance, final Connection pConnection, final SVT pSvtIst, final IStufe pIStufeBau, final FA pFaZiel, final IStufe pIStufeZiel, final DiagAddress pZuFlashendeDA, final SollverbauungGenerateConfig pOption, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateSollverbauungForDaWerk_aroundBody80(instance, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Forwards the TAL to the delegate's requestSWEList.
	 */
	private final static List requestSWEList_aroundBody82(LogicBF instance, TAL pTAL, JoinPoint joinPoint) {
		return instance.mLogicInternal.requestSWEList(pTAL);
	}

	/**
	 * Same advice shape, running under ajc$tjp_41.
	 */
	private final static Object requestSWEList_aroundBody83$advice(LogicBF instance, final TAL pTAL, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.requestSWEList_aroundBody82(instance, pTAL, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Forwards the BRV string and StandardSVT; no connection is involved.
	 */
	private final static StandardSVT fillBntnNames_aroundBody84(LogicBF instance, String pBrv, StandardSVT pSvt, JoinPoint joinPoint) {
		return instance.mLogicInternal.fillBntnNames(pBrv, pSvt);
	}

	/**
	 * Same advice shape, running under ajc$tjp_42.
	 */
	private final static Object fillBntnNames_aroundBody85$advice(LogicBF instance, final String pBrv, final StandardSVT pSvt, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.fillBntnNames_aroundBody84(instance, pBrv, pSvt, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * One-argument body. The static type NCD selects the delegate's single-argument
	 * generateSubCVN.
	 */
	private final static SubCVN generateSubCVN_aroundBody86(LogicBF instance, NCD pNCD, JoinPoint joinPoint) {
		return instance.mLogicInternal.generateSubCVN(pNCD);
	}

	/**
	 * Same advice shape, running under ajc$tjp_43.
	 */
	private final static Object generateSubCVN_aroundBody87$advice(LogicBF instance, final NCD pNCD, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateSubCVN_aroundBody86(instance, pNCD, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Six-argument body. The longs and booleans reach the delegate as primitives, unchanged from
	 * the public call.
	 */
	private final static SubCVN generateSubCVN_aroundBody88(LogicBF instance, NCD pNCN, long pPolynom, long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut, JoinPoint joinPoint) {
		return instance.mLogicInternal.generateSubCVN(pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
	}

	/**
	 * Same advice shape, running under ajc$tjp_44.
	 */
	private final static Object generateSubCVN_aroundBody89$advice(LogicBF instance, final NCD pNCN, final long pPolynom, final long pInitializeValue, final boolean pBigEnddian, final boolean pRefOut, final long pXorOut, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.generateSubCVN_aroundBody88(instance, pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Returns the delegate's int, which becomes an Integer when the advice assigns it to Object.
	 */
	private final static int requestCVNposition_aroundBody90(LogicBF instance, SGBMID pSgbmid, JoinPoint joinPoint) {
		return instance.mLogicInternal.requestCVNposition(pSgbmid);
	}

	/**
	 * Same advice shape, running under ajc$tjp_45.
	 */
	private final static Object requestCVNposition_aroundBody91$advice(LogicBF instance, final SGBMID pSgbmid, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // The int from the body is autoboxed here and unboxed again by Conversions.intValue in
            // the public method.
            result = LogicBF.requestCVNposition_aroundBody90(instance, pSgbmid, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Connection-free body for requestSubCVN. The static parameter list selects the delegate's
	 * one-argument overload.
	 */
	private final static SubCVN requestSubCVN_aroundBody92(LogicBF instance, SGBMID pSgbmid, JoinPoint joinPoint) {
		return instance.mLogicInternal.requestSubCVN(pSgbmid);
	}

	/**
	 * Same advice shape, running under ajc$tjp_46.
	 */
	private final static Object requestSubCVN_aroundBody93$advice(LogicBF instance, final SGBMID pSgbmid, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.requestSubCVN_aroundBody92(instance, pSgbmid, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Unwraps the connection inline and selects the delegate's two-argument requestSubCVN.
	 */
	private final static SubCVN requestSubCVN_aroundBody94(LogicBF instance, Connection pConnection, SGBMID pSgbmid, JoinPoint joinPoint) {
		return instance.mLogicInternal.requestSubCVN(ConnectionBF.unwrapConnectionInternal(pConnection), pSgbmid);
	}

	/**
	 * Same advice shape, running under ajc$tjp_47.
	 */
	private final static Object requestSubCVN_aroundBody95$advice(LogicBF instance, final Connection pConnection, final SGBMID pSgbmid, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            result = LogicBF.requestSubCVN_aroundBody94(instance, pConnection, pSgbmid, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        return result;
    }

	/**
	 * Unwraps the connection inline and forwards it with the SVT to the delegate's
	 * requestRelevantObdData.
	 */
	private final static Map requestRelevantObdData_aroundBody96(LogicBF instance, Connection pConnection, SVT pSVTIst, JoinPoint joinPoint) {
		return instance.mLogicInternal.requestRelevantObdData(ConnectionBF.unwrapConnectionInternal(pConnection), pSVTIst);
	}

	/**
	 * Same advice shape, running under ajc$tjp_48.
	 */
	private final static Object requestRelevantObdData_aroundBody97$advice(LogicBF instance, final Connection pConnection, final SVT pSVTIst, JoinPoint joinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {

        Object result = null;

        /* logging before code execution */
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();

        try {

            // The Map from the body is held as Object; the public method casts it to the raw Map.
            result = LogicBF.requestRelevantObdData_aroundBody96(instance, pConnection, pSVTIst, pProceedingJoinPoint);

            /* logging after code execution */
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();

        } catch(Throwable throwable) {

            /* logging exception handling */
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);

            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.mEventManagerInternal.createWarnEventForExceptionUnlogged((PSdZRuntimeException)throwable);
            }

            throw throwable;
        }

        // Reached only after the body and the after-logger both complete without throwing.
        return result;
    }
}
