/*
 * A serializable item with no fields, meaningful only by its type.
 */
package com.pelberel.klang.backend.models;

import java.io.Serializable;

public class EmptyData implements Serializable {
}
