/*
 * RecyclerView adapter listing RxLoadedDataSource options by title. Options arrive either all at
 * once through setOptions, which copies them and redraws everything, or one at a time through
 * addOption, which announces only the new last row. Tapping a row passes its option to the
 * listener set with setVideoOptionListener, and taps are ignored while no listener is set. The
 * holder gets its title view through ButterKnife binding.
 */
package com.pelberel.klang.ui.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;

import java.util.ArrayList;

public class VideoOptionAdapter extends RecyclerView.Adapter<VideoOptionAdapter.VideoOptionViewHolder> {

    private ArrayList<RxLoadedDataSource> videoOptions;
    private VideoOptionListener videoOptionListener;
    private Context context;

    public VideoOptionAdapter(Context context) {
        this.context = context;
        videoOptions = new ArrayList<>();
    }

    public void setVideoOptionListener(VideoOptionListener videoOptionListener) {
        this.videoOptionListener = videoOptionListener;
    }

    public void setOptions(ArrayList<RxLoadedDataSource> videoOptions) {
        this.videoOptions.clear();
        this.videoOptions.addAll(videoOptions);
        notifyDataSetChanged();
    }

    public void addOption(RxLoadedDataSource videoOption) {
        videoOptions.add(videoOption);
        // After add, the new item sits at size - 1; for example, the third option goes to position
        // 2.
        notifyItemInserted(videoOptions.size() - 1);
    }

    @NonNull
    @Override
    public VideoOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoOptionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoOptionViewHolder holder, int position) {
        holder.txtOptionTitle.setText(videoOptions.get(position).title);
    }

    @Override
    public int getItemCount() {
        return videoOptions.size();
    }

    public interface VideoOptionListener {
        void onSelected(RxLoadedDataSource selectedDataSource);
    }

    class VideoOptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtOptionTitle)
        TextView txtOptionTitle;

        VideoOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding must run before any access to txtOptionTitle, which stays null until then.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(v -> {
                // Taps on rows without a valid adapter position, such as rows being removed, are
                // dropped.
                if (videoOptionListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    videoOptionListener.onSelected(videoOptions.get(getAdapterPosition()));
            });
        }
    }
}
