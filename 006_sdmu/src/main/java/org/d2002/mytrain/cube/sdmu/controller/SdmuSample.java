package org.d2002.mytrain.cube.sdmu.controller;

/**
 * One measure of the SDMU: mileage (m), speed (km/h) and acceleration (m/s²).
 */
public class SdmuSample {

	private final double mileage;
	private final double speed;
	private final double acceleration;

	public SdmuSample(double mileage, double speed, double acceleration) {
		this.mileage = mileage;
		this.speed = speed;
		this.acceleration = acceleration;
	}

	public double getMileage() {
		return mileage;
	}

	public double getSpeed() {
		return speed;
	}

	public double getAcceleration() {
		return acceleration;
	}

	@Override
	public String toString() {
		return speed + " km/h";
	}
}
