/*
 * Turns ODX 2.0.1 data object properties, both plain and DTC ones, into CodecInformation objects
 * that describe how a parameter's coded value is read: base data type, string encoding, byte
 * order, bit length and mask, length type, termination, and the data of its computation method.
 * The two package-level getCodecInformation methods gather their inputs and call the private
 * getCodecInformation. That method returns a cached result per DOP id, or builds the
 * category-specific data and the internal constraint and passes them to the private
 * createCodecInformation, which reads the diag coded type. The two other package-level factories
 * build results for reserved and matching-request parameters, and these are not cached. A
 * PARAM-LENGTH-INFO-TYPE DOP can only be parsed after the parameter parser already knows its
 * length key parameter.
 */
package com.torvatec.prodias.data.parser.odx201;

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
import com.torvatec.prodias.db.odx201.VALIDTYPE;
import com.torvatec.prodias.db.odx201.VT;
import com.torvatec.prodias.exceptions.mcd.Error;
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

/**
 * Creates the codec information of data object properties and caches it by DOP id.
 */
class CodecInformationParser {
	/**
	 * Used only for warnings about tolerated gaps in the data, such as negative lengths or missing
	 * compu code parts.
	 */
	private static final Log sLog = LoggerFactory.create();

	/**
	 * Supplies length key parameters for PARAM-LENGTH-INFO-TYPE DOPs and the ODX source directory
	 * against which compu code files are located.
	 */
	private final ParameterParser mParameterParser;

	/**
	 * Resolves ODXLINK entries in a DTC DOP's DTC list to the DTC elements they point to.
	 */
	private final OdxLinkResolver mLinkResolver;

	private final DbObjectParser mDbObjectParser;

	private final SDGParser mSDGParser;

	/**
	 * Cache of built codec information keyed by DOP id; only the private getCodecInformation reads
	 * or fills it.
	 */
	private final Map<String, CodecInformation> mCodecInformations;

	CodecInformationParser(final ParameterParser pParameterParser, final OdxLinkResolver pLinkResolver,
			final DbObjectParser pDbObjectParser) {
		Precondition.notNull(pParameterParser, "ParameterParser");
		Precondition.notNull(pLinkResolver, "LinkResolver");
		Precondition.notNull(pDbObjectParser, "DbObjectParser");

		mParameterParser = pParameterParser;
		mCodecInformations = new HashMap<String, CodecInformation>();
		mLinkResolver = pLinkResolver;
		mDbObjectParser = pDbObjectParser;
		// The special data group parser shares the same DbObjectParser instance.
		mSDGParser = new SDGParser(mDbObjectParser);
	}

	private static ScaleConstraintValidity getValidityForDbParameterValue(final VALIDTYPE pValidType) throws
			MCDException {
		// A null validity is rejected before the switch; any constant not listed in the switch
		// raises a ParameterizationException.
		Precondition.notNull(pValidType, "pValidType");
		switch (pValidType) {
			case VALID:
				return ScaleConstraintValidity.VALID;
			case NOT_VALID:
				return ScaleConstraintValidity.NOT_VALID;
			case NOT_AVAILABLE:
				return ScaleConstraintValidity.NOT_AVAILABLE;
			case NOT_DEFINED:
				return ScaleConstraintValidity.NOT_DEFINED;
			default:
				throw new ParameterizationException(Error.INTERNAL_ERROR_DB_PARSING,
						"unknown scale constraint validity:'" + pValidType + '\'');
		}
	}

	/**
	 * Get the codec information for the given data object property.
	 *
	 * @param pDataObjectProp the given data object property
	 * @return the codec information
	 * @throws MCDException if an error occurs
	 */
	CodecInformation getCodecInformation(final DATAOBJECTPROP pDataObjectProp) throws MCDException {
		// A plain DOP has no DTCs, so null is passed for them, while its internal constraint, if
		// any, is passed on.
		return getCodecInformation(pDataObjectProp.getSHORTNAME(), pDataObjectProp.getID(), pDataObjectProp
				.getDIAGCODEDTYPE(), pDataObjectProp.getCOMPUMETHOD(), null, pDataObjectProp.getINTERNALCONSTR());
	}

