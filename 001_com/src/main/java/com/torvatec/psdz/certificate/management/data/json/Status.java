/*
 * Read-only overall status, -1 when unset, plus detailed entries; getDetailed returns the stored
 * list uncopied, possibly null.
 */
package com.torvatec.psdz.certificate.management.data.json;

import java.util.List;

public class Status {
    int Overall = -1;

    List<Detailed> Detailed;

    public int getOverall() {
        return Overall;
    }

    public List<Detailed> getDetailed() {
        return Detailed;
    }
}
