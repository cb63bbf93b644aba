/*
 * Computes target configurations (Sollverbauung) by translating PSdZ inputs into KIS adapter
 * types, calling SollverbauungBCI in one of five modes (Gesamtflash, Einzelflash,
 * Montagefortschritt, DA service, DA Werk), and mapping each KIS result back into PSdZ
 * Sollverbauung objects. Every public generate method follows the same order: build the KIS
 * arguments, call KIS, throw a PSdZRuntimeException if the result's error code is nonzero, then
 * convert it with createSollverbauung. The KisManagerBCI supplies the installed KIS version, which
 * decides between newer KIS calls that take extra options and older fallbacks. A fallback also
 * fires a warning event through the registry's EventManagerInternal.
 */
package com.torvatec.psdz.vehicle.softwarelogistik.kis;

import com.torvatec.kis.v4.export.BNTNVarianteInstanz;
import com.torvatec.kis.v4.export.BestellListe;
import com.torvatec.kis.v4.export.BestellbaresTeil;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.FSC;
import com.torvatec.kis.v4.export.FSCBordnetzteilnehmer;
import com.torvatec.kis.v4.export.FSCTabelle;
import com.torvatec.kis.v4.export.Fahrzeugauftrag;
import com.torvatec.kis.v4.export.IStufe;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.kis.v4.export.VerbauungsFehler;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.KISVersion;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ConfigError;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.kis.KISVersionHelper;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.kis.adapter.bci.KisManagerBCI;
import com.torvatec.psdz.kis.adapter.bci.SollverbauungBCI;
import com.torvatec.psdz.kis.adapter.mapping.KISCondition;
import com.torvatec.psdz.kis.adapter.mapping.KISDiagAdr;
import com.torvatec.psdz.kis.adapter.mapping.KISOPT;
import com.torvatec.psdz.kis.adapter.mapping.KisFahrzeugauftrag;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbaukennungAdapter;
import com.torvatec.psdz.kis.adapter.mapping.KisSystemverbautabelleAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Instances hold only final references: the two BCI objects passed to the constructor and the
 * event manager fetched from the registry.
 */
public class SollverbauungGenerator {

   private static final Logger sLogger = LoggerFactory.create();


