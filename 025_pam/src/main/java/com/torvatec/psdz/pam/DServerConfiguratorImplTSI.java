/*
 * Configures a diagnostic server through a single MCDSystem instance taken from the vendor factory
 * when the object is constructed. Each configuration method checks that the instance exists,
 * passes its arguments straight to it, and turns any checked MCDException into an unchecked
 * RuntimeException. That exception carries the error's code and vendor descriptions and keeps the
 * original as its cause. After close, every configuration method throws until initialize is called
 * again.
 */
package com.torvatec.psdz.pam;

import asam.d.MCDError;
import asam.d.MCDException;
import asam.d.MCDSystem;

import com.caltelix.asam3dserver.MCDObjectsFactory;

public class DServerConfiguratorImplTSI implements DServerConfigurator {

    /**
     * Stays null until initialize succeeds, and becomes null again once close succeeds; the
     * configuration methods use it as their "ready" flag.
     */
    private MCDSystem m_System = null;

    public DServerConfiguratorImplTSI() {
        // create an instance of the MCDSystem interface
        initialize();
    }

    public void importODX(String pMCDProjectName, String pODXsrcPath) {
        // This guard makes a call after close fail fast with a clear message rather than a
        // NullPointerException.
        if (m_System == null) {
            throw new RuntimeException("MCDSystem was not initialized!");
        }
        try {
            m_System.importODX(pMCDProjectName, pODXsrcPath);
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            // The message takes the form "CodeDescription: <code text>" followed by a newline and
            // "VendorCodeDescription: <vendor text>", so both descriptions appear in a single log
            // line pair.
            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            // Passing e as the cause keeps the original MCDException and its stack trace reachable
            // for callers who need the raw error.
            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }
    }

    public void setFlashDataRoot(String pFlashDataRootPath) {
        if (m_System == null) {
            throw new RuntimeException("MCDSystem was not initialized!");
        }
        try {
            m_System.setFlashDataRoot(pFlashDataRootPath);
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }
    }

    public void addProjectRoot(String pMCDProjectName, String pProjectRootPath) {
        if (m_System == null) {
            throw new RuntimeException("MCDSystem was not initialized!");
        }
        try {
            m_System.addProjectRoot(pMCDProjectName, pProjectRootPath);
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }
    }

    /**
     * Delegates without arguments; callers would typically re-add roots with addProjectRoot
     * afterwards.
     */
    public void clearProjectRoots() {
        if (m_System == null) {
            throw new RuntimeException("MCDSystem was not initialized!");
        }
        try {
            m_System.clearProjectRoots();
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }
    }

    /**
     * Public so a closed configurator can be reused; the constructor calls it once, so a factory
     * failure makes construction itself throw.
     */
    public void initialize() {
        try {
            m_System = MCDObjectsFactory.getMCDSystemInstance();
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }        
    }

    public void close() {
        try {
            MCDObjectsFactory.closeMCDSystem(m_System);
            // Cleared only after the factory close returns normally; if closing throws, the field
            // keeps its old reference.
            m_System = null;
        }
        catch (MCDException e) {
            MCDError error = e.getError();

            StringBuffer buf = new StringBuffer();
            buf.append("CodeDescription: ").append(error.getCodeDescription());
            buf.append("\nVendorCodeDescription: ").append(error.getVendorCodeDescription());

            RuntimeException rex = new RuntimeException(buf.toString(), e);
            throw rex;
        }

    }
}
