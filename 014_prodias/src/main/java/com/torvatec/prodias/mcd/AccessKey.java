package com.torvatec.prodias.mcd;

import asam.d.MCDAccessKey;
import asam.d.MCDException;

import com.torvatec.prodias.exceptions.mcd.Error;
import com.torvatec.prodias.exceptions.mcd.ParameterizationException;
import com.torvatec.prodias.mcd.util.MCDPrecondition;
import com.torvatec.prodias.util.Precondition;

import java.io.Serializable;

/**
 * <p>This implementation of the <code>MCDAccessKey</code> interface ignores the <code>ComParamSpecRef</code> value of
 * the string representation. The 'dotted address' constitutes as shown in the following examples:</p>
 * <p>[MultipleEcuJob]MultipleEcuJob - to identify a multiple ecu job<br> [Protocol]DelPhi_Sens.
 * [FunctionalGroup]DriverAssistance- to identify a functional group in the DiagLayers<br>
 * [Protocol]PrimProtAV.[FunctionalGroup]DriverAssistance
 * .[EcuBaseVariant]FRM_BMWG_S30_G5_PF_E65 - to identify a base variant in the DiagLayers<br> [Protocol]PrimProtAV
 * .[FunctionalGroup]DriverAssistance .[EcuBaseVariant]FRM_BMWG_S30_G5_PF_E65 .[EcuVariant] FRM_BMWG_S30_G5_PF_E65_EU-
 * to identify a ecu variant in the DiagLayers<br></p>
 */
public class AccessKey implements MCDAccessKey, Serializable {

    /**
     * <p>mLocationType is a <code>int</code>.</p>
     */
    private int mLocationType;
    /**
     * <p>mEcuBaseVariant is a <code>String</code>.</p>
     */
    private String mEcuBaseVariant;
    /**
     * <p>mEcuVariant is a <code>String</code>.</p>
     */
    private String mEcuVariant;
    /**
     * <p>mFunctionalGroup is a <code>String</code>.</p>
     */
    private String mFunctionalGroup;
    /**
     * <p>mMultipleEcuJob is a <code>String</code>.</p>
     */
    private String mMultipleEcuJob;
    /**
     * <p>mProtocol is a <code>String</code>.</p>
     */
    private String mProtocol;
    /**
     * <p>mString is a <code>String</code>.</p>
     */
    private String mString;
    /**
     * Constant <code>PROTOCOL="[Protocol]"</code>
     */
    private static final String PROTOCOL = "[Protocol]";
    /**
     * Constant <code>ECU_BASE_VARIANT="[EcuBaseVariant]"</code>
     */
    private static final String ECU_BASE_VARIANT = "[EcuBaseVariant]";
    /**
     * Constant <code>ECU_VARIANT="[EcuVariant]"</code>
     */
    private static final String ECU_VARIANT = "[EcuVariant]";
    /**
     * Constant <code>FUNCTIONAL_GROUP="[FunctionalGroup]"</code>
     */
    private static final String FUNCTIONAL_GROUP = "[FunctionalGroup]";
    /**
     * Constant <code>MULTIPLE_ECU_JOB="[MultipleEcuJob]"</code>
     */
    private static final String MULTIPLE_ECU_JOB = "[MultipleEcuJob]";

    /**
     * <p>createProtocolKey.</p>
     *
     * @param pProtocol a {@link java.lang.String} object.
     * @return a {@link AccessKey} object.
     */
    public static AccessKey createProtocolKey(String pProtocol) {
        // Each factory fills the unused parts with empty strings, because the constructor rejects
        // null and treats an empty part as absent.
        return new AccessKey(261, "", "", "", "", pProtocol);
    }

    /**
     * <p>createFunctionalGroupKey.</p>
     *
     * @param pProtocol        a {@link java.lang.String} object.
     * @param pFunctionalGroup a {@link java.lang.String} object.
     * @return a {@link AccessKey} object.
     */
    public static AccessKey createFunctionalGroupKey(String pProtocol, String pFunctionalGroup) {
        return new AccessKey(259, "", "", pFunctionalGroup, "",
                pProtocol);
    }

