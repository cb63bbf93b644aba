package com.torvatec.psdz.system.pdximport.container;

/**
 * Selects the index entries a container passes on.
 */
interface ContainerFilter {
    boolean accept(Index.Entry pEntry);
}
