package com.torvatec.psdz.common.base.classloading;

import com.torvatec.psdz.common.base.LoggerFactory;

import java.io.IOException;
import java.net.URL;

import org.apache.log4j.Logger;

/**
 * Context class loader that forwards lookups to a replaceable JarFileClassLoader. Jars can then be
 * swapped by changing the master instead of rebuilding the thread's loader chain. The parent is
 * asked first, as usual for ClassLoader.loadClass, so this loader only sees classes the parent
 * chain lacks.
 */
public final class ExtLibClassLoader extends ClassLoader {

    private static final Logger sLogger = LoggerFactory.create();

    private JarFileClassLoader mMasterCL = null;

    private ExtLibClassLoader( JarFileClassLoader pInnerClassLoader, ClassLoader pParent ) {
        super( pParent );

        mMasterCL = pInnerClassLoader;
    }

    /** {@inheritDoc} **/
    @Override
    @SuppressWarnings( "rawtypes" )
    protected Class findClass( String pName ) throws ClassNotFoundException {

        // without a master CL nothing can be found here
        if ( mMasterCL == null ) {
            sLogger.trace( "Find Class: MasterCl is null, will not handle " + pName );
            throw new ClassNotFoundException( pName );
        }

        // Goes through innerFindClass so only the master's own URLs are searched, not its parent
        // chain a second time.
        return mMasterCL.innerFindClass( pName );
    }

    /** {@inheritDoc} **/
    @Override
    protected URL findResource( String pName ) {
        if ( mMasterCL == null ) {
            sLogger.trace( "Find Resource: MasterCl is null" );
            return null;
        }
        return mMasterCL.findResource( pName );
    }

    /**
     * Returns the mMasterCL. You shall validate field, for null 
     * @return ClassLoader - current class loader, may be <code>null</code>
     */
    private ClassLoader getMasterCL() {
        return mMasterCL;
    }

    /**
     * Set the value for field {@link #mMasterCL}
     * @param pMasterCL the master class loader to set
     */
    private void setMasterCL( JarFileClassLoader pMasterCL ) {
        mMasterCL = pMasterCL;
    }

    /** {@inheritDoc} **/
    @Override
    public String toString() {
        return super.toString() + '{' + ( mMasterCL == null ? "<no inner cl>" : mMasterCL.toString() ) + '}';
    }

    /**
     * Reuse order: first a loader in the chain whose master has the same class as pNewCL, then one
     * with no master. Only when neither exists is a new loader nested over the current context
     * loader. A replaced master is not closed here.
     */
    public static void extendClassLoadingOfCurrentThread( JarFileClassLoader pNewCL ) {
        ClassLoader parentCL = Thread.currentThread().getContextClassLoader();

        sLogger.trace( "extend class loader with: " + pNewCL );

        // search for CL which has same type as pNewCL's type
        ExtLibClassLoader ecl = selectExtendedLibClassLoaderByType( pNewCL, parentCL );
        if ( ecl == null ) {
            // search for ext lib loader without master CL
            ecl = selectExtendedLibClassLoaderByInstance( null, parentCL );
        }

        if ( ecl == null ) {
            // no reusable ext lib loader found, nest a new one
            ecl = new ExtLibClassLoader( pNewCL, parentCL );

            // set ext class loader to current thread
            Thread.currentThread().setContextClassLoader( ecl );

        } else {
            ecl.setMasterCL( pNewCL );
        }
    }

    /**
     * Matches by master class, not instance, so it clears whichever slot holds a loader of that
     * class. pRemoveCL is closed in any case. A close failure is logged and not passed to the
     * caller.
     */
    public static void removeClassLoadingOfCurrentThread( JarFileClassLoader pRemoveCL ) {
        if ( pRemoveCL == null ) {
            return;
        }

        ClassLoader parentCL = Thread.currentThread().getContextClassLoader();

        // get current ext lib loader
        ExtLibClassLoader ecl = selectExtendedLibClassLoaderByType( pRemoveCL, parentCL );

        if ( ecl != null ) {
            sLogger.trace( "classloader removed: " + ecl.getMasterCL() );
            ecl.setMasterCL( null );
        }

        // close current class loader to release files
        try {
            pRemoveCL.close();

        } catch ( IOException e ) {
            // no exception thrown to caller ...
            sLogger.info( "Got problems during closing JAR class loader, will continue deselectProject anyway", e );
        }
    }

    /**
     * Walks from pStartCL up through its parents and compares masters by identity. With null it
     * finds an empty slot.
     */
    private static ExtLibClassLoader selectExtendedLibClassLoaderByInstance( ClassLoader pLookFor, ClassLoader pStartCL ) {
        for ( ClassLoader cl = pStartCL; cl != null; cl = cl.getParent() ) {

            if ( !( cl instanceof ExtLibClassLoader ) ) {
                continue;
            }

            if ( ((ExtLibClassLoader) cl).getMasterCL() == pLookFor ) {
                return ((ExtLibClassLoader) cl);
            }
        }

        return null;
    }

    /**
     * Exact runtime class match, so a subclass of pLookFor's class does not match.
     */
    private static ExtLibClassLoader selectExtendedLibClassLoaderByType( ClassLoader pLookFor, ClassLoader pStartCL ) {
        for ( ClassLoader cl = pStartCL; cl != null; cl = cl.getParent() ) {

            if ( !( cl instanceof ExtLibClassLoader ) ) {
                continue;
            }

            // so this is an extlib laoder
            ExtLibClassLoader elcl = (ExtLibClassLoader) cl;

            if ( pLookFor == null ) {
                if ( elcl.getMasterCL() == null ) {
                    return elcl;
                }

            } else if ( elcl.getMasterCL() != null && elcl.getMasterCL().getClass().equals( pLookFor.getClass() ) ) {
                return elcl;
            }
        }

        return null;
    }

    /**
     * Only unwinds the unbroken run of ExtLibClassLoaders at the top of the context chain. Masters
     * are detached but not closed.
     */
    public static void removeExtLibClassLoaderChildren() {
        sLogger.debug( "removeExtLibClassLoaderChildren started" );

        ClassLoader currentClassLoader = Thread.currentThread().getContextClassLoader();

        while ( currentClassLoader instanceof ExtLibClassLoader ) {
            // reset inner cl to null
            ((ExtLibClassLoader) currentClassLoader).setMasterCL( null );
            currentClassLoader = currentClassLoader.getParent();
        }

        // set back first not extlib loader to thread
        Thread.currentThread().setContextClassLoader( currentClassLoader );

        sLogger.debug( "removeExtLibClassLoaderChildren finished" );
    }
}
