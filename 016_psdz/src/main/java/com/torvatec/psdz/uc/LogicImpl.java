/*
 * Bridges the Logic interface to the Auswertelogik engine, to CAF and FA2FP files and to
 * TALGenerator. Each method fetches its collaborators on demand from Registry, the KIS Registry or
 * ServiceLocator, keyed by Class objects that static fields load by name. PSdZ inputs such as FA,
 * SVT and I-Stufe strings are wrapped in KIS adapter types, handed to Auswertelogik, and the
 * results are converted back into PSdZ Sollverbauung, SVT, SGBMID and LogistischesTeil objects.
 * CAF files are found through Configuration by SGBMID and the "caf" extension, then parsed into
 * CAF objects that yield NCDs or FDLs. NCD generation bound to a connection sets up
 * SimpleCAFHelper's static state first and always destroys it in a finally block.
 */
package com.torvatec.psdz.uc;

import com.torvatec.kis.export.Auswertelogik;
import com.torvatec.kis.export.CAFsZuZielIStufe;
import com.torvatec.kis.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.export.ErgebnisCodiereinheiten;
import com.torvatec.kis.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.export.FSC;
import com.torvatec.kis.export.FSCBordnetzteilnehmer;
import com.torvatec.kis.export.IStufe;
import com.torvatec.kis.export.Lieferumfang;
import com.torvatec.kis.export.LogistischesTeil;
import com.torvatec.kis.export.Systemverbaukennung;
import com.torvatec.kis.export.Systemverbautabelle;
import com.torvatec.kis.export.TechnischeEinheit;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Logic;
import com.torvatec.psdz.api.ServiceLocator;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.ProcessClass;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SVTDiff;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.FSCECU;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.CDDeploy;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.ExecutionStatus;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilterOptions;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZCommunicationException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.caf.CAF;
import com.torvatec.psdz.caf.CAFHelper;
import com.torvatec.psdz.caf.SimpleCAFHelper;
import com.torvatec.psdz.kis.KISCondition;
import com.torvatec.psdz.kis.KISFA;
import com.torvatec.psdz.kis.KISFSC;
import com.torvatec.psdz.kis.KISIStufe;
import com.torvatec.psdz.kis.KISLT;
import com.torvatec.psdz.kis.KISOPT;
import com.torvatec.psdz.kis.KISOptimizing;
import com.torvatec.psdz.kis.KISSVK;
import com.torvatec.psdz.kis.KISSVT;
import com.torvatec.psdz.kis.KISTE;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.tal.TALGenerator;
import com.torvatec.psdz.util.Appender;
import com.torvatec.psdz.util.Registry;
import com.torvatec.psdz.util.XMLHelper;
import com.torvatec.psdz.util.progutil.IStufeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Implementation of Logic which uses the KIS Auswertelogik directly. Required
 * objects will be retrieved via global registries as needed. Is a singleton.
 *
 */
public class LogicImpl implements Logic
{
    /**
     * Static logger shared by every method; the custom Appender levels (TRACE, DEBUG, INFO, WARN)
     * are passed to log() explicitly.
     */
    private static final Logger sLogger = Logger.getLogger(LogicImpl.class);

    /**
     * Extension handed to Configuration.getFile when the FA2FP mapping file for a SGBMID is
     * resolved in generateFP.
     */
    private static final String FA2FP_FILE_EXTENSION = "fap";

    /**
     * Extension handed to Configuration.getFile whenever a CAF file is resolved for a SGBMID, both
     * for decryption and for NCD or FDL generation.
     */
    private static final String CAF_FILE_EXTENSION = "caf";

