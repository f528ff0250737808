package org.d2002.mytrain.core.manager.platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.servlet.http.HttpSession;

import org.d2002.crossplatform.CrossPlatformHelper;
import org.d2002.mytrain.core.alarm.AlarmManager2;
import org.d2002.mytrain.core.manager.factory.FactoryManager;
import org.d2002.mytrain.core.mynet.IPRelayManager;
import org.d2002.mytrain.core.mynet.MyNetManager;
import org.d2002.mytrain.core.preferences.PreferenceConstants;
import org.d2002.mytrain.cube.product.rap.Activator;
import org.d2002.swt.util.SWTHelper;
import org.d2002.util.misc.InvisibleException;
import org.d2002.util.misc.MapList;
import org.d2002.util.misc.Misc;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.rap.rwt.RWT;
import org.eclipse.rap.rwt.service.ApplicationContextEvent;
import org.eclipse.rap.rwt.service.ApplicationContextListener;
import org.eclipse.swt.widgets.Display;
import org.ralrovex.swt.widget.notifier.NotificationType;
import org.osgi.framework.Bundle;

/**
 * Single instance that owns the hardware platform, both properties files, the input listeners and
 * the life cycle state. The state only moves forward.
 */
public class HWPlatformManager 
{
	/**
	 * Relative paths read from platform.txt are resolved against this folder, which is
	 * user.home/d2002.
	 */
	private static final File ROOTPATH = new File(System.getProperty("user.home") + File.separator + "d2002");

	// Property names stored in the properties file
	public static final String PROP_MYCUBE_WAR_VERSION = "mycube.war.version";
	public static final String PROP_MYCUBE_RAP_VERSION = "mycube.rap.version";
	public static final String PROP_NETWORK_APCHANNEL  = "network.hostapd.channel";
	public static final String PROP_NETWORK_APKEY      = "network.hostapd.key";

	/**
	 * Set only by the first shutdown call. Later calls return before reaching it.
	 */
	private EHWPlatformShutdownReason shutdownReason = null;		// Shutdown reason

	private final static File platformFile = new File(ROOTPATH, "platform.txt");        
	private final static String PLATFORM_PROPERTIES_FILEPATH = "mycube.properties";
	private final static String PLATFORM_CATALINA_FILEPATH = "catalina.out";
	private final static String PLATFORM_DATABASE_FOLDERPATH = "database";
	private final static String PLATFORM_TYPE = "type";
	private final static File TMPFOLDER = new File(ROOTPATH, "tmp");

	// ********** STATIC ELEMENTS *****************
	private static HWPlatformManager instance = null;      	// Instance of the hardware manager

	// ************** ELEMENTS **************
	private Properties platformProperties;					// Platform properties
	private String platformType;							// Platform type defined in platformProperties (type)
	private File propertiesFile = null;                     // Properties file
	private Properties properties = null;                   // Properties

	private IHWPlatform hwPlatform = null;
	/**
	 * Starts at PLATFORM_BOOTING. notifyHWPlatformLifeCyleStateChange only ever raises it.
	 */
	private EHWPlatformLifeCyleState lifeCycleState = EHWPlatformLifeCyleState.PLATFORM_BOOTING;	// Life cycle state (IHWPlatformLifeCycleListener)
	private MapList<EHWPlatformInput, IHWPlatformInputListener> inputListenerMap = new MapList<EHWPlatformInput, IHWPlatformInputListener>();
	private List<IHWPlatformLifeCycleListener> lifeCycleListenerList = new ArrayList<IHWPlatformLifeCycleListener>();    
	/**
	 * Static, so runnables can be queued before the instance exists. Each entry is removed when
	 * its state is reached.
	 */
	private static MapList<EHWPlatformLifeCyleState, Runnable> lifeCycleRunnableMap = new MapList<EHWPlatformLifeCyleState, Runnable>();  // Runnable to execute on life cycle change
	
