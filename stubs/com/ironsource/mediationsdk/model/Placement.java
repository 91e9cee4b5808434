// IronSource SDK stand-in (an ad service).
package com.ironsource.mediationsdk.model;

public class Placement {
}
