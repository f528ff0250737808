package org.d2002.mytrain.core.manager.model.externalresourcecontainer;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import org.d2002.mytrain.core.Activator;
import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.model.MyTrain.ExternalResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.FileResourceDescriptor;
import org.d2002.mytrain.core.model.MyTrain.MyTrainFactory;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.URLTransfer;
import org.eclipse.swt.widgets.Display;

/**
 * Files (mostly images) used by the model objects, kept in the external resource folder under
 * &lt;category&gt;/&lt;file name&gt;. Each file has a FileResourceDescriptor; all the descriptors
 * are kept in the file resources.xmi of the folder, to which the model objects refer.
 */
public class ExternalResourceManager {

	/** Name of the descriptor file, in the external resource folder */
	public static final String DESCRIPTOR_FILE = "resources.xmi"; //$NON-NLS-1$

	private final File folder;
	private Resource resource;

	/**
	 * @param folder folder of the external resources
	 */
	public ExternalResourceManager(File folder) {
		this.folder = folder;
	}

	/**
	 * Loads the descriptors, in the resource set of the editing domain.
	 */
	public IStatus load() {
		File file = new File(folder, DESCRIPTOR_FILE);
		ResourceSet resourceSet = ModelManager.getInstance().getEditingDomain().getResourceSet();
		resource = new XMIResourceImpl(URI.createFileURI(file.getAbsolutePath())) {
			@Override
			protected boolean useUUIDs() {
				return true;
			}
		};
		resourceSet.getResources().add(resource);
		try {
			if (file.exists()) {
				resource.load(resourceSet.getLoadOptions());
			}
		} catch (Exception e) {
			return Activator.logger.createERRORStatus("Chargement des ressources externes impossible [" + file + "]", e);
		} finally {
			resource.setTrackingModification(true);
		}
		return Activator.logger.createOKStatus("%d ressources externes chargées", resource.getContents().size());
	}

	/**
	 * Writes the descriptors if they changed.
	 */
	public IStatus save() {
		if (!resource.isModified()) {
			return Status.OK_STATUS;
		}
		try {
			resource.save(null);
			return Status.OK_STATUS;
		} catch (Exception e) {
			return Activator.logger.createERRORStatus("Sauvegarde des ressources externes impossible", e);
		}
	}

	/**
	 * Descriptors of a category, all of them for a null category.
	 */
	public List<ExternalResourceDescriptor> getExternalResourceDescriptors(String category) {
		List<ExternalResourceDescriptor> result = new ArrayList<ExternalResourceDescriptor>();
		for (EObject eObject : resource.getContents()) {
			if (eObject instanceof ExternalResourceDescriptor
					&& (category == null || category.equals(((ExternalResourceDescriptor) eObject).getCategory()))) {
				result.add((ExternalResourceDescriptor) eObject);
			}
		}
		return result;
	}

	/**
	 * Server-side file of the resource.
	 */
	public File getFile(ExternalResourceDescriptor descriptor) {
		return new File(folder, descriptor.getPath());
	}

	/**
	 * Handle of the resource with this id, null if there is none.
	 */
	public ExternalResourceHandle getExternalResourceHandleByID(String id) {
		for (ExternalResourceDescriptor descriptor : getExternalResourceDescriptors(null)) {
			if (descriptor.getId().equals(id)) {
				return createHandle(descriptor);
			}
		}
		return null;
	}

	private ExternalResourceHandle createHandle(ExternalResourceDescriptor descriptor) {
		if (descriptor instanceof FileResourceDescriptor) {
			return new FileResourceHandle((FileResourceDescriptor) descriptor);
		}
		return new ExternalResourceHandle(descriptor);
	}

	/**
	 * Whether the clipboard holds a URL or a file name.
	 */
	public boolean canRegisterFromClipBoard(Display display) {
		return getClipBoardContent(display) != null;
	}

	/**
	 * Registers the resource whose URL or file name is in the clipboard.
	 */
	public ExternalResourceHandle registerFromClipBoard(Display display, String category, Dimension maxSize, RegistrationPolicy policy)
			throws Exception {
		Object content = getClipBoardContent(display);
		if (content instanceof File) {
			return registeFromFile((File) content, category, maxSize, policy);
		}
		if (content instanceof URL) {
			return registerFromURL((URL) content, category, maxSize, policy);
		}
		throw new Exception("Le presse-papier ne contient ni adresse ni fichier");
	}

	/**
	 * A File or a URL, else null.
	 */
	private Object getClipBoardContent(Display display) {
		Clipboard clipboard = new Clipboard(display);
		try {
			String[] files = (String[]) clipboard.getContents(FileTransfer.getInstance());
			if (files != null && files.length > 0) {
				return new File(files[0]);
			}
			String text = (String) clipboard.getContents(URLTransfer.getInstance());
			if (text == null) {
				text = (String) clipboard.getContents(TextTransfer.getInstance());
			}
			if (text != null) {
				try {
					return new URL(text.trim());
				} catch (Exception e) {
					return null;
				}
			}
			return null;
		} finally {
			clipboard.dispose();
		}
	}

