package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.data.VIN;
import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.api.impl.api.internal.data.securecoding.RequestNcd;
import com.torvatec.psdz.coding.common.bf.NcdCommonServiceBF;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.util.List;

import javax.annotation.Nonnull;

/**
 * Common business case interface for NCD operations.
 * 
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = NcdCommonServiceBF.class)
public interface NcdCommonServiceBCI {
	
	/**
	 * Serializes the given object to an xml string.
	 * 
	 * @param pNcd the object to serialize
	 * @return xml string value
	 * */
	String serializeNcd(@Nonnull final NCD pNcd);
	
	
	/**
	 * Gets the NCD object from the given xml string.
	 *  
	 * @param pNcdAsString the string to read from
	 * @return structure object
	 * */
	NCD deserializeNcd(@Nonnull final String pNcdAsString);
	
	
	/**
	 * Saves the specified ncd to the NCD file.
	 * 
	 * @param pNcd a valid NCD object
	 * @param pBtld btld sgbm id for which the NCD is required
	 * @param pFolder a valid folder to place the NCD in
	 * @param pVin vehicle identification number
	 * @throws PSdZResourceException if the NCD could not be saved.
	 */
	void saveNcdToFile(@Nonnull final NCD pNcd, @Nonnull final SGBMID pBtld, @Nonnull final File pFolder,
			@Nonnull final VIN pVin) throws PSdZResourceException;
	
	
	/**
	 * Saves the specified ncd to the NCD file.
	 * 
	 * @param pNcd a valid NCD object
	 * @param pBtld btld sgbm id for which the NCD is required
	 * @param pCafd cafd sgbm id for which the NCD is required
	 * @param pFolder a valid folder to place the NCD in
	 * @param pVin vehicle identification number
	 * @throws PSdZResourceException if the NCD could not be saved.
	 */
	void saveNcdToFile(@Nonnull final NCD pNcd, @Nonnull final SGBMID pBtld, @Nonnull final SGBMID pCafd,
			@Nonnull final File pFolder, @Nonnull final VIN pVin) throws PSdZResourceException;
	
	
	/**
	 * Reads the NCD from the NCD file.
	 * 
	 * @param pFolder folder containing the NCD file
	 * @param pVin vehicle identification number
	 * @param pCafd cafd sgbm id of the NCD
	 * @param pBootloader a valid Bootloader sgbm id for which the NCD is required
	 * @return complete NCD object
	 * @throws PSdZResourceException if the NCD could not be read.
	 */
	NCD readNcdFromFile(@Nonnull final File pFolder, @Nonnull final VIN pVin, @Nonnull final SGBMID pCafd,
			@Nonnull final SGBMID pBootloader) throws PSdZResourceException;
	
	
	/**
	 * Filters the given requests for unsigned NCDs.
	 * 
	 * @param pSgbmidsForNcdCalculation the requests to filter
	 * @param pNcdDirectory directory with the ncd files
	 * @param pVin vehicle identification number
	 * @return the filtered requests
	 */
	List<RequestNcd> filterUnsignedNcd(@Nonnull final List<RequestNcd> pSgbmidsForNcdCalculation,
			@Nonnull final File pNcdDirectory, @Nonnull final VIN pVin);
	
	
	/**
	 * invalidates the ncd file.
	 * 
	 * @param pCafd sgbmid to identify the correct ncd
	 * @param pBtld sgbmid to identify the correct ncd
	 * @param pNcdDirectory directory where the ncd file is stored
	 * @param pVin vehicle identification number to identify the correct ncd
	 */
	void invalidateNcdFile(final SGBMID pCafd, final SGBMID pBtld, final File pNcdDirectory, final VIN pVin);
	
	
	/**
	 * Checks the locally saved ncds for the given cafds.
	 * 
	 * @param pVin - VIN
	 * @param pNcdDirectory - The directory with the ncd files.
	 * @param pBootloader - The bootloader.
	 * @param pCafds - The cafds to check.
	 * 
	 * @return the resulting ncds.
	 */
	List<NCD> checkCPS(final VIN pVin, final File pNcdDirectory, final SGBMID pBootloader, final List<SGBMID> pCafds);
}
