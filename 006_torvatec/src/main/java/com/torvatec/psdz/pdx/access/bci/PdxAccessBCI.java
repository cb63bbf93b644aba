package com.torvatec.psdz.pdx.access.bci;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.api.exceptions.PSdZResourceException;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.pdx.access.bf.PdxAccessBF;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionData;
import com.torvatec.psdz.pdx.access.swemetadata.TransactionType;

import java.io.File;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Bounded Context Interface.
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = PdxAccessBF.class)
public interface PdxAccessBCI {

	/**
	 * @param pSgbmID the SGBMID
	 * @param pFileExtension optional file extension
	 * @return file to the SGBMID (can be null if no file with this SGBMID has been
	 *         found)
	 */
	File getFile(@Nonnull SGBMID pSgbmID, @Nullable String pFileExtension);

	/**
	 * Resolves a given SGBMID to a file of type '.caf'.
	 *
	 * @param pSgbmID The {@link SGBMID} to resolve. Must not be {@code null}.
	 * @return The resolved caf file referenced by the {@link SGBMID}.
	 * @throws PSdZResourceException In case the caf file for the sgbmid is missing.
	 */
	File getFileCafd(@Nonnull final SGBMID pSgbmID) throws PSdZResourceException;

	/**
	 * checks if the PDX contains at least one file for the given {@link SGBMID}.
	 *
	 * @param pSGBMID The {@link SGBMID} to check. Must not be {@code null}.
	 * @return {@code true} if at least one file exits, {@code false} otherwise.
	 */
	boolean existsFileForSGBMID(@Nonnull SGBMID pSGBMID);
	/**
	 * Creates the transaction data for the given SGBMID.
	 * @param pSgbmid pSgbmid
	 * @param pTransactionType pTransactionType Instance
	 * @return TransactionData
	 */
	public TransactionData createTransactionData(SGBMID pSgbmid, TransactionType pTransactionType);
}
