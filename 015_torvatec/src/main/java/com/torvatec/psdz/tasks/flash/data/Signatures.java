package com.torvatec.psdz.tasks.flash.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of an SWE's signature file: one signature per bootloader it may be flashed with.
 */
public class Signatures {
    @SerializedName("signatures")
    @Expose
    private List<Signature> signatures = new ArrayList<>();

    public List<Signature> getSignatures() {
        return this.signatures;
    }

    public void setSignatures(List<Signature> signatures) {
        this.signatures = signatures;
    }
}
