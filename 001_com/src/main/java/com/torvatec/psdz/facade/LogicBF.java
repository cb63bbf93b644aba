/*
 * Exposes the Logic API as a facade over internal services: public methods forward to an injected
 * collaborator or to one looked up in the Registry, and return the result either unchanged or
 * mapped to an external type. Most public methods first build an AspectJ join point from a static
 * descriptor prepared once at class load. They then call a private advice method that logs before
 * the call, runs a private body method that does the real forwarding, logs after success, and on
 * any throwable logs it, raises a warn event for PSdZRuntimeException and rethrows. Bodies that
 * receive a Connection unwrap it through ConnectionBF before passing it on. Seven public methods
 * at the end of the class skip the join point and advice and call their collaborators directly,
 * several after Precondition checks and mapping between CTO and internal types. The instance holds
 * only final references set in the constructor; its only other state is the static descriptors,
 * assigned once during class initialization.
 */
package com.torvatec.psdz.facade;




import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfig;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.api.impl.api.internal.logging.AfterExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.BeforeExecutionLogger;
import com.torvatec.psdz.api.impl.api.internal.logging.ThrowableLogger;
import com.torvatec.psdz.coding.coding1.spec.NcdCoding1BCI;
import com.torvatec.psdz.coding.coding2.spec.CodingServiceBCI;
import com.torvatec.psdz.coding.coding2.spec.Fdl2FactoryBCI;
import com.torvatec.psdz.coding.common.spec.CommonCodingServiceBCI;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;
import com.torvatec.psdz.facade.connection.ConnectionBF;
import com.torvatec.psdz.securecoding.spec.NcdGeneratorBCI;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.tal.specification.SweBCI;
import com.torvatec.psdz.api.data.SfaTalGenerationConfigParams;
import com.torvatec.psdz.api.data.caf.FWLCto;
import com.torvatec.psdz.api.data.securemodeandactivation.FeatureIdCto;
import com.torvatec.psdz.api.data.securemodeandactivation.SecureTokenEto;
import com.torvatec.psdz.api.data.tal.EcuFeatureTokenRelationForTal;
import com.torvatec.psdz.api.data.tal.SecureTokenForTal;
import com.torvatec.psdz.api.data.to.EcuFeatureTokenRelationCto;
import com.torvatec.psdz.api.data.to.FeatureLongStatusCto;
import com.torvatec.psdz.api.data.to.OrderSfaCto;
import com.torvatec.psdz.api.data.to.SollSfaCto;
import com.torvatec.psdz.coding.coding2.spec.Fwl2FactoryBCI;
import com.torvatec.psdz.facade.mapper.CalculationStrategyMapper;
import com.torvatec.psdz.facade.mapper.DiagAdressMapper;
import com.torvatec.psdz.facade.mapper.EcuIdentifierMapper;
import com.torvatec.psdz.facade.mapper.FWLMapper;
import com.torvatec.psdz.facade.mapper.FeatureGroupMapper;
import com.torvatec.psdz.facade.mapper.FeatureLongStatusForTalMapper;
import com.torvatec.psdz.facade.mapper.OrderSfaMapper;
import com.torvatec.psdz.facade.mapper.SecureTokenMapper;
import com.torvatec.psdz.facade.mapper.SollSfaMapper;
import com.torvatec.psdz.secure.feature.activation.bci.SfaSollBCI;
import com.torvatec.psdz.tal.facade.TALGenerationForSfaConfigParams;
import java.util.HashSet;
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