	/**
	 * Get the codec information for the given dtc data object property.
	 *
	 * @param pDtcDop the given dtc data object property
	 * @return the codec information
	 * @throws MCDException if an error occurs
	 */
	CodecInformation getCodecInformation(final DTCDOP pDtcDop) throws MCDException {
		// The DTC list may hold DTC elements inline or ODXLINK references to them; both are turned
		// into DiagTroubleCode objects in list order, and any other element type raises an
		// IllegalStateException.
		final List<Object> dtcProxies = pDtcDop.getDTCS().getDTCPROXY();
		final DiagTroubleCodes dbDtcs = new DiagTroubleCodes();
		for (Object dtcProxy : dtcProxies) {
			DTC dtc;
			if (dtcProxy instanceof DTC) {
				dtc = (DTC) dtcProxy;
			} else if (dtcProxy instanceof ODXLINK) {
				dtc = mLinkResolver.resolveDtc((ODXLINK) dtcProxy);
			} else {
				throw new IllegalStateException("unknown dtc proxy detected " + dtcProxy);
			}
			final DbObject dtcDbObject = mDbObjectParser.createDbObject(dtc);
			// A missing LEVEL becomes -1; the text, display code, trouble code and special data
			// groups are copied from the DTC.
			final DiagTroubleCode dbDtc = new DiagTroubleCode(dtcDbObject,
					mSDGParser.createMCDDbSpecialDataGroups(dtc.getSDGS()),
					dtc.getDISPLAYTROUBLECODE(),
					dtc.getTEXT().getValue(),
					dtc.getLEVEL() == null ? -1 : dtc.getLEVEL().longValue(),
					dtc.getTROUBLECODE());
			dbDtcs.addItem(dbDtc);
		}
		// No internal constraint is passed for DTC DOPs. The DTC list is built before the cache
		// lookup, so a cached entry for the same id is returned as it is and the new list is not
		// used.
		return getCodecInformation(pDtcDop.getSHORTNAME(), pDtcDop.getID(), pDtcDop.getDIAGCODEDTYPE(), pDtcDop
				.getCOMPUMETHOD(), dbDtcs, null);
	}

	/**
	 * Create a codec information.
	 *
	 * @param pComputationCategory the corresponding computation category, should not be <code>null</code>.
	 * @param pDiagCodedType       the corresponding diag coded type; may be <code>null</code> iff the computation 
	 *                             category is {@link ComputationCategory#RESERVED}
	 * @param pBitLength the corresponding bit length
	 * @return a codec information
	 * @throws MCDException if an error occurs
	 */
	CodecInformation createCodecInformation(final ComputationCategory pComputationCategory,
			final DIAGCODEDTYPE pDiagCodedType,
			final long pBitLength)
			throws MCDException {
		// The pBitLength given here only survives when the diag coded type is null or of a min-max
		// or param-length type. Standard and leading length types overwrite it with their own
		// BITLENGTH.
		return createCodecInformation(null, null, pComputationCategory, pDiagCodedType, pBitLength,
				TextTableElements.NO_TEXT_TABLE, null, null, null, null, null, null);
	}
	
