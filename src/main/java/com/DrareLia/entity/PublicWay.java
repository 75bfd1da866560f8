/*
 * Two static fields whose values are shared by every caller in the process.
 */
package com.DrareLia.entity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static int num =5;
	/**
	 * The list is mutable and unsynchronized; every caller adds to and reads the same instance.
	 */
	public static List<Activity> activityList=new ArrayList<Activity>();
}
