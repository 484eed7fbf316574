package com.obvibex.photoservice.model.walldeco;

//dummy class for disambiguation of overloaded constructor
public final class WallDecoParcelMarker {
}