	/**
	 * Create a codec information according to the given input data.
	 * 
	 * @param pDbObject
	 *            the database object
	 * @param pBitLength
	 *            the bit length
	 * @param pMatchingRequestBytePos
	 *            the matching request byte position
	 * @return a codec information
	 */
	CodecInformation createCodecInformation(final DbObject pDbObject, final long pBitLength,
			final int pMatchingRequestBytePos) {
		// Negative lengths and positions are only logged and are passed on unchanged.
		if (pBitLength < 0) {
			sLog.warn("negative bit length (" + pBitLength + ") in parameter " + pDbObject + " detected, will continue anyway");
		}
		if (pMatchingRequestBytePos < 0) {
			sLog.warn("negative matching request byte pos (" + pMatchingRequestBytePos + ") in parameter "
					+ pDbObject + " detected, will continue anyway");
		}
		// base data type 3: byte field
		final CodecInformation codecInformation = new CodecInformation(null, null, ComputationCategory.MATCHREQUEST,
				3, null, true, pBitLength, null, Termination.NOT_APPLICABLE,
				TextTableElements.NO_TEXT_TABLE, null, null, pMatchingRequestBytePos, null, null, null,
				LengthType.getDefault(), null, null);
		// The object returned here has MATCHREQUEST category, high-low byte order, no mask, the
		// default length type and the given request byte position. This is the only path in this
		// class that sets that position, and the result is not cached.
		return codecInformation;
	}

