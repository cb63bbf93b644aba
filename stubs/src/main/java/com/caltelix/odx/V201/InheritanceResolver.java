// Stand-in for the ODX inheritance resolver of the ODX checker program (com.caltelix.odx.V201, not served by any registry).
package com.caltelix.odx.V201;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import odx201.CODEDCONST;
import odx201.DATAOBJECTPROP;
import odx201.DIAGCODEDTYPE;
import odx201.DIAGCOMM;
import odx201.DIAGDATADICTIONARYSPEC;
import odx201.DIAGLAYER;
import odx201.DOPBASE;
import odx201.LEADINGLENGTHINFOTYPE;
import odx201.MINMAXLENGTHTYPE;
import odx201.PARAM;
import odx201.PARAMS;
import odx201.RESERVED;
import odx201.STANDARDLENGTHTYPE;
import odx201.STRUCTURE;
import odx201.VALUE;

import org.apache.xmlbeans.XmlObject;

/** Resolves what a layer inherits from its parent layers: a SHORT-NAME of a nearer layer hides a farther one. */
public class InheritanceResolver implements IF_InheritanceResolver {

    private final IF_OdxDataStorage storage;
    private final List<DIAGLAYER> layers = new ArrayList<>();

    public InheritanceResolver(IF_OdxDataStorage storage, DIAGLAYER layer) {
        this.storage = storage;
        layers.add(layer);
        Collections.addAll(layers, storage.getDiagLayersByParentHierarchy(layer));
    }

    public DIAGCOMM[] getDiagComms() {
        List<DIAGCOMM> res = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (DIAGLAYER l : layers) {
            if (l.isSetDIAGCOMMS()) {
                addNew(res, names, l.getDIAGCOMMS().getDIAGSERVICEArray());
                addNew(res, names, l.getDIAGCOMMS().getSINGLEECUJOBArray());
            }
        }
        return res.toArray(new DIAGCOMM[0]);
    }

    public DOPBASE[] getDops() {
        List<DOPBASE> res = new ArrayList<>();
        Set<String> names = new HashSet<>();
        for (DIAGLAYER l : layers) {
            if (!l.isSetDIAGDATADICTIONARYSPEC()) {
                continue;
            }
            DIAGDATADICTIONARYSPEC d = l.getDIAGDATADICTIONARYSPEC();
            if (d.isSetDATAOBJECTPROPS()) {
                addNew(res, names, d.getDATAOBJECTPROPS().getDATAOBJECTPROPArray());
            }
            if (d.isSetDTCDOPS()) {
                addNew(res, names, d.getDTCDOPS().getDTCDOPArray());
            }
            if (d.isSetSTRUCTURES()) {
                addNew(res, names, d.getSTRUCTURES().getSTRUCTUREArray());
            }
            if (d.isSetSTATICFIELDS()) {
                addNew(res, names, d.getSTATICFIELDS().getSTATICFIELDArray());
            }
            if (d.isSetMUXS()) {
                addNew(res, names, d.getMUXS().getMUXArray());
            }
        }
        return res.toArray(new DOPBASE[0]);
    }

    private static <T extends XmlObject> void addNew(List<? super T> res, Set<String> names, T[] objs) {
        for (T o : objs) {
            String sn = o instanceof DIAGCOMM ? ((DIAGCOMM) o).getSHORTNAME() : ((DOPBASE) o).getSHORTNAME();
            if (names.add(sn)) {
                res.add(o);
            }
        }
    }

    public long getBitlenByParams(PARAMS params) {
        long pos = 0;
        long end = 0;
        if (params == null) {
            return 0;
        }
        for (PARAM p : params.getPARAMArray()) {
            if (p.isSetBYTEPOSITION()) {
                pos = p.getBYTEPOSITION() * 8 + (p.isSetBITPOSITION() ? p.getBITPOSITION() : 0);
            }
            pos += getBitlen(p);
            end = Math.max(end, pos);
        }
        return end;
    }

    private long getBitlen(PARAM p) {
        if (p instanceof CODEDCONST) {
            return getBitlen(((CODEDCONST) p).getDIAGCODEDTYPE());
        }
        if (p instanceof RESERVED) {
            return ((RESERVED) p).getBITLENGTH();
        }
        if (p instanceof VALUE && ((VALUE) p).isSetDOPREF()) {
            XmlObject dop = storage.getElementByID(((VALUE) p).getDOPREF());
            if (dop instanceof DATAOBJECTPROP) {
                return getBitlen(((DATAOBJECTPROP) dop).getDIAGCODEDTYPE());
            }
            if (dop instanceof STRUCTURE) {
                STRUCTURE s = (STRUCTURE) dop;
                return s.isSetBYTESIZE() ? s.getBYTESIZE() * 8 : getBitlenByParams(s.getPARAMS());
            }
        }
        return 0;
    }

    private static long getBitlen(DIAGCODEDTYPE t) {
        if (t instanceof STANDARDLENGTHTYPE) {
            return ((STANDARDLENGTHTYPE) t).getBITLENGTH();
        }
        if (t instanceof LEADINGLENGTHINFOTYPE) {
            return ((LEADINGLENGTHINFOTYPE) t).getBITLENGTH();
        }
        if (t instanceof MINMAXLENGTHTYPE) {
            return ((MINMAXLENGTHTYPE) t).getMINLENGTH() * 8;
        }
        return 0;
    }
}
