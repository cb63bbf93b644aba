package com.torvatec.esys.domain.jaxb.talfilter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tCategoriesOrTAs", propOrder = {"blUpdate", "cdDeploy", "fscBackup", "fscDeploy", "hwDeinstall", "hwInstall", "idBackup", "idDelete", "idRestore", "ibaDeploy", "hddUpdate", "gatewayTableDeploy", "sfaDeploy", "ecuActivate", "ecuPoll", "ecuMirrorDeploy", "swDeploy"})
public class TCategoriesOrTAs {

    protected TNormalFiltering blUpdate;
    protected TNormalFiltering cdDeploy;
    protected TNormalFiltering fscBackup;
    protected TNormalFiltering fscDeploy;
    protected TNormalFiltering hwDeinstall;
    protected TNormalFiltering hwInstall;
    protected TNormalFiltering idBackup;
    protected TNormalFiltering idDelete;
    protected TNormalFiltering idRestore;
    protected TNormalFiltering ibaDeploy;
    protected TNormalFiltering hddUpdate;
    protected TNormalFiltering gatewayTableDeploy;
    protected TNormalFiltering sfaDeploy;
    protected TNormalFiltering ecuActivate;
    protected TNormalFiltering ecuPoll;
    protected TNormalFiltering ecuMirrorDeploy;
    protected TAcuterFilteringForSwDeploy swDeploy;

    public TNormalFiltering getBlUpdate() {
        return blUpdate;
    }

    public void setBlUpdate(TNormalFiltering value) {
        this.blUpdate = value;
    }

    public TNormalFiltering getCdDeploy() {
        return cdDeploy;
    }

    public void setCdDeploy(TNormalFiltering value) {
        this.cdDeploy = value;
    }

    public TNormalFiltering getFscBackup() {
        return fscBackup;
    }

    public void setFscBackup(TNormalFiltering value) {
        this.fscBackup = value;
    }

    public TNormalFiltering getFscDeploy() {
        return fscDeploy;
    }

    public void setFscDeploy(TNormalFiltering value) {
        this.fscDeploy = value;
    }

    public TNormalFiltering getHwDeinstall() {
        return hwDeinstall;
    }

    public void setHwDeinstall(TNormalFiltering value) {
        this.hwDeinstall = value;
    }

    public TNormalFiltering getHwInstall() {
        return hwInstall;
    }

    public void setHwInstall(TNormalFiltering value) {
        this.hwInstall = value;
    }

    public TNormalFiltering getIdBackup() {
        return idBackup;
    }

    public void setIdBackup(TNormalFiltering value) {
        this.idBackup = value;
    }

    public TNormalFiltering getIdDelete() {
        return idDelete;
    }

    public void setIdDelete(TNormalFiltering value) {
        this.idDelete = value;
    }

    public TNormalFiltering getIdRestore() {
        return idRestore;
    }

    public void setIdRestore(TNormalFiltering value) {
        this.idRestore = value;
    }

    public TNormalFiltering getIbaDeploy() {
        return ibaDeploy;
    }

    public void setIbaDeploy(TNormalFiltering value) {
        this.ibaDeploy = value;
    }

    public TNormalFiltering getHddUpdate() {
        return hddUpdate;
    }

    public void setHddUpdate(TNormalFiltering value) {
        this.hddUpdate = value;
    }

    public TNormalFiltering getGatewayTableDeploy() {
        return gatewayTableDeploy;
    }

    public void setGatewayTableDeploy(TNormalFiltering value) {
        this.gatewayTableDeploy = value;
    }

    public TNormalFiltering getSfaDeploy() {
        return sfaDeploy;
    }

    public void setSfaDeploy(TNormalFiltering value) {
        this.sfaDeploy = value;
    }

    public TNormalFiltering getEcuActivate() {
        return ecuActivate;
    }

    public void setEcuActivate(TNormalFiltering value) {
        this.ecuActivate = value;
    }

    public TNormalFiltering getEcuPoll() {
        return ecuPoll;
    }

    public void setEcuPoll(TNormalFiltering value) {
        this.ecuPoll = value;
    }

    public TNormalFiltering getEcuMirrorDeploy() {
        return ecuMirrorDeploy;
    }

    public void setEcuMirrorDeploy(TNormalFiltering value) {
        this.ecuMirrorDeploy = value;
    }

    public TAcuterFilteringForSwDeploy getSwDeploy() {
        return swDeploy;
    }

    public void setSwDeploy(TAcuterFilteringForSwDeploy value) {
        this.swDeploy = value;
    }

}
