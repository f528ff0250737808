/*
 * Plugs cab views into the application: a foldered container under "cube/Cabviews" that keeps only
 * Cabview items, a wizard button for picking a ZIP and one .cvf entry in it, and an editor page
 * that shows a cab view as an expanded tree. The button's handler scans the archive, then runs
 * importCabview in a job. That job adds a new Cabview to the container and hands the ZIP entry to
 * MSTSImporter. If the import fails, the Cabview is removed again; otherwise the job opens the
 * editor on the result.
 */
package org.d2002.mytrain.cube.cabview.factory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.d2002.crossplatform.eclipse.swt.widgets.FileDialogHelper;
import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.editors.EMFObjectEditor;
import org.d2002.mytrain.core.editors.IEMFObjectEditorViewFactory;
import org.d2002.mytrain.core.manager.factory.ISWTControlFactory;
import org.d2002.mytrain.core.manager.factory.UWL;
import org.d2002.mytrain.core.manager.factory.UWLInceptionManager;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.objectcontainer2.FolderedObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerController;
import org.d2002.mytrain.core.manager.model.objectcontainer2.IObjectContainerFactory;
import org.d2002.mytrain.core.model.MyTrain.ObjectFolder;
import org.d2002.mytrain.core.newwizard.NewWizardSelectorButton;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.msts.MSTSImporter;
import org.d2002.swt.job.IJobRunnableWithException;
import org.d2002.swt.job.JobAnyWhere;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.wb.swt.ResourceManager;

/**
 * Declares the container of the cab views, the new-object button that imports an MSTS cab view
 * from an uploaded ZIP, and the editor page that shows what the import made of it.
 */
public class CabviewObjectFactory implements IObjectContainerFactory, ISWTControlFactory<Cabview>, IEMFObjectEditorViewFactory<Cabview> {

	/**
	 * The container declaration and importCabview's lookup both use this id, so the two must stay
	 * equal.
	 */
	public static final String OBJECT_CONTAINER_ID = "Cabview";

	public List<Class<Cabview>> getClassSupported() {
		return Arrays.asList(Cabview.class);
	}

	@Override
	public List<IObjectContainerController> createObjectContainers() {
		// acceptItem lets only Cabview objects into the container's folders.
		FolderedObjectContainerController oc = new FolderedObjectContainerController("cube/Cabviews", OBJECT_CONTAINER_ID, "Cabines",
				ResourceManager.getPluginImageDescriptor("org.d2002.mytrain.cube.cabview", "icons/full/obj16/Cabview.gif")) {
			@Override
			public boolean acceptItem(ObjectFolder folder, EObject item) {
				return item instanceof Cabview;
			}
		};
		return Arrays.asList((IObjectContainerController) oc);
	}

	/**
	 * A new cab view in the container, filled by the importer from the .cvf entry of the archive and the pictures
	 * beside it. Its id, which the importer files its pictures under, is set when it is created.
	 */
	public static Cabview importCabview(IProgressMonitor monitor, File archive, String cvfName) throws IOException {
		Cabview cabview = CabviewFactory.eINSTANCE.createCabview();
		// The name is the entry's last path part without a .cvf suffix in any letter case:
		// "cabs/Loco.CVF" gives "Loco".
		cabview.setName(new File(cvfName).getName().replaceAll("(?i)\\.cvf$", ""));
		cabview.setCVFName(cvfName);
		cabview.setImportedBy(MSTSImporter.class.getSimpleName());
		cabview.setImportDate(new Date());
		// The cab view joins its container before the importer runs, so a failed import has to
		// take it out again.
		ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(OBJECT_CONTAINER_ID).getModel()
				.getItems().add(cabview);
		try (ZipFile zip = new ZipFile(archive)) {
			// A missing entry makes getEntry return null, and getInputStream then throws; the
			// RuntimeException branch catches this like any importer failure.
			MSTSImporter.getInstance().importCVFFile(monitor, cabview, archive, cvfName, zip.getInputStream(zip.getEntry(cvfName)));
		} catch (IOException | RuntimeException ex) {
			// The ZIP is already closed here, because try-with-resources closes it before the
			// catch runs; the same exception is then rethrown to the caller.
			ModelManager.getInstance().getResourceManager().getObjectContainerManager2().getObjectContainerByName(OBJECT_CONTAINER_ID).getModel()
					.getItems().remove(cabview);
			throw ex;
		}
		return cabview;
	}