    /**
     * Constructor. Required objects like CAFHelper will be retrieved from
     * global registry as needed.
     */
    public LogicImpl()
    {
        // trigger locating of service
        ServiceLocator.locate(logClass);
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.api.Logic#decryptVerifyCAF(java.io.File)
     */
    @Override
    public Document decryptVerifyCAF(File pCAF)
    {
        // A null file is rejected with an argument exception before the XMLSecurity service is
        // fetched from the registry.
        if (pCAF == null)
        {
            throw new PSdZArgumentException("L_2_3", 591, "CAF file for SGBMID " + pCAF + " not found", -1, null,
                    String.valueOf(pCAF));
        }
        // decrypt
        XMLSecurity crypto = (XMLSecurity) Registry.getInstance().get(xmlSecurityClass);
        // Decryption and signature verification are both delegated to the registry's XMLSecurity
        // service; the resulting DOM is returned unchanged.
        Document doc = crypto.decryptVerifyXML(pCAF);
        return doc;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.api.Logic#createTSLDistributionList(com.torvatec.psdz.api.Connection,
     * com.torvatec.psdz.api.data.SVT, com.torvatec.psdz.api.data.ecu.DiagAddress[],
     * com.torvatec.psdz.api.data.ecu.DiagAddress[],
     * com.torvatec.psdz.api.data.ecu.DiagAddress[])
     */
    @Override
    public DiagAddress[] createTSLDistributionList(Connection pConnection, StandardSVT pSVTIst,
            DiagAddress[] pAddedECU, DiagAddress[] pExchangedECU, DiagAddress[] pBLupdatedECU)
    {
        // Only security-enabled ECUs of the actual SVT can appear. If all three address arrays are
        // empty, every such ECU is listed; otherwise an ECU is listed only when its primary
        // address is in at least one array. Example: three secure ECUs A, B, C and pExchangedECU =
        // [B] gives [B]; with all arrays empty it gives [A, B, C]. The arrays must be non-null,
        // since their lengths are read.
        List res = new ArrayList();

        for (int i = 0; i < pSVTIst.getECUs().size(); i++)
        {
            ECU ecu = (ECU) pSVTIst.getECUs().get(i);

            if (ecu.getDetailInfo().isSecurityEnabled())
            {
                // Empty arrays on all three inputs are read as "no change known", which selects
                // every security-enabled ECU rather than none.
                if (pAddedECU.length == 0 && pExchangedECU.length == 0 && pBLupdatedECU.length == 0)
                {
                    res.add(ecu.getPrimaryDiagAddress());
                } else
                {
                    // The three arrays are tested in turn and the check stops at the first match,
                    // so an ECU found in several arrays is still added only once by this loop.
                    if (isInDAArray(pAddedECU, ecu) || isInDAArray(pExchangedECU, ecu)
                            || isInDAArray(pBLupdatedECU, ecu))
                    {
                        res.add(ecu.getPrimaryDiagAddress());
                    }
                }
            }
        }
        DiagAddress[] ret = (DiagAddress[]) res.toArray(new DiagAddress[res.size()]);
        return ret;
    }

    /**
     * Linear search comparing each array entry with the ECU's primary diagnostic address through
     * equals; entries must be non-null because equals is called on them.
     */
    private boolean isInDAArray(final DiagAddress[] pArr, ECU pECU)
    {
        DiagAddress da = pECU.getPrimaryDiagAddress();

        for (int i = 0; i < pArr.length; i++)
        {
            DiagAddress diagAddress = pArr[i];

            if (diagAddress.equals(da))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Class objects used as lookup keys for Registry and ServiceLocator. They are loaded by name
     * while the class initializes, so a missing class makes LogicImpl fail at first use with
     * NoClassDefFoundError from loadClass.
     */
    private static final Class logClass = loadClass("com.torvatec.psdz.api.Log");
    private static final Class xmlSecurityClass = loadClass("com.torvatec.psdz.security.api.XMLSecurity");
    private static final Class auswertelogikClass = loadClass("com.torvatec.kis.export.Auswertelogik");
    private static final Class configurationClass = loadClass("com.torvatec.psdz.api.Configuration");
    private static final Class cafHelperClass = loadClass("com.torvatec.psdz.caf.CAFHelper");

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.api.Logic#generateSollverbauung(com.torvatec.psdz.api.Connection
     * , com.torvatec.psdz.api.data.FA, com.torvatec.psdz.api.data.FA,
     * com.torvatec.psdz.api.data.SVT, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.Integer, java.lang.Boolean,
     * java.lang.Boolean, java.lang.Boolean, java.lang.Integer,
     * com.torvatec.psdz.api.data.tal.talfilter.TALFilter)
     */
    @Override
    public Sollverbauung[] generateSollverbauung(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst,
            String pIStufeShipment, String pIStufeIst, String pIStufeSoll, Integer pMaxResultNumber,
            Boolean pVerlaengerteGueltigkeit, Boolean pAltteileAufbrauch, Boolean pVariantenreduzierung,
            Integer pMaximaleLaufzeit, TALFilter pTALFilter)
    {
        // Each optional PSdZ input becomes a KIS adapter, or null when absent; a fresh
        // KISCondition and a KISOptimizing built from the five tuning parameters complete the
        // engine call.
        Auswertelogik al = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);
        ErgebnisSollverbauungsberechnung esvb = al.berechneSollverbauung(
                pFAIst == null ? null : new KISFA(pFAIst), //
                pSVTIst == null ? null : new KISSVT(pSVTIst), //
                pIStufeIst == null ? null : new KISIStufe(pIStufeIst), //
                pIStufeShipment == null ? null : new KISIStufe(pIStufeShipment), //
                pFASoll == null ? null : new KISFA(pFASoll), //
                pIStufeSoll == null ? null : new KISIStufe(pIStufeSoll), //
                new KISCondition(), //
                new KISOptimizing(pMaxResultNumber, pVerlaengerteGueltigkeit, pAltteileAufbrauch, pVariantenreduzierung,
                        pMaximaleLaufzeit));

        // The KIS error text is only logged; conversion continues with whatever Sollverbauungen
        // the result holds, which may be none, giving an empty array.
        if (esvb.getFehlerText() != null)
        {
            sLogger.log(Appender.DEBUG, "Error message from KIS: " + esvb.getFehlerText());
        }

        // we have a KIS sollverbauung now, convert it to our own format
        final com.torvatec.kis.export.Sollverbauung[] svbs = esvb.getSollverbauungen();
        // One PSdZ Sollverbauung is produced for each KIS Sollverbauung, kept in the same order.
        Sollverbauung[] res = new Sollverbauung[svbs.length];

        for (int i = 0; i < svbs.length; i++)
        {
            Systemverbautabelle kisSVT = svbs[i].getSystemverbautabelle();
            // The connection is only handed to the SVT conversion; callers such as getSANrn pass
            // null here.
            SVT svt = KISSVT.createPSdZSVT(kisSVT, pConnection);

            // get the fsc table
            FSCTable table = null;
            // The FSC table is optional. With no KIS FSC table the Sollverbauung gets a null
            // table; otherwise each Bordnetzteilnehmer becomes one FSCECU keyed by its diagnosis
            // address.
            if (svbs[i].getFSCTabelle() != null)
            {
                table = new FSCTable();
                FSCBordnetzteilnehmer[] fscbntn = svbs[i].getFSCTabelle().getFSCBordnetzteilnehmer();
                FSCECU ecus[] = new FSCECU[fscbntn.length];

                for (int j = 0; j < fscbntn.length; j++)
                {
                    FSCBordnetzteilnehmer bntn = fscbntn[j];
                    FSC[] fscs = bntn.getFSCs();
                    com.torvatec.psdz.api.data.svb.FSC[] fsc = new com.torvatec.psdz.api.data.svb.FSC[fscs.length];
                    for (int k = 0; k < fscs.length; k++)
                    {
                        FSC kfsc = fscs[k];
                        // Each KIS FSC is turned into a PSdZ FSC pairing the SGBMID of its
                        // technische Einheit with the FSC parts converted by KISFSC.
                        fsc[k] = new com.torvatec.psdz.api.data.svb.FSC( //
                                KISTE.createSGBMID(kfsc.getTechnischeEinheit()), //
                                KISFSC.createFSC(kfsc.getFSCTeile()));
                    }
                    ecus[j] = new FSCECU(new DiagAddress(bntn.getDiagnoseadresse()), fsc);
                }
                table.setFSC_ECUs(ecus);
            }

            // fill the item list
            Bestelliste bl = new Bestelliste();
            // Every logistic part of the KIS order list becomes a PSdZ LogistischesTeil carrying
            // its Lieferumfang strings, the SVT ECUs it belongs to and its TAIS part number.
            for (int j = 0; j < svbs[i].getBestellListe().getLogistischeTeile().length; j++)
            {
                LogistischesTeil logistischesTeil = svbs[i].getBestellListe().getLogistischeTeile()[j];

                ArrayList lumfar = new ArrayList();
                for (int k = 0; k < logistischesTeil.getLieferumfaenge().length; k++)
                {
                    Lieferumfang lieferumfang = logistischesTeil.getLieferumfaenge()[k];
                    // Lieferumfang entries are stored as their toString form, not as objects.
                    lumfar.add(lieferumfang.toString());
                }

                List ecus = new ArrayList();

                for (int k = 0; k < logistischesTeil.getSystemverbaukennungen().length; k++)
                {
                    Systemverbaukennung systemverbaukennung = logistischesTeil.getSystemverbaukennungen()[k];
                    for (int l = 0; l < systemverbaukennung.getTechnischeEinheiten().length; l++)
                    {
                        TechnischeEinheit technischeEinheit = systemverbaukennung.getTechnischeEinheiten()[l];
                        SGBMID id = KISTE.createSGBMID(technischeEinheit);

                        // Only bootloader units are used to tie a logistic part to ECUs;
                        // technische Einheiten of any other process class add nothing to the ECU
                        // list.
                        if (id.getProcessClass() == ProcessClass.PC_BTLD)
                        {
                            // search for ecu
                            for (int m = 0; m < svt.getECUList().size(); m++)
                            {
                                ECU ecu = (ECU) svt.getECUList().get(m);
                                List ids = ecu.getSVK().getSGBMIDsByProcessClass(ProcessClass.PC_BTLD);
                                // An ECU matches when the first bootloader SGBMID in its SVK
                                // equals the unit's SGBMID; ECUs whose SVK holds no bootloader are
                                // skipped by the size check instead of failing on get(0).
                                if (ids.size() > 0 && ids.get(0).equals(id))
                                {
                                    ecus.add(ecu);
                                } // else nothing. but technically, we should log
                                  // this.
                            } // for m, ecu list
                        }
                    }
                }

                com.torvatec.psdz.api.data.svb.LogistischesTeil lt = new com.torvatec.psdz.api.data.svb.LogistischesTeil(
                        (ECU[]) ecus.toArray(new ECU[ecus.size()]),
                        (String[]) lumfar.toArray(new String[lumfar.size()]), logistischesTeil.getSachnummerTAIS());

                bl.addLogistischesTeil(lt);
            }

            // The KIS result quality is passed through unchanged next to the converted order list,
            // FSC table and SVT.
            res[i] = new Sollverbauung(bl, table, svbs[i].getErgebnisQualitaet(), svt);
        }

        return res;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.api.Logic#getAddedECUList(com.torvatec.psdz.api.Connection)
     */
    @Override
    public DiagAddress[] getAddedECUList(Connection pConnection)
    {
        return new DiagAddress[0];
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.api.Logic#getBLUpdatedECUList(com.torvatec.psdz.api.data.SVT,
     * com.torvatec.psdz.api.data.SVT)
     */
    @Override
    public DiagAddress[] getBLUpdatedECUList(SVT pSVTIst, SVT pSVTSoll)
    {
        // Bootloader changes are read from the SVT difference: for each ECU in the diff, a PC_BTLD
        // SGBMID present in exactly one of the two SVTs marks that ECU. Example: bootloader X only
        // in Ist gives true XOR false, so the ECU is listed; X in both gives true XOR true, so it
        // is not.
        SVTDiff sd = generateSVTComparison(pSVTIst, pSVTSoll);
        List res = new ArrayList();

        for (int i = 0; i < sd.getECUList().size(); i++)
        {
            ECU ecu = (ECU) sd.getECUList().get(i);
            List sgids = sd.getSGBMIDs(ecu);
            for (int j = 0; j < sgids.size(); j++)
            {
                SGBMID id = (SGBMID) sgids.get(j);
                // if the id is a bootloader...
                if (id.getProcessClass().equals(ProcessClass.PC_BTLD))
                {
                    // and it's newly installed or 'newly' not installed...
                    if (sd.isInSVTIst(ecu, id) ^ sd.isInSVTSoll(ecu, id))
                    {
                        // add it.
                        if (!res.contains(ecu.getPrimaryDiagAddress()))
                        {
                            res.add(ecu.getPrimaryDiagAddress());
                        }
                    }
                }
            }
        }

        DiagAddress[] ret = (DiagAddress[]) res.toArray(new DiagAddress[res.size()]);

        return ret;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.api.Logic#getExchangedECUList(com.torvatec.psdz.api.Connection)
     */
    @Override
    public DiagAddress[] getExchangedECUList(Connection pConnection)
    {
        throw new PSdZRuntimeException("1_1", 4711, "not yet implemented", -1);
    }

    /**
     * generates sollverbauung and collects the HWEL and HWAP SGBMIDs of the
     * ECUs of the logistic part for the given diagnostic address
     * 
     * @param pSVTIst
     * @param pIStufeSoll
     * @param pDiagAddress
     * @return the SGBMIDs as strings
     */
    @Override
    public String[] getSANrn(SVT pSVTIst, FA pFASoll, String pIStufeSoll, DiagAddress pDiagAddress)
    {
        // set TAL Filter for the selected ECU
        TALFilter tf = new TALFilter();
        // The filter keeps only hardware removal and installation for the single requested
        // address, with option MUST, so the computed Sollverbauung concentrates on that ECU's
        // hardware.
        List das = new ArrayList();
        das.add(pDiagAddress);
        List tac = new ArrayList();
        tac.add(TACategories.HW_DEINSTALL);
        tac.add(TACategories.HW_INSTALL);
        Configuration config = (Configuration) Registry.getInstance().get(configurationClass);
        tf.defineFilterForSelectedECUs((TACategories[]) tac.toArray(new TACategories[2]),
                (DiagAddress[]) das.toArray(new DiagAddress[1]), TALFilterOptions.MUST);
        // Only FA-Soll, I-Stufe-Soll and the filter are supplied; with no connection the SVT
        // conversion in generateSollverbauung also receives null.
        Sollverbauung[] svb = this.generateSollverbauung(null, null, pFASoll, null, null, null, pIStufeSoll, null, null,
                null, null, null, tf);
        // Only the first Sollverbauung is consulted, even if KIS returned several alternatives.
        if (svb != null && svb.length >= 1)
        {
            svb[0].getSVT();
            // If the order list has no logistic part for the address, an empty array is returned
            // instead of an exception.
            com.torvatec.psdz.api.data.svb.LogistischesTeil lt = svb[0].getBestelliste().getLogistischesTeil(pDiagAddress);
            if (lt == null)
            {
                return new String[0];
            }

            List sas = new ArrayList();
            ECU ecu;
            StandardSVK svk;
            List sa;
            final ECU el[] = lt.getECUList();
            // For every ECU of the logistic part, HWEL SGBMIDs are collected before HWAP ones, in
            // SVK order; duplicates across ECUs are kept, and the result is their string forms.
            for (int i = 0; i < el.length; i++)
            {
                ecu = el[i];
                svk = ecu.getSVK();
                sa = svk.getSGBMIDsByProcessClass(ProcessClass.PC_HWEL);
                sas.addAll(sa);
                sa = svk.getSGBMIDsByProcessClass(ProcessClass.PC_HWAP);
                sas.addAll(sa);
            }
            String res[] = new String[sas.size()];
            for (int i = 0; i < sas.size(); i++)
            {
                res[i] = ((SGBMID) sas.get(i)).toString();
            }

            return res;
        }
        // Reached when generateSollverbauung produced no Sollverbauung; pDiagAddress must be
        // non-null because its offset goes into the exception.
        throw new PSdZRuntimeException("0_1", 1003, "Could not generate sollverbauung.", pDiagAddress.getOffsetAsInt());
    }

    /*
     * (non-Javadoc)
     * @see
     * com.torvatec.psdz.api.Logic#requestSuccessor(com.torvatec.psdz.api.Connection,
     * com.torvatec.psdz.api.data.SVT, com.torvatec.psdz.api.DiagAddress,
     * com.torvatec.psdz.api.IStufe)
     */
    public List requestSuccessor(Connection pConnection, SVT pSVTIst, DiagAddress pCurrentECU, String pSollIStufe)
    {
        // The address is checked first because every later error uses its offset as the
        // exception's last argument.
        if (pCurrentECU == null)
        {
            throw new PSdZRuntimeException("2_1", 4711, "DiagAddress must not be null", -1);
        }

        if (pSVTIst == null)
        {
            throw new PSdZRuntimeException("2_1", 4711, "SVT must not be null", pCurrentECU.getOffsetAsInt());
        }

        if (!pSVTIst.isValid())
        {
            throw new PSdZRuntimeException("2_2", 4711, "SVT is invalid", pCurrentECU.getOffsetAsInt());
        }

        if (pConnection == null)
        {
            throw new PSdZRuntimeException("2_1", 4711, "Connection must not be null", pCurrentECU.getOffsetAsInt());
        }

        // The target I-Stufe string is validated by IStufeHelper before any engine call, so a
        // malformed I-Stufe never reaches Auswertelogik.
        if (!IStufeHelper.isValidIStufe(pSollIStufe))
        {
            throw new PSdZRuntimeException("2_1", 4711, "IStufe " + pSollIStufe + " is invalid",
                    pCurrentECU.getOffsetAsInt());
        }

        // find the ECU with the given diagnostic address
        final List ecus = pSVTIst.getECUList();
        ECU ecu = null;
        // The first ECU whose primary address equals the requested one is used; no match leads to
        // the exception below.
        for (Iterator it = ecus.iterator(); it.hasNext();)
        {
            ECU candidate = (ECU) it.next();
            if (candidate.getPrimaryDiagAddress().equals(pCurrentECU))
            {
                ecu = candidate;
                break;
            }
        }
        if (ecu == null)
        {
            throw new PSdZRuntimeException("2_1", 4711, "ECU not found in SVT", pCurrentECU.getOffsetAsInt());
        }

        // build the SVK
        KISSVK kissvk = new KISSVK(ecu);

        Auswertelogik al = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);
        // Single-ECU evaluation: only the ECU's SVK and the target I-Stufe are passed, not the
        // whole SVT or an FA.
        ErgebnisEinzelprogrammierung eep = al.berechneEinzelprogrammierung(kissvk, new KISIStufe(pSollIStufe));

        // A NOK result throws at once; no partial successor list is returned.
        if (eep.isNOK())
        {
            throw new PSdZRuntimeException("L_2_2", 4711, "KIS Ergebnis nicht OK", pCurrentECU.getOffsetAsInt());
        }

        List psdzLTList = new ArrayList();
        LogistischesTeil lTeile[] = eep.getLogistischeTeile();
        // Each KIS logistic part is converted with the connection and wrapped in a Successor,
        // giving a list in KIS order that is empty when KIS lists no parts.
        for (int i = 0; i < lTeile.length; i++)
        {
            com.torvatec.psdz.api.data.svb.LogistischesTeil psdzLT = KISLT.createPSdZLogistischesTeil(lTeile[i], pConnection);
            psdzLTList.add(new Successor(psdzLT));
        }

        return psdzLTList;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.api.Logic#decryptVerifyCAF(com.torvatec.psdz.api.data.SGBMID)
     */
    @Override
    public Document decryptVerifyCAF(SGBMID pCAF)
    {
        if (pCAF == null)
        {
            throw new PSdZArgumentException("L_2_1", 590, "CAF must not be null.", -1);
        }

        // first, get the file of it
        Configuration config = (Configuration) Registry.getInstance().get(configurationClass);
        // The CAF file is resolved by SGBMID plus the "caf" extension; a null file leads to
        // exception code 591, the same code every CAF loader in this class uses.
        File file = config.getFile(pCAF, CAF_FILE_EXTENSION);
        if (file == null)
        {
            throw new PSdZArgumentException("L_2_3", 591, "CAF file for SGBMID " + pCAF + " not found", -1, null,
                    String.valueOf(pCAF));
        }

        // decrypt
        XMLSecurity crypto = (XMLSecurity) Registry.getInstance().get(xmlSecurityClass);
        // Decryption and verification run on the resolved file through the registry's XMLSecurity
        // service.
        Document doc = crypto.decryptVerifyXML(file);
        return doc;
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.api.Logic#generateFDL(com.torvatec.psdz.api.data.caf.NCD,
     * com.torvatec.psdz.api.data.SGBMID)
     */
    @Override
    public FDL generateFDL(NCD pNCD, SGBMID pCAF)
    {
        if (pNCD == null)
        {
            throw new PSdZArgumentException("L_2_1", 592, "NCD must not be null.", -1);
        }
        if (pCAF == null)
        {
            throw new PSdZArgumentException("L_2_1", 590, "CAF must not be null.", -1);
        }

        sLogger.log(Appender.DEBUG, "Will generate FDL.");

        // Configuration is obtained through ServiceLocator here, whereas the decrypt methods use
        // Registry.
        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        // The parsed CAF object itself is returned as the FDL, so CAF must be an FDL
        // implementation.
        CAF caf = new CAF();

        // A missing file is reported the same way as in decryptVerifyCAF.
        File xml = config.getFile(pCAF, CAF_FILE_EXTENSION);
        if (xml == null)
        {
            throw new PSdZArgumentException("L_2_3", 591, "CAF file for SGBMID " + pCAF + " not found", -1, null,
                    String.valueOf(pCAF));
        }
        InputStream in = null;
        try
        {
            in = new FileInputStream(xml);
            // The parser receives both the stream and the SGBMID that XMLHelper reads from the
            // file, so the CAF knows its own identifier.
            caf.parseFromXML(new InputSource(in), XMLHelper.getCAFDSGBMIDfromFile(xml));
        } catch (FileNotFoundException e)
        {
            // Only a missing or unreadable file is translated into a communication exception;
            // other runtime failures from parsing propagate unchanged.
            throw new PSdZCommunicationException("L_0_2", 593, "could not access file", -1, e);
        } finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            } catch (IOException e)
            {
                // silently ignore exception in finally clause
            }
        }

        // The given NCD is applied to the parsed CAF after parsing, which is what turns it into
        // the FDL returned.
        caf.makeFDL(pNCD);

        return caf;
    }

    /**
     * Generate NCDs for the given CAF SGBMIDs. This function will access the
     * CAFHelper from registry, bound to the given connection and ECU.
     */
    @Override
    public NCD[] generateNCD(Connection pConnection, ECUIdentifier pECUIdentifier, SGBMID[] pSGBMIDs, FA pFA, FP pFP)
    {
        // Connection, SGBMIDs, FP and FA are required; the ECU identifier is not checked and is
        // passed as is to SimpleCAFHelper.
        if (pConnection == null)
        {
            throw new PSdZArgumentException("L_2_1", 594, "Connection must not be null.", -1);
        }
        if (pSGBMIDs == null)
        {
            throw new PSdZArgumentException("L_2_1", 595, "SGBMIDs must not be null.", -1);
        }
        if (pFP == null)
        {
            throw new PSdZArgumentException("L_2_1", 596, "FP must not be null.", -1);
        }
        if (pFA == null)
        {
            throw new PSdZArgumentException("L_2_1", 597, "FA must not be null.", -1);
        }

        sLogger.log(Appender.TRACE, "Will generate NCD.");

        // One NCD per SGBMID, at the same index; any failure aborts the whole call, so no partly
        // filled array is returned.
        NCD[] result = new NCD[pSGBMIDs.length];

        try
        {
            // SimpleCAFHelper is set up through static calls before the CAFHelper is fetched from
            // the registry, so the helper sees this connection and ECU; the finally block destroys
            // that state even when a CAF fails.
            SimpleCAFHelper.init();
            SimpleCAFHelper.setConnection(pConnection);
            SimpleCAFHelper.setECUIdentifier(pECUIdentifier);
            CAFHelper cafHelper = (CAFHelper) Registry.getInstance().get(cafHelperClass);
            Configuration config = (Configuration) ServiceLocator.locate(configurationClass);

            for (int i = 0, n = pSGBMIDs.length; i < n; i++)
            {
                CAF caf = new CAF();
                caf.setCAFHelper(cafHelper);

                File xml = config.getFile(pSGBMIDs[i], CAF_FILE_EXTENSION);
                if (xml == null)
                {
                    throw new PSdZArgumentException("L_2_3", 591, "CAF file for SGBMID " + pSGBMIDs[i] + " not found", -1, null,
                            String.valueOf(pSGBMIDs[i]));
                }
                InputStream in = null;
                try
                {
                    in = new FileInputStream(xml);
                    caf.parseFromXML(new InputSource(in), XMLHelper.getCAFDSGBMIDfromFile(xml));
                } catch (FileNotFoundException e)
                {
                    throw new PSdZCommunicationException("L_0_2", 593, "could not access file", -1, e);
                } finally
                {
                    try
                    {
                        if (in != null)
                        {
                            in.close();
                        }
                    } catch (IOException e)
                    {
                        // silently ignore exception in finally clause
                    }
                }

                // The evaluation document is rebuilt from FA and FP for each SGBMID; mode argument
                // 2 is used here and in fillNCD, 1 in the overload without connection, 3 for
                // SGBMIDs only and 0 for FDLs.
                NCD ncd = caf.generateNCD(getCAFEvalDoc(pFA, pFP), pFP, 2);
                result[i] = ncd;
            }
        } finally
        {
            SimpleCAFHelper.destroy();
        }

        // NCDs are printed only after all have been generated and only when TRACE is enabled,
        // avoiding the Motorola S-record formatting otherwise.
        if (sLogger.isEnabledFor(Appender.TRACE))
        {
            for (int i = 0, n = result.length; i < n; i++)
            {
                sLogger.log(Appender.TRACE, result[i].getAsMotorolaSString());
            }
        }

        return result;
    }

    /**
     * Generate NCDs for the given CAF SGBMIDs from FA and FP, without a
     * connection.
     */
    @Override
    public NCD[] generateNCD(SGBMID[] pSGBMIDs, FA pFA, FP pFP)
    {
        if (pSGBMIDs == null)
        {
            throw new PSdZArgumentException("L_2_1", 595, "SGBMIDs must not be null.", -1);
        }
        if (pFP == null)
        {
            throw new PSdZArgumentException("L_2_1", 596, "FP must not be null.", -1);
        }
        if (pFA == null)
        {
            throw new PSdZArgumentException("L_2_1", 597, "FA must not be null.", -1);
        }

        sLogger.log(Appender.TRACE, "Will generate NCD.");

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        NCD[] result = new NCD[pSGBMIDs.length];

        // Unlike the connection variant, no CAFHelper is attached and SimpleCAFHelper is not set
        // up, so the CAFs are evaluated only against FA, FP and coding properties.
        for (int i = 0, n = pSGBMIDs.length; i < n; i++)
        {
            CAF caf = new CAF();

            File xml = config.getFile(pSGBMIDs[i], CAF_FILE_EXTENSION);
            if (xml == null)
            {
                throw new PSdZArgumentException("L_2_3", 591, "CAF file for SGBMID " + pSGBMIDs[i] + " not found", -1, null,
                        String.valueOf(pSGBMIDs[i]));
            }
            InputStream in = null;
            try
            {
                in = new FileInputStream(xml);
                caf.parseFromXML(new InputSource(in), XMLHelper.getCAFDSGBMIDfromFile(xml));
            } catch (FileNotFoundException e)
            {
                throw new PSdZCommunicationException("L_0_2", 593, "could not access file", -1, e);
            } finally
            {
                try
                {
                    if (in != null)
                    {
                        in.close();
                    }
                } catch (IOException e)
                {
                    // silently ignore exception in finally clause
                }
            }

            // Mode 1 is passed together with the evaluation document and FP.
            NCD ncd = caf.generateNCD(getCAFEvalDoc(pFA, pFP), pFP, 1);
            result[i] = ncd;
        }

        if (sLogger.isEnabledFor(Appender.TRACE))
        {
            for (int i = 0, n = result.length; i < n; i++)
            {
                sLogger.log(Appender.TRACE, result[i].getAsMotorolaSString());
            }
        }

        return result;
    }

    /**
     * generates NCD based on the SGBMIDs
     */
    @Override
    public NCD[] generateNCD(SGBMID[] pSGBMIDs)
    {
        if (pSGBMIDs == null)
        {
            throw new PSdZArgumentException("L_2_1", 598, "pSGBMIDs must not be null.", -1);
        }

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        NCD[] result = new NCD[pSGBMIDs.length];

        for (int i = 0, n = pSGBMIDs.length; i < n; i++)
        {
            CAF caf = new CAF();

            // Each SGBMID is resolved to its CAF file and parsed independently; the NCD is built
            // without FA, FP or evaluation document.
            File xml = config.getFile(pSGBMIDs[i], CAF_FILE_EXTENSION);
            InputStream in = null;
            try
            {
                in = new FileInputStream(xml);
                caf.parseFromXML(new InputSource(in), XMLHelper.getCAFDSGBMIDfromFile(xml));
            } catch (FileNotFoundException e)
            {
                throw new PSdZCommunicationException("L_0_2", 593, "could not access file", -1, e);
            } finally
            {
                try
                {
                    if (in != null)
                    {
                        in.close();
                    }
                } catch (IOException e)
                {
                    // silently ignore exception in finally clause
                }
            }

            // Both the evaluation document and FP are null here, with mode 3.
            NCD ncd = caf.generateNCD(null, null, 3);
            result[i] = ncd;
        }

        return result;
    }

    /**
     * Generate NCDs from the given FDLs.
     */
    @Override
    public NCD[] generateNCD(FDL[] pCAFs)
    {
        if (pCAFs == null)
        {
            throw new PSdZArgumentException("L_2_1", 599, "CAFs must not be null.", -1);
        }

        sLogger.log(Appender.TRACE, "Will generate NCD.");

        NCD[] result = new NCD[pCAFs.length];

        for (int i = 0, n = pCAFs.length; i < n; i++)
        {
            // No file access: each FDL produces its own NCD with null inputs and mode 0, in the
            // order of the input array.
            NCD ncd = pCAFs[i].generateNCD(null, null, 0);
            result[i] = ncd;
        }

        if (sLogger.isEnabledFor(Appender.TRACE))
        {
            for (int i = 0, n = result.length; i < n; i++)
            {
                sLogger.log(Appender.TRACE, result[i].getAsMotorolaSString());
            }
        }

        return result;
    }

    /**
     * Generate FP object from FA. This function requires the FA2FP definition
     * file for the Entwicklungsbaureihe to be available via the configuration.
     */
    @Override
    public FP generateFP(FA pFA)
    {
        if (pFA == null)
        {
            throw new PSdZArgumentException("L_2_1", 597, "FA must not be null.", -1);
        }
        // Besides non-null, the FA must pass isStandardValid, since its Entwicklungsbaureihe
        // selects the mapping file.
        if (!pFA.isStandardValid())
        {
            throw new PSdZArgumentException("L_2_1", 600, "FA is not valid.", -1);
        }

        sLogger.log(Appender.INFO, "Will access generate FP for FA: " + pFA.getAsStringForLogging());

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        // The FA2FP SGBMID is chosen by the FA's Entwicklungsbaureihe; no configured mapping gives
        // exception code 601.
        SGBMID fa2fpId = config.getFA2FP(pFA.getEntwicklungsbaureihe());
        if (fa2fpId == null)
        {
            throw new PSdZArgumentException("L_2_3", 601, "no FA2FP known for Entwicklungsbaureihe " //
                    + pFA.getEntwicklungsbaureihe(), -1, null, String.valueOf(pFA.getEntwicklungsbaureihe()));
        }

        // The mapping file is resolved with the "fap" extension; a missing file gives code 602.
        File fa2fpFile = config.getFile(fa2fpId, FA2FP_FILE_EXTENSION);
        if (fa2fpFile == null)
        {
            throw new PSdZArgumentException("L_2_3", 602, "FA2FP file for SGBMID " + fa2fpId + " not found", -1, null,
                    String.valueOf(fa2fpId));
        }

        FA2FP fa2fp = new FA2FP();
        InputStream in = null;
        try
        {
            in = new FileInputStream(fa2fpFile);
            fa2fp.parseXML(new InputSource(in));
        } catch (FileNotFoundException e)
        {
            throw new PSdZCommunicationException("L_0_2", 603, "could not read FA2FP file for SGBMID " + fa2fpId, -1, e,
                    String.valueOf(fa2fpId));
        } finally
        {
            try
            {
                if (in != null)
                {
                    in.close();
                }
            } catch (IOException e)
            {
                // silently ignore exception in finally clause
            }
        }

        SGBMID internalFa2fpId = fa2fp.getSGBMID();
        // The SGBMID recorded inside the file must equal the one the file was looked up by; a
        // mismatch throws a state exception carrying both values.
        if (!internalFa2fpId.equals(fa2fpId))
        {
            throw new PSdZStateException("L_2_2", 604, "detected mismatch between SGBMID in FA2FP file name (" //
                    + fa2fpId + ") and SGBMID in that" //
                    + " file (" + internalFa2fpId + ")", -1, null, String.valueOf(fa2fpId),
                    String.valueOf(internalFa2fpId));
        }

        FP back = new FP();
        // The FP is filled from the parsed mapping and the FA; it is logged at INFO before being
        // returned.
        back.fillByFA(fa2fp, pFA);

        sLogger.log(Appender.INFO, "FP generated: " + back.getAsStringForLogging());

        return back;
    }

    /**
     * Get the programmable I-Stufen for the Entwicklungsbaureihe of the FA
     * from KIS.
     */
    @Override
    public String[] getPossibleIStufe(FA pFA)
    {
        if (pFA == null)
        {
            throw new PSdZArgumentException("L_2_1", 597, "FA must not be null.", -1);
        }
        if (!pFA.isStandardValid())
        {
            throw new PSdZArgumentException("L_2_1", 605, "Invalid FA.", -1);
        }

        Auswertelogik kis = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);

        sLogger.log(Appender.INFO, "Will access KIS to get possible IStufe for FA " + pFA.getAsString());

        ErgebnisAbfrageIStufen back = kis.getProgrammierbareIStufen(pFA.getEntwicklungsbaureihe());
        // Error code 0 means success; any other value throws a state exception carrying the code.
        int ec = back.getFehlerCode();
        if (ec == 0)
        {
            StringBuffer sb = new StringBuffer();
            IStufe[] iStufenKIS = back.getIStufen();
            // A null I-Stufen array from KIS yields an empty result rather than an exception.
            String[] iStufen = new String[iStufenKIS == null ? 0 : iStufenKIS.length];
            for (int i = 0; i < iStufen.length; i++)
            {
                iStufen[i] = iStufenKIS[i].getBezeichner();
                sb.append(iStufen[i]);
                // The separator is only appended between entries, so names A, B and C are logged
                // as "A, B, C".
                if (i < iStufen.length - 1)
                {
                    sb.append(", ");
                }
            }
            sLogger.log(Appender.INFO, "KIS returned the following I-Stufen: " + sb.toString());
            return iStufen;
        } else
        {
            throw new PSdZStateException("L_2_3", 606, "KIS access failed, error code= " + ec, -1, null,
                    String.valueOf(ec));
        }
    }

