/*
 * Looks up a classpath resource and returns the file part of its URL, or null when it is not
 * found.
 */
package com.drarara.utils;

import java.net.URL;

public final class ResourceLocator {

    private static String resolveResourcePath(String resourcePath) {

        // A leading slash makes getResource search from the classpath root instead of this class's
        // package, so "img/tray.png" becomes "/img/tray.png".
        if(!resourcePath.startsWith("/"))
            resourcePath = "/" + resourcePath;

        URL trayPath = new ResourceLocator().getClass().getResource(resourcePath);
        if (trayPath == null) {
            return null;
        }
        else {
            return trayPath.getFile();
        }

    }

}
