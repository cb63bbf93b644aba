package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.ObjectFactory;
import com.torvatec.psdz.coding.coding3.ba.impl.caf3.TInterpretations;

import java.util.List;

/**
 * Helper methods for JAXB caf3 objects.
 */
public class Caf3Utils {
    /**
     * Caf3 object factory.
     */
    private static ObjectFactory factory;

    static {
        factory = new ObjectFactory();
    }

    /**
     * Private constructor to disable instantiation of {@link Caf3Utils}.
     */
    private Caf3Utils() {
        // do nothing
    }

    /**
     * @param tInterpretations
     *            the caf3 tTstInterpretations (interpretation)
     * @return length of value bytearray or -1
     */
    public static int getInterpretationValueLength(
            final TInterpretations tInterpretations) {
        // Any failure, including a null interpretation or a null value, gives -1, while an empty
        // array gives 0.
        try {
            return tInterpretations.getValue().length() / 2;  // two hex digits a byte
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
            final TInterpretations returnValue = factory
                    .createTInterpretations();
            final List<String> testIds = obj.getTestID();
            // The IDs are copied into the new object's own list, so later changes to either list
            // stay separate.
            returnValue.getTestID().addAll(testIds);
            returnValue.setParamName(obj.getParamName());
            // The value is hex text (jaxb.caf3 holds it as a String), which the copy can share.
            returnValue.setValue(obj.getValue());
            return returnValue;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

}
