/*
 * Orders MCD named objects by String.compareTo on their short names, so ordering is
 * case-sensitive; an MCDException from getShortName is rethrown unchecked as
 * IllegalStateException.
 */
package com.torvatec.prodias.data.parser;

import asam.d.MCDException;
import asam.d.MCDNamedObject;

import java.util.Comparator;

/**
 * Sorts the comparable by short name.
 */
public class ShortNameComparator implements Comparator<MCDNamedObject> {

    @Override
    public int compare(MCDNamedObject pLeft, MCDNamedObject pRight) {
        try {
            return pLeft.getShortName().compareTo(pRight.getShortName());
        }catch (MCDException e) {
            throw new IllegalStateException(e);
        }
    }
}
