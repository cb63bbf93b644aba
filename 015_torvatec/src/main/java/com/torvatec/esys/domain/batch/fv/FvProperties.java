/*
 * Holds property name constants and two enums of logbook sub tags, one for the ECU mode (SFA)
 * group and one for the CERT group. Each sub tag carries an index, the tag string that toString
 * returns, and the FvTagNameBuilder PSdZ method it is logged under. Indexes restart at 1 for each
 * method, so the same number recurs across different commands.
 */
package com.torvatec.esys.domain.batch.fv;

/**
 * Property names.
 * 
 */
public class FvProperties {

    public static final String FV_CERT_VIN = "CERT_VIN";
    
    public static final String FV_ISTUFE_CURRENT = "ISTUFE_CURRENT";
    
    public static final String FV_ISTUFE_LAST = "ISTUFE_LAST";
    
    public static final String FV_ISTUFE_SHIPMENT = "ISTUFE_SHIPMENT";

    public static final String FV_SFA_TOKENSET_ENG = "SFA_TOKENSET_ENG";

    public static final String FV_SFA_TOKENSET_PLANT = "SFA_TOKENSET_PLANT";

    public static final String FV_SFA_BLACKLIST = "SFA_BLACKLIST";

    public static final String FV_SFA_WHITELIST = "SFA_WHITELIST";

    /**
     * 
     * The sub tags (methods) of the ECU mode function group.<br>
     * The first tag has index 1. 
     * Every index identifies methods belonging together.<br>
     *
     */
    public enum FvSfaSubTagName {
        /**
         * Indexes count up within each command: 1 to 5 for mode reads, 1 to 2 for UID reads, 1 to
         * 3 for field switches and 1 to 2 for each token step.
         */
        READ_ECU_MODE_1(1, "TAG_SFA_READ_ECU_MODE_1", 
                FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE),
        READ_ECU_MODE_2(2, "TAG_SFA_READ_ECU_MODE_2",
                FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE),
        READ_ECU_MODE_3(3, "TAG_SFA_READ_ECU_MODE_3", 
                FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE),
        READ_ECU_MODE_4(4, "TAG_SFA_READ_ECU_MODE_4", 
                FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE),
        READ_ECU_MODE_5(5, "TAG_SFA_READ_ECU_MODE_5", 
                FvTagNameBuilder.FvSfaPsdzMethod.READ_SECURE_ECU_MODE),
        READ_ECU_UID_1(1,"TAG_SFA_READ_ECU_UID_1", 
                FvTagNameBuilder.FvSfaPsdzMethod.READ_ECU_UID),
        READ_ECU_UID_2(2,"TAG_SFA_READ_ECU_UID_2",
                FvTagNameBuilder.FvSfaPsdzMethod.READ_ECU_UID),
        SWITCH_ECU_MODE_FIELD_1(1,
                "TAG_SFA_SWITCH_ECU_MODE_FIELD_1",
                FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD),
        SWITCH_ECU_MODE_FIELD_2(2,
                "TAG_SFA_SWITCH_ECU_MODE_FIELD_2",
                FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD),
        SWITCH_ECU_MODE_FIELD_3(3,
                "TAG_SFA_SWITCH_ECU_MODE_FIELD_3",
                FvTagNameBuilder.FvSfaPsdzMethod.SWITCH_TO_SECURE_ECU_MODE_FIELD),
        REQUEST_TOKEN_OFFLINE_1(1,
                "TAG_SFA_REQUEST_TOKEN_OFFLINE_1",
                FvTagNameBuilder.FvSfaPsdzMethod.REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE),
        REQUEST_TOKEN_OFFLINE_2(2,
                "TAG_SFA_REQUEST_TOKEN_OFFLINE_2",
                FvTagNameBuilder.FvSfaPsdzMethod.REQUEST_DIRECT_SECURE_TOKENS_PACKAGE_OFFLINE),
        FETCH_TOKEN_OFFLINE_1(1,
                "TAG_SFA_FETCH_TOKEN_OFFLINE_1",
                FvTagNameBuilder.FvSfaPsdzMethod.FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE),
        FETCH_TOKEN_OFFLINE_2(2,
                "TAG_SFA_FETCH_TOKEN_OFFLINE_2",
                FvTagNameBuilder.FvSfaPsdzMethod.FETCH_CALCULATION_OF_SECURE_TOKENS_OFFLINE),
        WRITE_SECURE_TOKEN_1(1,
                "TAG_SFA_WRITE_SECURE_TOKEN_1",
                FvTagNameBuilder.FvSfaPsdzMethod.WRITE_SECURE_TOKEN),
        WRITE_SECURE_TOKEN_2(2,
                "TAG_SFA_WRITE_SECURE_TOKEN_2", 
                FvTagNameBuilder.FvSfaPsdzMethod.WRITE_SECURE_TOKEN),
        /**
         * Both clear-feature tags map to CLEAR_FEATURE; plant takes index 1 and engineering index
         * 2, so they are told apart by index and tag string only.
         */
        CLEAR_FEATURE_PLANT(1,
                "TAG_SFA_CLEAR_FEATURE_PLANT",
                FvTagNameBuilder.FvSfaPsdzMethod.CLEAR_FEATURE), 
        CLEAR_FEATURE_ENG(2,
                "TAG_SFA_CLEAR_FEATURE_ENG", 
                FvTagNameBuilder.FvSfaPsdzMethod.CLEAR_FEATURE);

