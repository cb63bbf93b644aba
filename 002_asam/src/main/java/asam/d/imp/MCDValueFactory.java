/*
 * Static factory that returns a new MCDValueImp on each call.
 */
package asam.d.imp;

import asam.d.MCDException;
import asam.d.MCDValue;

public class MCDValueFactory {

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private MCDValueFactory(){}

    public final static MCDValue createMCDValueInstance()
    throws MCDException {
        return new MCDValueImp();
    }

}
