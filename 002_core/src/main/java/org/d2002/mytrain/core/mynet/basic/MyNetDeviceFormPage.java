package org.d2002.mytrain.core.mynet.basic;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.ewidget.ELabel;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinder;
import org.d2002.mytrain.core.emf.ewidget.binder.IBinderListener;
import org.d2002.mytrain.core.emf.ewidget.widget.EObjectBindedFormPage;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.wb.swt.ResourceManager;

public class MyNetDeviceFormPage extends EObjectBindedFormPage<MyNetDevice> {

	private Text text;
	private Section sctnConfig;
	private Composite composite;
	private Label lblID;
	private Label lblName;
	private Label lblState;
	private Label lblURL1;
	private Label lblURL2;
	private Label lblURL3;
	private Label lblURL4;
	private ELabel.ELabelString txtID;
	private ELabel.ELabelString txtName;
	private ELabelMyNetDeviceStatus txtState;
	private ELabel.ELabelString txtURL1;
	private ELabel.ELabelString txtURL2;
	private ELabel.ELabelString txtURL3;
	private ELabel.ELabelString txtURL4;
	private Button btnURL1;
	private Button btnURL2;
	private Button btnURL3;
	private Button btnURL4;
	private Browser browser;

	public MyNetDeviceFormPage(String id, String title) {
		super(id, title);
	}

	public MyNetDeviceFormPage(FormEditor editor, String id, String title) {
		super(editor, id, title);
	}

	@Override
	protected void createFormContent(final IManagedForm managedForm) {
		FormToolkit toolkit = managedForm.getToolkit();
		ScrolledForm form = managedForm.getForm();
		form.setText("Equipment MYNET");		
		Composite body = form.getBody();
		FormToolkitHelper.paintBordersFor(toolkit, body);
		toolkit.decorateFormHeading(form.getForm());
		managedForm.getForm().getBody().setLayout(new GridLayout(1, false));
		// TWISTIE lets the user fold the section; it starts expanded so the configuration stays
		// visible until a URL is opened.
		sctnConfig = managedForm.getToolkit().createSection(managedForm.getForm().getBody(), Section.TWISTIE | Section.TITLE_BAR);
		sctnConfig.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		sctnConfig.setText("Configuration");
		sctnConfig.setExpanded(true);
		
		composite = new Composite(sctnConfig, SWT.NONE);
		managedForm.getToolkit().adapt(composite);
		sctnConfig.setClient(composite);
		// Three-column grid: the caption, then a button for URL rows or an empty spacer Label for
		// the other rows, then the bound value.
		composite.setLayout(new GridLayout(3, false));
		
		lblID = new Label(composite, SWT.NONE);
		GridData gd_lblID = new GridData(SWT.LEFT, SWT.CENTER, false, false, 1, 1);
		// A 64-pixel width hint on the first cell widens the whole caption column to at least
		// that.
		gd_lblID.widthHint = 64;
		lblID.setLayoutData(gd_lblID);
		managedForm.getToolkit().adapt(lblID, true, true);
		lblID.setText("ID");
		// Empty placeholder fills the middle column so the value lands in the third.
		new Label(composite, SWT.NONE);
		txtID = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_ID);
		// Only the ID value grabs extra horizontal space, which is enough to stretch the third
		// column for every row.
		txtID.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		managedForm.getToolkit().adapt(txtID, true, true);
		