    /**
     * <p>createEcuBaseVariantKey.</p>
     *
     * @param pProtocol       a {@link java.lang.String} object.
     * @param pEcuBaseVariant a {@link java.lang.String} object.
     * @return a {@link AccessKey} object.
     */
    public static AccessKey createEcuBaseVariantKey(String pProtocol, String pEcuBaseVariant) {
        // The functional group is always empty here, so the key string has the form
        // '[Protocol]P.[EcuBaseVariant]B'.
        return new AccessKey(257, pEcuBaseVariant, "",
                "", "", pProtocol);
    }

    /**
     * <p>createEcuVariantKey.</p>
     *
     * @param pProtocol       a {@link java.lang.String} object.
     * @param pEcuBaseVariant a {@link java.lang.String} object.
     * @param pEcuVariant     a {@link java.lang.String} object.
     * @return a {@link AccessKey} object.
     */
    public static AccessKey createEcuVariantKey(String pProtocol, String pEcuBaseVariant, String pEcuVariant) {
        // No functional group is passed on, so the string is e.g.
        // '[Protocol]P.[EcuBaseVariant]B.[EcuVariant]V', even when createKey parsed a group.
        return new AccessKey(258, pEcuBaseVariant, pEcuVariant,
                "", "", pProtocol);
    }

    /**
     * <p>createMultipleEcuJobKey.</p>
     *
     * @return a {@link AccessKey} object.
     */
    public static AccessKey createMultipleEcuJobKey() {
        // The job name is fixed, giving '[MultipleEcuJob]MultipleEcuJob', which createKey turns
        // back into an equal key.
        return new AccessKey(260, "", "", "", "MultipleEcuJob",
                "");
    }

    /**
     * <p>createKey.</p>
     *
     * @param pAccessKeyString a {@link java.lang.String} object.
     * @return a {@link AccessKey} object.
     * @throws asam.d.MCDException if any.
     */
    public static AccessKey createKey(String pAccessKeyString) throws MCDException {
        MCDPrecondition.notNull(pAccessKeyString);

        String protocol = null;
        String functionalGroup = null;
        String ecuBaseVariant = null;
        String ecuVariant = null;
        String multi = null;
            try {

                // Splits on every dot, so a name that contains a dot is cut into separate parts.
                // An empty input, or an empty part such as in 'a..b', fails the prefix check
                // below.
                String[] parts = pAccessKeyString.split("\\.");
                for (String part : parts) {

                    // Each part must start with one of the five prefixes. The order of parts does
                    // not matter, and a prefix given twice keeps the last value.
                    if (part.startsWith(PROTOCOL)) {
                        protocol = part.substring(PROTOCOL.length());

                        // A bare prefix with nothing after it is rejected as empty.
                        if ((null == protocol) || (protocol.length() == 0)) {
                            throw new ParameterizationException(Error.PARAM_NULL, "protocol is emtpy for part:'"
                                    + part + "' while parsing access key string:" + pAccessKeyString
                                    + '\'');
                        }

                    } else if (part.startsWith(FUNCTIONAL_GROUP)) {
                        functionalGroup = part.substring(FUNCTIONAL_GROUP.length());

                        if (null == functionalGroup || functionalGroup.length() == 0) {
                            throw new ParameterizationException(Error.PARAM_NULL, "functionalGroup is emtpy for part:'"
                                    + part + "' while parsing access key string:" + pAccessKeyString
                                    + '\'');
                        }
                    } else if (part.startsWith(ECU_BASE_VARIANT)) {
                        ecuBaseVariant = part.substring(ECU_BASE_VARIANT.length());

                        if (null == ecuBaseVariant || ecuBaseVariant.length() == 0) {
                            throw new ParameterizationException(Error.PARAM_NULL, "ecuBaseVariant is emtpy for part:'"
                                    + part + "' while parsing access key string:" + pAccessKeyString
                                    + '\'');
                        }
                    } else if (part.startsWith(ECU_VARIANT)) {
                        ecuVariant = part.substring(ECU_VARIANT.length());

                        if (null == ecuVariant || ecuVariant.length() == 0) {
                            throw new ParameterizationException(Error.PARAM_NULL, "ecuVariant is emtpy for part:'"
                                    + part + "' while parsing access key string:" + pAccessKeyString
                                    + '\'');
                        }
                    } else if (part.startsWith(MULTIPLE_ECU_JOB)) {
                        multi = part.substring(MULTIPLE_ECU_JOB.length());

                        if (null == multi || multi.length() == 0) {
                            throw new ParameterizationException(Error.PARAM_NULL, "multi is emtpy for part:'"
                                    + part + "' while parsing access key string:" + pAccessKeyString
                                    + '\'');
                        }
                    } else {
                        throw new ParameterizationException(Error.ACCESS_KEY_STRING_CORRUPT,
                                "unknown prefix of for part:'" + part + "' while parsing access key string:"
                                        + pAccessKeyString + '\'');
                    }
                }
            } catch (Exception e) {
                // MCDExceptions raised above pass through with their own error code; any other
                // exception is wrapped as ACCESS_KEY_STRING_CORRUPT.
                if (e instanceof MCDException)
                    throw (MCDException) e;

                throw new ParameterizationException(Error.ACCESS_KEY_STRING_CORRUPT, e,
                        "error while parsing the access key string:'" + pAccessKeyString + '\'');
            }

            try {

                // The protocol decides the key kind; when a protocol is present, a
                // [MultipleEcuJob] part is ignored.
                if (null != protocol) {
                    if (functionalGroup == null && ecuBaseVariant == null && ecuVariant == null) {
                        return createProtocolKey(protocol);
                    }
                    // The previous check failed, so the functional group is set here and neither
                    // variant is.
                    if (ecuBaseVariant == null && ecuVariant == null) {
                        return createFunctionalGroupKey(protocol, functionalGroup);
                    }
                    // A base variant without an ecu variant gives a base variant key. As for an
                    // ecu variant, the functional group, if any, is dropped, so the key compares
                    // equal to the database key of that base variant.
                    if (ecuVariant == null) {
                        return createEcuBaseVariantKey(protocol, ecuBaseVariant);
                    }
                    // Both variant parts are needed, and the functional group, if any, is dropped.
                    // An ecu variant without a base variant is rejected.
                    if (ecuVariant != null && ecuBaseVariant != null) {
                        return createEcuVariantKey(protocol, ecuBaseVariant, ecuVariant);
                    }
                    throw new ParameterizationException(Error.ACCESS_KEY_STRING_CORRUPT,
                            "don't know what to create for " + pAccessKeyString);
                }
                // Without a protocol, only the exact name 'MultipleEcuJob' is accepted; a lone
                // functional group or variant leads to the exception.
                if ("MultipleEcuJob".equals(multi)) {
                    return createMultipleEcuJobKey();
                }

                throw new ParameterizationException(Error.ACCESS_KEY_STRING_CORRUPT,
                        "don't know what to create for " + pAccessKeyString);
            } catch (Exception e) {
                // Exceptions from the factories' preconditions that are not MCDExceptions are
                // wrapped here as ACCESS_KEY_STRING_CORRUPT.
                if (e instanceof MCDException)
                    throw (MCDException) e;

                throw new ParameterizationException(Error.ACCESS_KEY_STRING_CORRUPT, e,
                        "error while trying to create an instance of DefaultMCDAccessKey after parsing:'"
                                + pAccessKeyString + '\'');
            }
    }

