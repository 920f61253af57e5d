/*
 * Shows one stream's title, channel and artwork in a bottom sheet and offers play and download
 * actions for it. onCreateDialog reads the StreamData that newInstance put in the arguments,
 * inflates and binds the layout, hides the video-only actions for ringtones and wires every
 * listener. Each final action either hands a SinglePlayQueue to NavigationHelper or a download
 * item to RxDownloader, and then dismisses the sheet. The Play and Download header buttons only
 * reveal their option rows with a scale animation. onStart relies on onCreateDialog having already
 * set mBehavior.
 */
package com.pelberel.klang.ui.fragments;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.downloader.RxDownloader;
import com.pelberel.klang.backend.downloader.items.yt.RingtoneDownloadItem;
import com.pelberel.klang.backend.downloader.items.yt.YtAudioDownloadItem;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.player.playqueue.SinglePlayQueue;
import com.pelberel.klang.utils.GlideApp;
import com.pelberel.klang.utils.GlideRequest;
import com.pelberel.klang.utils.NavigationHelper;
import com.transitionseverywhere.TransitionManager;
import com.transitionseverywhere.extra.Scale;

public class VideoDetailsFragment extends BottomSheetDialogFragment {

    /**
     * Bundle key that newInstance writes and onCreateDialog reads back.
     */
    private static final String ARG_STREAM_DATA="ARG_STREAM_DATA";

    /**
     * Container whose child changes are animated when the Play or Download row is revealed.
     */
    @BindView(R.id.root)
    protected LinearLayout root;

    /**
     * Row of play targets, made visible when btnPlay is tapped.
     */
    @BindView(R.id.layoutPlay)
    protected LinearLayout layoutPlay;

    /**
     * Row of download targets, made visible when btnDownload is tapped.
     */
    @BindView(R.id.layoutDownload)
    protected LinearLayout layoutDownload;

    @BindView(R.id.btnPlayVideo)
    protected ImageView btnPlayVideo;
    @BindView(R.id.btnPlayOnBackground)
    protected LinearLayout btnPlayBackground;
    @BindView(R.id.btnPlayOnPopup)
    protected LinearLayout btnPlayPopup;
    @BindView(R.id.btnPlayOnFullScreen)
    protected LinearLayout btnPlayFullscreen;

    @BindView(R.id.btnDownloadAudio)
    protected LinearLayout btnDownloadAudio;
    @BindView(R.id.btnDownloadVideo)
    protected LinearLayout btnDownloadVideo;


    @BindView(R.id.btnPlay)
    protected TextView btnPlay;
    @BindView(R.id.btnDownload)
    protected TextView btnDownload;

    /**
     * Behavior of the sheet container, taken from the content view's parent in onCreateDialog and
     * used in onStart to expand the sheet.
     */
    private BottomSheetBehavior mBehavior;

    /**
     * Stays null when the fragment has no arguments; the click listeners read this field at click
     * time, not at setup.
     */
    StreamData streamData;

    public VideoDetailsFragment() {
    }

