/*
 * An interface with no members but two empty nested interfaces, Rec and Tub.
 */
package com.pelberel.klang.network.routes;

public interface TubRoutes {

    interface Rec {
    }

    interface Tub {
    }
}
