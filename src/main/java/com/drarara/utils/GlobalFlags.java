/*
 * Holds one process-wide mutable flag, false until something sets it.
 */
package com.drarara.utils;

public final class GlobalFlags { 


  
  public static boolean enabled = false;
  
 }
