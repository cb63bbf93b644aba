package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding2.spec.CodingServiceBCI;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.ncd.spec.NcdGeneratorBCI;
import com.torvatec.psdz.tal.specification.SweBCI;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Facade for Logic: each method passes its arguments to a matching advice method together with a
 * join point. The logging aspect instance then decides how the call proceeds.
 */
public class LogicBF implements Logic {
    private final LogicInternal mLogicInternal;
    private final NcdGeneratorBCI mNcdGenerator;
    private final CodingServiceBCI mCodingService;
    private final NcdCoding1BCI mCoding1Bci;
    private final CommonCodingServiceBCI mCommonCodingService;
    private final Fdl2FactoryBCI mFdlFactory;
    private final SweBCI mSweBCI;
    /**
     * There is one static part per advised method, and each index belongs to exactly one method.
     * Two overloads must never share an index, or the join point would report the wrong signature.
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
    private static JoinPoint.StaticPart ajc$tjp_49;
    private static JoinPoint.StaticPart ajc$tjp_50;
    private static JoinPoint.StaticPart ajc$tjp_51;
    private static JoinPoint.StaticPart ajc$tjp_52;

    static {
        // This runs once when the class is initialised, before any constructor or API method can
        // read the ajc$tjp_ fields.
        ajc$preClinit();
    }

    /**
     * The seven collaborators are stored exactly as given. Nothing here checks them for null.
     */
    public LogicBF(LogicInternal pLogicInternal, NcdGeneratorBCI pNcdGenerator, CodingServiceBCI pCodingService,
            NcdCoding1BCI pCoding1, CommonCodingServiceBCI pCommonCodingService, Fdl2FactoryBCI pFdlFactory,
            SweBCI pSweBCI) {
        this.mLogicInternal = pLogicInternal;
        this.mNcdGenerator = pNcdGenerator;
        this.mCodingService = pCodingService;
        this.mCoding1Bci = pCoding1;
        this.mCommonCodingService = pCommonCodingService;
        this.mFdlFactory = pFdlFactory;
        this.mSweBCI = pSweBCI;
    }

