package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.caf2.ObjectFactory;
import com.torvatec.esys.domain.jaxb.caf2.TInterpretations;

import java.util.List;

/**
 * Helper methods for JAXB caf2 objects.
 */
public class Caf2Utils {
    /**
     * Caf2 object factory.
     */
    private static ObjectFactory factory;

    static {
        Caf2Utils.factory = new ObjectFactory();
    }

    /**
     * Private constructor to disable instantiation of {@link Caf2Utils}.
     */
    private Caf2Utils() {
        // do nothing
    }

    /**
     * @param tInterpretations
     *            the caf2 tTstInterpretations (interpretation)
     * @return length of value bytearray or -1
     */
    public static int getInterpretationValueLength(
            final TInterpretations tInterpretations) {
        // Any failure, including a null interpretation or a null value, gives -1. This keeps a
        // missing value distinct from an empty array, which gives 0.
        try {
            return tInterpretations.getValue().length;
        } catch (final Exception ex) {
            return -1;
        }
    }

    /**
     * Clones an {@link TInterpretations}.
     * 
     * @param obj
     *            the interpretation, that needs to be cloned
     * @return the cloned {@link TInterpretations}.
     */
    public static TInterpretations cloneTInterpretations(
            final TInterpretations obj) {
        try {
            final TInterpretations returnValue = Caf2Utils.factory
                    .createTInterpretations();
            final List<String> testIds = obj.getTestID();
            // Test IDs are added into the new object's own list; the String instances are shared.
            for (int z = 0; z < testIds.size(); z++) {
                returnValue.getTestID().add(testIds.get(z));
            }
            returnValue.setParamName(obj.getParamName());
            // The byte array is cloned so the copy never shares bytes with the source. A null
            // value is copied as null.
            final byte[] value = obj.getValue();
            returnValue.setValue(value == null ? null : value.clone());
            return returnValue;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

}
