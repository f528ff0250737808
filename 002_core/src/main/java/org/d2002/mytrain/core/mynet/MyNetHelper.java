package org.d2002.mytrain.core.mynet;

public class MyNetHelper {
	
	/**
	 * The ID is "type.serial"; an ID with no dot is returned whole.
	 */
	public static String getDeviceTypeFromID(String id){
		if(id==null)return null;
		return id.split("\\.")[0];
	}

	public static String getDeviceSerialFromID(String id){
		if(id==null)return null;
		// An ID with no serial part gives null.
		String[] parts = id.split("\\.");
		if(parts.length<2)return null;
		return parts[1];
	}


}
