/*
 * Base class for RAP service handlers. A subclass supplies serviceProcess, which the constructor
 * wraps in an RWT ServiceHandler that is registered under the given id. If the application context
 * is not ready, registration throws IllegalStateException; the handler then enters a registering
 * state and queues a runnable that finishes the registration once the platform reaches
 * APPLICATIONCONTEXT_READY. The remaining helpers build handler URLs and reach the current request
 * and response through RWT, so they need a thread that carries a RAP request context.
 * displayRequestInfo prints request details, request and session attributes, UI-session attributes
 * and setting-store attributes to standard output.
 */
package org.d2002.mytrain.core.rwt;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.d2002.mytrain.core.manager.platform.EHWPlatformLifeCyleState;
import org.d2002.mytrain.core.manager.platform.HWPlatformManager;
import org.eclipse.core.runtime.Assert;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.service.ServiceHandler;

public abstract class AbstractServiceHandler {

	/**
	 * This needs a current RAP request. HttpServletRequest.getSession() creates a session if none
	 * exists yet.
	 */
	public static void displayRequestInfo() {


		System.out.println("mytrain-admin: " + RWT.getRequest().isUserInRole("mytrain-admin"));
		System.out.println("mytrain-user: " + RWT.getRequest().isUserInRole("mytrain-user"));
		
		System.out.println("ServerName: " + RWT.getRequest().getServerName());
		System.out.println("ServerPort: " + RWT.getRequest().getServerPort());
		System.out.println("ServerPath: " + RWT.getRequest().getServletPath());
		System.out.println("LocalAddr: " + RWT.getRequest().getLocalAddr());
		System.out.println("LocalName: " + RWT.getRequest().getLocalName());
		System.out.println("RemoteAddr: " + RWT.getRequest().getRemoteAddr());
		System.out.println("RemoteHost: " + RWT.getRequest().getRemoteHost());
		System.out.println("RemoteUser: " + RWT.getRequest().getRemoteUser());
		System.out.println("SessionId: " + RWT.getRequest().getRequestedSessionId());
		System.out.println("AuthType: " + RWT.getRequest().getAuthType());
		System.out.println("Method: " + RWT.getRequest().getMethod());

		// ---
		System.out.println("Parameters: " + RWT.getRequest().getParameterMap().size());
		for (final String parameterName : RWT.getRequest().getParameterMap().keySet()) {
			System.out.println("   -[" + parameterName + "] = [" + RWT.getRequest().getParameter(parameterName) + "]");
		}

		// ---
		System.out.println("Attibutes: ");
		final Enumeration<String> attributeNames = RWT.getRequest().getAttributeNames();
		while (attributeNames.hasMoreElements()) {
			final String attributeName = attributeNames.nextElement();
			System.out.println("   -[" + attributeName + "] = [" + RWT.getRequest().getAttribute(attributeName) + "]");
		}
		// The principal is null for an unauthenticated request, hence the guard.
		if (RWT.getRequest().getUserPrincipal() != null) {
			System.out.println("Principal: " + RWT.getRequest().getUserPrincipal().getName());
		}

		// ---
		System.out.println("Session Attibutes: ");
		final Enumeration<String> sessionAttributeNames = RWT.getRequest().getSession().getAttributeNames();
		while (sessionAttributeNames.hasMoreElements()) {
			final String attributeName = sessionAttributeNames.nextElement();
			System.out.println("   -[" + attributeName + "] = [" + RWT.getRequest().getSession().getAttribute(attributeName) + "]");
		}

		// ---
		System.out.println("Store Attibutes: ");
		final Enumeration<String> storeAttributeNames = RWT.getUISession().getAttributeNames();
		while (storeAttributeNames.hasMoreElements()) {
			final String attributeName = storeAttributeNames.nextElement();
			System.out.println("   -[" + attributeName + "] = [" + RWT.getUISession().getAttribute(attributeName) + "]");
		}

		// ---
		System.out.println("Setting Attibutes: ");
		final Enumeration<String> settingAttributeNames = RWT.getSettingStore().getAttributeNames();
		while (settingAttributeNames.hasMoreElements()) {
			final String attributeName = settingAttributeNames.nextElement();
			System.out.println("   -[" + attributeName + "] = [" + RWT.getSettingStore().getAttribute(attributeName) + "]");
		}


	}

	/**
	 * Called on each request routed to this handler's id. Any Throwable it raises is rethrown as
	 * described in the wrapper below.
	 */
	protected abstract void serviceProcess() throws Exception;

