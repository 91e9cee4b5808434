// IronSource SDK stand-in (an ad service).
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
