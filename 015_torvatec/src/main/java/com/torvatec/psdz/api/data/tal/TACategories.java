package com.torvatec.psdz.api.data.tal;

import java.util.HashSet;
import java.util.Set;

/**
 * Enum for the various categories for TAs.
 * 
 * A field's value identifies the category of all {@link TA}s
 * contained in a {@link TACategory}
 */
public enum TACategories {
    
    /**
     * The key is what toString returns and what parse matches. Each non-UNKNOWN mask is a distinct
     * single bit. UNKNOWN's 0 sets no bit.
     */
    UNKNOWN("unknown", 0),
    BL_FLASH("blFlash", 0x0001),
    CD_DEPLOY("cdDeploy", 0x0002),
    HW_DEINSTALL("hwDeinstall", 0x0004),
    HW_INSTALL("hwInstall", 0x0008),
    ID_BACKUP("idBackup", 0x0010),
    ID_RESTORE("idRestore", 0x0020),
    ID_DELETE("idDelete", 0x0040),
    SW_DEPLOY("swDeploy", 0x0080),
    FSC_DEPLOY("fscDeploy", 0x0100),
    FSC_BACKUP("fscBackup", 0x0200),
    IBA_DEPLOY("ibaDeploy", 0x0400),
    HDD_UPDATE("hddUpdate", 0x0800),
    FSC_DEPLOY_PREHWD("fscDeployPreHWD", 0x1000),
    GATEWAY_TABLE_DEPLOY("gatewayTableDeploy", 0x2000),
    /**
     * This key starts with an upper-case letter, unlike the others. Because parse matches
     * case-sensitively, input must use exactly this spelling.
     */
    SFA_DEPLOY("SfaDeploy", 0x4000),
    ECU_ACTIVATE("ecuActivate", 0x8000),
    ECU_POLL("ecuPoll", 0x10000),
    ECU_MIRROR_DEPLOY("ecuMirrorDeploy", 0x20000);
    
    /**
     * Category list that should be disabled when NOT-EXECUTABLE BLFLASH is on.
     */
    public static final Set<TACategories> DISABLE_ON_NOTEXEC_BLFLASH = new HashSet<TACategories>();
    /**
     * Category list that should be disabled when HWINSTALL is on and
     * NOT-EXECUTABLE.
     */
    public static final Set<TACategories> DISABLE_ON_HWINSTALL = new HashSet<TACategories>();
    
    static {
        // The two sets differ only in that the hwInstall set also holds BL_FLASH and
        // ECU_MIRROR_DEPLOY.
        DISABLE_ON_NOTEXEC_BLFLASH.add(SW_DEPLOY);
        DISABLE_ON_NOTEXEC_BLFLASH.add(IBA_DEPLOY);
        DISABLE_ON_NOTEXEC_BLFLASH.add(HDD_UPDATE);
        DISABLE_ON_NOTEXEC_BLFLASH.add(CD_DEPLOY);
        DISABLE_ON_NOTEXEC_BLFLASH.add(FSC_DEPLOY);
        DISABLE_ON_NOTEXEC_BLFLASH.add(ID_RESTORE);
        
        DISABLE_ON_HWINSTALL.add(BL_FLASH);
        DISABLE_ON_HWINSTALL.add(SW_DEPLOY);
        DISABLE_ON_HWINSTALL.add(IBA_DEPLOY);
        DISABLE_ON_HWINSTALL.add(HDD_UPDATE);
        DISABLE_ON_HWINSTALL.add(CD_DEPLOY);
        DISABLE_ON_HWINSTALL.add(FSC_DEPLOY);
        DISABLE_ON_HWINSTALL.add(ID_RESTORE);
        DISABLE_ON_HWINSTALL.add(ECU_MIRROR_DEPLOY);
    }
    
    private final String mKey;
    private final int mBitmask;
    
    /**
     * @param pKey key
     * @param pBitmask bitmask
     */
    private TACategories(String pKey, int pBitmask) {
        this.mKey = pKey;
        this.mBitmask = pBitmask;
    }

    @Override
    public String toString() {
        return this.mKey;
    }
    
    /**
     * Get the bitmask of a category.
     *
     * @return bitmask int
     */
    public int getBitmask() {
        return this.mBitmask;
    }
    
    /**
     * Generates a TACategory from its key as defined in the enum
     *
     * @param pKey input string
     * @return TACategory, UNKNOWN if no key matches
     */
    public static TACategories parse(String pKey) {
        // Matching is exact and case-sensitive. Null or unmatched input yields UNKNOWN instead of
        // an exception. Keys are unique, so the loop finds at most one match even without a break.
        TACategories tacat = null;
        for (TACategories taCategories : TACategories.values()) {
            if (taCategories.mKey.equals(pKey)) {
                tacat = taCategories;
            }
        }
        if (tacat != null) {
            return tacat;
        }
        return UNKNOWN;
    }
    
    /**
     *
     * @return true, if CAT is BL_FLASH or SW_DEPLOY or IBA_DEPLOY
     */
    public boolean isRelevantFlashActionForModeChange() {
        return this == BL_FLASH || this == SW_DEPLOY || this == IBA_DEPLOY;
    }
}
