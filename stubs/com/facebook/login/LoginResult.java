// Facebook SDK stand-in (a sign-in service).
package com.facebook.login;

public class LoginResult {
}
