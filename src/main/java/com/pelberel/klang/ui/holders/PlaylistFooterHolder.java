/*
 * Shows the footer at the end of a playlist in one of three states taken from PlaylistFooterData:
 * more can be loaded, loading is in progress, or everything is loaded. Only the load-more state
 * makes the footer report taps, sending the item to the shared click listener.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.PlaylistFooterData;
import com.pelberel.klang.ui.activities.MusicActivity;

public class PlaylistFooterHolder extends BaseItemHolder<PlaylistFooterData> {

    @BindView(R.id.txtTitle)
    protected TextView txtTitle;

    @BindView(R.id.btnProgress)
    protected ProgressBar btnProgress;

    @BindView(R.id.btnLoadMore)
    protected ImageView btnLoadMore;

    public PlaylistFooterHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, PlaylistFooterData data) {
        // The listener is cleared first because a reused footer may have been bound in state 0
        // before. Without this, a footer that is loading or finished could still report taps.
        itemView.setOnClickListener(null);
        // State 0 shows the load-more icon and state 1 shows the spinner. Any other value, for
        // example 2 or -1, is treated as all loaded.
        switch (data.getState()) {
            case 0: {
                txtTitle.setText(R.string.results_load_more);
                btnLoadMore.setVisibility(View.VISIBLE);
                btnProgress.setVisibility(View.GONE);
                itemView.setOnClickListener((view) -> {
                    getGeneralClickListener().onClick(data, itemView);
                });
            } break;
            case 1: {
                txtTitle.setText(R.string.results_loading_more);
                btnLoadMore.setVisibility(View.GONE);
                btnProgress.setVisibility(View.VISIBLE);
            } break;
            default: {
                txtTitle.setText(R.string.results_all_loaded);
                btnLoadMore.setVisibility(View.GONE);
                btnProgress.setVisibility(View.GONE);
            } break;
        }
    }
}
