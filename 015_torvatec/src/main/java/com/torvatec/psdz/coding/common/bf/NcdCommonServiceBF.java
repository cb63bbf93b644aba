/*
 * Adapts the NCD service interface onto the business activity held in a single field: each method
 * runs Precondition checks on its arguments, each labelled with a short name, and then hands the
 * same arguments to the matching activity method, returning its result unchanged. The activity is
 * the only state and is set once in the constructor. filterUnsignedNcd is the one method that
 * delegates without any checks.
 */
package com.torvatec.psdz.coding.common.bf;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.ba.NcdCommonServiceBA;
import com.torvatec.psdz.coding.common.spec.NcdCommonServiceBCI;
import com.torvatec.psdz.common.base.Precondition;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Business Facade implementation for common NCD operations.
 */
public class NcdCommonServiceBF implements NcdCommonServiceBCI {
    
    /**
     * Reference to Business Activity for common NCD operations.
     *
     */
    NcdCommonServiceBA ncdCommonService;
    
    /**
     * Creates the business facade of NCD Business Activity.
     * 
     * @param ncdCommonService Business Activity
     */
    public NcdCommonServiceBF(NcdCommonServiceBA ncdCommonService) {
        // Every method calls through this reference, and the constructor does not check it, so a
        // null activity shows up only as a NullPointerException on the first call.
        this.ncdCommonService = ncdCommonService;
    }
    
    @Override
    public String serializeNcd(@Nonnull NCD ncd) {
        Precondition.notNull(ncd, "NCD");
        return ncdCommonService.serializeNcd(ncd);
    }
    
    @Override
    public NCD deserializeNcd(@Nonnull String ncdAsString) {
        Precondition.notNull(ncdAsString, "NCD as String");
        // Besides the null check, the string also goes through Precondition.notEmpty, which no
        // other argument in this class gets.
        Precondition.notEmpty(ncdAsString, "NCD as String");
        return ncdCommonService.deserializeNcd(ncdAsString);
    }
    
    
    @Override
    public void saveNcdToFile(NCD ncd, SGBMID bootloaderSgbmId, File directory, VIN vin)
            throws PSdZResourceException {
        Precondition.notNull(ncd, "NCD");
        Precondition.notNull(bootloaderSgbmId, "Bootloader");
        Precondition.notNull(directory, "Directory");
        Precondition.notNull(vin, "VIN");
        ncdCommonService.saveNcdToFile(ncd, bootloaderSgbmId, directory, vin);
    }
    
    
    /**
     * Works like the four-argument overload, but also checks the CAFD id and passes it on, so the
     * activity receives both SGBMIDs.
     */
    @Override
    public void saveNcdToFile(NCD ncd, SGBMID bootloaderSgbmId, SGBMID cafdSgbmId,
            File directory, VIN vin) throws PSdZResourceException {
        Precondition.notNull(ncd, "NCD");
        Precondition.notNull(bootloaderSgbmId, "Bootloader");
        Precondition.notNull(cafdSgbmId, "CAFD");
        Precondition.notNull(directory, "Directory");
        Precondition.notNull(vin, "VIN");
        ncdCommonService.saveNcdToFile(ncd, bootloaderSgbmId, cafdSgbmId, directory, vin);
    }
    
    
    @Override
    public NCD readNcdFromFile(File directory, VIN vin, SGBMID sgbmId, SGBMID bootloaderSgbmId)
            throws PSdZResourceException {
        Precondition.notNull(directory, "Directory");
        Precondition.notNull(vin, "VIN");
        // The interface documents this parameter as the CAFD id of the NCD; here it is checked
        // under the label "SGBMID".
        Precondition.notNull(sgbmId, "SGBMID");
        Precondition.notNull(bootloaderSgbmId, "Bootloader");
        return ncdCommonService.readNcdFromFile(directory, vin, sgbmId, bootloaderSgbmId);
    }
    
    @Override
    public List<RequestNcd> filterUnsignedNcd(List<RequestNcd> sgbmidsForNcdCalculation, File directory, VIN vin) {
        return ncdCommonService.filterUnsignedNcd(sgbmidsForNcdCalculation, directory, vin);
    }
    
    @Override
    public void invalidateNcdFile(SGBMID pCafd, SGBMID pBtld, File pNcdDirectory, VIN pVin) {
        // The checks run in a different order from the parameters: directory and VIN come before
        // the two SGBMIDs.
        Precondition.notNull(pNcdDirectory, "Directory");
        Precondition.notNull(pVin, "VIN");
        Precondition.notNull(pCafd, "SGBMID");
        Precondition.notNull(pBtld, "Bootloader");
        
        ncdCommonService.invalidateNcdFile(pCafd, pBtld, pNcdDirectory, pVin);
    }
    
    
    @Override
    public List<NCD> checkCPS(VIN pVin, File pNcdDirectory, SGBMID pBtld, List<SGBMID> pCafds) {
        Precondition.notNull(pNcdDirectory, "Directory");
        Precondition.notNull(pVin, "VIN");
        // Only the list reference is checked, so an empty list or null elements reach the activity
        // as they are.
        Precondition.notNull(pCafds, "List<NCD>");
        Precondition.notNull(pBtld, "Bootloader");
        return ncdCommonService.checkCPS(pVin, pNcdDirectory, pBtld, pCafds);
    }
}