	// ************* CONSTRUCTOR **************
	public static void createInstance() 
	{
		// A second call only logs. The existing instance is kept and nothing is thrown.
		if (instance == null) 
		{
			new HWPlatformManager();
		} 
		else 
		{
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("HARDWARE MANAGER creation requested twice");
			(new Exception("HARDWARE MANAGER created in")).printStackTrace();
		}
	}

	public static HWPlatformManager getInstance() 
	{
		// Callers get null here after the log, not an exception.
		if (instance == null) 
		{
			System.out.flush();
			System.err.flush();
			System.out.println("*************************************************************");
			System.out.println("*                                                           *");
			System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
			System.out.println("*                                                           *");
			System.out.println("*************************************************************");
			System.out.println("HARDWARE MANAGER not yet created");
			(new Exception("HARDWARE MANAGER requested in")).printStackTrace();
		}
		return instance;
	}

	/**
	 * Add a runnable to execute on life cycle change
	 * @param state Life cycle state
	 * @param runnable Runnable
	 */
	public static void addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState state, Runnable runnable) {
		addRunnableOnLifeCycleChange2(state, -1, runnable);
	}

	/**
	 * Only the last four states are accepted; the two earlier ones throw. A state that has already
	 * been reached, including the current one, runs the runnable at once on the caller's thread.
	 * Otherwise the runnable is queued at the given index, and the one-argument overload passes
	 * -1.
	 */
	public static void addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState state, int index, Runnable runnable) {
		switch (state) {
		case PLATFORM_CORE_READY:
		case APPLICATIONCONTEXT_READY:
		case APPLICATIONWINDOW_READY:
		case SHUTINGDOWN:
			// With no instance yet, the runnable is always queued.
			if ((instance == null) || (state.ordinal() > instance.lifeCycleState.ordinal())) {
				lifeCycleRunnableMap.put(state, index, runnable);
			}
			else {
				runnable.run();
			}
			break;
		default: throw new RuntimeException("Life cycle state "+state+" not supported");
		}
	}

	private HWPlatformManager() 
	{
		// Assigned first so that calls made during construction already see this instance, for
		// example addRunnableOnLifeCycleChange2 reading lifeCycleState.
		instance = this;
		// Manager creation
		try
		{
			System.out.println("USER " + System.getProperty("user.home"));
			System.out.println("OS " + System.getProperty("os.name"));
			System.out.println("OS type " + CrossPlatformHelper.getSystem()); 
            
			try
			{           
				System.out.println("Load platform.txt file [" + platformFile.getAbsolutePath() + "]");
				// If platform.txt is missing, platformProperties stays null. The getProperty call
				// below then throws, and the inner catch ends setup.
				if (platformFile.exists() && platformFile.isFile()) 
				{
					platformProperties = new Properties();
					try (FileInputStream in = new FileInputStream(platformFile)) {
						platformProperties.load(in);
					}
				}
				else
				{
					System.out.flush();
					System.err.flush();
					System.out.println("*************************************************************");
					System.out.println("*                                                           *");
					System.out.println("*           CRITICAL ERROR SERVER STOPPED !                 *");
					System.out.println("*                                                           *");
					System.out.println("*************************************************************");
					System.out.println("Unable to find platform.txt file [" + platformFile.getAbsolutePath() + "]");
				}
				                                
				// Get instance of the properties file
				propertiesFile = getAbsolutFilePath(ROOTPATH, platformProperties.getProperty(PLATFORM_PROPERTIES_FILEPATH));
				System.out.println("Load " + PLATFORM_PROPERTIES_FILEPATH + " file [" + propertiesFile.getAbsolutePath() + "]");
				properties = new Properties();
				// A missing mycube.properties starts empty. saveProperties below then creates it.
				if (propertiesFile.exists() && propertiesFile.isFile()) 
				{
					try (FileInputStream in = new FileInputStream(propertiesFile)) {
						properties.load(in);
					}
				}
				else
				{
					System.out.flush();
					System.err.println("Unable to find " + PLATFORM_PROPERTIES_FILEPATH + " file [" + propertiesFile.getAbsolutePath() + "]");
					System.err.flush();
				}
            
				Bundle warBundle = Platform.getBundle( "org.d2002.mytrain.cube.product.rap" );
				Bundle rapBundle = Platform.getBundle( "org.eclipse.rap.ui" );
				final String warVersion = warBundle.getVersion() + "." + Activator.getBuildVersion();
				final String rapVersion = rapBundle.getVersion() + "";
				
				System.out.println("WAR  Version = " + warVersion);
				System.out.println("RAP  Version = " + rapVersion);
				// Also true on first start, when the property is absent. The new version is stored
				// just after, so the notification appears once per new version.
				if (!warVersion.equals(properties.getProperty(PROP_MYCUBE_WAR_VERSION))) {
					// Add the runnable at position 0
					addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY, 0, new Runnable() {
						@Override
						public void run() {
							AlarmManager2.getInstance().displayNotification("Mise à jour MyCube", "Mise à jour de l'application avec la version:\n"+warVersion, NotificationType.SUCCESS);
						}
					});						
				}
				properties.setProperty(PROP_MYCUBE_WAR_VERSION, warVersion);
				properties.setProperty(PROP_MYCUBE_RAP_VERSION, rapVersion);
				saveProperties();
				
				// Recreate temp folder
				if (TMPFOLDER.exists()) {
					System.out.println("Deleting temporary folder");
					Misc.deleteFile(TMPFOLDER, false);
				}
				TMPFOLDER.mkdirs();
				
				System.out.println("Property File = " + propertiesFile + (propertiesFile.exists() ? "[Exist]" : "[NOT Exist]"));
				System.out.println("Database Folder = " + getDataBasePath() + (getDataBasePath().exists() ? "[Exist]" : "[NOT Exist]"));
				System.out.println("Catalina Log = " + getCatalinaLog() + (getCatalinaLog().exists() ? "[Exist]" : "[NOT Exist]"));
				System.out.println("Temporary Folder = " + getTemporaryFolder() + (getTemporaryFolder().exists() ? "[Exist]" : "[NOT Exist]"));
	            
				// Load platform type
				platformType = platformProperties.getProperty(PLATFORM_TYPE, null);
				System.out.println("Platform type [" + platformType + "]");
				List<IHWPlatformFactory> factoryList = new ArrayList<IHWPlatformFactory>();
				for (IHWPlatformFactory factory : FactoryManager.getFactoriesByFactoryInterfaceStatic(IHWPlatformFactory.class)) {
					if (factory.supportHWPlatformType(platformType)) {
						factoryList.add(factory);
					}
				}
				// Exactly one factory must match. With none or several, hwPlatform stays null and
				// every hardware call below would fail.
				if (factoryList.size() != 1) {
					throw new Exception("None or several HW platform factory found for [" + platformType + "]");
				}
				hwPlatform = factoryList.get(0).buildHWPlatform();
				System.out.println("Platform class [" + hwPlatform.getClass().getCanonicalName() + "]");
				
				// Turn on power led
				turnOutput(EHWPlatformOutput.POWERLED, true);    
				
				hwPlatform.addListener(new IHWPlatformListener() {
					// Shutdown triggers on release, and only if a press was seen. A release
					// without an earlier press is ignored.
					private boolean pressed = false;
					
					@Override
					public void onInputStateChange(EHWPlatformInput input, boolean on)
					{                    
						// Forward
						List<IHWPlatformInputListener> listeners = inputListenerMap.get(input);
						// Input listeners are served before the power button is handled.
						if (listeners != null)
						{
							for(IHWPlatformInputListener listener : listeners)
							{
								listener.onInputStateChange(input, on);
							}
						}

						// Power button management
						if (input.equals(EHWPlatformInput.POWERBUTTON) && (!isShutingDown()))
						{                        
							if (on) {
								pressed = true;
								// Turn off led
								turnOutput(EHWPlatformOutput.POWERLED, false);                               
							} else {
								if (pressed) {
									shutdown(EHWPlatformShutdownReason.HardwareButton);
								}
							}
						}
					}

					@Override
					public void onHardwareReady() {
						notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState.PLATFORM_HARDWARE_READY);
					}

					@Override
					public void onHardwareShutdown() {
						shutdown(EHWPlatformShutdownReason.HardwarePlatform);
					}
				});
				
				// The network managers are created only when the core is ready, not during
				// construction.
				HWPlatformManager.addRunnableOnLifeCycleChange2(EHWPlatformLifeCyleState.PLATFORM_CORE_READY, new Runnable() {
					@Override
					public void run() {
						IPRelayManager.getInstance();
						MyNetManager.getInstance();
					}
				});
			}        
			catch(Throwable th)
			{
				System.out.println("*************************************************************");
				System.out.println("*                                                           *");
				System.out.println("*           CRITICAL EXCEPTION SERVER STOPPED !             *");
				System.out.println("*                                                           *");
				System.out.println("*************************************************************");
				System.out.flush();
				System.err.flush();
				th.printStackTrace();
			}
		} 
		catch (Throwable th) 
		{
			// Reached only if the logging above fails.
			throw new InvisibleException(th);               
		}            
	}    
        
	/**
	 * Save properties into the property file
	 */
	public void saveProperties() 
	{
		try 
		{                        
			// Errors are only printed, and the in-memory values are kept.
			try (FileOutputStream out = new FileOutputStream(propertiesFile)) {
				properties.store(out, "");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Save platform properties into the platform property file
	 */
	public void savePlatformProperties() 
	{
		try 
		{                        
			try (FileOutputStream out = new FileOutputStream(platformFile)) {
				platformProperties.store(out, "");
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
        
	/**
	 * Return the value of a property. Note: No default value.
	 * @param key Property name
	 * @return The value of the property
	 */
	public String getProperties(String key) 
	{               
		// Returns null when the key is absent.
		return properties.getProperty(key);
	}
        
	/**
	 * Return the rootPath of d2002
	 * @return d2002 root path of the application
	 */
	public File getRootPath()
	{
		return ROOTPATH;
	}

	/**
	 * Return the database path of d2002
	 * @return d2002 database path of the application
	 */
	public File getDataBasePath()
	{				
		return getAbsolutFilePath(ROOTPATH, platformProperties.getProperty(PLATFORM_DATABASE_FOLDERPATH));
	}
        
	/**
	 * Return catalina.out
	 * @return catalina.out
	 */
	public File getCatalinaLog()
	{
		return getAbsolutFilePath(ROOTPATH, platformProperties.getProperty(PLATFORM_CATALINA_FILEPATH));
	}
        
	/**
	 * Return temporary folder
	 * @return temporary folder
	 */
	public File getTemporaryFolder()
	{
		return TMPFOLDER;
	}
	
	/**
	 * Return a File with absolute path based on root if file is not absolute
	 * @param root Root folder
	 * @param path Path
	 * @return File with absolute path
	 */
	private File getAbsolutFilePath(File root, String path)
	{
		File file = new File(path);
		if (!file.isAbsolute())
		{
			file = new File(root, path);
		}
		return file;
	}

	/**
	 * Get hardware platform type as defined in Platform configuration
	 * @return Hardware platform type
	 */
	public String getPlatformType() 
	{
		return platformType;		
	}
        
	/**
	 * Add an input listener
	 * @param input Platform input event
	 * @param listener Input listener
	 */
	public void addInputListener(EHWPlatformInput input, IHWPlatformInputListener listener)
	{
		inputListenerMap.put2(input, listener);                
	}
        
	/**
	 * Remove input listener. Remove the link between listener and event
	 * @param input Platform input event
	 * @param listener Input listener
	 */
	public void removeInputListener(EHWPlatformInput input, IHWPlatformInputListener listener) 
	{
		inputListenerMap.remove_2(input,  listener);     
	}
        
	/**
	 * Remove input listener. Remove the input listeners
	 * @param listener Input listener
	 */
	public void removeInputListener (IHWPlatformInputListener listener) 
	{
		inputListenerMap.remove2(listener);
	}
        
	/**
	 * Turn output on or off
	 * @param output Output to turn on or off
	 * @param ON true to turn on, false to turn off
	 */
	public void turnOutput(EHWPlatformOutput output, boolean ON)
	{
		// The hardware methods below delegate to hwPlatform. They throw NullPointerException if no
		// factory was built.
		hwPlatform.turnOutput(output, ON);
	}
        
	/**
	 * Blink output with a given periode
	 * @param output Output to blink
	 * @param periode Blink time (on and off)
	 */
	public void blinkOutput(EHWPlatformOutput output, long periode)
	{
		hwPlatform.blinkOutput(output, periode);
	}

	/**
	 * Get input state
	 * @param input Input to get state
	 * @return true if ON false else
	 */
	public boolean getInputState(EHWPlatformInput input)
	{
		return hwPlatform.getInputState(input);
	}

	/**
	 * Get hardware serial of the hardware platform
	 * @return Hardware serial
	 */
	public String getSerial() 
	{
		return hwPlatform.getSerial();        
	}
	
	/**
	 * Build an IP relay linked to a USB hardware
	 * @param port Relay port number
	 * @param usbDeviceId USB Hardware ID
	 * @return Port number returned by the platform
	 * @throws Exception Exception raised on failure
	 */
	public int buildUSBDeviceIPRelay(int port, String usbDeviceId) throws Exception
	{
		return hwPlatform.buildUSBDeviceIPRelay(port, usbDeviceId);
	}

	/**
	 * Get USB device IDs of the USB devices currently connected
	 * @return USB Ids
	 */
	public String[] getConnectedUSBDeviceIds() 
	{
		return hwPlatform.getConnectedUSBDeviceIds();
	}

	/**
	 * Add a state change listener
	 * @param listener State change listener
	 */
	public void addLifeCycleListener(IHWPlatformLifeCycleListener listener)
	{
		lifeCycleListenerList.add(listener);
	}

	/**
	 * Remove a state change listener
	 * @param listener State change listener
	 */
	public void removeLifeCycleListener(IHWPlatformLifeCycleListener listener)
	{
		lifeCycleListenerList.remove(listener);
	}

	/**
	 * Notify platform core ready
	 */
	public void notifyPlatformCoreReady()
	{
		// Mirrors later AP channel and key changes from the preference store into
		// mycube.properties.
		org.d2002.mytrain.core.Activator.getDefault().getPreferenceStore().addPropertyChangeListener(new IPropertyChangeListener()
		{
			@Override
			public void propertyChange(PropertyChangeEvent event)
			{
				if (event.getProperty().equals("APChannel")) {
					System.out.println("Changing APCHANNEL to " + event.getNewValue());
					properties.setProperty(PROP_NETWORK_APCHANNEL, event.getNewValue().toString());
					saveProperties();
				}
				if (event.getProperty().equals("APKey")) {
					// The key value is not written to the log.
					System.out.println("Changing APKEY");
					properties.setProperty(PROP_NETWORK_APKEY, event.getNewValue().toString());
					saveProperties();
				}
			}
		});
		// Writes the current values once, so the file matches the preferences even if they never
		// change.
		properties.setProperty(PROP_NETWORK_APCHANNEL, Integer.toString(PreferenceConstants.getNetAPChannel()));
		properties.setProperty(PROP_NETWORK_APKEY, PreferenceConstants.getNetAPKey());
		saveProperties();
		// Runs the runnables queued for this state, including the network manager creation.
		notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState.PLATFORM_CORE_READY);
		
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// For example, a delay of 5 gives 1 s plus 5000 ms, so the LED starts blinking
					// 6 s after this call.
					Thread.sleep(1000);
			        
					System.out.println("PLATFORM > Platform CORE ready indicator management");
					System.out.println("PLATFORM > Platform CORE ready indicator in " + PreferenceConstants.getLedIndicattorReadyDelay() + " seconds");
					Thread.sleep(PreferenceConstants.getLedIndicattorReadyDelay() * 1000);
					// The steady LED set by shutdown is not overridden.
					if (!EHWPlatformLifeCyleState.SHUTINGDOWN.equals(getLifeCycleState())) {						
						System.out.println("PLATFORM > Platform CORE ready indicator ON");
						HWPlatformManager.getInstance().blinkOutput(EHWPlatformOutput.POWERLED, 500);
					}
				}
				catch(Throwable th) {
					System.out.println("*************************************************************");
					System.out.println("*                                                           *");
					System.out.println("*                 NON CRITICAL EXCEPTION                    *");
					System.out.println("*                                                           *");
					System.out.println("*************************************************************");
					th.printStackTrace();
					org.d2002.mytrain.core.Activator.logger.error(th);
				}
			}
		})).start();
		
	}
	
	/**
	 * Notify Application context ready
	 */
	public void notifyApplicationContextReady()
	{	
		try {
			System.out.println("<<<<<<< SETTING SESSION TIMEOUT to 0 >>>>>>>>>>>>>");
			HttpSession session = RWT.getUISession().getHttpSession();
			// In the Servlet API, a value of zero or less means the session never times out. A
			// failure is only printed.
			session.setMaxInactiveInterval(0);
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
                
		// RWT.getApplicationContext is called inside the UI thread of the default display.
		SWTHelper.runInsideGUI(Display.getDefault(), new Runnable() {
			@Override
			public void run() {
				RWT.getApplicationContext().addApplicationContextListener(new ApplicationContextListener()
				{
					@Override
					public void beforeDestroy(ApplicationContextEvent event)
					{
						System.out.println("<<<<< TOMCAT SHUTDOWN >>>>");
						// Stopping the application context shuts down with reason Tomcat, which
						// skips the hardware power-down.
						shutdown(EHWPlatformShutdownReason.Tomcat);                                
					}
                                
				});
			}				
		});
		notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState.APPLICATIONCONTEXT_READY);
	}
	
	/**
	 * Notify Application window ready
	 */
	public void notifyApplicationWindowReady()
	{
		notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState.APPLICATIONWINDOW_READY);
	}

	/**
	 * Is the platform in shutting down mode
	 * @return  true if shuting down
	 */
	public boolean isShutingDown()
	{
		return lifeCycleState.equals(EHWPlatformLifeCyleState.SHUTINGDOWN);
	}
	/**
	 * Shutting down for the given reason
	 * @param reason Shutdown reason
	 */
	public void shutdown(EHWPlatformShutdownReason reason)
	{
		// Runs once. Later calls only log. Listeners and runnables for SHUTINGDOWN run
		// synchronously before any power-down.
		if (!isShutingDown())
		{
			turnOutput(EHWPlatformOutput.POWERLED, true);
			shutdownReason = reason;
			System.out.println("PLATFORM > SHUTDOWN ON " + shutdownReason);
			// Integer.MAX_VALUE keeps the notification open until the end.
			AlarmManager2.getInstance().displayNotification("Extinction MyCube", "MyCube est en cours d'extinction.\nVeuillez attendre l'extinction du voyant blue", NotificationType.DISCONNECTED, Integer.MAX_VALUE /*never close */);
                
			notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState.SHUTINGDOWN);
			try {
				// For Tomcat and HardwarePlatform, the hardware itself is not powered down.
				if (!reason.equals(EHWPlatformShutdownReason.Tomcat) && !reason.equals(EHWPlatformShutdownReason.HardwarePlatform)) {
					System.out.println("PLATFORM > WAIT 2 SECONDS BEFORE SHUTING DOWN PLATFORM");
					try {
						// Waits 2 s before power-down. An interrupt only cuts the wait short.
						Thread.sleep(2000);
					}
					catch(InterruptedException ex) {
						ex.printStackTrace();
					}
					System.out.println("PLATFORM > SHUTDOWN PLATFORM");
					// Power down (throw exception if not supported)
					hwPlatform.shutdown(false);
				}
			}
			catch (Exception exc) {
				System.out.println("PLATFORM > SHUTDOWN not supported by platform");
				// Any exception from hwPlatform.shutdown ends the process with status 0.
				System.exit(0);
			}
		}
		else 
		{
			System.out.println("PLATFORM >  SHUTDOWN in progress");
		}
	}

	/**
	 * Return life cycle state of the platform
	 * @return  Life cycle state
	 */
	public EHWPlatformLifeCyleState getLifeCycleState()
	{
		return lifeCycleState;
	}
        
	/**
	 * Notify life cycle state change and execute runnables
	 * @param state New life cycle state
	 */
	void notifyHWPlatformLifeCyleStateChange(EHWPlatformLifeCyleState state)
	{
		// Only forward moves act. Repeated or earlier states are ignored, so each state's
		// listeners and runnables run at most once. Listeners run first, then runnables. An
		// Exception in one is logged and the rest still run.
		if (state.ordinal() > lifeCycleState.ordinal())
		{
			System.out.println("PLATFORM >  LIFE CYCLE changes to " + state + ": notify");
			// Set before notifying, so a runnable registered now for this state runs at once
			// instead of being queued into the list being walked.
			lifeCycleState = state;
			System.out.println("PLATFORM >  " + lifeCycleListenerList.size() + " listeners");
			int counter = 0;
			for (IHWPlatformLifeCycleListener listener : lifeCycleListenerList) 
			{
				counter ++;
				System.out.println("PLATFORM > Notify " + counter + " out of " + lifeCycleListenerList.size() + " listeners [" + listener.toString() + "]");
				try {
					listener.onStateChange(state);
					System.out.println("PLATFORM > Completed " + counter + " out of " + lifeCycleListenerList.size() + " listeners");
				}
				catch(Exception exc) {
					System.out.println("PLATFORM > EXCEPTION " + counter + " out of " + lifeCycleListenerList.size() + " listeners");
					exc.printStackTrace();
				}
			}
			System.out.println("PLATFORM >  LIFE CYCLE changes to " + state + ": execute runnables");
			List<Runnable> runnables = lifeCycleRunnableMap.get(state);
			if (runnables != null)
			{
				System.out.println("PLATFORM >  " + runnables.size() + " runnabled");
				counter = 0;
				// Iterates over a copy, because entries are removed during the loop.
				for(Runnable runnable : runnables.toArray(new Runnable[] {}))
				{
					counter ++;
					System.out.println("PLATFORM > Runnable " + counter + " [" + runnable.toString() + "] STARTING");
					// Removed before running, so a runnable that throws is not retried.
					lifeCycleRunnableMap.remove_2(state, runnable);
					try {
						runnable.run();
						System.out.println("PLATFORM > Runnable " + counter + " [" + runnable.toString() + "] COMPLETED");
					}
					catch(Exception exc) {
						System.out.println("PLATFORM > Runnable " + counter + " [" + runnable.toString() + "] EXCEPTION");
						exc.printStackTrace();
					}
				}
			}
			System.out.println("PLATFORM >  LIFE CYCLE changes to " + state + ": completed");
		}
	}
        
}