	/**
	 * isRegistering is true only between a failed immediate registration and the deferred
	 * runnable. register asserts that both flags are false, so calling it again while a deferred
	 * registration is pending fails the assertion.
	 */
	private boolean	isRegistered = false;
	private	boolean	isRegistering = false;
	private String id;
	private ServiceHandler handler;

	protected AbstractServiceHandler(final String id) {
		Assert.isNotNull(id);
		this.id = id;
		this.handler = new ServiceHandler() {

			@Override
			public void service(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
				try {
					serviceProcess();
				} catch (final Throwable e) {
					if (e instanceof IOException)
						throw (IOException) e;
					else if (e instanceof ServletException)
						throw (ServletException) e;
					else
						throw new ServletException(e);
				}
			}
		};

	}

	public boolean isRegistered() {
		return this.isRegistered;
	}

	public String getId() {
		return id;
	}

	public void register() {
		System.out.println("Registering  service handler: " + getId());
		Assert.isTrue(!isRegistered && !isRegistering);
		try {
			RWT.getServiceManager().registerServiceHandler(getId(), this.handler);
			this.isRegistered = true;
		} catch (final java.lang.IllegalStateException e) {
			System.out.println("Illegal state POST Registering required");
			isRegistering = true;
			HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONCONTEXT_READY, new Runnable() {

				@Override
				public void run() {
					System.out.println("POST Registering  service handler: " + getId());
					RWT.getServiceManager().registerServiceHandler(getId(), handler);
					isRegistered = true;
					isRegistering = false;
				}

			});
		}
	}

	/**
	 * Requires a completed registration. Calling it while only a deferred registration is pending
	 * fails the assertion.
	 */
	public void unregister() {
		System.out.println("Unregistering  service handler: " + getId());
		Assert.isTrue(isRegistered);
		RWT.getServiceManager().unregisterServiceHandler(getId());
		this.isRegistered = false;
	}


	public String getFullURL(final Object... params) {
		return String.format("http://%s:%d%s", getRequest().getLocalName(), getRequest().getLocalPort(), getURL(params));
	}

	/**
	 * params are alternating name/value pairs: an odd count fails the assertion, names must be
	 * Strings, and values are rendered with toString. Each pair is appended after '&', extending
	 * the query that the handler URL already carries. For example, getURL("file", 3) adds
	 * "&file=3".
	 */
	public String getURL(final Object... params) {
		Assert.isTrue(params.length % 2 == 0);
		final StringBuilder url = new StringBuilder();
		String surl = RWT.getServiceManager().getServiceHandlerUrl(getId());
		final int semicolonIndex = surl.indexOf(";");
		final int questionIndex = surl.indexOf("?");
		// A segment from ';' up to '?' is cut out only when both characters are present. For
		// example, "/app;jsessionid=A?servicehandler=h" becomes "/app?servicehandler=h".
		if (semicolonIndex >= 0 && questionIndex >= 0) {
			surl = surl.substring(0, semicolonIndex) + surl.substring(questionIndex);
		}
		url.append(surl);
		for (int i = 0; i < params.length; i = i + 2) {
			Assert.isTrue(params[i] instanceof String);
			url.append('&').append(params[i]).append('=').append(params[i + 1].toString());
		}
		return url.toString();
	}

	/**
	 * Returns the request bound to the calling thread's RAP context, not one stored in this
	 * handler.
	 */
	public static HttpServletRequest getRequest() {
		return RWT.getRequest();
	}

	public static HttpServletResponse getResponse() {
		return RWT.getResponse();
	}

	public String getRequestParameter(final String name) {
		return RWT.getRequest().getParameter(name);
	}

	public String getQueryString() {
		return RWT.getRequest().getQueryString();
	}

	public OutputStream getResponseOutputStream() throws IOException {
		return RWT.getResponse().getOutputStream();
	}

	public void setResponseContentType(final String type) {
		final HttpServletResponse response = RWT.getResponse();
		response.setContentType(type);
	}

	public void setResponseContentLength(final int len) {
		final HttpServletResponse response = RWT.getResponse();
		response.setContentLength(len);
	}

	public void setResponseHeader(final String name, final String value) {
		final HttpServletResponse response = RWT.getResponse();
		response.setHeader(name, value);
	}

	public void sendError(final int sc, final String msg) throws IOException {
		final HttpServletResponse response = RWT.getResponse();
		response.sendError(sc, msg);
	}

	public void sendError(final int sc) throws IOException {
		final HttpServletResponse response = RWT.getResponse();
		response.sendError(sc);
	}

}
