/*
 * Gson-mapped bean pairing an SGBM number with its signature text, read from and written to the
 * JSON keys "sgbmNr" and "signature"; @Expose keeps both fields when Gson is built to skip
 * unexposed fields.
 */
package com.torvatec.psdz.tasks.flash.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Signature {
    @SerializedName("sgbmNr")
    @Expose
    private String sgbmNr;
    @SerializedName("signature")
    @Expose
    private String signature;

    public String getSgbmNr() {
        return this.sgbmNr;
    }

    public void setSgbmNr(String sgbmNr) {
        this.sgbmNr = sgbmNr;
    }

    public String getSignature() {
        return this.signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
