package com.drarara.utils;

import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public final class IconCache {

	private static Hashtable cache = new Hashtable();

	public static Image getImage(String name) {
		return getIcon(name).getImage();
	}

	// The names other callers use for getImage (002's IconLoader calls included).
	public static Image loadImage(String name) {
		return getImage(name);
	}

	public static Image loadIcon(String name) {
		return getImage(name);
	}

	public static Image load(String name) {
		return getImage(name);
	}
	/** Get an image from the images subfolder. Just include the file name, do not preceed with base folder. */
	public static ImageIcon getIcon(String name) {
		// Entries are never evicted, so each name is resolved at most once. The resource is looked
		// up through the system class loader under "images/".
		if (cache.containsKey(name)) {
		  return (ImageIcon)cache.get(name);  
		}
		else {
			URL iconurl = ClassLoader.getSystemClassLoader().getResource("images/"+name);
			ImageIcon i = new ImageIcon(iconurl);
			cache.put(name, i);
			return i;
		} 
	}
}
