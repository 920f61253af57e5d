/*
 * Shows download items as rows with a thumbnail, a title, a status subtitle, a percentage and a
 * cancel button. The item list is held by reference from setDownloadItems. updateItem, removeItem,
 * appendItem and moveItem only work out positions and send change notifications; none of them
 * edits the list. Binding sets each row's icons, texts and visibilities from the item's progress
 * type, and the cancel button passes the row's item to RxDownloader.cancel.
 */
package com.pelberel.klang.ui.adapters;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.RxDownloader;
import com.pelberel.klang.backend.downloader.items.DownloadItem;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

import java.util.ArrayList;
import java.util.Locale;

public class DownloadsRecyclerAdapter extends RecyclerView.Adapter<DownloadsRecyclerAdapter.DownloadsViewHolder> {

    /**
     * Serves as the context for resources, inflation, Glide loads and cancel calls.
     */
    private MusicActivity musicActivity;

    private ArrayList<DownloadItem> downloadItems;

    /**
     * Status icons are loaded once in the constructor and shared by all rows, so binding does not
     * reload them.
     */
    private Drawable icCompleted, icFailed, icCanceled, icPending, icProgress;

    public DownloadsRecyclerAdapter(MusicActivity musicActivity) {
        this.musicActivity = musicActivity;
        icPending = musicActivity.getResources().getDrawable(R.drawable.ic_pending);
        icCanceled = musicActivity.getResources().getDrawable(R.drawable.ic_canceled);
        icCompleted = musicActivity.getResources().getDrawable(R.drawable.ic_completed);
        icFailed = musicActivity.getResources().getDrawable(R.drawable.ic_failed);
        icProgress = musicActivity.getResources().getDrawable(R.drawable.ic_progress);
    }

    /**
     * Keeps the caller's list object itself, not a copy, and redraws all rows; null is accepted
     * and counts as an empty list.
     */
    public void setDownloadItems(ArrayList<DownloadItem> downloadItems) {
        this.downloadItems = downloadItems;
        notifyDataSetChanged();
    }

    /**
     * Finds the first item with a matching id by linear search and rebinds only that row. For
     * example, ids [7, 9, 12] and id 9 give index 1. An unknown id or no list redraws nothing.
     */
    public void updateItem(DownloadItem downloadItem) {
        if (downloadItems == null)
            return;
        int index = -1;
        for (int i = 0; i < downloadItems.size(); i++)
            if (downloadItems.get(i).getId() == downloadItem.getId()) {
                index = i;
                break;
            }
        if (index >= 0)
            notifyItemChanged(index);
    }

    /**
     * The item argument is unused and the list is not touched, so the caller must already have
     * inserted the item at index in the shared list, or the count and the notification disagree.
     */
    public void appendItem(DownloadItem downloadItem, int index) {
        notifyItemInserted(index);
    }

    /**
     * Locates the item by id, as updateItem does, and sends only the removal notification; an
     * unknown id or a null list sends nothing.
     */
    public void removeItem(DownloadItem downloadItem) {
        if (downloadItems == null)
            return;
        int index = -1;
        for (int i = 0; i < downloadItems.size(); i++)
            if (downloadItems.get(i).getId() == downloadItem.getId()) {
                index = i;
                break;
            }
        if (index >= 0) {
            notifyItemRemoved(index);
        }
    }

    /**
     * Reports the move, then rebinds the row at its new position so its content is refreshed; like
     * appendItem, it does not reorder the list.
     */
    public void moveItem(DownloadItem downloadItem, int from, int to) {
        notifyItemMoved(from, to);
        notifyItemChanged(to);
    }

    public ArrayList<DownloadItem> getDownloadItems() {
        return downloadItems;
    }

