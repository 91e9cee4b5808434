package com.facebook;

// Facebook SDK stand-in (a sign-in service).
public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
