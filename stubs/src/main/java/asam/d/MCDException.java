// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d;

/** Base of the API's checked exceptions: each carries an MCDError and an object type code. */
public abstract class MCDException extends Exception {
    public abstract MCDError getError();
    public abstract int getObjectType() throws MCDException;
}
