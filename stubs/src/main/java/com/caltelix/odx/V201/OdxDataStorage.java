// Stand-in for the ODX data storage of the ODX checker program (com.caltelix.odx.V201, not served by any registry).
package com.caltelix.odx.V201;

import de.schlichtherle.util.zip.ZipEntry;
import de.schlichtherle.util.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import odx201.DIAGLAYER;
import odx201.DIAGLAYERCONTAINER;
import odx201.HIERARCHYELEMENT;
import odx201.ODX;
import odx201.ODXDocument;
import odx201.PARENTREF;
import odx201.cc.CATALOG;
import odx201.cc.CATALOGDocument;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;

/** Holds the ODX documents of one run, read from a PDX container or a single ODX file. */
public class OdxDataStorage implements IF_OdxDataStorage {

    private static final QName ID_REF = new QName("ID-REF");

    private final File file;
    private final List<ODX> odxs = new ArrayList<>();
    private final Map<ODX, String> names = new HashMap<>();
    private final Map<String, XmlObject> ids = new HashMap<>();
    private final Map<String, ZipEntry> zipEntries = new LinkedHashMap<>();
    private CATALOG catalog;

    public OdxDataStorage(File file) {
        this.file = file;
    }

    /** Reads a PDX container (name ending in .pdx: index.xml and its ODX entries) or one ODX file. */
    public static OdxDataStorage open(File file) throws IOException, XmlException {
        OdxDataStorage storage = new OdxDataStorage(file);
        if (!file.getName().toLowerCase().endsWith(".pdx")) {
            storage.add(file.getPath(), ODXDocument.Factory.parse(file).getODX());
            return storage;
        }
        ZipFile zip = new ZipFile(file);
        try {
            Enumeration<?> en = zip.entries();
            while (en.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) en.nextElement();
                storage.zipEntries.put(entry.getName(), entry);
                if (entry.isDirectory()) {
                    continue;
                }
                try (InputStream in = zip.getInputStream(entry)) {
                    if (entry.getName().equals("index.xml")) {
                        storage.catalog = CATALOGDocument.Factory.parse(in).getCATALOG();
                    } else if (isOdxName(entry.getName())) {
                        storage.add(entry.getName(), ODXDocument.Factory.parse(in).getODX());
                    }
                }
            }
        } finally {
            zip.close();
        }
        return storage;
    }

    /** .odx and the typed extensions .odx-d, .odx-c, .odx-f, .odx-v, .odx-m, ... */
    public static boolean isOdxName(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".odx") || n.matches(".*\\.odx-[a-z]+");
    }

    /** Adds a document under a name and indexes the IDs of its elements. */
    public void add(String name, ODX odx) {
        odxs.add(odx);
        names.put(odx, name);
        XmlCursor c = odx.newCursor();
        while (!c.toNextToken().isNone()) {
            if (c.isStart()) {
                String id = c.getAttributeText(QNames.ID);
                if (id != null) {
                    ids.put(id, c.getObject());
                }
            }
        }
        c.dispose();
    }

    public void setCatalog(CATALOG catalog) {
        this.catalog = catalog;
    }

    public Map<String, ZipEntry> getZipEntryMap() {
        return zipEntries;
    }

    public ODX[] getAllOdx() {
        return odxs.toArray(new ODX[0]);
    }

    public DIAGLAYER[] getDiagLayers(ODX odx) {
        List<DIAGLAYER> layers = new ArrayList<>();
        if (odx.isSetDIAGLAYERCONTAINER()) {
            DIAGLAYERCONTAINER dlc = odx.getDIAGLAYERCONTAINER();
            if (dlc.isSetPROTOCOLS()) {
                Collections.addAll(layers, dlc.getPROTOCOLS().getPROTOCOLArray());
            }
            if (dlc.isSetFUNCTIONALGROUPS()) {
                Collections.addAll(layers, dlc.getFUNCTIONALGROUPS().getFUNCTIONALGROUPArray());
            }
            if (dlc.isSetECUSHAREDDATAS()) {
                Collections.addAll(layers, dlc.getECUSHAREDDATAS().getECUSHAREDDATAArray());
            }
            if (dlc.isSetBASEVARIANTS()) {
                Collections.addAll(layers, dlc.getBASEVARIANTS().getBASEVARIANTArray());
            }
            if (dlc.isSetECUVARIANTS()) {
                Collections.addAll(layers, dlc.getECUVARIANTS().getECUVARIANTArray());
            }
        }
        return layers.toArray(new DIAGLAYER[0]);
    }

    public DIAGLAYER[] getDiagLayersByParentHierarchy(DIAGLAYER layer) {
        Set<DIAGLAYER> found = new LinkedHashSet<>();
        List<DIAGLAYER> todo = new ArrayList<>();
        todo.add(layer);
        for (int i = 0; i < todo.size(); i++) {
            DIAGLAYER l = todo.get(i);
            if (!(l instanceof HIERARCHYELEMENT) || !((HIERARCHYELEMENT) l).isSetPARENTREFS()) {
                continue;
            }
            for (PARENTREF ref : ((HIERARCHYELEMENT) l).getPARENTREFS().getPARENTREFArray()) {
                XmlObject parent = getElementByID(ref);
                if (parent instanceof DIAGLAYER && parent != layer && found.add((DIAGLAYER) parent)) {
                    todo.add((DIAGLAYER) parent);
                }
            }
        }
        return found.toArray(new DIAGLAYER[0]);
    }

    public IF_InheritanceResolver getInheritanceResolver(DIAGLAYER layer) {
        return new InheritanceResolver(this, layer);
    }

    public XmlObject getElementByID(XmlObject link) {
        if (link == null) {
            return null;
        }
        XmlCursor c = link.newCursor();
        String idRef = c.getAttributeText(ID_REF);
        c.dispose();
        return idRef == null ? null : ids.get(idRef);
    }

    public DIAGLAYER getContainingLayer(XmlObject obj) {
        XmlCursor c = obj.newCursor();
        try {
            do {
                XmlObject o = c.getObject();
                if (o instanceof DIAGLAYER) {
                    return (DIAGLAYER) o;
                }
            } while (c.toParent());
            return null;
        } finally {
            c.dispose();
        }
    }

    public String getFilename(ODX odx) {
        return names.get(odx);
    }

    public File getFile(ODX odx) {
        return file;
    }

    public CATALOG getCatalog() {
        return catalog;
    }

    public Map getZIPEntries() {
        return zipEntries;
    }
}
