/*
 * Copies a ProjectDescription's name, absolute root path and whether its full and proxy projects
 * are present, and turns these into JMX CompositeData. The static CompositeType built here is also
 * the row type of the MXBean's project table.
 */
package com.torvatec.prodias.data;

import com.torvatec.prodias.data.mcd.db.ProjectDescription;
import com.torvatec.prodias.util.Precondition;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Reduced information about a project as {@link CompositeDataSupport} object
 */
public class ProjectDescriptionCD {

    private String mProjectName;

    private String mProjectRootPath;

    private boolean mDbProjectLoaded;

    private boolean mProxyDbProjectLoaded;


    /**
     * CompositeType and CompositeDataSupport pair items by position. This array, the descriptions,
     * the types and the values in toCompositeData must therefore keep the same order and length.
     */
    private static final String[] PROJECT_DESCRIPTION_NAMES = new String[]{
            "projectName",
            "projectRootPath",
            "dbProjectLoaded",
            "proxyDbProjectLoaded"
    };

    private static final String[] PROJECT_DESCRIPTION_DESCRIPTIONS = new String[]{
            "name of the project",
            "path to the project",
            "flag if the project was loaded and parsed",
            "flag if the proxy project was loaded and parsed"
    };

    private static final OpenType<?>[] PROJECT_DESCRIPTION_TYPES = new OpenType<?>[]{
            SimpleType.STRING, // projectName
            SimpleType.STRING, // projectRootPath
            SimpleType.BOOLEAN, // dbProjectLoaded
            SimpleType.BOOLEAN, // proxyDbProjectLoaded
    };

    private static final CompositeType PROJECT_DESCRIPTION_TYPE;

    static {
        try {
            // OpenDataException is checked, so it is wrapped, and a failure leaves the class
            // uninitialized.
            PROJECT_DESCRIPTION_TYPE = new CompositeType(
                    "ProjectDescription", "a project description information",
                    PROJECT_DESCRIPTION_NAMES, PROJECT_DESCRIPTION_DESCRIPTIONS, PROJECT_DESCRIPTION_TYPES);
        } catch (OpenDataException ode) {
            throw new RuntimeException("could not set up open types for JMX", ode); // cannot happen, shouldn't happen
        }
    }


    /**
     * Every value is copied here, so a project loaded or dropped later is not reflected in this
     * object.
     */
    public ProjectDescriptionCD(ProjectDescription pDbProjectDescription) {
        Precondition.notNull(pDbProjectDescription, "DbProjectDescription");
        this.mProjectName = pDbProjectDescription.getProjectName();
        // The path is stored as an absolute string, so a relative root such as "odx" is resolved
        // against the working directory.
        this.mProjectRootPath = pDbProjectDescription.getProjectRootPath().getAbsolutePath();
        // Each flag is true only when its getter returns a non-null project.
        this.mDbProjectLoaded = pDbProjectDescription.getDbProject() != null;
        this.mProxyDbProjectLoaded = pDbProjectDescription.getProxyDbProject() != null;
    }


    /**
     * @return the type (with the items {@link #PROJECT_DESCRIPTION_NAMES}) this CompositeData holds
     */
    public static CompositeType getCompositeType() {
        return PROJECT_DESCRIPTION_TYPE;
    }

    /**
     * @return a {@link CompositeData} representing this information item, where every readable information is a property
     * @throws OpenDataException in case the information doesn't match the {@link #PROJECT_DESCRIPTION_TYPE} type
     */
    public CompositeData toCompositeData() throws OpenDataException {
        // The booleans are autoboxed to Boolean, which matches SimpleType.BOOLEAN.
        final Object[] itemValues = {
                mProjectName,
                mProjectRootPath,
                mDbProjectLoaded,
                mProxyDbProjectLoaded
        };
        // CompositeDataSupport throws OpenDataException when a value does not fit its item's open
        // type.
        return new CompositeDataSupport(PROJECT_DESCRIPTION_TYPE, PROJECT_DESCRIPTION_NAMES, itemValues);
    }

    public String getProjectName() {
        return mProjectName;
    }

    public String getProjectRootPath() {
        return mProjectRootPath;
    }

    public boolean isDbProjectLoaded() {
        return mDbProjectLoaded;
    }

    public boolean isProxyDbProjectLoaded() {
        return mProxyDbProjectLoaded;
    }
}
