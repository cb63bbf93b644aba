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
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.impl.bf.aspect.APILoggingAspect;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.xml.sax.InputSource;

/**
 * Each public method of this class routes its call through one pattern. It builds an AspectJ join
 * point from its own static part, with this as both the executing object and the target, plus the
 * call arguments. It then passes the call to its around-advice body together with
 * APILoggingAspect.aspectOf(). The result is whatever that advice yields, cast to the declared
 * return type.
 */
public class LogicBF implements Logic
{
    /**
     * Static parts 19 to 43 map one-to-one, in declaration order, to the methods below. Each
     * carries its method's signature, so parts must not be shared or swapped between methods,
     * overloads included.
     */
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
        // With three or more arguments, Factory.makeJP takes them as an Object[]. getArgs() on the
        // join point reports them in exactly this order, so it has to match the parameter order.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this,
                new Object[] {pSWTApplicationList, pSVTist, pTALFilter});
        // The same object is passed both as JoinPoint and as ProceedingJoinPoint. A non-TAL result
        // from the advice throws ClassCastException here, while null passes through.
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
        // All seven parameters are captured, including pErrorECUs, so the join point exposes the
        // full argument list.
        JoinPoint point = Factory.makeJP(ajc$tjp_20, this, this,
                new Object[] {pConnection, pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs});
        // The advice returns Object, so the boolean result travels boxed and is unboxed here
        // before it reaches the caller.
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
        // With one or two arguments, makeJP is called with them directly rather than wrapped in an
        // array.
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, pSVT);
        // The advice must hand back an actual SGBMID[] (or null). A plain Object[] holding SGBMIDs
        // would fail this array cast.
        return (SGBMID[]) getMissingSGBMIDs_aroundBody43$advice(this, pSVT, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * @param pTAL       TAL, die um FSC Transaktionen erweitert werden soll
     * @param pSWTAction {@link SWTAction} für welche die FSC Transaktionen erstellt werden sollen
     */
    @Override
    public void fillFSC(TAL pTAL, SWTAction pSWTAction) {
        // For void methods any value returned by the advice is discarded.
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
        // This overload has its own static part (23 rather than 22), so its join point keeps the
        // List signature apart from the SWTAction one.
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
        JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this,
                new Object[] {pSGBMID, pBRV, pDiagAddress, pBootloader});
        // The raw Map cast is unchecked. A map with other key or value types passes here and fails
        // only when the caller reads an entry.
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
        // The String overload of getErkennbareIStufen uses part 27 and the FA overload uses part
        // 28, so their join points carry different signatures.
        JoinPoint point = Factory.makeJP(ajc$tjp_27, this, this, pBRV);
        // The advice must return a real String[], not an Object[] of strings, or this cast fails.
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
        JoinPoint point = Factory.makeJP(ajc$tjp_28, this, this, pFA);
        // The raw Set cast is unchecked, so element types are not verified at this point.
        return (Set) getErkennbareIStufen_aroundBody57$advice(this, pFA, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter) {
        // Both arguments are passed positionally, pTAL first and pTALFilter second, which is the
        // order getArgs() returns.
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
        // vinFromFa is the seventh argument in both the join point and the advice call. This
        // overload differs from the six-argument one only by that value and its static part.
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
        // This six-argument variant uses part 31, so its join point is distinct from the overload
        // above that also takes a VIN.
        JoinPoint point = Factory.makeJP(ajc$tjp_31, this, this,
                new Object[] {pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile});
        return (TAL) requestHDDUpdateTAL_aroundBody63$advice(this, pConnection, pSVTIst, pSVTSoll, pSWTAction,
                pBackupPath, pCSEQFile, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public StandardSVT fillEcuVariants(Connection pConnection, StandardSVT pSVT) {
        // The StandardSVT returned is whatever object the advice yields. The shown code gives no
        // guarantee that it is pSVT itself.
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
        JoinPoint point = Factory.makeJP(ajc$tjp_33, this, this, pBaureihe, pFP);
        return (FP) generateFPInterpretation_aroundBody67$advice(this, pBaureihe, pFP, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                                 SollverbauungGenerateConfig pOptions) {
        // This four-argument variant and the one below with pSABCheck each have their own static
        // part (34 and 35).
        JoinPoint point = Factory.makeJP(ajc$tjp_34, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody69$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungMontageFortschritt(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                                 SollverbauungGenerateConfig pOptions,
                                                                 boolean pSABCheck) {
        // pSABCheck is boxed through Conversions.booleanObject because the argument array holds
        // only objects.
        JoinPoint point = Factory.makeJP(ajc$tjp_35, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions, Conversions.booleanObject(pSABCheck)});
        return (Sollverbauung) generateSollverbauungMontageFortschritt_aroundBody71$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, pSABCheck, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungEinzelflash(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                          SollverbauungGenerateConfig pOptions,
                                                          List<DiagAddress> pECUsToBeFlashed) {
        // pECUsToBeFlashed is captured as a single List element of the array, not expanded into
        // separate arguments.
        JoinPoint point = Factory.makeJP(ajc$tjp_36, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions, pECUsToBeFlashed});
        return (Sollverbauung) generateSollverbauungEinzelflash_aroundBody73$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, pECUsToBeFlashed, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungGesamtflash(Connection pConnection, SVT pSVTIst, FA pFASoll,
                                                          SollverbauungGenerateConfig pOptions) {
        JoinPoint point = Factory.makeJP(ajc$tjp_37, this, this,
                new Object[] {pConnection, pSVTIst, pFASoll, pOptions});
        return (Sollverbauung) generateSollverbauungGesamtflash_aroundBody75$advice(this, pConnection, pSVTIst,
                pFASoll, pOptions, point, APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public SVT generateSollverbauungVorschau(Connection pConnection, FA pFASoll, String pIStufeSoll) {
        // Unlike the other generateSollverbauung methods, this one returns an SVT, and the cast is
        // to SVT accordingly.
        JoinPoint point = Factory.makeJP(ajc$tjp_38, this, this,
                new Object[] {pConnection, pFASoll, pIStufeSoll});
        return (SVT) generateSollverbauungVorschau_aroundBody77$advice(this, pConnection, pFASoll, pIStufeSoll, point,
                APILoggingAspect.aspectOf(), (ProceedingJoinPoint) point);
    }

    @Override
    public Sollverbauung generateSollverbauungForDaService(Connection pConnection, SVT pSvtIst, IStufe pIStufeBau,
                                                           FA pFaZiel, IStufe pIStufeZiel, DiagAddress pZuFlashendeDA,
                                                           SollverbauungGenerateConfig pOptions) {
        // All seven arguments go in parameter order, including both IStufe values, so getArgs()
        // keeps pIStufeBau ahead of pIStufeZiel.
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
        // This method mirrors generateSollverbauungForDaService in argument layout but uses part
        // 40, so the two stay distinguishable at the join point.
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
        // The raw List cast is unchecked. Non-SGBMID elements surface only when the caller reads
        // them.
        return (List) requestSWEList_aroundBody83$advice(this, pTAL, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public StandardSVT fillBntnNames(String pBrv, StandardSVT pSvt) {
        JoinPoint point = Factory.makeJP(ajc$tjp_42, this, this, pBrv, pSvt);
        return (StandardSVT) fillBntnNames_aroundBody85$advice(this, pBrv, pSvt, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @Override
    public SubCVN generateSubCVN(NCD pNCD) {
        // A single NCD is the only argument, passed directly to makeJP without an array.
        JoinPoint point = Factory.makeJP(ajc$tjp_43, this, this, pNCD);
        return (SubCVN) generateSubCVN_aroundBody87$advice(this, pNCD, point, APILoggingAspect.aspectOf(),
                (ProceedingJoinPoint) point);
    }
}
