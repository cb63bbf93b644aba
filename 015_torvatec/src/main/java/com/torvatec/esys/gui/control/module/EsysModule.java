/*
 * Defines the fixed table of view modules offered as toolbar entries: one static array of
 * ModuleDescription objects, each built from a ModuleId key, a section key and an icon resource
 * path. Entries that share a section key sit next to each other, in the order comfort, expert,
 * editors, data and external applications. Code that walks the array from start to end therefore
 * meets each section as one unbroken run. No instance can be created from outside the class, so
 * all of its data is reached through the MODULES field.
 */
package com.torvatec.esys.gui.control.module;

import com.torvatec.esys.commons.ModuleId;

/**
 * Holds no instance state. A new module is added as one more entry in MODULES, its id taken from a
 * ModuleId key like the existing entries. Icons are plain path strings and are shared. All comfort
 * entries use ecu.gif, all expert entries codeecu.gif and all data entries fileverwaltung.gif. The
 * editors reuse fa.gif, tal.gif, svt.gif and viewer.gif across several entries, so an icon path
 * alone never identifies a module.
 */
public class EsysModule {
    /**
     * Private so that no instance can be created from outside; everything the class offers is
     * static.
     */
    private EsysModule() {
        /** Do nothing. */
    }
    
    /**
     * Holds 33 entries: 6 in module.section.comfort, 12 in module.section.expert, 11 in
     * module.section.editors, 3 in module.section.data and 1 in module.section.externalapps. The
     * ModuleDescription constructor copies its first argument into both the id and the name key,
     * and its second into both the section id and the section name key. So for the FSC Editor
     * entry, getId() and getNameKey() both return ModuleId.FSCVIEW.getKey(), and getSectionId()
     * and getSectionNameKey() both return module.section.editors.
     */
    public static final ModuleDescription[] MODULES = {
        /** Tal calculation. */
        new ModuleDescription(
            ModuleId.TALCALCVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** FSC comfort feature. */
        new ModuleDescription(
            ModuleId.FSCCOMFORTVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** Certificate comfort feature. */
        new ModuleDescription(
            ModuleId.CERTIFICATECOMFORTVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** SFA comfort feature. */
        new ModuleDescription(
            ModuleId.SFACOMFORTVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** KDS comfort feature. */
        new ModuleDescription(
            ModuleId.KDSCOMFORTVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** AN Flash. */
        new ModuleDescription(
            ModuleId.ANFLASHVIEW.getKey(),
            "module.section.comfort",
            "/com/esg/images/ecu.gif"
        ),
        /** Tal processing. */
        new ModuleDescription(
            ModuleId.TALPROCESSINGVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),

        /** VCM View. */
        new ModuleDescription(
            ModuleId.VCMVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),

        /** Coding View. */
        new ModuleDescription(
            ModuleId.CODINGVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        
        /** Coding verification View. */
        new ModuleDescription(
            ModuleId.CODINGVERIFICATIONVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),

        /** NCD Preparation View. */
        new ModuleDescription(
            ModuleId.NCDPREPARATIONEXPERTVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** FSC View. */
        new ModuleDescription(
            ModuleId.FSCEXPERTVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** TSL View. */
        new ModuleDescription(
            ModuleId.TSLVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** HDD View. */
        new ModuleDescription(
            ModuleId.HDDVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** OBD CVN View. */
        new ModuleDescription(
            ModuleId.OBDCVNVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** Certificates Expert View. */
        new ModuleDescription(
            ModuleId.CERTIFICATEEXPERTVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** SFA Expert View. */
        new ModuleDescription(
            ModuleId.SFAEXPERTVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** KDS Expert View. */
        new ModuleDescription(
            ModuleId.KDSEXPERTVIEW.getKey(),
            "module.section.expert",
            "/com/esg/images/codeecu.gif"
        ),
        /** FA/FP Editor. */
        new ModuleDescription(
            ModuleId.FAFPEDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/fa.gif"
        ),
        /** Tal Editor. */
        new ModuleDescription(
            ModuleId.TALEDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/tal.gif"
        ),
        /** Tal Filter Editor. */
        new ModuleDescription(
            ModuleId.TALFILTEREDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/tal.gif"
        ),
        /** Svt Editor. */
        new ModuleDescription(
            ModuleId.SVTEDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/svt.gif"
        ),
        /** SWESEQ Editor. */
        new ModuleDescription(
            ModuleId.SWESEQEDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/sweseq.gif"
        ),
        /** FSC Editor. */
        new ModuleDescription(
            ModuleId.FSCVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/fa.gif"
        ),
        /** FDL Editor. */
        new ModuleDescription(
            ModuleId.FDLEDITORVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/tal.gif"
        ),
        /** AN Flash Editor. */
        new ModuleDescription(
            ModuleId.ANFLASHEDITOR.getKey(),
            "module.section.editors",
            "/com/esg/images/svt.gif"
        ),
        /** CAF Viewer. */
        new ModuleDescription(
            ModuleId.CAFVIEWERVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/viewer.gif"
        ),
        /** Log Viewer. */
        new ModuleDescription(
            ModuleId.LOGVIEWERVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/viewer.gif"
        ),
        /** Tal Status Viewer. */
        new ModuleDescription(
            ModuleId.TALSTATUSVIEWERVIEW.getKey(),
            "module.section.editors",
            "/com/esg/images/viewer.gif"
        ),
        /** ODX Charger. */
        new ModuleDescription(
            ModuleId.ODXCHARGERVIEW.getKey(),
            "module.section.data",
            "/com/esg/images/fileverwaltung.gif"
        ),
        /** Logistic Data Management View. */
        new ModuleDescription(
            ModuleId.LOGISTICDATAMANAGEMENTVIEW.getKey(),
            "module.section.data",
            "/com/esg/images/fileverwaltung.gif"
        ),
        /** SWE Explorer. */
        new ModuleDescription(
            ModuleId.SWEEXPLORERVIEW.getKey(),
            "module.section.data",
            "/com/esg/images/fileverwaltung.gif"
        ),
        /** External Application. */
        new ModuleDescription(
            ModuleId.EXTERNALAPPLICATIONGVIEW.getKey(),
            "module.section.externalapps",
            "/com/esg/images/externaltools.gif"
        )
    };

}
