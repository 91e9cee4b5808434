package com.facebook.share.model;

// Facebook SDK stand-in (a sign-in service).
public abstract class ShareContent extends ShareModel {
}