		lblName = new Label(composite, SWT.NONE);
		managedForm.getToolkit().adapt(lblName, true, true);
		lblName.setText("Nom");
		new Label(composite, SWT.NONE);
		txtName = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_NAME);
		txtName.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtName, true, true);
		
		lblState = new Label(composite, SWT.NONE);
		managedForm.getToolkit().adapt(lblState, true, true);
		lblState.setText("Etat");
		new Label(composite, SWT.NONE);
		// Status uses its own label subclass so its binder carries MyNetDeviceStatus values, which
		// the listener below compares.
		txtState = new ELabelMyNetDeviceStatus(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_STATUS);
		txtState.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtState, true, true);
		// Reads btnURL1, txtURL1 and browser, which are assigned further down, so it relies on
		// firing only after this method has finished.
		txtState.getBinder().addListener(new IBinderListener<MyNetDeviceStatus>() {
			
			@Override
			public void notifyValueChanged(IBinder<MyNetDeviceStatus> binder, MyNetDeviceStatus oldValue,
					MyNetDeviceStatus newValue) {
				if (MyNetDeviceStatus.CONNECTED.equals(newValue)
						&& !MyNetDeviceStatus.CONNECTED.equals(oldValue)
						&& btnURL1.getEnabled()) {
					sctnConfig.setExpanded(false);
					// Loads the text the URL1 label currently shows, not a value read from the
					// model.
					browser.setUrl(txtURL1.getText());
				}
			}
			
			@Override
			public void notifyModelChanged(IBinder<MyNetDeviceStatus> binder, Object oldModel, Object newModel) {
			}

			@Override
			public void notifyDisposed(IBinder<MyNetDeviceStatus> binder) {
			}
		});
		lblURL1 = new Label(composite, SWT.NONE);
		lblURL1.setLayoutData(new GridData(SWT.LEFT, SWT.BOTTOM, false, false, 1, 1));
		managedForm.getToolkit().adapt(lblURL1, true, true);
		lblURL1.setText("URL 1");
		
		btnURL1 = new Button(composite, SWT.NONE);
		btnURL1.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Collapsing the configuration section leaves the body's spare height to the
				// browser, which grabs vertical space.
				sctnConfig.setExpanded(false);
				browser.setUrl(txtURL1.getText());
			}
		});
		btnURL1.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/overlays/EDIT16.PNG"));
		managedForm.getToolkit().adapt(btnURL1, true, true);
		
		txtURL1 = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__URL1);
		txtURL1.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtURL1, true, true);
		// Every URL binder shares listener1, so a change to any URL re-evaluates all four buttons.
		txtURL1.getBinder().addListener(listener1);
		lblURL2 = new Label(composite, SWT.NONE);
		managedForm.getToolkit().adapt(lblURL2, true, true);
		lblURL2.setText("URL 2");
		
		btnURL2 = new Button(composite, SWT.NONE);
		btnURL2.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				sctnConfig.setExpanded(false);
				browser.setUrl(txtURL2.getText());
			}
		});
		btnURL2.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/overlays/EDIT16.PNG"));
		managedForm.getToolkit().adapt(btnURL2, true, true);
		
		txtURL2 = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__URL2);
		txtURL2.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtURL2, true, true);
		txtURL2.getBinder().addListener(listener1);
		
		lblURL3 = new Label(composite, SWT.NONE);
		managedForm.getToolkit().adapt(lblURL3, true, true);
		lblURL3.setText("URL 3");
		
		btnURL3 = new Button(composite, SWT.NONE);
		btnURL3.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				sctnConfig.setExpanded(false);
				browser.setUrl(txtURL3.getText());
			}
		});
		btnURL3.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/overlays/EDIT16.PNG"));
		managedForm.getToolkit().adapt(btnURL3, true, true);
		txtURL3 = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__URL3);
		txtURL3.getBinder().addListener(listener1);
		txtURL3.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtURL3, true, true);
		lblURL4 = new Label(composite, SWT.NONE);
		managedForm.getToolkit().adapt(lblURL4, true, true);
		lblURL4.setText("URL 4");
		
		btnURL4 = new Button(composite, SWT.NONE);
		btnURL4.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				sctnConfig.setExpanded(false);
				browser.setUrl(txtURL4.getText());
			}
		});
		btnURL4.setImage(ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/overlays/EDIT16.PNG"));
		managedForm.getToolkit().adapt(btnURL4, true, true);
		
		txtURL4 = new ELabel.ELabelString(composite,SWT.NONE,MyTrainPackage.Literals.MY_NET_DEVICE__URL4);
		txtURL4.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, false, false, 1, 1));
		managedForm.getToolkit().adapt(txtURL4, true, true);
		txtURL4.getBinder().addListener(listener1);
		
		
		// Created directly in the form body below the section, not inside it, so collapsing the
		// section frees room for it.
		browser = new Browser(managedForm.getForm().getBody(), SWT.NONE);
		// Grabs vertical space but not horizontal; FILL still stretches it to the column width.
		browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		managedForm.getToolkit().adapt(browser);
	}
	
	@Override
	protected void createBinders() {
		// Buttons are set once here, since listener1 only reacts to later value changes.
		updateBtns();
	}

	/**
	 * A field initializer, so the listener exists before createFormContent registers it on the URL
	 * binders; only value changes matter, while model changes and disposal are ignored.
	 */
	IBinderListener<String> listener1 = new IBinderListener<String>() {
		
		@Override
		public void notifyValueChanged(IBinder<String> binder, String oldValue, String newValue) {
			updateBtns();
		}
		
		@Override
		public void notifyModelChanged(IBinder<String> binder, Object oldModel, Object newModel) {
		}

		@Override
		public void notifyDisposed(IBinder<String> binder) {
		}
	};
	
	private void updateBtns() {
		btnURL1.setEnabled(getBinder().getEValue().getUrl1() != null && getBinder().getEValue().getUrl1().startsWith("http://"));
		btnURL2.setEnabled(getBinder().getEValue().getUrl2() != null && getBinder().getEValue().getUrl2().startsWith("http://"));
		btnURL3.setEnabled(getBinder().getEValue().getUrl3() != null && getBinder().getEValue().getUrl3().startsWith("http://"));
		btnURL4.setEnabled(getBinder().getEValue().getUrl4() != null && getBinder().getEValue().getUrl4().startsWith("http://"));
	}
}
