package com.torvatec.esys.gui.ncd.model;

import com.torvatec.esys.domain.blmap.BlmapObject;
import com.torvatec.esys.domain.pdx.BaseVariant;
import com.torvatec.esys.domain.securecoding.SecureCodingUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The base variants and BTLD ids of a blmap file, read once on construction.
 */
public class BlmapValueObject {

    private final List<BlmapObject> blmapObjects;

    /**
     * @param blmapFile the blmap file; a missing file gives no base variants
     */
    public BlmapValueObject(File blmapFile) {
        blmapObjects = (blmapFile == null) ? new ArrayList<>() : SecureCodingUtils.readBlmapObjects(blmapFile);
    }

    /**
     * @return a new modifiable list of all base variants of the blmap
     */
    public List<BaseVariant> getAllBaseVariants() {
        List<BaseVariant> list = new ArrayList<>();
        for (BlmapObject o : blmapObjects) {
            list.add(o.getBaseVariant());
        }
        return list;
    }

    /**
     * @return all BTLD ids of the blmap, each once
     */
    public List<String> getAllBtlds() {
        Set<String> btlds = new LinkedHashSet<>();
        for (BlmapObject o : blmapObjects) {
            btlds.addAll(o.getBtldIdList());
        }
        return new ArrayList<>(btlds);
    }

    /**
     * @param baseVariantName name of the base variant
     * @return the BTLD ids of that base variant (empty if unknown)
     */
    public List<String> getBtldsFromBaseVariant(String baseVariantName) {
        for (BlmapObject o : blmapObjects) {
            if (o.getBaseVariant().getName().equals(baseVariantName)) {
                return new ArrayList<>(o.getBtldIdList());
            }
        }
        return new ArrayList<>();
    }
}
