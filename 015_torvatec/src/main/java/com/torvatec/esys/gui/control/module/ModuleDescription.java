/*
 * Holds one toolbar module entry in five private fields, set once by the constructor and read only
 * through final getters.
 */
package com.torvatec.esys.gui.control.module;

/**
 * @brief Container to describe a view module as toolbar entry. 
 */
public class ModuleDescription {
        private String id;
        private String sectionId;
        private String sectionName;
        private String name;
        private String icon;

        /**
         * Fills five fields from three arguments: name copies id and sectionName copies sectionId,
         * so getNameKey equals getId and getSectionNameKey equals getSectionId. Null arguments are
         * stored as given.
         */
        public ModuleDescription(String id, String sectionId, String icon) {
            super();
            this.id = id;
            this.sectionName = sectionId;
            this.sectionId = sectionId;
            this.name = id;
            this.icon = icon;
        }

        public final String getIcon() {
            return icon;
        }
        public final String getId() {
            return id;
        }
        public final String getNameKey() {
            return name;
        }
        public final String getSectionNameKey() {
            return sectionName;
        }

        public final String getSectionId() {
            return sectionId;
        }
    }
