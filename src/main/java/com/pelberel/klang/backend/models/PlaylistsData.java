/*
 * A list of playlist items given its own type, with no added behaviour.
 */
package com.pelberel.klang.backend.models;

import java.util.ArrayList;

public class PlaylistsData extends ArrayList<PlaylistData> {
}
