/*
 * Imports a cab view definition (CVF) and its ACE images from a zip archive into a Cabview model.
 * importCVFFile registers the CVF stream as an external resource and parses it as a JINX CVF. It
 * then walks the children of Tr_CabViewFile to set the cab type and main window bounds, and builds
 * one Control per CabViewControls entry. Each control, and the main window, is paired in an
 * ACEPack with the ACE file it names; the packs are keyed by path. A second pass streams the
 * archive and turns each matching ACE entry into registered PNG resources and frame sizes.
 * Problems become Message objects on the Cabview or Control; other exceptions are rethrown wrapped
 * in InvisibleException.
 */
package org.d2002.mytrain.cube.cabview.msts;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import org.d2002.mytrain.core.manager.model.ModelManager;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.ExternalResourceHelper;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.FileResourceHandle;
import org.d2002.mytrain.core.manager.model.externalresourcecontainer.RegistrationPolicy;
import org.d2002.mytrain.cube.cabview.CabviewHelper;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabSignal;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabType;
import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;
import org.d2002.mytrain.cube.cabview.model.Cabview.CabviewFactory;
import org.d2002.mytrain.cube.cabview.model.Cabview.CombinedControl;
import org.d2002.mytrain.cube.cabview.model.Cabview.Control;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlStyle;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlType;
import org.d2002.mytrain.cube.cabview.model.Cabview.ControlUnit;
import org.d2002.mytrain.cube.cabview.model.Cabview.Dial;
import org.d2002.mytrain.cube.cabview.model.Cabview.DigitalClock;
import org.d2002.mytrain.cube.cabview.model.Cabview.Direction;
import org.d2002.mytrain.cube.cabview.model.Cabview.Gauge;
import org.d2002.mytrain.cube.cabview.model.Cabview.ImageBound;
import org.d2002.mytrain.cube.cabview.model.Cabview.Lever;
import org.d2002.mytrain.cube.cabview.model.Cabview.Message;
import org.d2002.mytrain.cube.cabview.model.Cabview.MessageType;
import org.d2002.mytrain.cube.cabview.model.Cabview.MultiState;
import org.d2002.mytrain.cube.cabview.model.Cabview.Orientation;
import org.d2002.mytrain.cube.cabview.model.Cabview.Value;
import org.d2002.mytrain.cube.cabview.msts.simis.JINXElment;
import org.d2002.mytrain.cube.cabview.msts.simis.SimisAceFile;
import org.d2002.mytrain.cube.cabview.msts.simis.SimisFile;
import org.d2002.mytrain.cube.cabview.msts.simis.SimisFileType;
import org.d2002.mytrain.cube.cabview.msts.simis.SimisJinxFile;
import org.d2002.mytrain.cube.cabview.msts.simis.SimisJinxFileType;
import org.d2002.util.misc.InvisibleException;
import org.d2002.util.misc.ZipHelper;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Singleton importer. Because one instance serves every caller, the registrationPolicy field
 * always holds the policy of the most recent importCVFFile call.
 */
