// Stand-in for the ASAM MCD-3D API (not served by any registry).
package asam.d.compucode;

/** A computation loaded from a COMPUCODE class or jar: turns a coded value into the computed one. */
public interface I_CompuCode {
    Object compute(Object codedValue) throws Exception;
}
