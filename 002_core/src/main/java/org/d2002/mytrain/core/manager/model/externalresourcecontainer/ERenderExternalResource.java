/*
 * A form-styled composite shows one ExternalResourceDescriptor, bound to an EMF reference, in an
 * embedded Browser and lets the user change it through a popup menu opened from a toolbar button.
 * A lazily created BinderBindedControl holds the bound value and renders each notified value
 * through ExternalResourceHelper.displayInBrowser with the current alignment and fallback URLs.
 * Each menu action gets a descriptor from the clipboard, a URL, a local file or the library
 * dialog, then stores it with setEValue. The category and maxSize given to the constructor go to
 * every registration call, and category also goes to the library dialog.
 */
package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.awt.Dimension;
import java.io.File;
import java.net.URL;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.crossplatform.eclipse.swt.dnd.ClipboardHelper;
import org.d2002.crossplatform.eclipse.swt.widgets.FileDialogHelper;
import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.emf.ewidget.binder.BinderBindedControl;
import org.d2002.mytrain.core.emf.ewidget.binder.IBindedControl;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.swt.util.ShowMenuListener;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.ui.EMFEditUIPlugin;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.MenuListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wb.swt.ResourceManager;
import org.eclipse.wb.swt.SWTResourceManager;

public class ERenderExternalResource extends Composite implements IBindedControl<ExternalResourceDescriptor> {
	private FormToolkit toolkit;
	private Browser browser;
	private BinderBindedControl<ExternalResourceDescriptor> imageBinder;
	private String category;
	private Dimension maxSize;
	private ToolBar toolbar;
	
	private String missingURL = ExternalResourceHelper.getURLForMissingImage();
	private String noResourceURL = null;
	private int hAlign= SWT.FILL;
	private int vAlign= SWT.FILL;

	public static FormToolkit toolkit2 ;
	private Menu menu;
	private MenuItem itemCopy;
	private MenuItem itemPasteFromURL;
	private MenuItem itemPaste;
	private MenuItem itemDelete;
	private MenuItem itemOpenFile;
	private Label lblStatus;
	private ToolItem tltmModify;

	public ERenderExternalResource(Composite parent, int style, EReference eReference) {
		// Defaults to the "MLGTraffic" category with ExternalResourceHelper.STAMP_SIZE as maxSize.
		this(parent, style, eReference, "MLGTraffic",ExternalResourceHelper.STAMP_SIZE);
	}
	public ERenderExternalResource(Composite parent, int style, EReference eReference, String category, Dimension maxSize){
		// The two-argument constructor runs first so the browser exists before the binder is tied
		// to eReference, because the binder's rendering writes into that browser.
		this(parent, style);
		this.category=category;
		this.maxSize=maxSize;
		getBinder().setEStructuralFeatures(eReference);
	}
	
