/*
 * Shows the ExternalResourceDescriptor bound through a lazily created BinderBindedControl in a
 * Browser that fills a one-column grid, with no editing controls. Each binder notification
 * re-renders it through ExternalResourceHelper.displayInBrowser, using the current alignment and
 * the fallback URLs.
 */
package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class EViewerExternalResource extends Composite implements IBindedControl<ExternalResourceDescriptor> {
	private Browser browser;
	private BinderBindedControl<ExternalResourceDescriptor> imageBinder;

	private String missingURL = ExternalResourceHelper.getURLForMissingImage();
	private String noResourceURL = null;
	private int hAlign= SWT.FILL;
	private int vAlign= SWT.FILL;

	public EViewerExternalResource(Composite parent, int style, EReference eReference) {
		// Runs the layout constructor first so the browser exists before the binder is tied to
		// eReference.
		this(parent, style);
		getBinder().setEStructuralFeatures(eReference);
	}
	
	
	public EViewerExternalResource(Composite parent, int style) {
		super(parent, style);
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
			}
		});
		GridLayout layout = new GridLayout(1, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		browser = new Browser(this, SWT.NONE);
		// The browser is the grid's only child and grabs extra space in both directions.
		browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
	}

	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}
	
	public Browser getBrowser() {
		return browser;
	}
	public int getHAlign() {
		return hAlign;
	}
	public void setHAlign(int hAlign) {
		this.hAlign = hAlign;
		// Forces a re-render so the new alignment shows at once; the URL setters below take effect
		// only at the next notification.
		getBinder().forceNotification();
	}
	public int getVAlign() {
		return vAlign;
	}
	public void setVAlign(int vAlign) {
		this.vAlign = vAlign;
		getBinder().forceNotification();
	}
	public String getMissingURL() {
		return missingURL;
	}
	public void setMissingURL(String missingURL) {
		this.missingURL = missingURL;
	}
	public String getNoResourceURL() {
		return noResourceURL;
	}
	public void setNoResourceURL(String noResourceURL) {
		this.noResourceURL = noResourceURL;
	}
	@Override
	public BinderBindedControl<ExternalResourceDescriptor> getBinder() {
		// Created on first use from either constructor or setter; the callback reads the browser,
		// alignment and URL fields when it is notified.
		if (imageBinder ==null){
			imageBinder = new BinderBindedControl<ExternalResourceDescriptor>(this){
				protected void notifyValueChangedGUI(ExternalResourceDescriptor value) {
					ExternalResourceHelper.displayInBrowser(value, browser, hAlign, vAlign, missingURL, noResourceURL);
				}
			};
		}
		
		return imageBinder;
	}
	
}
