package com.torvatec.psdz.api.impl.bf;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationMode;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Public facade for Logic. Every method routes its call through the around advice of
 * APILoggingAspect instead of calling mLogicInternal directly. Each method builds a join point
 * from its arguments and hands it, with the aspect instance, to that method's own advice method.
 */
public class LogicBF implements Logic {
    private LogicInternal mLogicInternal;
    /**
     * Each public method passes exactly one of these static parts to Factory.makeJP, and that part
     * ties the join point to the method's signature. Using another method's index would make the
     * advice report the wrong method and argument names.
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
    private static JoinPoint.StaticPart ajc$tjp_48;

    // Sets up the static join point parts used by the logging advice.
    static {
        // Runs once at class initialization, so every static part is set before any instance
        // method can read it.
        ajc$preClinit();
    }

    /**
     * The delegate is stored without a null check and kept for the lifetime of this facade.
     */
    public LogicBF(final LogicInternal pLogicInternal) {
        mLogicInternal = pLogicInternal;
    }

    @Override
    public Collection<DiagAddress> getFsCSMDiagAddresses(final List<ECU> pEcuList,
            final DiagAddress[] pAddedEcuDAs, final DiagAddress[] pExchangedEcuDAs,
            final DiagAddress[] pBLupdatedEcuDAs) {
        // The array order must match the declared parameter order, because join point arguments
        // are read by position. Here getArgs()[3] is pBLupdatedEcuDAs.
        Object[] args = new Object[4];
        args[0] = pEcuList;
        args[1] = pAddedEcuDAs;
        args[2] = pExchangedEcuDAs;
        args[3] = pBLupdatedEcuDAs;
        // Factory.makeJP has direct overloads only for zero, one or two arguments. Methods with
        // three or more parameters therefore pass a packed Object[].
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, args);
        // The same point is passed twice, once as JoinPoint and once cast to ProceedingJoinPoint.
        // The cast holds because the AspectJ runtime factory returns an object implementing both.
        // The advice returns Object. The generic cast is erased, so a wrong element type would
        // fail only later, when the caller reads an element.
        return (Collection<DiagAddress>) getFsCSMDiagAddresses_aroundBody1$advice(this, pEcuList, pAddedEcuDAs,
                pExchangedEcuDAs, pBLupdatedEcuDAs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getSANrn(final SVT pSVTIst, final FA pFASoll, final String pIStufeSoll,
            final DiagAddress pDiagAddress) {
        Object[] args = new Object[4];
        args[0] = pSVTIst;
        args[1] = pFASoll;
        args[2] = pIStufeSoll;
        args[3] = pDiagAddress;
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, args);
        // A cast to an array type is checked at runtime, so a wrong result type fails here with
        // ClassCastException. A null result passes through unchanged.
        return (String[]) getSANrn_aroundBody3$advice(this, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public List<Successor> requestSuccessor(final Connection pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe) {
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
        // A single argument goes through the one-argument makeJP overload, so no array is built.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody7$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final File pCAF) {
        // Same pattern as the SGBMID overload, but with its own static part, so the two
        // decryptVerifyCAF variants stay distinguishable in the join point.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody9$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL generateFDL(final NCD pNCD, final SGBMID pCAF) {
        // Two arguments use the two-argument makeJP overload. They are recorded in the order pNCD,
        // pCAF.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, pNCD, pCAF);
        return (FDL) generateFDL_aroundBody11$advice(this, pNCD, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL createEmptyFDL() {
        // With no parameters the join point carries an empty argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        return (FDL) createEmptyFDL_aroundBody13$advice(this, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNoVehicleNCD(final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP) {
        Object[] args = new Object[3];
        args[0] = pSGBMIDs;
        args[1] = pFA;
        args[2] = pFP;
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, args);
        return (NCD[]) generateNoVehicleNCD_aroundBody15$advice(this, pSGBMIDs, pFA, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final SGBMID[] pSGBMIDs) {
        // The array is passed as one single argument, not as the argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_8, (Object) this, (Object) this, (Object) pSGBMIDs);
        return (NCD[]) generateNCD_aroundBody17$advice(this, pSGBMIDs, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final FA pFA, final FP pFP, final FDL[] pCAFs) {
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
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, pFA);
        return (FP) generateFP_aroundBody21$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getPossibleIStufe(final FA pFA) {
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, pFA);
        return (String[]) getPossibleIStufe_aroundBody23$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * This overload and the one without a Connection use separate static parts (12 and 13). Their
     * argument arrays differ in length and position: here pFAIst is args[1], there it is args[0].
     */
    @Override
    public SVT generateSVTSoll(final Connection pConnection, final FA pFAIst, final FA pFASoll,
            final SVT pSVTIst, final String pIStufeShipment, final String pIStufeIst,
            final String pIStufeSoll) {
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

    /**
     * Nine arguments, with vinFromFa last at args[8]. Unlike the other parameters it is not
     * declared final, but it is not reassigned.
     */
    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            VIN vinFromFa) {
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

    /**
     * This deprecated overload lacks the VIN. It builds its own join point and calls its own
     * advice rather than forwarding to the VIN overload, so it is seen by the aspect as a separate
     * call.
     */
    @Deprecated
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, List<DiagAddress> pInstalledECUBlackList) {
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

    /**
     * The InputSource arguments are placed into the join point as is. Any stream they wrap is
     * shared between the advice and the call that proceeds.
     */
    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile, final TALGenerationMode pGenMode) {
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

    /**
     * Twelve arguments: pConfigParams at args[10] and vinFromFa at args[11]. Reordering the array
     * would shift every later position reported by the advice.
     */
    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile,
            final TALGenerationConfigParams pConfigParams, VIN vinFromFa) {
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

    /**
     * This deprecated variant takes no VIN and uses its own static part (18). Otherwise it matches
     * the overload above up to pConfigParams.
     */
    @Deprecated
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile,
            final TALGenerationConfigParams pConfigParams) {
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
}