	/**
	 * Get a codec information according to the given input data for a data object property parameters.
	 *
	 * @param pShortName the given short name
	 * @param pID the given id of the dop
	 * @param pDiagCodedType the given diagnostic coded type
	 * @param pCompuMethod the given compu method
	 * @param pDiagTroubleCodes if DTC DOP the dtcs need to be sent, else null 
	 * @param pInternalConstraint the internal contraint defintion - may be <code>null</code>
	 * @return the corresponding codec information
	 * @throws MCDException if an error occurs
	 */
	@SuppressWarnings("deprecation")
	private CodecInformation getCodecInformation(final String pShortName,
			final String pID,
			final DIAGCODEDTYPE pDiagCodedType,
			final COMPUMETHOD pCompuMethod,
			final MCDDbDiagTroubleCodes pDiagTroubleCodes,
			final INTERNALCONSTR pInternalConstraint)
			throws MCDException {
		Precondition.notNull(pShortName, "ShortName");
		Precondition.notNull(pShortName, "ID");
		Precondition.notNull(pShortName, "DiagCodedType");
		Precondition.notNull(pCompuMethod, "CompuMethod");

		// On a cache hit the stored instance is returned and all the other arguments are ignored,
		// so the first call for an id decides the result for all later ones.
		CodecInformation codecInformation = mCodecInformations.get(pID);
		if (codecInformation == null) {

			TextTableElements ttes = null;
			Double compuInverseValue = null;

			CompuCodeComputation compuCodeComputation = null;

			LinearFunction linearFunction = null;

			ScaleLinearFunction scaleLinearFunction = null;

			ComputationCategory computationCategory;

			// IDENTICAL, TAB_INTP, RAT_FUNC and SCALE_RAT_FUNC only set the category here; no
			// function, text table or inverse value is built for them.
			switch (pCompuMethod.getCATEGORY()) {
				case IDENTICAL: {
					computationCategory = ComputationCategory.IDENTICAL;

					break;
				}
				case LINEAR: {
					computationCategory = ComputationCategory.LINEAR;

					final COMPUINTERNALTOPHYS internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
					Precondition.notNull(internal2Physical, "we need compinternaltophy for a linear transformation in "
							+ "dop id= " + pID);

					List<COMPUSCALE> compuScales = Collections.emptyList();
					if (internal2Physical.getCOMPUSCALES() != null) {
						compuScales = internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
					}
					// A missing COMPU-SCALES element leaves an empty list, so it fails this check
					// just as two or more scales do.
					Precondition.check(compuScales.size() == 1,
							"we need exactly one compuSclae for a linear transformation in "
									+ "dop id= " + pID);
					final COMPUSCALE compuScale = compuScales.get(0);

					linearFunction = parseLinearFunction(compuScale, pID);

					// The inverse value reaches the codec information only in the LINEAR category;
					// scale-linear parts keep theirs inside each LinearFunction.
					if (linearFunction.hasInverseValue()) {
						compuInverseValue = Double.valueOf(linearFunction.getInverseValue());
					}
					break;
				}
				case SCALE_LINEAR: {
					computationCategory = ComputationCategory.SCALE_LINEAR;

					final COMPUINTERNALTOPHYS internal2Physical = pCompuMethod.getCOMPUINTERNALTOPHYS();
					Precondition.notNull(internal2Physical, "we need compinternaltophy for a scale linear transformation "
							+ "in dop id= " + pID);

					List<COMPUSCALE> compuScales = Collections.emptyList();
					if (internal2Physical.getCOMPUSCALES() != null) {
						compuScales = internal2Physical.getCOMPUSCALES().getCOMPUSCALE();
					}
					// Unlike LINEAR, any positive number of scales is accepted, and each one
					// becomes one spline part.
					Precondition.check(compuScales.size() > 0, "we need at least one compuSclae for a scale linear "
							+ "transformation in dop id= " + pID);
					final Iterator<COMPUSCALE> iterator = compuScales.iterator();
					final List<LinearSplinePart> splinePartList = new ArrayList<LinearSplinePart>();
					while (iterator.hasNext()) {
						final COMPUSCALE compuScale = iterator.next();
						final LinearFunction linearFunctionForSpline = parseLinearFunction(compuScale, pID);

						//TODO clarify whether we should check for the *correct* base type
						// base data type 5: extended float
						final Interval interval = (Interval) ParserUtil.createInterval(
								5, compuScale.getLOWERLIMIT(), compuScale
										.getUPPERLIMIT());

						// Each spline part pairs a scale's linear function with the interval
						// between that scale's lower and upper limits. The parts keep the order of
						// the COMPU-SCALE list.
						final LinearSplinePart splinePart = new LinearSplinePart(linearFunctionForSpline, interval);
						splinePartList.add(splinePart);
					}

					scaleLinearFunction = new ScaleLinearFunction(splinePartList);

					break;
				}
				case TEXTTABLE: {
					computationCategory = ComputationCategory.TEXTTABLE;

					final COMPUINTERNALTOPHYS i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
					// Without scales, ttes stays null and is replaced by NO_TEXT_TABLE when the
					// result is built, so a COMPU-DEFAULT-VALUE alone is not read.
					if (i2p != null && i2p.getCOMPUSCALES() != null) {
						final List<COMPUSCALE> compuScales = i2p.getCOMPUSCALES().getCOMPUSCALE();
						ttes = new TextTableElements();
						for (COMPUSCALE compuScale : compuScales) {
							final int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
							// Limits of text table entries are read in the coded type's base data
							// type, unlike the scale-linear intervals.
							final MCDInterval tteInterval = ParserUtil.createInterval(baseDataType,
									compuScale.getLOWERLIMIT(), compuScale.getUPPERLIMIT());
							final COMPUCONST compuConst = compuScale.getCOMPUCONST();
							Precondition.notNull(compuConst, "COMPUCONST");
							final VT vt = compuConst.getVT();
							Precondition.notNull(vt, "VT");
							final String longName = vt.getValue();
							final String longNameID = vt.getTI();
							MCDValue compuInverseValueForTT = null;
							// The inverse value is stored as a double and converted to the coded
							// base type. For example, 2.7 becomes int 2 for signed, uint 2 for
							// unsigned, float 2.7 for float, and the string "2.7" for unicode 2
							// strings. A byte field or any other type raises an exception.
							if (compuScale.getCOMPUINVERSEVALUE() != null) {
								final double compuInverseValueAsDouble = compuScale.getCOMPUINVERSEVALUE().getV()
										.getValue();
								compuInverseValueForTT = new Value(baseDataType);
								switch (baseDataType) {
									case 14: // unicode 2 string
										compuInverseValueForTT.setUnicode2string(
												Double.toString(compuInverseValueAsDouble));
										break;
									case 4: // float
										compuInverseValueForTT.setFloat32((float) compuInverseValueAsDouble);
										break;
									case 5: // extended float
										compuInverseValueForTT.setFloat64(compuInverseValueAsDouble);
										break;
									case 7: // signed
										compuInverseValueForTT.setInt32((int) compuInverseValueAsDouble);
										break;
									case 11: // unsigned
										compuInverseValueForTT.setUint32((long) compuInverseValueAsDouble);
										break;
									case 3: // byte field
										throw SystemException.createNotImplementedException(
												"coded type BYTEFIELD not supported for texttable");
									default:
										throw new ProgramViolationException(Error.PARAM_OUT_OF_RANGE,
												"wrong data type for texttable:" + baseDataType);
								}
							}
							final MCDTextTableElement tte = new TextTableElement(tteInterval, longName, longNameID,
									compuInverseValueForTT);
							ttes.addItem(tte);
						}
						// The default text is added after all scale entries with an interval open
						// to infinity in both directions, so it comes last in the table.
						final COMPUDEFAULTVALUE defaultValue = i2p.getCOMPUDEFAULTVALUE();
						if (defaultValue != null) {
							final VT vt = defaultValue.getVT();
							Precondition.notNull(vt, "VT");
							final String longName = vt.getValue();
							final String longNameID = vt.getTI();

							final MCDTextTableElement tte = new TextTableElement(Interval.OPEN_INFINITY, longName,
									longNameID, null);
							ttes.addItem(tte);
						}
					}

					break;
				}
				case COMPUCODE: {
					computationCategory = ComputationCategory.COMPUCODE;

					// A missing COMPU-INTERNAL-TO-PHYS or PROGCODE is only logged: the category
					// stays COMPUCODE and compuCodeComputation stays null.
					if (pCompuMethod.getCOMPUINTERNALTOPHYS() == null) {
						sLog.warn("no COMPU-INTERNAL-TO-PHYS for computation type COMPUCODE");
						break;
					}

					final COMPUINTERNALTOPHYS i2p = pCompuMethod.getCOMPUINTERNALTOPHYS();
					if (i2p.getPROGCODE() == null) {
						sLog.warn("no PROGCODE for computation type COMPUCODE");
						break;
					}

					// This may be null when the syntax is missing or is JAVA, and the
					// CompuCodeComputation is still built with it.
					final CompuCodeInformation i2pCompuCode = this.createCompuCodeInformation(i2p.getPROGCODE());
					CompuCodeInformation p2iCompuCode = null;
					// The phys-to-internal direction is optional and stays null when its PROGCODE
					// is absent.
					if (pCompuMethod.getCOMPUPHYSTOINTERNAL() != null
							&& pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE() != null) {
						p2iCompuCode = this.createCompuCodeInformation(
								pCompuMethod.getCOMPUPHYSTOINTERNAL().getPROGCODE());
					}

					compuCodeComputation = new CompuCodeComputation(i2pCompuCode, p2iCompuCode);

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
					throw new IllegalArgumentException("should never happen, unknown COMPUMETHOD category detected, "
							+ pCompuMethod.getCATEGORY());
				}
			}

			InternalConstraint internalConstraint = null;
			// The constraint's limits and each scale constraint's limits are all read in the coded
			// type's base data type.
			if (pInternalConstraint != null) {
				final int baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
				final MCDInterval interalConstraintInterval = ParserUtil.createInterval(baseDataType, pInternalConstraint
						.getLOWERLIMIT(), pInternalConstraint.getUPPERLIMIT());
				final SCALECONSTRS dbScaleConstraints = pInternalConstraint.getSCALECONSTRS();
				final List<ScaleConstraint> scaleConstraintList = new ArrayList<ScaleConstraint>();
				// Without SCALE-CONSTRS the constraint gets an empty list, not null.
				if (dbScaleConstraints != null) {
					final List<SCALECONSTR> scaleConstrList = dbScaleConstraints.getSCALECONSTR();
					for (SCALECONSTR dbScaleConstr : scaleConstrList) {
						final MCDInterval scaleConstraintInterval = ParserUtil.createInterval(baseDataType,
								dbScaleConstr.getLOWERLIMIT(), dbScaleConstr.getUPPERLIMIT());
						final ScaleConstraintValidity validity = getValidityForDbParameterValue(dbScaleConstr
								.getVALIDITY());
						// The short label is optional; without it the scale constraint's short
						// name is null.
						String shortName = null;
						final TEXT dbShortLabel = dbScaleConstr.getSHORTLABEL();
						if (dbShortLabel != null) {
							shortName = dbShortLabel.getValue();
						}
						final ScaleConstraint scaleConstraint = new ScaleConstraint(scaleConstraintInterval, validity,
								shortName);
						scaleConstraintList.add(scaleConstraint);
					}
				}
				internalConstraint = new InternalConstraint(interalConstraintInterval, scaleConstraintList);
			}

			// -1 is passed as the bit length. Standard and leading length types replace it, while
			// min-max and param-length DOPs keep -1.
			codecInformation = createCodecInformation(pShortName, pID, computationCategory, pDiagCodedType, -1,
					ttes == null ? TextTableElements.NO_TEXT_TABLE : ttes,
					linearFunction, scaleLinearFunction, pDiagTroubleCodes, compuInverseValue,
					compuCodeComputation, internalConstraint);
			// The entry is stored only after everything is built, so an exception on the way
			// leaves nothing cached for this id.
			mCodecInformations.put(pID, codecInformation);
		}
		return codecInformation;
	}

