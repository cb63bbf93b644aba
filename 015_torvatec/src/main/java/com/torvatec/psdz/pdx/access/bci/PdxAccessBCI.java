package com.torvatec.psdz.pdx.access.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.TargetSelector;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.base.Version;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bf.PdxAccessBF;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionType;

import java.io.File;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * <p>PdxAccessBCI interface.</p>
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxAccessBF.class)
public interface PdxAccessBCI {

    /**
     * Gives the File containing the files that are requested with the SGBM-ID from the PDX.
     *
     * @param sgbmid   SGBMId of the file requested
     * @param fileType file extension ("xml", "caf" etc), can be null
     * @return null if no file for the SGBMId has been found.
     */
    public File getFile(@Nonnull SGBMID sgbmid,@Nullable String fileType);   // return null if not found
    
    /**
     * returns null if Manifest file does not exist
     * 
     * @param sgbmid SGBMId of the file based update
     * @return the manifest file, or null
     */
    public File getManifestForFileBasedUpdate(SGBMID sgbmid);
    
    /**
     * Throws PSdZResourceException if file not found
     * 
     * @param sgbmid SGBMId of the CAFD
     * @return the CAFD file
     */
    public File getFileCafd(@Nonnull SGBMID sgbmid) throws PSdZResourceException;
    
    /**
     * As implemented by PdxAccessBF: a null SGBM-ID gives null. CDDeploy and GWDeploy give coding
     * transaction data without reading any file. Every other type parses the SGBM-ID's xml flash
     * header and yields L4 data when a reference number is found, otherwise L6 data. A missing or
     * unreadable header raises IllegalArgumentException.
     */
    public TransactionData createTransactionData(SGBMID sgbmid, TransactionType metaDataType);
    
    /** @return global template version */
    public Version getTemplateGlobalVersion();
    
    /** @return template version based on given TargetSelector. */
	public Version getTemplateLocalVersion(TargetSelector targetSelector);


}
