package com.torvatec.psdz.facade;

import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.Logic;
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
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.facade.aspect.APILoggingAspect;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.InputSource;

// Facade implementation of the Logic API. Each method builds its join point and
// delegates to the API logging advice.
public class LogicBF implements Logic {
    /**
     * Each API method has its own static join point part, and each one carries the signature of
     * its method. A method must pass its own index to makeJP, or the join point will describe the
     * wrong method.
     */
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

    @Override
    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        // The two-argument makeJP overload is enough here. Methods with three or more parameters
        // pack them into an Object[] instead.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, pTAL, pSWTAction);
        // The arguments go to the advice directly and are also captured in the join point. Both
        // must name the same values in the same order, so that getArgs() matches what the advice
        // receives.
        fillFSC_aroundBody41$advice(this, pTAL, pSWTAction, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This overload shares its name with the one above, so the only thing that tells the two apart
     * at the join point is ajc$tjp_21 versus ajc$tjp_20.
     */
    @Override
    public void fillFSC(TAL pTAL, List<SWTApplication> pSWTApplications) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_21, this, this, pTAL, pSWTApplications);
        fillFSC_aroundBody43$advice(this, pTAL, pSWTApplications, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public FSCTable fillFSCTable(FSCTable pTable, List<FSC> pFscs, List<SWTECU> pSWTECUs) {
        // Three or more arguments go in an Object[], in declared parameter order.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{pTable, pFscs, pSWTECUs});
        return (FSCTable) fillFSCTable_aroundBody45$advice(this, pTable, pFscs, pSWTECUs, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_23, this, this, new Object[]{pSGBMID, pBRV, pDiagAddress, pBootloader});
        // The advice returns Object. The raw Map cast is therefore unchecked against Map<String,
        // List<SGBMID>>, so a wrong element type only fails later, where the caller uses the
        // entries.
        return (Map) getCAFsForSWE_aroundBody47$advice(this, pSGBMID, pBRV, pDiagAddress, pBootloader, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL changeSWTActionType(TAL pTAL, List<SWTApplicationID> pSWTApplicationIDs, List<SWTActionType> pSWTActionTypes) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_24, this, this, new Object[]{pTAL, pSWTApplicationIDs, pSWTActionTypes});
        return (TAL) changeSWTActionType_aroundBody49$advice(this, pTAL, pSWTApplicationIDs, pSWTActionTypes, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL deleteSWTTransactions(TAL pTAL, List<SWTApplicationID> pSWTApplicationWhitelist, List<SWTApplicationID> pSWTApplicationBlacklist) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_25, this, this, new Object[]{pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist});
        return (TAL) deleteSWTTransactions_aroundBody51$advice(this, pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public String[] getErkennbareIStufen(String pBRV) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_26, this, this, pBRV);
        return (String[]) getErkennbareIStufen_aroundBody53$advice(this, pBRV, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This overload takes an FA and returns a Set of IStufe, while the String overload returns an
     * array. They use separate static parts, 27 and 26, so they stay distinct.
     */
    @Override
    public Set<IStufe> getErkennbareIStufen(FA pFA) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_27, this, this, pFA);
        // The raw Set cast is unchecked. The element type is not verified here.
        return (Set) getErkennbareIStufen_aroundBody55$advice(this, pFA, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_28, this, this, pTAL, pTALFilter);
        return (TAL) filterTAL_aroundBody57$advice(this, pTAL, pTALFilter, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public TAL requestHDDUpdateTAL(Connection pConnection, StandardSVT pSVTIst, StandardSVT pSVTSoll, SWTAction pSWTAction, File pBackupPath, InputSource pCSEQFile, VIN vinFromFa) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_29, this, this, new Object[]{pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa});
        return (TAL) requestHDDUpdateTAL_aroundBody59$advice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, vinFromFa, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public StandardSVT fillEcuVariants(Connection pConnection, StandardSVT pSVT) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_30, this, this, pConnection, pSVT);
        return (StandardSVT) fillEcuVariants_aroundBody61$advice(this, pConnection, pSVT, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public FP generateFPInterpretation(String pBaureihe, FP pFP) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_31, this, this, pBaureihe, pFP);
        return (FP) generateFPInterpretation_aroundBody63$advice(this, pBaureihe, pFP, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, boolean pSABCheck) {
        // Join point arguments are Objects, so the boolean is boxed for the array, while the
        // advice receives the primitive pSABCheck itself.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_32, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions, Boolean.valueOf(pSABCheck)});
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody65$advice(this, pConnection, pSVTIst, pFASoll, pOptions, pSABCheck, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungEinzelflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, List<DiagAddress> pECUsToBeFlashed) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_33, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed});
        return (Sollverbauung) generateSollverbauungEinzelflash_aroundBody67$advice(this, pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_34, this, this, new Object[]{pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungGesamtflash_aroundBody69$advice(this, pConnection, pSVTIst, pFASoll, pOptions, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_35, this, this, new Object[]{pConnection, pFASoll, pIStufeSoll});
        return (SVT) generateSollverbauungVorschau_aroundBody71$advice(this, pConnection, pFASoll, pIStufeSoll, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaService(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOptions) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_36, this, this, new Object[]{pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions});
        return (Sollverbauung) generateSollverbauungForDaService_aroundBody73$advice(this, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOptions, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaWerk(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau, FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA, SollverbauungGenerateConfig pOption) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_37, this, this, new Object[]{pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption});
        return (Sollverbauung) generateSollverbauungForDaWerk_aroundBody75$advice(this, pConnection, pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel, pZuFlashendeDA, pOption, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public List<SGBMID> requestSWEList(TAL pTAL) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_38, this, this, pTAL);
        // The raw List cast is unchecked against List<SGBMID>.
        return (List) requestSWEList_aroundBody77$advice(this, pTAL, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * The name differs from requestSWEList only in case, and this version adds pIgnoreSwDelete.
     * Each keeps its own static part, 39 and 38.
     */
    @Override
    public List<SGBMID> requestSweList(TAL pTal, boolean pIgnoreSwDelete) {
        // The conditional boxes the flag to the same values Boolean.valueOf would give, so the
        // join point holds Boolean.TRUE or Boolean.FALSE.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_39, this, this, pTal, pIgnoreSwDelete ? Boolean.TRUE : Boolean.FALSE);
        return (List) requestSweList_aroundBody79$advice(this, pTal, pIgnoreSwDelete, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_40, this, this, pBrv, pSvt);
        return (StandardSVT) fillBntnNames_aroundBody81$advice(this, pBrv, pSvt, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public SubCVN generateSubCVN(NCD pNCD) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_41, this, this, pNCD);
        return (SubCVN) generateSubCVN_aroundBody83$advice(this, pNCD, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * This overload uses ajc$tjp_42, while the single-argument generateSubCVN uses ajc$tjp_41.
     */
    @Override
    public SubCVN generateSubCVN(NCD pNCN, long pPolynom, long pInitializeValue, boolean pBigEnddian, boolean pRefOut, long pXorOut) {
        // The three longs and two booleans are boxed in declared order. Reordering them here would
        // make the join point arguments disagree with the primitives passed to the advice.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_42, this, this, new Object[]{pNCN, Long.valueOf(pPolynom), Long.valueOf(pInitializeValue), Boolean.valueOf(pBigEnddian), Boolean.valueOf(pRefOut), Long.valueOf(pXorOut)});
        return (SubCVN) generateSubCVN_aroundBody85$advice(this, pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public int requestCVNposition(SGBMID pSgbmid) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_43, this, this, pSgbmid);
        // The advice returns Object, so Conversions.intValue turns the result back into the
        // primitive int this method declares.
        return Conversions.intValue(requestCVNposition_aroundBody87$advice(this, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint));
    }

    @Override
    public SubCVN requestSubCVN(Connection pConnection, SGBMID pSgbmid) throws PSdZResourceException {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_44, this, this, pConnection, pSgbmid);
        return (SubCVN) requestSubCVN_aroundBody89$advice(this, pConnection, pSgbmid, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(Connection pConnection, SVT pSVTIst) throws PSdZResourceException {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_45, this, this, pConnection, pSVTIst);
        return (Map) requestRelevantObdData_aroundBody91$advice(this, pConnection, pSVTIst, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Unlike the other Sollverbauung generators, this one takes no Connection. The join point
     * captures only the four data arguments.
     */
    @Override
    public Sollverbauung generateSollverbauungRsu(SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, IStufe pBasisIStufe) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_46, this, this, new Object[]{pSVTIst, pFASoll, pOptions, pBasisIStufe});
        return (Sollverbauung) generateSollverbauungRsu_aroundBody93$advice(this, pSVTIst, pFASoll, pOptions, pBasisIStufe, joinPoint, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }
}
