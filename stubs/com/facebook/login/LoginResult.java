package com.facebook.login;

// Facebook SDK stand-in (a sign-in service).
public class LoginResult {
}
