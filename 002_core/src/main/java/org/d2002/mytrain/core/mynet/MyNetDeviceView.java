/*
 * Lists the MyNet devices held in MyNetManager's model list in a tree, with tabs acting as status
 * filters. Each tab stores an array of MyNetDeviceStatus values, and the content overrider accepts
 * only devices whose status is in the selected tab's array. Selecting a device passes it to the
 * summary composite's binder, and the context menu offers the handler's actions for the first
 * selected device. One EMF adapter sits on the list and on each device. When a device is added or
 * its status changes, it refreshes the tree and recomputes the tab badges and the title overlay.
 * dispose removes that adapter.
 */
package org.d2002.mytrain.core.mynet;

import java.util.Arrays;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.mytrain.core.emf.EMFHelper;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainContentOverrider;
import org.d2002.mytrain.core.emf.actionbarcontributor.MyTrainTreeViewer;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.MyNetDevice;
import org.d2002.mytrain.core.model.MyTrain.MyNetDeviceStatus;
import org.d2002.mytrain.core.model.MyTrain.MyTrainPackage;
import org.d2002.mytrain.core.model.MyTrain.impl.MyNetDeviceImpl;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.wb.swt.ResourceManager;

public class MyNetDeviceView extends ViewPart {

	public static final String ID = "org.d2002.mytrain.core.mynet.MyNetDeviceView"; //$NON-NLS-1$
	/**
	 * Data key under which each TabItem stores its status array; both acceptElement and
	 * updateTabItemBadge read it.
	 */
	private static final String DATA_APPLICABLESTATUS = "applicableStatus";
	/**
	 * Display.getCurrent returns null off the UI thread, so this view has to be constructed on the
	 * UI thread; the toolkit is disposed in dispose.
	 */
	private final FormToolkit toolkit = new FormToolkit(Display.getCurrent());
	private Tree tree;
	private MyTrainTreeViewer treeViewer;
	private Table table;
	private TableViewer tableViewer;
	private TabFolder tabFolder;
	private TabItem tbtmConnects;
	private TabItem tbtmPaired;
	private TabItem tbtmBlackList;
	private TabItem tbtmRequireAction;
	/**
	 * The unadorned title image; overlays are always built from it, so a warning overlay is never
	 * stacked on top of an earlier overlay.
	 */
	private Image titleBaseImage;
	private MyNetDeviceSummaryComposite myNetDeviceSummaryComposite;
	private AdapterImpl modelAdapter;

	public MyNetDeviceView() {
	}

	/**
	 * Create contents of the view part.
	 * @param parent
	 */
	@Override
	public void createPartControl(Composite parent) {
		// Captured before any setTitleImage call, while the title image is still the plain one.
		titleBaseImage = getTitleImage();
		Composite container = toolkit.createComposite(parent, SWT.NONE);
		FormToolkitHelper.paintBordersFor(toolkit, container);
		container.setLayout(new GridLayout(1, false));
		
		tabFolder = new TabFolder(container, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false, 1, 1));
		toolkit.adapt(tabFolder);
		
		tbtmConnects = new TabItem(tabFolder, SWT.NONE);
		tbtmConnects.setText("Connectés");
		// A nonzero count on this tab gives the "on" overlay in updateTitleImage, unless a device
		// requires action.
		tbtmConnects.setData(DATA_APPLICABLESTATUS,new MyNetDeviceStatus[]{
				MyNetDeviceStatus.ATTACHED,
				MyNetDeviceStatus.CONNECTED
		});
		tbtmRequireAction = new TabItem(tabFolder, SWT.NONE);
		tbtmRequireAction.setText("Action requise");
		// A nonzero count on this tab gives the warning overlay, which takes priority over every
		// other title image.
		tbtmRequireAction.setData(DATA_APPLICABLESTATUS,new MyNetDeviceStatus[]{
				MyNetDeviceStatus.PAIRING,
				MyNetDeviceStatus.CONNECTION_LOST,
				MyNetDeviceStatus.CONNECTION_FAILED,
				MyNetDeviceStatus.UPDATING
		});
		tbtmPaired = new TabItem(tabFolder, SWT.NONE);
		tbtmPaired.setText("Associés");
		tbtmPaired.setData(DATA_APPLICABLESTATUS,new MyNetDeviceStatus[]{
				MyNetDeviceStatus.PAIRED
		});
		
