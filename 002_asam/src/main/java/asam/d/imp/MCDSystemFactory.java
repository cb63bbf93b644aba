package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDSystem;

/**
 * Factory class for creation of the central MCDSystem-interface
 * and closing all assigned elements of a MCDSystem-interface.
 */

public class MCDSystemFactory {
    /**
     * This class is never instantated.
     * It only provides static methods.
     */
    private MCDSystemFactory() {
    }

    /**
     * This method creates and returns an MCD-2D system object
     * for the default system.
     *
     * @return MCDSystem interface as the central interface to the MCD server.
     * @throws MCDException Is thrown if an error occurs.
     */
    public final static MCDSystem getMCDSystemInstance()
    throws MCDException {
        // Each call constructs a new instance. Outside DCOM mode it attaches to the kernel named
        // DEFAULT_SYSTEM and may start the event pipe listener. Any failure arrives as an
        // MCDException.
        return new MCDSystemImp();
    }

    /**
     * This method creates and returns an MCD-2D system object
     * for the named system.
     *
     * @param serverName_in The name of the system.
     * @return MCDSystem interface as the central interface to the MCD server.
     * @throws MCDException Is thrown if an error occurs.
     */
    public final static MCDSystem getMCDSystemInstanceByName( String serverName_in )
    throws MCDException {
        // This does the same as the default factory, but attaches to the kernel with the given
        // name.
        return new MCDSystemImp( serverName_in );
    }


    /**
     * Finalizes the native part of the given instance and closes it.
     */
    public final static void closeMCDSystem( MCDSystem mcdSystem_in )
    throws MCDException {
        ((MCDSystemImp)mcdSystem_in).nativeFinalize();
        ((MCDSystemImp)mcdSystem_in).close();
    }
}
