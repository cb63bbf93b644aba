/*
 * Turns JAXB-bound ODX parameter elements into runtime database parameters: request, response and
 * table parameters with positions, lengths, codec information and child trees. Entry points
 * resolve a parameter's DOP by direct link or through a short-name map for the current context,
 * and createMCDDbDopParameter picks a builder by DOP kind. Structure builders call back into
 * createMCDDbParamParameter for each child, so whole trees are built by mutual recursion. Length
 * keys and tables are cached by ID as a side effect, and getLengthKeyParam and getDbTables see
 * only what earlier calls built.
 */
package com.torvatec.prodias.data.parser.odx220;

import asam.d.MCDDbParameter;
import asam.d.MCDDbParameters;
import asam.d.MCDDbRequestParameter;
import asam.d.MCDDbResponseParameter;
import asam.d.MCDDbTableParameter;
import asam.d.MCDDbTables;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDParameterType;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.db.Parameters;
import com.torvatec.prodias.collections.mcd.db.Tables;
import com.torvatec.prodias.data.mcd.db.AbstractDbParameter;
import com.torvatec.prodias.data.mcd.db.RequestParameter;
import com.torvatec.prodias.data.mcd.db.ResponseParameter;
import com.torvatec.prodias.data.mcd.db.Table;
import com.torvatec.prodias.data.mcd.db.TableParameter;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.DopInformationProvider;
import com.torvatec.prodias.data.mcd.util.DynamicEndmarkerMCDDbResponseParameter;
import com.torvatec.prodias.db.odx220.BASICSTRUCTURE;
import com.torvatec.prodias.db.odx220.CASE;
import com.torvatec.prodias.db.odx220.CODEDCONST;
import com.torvatec.prodias.db.odx220.COMPARAM;
import com.torvatec.prodias.db.odx220.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx220.DEFAULTCASE;
import com.torvatec.prodias.db.odx220.DETERMINENUMBEROFITEMS;
import com.torvatec.prodias.db.odx220.DIAGCODEDTYPE;
import com.torvatec.prodias.db.odx220.DOPBASE;
import com.torvatec.prodias.db.odx220.DTCDOP;
import com.torvatec.prodias.db.odx220.DYNAMIC;
import com.torvatec.prodias.db.odx220.DYNAMICENDMARKERFIELD;
import com.torvatec.prodias.db.odx220.DYNAMICLENGTHFIELD;
import com.torvatec.prodias.db.odx220.ENDOFPDUFIELD;
import com.torvatec.prodias.db.odx220.ENVDATA;
import com.torvatec.prodias.db.odx220.ENVDATADESC;
import com.torvatec.prodias.db.odx220.INPUTPARAM;
import com.torvatec.prodias.db.odx220.LENGTHKEY;
import com.torvatec.prodias.db.odx220.LIMIT;
import com.torvatec.prodias.db.odx220.MATCHINGREQUESTPARAM;
import com.torvatec.prodias.db.odx220.MINMAXLENGTHTYPE;
import com.torvatec.prodias.db.odx220.MUX;
import com.torvatec.prodias.db.odx220.NEGOUTPUTPARAM;
import com.torvatec.prodias.db.odx220.ODXLINK;
import com.torvatec.prodias.db.odx220.OUTPUTPARAM;
import com.torvatec.prodias.db.odx220.PARAM;
import com.torvatec.prodias.db.odx220.PHYSCONST;
import com.torvatec.prodias.db.odx220.PHYSICALDATATYPE;
import com.torvatec.prodias.db.odx220.PHYSICALTYPE;
import com.torvatec.prodias.db.odx220.RADIX;
import com.torvatec.prodias.db.odx220.RESERVED;
import com.torvatec.prodias.db.odx220.SNREF;
import com.torvatec.prodias.db.odx220.STATICFIELD;
import com.torvatec.prodias.db.odx220.STRUCTURE;
import com.torvatec.prodias.db.odx220.SWITCHKEY;
import com.torvatec.prodias.db.odx220.SYSTEM;
import com.torvatec.prodias.db.odx220.TABLE;
import com.torvatec.prodias.db.odx220.TABLEENTRY;
import com.torvatec.prodias.db.odx220.TABLEKEY;
import com.torvatec.prodias.db.odx220.TABLEROW;
import com.torvatec.prodias.db.odx220.TABLESTRUCT;
import com.torvatec.prodias.db.odx220.VALUE;
import com.torvatec.prodias.exceptions.mcd.DatabaseException;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Pair;
import com.torvatec.prodias.util.Precondition;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;

import org.apache.commons.logging.Log;

/**
 * One instance serves a parse run: its two caches grow across calls and are plain HashMaps with no
 * locking, and every builder below reads the same link resolver, object parser and codec parser.
 */
class ParameterParser {

	/**
	 * Used only to warn about explicit negative byte positions, which are logged and then kept as
	 * given rather than rejected.
	 */
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Passed as the context map when a communication parameter is built, in place of a caller's
	 * map; it is created empty and nothing in this class adds entries to it.
	 */
	private static final ShortnameDopBaseMap NO_DOP_RESOLVING = new ShortnameDopBaseMap();

	/**
	 * Only stored and handed back by getOdxSrcPath; the constructor does not check it for null.
	 */
	private final File mOdxSrcPath;

	/**
	 * Resolves ODX links and IDs to DOPs, structures, tables, table rows, table keys and units;
	 * every builder that follows a reference goes through it.
	 */
	private final OdxLinkResolver mLinkResolver;

	/**
	 * Creates the DbObject identity for each ODX element; the same instance is also handed to the
	 * codec parser.
	 */
	private DbObjectParser mDbObjectParser;

	/**
	 * LENGTHKEY parameters keyed by their DbObject ID, filled as a side effect of parsing; a
	 * second LENGTHKEY with the same ID replaces the first.
	 */
	private final Map<String, MCDDbParameter> mLengthKeyParams;

	/**
	 * Runtime tables keyed by the ODX TABLE ID; getOrCreateMCDDbTable fills it, so table keys and
	 * table structs that point at one table share a single Table.
	 */
	private final Map<String, Table> mTableParams;

	/**
	 * Used for the codec information of plain DOPs, DTC DOPs, table keys, matching request
	 * parameters, constants and reserved parameters.
	 */
	private final CodecInformationParser mCodecInformationParser;

	/**
	 * Resolver and object parser must be non-null, the source path may be null. The codec parser
	 * is created last, once every other field is set, and receives this instance along with the
	 * resolver and object parser.
	 */
	ParameterParser(OdxLinkResolver pLinkResolver, DbObjectParser pDbObjectParser, File pOdxSrcPath) {
		Precondition.notNull(pLinkResolver, "LinkResolver");
		Precondition.notNull(pDbObjectParser, "DbObjectParser");
		mOdxSrcPath = pOdxSrcPath;
		mLinkResolver = pLinkResolver;
		mDbObjectParser = pDbObjectParser;
		mLengthKeyParams = new HashMap<String, MCDDbParameter>();
		mTableParams = new HashMap<>();
		mCodecInformationParser = new CodecInformationParser(this, mLinkResolver, mDbObjectParser);
	}

	/**
	 * Returns the path given to the constructor, which may be null.
	 */
	public File getOdxSrcPath() {
		return mOdxSrcPath;
	}

	/**
	 * Returns null until a LENGTHKEY with this ID has been parsed by createMCDDbParamParameter, so
	 * callers must run after the parameters that define the key; a null ID fails the precondition.
	 */
	MCDDbParameter getLengthKeyParam(String pIDREF) {
		Precondition.notNull(pIDREF, "IDREF");
		return mLengthKeyParams.get(pIDREF);
	}

	/**
	 * Wraps whatever tables are cached at the time of the call; a table is cached the first time a
	 * table key or table struct refers to it.
	 */
	MCDDbTables getDbTables() throws MCDException {
		return new Tables(mTableParams.values());
	}

	/**
	 * Builds a communication parameter as a request parameter with unknown bit and byte position
	 * (-1), the comparam's display level and pValue as physical default; with bit position -1 the
	 * byte length also stays -1. The DOP comes from the direct DOP link and the empty
	 * NO_DOP_RESOLVING map is used as context. Because request is passed as true, DOP kinds that
	 * allow only responses fail their precondition here.
	 */
	MCDDbRequestParameter createMCDDbRequestParameter(COMPARAM pComParam, String pValue) throws MCDException {
		Precondition.notNull(pComParam, "ComParam");
		Precondition.notNull(pValue, "Value");
		DbObject dbObject = mDbObjectParser.createDbObject(pComParam);
		DOPBASE dopBase = mLinkResolver.resolveDopBase(pComParam.getDATAOBJECTPROPREF());
		return (MCDDbRequestParameter) createMCDDbDopParameter(dbObject, (short) -1, -1,
				null, pComParam.getDISPLAYLEVEL(), pValue, true, NO_DOP_RESOLVING, dopBase, false, 0);
	}

	/**
	 * Copies an existing request parameter with a new value through RequestParameter's own
	 * factory; any other MCDDbRequestParameter implementation is rejected with
	 * IllegalArgumentException.
	 */
	MCDDbRequestParameter lazyCreateRequestParameter(MCDDbRequestParameter pDbRequestParam, String pValue)
			throws MCDException {
		if (!(pDbRequestParam instanceof RequestParameter)) {
			throw new IllegalArgumentException("could not copy com param " + pDbRequestParam.getShortName());
		}
		return RequestParameter.lazyCreateRequestParameter((RequestParameter) pDbRequestParam, pValue);
	}

	/**
	 * Input parameters become request parameters at unknown position with display level 0;
	 * semantic and physical default come from the element, the DOP from its DOPBASE link, and the
	 * caller's map is the context for nested short-name lookups.
	 */
	MCDDbRequestParameter createMCDDbRequestParameter(INPUTPARAM pInputParam, ShortnameDopBaseMap pSN2DOP)
			throws MCDException {
		DbObject dbObject = mDbObjectParser.createDbObject(pInputParam);
		String semantic = pInputParam.getSEMANTIC();
		String physicalDefaultValue = pInputParam.getPHYSICALDEFAULTVALUE();
		DOPBASE dopBase = mLinkResolver.resolveDopBase(pInputParam.getDOPBASEREF());
		return (MCDDbRequestParameter) createMCDDbDopParameter(dbObject, (short) -1, -1,
				semantic, 0, physicalDefaultValue, true, pSN2DOP, dopBase, false, 0);
	}

