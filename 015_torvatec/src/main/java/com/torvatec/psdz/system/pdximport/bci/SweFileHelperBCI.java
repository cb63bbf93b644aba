/*
 * Declares the SWE file helper contract, registered as a singleton with SweFileHelper as its
 * implementor. It covers checks on a folder or path for file-based updates and signature files,
 * and unpacking a container entry into a folder. Both check kinds come in two overloads: one takes
 * a folder plus an SWE name, the other a path string.
 */
package com.torvatec.psdz.system.pdximport.bci;

import com.torvatec.psdz.common.registry.ServiceConfiguration;
import com.torvatec.psdz.common.registry.annotation.RegistryTypeInternal;
import com.torvatec.psdz.system.pdximport.container.Container;
import com.torvatec.psdz.system.pdximport.pdximporter.SweFileHelper;

import java.io.File;

import javax.annotation.Nonnull;

@RegistryTypeInternal(scope = ServiceConfiguration.ServiceScope.SINGLETON, implementor = SweFileHelper.class)
public interface SweFileHelperBCI {
    boolean isFileBasedUpdate(File folder, String swename);

    boolean isFileBasedUpdateFromRoot(String importFolderPath);

    boolean isSignatureFileAvailable(File folder, String swename);

    boolean isSignatureFileAvailable(String importFolderPath);

    void unpackBinSWE(@Nonnull Container.Entry entry, @Nonnull File destFolder);
}