   /**
    * Montagefortschritt calculation without the SAB flag. It always uses the KIS call that takes
    * the CAFD patch-version flag, with no KIS version check.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(
         ConnectionSessionData pConnectionSessionData, FA pFASoll, SollverbauungGenerateConfig pOptions,
         KISCondition cond, SVT pSVTIst) {
      Systemverbautabelle kisSystemVerbauTabelle;
      // With no actual SVT, KIS receives a new SVT built only from the session's target selector,
      // or from null when there is no session.
      if (pSVTIst == null) {
         SVT psdzSvt = new SVT(
               pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector());
         kisSystemVerbauTabelle = new KisSystemverbautabelleAdapter(psdzSvt);
      }
      else {
         // Filtering is done on a new SVT built from the caller's table, so the filter call is not
         // made on pSVTIst itself.
         SVT svtIstCopy = new SVT(pSVTIst);
         // negative() keeps everything except the KIS-invisible process classes, so KIS never
         // receives entries of those classes.
         svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
         kisSystemVerbauTabelle = new KisSystemverbautabelleAdapter(svtIstCopy);
      }

      // The maximum generation period and the fault-tolerance switch come from the options; the
      // first argument is always 0 here and in every other KISOPT built in this class.
      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
      // A null target FA and a null target I-step are passed to KIS as null rather than as empty
      // adapters.
      Fahrzeugauftrag kisFahrzeugauftrag =
            (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll);
      IStufe kisSollIStufe = (pOptions.getIStufeSoll() == null) ? null
            : new KisIStufe(pOptions.getIStufeSoll().toString());

      // The last argument tells KIS whether CAFD versions that differ only in the patch version
      // count as equal.
      ErgebnisSollverbauungsberechnung result =
            mSollverbauungBCI.berechneSollverbauungMontagefortschritt(kisSystemVerbauTabelle,
                  kisFahrzeugauftrag, kisSollIStufe, cond, opt,
                  pOptions.getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion());
      return result;
   }

   /**
    * Public Montagefortschritt overload with fixed settings: no ECU exchange or SW-update
    * conditions (two empty DiagAddress arrays), KISOPT(0, 0, false), and no CAFD patch-version
    * option. Unlike the other entry points, it returns the raw KIS result without checking its
    * error code or converting it. pFASoll is wrapped without a null check.
    */
   public ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(
         ConnectionSessionData pConnectionSessionData, FA pFASoll, SVT pSVTIst, String pIStufeSoll) {

      SVT svtIstCopy = null;
      if (pSVTIst != null) {
         svtIstCopy = new SVT(pSVTIst);
         svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
      }

      ErgebnisSollverbauungsberechnung esvb =
            mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                  (svtIstCopy == null) ? new KisSystemverbautabelleAdapter(new SVT(
                        pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                        : new KisSystemverbautabelleAdapter(svtIstCopy),
                  new KisFahrzeugauftrag(pFASoll),
                  (pIStufeSoll == null) ? null : new KisIStufe(pIStufeSoll),
                  new KISCondition(new DiagAddress[0], new DiagAddress[0]),
                  new KISOPT(0, 0, false));
      return esvb;
   }

   /**
    * Builds the KIS condition from the TAL filter's ECU exchange list and ECU SW-update list, in
    * that order. pTalFilter must not be null, because it is dereferenced directly.
    */
   private static KISCondition createKISCondition(TALFilter pTalFilter) {
      DiagAddress[] exc = pTalFilter.requestECUExchangeList();
      DiagAddress[] swu = pTalFilter.requestECUSWUpdateList();
      KISCondition cond = new KISCondition(exc, swu);
      return cond;
   }

   /**
    * Converts each KIS Sollverbauung into a PSdZ one at the same index. For example, three KIS
    * results give an array of length 3, and res[1] is built from kissvb[1]. Each result gets its
    * own SVT, order list, FSC table, quality value and mapped configuration errors. The array is
    * never null, but it is empty when KIS returns no Sollverbauungen.
    */
   private static Sollverbauung[] createSollverbauung(ErgebnisSollverbauungsberechnung pErg,
         ConnectionSessionData pConnectionSessionData) {

      Sollverbauung[] res;
      com.torvatec.kis.v4.export.Sollverbauung[] kissvb = pErg.getSollverbauungen();
      res = new Sollverbauung[kissvb.length];

      for (int i = 0; i < kissvb.length; i++) {
         com.torvatec.kis.v4.export.Sollverbauung kisSollverbauung = kissvb[i];

         Systemverbautabelle kissvt = kisSollverbauung.getSystemverbautabelle();
         BestellListe kisbl = kisSollverbauung.getBestellListe();
         FSCTabelle kisfsc = kisSollverbauung.getFSCTabelle();

         // The SVT must be built first, because the order-list conversion resolves each variant
         // instance's ECU reference against this SVT.
         SVT svt = KISSVT.createPSdZSVT(kissvt, pConnectionSessionData);

         Bestelliste bl = kis2Psdz(kisbl, svt);
         // Combined ECUs are handled on the converted list against the same SVT, so the ECU
         // references set by kis2Psdz are already in place.
         bl = Bestelliste.handleCombinedECUs(bl, svt);
         FSCTable fscTable = kis2Psdz(kisfsc);
         int quality = kisSollverbauung.getErgebnisQualitaet();

         Sollverbauung psdzSollverbauung = new Sollverbauung(bl, fscTable, quality, svt);

         // The quality value is given to the constructor and also set through setResultQuality, so
         // both places hold the same KIS value.
         psdzSollverbauung.setResultQuality(kisSollverbauung.getErgebnisQualitaet());

         // map the KIS configuration errors, including their optional detail info
         VerbauungsFehler vfs[] = kisSollverbauung.getVerbauungsFehler();
         // Each KIS error becomes a ConfigError carrying the KIS error code, text and diagnostic
         // address; the detail map then adds optional data.
         for (VerbauungsFehler vf : vfs) {
            ConfigError ce = new ConfigError();
            ce.setErrorCode(vf.getFehlerCode());
            ce.setErrorText(vf.getFehlerText());
            ce.setDiagAddress(new DiagAddress(vf.getDiagnoseAdresse().getDiagnoseadresse()));

            // The detail map may hold these keys: KONFIGTERME (a List of String), TES (a
            // Collection of TechnischeEinheit), SNR (a single String) and FA. A value of any other
            // type fails its cast with a ClassCastException.
            Map mp = vf.getFehlerInfo();
            if (mp.containsKey("KONFIGTERME")) {
               List cts = (List) mp.get("KONFIGTERME");
               for (Object ct1 : cts) {
                  String ct = (String) ct1;
                  ce.addConfigTerm(ct);
               }
            }

            // Each technical unit is turned into an SGBM id through KISTE before being added to
            // the error.
            if (mp.containsKey("TES")) {
               Collection cts = (Collection) mp.get("TES");
               for (Object ct1 : cts) {
                  TechnischeEinheit ct = (TechnischeEinheit) ct1;
                  ce.addSGBMID(KISTE.createSGBMID(ct));
               }
            }

            if (mp.containsKey("SNR")) {
               String ct = (String) (String) mp.get("SNR");
               ce.addSNR(ct);
            }
            // An FA entry is only logged as a warning; nothing from it is added to the
            // ConfigError.
            if (mp.containsKey("FA")) {
               sLogger.warn("KIS notified error in FA");
            }
            psdzSollverbauung.addConfigError(ce);
         }
         // The error loop finishes before the element is stored, so each stored Sollverbauung
         // already carries all of its configuration errors.
         res[i] = psdzSollverbauung;
      }
      return res;
   }

   /**
    * Einzelflash calculation for the listed ECUs. It uses the same filtered SVT or target-selector
    * fallback as the other modes. pOptions, pECUsToBeFlashed and pTalFilter are dereferenced
    * directly and must not be null.
    */
   public Sollverbauung[] generateSollverbauungEinzelflash(ConnectionSessionData pConnectionSessionData,
         SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions,
         List<DiagAddress> pECUsToBeFlashed, TALFilter pTalFilter) {

      SVT svtIstCopy = null;
      if (pSVTIst != null) {
         svtIstCopy = new SVT(pSVTIst);
         svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
      }

      KisFahrzeugauftrag fasoll = (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll);

      KisSystemverbautabelleAdapter kisSvtIst =
            (svtIstCopy == null) ? new KisSystemverbautabelleAdapter(new SVT(
                  pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                  : new KisSystemverbautabelleAdapter(svtIstCopy);

      // The shipment I-step and the target I-step are each optional in the options; when one is
      // absent, KIS receives null for it.
      KisIStufe istufeship =
            (pOptions.getIStufeShipment() == null) ? null
                  : new KisIStufe(pOptions.getIStufeShipment().toString());
      KisIStufe istufesoll =
            (pOptions.getIStufeSoll() == null) ? null
                  : new KisIStufe(pOptions.getIStufeSoll().toString());


      KISCondition cond = createKISCondition(pTalFilter);

      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());
      ErgebnisSollverbauungsberechnung esvb;

      // The ECUs are passed to KIS as integer offsets in list order. An empty list gives an empty
      // KISDiagAdr array rather than null.
      KISDiagAdr[] kdas = new KISDiagAdr[pECUsToBeFlashed.size()];
      for (int i = 0; i < pECUsToBeFlashed.size(); i++) {
         DiagAddress diagAddress = pECUsToBeFlashed.get(i);
         kdas[i] = new KISDiagAdr(diagAddress.getOffsetAsInt());
      }

      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungEinzelflash started");
      // The target I-step adapter is passed in two argument positions of this KIS call.
      esvb = mSollverbauungBCI
            .berechneSollverbauungEinzelflash(kisSvtIst, istufeship, fasoll, istufesoll, kdas, cond,
                  opt, istufesoll);
      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungEinzelflash finished");

      // A nonzero KIS error code stops processing before any conversion, and the KIS error text
      // becomes the exception message.
      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }

      Sollverbauung svbs[] = createSollverbauung(esvb, pConnectionSessionData);

      return svbs;
   }

   /**
    * Finds the ECU for a KIS system installation identifier by matching its diagnostic address
    * against every address of every ECU in SVT order. For example, if the identifier reports 18,
    * the first ECU that lists an address with offset 18 is returned, even when later ECUs also
    * list 18.
    */
   private static ECU getECURef(Systemverbaukennung pKISSVK, SVT pSVT) {
      int da = pKISSVK.getDiagnoseadresse().getDiagnoseadresse();
      List<ECU> ecus = pSVT.getECUList();
      for (ECU ecu : ecus) {
         List<DiagAddress> das = ecu.getDiagAddresses();
         for (DiagAddress diagAdr : das) {
            if (diagAdr.getOffsetAsInt() == da) {
               return ecu;
            }
         }
      }
      // No match yields null, so the variant instance then has no ECU reference.
      return null;
   }

   /**
    * Copies the ordering data of one orderable part and converts its scope-of-delivery parts.
    */
   private static BestellTeil kis2Psdz(BestellbaresTeil pBestellbaresTeilKis) {
      List<LogistischesTeil> lus = kis2Psdz(pBestellbaresTeilKis.getLieferumfaenge());
      // The Muster list is built from an empty KIS array, so it is always an empty list.
      List<LogistischesTeil> mus = kis2Psdz(new com.torvatec.kis.v4.export.LogistischesTeil[0]);

      BestellTeil result = new BestellTeil(pBestellbaresTeilKis.getSachnummerTAIS(),
            pBestellbaresTeilKis.getNameTAIS(), pBestellbaresTeilKis.getTyp(),
            pBestellbaresTeilKis.getZusatzTextRef());
      result.setLieferumfaenge(lus);
      result.setMuster(mus);
      return result;
   }

   /**
    * Converts the KIS order list in source order. Each variant instance gets its orderable part
    * and the ECU resolved from pSVT.
    */
   private static Bestelliste kis2Psdz(BestellListe pBestellListeKis, SVT pSVT) {
      Bestelliste result = new Bestelliste();

      List<ECUVariantInstance> bntniv = new ArrayList<>();
      BNTNVarianteInstanz[] kisvi = pBestellListeKis.getBNTNVarianteInstanzen();
      // The unit count is the number of KIS variant instances, set before conversion and equal to
      // the size of the list set at the end.
      result.setAnzahlEinheiten(kisvi.length);

      for (BNTNVarianteInstanz instanz : kisvi) {
         BestellTeil bteil = kis2Psdz(instanz.getBestellbaresTeil());
         ECUVariantInstance vi =
               new ECUVariantInstance(instanz.getSachnummerTAIS(), instanz.getNameTAIS(),
                     instanz.getTyp(), instanz.getZusatzTextRef());
         vi.setBestellbaresTeil(bteil);

         Systemverbaukennung ksvk = instanz.getSystemverbaukennung();
         ECU ecu = getECURef(ksvk, pSVT);
         vi.setECU(ecu);
         bntniv.add(vi);
      }
      result.setBNTNVarianteInstanzen(bntniv);
      return result;
   }

   /**
    * Keeps the input order and copies four fields per part; an empty array gives an empty list.
    */
   private static List<LogistischesTeil> kis2Psdz(
         com.torvatec.kis.v4.export.LogistischesTeil[] pLogistischeTeileKis) {
      List<LogistischesTeil> result = new ArrayList<>();
      for (com.torvatec.kis.v4.export.LogistischesTeil teil : pLogistischeTeileKis) {
         LogistischesTeil lt = new LogistischesTeil(teil.getSachnummerTAIS(),
               teil.getNameTAIS(), teil.getTyp(), teil.getZusatzTextRef());
         result.add(lt);
      }
      return result;
   }

   /**
    * Converts the KIS FSC table, one FSCECU per on-board network participant and one FSC per entry
    * of that participant, keeping both orders. Each FSC pairs the SGBM id of its technical unit
    * with the FSC parts converted by KISFSC.
    */
   private static FSCTable kis2Psdz(FSCTabelle pFscTableKis) {
      FSCTable result;
      // A null KIS table yields a new FSCTable on which setFSCECUs is never called, so callers
      // never receive null.
      if (pFscTableKis != null) {
         result = new FSCTable();

         FSCBordnetzteilnehmer fscbntn[] = pFscTableKis.getFSCBordnetzteilnehmer();
         FSCECU ecus[] = new FSCECU[fscbntn.length];

         for (int j = 0; j < fscbntn.length; j++) {
            FSCBordnetzteilnehmer bntn = fscbntn[j];
            FSC fscs[] = bntn.getFSCs();

            com.torvatec.psdz.api.data.svb.FSC fsc[] =
                  new com.torvatec.psdz.api.data.svb.FSC[fscs.length];
            for (int k = 0; k < fscs.length; k++) {
               FSC kfsc = fscs[k];
               fsc[k] = new com.torvatec.psdz.api.data.svb.FSC(
                     KISTE.createSGBMID(kfsc.getTechnischeEinheit()),
                     KISFSC.createFSC(kfsc.getFSCTeile()));
            }
            // The participant's raw diagnostic address number is wrapped in a PSdZ DiagAddress.
            ecus[j] = new FSCECU(new DiagAddress(bntn.getDiagnoseadresse().getDiagnoseadresse()),
                  fsc);
         }
         result.setFSCECUs(ecus);
      }
      else {
         result = new FSCTable();
      }
      return result;
   }


   /**
    * Looked up once, when the generator is created, so the registry must already provide an
    * EventManagerInternal at that point.
    */
   private final EventManagerInternal mEventManager =
         Registry.getInstance().get(EventManagerInternal.class);


   /**
    * Used here only to query the installed KIS version, which selects the newer or the older call
    * variant.
    */
   private final KisManagerBCI mKisManagerBCI;
   /**
    * Performs every KIS Sollverbauung calculation issued by this class.
    */
   private final SollverbauungBCI mSollverbauungBCI;

   public SollverbauungGenerator(KisManagerBCI pKisManagerBCI, SollverbauungBCI pSollverbauungBCI) {
      mKisManagerBCI = pKisManagerBCI;
      mSollverbauungBCI = pSollverbauungBCI;
   }

   /**
    * Montagefortschritt calculation with the SAB check. The flag is only passed to KIS when the
    * installed version meets the minimum; older versions get the call without it, after a warning
    * event and log entries.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbaungMontagefortschritt(
         ConnectionSessionData pConnectionSessionData, FA pFASoll, SollverbauungGenerateConfig pOptions,
         KISCondition cond, SVT pSVTIst, boolean pSABCheck) {
      SVT svtIstCopy = null;
      if (pSVTIst != null) {
         svtIstCopy = new SVT(pSVTIst);
         svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
      }

      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());

      ErgebnisSollverbauungsberechnung esvb;
      // The version is fetched again in the else branch for the event and log, so getVersion is
      // called more than once on that path.
      if (KISVersionHelper.greaterOrEqualThanMininumRequired(mKisManagerBCI.getVersion())) {
         esvb =
               mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                     (svtIstCopy == null) ? new KisSystemverbautabelleAdapter(new SVT(
                           pConnectionSessionData == null ? null
                                 : pConnectionSessionData.getTargetSelector()))
                           : new KisSystemverbautabelleAdapter(svtIstCopy),
                     (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll),
                     (pOptions.getIStufeSoll() == null) ? null
                           : new KisIStufe(pOptions.getIStufeSoll().toString()),
                     cond, opt,
                     pOptions.getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion(),
                     pSABCheck);
      }
      else {
         // older KIS does not support the SAB check, fall back to the old call
         createWarnEventAndWarnLog(mKisManagerBCI.getVersion());
         sLogger.warn("Installed KIS: " + mKisManagerBCI.getVersion()+" is older than required :"+KISVersionHelper.getMinimumRequiredKISVersion());
         // This call carries the CAFD patch-version flag but no SAB flag, so pSABCheck has no
         // effect on this path.
         esvb =
               mSollverbauungBCI.berechneSollverbauungMontagefortschritt(
                     (svtIstCopy == null) ? new KisSystemverbautabelleAdapter(new SVT(
                           pConnectionSessionData == null ? null
                                 : pConnectionSessionData.getTargetSelector()))
                           : new KisSystemverbautabelleAdapter(svtIstCopy),
                     (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll),
                     (pOptions.getIStufeSoll() == null) ? null
                           : new KisIStufe(pOptions.getIStufeSoll().toString()),
                     cond, opt,
                     pOptions.getConsiderCafdVersionsEqualIfOnlyDifferentInPatchVersion());
      }
      return esvb;
   }

   /**
    * DA Werk calculation without options: KIS receives the identifier, the build I-step, the FA,
    * the target I-step and the diagnostic address. The I-steps, FA and address are dereferenced
    * directly and must not be null, while kis_svk may be null.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(
         com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, Systemverbaukennung kis_svk) {
      return mSollverbauungBCI.berechneSollverbauungForDAWerk(kis_svk,
            new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
            new KisIStufe(pIStufeZiel.toString()),
            new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()));
   }

   /**
    * Same DA Werk call plus a KISOPT taken from the options; it is reached only when the options
    * are present and the installed KIS meets the minimum version.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbauungForDaWerkWithSollverbauungGenerateConfig(
         com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, Systemverbaukennung kis_svk,
         SollverbauungGenerateConfig pOptions) {
      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());

      return mSollverbauungBCI.berechneSollverbauungForDAWerk(kis_svk,
            new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
            new KisIStufe(pIStufeZiel.toString()), new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()),
            opt);
   }

   /**
    * DA service counterpart of the option-less DA Werk call, with the same argument order and the
    * same non-null requirements.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbauungWithoutSollverbauungGenerateConfig(
         com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, Systemverbaukennung kis_svk) {
      return mSollverbauungBCI.berechneSollverbauungForDAService(kis_svk,
            new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
            new KisIStufe(pIStufeZiel.toString()),
            new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()));
   }


   /**
    * DA service call with a KISOPT built from the options; it is used only for KIS versions that
    * meet the minimum.
    */
   private ErgebnisSollverbauungsberechnung calculateSollverbauungWithSollverbauungGenerateConfig(
         com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, Systemverbaukennung kis_svk,
         SollverbauungGenerateConfig pOptions) {
      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());

      return mSollverbauungBCI.berechneSollverbauungForDAService(kis_svk,
            new KisIStufe(pIStufeBau.toString()), new KisFahrzeugauftrag(pFa),
            new KisIStufe(pIStufeZiel.toString()), new KISDiagAdr(pDiagnoseAddresse.getOffsetAsInt()),
            opt);
   }