	/**
	 * Decides whether an already built parameter still matches a context map. It fails only when
	 * the parameter, or a descendant reached through context-dependent parents, has a codec DOP ID
	 * that differs from the ID of the DOP the map returns for that codec's DOP short name; for
	 * example codec DOP ID "A" with a map DOP of ID "B" gives false. A missing codec, missing DOP
	 * ID or a short name the map does not know counts as a fit, and a parameter that is not
	 * context-dependent fits without its children being visited.
	 */
	boolean fitsContext(MCDDbParameter pDbParameter, ShortnameDopBaseMap pSN2DOP) throws MCDException {
		if (pDbParameter instanceof DopInformationProvider) {
			DopInformationProvider dopInfoProvider = (DopInformationProvider) pDbParameter;
			if (dopInfoProvider.isContextDepended()) {
				CodecInformation codecInfo = dopInfoProvider.getDopInformation();
				String codecDopID = (codecInfo == null) ? null : codecInfo.getDopID();
				if (codecDopID != null) {
					DOPBASE dopBase = pSN2DOP.getDOP(codecInfo.getDopSN());
					String contextDopId = (dopBase == null) ? null : dopBase.getID();
					if (contextDopId != null) {
						if (!codecDopID.equals(contextDopId)) {
							return false;
						}
					}
				}
				// Children are checked depth-first in index order and the first misfit ends the
				// search with false.
				MCDDbParameters children = dopInfoProvider.getChildren();
				long n = children.getCount();
				for (long i = 0; i < n; i += 1) {
					MCDDbParameter child = children.getItemByIndex(i);
					if (!fitsContext(child, pSN2DOP)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Re-derives a request parameter for another context map. A parameter that is not
	 * context-dependent is returned as it is. Otherwise each child that fails fitsContext is
	 * rebuilt recursively with the same map and each fitting child is reused, and the codec is
	 * replaced when the map points the codec's DOP short name at a DOP with another ID. Whenever
	 * the original has at least one child a new children list exists, so a new RequestParameter is
	 * returned even if every child fit.
	 */
	MCDDbRequestParameter createMCDDbRequestParameter(MCDDbParameter pDbParam, ShortnameDopBaseMap pSN2DOP)
			throws MCDException {
		Precondition.notNull(pDbParam, "DbParam");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		// Only this class's RequestParameter carries the children and codec this method rebuilds;
		// other implementations fail the precondition.
		Precondition.instanceOf(pDbParam, RequestParameter.class, "DbParam");
		RequestParameter dbRequestParam = (RequestParameter) pDbParam;
		MCDDbRequestParameter back = dbRequestParam;
		if (dbRequestParam.isContextDepended()) {
			Parameters children = null;
			MCDDbParameters origChildren = dbRequestParam.getChildren();
			if (origChildren.getCount() > 0) {
				children = new Parameters((int) origChildren.getCount());
				long n = origChildren.getCount();
				for (long i = 0; i < n; i += 1) {
					MCDDbParameter child = origChildren.getItemByIndex(i);
					if (!fitsContext(child, pSN2DOP)) {
						// The recursive call rechecks its own instanceOf precondition, so every
						// misfitting child must itself be a RequestParameter.
						child = createMCDDbRequestParameter(child, pSN2DOP);
					}
					children.addItem(child);
				}
			}
			CodecInformation codecInfo = null;
			CodecInformation origCodecInfo = dbRequestParam.getDopInformation();
			String origCodecDopID = (origCodecInfo == null) ? null : origCodecInfo.getDopID();
			if (origCodecDopID != null) {
				DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
				String contextDopId = (dopBase == null) ? null : dopBase.getID();
				if (contextDopId != null) {
					if (!origCodecDopID.equals(contextDopId)) {
						// The replacement codec is parsed from the context DOP, resolved again
						// through the link resolver by its ID rather than taken from the map
						// entry.
						codecInfo = mCodecInformationParser.getCodecInformation(mLinkResolver.resolveDop(contextDopId));
					}
				}
			}
			// Copies the original with whichever of children and codec changed; an unchanged part
			// is carried over from the original.
			if (children != null || codecInfo != null) {
				back = new RequestParameter(dbRequestParam, (children == null) ? origChildren : children,
						(codecInfo == null) ? origCodecInfo : codecInfo);
			}
		}
		return back;
	}

	/**
	 * Output parameters become response parameters at unknown position with display level 0 and no
	 * default value; semantic and DOP come from the element.
	 */
	MCDDbResponseParameter createMCDDbResponseParameter(OUTPUTPARAM pOutputParam,
			ShortnameDopBaseMap pSN2DOP) throws MCDException {
		DbObject dbObject = mDbObjectParser.createDbObject(pOutputParam);
		String semantic = pOutputParam.getSEMANTIC();
		DOPBASE dopBase = mLinkResolver.resolveDopBase(pOutputParam.getDOPBASEREF());
		return (MCDDbResponseParameter) createMCDDbDopParameter(dbObject,
				(short) -1, -1, semantic, 0, null, false, pSN2DOP, dopBase, false, 0);
	}

	/**
	 * Negative output parameters are built like output parameters, but without a semantic.
	 */
	MCDDbResponseParameter createMCDDbResponseParameter(NEGOUTPUTPARAM pNegativeOutputParam,
			ShortnameDopBaseMap pSN2DOP) throws MCDException {
		DbObject dbObject = mDbObjectParser.createDbObject(pNegativeOutputParam);
		DOPBASE dopBase = mLinkResolver.resolveDopBase(pNegativeOutputParam.getDOPBASEREF());
		return (MCDDbResponseParameter) createMCDDbDopParameter(dbObject,
				(short) -1, -1, null, 0, null, false, pSN2DOP, dopBase, false, 0);
	}

	/**
	 * Entry for top-level parameters: starts the invisible-parent offset at 0, to which nested
	 * invisible structures then add their byte positions.
	 */
	MCDDbParameter createMCDDbParamParameter(PARAM pParam, boolean pRequestParam,
			ShortnameDopBaseMap pSN2DOP) throws MCDException {
		return createMCDDbParamParameter(pParam, pRequestParam, pSN2DOP, 0);
	}

	/**
	 * Response counterpart of the request re-derivation above, with the same rules: a parameter
	 * that is not context-dependent comes back as it is, misfitting children are rebuilt
	 * recursively, and a new ResponseParameter is returned whenever the original has children or
	 * its codec DOP changed in this context.
	 */
	MCDDbResponseParameter createMCDDbResponseParameter(MCDDbParameter pDbParam,
			ShortnameDopBaseMap pSN2DOP) throws MCDException {
		Precondition.notNull(pDbParam, "DbParam");
		Precondition.notNull(pSN2DOP, "SN2DOP");
		Precondition.instanceOf(pDbParam, ResponseParameter.class, "DbParam");
		ResponseParameter dbResponseParam = (ResponseParameter) pDbParam;
		MCDDbResponseParameter back = dbResponseParam;
		if (dbResponseParam.isContextDepended()) {
			Parameters children = null;
			MCDDbParameters origChildren = dbResponseParam.getChildren();
			if (origChildren.getCount() > 0) {
				children = new Parameters((int) origChildren.getCount());
				long n = origChildren.getCount();
				for (long i = 0; i < n; i += 1) {
					MCDDbParameter child = origChildren.getItemByIndex(i);
					if (!fitsContext(child, pSN2DOP)) {
						// Each misfitting child must itself be a ResponseParameter, or the
						// recursive call's precondition fails.
						child = createMCDDbResponseParameter(child, pSN2DOP);
					}
					children.addItem(child);
				}
			}
			CodecInformation codecInfo = null;
			CodecInformation origCodecInfo = dbResponseParam.getDopInformation();
			String origCodecDopID = (origCodecInfo == null) ? null : origCodecInfo.getDopID();
			if (origCodecDopID != null) {
				DOPBASE dopBase = pSN2DOP.getDOP(origCodecInfo.getDopSN());
				String contextDopId = (dopBase == null) ? null : dopBase.getID();
				if (contextDopId != null) {
					if (!origCodecDopID.equals(contextDopId)) {
						codecInfo = mCodecInformationParser.getCodecInformation(mLinkResolver.resolveDop(contextDopId));
					}
				}
			}
			if (children != null || codecInfo != null) {
				back = new ResponseParameter(dbResponseParam, (children == null) ? origChildren : children,
						(codecInfo == null) ? origCodecInfo : codecInfo);
			}
		}
		return back;
	}

	/**
	 * Dispatches on the PARAM subtype. Most branches read positions the same way: an absent bit
	 * position becomes 0 and an absent byte position -1, meaning unknown. The DOP is taken from
	 * the direct link when present, otherwise looked up by short name in pSN2DOP, which flags the
	 * parameter context-dependent; having neither, or a short name the map does not know, throws
	 * IllegalArgumentException. pInvisibleParentOffset is passed down unchanged to the chosen
	 * builder.
	 */
	private MCDDbParameter createMCDDbParamParameter(PARAM pParam, boolean pRequestParam,
			ShortnameDopBaseMap pSN2DOP, int pInvisibleParentOffset) throws MCDException {
		// Built once for the element; the LENGTHKEY and TABLEKEY branches build it again from
		// their own typed element.
		DbObject dbObject = mDbObjectParser.createDbObject(pParam);
		if (pParam instanceof VALUE) {
			VALUE value = (VALUE) pParam;
			short bitPos = 0;
			Long bitPosL = value.getBITPOSITION();
			if (bitPosL != null) {
				// Long.shortValue keeps only the low 16 bits, so an out-of-range value wraps, for
				// example 70000 becomes 4464.
				bitPos = bitPosL.shortValue();
			}

			long bytePos = -1;
			Long bytePosL = value.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				// A negative explicit position is only logged and then passed on as given, so
				// downstream code sees the negative value and not the -1 sentinel.
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}

			ODXLINK dopBaseRef = value.getDOPREF();
			boolean contextDependedParameter = false;
			DOPBASE dopBase;
			// A direct link wins over a short-name reference even when both are present.
			if (dopBaseRef != null) {
				dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
			} else {
				SNREF dopSNRef = value.getDOPSNREF();
				if (dopSNRef == null) {
					throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= "
							+ value.getSHORTNAME());
				}
				dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
				if (dopBase == null) {
					throw new IllegalArgumentException("could not resolve DOP with SN= "
							+ dopSNRef.getSHORTNAME() + " for VALUE SN= " + value.getSHORTNAME());
				}
				// This flag is what fitsContext and the re-derivation overloads test later, so a
				// parameter whose DOP came by short name can be rebuilt when the context changes.
				contextDependedParameter = true;
			}

			String semantic = value.getSEMANTIC();
			String physicalDefaultValue = value.getPHYSICALDEFAULTVALUE();
			return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0,
					physicalDefaultValue, pRequestParam, pSN2DOP, dopBase,
					contextDependedParameter, pInvisibleParentOffset);
		} else if (pParam instanceof RESERVED) {
			RESERVED reserved = (RESERVED) pParam;
			short bitPos = 0;
			Long bitPosL = reserved.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = reserved.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}
			// Reserved parameters keep their bit length, have no coded value or coded type, and
			// are built as reserved, which makes them invisible constants.
			long bitLength = reserved.getBITLENGTH();
			String semantic = reserved.getSEMANTIC();
			String codedValue = null;
			DIAGCODEDTYPE diagcodedtype = null;
			return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, bitLength,
					semantic, codedValue, diagcodedtype, true, pRequestParam, pInvisibleParentOffset);
		} else if (pParam instanceof CODEDCONST) {
			CODEDCONST codedConst = (CODEDCONST) pParam;
			short bitPos = 0;
			Long bitPosL = codedConst.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = codedConst.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}
			String semantic = codedConst.getSEMANTIC();
			String codedValue = codedConst.getCODEDVALUE();
			// A CODED-CONST passes -1 as bit length, so its byte length stays unknown, and its
			// coded value becomes the immutable default.
			return createMCDDbConstReservedParameter(dbObject, bitPos, bytePos, -1, semantic, codedValue, codedConst.getDIAGCODEDTYPE(), false, pRequestParam, pInvisibleParentOffset);
		} else if (pParam instanceof PHYSCONST) {
			PHYSCONST physConst = (PHYSCONST) pParam;
			short bitPos = 0;
			Long bitPosL = physConst.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}