    /**
     * <p>Constructor for AccessKey.</p>
     *
     * @param pLocationType      a int.
     * @param pEcuBaseVariant    a {@link java.lang.String} object.
     * @param pEcuVariant        a {@link java.lang.String} object.
     * @param pFunctionalGroup   a {@link java.lang.String} object.
     * @param pMultipleEcuJob    a {@link java.lang.String} object.
     * @param pProtocol          a {@link java.lang.String} object.
     */
    private AccessKey(int pLocationType, String pEcuBaseVariant, String pEcuVariant, String pFunctionalGroup,
                     String pMultipleEcuJob, String pProtocol) {
        // 257 ecu base variant, 258 ecu variant, 259 functional group, 260 multiple ecu job, 261 protocol
        Precondition
                .check(
                        (pLocationType == 257)
                                || (pLocationType == 258)
                                || (pLocationType == 259)
                                || (pLocationType == 260)
                                || (pLocationType == 261),
                        "invalid location type " + pLocationType
                );

        // All parts must be non-null; an empty string marks a part as absent.
        Precondition.notNull(pEcuBaseVariant, "EcuBaseVariant");
        Precondition.notNull(pEcuVariant, "EcuVariant");
        Precondition.notNull(pFunctionalGroup, "FunctionalGroup");
        Precondition.notNull(pMultipleEcuJob, "MultipleEcuJob");
        Precondition.notNull(pProtocol, "Protocol");

        mLocationType = pLocationType;
        mEcuBaseVariant = pEcuBaseVariant;
        mEcuVariant = pEcuVariant;
        mFunctionalGroup = pFunctionalGroup;
        mMultipleEcuJob = pMultipleEcuJob;
        mProtocol = pProtocol;

        // The canonical string is built once and drives getString, equals, hashCode and toString.
        final StringBuilder sb = new StringBuilder(64);
        // Only the parts that belong to the location type are written, in a fixed order: protocol,
        // functional group, base variant, variant.
        switch (mLocationType) {
            case 257:
                Precondition.notEmpty(mProtocol,"Protocol");
                Precondition.notEmpty(mEcuBaseVariant,"EcuBaseVariant");
                sb.append(PROTOCOL).append(mProtocol).append('.');
                // The functional group is optional for variant keys and is written only when
                // non-empty.
                if(mFunctionalGroup.length()!=0){
                    sb.append(FUNCTIONAL_GROUP).append(mFunctionalGroup).append('.');
                }
                sb.append(ECU_BASE_VARIANT).append(mEcuBaseVariant);
                break;
            case 258:
                Precondition.notEmpty(mProtocol,"Protocol");
                Precondition.notEmpty(mEcuBaseVariant,"EcuBaseVariant");
                Precondition.notEmpty(mEcuVariant,"EcuVariant");
                sb.append(PROTOCOL).append(mProtocol).append('.');
                if(mFunctionalGroup.length()!=0){
                    sb.append(FUNCTIONAL_GROUP).append(mFunctionalGroup).append('.');
                }
                sb.append(ECU_BASE_VARIANT).append(mEcuBaseVariant).append('.');
                sb.append(ECU_VARIANT).append(mEcuVariant);
                break;
            case 259:
                Precondition.notEmpty(mProtocol,"Protocol");
                Precondition.notEmpty(mFunctionalGroup,"FunctionalGroup");
                sb.append(PROTOCOL).append(mProtocol).append('.');
                sb.append(FUNCTIONAL_GROUP).append(mFunctionalGroup);
                break;
            case 260:
                Precondition.notEmpty(mMultipleEcuJob,"MultipleEcuJob");
                sb.append(MULTIPLE_ECU_JOB).append(mMultipleEcuJob);
                break;
            case 261:
                Precondition.notEmpty(mProtocol,"Protocol");
                sb.append(PROTOCOL).append(mProtocol);
                break;
        }
        this.mString = sb.toString();
    }

