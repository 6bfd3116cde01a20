/*
 * Checked exception that carries only a message string.
 */
package com.allatro.awesomewallpaperslive.advertising;

public class NoSuchIntertitialException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchIntertitialException(String string) {
		super(string);
	}
}
