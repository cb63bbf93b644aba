package com.torvatec.psdz.system.pdximport.container;

/**
 * Work done on each entry of a container, see {@link Container#iterate(PDXAction)}.
 */
public interface PDXAction {
    /**
     * Returns false when the entry could not be handled.
     */
    boolean handleElement(Container.Entry pEntry);
}