    /**
     * The StreamData is stored as a Serializable argument, so it is available again in
     * onCreateDialog if the fragment is recreated.
     */
    public static VideoDetailsFragment newInstance(StreamData streamData) {
        VideoDetailsFragment fragment=new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_STREAM_DATA, streamData);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When there are no arguments, streamData stays null and the title and artwork block below
        // is skipped, but the listeners are still attached.
        if(getArguments() != null) {
            streamData =(StreamData)getArguments().getSerializable(ARG_STREAM_DATA);
        }

        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
        BottomSheetDialog dialog =(BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View contentView = View.inflate(getContext(), R.layout.fragment_video_details, null);
        // Content must be set before binding and before getParent() is used below, because the
        // parent sheet container exists only once the view sits in the dialog.
        dialog.setContentView(contentView);
        ButterKnife.bind(this, contentView);

        if(streamData!=null) {

            // Ringtones keep only background play and audio download, so the fullscreen, popup,
            // video-download and video-play controls are hidden.
            if(streamData.sourceType== StreamData.SourceType.RINGTONE) {
                btnPlayFullscreen.setVisibility(View.GONE);
                btnPlayPopup.setVisibility(View.GONE);
                btnDownloadVideo.setVisibility(View.GONE);
                btnPlayVideo.setVisibility(View.GONE);
            }

            ((TextView)contentView.findViewById(R.id.titleTextView)).setText(streamData.title);
            ((TextView)contentView.findViewById(R.id.channelTextView)).setText(streamData.channelTitle);

            // The low-resolution art is used as the thumbnail request, so it shows while artHigh
            // loads, and then cross-fades to the high-resolution image.
            GlideRequest<Drawable> thumbnailRequest=
                    GlideApp.with(getActivity()).load(streamData.artLow);

            GlideApp.with(getActivity())
                    .load(streamData.artHigh)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .thumbnail(thumbnailRequest)
                    .centerCrop()
                    .into((ImageView)contentView.findViewById(R.id.imgThumbnail));
        }

        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // from() needs the view whose layout params carry the behavior, which is the parent
        // container rather than contentView itself.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());


        // Same action as btnPlayFullscreen: a one-item queue on the main player, then dismiss.
        btnPlayVideo.setOnClickListener( (v) -> {
            NavigationHelper.playOnMainPlayer(getActivity(), new SinglePlayQueue(streamData));
            dismiss();
        });

        btnPlay.setOnClickListener( (v) -> {

            // A 250 ms scale transition from zero animates the swap of the header text for its
            // option row; nothing in this class reverses it.
            TransitionManager.beginDelayedTransition(root, new Scale(0f).setDuration(250) );
            btnPlay.setVisibility(View.GONE);
            layoutPlay.setVisibility(View.VISIBLE);

        });

        btnDownload.setOnClickListener( v -> {

            TransitionManager.beginDelayedTransition(root, new Scale(0f).setDuration(250) );
            btnDownload.setVisibility(View.GONE);
            layoutDownload.setVisibility(View.VISIBLE);

        });

        btnPlayBackground.setOnClickListener( v -> {
            // Background and popup play both enqueue a one-item queue with the flag set to true
            // and close the sheet.
            NavigationHelper.enqueueOnBackgroundPlayer(getActivity(), new SinglePlayQueue(streamData), true);
            dismiss();
        });

        btnPlayPopup.setOnClickListener( v -> {
            NavigationHelper.enqueueOnPopupPlayer(getActivity(), new SinglePlayQueue(streamData), true);
            dismiss();
        });

        btnPlayFullscreen.setOnClickListener( v -> {
            NavigationHelper.playOnMainPlayer(getActivity(), new SinglePlayQueue(streamData));
            dismiss();
        });


        btnDownloadAudio.setOnClickListener( v -> {
            // The download item type is chosen by sourceType; both variants use remoteID and
            // title, with artLow as the thumbnail.
            if(streamData.sourceType== StreamData.SourceType.RINGTONE) {
                RxDownloader.enqueue(getActivity(),
                        new RingtoneDownloadItem(streamData.remoteID, streamData.title)
                                .setThumbnail(streamData.artLow)
                );
            } else {
                RxDownloader.enqueue(getActivity(),
                        new YtAudioDownloadItem(streamData.remoteID, streamData.title)
                                .setThumbnail(streamData.artLow)
                );
            }
            dismiss();
        });

        btnDownloadVideo.setOnClickListener( v -> {

            // Does not dismiss; it opens a nested sheet through the child fragment manager, so the
            // option list is owned by this fragment.
            VideoOptionListDialogFragment.newInstance(streamData)
                    .show(getChildFragmentManager(), "VideoOptionsListDialogFragment");

        });


        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces the sheet fully open each time it starts, instead of showing it at the collapsed
        // height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private int convertDpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }
}
