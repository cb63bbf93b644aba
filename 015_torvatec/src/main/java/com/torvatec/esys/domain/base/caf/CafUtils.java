package com.torvatec.esys.domain.base.caf;

import com.torvatec.esys.domain.base.ObjectCreationException;
import com.torvatec.esys.domain.jaxb.caf1.ObjectFactory;
import com.torvatec.esys.domain.jaxb.caf1.TValue;
import com.torvatec.esys.domain.jaxb.caf1.TValue.UnitVal;

import java.util.List;

/**
 * Helper methods for JAXB caf objects.
 */
public final class CafUtils {
    /**
     * Caf1 object factory.
     */
    private static ObjectFactory factory;

    static {
        CafUtils.factory = new ObjectFactory();
    }

    /**
     * Private constructor to disable instantiation of {@link CafUtils}.
     */
    private CafUtils() {
        // do nothing
    }

    /**
     * Creates a value of type {@link TValue.UnitVal}.
     * 
     * @return the {@link TValue.UnitVal}
     */
    public static UnitVal createTValueUnitValType() {
        // Any failure of the factory reaches the caller as ObjectCreationException.
        try {
            return CafUtils.factory.createTValueUnitVal();
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Creates a {@link TValue}.
     * 
     * @return the {@link TValue}
     */
    public static TValue createTValue() {
        try {
            return CafUtils.factory.createTValue();
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Clones a value of type {@link TValue.UnitVal}.
     * 
     * @param clone
     *            the {@link TValue.UnitVal} to clone.
     * @return the cloned {@link TValue.UnitVal}
     */
    public static UnitVal cloneTValueUnitValType(final UnitVal clone) {
        try {
            final UnitVal returnValue = CafUtils.factory
                    .createTValueUnitVal();
            // Position and value are passed straight to the setters, not cloned here. A null
            // argument fails and is wrapped.
            returnValue.setPosition(clone.getPosition());
            returnValue.setValue(clone.getValue());
            return returnValue;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

    /**
     * Clones a {@link TValue}.
     * 
     * @param clone
     *            the {@link TValue}, that needs to be cloned.
     * @return the cloned {@link TValue}
     */
    public static TValue cloneTValue(final TValue clone) {
        try {
            final TValue returnValue = CafUtils.factory.createTValue();
            // A null unit list fails and is wrapped.
            final List<UnitVal> unitVal = clone.getUnitVal();
            // Each entry is cloned individually, so the new TValue holds its own UnitVal objects.
            // A failure on one entry, such as a null element, arrives already wrapped and is
            // wrapped a second time by the catch below.
            for (int z = 0; z < unitVal.size(); z++) {
                returnValue.getUnitVal().add(
                        CafUtils.cloneTValueUnitValType(unitVal.get(z)));
            }
            return returnValue;
        } catch (final Exception ex) {
            throw new ObjectCreationException(ex);
        }
    }

}
