/*
 * Implements the logic use cases by checking arguments with Precondition and then handing the work
 * to injected collaborators (the KIS adapter, the Sollverbauung generator, software logistics, the
 * NCD and FDL builders, the TAL filter and modifier) or to services looked up in the Registry. A
 * Connection, when one is given, is reduced to its ConnectionSessionData by
 * getConnectionSessionData and passed along; a null connection becomes null session data, which is
 * how several use cases run without a vehicle. KIS results carry an error code: most callers turn
 * a nonzero code into a PSdZ exception with the KIS error text, and convert successful results
 * from KIS export types into API types such as SVT, SGBMID, BestellTeil or Successor. FA2FP files
 * are located through the configuration, parsed, and checked against the SGBMID they declare
 * before an FP is built or interpreted. The instance holds no mutable state of its own, because
 * every field is final and set once in the constructor.
 */
package com.torvatec.psdz.uc;

import com.torvatec.kis.v4.export.BNTNVarianteInstanz;
import com.torvatec.kis.v4.export.BestellbaresTeil;
import com.torvatec.kis.v4.export.ErgebnisAbfrageCAFs;
import com.torvatec.kis.v4.export.ErgebnisAbfrageIStufen;
import com.torvatec.kis.v4.export.ErgebnisAbfrageSWEs;
import com.torvatec.kis.v4.export.ErgebnisEinzelprogrammierung;
import com.torvatec.kis.v4.export.ErgebnisFlashLoeschroutine;
import com.torvatec.kis.v4.export.ErgebnisSoftwareeinheiten;
import com.torvatec.kis.v4.export.ErgebnisSollverbauungsberechnung;
import com.torvatec.kis.v4.export.ErgebnisVorschauVerbauung;
import com.torvatec.kis.v4.export.SoftwareZuIStufe;
import com.torvatec.kis.v4.export.Sollverbauung;
import com.torvatec.kis.v4.export.Systemverbaukennung;
import com.torvatec.kis.v4.export.Systemverbautabelle;
import com.torvatec.kis.v4.export.TechnischeEinheit;
import com.torvatec.psdz.api.Configuration;
import com.torvatec.psdz.api.Connection;
import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.Log;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVK;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECU;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.fa2fp.FA2FP;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.BestellTeil;
import com.torvatec.psdz.api.data.svb.Bestelliste;
import com.torvatec.psdz.api.data.svb.ECUVariantInstance;
import com.torvatec.psdz.api.data.svb.LogistischesTeil;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTActionType;
import com.torvatec.psdz.api.data.swt.SWTApplication;
import com.torvatec.psdz.api.data.swt.SWTApplicationID;
import com.torvatec.psdz.api.data.tal.BLFlashTA;
import com.torvatec.psdz.api.data.tal.CDDeployTA;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.GatewayTableDeployTA;
import com.torvatec.psdz.api.data.tal.IBADeployTA;
import com.torvatec.psdz.api.data.tal.SWDeleteTA;
import com.torvatec.psdz.api.data.tal.SWDeployTA;
import com.torvatec.psdz.api.data.tal.TA;
import com.torvatec.psdz.api.data.tal.TACategories;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.TALGenerationConfigParams;
import com.torvatec.psdz.api.data.tal.TALGenerationMode;
import com.torvatec.psdz.api.data.tal.TALLine;
import com.torvatec.psdz.api.data.tal.talfilter.ActionValues;
import com.torvatec.psdz.api.data.tal.talfilter.FilterOptionsForTACategories;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;
import com.torvatec.psdz.api.events.PSdZWarnEvent;
import com.torvatec.psdz.api.exceptions.ErrorCategory;
import com.torvatec.psdz.api.exceptions.PSdZArgumentException;
import com.torvatec.psdz.api.exceptions.PSdZMCDErrorException;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.exceptions.PSdZRuntimeException;
import com.torvatec.psdz.api.exceptions.PSdZStateException;
import com.torvatec.psdz.api.exceptions.context.ContextCategory;
import com.torvatec.psdz.api.exceptions.context.ExecutionContext;
import com.torvatec.psdz.api.impl.api.internal.ConfigurationInternal;
import com.torvatec.psdz.api.impl.api.internal.ConnectionInternal;
import com.torvatec.psdz.api.impl.api.internal.ECUInternal;
import com.torvatec.psdz.api.impl.api.internal.LogicInternal;
import com.torvatec.psdz.common.base.LogLevel;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.NumberFormats;
import com.torvatec.psdz.common.base.PSdZMonitorLogger;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.base.codes.PSdZErrorCodes;
import com.torvatec.psdz.common.base.codes.PSdZEventCodes;
import com.torvatec.psdz.common.base.file.Files;
import com.torvatec.psdz.common.registry.Registry;
import com.torvatec.psdz.common.registry.session.ConnectionSessionData;
import com.torvatec.psdz.core.common.data.ecu.ECUs;
import com.torvatec.psdz.event.bci.EventManagerInternal;
import com.torvatec.psdz.util.progutil.IStufeHelper;
import com.torvatec.psdz.kis.adapter.bci.KisBCI;
import com.torvatec.psdz.kis.adapter.mapping.KisIStufe;
import com.torvatec.psdz.security.api.XMLSecurity;
import com.torvatec.psdz.tal.FilterAndTALModifier;
import com.torvatec.psdz.tal.TALGenerator;
import com.torvatec.psdz.tal.TalGeneratorBCI;
import com.torvatec.psdz.tasks.coding.ncd.FDLFactory;
import com.torvatec.psdz.vehicle.base.bci.CvnPositionRepositoryBCI;
import com.torvatec.psdz.vehicle.base.cvn.CvnGenerator;
import com.torvatec.psdz.vehicle.base.cvn.CvnPositions;
import com.torvatec.psdz.vehicle.base.cvn.SubCvnChecksumRepository;
import com.torvatec.psdz.vehicle.base.obd.ObdHelper;
import com.torvatec.psdz.vehicle.connection.bci.ObdJobsBCI;
import com.torvatec.psdz.vehicle.connection.bci.OdxAccessBCI;
import com.torvatec.psdz.vehicle.connection.data.JobVersion;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.SoftwarelogisticBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.bci.SollverbauungsGeneratorBCI;
import com.torvatec.psdz.vehicle.softwarelogistik.kis.KISSVK;
import com.torvatec.psdz.vehicle.softwarelogistik.kis.KISTE;
import com.torvatec.psdz.vehicle.softwarelogistik.kis.KisIStufen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Implementation of the logic use cases. The optional first parameter of a method is the Connection object in case
 * the use case needs access to the vehicle.
 * 
 *
 */
public class LogicImpl implements LogicInternal {

    /**
     * File extension passed to Configuration.getFile by both generateFP and
     * generateFPInterpretation to find the FA2FP file for the SGBMID configured for a series.
     */
    private static final String FA2FP_FILE_EXTENSION = "fap";
    /**
     * Class logger for info, debug, warn and the custom KIS_TIMING and SEC_TIMING levels used
     * around KIS and decryption calls.
     */
    private static final Logger sLogger = LoggerFactory.create();
    /**
     * Separate monitor logger, written only by requestCVNposition to record the version of the CVN
     * position file.
     */
    private final static Logger sPsdZMonitorLogger = PSdZMonitorLogger.getLogger();

    /**
     * Receives the warning event that getFlashEraseRoutine fires when looking up routines fails.
     */
    private final EventManagerInternal mEventManager;
    /**
     * Builds FDLs, both empty ones and ones filled from an NCD for an SGBMID.
     */
    private final FDLFactory mFdlBuilder;
    /**
     * Used for the instance-level fillFSC with a list of applications; the other TAL edits go
     * through static methods of FilterAndTALModifier.
     */
    private final FilterAndTALModifier mFilterAndTALModifier;
    /**
     * Generates NCDs from FDLs, from SGBMIDs alone, or without a vehicle.
     */
    private final GenerateNcd mGenerateNcd;
    /**
     * Converts KIS Systemverbautabellen into API SVTs, with or without connection session data.
     */
    private final SoftwarelogisticBCI mSoftwarelogisticBCI;
    /**
     * Computes Sollverbauungen for the Montagefortschritt, Einzelflash, Gesamtflash and DA service
     * or Werk use cases.
     */
    private final SollverbauungsGeneratorBCI mSollverbauungsGeneratorBCI;
    /**
     * Adapter for all direct KIS queries: BNTN names, I-Stufen, CAFs, SWEs, flash routines,
     * preview and single-ECU programming.
     */
    private final KisBCI mKisBCI;

    /**
     * Constructor for dependency injection.
     * 
     * @param pEventManager eventhandler
     * @param pFilterAndTALModifier filter and modifier for TALs
     * @param pGenerateNcd helper for generating NCDs
     * @param pFdlBuilder factory for FDLs
     * @param pSoftwarelogisticBCI software logistics
     * @param pSollverbauungsGeneratorBCI generator for Sollverbauungen
     * @param pKisBCI interface to KIS
     */
    public LogicImpl( final EventManagerInternal pEventManager, final FilterAndTALModifier pFilterAndTALModifier,
            final GenerateNcd pGenerateNcd, final FDLFactory pFdlBuilder, final SoftwarelogisticBCI pSoftwarelogisticBCI,
            final SollverbauungsGeneratorBCI pSollverbauungsGeneratorBCI, final KisBCI pKisBCI ) {
        final Registry registry = Registry.getInstance();
        registry.get( Log.class );
        this.mEventManager = pEventManager;
        this.mFilterAndTALModifier = pFilterAndTALModifier;
        this.mGenerateNcd = pGenerateNcd;
        this.mFdlBuilder = pFdlBuilder;
        this.mSoftwarelogisticBCI = pSoftwarelogisticBCI;
        this.mSollverbauungsGeneratorBCI = pSollverbauungsGeneratorBCI;
        this.mKisBCI = pKisBCI;
    }

