package org.d2002.mytrain.core.mynet;

public class MyNetMessages {

	public final static String WAKEUP = "WAKEUP";

	/**
	 * KNOCK,{cube}
	 * Utilisé par les MyNetDevice, le message précise le cube destinataire
	 * sur lequel il frappe.
	 * Si le cube attribué au MynetDevice est différent, le MyCube répond avec command
	 * ACCEPTABLE
	 */
	public final static String KNOCK = "KNOCK";


	/**
	 * ACCEPTABLE, cube
	 *
	 * Utilisé par le cube pour se positionner vis-à-vis d'un MyNetDevice On
	 * précise l'identifiant de ce cube.
	 */
	public final static String ACCEPTABLE = "ACCEPTABLE";

	public final static String ACCEPTED = "ACCEPTED";

	public final static String REJECTED = "REJECTED";

	public final static String WAIT = "WAIT";

	public final static String PING = "PING";

	public final static String UPDATE = "UPDATE";

	public final static String MSG = "MSG";

	public final static String CLOSE = "CLOSE";

	public static final String URL = "URL";





}