	/**
	 * Creat a codec information according to the given data.
	 *
	 * @param pDopSN the dop short name
	 * @param pDopID the dop ID
	 * @param pComputationCategory the given computation category
	 * @param pDiagCodedType       the given diagnostic coded type may be <code>null</code> iff the computation 
	 *                             category is {@link ComputationCategory#RESERVED}
	 * @param pBitLength the given bit length
	 * @param pTTEs the given text table elements
	 * @param pLinearFunction
	 * @param pScaleLinearFunction
	 * @param pDiagTroubleCodes DTCs for DTC DOP - else null
	 * @param pInternalConstraint the corresponding internal constraint definition - may be <code>null</code>
	 * @return a codec information
	 * @throws MCDException if an error occurs
	 */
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
			final InternalConstraint pInternalConstraint)
			throws MCDException {
		Precondition.notNull(pComputationCategory, "TTEs");
		// The text table argument must be non-null; callers pass NO_TEXT_TABLE when there are no
		// entries.
		Precondition.notNull(pTTEs, "TTEs");

		long bitLength = pBitLength;
		byte[] bitMask = null;

		Termination termination = Termination.NOT_APPLICABLE;

		String lengthKeyDopId = null;

		final int baseDataType;
		final String baseTypeEncoding;
		final boolean isHighLowByteOrder;
		final LengthType lengthType;

		// Set default values for "artificial" parameters
		if (pDiagCodedType == null) {
			// A diagCodedType of null is only allowed for RESERVED, i.e. artificial parameters.
			Precondition.check(pComputationCategory == ComputationCategory.RESERVED,
					"DIAGCODEDTYPE may only be null for RESERVED params");
			
			// base data type 11: unsigned
			baseDataType = 11;
			baseTypeEncoding = null;
			// A reserved parameter without a coded type is treated as unsigned, high-low ordered,
			// standard length and unterminated, and it keeps the caller's bit length.
			isHighLowByteOrder = true;
			lengthType = LengthType.STANDARD_LENGTH_TYPE;
			termination = Termination.NOT_APPLICABLE;
		} else {
			baseDataType = ParserUtil.getBaseDataType(pDiagCodedType);
			String tmpBaseTypeEncoding = pDiagCodedType.getBASETYPEENCODING();
			isHighLowByteOrder = pDiagCodedType.isISHIGHLOWBYTEORDER();
			// An explicit BASE-TYPE-ENCODING is kept. When it is empty, UTF-8 strings get "UTF-8"
			// and unicode 2 strings get "UTF-16BE" for high-low byte order or "UTF-16LE"
			// otherwise; for other types the empty value is passed on.
			if (DATATYPE.A_UTF_8_STRING == pDiagCodedType.getBASEDATATYPE() && StringUtil.isEmpty(tmpBaseTypeEncoding)) {
					tmpBaseTypeEncoding = "UTF-8";
			}
			else if (DATATYPE.A_UNICODE_2_STRING == pDiagCodedType.getBASEDATATYPE() && StringUtil.isEmpty(tmpBaseTypeEncoding)) {
				if (pDiagCodedType.isISHIGHLOWBYTEORDER()) {
					tmpBaseTypeEncoding = "UTF-16BE";
				}
				else {
					tmpBaseTypeEncoding = "UTF-16LE";
				}
			}
			baseTypeEncoding = tmpBaseTypeEncoding;

			// Only a standard length type supplies a bit mask, and only standard and leading
			// length types supply a bit length.
			if (pDiagCodedType instanceof STANDARDLENGTHTYPE) {
				bitLength = ((STANDARDLENGTHTYPE) pDiagCodedType).getBITLENGTH();
				bitMask = ((STANDARDLENGTHTYPE) pDiagCodedType).getBITMASK();
				lengthType = LengthType.STANDARD_LENGTH_TYPE;
			} else if (pDiagCodedType instanceof LEADINGLENGTHINFOTYPE) {
				bitLength = ((LEADINGLENGTHINFOTYPE) pDiagCodedType).getBITLENGTH();
				lengthType = LengthType.LEADING_LENGTH_INFO_TYPE;
			} else if (pDiagCodedType instanceof MINMAXLENGTHTYPE) {
				lengthType = LengthType.MIN_MAX_INFO_TYPE;

				final TERMINATION term = ((MINMAXLENGTHTYPE) pDiagCodedType).getTERMINATION();
				// A min-max type's TERMINATION is copied to the matching Termination; any other
				// value raises an IllegalStateException.
				switch (term) {
					case END_OF_PDU:
						termination = Termination.END_OF_PDU;
						break;
					case HEX_FF:
						termination = Termination.HEX_FF;
						break;
					case ZERO:
						termination = Termination.ZERO;
						break;
					default:
						throw new IllegalStateException("unknown termination detected " + termination);
				}
			} else if (pDiagCodedType instanceof PARAMLENGTHINFOTYPE) {
				lengthType = LengthType.PARAM_LENGTH_INFO_TYPE;
				termination = Termination.NOT_APPLICABLE;

				final ODXLINK lengthKeyRef = ((PARAMLENGTHINFOTYPE) pDiagCodedType).getLENGTHKEYREF();
				// The length key parameter must already be known to the parameter parser. If it is
				// not, the precondition fails and names the referenced id and this DOP. The key is
				// recorded by the parameter's unique object identifier.
				final MCDDbParameter lengthKey = mParameterParser.getLengthKeyParam(lengthKeyRef.getIDREF());
				Precondition.notNull(lengthKey, "Can't handle forward reference to length key " + lengthKeyRef
						.getIDREF() + " in DOP " + pDopID);
				lengthKeyDopId = lengthKey.getUniqueObjectIdentifier();
			} else {
				// A coded type that is none of the four length types is logged and then rejected
				// as an inconsistent database.
				sLog.warn("could not determine lengthType of DIAG-CODED-TYPE");
				throw new ParameterizationException(Error.DB_INCONSISTENT_DATABASE, "cannot handle dop information");
			}
		}

		// The matching request byte position is null here; only the matching-request factory above
		// sets it.
		final CodecInformation codecInformation = new CodecInformation(pDopSN, pDopID,
				pComputationCategory,
				baseDataType, baseTypeEncoding,
				isHighLowByteOrder, bitLength,
				bitMask,
				termination,
				pTTEs, pLinearFunction,
				pScaleLinearFunction,
				null, lengthKeyDopId, pDiagTroubleCodes, pCompuInverseValue, lengthType, pCompuCodeComputation,
				pInternalConstraint);
		return codecInformation;
	}

	private CompuCodeInformation createCompuCodeInformation(final PROGCODE pProgCode)
			throws MCDException {
		// Both a missing syntax and the JAVA syntax give null instead of an exception, so the
		// caller keeps going without that direction.
		if (pProgCode.getSYNTAX() == null) {
			sLog.warn("no syntax qualifier for computation type COMPUCODE");
			return null;
		} else {
			// valueOf throws IllegalArgumentException for a syntax string that is not a
			// CompuCodeSyntax constant.
			final CompuCodeSyntax syntax = CompuCodeSyntax.valueOf(pProgCode.getSYNTAX());
			switch (syntax) {
				case JAVA: {
					sLog.warn("CompuCode syntax JAVA not supported");
					return null;
				}
				case JAR: {
					// The JAR file is looked up in an "odx-d" subdirectory of the ODX source path,
					// and ENTRYPOINT names the code to call.
					final String filePath = "odx-d" + File.separator + pProgCode.getCODEFILE();
					final File codeFile = new File(mParameterParser.getOdxSrcPath(), filePath);
					return new CompuCodeInformation(syntax, codeFile, pProgCode.getENTRYPOINT());
				}
				case CLASS: {
					// CODEFILE holds a dotted class name here. For example, "a.b.Conv" becomes
					// "odx-d/a/b/Conv.class" below the source path, and the class name itself
					// takes the entry point's place.
					final String classFileName = pProgCode.getCODEFILE().replace(".", "/") + ".class";
					final String filePath = "odx-d" + File.separator + classFileName;
					final File codeFile = new File(mParameterParser.getOdxSrcPath(), filePath);
					return new CompuCodeInformation(syntax, codeFile, pProgCode.getCODEFILE());
				}
				default:
					throw new ProgramViolationException(Error.PARAM_OUT_OF_RANGE, "wrong data type for compucode "
							+ "syntax: " + syntax);
			}
		}
	}

	/**
	 * Builds the linear function described by the rational coefficients of the given compu scale.
	 */
	private static LinearFunction parseLinearFunction(final COMPUSCALE pCompuscale, final String pDopID) {
		final COMPURATIONALCOEFFS compuCoeffs = pCompuscale.getCOMPURATIONALCOEFFS();
		// A scale without COMPU-RATIONAL-COEFFS fails here, with the DOP id in the message.
		Precondition.notNull(compuCoeffs, "we need coefs for a linear transformation in dop id= " + " " + pDopID);
		// The syntactic pattern of the coefficients is not checked here. Value
		// 0 is the constant, value 1 the linear factor.
		final List<V> numeratorCoeffs = compuCoeffs.getCOMPUNUMERATOR().getV();
		// At least two numerator values are needed; with fewer, get throws
		// IndexOutOfBoundsException. Any values after the second are ignored.
		V v = numeratorCoeffs.get(0);
		final double constantTerm = v.getValue();

		v = numeratorCoeffs.get(1);
		final double linearFactor = v.getValue();

		// Some COMPUSCALES may have a denominator part:
		List<V> denominatorCoeffs = Collections.emptyList();
		if (compuCoeffs.getCOMPUDENOMINATOR() != null) {
			denominatorCoeffs = compuCoeffs.getCOMPUDENOMINATOR().getV();
		}
		// Without a denominator, 0.0 is passed; only the first denominator value is read.
		double denominator = 0.0;
		if (denominatorCoeffs.size() > 0) {
			v = denominatorCoeffs.get(0);
			denominator = v.getValue();
		}
		Double compuInverseValue = null;
		if (pCompuscale.getCOMPUINVERSEVALUE() != null) {
			compuInverseValue = pCompuscale.getCOMPUINVERSEVALUE().getV().getValue();
		}

		final LinearFunction linearFunction;
		// The inverse-value constructor is used only when COMPU-INVERSE-VALUE is present, which is
		// what hasInverseValue later reflects for LINEAR DOPs.
		if (compuInverseValue != null) {
			linearFunction = new LinearFunction(constantTerm, linearFactor, denominator, compuInverseValue
					.doubleValue());
		} else {
			linearFunction = new LinearFunction(constantTerm, linearFactor, denominator);
		}
		return linearFunction;
	}
}
