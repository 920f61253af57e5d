/*
 * Lists the downloadable video variants of one stream in a bottom sheet and enqueues the one the
 * user picks. onCreateDialog binds the layout, builds the adapter with a listener that creates a
 * YtVideoDownloadItem, and then subscribes to RxVideoSourceManager.getSourceOf for the stream's
 * remoteID. Each loaded source is appended on the main thread, the progress view is hidden on the
 * first one, and failed sources are only logged. A stream error, or completion with no options,
 * posts a failure notification and closes the sheet. The subscription is kept in disposable and
 * disposed in onDestroyView.
 */
package com.pelberel.klang.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.PM;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.RxDownloader;
import com.pelberel.klang.backend.downloader.datasources.RxDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxFailedDataSource;
import com.pelberel.klang.backend.downloader.datasources.RxLoadedDataSource;
import com.pelberel.klang.backend.downloader.items.yt.YtVideoDownloadItem;
import com.pelberel.klang.backend.downloader.sourcemanagers.RxVideoSourceManager;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.adapters.VideoOptionAdapter;
import com.pelberel.klang.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class VideoOptionListDialogFragment extends BottomSheetDialogFragment {

    private static final String ARG_STREAM_DATA="ARG_STREAM_DATA";

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.layoutProgress)
    protected RelativeLayout layoutProgress;

    private BottomSheetBehavior mBehavior;
    /**
     * Filled one option at a time by the subscription; its item count decides the outcome at
     * completion.
     */
    private VideoOptionAdapter videoOptionAdapter;
    private StreamData streamData;

    /**
     * Null when the sheet is dismissed before subscribing, which is why onDestroyView checks it.
     */
    private Disposable disposable;

    public VideoOptionListDialogFragment() {}

    public static VideoOptionListDialogFragment newInstance(StreamData streamData) {
        VideoOptionListDialogFragment fragment=new VideoOptionListDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STREAM_DATA, streamData);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog =(BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.fragment_video_option_list_dialog, null);
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        videoOptionAdapter=new VideoOptionAdapter(getActivity());

        // Runs only on a pick, after streamData has been assigned below. For example, stream title
        // "Intro" and option title "HD" give the file title "Intro - HD".
        videoOptionAdapter.setVideoOptionListener((rxLoadedDataSource)->{
            RxDownloader.enqueue(getActivity(),
                    new YtVideoDownloadItem(streamData.remoteID, streamData.title+" - "+rxLoadedDataSource.title, rxLoadedDataSource)
                            .setThumbnail(streamData.artLow));
            dismiss();
        });

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoOptionAdapter);

        // Read after the adapter setup, which is fine because the listener above uses streamData
        // only when an item is picked.
        if(getArguments() != null) {
            streamData =(StreamData)getArguments().getSerializable(ARG_STREAM_DATA);
        }

        // With no stream there is nothing to look up, so a notification is shown and the sheet is
        // dismissed; a dialog is still returned because the method must not return null.
        if(streamData==null) {
            PM.notification(R.drawable.ic_pause_white, getString(R.string.open_error_now), false);
            dismiss();
            return dialog;
        }

        // Constants.VIDEO_SOURCE_PRIORITY is passed to the source manager; observeOn moves every
        // callback to the main thread because each one touches views.
        disposable=RxVideoSourceManager.getSourceOf(streamData.remoteID, Constants.VIDEO_SOURCE_PRIORITY)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (RxDataSource rxDataSource) -> {
                            if (rxDataSource instanceof RxLoadedDataSource) {

                                // The visibility test makes the hide-and-expand step run once. For
                                // example, with three loaded sources the first hides the progress
                                // view and expands the sheet, and the other two are only appended.
                                if (layoutProgress.getVisibility() == View.VISIBLE) {
                                    layoutProgress.setVisibility(View.GONE);
                                    mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }

                                videoOptionAdapter.addOption((RxLoadedDataSource) rxDataSource);

                                Log.w("RxVideoSourceManager", "got title: " +
                                        ((RxLoadedDataSource) rxDataSource).title +
                                        " source: " +
                                        ((RxLoadedDataSource) rxDataSource).source);
                            } else if (rxDataSource instanceof RxFailedDataSource) {
                                // A failure for a single source is logged and the stream goes on;
                                // only the completion check decides whether the sheet fails.
                                Log.e("RxVideoSourceManager", String.valueOf(((RxFailedDataSource) rxDataSource).errorMessage));
                            }
                        },
                        err -> {
                            Log.e("RxVideoSourceManager", String.valueOf(err.getMessage()));
                            PM.notification(R.drawable.ic_failed, getString(R.string.open_error_now), false);
                            // The state-loss variant lets the sheet close even if the error
                            // arrives after the host's state was saved.
                            dismissAllowingStateLoss();
                        },
                        ()->{
                            // Completion with an empty adapter means no source loaded, whether
                            // every source failed or none came at all.
                            if (videoOptionAdapter.getItemCount() == 0) {
                                PM.notification(R.drawable.ic_failed, getString(R.string.open_error_now), false);
                                dismissAllowingStateLoss();
                            }
                        }
                );

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops late callbacks from touching views after they are destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
