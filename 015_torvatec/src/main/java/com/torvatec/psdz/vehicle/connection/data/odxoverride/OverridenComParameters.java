package com.torvatec.psdz.vehicle.connection.data.odxoverride;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of a file of communication parameter overrides (JSON with the list "override").
 */
public class OverridenComParameters {

    private List<ComParameterToOverride> override = new ArrayList<>();

    public List<ComParameterToOverride> getOverride() {
        return override == null ? new ArrayList<>() : override;
    }
}
