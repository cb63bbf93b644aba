/*
 * Singleton contract with NcdCommonServiceBAImpl as its implementation, for storing and retrieving
 * NCDs. It converts NCDs to and from XML strings, saves and reads them in a file under a VIN and
 * an SGBMID, and can invalidate those entries. It can also filter unsigned request entries and
 * check stored NCDs against an epk file.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.ba.impl.NcdCommonServiceBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdCommonServiceBAImpl.class)
public interface NcdCommonServiceBA {
    /**
     * This and deserializeNcd are the two directions of one XML string format.
     */
    String serializeNcd(@Nonnull final NCD ncd);

    NCD deserializeNcd(@Nonnull final String ncdXml);

    /**
     * Shorter overload that takes no alternative SGBMID; both overloads throw
     * PSdZResourceException when saving fails.
     */
    void saveNcdToFile(@Nonnull final NCD ncd, @Nonnull final SGBMID sgbmid, @Nonnull final File file, @Nonnull final VIN vin) throws PSdZResourceException;
    
    void saveNcdToFile(@Nonnull final NCD ncd, @Nonnull final SGBMID sgbmid, final SGBMID alternativeSgbmid,  @Nonnull final File file, @Nonnull final VIN vin) throws PSdZResourceException;


    /**
     * Unlike saving, reading requires both the main and the alternative SGBMID as non-null.
     */
    NCD readNcdFromFile(@Nonnull File file, @Nonnull VIN vin, @Nonnull SGBMID sgbmid, @Nonnull SGBMID alternativeSgbmid) throws PSdZResourceException;

    /**
     * Returns a list of RequestNcd entries chosen from the given list by consulting the NCD file
     * for the VIN.
     */
    List<RequestNcd> filterUnsignedNcd(@Nonnull final List<RequestNcd> requestNcdIds, @Nonnull final File ncdFile, @Nonnull final VIN vin);

    void invalidateNcdFile(final SGBMID sgbmid, final SGBMID alternativeSgbmid, final File pFile, VIN pVin);

    /**
     * Adds an FA VIN string to the invalidation overload above.
     */
    void invalidateNcdFile(final SGBMID sgbmid, final SGBMID alternativeSgbmid, final File pFile, VIN pVin, final String faVin);

    /**
     * Takes a main SGBMID and a list of alternative SGBMIDs and returns the resulting NCDs as a
     * list.
     */
    List<NCD> checkCPS(final VIN vin, final File epk, final SGBMID mainSgbmid, final List<SGBMID> alternativeSgbmids);
    
    /**
     * Returns a parsed {@link Document}
     * 
     * @param pFdlXml The XML string to be parsed
     * @return The parsed {@link Document}
     * 
     */
    Document getDocumentFromFdlXmlString(String pFdlXml);
}
