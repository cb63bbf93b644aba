package com.torvatec.esys.domain.batch.batchlogic;

import com.torvatec.esys.commons.PropertyManager;
import com.torvatec.esys.commons.exception.EsysException;
import com.torvatec.esys.domain.IProgressMonitor;
import com.torvatec.esys.domain.batch.config.BatchConfigFile;
import com.torvatec.esys.domain.batch.config.ProxyPropertiesReader;
import com.torvatec.esys.domain.batch.returncode.IBatchReturnCode;
import com.torvatec.esys.domain.batch.returncode.StandardBatchReturnCode;
import com.torvatec.esys.domain.proxy.AbstractProxyHandler;
import com.torvatec.esys.domain.proxy.ProxyData;
import com.torvatec.esys.domain.proxy.ProxyHandlerBatch;

import java.io.File;
import java.io.PrintWriter;

import org.apache.log4j.Logger;

/**
 * Batch commands for the proxy settings (the "proxy.*" properties) used by the engine and the REST
 * clients.
 */
public class ProxyBatchLogic extends AbstractBatchLogic
{
    private final IProgressMonitor monitor;

    public ProxyBatchLogic(PrintWriter out, StringBuilder console, IProgressMonitor monitor)
    {
        super(out, console, Logger.getLogger(ProxyBatchLogic.class));
        this.monitor = monitor;
    }

    public IBatchReturnCode readStatusProxy()
    {
        ProxyData data = new ProxyData();
        if (!data.isProxyNeeded())
        {
            logConsole("Proxy: not used", true); //$NON-NLS-1$
            return StandardBatchReturnCode.RETURNCODE_OK;
        }
        logConsole("Proxy: " + data.getProxyHost() + ":" + data.getProxyPort(), true); //$NON-NLS-1$ //$NON-NLS-2$
        logConsole("Proxy authentication: " + data.isAuthNeeded(), true); //$NON-NLS-1$
        logConsole("Proxy excluded URLs: " + data.getUrlExcludeList(), true); //$NON-NLS-1$
        logConsole("Proxy set for PSdZ: " + AbstractProxyHandler.isPsdzProxySet(), true); //$NON-NLS-1$
        return StandardBatchReturnCode.RETURNCODE_OK;
    }

    public IBatchReturnCode setProxy(final File proxyConfigFile, final boolean useDialog) throws EsysException
    {
        ProxyPropertiesReader reader = new ProxyPropertiesReader(new BatchConfigFile(proxyConfigFile));
        reader.read();
        PropertyManager.setProperty("proxy.useProxy", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        PropertyManager.setProperty("proxy.Host", reader.getHost()); //$NON-NLS-1$
        PropertyManager.setProperty("proxy.Port", String.valueOf(reader.getPort())); //$NON-NLS-1$
        PropertyManager.setProperty("proxy.authRequired", String.valueOf(reader.isProxyAuth())); //$NON-NLS-1$
        PropertyManager.setProperty("proxy.exceptionUrl", //$NON-NLS-1$
                (reader.getUrlExcludeList() == null) ? "" : String.join(";", reader.getUrlExcludeList())); //$NON-NLS-1$ //$NON-NLS-2$
        // Credentials and engine settings of an earlier proxy are dropped before the new one is set.
        AbstractProxyHandler.resetProxy();
        new ProxyHandlerBatch(this, useDialog).handleProxyForPsdz(monitor);
        return readStatusProxy();
    }

    public IBatchReturnCode removeProxy() throws EsysException
    {
        PropertyManager.setProperty("proxy.useProxy", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        AbstractProxyHandler.resetProxy();
        return readStatusProxy();
    }
}
