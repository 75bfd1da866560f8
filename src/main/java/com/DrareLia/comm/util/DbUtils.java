/*
 * An empty class with no fields or methods beyond the default constructor.
 */
package com.DrareLia.comm.util;

public class DbUtils {
	
}