		tbtmBlackList = new TabItem(tabFolder, SWT.NONE);
		tbtmBlackList.setText("Liste Noire");
		tbtmBlackList.setData(DATA_APPLICABLESTATUS,new MyNetDeviceStatus[]{
				MyNetDeviceStatus.REJECTED,
				MyNetDeviceStatus.BLACK_LIST
		});
		
		// The connected tab is selected first, so the initial filter shows ATTACHED and CONNECTED
		// devices.
		tabFolder.setSelection(tbtmConnects);
		tabFolder.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Refreshing re-runs acceptElement against the newly selected tab's statuses.
				treeViewer.refresh();
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		treeViewer = new MyTrainTreeViewer(container, SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL | SWT.MULTI);
		treeViewer.setIconSize(32);
		tree = treeViewer.getTree();
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		
		treeViewer.initializeTreeViewer(this, ModelManager.getInstance().getEditingDomain(),true,new IMenuListener() {
			
			@Override
			public void menuAboutToShow(IMenuManager manager) {
				try {
					// Only the first selected element is used, even with SWT.MULTI. With no
					// selection, the [0] access throws, the catch below prints it, and the menu
					// opens without these items.
					MyNetDeviceHandler dev =MyNetManager.getInstance().getHandler((MyNetDevice) treeViewer.getSelectedElements()[0]);
					manager.add(dev.getAction(MyNetDeviceHandler.ACTION_ACCEPT));
					manager.add(dev.getAction(MyNetDeviceHandler.ACTION_REJECT));
					manager.add(dev.getAction(MyNetDeviceHandler.ACTION_BLACKLIST));
					manager.add(dev.getAction(MyNetDeviceHandler.ACTION_REMOVEBLACKLIST));
					// Compares the exact class, so a subclass of MyNetDeviceImpl gets no report
					// action.
					if(((Object) dev.getModel()).getClass().equals(MyNetDeviceImpl.class)){
						manager.add(dev.getAction(MyNetDeviceHandler.ACTION_SHOWREPORT));
					}
					
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		});
		treeViewer.setContentOverrider(new MyTrainContentOverrider() {
			@Override
			public boolean acceptElement(Object element) {
				// With no tab selected, every element is accepted.
				if(tabFolder.getSelection().length>0){
					// For example, with "Associés" selected only PAIRED devices pass, and a
					// CONNECTED one is filtered out; the casts assume every element is a
					// MyNetDevice.
					return Arrays.asList((MyNetDeviceStatus[]) tabFolder.getSelection()[0].getData(DATA_APPLICABLESTATUS)).contains(((MyNetDevice)element).getDeviceStatus());					
				}
				return true;
			}
			@Override
			public String getText(Object element) {
				// The row text is the EMF text followed by the status in parentheses.
				return String.format("%s (%s)", EMFHelper.getText(element),((MyNetDevice)element).getDeviceStatus());
			}
		}  );
		
		myNetDeviceSummaryComposite = new MyNetDeviceSummaryComposite(container, SWT.BORDER);
		// The summary sits below the tree and grows vertically but takes no extra width.
		myNetDeviceSummaryComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, false, true, 1, 1));
		toolkit.adapt(myNetDeviceSummaryComposite);
		
