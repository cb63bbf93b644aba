// Stand-in for the ODX data storage of the ODX checker program (com.caltelix.odx.V201, not served by any registry).
package com.caltelix.odx.V201;

import java.io.File;
import java.util.Map;

import odx201.DIAGLAYER;
import odx201.ODX;
import odx201.cc.CATALOG;

import org.apache.xmlbeans.XmlObject;

/** The ODX documents of one check run (one ODX file or the ODX files of a PDX container). */
public interface IF_OdxDataStorage {

    ODX[] getAllOdx();

    /** The diag layers of the DIAG-LAYER-CONTAINER of odx (none for other documents). */
    DIAGLAYER[] getDiagLayers(ODX odx);

    /** The ancestors of layer along its PARENT-REFs, nearest first. */
    DIAGLAYER[] getDiagLayersByParentHierarchy(DIAGLAYER layer);

    IF_InheritanceResolver getInheritanceResolver(DIAGLAYER layer);

    /** The element whose ID is the ID-REF of the given link, in any document of the run; null if none. */
    XmlObject getElementByID(XmlObject link);

    /** The nearest diag layer holding obj; null if none. */
    DIAGLAYER getContainingLayer(XmlObject obj);

    /** Name of the document: its entry name in the PDX or its file path. */
    String getFilename(ODX odx);

    /** The file checked: the PDX container holding odx, or the ODX file itself. */
    File getFile(ODX odx);

    /** The container catalog (index.xml) of a PDX run; null for a plain ODX file. */
    CATALOG getCatalog();

    /** Entry name to de.schlichtherle.util.zip.ZipEntry of the PDX container; empty for a plain ODX file. */
    Map getZIPEntries();
}
