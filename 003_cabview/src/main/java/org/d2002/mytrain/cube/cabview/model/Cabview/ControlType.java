/*
 * Gives each kind of cab view control a fixed int value, a name and a literal string, and finds a
 * constant from any of the three. The lookups all scan VALUES_ARRAY from the start, return the
 * first match and return null on a miss. toString returns the literal, so get(String) matches
 * literals while getByName matches names. Each constant here has the same name and literal, so the
 * two string lookups agree.
 */
package org.d2002.mytrain.cube.cabview.model.Cabview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * What a control shows or drives: the first word of the MSTS Type token, e.g. SPEEDOMETER in
 * <code>Type ( SPEEDOMETER DIAL )</code>.
 */
public enum ControlType implements Enumerator {
	/**
	 * Values run from 0 to 70 in declaration order, so each value equals the constant's ordinal.
	 * get(int) returns the first match, so a reused value would hide the later constant.
	 */
	NONE(0, "NONE", "NONE"),
	SPEEDOMETER(1, "SPEEDOMETER", "SPEEDOMETER"),
	MAIN_RES(2, "MAIN_RES", "MAIN_RES"),
	EQ_RES(3, "EQ_RES", "EQ_RES"),
	BRAKE_CYL(4, "BRAKE_CYL", "BRAKE_CYL"),
	BRAKE_PIPE(5, "BRAKE_PIPE", "BRAKE_PIPE"),
	LINE_VOLTAGE(6, "LINE_VOLTAGE", "LINE_VOLTAGE"),
	AMMETER(7, "AMMETER", "AMMETER"),
	AMMETER_ABS(8, "AMMETER_ABS", "AMMETER_ABS"),
	LOAD_METER(9, "LOAD_METER", "LOAD_METER"),
	THROTTLE(10, "THROTTLE", "THROTTLE"),
	PANTOGRAPH(11, "PANTOGRAPH", "PANTOGRAPH"),
	TRAIN_BRAKE(12, "TRAIN_BRAKE", "TRAIN_BRAKE"),
	FRICTION_BRAKE(13, "FRICTION_BRAKE", "FRICTION_BRAKE"),
	ENGINE_BRAKE(14, "ENGINE_BRAKE", "ENGINE_BRAKE"),
	DYNAMIC_BRAKE(15, "DYNAMIC_BRAKE", "DYNAMIC_BRAKE"),
	DYNAMIC_BRAKE_DISPLAY(16, "DYNAMIC_BRAKE_DISPLAY", "DYNAMIC_BRAKE_DISPLAY"),
	SANDERS(17, "SANDERS", "SANDERS"),
	WIPERS(18, "WIPERS", "WIPERS"),
	HORN(19, "HORN", "HORN"),
	BELL(20, "BELL", "BELL"),
	FRONT_HLIGHT(21, "FRONT_HLIGHT", "FRONT_HLIGHT"),
	DIRECTION(22, "DIRECTION", "DIRECTION"),
	ASPECT_DISPLAY(23, "ASPECT_DISPLAY", "ASPECT_DISPLAY"),
	THROTTLE_DISPLAY(24, "THROTTLE_DISPLAY", "THROTTLE_DISPLAY"),
	CPH_DISPLAY(25, "CPH_DISPLAY", "CPH_DISPLAY"),
	PANTO_DISPLAY(26, "PANTO_DISPLAY", "PANTO_DISPLAY"),
	DIRECTION_DISPLAY(27, "DIRECTION_DISPLAY", "DIRECTION_DISPLAY"),
	CP_HANDLE(28, "CP_HANDLE", "CP_HANDLE"),
	PANTOGRAPH2(29, "PANTOGRAPH2", "PANTOGRAPH2"),
	CLOCK(30, "CLOCK", "CLOCK"),
	SANDING(31, "SANDING", "SANDING"),
	ALERTER_DISPLAY(32, "ALERTER_DISPLAY", "ALERTER_DISPLAY"),
	TRACTION_BRAKING(33, "TRACTION_BRAKING", "TRACTION_BRAKING"),
	ACCELEROMETER(34, "ACCELEROMETER", "ACCELEROMETER"),
	WHEELSLIP(35, "WHEELSLIP", "WHEELSLIP"),
	FRICTION_BRAKING(36, "FRICTION_BRAKING", "FRICTION_BRAKING"),
	PENALTY_APP(37, "PENALTY_APP", "PENALTY_APP"),
	EMERGENCY_BRAKE(38, "EMERGENCY_BRAKE", "EMERGENCY_BRAKE"),
	RESET(39, "RESET", "RESET"),
	CAB_RADIO(40, "CAB_RADIO", "CAB_RADIO"),
	OVERSPEED(41, "OVERSPEED", "OVERSPEED"),
	SPEEDLIM_DISPLAY(42, "SPEEDLIM_DISPLAY", "SPEEDLIM_DISPLAY"),
	FUEL_GAUGE(43, "FUEL_GAUGE", "FUEL_GAUGE"),
	WHISTLE(44, "WHISTLE", "WHISTLE"),
	REGULATOR(45, "REGULATOR", "REGULATOR"),
	CYL_COCKS(46, "CYL_COCKS", "CYL_COCKS"),
	BLOWER(47, "BLOWER", "BLOWER"),
	STEAM_INJ1(48, "STEAM_INJ1", "STEAM_INJ1"),
	STEAM_INJ2(49, "STEAM_INJ2", "STEAM_INJ2"),
	DAMPERS_FRONT(50, "DAMPERS_FRONT", "DAMPERS_FRONT"),
	DAMPERS_BACK(51, "DAMPERS_BACK", "DAMPERS_BACK"),
	STEAM_HEAT(52, "STEAM_HEAT", "STEAM_HEAT"),
	WATER_INJECTOR1(53, "WATER_INJECTOR1", "WATER_INJECTOR1"),
	WATER_INJECTOR2(54, "WATER_INJECTOR2", "WATER_INJECTOR2"),
	SMALL_EJECTOR(55, "SMALL_EJECTOR", "SMALL_EJECTOR"),
	STEAM_PR(56, "STEAM_PR", "STEAM_PR"),
	STEAMCHEST_PR(57, "STEAMCHEST_PR", "STEAMCHEST_PR"),
	TENDER_WATER(58, "TENDER_WATER", "TENDER_WATER"),
	BOILER_WATER(59, "BOILER_WATER", "BOILER_WATER"),
	REVERSER_PLATE(60, "REVERSER_PLATE", "REVERSER_PLATE"),
	STEAMHEAT_PRESSURE(61, "STEAMHEAT_PRESSURE", "STEAMHEAT_PRESSURE"),
	FIREBOX(62, "FIREBOX", "FIREBOX"),
	RPM(63, "RPM", "RPM"),
	FIREHOLE(64, "FIREHOLE", "FIREHOLE"),
	CUTOFF(65, "CUTOFF", "CUTOFF"),
	VACUUM_RESERVOIR_PRESSURE(66, "VACUUM_RESERVOIR_PRESSURE", "VACUUM_RESERVOIR_PRESSURE"),
	GEARS(67, "GEARS", "GEARS"),
	DOORS_DISPLAY(68, "DOORS_DISPLAY", "DOORS_DISPLAY"),
	SPEED_PROJECTED(69, "SPEED_PROJECTED", "SPEED_PROJECTED"),
	SPEEDLIMIT(70, "SPEEDLIMIT", "SPEEDLIMIT");

