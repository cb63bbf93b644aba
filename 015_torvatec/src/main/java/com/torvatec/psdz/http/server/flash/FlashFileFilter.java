/*
 * Servlet filter that maps a request's path info to flash data files under a root directory set in
 * init, then passes matching requests down the chain with a rewritten path info. detectFlashMode
 * strips slashes and classifies the path by its segments: one segment is answered directly as a
 * connection check, two give an SGBMID whose file is looked up, and three or four give an SGBMID
 * plus a file name inside a folder derived from that SGBMID. File lookups go through a
 * synchronized cache shared by all requests. A found file is handed on by wrapping the request so
 * that getPathInfo returns the file's path relative to the root.
 */
package com.torvatec.psdz.http.server.flash;

import com.torvatec.psdz.api.data.SGBMID;
import com.torvatec.psdz.common.base.LoggerFactory;
import com.torvatec.psdz.common.base.StringUtil;
import com.torvatec.psdz.pdx.access.file.PSdZFileUtils;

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

public class FlashFileFilter implements Filter {

	/**
	 * Mode codes stored in modeTO; doFilter's switch matches the literal values 0 to 3, so these
	 * and its cases must change together.
	 */
	private final int CHECKCON = 1;
	private final int ISTUFENFLASH = 2;
	private final int SINGLEFILE = 3;
	private final int ERROR = 0;

	/**
	 * Request wrapper that changes only getPathInfo, so later filters or servlets in the chain see
	 * the resolved file path instead of the client's URL.
	 */
	static class RedirectPathInfo extends HttpServletRequestWrapper {

		private final String mPathInfo;

		public RedirectPathInfo(@Nonnull HttpServletRequest request, @Nonnull String pPathInfo) {
			super(request);
			mPathInfo = pPathInfo;
		}

		@Override
		public String getPathInfo() {
			return mPathInfo;
		}

	}

	private static final Logger sLogger = LoggerFactory.create();

	public FlashFileFilter() {
	}

	/**
	 * Shared by concurrent requests, hence synchronized; keys are the SGBMID string or SGBMID +
	 * "_" + file name, and entries are never removed here.
	 */
	private final Map<String, File> mFileUrlCache = Collections.synchronizedMap(new HashMap<>());

	@Override
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		sLogger.debug("calling doFilter() on " + FlashFileFilter.class.getName());