	/**
	 * The cab view's tree: its window, its controls and the messages of its import.
	 */
	@Override
	public void contributeToEMFObjectEditor(final Cabview model, EMFObjectEditor parent) throws Exception {
		parent.addPage(new FormPage(parent, "", "Cabine") {
			@Override
			protected void createFormContent(IManagedForm managedForm) {
				managedForm.getForm().setText(ModelManager.getInstance().getLabelProvider().getText(model));
				managedForm.getForm().getBody().setLayout(new FillLayout());
				TreeViewer viewer = new TreeViewer(managedForm.getForm().getBody());
				// Children come from the model manager's adapter factory, so the tree shows what
				// the item providers list for a cab view.
				viewer.setContentProvider(new AdapterFactoryContentProvider(ModelManager.getInstance().getAdapterFactory()));
				viewer.setLabelProvider(ModelManager.getInstance().getLabelProvider());
				viewer.setInput(model);
				// Opens every level of the tree at once.
				viewer.expandAll();
			}
		});
	}

	@Override
	public void createGraphicalControl(UWL location, Cabview model, UWLInceptionManager manager) {
		// Also offered where no editor can be opened: EMFObjectEditor then opens the cab view in the workbench page.
		if (Activator.UWL_WIZARD.equals(location)) {
			final Button button = new NewWizardSelectorButton((Composite) manager.getParent(), SWT.NONE, "Importer une cabine MSTS",
					"org.d2002.mytrain.cube.cabview", "/icons/full/obj16/Cabview.gif");
			manager.addLast(button);
			button.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					final File archive = new FileDialogHelper(button.getShell()).openFileDialog("Archive ZIP de la cabine MSTS",
							new String[] { "*.zip" });
					// No file was chosen, so the handler stops without touching any archive.
					if (archive == null) {
						return;
					}
					List<String> cvfNames = new ArrayList<String>();
					// Entry names keep their folders, and the .cvf match ignores case; the ZIP is
					// only read here and is closed before the dialog opens.
					try (ZipFile zip = new ZipFile(archive)) {
						for (ZipEntry entry : Collections.list(zip.entries())) {
							if (entry.getName().toLowerCase().endsWith(".cvf")) {
								cvfNames.add(entry.getName());
							}
						}
					} catch (IOException ex) {
						// An unreadable archive shows an error box and ends the handler without
						// showing the selection dialog.
						Activator.logger.openErrorBox(ex);
						return;
					}
					ElementListSelectionDialog dialog = new ElementListSelectionDialog(button.getShell(), new LabelProvider());
					dialog.setTitle("Importer une cabine MSTS");
					dialog.setMessage("Fichier CVF de la cabine :");
					// If no .cvf entry was found, the dialog still opens and shows this message
					// over an empty list.
					dialog.setEmptyListMessage("Aucun fichier .cvf dans " + archive.getName());
					dialog.setElements(cvfNames.toArray());
					if (dialog.open() != Window.OK) {
						return;
					}
					// Only the first selected name is imported.
					final String cvfName = (String) dialog.getFirstResult();
					// The import runs as a job named after the entry; importCabview's exceptions
					// are not caught in run(), so no editor opens after a failure.
					JobAnyWhere.runAsJob("Import de " + cvfName, new IJobRunnableWithException() {
						@Override
						public IStatus run(IProgressMonitor monitor) throws Exception {
							EMFObjectEditor.openEditor(monitor, importCabview(monitor, archive, cvfName));
							return Status.OK_STATUS;
						}
					});
				}
			});
		}
	}
}