	/**
	 * Registers the resource read from the URL, an http or https address; its file name is the
	 * last segment of the URL path.
	 */
	public ExternalResourceHandle registerFromURL(URL url, String category, Dimension maxSize, RegistrationPolicy policy) throws Exception {
		if (!"http".equals(url.getProtocol()) && !"https".equals(url.getProtocol())) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new Exception("Seules les adresses internet (http ou https) sont acceptées: " + url);
		}
		String fileName = new File(url.getPath()).getName();
		if (fileName.length() == 0) {
			fileName = url.getHost();
		}
		try (InputStream in = url.openStream()) {
			return register(in, fileName, category, maxSize, policy);
		}
	}

	public ExternalResourceHandle registeFromFile(File file, String category, Dimension maxSize, RegistrationPolicy policy) throws Exception {
		try (InputStream in = new FileInputStream(file)) {
			return register(in, file.getName(), category, maxSize, policy);
		}
	}

	public FileResourceHandle registeFromInputStream(InputStream in, String fileName, String category, Dimension maxSize,
			RegistrationPolicy policy) throws Exception {
		return register(in, fileName, category, maxSize, policy);
	}

	public FileResourceHandle registeFromByteArray(byte[] content, String fileName, String category, Dimension maxSize,
			RegistrationPolicy policy) throws Exception {
		return register(new ByteArrayInputStream(content), fileName, category, maxSize, policy);
	}

	/**
	 * Writes the content to &lt;category&gt;/&lt;file name&gt; and returns its descriptor. A
	 * resource already registered under that name is reused or replaced as the policy says. Images
	 * larger than maxSize are scaled down to fit in it.
	 */
	private synchronized FileResourceHandle register(InputStream in, String fileName, String category, Dimension maxSize,
			RegistrationPolicy policy) throws Exception {
		// Only the name: a client-side path does not reach the server folders.
		fileName = new File(fileName).getName();
		FileResourceDescriptor descriptor = null;
		for (ExternalResourceDescriptor existing : getExternalResourceDescriptors(category)) {
			if (existing instanceof FileResourceDescriptor && fileName.equals(existing.getName())) {
				descriptor = (FileResourceDescriptor) existing;
				break;
			}
		}
		if (descriptor != null && policy.getPolicy(descriptor) == ERegistrationPolicy.REUSE) {
			return new FileResourceHandle(descriptor);
		}

		String path = category + "/" + fileName; //$NON-NLS-1$
		File file = new File(folder, path);
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			in.transferTo(out);
		}
		Dimension size = scaleImage(file, maxSize);

		if (descriptor == null) {
			descriptor = MyTrainFactory.eINSTANCE.createFileResourceDescriptor();
			resource.getContents().add(descriptor);
		}
		descriptor.setCategory(category);
		descriptor.setName(fileName);
		descriptor.setPath(path);
		descriptor.setWidth(size == null ? -1 : size.width);
		descriptor.setHeight(size == null ? -1 : size.height);
		descriptor.setDate(new Date());
		Activator.logger.info("External resource %s registered in %s", fileName, category);
		return new FileResourceHandle(descriptor);
	}

	/**
	 * Scales the image file down to fit in maxSize (keeping its format and proportions).
	 * @return the size of the image, null if the file is not an image
	 */
	private Dimension scaleImage(File file, Dimension maxSize) throws IOException {
		BufferedImage image = ImageIO.read(file);
		if (image == null) {
			return null;
		}
		int width = image.getWidth();
		int height = image.getHeight();
		if (maxSize == null || (width <= maxSize.width && height <= maxSize.height)) {
			return new Dimension(width, height);
		}
		double ratio = Math.min((double) maxSize.width / width, (double) maxSize.height / height);
		int newWidth = Math.max(1, (int) Math.round(width * ratio));
		int newHeight = Math.max(1, (int) Math.round(height * ratio));
		String name = file.getName();
		String format = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "png"; //$NON-NLS-1$
		boolean alpha = image.getColorModel().hasAlpha() && !format.equals("jpg") && !format.equals("jpeg") && !format.equals("bmp"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		BufferedImage scaled = new BufferedImage(newWidth, newHeight, alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = scaled.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics.drawImage(image, 0, 0, newWidth, newHeight, null);
		graphics.dispose();
		if (!ImageIO.write(scaled, format, file)) {
			return new Dimension(width, height);
		}
		return new Dimension(newWidth, newHeight);
	}
}