	/**
	 * The three lookups search only this array, so a constant left out of it can never be found.
	 * Its order also sets the order of VALUES.
	 */
	private static final ControlType[] VALUES_ARRAY = new ControlType[] {
		NONE,
		SPEEDOMETER,
		MAIN_RES,
		EQ_RES,
		BRAKE_CYL,
		BRAKE_PIPE,
		LINE_VOLTAGE,
		AMMETER,
		AMMETER_ABS,
		LOAD_METER,
		THROTTLE,
		PANTOGRAPH,
		TRAIN_BRAKE,
		FRICTION_BRAKE,
		ENGINE_BRAKE,
		DYNAMIC_BRAKE,
		DYNAMIC_BRAKE_DISPLAY,
		SANDERS,
		WIPERS,
		HORN,
		BELL,
		FRONT_HLIGHT,
		DIRECTION,
		ASPECT_DISPLAY,
		THROTTLE_DISPLAY,
		CPH_DISPLAY,
		PANTO_DISPLAY,
		DIRECTION_DISPLAY,
		CP_HANDLE,
		PANTOGRAPH2,
		CLOCK,
		SANDING,
		ALERTER_DISPLAY,
		TRACTION_BRAKING,
		ACCELEROMETER,
		WHEELSLIP,
		FRICTION_BRAKING,
		PENALTY_APP,
		EMERGENCY_BRAKE,
		RESET,
		CAB_RADIO,
		OVERSPEED,
		SPEEDLIM_DISPLAY,
		FUEL_GAUGE,
		WHISTLE,
		REGULATOR,
		CYL_COCKS,
		BLOWER,
		STEAM_INJ1,
		STEAM_INJ2,
		DAMPERS_FRONT,
		DAMPERS_BACK,
		STEAM_HEAT,
		WATER_INJECTOR1,
		WATER_INJECTOR2,
		SMALL_EJECTOR,
		STEAM_PR,
		STEAMCHEST_PR,
		TENDER_WATER,
		BOILER_WATER,
		REVERSER_PLATE,
		STEAMHEAT_PRESSURE,
		FIREBOX,
		RPM,
		FIREHOLE,
		CUTOFF,
		VACUUM_RESERVOIR_PRESSURE,
		GEARS,
		DOORS_DISPLAY,
		SPEED_PROJECTED,
		SPEEDLIMIT,
	};

	/**
	 * The literals in declaration order, as an unmodifiable list.
	 */
	public static final List<ControlType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the literal whose literal string is the given one, or null.
	 */
	public static ControlType get(String literal) {
		// This is a linear scan of at most 71 entries; for example, get("CLOCK") stops at index
		// 30.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlType result = VALUES_ARRAY[i];
			// The call is made on the stored literal, so a null argument fails every comparison
			// and leads to null instead of an exception. Matching is case-sensitive, so
			// "speedometer" finds nothing.
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// A null result means the text named no known type; callers must check for it before use.
		return null;
	}

	/**
	 * Returns the literal whose name is the given one, or null.
	 */
	public static ControlType getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlType result = VALUES_ARRAY[i];
			// Like get(String), but it compares the name; a null name also falls through to null.
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the literal with the given value, or null when no literal has it.
	 */
	public static ControlType get(int value) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ControlType result = VALUES_ARRAY[i];
			// For example, get(30) returns CLOCK, while get(71) or get(-1) runs past every entry
			// and returns null.
			if (result.getValue() == value) {
				return result;
			}
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * The constructor is only called for the constants listed above, so the set of values, names
	 * and literals is fixed at class load.
	 */
	private ControlType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal string, which is what the importer and the labels print.
	 */
	@Override
	public String toString() {
		// get(String) compares against this result, so changing it would change which strings that
		// lookup accepts.
		return literal;
	}

} //ControlType
