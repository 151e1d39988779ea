/*
 * Picks display colors out of an array of Tag entries by matching each tag's description text.
 * Some lookups match exact labels such as "NSF" and "0", and others treat numeric descriptions as
 * ordered thresholds. Each lookup scans the array linearly and throws AppRuntimeBaseException when
 * no entry fits, except colorForCode, which falls back to white.
 */
package com.drarara.utils;

import java.awt.Color;

import com.drarara.data.accountdata.Tag;
import com.drarara.exception.AppRuntimeBaseException;

public class AccountColors {

	private static Color colorForCode(String code, Tag[] colors) {
		for (int i=0; i<colors.length; i++) {
			if (code.equals(colors[i].getDescription())) return colors[i].getColor();
		}
		return Color.white;
	}

	public static Color findNsfColor(Tag[] colors) {
		for (int i=0; i<colors.length; i++) {
			if ("NSF".equals(colors[i].getDescription())) {
				return colors[i].getColor();
			}
		}
		throw new AppRuntimeBaseException("2405040603pm");
	}

	public static Color findZeroColor(Tag[] colors) {
		for (int i=0; i<colors.length; i++) {
			if ("0".equals(colors[i].getDescription())) {
				return colors[i].getColor();
			}
		}
		throw new AppRuntimeBaseException("2405040603pm");
	}

	/**
	 * Walks forward, keeping the color of the last tag whose numeric description is at least
	 * lower; with "30","20","10","0" and lower 15 it returns the color of "20". Each description
	 * visited must parse as an int.
	 */
	public static Color lowerBoundColor(Tag[] colors, int lower) {
		Color color = colors[0].getColor();
		for (int i= 0; i<colors.length && !"0".equals(colors[i]); i++) {
			if (Integer.parseInt(colors[i].getDescription()) < lower) {
				return color;
			}
			else {
				color = colors[i].getColor();
			}
		}
		throw new AppRuntimeBaseException("2405040845pm");
	}

	/**
	 * Walks back from the second-to-last tag to index 1; with "30","20","10","0" and upper 15 it
	 * returns the color of "10".
	 */
	public static Color upperBoundColor(Tag[] colors, int upper) {
		Color color = colors[0].getColor();
		for (int i= colors.length-2; i>0 && !"0".equals(colors[i]); i--) {
			if (Integer.parseInt(colors[i].getDescription()) > upper) {
				return color;
			}
			else {
				color = colors[i].getColor();
			}
		}
		throw new AppRuntimeBaseException("2405040848pm");
	}

	private static int indexOfZero(Tag[] colors) {
		for (int i=0; i<colors.length; i++) {
			if ("0".equals(colors[i].getDescription())) {
				return i;
			}
		}
		throw new AppRuntimeBaseException("2405040850pm");
	}

}
