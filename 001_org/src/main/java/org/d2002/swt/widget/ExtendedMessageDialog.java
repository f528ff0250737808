/*
 * Message dialogs whose text is shown as RAP markup, with an optional custom area built by a
 * QuestionCustomAreaAbstract, which also holds the answer. The constructor turns newlines into
 * <br/>, and markup is switched on when the custom area is built. open returns the builder's
 * response only when the first button is pressed. openStatus and openActionStatus map an IStatus
 * severity to a dialog kind, then pick a blank area or a status area depending on whether the
 * status has children.
 */
package org.d2002.swt.widget;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

@SuppressWarnings("restriction")
public class ExtendedMessageDialog extends MessageDialog {

	private QuestionCustomAreaAbstract customerAreaBuilder = null;

	ExtendedMessageDialog(Shell parentShell, String dialogTitle, Image dialogTitleImage, String dialogMessage, int dialogImageType, String[] dialogButtonLabels, int defaultIndex, QuestionCustomAreaAbstract customerAreaBuilder) {
		// Newlines become <br/> so line breaks survive in markup.
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage.replace("\n", "<br/>"), dialogImageType, dialogButtonLabels, defaultIndex);
		this.customerAreaBuilder = customerAreaBuilder;
	}

	@Override
	protected Control createCustomArea(Composite parent) {
		// Markup is enabled so <b> and <br/> in messages render. The message label already exists
		// when the custom area is built, and RAP takes markup only on a label without text.
		String text = messageLabel.getText();
		messageLabel.setText("");
		messageLabel.setData(RWT.MARKUP_ENABLED, Boolean.TRUE);
		messageLabel.setText(text);
		// With no builder, the dialog has no custom area.
		return customerAreaBuilder == null ? null : customerAreaBuilder.createCustomArea(parent);
	}

	public static <I> I open(int kind, Shell parent, String title, String message, int style, QuestionCustomAreaAbstract<I> customerAreaBuilder) {
		ExtendedMessageDialog dialog = new ExtendedMessageDialog(parent, title, null, message, kind, getButtonLabels(kind), 0, customerAreaBuilder);

		// Only the SHEET bit of the requested style is kept
		style &= SWT.SHEET;
		dialog.setStyle(style);
		int res = dialog.open();
		// Only button index 0 (OK or Yes) yields the response; any other result gives null.
		if (res == 0) {
			return customerAreaBuilder.getResponse();
		}
		return null;
	}
	
	public void setStyle(int style) {
		// Bits are ORed into the current shell style, so this can add bits but never clear them.
		setShellStyle(getShellStyle() | style);
	}

	public static String openTextQuestion(Shell parent, String title, String message, final String defaultValue) {
		QuestionCustomAreaText customerAreaBuilder = new QuestionCustomAreaText();
		// Seeds the builder's response with the default value before the dialog opens.
		customerAreaBuilder.response = defaultValue;
		return open(QUESTION, parent, title, message, 0, customerAreaBuilder);
	}

	static String[] getButtonLabels(int kind) {
		String[] dialogButtonLabels;
		// Example: QUESTION_WITH_CANCEL gives Yes, No, Cancel, so index 0 is Yes.
		switch (kind) {
		case ERROR:
		case INFORMATION:
		case WARNING: {
			dialogButtonLabels = new String[] { IDialogConstants.get().OK_LABEL };
			break;
		}
		case CONFIRM: {
			dialogButtonLabels = new String[] { IDialogConstants.get().OK_LABEL, IDialogConstants.get().CANCEL_LABEL };
			break;
		}
		case QUESTION: {
			dialogButtonLabels = new String[] { IDialogConstants.get().YES_LABEL, IDialogConstants.get().NO_LABEL };
			break;
		}
		case QUESTION_WITH_CANCEL: {
			dialogButtonLabels = new String[] { IDialogConstants.get().YES_LABEL, IDialogConstants.get().NO_LABEL, IDialogConstants.get().CANCEL_LABEL };
			break;
		}
		default: {
			throw new IllegalArgumentException("Illegal value for kind in MessageDialog.open()");//$NON-NLS-1$
		}
		}
		return dialogButtonLabels;
	}

	public static int openActionStatus(Shell parent, String actionName, IStatus status, boolean showOKAlso) {
		String title = "Rapport d'erreur";
		// An OK status with showOKAlso false opens no dialog and returns SWT.CANCEL.
		if(!showOKAlso && status.isOK()) {
			return SWT.CANCEL;
		}
		// A cancelled status shows a notice and returns SWT.CANCEL, whatever showOKAlso is.
		if(status.getSeverity() == IStatus.CANCEL) {
			openInformation(parent, title, "Opération annulée par l'utilisateur");
			return SWT.CANCEL;
		}
		if(status.isOK()) {
			// The action name is placed inside bold markup without escaping.
			return openStatus(parent, title, "Opération <b>" + actionName + "</b> complété sans erreur", SWT.TITLE, status);
		}
		return openStatus(parent, title, "Erreur lors de l'opération <b>" + actionName + "</b>", SWT.TITLE, status);
	}

	public static int openStatus(Shell parent, String title, String message, int style, IStatus status) {
		int kind = 0;
		// CANCEL is shown as a warning; ERROR and any other severity as an error.
		switch(status.getSeverity()) {
		case IStatus.OK:
		case IStatus.INFO:
			kind = INFORMATION;
			break;
		case IStatus.WARNING:
		case IStatus.CANCEL:
			kind = WARNING;
			break;
		default:
			kind = ERROR;
			break;
		}
		// The shared OK status shows only the message, with no detail.
		if(status.equals(Status.OK_STATUS)) {
			ExtendedMessageDialog dialog = new ExtendedMessageDialog(parent, title, null, message, kind, getButtonLabels(kind), 0, new QuestionCustomAreaBlank());
			dialog.setStyle(style);
			return dialog.open();
		}
		if(status.getChildren().length == 0) {
			// A status without children has its own message escaped and put on a new line; the
			// newline becomes <br/> in the constructor.
			ExtendedMessageDialog dialog = new ExtendedMessageDialog(parent, title, null, message + "\n" + escapeMarkup(status.getMessage()), kind, getButtonLabels(kind), 0, new QuestionCustomAreaBlank());
			dialog.setStyle(style);
			return dialog.open();
		}

		// A status with children shows them in a status area below the message.
		ExtendedMessageDialog dialog = new ExtendedMessageDialog(parent, title, null, message, kind, getButtonLabels(kind), 0, new QuestionCustomAreaStatus(status));
		dialog.setStyle(style);
		return dialog.open();
	}

	private static String escapeMarkup(String text) {
		if (text == null) {
			return null;
		}
		// The ampersand is replaced first so the entities added next are not escaped twice; "a<b"
		// becomes "a&lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