		treeViewer.addDoubleClickListener(new IDoubleClickListener() {
			
			@Override
			public void doubleClick(DoubleClickEvent event) {
			}
		});
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if(treeViewer.getSelectedElements().length>0){
					// Only the first selected device is shown; an empty selection leaves the
					// previous device in the summary.
					myNetDeviceSummaryComposite.getBinder().setModel(treeViewer.getSelectedElements()[0]);
				}
			}
		});
		treeViewer.setInput(MyNetManager.getInstance().getModelList());
		// The same adapter goes on the list, on the devices already in it and on each device added
		// afterwards, so status changes reach it too.
		AdapterImpl adapter = new AdapterImpl(){
			@Override
			public void notifyChanged(Notification notification) {
				// Removing this adapter in dispose notifies it once more, with no feature.
				if(notification.getEventType()==Notification.REMOVING_ADAPTER) return;
				// A change in list membership: on ADD, the new device gets this same adapter, so
				// its later status changes are heard here too.
				if(notification.getFeature().equals(MyTrainPackage.Literals.OBJECT_REFERENCE_LIST__OBJECTS)){
					if(notification.getEventType()==Notification.ADD){
						((EObject)notification.getNewValue()).eAdapters().add(this);
					}
					// The badge and tree updates touch widgets, so they are handed to
					// SWTHelper.runInsideGUI with the tree instead of running directly in the
					// notifying call.
					SWTHelper.runInsideGUI(treeViewer.getTree(), new Runnable() {
						@Override
						public void run() {
							updateTitleImage();
							treeViewer.refresh();
						}
					});
				}
				// A status change can move a device to another tab, so the badges, title and
				// filter are all recomputed.
				if(notification.getFeature().equals(MyTrainPackage.Literals.MY_NET_DEVICE__DEVICE_STATUS)){
					SWTHelper.runInsideGUI(treeViewer.getTree(), new Runnable() {
						@Override
						public void run() {
							updateTitleImage();
							treeViewer.refresh();
						}
					});
				}
			}
		};
		// Kept in a field so dispose can detach the same instance from the list and from each
		// device.
		modelAdapter = adapter;
		MyNetManager.getInstance().getModelList().eAdapters().add(adapter);
		// Devices already in the list get the adapter here; devices added later get it in the ADD
		// branch above.
		for (EObject device : MyNetManager.getInstance().getModelList().getObjects())
			device.eAdapters().add(adapter);
		
		// Sets the initial badges and title before any notification arrives.
		updateTitleImage();
	}
	
	/**
	 * All four tabs are counted so every badge is refreshed, though only two counts choose the
	 * image. For example, 1 device requiring action and 3 connected give the warning overlay, and
	 * 0 in both gives the plain image.
	 */
	private void updateTitleImage(){
		int requiresAttention = updateTabItemBadge(tbtmRequireAction);
		int connected = updateTabItemBadge(tbtmConnects);
		int paired = updateTabItemBadge(tbtmPaired);
		int rejected = updateTabItemBadge(tbtmBlackList);
		if(requiresAttention>0){
			setTitleImage(org.d2002.mytrain.core.rwt.ResourceManager.getOverlayImage(titleBaseImage, null, ResourceManager.getPluginImage("org.d2002.mytrain.core", "/icons/overlays/WARNING16.PNG"), null, null));
		}else if(connected>0){
			setTitleImage(org.d2002.mytrain.core.rwt.ResourceManager.getOverlayImage(titleBaseImage, null, ResourceManager.getPluginImage("org.d2002.mytrain.core", "icons/overlays/ON16.PNG"), null, null));
		}else{
			setTitleImage(titleBaseImage);
		}
	}
	
	/**
	 * Mise à jour du contenu de l'onglet en fonction des devices associés
	 * @return le nombre d'éléments dans l'onglet
	 */
	private int updateTabItemBadge(TabItem item){
		// The count is the number of devices from getDeviceByStatus whose status is in the tab's
		// array.
		int res=MyNetManager.getInstance().getDeviceByStatus((MyNetDeviceStatus[])item.getData(DATA_APPLICABLESTATUS)).size();
		if(res>0){
			// The RAP badge value is zero-padded to at least three digits: 7 becomes "007", while
			// 1000 stays "1000".
			item.setData("org.eclipse.rap.rwt.badge",String.format("%03d", res));			
		}else{
			item.setData("org.eclipse.rap.rwt.badge","000");
		}
		return res;
	}
	
	@Override
	public void dispose() {
		// The null check skips removal when createPartControl never ran or when dispose is called
		// again.
		if(modelAdapter!=null){
			MyNetManager.getInstance().getModelList().eAdapters().remove(modelAdapter);
			for (EObject device : MyNetManager.getInstance().getModelList().getObjects())
				device.eAdapters().remove(modelAdapter);
			modelAdapter = null;
		}
		// The toolkit belongs to this view and is disposed before the part itself.
		toolkit.dispose();
		super.dispose();
	}

	/**
	 * Create the actions.
	 */
	private void createActions() {
	}

	/**
	 * Initialize the toolbar.
	 */
	private void initializeToolBar() {
		IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
	}

	/**
	 * Initialize the menu.
	 */
	private void initializeMenu() {
		IMenuManager menuManager = getViewSite().getActionBars().getMenuManager();
	}

	@Override
	public void setFocus() {
	}
}