   /**
    * Fires a warning event carrying the installed and the minimum required KIS version, then logs
    * that the older KIS method will be used. Callers must make the old call themselves afterwards.
    */
   private void createWarnEventAndWarnLog(KISVersion installed) {
      PSdZWarnEvent warning = new PSdZWarnEvent(this,
            PSdZEventCodes.INSTALLED_KIS__IS_OLDER_THAN_REQUIRED__,
            installed, KISVersionHelper.getMinimumRequiredKISVersion());
      mEventManager.firePSdZEvent(warning);
      sLogger.warn("PSDZ will call old method of KIS!");

   }

   /**
    * DA service calculation for one ECU. The ECU is found in pSvtIst by diagnostic address, the
    * matching KIS call is chosen by options and KIS version, and only the first converted
    * Sollverbauung is returned. pSvtIst must not be null.
    */
   public Sollverbauung generateSollverbauungForDaService(ConnectionSessionData pConnectionSessionData,
         SVT pSvtIst, com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, SollverbauungGenerateConfig pOptions) {
      Sollverbauung[] svbs;

      ErgebnisSollverbauungsberechnung esvb;
      Systemverbaukennung kis_svk = null;

      // The loop does not stop at the first hit, so if two ECUs list the address, the later one in
      // getECUs order is used. With no match, kis_svk stays null and is still passed to KIS.
      List<ECU> ecusFromSvt = pSvtIst.getECUs();
      for (ECU ecu : ecusFromSvt) {
         if (ecu.getDiagAddresses().contains(pDiagnoseAddresse)) {
            kis_svk = new KisSystemverbaukennungAdapter(ecu);
         }
      }

      // Without options there is no version check and no warning. With options but an older KIS,
      // the options are dropped after a warning event.
      if (pOptions == null) {
         esvb = calculateSollverbauungWithoutSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
               pDiagnoseAddresse, kis_svk);
      }
      else {

         KISVersion installed = mKisManagerBCI.getVersion();
         if (KISVersionHelper.greaterOrEqualThanMininumRequired(installed)) {
            esvb =
                  calculateSollverbauungWithSollverbauungGenerateConfig(pIStufeBau, pFa, pIStufeZiel,
                        pDiagnoseAddresse, kis_svk, pOptions);
         }
         else {
            createWarnEventAndWarnLog(installed);
            esvb = calculateSollverbauungWithoutSollverbauungGenerateConfig(pIStufeBau, pFa,
                  pIStufeZiel, pDiagnoseAddresse, kis_svk);
         }
      }