    /**
     * Generate SVT (Systemverbautabelle) representing the data object
     * <code>SVTSOLL</code> from the KIS data model. The connection must not be
     * <code>null</code>.
     */
    @Override
    public SVT generateSVTSoll(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll)
    {
        // This public variant requires a connection; the overload without one passes null to the
        // same internal method.
        if (pConnection == null)
        {
            throw new PSdZArgumentException("L_2_1", 594, "Connection must not be null.", -1);
        }

        return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll, pConnection);
    }

    /**
     * same as {@link LogicImpl#generateSollverbauung(Connection, FA, FA, SVT, String, String, String, Integer, Boolean, Boolean, Boolean, Integer, TALFilter)}
     * but takes also "preferredBusses"
     */
    @Override
    public Sollverbauung[] generateSollverbauung(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst,
            String pIStufeShipment, String pIStufeIst, String pIStufeSoll, Integer pMaxResultNumber,
            Boolean pVerlaengerteGueltigkeit, Boolean pAltteileAufbrauch, Boolean pVariantenreduzierung,
            Integer pMaximaleLaufzeit, TALFilter pTALFilter, List pPreferredBusses)
    {
        // preferredBusses are ignored,
        // just run a normal sollverbauungsberechnung.
        return generateSollverbauung(pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll,
                pMaxResultNumber, pVerlaengerteGueltigkeit, pAltteileAufbrauch, pVariantenreduzierung,
                pMaximaleLaufzeit, pTALFilter);
    }

    /**
     * same as {@link LogicImpl#generateSVTSoll(Connection, FA, FA, SVT, String, String, String)}
     * but takes also "preferredBusses"
     */
    @Override
    public SVT generateSVTSoll(Connection pConnection, FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment,
            String pIStufeIst, String pIStufeSoll, List pPreferredBusses)
    {
        // preferredBusses are ignored,
        // just run a normal SVT-Soll generation.
        return generateSVTSoll(pConnection, pFAIst, pFASoll, pSVTIst, pIStufeShipment, pIStufeIst, pIStufeSoll);
    }

    private SVT generateSVTSollIntern(FA pFAIst, SVT pSVTIst, String pIStufeIst, String pIStufeShipment, FA pFASoll,
            String pIStufeSoll, Connection pConnection)
    {
        if (pFASoll == null)
        {
            throw new PSdZArgumentException("L_2_1", 608, "FASoll must not be null.", -1);
        }
        if (pIStufeSoll == null)
        {
            throw new PSdZArgumentException("L_2_1", 610, "IStufeSoll must not be null.", -1);
        }
        // Checks run in this order: FA-Soll present, I-Stufe-Soll present, FA-Soll valid, then its
        // VIN; optional Ist inputs are not checked.
        if (!pFASoll.isStandardValid())
        {
            throw new PSdZArgumentException("L_2_2", 611, "FASoll is not valid.", -1);
        }

        String vin = pFASoll.getVIN();
        if (vin == null)
        {
            throw new PSdZArgumentException("L_2_1", 613, "FASoll must have a non-null VIN", -1);
        }

        // The log message is only assembled when INFO is enabled; absent optional inputs show as
        // "n/a".
        if (sLogger.isEnabledFor(Appender.INFO))
        {
            StringBuffer sb = new StringBuffer("Will call KIS");
            sb.append(" with FA-Ist= ");
            sb.append(pFAIst == null ? "n/a" : pFAIst.getAsStringForLogging());
            sb.append(", IStufe-Ist= ");
            sb.append(pIStufeIst == null ? "n/a" : pIStufeIst);
            sb.append(", IStufe-Shipment= ");
            sb.append(pIStufeShipment == null ? "n/a" : pIStufeShipment);
            sb.append(", FA-Soll= ");
            sb.append(pFASoll.getAsStringForLogging());
            sb.append(", IStufe-Soll= ");
            sb.append(pIStufeSoll);
            sLogger.log(Appender.INFO, sb.toString());
        }

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        Auswertelogik kis = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);

        // Unlike generateSollverbauung, the condition is null and the options come from the
        // configuration's extended-operation setting wrapped in KISOPT.
        ErgebnisSollverbauungsberechnung back = kis.berechneSollverbauung(
                pFAIst == null ? null : new KISFA(pFAIst), //
                pSVTIst == null ? null : new KISSVT(pSVTIst), //
                pIStufeIst == null ? null : new KISIStufe(pIStufeIst), //
                pIStufeShipment == null ? null : new KISIStufe(pIStufeShipment), //
                new KISFA(pFASoll), //
                new KISIStufe(pIStufeSoll), //
                (KISCondition) null, //
                new KISOPT(config.getExtendedOperation()));
        int ec = back.getFehlerCode();
        // With code 0 only the first Sollverbauung is used, so this path relies on KIS returning
        // at least one whenever it reports success.
        if (ec == 0)
        {
            com.torvatec.kis.export.Sollverbauung[] results = back.getSollverbauungen();

            Systemverbautabelle kisSVT = results[0].getSystemverbautabelle();
            // The SVT is converted with the caller's connection, which is null when coming from
            // the connection-less overload.
            SVT svt = KISSVT.createPSdZSVT(kisSVT, pConnection);

            // the returned SVT gets the VIN of FA-Soll
            svt.setVIN(vin);

            if (sLogger.isEnabledFor(Appender.INFO))
            {
                sLogger.log(Appender.INFO, "KIS returned the following SVT-Soll: " + svt.getAsString());
            }
            return svt;
        } else
        {
            StringBuffer sb = new StringBuffer("KIS returned an error, error code= ");
            sb.append(ec);
            sb.append(", error text= ");
            sb.append(back.getFehlerText());
            sLogger.log(Appender.WARN, sb.toString());

            // The exception message carries both the KIS error code and text, the same string that
            // was just logged at WARN.
            throw new PSdZStateException("L_2_3", 184, sb.toString(), -1, null, String.valueOf(sb.toString()));
        }
    }

    /**
     * Generate SVT (Systemverbautabelle) representing the data object
     * <code>SVTSOLL</code> from the KIS data model without a connection.
     */
    @Override
    public SVT generateSVTSoll(FA pFAIst, FA pFASoll, SVT pSVTIst, String pIStufeShipment, String pIStufeIst,
            String pIStufeSoll)
    {
        // Same checks and KIS call as the connection variant, but the SVT conversion receives a
        // null connection.
        return generateSVTSollIntern(pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll, null);
    }

    /*
     * (non-Javadoc)
     * @see com.torvatec.psdz.api.Logic#generateSVTComparison(com.torvatec.psdz.api.data.SVT, com.torvatec.psdz.api.data.SVT)
     */
    public SVTDiff generateSVTComparison(SVT pSVTIst, SVT pSVTSoll)
    {
        sLogger.log(Appender.INFO, "Will generate SVT difference");

        // The difference is built by the SVTDiff constructor; its XML is produced for the INFO log
        // on every call, since the log call is unguarded.
        SVTDiff svtDiff = new SVTDiff(pSVTIst, pSVTSoll);

        sLogger.log(Appender.INFO, "SVT difference generated: " + svtDiff.getAsXML());

        return svtDiff;
    }

    /**
     * Each TAL overload creates a new TALGenerator; this one and the next pass null for both
     * sequence inputs.
     */
    @Override
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, SVT pSVTSoll, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInsatlledECUWhiteList, List pInstalledECUBlackList)
    {
        TALGenerator tg = new TALGenerator();
        return tg.generateTAL(pConnection, pSVTIst, pSVTSoll, pSWTAction, pTALFilter, pBackupData,
                pInsatlledECUWhiteList, pInstalledECUBlackList, null, null);
    }

    @Override
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList)
    {
        TALGenerator tg = new TALGenerator();
        return tg.generateTAL(pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, null, null);
    }

    @Override
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, Sollverbauung pSollverbauung, SWTAction pSWTAction,
            TALFilter pTALFilter, File pBackupData, List pInstalledECUWhiteList, List pInstalledECUBlackList,
            InputSource pFSEQFile, InputSource pCSEQFile)
    {
        // The only overload that forwards FSEQ and CSEQ inputs to the generator.
        TALGenerator tg = new TALGenerator();
        return tg.generateTAL(pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile);
    }

    /**
     * Returns an empty TAL; the SVT comparison is only generated and logged.
     */
    @Override
    public TAL generateTAL(SVT pSVTIst, SVT pSVTSoll, boolean pCodeAll)
    {
        return generateTALIntern(null, pSVTIst, pSVTSoll, Collections.EMPTY_LIST, pCodeAll);
    }

    /**
     * Returns an empty TAL; the SVT comparison is only generated and logged.
     * The connection must not be <code>null</code>.
     */
    @Override
    public TAL generateTAL(Connection pConnection, SVT pSVTIst, SVT pSVTSoll, List pSWTECUs, boolean pCodeAll)
    {
        // Only the connection is checked here; the SVTs, SWT ECU list and code-all flag go on
        // unchecked.
        if (pConnection == null)
        {
            throw new PSdZArgumentException("L_2_1", 594, "Connection must not be null.", -1);
        }

        return generateTALIntern(pConnection, pSVTIst, pSVTSoll, pSWTECUs, pCodeAll);

    }

    private TAL generateTALIntern(Connection pConnection, SVT pSVTIst, SVT pSVTSoll, List pSWTECUs, boolean pCodeAll)
    {
        final TAL tal = new TAL();

        sLogger.log(Appender.INFO, "Will generate TAL");

        generateSVTComparison(pSVTIst, pSVTSoll);
        new TALGenerator();
        sLogger.log(Appender.INFO, "TAL generated: " + tal.getAsXML());

        return tal;
    }

    /**
     * Fill missing <code>NCD</code> information into the TAL.
     * 
     * @param pConnection
     *            must not be <code>null</code>.
     * @param pTAL
     *            must not be <code>null</code>.
     * @param pFA
     *            must not be <code>null</code>.
     * @param pFP
     *            must not be <code>null</code>.
     * @return <code>true</code> if at least one <code>NCD</code> was filled into
     *         the <code>TAL</code>; <code>false</code> otherwise.
     */
    @Override
    public boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP)
    {
        // Public variant that passes pGenerateError = true, so the first failing CAF aborts with
        // its exception and no error list is needed.
        return fillNCD(pConnection, pTAL, pFA, pFP, null, true);
    }

    /**
     * Fill missing <code>NCD</code> information into the TAL.
     * 
     * @param pConnection
     *            must not be <code>null</code>.
     * @param pTAL
     *            must not be <code>null</code>.
     * @param pFA
     *            must not be <code>null</code>.
     * @param pFP
     *            must not be <code>null</code>.
     * @param pErrorECUs
     *            list of <code>ECUIdentifier</code>s on which errors occurred
     *            during NCD generation; must not be <code>null</code>.
     * @return <code>true</code> if at least one <code>NCD</code> was filled into
     *         the <code>TAL</code>; <code>false</code> otherwise.
     */
    @Override
    public boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP, List pErrorECUs)
    {
        // Public variant that passes pGenerateError = false, so failures are collected in
        // pErrorECUs instead of thrown; the list is cleared first.
        return fillNCD(pConnection, pTAL, pFA, pFP, pErrorECUs, false);
    }

    /**
     * Fill missing <code>NCD</code> information into the TAL.
     * 
     * @param pConnection
     *            must not be <code>null</code>.
     * @param pTAL
     *            must not be <code>null</code>.
     * @param pFA
     *            must not be <code>null</code>.
     * @param pFP
     *            must not be <code>null</code>.
     * @param pErrorECUs
     *            list of <code>ECUIdentifier</code>s on which errors occurred
     *            during NCD generation; only used if
     *            <code>pGenerateError</code> is <code>false</code>.
     * @param pGenerateError
     *            if <code>true</code> any error will throw.
     * @return <code>true</code> if at least one <code>NCD</code> was filled into
     *         the <code>TAL</code>; <code>false</code> otherwise.
     */
    private boolean fillNCD(Connection pConnection, TAL pTAL, FA pFA, FP pFP, List pErrorECUs, boolean pGenerateError)
    {
        if (pConnection == null)
        {
            throw new PSdZArgumentException("L_2_1", 594, "Connection must not be null.", -1);
        }
        if (pTAL == null)
        {
            throw new PSdZArgumentException("L_2_1", 615, "TAL must not be null.", -1);
        }
        if (pFP == null)
        {
            throw new PSdZArgumentException("L_2_1", 596, "FP must not be null.", -1);
        }
        if (pFA == null)
        {
            throw new PSdZArgumentException("L_2_1", 597, "FA must not be null.", -1);
        }

        // The evaluation document depends only on FA, FP and coding properties, so it is built
        // once and shared by all CAFs of the TAL.
        final String xmlDoc = getCAFEvalDoc(pFA, pFP);

        sLogger.log(Appender.TRACE, "Will fill NCD in TAL.");

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        boolean didSomething = false;

        try
        {
            // Static helper state is set up for the whole TAL; the finally block destroys it
            // whether the loop ends normally or by an exception.
            SimpleCAFHelper.init();
            SimpleCAFHelper.setConnection(pConnection);
            CAFHelper cafHelper = (CAFHelper) Registry.getInstance().get(cafHelperClass);

            // The error list is only touched in collecting mode, so it may be null when
            // pGenerateError is true.
            if (!pGenerateError)
            {
                pErrorECUs.clear();
            }
            // Start building an NCD for every CDD SWEs from TAL
            List talLines = pTAL.getTALLines();
            for (int i = 0, n = talLines.size(); i < n; i++)
            {
                TALLine talLine = (TALLine) talLines.get(i);
                CDDeploy cdDeploy = talLine.getCDDeploy();
                // Lines marked NOTEXECUTABLE are skipped entirely; neither their TAs nor their
                // status are changed.
                if (cdDeploy.getStatus() == ExecutionStatus.NOTEXECUTABLE)
                {
                    continue;
                }
                List deployTAs = cdDeploy.getTAs();
                for (int j = 0, m = deployTAs.size(); j < m; j++)
                {
                    CDDeployTA deployTA = (CDDeployTA) deployTAs.get(j);

                    // Only TAs whose NCD is not yet valid get a CAF parsed and a new NCD; valid
                    // NCDs are left untouched.
                    if (!deployTA.getNCD().isValid())
                    {
                        try
                        {
                            CAF caf = new CAF();

                            caf.setCAFHelper(cafHelper);

                            // caffile from config
                            File xml = config.getFile(deployTA.getSGBMID(), CAF_FILE_EXTENSION);
                            if (xml == null)
                            {
                                throw new PSdZArgumentException("L_2_3", 591, //
                                        "CAF file for SGBMID " + deployTA.getSGBMID() + " not found", //
                                        -1, null, String.valueOf(deployTA.getSGBMID()));
                            }
                            // load caf to caf
                            InputStream in = null;
                            try
                            {
                                in = new FileInputStream(xml);
                                // The ECU identifier is set per TAL line before parsing, so the
                                // shared CAFHelper works against this line's ECU.
                                SimpleCAFHelper.setECUIdentifier(talLine.getECUIdentifier());
                                caf.parseFromXML(new InputSource(in), XMLHelper.getCAFDSGBMIDfromFile(xml));
                            } catch (FileNotFoundException e)
                            {
                                throw new PSdZCommunicationException("L_0_2", 593, "could not access file", -1, e);
                            } finally
                            {
                                try
                                {
                                    if (in != null)
                                    {
                                        in.close();
                                    }
                                } catch (IOException e)
                                {
                                    // silently ignore exception in finally
                                    // clause
                                }
                            }
                            // The new NCD replaces the invalid one in the TA, and didSomething
                            // records that at least one NCD was filled.
                            NCD ncd = caf.generateNCD(xmlDoc, pFP, 2);
                            deployTA.setNCD(ncd);
                            didSomething = true;

                            if (sLogger.isEnabledFor(Appender.TRACE))
                            {
                                sLogger.log(Appender.TRACE, ncd.getAsMotorolaSString());
                            }
                        } catch (RuntimeException e)
                        {
                            // Any runtime failure marks both the TA and its deploy line as
                            // PROCESSEDWITHERROR before deciding whether to rethrow.
                            deployTA.setStatus(ExecutionStatus.PROCESSEDWITHERROR);
                            cdDeploy.setStatus(ExecutionStatus.PROCESSEDWITHERROR);
                            if (pGenerateError)
                            {
                                throw e;
                            }
                            ECUIdentifier ecuID = talLine.getECUIdentifier();
                            sLogger.log(Appender.WARN, "error during NCD generation on " + ecuID, e);
                            pErrorECUs.add(ecuID);
                            // The break leaves the TA loop of this line before its status is reset
                            // to EXECUTABLE, so the line stays PROCESSEDWITHERROR and its later
                            // TAs are not visited. Example: TA 1 already valid, TA 2 fails gives
                            // TA 1 handled, TA 2 marked, TA 3 untouched.
                            break;
                        }
                    }
                    // This runs for every TA reached on an executable line, including TAs whose
                    // NCD was already valid. didSomething is set only where a new NCD was
                    // generated.
                    cdDeploy.setStatus(ExecutionStatus.EXECUTABLE);
                } // for j = 0..., active SWEs for one ECU
            } // for i = 0..., ECU list of TAL
        } finally
        {
            SimpleCAFHelper.destroy();
        }
        // True once any NCD was generated, even if other lines failed in collecting mode.
        return didSomething;
    }

    @Override
    public List getFSCBestellInfo(TAL pTAL)
    {
        // Delegates to a new TALGenerator; the order information is derived from the TAL alone.
        TALGenerator talGen = new TALGenerator();
        return talGen.getFSCBestellInfo(pTAL);
    }

    /**
     * Get the SGBMIDs of the SVT for which no file exists in the
     * configuration.
     */
    @Override
    public SGBMID[] getMissingSGBMIDs(SVT pSVT)
    {
        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("getMissingSGBMIDs enter, svt= " + pSVT);
        }

        // SGBMIDs from every ECU's SVK are collected in ECU order; duplicates are kept, so an
        // SGBMID shared by two ECUs and lacking a file is reported twice.
        List sgbmids = new ArrayList();
        List ecus = pSVT.getECUs();
        for (int i = 0, n = ecus.size(); i < n; i++)
        {
            final ECU ecu = (ECU) ecus.get(i);
            final StandardSVK svk = ecu.getSVK();
            sgbmids.addAll(svk.getSGBMIDs());
        }

        Configuration config = (Configuration) ServiceLocator.locate(configurationClass);
        List unknown = new ArrayList(sgbmids.size());
        for (int i = 0, n = sgbmids.size(); i < n; i++)
        {
            SGBMID sgbmid = (SGBMID) sgbmids.get(i);
            // Configuration decides whether a file exists for the SGBMID; each missing one is
            // added as a new SGBMID built from the original.
            if (!config.existsFileForSGBMID(sgbmid))
            {
                unknown.add(new SGBMID(sgbmid));
            }
        }

        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("getMissingSGBMIDs leave, unknown= " + unknown);
        }

        // An SVT whose files all exist yields an empty array.
        return (SGBMID[]) unknown.toArray(new SGBMID[0]);
    }

    /**
     * Fill missing <code>FSC</code> information into the TAL.
     * 
     * @param pTAL
     *            TAL to fill.
     * @param pSWTAction
     *            the corresponding <code>SWTAction</code>, must not
     *            <code>null</code>. If FSC information is required (FSC has to
     *            write) then the <code>SWTAction</code> has to contain the
     *            corresponding transaction.
     */
    @Override
    public void fillFSC(TAL pTAL, SWTAction pSWTAction)
    {
        // Delegates to a new TALGenerator, which needs the SWTAction's transaction when FSCs must
        // be written.
        TALGenerator talGen = new TALGenerator();
        talGen.fillFSC(pTAL, pSWTAction);
    }

    /**
     * Fill missing <code>FSC</code> information into the TAL.
     * 
     * @param pTAL
     *            TAL to fill.
     * @param pSWTApplications
     *            the corresponding <code>SWTApplication</code>s (use
     *            {@link SWTAction#getSWTApplications()} to retrieve all
     *            <code>SWTAction</code>s), must not <code>null</code>. If FSC
     *            information is required (FSC has to write) then the
     *            <code>SWTApplication</code>s have to contain the corresponding
     *            transactions.
     */
    public void fillFSC(TAL pTAL, List pSWTApplications)
    {
        // Same as the SWTAction overload, but with the applications list passed straight to the
        // generator.
        TALGenerator talGen = new TALGenerator();
        talGen.fillFSC(pTAL, pSWTApplications);
    }

    @Override
    public Map getCAFsForSWE(SGBMID pSGBMID, String pBRV, DiagAddress pDiagAddress, SGBMID pBootloader)
    {
        Auswertelogik al = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);

        // The call passes the BRV, the SWE wrapped as a KISTE, the diagnostic offset as int and
        // the number of the bootloader's KISTE; pDiagAddress must be non-null since its offset is
        // read.
        ErgebnisCodiereinheiten ec = al.getCodiereinheiten(pBRV, //
                new KISTE(pSGBMID), //
                pDiagAddress.getOffsetAsInt(), //
                new KISTE(pBootloader) //
                        .getNummer());

        CAFsZuZielIStufe cs[] = ec.getCAFsZuZielIStufe();
        // A Hashtable rejects null keys and values, so an I-Stufe without a name would throw; a
        // repeated I-Stufe name replaces the earlier list.
        Map res = new Hashtable();

        // I-Stufe name -> list of CAF SGBMIDs
        for (int i = 0; i < cs.length; i++)
        {
            CAFsZuZielIStufe c = cs[i];

            String bez = c.getIStufe().getBezeichner();
            List cafs = new ArrayList();
            for (int j = 0; j < c.getTechnischeEinheiten().length; j++)
            {
                TechnischeEinheit technischeEinheit = c.getTechnischeEinheiten()[j];
                // Each technische Einheit listed for the target I-Stufe becomes one CAF SGBMID in
                // the list, in KIS order.
                cafs.add(KISTE.createSGBMID(technischeEinheit));
            }
            res.put(bez, cafs);
        }

        return res;
    }

    /**
     * Not implemented.
     */
    public SGBMID[] getProgrammableSWEs(String[] pIStufen)
    {
        throw new PSdZRuntimeException("1_1", 4711, "not yet implemented", -1);
    }

    /**
     * Not implemented.
     */
    public boolean verifySVTValidity(FA pFA, SVT pSVT, String pIStufe, String pIStufeBau)
    {
        throw new PSdZRuntimeException("1_1", 4711, "not yet implemented", -1);
    }

    /**
     * search if a erase and/or a flash routines exist for this SGBMID
     */
    @Override
    public FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID pSGBMID, String pBRV)
    {
        SGBMID eraseRoutineId;
        SGBMID flashRoutineId;
        Auswertelogik al = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);

        ErgebnisFlashLoeschroutine erg = al.getFlashLoeschroutine( //
                new KISTE(pSGBMID), //
                pBRV);

        // Erase and flash routines are looked up independently; each missing one stays null in the
        // returned info.
        if (erg.getLoeschroutine() != null)
        {
            eraseRoutineId = KISTE.createSGBMID(erg.getLoeschroutine());
        } else
        {
            eraseRoutineId = null;
        }

        if (erg.getFlashroutine() != null)
        {
            flashRoutineId = KISTE.createSGBMID(erg.getFlashroutine());
        } else
        {
            flashRoutineId = null;
        }

        return new FlashEraseRoutineInfo(eraseRoutineId, flashRoutineId);
    }

    /**
     * Builds the CAF evaluation input as one XML string: DATA root, FA XML, FP XML, then one
     * element per coding property named by its key with the value as text. Keys and values must be
     * Strings because of the casts, and element order follows the map's key set.
     */
    public static String getCAFEvalDoc(FA pFA, FP pFP)
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<DATA>").append(pFA.getAsXML()).append(pFP.getAsXML());

        Configuration config = (Configuration) Registry.getInstance().get(configurationClass);
        Map codProp = config.getCodingProperties();
        Object[] keys = codProp.keySet().toArray();
        for (int i = 0; i < keys.length; i++)
        {
            sb.append("<").append(((String) keys[i])).append(">").append((String) codProp.get(keys[i]));
            sb.append("</").append(((String) keys[i])).append(">");
        }

        sb.append("</DATA>");
        // Removes the XML declarations and default namespace attributes of the embedded FA and FP
        // documents so the result is a single plain document. Example: an inner "<FA xmlns=\"u\">"
        // becomes "<FA >"; the \Q...\E quoting keeps "?" and "." literal.
        String res = sb.toString().replaceAll("\\Q<?xml version=\"1.0\" encoding=\"UTF-8\"?>\\E", "");
        res = res.replaceAll("xmlns=\"[^\"]+\"", "");
        return res;
    }

    /**
     * logic is singleton
     */
    public boolean isSingleton()
    {
        // Reports to the service infrastructure that one shared instance serves all callers.
        return true;
    }

    /**
     * Changes TAL.
     * 
     * @param pTAL
     *            TAL to work on.
     * @param pSWTApplicationIDs
     *            IDs of applications to change in TAL.
     * @param pSWTActionTypes
     *            new types for SWTApplications.
     */
    @Override
    public TAL changeSWTActionType(TAL pTAL, List pSWTApplicationIDs, List pSWTActionTypes)
    {
        TALGenerator talGen = new TALGenerator();

        // Delegates to a new TALGenerator; the two lists are handed over unchanged.
        return talGen.changeSWTActionType(pTAL, pSWTApplicationIDs, pSWTActionTypes);
    }

    /**
     * Delete specific applications from one TAL.
     * 
     * @param pTAL
     *            TAL to work on.
     * @param pSWTApplicationWhitelist
     *            <code>SWTApplication</code> whitelist.
     * @param pSWTApplicationBlacklist
     *            <code>SWTApplication</code> blacklist.
     */
    @Override
    public TAL deleteSWTTransactions(TAL pTAL, List pSWTApplicationWhitelist, List pSWTApplicationBlacklist)
    {
        TALGenerator talGen = new TALGenerator();
        // Delegates to a new TALGenerator with the whitelist and blacklist unchanged.
        return talGen.deleteSWTTransactions(pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist);
    }

    public String[] getProgrammierbareIStufen(String pBRV)
    {

        Auswertelogik kis = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);
        // Takes the BRV directly instead of an FA; unlike getPossibleIStufe it logs any KIS error
        // text at INFO even when the code is 0.
        ErgebnisAbfrageIStufen eai = kis.getProgrammierbareIStufen(pBRV);

        // check for error
        if (eai.getFehlerText() != null)
        {
            sLogger.log(Appender.INFO, "Error message from KIS: " + eai.getFehlerText() + "(" + eai.getFehlerCode()
                    + ")");
        }
        int ec = eai.getFehlerCode();
        // A nonzero code throws the same state exception, code 606, as getPossibleIStufe.
        if (ec != 0)
        {
            throw new PSdZStateException("L_2_3", 606, "KIS access failed, error code= " + ec, -1, null,
                    String.valueOf(ec));
        }

        // Only the I-Stufe names are returned, in KIS order.
        String[] res = new String[eai.getIStufen().length];

        for (int i = 0; i < eai.getIStufen().length; i++)
        {
            IStufe iStufe = eai.getIStufen()[i];
            res[i] = iStufe.getBezeichner();
        }

        return res;
    }

    public String[] getErkennbareIStufen(String pBRV)
    {
        Auswertelogik kis = (Auswertelogik) com.torvatec.kis.util.Registry.getInstance().get(auswertelogikClass);
        // Same flow as getProgrammierbareIStufen, but asks KIS for the recognizable I-Stufen of
        // the BRV.
        ErgebnisAbfrageIStufen eai = kis.getErkennbareIStufen(pBRV);

        // check for error
        if (eai.getFehlerText() != null)
        {
            sLogger.log(Appender.INFO, "Error message from KIS: " + eai.getFehlerText() + "(" + eai.getFehlerCode()
                    + ")");
        }
        int ec = eai.getFehlerCode();
        if (ec != 0)
        {
            throw new PSdZStateException("L_2_3", 606, "KIS access failed, error code= " + ec, -1, null,
                    String.valueOf(ec));
        }

        // The names are copied into a new array in KIS order.
        String[] res = new String[eai.getIStufen().length];
        for (int i = 0; i < eai.getIStufen().length; i++)
        {
            IStufe iStufe = eai.getIStufen()[i];
            res[i] = iStufe.getBezeichner();
        }

        return res;
    }

    /**
     * Builds one SVT from a list of SVTs. All the DiagAddresses of the SVTs do
     * have to be unique, otherwise this method throws a
     * PSdZArgumentException.
     */
    public SVT mergeSVTs(SVT[] pSVTs)
    {
        // An empty array is rejected; a null array would fail on the length check.
        if (pSVTs.length < 1)
        {
            throw new PSdZArgumentException("2_1", 1014, "No SVTs in argument.", -1);
        }
        // work on a copy of the first SVT
        SVT res = new SVT(pSVTs[0]);

        // Merging starts at the second SVT because the first was already copied into the result.
        for (int i = 1; i < pSVTs.length; i++)
        {
            final SVT svt = pSVTs[i];
            for (int j = 0; j < svt.getECUList().size(); j++)
            {
                final ECU ecu = (ECU) svt.getECUList().get(j);
                // Each incoming ECU is compared with every ECU merged so far, so a clash with the
                // first SVT or any earlier one throws. Example: SVTs [A,B], [C], [A] throws on the
                // third, after C was added.
                for (int k = 0; k < res.getECUList().size(); k++)
                {
                    final ECU ecu1 = (ECU) res.getECUList().get(k);
                    if (ecu1.getPrimaryDiagAddress().equals(ecu.getPrimaryDiagAddress()))
                    {
                        // The offset of the clashing address is passed as the exception's last
                        // argument.
                        throw new PSdZArgumentException("2_1", 1015, "Diagnostic address "
                                + ecu1.getPrimaryDiagAddress().toString() + " occurs more than once in list of SVTs",
                                ecu1.getPrimaryDiagAddress().getOffsetAsInt());
                    }
                }
                // ok, add it
                res.addECU(ecu, true, true);
            }
        }

        return res;
    }

    public TAL filterTAL(TAL pTAL, TALFilter pTALFilter)
    {
        // Delegates to a new TALGenerator; the returned TAL comes from the generator's filterTAL.
        final TALGenerator g = new TALGenerator();
        return g.filterTAL(pTAL, pTALFilter);
    }

    /**
     * Turns a missing class into NoClassDefFoundError with the ClassNotFoundException as cause;
     * being an Error, it propagates from the static initializers unwrapped.
     */
    static Class loadClass(String className) {
        try {
          return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
          throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cnfe);
        }
      }
}