    @NonNull
    @Override
    public DownloadsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DownloadsViewHolder(
                LayoutInflater.from(musicActivity).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadsViewHolder holder, int position) {
        DownloadItem downloadItem = downloadItems.get(position);
        // A null thumbnail is replaced by an empty string so the load always gets a non-null
        // model. thumbnail(0.1f) first shows a tenth-size version, and override decodes at 160 by
        // 80 pixels.
        GlideApp.with(musicActivity).load(downloadItem.getThumbnail() != null ? downloadItem.getThumbnail() : "")
                .thumbnail(0.1f).override(160, 80).into(holder.imgThumbnail);
        holder.txtTitle.setText(downloadItem.getTitle());
        // Every branch sets the root's selected state and the visibility of the percentage, the
        // status icon and the cancel button, because holders are recycled and would otherwise keep
        // the previous item's state.
        switch (downloadItem.getProgressType()) {
            // A pending row shows the pending icon and the cancel button but no percentage.
            case PENDING:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_pending)));
                holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(false);
                holder.imgProgress.setImageDrawable(icPending);
                holder.imgProgress.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                break;
            // In PROGRESS and DOWNLOADING the root is selected, the status icon is hidden and the
            // cancel button stays visible.
            case PROGRESS:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_progress)));
                holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(true);
                holder.imgProgress.setImageDrawable(icProgress);
                holder.imgProgress.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                break;
            case DOWNLOADING:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_downloading)));
                // A negative progress hides the percentage. Otherwise "%%%d" prints a literal
                // percent sign before the number, so 42 becomes "%42", with digits in the default
                // locale.
                if(downloadItem.getProgress()>=0) {
                    holder.txtProgress.setText(String.format(Locale.getDefault(), "%%%d", downloadItem.getProgress()));
                    holder.txtProgress.setVisibility(View.VISIBLE);
                }else
                    holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(true);
                holder.imgProgress.setImageDrawable(icProgress);
                holder.imgProgress.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.VISIBLE);
                break;
            // Completed, canceled and failed rows each show their own icon and hide the cancel
            // button.
            case COMPLETED:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_completed)));
                holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(false);
                holder.imgProgress.setImageDrawable(icCompleted);
                holder.imgProgress.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                break;
            case CANCELED:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_canceled)));
                holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(false);
                holder.imgProgress.setImageDrawable(icCanceled);
                holder.imgProgress.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                break;
            case FAILED:
                holder.txtSubtitle.setText(
                        String.format("%s - %s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource()),
                                musicActivity.getResources().getString(R.string.download_status_failed)));
                holder.txtProgress.setVisibility(View.GONE);
                holder.root.setSelected(false);
                holder.imgProgress.setImageDrawable(icFailed);
                holder.imgProgress.setVisibility(View.VISIBLE);
                holder.btnCancel.setVisibility(View.GONE);
                break;
            // Any other progress type shows only the source name and hides every status view; the
            // icon drawable is left as it was.
            default:
                holder.txtSubtitle.setText(
                        String.format("%s",
                                musicActivity.getResources().getString(downloadItem.getSourceTypeResource())));
                holder.root.setSelected(false);
                holder.txtProgress.setVisibility(View.GONE);
                holder.imgProgress.setVisibility(View.GONE);
                holder.btnCancel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // No list set yet counts as zero rows.
        if (downloadItems == null)
            return 0;
        return downloadItems.size();
    }

    /**
     * Declared as an inner, non-static class so the click handler can reach the adapter's current
     * list.
     */
    public class DownloadsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        public RelativeLayout root;
        @BindView(R.id.imgThumbnail)
        public ImageView imgThumbnail;
        @BindView(R.id.txtTitle)
        public TextView txtTitle;
        @BindView(R.id.txtSubtitle)
        public TextView txtSubtitle;
        @BindView(R.id.txtProgress)
        public TextView txtProgress;
        @BindView(R.id.imgProgress)
        public ImageView imgProgress;
        @BindView(R.id.btnCancel)
        public ImageView btnCancel;

        public DownloadsViewHolder(@NonNull View itemView) {
            super(itemView);
            // The fields must be bound before the listener below is attached to btnCancel.
            ButterKnife.bind(this, itemView);

            btnCancel.setOnClickListener(view -> {
                // getAdapterPosition is negative when the row is not tied to a position, for
                // example during removal, so such clicks are ignored. The item is read from the
                // list at click time, not captured at bind.
                int index = getAdapterPosition();
                if (index >= 0)
                    RxDownloader.cancel(musicActivity, getAdapter().downloadItems.get(index));
            });
        }

        private DownloadsRecyclerAdapter getAdapter(){
            return DownloadsRecyclerAdapter.this;
        }
    }
}
