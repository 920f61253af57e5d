/*
 * An empty interface that declares no routes or other members.
 */
package com.pelberel.klang.network.routes;

public interface SuggestionRoutes {
}
