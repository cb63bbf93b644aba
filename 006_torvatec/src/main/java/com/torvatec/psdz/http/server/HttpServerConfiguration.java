package com.torvatec.psdz.http.server;

import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.Precondition;
import com.torvatec.psdz.http.server.flash.CheckConnectionFilter;
import com.torvatec.psdz.http.server.flash.FlashFileFilter;
import com.torvatec.psdz.http.server.flash.HttpMethodFilter;
import com.torvatec.psdz.http.server.flash.ThrottlingFilter;

import java.io.File;
import java.util.EnumSet;
import java.util.Map;

import javax.servlet.DispatcherType;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

public class HttpServerConfiguration
{
    /**
     * Mapping for the flash filters. HttpServiceImpl removes the "*" from this pattern to build
     * the public URI path "/IStufenFlash/".
     */
    public static final String I_STUFEN_FLASH_URL_PATTERN = "/IStufenFlash/*";
    private static final Logger SLOGGER = LoggerFactory.create();

    /**
     *
     * @param pRoot root directory, on which the server should serverConfiguration
     *            files
     * @param pMaxThroughput
     * @return configured server, which still has to be started to be available
     */
    public static Server configureServer(@Nonnull final File pRoot, final int pMaxThroughput,
        @Nullable final Map<String, String> initParams) throws ClassNotFoundException
    {
        Precondition.notNull(pRoot, "pRoot");
        final Server server = new Server();
        final ServletContextHandler context = new ServletContextHandler( ServletContextHandler.SESSIONS );
        context.setServer(server);
        context.setContextPath("/");
        context.setResourceBase(pRoot.getAbsolutePath());
        context.addServlet(loadDefaultServlet(pRoot, initParams), "/*");
        // Filters that match a request run in the order they are added. Method, header and
        // connection checks therefore happen before the flash filter rewrites the path, and
        // throttling runs last, just before the servlet.
        context.addFilter(loadHttpMethodFilter(), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(loadPSdZHeaderSettingsFilter(), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(loadCheckConnectionFilter(), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(loadFlashFileFinderFilter(pRoot.getAbsolutePath()), I_STUFEN_FLASH_URL_PATTERN, EnumSet.of(DispatcherType.REQUEST));
        context.addFilter(loadThrottlingFilter(pMaxThroughput), I_STUFEN_FLASH_URL_PATTERN, EnumSet.of(DispatcherType.REQUEST));
        context.addEventListener(new ServletRequestLogger());
        // Jetty's MimeTypes uses the "*" entry as its fallback for extensions it does not know, so
        // such files are sent as application/octet-stream.
        context.getMimeTypes().addMimeMapping("*", "application/octet-stream");
        server.setHandler(context);
        return server;
    }

    private static FilterHolder loadCheckConnectionFilter() throws ClassNotFoundException {
        FilterHolder filterHolder = new FilterHolder(CheckConnectionFilter.class);
        return filterHolder;
    }

    private static ServletHolder loadDefaultServlet(@Nonnull final File pRoot, @Nullable final Map<String, String> initParams) throws ClassNotFoundException
    {
        final ServletHolder flashServletHolder =
            new ServletHolder(DefaultServlet.class);
        // Fixed defaults: ranged requests on, no directory listing, no welcome-file redirect, no
        // gzip and no memory-mapped file buffers.
        flashServletHolder.setInitParameter("resourceBase", pRoot.getAbsolutePath());
        flashServletHolder.setInitParameter("acceptRanges", "true");
        flashServletHolder.setInitParameter("dirAllowed", "false");
        flashServletHolder.setInitParameter("redirectWelcome", "false");
        flashServletHolder.setInitParameter("gzip", "false");
        flashServletHolder.setInitParameter("useFileMappedBuffer", "false");

        // Entries from initParams are set after the defaults, so a key such as "dirAllowed" in the
        // map replaces the value above. A null map keeps the defaults only.
        if ( initParams != null )
        {
            for ( Map.Entry<String, String> param : initParams.entrySet() )
            {
                flashServletHolder.setInitParameter(param.getKey(), param.getValue());
            }
        }
        
        // The parameter string is built only when debug logging is on, and it lists the final
        // merged values.
        if ( SLOGGER.isDebugEnabled() )
        {
            StringBuilder builder = new StringBuilder();
            builder.append("Servlet init parameters: ");
            for ( Map.Entry<String, String> param : flashServletHolder.getInitParameters().entrySet() )
            {
                builder.append(param.getKey() + "=" + param.getValue() + " ");
            }
            SLOGGER.debug(builder.toString());
        }
        
        return flashServletHolder;
    }

    private static FilterHolder loadFlashFileFinderFilter(@Nonnull final String pRoot) throws ClassNotFoundException
    {
        final FilterHolder filterholder = new FilterHolder(FlashFileFilter.class);
        // FlashFileFilter.init reads this value as its root and throws a ServletException when it
        // is absent.
        filterholder.setInitParameter("psdzdata", pRoot);
        return filterholder;
    }

    private static FilterHolder loadHttpMethodFilter() throws ClassNotFoundException
    {
        final FilterHolder filterHolder = new FilterHolder(HttpMethodFilter.class);
        filterHolder.setInitParameter("allowedMethods", "GET,HEAD");
        return filterHolder;
    }

    private static FilterHolder loadPSdZHeaderSettingsFilter() throws ClassNotFoundException
    {
        final FilterHolder filterHolder = new FilterHolder(PSdZHeaderSettingsFilter.class);
        return filterHolder;
    }

    private static FilterHolder loadThrottlingFilter(final int pMaxThroughput) throws ClassNotFoundException
    {
        final FilterHolder filterholder = new FilterHolder(ThrottlingFilter.class);
        filterholder.setInitParameter("maxThroughput", Integer.toString(pMaxThroughput));
        return filterholder;
    }
}
