/*
 * Singleton contract with DecryptCafBAImpl as its implementation; it turns a CAF id into a
 * decrypted, verified XML document.
 */
package com.torvatec.psdz.coding.common.ba;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.coding.common.ba.impl.DecryptCafBAImpl;
import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;

import org.w3c.dom.Document;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = DecryptCafBAImpl.class)
public interface DecryptCafBA {
    /**
     * The SGBMID chooses which CAF is decrypted.
     */
    Document decryptVerifyCaf(SGBMID cafId);
}
