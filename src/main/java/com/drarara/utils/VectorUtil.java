/*
 * Concatenates two Vectors into a new one, with all of first's elements followed by second's,
 * leaving both inputs unchanged.
 */
package com.drarara.utils;

import java.util.Vector;

public class VectorUtil {

	public static Vector concatVectors(Vector first, Vector second) {
		Vector total = new Vector();
		for (int i=0; i<first.size(); i++) total.add(first.elementAt(i));
		for (int i=0; i<second.size(); i++) total.add(second.elementAt(i));
		return total;
	}
}
