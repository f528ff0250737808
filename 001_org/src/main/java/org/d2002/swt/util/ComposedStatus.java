/*
 * A MultiStatus whose severity is set at construction, and which takes the exception, plugin and
 * code of each child added at equal or higher severity. getMessage replaces %c with the child
 * count. It also appends the message of the most severe, deepest status in the tree, which
 * getDeeperStatus finds recursively. toString prints the whole tree with indentation and
 * one-letter severity tags.
 */
package org.d2002.swt.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class ComposedStatus extends MultiStatus {

	/**
	 * Get the highest error starting from root, and get the deepest of equals
	 * 
	 * @return the highest status starting from root, and get the deepest of
	 *         equals
	 */
	static private IStatus getDeeperStatus(final IStatus status) {
		IStatus res = status;
		int severity = 0;
		// originalSeverity is used instead of getSeverity because MultiStatus.add raises the
		// parent's severity to its worst child. Comparing against that raised value would stop the
		// search from ever descending.
		if (status instanceof ComposedStatus)
			severity = ((ComposedStatus) status).originalSeverity;

		for (final IStatus s : status.getChildren()) {
			IStatus sTemp = ComposedStatus.getDeeperStatus(s);

			// Using >= makes a tie go to the later child, and lets a child's deeper result replace
			// the parent. Example: an OK root with WARNING and ERROR children returns the ERROR
			// child.
			if (sTemp.getSeverity() >= severity) {
				severity = sTemp.getSeverity();
				res = sTemp;

			}
		}
		return res;

	}

	/**
	 * Severity as given at construction, before any child raised it.
	 */
	private int originalSeverity;

	public ComposedStatus(final String message) {
		this(Status.OK, message);
		originalSeverity = this.getSeverity();

	}

	public ComposedStatus(final String message, final Object... args) {
		this(Status.OK, String.format(message, args));
		originalSeverity = this.getSeverity();

	}

	public ComposedStatus(final int severity, final String message) {
		super(Status.OK_STATUS.getPlugin(), Status.OK_STATUS.getCode(),
				message, null);

		// The super constructor leaves severity at OK, so the requested severity is applied here.
		this.setSeverity(severity);
		originalSeverity = this.getSeverity();

	}

	public ComposedStatus(final int severity, final String message,
			final Object... args) {
		this(severity, String.format(message, args));
		originalSeverity = this.getSeverity();

	}

	@Override
	public void add(final IStatus child) {
		if (child == null)
			return;
		// The current severity already reflects earlier children, because super.add runs
		// afterwards. Example: after a WARNING child, an ERROR child overwrites exception, plugin
		// and code, but a later INFO child does not.
		if (child.getSeverity() >= this.getSeverity()) {
			this.setException(child.getException());
			this.setPlugin(child.getPlugin());
			this.setCode(child.getCode());
		}
		super.add(child);
	}

	@Override
	public boolean isOK() {
		// INFO is treated as OK here, unlike in MultiStatus.
		if (super.isOK() || this.getSeverity() == IStatus.INFO)
			return true;
		return false;
	}

	@Override
	public String toString() {
		return this.toString(0, this);
	}

	private String toString(final int indent, final IStatus status) {
		final StringBuffer buffer = new StringBuffer();
		if (indent != 0)
			buffer.append(String.format("%" + indent * 3 + "s - ", ""));
		buffer.append(this.toString(status) + "\n");
		for (final IStatus child : status.getChildren())
			buffer.append(this.toString(indent + 1, child));
		return buffer.toString();
	}

	private String toString(final IStatus status) {

		// Numeric fallback for combined severities, for example WARNING|ERROR prints [6].
		String severity = String.format("[%d]", status.getSeverity());
		switch (status.getSeverity()) {
		case IStatus.OK:
			severity = "[ ]";
			break;
		case IStatus.ERROR:
			severity = "[E]";
			break;
		case IStatus.WARNING:
			severity = "[W]";
			break;
		case IStatus.INFO:
			severity = "[I]";
			break;
		case IStatus.CANCEL:
			severity = "[C]";
			break;
		default:
			break;
		}
		if (status.getException() != null)
			return String.format("%s %s : %s (%d %s)", severity,
					status.getMessage(),
					status.getException().getLocalizedMessage(),
					status.getCode(), status.getPlugin());
		return String.format("%s %s (%d %s)", severity, status.getMessage(),
				status.getCode(), status.getPlugin());

	}

	/**
	 * Returns the message, %c in the string is replaced with the number of
	 * children
	 */
	@Override
	public String getMessage() {
		// Example: message "%c checks" with two children, one an ERROR "disk full", gives "2
		// checks (disk full)". When this status is itself the deepest, no suffix is added.
		final IStatus deeper = ComposedStatus.getDeeperStatus(this);
		if (deeper.equals(this))
			return super.getMessage().replace("%c",
					this.getChildren().length + "");
		return super.getMessage().replace("%c", this.getChildren().length + "")
				+ " (" + deeper.getMessage() + ")";

	}
}
