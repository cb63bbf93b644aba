package com.torvatec.psdz.coding.common.spec;

import com.torvatec.psdz.api.data.caf.NCD;
import com.torvatec.psdz.coding.common.bf.AdvancedCodingServiceBF;
import com.torvatec.psdz.coding.common.data.CodingVersion;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import java.io.File;
import java.io.InputStream;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

/**
 * Provides access to certain methods in context of the advanced coding.
 *
 */
@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = AdvancedCodingServiceBF.class)
public interface AdvancedCodingServiceBCI {

    /**
     * Calculates the length needed for the NCD file.
     * 
     * @param pCafd - CAFD as {@code Document}.
     * @return NCD length
     */
    int calculateNcdLength(@Nonnull final Document pCafd);

    /**
     * Calculates the length of the given NCD.
     * 
     * @param pStructNode the NCD
     * @return the required length
     */
    int calculateNcdLength(final NCD pStructNode);

    /**
     * Determines the area of the coding from the specified {@code pCafd} document.
     * 
     * @param pCafd the document containing the caf data
     * @return the coding area
     */
    int getCodingArea(@Nonnull Document pCafd);

    /**
     * Returns the signature length from the given <code>pCafd</code>.
     *
     * @param pCafd - The CAFD document.
     * @return Length of signature
     */
    int getSignatureLength(@Nonnull Document pCafd);

    /**
     * It returns the coding version of the given CAFD document.
     * 
     * @param pCafd the document
     * @return coding version
     */
    CodingVersion getCodingVersion(final Document pCafd);

    /**
     * Transforms the given file into a NCD object.
     *
     * @param pFile the file where the ncd content is coded.
     * @return NCD object based on the given file.
     */
    NCD valueOf(@Nonnull final File pFile);

    /**
     * Transforms the given input stream to an NCD object.
     *
     * @param pInputStream the input stream where the ncd content is coded.
     * @return NCD object based on the given input stream.
     */
    NCD valueOf(@Nonnull final InputStream pInputStream);

    /**
     * Returns the NCD as string.
     *
     * @param pNCD the ncd object.
     * @return the xml as string representation of the NCD object.
     */
    String getAsXml(@Nonnull final NCD pNCD);
}