public class MSTSImporter {
	private static MSTSImporter instance;
	/**
	 * Get unique instance of MSTSImporter
	 */
	public static MSTSImporter getInstance(){
		// Creates the instance on the first call; later calls return that same object.
		if(instance == null) instance = new MSTSImporter();
		return instance;
	}
	private MSTSImporter(){
		instance = this;
	}
	/**
	 * Created afresh at the start of each import from the caller's progress monitor, then passed
	 * to every resource registration: the CVF itself and each PNG produced by importACEFile.
	 */
	private RegistrationPolicy registrationPolicy;
	/**
	 * The archive must be the zip holding the ACE files, and cvfZipFileName must be the CVF's path
	 * inside that zip. ACE names in the CVF are resolved against its parent directory and compared
	 * with zip entry names. The existing controls are cleared first, so a re-import replaces them;
	 * import messages already on the cabview are kept.
	 */
	public void importCVFFile(IProgressMonitor monitor, Cabview cabview, File archive, String cvfZipFileName, InputStream cvfInputStream) {
		try {
			cabview.getControl().clear();
			registrationPolicy = new RegistrationPolicy(monitor);
			// Import the file
			FileResourceHandle cvfFRH = ModelManager.getInstance().getResourceManager().getExternalResourceManager().registeFromInputStream(cvfInputStream, "cabview.cvf", CabviewHelper.getCabviewExternalResourceCategory(cabview), ExternalResourceHelper.DEFAULT_MAXIMAGESIZE, registrationPolicy);
			cabview.setCVFFile(cvfFRH.getDescriptor());
			// Check the file
			SimisFile simisFileCVF = new SimisFile(cabview, cvfFRH.getServerSideFile());
			if (!simisFileCVF.getType().equals(SimisFileType.JINX)) {
				// Display an error message
				buildErrorMessage(cabview, new StringBuilder("File is not a JINX file [").append(simisFileCVF.getType()).append("]").toString(), "");
			}
			SimisJinxFile jinx = simisFileCVF.getJinxFile();
			if (!jinx.getType().equals(SimisJinxFileType.CVF)) {
				// Display an error message
				buildErrorMessage(cabview, new StringBuilder("File is not a CVF file [").append(jinx.getType()).append("]").toString(), "");
				return;
			}
			// Now process. Look up the Tr_CabViewFile root element
			JINXElment cvf = jinx.getRoot().getInner("Tr_CabViewFile");
			if (cvf == null) {
				// Print an error
				buildErrorMessage(cabview, "Unable to find root element", "");
				return;
			}
			// Parse and build elements if available
			ImageBound bounds = null;
			int cabCount = 0;
			String mainAceFileName = null;
			// Maps an ACE path (CVF parent directory plus ACE name) to the pack that will receive
			// that ACE file's image during the archive pass.
			Map<String, ACEPack> acePackMap = new HashMap<String, ACEPack>();
			for(JINXElment el : cvf.getInner()) {
				if (el.getValue().equals("CabViewWindowFile")) {// Skip this element
					continue;
				}
				if (el.getValue().equals("CabViewType")) {
					// CabType.get resolves the integer code; an unknown code yields null, which
					// raises a warning and falls back to ELECTRIQUE.
					CabType cabType = CabType.get(el.getIntValue(0));
					if (!isTrueWarning(cabview, cabType != null, new StringBuilder("Invalid cabine type [").append(el).append("]").toString())) {// ELECTRIQUE is default
						cabType = CabType.ELECTRIQUE;
					}
					cabview.setType(cabType);
				}
				else if (el.getValue().equals("CabViewFile")) {
					cabCount ++;
					// An empty file name leaves the current name untouched. A non-empty name that
					// differs from one already seen in this cab view block raises a warning, and
					// the later name wins.
					if (el.getValue(0).length() > 0) {
						isTrueWarning(cabview, mainAceFileName == null || el.getValue(0).equals(mainAceFileName), new StringBuilder("CabViewFile [").append(el.getValue(0)).append("] and CabViewWindowFile [").append(mainAceFileName).append("] are not consistent[").append(el).append("]").toString());
						mainAceFileName = el.getValue(0);
					}
				}
				else if (el.getValue().equals("CabViewWindow")) {
					bounds = el.getImageBound();
				}
				else if (el.getValue().equals("CabViewWindowFile")) {
					if (el.getValue(0).length() > 0) {
						isTrueWarning(cabview, mainAceFileName == null || el.getValue(0).equals(mainAceFileName), new StringBuilder("CabViewFile [").append(el.getValue(0)).append("] and CabViewWindowFile [").append(mainAceFileName).append("] are not consistent[").append(el).append("]").toString());
						mainAceFileName = el.getValue(0);
					}
				}
				else if (el.getValue().equals("Position")) {
					// Not used
				}
				else if (el.getValue().equals("Direction")) {
					// Direction closes a cab view block; only the first block (cabCount == 1)
					// becomes the main window image and bounds, and only when both the ACE name
					// and the window bounds were found.
					if (cabCount == 1) {
						if(isTrueWarning(cabview, mainAceFileName != null && bounds != null, new StringBuilder("Unable to get ACE file or Window bounds [").append(el).append("]").toString())) {
							ACEPack controlPack = new ACEPack(cvfZipFileName, cabview, mainAceFileName);
							// The key comes from File.getPath. For example, CVF path CABVIEW/x.cvf
							// and ACE name cab.ace give CABVIEW/cab.ace with the platform
							// separator. A CVF with no directory gives a null parent, and the key
							// is then just cab.ace.
							acePackMap.put(controlPack.aceZIPFile.getPath(), controlPack);
							cabview.setBound(bounds);
						}
					}
					bounds = null;
					mainAceFileName = null;
				}
				else if (el.getValue().equals("EngineData")) {
					// Ignored
				}
				else if (el.getValue().equals("CabViewControls")) {
					// First inner element holds the control count
					isTrueWarning(cabview, el.getIntValue(0)==el.getInner().size()-1, new StringBuilder("Invalid CabViewControls size [").append(el).append("]").toString());
					for (JINXElment item : el.getInner()) {
						ACEPack controlPack = null;
						// Skips the count element itself; every other item is dispatched on its
						// token name.
						if (!item.equals(el.getInner(0))) {
							if (item.getValue().equals("Dial")) {
								Dial dial = CabviewFactory.eINSTANCE.createDial();
								controlPack = new ACEPack(cvfZipFileName, cabview, dial, item);
								// Dial and Gauge sub-elements are optional; when one is absent the
								// model attribute keeps its factory default.
								if (item.getInner("ScaleRange") != null) {
									dial.setScaleRange(item.getInner("ScaleRange").getRange());
								}
								if (item.getInner("ScalePos") != null) {
									dial.setScalePos(item.getInner("ScalePos").getRange());
								}
								if (item.getInner("Pivot") != null) {
									dial.setPivot(item.getInner("Pivot").getIntValue(0));
								}
							}
							else if (item.getValue().equals("Gauge")) {
								Gauge gauge = CabviewFactory.eINSTANCE.createGauge();
								controlPack = new ACEPack(cvfZipFileName, cabview, gauge, item);
								if (item.getInner("Area") != null) {
									gauge.setArea(item.getInner("Area").getImageBound());
								}
								if (item.getInner("ScaleRange") != null) {
									gauge.setScaleRange(item.getInner("ScaleRange").getRange());
								}
								if (item.getInner("ZeroPos") != null) {
									gauge.setZeroPos(item.getInner("ZeroPos").getIntValue(0));
								}
							}
							else if (item.getValue().equals("TwoState")) {
								MultiState multiState = CabviewFactory.eINSTANCE.createMultiState();
								// TwoState, TriState and MultiStateDisplay all map to MultiState
								// and differ only in the state count set here: 2, 3 or 4.
								multiState.setStateCount(2);
								controlPack = new ACEPack(cvfZipFileName, cabview, multiState, item);
							}
							else if (item.getValue().equals("TriState")) {
								MultiState multiState = CabviewFactory.eINSTANCE.createMultiState();
								multiState.setStateCount(3);
								controlPack = new ACEPack(cvfZipFileName, cabview, multiState, item);
							}
							else if (item.getValue().equals("MultiStateDisplay")) {
								MultiState multiState = CabviewFactory.eINSTANCE.createMultiState();
								multiState.setStateCount(4);
								controlPack = new ACEPack(cvfZipFileName, cabview, multiState, item);
							}
							else if (item.getValue().equals("Lever")) {
								Lever lever = CabviewFactory.eINSTANCE.createLever();
								controlPack = new ACEPack(cvfZipFileName, cabview, lever, item);
							}
							else if (item.getValue().equals("CombinedControl")){
								CombinedControl combinedControl = CabviewFactory.eINSTANCE.createCombinedControl();
								controlPack = new ACEPack(cvfZipFileName, cabview, combinedControl, item);
							}
							else if (item.getValue().equals("DigitalClock")){
								DigitalClock digitalClock = CabviewFactory.eINSTANCE.createDigitalClock();
								controlPack = new ACEPack(cvfZipFileName, cabview, digitalClock, item);
							}
							else if (item.getValue().equals("CabSignalDisplay")){
								CabSignal cabSignal = CabviewFactory.eINSTANCE.createCabSignal();
								controlPack = new ACEPack(cvfZipFileName, cabview, cabSignal, item);
							}
							else {
								// An unknown control token records an error and leaves controlPack
								// null, so nothing is added for that item.
								buildErrorMessage(cabview, new StringBuilder("Unsupported CabViewControls token [").append(item).append("]").toString(), "");
							}
						}
						// Common properties are applied after the type-specific ones, so the style
						// checks at the end of processCommonJINXProperties see the concrete
						// control class. The control is added to the cabview even when it has no
						// Graphic.
						if (controlPack != null) {
							controlPack.processCommonJINXProperties(item);
							cabview.getControl().add(controlPack.control);
							// Without a Graphic element the pack has no ACE path, so it never
							// enters the map and receives no image or image size from the archive
							// pass.
							if(controlPack.aceZIPFile == null) {
								System.out.println(controlPack.control);
							}
							else acePackMap.put(controlPack.aceZIPFile.getPath(), controlPack);
						}
					}
				}
				else {
					buildErrorMessage(cabview, new StringBuilder("Unsupported CVF token [").append(el).append("]").toString(), "");
				}
			}
			// Process the ace file now
			FileInputStream fis = new FileInputStream(archive);
			ZipInputStream zis = new ZipInputStream(fis);
			ZipHelper.unzipFile(zis, new ZipHelper.IZipVisitor() {
				public OutputStream visit(String fileName, ZipEntry entry, ZipInputStream zis) {
					if (acePackMap.containsKey(fileName)) {
						ACEPack controlPack = acePackMap.get(fileName);
						try {
							// Passing -1 for width and height means no target size, so no resize
							// message is produced and images keep their stored size.
							controlPack.processACEFile(zis, -1, -1);
						} catch (Exception e) {
							buildExceptionMessage(controlPack.control, e);
						}
					}
					// Returning null tells the visitor that no output file is wanted; the entry is
					// consumed only through the stream.
					return null; // We do not need to create the file
				}
			});
			zis.close();
		} catch (Exception e) {
			// Any failure not already turned into a Message aborts the import as an unchecked
			// InvisibleException carrying the cause.
			throw new InvisibleException(e);
		}
	}
	/**
	 * Scales the whole source image into a new image of newW by newH. It uses bilinear
	 * interpolation and keeps the source image type; the caller's image is not modified.
	 */
	public static BufferedImage resize(BufferedImage img, int newW, int newH) {
	    int w = img.getWidth();
	    int h = img.getHeight();
	    BufferedImage dimg = new BufferedImage(newW, newH, img.getType());
	    Graphics2D g = dimg.createGraphics();
	    g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
	    g.drawImage(img, 0, 0, newW, newH, 0, 0, w, h, null);
	    g.dispose();
	    return dimg;
	}
	/**
	 * Pairs one model owner with the ACE file it needs. The owner is a Control, or null for the
	 * main window, in which case the image goes onto the cabview. When validity is false,
	 * processACEFile removes the control from the cabview after sizing it.
	 */
	class ACEPack {
		Control control;
		Cabview cabview;
		File aceZIPFile = null;
		boolean validity = true;
		/**
		 * Main-window pack: control stays null, and the ACE path is the CVF's parent directory
		 * joined with the CabViewFile name.
		 */
		ACEPack(String cvfZIPFileName, Cabview cabview, String aceFileName){
			this.cabview = cabview;
			aceZIPFile = new File(new File(cvfZIPFileName).getParentFile(), aceFileName);
		}
		/**
		 * Control pack: the ACE path comes from the Graphic element; if Graphic is missing a
		 * warning is attached to the control and aceZIPFile stays null.
		 */
		ACEPack(String cvfZIPFileName, Cabview cabview, Control control, JINXElment item){
			this.cabview = cabview;
			this.control = control;
			if(isTrueWarning(control, item.getInner("Graphic") != null, new StringBuilder("Unable to find Graphic element of [").append(item).append("]").toString())) {
				aceZIPFile = new File(new File(cvfZIPFileName).getParentFile(), item.getInner("Graphic").getValue(0));
			}
		}
		/**
		 * Order matters. States builds values first. NumPositions and NumValues create default
		 * values only when none exist yet, then overwrite frame numbers or values in place.
		 * NumFrames resets the frame grid and finally clamps every value's frame into range.
		 */
		public void processCommonJINXProperties(JINXElment item) {
			// A fresh random id is issued on every import, so re-importing the same CVF gives the
			// controls new ids.
			control.setId(UUID.randomUUID().toString());
			// The micro sign is replaced with u before the ControlUnit lookup, so a unit written
			// with µ still resolves.
			if (item.getInner("Units") != null) control.setUnit(ControlUnit.get(item.getInner("Units").getValue(0).replace("\u00b5", "u")));// Use u instead of µ
			if (item.getInner("Type") != null) control.setType(item.getInner("Type").getEnumeratorByLiteral(0, ControlType.class));
			if (item.getInner("Style") != null) control.setStyle(item.getInner("Style").getEnumeratorByLiteral(0, ControlStyle.class));
			if (item.getInner("MouseControl") != null) {
				// A value above 1 only raises a warning; it is still stored as given.
				isTrueWarning(control, item.getInner("MouseControl").getIntValue(0) <= 1, new StringBuilder("Invalid MouseControl value [").append(item.getInner("MouseControl").getIntValue(0)).append("]").toString());
				control.setMouseControl(item.getInner("MouseControl").getIntValue(0));
			}
			if (item.getInner("Position") != null) {
				// Position supplies both the on-screen bounds and an initial image size. The image
				// origin is zeroed, and its width and height are replaced in processACEFile once
				// the ACE dimensions are known.
				control.setPosition(item.getInner("Position").getImageBound());
				control.setImageSize(item.getInner("Position").getImageBound());// Update image size with position size
				control.getImageSize().setX(0);
				control.getImageSize().setY(0);
			}
			if (item.getInner("Orientation") != null) control.setOrientation(item.getInner("Orientation").getEnumeratorByValue(0, Orientation.class));
			if (item.getInner("DirIncrease") != null) control.setDirection(item.getInner("DirIncrease").getEnumeratorByValue(0, Direction.class));
			if (item.getInner("States") != null) {
				// States gives the frame layout. Each State child becomes a Value whose frame is
				// its index (0, 1, 2 …) and whose value is its SwitchVal; children with other
				// tokens are ignored.
				control.setFrame(item.getInner("States").getNumberOfFrame());
				for (JINXElment state : item.getInner("States").getInner()) {
					if (state.getValue().equals("State")) {
						Value value = CabviewFactory.eINSTANCE.createValue();
						value.setFrame(control.getValue().size());
						value.setValue(state.getInner("SwitchVal").getFloatValue(0));
						control.getValue().add(value);
					}
				}
			}
			// The first integer is the count and the following ones are frame numbers. Integers 3,
			// 0, 2, 4 give three values with frames 0, 2 and 4. A count of 1 warns and a count of
			// 0 or less is ignored.
			if (item.getInner("NumPositions") != null) {
				int size = item.getInner("NumPositions").getIntValue(0);
				if (size == 1) {
					buildWarningMessage(control, "Invalid NumPositions size", "");
				}
				else if (size > 1) {
					// Build Values and FrameNo
					if (control.getValue().size() == 0) {
						for(int i = 0; i < size; i++) {
							Value value = CabviewFactory.eINSTANCE.createValue();
							value.setFrame(i);
							value.setValue(i);
							control.getValue().add(value);
						}
					}
					// Frames are assigned only when the existing value list has exactly the
					// declared count; otherwise a warning is attached and all frames stay as they
					// were.
					if (isTrueWarning(control, control.getValue().size() == size, new StringBuilder("Invalid NumPositions value ").append(size).append(" instead of ").append(control.getValue().size()).toString())) {
						for(int i = 0; i < size; i++) {
							control.getValue().get(i).setFrame(item.getInner("NumPositions").getIntValue(i+1));
						}
					}
				}
			}
			// Same layout as NumPositions, but the entries after the count are float values.
			// Entries 3, 0, 0.5, 1 give the three values 0, 0.5 and 1, with the frames left
			// unchanged.
			if (item.getInner("NumValues") != null) {
				int size = item.getInner("NumValues").getIntValue(0);
				if (size == 1) {
					buildWarningMessage(control, "Invalid NumValues size", "");
				}
				else if (size > 1) {
					// Build Values
					if (control.getValue().size() == 0){
						for(int i = 0; i < size; i++) {
							Value value = CabviewFactory.eINSTANCE.createValue();
							value.setFrame(i);
							value.setValue(i);
							control.getValue().add(value);
						}
					}
					if (isTrueWarning(control, control.getValue().size() == size, new StringBuilder("Invalid NumValues value ").append(size).append(" instead of ").append(control.getValue().size()).toString())) {
						for(int i = 0; i < size; i++) {
							control.getValue().get(i).setValue(item.getInner("NumValues").getFloatValue(i+1));
						}
					}
				}
			}
			// NumFrames replaces any grid set from States. If no values exist yet, one value per
			// frame is created with value equal to frame. Each frame is then clamped: with 4
			// frames, a frame of 6 becomes 3 and -1 becomes 0, each with a warning.
			if (item.getInner("NumFrames") != null) {
				control.setFrame(item.getInner("NumFrames").getNumberOfFrame());
				if(control.getValue().size() == 0){
					for(int i = 0; i < control.getFrame().getTotal(); i++) {
						Value value = CabviewFactory.eINSTANCE.createValue();
						value.setFrame(i);
						value.setValue(i);
						control.getValue().add(value);
					}
				}
				for(Value value: control.getValue()) {
					if(value.getFrame() < 0) { value.setFrame(0); buildWarningMessage(control, new StringBuilder("Invalid frame number for value ").append(control.getValue().indexOf(value)).toString(), "");}
					if(value.getFrame() >= control.getFrame().getTotal()) {value.setFrame(control.getFrame().getTotal()-1); buildWarningMessage(control, new StringBuilder("Invalid frame number for value ").append(control.getValue().indexOf(value)).toString(), "");}
				}
			}
			// Unsupported styles only attach an error; the control is kept unchanged. A null style
			// fails each of these checks because equals on a constant never matches null.
			ControlStyle style = control.getStyle();
			if (control instanceof Gauge) isTrueError(control, ControlStyle.POINTER.equals(style), new StringBuilder("Gauge style ").append(style).append(" not supported").toString());
			if (control instanceof Dial) isTrueError(control, ControlStyle.NEEDLE.equals(style), new StringBuilder("Dial style ").append(style).append(" not supported").toString());
			if (control instanceof MultiState) isTrueError(control, ControlStyle.NONE.equals(style) || ControlStyle.ONOFF.equals(style) || ControlStyle.PRESSED.equals(style), new StringBuilder("MultiState style ").append(style).append(" not supported").toString());
			if (control instanceof Lever) isTrueError(control, ControlStyle.SPRUNG.equals(style) || ControlStyle.NOT_SPRUNG.equals(style), new StringBuilder("Lever style ").append(style).append(" not supported").toString());
		}
		/**
		 * For the main window, the image is registered on the cabview and nothing else happens.
		 * For a control, a null result from importACEFile stops here and leaves the image size as
		 * set from Position.
		 */
		public void processACEFile(InputStream in, int width, int height) throws Exception {
			if (control == null) importACEFile(cabview, cabview, aceZIPFile.getName(), in, width, height);
			else {
				SimisAceFile ace = importACEFile(cabview, control, aceZIPFile.getName(), in, width, height);
				if (ace == null) return;
				if (control.getFrame() != null){
					// The expected sheet size is the position size times the grid. With a position
					// of 20x10, 4 columns and 1 row, the normal sheet is 80x10 and the swapped
					// sheet is 20x40. An ACE of 20x40 matches the swapped layout, so rows and
					// columns are exchanged.
					int normalWidth = control.getPosition().getWidth() * control.getFrame().getColumn();
					int normalHeight = control.getPosition().getHeight() * control.getFrame().getRow();
					int swappedWidth = control.getPosition().getWidth() * control.getFrame().getRow();
					int swappedHeight = control.getPosition().getHeight() * control.getFrame().getColumn();
					if ((normalWidth != ace.getWidth() || normalHeight != ace.getHeight()) && (swappedWidth == ace.getWidth() || swappedHeight == ace.getHeight())) {
						buildWarningMessage(control, "Image frame orientation mixed-up", "");
						int tmp = control.getFrame().getRow();
						control.getFrame().setRow(control.getFrame().getColumn());
						control.getFrame().setColumn(tmp);
					}
					// Calculate frame image size
					control.getImageSize().setWidth(ace.getWidth() / control.getFrame().getColumn());
					control.getImageSize().setHeight(ace.getHeight() / control.getFrame().getRow());
				}
				else{
					// Without a frame grid the whole ACE image is a single frame.
					control.getImageSize().setWidth(ace.getWidth());
					control.getImageSize().setHeight(ace.getHeight());
				}
				if (control instanceof CabSignal) {
					// A cab signal's grid is derived from the image rather than the CVF. For a
					// 160x40 sheet with no grid and a 40x20 position, this gives 4 columns, 2 rows
					// and 8 frames, then a 40x20 frame size. Any other shape than 2 rows by 4
					// columns only warns.
					int col = control.getImageSize().getWidth() / control.getPosition().getWidth();
					int row = control.getImageSize().getHeight() / control.getPosition().getHeight();
					if (control.getFrame() == null) control.setFrame(CabviewFactory.eINSTANCE.createNumberOfFrame());
					control.getFrame().setTotal(col * row);
					control.getFrame().setColumn(col);
					control.getFrame().setRow(row);
					if(control.getValue().size() == 0){
						for(int i = 0; i < control.getFrame().getTotal(); i++) {
							Value value = CabviewFactory.eINSTANCE.createValue();
							value.setFrame(i);
							value.setValue(i);
							control.getValue().add(value);
						}
					}
					isTrueWarning(control, row == 2, "Cabsignal row count not equals to 2");
					isTrueWarning(control, col == 4, "Cabsignal column count not equals to 4");
					control.getImageSize().setWidth(ace.getWidth() / control.getFrame().getColumn());
					control.getImageSize().setHeight(ace.getHeight() / control.getFrame().getRow());
				}
				if(validity == false) cabview.getControl().remove(control);
			}
		}
		/**
		 * Parses the ACE from the stream. A non-ACE file or an unparsable ACE attaches an error to
		 * the owner and returns null. Images are tried in order: the first one that encodes to PNG
		 * and registers sets the owner's ACE descriptor and is returned at once. An IOException on
		 * one image is recorded and the next image is tried.
		 */
		public SimisAceFile importACEFile(Cabview cabview, Object owner, String aceFileName, InputStream in, int width, int height) throws Exception {
			SimisFile simisFileACE = new SimisFile(owner, aceFileName, in);
			if (!simisFileACE.getType().equals(SimisFileType.ACE)) {
				// Display an error message
				buildErrorMessage(owner, new StringBuilder("File is not an ACE file [").append(simisFileACE.getType()).append("]").toString(), "");
				return null;
			}
			SimisAceFile ace = simisFileACE.getAceFile();
			if (ace == null) {
				buildErrorMessage(owner, new StringBuilder("Invalid  ACE file [").append(aceFileName).append("]").toString(), "");
				return null;
			}
			int index = 0;
			for (BufferedImage img : ace.getImages()) {
				try {
					// The index is 1-based and feeds the resource name. cab.ace becomes cab.1.png,
					// with the .ace suffix matched case-insensitively; a name without that suffix
					// is registered unchanged.
					index ++;
					System.out.println(new StringBuilder("Save ").append(aceFileName).toString());
					// If image resized
					if (width != -1 && img.getWidth() != width || height != -1 && img.getHeight() != height){
						MSTSImporter.getInstance().buildInfoMessage(owner, new StringBuilder("Image resized to ").append(width).append("x").append(height).append(" instead of ").append(img.getWidth()).append("x").append(img.getHeight()).append("(").append(width*100/img.getWidth()).append("x").append(height*100/img.getHeight()).append(")").toString(), "");
					}
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					ImageIO.write(img, "png", bos);
					// The image is stored as PNG bytes in the cabview's resource category; the
					// Dimension of 1024x800 is passed as the registration's maximum image size.
					FileResourceHandle aceFRH = ModelManager.getInstance().getResourceManager().getExternalResourceManager().registeFromByteArray(bos.toByteArray(), aceFileName.replaceAll("(?i)\\.ace$", new StringBuilder(".").append(index).append(".png").toString()), CabviewHelper.getCabviewExternalResourceCategory(cabview), new Dimension(1024,800), registrationPolicy);
					if (owner instanceof Control) ((Control)owner).setACEFile(aceFRH.getDescriptor());
					if (owner instanceof Cabview) ((Cabview)owner).setACEFile(aceFRH.getDescriptor());
					return ace;
				} catch (IOException e) {
					buildExceptionMessage(owner, e);
				}
			}
			return null;
		}
	}
	/**
	 * Returns the condition unchanged so callers can guard a branch with it, attaching a warning
	 * to the owner only when it is false.
	 */
	public boolean isTrueWarning(Object owner, boolean condition, String txt){
		if (!condition){
			buildWarningMessage(owner, txt,"");
		}
		return condition;
	}
	/**
	 * Same contract as isTrueWarning, but a false condition attaches an error message instead.
	 */
	public boolean isTrueError(Object owner, boolean condition, String txt){
		if (!condition){
			buildErrorMessage(owner, txt,"");
		}
		return condition;
	}
	/**
	 * The info, warning and error builders differ only in the message type. Each attaches the
	 * message to the owner via attachMessage and returns it.
	 */
	public Message buildInfoMessage(Object owner, String title, String description){
		Message msg = CabviewFactory.eINSTANCE.createMessage();
		msg.setTitle(title);
		msg.setDescription(description);
		msg.setType(MessageType.INFO);
		attachMessage(owner, msg);
		return msg;
	}
	public Message buildWarningMessage(Object owner, String title, String description){
		Message msg = CabviewFactory.eINSTANCE.createMessage();
		msg.setTitle(title);
		msg.setDescription(description);
		msg.setType(MessageType.WARNING);
		attachMessage(owner, msg);
		return msg;
	}
	public Message buildErrorMessage(Object owner, String title, String description){
		Message msg = CabviewFactory.eINSTANCE.createMessage();
		msg.setTitle(title);
		msg.setDescription(description);
		msg.setType(MessageType.ERROR);
		attachMessage(owner, msg);
		return msg;
	}
	/**
	 * The title is the exception's message, which may be null. The description is the full stack
	 * trace captured into a string.
	 */
	public Message buildExceptionMessage(Object owner, Throwable ex){
		Message msg = CabviewFactory.eINSTANCE.createMessage();
		msg.setTitle(ex.getMessage());
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		ex.printStackTrace(ps);
		msg.setDescription(baos.toString());
		msg.setType(MessageType.EXCEPTION);
		attachMessage(owner, msg);
		return msg;
	}
	/**
	 * Only a Control or a Cabview can own messages; Control is checked first. Any other owner,
	 * including null, raises a RuntimeException.
	 */
	void attachMessage(Object owner, Message msg){
		if (owner instanceof Control) ((Control)owner).getImportMessage().add(msg);
		else if (owner instanceof Cabview) ((Cabview)owner).getImportMessage().add(msg);
		else throw new RuntimeException("Invalid message owner");
	}
	/**
	 * Copies the source file byte for byte in 1024-byte chunks until read returns no more data;
	 * both streams are closed in the finally block.
	 */
	private static void copyFileUsingStream(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            is.close();
            os.close();
        }
    }
}
