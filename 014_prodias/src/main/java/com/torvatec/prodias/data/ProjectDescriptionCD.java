/*
 * Captures the state of one ProjectDescription at construction time (name, absolute root path, and
 * whether the full and proxy database projects are present) and converts it to JMX open data.
 * Three parallel static arrays of item names, descriptions and open types define one CompositeType
 * built during class initialization; toCompositeData pairs the field values with those names by
 * position. Later changes to the description are not reflected in an existing instance.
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

public class ProjectDescriptionCD
{
    /**
     * Fields are only set in the constructor, so each object is a fixed snapshot.
     */
    private String mProjectName;
    private String mProjectRootPath;
    private boolean mDbProjectLoaded;
    private boolean mProxyDbProjectLoaded;

    /**
     * Index i of this array, of the description and type arrays and of the value array in
     * toCompositeData all describe the same item, so a new property must be added at the same
     * position in all four.
     */
    private static final String[] PROJECT_DESCRIPTION_NAMES = new String[]
                    {
                                    "projectName",
                                    // the MBean display name for
                                    // the projectName property
                                    "projectRootPath",
                                    // the MBean display name for
                                    // the projectRootPath
                                    // property
                                    "dbProjectLoaded",
                                    // the MBean display name for
                                    // the dbProjectLoaded property
                                    "proxyDbProjectLoaded"
                                    // the MBean display name for
                                    // the proxyDbProjectLoaded
                                    // property
                    };

    private static final String[] PROJECT_DESCRIPTION_DESCRIPTIONS = new String[]
                    {
                                    "name of the project",
                                    // the MBean description for the
                                    // projectName property
                                    "path to the project",
                                    // the MBean description for the
                                    // projectRootPath property
                                    "flag if the project was loaded and parsed",
                                    // the MBean description for the
                                    // dbProjectLoaded property
                                    "flag if the proxy project was loaded and parsed"
                                    // the MBean description for the
                                    // proxyDbProjectLoaded
                                    // property
                    };

    /**
     * STRING and BOOLEAN must match the runtime classes of the values, String and autoboxed
     * Boolean, or CompositeDataSupport rejects them.
     */
    private static final OpenType[] PROJECT_DESCRIPTION_TYPES = new OpenType[]
                    {
                                    SimpleType.STRING,
                                    // the OpenType for the projectName
                                    // property
                                    SimpleType.STRING,
                                    // the OpenType for the projectRootPath
                                    // property
                                    SimpleType.BOOLEAN,
                                    // the OpenType for the
                                    // dbProjectLoaded property
                                    SimpleType.BOOLEAN
                                    // the OpenType for the
                                    // proxyDbProjectLoaded
                                    // property
                    };

    private static final CompositeType PROJECT_DESCRIPTION_TYPE;

    static
    {
        try
        {
            // Array lengths and contents are validated here; any OpenDataException is rethrown as
            // RuntimeException, which makes class initialization fail.
            PROJECT_DESCRIPTION_TYPE = new CompositeType(
                                                         "ProjectDescription", // name of the MBean composite type
                                                         "a project description information", // description of the MBean composite type
                                                         PROJECT_DESCRIPTION_NAMES,
                                                         PROJECT_DESCRIPTION_DESCRIPTIONS,
                                                         PROJECT_DESCRIPTION_TYPES);
        }
        catch (final OpenDataException e)
        {
            throw new RuntimeException("could not set up open types for JMX", e);
        }
    }

    public ProjectDescriptionCD(final ProjectDescription pDbProjectDescription)
    {
        Precondition.notNull(pDbProjectDescription, "DbProjectDescription");

        mProjectName = pDbProjectDescription.getProjectName();
        // The root path is stored in absolute form, so a relative root appears resolved against
        // the working directory.
        mProjectRootPath = pDbProjectDescription.getProjectRootPath().getAbsolutePath();
        // A loaded flag is true exactly when the corresponding project reference is non-null at
        // this moment.
        mDbProjectLoaded = pDbProjectDescription.getDbProject() != null;
        mProxyDbProjectLoaded = pDbProjectDescription.getProxyDbProject() != null;
    }

    /**
     * Returns the same type instance that toCompositeData uses, so declared and produced data
     * agree.
     */
    public static CompositeType getCompositeType()
    {
        return PROJECT_DESCRIPTION_TYPE;
    }

    public CompositeData toCompositeData() throws OpenDataException
    {
        // The order must follow PROJECT_DESCRIPTION_NAMES; swapping the two flags, for example,
        // would silently swap their meaning, since both are BOOLEAN.
        final Object[] itemValues = new Object[]
                        {
                                        mProjectName,
                                        mProjectRootPath,
                                        mDbProjectLoaded,
                                        mProxyDbProjectLoaded
                        };

        // A new CompositeData is built on every call; its constructor throws OpenDataException if
        // a value does not fit its declared type.
        final CompositeData projectDescription = new CompositeDataSupport(
                                                                          PROJECT_DESCRIPTION_TYPE,
                                                                          PROJECT_DESCRIPTION_NAMES,
                                                                          itemValues);

        return projectDescription;
    }

    public String getProjectName()
    {
        return mProjectName;
    }

    public String getProjectRootPath()
    {
        return mProjectRootPath;
    }

    /**
     * Reports whether a full database project was present when this snapshot was taken.
     */
    public boolean isDbProjectLoaded()
    {
        return mDbProjectLoaded;
    }

    public boolean isProxyDbProjectLoaded()
    {
        return mProxyDbProjectLoaded;
    }
}
