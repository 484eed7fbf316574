package com.obvibex.photoservice.model.siggbottle;

// Marker type for the parcel constructor of SiggBottlePage.
public final class SiggBottleConstructorTag {}
