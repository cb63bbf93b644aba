package com.torvatec.esys.domain.batch.fv;

/**
 * Helper class for FV log book tag names.
 * 
 */
public class FvTagNameBuilder {
    /**
     * Sub tag used where a command has no sub tag of its own.
     */
    private static final String UNDEFINED = "UNDEFINED";


    private FvTagNameBuilder() {
        throw new IllegalAccessError("static class");
    }


    /**
     * PSdZ methods of the VCM function group.
     */
    public enum FvVcmPsdzMethod {
        /**
         * VCM commands have no sub tags, so every VCM tag ends in "UNDEFINED;".
         */
        WRITE_FP,
        WRITE_FA,
        WRITE_ISTUFEN,
        WRITE_SVT,
        WRITE_FA_TO_BACKUP,
        WRITE_ISTUFEN_TO_BACKUP
    }


    /**
     * PSdZ methods of the SFA function group.
     */
    public enum FvSfaPsdzMethod {
        READ_SECURE_ECU_MODE,
        SWITCH_TO_SECURE_ECU_MODE_FIELD,
        READ_ECU_UID,
        REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE,
        FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE,
        WRITE_SECURE_TOKEN,
        CLEAR_FEATURE
    }


    /**
     * PSdZ methods of the CERT function group.
     */
    public enum FvCertPsdzMethod {
        READ_SECURITY_MEMORY_OBJECTS,
        REQUEST_CERTIFICATES_BINDINGS_AND_KEYPACKS,
        FETCH_CERTIFICATES_BINDINGS_AND_KEYPACKS,
        WRITE_SECURITY_MEMORY_OBJECTS,
        CALCULATE_BINDING_DISTRIBUTION,
        REQUEST_ECU_SEC_CHECKING,
        FETCH_ECU_SEC_CHECKING
    }


    /**
     * Builds tag names for CERT function group.
     * 
     * @return String representation of the CERT tag name.
     */
    public static String buildCertTagName(final FvCertPsdzMethod methodName, final String subTagName) {
        // The enum constant name is written via name(), so renaming a constant changes the tag
        // text.
        return buildTagName(methodName.name(), subTagName);
    }


    /**
     * Builds tag names for CERT function group.
     * 
     * @return String representation of the CERT tag name.
     */
    public static String buildCertTagName(final FvCertPsdzMethod methodName) {
        return buildTagName(methodName.name(), UNDEFINED);
    }


    /**
     * Builds tag names for SFA function group.
     * 
     * @return String representation of the SFA tag name.
     */
    public static String buildSfaTagName(final FvSfaPsdzMethod methodName, final String subTagName) {
        return buildTagName(methodName.name(), subTagName);
    }


    /**
     * Builds tag names for VCM function group.
     * 
     * @return String representation of the VCM tag name.
     */
    public static String buildVcmTagName(final FvVcmPsdzMethod methodName) {
        return buildTagName(methodName.name(), UNDEFINED);
    }


    /**
     * Builds tag names for function groups.
     * 
     * @param methodName
     *            The name of the method.
     * @param subTagName
     *            The sub tag name.
     * @return String representation of the tag name.
     */
    private static String buildTagName(final String methodName, final String subTagName) {
        // Both parts end with ";", the last one too: buildVcmTagName(WRITE_FA) gives
        // "WRITE_FA;UNDEFINED;". A null sub tag becomes the text "null".
        return methodName + ";" + subTagName + ";";
    }


}
