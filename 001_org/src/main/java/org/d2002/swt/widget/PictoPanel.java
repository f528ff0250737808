/*
 * Abstract panel showing one icon label per EMF attribute, whose image and tooltip follow that
 * attribute's current value. Subclasses declare entries in createPictoPanelEntries through add,
 * addUnused and addBoolean, grouped by attribute. The constructor builds a hidden label for each
 * group and an edit toolbar. Given an EObject, it also attaches an adapter that refreshes the
 * matching label on each notification and runs once at the end. Double-clicking a label or
 * pressing edit opens PictoDialog on the same groups.
 */
package org.d2002.swt.widget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.d2002.crossplatform.eclipse.ui.forms.widgets.FormToolkitHelper;
import org.d2002.swt.util.SWTHelper;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.wb.swt.ResourceManager;

import swing2swt.layout.FlowLayout;

public abstract class PictoPanel extends Composite {

	private FormToolkit toolkit;
	private EObject eObject;
	
	/**
	 * Shared placeholder image for entries whose value hides the label.
	 */
	public static final Image imageUnused = ResourceManager.getPluginImage("org.d2002.util", "resources/UndefiedPicto.png");

	/**
	 * Create the composite.
	 */
	public PictoPanel(Composite parent, int style, EObject eObject) {
		super(parent, style);
		toolkit = FormToolkitHelper.getFormToolkit(this);
		
		this.eObject = eObject;

		setLayout(new FlowLayout(3, 2, 2));
		
		// Runs inside this constructor, before the subclass's own field initializers, so entries
		// must not depend on subclass fields.
		createPictoPanelEntries();

	    for (final PictoPanelLabel panel : pictoPanelList) {
			panel.label = new Label(this, SWT.NONE);
			// Each group has at least one entry, since add creates the group and its entry
			// together; the first entry gives the starting image.
			panel.label.setImage(panel.pictoEntryList.get(0).image);
			panel.label.setToolTipText(panel.pictoEntryList.get(0).tooltip);
			// Stays hidden until the adapter finds an entry matching the current value.
			panel.label.setVisible(false);
			panel.label.addMouseListener(new MouseListener() {
				@Override
				public void mouseDoubleClick(MouseEvent arg0) {
					System.out.println("PictoPanel Mouse double click");
					PictoDialog.show(getShell(), new Point(500, 500), eObject, pictoPanelList);
					System.out.println("PictoPanel Mouse double click completed");
				}
				@Override
				public void mouseDown(MouseEvent arg0) {
					System.out.println("PictoPanel Mouse down");
				}
				@Override
				public void mouseUp(MouseEvent arg0) {
					System.out.println("PictoPanel Mouse up");
				}
			});
		}

		{
			ToolBar toolbar = new ToolBar(this, SWT.NONE);
			toolkit.adapt(toolbar, true, true);
			ToolItem tltmModify = new ToolItem(toolbar, SWT.NONE);
			tltmModify.setImage(ResourceManager.getPluginImage("org.d2002.util", "resources/Edit16.PNG"));
			tltmModify.addListener(SWT.Selection, new Listener() {
				@Override
				public void handleEvent(Event event) {
					System.out.println("PictoPanel modify click");
					PictoDialog.show(getShell(), new Point(500, 500), eObject, pictoPanelList);
					System.out.println("PictoPanelmodify click completed");
				}
			});
		}
		
		// Without an EObject, the labels stay hidden and no adapter is attached.
		if (eObject == null) {
			return;
		}

		listener = new AdapterImpl() {
			@Override
			public void notifyChanged(final Notification notification) {
		        // Notifications may arrive off the GUI thread, so label changes are posted to it.
		        SWTHelper.runInsideGUI(PictoPanel.this, new Runnable() {
					@Override
					public void run() {
						for (PictoPanelLabel label : pictoPanelList) {
							// A null notification refreshes every label; otherwise only the label
							// whose attribute is the changed feature is refreshed.
							if (notification != null && !label.attribute.equals(notification.getFeature())) {
								continue;
							}
							if (eObject == null) {
								label.label.setEnabled(false);
								continue;
							}
							Object value = eObject.eGet(label.attribute);
							PictoPanelLabel currentLabel = label;
							if (!label.label.isDisposed()) {
								// Hidden first, so a value with no matching entry leaves the label
								// hidden; if several entries match, the last one wins.
								currentLabel.label.setVisible(false);
								for (PictoPanelEntry entry : currentLabel.pictoEntryList) {
									if (entry.value.equals(value)) {
										currentLabel.label.setImage(entry.image);
										currentLabel.label.setToolTipText(entry.tooltip);
										currentLabel.label.setVisible(entry.displayImage);
									}
								}
								// Re-layout so the flow layout takes in the changed visibility and
								// image.
								currentLabel.label.getParent().layout();
							}
						}
					}
				});
			}
		};
		// The adapter is removed on the dispose event and again in dispose, so the EObject holds
		// no reference to a disposed panel.
		eObject.eAdapters().add(listener);
		addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event event) {
				eObject.eAdapters().remove(listener);
			}
		});
		// A null notification fills every label from the current values.
		listener.notifyChanged(null);
	}

	private Adapter listener;

	@Override
	public void dispose() {
		if (eObject != null) {
			eObject.eAdapters().remove(listener);
		}
		for (PictoPanelLabel label : pictoPanelList) {
			for (PictoPanelEntry entry : label.pictoEntryList) {
			}
		}
		super.dispose();
	}
	
	@Override
	protected void checkSubclass() {
		// Disable the check that prevents subclassing of SWT components
	}

	protected abstract void createPictoPanelEntries();
	
	/**
	 * The first call for an attribute creates its group; call order sets the order of labels and
	 * of entries within each group.
	 */
	private void add(Image image, String tooltip, boolean displayImage, EAttribute attribute, Object value) {
		PictoPanelEntry entry = new PictoPanelEntry();
		assert image != null;
		entry.image = image;
		entry.tooltip = tooltip;
		entry.value = value;
		entry.displayImage = displayImage;
		PictoPanelLabel label = getPictoPanelLabel(attribute);
		if (label == null) {
			label = new PictoPanelLabel();
			label.attribute = attribute;
			pictoPanelList.add(label);
		}
		label.pictoEntryList.add(entry);
	}

	protected void addUnused(Image image, String tooltip, EAttribute attribute, Object value) {
		// Uses the shared placeholder and marks the entry not displayed, so this value hides the
		// label.
		add(imageUnused, tooltip, false, attribute, value);
	}

	protected void add(Image image, String tooltip, EAttribute attribute, Object value) {
		add(image, tooltip, true, attribute, value);
	}
	
	protected void addBoolean(Image image, String tooltip, EAttribute attribute) {
		// False maps to a hidden label with the "Non équipé" tooltip and true to the given image;
		// since the false entry comes first, the label starts with the placeholder.
		addUnused(image, "Non équipé", attribute, false);
		add(image, tooltip, attribute, true);
	}
	
	/**
	 * Matches attributes with equals and returns null when none matches.
	 */
	private PictoPanelLabel getPictoPanelLabel(EAttribute attribute) {
		for (PictoPanelLabel panel : pictoPanelList) {
			if (panel.attribute.equals(attribute)) {
				return panel;
			}
		}
		return null;
	}

	class PictoPanelEntry {
		Image image;
		String tooltip;
		Object value;
		boolean displayImage;
	}

	class PictoPanelLabel {
		Label label;
		ImageCombo combo;
		EAttribute attribute;
		List<PictoPanelEntry> pictoEntryList = new ArrayList<PictoPanelEntry>();
	}

	/**
	 * Initialized with the other field initializers right after super(parent, style), before the
	 * constructor body fills it, even though it is declared below.
	 */
	private List<PictoPanelLabel> pictoPanelList = new ArrayList<PictoPanelLabel>();
}
