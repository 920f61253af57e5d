/*
 * Common serializable base for the result of a source lookup: either loaded, with a title and
 * address, or failed, with a message.
 */
package com.pelberel.klang.backend.downloader.datasources;

import java.io.Serializable;

public abstract class RxDataSource implements Serializable {
}
