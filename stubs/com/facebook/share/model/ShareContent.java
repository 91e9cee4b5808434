// Facebook SDK stand-in (a sign-in service).
package com.facebook.share.model;

public abstract class ShareContent extends ShareModel {
}