      // Checked before conversion, so a KIS error never yields a partial result.
      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }


      svbs = createSollverbauung(esvb, pConnectionSessionData);

      // Only the first KIS result is returned; when KIS returns none, the caller gets null instead
      // of an exception.
      return (svbs == null || svbs.length < 1) ? null : svbs[0];

   }

   /**
    * DA Werk counterpart of the DA service method, with the same ECU lookup, option and version
    * selection, error check and first-result rule, but it calls the Werk variants of KIS.
    */
   public Sollverbauung generateSollverbauungForDaWerk(ConnectionSessionData pConnectionSessionData,
         SVT pSvtIst, com.torvatec.psdz.api.data.IStufe pIStufeBau, FA pFa, com.torvatec.psdz.api.data.IStufe pIStufeZiel,
         DiagAddress pDiagnoseAddresse, SollverbauungGenerateConfig pOptions) {
      Sollverbauung[] svbs;

      ErgebnisSollverbauungsberechnung esvb;
      Systemverbaukennung kis_svk = null;

      // As in the service method, the last ECU listing the address wins, and a missing match
      // leaves the identifier null.
      List<ECU> ecusFromSvt = pSvtIst.getECUs();
      for (ECU ecu : ecusFromSvt) {
         if (ecu.getDiagAddresses().contains(pDiagnoseAddresse)) {
            kis_svk = new KisSystemverbaukennungAdapter(ecu);
         }
      }


      if (pOptions == null) {
         esvb = calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(pIStufeBau, pFa,
               pIStufeZiel, pDiagnoseAddresse, kis_svk);
      }
      else {

         KISVersion installed = mKisManagerBCI.getVersion();
         if (KISVersionHelper.greaterOrEqualThanMininumRequired(installed)) {
            esvb = calculateSollverbauungForDaWerkWithSollverbauungGenerateConfig(pIStufeBau, pFa,
                  pIStufeZiel, pDiagnoseAddresse, kis_svk, pOptions);
         }
         else {
            createWarnEventAndWarnLog(installed);
            esvb = calculateSollverbauungForDaWerkWithoutSollverbauungGenerateConfig(pIStufeBau, pFa,
                  pIStufeZiel, pDiagnoseAddresse, kis_svk);
         }
      }

      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }


      svbs = createSollverbauung(esvb, pConnectionSessionData);

      return (svbs == null || svbs.length < 1) ? null : svbs[0];

   }

   /**
    * Gesamtflash calculation for the whole vehicle. It uses the filtered SVT or target-selector
    * fallback, optional shipment and target I-steps, and conditions from the TAL filter. pOptions
    * and pTalFilter must not be null.
    */
   public Sollverbauung[] generateSollverbauungGesamtflash(ConnectionSessionData pConnectionSessionData,
         SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, TALFilter pTalFilter) {

      SVT svtIstCopy = null;
      if (pSVTIst != null) {
         svtIstCopy = new SVT(pSVTIst);
         svtIstCopy.filter(ProcessClass.PCFilter.KIS_INVISIBLE_PROCESSCLASSES.negative());
      }

      KisFahrzeugauftrag fasoll = (pFASoll == null) ? null : new KisFahrzeugauftrag(pFASoll);

      KisSystemverbautabelleAdapter svtist =
            (svtIstCopy == null) ? new KisSystemverbautabelleAdapter(new SVT(
                  pConnectionSessionData == null ? null : pConnectionSessionData.getTargetSelector()))
                  : new KisSystemverbautabelleAdapter(svtIstCopy);

      KisIStufe istufeship =
            (pOptions.getIStufeShipment() == null) ? null
                  : new KisIStufe(pOptions.getIStufeShipment().toString());
      KisIStufe istufesoll =
            (pOptions.getIStufeSoll() == null) ? null
                  : new KisIStufe(pOptions.getIStufeSoll().toString());


      KISCondition cond = createKISCondition(pTalFilter);


      KISOPT opt = new KISOPT(0, pOptions.getMaximumGenerationPeriod(), pOptions.isFaultTolerance());


      // The KIS_TIMING entries around the call record how long the KIS calculation takes.
      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungGesamtflash started");
      ErgebnisSollverbauungsberechnung esvb =
            mSollverbauungBCI.berechneSollverbauungGesamtflash(svtist, istufeship, fasoll, istufesoll,
                  cond, opt);
      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungGesamtflash finished");

      // Same error handling as the other modes: a nonzero code throws, and only a successful
      // result is converted.
      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }

      Sollverbauung svbs[] = createSollverbauung(esvb, pConnectionSessionData);

      return svbs;
   }

   /**
    * Montagefortschritt without the SAB check. It builds conditions from the TAL filter, delegates
    * to the five-argument private calculation and converts the checked result.
    */
   public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData pConnectionSessionData,
         SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, TALFilter pTalFilter) {

      KISCondition cond = createKISCondition(pTalFilter);

      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt started");
      ErgebnisSollverbauungsberechnung esvb = calculateSollverbaungMontagefortschritt(
            pConnectionSessionData, pFASoll, pOptions, cond, pSVTIst);
      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt finished");

      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }

      Sollverbauung svbs[] = createSollverbauung(esvb, pConnectionSessionData);

      return svbs;
   }



   /**
    * Montagefortschritt with an explicit SAB flag. It delegates to the version-aware private
    * calculation, so on an older KIS the flag is dropped and a warning event is fired before the
    * result is checked and converted.
    */
   public Sollverbauung[] generateSollverbauungMontageFortschritt(ConnectionSessionData pConnectionSessionData,
         SVT pSVTIst, FA pFASoll, SollverbauungGenerateConfig pOptions, TALFilter pTalFilter,
         boolean pSABCheck) {
      KISCondition cond = createKISCondition(pTalFilter);

      ErgebnisSollverbauungsberechnung esvb = calculateSollverbaungMontagefortschritt(
            pConnectionSessionData, pFASoll, pOptions, cond, pSVTIst, pSABCheck);
      sLogger.log(LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt finished");

      if (esvb.getFehlerCode() != 0) {
         throw new PSdZRuntimeException(ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__,
               new ExecutionContext(ContextCategory.KIS), esvb.getFehlerText());
      }

      Sollverbauung svbs[] = createSollverbauung(esvb, pConnectionSessionData);

      return svbs;
   }
}
