package org.d2002.swt.util;

import org.eclipse.core.runtime.IStatus;

/**
 * Exception carrying a status that explains it; the logger reports that status.
 */
public class StatusException extends Exception {

	private static final long serialVersionUID = 1L;

	private IStatus status;

	public StatusException(String message, IStatus status) {
		super(message);
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}
}
