package org.d2002.mytrain.cube.cabview;

import org.d2002.mytrain.cube.cabview.model.Cabview.Cabview;

public class CabviewHelper {
	/**
	 * The external-resource category that holds the files of one cab view (its CVF and the PNG pictures made
	 * from its ACE files). It is made from the cab view's id, so every cab view has its own and importing again
	 * replaces the same names; the id must be set before the import.
	 */
	public static String getCabviewExternalResourceCategory(Cabview cabview) {
		return "Cabview-" + cabview.getId();
	}
}
