/*
 * Turns a request for a flash file into a request for a concrete file under the data root. The
 * filter takes the last path segment as an SGBMID and looks up the matching file below the root
 * given by the "psdzdata" init parameter. It then passes the request on with its path info
 * replaced by the file's path relative to that root. An empty segment gets an immediate empty 200
 * response; an id that cannot be parsed, or an unknown file, gets a 404. Found files can be
 * remembered per SGBMID in a map shared by all requests this filter instance handles.
 */
package com.torvatec.psdz.http.server.flash;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.core.common.file.PSdZFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 
 * Filter, that searches for a file, that can be sent as body for Http commands.
 *
 *
 */
public class FlashFileFilter implements Filter
{
	private static final Logger sLogger = LoggerFactory.create();
	/**
	 * Synchronized because the container can call doFilter from several threads at once. Only
	 * non-null lookup results are stored.
	 */
	private final Map<SGBMID, File> mFileUrlCache = Collections.synchronizedMap(new HashMap<SGBMID, File>());
	private File mRoot;

	@Override
	public void destroy()
	{
		// not needed, here
	}

	@Override
	public void doFilter(final ServletRequest pRequest, final ServletResponse pResponse, final FilterChain pChain)
			throws IOException, ServletException
	{
		sLogger.debug("calling doFilter() on " + FlashFileFilter.class.getName());

		if (pRequest instanceof HttpServletRequest) {
			final HttpServletRequest request = (HttpServletRequest) pRequest;
			final HttpServletResponse response = (HttpServletResponse) pResponse;
			sLogger.debug("calling doFilter() on " + FlashFileFilter.class.getName()
					+ " for HttpServletRequest " + request.toString());
			/*
			 * SBGMID is expected to be just after the last '/' character
			 */
			String pathInfo = request.getPathInfo() == null ? "" : request.getPathInfo();
			// Trailing slashes are dropped before the last segment is taken. For example,
			// "/IStufenFlash/abc//" becomes "/IStufenFlash/abc" and then "abc". Without any slash,
			// lastIndexOf gives -1 and the whole string is kept.
			while (pathInfo.endsWith("/")) {
				pathInfo = StringUtil.removeLastCharacter(pathInfo);
			}
			final int index = pathInfo.lastIndexOf("/");
			pathInfo = pathInfo.substring(index + 1, pathInfo.length());

			// context is empty, reply with early content-length == 0 response
			if (pathInfo.length() == 0 || pathInfo.endsWith("IStufenFlash")) {
				sLogger.debug("pathInfo suffix is empty in doFilter in " + FlashFileFilter.class.getName()
						+ " for request path info ' " + request.getPathInfo() + "'");
				String contentRange = request.getHeader("Content-Range");
				// echo the request's Content-Range, defaulting to an empty range
				if (contentRange == null) {
					contentRange = "bytes 0-0";
				}
				response.setHeader("Content-Range", contentRange);
				response.setContentLength(0);
				response.setStatus(HttpServletResponse.SC_OK);
				sLogger.debug("No name provided after last '/' character in the context path '" + pathInfo + "'");
				return;
			}
			SGBMID sgbmId = null;
			try {
				sgbmId = SGBMID.valueOf(pathInfo);
				sLogger.debug("path contained request for SGBMID: " + sgbmId.toString());
			} catch (final IllegalArgumentException e) {
				sLogger.warn("Could not parse SGBMID from request: " + pathInfo);
				// The parser's message becomes the text of the 404 response.
				response.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
				return;
			}
			final File file = getFileForSgbmID(sgbmId);
			if (file == null) {
				sLogger.debug("No file found for the SGBMID " + sgbmId.toString());
                response.sendError(HttpServletResponse.SC_NOT_FOUND,
                    "Extra path info must point to a valid resource to view: No File found for SgbmId " + sgbmId);
				return;
			}
			sLogger.debug(String.format("File found in %s for SgbmId '%s', size: %d bytes.", FlashFileFilter.class.getName(),
					sgbmId.toString(), file.length()));
			// Cutting off the root prefix yields a root-relative path. For example, root /data and
			// file /data/a/b.bin give /a/b.bin. This depends on the found file's absolute path
			// starting with the root's absolute path.
			final String redirectedPath = file.getAbsolutePath().substring(mRoot.getAbsolutePath().length());
			final RedirectPathInfo wrappedRequest = new RedirectPathInfo(request, redirectedPath);
			// Later filters and the servlet see the wrapped request, so they resolve the file path
			// instead of the SGBMID.
			pChain.doFilter(wrappedRequest, pResponse);
		} else {
			sLogger.debug("request in doFilter in " + FlashFileFilter.class.getName()
					+ " is not a HttpServletRequest, but a " + pRequest.getClass());
			// otherwise this is not http based
			pChain.doFilter(pRequest, pResponse);
		}
	}

	/**
	 * takes cache params into consideration
	 * 
	 * @param pSgbmID
	 * @return not null, as soon as the cache_key matches
	 */
	private File getFileForSgbmID(final SGBMID pSgbmID)
	{

		File result = null;
		// Each call to getInstance reads http.properties again, so a change to fileUrlCacheActive
		// takes effect on the next lookup. Only the value "false" turns the cache off.
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive() && (mFileUrlCache.containsKey(pSgbmID)))
		{
			return mFileUrlCache.get(pSgbmID);
		}

		// A null result is not cached, so a missing file is searched for again on every request.
		result = PSdZFileUtils.getFileForSgbmID(mRoot, pSgbmID, null);
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive() && result != null)
		{
			mFileUrlCache.put(pSgbmID, result);
		}

		return result;
	}

	@Override
	public void init(final FilterConfig filterConfig) throws ServletException {
		sLogger.debug("initiating " + FlashFileFilter.class.getName());
		final ParamUtil paramUtil = new ParamUtil(filterConfig);
		mRoot = (paramUtil.getSafeInitParameter("psdzdata", (File) null));
		if (mRoot == null)
		{
			throw new ServletException("parameter: psdzdata is not set for " + FlashFileFilter.class.getName());

		}
	}

	/**
	 * Request wrapper that overrides only getPathInfo; every other call goes to the wrapped
	 * request.
	 */
	static class RedirectPathInfo extends HttpServletRequestWrapper
	{
		private final String mPathInfo;

		public RedirectPathInfo(@Nonnull final HttpServletRequest request, @Nonnull final String pPathInfo)
		{
			super(request);
			mPathInfo = pPathInfo;
		}

		@Override
		public String getPathInfo()
		{
			return mPathInfo;
		}
	}
}
