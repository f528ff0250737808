package org.d2002.mytrain.cube.camera.gui.contribution;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ETextString;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderAdpater;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.cube.camera.model.Camera.CameraPackage;
import org.d2002.mytrain.cube.camera.model.Camera.IPCamera;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Editor page of an IP camera: its name and URL, and below them the picture the URL gives. The
 * picture is an image of a page shown in a Browser, so the user's browser fetches it from the
 * camera (a JPEG, or an MJPEG stream which then plays).
 */
public class IPCameraFormPage extends EObjectBindedFormPage<IPCamera> {

	private Browser browser;

	public IPCameraFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Caméra IP");
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit, body);
		toolkit.decorateFormHeading(form.getForm());
		body.setLayout(new GridLayout(1, false));

		Section sctnConfig = toolkit.createSection(body, Section.TWISTIE | Section.TITLE_BAR);
		sctnConfig.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnConfig.setText("Configuration");
		sctnConfig.setExpanded(true);

		Composite composite = new Composite(sctnConfig, SWT.NONE);
		toolkit.adapt(composite);
		sctnConfig.setClient(composite);
		composite.setLayout(new GridLayout(2, false));

		Label lblName = new Label(composite, SWT.NONE);
		GridData gd_lblName = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		gd_lblName.widthHint = 64;
		lblName.setLayoutData(gd_lblName);
		toolkit.adapt(lblName, true, true);
		lblName.setText("Nom");
		ETextString txtName = new ETextString(composite, SWT.BORDER, CameraPackage.Literals.CAMERA__NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtName, true, true);

		Label lblURL = new Label(composite, SWT.NONE);
		toolkit.adapt(lblURL, true, true);
		lblURL.setText("URL");
		ETextString txtURL = new ETextString(composite, SWT.BORDER, CameraPackage.Literals.IP_CAMERA__URL);
		txtURL.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		toolkit.adapt(txtURL, true, true);
		// The picture follows the URL: that of the camera shown, then each new one.
		txtURL.getBinder().addListener(new IBinderAdpater<String>() {
			@Override
			public void notifyValueChanged(IBinder<String> binder, String oldValue, String newValue) {
				showPicture(newValue);
			}
		});

		// The browser is a child of the form body, not of the section, so it stays visible when
		// the section collapses. It takes the remaining space.
		browser = new Browser(body, SWT.NONE);
		browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		toolkit.adapt(browser);
	}

	@Override
	protected void createBinders() {
		// The name and URL are bound through the form body (see EObjectBindedFormPage).
	}

	/**
	 * Shows the picture of the URL, or nothing without a URL.
	 */
	private void showPicture(String url) {
		if (browser == null || browser.isDisposed()) {
			return;
		}
		if (url == null || url.trim().length() == 0) {
			browser.setText("<html><body style='margin:0;background:#000'></body></html>");
		} else {
			String src = url.trim().replace("&", "&amp;").replace("'", "&#39;").replace("<", "&lt;");
			browser.setText("<html><body style='margin:0;background:#000'><img src='" + src
					+ "' style='max-width:100%;max-height:100%'></body></html>");
		}
	}
}
