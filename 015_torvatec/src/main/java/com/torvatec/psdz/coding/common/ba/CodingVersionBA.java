/*
 * Singleton contract with CodingVersionBAImpl as its implementation, for reading a CAF version and
 * building XML documents for coding data.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.FDL;
import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.ba.impl.CodingVersionBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import javax.annotation.Nonnull;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = CodingVersionBAImpl.class)
public interface CodingVersionBA {
    /**
     * The version is returned as a string taken from the CAF document.
     */
    String readCafVersion(@Nonnull final Document caf);

    /**
     * Two overloads build a Document, one from an FDL and one from an SGBMID.
     */
    Document buildDocumentOf(@Nonnull final FDL fdl);

    Document buildDocumentOf(@Nonnull final SGBMID sgbmid);
}
