/*
 * Loads images from the images/ folder on the system class path and keeps each ImageIcon in a
 * static cache keyed by name, so later requests for the same name reuse the first icon.
 */
package com.drarara.utils;

import java.awt.Image;
import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

public class ImageLoader {
    
    private static Hashtable IMAGE_CACHE = new Hashtable();
    
    public static Image loadImage(String name) {
        return loadIcon(name).getImage();
    }
    
    public static ImageIcon loadIcon(String name) {
        if (IMAGE_CACHE.containsKey(name)) return (ImageIcon)IMAGE_CACHE.get(name);
        URL imgUrl = ClassLoader.getSystemClassLoader().getResource(new StringBuffer("images/").append(name).toString());
        ImageIcon icon = new ImageIcon(imgUrl);
        IMAGE_CACHE.put(name, icon);
        return icon;
    }
}
