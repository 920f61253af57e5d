/*
 * Event types delivered to RxDownloadEvent.Listener, each carrying the DownloadItem it concerns.
 * The static factories build the three concrete kinds, Append, Update and Remove, and only Append
 * adds an extra value, an index.
 */
package com.pelberel.klang.backend.downloader;

import com.pelberel.klang.backend.downloader.items.DownloadItem;

public abstract class RxDownloadEvent {
	private DownloadItem downloadItem;

	public RxDownloadEvent(DownloadItem downloadItem) {
		this.downloadItem = downloadItem;
	}

	public DownloadItem getDownloadItem() {
		return downloadItem;
	}

	/**
	 * The callback takes the base type, so a handler must check the subclass to reach Append's
	 * index.
	 */
	public interface Listener {
		void onDownloadEvent(RxDownloadEvent downloadEvent);
	}

	public static Append append(DownloadItem downloadItem, int index) {
		return new Append(downloadItem, index);
	}

	public static Update update(DownloadItem downloadItem) {
		return new Update(downloadItem);
	}

	public static Remove remove(DownloadItem downloadItem) {
		return new Remove(downloadItem);
	}

	/**
	 * Carries the index given at creation alongside the item.
	 */
	public static class Append extends RxDownloadEvent {
		private int index;

		public Append(DownloadItem downloadItem, int index) {
			super(downloadItem);
			this.index = index;
		}

		public int getIndex() {
			return index;
		}
	}

	public static class Update extends RxDownloadEvent {
		public Update(DownloadItem downloadItem) {
			super(downloadItem);
		}
	}

	public static class Remove extends RxDownloadEvent {
		public Remove(DownloadItem downloadItem) {
			super(downloadItem);
		}
	}

}