public class LogicBF implements Logic {
    /**
     * Target of most forwarded calls. The body methods are static and have no this, so they reach
     * it through the LogicBF instance passed to them as their first argument.
     */
    private final LogicInternal mLogicInternal;
    /**
     * Serves every NCD generation path shown here: generateNCD from FDLs, from SGBMIDs and from
     * FWLs, and both generateNoVehicleNCD overloads.
     */
    private final NcdGeneratorBCI mNcdGenerator;
    /**
     * Used to read an NCD from an XML file in valueOf(File) and to write one out as a string in
     * getAsCoding2Xml.
     */
    private final CodingServiceBCI mCodingService;
    /**
     * Read only by valueOf(String), which builds an NCD from its string argument.
     */
    private final NcdCoding1BCI mCoding1Bci;
    private final CommonCodingServiceBCI mCommonCodingService;
    /**
     * Read only by generateFDL, which builds an FDL from a CAF and an NCD.
     */
    private final Fdl2FactoryBCI mFdlFactory;
    /**
     * Read only by requestSweList(TAL, boolean). The one-argument requestSWEList goes to
     * mLogicInternal instead, so the two similarly named methods reach different services.
     */
    private final SweBCI mSweBCI;
    /**
     * Static join point descriptors, 53 in all, numbered 0 to 52. ajc$preClinit assigns them in
     * that order, and each logged public method passes exactly one of them to Factory.makeJP so
     * the join point carries that method's signature. They stay null until the static initializer
     * has run.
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
        // Runs once during class initialization, before any constructor or public method can
        // execute, so every descriptor is set before its first use. Without this call makeJP would
        // receive a null static part.
        ajc$preClinit();
    }

    /**
     * Takes every collaborator by injection and checks none for null. A missing one surfaces only
     * when a method that uses it is called; inside a logged method the resulting
     * NullPointerException is caught by the advice, logged and rethrown.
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
        // Four arguments exceed the one- and two-argument forms of Factory.makeJP, so they are
        // packed into an Object[] that becomes the join point's argument list. The order must
        // match the parameter types and names recorded in ajc$tjp_0.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this,
                new Object[] { pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs });
        // The advice returns Object, so the result is cast back to the declared type here. The
        // JoinPoint from makeJP is passed a second time as a ProceedingJoinPoint; the cast holds
        // because the AspectJ runtime's join point implementation also implements
        // ProceedingJoinPoint, and the loggers are built from this second reference.
        return (Collection<DiagAddress>) getFsCSMDiagAddresses_aroundBody1$advice(this, pEcuList, pAddedEcuDAs,
                pExchangedEcuDAs, pBLupdatedEcuDAs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getSANrn(final SVT pSVTIst, final FA pFASoll, final String pIStufeSoll,
            final DiagAddress pDiagAddress) {
        // Same four-argument packing as getFsCSMDiagAddresses, here matched to the SVT, FA,
        // String, DiagAddress signature recorded in ajc$tjp_1.
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this,
                new Object[] { pSVTIst, pFASoll, pIStufeSoll, pDiagAddress });
        // A null array returned by mLogicInternal passes through the advice and this cast
        // unchanged.
        return (String[]) getSANrn_aroundBody3$advice(this, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public List<Successor> requestSuccessor(final Connection pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe) {
        // The join point records the public Connection exactly as the caller passed it. The body
        // unwraps it to the internal type later, after the before logger has already run.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this,
                new Object[] { pConnection, pSVTIst, pCurrentECU, pSollIStufe });
        // The List that comes back typed as Object is cast to List<Successor> unchecked, so the
        // element type is not verified here.
        return (List<Successor>) requestSuccessor_aroundBody5$advice(this, pConnection, pSVTIst, pCurrentECU,
                pSollIStufe, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final SGBMID pCAF) {
        // One argument uses the single-argument makeJP overload, so no array is built.
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, pCAF);
        // ajc$tjp_3 describes the SGBMID overload. The File overload below has its own descriptor,
        // so each join point carries the parameter type of its own overload.
        return (Document) decryptVerifyCAF_aroundBody7$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public Document decryptVerifyCAF(final File pCAF) {
        // Uses ajc$tjp_4, which records a java.io.File parameter rather than an SGBMID.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this, pCAF);
        return (Document) decryptVerifyCAF_aroundBody9$advice(this, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL generateFDL(final NCD pNCD, final SGBMID pCAF) {
        // Two arguments use the two-argument makeJP overload. They are recorded in the order NCD,
        // CAF, while the body hands them to the FDL factory as CAF, NCD.
        JoinPoint point = Factory.makeJP(ajc$tjp_5, this, this, pNCD, pCAF);
        return (FDL) generateFDL_aroundBody11$advice(this, pNCD, pCAF, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public FDL createEmptyFDL() {
        // With no arguments, makeJP receives only the descriptor, this and the target.
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this);
        // The body always throws, so this cast is never reached with a value and createEmptyFDL
        // never returns normally.
        return (FDL) createEmptyFDL_aroundBody13$advice(this, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD[] generateNCD(final FA pFA, final FP pFP, final FDL[] pCAFs) {
        // Three arguments are packed into an Object[] in the order FA, FP, FDL[] recorded in
        // ajc$tjp_7.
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
        // Here the SGBMID array is one element of the Object[]. In the one-argument generateNCD
        // above, the array itself is the single argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this, new Object[] { pSGBMIDs, pFA, pFP });
        // The NCD[] comes from the generator's generateNoVehicleNcd and is cast back from Object.
        return (NCD[]) generateNoVehicleNCD_aroundBody19$advice(this, pSGBMIDs, pFA, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public FP generateFP(final FA pFA) {
        // generateFP and getPossibleIStufe each take a single FA and use the single-argument
        // makeJP form.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, pFA);
        return (FP) generateFP_aroundBody21$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public String[] getPossibleIStufe(final FA pFA) {
        // The String[] is produced by mLogicInternal.getPossibleIStufe; a null result passes
        // through unchanged.
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, pFA);
        return (String[]) getPossibleIStufe_aroundBody23$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSVTSoll(final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst,
            final String pIStufeShipment, final String pIStufeIst, final String pIStufeSoll) {
        // Seven arguments, three of them IStufe strings, are recorded in the same order as the
        // parameter names in ajc$tjp_12. Reordering them here without changing the descriptor
        // would misalign the recorded values with those names.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this,
                new Object[] { pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll });
        // The advice receives the Connection-taking arguments and calls the body that unwraps the
        // Connection.
        return (SVT) generateSVTSoll_aroundBody25$advice(this, pConnection, pFAIst, pFASoll, pSVTIst,
                pIStufeShipment, pIStufeIst, pIStufeSoll, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSVTSoll(final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment,
            final String pIStufeIst, final String pIStufeSoll) {
        // Connection-free variant: its body calls the six-argument generateSVTSoll of
        // mLogicInternal, so nothing is unwrapped.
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
        // All nine parameters are recorded in the join point in declaration order, matching the
        // type list of ajc$tjp_14.
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this,
                new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                        pInstalledECUWhiteList, pInstalledECUBlackList, vinFromFa });
        // The TAL is produced by the TalGeneratorBCI found in the Registry, not by mLogicInternal.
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
        // This twelve-argument overload differs from the nine-argument one only in the FSEQ and
        // CSEQ sources and the config parameters, which its body passes to the generator where the
        // other body passes null.
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this,
                new Object[] { pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                        pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams,
                        vinFromFa });
        // Casts the generator's TAL back from the advice's Object result.
        return (TAL) generateTAL_aroundBody31$advice(this, pConnection, pSVTIst, pSollverbauung, pSWTAction,
                pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile,
                pConfigParams, vinFromFa, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public TAL generateTAL(final TargetSelector pTargetSelector, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final TALGenerationConfigParams pConfigParams, final VIN pVinFromFa) {
        // TargetSelector overload: there is no Connection to unwrap, and the body passes the
        // target selector straight to the TAL generator.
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
        // Three arguments are packed for ajc$tjp_17: the SWT application list, the SVT and the
        // filter.
        JoinPoint point = Factory.makeJP(ajc$tjp_17, this, this,
                new Object[] { pSWTApplicationList, pSVTist, pTALFilter });
        return (TAL) generateFCFNTAL_aroundBody35$advice(this, pSWTApplicationList, pSVTist, pTALFilter, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public boolean fillNCD(final Connection pConnection, final TAL pTAL, final FA pFA, final FP pFP, final FDL pFDL,
            final CodingType pCodingType, final List<ECUIdentifier> pErrorECUs) {
        // The primitive boolean result of fillNCD travels through the advice as a boxed Boolean,
        // because the advice returns Object.
        JoinPoint point = Factory.makeJP(ajc$tjp_18, this, this,
                new Object[] { pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs });
        // Conversions.booleanValue unboxes the advice's result. On a normal return the advice has
        // set it from the body's boolean through Conversions.booleanObject; on failure the advice
        // throws and nothing is unboxed.
        return Conversions.booleanValue(fillNCD_aroundBody37$advice(this, pConnection, pTAL, pFA, pFP, pFDL,
                pCodingType, pErrorECUs, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point));
    }

    @Override
    public SGBMID[] getMissingSGBMIDs(final SVT pSVT) {
        // Single SVT argument; the missing SGBMIDs are computed by mLogicInternal.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this, pSVT);
        return (SGBMID[]) getMissingSGBMIDs_aroundBody39$advice(this, pSVT, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        // fillFSC returns void, so the advice yields null and that value is discarded here.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, pTAL, pSWTAction);
        fillFSC_aroundBody41$advice(this, pTAL, pSWTAction, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        // The second fillFSC overload takes SWT applications instead of an action and has its own
        // descriptor, ajc$tjp_21.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, pTAL, pSWTApplications);
        fillFSC_aroundBody43$advice(this, pTAL, pSWTApplications, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs) {
        // The table is both an argument and the result type. Whether the returned FSCTable is the
        // same object as pTable is decided by mLogicInternal.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{pTable, pFscs, pSWTECUs});
        return (FSCTable) fillFSCTable_aroundBody45$advice(this, pTable, pFscs, pSWTECUs, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this, new Object[]{pSGBMID, pBRV, pDiagAddress, pBootloader});
        // The Map comes back through Object and is cast raw, so its String keys and SGBMID list
        // values are not checked here.
        return (Map) getCAFsForSWE_aroundBody47$advice(this, pSGBMID, pBRV, pDiagAddress, pBootloader, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs, List<SWTActionType> pSWTActionTypes) {
        // changeSWTActionType and deleteSWTTransactions each pass two lists with the TAL. Their
        // bodies call FilterAndTALModifier statically instead of an injected collaborator.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this, new Object[]{pTAL, pSWTApplicationIDs, pSWTActionTypes});
        return (TAL) changeSWTActionType_aroundBody49$advice(this, pTAL, pSWTApplicationIDs, pSWTActionTypes, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhitelist, List<SWTApplicationID> pSWTApplicationBlacklist) {
        // The white and black application lists are recorded in that order, matching the parameter
        // names in ajc$tjp_25.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, new Object[]{pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist});
        return (TAL) deleteSWTTransactions_aroundBody51$advice(this, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public String[] getErkennbareIStufen(String pBRV) {
        // The String overload returns String[]; the FA overload below returns a Set of IStufe.
        // Each has its own descriptor.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this, pBRV);
        return (String[]) getErkennbareIStufen_aroundBody53$advice(this, pBRV, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Set<IStufe> getErkennbareIStufen(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this, pFA);
        // Raw Set cast; the IStufe element type is not verified.
        return (Set) getErkennbareIStufen_aroundBody55$advice(this, pFA, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
        // Filtering goes to the static FilterAndTALModifier.filterTAL, not to mLogicInternal.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this, pTAL, pTALFilter);
        return (TAL) filterTAL_aroundBody57$advice(this, pTAL, pTALFilter, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa) {
        // Seven arguments, with both SVTs typed as StandardSVT. The body unwraps the Connection
        // and forwards the rest, including the backup path and the CSEQ source.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this, new Object[]{pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa});
        return (TAL) requestHDDUpdateTAL_aroundBody59$advice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public StandardSVT fillEcuVariants(Connection pConnection, StandardSVT pSVT) {
        // Two arguments, so the two-argument makeJP form is used without an array.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this, pConnection, pSVT);
        return (StandardSVT) fillEcuVariants_aroundBody61$advice(this, pConnection, pSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public FP generateFPInterpretation(String pBaureihe, FP pFP) {
        // Two arguments: the pBaureihe string and the FP, passed on unchanged by the body.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, pBaureihe, pFP);
        return (FP) generateFPInterpretation_aroundBody63$advice(this, pBaureihe, pFP, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck) {
        // The primitive pSABCheck must be boxed with Boolean.valueOf to fit in the Object[]. The
        // advice still receives the primitive and passes it on unboxed.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions, Boolean.valueOf(pSABCheck)});
        // The Sollverbauung comes from mLogicInternal.generateSollverbauungMontageFortschritt
        // after the Connection has been unwrapped.
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody65$advice(this, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungEinzelflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed) {
        // pECUsToBeFlashed is the fifth recorded argument. The Einzelflash, Gesamtflash and DA
        // variants each have their own descriptor even though they share most parameter types.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed});
        return (Sollverbauung) generateSollverbauungEinzelflash_aroundBody67$advice(this, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions) {
        // Four arguments; unlike Einzelflash there is no list of ECUs to flash.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_34, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungGesamtflash_aroundBody69$advice(this, pConnection, pSVTIst, pFASoll, pOptions, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
        // Returns an SVT, not a Sollverbauung as the other generateSollverbauung methods do, and
        // the cast follows that type.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_35, this, this, new Object[]{pConnection, pFASoll, pIStufeSoll});
        return (SVT) generateSollverbauungVorschau_aroundBody71$advice(this, pConnection, pFASoll, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaService(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions) {
        // Seven arguments, including two IStufe values and the DiagAddress to flash. The Service
        // and Werk variants take the same parameters and differ only in the mLogicInternal method
        // their bodies call.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_36, this, this, new Object[]{pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions});
        return (Sollverbauung) generateSollverbauungForDaService_aroundBody73$advice(this, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaWerk(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption) {
        // Same argument layout as the Service variant, recorded under ajc$tjp_37.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_37, this, this, new Object[]{pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption});
        return (Sollverbauung) generateSollverbauungForDaWerk_aroundBody75$advice(this, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public List<SGBMID> requestSWEList(TAL pTAL) {
        // The one-argument form is served by mLogicInternal; the two-argument requestSweList below
        // goes to mSweBCI.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_38, this, this, pTAL);
        return (List) requestSWEList_aroundBody77$advice(this, pTAL, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public List<SGBMID> requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
        // The boolean is boxed as Boolean.TRUE or Boolean.FALSE, which are the same objects
        // Boolean.valueOf would return.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_39, this, this, pTal, pIgnoreSwDelete ? Boolean.TRUE : Boolean.FALSE);
        return (List) requestSweList_aroundBody79$advice(this, pTal, pIgnoreSwDelete, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
        // Two arguments: the pBrv string and the StandardSVT whose names are filled by
        // mLogicInternal.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_40, this, this, pBrv, pSvt);
        return (StandardSVT) fillBntnNames_aroundBody81$advice(this, pBrv, pSvt, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SubCVN generateSubCVN(NCD pNCD) {
        // Single NCD argument; the one-argument generateSubCVN uses no extra settings.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_41, this, this, pNCD);
        return (SubCVN) generateSubCVN_aroundBody83$advice(this, pNCD, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SubCVN generateSubCVN(NCD pNCN, long pPolynom, long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut) {
        // The three long settings and two flags are boxed with Long.valueOf and Boolean.valueOf
        // for the Object[]. For example, pPolynom = 7 is recorded as a Long with value 7 at index
        // 1, right after the NCD.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_42, this, this, new Object[]{pNCN, Long.valueOf(pPolynom), Long.valueOf(pInitializeValue), Boolean.valueOf(pBigEnddian), Boolean.valueOf(pRefOut), Long.valueOf(pXorOut)});
        return (SubCVN) generateSubCVN_aroundBody85$advice(this, pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int requestCVNposition(SGBMID pSgbmid) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_43, this, this, pSgbmid);
        // Conversions.intValue unboxes the Integer the advice built with Conversions.intObject.
        // The round trip is needed because the advice returns Object.
        return Conversions.intValue(requestCVNposition_aroundBody87$advice(this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid) throws PSdZResourceException {
        // Declares PSdZResourceException, which ajc$tjp_44 also lists in its exception-type field.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, pConnection, pSgbmid);
        return (SubCVN) requestSubCVN_aroundBody89$advice(this, pConnection, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst) throws PSdZResourceException {
        // Declares the same exception as requestSubCVN, recorded in ajc$tjp_45. The result map is
        // cast raw from Object.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, pConnection, pSVTIst);
        return (Map) requestRelevantObdData_aroundBody91$advice(this, pConnection, pSVTIst, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe) {
        // No Connection: the Rsu variant works from the SVT, the FA, the options and pBasisIStufe
        // alone.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, new Object[]{pSVTIst, pFASoll, pOptions, pBasisIStufe});
        return (Sollverbauung) generateSollverbauungRsu_aroundBody93$advice(this, pSVTIst, pFASoll, pOptions, pBasisIStufe, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The reference form of the logging advice; the other advice methods follow the same steps
     * around their own body.
     */
    private static final Object generateNoVehicleNCD_aroundBody19$advice(LogicBF aThis, SGBMID[] pSGBMIDs, FA pFA,
            FP pFP, JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        // Holds the body's result. On failure the method never reaches the return, so a caller
        // never sees this initial null in place of a result.
        Object result = null;

        // Built and run before the try, so a failure in the before logger skips the body and the
        // throwable logger and propagates directly.
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The body receives pProceedingJoinPoint rather than thisJoinPoint; both refer to the
            // same object created by the public method.
            result = LogicBF.generateNoVehicleNCD_aroundBody18(aThis, pSGBMIDs, pFA, pFP,
                pProceedingJoinPoint);
            // Runs only when the body returned normally. Because it sits inside the try, an
            // exception from the after logger is caught below and handled like a failed call, and
            // the body's result is lost.
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            // Every throwable is logged, checked or unchecked, Errors included.
            throwableLogger.log(e);

            // Only PSdZRuntimeException and its subclasses also produce a warn event; other
            // throwables are logged and rethrown without one.
            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                // The event manager is a field of the logging aspect, read through the aspect's
                // static accessor, so the warn event goes to the aspect's event manager and not to
                // anything held by LogicBF.
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            // Rethrows the original throwable unchanged, so callers see the same exception object
            // and stack trace. This compiles without a throws clause because Java's precise
            // rethrow limits e to what the try block can throw, and nothing in it declares a
            // checked exception.
            throw e;
        }
        // Returns the NCD[] as Object; the public method casts it back.
        return result;
    }

    /**
     * Body methods are static and receive the instance as aThis, so they reach the injected
     * collaborators through it.
     */
    private static final FP generateFP_aroundBody20(LogicBF aThis, FA pFA, JoinPoint thisJoinPoint) {
        // Plain forward: the FA goes to mLogicInternal.generateFP unchanged.
        return aThis.mLogicInternal.generateFP(pFA);
    }

    private static final Object generateFP_aroundBody21$advice(LogicBF aThis, FA pFA, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The FP is stored in the Object result, so one variable type serves every return type
            // across the advice methods.
            result = LogicBF.generateFP_aroundBody20(aThis, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final String[] getPossibleIStufe_aroundBody22(LogicBF aThis, FA pFA,
            JoinPoint thisJoinPoint) {
        // The list of possible IStufe strings is computed entirely by mLogicInternal.
        return aThis.mLogicInternal.getPossibleIStufe(pFA);
    }

    private static final Object getPossibleIStufe_aroundBody23$advice(LogicBF aThis, FA pFA,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same before, after and throwable steps as the reference advice, around
            // getPossibleIStufe.
            result = LogicBF.getPossibleIStufe_aroundBody22(aThis, pFA, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final SVT generateSVTSoll_aroundBody24(LogicBF aThis,
            Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint) {
        // Unwrapping comes first, so a Connection that ConnectionBF cannot unwrap fails before
        // mLogicInternal is entered.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Arguments keep the public order: pFAIst, pFASoll, pSVTIst, then pIStufeShipment,
        // pIStufeIst, pIStufeSoll. All three strings share the type String, so swapping two of
        // them would still compile.
        return aThis.mLogicInternal.generateSVTSoll(unwrappedConnection,
            pFAIst,
            pFASoll,
            pSVTIst,
            pIStufeShipment,
            pIStufeIst,
            pIStufeSoll);
    }

    private static final Object generateSVTSoll_aroundBody25$advice(LogicBF aThis,
            Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Calls the Connection-taking body; the other generateSVTSoll advice calls the body
            // that has no Connection.
            result = LogicBF.generateSVTSoll_aroundBody24(aThis,
                pConnection,
                pFAIst,
                pFASoll,
                pSVTIst,
                pIStufeShipment,
                pIStufeIst,
                pIStufeSoll,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final SVT generateSVTSoll_aroundBody26(LogicBF aThis, FA pFAIst, FA pFASoll, SVT pSVTIst,
            String pIStufeShipment, String pIStufeIst, String pIStufeSoll,
            JoinPoint thisJoinPoint) {
        // Same argument order as the Connection variant minus the Connection, so nothing is
        // unwrapped.
        return aThis.mLogicInternal.generateSVTSoll(pFAIst,
            pFASoll,
            pSVTIst,
            pIStufeShipment,
            pIStufeIst,
            pIStufeSoll);
    }

    private static final Object generateSVTSoll_aroundBody27$advice(LogicBF aThis, FA pFAIst, FA pFASoll,
            SVT pSVTIst, String pIStufeShipment, String pIStufeIst, String pIStufeSoll,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateSVTSoll_aroundBody26(aThis,
                pFAIst,
                pFASoll,
                pSVTIst,
                pIStufeShipment,
                pIStufeIst,
                pIStufeSoll,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final TAL generateTAL_aroundBody28(LogicBF aThis, Connection pConnection,
            SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter,
            File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
            VIN vinFromFa, JoinPoint thisJoinPoint) {
        // The generator expects the internal connection type, so the public Connection is
        // unwrapped first.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Looked up in the Registry on every call rather than injected, so the Registry must hold
        // a TalGeneratorBCI by the time this runs.
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        // Calls the same generator method as the twelve-argument overload, with null for the FSEQ
        // source, the CSEQ source and the config parameters. A call to this overload therefore
        // gives the same result as a call to the twelve-argument one with those three arguments
        // set to null.
        return talGeneratorBCI.generateTAL(unwrappedConnection,
            pSVTIst,
            pSollverbauung,
            pSWTAction,
            pTALFilter,
            pInstalledECUWhiteList,
            pInstalledECUBlackList,
            null,
            null,
            null,
            vinFromFa);
    }

    private static final Object generateTAL_aroundBody29$advice(LogicBF aThis,
            Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
            List pInstalledECUBlackList, VIN vinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Passes the join point as the last argument, like every body call in this class.
            result = LogicBF.generateTAL_aroundBody28(aThis,
                pConnection,
                pSVTIst,
                pSollverbauung,
                pSWTAction,
                pTALFilter,
                pBackupData,
                pInstalledECUWhiteList,
                pInstalledECUBlackList,
                vinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final TAL generateTAL_aroundBody30(LogicBF aThis, Connection pConnection,
            SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction, TALFilter pTALFilter,
            File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
            InputSource pFSEQFile, InputSource pCSEQFile, TALGenerationConfigParams pConfigParams,
            VIN vinFromFa, JoinPoint thisJoinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // The FSEQ and CSEQ sources and pConfigParams fill the eighth to tenth positions that the
        // nine-argument body sets to null.
        return talGenerator.generateTAL(unwrappedConnection,
            pSVTIst,
            pSollverbauung,
            pSWTAction,
            pTALFilter,
            pInstalledECUWhiteList,
            pInstalledECUBlackList,
            pFSEQFile,
            pCSEQFile,
            pConfigParams,
            vinFromFa);
    }

    private static final Object generateTAL_aroundBody31$advice(LogicBF aThis,
            Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList,
            List pInstalledECUBlackList, InputSource pFSEQFile, InputSource pCSEQFile,
            TALGenerationConfigParams pConfigParams, VIN vinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same advice steps; only the argument list is longer.
            result = LogicBF.generateTAL_aroundBody30(aThis,
                pConnection,
                pSVTIst,
                pSollverbauung,
                pSWTAction,
                pTALFilter,
                pBackupData,
                pInstalledECUWhiteList,
                pInstalledECUBlackList,
                pFSEQFile,
                pCSEQFile,
                pConfigParams,
                vinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final TAL generateTAL_aroundBody32(LogicBF aThis,
            TargetSelector pTargetSelector, SVT pSVTistK, Sollverbauung pSVBSollK,
            SWTAction pSwtActionK, TALFilter pTALFilter, File pBackupData,
            TALGenerationConfigParams pConfigParams, VIN pVinFromFa, JoinPoint thisJoinPoint) {
        // Registry lookup on each call, as in the other TAL bodies.
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        // pSVTistK, pSVBSollK and pSwtActionK are the public pSVTIst, pSollverbauung and
        // pSWTAction under other names. The TargetSelector form of the generator takes no white or
        // black lists and no FSEQ or CSEQ sources.
        return talGeneratorBCI.generateTAL(pTargetSelector,
            pSVTistK,
            pSVBSollK,
            pSwtActionK,
            pTALFilter,
            pConfigParams,
            pVinFromFa);
    }

    private static final Object generateTAL_aroundBody33$advice(LogicBF aThis,
            TargetSelector pTargetSelector, SVT pSVTistK, Sollverbauung pSVBSollK,
            SWTAction pSwtActionK, TALFilter pTALFilter, File pBackupData,
            TALGenerationConfigParams pConfigParams, VIN pVinFromFa, JoinPoint thisJoinPoint,
            APILoggingAspect aspectOf, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateTAL_aroundBody32(aThis,
                pTargetSelector,
                pSVTistK,
                pSVBSollK,
                pSwtActionK,
                pTALFilter,
                pBackupData,
                pConfigParams,
                pVinFromFa,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final TAL generateFCFNTAL_aroundBody34(LogicBF aThis, List pSWTApplicationList,
            SVT pSVTist, TALFilter pTALFilter, JoinPoint thisJoinPoint) {
        TalGeneratorBCI talGeneratorBCI = Registry.getInstance().get(TalGeneratorBCI.class);
        // FCFN TALs come from the same Registry-held generator, built from the SWT application
        // list and the SVT, then narrowed by the filter.
        return talGeneratorBCI.generateFCFNTAL(pSWTApplicationList, pSVTist, pTALFilter);
    }

    private static final Object generateFCFNTAL_aroundBody35$advice(LogicBF aThis, List pSWTApplicationList,
            SVT pSVTist, TALFilter pTALFilter, JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same advice steps around generateFCFNTAL.
            result = LogicBF.generateFCFNTAL_aroundBody34(aThis,
                pSWTApplicationList,
                pSVTist,
                pTALFilter,
                pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final boolean fillNCD_aroundBody36(LogicBF aThis, Connection pConnection, TAL pTAL,
            FA pFA, FP pFP, FDL pFDL, CodingType pCodingType, List pErrorECUs,
            JoinPoint thisJoinPoint) {
        // The connection is unwrapped before any coding data reaches mLogicInternal.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // pErrorECUs is handed to mLogicInternal.fillNCD unchanged, together with the coding type,
        // FDL, FA, FP and TAL.
        return aThis.mLogicInternal.fillNCD(unwrappedConnection,
            pTAL,
            pFA,
            pFP,
            pFDL,
            pCodingType,
            pErrorECUs);
    }

    private static final Object fillNCD_aroundBody37$advice(LogicBF aThis, Connection pConnection, TAL pTAL,
            FA pFA, FP pFP, FDL pFDL, CodingType pCodingType, List pErrorECUs,
            JoinPoint thisJoinPoint, APILoggingAspect aspectOf,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;

        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The primitive boolean from the body is boxed with Conversions.booleanObject so it
            // fits the Object result.
            result = Conversions.booleanObject(LogicBF.fillNCD_aroundBody36(aThis,
                pConnection,
                pTAL,
                pFA,
                pFP,
                pFDL,
                pCodingType,
                pErrorECUs,
                pProceedingJoinPoint));
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable e) {
            // Throwable handling
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(e);

            if (e instanceof PSdZRuntimeException) {
                PSdZRuntimeException psdzRuntimeException = (PSdZRuntimeException) e;

                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                    .createWarnEventForExceptionUnlogged(psdzRuntimeException);
            }

            throw e;
        }
        return result;
    }

    private static final SGBMID[] getMissingSGBMIDs_aroundBody38(LogicBF aThis, SVT pSVT,
            JoinPoint thisJoinPoint) {
        // Single SVT in, SGBMID array out, computed by mLogicInternal.
        return aThis.mLogicInternal.getMissingSGBMIDs(pSVT);
    }
   
   // Logging advice: logs before and after the call, logs failures and raises a warn event for PSdZ runtime exceptions
   private static final Object getMissingSGBMIDs_aroundBody39$advice(LogicBF self, SVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // The body call is the only step between the two loggers.
           result = getMissingSGBMIDs_aroundBody38(self, pSVT, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final void fillFSC_aroundBody40(LogicBF self, TAL pTAL, SWTAction pSWTAction, JoinPoint point) {
       // Static call into FilterAndTALModifier; self is not read, so this path needs no injected
       // collaborator.
       FilterAndTALModifier.fillFSC(pTAL, pSWTAction);
   }
   
   private static final Object fillFSC_aroundBody41$advice(LogicBF self, TAL pTAL, SWTAction pSWTAction, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // The body returns nothing, so result is set to null explicitly before the after logger
           // runs.
           fillFSC_aroundBody40(self, pTAL, pSWTAction, pProceedingJoinPoint);
           result = null;
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final void fillFSC_aroundBody42(LogicBF self, TAL pTAL, List pSWTApplications, JoinPoint point) {
       // The SWT-application overload of FilterAndTALModifier.fillFSC.
       FilterAndTALModifier.fillFSC(pTAL, pSWTApplications);
   }

   private static final Object fillFSC_aroundBody43$advice(LogicBF self, TAL pTAL, List pSWTApplications, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           fillFSC_aroundBody42(self, pTAL, pSWTApplications, pProceedingJoinPoint);
           // As with the other fillFSC advice, the void body leaves result at null.
           result = null;
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final FSCTable fillFSCTable_aroundBody44(LogicBF self, FSCTable pTable, List pFscs, List pSWTECUs, JoinPoint point) {
       // Unlike fillFSC, which uses FilterAndTALModifier, the FSC table is filled by
       // mLogicInternal.
       return self.mLogicInternal.fillFSCTable(pTable, pFscs, pSWTECUs);
   }

   private static final Object fillFSCTable_aroundBody45$advice(LogicBF self, FSCTable pTable, List pFscs, List pSWTECUs, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // Same advice steps around fillFSCTable.
           result = fillFSCTable_aroundBody44(self, pTable, pFscs, pSWTECUs, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final Map getCAFsForSWE_aroundBody46(LogicBF self, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint point) {
       // All four lookup inputs, the SWE's SGBMID, pBRV, the diag address and the bootloader
       // SGBMID, go to mLogicInternal unchanged.
       return self.mLogicInternal.getCAFsForSWE(pSGBMID, pBRV, pDiagAddress, pBootloader);
   }

   private static final Object getCAFsForSWE_aroundBody47$advice(LogicBF self, SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getCAFsForSWE_aroundBody46(self, pSGBMID, pBRV, pDiagAddress, pBootloader, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final TAL changeSWTActionType_aroundBody48(LogicBF self, TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes, JoinPoint point) {
       // Static FilterAndTALModifier call; the returned TAL is whatever that method produces from
       // pTAL and the two lists.
       return FilterAndTALModifier.changeSWTActionType(pTAL, pSWTApplicationIDs, pSWTActionTypes);
   }

   private static final Object changeSWTActionType_aroundBody49$advice(LogicBF self, TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = changeSWTActionType_aroundBody48(self, pTAL, pSWTApplicationIDs, pSWTActionTypes, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final TAL deleteSWTTransactions_aroundBody50(LogicBF self, TAL pTAL, List pSWTApplicationWhitelist, List pSWTApplicationBlacklist, JoinPoint point) {
       // Static FilterAndTALModifier call with the white list before the black list, the same
       // order as the public parameters.
       return FilterAndTALModifier.deleteSWTTransactions(pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist);
   }

   private static final Object deleteSWTTransactions_aroundBody51$advice(LogicBF self, TAL pTAL, List pSWTApplicationWhitelist, List pSWTApplicationBlacklist, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // Same advice steps around deleteSWTTransactions.
           result = deleteSWTTransactions_aroundBody50(self, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final String[] getErkennbareIStufen_aroundBody52(LogicBF self, String pBRV, JoinPoint point) {
       // String overload, forwarded to mLogicInternal.
       return self.mLogicInternal.getErkennbareIStufen(pBRV);
   }

   private static final Object getErkennbareIStufen_aroundBody53$advice(LogicBF self, String pBRV, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = getErkennbareIStufen_aroundBody52(self, pBRV, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final Set getErkennbareIStufen_aroundBody54(LogicBF self, FA pFA, JoinPoint point) {
       // FA overload, forwarded to mLogicInternal; the result arrives as a raw Set.
       return self.mLogicInternal.getErkennbareIStufen(pFA);
   }

   private static final Object getErkennbareIStufen_aroundBody55$advice(LogicBF self, FA pFA, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // Same advice steps around the FA overload of getErkennbareIStufen.
           result = getErkennbareIStufen_aroundBody54(self, pFA, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final TAL filterTAL_aroundBody56(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint point) {
       // Static FilterAndTALModifier call; no instance state is involved.
       return FilterAndTALModifier.filterTAL(pTAL, pTALFilter);
   }

   private static final Object filterTAL_aroundBody57$advice(LogicBF self, TAL pTAL, TALFilter pTALFilter, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = filterTAL_aroundBody56(self, pTAL, pTALFilter, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final TAL requestHDDUpdateTAL_aroundBody58(LogicBF self, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa,
                                                             JoinPoint point) {
       // Unwraps the Connection before handing off to mLogicInternal.
       ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
       // Every remaining argument is forwarded in the public order: both StandardSVTs, the SWT
       // action, the backup path, the CSEQ source and the VIN.
       return self.mLogicInternal.requestHDDUpdateTAL(unwrappedConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa);
   }

   private static final Object requestHDDUpdateTAL_aroundBody59$advice(LogicBF self, Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa,
                                            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
      BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           // Same advice steps around requestHDDUpdateTAL.
           result = requestHDDUpdateTAL_aroundBody58(self, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final StandardSVT fillEcuVariants_aroundBody60(LogicBF self, Connection pConnection, StandardSVT pSVT, JoinPoint point) {
       // The connection is unwrapped so mLogicInternal can fill the ECU variants of pSVT.
       ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
       return self.mLogicInternal.fillEcuVariants(unwrappedConnection, pSVT);
   }

   private static final Object fillEcuVariants_aroundBody61$advice(LogicBF self, Connection pConnection, StandardSVT pSVT, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
      Object result = null;
       BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
       beforeLogger.log();
       try{
           result = fillEcuVariants_aroundBody60(self, pConnection, pSVT, pProceedingJoinPoint);
           AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
           afterLogger.log();
       } catch(Throwable _x) {
           ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
           exceptionLogger.log(_x);
           if (_x instanceof PSdZRuntimeException) {
               APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) _x);
           }
           throw _x;
       }
       return result;
   }

   private static final FP generateFPInterpretation_aroundBody62(LogicBF self, String pBaureihe, FP pFP, JoinPoint point) {
       // Forwards pBaureihe and the FP to mLogicInternal.generateFPInterpretation.
       return self.mLogicInternal.generateFPInterpretation(pBaureihe, pFP);
   }

    // Logging advice: logs before and after the call, logs any throwable and raises a warn event for PSdZ runtime exceptions
    private static final Object generateFPInterpretation_aroundBody63$advice(LogicBF logic, String pBaureihe, FP pFP, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateFPInterpretation_aroundBody62(logic, pBaureihe, pFP, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            // The return sits inside the try, straight after the after logger. Behaviour is the
            // same as in advices that return after the try, because the catch always rethrows and
            // never falls through.
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungMontageFortschritt_aroundBody64(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // The collaborator is copied to a local only for readability; it is the same final
        // reference.
        LogicInternal logicInternal = logic.mLogicInternal;
        return logicInternal.generateSollverbauungMontageFortschritt(unwrappedConnection, pSVTIst, pFASoll, pOptions, pSABCheck);
    }

    private static final Object generateSollverbauungMontageFortschritt_aroundBody65$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungMontageFortschritt_aroundBody64(logic, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungEinzelflash_aroundBody66(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // pECUsToBeFlashed is passed on as given; it is not checked for null or emptiness here.
        return logicInternal.generateSollverbauungEinzelflash(unwrappedConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed);
    }

    private static final Object generateSollverbauungEinzelflash_aroundBody67$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List pECUsToBeFlashed, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungEinzelflash_aroundBody66(logic, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungGesamtflash_aroundBody68(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // Like Einzelflash but with no ECU list; the options still travel with the SVT and FA.
        return logicInternal.generateSollverbauungGesamtflash(unwrappedConnection, pSVTIst, pFASoll, pOptions);
    }

    private static final Object generateSollverbauungGesamtflash_aroundBody69$advice(LogicBF logic, Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungGesamtflash_aroundBody68(logic, pConnection, pSVTIst, pFASoll, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final SVT generateSollverbauungVorschau_aroundBody70(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // Returns an SVT built by mLogicInternal from the unwrapped connection, the FA and the
        // IStufe string.
        return logicInternal.generateSollverbauungVorschau(unwrappedConnection, pFASoll, pIStufeSoll);
    }

    private static final Object generateSollverbauungVorschau_aroundBody71$advice(LogicBF logic, Connection pConnection, FA pFASoll, String pIStufeSoll, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same advice steps around generateSollverbauungVorschau.
            functionResult = generateSollverbauungVorschau_aroundBody70(logic, pConnection, pFASoll, pIStufeSoll, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungForDaService_aroundBody72(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // The two IStufe values, the target FA and the DiagAddress to flash are passed in the
        // public order.
        return logicInternal.generateSollverbauungForDaService(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions);
    }

    private static final Object generateSollverbauungForDaService_aroundBody73$advice(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungForDaService_aroundBody72(logic, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final Sollverbauung generateSollverbauungForDaWerk_aroundBody74(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint join) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        LogicInternal logicInternal = logic.mLogicInternal;
        // The same argument list as the Service body, sent to generateSollverbauungForDaWerk.
        return logicInternal.generateSollverbauungForDaWerk(unwrappedConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption);
    }

    private static final Object generateSollverbauungForDaWerk_aroundBody75$advice(LogicBF logic, Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSollverbauungForDaWerk_aroundBody74(logic, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final List requestSWEList_aroundBody76(LogicBF logic, TAL pTAL, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        // The one-argument SWE list comes from mLogicInternal, not from mSweBCI.
        return logicInternal.requestSWEList(pTAL);
    }

    private static final Object requestSWEList_aroundBody77$advice(LogicBF logic, TAL pTAL, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = requestSWEList_aroundBody76(logic, pTAL, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final List requestSweList_aroundBody78(LogicBF logic, TAL pTal, boolean pIgnoreSwDelete, JoinPoint join) {
        // A null TAL fails here, inside the advice, so the failure is logged and raises a warn
        // event if Precondition throws a PSdZRuntimeException.
        Precondition.notNull(pTal, "TAL");
        Precondition.notNull(pIgnoreSwDelete, "IgnoreSwDelete");
        SweBCI sweBCI = logic.mSweBCI;
        // Forwards both the TAL and the flag to the SWE service.
        return sweBCI.requestSweList(pTal, pIgnoreSwDelete);
    }

    private static final Object requestSweList_aroundBody79$advice(LogicBF logic, TAL pTal, boolean pIgnoreSwDelete, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = requestSweList_aroundBody78(logic, pTal, pIgnoreSwDelete, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final StandardSVT fillBntnNames_aroundBody80(LogicBF logic, String pBrv, StandardSVT pSvt, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        // pBrv and the StandardSVT are forwarded to mLogicInternal.fillBntnNames.
        return logicInternal.fillBntnNames(pBrv, pSvt);
    }

    private static final Object fillBntnNames_aroundBody81$advice(LogicBF logic, String pBrv, StandardSVT pSvt, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = fillBntnNames_aroundBody80(logic, pBrv, pSvt, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final SubCVN generateSubCVN_aroundBody82(LogicBF logic, NCD pNCD, JoinPoint join) {
        LogicInternal logicInternal = logic.mLogicInternal;
        // The one-argument form leaves all further settings to mLogicInternal.
        return logicInternal.generateSubCVN(pNCD);
    }

    private static final Object generateSubCVN_aroundBody83$advice(LogicBF logic, NCD pNCD, JoinPoint join, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object functionResult = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            functionResult = generateSubCVN_aroundBody82(logic, pNCD, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return functionResult;
        } catch (Throwable exception) {
            ThrowableLogger throwLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwLogger.log(exception);
            if (exception instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal().createWarnEventForExceptionUnlogged((PSdZRuntimeException) exception);
            }
            throw exception;
        }
    }

    private static final SubCVN generateSubCVN_aroundBody84(LogicBF logic, NCD pNCN, long pPolynom,
            long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut, JoinPoint joinPoint) {
        // The five settings are forwarded in the public order, unchecked; only mLogicInternal
        // interprets them.
        return logic.mLogicInternal.generateSubCVN(pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut);
    }

    private static final Object generateSubCVN_aroundBody85$advice(LogicBF logic, NCD pNCN, long pPolynom,
            long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Primitives stay primitive between advice and body; only the join point holds boxed
            // copies.
            result = generateSubCVN_aroundBody84(logic, pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut,
                    pXorOut, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final int requestCVNposition_aroundBody86(LogicBF logic, SGBMID pSgbmid, JoinPoint joinPoint) {
        return logic.mLogicInternal.requestCVNposition(pSgbmid);
    }

    private static final Object requestCVNposition_aroundBody87$advice(LogicBF logic, SGBMID pSgbmid,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The int from the body is boxed with Conversions.intObject so it fits the Object
            // result.
            result = Conversions.intObject(requestCVNposition_aroundBody86(logic, pSgbmid, pProceedingJoinPoint));
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final SubCVN requestSubCVN_aroundBody88(LogicBF logic, Connection pConnection, SGBMID pSgbmid,
            JoinPoint joinPoint) {
        // The connection is unwrapped before the sub CVN is requested for the SGBMID.
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        return logic.mLogicInternal.requestSubCVN(unwrappedConnection, pSgbmid);
    }

    private static final Object requestSubCVN_aroundBody89$advice(LogicBF logic, Connection pConnection,
            SGBMID pSgbmid, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestSubCVN_aroundBody88(logic, pConnection, pSgbmid, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final Map requestRelevantObdData_aroundBody90(LogicBF logic, Connection pConnection, SVT pSVTIst,
            JoinPoint joinPoint) {
        ConnectionInternal unwrappedConnection = ConnectionBF.unwrapConnectionInternal(pConnection);
        // Unwrapped connection plus the SVT; the map of ECU identifiers to OBD data comes from
        // mLogicInternal.
        return logic.mLogicInternal.requestRelevantObdData(unwrappedConnection, pSVTIst);
    }

    private static final Object requestRelevantObdData_aroundBody91$advice(LogicBF logic, Connection pConnection,
            SVT pSVTIst, JoinPoint thisJoinPoint, APILoggingAspect aspectInstance,
            ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = requestRelevantObdData_aroundBody90(logic, pConnection, pSVTIst, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final Sollverbauung generateSollverbauungRsu_aroundBody92(LogicBF logic, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe, JoinPoint joinPoint) {
        // No unwrapping: this body has no Connection.
        return logic.mLogicInternal.generateSollverbauungRsu(pSVTIst, pFASoll, pOptions, pBasisIStufe);
    }

    private static final Object generateSollverbauungRsu_aroundBody93$advice(LogicBF logic, SVT pSVTIst, FA pFASoll,
            SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = generateSollverbauungRsu_aroundBody92(logic, pSVTIst, pFASoll, pOptions, pBasisIStufe,
                    pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final byte[] signCodingData_aroundBody94(LogicBF logic, NCD pNcd, SGBMID pSGBMID, JoinPoint joinPoint) {
        // Returns the byte[] from mLogicInternal.signCodingData; the public method casts it back
        // from Object.
        return logic.mLogicInternal.signCodingData(pNcd, pSGBMID);
    }

    private static final Object signCodingData_aroundBody95$advice(LogicBF logic, NCD pNcd, SGBMID pSGBMID,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = signCodingData_aroundBody94(logic, pNcd, pSGBMID, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final NCD valueOf_aroundBody96(LogicBF logic, String pMotorolaS, JoinPoint joinPoint) {
        // The string is parsed by mCoding1Bci, not by mCodingService as in the File overload.
        return logic.mCoding1Bci.valueOf(pMotorolaS);
    }

    private static final Object valueOf_aroundBody97$advice(LogicBF logic, String pMotorolaS,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = valueOf_aroundBody96(logic, pMotorolaS, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final NCD valueOf_aroundBody98(LogicBF logic, File pNcdXmlFile, JoinPoint joinPoint) {
        // mCodingService builds the NCD from the XML file.
        return logic.mCodingService.valueOf(pNcdXmlFile);
    }

    private static final Object valueOf_aroundBody99$advice(LogicBF logic, File pNcdXmlFile, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = valueOf_aroundBody98(logic, pNcdXmlFile, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final String getAsCoding2Xml_aroundBody100(LogicBF logic, NCD pNcd, JoinPoint joinPoint) {
        // getAsXml on mCodingService turns the NCD into a String.
        return logic.mCodingService.getAsXml(pNcd);
    }

    private static final Object getAsCoding2Xml_aroundBody101$advice(LogicBF logic, NCD pNcd,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = getAsCoding2Xml_aroundBody100(logic, pNcd, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final IStufenTriple convertByteArrayToIStufenTriple_aroundBody102(LogicBF logic, byte[] pTriple,
            JoinPoint joinPoint) {
        // The byte array is passed as given; its length and content are checked, if at all, by
        // mLogicInternal.
        return logic.mLogicInternal.convertByteArrayToIStufenTriple(pTriple);
    }

    private static final Object convertByteArrayToIStufenTriple_aroundBody103$advice(LogicBF logic, byte[] pTriple,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = convertByteArrayToIStufenTriple_aroundBody102(logic, pTriple, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static final StandardSVT convertSVTLightToStandardSVT_aroundBody104(LogicBF logic, Map pSvtLight,
            JoinPoint joinPoint) {
        // The raw map of DiagAddress to byte[] goes to mLogicInternal unchanged.
        return logic.mLogicInternal.convertSVTLightToStandardSVT(pSvtLight);
    }

    private static final Object convertSVTLightToStandardSVT_aroundBody105$advice(LogicBF logic, Map pSvtLight,
            JoinPoint thisJoinPoint, APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = convertSVTLightToStandardSVT_aroundBody104(logic, pSvtLight, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
            return result;
        } catch (Throwable throwable) {
            ThrowableLogger exceptionLogger = new ThrowableLogger(pProceedingJoinPoint);
            exceptionLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
    }

    private static void ajc$preClinit() {
        // The factory is created with the source file name and the class; every descriptor below
        // is built from it.
        Factory factory0 = new Factory("LogicBF.java", LogicBF.class);
        // makeMethodSig takes, in order: the modifiers as a decimal string ("1" is public, as in
        // java.lang.reflect.Modifier), the method name, the declaring type, the colon-separated
        // parameter types, the matching colon-separated parameter names, the declared exceptions
        // and the return type. "method-execution" is the join point kind.
        ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getFsCSMDiagAddresses", "com.torvatec.psdz.facade.LogicBF", "java.util.List:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;:[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;", "pEcuList:pAddedEcuDAs:pExchangedEcuDAs:pBLupdatedEcuDAs", "", "java.util.Collection"), 98);
        // Array types use the JVM descriptor form. "[Ljava.lang.String;" is String[], and
        // "[Lcom.torvatec.psdz.api.data.ecu.DiagAddress;" is DiagAddress[].
        ajc$tjp_1 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getSANrn", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress", "pSVTIst:pFASoll:pIStufeSoll:pDiagAddress", "", "[Ljava.lang.String;"), 104);
        // Generic types are recorded by their raw class, so List<Successor> appears only as
        // java.util.List.
        ajc$tjp_2 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSuccessor", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.ecu.DiagAddress:java.lang.String", "pConnection:pSVTIst:pCurrentECU:pSollIStufe", "", "java.util.List"), 110);
        ajc$tjp_3 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pCAF", "", "org.w3c.dom.Document"), 118);
        ajc$tjp_4 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "decryptVerifyCAF", "com.torvatec.psdz.facade.LogicBF", "java.io.File", "pCAF", "", "org.w3c.dom.Document"), 123);
        ajc$tjp_5 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFDL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNCD:pCAF", "", "com.torvatec.psdz.api.FDL"), 128);
        // A method without parameters records empty type and name strings.
        ajc$tjp_6 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "createEmptyFDL", "com.torvatec.psdz.facade.LogicBF", "", "", "", "com.torvatec.psdz.api.FDL"), 151);
        ajc$tjp_7 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:[Lcom.torvatec.psdz.api.FDL;", "pFA:pFP:pCAFs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 163);
        // A single array parameter is recorded as one [L...; type, matching the single argument
        // makeJP receives in the public method.
        ajc$tjp_8 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNCD", "com.torvatec.psdz.facade.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;", "pSGBMIDs", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 172);
        ajc$tjp_9 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateNoVehicleNCD", "com.torvatec.psdz.facade.LogicBF", "[Lcom.torvatec.psdz.api.data.SGBMID;:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP", "pSGBMIDs:pFA:pFP", "", "[Lcom.torvatec.psdz.api.data.caf.NCD;"), 182);
        ajc$tjp_10 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFP", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "com.torvatec.psdz.api.data.FP"), 191);
        ajc$tjp_11 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getPossibleIStufe", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "[Ljava.lang.String;"), 196);
        ajc$tjp_12 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pConnection:pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 201);
        ajc$tjp_13 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSVTSoll", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.SVT:java.lang.String:java.lang.String:java.lang.String", "pFAIst:pFASoll:pSVTIst:pIStufeShipment:pIStufeIst:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 210);
        ajc$tjp_14 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 216);
        ajc$tjp_15 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:java.util.List:java.util.List:org.xml.sax.InputSource:org.xml.sax.InputSource:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pInstalledECUWhiteList:pInstalledECUBlackList:pFSEQFile:pCSEQFile:pConfigParams:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 233);
        ajc$tjp_16 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.TargetSelector:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.svb.Sollverbauung:com.torvatec.psdz.api.data.swt.SWTAction:com.torvatec.psdz.api.data.tal.talfilter.TALFilter:java.io.File:com.torvatec.psdz.api.data.tal.TALGenerationConfigParams:com.torvatec.psdz.api.data.VIN", "pTargetSelector:pSVTIst:pSollverbauung:pSWTAction:pTALFilter:pBackupData:pConfigParams:pVinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 250);
        ajc$tjp_17 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFCFNTAL", "com.torvatec.psdz.facade.LogicBF", "java.util.List:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pSWTApplicationList:pSVTist:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 262);
        // Primitive types are written as their Java keywords, as with the boolean return type
        // here.
        ajc$tjp_18 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillNCD", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.FP:com.torvatec.psdz.api.FDL:com.torvatec.psdz.api.data.CodingType:java.util.List", "pConnection:pTAL:pFA:pFP:pFDL:pCodingType:pErrorECUs", "", "boolean"), 273);
        ajc$tjp_19 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getMissingSGBMIDs", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT", "pSVT", "", "[Lcom.torvatec.psdz.api.data.SGBMID;"), 281);
        // A void method records "void" as its return type.
        ajc$tjp_20 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.swt.SWTAction", "pTAL:pSWTAction", "", "void"), 286);
        ajc$tjp_21 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSC", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List", "pTAL:pSWTApplications", "", "void"), 291);
        ajc$tjp_22 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillFSCTable", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.svb.FSCTable:java.util.List:java.util.List", "pTable:pFscs:pSWTECUs", "", "com.torvatec.psdz.api.data.svb.FSCTable"), 296);
        ajc$tjp_23 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getCAFsForSWE", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID:java.lang.String:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.SGBMID", "pSGBMID:pBRV:pDiagAddress:pBootloader", "", "java.util.Map"), 301);
        ajc$tjp_24 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "changeSWTActionType", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationIDs:pSWTActionTypes", "", "com.torvatec.psdz.api.data.tal.TAL"), 307);
        ajc$tjp_25 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "deleteSWTTransactions", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:java.util.List:java.util.List", "pTAL:pSWTApplicationWhitelist:pSWTApplicationBlacklist", "", "com.torvatec.psdz.api.data.tal.TAL"), 313);
        ajc$tjp_26 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.facade.LogicBF", "java.lang.String", "pBRV", "", "[Ljava.lang.String;"), 319);
        ajc$tjp_27 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getErkennbareIStufen", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.FA", "pFA", "", "java.util.Set"), 324);
        ajc$tjp_28 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "filterTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:com.torvatec.psdz.api.data.tal.talfilter.TALFilter", "pTAL:pTALFilter", "", "com.torvatec.psdz.api.data.tal.TAL"), 329);
        ajc$tjp_29 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestHDDUpdateTAL", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.StandardSVT:com.torvatec.psdz.api.data.swt.SWTAction:java.io.File:org.xml.sax.InputSource:com.torvatec.psdz.api.data.VIN", "pConnection:pSVTIst:pSVTSoll:pSWTAction:pBackupPath:pCSEQFile:vinFromFa", "", "com.torvatec.psdz.api.data.tal.TAL"), 334);
        ajc$tjp_30 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillEcuVariants", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.StandardSVT", "pConnection:pSVT", "", "com.torvatec.psdz.api.data.StandardSVT"), 343);
        ajc$tjp_31 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateFPInterpretation", "com.torvatec.psdz.facade.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.FP", "pBaureihe:pFP", "", "com.torvatec.psdz.api.data.FP"), 350);
        // The primitive boolean parameter is recorded as "boolean", although the join point holds
        // it boxed.
        ajc$tjp_32 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungMontageFortschritt", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:boolean", "pConnection:pSVTIst:pFASoll:pOptions:pSABCheck", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 355);
        ajc$tjp_33 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungEinzelflash", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:java.util.List", "pConnection:pSVTIst:pFASoll:pOptions:pECUsToBeFlashed", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 364);
        ajc$tjp_34 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungGesamtflash", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSVTIst:pFASoll:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 373);
        ajc$tjp_35 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungVorschau", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.FA:java.lang.String", "pConnection:pFASoll:pIStufeSoll", "", "com.torvatec.psdz.api.data.SVT"), 381);
        ajc$tjp_36 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungForDaService", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOptions", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 388);
        ajc$tjp_37 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungForDaWerk", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.IStufe:com.torvatec.psdz.api.data.ecu.DiagAddress:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig", "pConnection:pSvtIst:pIStufeBau:pFaZiel:pIStufeZiel:pZuFlashendeDA:pOption", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 398);
        ajc$tjp_38 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSWEList", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL", "pTAL", "", "java.util.List"), 408);
        ajc$tjp_39 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSweList", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.tal.TAL:boolean", "pTal:pIgnoreSwDelete", "", "java.util.List"), 413);
        ajc$tjp_40 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "fillBntnNames", "com.torvatec.psdz.facade.LogicBF", "java.lang.String:com.torvatec.psdz.api.data.StandardSVT", "pBrv:pSvt", "", "com.torvatec.psdz.api.data.StandardSVT"), 421);
        ajc$tjp_41 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD", "pNCD", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 426);
        // Six types and six names; the two colon-separated lists must have the same count and
        // order.
        ajc$tjp_42 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:long:long:boolean:boolean:long", "pNCN:pPolynom:pInitializeValue:pBigEnddian:pRefOut:pXorOut", "", "com.torvatec.psdz.api.data.caf.SubCVN"), 431);
        ajc$tjp_43 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestCVNposition", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SGBMID", "pSgbmid", "", "int"), 437);
        // The exception field is filled only here and in ajc$tjp_45, matching the two public
        // methods that declare PSdZResourceException.
        ajc$tjp_44 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestSubCVN", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SGBMID", "pConnection:pSgbmid", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "com.torvatec.psdz.api.data.caf.SubCVN"), 442);
        ajc$tjp_45 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "requestRelevantObdData", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.Connection:com.torvatec.psdz.api.data.SVT", "pConnection:pSVTIst", "com.torvatec.psdz.api.exceptions.PSdZResourceException", "java.util.Map"), 449);
        ajc$tjp_46 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "generateSollverbauungRsu", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.SVT:com.torvatec.psdz.api.data.FA:com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig:com.torvatec.psdz.api.data.IStufe", "pSVTIst:pFASoll:pOptions:pBasisIStufe", "", "com.torvatec.psdz.api.data.svb.Sollverbauung"), 457);
        // "[B" is the descriptor for byte[], here as the return type;
        // convertByteArrayToIStufenTriple uses it below as a parameter type.
        ajc$tjp_47 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "signCodingData", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD:com.torvatec.psdz.api.data.SGBMID", "pNcd:pSGBMID", "", "[B"), 464);
        ajc$tjp_48 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "valueOf", "com.torvatec.psdz.facade.LogicBF", "java.lang.String", "pMotorolaS", "", "com.torvatec.psdz.api.data.caf.NCD"), 469);
        ajc$tjp_49 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "valueOf", "com.torvatec.psdz.facade.LogicBF", "java.io.File", "pNcdXmlFile", "", "com.torvatec.psdz.api.data.caf.NCD"), 474);
        ajc$tjp_50 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "getAsCoding2Xml", "com.torvatec.psdz.facade.LogicBF", "com.torvatec.psdz.api.data.caf.NCD", "pNcd", "", "java.lang.String"), 479);
        ajc$tjp_51 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "convertByteArrayToIStufenTriple", "com.torvatec.psdz.facade.LogicBF", "[B", "pTriple", "", "com.torvatec.psdz.api.data.IStufenTriple"), 484);
        // The last descriptor. A new logged public method needs its own field, an assignment here
        // and a makeJP call that uses it.
        ajc$tjp_52 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "convertSVTLightToStandardSVT", "com.torvatec.psdz.facade.LogicBF", "java.util.Map", "pSvtLight", "", "com.torvatec.psdz.api.data.StandardSVT"), 489);
    }

    /**
     * Body for getFsCSMDiagAddresses: passes the ECU list and the three address arrays to mLogicInternal unchanged.
     */
    private static final Collection<DiagAddress> getFsCSMDiagAddresses_aroundBody0(LogicBF aThis, List<ECU> pEcuList, DiagAddress[] pAddedEcuDAs, DiagAddress[] pExchangedEcuDAs, DiagAddress[] pBLupdatedEcuDAs, JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.getFsCSMDiagAddresses(pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around getFsCSMDiagAddresses.
     */
    private static final Object getFsCSMDiagAddresses_aroundBody1$advice(LogicBF aThis, List<ECU> pEcuList, DiagAddress[] pAddedEcuDAs, DiagAddress[] pExchangedEcuDAs, DiagAddress[] pBLupdatedEcuDAs, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Like the reference advice, the result is returned after the try has completed.
            result = LogicBF.getFsCSMDiagAddresses_aroundBody0(aThis, pEcuList, pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for getSANrn: forwards all four arguments to mLogicInternal.
     */
    private static final String[] getSANrn_aroundBody2(LogicBF aThis, SVT pSVTIst, FA pFASoll, String pIStufeSoll, DiagAddress pDiagAddress, JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.getSANrn(pSVTIst, pFASoll, pIStufeSoll, pDiagAddress);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around getSANrn.
     */
    private static final Object getSANrn_aroundBody3$advice(LogicBF aThis, SVT pSVTIst, FA pFASoll, String pIStufeSoll, DiagAddress pDiagAddress, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.getSANrn_aroundBody2(aThis, pSVTIst, pFASoll, pIStufeSoll, pDiagAddress, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for requestSuccessor: the public Connection is unwrapped to its internal form for mLogicInternal.
     */
    private static final List<Successor> requestSuccessor_aroundBody4(LogicBF aThis, Connection pConnection, SVT pSVTIst, DiagAddress pCurrentECU, String pSollIStufe, JoinPoint thisJoinPoint) {
        // unwrapConnectionInternal runs as the first argument expression, so it is evaluated
        // before mLogicInternal is entered, and its failures surface inside the advice.
        return aThis.mLogicInternal.requestSuccessor(ConnectionBF.unwrapConnectionInternal(pConnection), pSVTIst, pCurrentECU,
                pSollIStufe);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around requestSuccessor.
     */
    private static final Object requestSuccessor_aroundBody5$advice(LogicBF aThis, Connection pConnection, SVT pSVTIst, DiagAddress pCurrentECU, String pSollIStufe, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.requestSuccessor_aroundBody4(aThis, pConnection, pSVTIst, pCurrentECU, pSollIStufe, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for decryptVerifyCAF by SGBMID: forwards to mLogicInternal.
     */
    private static final Document decryptVerifyCAF_aroundBody6(LogicBF aThis, SGBMID pCAF, JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.decryptVerifyCAF(pCAF);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around decryptVerifyCAF.
     */
    private static final Object decryptVerifyCAF_aroundBody7$advice(LogicBF aThis, SGBMID pCAF, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same advice steps around the SGBMID overload of decryptVerifyCAF.
            result = LogicBF.decryptVerifyCAF_aroundBody6(aThis, pCAF, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for decryptVerifyCAF by file: forwards to mLogicInternal.
     */
    private static final Document decryptVerifyCAF_aroundBody8(LogicBF aThis, File pCAF, JoinPoint thisJoinPoint) {
        return aThis.mLogicInternal.decryptVerifyCAF(pCAF);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around decryptVerifyCAF.
     */
    private static final Object decryptVerifyCAF_aroundBody9$advice(LogicBF aThis, File pCAF, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // Same advice steps around the File overload of decryptVerifyCAF.
            result = LogicBF.decryptVerifyCAF_aroundBody8(aThis, pCAF, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for generateFDL: the FDL factory builds the FDL from the CAF and the NCD.
     */
    private static final FDL generateFDL_aroundBody10(LogicBF aThis, NCD pNCD, SGBMID pCAF, JoinPoint thisJoinPoint) {
        // The factory takes the CAF first and the NCD second, the reverse of the public parameter
        // order. Their types differ (SGBMID and NCD), so the compiler would reject a swap.
        return aThis.mFdlFactory.createFdl2(pCAF, pNCD);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around generateFDL.
     */
    private static final Object generateFDL_aroundBody11$advice(LogicBF aThis, NCD pNCD, SGBMID pCAF, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateFDL_aroundBody10(aThis, pNCD, pCAF, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for generateNCD from FDLs: forwards to the NCD generator.
     */
    private static final NCD[] generateNCD_aroundBody14(LogicBF aThis, FA pFA, FP pFP, FDL[] pCAFs, JoinPoint thisJoinPoint) {
        // pCAFs holds FDLs, not CAF SGBMIDs; the generator builds the NCDs from those FDLs
        // together with the FA and FP.
        return aThis.mNcdGenerator.generateNcdFromFdl(pFA, pFP, pCAFs);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around generateNCD.
     */
    private static final Object generateNCD_aroundBody15$advice(LogicBF aThis, FA pFA, FP pFP, FDL[] pCAFs, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateNCD_aroundBody14(aThis, pFA, pFP, pCAFs, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for generateNCD from SGBMIDs: forwards to the NCD generator.
     */
    private static final NCD[] generateNCD_aroundBody16(LogicBF aThis, SGBMID[] pSGBMIDs, JoinPoint thisJoinPoint) {
        // The SGBMID array goes to generateNcdSpecial with no FA or FP.
        return aThis.mNcdGenerator.generateNcdSpecial(pSGBMIDs);
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around generateNCD.
     */
    private static final Object generateNCD_aroundBody17$advice(LogicBF aThis, SGBMID[] pSGBMIDs, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            result = LogicBF.generateNCD_aroundBody16(aThis, pSGBMIDs, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    /**
     * Body for generateNoVehicleNCD: forwards to the NCD generator.
     */
    private static final NCD[] generateNoVehicleNCD_aroundBody18(LogicBF aThis, SGBMID[] pSGBMIDs, FA pFA, FP pFP, JoinPoint thisJoinPoint) {
        // The SGBMID array comes first, then FA and FP, as in the public signature.
        return aThis.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
    }

    /**
     * Body for createEmptyFDL: an FDL is built from a CAF and an NCD (generateFDL), so there is no
     * empty one to hand out.
     */
    private static final FDL createEmptyFDL_aroundBody12(LogicBF aThis, JoinPoint thisJoinPoint) {
        // Every call ends here. The advice logs the exception and rethrows it, so the after logger
        // never runs for createEmptyFDL.
        throw new PSdZArgumentException(PSdZErrorCodes.OPERATION__NOT_SUPPORTED_BY__, "createEmptyFDL", "LogicBF");
    }

    /**
     * Same logging and rethrow rules as the generateNoVehicleNCD advice, around createEmptyFDL.
     */
    private static final Object createEmptyFDL_aroundBody13$advice(LogicBF aThis, JoinPoint thisJoinPoint,
            APILoggingAspect aspectInstance, ProceedingJoinPoint pProceedingJoinPoint) {
        Object result = null;
        BeforeExecutionLogger beforeLogger = new BeforeExecutionLogger(pProceedingJoinPoint);
        beforeLogger.log();
        try {
            // The call always throws, so the after-logger lines below it in the try are never
            // reached.
            result = LogicBF.createEmptyFDL_aroundBody12(aThis, pProceedingJoinPoint);
            AfterExecutionLogger afterLogger = new AfterExecutionLogger(pProceedingJoinPoint);
            afterLogger.log();
        } catch (Throwable throwable) {
            ThrowableLogger throwableLogger = new ThrowableLogger(pProceedingJoinPoint);
            throwableLogger.log(throwable);
            if (throwable instanceof PSdZRuntimeException) {
                APILoggingAspect.ajc$inlineAccessFieldGet$com_torvatec_psdz_facade_aspect_APILoggingAspect$com_torvatec_psdz_facade_aspect_APILoggingAspect$mEventManagerInternal()
                        .createWarnEventForExceptionUnlogged((PSdZRuntimeException) throwable);
            }
            throw throwable;
        }
        return result;
    }

    @Override
    public byte[] signCodingData(final NCD pNcd, final SGBMID pSGBMID) {
        // Two arguments use the two-argument makeJP form; the byte[] result is cast back from
        // Object.
        JoinPoint point = Factory.makeJP(ajc$tjp_47, this, this, pNcd, pSGBMID);
        return (byte[]) signCodingData_aroundBody95$advice(this, pNcd, pSGBMID, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD valueOf(final String pMotorolaS) {
        // valueOf(String) is served by mCoding1Bci and valueOf(File) by mCodingService; the two
        // overloads use ajc$tjp_48 and ajc$tjp_49.
        JoinPoint point = Factory.makeJP(ajc$tjp_48, this, this, pMotorolaS);
        return (NCD) valueOf_aroundBody97$advice(this, pMotorolaS, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public NCD valueOf(final File pNcdXmlFile) {
        // One File argument, single-argument makeJP form.
        JoinPoint point = Factory.makeJP(ajc$tjp_49, this, this, pNcdXmlFile);
        return (NCD) valueOf_aroundBody99$advice(this, pNcdXmlFile, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public String getAsCoding2Xml(final NCD pNcd) {
        // The XML string from mCodingService is cast back from Object.
        JoinPoint point = Factory.makeJP(ajc$tjp_50, this, this, pNcd);
        return (String) getAsCoding2Xml_aroundBody101$advice(this, pNcd, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public IStufenTriple convertByteArrayToIStufenTriple(final byte[] pTriple) {
        // The byte array is one argument, not the argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_51, this, this, pTriple);
        return (IStufenTriple) convertByteArrayToIStufenTriple_aroundBody103$advice(this, pTriple, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public StandardSVT convertSVTLightToStandardSVT(final Map<DiagAddress, byte[]> pSvtLight) {
        // The map is recorded as a single argument; its generic types do not survive into the
        // body, which takes a raw Map.
        JoinPoint point = Factory.makeJP(ajc$tjp_52, this, this, pSvtLight);
        return (StandardSVT) convertSVTLightToStandardSVT_aroundBody105$advice(this, pSvtLight, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public FWLCto parseFwl(final File pFwlFile) {
        // Checked before any lookup, so a null file fails without touching the Registry. This
        // method does not pass through the logging advice used above.
        Precondition.notNull(pFwlFile, "pFwlFile");
        // Looked up per call. The parsed internal FWL is then mapped to its external CTO by the
        // FWLMapper singleton.
        Fwl2FactoryBCI fwlFactory = Registry.getInstance().get(Fwl2FactoryBCI.class);
        return FWLMapper.INSTANCE.mapToExternal(fwlFactory.createFwl(pFwlFile));
    }

    @Override
    public NCD[] generateNCD(final FWLCto[] pFwls) {
        // Only the array reference is checked; its elements are not checked here.
        Precondition.notNull(pFwls, "pFwls");
        // Maps the CTOs to internal FWLs before the generator call, the reverse direction of
        // parseFwl.
        return this.mNcdGenerator.generateNcdFromFwl(FWLMapper.INSTANCE.mapToInternal(pFwls));
    }

    @Override
    public NCD updateCps(final NCD pNcd, final FA pFa) {
        Precondition.notNull(pNcd, "pNcd");
        // Both arguments are checked before mLogicInternal is reached.
        Precondition.notNull(pFa, "pFa");
        // The updated NCD comes from mLogicInternal; no logging advice wraps this call.
        return this.mLogicInternal.updateCps(pNcd, pFa);
    }

    /**
     * The ordered features may be null: the target state then comes from the SVT and the tokens
     * alone.
     */
    @Override
    public SollSfaCto generateSfaSollStand(final SVT pSvt, final Set<OrderSfaCto> pOrderedFeatures,
            final Set<SecureTokenEto> pTokenPack) {
        Precondition.notNull(pSvt, "pSvt");
        Precondition.notNull(pTokenPack, "pTokenPack");
        // SfaSollBCI is looked up in the Registry on each call.
        SfaSollBCI sfaSoll = Registry.getInstance().get(SfaSollBCI.class);
        // The ternary keeps null as null so the generator can tell that no features were ordered,
        // while an empty set is mapped like any other set. The generator's result is mapped back
        // to a SollSfaCto.
        return SollSfaMapper.INSTANCE.mapToCto(sfaSoll.generateSfaSollStand(pSvt,
                pOrderedFeatures == null ? null : OrderSfaMapper.INSTANCE.mapSetToInternal(pOrderedFeatures),
                SecureTokenMapper.INSTANCE.mapSetOfSecureTokenToInternal(pTokenPack)));
    }

    /**
     * The TAL is generated for the ECUs of the config's diag address set; the feature white and
     * black lists of the config narrow the features.
     */
    @Override
    public TAL generateTalForSfa(final SVT pSvtIst, final Set<FeatureLongStatusCto> pIstSfa,
            final Set<EcuFeatureTokenRelationCto> pSollSfa, final Set<SecureTokenEto> pFeatureActivationTokens,
            final SfaTalGenerationConfigParams pConfigParams) {
        // All five inputs are required. The white and black lists inside pConfigParams may still
        // be null, and featureIds keeps them null.
        Precondition.notNull(pSvtIst, "pSvtIst");
        Precondition.notNull(pIstSfa, "pIstSfa");
        Precondition.notNull(pSollSfa, "pSollSfa");
        Precondition.notNull(pFeatureActivationTokens, "pFeatureActivationTokens");
        Precondition.notNull(pConfigParams, "pConfigParams");
        // The HashSet relies on EcuFeatureTokenRelationForTal's equals and hashCode to merge
        // duplicate relations.
        Set<EcuFeatureTokenRelationForTal> sollSfa = new HashSet<>();
        for (EcuFeatureTokenRelationCto relation : pSollSfa) {
            // Each external relation becomes an internal one holding the mapped ECU identifier,
            // the feature id's value, the feature group's numerical value and the token id.
            // getFeatureId() is dereferenced directly, so a relation without a feature id fails
            // here with a NullPointerException.
            sollSfa.add(new EcuFeatureTokenRelationForTal(
                    EcuIdentifierMapper.INSTANCE.mapToInternal(relation.getECUIdentifier()),
                    relation.getFeatureId().getValue(), FeatureGroupMapper.INSTANCE.mapToInternal(relation.getFeatureGroup()).getNumericalValue(), relation.getTokenId()));
        }
        // Tokens are converted the same way, into a set whose duplicate handling depends on
        // SecureTokenForTal's equals and hashCode.
        Set<SecureTokenForTal> tokens = new HashSet<>();
        for (SecureTokenEto token : pFeatureActivationTokens) {
            // Keeps the mapped ECU identifier, the feature id value, the token id and the
            // serialized token for each token.
            tokens.add(new SecureTokenForTal(EcuIdentifierMapper.INSTANCE.mapToInternal(token.getEcuIdentifier()),
                    token.getFeatureId().getValue(), token.getTokenId(), token.getSerializedSecureToken()));
        }
        // Constructor arguments are positional: the mapped pIstSfa set, the relation set built
        // above, the mapped calculation strategy, the token set, the white list ids, the black
        // list ids, then the flag that suppresses SFA write transactions. Both id lists are
        // Set<Long>, so swapping them would still compile.
        TALGenerationForSfaConfigParams params = new TALGenerationForSfaConfigParams(
                FeatureLongStatusForTalMapper.INSTANCE.mapSetToInternal(pIstSfa), sollSfa,
                CalculationStrategyMapper.INSTANCE.mapToInternal(pConfigParams.getCalculationStrategy()), tokens,
                featureIds(pConfigParams.getFeatureIdWhiteList()), featureIds(pConfigParams.getFeatureIdBlackList()),
                pConfigParams.isSuppressCreationOfSfaWriteTAs());
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // A new TAL instance is handed to the generator, so no earlier TAL content is carried
        // over.
        return talGenerator.generateTalForSfa(new TAL(), params,
                DiagAdressMapper.INSTANCE.mapSetOfDiagAddressCtoToInternal(pConfigParams.getDiagAddressSet()));
    }

    /**
     * Null stays null (no restriction).
     */
    private static Set<Long> featureIds(final Set<FeatureIdCto> pFeatureIds) {
        // Returns null rather than an empty set, which keeps the two cases apart for the
        // generator.
        if (pFeatureIds == null) {
            return null;
        }
        Set<Long> result = new HashSet<>();
        // Each FeatureIdCto contributes its value, and equal values collapse: ids 5, 7 and 5 give
        // the set {5, 7}.
        for (FeatureIdCto featureId : pFeatureIds) {
            result.add(featureId.getValue());
        }
        return result;
    }

    @Override
    public Map<ECUIdentifier, Map<SGBMID, NCD>> generateNoVehicleNCD(final Map<ECUIdentifier, Set<SGBMID>> pSGBMIDs,
            final FA pFA, final FP pFP) {
        // Only the map is checked. pFA and pFP go to the generator unchecked, and this overload
        // has no logging advice.
        Precondition.notNull(pSGBMIDs, "pSGBMIDs");
        return this.mNcdGenerator.generateNoVehicleNcd(pSGBMIDs, pFA, pFP);
    }

    /**
     * The config's settings go to the generator as TALGenerationConfigParams; without a config
     * the defaults apply. No backup or restore prognosis data is passed.
     */
    @Override
    public TAL generateTAL(final Connection pConnection, final SVT pSVTIst, final Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final List<DiagAddress> pCDDeployAll,
            final List<DiagAddress> pEcusHwBaseVariantChange, final VIN pVin, final TALGenerationConfig pConfig) {
        // Without a config the no-argument TALGenerationConfigParams is used. Otherwise five
        // settings are copied in the constructor's order: programming dependency check,
        // intelligent sensor filter, list of allowed intelligent sensors, mirror protocol use and
        // ECUs to suppress.
        TALGenerationConfigParams params = pConfig == null ? new TALGenerationConfigParams()
                : new TALGenerationConfigParams(pConfig.isCheckProgrammingDeps(), pConfig.isFilterIntelligentSensors(),
                        pConfig.listAllAllowedIntelligentSensors(), pConfig.isUseMirrorProtocol(),
                        pConfig.getECUsToSuppress());
        TalGeneratorBCI talGenerator = Registry.getInstance().get(TalGeneratorBCI.class);
        // pCDDeployAll and pEcusHwBaseVariantChange fill the sixth and seventh positions of the
        // generator call, the slots the other Connection overloads fill with the installed-ECU
        // white and black lists.
        return talGenerator.generateTAL(ConnectionBF.unwrapConnectionInternal(pConnection), pSVTIst, pSollverbauung,
                pSWTAction, pTALFilter, pCDDeployAll, pEcusHwBaseVariantChange, null, null, params, pVin);
    }
}
