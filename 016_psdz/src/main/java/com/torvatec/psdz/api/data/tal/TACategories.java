/*
 * Fixed set of eleven named TA category constants in the type-safe enumeration style. The private
 * constructor means no other instances can exist, so values can be compared with ==.
 */
package com.torvatec.psdz.api.data.tal;

public class TACategories {

    public static final TACategories UNKNOWN = new TACategories("unknown");

    public static final TACategories BL_FLASH = new TACategories("blFlash");

    public static final TACategories CD_DEPLOY = new TACategories("cdDeploy");

    public static final TACategories HW_DEINSTALL = new TACategories("hwDeinstall");

    public static final TACategories HW_INSTALL = new TACategories("hwInstall");

    public static final TACategories ID_BACKUP = new TACategories("idBackup");

    public static final TACategories ID_RESTORE = new TACategories("idRestore");

    public static final TACategories ID_DELETE = new TACategories("idDelete");

    public static final TACategories SW_DEPLOY = new TACategories("swDeploy");

    public static final TACategories FSC_DEPLOY = new TACategories("fscDeploy");

    public static final TACategories FSC_BACKUP = new TACategories("fscBackup");

    private String key;

    private TACategories(String key) {
        this.key = key;
    }

    /**
     * Returns the key given at construction, for example "swDeploy" for SW_DEPLOY.
     */
    @Override
    public String toString() {
        return this.key;
    }

}