    /** {@inheritDoc} */
    @Override
    public String getEcuBaseVariant() throws MCDException {
        return mEcuBaseVariant;
    }

    /**
     * <p>getEcuVariant.</p>
     *
     * @return a {@link java.lang.String} object.
     * @throws asam.d.MCDException if any.
     */
    public String getEcuVariant() throws MCDException {
        return mEcuVariant;
    }

    /**
     * <p>getFunctionalGroup.</p>
     *
     * @return a {@link java.lang.String} object.
     * @throws asam.d.MCDException if any.
     */
    public String getFunctionalGroup() throws MCDException {
        return mFunctionalGroup;
    }

    /**
     * <p>getMultipleEcuJob.</p>
     *
     * @return a {@link java.lang.String} object.
     * @throws asam.d.MCDException if any.
     */
    public String getMultipleEcuJob() throws MCDException {
        return mMultipleEcuJob;
    }

    /** {@inheritDoc} */
    @Override
    public String getProtocol() throws MCDException {
        return mProtocol;
    }

    /** {@inheritDoc} */
    @Override
    public String getString() throws MCDException {
        return mString;
    }

    /**
     * <p>getLocationType.</p>
     *
     * @return a int.
     * @throws asam.d.MCDException if any.
     */
    public int getLocationType() throws MCDException {
        return mLocationType;
    }

    /**
     * <p>getObjectType.</p>
     *
     * @return a int.
     * @throws asam.d.MCDException if any.
     */
    public int getObjectType() throws MCDException {
        return 1226;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object pOther) {
        if (this == pOther) {
            return true;
        }
        if (pOther == null || getClass() != pOther.getClass()) {
            return false;
        }

        final AccessKey other = (AccessKey) pOther;

        // Two keys are equal exactly when their canonical strings match. Each location type yields
        // a different set of prefixes, so the type is covered too.
        return mString.equals(other.mString);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return mString.hashCode();
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return mString;
    }
}
