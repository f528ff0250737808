/*
 * Serves a file from the server to the browser as an attachment. getURL builds a link that carries
 * the file's absolute path as the "file" parameter. serviceProcess reads that path back, resolves
 * it and streams the file. A single instance is created and registered on first use.
 */
package org.d2002.mytrain.core.rwt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletResponse;

import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.d2002.util.misc.Misc;

/**
 * Sends a server file to the browser as a download: GET ...?servicehandler=MyTrainDownload&file=&lt;path&gt;.
 * Only files under the program's data folder are served.
 */
public class DownloadServiceHandler extends AbstractServiceHandler {

	private static DownloadServiceHandler instance;

	/**
	 * Lazy creation is synchronized, so concurrent first callers register only one handler.
	 */
	public static synchronized DownloadServiceHandler getInstance() {
		if (instance == null) {
			instance = new DownloadServiceHandler();
			instance.register();
		}
		return instance;
	}

	private DownloadServiceHandler() {
		super("MyTrainDownload");
	}

	public String getURL(final File file) {
		// The absolute path is URL-encoded as UTF-8 so separators and spaces survive the query
		// string. serviceProcess reads it back through getRequestParameter.
		return getURL("file", URLEncoder.encode(file.getAbsolutePath(), StandardCharsets.UTF_8));
	}

	@Override
	protected void serviceProcess() throws Exception {
		final String path = getRequestParameter("file");
		final File root = HWPlatformManager.getInstance().getRootPath().getCanonicalFile();
		// Canonicalizing resolves ".." and symbolic links before the prefix check. Path.startsWith
		// compares whole path elements, so with a root of /data, the path /data2/x does not match.
		final File file = path == null ? null : new File(path).getCanonicalFile();
		if (file == null || !file.isFile() || !file.toPath().startsWith(root.toPath())) {
			// A missing parameter, a directory, a missing file or a path outside the root all get
			// the same 404 response.
			sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		setResponseContentType("application/octet-stream");
		setResponseContentLength((int) file.length());
		setResponseHeader("Content-Disposition", "attachment; filename=\"" + file.getName() + "\"");
		final InputStream in = new FileInputStream(file);
		final OutputStream out = getResponseOutputStream();
		Misc.copyStream(in, out);
		out.flush();
	}
}
