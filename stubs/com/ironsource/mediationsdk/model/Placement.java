package com.ironsource.mediationsdk.model;

// IronSource SDK stand-in (an ad service).
public class Placement {
}
