package com.obvibex.photoservice.model.sticker;

//dummy class for disambiguation of overloaded constructor
public final class StickerParcelMarker { }
