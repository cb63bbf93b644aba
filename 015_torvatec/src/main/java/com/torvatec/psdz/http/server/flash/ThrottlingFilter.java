package com.torvatec.psdz.http.server.flash;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * Limits the bytes per second written to a response to the init parameter "maxThroughput"; a value
 * of 0 or less leaves the response unthrottled.
 */
public class ThrottlingFilter implements Filter {

	private int mMaxThroughput;

	@Override
	public void init(FilterConfig pConfig) throws ServletException {
		mMaxThroughput = new ParamUtil(pConfig).getSafeInitParameter("maxThroughput", 0);
	}

	@Override
	public void doFilter(ServletRequest pRequest, ServletResponse pResponse, FilterChain pChain)
			throws IOException, ServletException {
		if (mMaxThroughput <= 0 || !(pResponse instanceof HttpServletResponse)) {
			pChain.doFilter(pRequest, pResponse);
			return;
		}
		pChain.doFilter(pRequest, new ThrottledResponse((HttpServletResponse) pResponse, mMaxThroughput));
	}

	@Override
	public void destroy() {
	}

	private static final class ThrottledResponse extends HttpServletResponseWrapper {

		private final int mBytesPerSecond;
		private ServletOutputStream mStream;

		ThrottledResponse(HttpServletResponse pResponse, int pBytesPerSecond) {
			super(pResponse);
			mBytesPerSecond = pBytesPerSecond;
		}

		@Override
		public ServletOutputStream getOutputStream() throws IOException {
			if (mStream == null) {
				final ServletOutputStream out = super.getOutputStream();
				final long start = System.nanoTime();
				mStream = new ServletOutputStream() {
					private long mWritten;

					@Override
					public void write(int pByte) throws IOException {
						out.write(pByte);
						mWritten++;
						// sleeps while the bytes written so far are ahead of the allowed rate
						long dueMillis = mWritten * 1000L / mBytesPerSecond;
						long elapsedMillis = (System.nanoTime() - start) / 1000000L;
						if (dueMillis > elapsedMillis) {
							try {
								Thread.sleep(dueMillis - elapsedMillis);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
								throw new IOException(e);
							}
						}
					}

					@Override
					public void flush() throws IOException {
						out.flush();
					}

					@Override
					public boolean isReady() {
						return out.isReady();
					}

					@Override
					public void setWriteListener(WriteListener pListener) {
						out.setWriteListener(pListener);
					}
				};
			}
			return mStream;
		}
	}
}
