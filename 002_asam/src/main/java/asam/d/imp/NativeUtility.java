/*
 * Declares one native method that returns an MCDObject for a long handle.
 */
package asam.d.imp;

import asam.d.MCDObject;

public class NativeUtility {
	
    public native  MCDObject getJavaObjectFromCReference(long handle);

}
