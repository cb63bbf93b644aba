/*
 * Declares the singleton logic service bound to the named implementor. It covers SVT and
 * Sollverbauung generation, TAL-based queries, CAF decryption and verification, NCD checks and
 * signing, and SubCVN and OBD data requests. Some operations are declared both with and without a
 * ConnectionInternal parameter, and several others mark the connection @Nullable, so null is
 * allowed there by contract. Only requestSubCVN and requestRelevantObdData declare
 * PSdZResourceException, and both require a non-null connection.
 */
package com.torvatec.psdz.api.impl.api.internal;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.CodingType;
import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.IStufe;
import com.torvatec.psdz.api.data.IStufenTriple;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.caf.SubCVN;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.kis.PotentialCafdsResultCto;
import com.torvatec.psdz.api.data.obd.ObdData;
import com.torvatec.psdz.api.data.svb.FSC;
import com.torvatec.psdz.api.data.svb.FSCTable;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.svb.SollverbauungGenerateConfig;
import com.torvatec.psdz.api.data.svb.SollverbauungMatchWrapper;
import com.torvatec.psdz.api.data.svb.Successor;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.swt.SWTECU;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdAvailabilityResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdInfoForBtldCafdCombiResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.CheckNcdResult;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.NcdStatus;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.SignatureKeyStatusEnum;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeAPI;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

@RegistryTypeAPI(
  scope = ServiceConfiguration.ServiceScope.SINGLETON,
  implementor = "com.torvatec.psdz.logic.facade.LogicImpl"
)
public abstract interface LogicInternal
{
  public abstract List<Successor> requestSuccessor(@Nullable ConnectionInternal connection, @Nonnull SVT svt, @Nonnull DiagAddress diagAddress, @Nonnull String iStufe);
  
  /**
   * The two overloads accept the CAF either as an SGBMID or as a File and both return a DOM
   * Document; isCAFAvailable takes the SGBMID form.
   */
  public abstract Document decryptVerifyCAF(@Nonnull SGBMID sgbmid);
  
  public abstract Document decryptVerifyCAF(@Nonnull File cafFile);
  
  public abstract boolean isCAFAvailable(@Nonnull SGBMID sgbmid);
  
  public abstract FP generateFP(@Nonnull FA fa);
  
  public abstract String[] getPossibleIStufe(@Nonnull FA fa);
  
  public abstract SVT generateSVTSoll(@Nonnull ConnectionInternal connection, @Nullable FA faIst, @Nonnull FA faSoll, @Nullable SVT svtIst, @Nullable String iStufeIst, @Nullable String iStufeShipment, @Nonnull String iStufeSoll);
  
  public abstract SVT generateSVTSoll(@Nullable FA faIst, @Nonnull FA faSoll, @Nullable SVT svtIst, @Nullable String iStufeIst, @Nullable String iStufeShipment, @Nonnull String iStufeSoll);
  
  public abstract boolean fillNCD(@Nonnull ConnectionInternal connection, @Nonnull TAL tal, @Nullable FA fa, @Nullable FP fp, @Nullable FDL fdl, @Nonnull CodingType codingType, @Nonnull List<ECUIdentifier> ecus);
  
  public abstract FSCTable fillFSCTable(FSCTable fscTable, List<FSC> fscs, List<SWTECU> swtEcus);
  
  public abstract SGBMID[] getMissingSGBMIDs(@Nonnull SVT svt);
  
  public abstract Map<String, List<SGBMID>> getCAFsForSWE(@Nonnull SGBMID swe, @Nonnull String baureihe, @Nonnull DiagAddress diagAddress, @Nonnull SGBMID btld);
  
  /**
   * Overloaded by input: a Baureihe string yields a String array, while an FA yields a Set of
   * IStufe, so that form holds no duplicate entries.
   */
  public abstract String[] getErkennbareIStufen(@Nonnull String baureihe);
  
  public abstract Set<IStufe> getErkennbareIStufen(@Nonnull FA fa);
  
  public abstract TAL requestHDDUpdateTAL(@Nonnull ConnectionInternal connection, @Nonnull StandardSVT svtIst, @Nonnull StandardSVT svtSoll, @Nullable SWTAction swtAction, @Nullable InputSource talFilter, @Nullable VIN vin);
  
  public abstract FP generateFPInterpretation(@Nonnull String baureihe, @Nonnull FP fp);
  
  /**
   * The SVT overload returns SGBMID objects, while the no-argument overload returns String values.
   */
  public abstract List<SGBMID> getIsSgbmids(@Nonnull SVT svt);
  
  public abstract List<String> getIsSgbmids();
  
  /**
   * These three generators differ in what narrows the result: this one takes a boolean flag,
   * Einzelflash takes a list of DiagAddress and Gesamtflash takes neither. Each accepts a null
   * connection, SVT and FA but needs a config.
   */
  public abstract Sollverbauung generateSollverbauungMontageFortschritt(@Nullable ConnectionInternal connection, @Nullable SVT svt, @Nullable FA fa, @Nonnull SollverbauungGenerateConfig config, @Nonnull boolean flag);
  