			long bytePos = -1;
			Long bytePosL = physConst.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}

			ODXLINK dopBaseRef = physConst.getDOPREF();
			boolean contextDependedParameter = false;
			DOPBASE dopBase;
			if (dopBaseRef != null) {
				dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
			} else {
				SNREF dopSNRef = physConst.getDOPSNREF();
				if (dopSNRef == null) {
					throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= "
							+ physConst.getSHORTNAME());
				}
				dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
				if (dopBase == null) {
					throw new IllegalArgumentException("could not resolve DOP with SN= "
							+ dopSNRef.getSHORTNAME() + " for PHYSCONST SN= "
							+ physConst.getSHORTNAME());
				}
				contextDependedParameter = true;
			}

			String semantic = physConst.getSEMANTIC();
			// The constant physical value is passed in the default-value slot, so the parameter
			// carries it as its physical default.
			String physicalConstantValue = physConst.getPHYSCONSTANTVALUE();
			return createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0,
					physicalConstantValue, pRequestParam, pSN2DOP, dopBase,
					contextDependedParameter, pInvisibleParentOffset);
		} else if (pParam instanceof LENGTHKEY) {
			LENGTHKEY lengthKey = (LENGTHKEY) pParam;
			// The map key used below is the ID of this rebuilt object.
			dbObject = mDbObjectParser.createDbObject(lengthKey);

			short bitPos = 0;
			Long bitPosL = lengthKey.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}

			long bytePos = -1;
			Long bytePosL = lengthKey.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}

			String semantic = lengthKey.getSEMANTIC();

			ODXLINK dopBaseRef = lengthKey.getDOPREF();
			boolean contextDependedParameter = false;
			DOPBASE dopBase;
			if (dopBaseRef != null) {
				dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
			} else {
				SNREF dopSNRef = lengthKey.getDOPSNREF();
				if (dopSNRef == null) {
					throw new IllegalArgumentException("no ODX link or SN found for VALUE SN= "
							+ lengthKey.getSHORTNAME());
				}
				dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
				if (dopBase == null) {
					throw new IllegalArgumentException("could not resolve DOP with SN= "
							+ dopSNRef.getSHORTNAME() + " for LENGTHKEY SN= "
							+ lengthKey.getSHORTNAME());
				}
				contextDependedParameter = true;
			}

			MCDDbParameter lengthKeyParam = createMCDDbDopParameter(dbObject, bitPos, bytePos, semantic, 0, null,
					pRequestParam, pSN2DOP, dopBase, contextDependedParameter, pInvisibleParentOffset);
			// Registered after it is fully built, so getLengthKeyParam finds it from now on; the
			// same object is returned to the caller.
			mLengthKeyParams.put(dbObject.getId(), lengthKeyParam);
			return lengthKeyParam;
		} else if (pParam instanceof MATCHINGREQUESTPARAM) {
			MATCHINGREQUESTPARAM matchingRequestParam = (MATCHINGREQUESTPARAM) pParam;
			// Matching request parameters exist only in responses; asking for a request version
			// fails the precondition.
			Precondition.check(!pRequestParam, "can't build a request parameter for param "
					+ matchingRequestParam.getSHORTNAME());
			return createMCDDbMatchingRequestResponseParameter(dbObject, matchingRequestParam, pInvisibleParentOffset);
		} else if (pParam instanceof TABLESTRUCT) {
			TABLESTRUCT tableStruct = (TABLESTRUCT) pParam;
			short bitPos = 0;
			Long bitPosL = tableStruct.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = tableStruct.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}
			String semantic = tableStruct.getSEMANTIC();
			ODXLINK tableKeyRef = tableStruct.getTABLEKEYREF();
			// The table key is resolved from the link here, and the table itself is found later
			// from that key's table or table-row reference.
			TABLEKEY tableKey = mLinkResolver.resolveTableKey(tableKeyRef);
			return createMCDDbTableStructParameter(dbObject, bitPos, bytePos, semantic,
					pSN2DOP, pRequestParam, tableKey, pInvisibleParentOffset);
		} else if (pParam instanceof TABLEKEY) {
			TABLEKEY tableKey = (TABLEKEY) pParam;
			dbObject = mDbObjectParser.createDbObject(tableKey);

			short bitPos = 0;
			Long bitPosL = tableKey.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = tableKey.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}
			String semantic = tableKey.getSEMANTIC();
			return createMCDDbTableKeyParameter(pSN2DOP, dbObject, bitPos, bytePos,
					semantic, pRequestParam, tableKey, pInvisibleParentOffset);
		} else if (pParam instanceof TABLEENTRY) {
			TABLEENTRY tableEntry = (TABLEENTRY) pParam;
			// Table entries take no positions here; their builder places them at unknown bit and
			// byte positions.
			return createMCDDbTableEntryParameter(dbObject, pRequestParam, tableEntry, pInvisibleParentOffset);
		} else if (pParam instanceof DYNAMIC) {
			DYNAMIC dynamic = (DYNAMIC) pParam;
			short bitPos = 0;
			Long bitPosL = dynamic.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = dynamic.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}

			String semantic = dynamic.getSEMANTIC();
			// Dynamic parameters are response-only; the check comes after the positions are read,
			// so a negative byte position is still logged before the failure.
			Precondition.check(!pRequestParam, "can't build a request parameter for param "
					+ pParam.getSHORTNAME());
			return createMCDDbDynamicParameter(dbObject, bitPos, bytePos, semantic, pInvisibleParentOffset);
		} else if (pParam instanceof SYSTEM) {
			SYSTEM system = (SYSTEM) pParam;
			short bitPos = 0;
			Long bitPosL = system.getBITPOSITION();
			if (bitPosL != null) {
				bitPos = bitPosL.shortValue();
			}
			long bytePos = -1;
			Long bytePosL = system.getBYTEPOSITION();
			if (bytePosL != null) {
				bytePos = bytePosL;
				if (bytePos < 0) {
					sLog.warn("negative byte pos (" + bytePos + ") detected in param "
							+ dbObject + ", will continue anyway");
				}
			}
			String semantic = system.getSEMANTIC();
			// The system parameter name must be non-null; the builder checks it.
			String sysParam = system.getSYSPARAM();

			ODXLINK dopBaseRef = system.getDOPREF();
			boolean contextDependedParameter = false;
			DOPBASE dopBase;
			if (dopBaseRef != null) {
				dopBase = mLinkResolver.resolveDopBase(dopBaseRef);
			} else {
				SNREF dopSNRef = system.getDOPSNREF();
				if (dopSNRef == null) {
					throw new IllegalArgumentException("no ODX link or SN found for SYSTEM SN= "
							+ system.getSHORTNAME());
				}
				dopBase = pSN2DOP.getDOP(dopSNRef.getSHORTNAME());
				if (dopBase == null) {
					throw new IllegalArgumentException("could not resolve DOP with SN= "
							+ dopSNRef.getSHORTNAME() + " for SYSTEM SN= "
							+ system.getSHORTNAME());
				}
				contextDependedParameter = true;
			}
			return createMCDDbSystemParameter(dbObject, bitPos, bytePos, semantic, sysParam,
					pRequestParam, dopBase, contextDependedParameter, pInvisibleParentOffset);
		} else {
			// Any PARAM subtype not handled above ends here.
			throw new IllegalArgumentException("should never reach this point, unknown PARAM "
					+ pParam.getSHORTNAME());
		}
	}

	/**
	 * Selects a builder by DOP kind. DATAOBJECTPROP, DTCDOP, ENDOFPDUFIELD and STRUCTURE accept
	 * both request and response; DYNAMICLENGTHFIELD, MUX, STATICFIELD, DYNAMICENDMARKERFIELD,
	 * ENVDATA and ENVDATADESC fail a precondition when a request is asked for. Any other DOP kind
	 * throws UnsupportedOperationException naming its ID. The checks run in order, so the first
	 * matching instanceof decides.
	 */
	private MCDDbParameter createMCDDbDopParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, long pDisplayLevel,
			String pPhysicalDefaultValue, boolean pRequestParam, ShortnameDopBaseMap pSN2DOP,
			DOPBASE pDopBase, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pDopBase, "DopBase");

		MCDDbParameter back;
		if (pDopBase instanceof DATAOBJECTPROP) {
			DATAOBJECTPROP dataObjectProp = (DATAOBJECTPROP) pDopBase;
			// Plain DOP parameters are always built visible.
			back = createMCDDbSimpleDopParameter(pDbObject, pBitPos, pBytePos, pSemantic,
					pDisplayLevel, pPhysicalDefaultValue, pRequestParam, true,
					dataObjectProp, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof DTCDOP) {
			DTCDOP dtcDop = (DTCDOP) pDopBase;
			// DTC DOP parameters take visibility from the DTC DOP itself.
			back = createMCDDbDtcDopParameter(pDbObject, pBitPos, pBytePos, pSemantic,
					pDisplayLevel, pPhysicalDefaultValue, pRequestParam, dtcDop.isISVISIBLE(),
					dtcDop, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof DYNAMICLENGTHFIELD) {
			DYNAMICLENGTHFIELD dynamicLengthField = (DYNAMICLENGTHFIELD) pDopBase;
			Precondition.check(!pRequestParam, "a dynamicLengthField can only be a response paramter");
			back = createMCDDbDynamicLengthFieldResponseParameter(pDbObject, pBitPos,
					pBytePos, pSemantic, pSN2DOP, dynamicLengthField, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof ENDOFPDUFIELD) {
			ENDOFPDUFIELD endOfPduField = (ENDOFPDUFIELD) pDopBase;
			back = createMCDDbEndOfPduParameter(pDbObject, pBitPos, pBytePos,
					pSemantic, pRequestParam, pSN2DOP, endOfPduField, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof STRUCTURE) {
			STRUCTURE structure = (STRUCTURE) pDopBase;
			// Passing null visibility lets the structure builder use the STRUCTURE's own ISVISIBLE
			// flag.
			back = createMCDDbStructureParameter(pDbObject, pBitPos, pBytePos, pSemantic,
					pRequestParam, null, pSN2DOP, structure, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof MUX) {
			MUX mux = (MUX) pDopBase;
			Precondition.check(!pRequestParam,
					"a mux can only be a response paramter, mux ID= " + mux.getID());
			// A mux receives no bit position; its builder fixes it at 0.
			back = createMCDDbMuxResponseParameter(pDbObject, pBytePos, pSemantic, pSN2DOP, mux, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof STATICFIELD) {
			STATICFIELD staticField = (STATICFIELD) pDopBase;
			Precondition.check(!pRequestParam, "a staticField can only be a response paramter");
			back = createMCDDbStaticField(pDbObject, pBitPos, pBytePos, pSemantic,
					staticField, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof DYNAMICENDMARKERFIELD) {
			DYNAMICENDMARKERFIELD dynamicEndMarkerField = (DYNAMICENDMARKERFIELD) pDopBase;
			Precondition.check(!pRequestParam,
					"a dynamicEndMarkerField can only be a response paramter");
			back = createMCDDbDynamicEndMarkerField(pDbObject, pBitPos, pBytePos, pSemantic,
					dynamicEndMarkerField.isISVISIBLE(), pSN2DOP, dynamicEndMarkerField, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof ENVDATA) {
			ENVDATA envData = (ENVDATA) pDopBase;
			Precondition.check(!pRequestParam, "a envData can only be a response paramter");
			back = createMCDDbEnvData(pDbObject, pBitPos, pBytePos, pSemantic, envData, pContextDepended, pInvisibleParentOffset);
		} else if (pDopBase instanceof ENVDATADESC) {
			Precondition.check(!pRequestParam, "a envDataDesc can only be a response paramter");
			// The ENVDATADESC element itself is not passed on; only position, semantic, context
			// flag and offset are.
			back = createMCDDbEnvDataDesc(pDbObject, pBitPos, pBytePos, pSemantic, pContextDepended, pInvisibleParentOffset);
		}
		else {
			throw new UnsupportedOperationException("unknown DOP detected, can't handle DOP with ID="
					+ pDopBase.getID());
		}
		return back;
	}

	/**
	 * Builds a leaf parameter from a plain DOP. The unit comes from the DOP's unit link, the
	 * interval from the codec's internal constraint when there is one, and the parameter type is
	 * the fixed code 18 for a TEXTTABLE computation and otherwise the type derived from the
	 * physical base data type. Everything else is worked out by createDopParameter from the codec,
	 * PHYSICAL-TYPE and DIAG-CODED-TYPE.
	 */
	private MCDDbParameter createMCDDbSimpleDopParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, long pDisplayLevel,
			String pPhysicalDefaultValue, boolean pRequestParam, boolean pVisible,
			DATAOBJECTPROP pDataObjectProp, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		MCDPrecondition.notNegative(pDisplayLevel);
		MCDPrecondition.notNull(pDataObjectProp);
		String unit = mLinkResolver.resolveUnit(pDataObjectProp.getUNITREF());
		CodecInformation codecInformation = mCodecInformationParser.getCodecInformation(pDataObjectProp);
		MCDInterval interval = null;
		if (codecInformation.getInternalConstraint() != null) {
			interval = codecInformation.getInternalConstraint().getInterval();
		}
		int physicalParamType = ParserUtil.getPhysicalParamType(pDataObjectProp.getPHYSICALTYPE().getBASEDATATYPE());
		int parameterType;
		if (codecInformation.getComputationCategory() == ComputationCategory.TEXTTABLE) {
			parameterType = 18;
		} else {
			parameterType = physicalParamType;
		}
		return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
				pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible,
				codecInformation, pDataObjectProp.getPHYSICALTYPE(), pDataObjectProp.getDIAGCODEDTYPE(), pContextDepended, pInvisibleParentOffset);
	}

	/**
	 * DTC DOP leaves get an empty unit, no interval and the fixed type code 20; codec, physical
	 * and coded types come from the DTC DOP.
	 */
	private MCDDbParameter createMCDDbDtcDopParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, long pDisplayLevel,
			String pPhysicalDefaultValue, boolean pRequestParam, boolean pVisible, DTCDOP pDtcDop, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		MCDPrecondition.notNegative(pDisplayLevel);
		MCDPrecondition.notNull(pDtcDop);
		String unit = "";
		MCDInterval interval = null;
		CodecInformation codecInformation = mCodecInformationParser.getCodecInformation(pDtcDop);
		int parameterType = 20;

		return createDopParameter(pDbObject, parameterType, pBitPos, pBytePos, pSemantic, unit,
				pDisplayLevel, interval, pPhysicalDefaultValue, pRequestParam, pVisible, codecInformation,
				pDtcDop.getPHYSICALTYPE(), pDtcDop.getDIAGCODEDTYPE(), pContextDepended, pInvisibleParentOffset);
	}

	/**
	 * Shared leaf builder for plain and DTC DOPs. The codec's bit length and the bit position give
	 * the byte length, the physical default string becomes an immutable Value of the physical
	 * type, and string-like, float and 32-bit integer types each fill their own extra fields. The
	 * result is a RequestParameter with one item or a ResponseParameter, both without children;
	 * unit, codec, physical and coded types must all be non-null.
	 */
	private AbstractDbParameter createDopParameter(final DbObject pDbObject, int pParameterType, short pBitPos, long pBytePos, String pSemantic,
			String pUnit, long pDisplayLevel, MCDInterval pInterval, String pPhysicalDefaultValue,
			boolean pRequestParam, boolean pVisible, CodecInformation pCodecInformation, PHYSICALTYPE pPhysicalType,
			DIAGCODEDTYPE pDiagCodedType, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		MCDPrecondition.notNull(pUnit);
		MCDPrecondition.notNegative(pDisplayLevel);
		MCDPrecondition.notNull(pCodecInformation);
		MCDPrecondition.notNull(pPhysicalType);
		MCDPrecondition.notNull(pDiagCodedType);

		MCDDbParameters childParameters = Parameters.NO_CHILDREN;

		// unknown byte length
		long byteLength = -1;

		// required for string parameters, set only in specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;

		// required for float values, set only in specific cases
		int decimalPlaces = -1;

		// TODO determine constant state of DOP parameters
		boolean constant = false;

		MCDValue defaultValue = null;
		long maxNumberOfItems = 1;
		long bitLength = pCodecInformation.getBitLength();
		// Example: bit position 3 and bit length 12 give ceil(15 / 8.0) = 2 bytes. A bit position
		// of -1, as used for communication, input and output parameters, or a negative codec bit
		// length leaves the length unknown.
		if (pBitPos >= 0 && bitLength >= 0) {
			byteLength = (long) Math.ceil((pBitPos + bitLength) / 8.0);
		}
		final RADIX displayRadix = pPhysicalType.getDISPLAYRADIX();
		final PHYSICALDATATYPE physicalDataType = pPhysicalType.getBASEDATATYPE();
		final int physicalParamType = ParserUtil.getPhysicalParamType(physicalDataType);
		if (pPhysicalDefaultValue != null) {
			Value defaultV = new Value(physicalParamType, pPhysicalDefaultValue);
			defaultV.setImmutable(true);
			defaultValue = defaultV;
		}
		// Length limits are taken only for Unicode strings and byte fields whose coded type is a
		// min-max length type with an IDENTICAL computation; in that case minLength is always set,
		// while a missing MAX-LENGTH leaves maxLength at -1.
		if ((physicalDataType == PHYSICALDATATYPE.A_UNICODE_2_STRING)
				|| (physicalDataType == PHYSICALDATATYPE.A_BYTEFIELD)) {
			if (pDiagCodedType instanceof MINMAXLENGTHTYPE) {
				if (pCodecInformation.getComputationCategory() == ComputationCategory.IDENTICAL) {
					MINMAXLENGTHTYPE minMaxLengthType = (MINMAXLENGTHTYPE) pDiagCodedType;
					minLength = (int) minMaxLengthType.getMINLENGTH();
					if (minMaxLengthType.getMAXLENGTH() != null) {
						maxLength = minMaxLengthType.getMAXLENGTH().intValue();
					}
				}
			}
		}

		// Floats take their decimal places from PRECISION; without it they stay -1.
		if ((physicalDataType == PHYSICALDATATYPE.A_FLOAT_32) || (physicalDataType == PHYSICALDATATYPE.A_FLOAT_64)) {
			Long precision = pPhysicalType.getPRECISION();
			if (precision != null) {
				decimalPlaces = precision.intValue();
			}
		}

		// Only 32-bit signed and unsigned integers get a radix; no display radix means decimal,
		// and a radix value outside the four handled ones throws IllegalStateException.
		if ((physicalDataType == PHYSICALDATATYPE.A_INT_32) || (physicalDataType == PHYSICALDATATYPE.A_UINT_32)) {
			if (displayRadix == null) {
				radix = 10;
			} else {
				switch (displayRadix) {
				case BIN:
					radix = 2;
					break;
				case OCT:
					radix = 8;
					break;
				case DEC:
					radix = 10;
					break;
				case HEX:
					radix = 16;
					break;
				default:
					throw new IllegalStateException("unknown display radix detected " + displayRadix);
				}
			}
		}
		AbstractDbParameter back;
		// Only the request form takes the maximum item count, here 1.
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, pParameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, pDisplayLevel, pInterval, maxLength,
					minLength, radix, pSemantic, pUnit, constant, pVisible, pCodecInformation,
					pContextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
		} else {
			back = new ResponseParameter(pDbObject, pParameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, pDisplayLevel, pInterval, maxLength,
					minLength, radix, pSemantic, pUnit, constant, pVisible, pCodecInformation, pContextDepended, pInvisibleParentOffset, -1);
		}
		return back;
	}

	/**
	 * Builds the response for a dynamic length field: a parameter of fixed type 15 with two
	 * children in this order, the invisible number-of-items parameter and then the item structure.
	 * It has no unit, codec or default and takes its visibility from the field. Requests are
	 * refused before this point by createMCDDbDopParameter.
	 */
	private MCDDbResponseParameter createMCDDbDynamicLengthFieldResponseParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, ShortnameDopBaseMap pSN2DOP,
			DYNAMICLENGTHFIELD pDynamicLengthField, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		// no unit defined in dynamic length field
		String unit = "";

		int parameterType = 15;

		// offset of parameter is in byte length off the length field
		long byteLength = pDynamicLengthField.getOFFSET();

		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		boolean visible = pDynamicLengthField.isISVISIBLE();
		CodecInformation codecInformation = null;

		// determine all the child parameters of a dynamic length field
		// 1. determine number of items, 2. the structure of the list items
		Parameters childParameters = new Parameters(2);
		// first child
		DETERMINENUMBEROFITEMS determineNumberOfItems = pDynamicLengthField.getDETERMINENUMBEROFITEMS();
		// An absent bit position for the item count defaults to 0; its byte position is taken as
		// given.
		long determineNumberOfItemsBitPos = 0;
		if (determineNumberOfItems.getBITPOSITION() != null) {
			determineNumberOfItemsBitPos = determineNumberOfItems.getBITPOSITION();
		}
		long determineNumberOfItemsBytePos = determineNumberOfItems.getBYTEPOSITION();
		DATAOBJECTPROP determineNumberOfItemsBytePosDOP = mLinkResolver
				.resolveDop(determineNumberOfItems.getDATAOBJECTPROPREF());
		// The count parameter is a synthetic invisible response at its own bit and byte positions,
		// built from the DOP the field links to, never context-dependent and with offset 0.
		MCDDbParameter determineNumberOfItemsDbParam = createMCDDbSimpleDopParameter(
				new DbObject("#RtGen_DetermineItems"), (short) determineNumberOfItemsBitPos,
				determineNumberOfItemsBytePos, null, 0, null, false, false, determineNumberOfItemsBytePosDOP, false, 0);
		// The count goes in first, so it sits at index 0 and the item structure at index 1.
		childParameters.addItem(determineNumberOfItemsDbParam);
		// second child
		STRUCTURE basicStruct = mLinkResolver.resolveStructure(pDynamicLengthField.getBASICSTRUCTUREREF());
		// The item structure is built as a visible response at relative byte 0 and uses the same
		// invisible-parent offset rule as the other field kinds.
		final int invisibleParentOffset = visible ? 0 : (pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset + (int) pBytePos
				: -1);
		MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct),
				pBitPos, 0, pSemantic, false, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
		childParameters.addItem(child);

		MCDDbResponseParameter back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
				childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength, radix,
				pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		return back;
	}

	/**
	 * Builds an end-of-PDU field as a parameter with one child, the repeated item structure at
	 * relative byte 0 and always visible. The fixed type code is 15 for a response and 22 for a
	 * request. MAX-NUMBER-OF-ITEMS replaces the default limit of 4294967295 when given, and
	 * MIN-NUMBER-OF-ITEMS is stored in the minLength slot. Only the request constructor takes the
	 * item limit; the response form has no such argument.
	 */
	private MCDDbParameter createMCDDbEndOfPduParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, boolean pRequestParam,
			ShortnameDopBaseMap pSN2DOP, ENDOFPDUFIELD pEndOfPduField, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		// no unit defined in end of pdu field
		String unit = "";
		int parameterType = 15;
		if (pRequestParam) {
			parameterType = 22;
		}

		// the length comes from the basic struct if it defines one
		long byteLength = -1;

		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		long maxNumberOfItems = 4294967295L;
		boolean visible = pEndOfPduField.isISVISIBLE();
		CodecInformation codecInformation = null;

		// the only child is the structure of the repeated items
		Parameters childParameters = new Parameters(1);
		BASICSTRUCTURE basicStruct = mLinkResolver.resolveBasicStructure(pEndOfPduField.getBASICSTRUCTUREREF());
		if (pEndOfPduField.getMAXNUMBEROFITEMS() != null) {
			maxNumberOfItems = pEndOfPduField.getMAXNUMBEROFITEMS();
		}

		// eval byte length of basic struct
		// an overall length cannot be calculated because if repeating behaviour
		if (basicStruct.getBYTESIZE() != null) {
			byteLength = basicStruct.getBYTESIZE();
		}

		// Children of a visible field start from offset 0. For an invisible field the offset grows
		// by its byte position, for example parent offset 4 and byte position 6 give 10, and an
		// unknown position or parent offset (-1) gives -1, which any invisible structure below
		// keeps as -1.
		final int invisibleParentOffset = visible ? 0 : (pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset + (int) pBytePos
				: -1);
		MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct),
				pBitPos, 0, pSemantic, pRequestParam, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
		childParameters.addItem(child);

		// intValue truncates counts above the int range.
		if (pEndOfPduField.getMINNUMBEROFITEMS() != null) {
			minLength = pEndOfPduField.getMINNUMBEROFITEMS().intValue();
		}

		MCDDbParameter back;
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
					minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
		} else {
			back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
					minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		}
		return back;
	}

	/**
	 * Builds a structure parameter of fixed type 17 whose children are the structure's PARAMs,
	 * built in order through createChildren. Visibility is pVisible when given and otherwise the
	 * STRUCTURE's ISVISIBLE, or true for any other BASICSTRUCTURE. The byte length is the
	 * structure's BYTE-SIZE or -1, there is no codec, and a request gets the unsigned 32-bit
	 * maximum as its item limit.
	 */
	private MCDDbParameter createMCDDbStructureParameter(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, boolean pRequestParam, Boolean pVisible,
			ShortnameDopBaseMap pSN2DOP, BASICSTRUCTURE pStructure, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		// structures have no units
		String unit = "";
		int parameterType = 17;

		// unknown byte length
		long byteLength = -1;

		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		MCDValue defaultValue = null;
		MCDInterval interval = null;

		// maximum possible unsigned 32 bit value
		long maxNumberOfItems = 4294967295L;

		// bound the visibility of a structure to the visibility defined in the structures dop, hand over flag for the general approach
		final boolean visible = pVisible == null ? (pStructure instanceof STRUCTURE ? ((STRUCTURE) pStructure)
				.isISVISIBLE() : true) : pVisible.booleanValue();

		// no codec information
		CodecInformation codecInformation = null;
		if (pStructure.getBYTESIZE() != null) {
			byteLength = pStructure.getBYTESIZE();
		}

		// no children by default
		List<PARAM> params = Collections.emptyList();
		// A structure without a PARAMS element yields a parameter with an empty child list.
		if (pStructure.getPARAMS() != null) {
			params = pStructure.getPARAMS().getPARAM();
		}

		// Example: an invisible structure at byte 5 under parent offset 3 hands 8 to its children;
		// a visible one hands 0; an invisible one at unknown byte position hands -1.
		final int invisibleParentOffset = visible ? 0 : (pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset + (int) pBytePos
				: -1);

		// Children inherit the request flag and context map, so a request structure builds request
		// children and nested short-name DOPs resolve against the same map.
		MCDDbParameters childParameters = createChildren(params, pRequestParam, pSN2DOP, invisibleParentOffset);
		MCDDbParameter back;
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
					minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
		} else {
			back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
					minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		}
		return back;
	}

	/**
	 * Builds the structure inside a table row as a TableParameter: fixed type 17, position 0,
	 * visible, not context-dependent, with no codec and no default. Its children are always built
	 * as responses with invisible-parent offset -1, whatever the referring table key or table
	 * struct was built as.
	 */
	private MCDDbTableParameter createMCDDbTableRowStructureParameter(final DbObject pDbObject,
			ShortnameDopBaseMap pSN2DOP, BASICSTRUCTURE pStructure) throws MCDException {
		int dataType = 17;
		short bitPos = 0;
		long bytePos = 0;
		long byteLength = -1;
		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		String unit = "";
		String semantic = null;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		CodecInformation codecInformation = null;
		MCDInterval interval = null;
		boolean contextDepended = false;

		// unknown byte length
		if (pStructure.getBYTESIZE() != null) {
			byteLength = pStructure.getBYTESIZE();
		}

		// no children by default
		List<PARAM> params = Collections.emptyList();
		if (pStructure.getPARAMS() != null) {
			params = pStructure.getPARAMS().getPARAM();
		}

		// With -1 here, every invisible structure below a table row also gets -1, while visible
		// ones restart at 0.
		final int invisibleParentOffset = -1;
		MCDDbParameters childParameters = createChildren(params, false, pSN2DOP, invisibleParentOffset);
		MCDDbTableParameter back = new TableParameter(pDbObject, dataType, bitPos, bytePos, byteLength,
				childParameters, decimalPlaces, null, displayLevel, interval, maxLength, minLength, radix,
				semantic, unit, constant, visible, codecInformation, contextDepended, invisibleParentOffset);
		return back;
	}

	/**
	 * Builds one child per PARAM in list order, each through the full PARAM dispatcher; an empty
	 * list gives an empty collection. A failure in any child propagates and no partial list is
	 * returned.
	 */
	private MCDDbParameters createChildren(List<PARAM> pParams, boolean pRequestParam, ShortnameDopBaseMap pSN2DOP, final int pInvisibleParentOffset)
			throws MCDException {
		Parameters children = new Parameters(pParams.size());
		for (PARAM param : pParams) {
			MCDDbParameter child = createMCDDbParamParameter(param, pRequestParam, pSN2DOP, pInvisibleParentOffset);
			children.addItem(child);
		}
		return children;
	}

	/**
	 * Builds a mux response of fixed type 16 whose children come in this order: one case parameter
	 * per CASE, then the default case when present, then the switch key last. The mux itself sits
	 * at bit 0 of the given byte position with no byte length, unit or codec and takes visibility
	 * from the MUX. Case and default structures are positioned at the BYTE-POSITION read from the
	 * MUX element, not at pBytePos.
	 */
	private MCDDbResponseParameter createMCDDbMuxResponseParameter(DbObject pDbObject, long pBytePos,
			String pSemantic, ShortnameDopBaseMap pSN2DOP, MUX pMux, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		// no unit in muxes
		String unit = "";
		int parameterType = 16;
		// positioning inside the message is handled in structure parameter by their children
		short bitPos = 0;
		long byteLength = -1;

		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		boolean visible = pMux.isISVISIBLE();
		CodecInformation codecInformation = null;

		// get the switch key to create a dop parameter for it
		SWITCHKEY switchKey = pMux.getSWITCHKEY();
		long switchKeyBitPos = 0;
		if (switchKey.getBITPOSITION() != null) {
			switchKeyBitPos = switchKey.getBITPOSITION();
		}
		// The switch key's byte position is taken as given, while an absent bit position defaults
		// to 0.
		long switchKeyBytePos = switchKey.getBYTEPOSITION();
		DATAOBJECTPROP switchKeyDOP = mLinkResolver.resolveDop(switchKey.getDATAOBJECTPROPREF());
		// The switch key's physical type also types the lower and upper limits of every case.
		int switchParamType = ParserUtil.getPhysicalParamType(switchKeyDOP.getPHYSICALTYPE()
				.getBASEDATATYPE());

		// create children - at first these are the cases
		List<CASE> cases = Collections.emptyList();
		if (pMux.getCASES() != null) {
			cases = pMux.getCASES().getCASE();
		}
		Parameters childParameters = new Parameters(cases.size());
		// A MUX without a CASES element has no case children.
		for (CASE aCase : cases) {
			STRUCTURE caseStruct = mLinkResolver.resolveStructure(aCase.getSTRUCTUREREF());
			MCDDbParameter child = createMCDDbCaseParameter(mDbObjectParser.createDbObject(aCase),
					switchParamType, aCase.getLOWERLIMIT(), aCase.getUPPERLIMIT(), pSN2DOP,
					pMux.getBYTEPOSITION(), caseStruct);
			childParameters.addItem(child);
		}

		// create child for the default case
		DEFAULTCASE defaultCase = pMux.getDEFAULTCASE();
		if (defaultCase != null) {
			STRUCTURE defaultStruct = mLinkResolver.resolveStructure(defaultCase.getSTRUCTUREREF());
			// The default case is a synthetic invisible structure at the mux's byte position, not
			// context-dependent and with invisible-parent offset 0.
			MCDDbParameter defaultDbParam = createMCDDbStructureParameter(new DbObject(
					"#RtGen_DefaultCase"), (short) 0, pMux.getBYTEPOSITION(), null, false, Boolean.FALSE,
					pSN2DOP, defaultStruct, false, 0);
			childParameters.addItem(defaultDbParam);
		}

		// create child for the switch key
		MCDDbParameter switchkeyDbParam = createMCDDbSimpleDopParameter(new DbObject("#RtGen_SwitchKey"),
				(short) switchKeyBitPos, switchKeyBytePos, null, 0, null, false, false, switchKeyDOP, false, 0);
		childParameters.addItem(switchkeyDbParam);
		MCDDbResponseParameter back = new ResponseParameter(pDbObject, parameterType, bitPos, pBytePos,
				byteLength, childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength,
				minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		return back;
	}

	/**
	 * Builds a static field as a childless, always-visible response of fixed type 15 with unknown
	 * byte length and no unit or codec; only position, semantic, context flag and offset come from
	 * the caller.
	 */
	private MCDDbParameter createMCDDbStaticField(DbObject pDbObject, short pBitPos, long pBytePos,
			String pSemantic, STATICFIELD pStaticField, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		pStaticField.isISVISIBLE();
		pStaticField.getFIXEDNUMBEROFITEMS();
		pStaticField.getITEMBYTESIZE();
		pStaticField.getBASICSTRUCTUREREF();
		pStaticField.getENVDATADESCREF();
		CodecInformation codecInformation = null;
		// no unit in static field
		String unit = "";
		int parameterType = 15;
		int byteLength = -1;

		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		MCDDbParameter back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
				childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
				radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		return back;
	}

	/**
	 * Builds a dynamic end-marker field: a DynamicEndmarkerMCDDbResponseParameter of fixed type 15
	 * with one visible item structure at relative byte 0, plus a termination parameter and a
	 * termination value. Both the DOP reference and the basic structure reference must be non-null
	 * or a precondition fails. The field's own visibility is pVisible, which
	 * createMCDDbDopParameter takes from the field's ISVISIBLE.
	 */
	private MCDDbParameter createMCDDbDynamicEndMarkerField(DbObject pDbObject,
			short pBitPos, long pBytePos, String pSemantic, boolean pVisible, ShortnameDopBaseMap pSN2DOP,
			DYNAMICENDMARKERFIELD pDynamicMarkerField, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDynamicMarkerField.getDATAOBJECTPROPREF(), "DOPRef for DynamicEndmarkerField");
		Precondition.notNull(pDynamicMarkerField.getBASICSTRUCTUREREF(), "DOPRef for BasicStructRef");
		CodecInformation codecInformation = null;
		String unit = "";
		int parameterType = 15;
		int byteLength = -1;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;

		MCDValue defaultValue = null;
		MCDInterval interval = null;

		// Resolve termination dop
		DATAOBJECTPROP terminationDOPProp = mLinkResolver.resolveDop(pDynamicMarkerField
				.getDATAOBJECTPROPREF()
				.getIDREF());

		// The termination parameter is a visible response at bit 0, byte 0, built with an
		// argument-less DbObject and never context-dependent.
		MCDDbParameter terminationParameter = createMCDDbSimpleDopParameter(new DbObject(),
				(short) 0, 0, null, 0, null, false, true, terminationDOPProp, false, 0);
		int physicalParamType = ParserUtil.getPhysicalParamType(terminationDOPProp.getPHYSICALTYPE()
				.getBASEDATATYPE());
		// The TERMINATION-VALUE string is read with the termination DOP's physical type, the same
		// type the termination parameter's physical values have.
		MCDValue terminationValue = new Value(physicalParamType, pDynamicMarkerField.getDATAOBJECTPROPREF()
				.getTERMINATIONVALUE());

		Parameters childParameters = new Parameters(1);

		// Get the basic structure
		BASICSTRUCTURE basicStruct = mLinkResolver.resolveBasicStructure(pDynamicMarkerField
				.getBASICSTRUCTUREREF());

		// Same offset rule as the structure builder, driven by the field's visibility.
		final int invisibleParentOffset = pVisible ? 0 : (pBytePos >= 0 && pInvisibleParentOffset >= 0 ? pInvisibleParentOffset + (int) pBytePos
				: -1);

		// Create the structure child
		MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(basicStruct),
				pBitPos, 0, pSemantic, false, Boolean.TRUE, pSN2DOP, basicStruct, false, invisibleParentOffset);
		childParameters.addItem(child);

		MCDDbParameter back;
		back = new DynamicEndmarkerMCDDbResponseParameter(pDbObject,
				parameterType, pBitPos, pBytePos, byteLength, childParameters, decimalPlaces,
				defaultValue, displayLevel, interval, maxLength, minLength, radix, pSemantic, unit,
				constant, pVisible, codecInformation, pContextDepended, pInvisibleParentOffset, terminationParameter, terminationValue);
		return back;
	}

	/**
	 * Builds an ENVDATA response: childless, always visible, fixed type 15, with no unit, codec,
	 * default or byte length.
	 */
	private MCDDbParameter createMCDDbEnvData(DbObject pDbObject, short pBitPos,
			long pBytePos, String pSemantic, ENVDATA pEnvData, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		pEnvData.getDTCVALUES();
		pEnvData.getALLVALUE();
		CodecInformation codecInformation = null;
		String unit = "";
		int parameterType = 15;
		int byteLength = -1;
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		MCDDbParameter back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
				childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
				radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		return back;
	}

	/**
	 * ENVDATADESC responses are built exactly like ENVDATA ones, from the caller's position,
	 * semantic, context flag and offset only.
	 */
	private MCDDbParameter createMCDDbEnvDataDesc(DbObject pDbObject, short pBitPos,
			long pBytePos, String pSemantic, boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		CodecInformation codecInformation = null;
		String unit = "";
		int parameterType = 15;
		int byteLength = -1;
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		MCDDbParameter back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
				childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
				radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		return back;
	}

	/**
	 * Builds one mux case as an invisible response of fixed type 15 with no position, semantic or
	 * unit. Its interval spans the case's lower and upper limits, typed by the switch key's
	 * physical parameter type. Its single child is the case structure at the mux offset, with
	 * visibility left to the STRUCTURE's own flag, not context-dependent and with invisible-parent
	 * offset 0.
	 */
	private MCDDbResponseParameter createMCDDbCaseParameter(DbObject pDbObject,
			int pLimitParamType, LIMIT pLOWERLIMIT, LIMIT pUPPERLIMIT, ShortnameDopBaseMap pSN2DOP,
			long pMuxOffset, STRUCTURE pCaseStruct) throws MCDException {
		// cases have no semantic or unit
		String semantic = null;
		String unit = "";
		int parameterType = 15;
		// no length or position for cases
		long byteLength = -1;
		short bitPos = -1;
		long bytePos = -1;
		// required for string and number parameters, set only in
		// specific cases
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		// required for float values, set only in specific cases
		int decimalPlaces = -1;
		boolean constant = false;
		MCDValue defaultValue = null;
		boolean visible = false;
		CodecInformation codecInformation = null;
		// create an MCDInterval according to the limit types
		MCDInterval interval = ParserUtil.createInterval(pLimitParamType, pLOWERLIMIT, pUPPERLIMIT);
		// create array for the children
		Parameters childParameters = new Parameters(1);
		// create the db parameter for the structure
		MCDDbParameter child = createMCDDbStructureParameter(mDbObjectParser.createDbObject(pCaseStruct),
				(short) 0, pMuxOffset, null, false, null, pSN2DOP, pCaseStruct, false, 0);
		childParameters.addItem(child);
		MCDDbResponseParameter back = new ResponseParameter(pDbObject, parameterType, bitPos, bytePos, byteLength,
				childParameters, decimalPlaces, defaultValue, displayLevel, interval, maxLength, minLength,
				radix, semantic, unit, constant, visible, codecInformation, false, 0, -1);
		return back;
	}

	/**
	 * Builds the response for a matching request parameter: fixed type 3, visible, constant,
	 * without children and not context-dependent. BYTE-LENGTH gives the byte length and also
	 * serves as both minimum and maximum length. The codec is created from the DbObject, the
	 * length in bits and REQUEST-BYTE-POS.
	 */
	private MCDDbResponseParameter createMCDDbMatchingRequestResponseParameter(DbObject pDbObject,
			MATCHINGREQUESTPARAM pMatchingRequestParam, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pMatchingRequestParam, "MatchingRequestParam");
		int parameterType = 3;

		// db param values from a matching request param
		short bitPos = 0;
		Long bitPosL = pMatchingRequestParam.getBITPOSITION();
		if (bitPosL != null) {
			bitPos = bitPosL.shortValue();
		}

		long bytePos = -1;
		Long bytePosL = pMatchingRequestParam.getBYTEPOSITION();
		if (bytePosL != null) {
			bytePos = bytePosL;
			if (bytePos < 0) {
				sLog.warn("negative byte pos (" + bytePos + ") detected in param "
						+ pDbObject + ", will continue anyway");
			}
		}

		long byteLength = pMatchingRequestParam.getBYTELENGTH();

		// a matching request param has always no children
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;

		// The int cast truncates lengths above the int range; the long byteLength itself is kept
		// for the codec and the constructor.
		int minLength = (int) byteLength;
		int maxLength = (int) byteLength;
		int radix = -1;

		long displayLevel = 0;

		int decimalPlaces = -1;

		String semantic = pMatchingRequestParam.getSEMANTIC();
		String unit = "";

		// all are visible
		boolean visible = true;

		boolean constant = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;

		boolean contextDepended = false;

		// get codec information
		CodecInformation codecInformation = mCodecInformationParser.createCodecInformation(pDbObject, byteLength * 8,
				pMatchingRequestParam.getREQUESTBYTEPOS());
		MCDDbResponseParameter response = new ResponseParameter(pDbObject, parameterType, bitPos, bytePos,
				byteLength, childParameters, decimalPlaces, defaultValue, displayLevel, interval,
				maxLength, minLength, radix, semantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, -1);
		return response;
	}

	/**
	 * Shared builder for RESERVED and CODED-CONST parameters. The codec category is RESERVED or
	 * DEFAULT by pReserved, and the parameter type is the codec's base data type. Both are
	 * constants without children; reserved ones are invisible and have no default, while a coded
	 * value becomes an immutable default typed by the codec's base data type. Context dependence
	 * is always false here.
	 */
	private MCDDbParameter createMCDDbConstReservedParameter(final DbObject pDbObject, short pBitPos, long pBytePos, long pBitLength,
			final String pSemantic, String pCodedValue, DIAGCODEDTYPE pDiagCodedType,
			boolean pReserved, boolean pRequestParam, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		CodecInformation codecInformation = mCodecInformationParser.createCodecInformation(
				pReserved ? ComputationCategory.RESERVED : ComputationCategory.DEFAULT, pDiagCodedType, pBitLength);
		// CODED-CONSTs and RESERVEDs have no unit
		String unit = "";
		int parameterType = codecInformation.getBaseDataType();
		// both have no children
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		// no min and max
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = true;
		boolean visible = !pReserved;
		MCDInterval interval = null;
		long maxNumberOfItems = 1;
		boolean contextDepended = false;
		MCDValue defaultValue;
		// A reserved parameter passes no coded value, so it ends up with a null default and radix
		// -1.
		if (pCodedValue != null) {
			Value defaultV = new Value(codecInformation.getBaseDataType(), pCodedValue);
			defaultV.setImmutable(true);
			defaultValue = defaultV;
			// Only base data types 7 and 11 get radix 10 here; every other type keeps -1.
			if ((codecInformation.getBaseDataType() == 7)
					|| (codecInformation.getBaseDataType() == 11)) {
				radix = 10;
			}
		} else {
			defaultValue = null;
		}
		MCDDbParameter back;
		// The byte length covers the bit position plus the bit length, rounded up, so 12 bits at
		// bit 0 give 2. CODED-CONST parameters pass -1 bits, which leaves it unknown (-1).
		long byteLength = pBitPos < 0 || pBitLength < 0 ? -1 : (pBitPos + pBitLength + 7) / 8;
		// Only the request form takes the maximum item count of 1.
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
		} else {
			back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, -1);
		}
		return back;
	}

	/**
	 * Builds a table-struct parameter whose child list starts empty; instead every row of the
	 * key's table adds a candidate structure parameter keyed by the row's KEY value. Each
	 * candidate is built from the row's STRUCTURE at the table struct's own position, with the
	 * same DbObject, visible and not context-dependent. Finally the shared Table is attached and
	 * this parameter is registered on it under the TABLEKEY ID. Rows are inline TABLEROWs or
	 * links; any other entry throws DatabaseException.
	 */
	private MCDDbParameter createMCDDbTableStructParameter(final DbObject pDbObject, short pBitPos,
			long pBytePos, final String pSemantic, ShortnameDopBaseMap pSN2DOP, boolean pRequestParam,
			final TABLEKEY pTableKey, final int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pTableKey, "TableKey");
		// codec information is generated specially for the single structures in the table
		CodecInformation codecInformation = null;
		String unit = "";
		int dataType = 17;
		int byteLength = -1;
		Parameters childParameters = new Parameters(0);
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		long maxNumberOfItems = 1;
		boolean contextDepended = false;
		// The eTABLE_STRUCT code goes in the last constructor argument, while the data type slot
		// holds the fixed 17.
		final MCDParameterType mcdParameterType = MCDParameterType.toEnum("eTABLE_STRUCT");
		final int parameterType = mcdParameterType.toValue();
		// Fails unless the table key names exactly one of a table or a table row by link; when
		// only a row is named, the table is found through that row.
		Pair<TABLE, TABLEROW> pair = extractTable(pDbObject, pTableKey);
		TABLE table = pair.getLeft();
		final AbstractDbParameter back;
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, dataType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, maxNumberOfItems, parameterType);
		} else {
			back = new ResponseParameter(pDbObject, dataType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, parameterType);
		}
		// Built on first use or taken from the cache, so a table's rows are parsed only once.
		final Table mcdDbTable = getOrCreateMCDDbTable(table, pSN2DOP);
		final List<Object> rowWrappers = table.getROWWRAPPER();
		for (Object object : rowWrappers) {
			TABLEROW tableRow;
			if (object instanceof TABLEROW) {
				tableRow = (TABLEROW) object;
			} else if (object instanceof ODXLINK) {
				ODXLINK odxLink = (ODXLINK) object;
				tableRow = mLinkResolver.resolveTableRow(odxLink);
			} else {
				throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
						"table with unknown row type encountered, id= " + table.getID());
			}
			final STRUCTURE structure = mLinkResolver.resolveStructure(tableRow.getSTRUCTUREREF());
			// The row key is parsed with the type the Table reports for its keys.
			MCDValue keyValue = new Value(mcdDbTable.getKeyPhysicalDataType(), tableRow.getKEY());
			AbstractDbParameter candidateStructureParameter = (AbstractDbParameter) createMCDDbStructureParameter(
					pDbObject, pBitPos, pBytePos, pSemantic, pRequestParam, visible, pSN2DOP, structure,
					contextDepended, pInvisibleParentOffset);
			// Candidates are added in row order.
			back.addTableKeyValueAndStructure(keyValue, candidateStructureParameter);
		}

		// The table is attached and the parameter registered only after every candidate is built,
		// so a failing row leaves nothing registered.
		back.setDbTable(mcdDbTable);
		mcdDbTable.addTableStruct(pTableKey.getID(), back);
		return back;
	}

	/**
	 * Returns the cached Table for this TABLE ID or builds it: key codec and key parameter type
	 * come from the KEY-DOP, the semantic defaults to an empty string, and every row becomes a
	 * TableParameter added under its key. A cache hit ignores pSN2DOP, so the map of the first
	 * caller decides how row structures were built. The Table is cached only after all rows are
	 * built, so a failure part-way leaves nothing cached.
	 */
	private Table getOrCreateMCDDbTable(final TABLE pTable, ShortnameDopBaseMap pSN2DOP) throws MCDException {
		final Table mcdDbTable = mTableParams.get(pTable.getID());
		if (mcdDbTable != null) {
			return mcdDbTable;
		}
		final DbObject dbObject = mDbObjectParser.createDbObject(pTable);
		final DATAOBJECTPROP keyDATAOBJECTPROP = mLinkResolver.resolveDop(pTable.getKEYDOPREF());
		final CodecInformation keyCodecInformation = mCodecInformationParser.getCodecInformation(keyDATAOBJECTPROP);
		final PHYSICALDATATYPE keyPhysicalDataType = keyDATAOBJECTPROP.getPHYSICALTYPE().getBASEDATATYPE();
		final int keyPhysicalParamType = ParserUtil.getPhysicalParamType(keyPhysicalDataType);
		final String semantic = pTable.getSEMANTIC() == null ? "" : pTable.getSEMANTIC();
		Table result = new Table(dbObject, keyCodecInformation, keyPhysicalParamType, semantic);
		final List<Object> rowWrappers = pTable.getROWWRAPPER();
		// Inline rows are used as they are and linked rows are resolved; any other entry throws
		// DatabaseException.
		for (Object object : rowWrappers) {
			TABLEROW tableRow;
			if (object instanceof TABLEROW) {
				tableRow = (TABLEROW) object;
			} else if (object instanceof ODXLINK) {
				ODXLINK odxLink = (ODXLINK) object;
				tableRow = mLinkResolver.resolveTableRow(odxLink);
			} else {
				throw new DatabaseException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE,
						"table with unknown row type encountered, id= " + pTable.getID());
			}
			MCDDbTableParameter tableParameter = createMCDDbTableRowParameter(pSN2DOP, tableRow, keyDATAOBJECTPROP);
			// Each row is added under the key reported by its TableParameter, built from the row's
			// KEY.
			result.addRow(tableParameter.getKey(), tableParameter);
		}
		mTableParams.put(pTable.getID(), result);
		return result;
	}

	/**
	 * Builds a table-key parameter as a plain DOP leaf on the table's KEY-DOP, visible and not
	 * context-dependent. When the key names a row, that row's KEY becomes the physical default;
	 * when it names a whole table there is none. The shared Table is attached and this parameter
	 * registered on it under the TABLEKEY ID.
	 */
	private MCDDbParameter createMCDDbTableKeyParameter(ShortnameDopBaseMap pSN2DOP,
			final DbObject pDbObject, short pBitPos, long pBytePos, final String pSemantic, boolean pRequestParam,
			final TABLEKEY pTableKey, final int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pTableKey, "TableKey");
		long displayLevel = 0;
		boolean visible = true;
		String physicaldefaultValue = null;
		boolean contextDepended = false;
		Pair<TABLE, TABLEROW> pair = extractTable(pDbObject, pTableKey);
		final TABLE table = pair.getLeft();
		final TABLEROW tableRow = pair.getRight();
		final DATAOBJECTPROP dataObjectProp = mLinkResolver.resolveDop(table.getKEYDOPREF());
		if (tableRow != null) {
			physicaldefaultValue = tableRow.getKEY();
		}
		// Creating or fetching the Table here also builds every row of the table on first use.
		final Table mcdDbTable = getOrCreateMCDDbTable(table, pSN2DOP);
		final AbstractDbParameter back = (AbstractDbParameter) createMCDDbSimpleDopParameter(pDbObject, pBitPos, pBytePos,
				pSemantic, displayLevel, physicaldefaultValue, pRequestParam, visible, dataObjectProp, contextDepended, pInvisibleParentOffset);
		back.setDbTable(mcdDbTable);
		mcdDbTable.addTableKey(pTableKey.getID(), back);
		return back;
	}

	/**
	 * Reads the TABLEKEY's loose JAXB elements by local name and returns the table with the
	 * optional row. Exactly one of TABLE-REF and TABLE-ROW-REF must appear; short-name forms throw
	 * UnsupportedOperationException and any other element name throws IllegalStateException. When
	 * only a row is given its table is found through the resolver, so the left side of the pair is
	 * never null and the right side is null for a table reference. Repeated elements of one name
	 * keep the last.
	 */
	private Pair<TABLE, TABLEROW> extractTable(final DbObject pDbObject, final TABLEKEY pTableKey) {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pTableKey, "TableKey");
		TABLE table = null;
		TABLEROW tableRow = null;
		List<JAXBElement<?>> rest = pTableKey.getRest();
		for (JAXBElement<?> jaxbElement : rest) {
			final String name = jaxbElement.getName().getLocalPart();
			final Object value = jaxbElement.getValue();
			// Switching on the local name ignores the element's namespace.
			switch (name) {
			case "TABLE-SNREF":
				Precondition.instanceOf(value, SNREF.class, "TABLE-SNREF");
				throw new UnsupportedOperationException("can't resolve TABLE SNREF " + value);
			case "TABLE-REF":
				Precondition.instanceOf(value, ODXLINK.class, "TABLE-REF");
				table = mLinkResolver.resolveTable((ODXLINK) value);
				break;
			case "TABLE-ROW-SNREF":
				Precondition.instanceOf(value, SNREF.class, "TABLE-SNREF");
				throw new UnsupportedOperationException("can't resolve TABLE ROW SNREF " + value);
			case "TABLE-ROW-REF":
				Precondition.instanceOf(value, ODXLINK.class, "TABLE-REF");
				tableRow = mLinkResolver.resolveTableRow((ODXLINK) value);
				break;
			default:
				throw new IllegalStateException("unexpected name " + name + " in liste for table key "
						+ pDbObject.getId());
			}
		}
		// Both references set is refused, as is neither, which also covers an empty element list.
		if ((table != null) && (tableRow != null)) {
			throw new IllegalStateException(
					"can't handle if both table and table row are defined for table key " + pDbObject.getId());
		}
		if ((table == null) && (tableRow == null)) {
			throw new IllegalStateException("neither table nor table row are defined for table key "
					+ pDbObject.getId());
		}
		if (table == null) {
			table = mLinkResolver.getTableOfTableRow(tableRow);
		}
		return Pair.create(table, tableRow);
	}

	/**
	 * Builds one table row as a TableParameter of fixed type 26 with unknown position, constant
	 * and visible, whose default slot holds the row KEY parsed with the KEY-DOP's physical type.
	 * Its single child is the row's structure built by createMCDDbTableRowStructureParameter, and
	 * its invisible-parent offset is -1.
	 */
	private MCDDbTableParameter createMCDDbTableRowParameter(ShortnameDopBaseMap pSN2DOP, TABLEROW pTableRow,
			DATAOBJECTPROP pKeyDOP) throws MCDException {
		DbObject dbObject = mDbObjectParser.createDbObject(pTableRow);
		// the codec information for a row parameter has to be set individually for every structure in the rows
		CodecInformation codecInformation = null;
		int dataType = 26;
		short bitPos = -1;
		long bytePos = -1;
		int byteLength = -1;
		Parameters childParameters = new Parameters(1);
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		String unit = "";
		String semantic = null;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = true;
		boolean visible = true;
		MCDInterval interval = null;
		boolean contextDepended = false;

		// the key value
		PHYSICALDATATYPE physicalDataType = pKeyDOP.getPHYSICALTYPE().getBASEDATATYPE();
		int physicalParamType = ParserUtil.getPhysicalParamType(physicalDataType);
		MCDValue keyValue = new Value(physicalParamType, pTableRow.getKEY());

		// create structure
		STRUCTURE structure = mLinkResolver.resolveStructure(pTableRow.getSTRUCTUREREF());
		childParameters.addItem(createMCDDbTableRowStructureParameter(mDbObjectParser
				.createDbObject(structure), pSN2DOP, structure));

		TableParameter back = new TableParameter(dbObject, dataType, bitPos, bytePos, byteLength,
				childParameters, decimalPlaces, keyValue, displayLevel, interval, maxLength, minLength, radix,
				semantic, unit, constant, visible, codecInformation, contextDepended, -1);
		return back;
	}

	/**
	 * Builds a table-entry parameter of data type 22 with the eTABLE_ENTRY code as its last
	 * constructor argument: no position, children, semantic, unit or codec, visible and not
	 * constant. Only the request form takes the item count of 1.
	 */
	private MCDDbParameter createMCDDbTableEntryParameter(final DbObject pDbObject, boolean pRequestParam,
			TABLEENTRY pTableEntry, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pTableEntry, "TableEntry");
		pTableEntry.getTARGET();
		mLinkResolver.resolveTableRow(pTableEntry.getTABLEROWREF());
		CodecInformation codecInformation = null;
		int dataType = 22;
		short bitPos = -1;
		long bytePos = -1;
		int byteLength = -1;
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		String unit = "";
		String semantic = null;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		long maxNumberOfItems = 1;
		boolean contextDepended = false;

		// the table reference will be resolved on demand
		final int parameterType = MCDParameterType.toEnum("eTABLE_ENTRY").toValue();
		MCDDbParameter back;
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, dataType, bitPos, bytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, semantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, maxNumberOfItems, parameterType);
		} else {
			back = new ResponseParameter(pDbObject, dataType, bitPos, bytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, semantic, unit, constant, visible, codecInformation, contextDepended, pInvisibleParentOffset, parameterType);
		}
		return back;
	}

	/**
	 * Builds a DYNAMIC parameter as a childless visible response of fixed type 22 with no unit,
	 * codec or default, placed at the given positions.
	 */
	private MCDDbResponseParameter createMCDDbDynamicParameter(final DbObject pDbObject, short pBitPos,
			long pBytePos, final String pSemantic, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		CodecInformation codecInformation = null;
		int parameterType = 22;
		int byteLength = -1;
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		String unit = "";
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		boolean contextDepended = false;
		MCDDbResponseParameter response = new ResponseParameter(pDbObject, parameterType, pBitPos,
				pBytePos, byteLength, childParameters, decimalPlaces, defaultValue, displayLevel, interval,
				maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation,
				contextDepended, pInvisibleParentOffset, -1);
		return response;
	}

	/**
	 * Builds a SYSTEM parameter as a childless, visible parameter of fixed type 22 with no unit,
	 * codec or default, keeping the caller's context flag and offset. The system parameter name
	 * and the DOP must be non-null; only the request form takes the item count of 1.
	 */
	private MCDDbParameter createMCDDbSystemParameter(final DbObject pDbObject, short pBitPos,
			long pBytePos, final String pSemantic, String pSysParam, boolean pRequestParam, DOPBASE pDopBase,
			boolean pContextDepended, int pInvisibleParentOffset) throws MCDException {
		Precondition.notNull(pDbObject, "DbObject");
		Precondition.notNull(pSysParam, "SysParam");
		Precondition.notNull(pDopBase, "DopBase");
		CodecInformation codecInformation = null;
		String unit = "";
		int parameterType = 22;
		int byteLength = -1;
		MCDDbParameters childParameters = Parameters.NO_CHILDREN;
		int minLength = -1;
		int maxLength = -1;
		int radix = -1;
		long displayLevel = 0;
		int decimalPlaces = -1;
		boolean constant = false;
		boolean visible = true;
		MCDValue defaultValue = null;
		MCDInterval interval = null;
		long maxNumberOfItems = 1;
		MCDDbParameter back;
		if (pRequestParam) {
			back = new RequestParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, maxNumberOfItems, -1);
		} else {
			back = new ResponseParameter(pDbObject, parameterType, pBitPos, pBytePos, byteLength,
					childParameters, decimalPlaces, defaultValue, displayLevel, interval,
					maxLength, minLength, radix, pSemantic, unit, constant, visible, codecInformation, pContextDepended, pInvisibleParentOffset, -1);
		}
		return back;
	}
}
