/*
 * Declares an activity that adds nothing of its own to BaseActivity.
 */
package com.DrareLia.Activity;

public class SelectPayManner extends BaseActivity{
}
