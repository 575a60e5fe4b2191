/*
 * Contract for list rows exposing a title, an enabled flag and the text shown when disabled.
 */
package com.nostra13.jaazmultimedia.sample.adapter;

public interface DemoListViewItem {
	String getTitle();
	boolean isEnabled();
	String getDisabledText();
}