	/**
	 * Create the composite.
	 * @param parent
	 * @param style
	 */
	public ERenderExternalResource(Composite parent, int style) {
		super(parent, style);
		
		//////FORM TOOLKIT implantation
		
		toolkit = FormToolkitHelper.getFormToolkit(this);
		// Disposing this composite also disposes the toolkit obtained for it, so the toolkit is
		// released together with the widget.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				toolkit.dispose();
			}
		});
		toolkit.adapt(this);
		FormToolkitHelper.paintBordersFor(toolkit,this);
		
		//////
		
		GridLayout layout = new GridLayout(4, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		setLayout(layout);
		
		browser = new Browser(this, SWT.NONE);
		// The browser takes extra vertical space but not extra horizontal space.
		browser.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 4, 1));
		
		
		// The listener reads lblStatus only when a location event fires, so it is enough that the
		// field is created further down in this constructor.
		browser.addLocationListener(new LocationListener() {			
			@Override
			public void changing(LocationEvent event) {
				lblStatus.setText("téléchargement en cours");
			}
			
			@Override
			public void changed(LocationEvent event) {
				if(event.location.equals("about:blank") ){
					lblStatus.setText("Plus de données "+browser.getUrl());
				}
				else{
					lblStatus.setText("inconnu ");
				}
				
				lblStatus.setText("inconnu ");
			}
		});
		
		
		
		Label lblCopyrights = new Label(this, SWT.NONE);
		lblCopyrights.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.BOLD));
		lblCopyrights.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false, 1, 1));
		lblCopyrights.setText("Copyrights:");
		toolkit.adapt(lblCopyrights, true, true);
		
		lblStatus = new Label(this, SWT.FILL);
		lblStatus.setFont(SWTResourceManager.getFont("Segoe UI", 9, SWT.ITALIC));
		// The status label is the only cell in its row that grabs horizontal space, which pushes
		// the toolbar to the row's right end.
		lblStatus.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 1, 1));
		lblStatus.setText("Pas de données");
		toolkit.adapt(lblStatus, true, true);
		
		toolbar = new ToolBar(this, SWT.NONE);
		toolkit.adapt(toolbar, true, true);
		
		tltmModify = new ToolItem(toolbar, SWT.NONE);
		tltmModify.setImage(ResourceManager.getPluginImage("org.d2002.util", "resources/Edit16.PNG"));
		// The edit button pops up the menu attached to the toolbar; createMenu must run before
		// setMenu below, because setMenu takes the field that createMenu fills.
		tltmModify.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				ShowMenuListener.showMenu(toolbar);
			}
		});
		
		createMenu();
		toolbar.setMenu(menu);
		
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
		// Forces the binder to re-render so the new alignment shows at once; setMissingURL and
		// setNoResourceURL do not, so their values are used only at the next notification.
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
		// Created on first use, so constructors and setters can all go through getBinder; the
		// callback reads browser, alignment and URL fields at notification time, not at creation.
		if (imageBinder ==null){
			imageBinder = new BinderBindedControl<ExternalResourceDescriptor>(this){
				protected void notifyValueChangedGUI(ExternalResourceDescriptor value) {
					ExternalResourceHelper.displayInBrowser(value, browser, hAlign, vAlign, missingURL, noResourceURL);
				}
			};
		}
		
		return imageBinder;
	}
	
	private void createMenu() {
		// Outside a running workbench sharedImages is null, and the items below then get null
		// images instead of failing.
		ISharedImages sharedImages = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getSharedImages() : null;	
		menu = new Menu(getShell(), SWT.POP_UP);
		menu.addMenuListener(new MenuListener() {
			@Override
			public void menuHidden(MenuEvent e) {
				
			}

			@Override
			public void menuShown(MenuEvent e) {
				// Copy and Paste are created only under RCP, so they are touched only there; Copy
				// needs a bound value, and Paste needs clipboard content the resource manager can
				// register.
				if(CrossPlatformHelper.isRCP()){
					itemCopy.setEnabled(getBinder().getEValue()!= null);
					itemPaste.setEnabled(ModelManager.getInstance().getResourceManager().getExternalResourceManager().canRegisterFromClipBoard(getDisplay()));
				}				
				// These two items are enabled on every showing, whatever the bound value.
				itemPasteFromURL.setEnabled(true);
				itemDelete.setEnabled(true);
			}
		});
		
		/*Protected Menu*/
		if(CrossPlatformHelper.isRCP()){
			itemCopy = new MenuItem(menu, SWT.PUSH);
			itemCopy.setText(EMFEditUIPlugin.INSTANCE.getString("_UI_Copy_menu_item"));
			itemCopy.setImage(sharedImages == null ? null : sharedImages.getImage(ISharedImages.IMG_TOOL_COPY));
			itemCopy.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// Copies the bound resource's client-side URL to the clipboard as text; any
					// exception here is only logged, not shown to the user.
					if(getBinder().getEValue() != null) {
						try {
							ExternalResourceHandle erh = ModelManager.getInstance().getResourceManager().getExternalResourceManager().getExternalResourceHandleByID(getBinder().getEValue().getId());
							ClipboardHelper cph = new ClipboardHelper(getDisplay());
							cph.setTextContent(erh.getClientSideURL());					
						} catch (Exception e) {
							Activator.logger.error(e);
						}						
					}						
				}
			});
			
			
			itemPaste = new MenuItem(menu, SWT.PUSH);
			itemPaste.setText(EMFEditUIPlugin.INSTANCE.getString("_UI_Paste_menu_item"));
			itemPaste.setImage(sharedImages == null ? null : sharedImages.getImage(ISharedImages.IMG_TOOL_PASTE));
			itemPaste.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					try {
						// Registers the clipboard content under this control's category and
						// maxSize with the REUSE policy, then binds the resulting descriptor;
						// errors open an error box.
						ExternalResourceHandle erh = ModelManager.getInstance().getResourceManager().getExternalResourceManager().registerFromClipBoard(getDisplay(), category, maxSize, new RegistrationPolicy(ERegistrationPolicy.REUSE));
						getBinder().setEValue(erh.getDescriptor(), true);
					}catch (Exception e) {
						Activator.logger.openErrorBox(e);
					}
					
				}
			});
				
			
		}

		
		itemPasteFromURL = new MenuItem(menu, SWT.PUSH);
		itemPasteFromURL.setText("Coller à partir d'une adresse internet");
		itemPasteFromURL.setImage(sharedImages == null ? null : sharedImages.getImage(ISharedImages.IMG_TOOL_PASTE));
		itemPasteFromURL.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					InputDialog dlg = new InputDialog(getShell(), "MyTrain", "Entrez une adress internet", "http://", null);
					if (dlg.open() == Window.OK) {
						// Unlike clipboard paste, registration from a URL uses the REPLACE policy.
						ExternalResourceHandle erh = ModelManager.getInstance().getResourceManager().getExternalResourceManager().registerFromURL( new URL(dlg.getValue()), category, maxSize, new RegistrationPolicy(ERegistrationPolicy.REPLACE));
						getBinder().setEValue(erh.getDescriptor(), true);
					}
					
				} catch (Exception e3) {
					Activator.logger.openErrorBox(e3);
				}
				
			}
		});
		
		
		itemDelete = new MenuItem(menu, SWT.PUSH);
		itemDelete.setText(EMFEditUIPlugin.INSTANCE.getString("_UI_Delete_menu_item"));
		itemDelete.setImage(sharedImages == null ? null : sharedImages.getImage(ISharedImages.IMG_ETOOL_DELETE));
		itemDelete.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent event) {
						try {
							// Delete sets the bound value to null; any exception is logged rather
							// than shown.
							getBinder().setEValue(null, true);
						} catch (Exception e) {
							Activator.logger.error(e);
						}
					}
				});
		
		
		// The separator splits the clipboard, URL and delete actions above from the two selection
		// actions below.
		new MenuItem(menu, SWT.SEPARATOR);
		
		
		/*Public Menu*/
		itemOpenFile = new MenuItem(menu, SWT.PUSH);
		itemOpenFile.setText("Selectioner un fichier local");
		itemOpenFile.setImage(sharedImages == null ? null : sharedImages.getImage(ISharedImages.IMG_OBJ_FILE));
		itemOpenFile.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					FileDialogHelper fileDialogHelper = new FileDialogHelper(getShell());
					// Only jpg, png, bmp and gif files are offered; a null result leaves the bound
					// value unchanged.
					File file = fileDialogHelper.openFileDialog("Veuillez selectionner l'image a afficher", new String[] {"*.jpg","*.png","*.bmp","*.gif"} );
					if(file != null){
						// Local files are registered with the REPLACE policy, the same as URLs.
						ExternalResourceHandle erh = ModelManager.getInstance().getResourceManager().getExternalResourceManager().registeFromFile(file, category, maxSize, new RegistrationPolicy(ERegistrationPolicy.REPLACE));
						getBinder().setEValue(erh.getDescriptor(), true);
					}
				} catch (Exception er) {
					Activator.logger.openErrorBox(er);
				}
				
			}
		});
		
		MenuItem itemSelect = new MenuItem(menu, SWT.PUSH);
		itemSelect.setText("Selectioner dans la librairie");
		itemSelect.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				try {
					// The dialog receives the category and the current value; a null result keeps
					// the current binding.
					ExternalResourceDescriptor erd = ExternalResourceSelectorDialog.show(getShell(), category, getBinder().getEValue());
					if(erd != null){
						getBinder().setEValue(erd, true);
					}
				} catch (Exception er) {
					Activator.logger.openErrorBox(er);
				}
			}
		});
	}
	
	
}