        /**
         * Not unique across the enum: READ_ECU_MODE_1, READ_ECU_UID_1 and CLEAR_FEATURE_PLANT all
         * hold 1, so a lookup by index must also match the command.
         */
        private final int index;

        /**
         * Tag string for the logbook; it fits the subTagName argument of
         * FvTagNameBuilder.buildSfaTagName, giving e.g. READ_ECU_UID;TAG_SFA_READ_ECU_UID_2;.
         */
        private final String tagName;

        private final FvTagNameBuilder.FvSfaPsdzMethod command;


        private FvSfaSubTagName(int index, String tagName, FvTagNameBuilder.FvSfaPsdzMethod command) {
            this.index = index;
            this.tagName = tagName;
            this.command = command;
        }


        /**
         * Returning the tag string instead of the constant name means concatenation and
         * String.valueOf yield the tag, while Enum.valueOf still expects the constant name such as
         * READ_ECU_MODE_1.
         */
        @Override
        public String toString() {
            return tagName;
        }


        /**
         * The PSdZ method this sub tag is logged under; its name() is the first field of a built
         * tag name.
         */
        public FvTagNameBuilder.FvSfaPsdzMethod getCommand() {
            return command;
        }


        public int getIndex() {
            return index;
        }
    }

    /**
     * Mirrors FvSfaSubTagName for CERT; only the read and write security memory object methods
     * have sub tags here, each at indexes 1 and 2.
     */
    public enum FvCertSubTagName {
        READ_SEC_MEM_OBJECTS_1(1,
                "TAG_CERT_READ_SEC_MEM_OBJECTS_1",
                FvTagNameBuilder.FvCertPsdzMethod.READ_SECURITY_MEMORY_OBJECTS),
        READ_SEC_MEM_OBJECTS_2(2,
                "TAG_CERT_READ_SEC_MEM_OBJECTS_2",
                FvTagNameBuilder.FvCertPsdzMethod.READ_SECURITY_MEMORY_OBJECTS),
        WRITE_SEC_MEM_OBJECTS_1(1,
                "TAG_CERT_WRITE_SEC_MEM_OBJECTS_1",
                FvTagNameBuilder.FvCertPsdzMethod.WRITE_SECURITY_MEMORY_OBJECTS),
        WRITE_SEC_MEM_OBJECTS_2(2,
                "TAG_CERT_WRITE_SEC_MEM_OBJECTS_2",
                FvTagNameBuilder.FvCertPsdzMethod.WRITE_SECURITY_MEMORY_OBJECTS);

        private final int index;

        private final String tagName;

        private final FvTagNameBuilder.FvCertPsdzMethod command;


        private FvCertSubTagName(int index, String tagName, FvTagNameBuilder.FvCertPsdzMethod command) {
            this.index = index;
            this.tagName = tagName;
            this.command = command;
        }


        /**
         * As in the SFA enum, yields the tag string, e.g. TAG_CERT_WRITE_SEC_MEM_OBJECTS_1, not
         * the constant name.
         */
        @Override
        public String toString() {
            return tagName;
        }


        public FvTagNameBuilder.FvCertPsdzMethod getCommand() {
            return command;
        }


        public int getIndex() {
            return index;
        }
    }


}