  public abstract Sollverbauung generateSollverbauungEinzelflash(@Nullable ConnectionInternal connection, @Nullable SVT svt, @Nullable FA fa, @Nonnull SollverbauungGenerateConfig config, @Nonnull List<DiagAddress> diagAddresses);
  
  public abstract Sollverbauung generateSollverbauungGesamtflash(@Nullable ConnectionInternal connection, @Nullable SVT svt, @Nullable FA fa, @Nonnull SollverbauungGenerateConfig config);
  
  /**
   * Unlike its siblings this one returns an SVT and not a Sollverbauung, and it takes no
   * SollverbauungGenerateConfig.
   */
  public abstract SVT generateSollverbauungVorschau(@Nullable ConnectionInternal connection, @Nullable FA fa, @Nullable String iStufe);
  
  public abstract Sollverbauung generateSollverbauungForDaWerk(@Nonnull ConnectionInternal connection, @Nonnull SVT svt, @Nonnull IStufe iStufeIst, @Nonnull FA fa, @Nonnull IStufe iStufeSoll, @Nonnull DiagAddress diagAddress, @Nonnull SollverbauungGenerateConfig config);
  
  public abstract List<SGBMID> requestSWEList(@Nonnull TAL tal);
  
  public abstract StandardSVT fillBntnNames(@Nonnull String baureihe, @Nonnull StandardSVT svt);
  
  public abstract SubCVN generateSubCVN(NCD ncd);
  
  public abstract int requestCVNposition(SGBMID sgbmid);
  
  /**
   * Declares PSdZResourceException and requires a connection, unlike generateSubCVN, which builds
   * a SubCVN from an NCD alone.
   */
  public abstract SubCVN requestSubCVN(@Nonnull ConnectionInternal connection, @Nonnull SGBMID sgbmid)
    throws PSdZResourceException;
  
  public abstract Map<ECUIdentifier, ObdData> requestRelevantObdData(@Nonnull ConnectionInternal connection, @Nonnull SVT svt)
    throws PSdZResourceException;
  
  public abstract FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID sgbmid, String baureihe, ECUIdentifier ecu);
  
  public abstract SGBMID[] getProgrammableSWEs(String[] sgbmids);
  
  public abstract Sollverbauung generateSollverbauungRsu(SVT svt, FA fa, SollverbauungGenerateConfig config, IStufe iStufe);
  
  public abstract byte[] signCodingData(NCD ncd, SGBMID sgbmid);
  
  public abstract IStufenTriple convertByteArrayToIStufenTriple(byte[] data);
  
  public abstract StandardSVT convertSVTLightToStandardSVT(Map<DiagAddress, byte[]> svtLight);
  
  public abstract SollverbauungMatchWrapper generateSollverbauungGesamtflashWithMatcher(@Nonnull SVT svt, @Nonnull FA fa, @Nonnull SollverbauungGenerateConfig config);
  
  /**
   * Deprecated; checkNcdAvailabilityForGivenTal takes the same TAL, directory and VIN but returns
   * CheckNcdResult.
   */
  @Deprecated
  public abstract CheckNcdAvailabilityResult checkNcdAvailabilityForTal(@Nonnull TAL tal, @Nonnull File ncdDirectory, @Nonnull VIN vin);
  
  public abstract CheckNcdResult checkNcdAvailabilityForGivenTal(@Nonnull TAL tal, @Nonnull File ncdDirectory, @Nonnull VIN vin);
  
  /**
   * Works from a PotentialCafdsResultCto instead of a TAL, while checkNcdAvailability narrows the
   * check to a single btld and cafd SGBMID pair and returns an NcdStatus.
   */
  public abstract CheckNcdInfoForBtldCafdCombiResult checkNcdAvailabilityWithoutCarConnection(PotentialCafdsResultCto potentialCafds, File ncdDirectory, VIN vin);
  
  public abstract NcdStatus checkNcdAvailability(SGBMID btld, SGBMID cafd, File ncdDirectory, VIN vin);
  
  public abstract SignatureKeyStatusEnum readKeyStatus(String keyId);
  
  public abstract boolean isHashAlgorithmKnown(String hashAlgorithm);
  
  public abstract void clearDecisionsCache();
  
  /**
   * Takes the same four arguments as checkNcdAvailability.
   */
  public abstract void invalidateNcdInDirectory(SGBMID btld, SGBMID cafd, File ncdDirectory, VIN vin);
  
  /**
   * Deprecated VIN overload; the overload below takes an FA instead, and both return an NCD.
   */
  @Deprecated
  public abstract NCD updateCps(@Nonnull NCD ncd, @Nonnull VIN vin);
  
  public abstract NCD updateCps(@Nonnull NCD ncd, @Nonnull FA fa);
}
