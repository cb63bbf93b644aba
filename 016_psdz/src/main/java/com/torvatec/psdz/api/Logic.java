/*
 * Declares the planning service that turns vehicle data into targets and action lists. It builds
 * Sollverbauung arrays and a target SVT from FA, SVT and IStufe strings, compares SVTs, and
 * generates a TAL from an actual SVT and a target. The signatures chain: a Sollverbauung from
 * generateSollverbauung feeds generateTAL, and the resulting TAL feeds fillNCD, fillFSC,
 * filterTAL, changeSWTActionType and deleteSWTTransactions. It also produces NCD, FDL and FP
 * values and returns CAF content as DOM Documents.
 */
package com.torvatec.psdz.api;

import com.torvatec.psdz.api.data.FA;
import com.torvatec.psdz.api.data.FP;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.SVT;
import com.torvatec.psdz.api.data.SVTDiff;
import com.torvatec.psdz.api.data.StandardSVT;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.data.ecu.DiagAddress;
import com.torvatec.psdz.api.data.ecu.ECUIdentifier;
import com.torvatec.psdz.api.data.svb.Sollverbauung;
import com.torvatec.psdz.api.data.swt.SWTAction;
import com.torvatec.psdz.api.data.tal.FlashEraseRoutineInfo;
import com.torvatec.psdz.api.data.tal.TAL;
import com.torvatec.psdz.api.data.tal.talfilter.TALFilter;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public interface Logic extends Service {

	public DiagAddress[] createTSLDistributionList(Connection connection, StandardSVT svtIst, DiagAddress senderList[],
			DiagAddress exclusiveList[], DiagAddress inclusiveList[]);

	/**
	 * Adds a trailing raw List to the 13-parameter form below. The boxed Integer and Boolean
	 * parameters can be passed as null, which primitives would not allow.
	 */
	public Sollverbauung[] generateSollverbauung(Connection connection, FA fa, FA infamodified, SVT svtist,
			String istufePast, String istufeshipment, String istufeLast, Integer includeIStufePastForCalibratedUpdate,
			Boolean updateSwt, Boolean isGeneration3NorFeature, Boolean isLongTimeITSUpdateOnly,
			Integer ecuVersionToUse, TALFilter talFilter, List list);

	public Sollverbauung[] generateSollverbauung(Connection connection, FA fa, FA infamodified, SVT svtist,
			String istufePast, String istufeshipment, String istufeLast, Integer includeIStufePastForCalibratedUpdate,
			Boolean updateSwt, Boolean isGeneration3NorFeature, Boolean isLongTimeITSUpdateOnly,
			Integer ecuVersionToUse, TALFilter talFilter);

	public DiagAddress[] getAddedECUList(Connection connection);

	public DiagAddress[] getBLUpdatedECUList(SVT svtist_Old, SVT svtsoll_New);

	public DiagAddress[] getExchangedECUList(Connection connection);

	public String[] getSANrn(SVT svtIst, FA fa, String istufeLast, DiagAddress diagAddress);

	public List requestSuccessor(Connection connection, SVT svtIst, DiagAddress diagAddress, String istufeLast);

	/**
	 * Both decryptVerifyCAF overloads return an org.w3c.dom Document. One takes an SGBMID as the
	 * source and the other takes a File.
	 */
	public Document decryptVerifyCAF(SGBMID sgbmid);

	public Document decryptVerifyCAF(File file);

	public FDL generateFDL(NCD ncd, SGBMID sgbmid);

	/**
	 * The generateNCD overloads take progressively less: first with a Connection and identifier,
	 * then without them, then SGBMIDs only, and finally FDL objects such as those generateFDL
	 * returns.
	 */
	public NCD[] generateNCD(Connection connection, ECUIdentifier identifier, SGBMID sgbmids[], FA fa, FP fp);

	public NCD[] generateNCD(SGBMID sgbmids[], FA fa, FP fp);

	public NCD[] generateNCD(SGBMID sgbmids[]);

	public NCD[] generateNCD(FDL fdls[]);

	public FP generateFP(FA fa);

	public String[] getPossibleIStufe(FA fa);

	/**
	 * Of the three generateSVTSoll overloads, only the first adds a raw List. The third drops the
	 * Connection and works from FA, SVT and IStufe strings alone.
	 */
	public SVT generateSVTSoll(Connection connection, FA fa, FA infamodified, SVT svtist, String istufePast,
			String istufeshipment, String istufeLast, List list);

	public SVT generateSVTSoll(Connection connection, FA fa, FA infamodified, SVT svtist, String istufePast,
			String istufeshipment, String istufeLast);

	public SVT generateSVTSoll(FA fa, FA infamodified, SVT svtist, String istufePast, String istufeshipment,
			String istufeLast);

	public SVTDiff generateSVTComparison(SVT svtist_Old, SVT svFA_New);

	public TAL generateTAL(Connection connection, SVT svtIst, SVT svtSoll, SWTAction speciallSWTactions,
			TALFilter talFilter, File istufeConfig, List seDataList1, List seDataList2);

	public TAL generateTAL(Connection connection, SVT svtIst, Sollverbauung sollverbauung,
			SWTAction speciallSWTactions, TALFilter talFilter, File istufeConfig, List seDataList1, List seDataList2);

	/**
	 * Extends the Sollverbauung form above with a TAL XML and its signature, each supplied as a
	 * SAX InputSource.
	 */
	public TAL generateTAL(Connection connection, SVT svtIst, Sollverbauung sollverbauung,
			SWTAction speciallSWTactions, TALFilter talFilter, File istufeConfig, List seDataList1, List seDataList2,
			InputSource talXML, InputSource talSignature);

	/**
	 * public is implicit here, as for every interface method. The overload below adds a raw List
	 * of NCDs.
	 */
	boolean fillNCD(Connection connection, TAL tal, FA fa, FP fp);

	public boolean fillNCD(Connection connection, TAL tal, FA fa, FP fp, List ncds);

	public List getFSCBestellInfo(TAL tal);

	public SGBMID[] getMissingSGBMIDs(SVT svtBackup);

	public void fillFSC(TAL tal, SWTAction swtAction);

	public void fillFSC(TAL tal, List swtActionList);

	public Map getCAFsForSWE(SGBMID id, String istufe, DiagAddress diagAddress, SGBMID id2);

	/**
	 * returns sgbmids which are flashable
	 */
	public SGBMID[] getProgrammableSWEs(String[] sgbmids);

	/**
	 * Takes the same FA, SVT, past and shipment IStufe inputs that generateSVTSoll starts with,
	 * but returns only a boolean.
	 */
	public boolean verifySVTValidity(FA fa, SVT svtist, String istufePast, String istufeshipment);

	FlashEraseRoutineInfo getFlashEraseRoutine(SGBMID sgbmid, String tranferCallIdentifier);

	/**
	 * Both this method and deleteSWTTransactions take a TAL plus two raw Lists and return a TAL.
	 */
	public TAL changeSWTActionType(TAL tal, List swtactions, List addsActionTypes);

	TAL deleteSWTTransactions(TAL tal, List referenceSWTTransactions, List swtActionTypes);

	/**
	 * These two take a single String and return String arrays, like getPossibleIStufe, which takes
	 * an FA instead.
	 */
	public String[] getProgrammierbareIStufen(String string);
	public String[] getErkennbareIStufen(String string);

	/**
	 * Takes an array of SVTs and returns a single SVT.
	 */
	public SVT mergeSVTs(SVT[] svtArray);

	/**
	 * Applies a TALFilter to an existing TAL. The same filter type is also an input to
	 * generateSollverbauung and generateTAL.
	 */
	TAL filterTAL(TAL tal, TALFilter talFilter);

}