		// Non-HTTP requests skip flash handling entirely and go straight down the chain.
		if (pRequest instanceof HttpServletRequest) {

			final HttpServletRequest request = (HttpServletRequest) pRequest;
			final HttpServletResponse response = (HttpServletResponse) pResponse;

			sLogger.debug("calling doFilter() on " + FlashFileFilter.class.getName()
					+ " for HttpServletRequest " + request.toString());

			final String pathInfo = request.getPathInfo();
			modeTO mode = detectFlashMode(pathInfo, response);
			switch (mode.getMode()) {
			// The chain is not called; the response is empty unless getSgbmidValue already sent a
			// 404 for an unparsable SGBMID.
			case 0:
				sLogger.debug("it was not possible to determine the requested flash mode for request"
						+ pathInfo);
				break;
			case 1:
				// Answered here without calling the chain.
				executeAsCheckConnection(pathInfo, response, request);
				break;
			case 2:
				executeAsSgbmid(mode.getSgbmid(), response, request, pChain);
				break;
			case 3:
				executeAsSingeFile(mode, response, request, pChain);
				break;
			default:
				break;
			}

		} else {
			sLogger.debug("request in doFilter in " + FlashFileFilter.class.getName()
					+ " is not a HttpServletRequest, but a " + pRequest.getClass());
			pChain.doFilter(pRequest, pResponse);
		}
	}

	/**
	 * Returns ERROR unless the path fits a known shape. Example: "/files/ABC/" becomes
	 * "files/ABC", the first segment is dropped, and "ABC" has no slash, so it is parsed as the
	 * SGBMID for ISTUFENFLASH.
	 */
	private modeTO detectFlashMode(String pathInfo, HttpServletResponse pResponse)
			throws IOException {

		String pathInfoRest = pathInfo;
		modeTO to = new modeTO();
		to.setMode(ERROR);

		if (pathInfoRest == null) {
			return to;
		}

		// Trailing slashes are removed first, so "/" alone ends up empty and yields ERROR.
		while (pathInfoRest.endsWith("/")) {
			pathInfoRest = StringUtil.removeLastCharacter(pathInfoRest);
		}
		if (pathInfoRest.isEmpty()) {
			return to;
		}

		// Only one leading slash is removed; with "//x" the remaining "/x" still contains a slash.
		if (pathInfoRest.substring(0, 1).contains("/")) {
			pathInfoRest = pathInfoRest.substring(1);
		}

		// path of the type /files/<STATUS>/
		if (isLastElementBySlash(pathInfoRest)) {
			to.setMode(CHECKCON);
			return to;
		}

		// Drops the first segment whatever its value.
		pathInfoRest = pathInfoRest.substring(pathInfoRest.indexOf('/') + 1);

		// path of the type /files/<SGBMID>/
		if (isLastElementBySlash(pathInfoRest)) {
			SGBMID sgbmid = getSgbmidValue(pathInfoRest, pResponse);
			if (sgbmid == null) {
				// the error has already been sent
				return to;
			}
			to.setMode(ISTUFENFLASH);
			to.setSgbmid(sgbmid);
			return to;
		}

		// From here the path has at least three segments; a failed parse has already sent a 404 to
		// the client.
		SGBMID sgbmid = getSgbmidValue(pathInfoRest.substring(0, pathInfoRest.indexOf('/')),
				pResponse);
		if (sgbmid == null) {
			// the error has already been sent
			return to;
		}
		pathInfoRest = pathInfoRest.substring(pathInfoRest.indexOf('/') + 1);
		// the folder between the SGBMID and the file is ignored
		pathInfoRest = pathInfoRest.substring(pathInfoRest.indexOf('/') + 1);

		// path of the type /files/<SGBMID>/<FOLDER>/<FILE>
		if (isLastElementBySlash(pathInfoRest)) {
			final String fileName = pathInfoRest;
			String folderName = makeFolderName(sgbmid);
			to.setFileName(fileName);
			to.setFolderName(folderName);
			to.setSgbmid(sgbmid);
			to.setMode(SINGLEFILE);
			return to;
		}

		// Five or more segments reach here and return ERROR with no response sent.
		return to;
	}

	/**
	 * Folder name built from the SGBMID, not from the URL: process class and ID in lower case,
	 * then main, sub and patch versions, joined by underscores.
	 */
	static private String makeFolderName(SGBMID sgbmid) {

		String folderName = sgbmid.getProcessClass().toString().toLowerCase() + "_"
				+ sgbmid.getID().toLowerCase() + "_" + sgbmid.getMainVersionAsIntStr() + "_"
				+ sgbmid.getSubVersionAsIntStr() + "_" + sgbmid.getPatchVersionAsIntStr();
		return folderName;
	}

	private void executeAsSingeFile(modeTO TO, HttpServletResponse pResponse,
			HttpServletRequest pRequest, FilterChain pChain) throws IOException, ServletException {

		SGBMID sgbmId = TO.getSgbmid();
		String fileName = TO.getFileName();
		String folderName = TO.getFolderName();

		final File file = getFileForSingleFile(sgbmId, fileName, folderName);
		if (null == file) {
			sLogger.debug("No file found for the SGBMID " + sgbmId.toString());
			pResponse.sendError(HttpServletResponse.SC_NOT_FOUND,
					"Extra path info must point to a valid resource to view: "
							+ "No File found for SgbmId " + sgbmId);
			return;
		} else {
			sLogger.debug(String.format("File found in %s for SgbmId '%s', size: %d bytes.",
					FlashFileFilter.class.getName(), sgbmId.toString(), file.length()));
		}
		// Cuts off the root prefix, so root /data and file /data/a/b.bin give "/a/b.bin"; this
		// depends on the lookup returning a file below mRoot.
		String redirectedPath = file.getAbsolutePath().substring(mRoot.getAbsolutePath().length());
		RedirectPathInfo wrappedRequest = new RedirectPathInfo(pRequest, redirectedPath);
		pChain.doFilter(wrappedRequest, pResponse);
	}

	private void executeAsSgbmid(SGBMID sgbmId, HttpServletResponse pResponse,
			HttpServletRequest pRequest, FilterChain pChain) throws IOException, ServletException {

		final File file = getFileForSgbmID(sgbmId);
		if (null == file) {
			sLogger.debug("No file found for the SGBMID " + sgbmId.toString());
			pResponse.sendError(HttpServletResponse.SC_NOT_FOUND,
					"Extra path info must point to a valid resource to view: "
							+ "No File found for SgbmId " + sgbmId);
			return;
		} else {
			sLogger.debug(String.format("File found in %s for SgbmId '%s', size: %d bytes.",
					FlashFileFilter.class.getName(), sgbmId.toString(), file.length()));
		}

		String redirectedPath = file.getAbsolutePath().substring(mRoot.getAbsolutePath().length());
		RedirectPathInfo wrappedRequest = new RedirectPathInfo(pRequest, redirectedPath);
		pChain.doFilter(wrappedRequest, pResponse);

	}

	private void executeAsCheckConnection(String pathInfo, HttpServletResponse pResponse,
			HttpServletRequest pRequest) {
		// The last segment is used only in the log message below.
		String path = pathInfo.substring(pathInfo.lastIndexOf("/") + 1, pathInfo.length());
		sLogger.debug("pathInfo suffix is empty in doFilter in " + FlashFileFilter.class.getName()
				+ " for request path info ' " + pRequest.getPathInfo() + "'");
		// Echoes the client's Content-Range header, or "bytes 0-0" if absent, with an empty 200
		// body.
		String contentRangeValue = pRequest.getHeader("Content-Range");
		if (contentRangeValue == null) {
			contentRangeValue = "bytes 0-0";
		}
		pResponse.setHeader("Content-Range", contentRangeValue);
		pResponse.setContentLength(0);
		pResponse.setStatus(HttpServletResponse.SC_OK);
		sLogger.debug(
				"No name provided after last '/' character in the context path '" + path + "'");
	}

	/**
	 * Set once in init; every lookup and relative-path computation depends on it, so init must run
	 * before doFilter.
	 */
	private File mRoot;

	private File getFileForSgbmID(SGBMID pSgbmID) {
		File result = null;
		// getInstance builds a new provider and reads the properties file again on every call, so
		// the cache switch is checked per request.
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive()
				&& mFileUrlCache.containsKey(pSgbmID.toString())) {
			return mFileUrlCache.get(pSgbmID.toString());
		}
		result = PSdZFileUtils.getFileForSgbmID(mRoot, pSgbmID, null);
		// Misses are not cached, so an unknown SGBMID is searched for again on each request.
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive() && (result != null)) {
			// never enter a null value into the cache
			mFileUrlCache.put(pSgbmID.toString(), result);
		}
		return result;
	}

	private File getFileForSingleFile(SGBMID pSgbmID, String pFileName, String pFolderName) {
		File result = null;
		// The file name is part of the key so that different files of the same SGBMID stay apart.
		String key = pSgbmID.toString() + "_" + pFileName;
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive()
				&& mFileUrlCache.containsKey(key)) {
			return mFileUrlCache.get(key);
		}
		result = PSdZFileUtils.getFileforSingleFile(mRoot, pSgbmID, pFileName, pFolderName);
		if (HttpConfigurationProvider.getInstance().isFileUrlCacheActive() && (result != null)) {
			// never enter a null value into the cache
			mFileUrlCache.put(key, result);
		}
		return result;
	}

	/**
	 * Returns null after sending a 404 carrying the parse error's message; callers must then stop
	 * without writing to the response.
	 */
	private SGBMID getSgbmidValue(String pathInfoRest, HttpServletResponse pResponse)
			throws IOException {
		SGBMID sgbmId = null;
		try {
			sgbmId = SGBMID.valueOf(pathInfoRest);
			sLogger.debug("path contained request for SGBMID: " + sgbmId.toString());
		} catch (IllegalArgumentException e) {
			// invalid sgbmid, return
			sLogger.warn("Could not parse SGBMID from request: " + pathInfoRest);
			pResponse.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
			return sgbmId;
		}
		return sgbmId;
	}

	/**
	 * True when the string has no slash, meaning it is a single path segment.
	 */
	private boolean isLastElementBySlash(String string) {
		if (string.contains("/")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void destroy() {
		// nothing to do
		return;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		sLogger.debug("initiating " + FlashFileFilter.class.getName());
		ParamUtil paramUtil = new ParamUtil(filterConfig);
		// The psdzdata init parameter is the data root; without it the filter refuses to start.
		this.mRoot = paramUtil.getSafeInitParameter("psdzdata", (File) null);
		if (this.mRoot == null) {
			throw new ServletException(
					"parameter: psdzdata is not set for " + FlashFileFilter.class.getName());
		}
	}

}
