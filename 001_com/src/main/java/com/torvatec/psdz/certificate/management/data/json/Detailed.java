/*
 * Read-only name and status pair; Status stays -1 when never set.
 */
package com.torvatec.psdz.certificate.management.data.json;

public class Detailed {
    int Status = -1;

    String Name;

    public int getStatus() {
        return Status;
    }

    public String getName() {
        return Name;
    }
}