    /**
     * Shared body of both generateSVTSoll overloads. It requires FA-Soll with a VIN and
     * I-Stufe-Soll, and FA-Soll must pass isStandardValid. FA-Ist, I-Stufe-Ist and
     * I-Stufe-Shipment appear only in the info log; the generator call gets the session data,
     * FA-Soll, SVT-Ist and I-Stufe-Soll. A zero KIS error code yields the SVT of the first
     * returned Sollverbauung; any other code raises a PSdZStateException carrying the code and the
     * KIS error text.
     */
    private SVT generateSVTSollIntern( final FA pFAIst, final SVT pSVTIst,
            final String pIStufeIst, final String pIStufeShipment, final FA pFASoll, final String pIStufeSoll,
            @Nullable final Connection pConnection ) {
        Precondition.notNull( pFASoll, "pFASoll" );
        Precondition.notNull( pFASoll.getVIN(), "pFASoll VIN" );
        Precondition.notNull( pIStufeSoll, "pIStufeSoll" );
        // An FA that is not standard valid is rejected before KIS is contacted, so no KIS time is
        // spent on it.
        if( !pFASoll.isStandardValid() )
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FASOLL_IS_NOT_VALID );
        final String vin = pFASoll.getVIN();
        // The log text is only assembled when info is enabled; a missing optional value is printed
        // as "n/a" instead of appearing as null.
        if( sLogger.isInfoEnabled() ) {
            final StringBuilder sb = new StringBuilder( "Will call KIS" );
            sb.append( " with FA-Ist= " ).append( ( pFAIst == null ? "n/a" : pFAIst.getAsStringForLogging() ) );
            sb.append( ", IStufe-Ist= " ).append( ( pIStufeIst == null ? "n/a" : pIStufeIst ) );
            sb.append( ", IStufe-Shipment= " ).append( ( pIStufeShipment == null ? "n/a" : pIStufeShipment ) );
            sb.append( ", FA-Soll= " ).append( pFASoll.getAsStringForLogging() );
            sb.append( ", IStufe-Soll= " ).append( pIStufeSoll );
            sLogger.info( sb.toString() );
        }
        // The KIS_TIMING start and finish entries bracket just the generator call, so the gap
        // between them is the KIS computation time.
        sLogger.log( LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt started" );
        final ErgebnisSollverbauungsberechnung back = mSollverbauungsGeneratorBCI
                .calculateSollverbaungMontagefortschritt( LogicImpl.getConnectionSessionData( pConnection ), pFASoll,
                        pSVTIst, pIStufeSoll );
        sLogger.log( LogLevel.KIS_TIMING, "berechneSollverbauungMontagefortschritt finished" );
        // KIS reports success as error code 0. Any other value skips conversion and falls through
        // to the exception at the end of the method.
        final int ec = back.getFehlerCode();
        if( ec == 0 ) {
            final Sollverbauung[] results = back.getSollverbauungen();
            // On success at least one Sollverbauung is expected in the result; only index 0 is
            // used, and any further entries are ignored.
            final Systemverbautabelle kisSVT = results[0].getSystemverbautabelle();
            SVT svt;
            // With a connection the conversion also gets that connection's session data; without
            // one the session-free conversion is used.
            if( pConnection != null ) {
                svt = mSoftwarelogisticBCI.createSvtFromKisSvt( kisSVT,
                        LogicImpl.getConnectionSessionData( pConnection ) );
            } else {
                svt = mSoftwarelogisticBCI.createSvtFromKisSvt( kisSVT );
            }
            // The VIN of the returned SVT is always set from FA-Soll, whatever the KIS table
            // contains.
            svt.setVIN( vin );
            if( sLogger.isInfoEnabled() ) {
                sLogger.info( new StringBuilder( "KIS returned the following SVT-Soll: " ).append( svt.getAsString() )
                        .toString() );
            }
            return svt;
        }
        // Reached only for a nonzero KIS error code. The code and the KIS error text fill the
        // message parameters.
        throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_RETURNED_AN_ERROR_ERROR_CODE__ERROR_TEXT__,
                new Object[] { ec, back.getFehlerText() } );
    }

    @Override
    public TAL changeSWTActionType( final TAL pTAL, final List<SWTApplicationID> pSWTApplicationIDs,
            final List<SWTActionType> pSWTActionTypes ) {
        // Static pass-through; the TAL and the two lists go to FilterAndTALModifier unchanged.
        return FilterAndTALModifier.changeSWTActionType( pTAL, pSWTApplicationIDs, pSWTActionTypes );
    }

    /**
     * Checks that an SVT can be merged by diagnostic address. Every ECU must be non-null, have a
     * primary DA, and that DA must have a non-null offset, and no two ECUs may share an offset.
     * For example, ECUs with offsets 0x10, 0x12 and 0x10 fail on the third with
     * TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA. An empty ECU list passes.
     */
    private static void checkSvt( final StandardSVT pSVT ) {
        final List<ECU> ecus = pSVT.getECUs();
        // Offsets already seen; a duplicate is detected when an offset is met a second time.
        final Set<Integer> processedDas = new HashSet<Integer>();
        // The checks run in list order and throw on the first failure, so only the first problem
        // is reported.
        for( final ECU ecu : ecus ) {
            if( ecu == null ) {
                throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.AN_ECU_OF_THE_SVT_IS_NULL );
            }
            final DiagAddress daObject = ecu.getPrimaryDiagAddress();
            if( daObject == null ) {
                throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NO_PRIMARY_DA );
            }
            final Integer da = daObject.getOffsetAsInt();
            if( da == null ) {
                throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.AN_ECU_OF_THE_SVT_HAS_NULL_AS_THE_PRIMARY_DA );
            }
            if( processedDas.contains( da ) ) {
                throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                        PSdZErrorCodes.TWO_ECUS_OF_THE_SVT_HAVE_THE_SAME_DA );
            }
            processedDas.add( da );
        }
    }

    /**
     * The empty FDL comes straight from the injected FDL factory.
     */
    @Override
    public FDL createEmptyFDL() {
        return mFdlBuilder.createEmptyFdl();
    }

    @Override
    public Document decryptVerifyCAF( final File pCAF ) {
        // A null file is rejected with an argument exception before the XML security service is
        // looked up.
        if( pCAF == null ) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND,
                    new Object[] { pCAF } );
        }
        // The XML security service from the Registry decrypts the file and verifies it, returning
        // the resulting DOM document.
        final XMLSecurity crypto = Registry.getInstance().get( XMLSecurity.class );
        final Document doc = crypto.decryptVerifyXML( pCAF );
        return doc;
    }

    @Override
    public Document decryptVerifyCAF( final SGBMID pCAF ) {
        // Resolves the CAF file for the SGBMID with extension "caf" from the configuration, then
        // decrypts and verifies it like the File overload.
        Precondition.notNull( pCAF, "pCAF" );
        final Configuration config = Registry.getInstance().get( Configuration.class );
        final File file = config.getFile( pCAF, "caf" );
        // No file for the SGBMID raises a PSdZStateException; the SGBMID goes into the execution
        // context and, as a string, into the message.
        if( file == null ) {
            final String sgbmidInfo = String.valueOf( pCAF );
            final ExecutionContext ec = new ExecutionContext();
            ec.setContextInfoField( "SGBMID", pCAF );
            throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.CAF_FILE_FOR_SGBMID__NOT_FOUND, ec,
                    new Object[] { sgbmidInfo } );
        }
        final XMLSecurity crypto = Registry.getInstance().get( XMLSecurity.class );
        // SEC_TIMING entries bracket only the decryption, not the file lookup.
        sLogger.log( LogLevel.SEC_TIMING, "decryptVerifyXML started" );
        final Document doc = crypto.decryptVerifyXML( file );
        sLogger.log( LogLevel.SEC_TIMING, "decryptVerifyXML finished" );
        return doc;
    }

    @Override
    public TAL deleteSWTTransactions( final TAL pTAL, final List<SWTApplicationID> pSWTApplicationWhitelist,
            final List<SWTApplicationID> pSWTApplicationBlacklist ) {
        // Static pass-through to FilterAndTALModifier with both application lists.
        return FilterAndTALModifier.deleteSWTTransactions( pTAL, pSWTApplicationWhitelist, pSWTApplicationBlacklist );
    }

    /**
     * Fills BNTN names into a copy of the given SVT and returns that copy. The input must pass
     * checkSvt, so merging by primary DA offset is unambiguous. KIS fills names into the copy for
     * the given BRV, and mergeNamesIntoResultSvt then takes over only names whose DA exists in the
     * copy and clears the names of ECUs that got none.
     */
    @Override
    public StandardSVT fillBntnNames( final String pBRV, final StandardSVT pSVT ) {
        // Declared outside the try so the finally block can log it; it is still null there if a
        // precondition or checkSvt throws.
        SVT resultSvt = null;
        try {
            Precondition.notNull( pSVT, "SVT" );
            Precondition.notNull( pBRV, "BRV" );
            checkSvt( pSVT );
            resultSvt = new SVT( pSVT );
            // The KIS result is treated as a separate source of names that is read from, never
            // returned directly.
            SVT filledSvt = mKisBCI.getBntnNamen( pBRV, resultSvt );
            // A null KIS result is replaced by an empty SVT. The merge then finds no names, so
            // every ECU of the copy ends with a null BNTN name and a warning.
            if( filledSvt == null ) {
                filledSvt = new SVT();
            }
            LogicImpl.mergeNamesIntoResultSvt( resultSvt, filledSvt );
            return resultSvt;
        } finally {
            // Runs on both return and exception, so a failed call logs a null result.
            sLogger.debug( new StringBuilder( "fillBntnNames result: " ).append( resultSvt ).toString() );
        }
    }

    /**
     * Asks the connected vehicle for the variant name of each ECU by its primary key and writes it
     * into that ECU. The SVT passed in is modified and returned as the same instance.
     */
    @Override
    public StandardSVT fillEcuVariants( final Connection pConnection, final StandardSVT pSVT ) {
        Precondition.notNull( pConnection, "Connection" );
        Precondition.notNull( pSVT, "SVT" );
        final ECUInternal iECU = Registry.getInstance().get( ECUInternal.class );
        final List<ECU> ecus = pSVT.getECUs();
        for( final ECU ecu : ecus ) {
            final String variantName = iECU.requestECUVariantName( pConnection, ecu.getPrimaryKey() );
            // A null variant name from the vehicle leaves the ECU's existing variant unchanged
            // rather than clearing it.
            if( variantName != null ) {
                ecu.setEcuVariant( variantName );
            }
        }
        return pSVT;
    }

    /**
     * Delegates to the injected modifier instance, unlike the SWTAction overload below, which uses
     * a static method.
     */
    @Override
    public void fillFSC( final TAL pTAL, final List<SWTApplication> pSWTApplications ) {
        mFilterAndTALModifier.fillFSC( pTAL, pSWTApplications );
    }

    @Override
    public void fillFSC( final TAL pTAL, final SWTAction pSWTAction ) {
        FilterAndTALModifier.fillFSC( pTAL, pSWTAction );
    }

    /**
     * Gets a FillNcd from the Registry scoped to this connection's session data and lets it fill
     * the NCDs into the TAL. The boolean result and any ECUs added to pErrorECUs come from
     * FillNcd.
     */
    @Override
    public boolean fillNCD( final Connection pConnection, final TAL pTAL, final FA pFA, final FP pFP, final FDL pFDL,
            final CodingType pCodingType, final List<ECUIdentifier> pErrorECUs ) {
        final FillNcd fillNcd = Registry.getInstance().get( FillNcd.class,
                LogicImpl.getConnectionSessionData( pConnection ) );
        return fillNcd.fillNcd( pTAL, pFA, pFP, pFDL, pCodingType, pErrorECUs );
    }

    /**
     * Static pass-through; the filtered TAL returned by FilterAndTALModifier is the result.
     */
    @Override
    public TAL filterTAL( final TAL pTAL, final TALFilter pTALFilter ) {
        return FilterAndTALModifier.filterTAL( pTAL, pTALFilter );
    }

    @Override
    public TAL generateFCFNTAL( final List<SWTApplication> pSWTApplicationList, final SVT pSVTIst,
            final TALFilter pTALFilter ) {
        // The TAL generator is looked up in the Registry on every call rather than injected.
        final TalGeneratorBCI talGenerator = Registry.getInstance().get( com.torvatec.psdz.tal.TalGeneratorBCI.class );
        return talGenerator.generateFCFNTAL( pSWTApplicationList, pSVTIst, pTALFilter );

    }

    /**
     * Both the NCD and the SGBMID are required; the FDL is built by the injected factory with the
     * SGBMID first.
     */
    @Override
    public FDL generateFDL( final NCD pNcd, final SGBMID pSgbmId ) {
        Precondition.notNull( pNcd, "pNCD" );
        Precondition.notNull( pSgbmId, "pSgbmid" );
        return mFdlBuilder.createFdl( pSgbmId, pNcd );
    }

    /**
     * Builds an FP from a valid FA. The FA2FP SGBMID is looked up for the FA's
     * Entwicklungsbaureihe, its file with extension "fap" is located and parsed, and the SGBMID
     * declared inside the file must equal the one used to find it. Only then does FP.fillByFA
     * combine the parsed rules with the FA.
     */
    @Override
    public FP generateFP( final FA pFA ) {
        Precondition.notNull( pFA, "pFA" );
        if( !pFA.isStandardValid() )
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.FA_IS_NOT_VALID );
        sLogger.info( new StringBuilder( "Will access generate FP for FA: " ).append(
                pFA.getAsStringForLogging() ).toString() );
        final ConfigurationInternal config = Registry.getInstance().get( ConfigurationInternal.class );
        // A null SGBMID means the configuration has no FA2FP for this series; this is reported as
        // an argument exception naming the series.
        final SGBMID fa2fpId = config.getFA2FP( pFA.getEntwicklungsbaureihe() );
        if( fa2fpId == null ) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__,
                    new Object[] { pFA.getEntwicklungsbaureihe() } );
        }
        // The SGBMID exists but no file was found for it; this is an argument exception naming the
        // SGBMID.
        final File fa2fpFile = config.getFile( fa2fpId, FA2FP_FILE_EXTENSION );
        if( fa2fpFile == null ) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.FA2FP_FILE_FOR_SGBMID__NOT_FOUND, new Object[] { fa2fpId } );
        }
        final FA2FP fa2fp = new FA2FP();
        // Kept outside the try so the finally block can close the stream whether parsing returns
        // or throws.
        InputStream in = null;
        try {
            in = new FileInputStream( fa2fpFile );
            fa2fp.parseXML( new InputSource( in ) );
        } catch( final FileNotFoundException e ) {
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.COULD_NOT_READ_FA2FP_FILE_FOR_SGBMID__, e, fa2fpId );
        } finally {
            // Close failures are swallowed so they cannot hide the parse result or an exception
            // already thrown.
            try {
                if( in != null ) {
                    in.close();
                }
            } catch( final IOException ignored ) {
            }
        }
        // Compares the SGBMID inside the file with the one the file was found under. A file stored
        // under SGBMID A that declares SGBMID B stops here with a PSdZStateException listing both.
        final SGBMID internalFa2fpId = fa2fp.getSGBMID();
        if( !internalFa2fpId.equals( fa2fpId ) ) {
            throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.DETECTED_MISMATCH_BETWEEN_SGBMID_IN_FA2FP_FILE_NAME__AND_SGBMID_IN_THAT_FILE,
                    new Object[] { fa2fpId, internalFa2fpId } );
        }
        // Only a file that passed the SGBMID check is used to fill the new FP.
        final FP back = new FP();
        back.fillByFA( fa2fp, pFA );
        sLogger.info( new StringBuilder( "FP generated: " ).append( back.getAsStringForLogging() ).toString() );
        return back;
    }

    /**
     * Same lookup, parse and SGBMID check as generateFP, but the series is given directly and the
     * parsed FA2FP is used to generate the interpretation of an existing FP. The FP passed in is
     * modified and returned as the same instance.
     */
    @Override
    public FP generateFPInterpretation( final String pBaureihe, final FP pFP ) {
        final ConfigurationInternal config = Registry.getInstance().get( ConfigurationInternal.class );
        final SGBMID id = config.getFA2FP( pBaureihe );
        if( id == null ) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.NO_FA2FP_KNOWN_FOR_ENTWICKLUNGSBAUREIHE__, new Object[] { pBaureihe } );
        }
        // Unlike generateFP, a missing file is a state exception wrapping a FileNotFoundException
        // that names the SGBMID.
        final File file = config.getFile( id, FA2FP_FILE_EXTENSION );
        if( file == null ) {
            throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE,
                    new FileNotFoundException( String.valueOf( id ) ) );
        }
        final FA2FP fap = new FA2FP();
        InputStream in = null;
        try {
            in = new FileInputStream( file );
            fap.parseXML( new InputSource( in ) );
        } catch( final FileNotFoundException io ) {
            throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_FIND_FA2FP_FILE, io );
        } finally {
            try {
                if( in != null ) {
                    in.close();
                }
            } catch( final IOException ignored ) {
            }
        }
        // A mismatch between the SGBMID in the file and the expected one stops the method before
        // the FP is touched.
        if( !fap.getSGBMID().equals( id ) ) {
            throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR,
                    PSdZErrorCodes.SGBMID__IN_FA2FP_NOT_EQUAL_TO_EXPECTED_SGBMID__POSSIBLY_MANIPULATED, new Object[] {
                            fap.getSGBMID(), id } );
        }
        pFP.generateInterpretation( fap );
        return pFP;

    }

    /**
     * Only the FDL array is checked; FA and FP are handed to the NCD generator as they are.
     */
    @Override
    public NCD[] generateNCD( final FA pFA, final FP pFP, final FDL[] pCAFs ) {
        Precondition.notNull( pCAFs, "pCAFs" );
        return mGenerateNcd.generateNcdFromFdl( pFA, pFP, pCAFs );
    }

    /**
     * Generates NCDs from SGBMIDs alone through the generator's special path.
     */
    @Override
    public NCD[] generateNCD( final SGBMID[] pSGBMIDs ) {
        Precondition.notNull( pSGBMIDs, "pSGBMIDs" );

        return mGenerateNcd.generateNcdSpecial( pSGBMIDs );
    }

    /**
     * All three arguments are required for NCD generation without a vehicle.
     */
    @Override
    public NCD[] generateNoVehicleNCD( final SGBMID[] pSGBMIDs, final FA pFA, final FP pFP ) {
        Precondition.notNull( pSGBMIDs, "pSGBMIDs" );
        Precondition.notNull( pFP, "pFP" );
        Precondition.notNull( pFA, "pFA" );
        return mGenerateNcd.generateNoVehicleNcd( pSGBMIDs, pFA, pFP );
    }

    /**
     * Einzelflash Sollverbauung for the listed DAs. A new TALFilter is built from the one in the
     * options and adjusted for programming dependencies that returned failed according to SVT-Ist;
     * that adjusted filter is what the generator receives. Only the first generated Sollverbauung
     * is returned, and null when the generator returns null or an empty array.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungEinzelflash( final Connection pConnection,
            final SVT pSVTIst, final FA pFASoll, final SollverbauungGenerateConfig pOptions,
            final List<DiagAddress> pECUsToBeFlashed ) {
        Precondition.notNull( pOptions, "Options" );
        // The filter adjustment below is applied to this new object rather than to the one
        // obtained from the options.
        final TALFilter talFilter = new TALFilter( pOptions.getTALFilter() );
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed( pSVTIst, null, talFilter );
        final com.torvatec.psdz.api.data.svb.Sollverbauung[] svbs = mSollverbauungsGeneratorBCI.generateSollverbauungEinzelflash(
                LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pFASoll, pOptions, pECUsToBeFlashed,
                talFilter );
        // The generator may return several Sollverbauungen; only index 0 is used.
        if( svbs != null && svbs.length >= 1 ) {
            return svbs[0];
        }
        return null;

    }

    /**
     * Unlike the Einzelflash, Gesamtflash and Montagefortschritt variants, this requires a
     * connection and passes the options straight through without building or adjusting a TAL
     * filter. SVT-Ist and the options are not checked here.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungForDaService( final Connection pConnection,
            final SVT pSvtIst, final IStufe pIStufeBau, final FA pFaZiel, final IStufe pIStufeZiel,
            final DiagAddress pZuFlashendeDA, final SollverbauungGenerateConfig pOptions ) {
        Precondition.notNull( pConnection, "Connection" );
        Precondition.notNull( pIStufeBau, "pIStufeBau" );
        Precondition.notNull( pFaZiel, "pFaZiel" );
        Precondition.notNull( pIStufeZiel, "pIStufeZiel" );
        Precondition.notNull( pZuFlashendeDA, "pZuFlashendeDA" );
        final com.torvatec.psdz.api.data.svb.Sollverbauung svb = mSollverbauungsGeneratorBCI.generateSollverbauungForDaService(
                LogicImpl.getConnectionSessionData( pConnection ), pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel,
                pZuFlashendeDA, pOptions );
        return svb;
    }

    /**
     * Same checks and pass-through as the DA service variant, but calls the generator's Werk
     * computation.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungForDaWerk( final Connection pConnection,
            final SVT pSvtIst, final IStufe pIStufeBau, final FA pFaZiel, final IStufe pIStufeZiel,
            final DiagAddress pZuFlashendeDA, final SollverbauungGenerateConfig pOptions ) {
        Precondition.notNull( pConnection, "Connection" );
        Precondition.notNull( pIStufeBau, "pIStufeBau" );
        Precondition.notNull( pFaZiel, "pFaZiel" );
        Precondition.notNull( pIStufeZiel, "pIStufeZiel" );
        Precondition.notNull( pZuFlashendeDA, "pZuFlashendeDA" );
        final com.torvatec.psdz.api.data.svb.Sollverbauung svb = mSollverbauungsGeneratorBCI.generateSollverbauungForDaWerk(
                LogicImpl.getConnectionSessionData( pConnection ), pSvtIst, pIStufeBau, pFaZiel, pIStufeZiel,
                pZuFlashendeDA, pOptions );
        return svb;
    }

    /**
     * Gesamtflash follows the same pattern as Einzelflash: a new, adjusted filter from the
     * options, first result or null. There is no ECU list because the generator receives none.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungGesamtflash( final Connection pConnection,
            final SVT pSVTIst, final FA pFASoll, final SollverbauungGenerateConfig pOptions ) {
        Precondition.notNull( pOptions, "Options" );
        final TALFilter talFilter = new TALFilter( pOptions.getTALFilter() );
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed( pSVTIst, null, talFilter );
        final com.torvatec.psdz.api.data.svb.Sollverbauung[] svbs = mSollverbauungsGeneratorBCI.generateSollverbauungGesamtflash(
                LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pFASoll, pOptions, talFilter );
        if( svbs != null && svbs.length >= 1 ) {
            return svbs[0];
        }
        return null;

    }

    /**
     * Older signature that packs its loose arguments into a SollverbauungGenerateConfig and
     * delegates to the config-based overload. The result is always a one-element array whose
     * element may be null. pIStufeSoll must be parseable by IStufe.valueOf.
     */
    public com.torvatec.psdz.api.data.svb.Sollverbauung[] generateSollverbauungMontageFortschritt(
            final Connection pConnection, final FA pFASoll, final SVT pSVTIst, final String pIStufeUnused,
            final String pIStufeSoll, final Integer pMaximaleLaufzeit, final boolean pFehlertolerant,
            final TALFilter pTALFilter ) {
        final SollverbauungGenerateConfig scp = new SollverbauungGenerateConfig();
        scp.setFaultTolerance( pFehlertolerant );
        // The I-Stufe string is parsed here, so an unparseable value fails before any generator
        // call.
        scp.setIStufeSoll( IStufe.valueOf( pIStufeSoll ) );
        // A null maximum runtime leaves the config's generation period at its default.
        if( pMaximaleLaufzeit != null ) {
            scp.setMaximumGenerationPeriod( pMaximaleLaufzeit );
        }
        scp.setTALFilter( pTALFilter );
        // The new array wraps whatever the overload returns, including null.
        return new com.torvatec.psdz.api.data.svb.Sollverbauung[] { generateSollverbauungMontageFortschritt( pConnection,
                pSVTIst, pFASoll, scp ) };
    }

    /**
     * Montagefortschritt with the same filter-copy, adjustment and first-result handling as the
     * Gesamtflash variant.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungMontageFortschritt(
            final Connection pConnection, final SVT pSVTIst, final FA pFASoll,
            final SollverbauungGenerateConfig pOptions ) {
        Precondition.notNull( pOptions, "Options" );
        final TALFilter talFilter = new TALFilter( pOptions.getTALFilter() );
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed( pSVTIst, null, talFilter );
        final com.torvatec.psdz.api.data.svb.Sollverbauung[] svbs = mSollverbauungsGeneratorBCI.generateSollverbauungMontageFortschritt(
                LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pFASoll, pOptions, talFilter );
        if( svbs != null && svbs.length >= 1 ) {
            return svbs[0];
        }
        return null;
    }

    /**
     * Same as the previous overload, but also forwards the SAB check flag to the generator.
     */
    @Override
    public com.torvatec.psdz.api.data.svb.Sollverbauung generateSollverbauungMontageFortschritt(
            final Connection pConnection, final SVT pSVTIst, final FA pFASoll,
            final SollverbauungGenerateConfig pOptions, final boolean pSABCheck ) {
        Precondition.notNull( pOptions, "Options" );
        final TALFilter talFilter = new TALFilter( pOptions.getTALFilter() );
        FilterAndTALModifier.adjustFilterForProgrammingDependenciesThatReturnedFailed( pSVTIst, null, talFilter );
        final com.torvatec.psdz.api.data.svb.Sollverbauung[] svbs = mSollverbauungsGeneratorBCI.generateSollverbauungMontageFortschritt(
                LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pFASoll, pOptions, talFilter, pSABCheck );
        if( svbs != null && svbs.length >= 1 ) {
            return svbs[0];
        }
        return null;
    }

    /**
     * Preview of the installation for FA-Soll and I-Stufe-Soll as computed by KIS. A nonzero KIS
     * error code raises a runtime exception in the KIS context; otherwise the KIS table is
     * converted to an SVT, with session data when a connection is given.
     */
    @Override
    public SVT generateSollverbauungVorschau( final Connection pConnection, final FA pFASoll, final String pIStufeSoll ) {
        // No arguments are checked before the KIS call.
        final ErgebnisVorschauVerbauung evv = mKisBCI.berechneVorschauVerbauung( pFASoll, pIStufeSoll );
        if( evv.getFehlerCode() != 0 ) {
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                    ContextCategory.KIS ), new Object[] { evv.getFehlerText() } );
        }
        if( pConnection != null ) {
            return mSoftwarelogisticBCI.createSvtFromKisSvt(
                    evv.getSystemverbautabelle(),
                    LogicImpl.getConnectionSessionData( pConnection ) );
        } else {
            return mSoftwarelogisticBCI.createSvtFromKisSvt( evv.getSystemverbautabelle() );
        }
    }

    /**
     * Generates the SubCVN of the given NCD.
     * 
     * @param pNCD The NCD instance used to calculate the SubCVN
     * 
     * @return The SubCVN
     */
    @Override
    public SubCVN generateSubCVN( final NCD pNCD ) {
        // The SubCVN calculation uses the CvnGenerator's own default parameters.
        return CvnGenerator.generateCVN( pNCD );
    }

    /**
     * Generates the SubCVN of the given NCD with the given CRC parameters.
     * 
     * @param pNCN The NCD instance used to calculate the SubCVN
     * @param pPolynom Polynomial for the CRC calculation
     * @param pInitializeValue Start value for the CRC calculation
     * @param pBigEnddian Endian info for endian conversion
     * @param pRefOut The reflect value for the CRC calculation
     * @param pXorOut The xorOut value for the CRC calculation
     * 
     * @return The SubCVN
     */
    @Override
    public SubCVN generateSubCVN( final NCD pNCN, final long pPolynom, final long pInitializeValue,
            final boolean pBigEnddian, final boolean pRefOut, final long pXorOut ) {
        return CvnGenerator.generateCVN( pNCN, pPolynom, pInitializeValue, pBigEnddian, pRefOut, pXorOut );
    }

    /**
     * Requires a connection, which makes the conversion of the KIS SVT use that connection's
     * session data.
     */
    @Override
    public SVT generateSVTSoll( final Connection pConnection, final FA pFAIst, final FA pFASoll, final SVT pSVTIst,
            final String pIStufeShipment, final String pIStufeIst, final String pIStufeSoll ) {
        Precondition.notNull( pConnection, "pConnection" );
        return generateSVTSollIntern( pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll,
                pConnection );
    }

    /**
     * Without a connection the KIS SVT is converted without session data.
     */
    @Override
    public SVT generateSVTSoll( final FA pFAIst, final FA pFASoll, final SVT pSVTIst, final String pIStufeShipment,
            final String pIStufeIst, final String pIStufeSoll ) {
        return generateSVTSollIntern( pFAIst, pSVTIst, pIStufeIst, pIStufeShipment, pFASoll, pIStufeSoll, null );
    }

    public TAL generateTAL( final Connection pConnection, final SVT pSVTIst,
            final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList ) {
        return generateTAL( pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, null );
    }

    /**
     * FSEQ file, CSEQ file and generation config are passed as null; the generator receives the
     * session data of the connection, or null.
     */
    @Override
    public TAL generateTAL( final Connection pConnection, final SVT pSVTIst,
            final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            @Nullable final VIN vinFromFa) {
        final TalGeneratorBCI talGenerator = Registry.getInstance().get( com.torvatec.psdz.tal.TalGeneratorBCI.class );
        return talGenerator.generateTAL( LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pSollverbauung,
                pSWTAction, pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, null, null, null,
                vinFromFa );
    }

    /**
     * The connection is cast to ConnectionInternal before delegating; a null connection passes the
     * cast unchanged.
     */
    public TAL generateTAL( final Connection pConnection, final SVT pSVTIst,
            final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile, final TALGenerationConfigParams pConfigParams ) {
        return generateTAL( (ConnectionInternal) pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter,
                pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, pConfigParams, null );
    }

    /**
     * Full form of generateTAL to which the other overloads lead; every argument is forwarded to
     * the TAL generator from the Registry.
     */
    @Override
    public TAL generateTAL( final Connection pConnection, final SVT pSVTIst,
            final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile, final TALGenerationConfigParams pConfigParams,
            @Nullable final VIN vinFromFa) {
        final TalGeneratorBCI talGenerator = Registry.getInstance().get( com.torvatec.psdz.tal.TalGeneratorBCI.class );
        return talGenerator.generateTAL( LogicImpl.getConnectionSessionData( pConnection ), pSVTIst, pSollverbauung,
                pSWTAction, pTALFilter, pBackupData, pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile,
                pCSEQFile, pConfigParams, vinFromFa );
    }

    /**
     * Wraps the generation mode in a new config object with only the mode set and forwards it with
     * a null VIN.
     */
    @Override
    public TAL generateTAL( final Connection pConnection, final SVT pSVTIst,
            final com.torvatec.psdz.api.data.svb.Sollverbauung pSollverbauung,
            final SWTAction pSWTAction, final TALFilter pTALFilter, final File pBackupData,
            final List<DiagAddress> pInstalledECUWhiteList, final List<DiagAddress> pInstalledECUBlackList,
            final InputSource pFSEQFile, final InputSource pCSEQFile, final TALGenerationMode pGenMode ) {
        TALGenerationConfigParams configParams;
        configParams = new TALGenerationConfigParams();
        configParams.setTALGenerationMode( pGenMode );
        return generateTAL( pConnection, pSVTIst, pSollverbauung, pSWTAction, pTALFilter, pBackupData,
                pInstalledECUWhiteList, pInstalledECUBlackList, pFSEQFile, pCSEQFile, configParams, null );
    }

    /**
     * Asks KIS for the coding units of an SWE and groups the resulting CAF SGBMIDs by I-Stufe
     * name. A nonzero KIS error code raises a runtime exception.
     */
    @Override
    public Map<String, List<SGBMID>> getCAFsForSWE( final SGBMID pSGBMID, final String pBRV,
            final DiagAddress pDiagAddress, final SGBMID pBootloader ) {
        final ErgebnisSoftwareeinheiten ec = mKisBCI.getCodiereinheiten( pSGBMID, pBRV,
                pDiagAddress, pBootloader );
        if( ec.getFehlerCode() != 0 ) {
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                    ContextCategory.KIS ), new Object[] { ec.getFehlerText() } );
        }
        // One map entry is written per software-to-I-Stufe record.
        final SoftwareZuIStufe[] cs = ec.getSoftwareZuIStufe();
        final Map<String, List<SGBMID>> res = new HashMap<String, List<SGBMID>>();
        // Each inner list keeps the order of the technical units as KIS returned them.
        for( final SoftwareZuIStufe c : cs ) {
            final String bez = c.getIStufe().getBezeichner();
            final List<SGBMID> cafs = new ArrayList<SGBMID>();
            for( int j = 0; j < c.getTechnischeEinheiten().length; j++ ) {
                final TechnischeEinheit technischeEinheit = c.getTechnischeEinheiten()[j];
                cafs.add( KISTE.createSGBMID( technischeEinheit ) );
            }
            // HashMap.put replaces a previous entry, so if two records share an I-Stufe name, the
            // later record's list wins.
            res.put( bez, cafs );
        }
        return res;
    }

    /**
     * Resolves the BRV from the FA's vehicle type, fetches the recognisable I-Stufen for that BRV,
     * and parses each name with IStufe.valueOf. Collecting into a HashSet drops duplicates and
     * does not keep the KIS order.
     */
    @Override
    public Set<IStufe> getErkennbareIStufen( final FA pFA ) {
        final String brv = mKisBCI.getBRVZuFahrzeugtyp( pFA.getType() );
        final String[] iStufen = getErkennbareIStufen( brv );
        final Set<IStufe> result = new HashSet<IStufe>();
        for( final String toBeParsed : iStufen ) {
            result.add( IStufe.valueOf( toBeParsed ) );
        }
        return result;
    }

    /**
     * Returns the recognisable I-Stufe names for the BRV in KIS order, one per KIS entry; a
     * nonzero KIS error code raises a runtime exception.
     */
    @Override
    public String[] getErkennbareIStufen( final String pBRV ) {
        final ErgebnisAbfrageIStufen eai = mKisBCI.getErkennbareIStufen( pBRV );
        if( eai.getFehlerCode() != 0 ) {
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                    ContextCategory.KIS ), new Object[] { eai.getFehlerText() } );
        }
        final String[] res = new String[eai.getIStufen().length];
        for( int i = 0; i < eai.getIStufen().length; i++ ) {
            final com.torvatec.kis.v4.export.IStufe iStufe = eai.getIStufen()[i];
            res[i] = iStufe.getBezeichner();
        }
        return res;

    }

    /**
     * Fetches the erase and flash routines for an SWE from KIS. Any exception inside the try,
     * including the runtime exception thrown here for a nonzero KIS code, is turned into a warning
     * event tagged with the ECU id, and FlashEraseRoutineInfo(null, null) is returned instead of
     * an error.
     */
    @Override
    public FlashEraseRoutineInfo getFlashEraseRoutine( final SGBMID pSGBMID, final String pBRV,
            final ECUIdentifier pEcuId ) {
        try {
            final ErgebnisFlashLoeschroutine erg = mKisBCI.getFlashLoeschroutine( pSGBMID, pBRV );
            if( erg.getFehlerCode() != 0 ) {
                throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                        ContextCategory.KIS ), new Object[] { erg.getFehlerText() } );
            }
            // Each routine is independent; a missing erase routine still allows a flash routine to
            // be returned, and the reverse.
            SGBMID sie;
            if( erg.getLoeschroutine() != null ) {
                sie = KISTE.createSGBMID( erg.getLoeschroutine() );
            } else {
                sie = null;
            }
            SGBMID sif;
            if( erg.getFlashroutine() != null ) {
                sif = KISTE.createSGBMID( erg.getFlashroutine() );
            } else {
                sif = null;
            }
            // The erase routine comes first in the constructor, then the flash routine.
            return new FlashEraseRoutineInfo( sie, sif );
        } catch( final Exception exc ) {
            // Warning fired with this object as source, so callers see the failure as an event
            // rather than an exception.
            final PSdZWarnEvent warning = new PSdZWarnEvent( this, exc,
                    PSdZEventCodes.ERROR_WHILE_RETRIEVING_FLASH_ERASE_ROUTINES_RETURN_FLASH_ERASE_ROUTINE_INFO_NULL_NULL,
                    new Object[0] );
            warning.setEcuId( pEcuId );
            mEventManager.firePSdZEvent( warning );
            return new FlashEraseRoutineInfo( null, null );
        }

    }

    /**
     * Collects the SGBMIDs from every ECU's SVK in ECU order and returns those for which the
     * configuration has no file. Duplicates are kept, so an SGBMID listed in two SVKs and lacking
     * a file appears twice. If the files exist for all, the array is empty.
     */
    @Override
    public SGBMID[] getMissingSGBMIDs( final SVT pSVT ) {
        if( sLogger.isDebugEnabled() ) {
            sLogger.debug( new StringBuilder( "getMissingSGBMIDs enter, svt= " ).append( pSVT ).toString() );
        }
        final List<SGBMID> sgbmids = new ArrayList<SGBMID>();
        final List<ECU> ecus = pSVT.getECUs();
        for( int i = 0, n = ecus.size(); i < n; i++ ) {
            final ECU ecu = ecus.get( i );
            final StandardSVK svk = ecu.getSVK();
            sgbmids.addAll( svk.getSGBMIDs() );
        }
        // Each SGBMID is checked against the configuration separately.
        final Configuration config = Registry.getInstance().get( Configuration.class );
        final List<SGBMID> unknown = new ArrayList<SGBMID>( sgbmids.size() );
        for( int i = 0, n = sgbmids.size(); i < n; i++ ) {
            final SGBMID sgbmid = sgbmids.get( i );
            if( !config.existsFileForSGBMID( sgbmid ) ) {
                unknown.add( sgbmid );
            }
        }
        if( sLogger.isDebugEnabled() ) {
            sLogger.debug( new StringBuilder( "getMissingSGBMIDs leave, unknown= " ).append( unknown ).toString() );
        }
        return unknown.toArray( new SGBMID[unknown.size()] );
    }

    /**
     * Returns the I-Stufen that KIS reports as programmable for the BRV of the FA's vehicle type.
     * The FA must be standard valid. A nonzero KIS code raises a state exception with the code
     * only, not the text.
     */
    @Override
    public String[] getPossibleIStufe( final FA pFA ) {
        Precondition.notNull( pFA, "pFA" );
        if( !pFA.isStandardValid() ) {
            throw new PSdZArgumentException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.INVALID_FA );
        }
        // The vehicle type is resolved to a BRV first because the KIS query is keyed by BRV.
        final String brv = mKisBCI.getBRVZuFahrzeugtyp( pFA.getType() );
        final ErgebnisAbfrageIStufen back = mKisBCI.getProgrammierbareIStufen( brv );
        final int ec = back.getFehlerCode();
        if( ec == 0 ) {
            final StringBuilder sb = new StringBuilder();
            final com.torvatec.kis.v4.export.IStufe[] iStufenKIS = back.getIStufen();
            // A null I-Stufen array from KIS is treated as empty, giving an empty result rather
            // than an exception.
            final String[] iStufen = new String[iStufenKIS == null ? 0 : iStufenKIS.length];
            for( int i = 0; i < iStufen.length; ++i ) {
                iStufen[i] = iStufenKIS[i].getBezeichner();
                sb.append( iStufen[i] );
                // Builds the log text as a comma-separated list, for example "A, B, C", with no
                // separator after the last name.
                if( i < iStufen.length - 1 ) {
                    sb.append( ", " );
                }
            }
            sLogger.info( new StringBuilder( "KIS returned the following I-Stufen: " ).append( sb.toString() )
                    .toString() );
            return iStufen;
        }

        throw new PSdZStateException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ACCESS_FAILED_ERROR_CODE__,
                new Object[] { ec } );
    }

    /**
     * Converts every CAF technical unit from KIS into an SGBMID in KIS order; a nonzero KIS code
     * raises a runtime exception.
     */
    @Override
    public SGBMID[] getProgrammableCAFs( final String pBRV ) {
        final List<SGBMID> res = new ArrayList<SGBMID>();

        final ErgebnisAbfrageCAFs e = mKisBCI.getProgrammierbareCAFs( pBRV );
        if( e.getFehlerCode() != 0 ) {
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                    ContextCategory.KIS ), new Object[] { e.getFehlerText() } );
        }

        final TechnischeEinheit[] te = e.getCAFs();
        for( final TechnischeEinheit technischeEinheit : te ) {
            res.add( KISTE.createSGBMID( technischeEinheit ) );
        }
        return res.toArray( new SGBMID[res.size()] );
    }

    /**
     * Groups the given I-Stufe names by Baureihenverband and sends one KIS SWE query per group.
     * The SGBMIDs of all groups are concatenated in the map's iteration order, without removing
     * duplicates. A nonzero KIS code in any group throws and discards what earlier groups
     * returned.
     */
    @Override
    public SGBMID[] getProgrammableSWEs( final String[] pIStufen ) {
        final Map<String, List<KisIStufe>> iStufenByBrv = KisIStufen.mapByBaureihenverband( pIStufen );
        final List<SGBMID> result = new ArrayList<SGBMID>();

        // An empty process class array is passed to every query.
        final int[] prozessklassen = new int[] {};

        // One KIS round trip per BRV; the timing log entries are written for each.
        for( final Map.Entry<String, List<KisIStufe>> entry : iStufenByBrv.entrySet() ) {
            final List<KisIStufe> iStufen = entry.getValue();
            final KisIStufe[] kisIStufen = iStufen.toArray( new KisIStufe[iStufen.size()] );

            sLogger.log( LogLevel.KIS_TIMING, "getProgrammierbareSWEs started" );
            final ErgebnisAbfrageSWEs ergebnisAbfrageSWEs = mKisBCI.getProgrammierbareSWEs( kisIStufen,
                    prozessklassen, entry.getKey() );
            sLogger.log( LogLevel.KIS_TIMING, "getProgrammierbareSWEs finished" );

            if( ergebnisAbfrageSWEs.getFehlerCode() != 0 ) {
                throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERROR__, new ExecutionContext(
                        ContextCategory.KIS ), new Object[] { ergebnisAbfrageSWEs.getFehlerText() } );
            }

            // Every SGBMID found in the KIS answer for this group is extracted and appended.
            final List<SGBMID> sgbmIdsFromCurrentRequest = KISTE.extractAllSgbmIDs( ergebnisAbfrageSWEs );
            sLogger.debug( new StringBuilder( "getProgrammierbareSWEs for kis i-stufen: " ).append(
                    Arrays.toString( kisIStufen ) ).append( " resulted in these sgbmIDs: " ).append(
                    sgbmIdsFromCurrentRequest ).toString() );
            result.addAll( sgbmIdsFromCurrentRequest );
        }

        return result.toArray( new SGBMID[result.size()] );
    }

    /**
     * Unlike the other KIS queries here, an error does not throw: the text and code are only
     * logged when an error text is present, and the I-Stufen are read from the result anyway.
     */
    @Override
    public String[] getProgrammierbareIStufen( final String pBRV ) {
        final ErgebnisAbfrageIStufen eai = mKisBCI.getProgrammierbareIStufen( pBRV );
        if( eai.getFehlerText() != null ) {
            sLogger.info( new StringBuilder( "Error message from KIS: " ).append( eai.getFehlerText() ).append( '(' )
                    .append( eai.getFehlerCode() ).append( ')' ).toString() );
        }
        final String[] res = new String[eai.getIStufen().length];
        for( int i = 0; i < eai.getIStufen().length; i++ ) {
            final com.torvatec.kis.v4.export.IStufe iStufe = eai.getIStufen()[i];
            // Names are passed through StringUtil.safeTrim, so surrounding whitespace from KIS is
            // removed.
            res[i] = StringUtil.safeTrim( iStufe.getBezeichner() );
        }
        return res;
    }

    /**
     * Finds the order number of the part that the Sollverbauung plans for one DA. A filter marks
     * HW deinstall and install as must-be-treated for that DA only, a Montagefortschritt
     * Sollverbauung is generated without connection and SVT-Ist, and the first variant instance
     * whose ECU has a DA with the same offset supplies the single returned number. No match gives
     * an empty array.
     */
    @Override
    public String[] getSANrn( final SVT pSVTIst, final FA pFASoll,
            final String pIStufeSoll, final DiagAddress pDiagAddress ) {
        Precondition.notNull( pDiagAddress, "pDiagAddress" );
        com.torvatec.psdz.api.data.svb.Sollverbauung[] svb;
        // A fresh filter, so only the two hardware categories defined below apply.
        final TALFilter talFilter = new TALFilter();
        final List<TACategories> hwDeinstallAndInstall = new ArrayList<TACategories>();
        hwDeinstallAndInstall.add( TACategories.HW_DEINSTALL );
        hwDeinstallAndInstall.add( TACategories.HW_INSTALL );
        // One option per category, both with MUST_BE_TREATED and no further restrictions.
        final List<FilterOptionsForTACategories> pOptions = new ArrayList<FilterOptionsForTACategories>();
        for( final TACategories current : hwDeinstallAndInstall ) {
            pOptions.add( new FilterOptionsForTACategories( current, null, ActionValues.MUST_BE_TREATED, null ) );
        }
        // The filter is limited to the single requested DA.
        talFilter.defineFilterForSelectedECUs( new DiagAddress[] { pDiagAddress }, pOptions );
        // The legacy overload always returns a one-element array. Its element is null when the
        // generator produced nothing.
        svb = generateSollverbauungMontageFortschritt( null, pFASoll, null, null, pIStufeSoll, null, false,
                talFilter );
        if( svb != null && svb.length >= 1 && svb[0] != null ) {
            final com.torvatec.psdz.api.data.svb.Sollverbauung s = svb[0];
            final Bestelliste bl = s.getBestelliste();
            // The first matching variant instance in list order wins; later matches are never
            // looked at.
            final List<ECUVariantInstance> vis = bl.getBNTNVarianteInstanzen();
            for( final ECUVariantInstance vi : vis ) {
                final List<DiagAddress> dast = vi.getECU().getDiagAddresses();
                for( final DiagAddress diagAddress : dast ) {
                    // Matching is by DA offset against every DA of the instance's ECU, not just
                    // its primary one.
                    if( diagAddress.getOffsetAsInt() == pDiagAddress.getOffsetAsInt() ) {
                        return new String[] { vi.getSachNrTAIS() };
                    }
                }
            }
            return new String[] {};
        }
        // This is reached only if the legacy overload returned null, an empty array or no element. The DA
        // offset goes into the execution context.
        throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.COULD_NOT_GENERATE_SOLLVERBAUUNG,
                new ExecutionContext( ContextCategory.DATA, pDiagAddress.getOffsetAsInt() ) );
    }

    /**
     * Maps a KIS orderable part into an API BestellTeil with number, name, type and additional
     * text reference. Delivery scope parts are mapped one for one; the pattern list is always
     * built from an empty array, so it is always empty.
     */
    private static BestellTeil handleBestellbaresTeil( final BestellbaresTeil pBT ) {
        final List<LogistischesTeil> lus = LogicImpl .handleLogistischeTeile( pBT.getLieferumfaenge() );
        final List<LogistischesTeil> mus = LogicImpl
                .handleLogistischeTeile( new com.torvatec.kis.v4.export.LogistischesTeil[] {} );
        final BestellTeil res = new BestellTeil( pBT.getSachnummerTAIS(), pBT.getNameTAIS(), pBT.getTyp(), pBT
                .getZusatzTextRef() );
        res.setLieferumfaenge( lus );
        res.setMuster( mus );
        return res;
    }

    /**
     * Converts each KIS logistics part into an API LogistischesTeil with the same four fields,
     * preserving order; an empty array gives an empty list.
     */
    private static List<LogistischesTeil> handleLogistischeTeile(
            final com.torvatec.kis.v4.export.LogistischesTeil[] pLT ) {
        final List<LogistischesTeil> res = new ArrayList<LogistischesTeil>();
        for( final com.torvatec.kis.v4.export.LogistischesTeil teil : pLT ) {
            final LogistischesTeil lt = new LogistischesTeil( teil.getSachnummerTAIS(), teil.getNameTAIS(), teil
                    .getTyp(), teil.getZusatzTextRef() );
            res.add( lt );
        }
        return res;
    }

    /**
     * Will merge the BNTN names from {@code pFilledSVT} into {@code pOriginalSVT}.
     * 
     * The method will never add ECUs to the list of ECUs contained in the {@code pOriginalSVT}.
     * 
     * The ECUs from {@code pOriginalSVT} get modified; ECUs for which no name could be filled get {@code null} as
     * BNTN name.
     * 
     * @param pOriginalSVT Will be modified.
     * @param pFilledSVT Will only be read.
     */
    private static void mergeNamesIntoResultSvt( final SVT pOriginalSVT, final SVT pFilledSVT ) {
        // Every ECU of pOriginalSVT is expected to have a primary DA, which fillBntnNames ensures
        // through checkSvt beforehand.
        final List<ECU> ecus = pOriginalSVT.getECUs();
        final Set<Integer> originalDas = new HashSet<Integer>();

        // Starts with all original offsets; each one that gets a name is removed, so whatever
        // remains at the end had no name supplied.
        for( final ECU ecu : ecus ) {
            final DiagAddress daObject = ecu.getPrimaryDiagAddress();
            originalDas.add( daObject.getOffsetAsInt() );
        }

        // Entries of the filled SVT without an ECU, a name or a primary DA are skipped without
        // effect.
        final List<ECU> filledEcus = pFilledSVT.getECUs();
        for( final ECU filledEcu : filledEcus ) {
            if( filledEcu == null )
                continue;
            final String bntnName = filledEcu.getBNTNName();
            if( bntnName == null )
                continue;
            final DiagAddress daObject = filledEcu.getPrimaryDiagAddress();
            if( daObject == null )
                continue;
            final int ecuDa = daObject.getOffsetAsInt();
            // A filled ECU whose DA is not in the original SVT is ignored, so no ECU is ever
            // added. For example, originals at 0x10 and 0x12 and names for 0x10 and 0x40: 0x10
            // gets its name, 0x40 is dropped, 0x12 is left over.
            final ECU resultEcu = pOriginalSVT.getEcu( ecuDa );
            if( resultEcu == null )
                continue;
            resultEcu.setBNTNName( bntnName );
            originalDas.remove( daObject.getOffsetAsInt() );
        }
        // Each leftover offset gets a null BNTN name and a warning with the offset as two-digit
        // hex, such as "0x12" in the example above.
        for( final Integer da : originalDas ) {
            final ECU resultEcu = pOriginalSVT.getEcu( da );
            resultEcu.setBNTNName( null );
            sLogger.warn( new StringBuilder( "ECU for this DA could not be filled: 0x" ).append(
                    NumberFormats.formatAsTwoDigitHex( da ) ).toString() );
        }

    }

    /**
     * Extracts the NCD position for the given {@code pSgbmid} from the CVN positions and logs the version of the
     * CVN position file.
     *
     * @param pSgbmid The SGBMID
     *
     * @return The NCD position to create the subCVN for the given SWE.
     */
    @Override
    public int requestCVNposition( final SGBMID pSgbmid ) {
        // The position repository is looked up on every call, and the file version is logged each
        // time before the position is read.
        final CvnPositionRepositoryBCI posRepo = Registry.getInstance().get( CvnPositionRepositoryBCI.class );
        final CvnPositions cvnPositions = posRepo.getCVNpositions();
        // The version is read from the CVN position file in the global repository's mapping root.
        final Version version = Files.getVersionFrom( posRepo.getGlobalRepository().getMappingRoot(),
                posRepo.getCvnPositionPropFileAsString() );
        sPsdZMonitorLogger.info(
                new StringBuilder( "Version of cvnpos.xml is: " ).append( version.parametersAsThreeDecimalDigits() )
                        .toString() );
        // The position lookup by SGBMID is done by CvnPositions.
        return cvnPositions.getCVNposition( pSgbmid );
    }

    /**
     * Same as the VIN overload with a null VIN.
     */
    public TAL requestHDDUpdateTAL( final Connection pConnection, final StandardSVT pSVTIst,
            final StandardSVT pSVTSoll, final SWTAction pSWTAction, final File pBackupPath, final InputSource pCSEQFile ) {
        return requestHDDUpdateTAL( pConnection, pSVTIst, pSVTSoll, pSWTAction, pBackupPath, pCSEQFile, null );
    }

    /**
     * Generates a TAL in which only HDD update, FSC deploy and UNKNOWN categories may be treated.
     * Every other TACategories value is added for all ECUs as MUST_NOT_BE_TREATED, so with N
     * category values the filter holds N minus 3 options. Both SVTs are copied into new SVT
     * objects before being passed to the generator with this filter.
     */
    @Override
    public TAL requestHDDUpdateTAL( final Connection pConnection, final StandardSVT pSVTIst,
            final StandardSVT pSVTSoll, final SWTAction pSWTAction, final File pBackupPath,
            final InputSource pCSEQFile, @Nullable final VIN vinFromFa ) {
        // Starts from all category values and removes the three that stay allowed; what remains is
        // the exclusion list.
        final Set<TACategories> excludedTACategories = new HashSet<TACategories>( Arrays.asList( TACategories
                .values() ) );
        excludedTACategories.remove( TACategories.UNKNOWN );
        excludedTACategories.remove( TACategories.FSC_DEPLOY );
        excludedTACategories.remove( TACategories.HDD_UPDATE );
        final TALFilter hddUpdateTALFilter = new TALFilter();
        final List<FilterOptionsForTACategories> options = new ArrayList<FilterOptionsForTACategories>();
        for( final TACategories currentTaCategories : excludedTACategories ) {
            options.add( new FilterOptionsForTACategories( currentTaCategories, null, ActionValues.MUST_NOT_BE_TREATED,
                    null ) );
        }
        // The filter applies to all ECUs, not a selection.
        hddUpdateTALFilter.defineFilterForAllECUs( options );
        final TalGeneratorBCI talGenerator = Registry.getInstance()
                .get( TALGenerator.class );
        // No white or black list, no FSEQ file and no generation config are used; only the CSEQ
        // file, backup path and VIN are passed through.
        return talGenerator.generateTAL( LogicImpl.getConnectionSessionData( pConnection ), new SVT( pSVTIst ), new SVT(
                pSVTSoll ), pSWTAction, hddUpdateTALFilter, pBackupPath, null, // whiteList
                null, // blacklist
                null, // p_FSeqFile
                pCSEQFile, null, // TALGenerationConfigParams
                vinFromFa );
    }

    /**
     * Without a connection the repository receives null session data.
     */
    @Override
    public SubCVN requestSubCVN( final SGBMID sgbmid ) throws PSdZResourceException {
        return requestSubCVN( null, sgbmid );
    }

    @Override
    public SubCVN requestSubCVN( @Nullable final Connection pConnection, @Nonnull final SGBMID pSgbmid )
            throws PSdZResourceException {
        final SubCvnChecksumRepository subCVNRepo = Registry.getInstance().get( SubCvnChecksumRepository.class );
        // The SubCVN repository from the Registry computes the checksum for the SGBMID using the
        // connection's session data, which may be null.
        return subCVNRepo.requestCVN( LogicImpl.getConnectionSessionData( pConnection ), pSgbmid );
    }

    /**
     * Requests the OBD data from the ECUs of the SVT that are OBD relevant.
     *
     * @return a map which provides all results per ECU.
     *
     * @throws PSdZResourceException
     *             In case the MCD job reports an error.
     */
    @Override
    public Map<ECUIdentifier, ObdData> requestRelevantObdData(
            final Connection pConnection,
            final SVT pSVTIst) throws PSdZResourceException {
        // Both the connection and SVT-Ist are required because an MCD job is run on the vehicle.
        Precondition.notNull( pConnection, "pConnection" );
        Precondition.notNull( pSVTIst, "pSVT" );

        // ObdHelper derives, from SVT-Ist, the ECUs to query and for each the SGBMIDs that count
        // as OBD relevant.
        final Map<ECUIdentifier, List<SGBMID>> ecusWithRelevantObdSgbmidsFromCvnposFile = ObdHelper.getObdRelevantEcusWithRespectiveSgbmids( pSVTIst );

        // The OBD jobs service is scoped to this connection's session data and receives the ids of
        // all ECUs of the SVT along with the relevant SGBMIDs.
        final ObdJobsBCI obdJobsBCI = Registry.getInstance().get( ObdJobsBCI.class, LogicImpl.getConnectionSessionData( pConnection ) );
        try {
            final Map<ECUIdentifier, ObdData> ecusWithRelevantObdSgbmidsFromJob =
                    obdJobsBCI.requestRelevantObdData(
                            ECUs.getEcuIds( pSVTIst.getECUs() ),
                            ecusWithRelevantObdSgbmidsFromCvnposFile);
            return ecusWithRelevantObdSgbmidsFromJob;
        } catch (PSdZMCDErrorException mcdErrorException) {
            // Only on an MCD error is the ODX job version checked. That one specific error code
            // combined with a job version that is not PSdZ49 is reported as an outdated job
            // version, with the current and minimum versions; every other MCD error becomes a
            // generic job creation error naming REQUEST_OBD_RELEVANT_DATA.
            final OdxAccessBCI mOdxAccessBCI = Registry.getInstance().get( OdxAccessBCI.class, LogicImpl.getConnectionSessionData( pConnection ));
            final JobVersion currentJobVersion = mOdxAccessBCI.getJobVersion();
            int errorNumber = mcdErrorException.getErrorCode();
            // 0xC020 == 49184
            if ( errorNumber == 49184 && !currentJobVersion.isPSdZ49JobVersion() )
                throw new PSdZResourceException( PSdZErrorCodes.FOUND_OLD_PSDZ_JOB_VERSION__MINIMUM_REQUIRED_VERSION_IS__, mcdErrorException,
                        new Object[] { currentJobVersion.getVersion().parametersAsThreeDecimalDigits(),
                        JobVersion.getPSdZ49MinimumJobVersion().parametersAsThreeDecimalDigits() } );
            // Both thrown exceptions keep the MCD exception as their cause.
            throw new PSdZResourceException( PSdZErrorCodes.PROBLEM_WHILE_CREATING_MCD_JOB__, mcdErrorException,
                    new Object[] { "REQUEST_OBD_RELEVANT_DATA" } );
        }
    }

    /**
     * Lists the successor parts that KIS computes for one ECU of SVT-Ist and a target I-Stufe.
     * SVT-Ist must be valid and the I-Stufe must pass IStufeHelper. The ECU is picked by primary
     * DA. Each BNTN variant instance becomes a Successor carrying its orderable part and a one-ECU
     * SVT built from the instance's Systemverbaukennung.
     */
    @Override
    public List<Successor> requestSuccessor( final Connection pConnection, final SVT pSVTIst,
            final DiagAddress pCurrentECU, final String pSollIStufe ) {
        Precondition.notNull( pCurrentECU, "pCurrentECU" );
        Precondition.notNull( pSVTIst, "pSVTIst" );
        Precondition.notNull( pSollIStufe, "pSollIStufe" );
        Precondition.check( pSVTIst.isValid(), "SVT is invalid" );
        Precondition.check( IStufeHelper.isValidIStufe( pSollIStufe ), new StringBuilder( "IStufe " ).append(
                pSollIStufe ).append( " is invalid" ).toString() );
        final List<ECU> ecus = pSVTIst.getECUList();

        ECU ecu = null;

        // Linear search; the first ECU whose primary DA equals the requested one is used.
        for( final ECU ecu1 : ecus ) {
            if( ecu1.getPrimaryDiagAddress().equals( pCurrentECU ) ) {
                ecu = ecu1;
                break;
            }
        }
        // No ECU with that primary DA raises a runtime exception whose context holds the DA
        // offset.
        if( ecu == null )
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.ECU_NOT_FOUND_IN_SVT,
                    new ExecutionContext( pCurrentECU.getOffsetAsInt(), null ) );
        final ErgebnisEinzelprogrammierung eep = mKisBCI.berechneEinzelprogrammierung( ecu, pSollIStufe );
        // A not-OK KIS result raises a runtime exception with the DA offset in the context and the
        // KIS text in the message.
        if( eep.isNOK() )
            throw new PSdZRuntimeException( ErrorCategory.SYSTEM_ERROR, PSdZErrorCodes.KIS_ERGEBNIS_NOT_OK__,
                    new ExecutionContext( pCurrentECU.getOffsetAsInt(), null ), new Object[] { eep.getFehlerText() } );
        final List<Successor> res = new ArrayList<Successor>();
        for( final BNTNVarianteInstanz kvi : eep.getBNTNVarianteInstanzen() ) {
            final BestellbaresTeil bt = kvi.getBestellbaresTeil();
            final BestellTeil pbt = LogicImpl.handleBestellbaresTeil( bt );
            final Systemverbaukennung ksvk = kvi.getSystemverbaukennung();
            final ECU pecu = KISSVK.createPSdZECU( ksvk );
            // The SVT of each successor is tied to the connection's target selector, or to null
            // when there is no connection.
            final SVT svt = new SVT( pConnection == null ? null : pConnection.getTargetSelector() );
            svt.addECU( pecu, true, true );
            // Order of the successors follows the order of the variant instances from KIS.
            final Successor suck = new Successor( kvi.getSachnummerTAIS(), kvi.getNameTAIS(), kvi.getTyp(), pbt, svt );
            res.add( suck );
        }
        return res;
    }

    /**
     * utility method to get SWE list from a given TAL.
     * 
     * @param pTAL
     *        The TAL for which the SWE list need to determine
     * @return
     *         SWE list as List<SGBMID>
     */
    @Override
    public List<SGBMID> requestSWEList( final TAL pTAL ) {
        // Collects the SGBMIDs from the BL flash, CD deploy, SW deploy, IBA deploy and gateway
        // table TAs of every TAL line, plus the four erase and flash routines around a bootloader
        // update when set. A HashSet removes duplicates, so the returned list has each SGBMID
        // once, in no fixed order.
        final Set<SGBMID> set = new HashSet<SGBMID>();
        for( final TALLine talLine : pTAL.getTALLines() ) {
            // Each category is cast to its own TA type, so a TA of another type in that category
            // raises a ClassCastException.
            for( final TA bl : talLine.getBLFlash().getTAs() ) {
                final BLFlashTA blFlashTA = (BLFlashTA) bl;
                set.add( blFlashTA.getSGBMID() );
            }
            for( final TA bl : talLine.getCDDeploy().getTAs() ) {
                final CDDeployTA cdDeployTA = (CDDeployTA) bl;
                set.add( cdDeployTA.getSGBMID() );
            }
            // The SW deploy category can hold delete TAs as well as deploy TAs; both contribute
            // their SGBMID.
            for( final TA bl : talLine.getSWDeploy().getTAs() ) {
                if( bl instanceof SWDeleteTA ) {
                    final SWDeleteTA swDelete = (SWDeleteTA) bl;
                    set.add( swDelete.getSGBMID() );
                } else {
                    final SWDeployTA swDeployTA = (SWDeployTA) bl;
                    set.add( swDeployTA.getSGBMID() );
                }
            }
            for( final TA bl : talLine.getIBADeploy().getTAs() ) {
                final IBADeployTA ibaDeployTA = (IBADeployTA) bl;
                set.add( ibaDeployTA.getSGBMID() );
            }
            for( final TA bl : talLine.getGatewayTableDeploy().getTAs() ) {
                final GatewayTableDeployTA gatewayTableDeployTA = (GatewayTableDeployTA) bl;
                set.add( gatewayTableDeployTA.getSGBMID() );
            }
            // Routine SGBMIDs are optional per line and only added when non-null.
            if( talLine.getPreBLUpdEraseRoutine() != null ) {
                set.add( talLine.getPreBLUpdEraseRoutine() );
            }
            if( talLine.getPreBLUpdFlashRoutine() != null ) {
                set.add( talLine.getPreBLUpdFlashRoutine() );
            }
            if( talLine.getPostBLUpdEraseRoutine() != null ) {
                set.add( talLine.getPostBLUpdEraseRoutine() );
            }
            if( talLine.getPostBLUpdFlashRoutine() != null ) {
                set.add( talLine.getPostBLUpdFlashRoutine() );
            }
        }
        return new ArrayList<SGBMID>( set );
    }

    /**
     * Returns the primary DAs of the ECUs whose detail info is security enabled. If all three DA
     * arrays are empty, every such ECU is returned; otherwise only those whose primary DA is in at
     * least one array. For example, secure ECUs at 0x10 and 0x12 with only 0x12 in the exchanged
     * array give just 0x12. The result follows pEcuList order.
     */
    @Override
    public Collection<DiagAddress> getFsCSMDiagAddresses( final List<ECU> pEcuList,
            final DiagAddress[] pAddedEcuDAs,
            final DiagAddress[] pExchangedEcuDAs,
            final DiagAddress[] pBLupdatedEcuDAs ) {
        Precondition.notNull( pEcuList, "pEcuList" );
        Precondition.notNull( pAddedEcuDAs, "pAddedECU" );
        Precondition.notNull( pExchangedEcuDAs, "pExchangedECU" );
        Precondition.notNull( pBLupdatedEcuDAs, "pBLupdatedECU" );

        final List<DiagAddress> result = new ArrayList<DiagAddress>();
        // With no DA given in any of the three arrays, no restriction applies.
        final boolean noWhiteListsSpecified = pAddedEcuDAs.length == 0 &&
                pExchangedEcuDAs.length == 0 &&
                pBLupdatedEcuDAs.length == 0;
        
        // The three arrays are merged into one set, so membership in any of them counts.
        final Set<DiagAddress> diagAddressWhiteSet = com.torvatec.psdz.common.base.collections.Arrays
                .asSet( new DiagAddress[][] { pAddedEcuDAs, pExchangedEcuDAs, pBLupdatedEcuDAs } );

        // ECUs without detail info are treated as not security enabled and skipped.
        for( ECU ecu : pEcuList ) {
            if( ecu.getDetailInfo() != null && ecu.getDetailInfo().isSecurityEnabled() ) {
                final DiagAddress diagAddress = ecu.getPrimaryDiagAddress();

                if( noWhiteListsSpecified ) {
                    result.add( diagAddress );
                    continue;
                }

                // Membership uses the set's equals and hashCode on DiagAddress.
                final boolean diagAddressContainedInWhiteLists = diagAddressWhiteSet.contains( diagAddress );

                if ( diagAddressContainedInWhiteLists ) {
                    result.add( diagAddress );
                }
            }
        }

        return result;
    }




    /**
     * Reduces a connection to its session data: null stays null, and any other connection must be
     * a ConnectionInternal because it is cast to that type.
     */
    private static ConnectionSessionData getConnectionSessionData( final Connection pConnection ) {
        ConnectionSessionData connectionSessionData = null;
        if( pConnection != null ) {
            connectionSessionData = ((ConnectionInternal) pConnection).getConnectionSessionData();

        }
        return connectionSessionData;
    }
}
