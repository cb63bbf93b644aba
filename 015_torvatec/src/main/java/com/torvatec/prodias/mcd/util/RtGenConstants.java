package com.torvatec.prodias.mcd.util;

/**
 * Names of generated runtime parameters. Every value below starts with RT_GEN_DYNAMIC_PARAM
 * ("#RtGen_"), so a prefix test on it matches all of them.
 */
public class RtGenConstants {

	public static final String RT_GEN_DYNAMIC_PARAM = "#RtGen_";

	public static final String RT_GEN_FILTER = "#RtGen_Filter";
	public static final String RT_GEN_SECURITY = "#RtGen_Security";
	public static final String RT_GEN_DETERMINE_ITEMS = "#RtGen_DetermineItems";
	public static final String RT_GEN_SWITCH_KEY = "#RtGen_SwitchKey";
	public static final String RT_GEN_DEFAULT_CASE = "#RtGen_DefaultCase";
	public static final String RT_GEN_REQUEST = "#RtGen_Request";
	/**
	 * This parameter represents parameter set for a protocol in Specification Data. It shall have prioritized physical
	 * interfaces with baudrates and communication parameters for each interface.
	 */
	public static final String RT_GEN_PROTOCOL_PARAMETER_SET = "#RtGen_ProtocolParameterSet";
	/**
	 * These four use upper-case suffixes, unlike most others. Lookups are exact, so keep the case.
	 */
	public static final String RT_GEN_STOP_COMMUNICATION = "#RtGen_STOP_COMMUNICATION";
	public static final String RT_GEN_HEXSERVICE = "#RtGen_HEXSERVICE";
	public static final String RT_GEN_START_COMMUNICATION = "#RtGen_START_COMMUNICATION";
	public static final String RT_GEN_VARIANTIDENTIFICATION = "#RtGen_VARIANTIDENTIFICATION";

	public static final String RT_GEN_VARIANTIDENTIFICATIONANDSELECTION = "#RtGen_VARIANTIDENTIFICATIONANDSELECTION";

	/**
	 * at this position the expected positive response of the request (like a template) is stored
	 */
	public static final String RT_GEN_POSITIVE_RESPONSE = "#RtGen_Positive_Response";

	/**
	 * The constant name says NEGATIV but its value spells "Negative"; search by value, not by
	 * name.
	 */
	public static final String RT_GEN_LOCAL_NEGATIV_RESPONSE = "#RtGen_Local_Negative_Response";

	/** Parameter of logical link which stores the target address of the ECU. */
	public static final String RT_GEN_ECU_ADDRESS = "#RtGen_ECU_ADDRESS";

	/**
	 * For ECU-jobs in which multiple ECUs have to be checked in an optimized way. The ComPrimitives these jobs use can
	 * be broadcast if multiple ECUs share the same protocol or the ECUs must be asked separately.
	 */
	public static final String RT_GEN_MULTIPLE_ECU_LL = "#RtGen_MultipleEcuJob_LogicalLink";
	/**
	 * This parameter indicates if requested connection must be reinitialized in any case, even when previous job or
	 * connection is still connected.
	 */
	public static final String RT_GEN_FORCE_DO_RECONNECT = "#RtGen_FORCE_DO_RECONNECT";

	private RtGenConstants() {
		// hide constructor
	}
}
