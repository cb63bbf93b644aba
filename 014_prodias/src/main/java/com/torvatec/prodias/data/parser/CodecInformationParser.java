/*
 * Builds one codec description per ODX data object property or DTC data object property, covering
 * its computation method, the length scheme of its coded type and any internal constraint. Both
 * package-level getCodecInformation overloads lead to the private getCodecInformation. That method
 * checks a cache keyed by DOP ID, derives the category-specific data (linear function, spline
 * parts, text table or compu-code files) and passes it to the private createCodecInformation.
 * createCodecInformation settles encoding, bit length, termination and length type. A
 * param-length-info coded type needs the parameter parser to know its length key parameter
 * already. Matching-request codecs come from a separate factory that skips the cache.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDDbDiagTroubleCodes;
import asam.d.MCDDbParameter;
import asam.d.MCDException;
import asam.d.MCDInterval;
import asam.d.MCDTextTableElement;
import asam.d.MCDTextTableElements;
import asam.d.MCDValue;

import com.torvatec.prodias.collections.mcd.TextTableElements;
import com.torvatec.prodias.collections.mcd.db.DiagTroubleCodes;
import com.torvatec.prodias.data.mcd.db.DiagTroubleCode;
import com.torvatec.prodias.data.mcd.util.CodecInformation;
import com.torvatec.prodias.data.mcd.util.CompuCodeComputation;
import com.torvatec.prodias.data.mcd.util.CompuCodeComputation.CompuCodeInformation;
import com.torvatec.prodias.data.mcd.util.CompuCodeSyntax;
import com.torvatec.prodias.data.mcd.util.ComputationCategory;
import com.torvatec.prodias.data.mcd.util.InternalConstraint;
import com.torvatec.prodias.data.mcd.util.LengthType;
import com.torvatec.prodias.data.mcd.util.LinearFunction;
import com.torvatec.prodias.data.mcd.util.LinearSplinePart;
import com.torvatec.prodias.data.mcd.util.ScaleConstraint;
import com.torvatec.prodias.data.mcd.util.ScaleConstraintValidity;
import com.torvatec.prodias.data.mcd.util.ScaleLinearFunction;
import com.torvatec.prodias.data.mcd.util.Termination;
import com.torvatec.prodias.db.odx201.COMPUCONST;
import com.torvatec.prodias.db.odx201.COMPUDEFAULTVALUE;
import com.torvatec.prodias.db.odx201.COMPUINTERNALTOPHYS;
import com.torvatec.prodias.db.odx201.COMPUMETHOD;
import com.torvatec.prodias.db.odx201.COMPURATIONALCOEFFS;
import com.torvatec.prodias.db.odx201.COMPUSCALE;
import com.torvatec.prodias.db.odx201.DATAOBJECTPROP;
import com.torvatec.prodias.db.odx201.DATATYPE;
import com.torvatec.prodias.db.odx201.DIAGCODEDTYPE;
import com.torvatec.prodias.db.odx201.DTC;
import com.torvatec.prodias.db.odx201.DTCDOP;
import com.torvatec.prodias.db.odx201.INTERNALCONSTR;
import com.torvatec.prodias.db.odx201.LEADINGLENGTHINFOTYPE;
import com.torvatec.prodias.db.odx201.MINMAXLENGTHTYPE;
import com.torvatec.prodias.db.odx201.ODXLINK;
import com.torvatec.prodias.db.odx201.PARAMLENGTHINFOTYPE;
import com.torvatec.prodias.db.odx201.PROGCODE;
import com.torvatec.prodias.db.odx201.SCALECONSTR;
import com.torvatec.prodias.db.odx201.SCALECONSTRS;
import com.torvatec.prodias.db.odx201.STANDARDLENGTHTYPE;
import com.torvatec.prodias.db.odx201.TERMINATION;
import com.torvatec.prodias.db.odx201.TEXT;
import com.torvatec.prodias.db.odx201.V;
import com.torvatec.prodias.db.odx201.VT;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.exceptions.mcd.ProgramViolationException;
import com.torvatec.prodias.exceptions.mcd.SystemException;
import com.torvatec.prodias.mcd.Interval;
import com.torvatec.prodias.mcd.TextTableElement;
import com.torvatec.prodias.mcd.Value;
import com.torvatec.prodias.util.DbObject;
import com.torvatec.prodias.util.LoggerFactory;
import com.torvatec.prodias.util.Precondition;
import com.torvatec.prodias.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

class CodecInformationParser {

	private static final Log sLog = LoggerFactory.create();

	private final ParameterParser mParameterParser;
	private final OdxLinkResolver mLinkResolver;
	/**
	 * Cache of built codecs keyed only by DOP ID; nothing in this class removes entries, so it
	 * grows with every new DOP this instance parses.
	 */
	private final Map<String, CodecInformation> mCodecInformations;
	private final DbObjectParser mDbObjectParser;
	private final SDGParser mSDGParser;

	CodecInformationParser(final ParameterParser pParameterParser,
						   final OdxLinkResolver pLinkResolver,
						   final DbObjectParser pDbObjectParser) {
		// pDbObjectParser is not checked here, yet it is used for every DTC and is handed straight
		// to the SDG parser.
		Precondition.notNull(pParameterParser, "ParameterParser");
		Precondition.notNull(pLinkResolver, "LinkResolver");

		mParameterParser = pParameterParser;
		mCodecInformations = new HashMap<String, CodecInformation>();
		mLinkResolver = pLinkResolver;
		mDbObjectParser = pDbObjectParser;
		mSDGParser = new SDGParser(mDbObjectParser);
	}

	CodecInformation getCodecInformation(final DATAOBJECTPROP pDataObjectProp)
			throws MCDException {
		// A plain DOP has no DTC list, but its internal constraint is passed on; the result is
		// cached under the DOP's ID.
		return getCodecInformation(pDataObjectProp.getSHORTNAME(),
								   pDataObjectProp.getID(),
								   pDataObjectProp.getDIAGCODEDTYPE(),
								   pDataObjectProp.getCOMPUMETHOD(),
								   null,
								   pDataObjectProp.getINTERNALCONSTR());
	}

	CodecInformation getCodecInformation(final DTCDOP pDtcDop) throws MCDException {
		// The DTC collection is built before the cache lookup in the private method, so it is
		// rebuilt on every call, even when a codec for this ID already exists.
		final List<Object> dtcProxies = pDtcDop.getDTCS().getDTCPROXY();
		final DiagTroubleCodes dbDtcs = new DiagTroubleCodes();

		for (final Object dtcProxy : dtcProxies) {
			final DTC dtc;
			// A proxy is either an inline DTC or a link resolved through the link resolver; any
			// other element stops parsing with an IllegalStateException.
			if (dtcProxy instanceof DTC) {
				dtc = (DTC) dtcProxy;
			} else if (dtcProxy instanceof ODXLINK) {
				dtc = mLinkResolver.resolveDtc((ODXLINK) dtcProxy);
			} else {
				throw new IllegalStateException("unknown dtc proxy detected " + dtcProxy);
			}
			final DbObject dtcDbObject = mDbObjectParser.createDbObject(dtc);
			// A missing LEVEL is stored as -1, and TEXT must be present because its value is read
			// directly.
			final DiagTroubleCode dbDtc = new DiagTroubleCode(dtcDbObject,
															mSDGParser.createMCDDbSpecialDataGroups(dtc.getSDGS()),
															dtc.getDISPLAYTROUBLECODE(),
															dtc.getTEXT().getValue(),
															dtc.getLEVEL() == null ? -1L : dtc.getLEVEL().longValue(),
															dtc.getTROUBLECODE());
			dbDtcs.addItem(dbDtc);
		}
		// DTC-DOPs pass no internal constraint, so their codec never carries one.
		return getCodecInformation(pDtcDop.getSHORTNAME(),
								   pDtcDop.getID(),
								   pDtcDop.getDIAGCODEDTYPE(),
								   pDtcDop.getCOMPUMETHOD(),
								   dbDtcs,
								   null);
	}

	CodecInformation createCodecInformation(final ComputationCategory pComputationCategory,
									   final DIAGCODEDTYPE pDiagCodedType,
									   final long pBitLength) throws MCDException {
		// Builds an uncached codec with no name or ID. The given bit length is kept only for
		// min-max and param-length-info coded types; standard and leading-length types replace it
		// with their own BITLENGTH.
		return createCodecInformation(null,
										null,
										pComputationCategory,
										pDiagCodedType,
										pBitLength,
										TextTableElements.NO_TEXT_TABLE,
										null,
										null,
										null,
										null,
										null,
										null);
	}

	/**
	 * Creates a codec-information instance for a matching-request parameter.
	 *
	 * @param pDbObject dbObject representing the parameter
	 * @param pBitLength bitLength determined by the parameter
	 * @param pMatchingRequestBytePos matching request byte position of the parameter
	 * @return new codec information instance
	 */
	CodecInformation createCodecInformation(final DbObject pDbObject,
										final long pBitLength,
										final int pMatchingRequestBytePos) {
		// Negative inputs are only logged; the codec is still built with them unchanged.
		if (pBitLength < 0) {
			sLog.warn("negative bit length (" + pBitLength + ") in parameter " + pDbObject
						  + " detected, will continue anyway");
		}
		if (pMatchingRequestBytePos < 0) {
			sLog.warn("negative matching request byte pos (" + pMatchingRequestBytePos + ") in parameter " + pDbObject
						  + " detected, will continue anyway");
		}
		// Matching-request codecs fix the base type to the bytefield code and high-low byte order
		// to true, and use no termination and the default length type. The request byte position
		// goes in the slot that DOP-based codecs leave null.
		final CodecInformation codecInformation = new CodecInformation(
				null,
				null,
				ComputationCategory.MATCHREQUEST,
				3, //bytefield
				null,
				true,
				pBitLength,
				null,
				Termination.NOT_APPLICABLE,
				TextTableElements.NO_TEXT_TABLE,
				null, //no linear function
				null, //no scale linear function
				pMatchingRequestBytePos,
				null,
				null,
				null,
				LengthType.getDefault(),
				null,
				null);
		return codecInformation;
	}

	/**
	 * Core of the DOP path: on a cache miss it derives the computation data, builds any internal
	 * constraint, creates the codec and caches it; on a hit it returns the stored object
	 * untouched.
	 */
	private CodecInformation getCodecInformation(final String pShortName,
												 final String pID,
												 final DIAGCODEDTYPE pDiagCodedType,
												 final COMPUMETHOD pCompuMethod,
												 final MCDDbDiagTroubleCodes pDiagTroubleCodes,
												 final INTERNALCONSTR pInternalConstraint) throws MCDException {
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pShortName, "ID");
		Precondition.notNull(pShortName, "DiagCodedType");
		Precondition.notNull(pCompuMethod, "CompuMethod");
		// A hit returns the first codec built for this ID, whatever the other arguments of the
		// current call are.
		CodecInformation codecInformation = mCodecInformations.get(pID);
		if (codecInformation == null) {

			TextTableElements ttes = null;
			ComputationCategory computationCategory;
			Double compuInverseValue = null;
			CompuCodeComputation compuCodeComputation = null;
			LinearFunction linearFunction = null;
			ScaleLinearFunction scaleLinearFunction = null;

			// IDENTICAL, TAB_INTP, RAT_FUNC and SCALE_RAT_FUNC only record their category; no
			// function, table or code data is read for them.
			switch (pCompuMethod.getCATEGORY()) {
				case IDENTICAL: {
					computationCategory = ComputationCategory.IDENTICAL;
					break;
				}
				case LINEAR: {
					computationCategory = ComputationCategory.LINEAR;
					final COMPUINTERNALTOPHYS internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
					Precondition.notNull(internal2Physical,
										  "we need compinternaltophy for a linear transformation in dop id= " + pID);

					// A missing COMPU-SCALES element becomes an empty list, so it fails the size
					// check below rather than causing a null dereference.
					List<COMPUSCALE> compuScales=Collections.emptyList();
					if(internal2Physical.getCOMPUSCALES() != null){
						compuScales= internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
					}
					// A linear method must have exactly one scale; zero or two scales both fail
					// here.
					Precondition.check(compuScales.size() == 1,
										"we need exactly one compuSclae for a linear transformation in dop id= " + pID);

					final COMPUSCALE compuScale = compuScales.get(0);
					linearFunction = parseLinearFunction(compuScale, pID);

					// The scale's inverse value is copied out so it reaches the codec directly, as
					// well as through the linear function.
					if (linearFunction.hasInverseValue() == true) {
						compuInverseValue = linearFunction.getInverseValue();
					}
					break;
				}
				case SCALE_LINEAR: {
					computationCategory = ComputationCategory.SCALE_LINEAR;

					final COMPUINTERNALTOPHYS internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
					Precondition.notNull(internal2Physical,
										  "we need compinternaltophy for a scale linear transformation in dop id= " + pID);

					List<COMPUSCALE> compuScales=Collections.emptyList();
					if(internal2Physical.getCOMPUSCALES() != null){
						compuScales= internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
					}

					// Several scales form a piecewise function, one spline part per scale, kept in
					// document order.
					Precondition.check(compuScales.size() > 0,
										"we need at least one compuSclae for a scale linear transformation in dop id= " + pID);

					final Iterator<COMPUSCALE> iterator = compuScales.iterator();
					final List<LinearSplinePart> splinePartList = new ArrayList<LinearSplinePart>();
					while (iterator.hasNext()) {
						final COMPUSCALE compuScale = iterator.next();
						final LinearFunction linearFunctionForSpline = parseLinearFunction(compuScale, pID);
						// spline limits are read as float64 values
						final Interval interval = (Interval) ParserUtil.createInterval(5,
																		  compuScale.getLOWERLIMIT(),
																		  compuScale.getUPPERLIMIT());
						// Each part pairs the scale's own function with its limits, so a parse
						// failure in any one scale aborts the whole DOP.
						final LinearSplinePart splinePart = new LinearSplinePart(linearFunctionForSpline,
																				 interval);
						splinePartList.add(splinePart);
					}

					scaleLinearFunction = new ScaleLinearFunction(splinePartList);
					break;
				}
				case TEXTTABLE: {
					computationCategory = ComputationCategory.TEXTTABLE;
					final COMPUINTERNALTOPHYS i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
					// Without COMPU-INTERNAL-TO-PHYS or its scales, ttes stays null and is later
					// replaced by NO_TEXT_TABLE.
					if (i2p != null && i2p.getCOMPUSCALES() != null) {
						final List<COMPUSCALE> compuScales = i2p.getCOMPUSCALES().getCOMPUSCALE();
						ttes = new TextTableElements();
						for (final COMPUSCALE compuScale : compuScales) {
							// Unlike spline limits, text-table limits use the base type of the
							// coded type; the value is the same on every pass of the loop.
							final int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
							final MCDInterval tteInterval = ParserUtil.createInterval(baseDataType,
																		 compuScale.getLOWERLIMIT(),
																		 compuScale.getUPPERLIMIT());

							final COMPUCONST compuConst = compuScale.getCOMPUCONST();
							// Every text-table scale must carry a constant text; its VT value and
							// TI become the element's long name and its ID.
							Precondition.notNull(compuConst, "COMPUCONST");
							final VT vt = compuConst.getVT();
							Precondition.notNull(vt, "VT");

							final String longName = vt.getValue();
							final String longNameID = vt.getTI();

							// The inverse value is read as a double and narrowed to the coded base
							// type by the setter chosen per case. For example, 2.7 becomes 2
							// through intValue for the int32 case, and 2.0 becomes the text "2.0"
							// for the unicode-string case.
							MCDValue compuInverseValueForTT = null;
							if (compuScale.getCOMPUINVERSEVALUE() != null) {
								final Double compuInverseValueAsDouble = compuScale.getCOMPUINVERSEVALUE().getV()
										.getValue();
								compuInverseValueForTT = new Value(baseDataType);
								switch (baseDataType) {
									case 3:
										// Bytefield-coded text tables are rejected outright; any
										// base type not listed below raises PARAM_OUT_OF_RANGE.
										throw SystemException.createNotImplementedException("coded type BYTEFIELD not supported for texttable");
									case 4:
										compuInverseValueForTT.setFloat32(compuInverseValueAsDouble.floatValue());
										break;
									case 5:
										compuInverseValueForTT.setFloat64(compuInverseValueAsDouble);
										break;
									case 7:
										compuInverseValueForTT.setInt32(compuInverseValueAsDouble.intValue());
										break;
									case 11:
										compuInverseValueForTT.setUint32(compuInverseValueAsDouble.longValue());
										break;
									case 14:
										compuInverseValueForTT.setUnicode2string(compuInverseValueAsDouble.toString());
										break;
									default:
										throw new ProgramViolationException(
												com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
												"wrong data type for texttable:" + baseDataType);
								}
							}

							final MCDTextTableElement tte = new TextTableElement(tteInterval,
																	   longName,
																	   longNameID,
																	   compuInverseValueForTT);
							ttes.addItem(tte);
						}

						// The default value is added after all scales as an element spanning
						// Interval.OPEN_INFINITY with no inverse value, so it follows the specific
						// ranges in the collection.
						final COMPUDEFAULTVALUE defaultValue = i2p.getCOMPUDEFAULTVALUE();
						if (defaultValue != null) {
							final VT vt = defaultValue.getVT();
							Precondition.notNull(vt, "VT");
							final String longName = vt.getValue();
							final String longNameID = vt.getTI();
							final MCDTextTableElement tte = new TextTableElement(Interval.OPEN_INFINITY,
																	   longName,
																	   longNameID,
																	   null);
							ttes.addItem(tte);
						}
					}
					break;
				}
				case COMPUCODE: {
					computationCategory = ComputationCategory.COMPUCODE;

					// Missing COMPU-INTERNAL-TO-PHYS or PROGCODE only logs a warning; the category
					// is still COMPUCODE, but compuCodeComputation stays null.
					if (pCompuMethod.getCOMPUINTERNALTOPHYS() == null) {
						sLog.warn("no COMPU-INTERNAL-TO-PHYS for computation type COMPUCODE");
					} else {
						final COMPUINTERNALTOPHYS i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
						if (i2p.getPROGCODE() == null) {
							sLog.warn("no PROGCODE for computation type COMPUCODE");
						} else {
							// The internal-to-physical info can itself be null (missing syntax or
							// JAVA syntax); the physical-to-internal info is optional and stays
							// null when absent.
							final CompuCodeInformation i2pCompuCode = createCompuCodeInformation(i2p.getPROGCODE());
							CompuCodeInformation p2iCompuCode = null;
							if (pCompuMethod.getCOMPUPHYSTOINTERNAL() != null
									&& pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE() != null) {
								p2iCompuCode = createCompuCodeInformation(pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE());
							}
							compuCodeComputation = new CompuCodeComputation(i2pCompuCode, p2iCompuCode);
						}
					}
					break;
				}
				case TAB_INTP: {
					computationCategory = ComputationCategory.TAB_INTP;
					break;
				}
				case RAT_FUNC: {
					computationCategory = ComputationCategory.RAT_FUNC;
					break;
				}
				case SCALE_RAT_FUNC: {
					computationCategory = ComputationCategory.SCALE_RAT_FUNC;
					break;
				}
				default: {
					throw new IllegalArgumentException(
							"should never happen, unknown COMPUMETHOD category detected, " + pCompuMethod.getCATEGORY());
				}
			}

			InternalConstraint internalConstraint = null;

			// The constraint interval and each scale-constraint interval use the coded type's base
			// type. Scale constraints keep document order, and a missing SHORT-LABEL leaves the
			// name null.
			if (pInternalConstraint != null) {
				final int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
				final MCDInterval interalConstraintInterval = ParserUtil
						.createInterval(baseDataType, pInternalConstraint.getLOWERLIMIT(),
										 pInternalConstraint.getUPPERLIMIT());

				final SCALECONSTRS dbScaleConstraints = pInternalConstraint.getSCALECONSTRS();

				final List<ScaleConstraint> scaleConstraintList = new ArrayList<ScaleConstraint>();
				if (dbScaleConstraints != null) {
					final List<SCALECONSTR> scaleConstrList = dbScaleConstraints.getSCALECONSTR();
					for (final SCALECONSTR dbScaleConstr : scaleConstrList) {

						final MCDInterval scaleConstraintInterval = ParserUtil
								.createInterval(baseDataType, dbScaleConstr.getLOWERLIMIT(),
												dbScaleConstr.getUPPERLIMIT());

						// The VALIDITY attribute is mapped to ScaleConstraintValidity by
						// getValidityForDbParameterValue before the constraint is built.
						final ScaleConstraintValidity validity = ScaleConstraintValidity
								.getValidityForDbParameterValue(dbScaleConstr.getVALIDITY());

						String shortName = null;
						final TEXT dbShortLabel = dbScaleConstr.getSHORTLABEL();
						if (dbShortLabel != null) {
							shortName = dbShortLabel.getValue();
						}

						final ScaleConstraint scaleConstraint = new ScaleConstraint(scaleConstraintInterval,
																				  validity,
																				  shortName);
						scaleConstraintList.add(scaleConstraint);
					}
				}
				internalConstraint = new InternalConstraint(interalConstraintInterval,
															scaleConstraintList);
			}

			// Bit length -1 is passed, so -1 survives only for min-max and param-length-info coded
			// types; the other length types overwrite it.
			codecInformation = createCodecInformation(pShortName,
													 pID,
													 computationCategory,
													 pDiagCodedType,
													 -1,
													 ttes == null ? TextTableElements.NO_TEXT_TABLE : ttes,
													 linearFunction,
													 scaleLinearFunction,
													 pDiagTroubleCodes,
													 compuInverseValue,
													 compuCodeComputation,
													 internalConstraint);
			// Only a codec that was built without an exception is cached, so a failing DOP is
			// parsed again on the next request.
			mCodecInformations.put(pID, codecInformation);
		}
		return codecInformation;
	}

	private CodecInformation createCodecInformation(final String pDopSN,
												 final String pDopID,
												 final ComputationCategory pComputationCategory,
												 final DIAGCODEDTYPE pDiagCodedType,
												 final long pBitLength,
												 final MCDTextTableElements pTTEs,
												 final LinearFunction pLinearFunction,
												 final ScaleLinearFunction pScaleLinearFunction,
												 final MCDDbDiagTroubleCodes pDiagTroubleCodes,
												 final Double pCompuInverseValue,
												 final CompuCodeComputation pCompuCodeComputation,
												 final InternalConstraint pInternalConstraint
	) throws MCDException {

		// Shared by the DOP path and the uncached category factory: the computation category,
		// coded type and text-table collection must all be non-null.
		Precondition.notNull(pComputationCategory, "TTEs");
		Precondition.notNull(pDiagCodedType, "DiagCodedType");
		Precondition.notNull(pTTEs, "TTEs");

		final int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
		String baseTypeEncoding = pDiagCodedType.getBASETYPEENCODING();
		// An empty encoding gets a default: UTF-8 for UTF-8 strings, and UTF-16BE or UTF-16LE for
		// Unicode2 strings depending on byte order. Other base types keep the given encoding,
		// which may be null.
		if (DATATYPE.A_UTF_8_STRING == pDiagCodedType.getBASEDATATYPE() && (StringUtil.isEmpty(baseTypeEncoding))) {
			baseTypeEncoding = "UTF-8";
		} else if (DATATYPE.A_UNICODE_2_STRING == pDiagCodedType.getBASEDATATYPE()
							&& StringUtil.isEmpty(baseTypeEncoding)) {
			if (pDiagCodedType.isISHIGHLOWBYTEORDER()) {
				baseTypeEncoding = "UTF-16BE";
			} else {
				baseTypeEncoding = "UTF-16LE";
			}
		}
		final boolean isHighLowByteOrder = pDiagCodedType.isISHIGHLOWBYTEORDER();

		long bitLength = pBitLength;
		byte[] bitMask = null;
		Termination termination = Termination.NOT_APPLICABLE;
		String lengthKeyDopId = null;
		final LengthType lengthType;

		// The length type follows the coded type's subclass. Only standard and leading-length
		// types supply a bit length, and only standard types supply a bit mask.
		if (pDiagCodedType instanceof STANDARDLENGTHTYPE) {
			// standard length type
			bitLength = ((STANDARDLENGTHTYPE) pDiagCodedType).getBITLENGTH();
			bitMask = ((STANDARDLENGTHTYPE) pDiagCodedType).getBITMASK();
			lengthType = LengthType.STANDARD_LENGTH_TYPE;
		} else if (pDiagCodedType instanceof LEADINGLENGTHINFOTYPE) {
			// leading length info type
			bitLength = ((LEADINGLENGTHINFOTYPE) pDiagCodedType).getBITLENGTH();
			lengthType = LengthType.LEADING_LENGTH_INFO_TYPE;
		} else if (pDiagCodedType instanceof MINMAXLENGTHTYPE) {
			// min max length type
			lengthType = LengthType.MIN_MAX_INFO_TYPE;
			final TERMINATION term = ((MINMAXLENGTHTYPE) pDiagCodedType).getTERMINATION();
			// A min-max coded type maps its termination one to one; any other constant stops
			// parsing with an IllegalStateException.
			switch (term) {
				case END_OF_PDU: {
					termination = Termination.END_OF_PDU;
					break;
				}
				case HEX_FF: {
					termination = Termination.HEX_FF;
					break;
				}
				case ZERO: {
					termination = Termination.ZERO;
					break;
				}
				default: {
					throw new IllegalStateException("unknown termination detected " + termination);
				}
			}
		} else if (pDiagCodedType instanceof PARAMLENGTHINFOTYPE) {
			// param length info type
			lengthType = LengthType.PARAM_LENGTH_INFO_TYPE;
			termination = Termination.NOT_APPLICABLE;
			// The length key parameter must already be registered with the parameter parser; a
			// forward reference fails the not-null check. The codec stores that parameter's unique
			// identifier, not the link's ID.
			final ODXLINK lengthKeyRef = ((PARAMLENGTHINFOTYPE) pDiagCodedType).getLENGTHKEYREF();
			final MCDDbParameter lengthKey = mParameterParser.getLengthKeyParam(lengthKeyRef.getIDREF());
			Precondition.notNull(lengthKey, "Can't handle forward reference to length key " + lengthKeyRef.getIDREF() + " in DOP " + pDopID);
			lengthKeyDopId = lengthKey.getUniqueObjectIdentifier();
		} else if (pComputationCategory == ComputationCategory.RESERVED) {
			lengthType = LengthType.STANDARD_LENGTH_TYPE;
			termination = Termination.NOT_APPLICABLE;
		} else {
			sLog.warn("could not determine lengthType of DIAG-CODED-TYPE");
			throw new ParameterizationException(com.torvatec.prodias.exceptions.mcd.Error.DB_INCONSISTENT_DATABASE, "cannot handle dop information");
		}
		// The matching-request byte position is null here, because that slot is used only by the
		// matching-request factory above.
		final CodecInformation codecInformation = new CodecInformation(pDopSN,
																		pDopID,
																		 pComputationCategory,
																		 baseDataType,
																		 baseTypeEncoding,
																		 isHighLowByteOrder,
																		 bitLength,
																		 bitMask,
																		 termination,
																		 pTTEs,
																		 pLinearFunction,
																		 pScaleLinearFunction,
																		 null,
																		 lengthKeyDopId,
																		 pDiagTroubleCodes,
																		 pCompuInverseValue,
																		 lengthType,
																		 pCompuCodeComputation,
																		 pInternalConstraint);
		return codecInformation;
	}

	/**
	 * Returns null when the syntax is missing or is JAVA, and the caller stores that null in the
	 * computation. A syntax string that matches no enum constant makes valueOf throw
	 * IllegalArgumentException.
	 */
	private CompuCodeInformation createCompuCodeInformation(final PROGCODE pProgCode) throws MCDException {

		if (pProgCode.getSYNTAX() == null) {
			sLog.warn("no syntax qualifier for computation type COMPUCODE");
			return null;
		}
		final CompuCodeSyntax syntax = CompuCodeSyntax.valueOf(pProgCode.getSYNTAX());
		CompuCodeInformation codeInfo;
		switch (syntax) {
			case JAVA:
				sLog.warn("CompuCode syntax JAVA not supported");
				return null;
			case JAR: {
				// JAR files are resolved under the odx-d directory of the parameter parser's ODX
				// source path, and the PROGCODE entry point is kept as given.
				final String filePath = "odx-d" + File.separator + pProgCode.getCODEFILE();
				final File codeFile = new File(mParameterParser.getOdxSrcPath(), filePath);
				codeInfo = new CompuCodeInformation(syntax, codeFile, pProgCode.getENTRYPOINT());
				break;
			}
			case CLASS: {
				// A dotted class name becomes a path, for example a.b.Calc gives a/b/Calc.class
				// under odx-d, and the class name itself serves as the entry point.
				final String classFileName = pProgCode.getCODEFILE().replace(".", "/") + ".class";
				final String filePath = "odx-d" + File.separator + classFileName;
				final File codeFile = new File(mParameterParser.getOdxSrcPath(), filePath);
				codeInfo = new CompuCodeInformation(syntax, codeFile, pProgCode.getCODEFILE());
				break;
			}
			default: {
				throw new ProgramViolationException(com.torvatec.prodias.exceptions.mcd.Error.PARAM_OUT_OF_RANGE,
														 "wrong data type for compucode syntax: " + syntax);
			}
		}
		return codeInfo;
	}

	/**
	 * Builds a linear function from the rational coefficients of a COMPU-SCALE.
	 *
	 * @param pCompuscale COMPU-SCALE odx object
	 * @param pDopID id of the DOP the scale belongs to, used in error messages
	 * @return the parsed LinearFunction
	 */
	private static LinearFunction parseLinearFunction(final COMPUSCALE pCompuscale, final String pDopID) {
		final COMPURATIONALCOEFFS compuCoeffs = pCompuscale.getCOMPURATIONALCOEFFS();
		Precondition.notNull(compuCoeffs, "we need coefs for a linear transformation in dop id=  " + pDopID);

		// Numerator entry 0 is the constant term and entry 1 the linear factor, so fewer than two
		// entries throws IndexOutOfBoundsException, and entries after the second are ignored.
		final List<V> numeratorCoeffs = compuCoeffs.getCOMPUNUMERATOR().getV();
		V v = numeratorCoeffs.get(0);
		final double constantTerm = v.getValue();
		v = numeratorCoeffs.get(1);
		final double linearFactor = v.getValue();

		List<V> denominatorCoeffs = Collections.emptyList();
		if(compuCoeffs.getCOMPUDENOMINATOR() != null){
			denominatorCoeffs = compuCoeffs.getCOMPUDENOMINATOR().getV();
		}
		// Without a COMPU-DENOMINATOR, or with an empty one, denominator 0.0 is passed on. For
		// example, numerator 5, 2 and no denominator gives constant 5, factor 2 and denominator
		// 0.0.
		double denominator = 0.0;
		if(denominatorCoeffs.size()>0){
			v = denominatorCoeffs.get(0);
			denominator = v.getValue();
		}

		Double compuInverseValue = null;
		if (pCompuscale.getCOMPUINVERSEVALUE() != null) {
			compuInverseValue = pCompuscale.getCOMPUINVERSEVALUE().getV().getValue();
		}
		final LinearFunction linearFunction;
		// The four-argument constructor is used only when the scale has an inverse value, which
		// the linear case later reads through hasInverseValue.
		if (compuInverseValue != null) {
			//if we have an inverse value
			linearFunction = new LinearFunction(constantTerm,
												 linearFactor,
												 denominator,
												 compuInverseValue);
		} else {
			//if we don't have an inverse value
			linearFunction = new LinearFunction(constantTerm,
												 linearFactor,
												 denominator);
		}
		return linearFunction;
	}
}
