package com.ironsource.mediationsdk.logger;

// IronSource SDK stand-in (an ad service).
public class IronSourceError {
}