    // Each API method builds a join point and runs through the API logging advice.
    @Override
    public Collection<DiagAddress> getFsCSMDiagAddresses(final List<ECU> pEcuList, final DiagAddress[] pAddedEcuDAs,
            final DiagAddress[] pExchangedEcuDAs, final DiagAddress[] pBLupdatedEcuDAs) {
        // The Object[] must list the arguments in parameter order, because this array is what the
        // join point reports as the call's arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[] { pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs });
        // The same point is passed twice: once as a plain JoinPoint and once cast to
        // ProceedingJoinPoint. The cast relies on Factory.makeJP returning an object that
        // implements both, and throws ClassCastException otherwise. The advice returns Object, so
        // the result is cast back to the declared type here.
        return (Collection<DiagAddress>) getFsCSMDiagAddresses_aroundBody1$advice(this, pEcuList, pAddedEcuDAs,
                pExchangedEcuDAs, pBLupdatedEcuDAs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getSANrn(final SVT pSVTIst, final FA pFASoll, final String pIStufeSoll,
            final DiagAddress pDiagAddress) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                new Object[] { pSVTIst, pFASoll, pIStufeSoll, pDiagAddress });
        return (String[]) getSANrn_aroundBody3$advice(this, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public List<Successor> requestSuccessor(final Connection pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this,
                new Object[] { pConnection, pSVTIst, pCurrentECU, pSollIStufe });
        return (List<Successor>) requestSuccessor_aroundBody5$advice(this, pConnection, pSVTIst, pCurrentECU,
                pSollIStufe, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final SGBMID pCAF) {
        // With a single argument, the one-argument makeJP overload is used, so pCAF is recorded as
        // the only argument without an enclosing array.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody7$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final File pCAF) {
        // This File overload uses ajc$tjp_4, not the ajc$tjp_3 of the SGBMID overload, so the two
        // overloads keep separate signatures in their join points.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody9$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL generateFDL(final NCD pNCD, final SGBMID pCAF) {
        // Two arguments still fit a dedicated makeJP overload. From three arguments on, an
        // Object[] is built instead.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, pNCD, pCAF);
        return (FDL) generateFDL_aroundBody11$advice(this, pNCD, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL createEmptyFDL() {
        // With no arguments, the join point carries an empty argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        return (FDL) createEmptyFDL_aroundBody13$advice(this, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final FA pFA, final FP pFP, final FDL[] pCAFs) {
        // pCAFs is one element of the argument array, so the join point shows three arguments and
        // not the individual FDL entries.
        JoinPoint point = Factory.makeJP(ajc$tjp_7, this, this, new Object[] { pFA, pFP, pCAFs });
        return (NCD[]) generateNCD_aroundBody15$advice(this, pFA, pFP, pCAFs, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final SGBMID[] pSGBMIDs) {
        // The array is passed as a single argument, not as the argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_8, (Object) this, (Object) this, (Object) pSGBMIDs);
        return (NCD[]) generateNCD_aroundBody17$advice(this, pSGBMIDs, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNoVehicleNCD(final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP) {
        // The order here is pSGBMIDs, pFA, pFP, matching this method's parameters and not the
        // order of the other generateNCD overload.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        return (NCD[]) generateNoVehicleNCD_aroundBody19$advice(this, pSGBMIDs, pFA, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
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

    @Override
    public SVT generateSVTSoll(final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst,
            final String pIStufeShipment, final String pIStufeIst, final String pIStufeSoll) {
        // The seven arguments are in parameter order. This overload (ajc$tjp_12) differs from the
        // one without pConnection (ajc$tjp_13) only by that leading argument, so their indexes
        // must stay distinct.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this,
                new Object[] { pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        return (SVT) generateSVTSoll_aroundBody25$advice(this, pConnection, pFAIst, pFASoll, pSVTIst,
                pIStufeShipment, pIStufeIst, pIStufeSoll, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSVTSoll(final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment,
            final String pIStufeIst, final String pIStufeSoll) {
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this,
                new Object[] { pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        return (SVT) generateSVTSoll_aroundBody27$advice(this, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst,
                pIStufeSoll, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final VIN vinFromFa) {
        // The first of three generateTAL overloads, using ajc$tjp_14 with nine arguments in
        // parameter order.
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this,
                new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                        pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa });
        return (TAL) generateTAL_aroundBody29$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile,
            final TALGenerationConfigParams pConfigParams, final VIN vinFromFa) {
        // The second generateTAL overload, using ajc$tjp_15 with twelve arguments. pFSEQFile,
        // pCSEQFile and pConfigParams sit between the ECU lists and vinFromFa, as in the
        // signature.
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this,
                new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                        pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams,
                        vinFromFa });
        return (TAL) generateTAL_aroundBody31$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile,
                pConfigParams, vinFromFa, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final TargetSelector pTargetSelector, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final TALGenerationConfigParams pConfigParams, final VIN pVinFromFa) {
        // The third generateTAL overload, using ajc$tjp_16 with eight arguments. A TargetSelector
        // takes the place of the Connection, and there are no ECU white or black lists.
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this,
                new Object[] { pTargetSelector, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                        pConfigParams, pVinFromFa });
        return (TAL) generateTAL_aroundBody33$advice(this, pTargetSelector, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pConfigParams, pVinFromFa, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateFCFNTAL(final List<SWTApplication> pSWTApplicationList, final SVT pSVTist,
            final TALFilter pTALFilter) {
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this,
                new Object[] { pSWTApplicationList, pSVTist, pTALFilter });
        return (TAL) generateFCFNTAL_aroundBody35$advice(this, pSWTApplicationList, pSVTist, pTALFilter, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public boolean fillNCD(final Connection pConnection, final TAL pTAL, final FA pFA, final FP pFP, final FDL pFDL,
            final CodingType pCodingType, final List<ECUIdentifier> pErrorECUs) {
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this,
                new Object[] { pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs });
        // The advice result comes back as Object, and Conversions.booleanValue unboxes it into the
        // primitive return value.
        return Conversions.booleanValue(fillNCD_aroundBody37$advice(this, pConnection, pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point));
    }

    @Override
    public SGBMID[] getMissingSGBMIDs(final SVT pSVT) {
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, pSVT);
        // The result is cast to SGBMID[], so advice that returns any other type fails here with
        // ClassCastException.
        return (SGBMID[]) getMissingSGBMIDs_aroundBody39$advice(this, pSVT, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }
}
