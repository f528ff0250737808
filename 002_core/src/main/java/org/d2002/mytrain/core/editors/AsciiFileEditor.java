/*
 * Shows a text file in an editor part with a download button and a save button. openEditor wraps
 * the file in an AsciiFileEditorInput, and init recovers the File from that input by adapter.
 * createPartControl builds the widgets and loads the file into the text box, then calls
 * makeActions to build the two actions that the buttons and getActions share. Saving runs as a
 * JobAction: the text is captured first and written out in run.
 */
package org.d2002.mytrain.core.editors;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.rwt.DownloadServiceHandler;
import org.d2002.swt.action.IActionProvider;
import org.d2002.swt.job.JobAction;
import org.d2002.swt.job.JobAnyWhere;
import org.d2002.util.misc.Logger;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.Action;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.client.service.UrlLauncher;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;

public class AsciiFileEditor extends EditorPart implements IActionProvider {

	public AsciiFileEditor() {
	}

	public static final String ID = "org.d2002.mytrain.core.editors.AsciiFileEditor";

	/**
	 * 
	 * @wbp.parser.entryPoint
	 */
	public static void openEditor(IWorkbenchWindow window, File file) {
		IWorkbenchPage page = window.getActivePage();
		try {
			// Any failure to open, including a null active page, is caught and only logged.
			page.openEditor(new AsciiFileEditorInput(file), ID);
		} catch (Exception ex) {
			Activator.logger.error("Unable to open ASCII File Editor for "+ file, ex);
		}
	}

	/**
	 * Set once in init from the input's File adapter; the load, download and save code all read
	 * it.
	 */
	private File file;
	private Composite composite;
	private Button btnSave;
	private Button btnDownload;
	private Action saveAction;
	private Action downloadAction;

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (!(input instanceof AsciiFileEditorInput)) {
			// Any other input type fails with an unchecked exception, not a PartInitException.
			throw new RuntimeException("Input not of type " + AsciiFileEditorInput.class.getName());
		} else {
			setSite(site);
			setInput(input);
			setPartName(input.getName());
			this.file = (File) input.getAdapter(File.class);
		}
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	private Text text;

	@Override
	public void createPartControl(Composite parent) {

		composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(2, false));

		text = new Text(composite, SWT.H_SCROLL);
		text.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		text.setSize(297, 471);

		btnDownload = new Button(composite, SWT.NONE);
		btnDownload.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.
			 * eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				// downloadAction is assigned by makeActions at the end of createPartControl, after
				// this listener is attached.
				downloadAction.run();
			}
		});
		btnDownload.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false, 1, 1));
		btnDownload.setText("Télécharger");

		btnSave = new Button(composite, SWT.NONE);
		btnSave.addSelectionListener(new SelectionAdapter() {
			/*
			 * (non-Javadoc)
			 * 
			 * @see org.eclipse.swt.events.SelectionAdapter#widgetSelected(org.
			 * eclipse.swt.events.SelectionEvent)
			 */
			@Override
			public void widgetSelected(SelectionEvent e) {
				saveAction.run();
			}
		});
		btnSave.setBounds(0, 0, 75, 25);
		btnSave.setText("Sauvergarder");

		try {
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				String line = "";
				// readLine strips each line ending and a \n is appended again, so line endings are
				// normalised and the last line always ends with one: a file holding a\r\nb shows
				// as a\nb\n.
				while ((line = reader.readLine()) != null) {
					text.setText(text.getText() + line + "\n");
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// On a read failure the exception text is shown in place of the content, and the
			// actions are still built.
			text.setText(e.toString());
		}
		
		makeActions();
	}

	@Override
	public void setFocus() {
	}

	private void makeActions() {
		
		
		downloadAction = new Action("Télécharger") {
			@Override
			public void run() {
				// The URL for this file comes from DownloadServiceHandler and is opened in the
				// client browser through the RAP UrlLauncher service.
				String url = DownloadServiceHandler.getInstance().getURL(file);
				System.out.println("Download file "+url);
				UrlLauncher launcher = RWT.getClient().getService( UrlLauncher.class );
		        launcher.openURL( url );
			}
		};
		
		// The enabled state is set from whether the file exists when the part is created.
		downloadAction.setEnabled(file.exists());
		
		saveAction = new JobAction("Sauvergarder") {
			
			private String content;

			@Override
			protected boolean prerun() {
				// prerun captures the widget text before run executes, and run then reads only
				// content, not the widget.
				try{
					// lit le contenu dans le thread UI
					content = text.getText();
				}catch(Throwable e){
					e.printStackTrace();
				}
				return super.prerun();
			}
			
			protected IStatus run(IProgressMonitor monitor) throws Exception {
				try {
					// Missing parent directories are created first; a file with no parent path
					// skips this step.
					if(file.getParentFile() != null){
						file.getParentFile().mkdirs();
					}
					FileOutputStream fos = new FileOutputStream(file);
					try {
						// getBytes encodes with the platform default charset.
						fos.write(content.getBytes());
					} finally {
						fos.close();
					}
				} catch (Throwable e) {
					e.printStackTrace();
					// Errors are shown to the user, and the job still returns OK_STATUS.
					JobAnyWhere.openError(monitor, saveAction.getText(),
							Logger.toString(e, true));
				}
				
				return Status.OK_STATUS;
			}
		};
	}

	/* (non-Javadoc)
	 * @see org.d2002.swt.action.IActionProvider#getActions()
	 */
	@Override
	public Action[] getActions() {
		// Save comes first, then download; both are null until createPartControl has called
		// makeActions.
		return new Action[]{saveAction,downloadAction};
	}
}
