/*
 * Builds new Vectors from two Vectors or from an array, leaving the inputs unchanged.
 */
package com.drarara.utils;

import java.util.Vector;

public final class VectorUtils {





    private static Vector concatenate(Vector v1, Vector v2) {
        Vector returnData = new Vector();

        // v1's elements come first, then v2's, each in their original order.
        for(int i=0; i < v1.size(); i++) {
            returnData.add(v1.elementAt(i));
        }

        for(int i=0; i < v2.size(); i++) {
            returnData.add(v2.elementAt(i));
        }

        return returnData;
    }




    private static Vector toVector(Object[] list) {
        // Capacity is preset to the array length, so the adds never have to grow the Vector.
        Vector returnData = new Vector(list.length);
        for(int i=0; i<list.length; i++) {
            returnData.add(list[i]);
        }
        return returnData;
    }
    



}
