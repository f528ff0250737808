package org.d2002.swt.widget.steelseries;

import org.d2002.swt.customwidget.CustomWidget;
import org.eclipse.rap.json.JsonObject;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Composite;

/**
 * Each setter stores the value locally and then pushes it to the client under the same property
 * name. Getters return the last value set on this side, because handleSet ignores anything the
 * client sends back. Until set, numbers read as zero, message as null, connected as false and
 * showError as true.
 */
public class SpeedOMeter extends CustomWidget {

	private double speed;
	private double acceleration;
	private double mileage;
	private double mileage2;
	private double threshold;
	private String message;
	private boolean connected;
	private int errorCode;
	private boolean showError = true;
	private double batteryVoltage;

	/**
	 * Property change handler. Handle properties sent back to servlet
	 * 
	 */
	@Override
	public void handleSet(JsonObject properties) {
	}

	/**
	 * Event handler. Handle events sent back to servlet
	 * 
	 */
	@Override
	public void handleNotify(String eventName, JsonObject properties) {
	}

	/**
	 * Constructor. Registers the client resources and creates the widget.
	 * 
	 */
	public SpeedOMeter(Composite parent, int style) {
		// All scripts and the two alarm sound files are registered before createCustomWidget, so
		// the client has them when the widget is created.
		super(parent, style, SpeedOMeter.class);
		setMinSize(1220, 390);
		registerResource("jquery.min.js", true);
		registerResource("highcharts.js", true);
		registerResource("tween.js", true);
		registerResource("steelseries.js", false);
		registerResource("speedometer.js", false);
		registerResource("speedometerhandler.js", false);		
		registerResource("ALARM.mp3", false);		
		registerResource("ALARM.wav", false);		
		createCustomWidget();
		
	    // Both callbacks are empty, so resizing sends nothing to the client.
	    addControlListener( new ControlListener() {
			@Override
			public void controlMoved(ControlEvent e) {
			}

			@Override
			public void controlResized(ControlEvent e) {
			}
	    });		
	    		
	}

	/**
	 * Get the speed
	 * 
	 * @return speed
	 */
	public double getSpeed() {
		return speed;
	}

	/**
	 * Set the speed
	 * 
	 * @param speed
	 */
	public void setSpeed(double speed) {
		checkWidget();
		this.speed = speed;
		set("speed",this.speed);
	} 

	/**
	 * Get the acceleration 
	 */
	public double getAcceleration() {
		return acceleration;
	}

	/**
	 * Set the acceleration  
	 * 
	 * @param acceleration
	 */
	public void setAcceleration(double acceleration) {
		checkWidget();
		this.acceleration = acceleration;
		set("acceleration",this.acceleration);
	}

	/**
	 * Get the Mileage
	 * 
	 * @return mileage
	 */	
	public double getMileage() {
		return mileage;
	}
	
	/**
	 * Set the Mileage  
	 * 
	 * @param mileage
	 */
	public void setMileage(double mileage) {
		checkWidget();
		this.mileage = mileage;
		set("mileage",this.mileage);
	}
	
	/**
	 * Get the second Mileage
	 * 
	 * @return mileage2
	 */	
	public double getMileage2() {
		return mileage2;
	}
	
	/**
	 * Set the second Mileage  
	 * 
	 * @param mileage2
	 */
	public void setMileage2(double mileage2) {
		checkWidget();
		this.mileage2 = mileage2;
		set("mileage2",this.mileage2);
	}	
	
	/**
	 * Get the limit speed
	 * 
	 * @return threshold
	 */	
	public double getThreshold() {
		return threshold;
	}
	
	/**
	 * Set the limit speed  
	 * 
	 * @param threshold
	 */
	public void setThreshold(double threshold) {
		checkWidget();
		this.threshold = threshold;
		set("threshold",this.threshold);
	}

	/**
	 * Set the config for speedometer
	 * 
	 * @param maxSpeed
	 * @param yellowSpeed
	 * @param redSpeed
	 */
	public void setConfig(double maxSpeed, double yellowSpeed, double redSpeed) {
		// The three limits are sent as one "config" object and are not kept locally, so there is
		// no getter for them.
		checkWidget();
		JsonObject config = new JsonObject();
		config.add("maxSpeed", maxSpeed);
		config.add("yellowSpeed", yellowSpeed);
		config.add("redSpeed", redSpeed);
		set("config",config);
	}
	
	/**
	 * Get speedometer status
	 * 
	 * @return connected
	 */
	public boolean isConnected() {
		return connected;
	}
	
	/**
	 * Set speedometer real time status
	 * 
	 * @param connected
	 */
	public void setConnected(boolean connected) {
		checkWidget();
		this.connected = connected;
		set("connected",this.connected);
	}

	/**
	 * Get error code
	 * 
	 * @return errorCode
	 */
	public int getErrorCode() {
		return errorCode;
	}
	
	/**
	 * Set error code
	 * 
	 * @param errorCode
	 */
	public void setErrorCode(int errorCode) {
		checkWidget();
		this.errorCode = errorCode;
		set("errorCode",this.errorCode);
	}
	
	/**
	 * Get the message
	 * 
	 * @return message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Set the message
	 * 
	 * @param message to set
	 */
	public void setMessage(String message) {
		checkWidget();
		this.message = message;
		set("message", this.message);
	}

	/**
	 * Get whether errors are shown
	 * 
	 * @return showError
	 */
	public boolean isShowError() {
		return this.showError;
	}
	
	/**
	 * Set whether errors are shown
	 * 
	 * @param showError to set
	 */
	public void setShowError(boolean showError) {
		checkWidget();
		this.showError = showError;
		set("showError", this.showError);
	}

	/**
	 * Get battery voltage
	 * 
	 * @return batteryVoltage
	 */
	public double getBatteryVoltage() {
		return batteryVoltage;
	}

	/**
	 * Set battery voltage
	 * 
	 * @param batteryVoltage
	 */
	public void setBatteryVoltage(double batteryVoltage) {
		checkWidget();
		this.batteryVoltage = batteryVoltage;
		set("batteryVoltage",this.batteryVoltage);
	}

}
