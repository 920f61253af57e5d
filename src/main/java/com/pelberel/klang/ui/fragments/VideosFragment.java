/*
 * Shows the locally stored videos from VideoLoader in a searchable list, filling the hooks of
 * BaseSearchListFragment: adapter, recycler view, header views, data load and search. Tapping a
 * row plays the video on the main player as a one-item queue whose only video source is the
 * video's data value. The action icon or a long press opens a popup to rename, delete or play;
 * rename and delete update the VideoLoader store and the adapter together. Search text is passed
 * to the adapter's Filter.
 */
package com.pelberel.klang.ui.fragments;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import com.pelberel.klang.PM;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.loaders.VideoLoader;
import com.pelberel.klang.backend.models.SourceData;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.backend.models.VideoData;
import com.pelberel.klang.backend.player.playqueue.SinglePlayQueue;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.ui.adapters.GeneralAdapter;
import com.pelberel.klang.ui.dialogs.ConfirmDialog;
import com.pelberel.klang.ui.dialogs.SingleInputDialog;
import com.pelberel.klang.utils.NavigationHelper;

import java.io.Serializable;

public class VideosFragment extends  BaseSearchListFragment {

    /**
     * Created in initAdapter; initRecyclerView, loadData and onSearch all use it, so it must exist
     * before they run.
     */
    private GeneralAdapter generalAdapter;

    public VideosFragment() {
    }

    public static VideosFragment newInstance() {
        return new VideosFragment();
    }

    @Override
    protected void onSearch(String key) {
        // Android's Filter runs the filtering off the main thread and publishes the result
        // afterwards.
        generalAdapter.getFilter().filter(key);
    }

    @Override
    protected void initAdapter() {
        generalAdapter=new GeneralAdapter(getMusicActivity());
        // Load-more is off because loadData adds the whole list at once.
        generalAdapter.setLoadMoreEnabled(false);
        generalAdapter.setGeneralClickListener(new GeneralAdapter.GeneralClickListener() {
            @Override
            public void onClick(Serializable item, View view) {
                if(item instanceof VideoData) {
                    // Only the action icon opens the menu; a click on any other view of the row
                    // starts playback.
                    if(view.getId() == R.id.imgAction) {
                        handleMenu((VideoData)item, view);
                    }else {
                        VideoData videoData=(VideoData)item;

                        // Built the same way as the menu's play item: the third StreamData
                        // argument is the localized "video" string, and the single source's title
                        // is "video".
                        SinglePlayQueue singlePlayQueue=new SinglePlayQueue(new StreamData(videoData.getId(), videoData.getTitle(), getString(R.string.video), videoData.getData())
                                .addVideoSource(new SourceData().setTitle("video").setSource(videoData.getData()))
                        );
                        NavigationHelper.playOnMainPlayer(getActivity(), singlePlayQueue);
                    }
                }
            }

            @Override
            public void onHeld(Serializable serializable, View view) {
                // A long press opens the same popup as the action icon.
                handleMenu( (VideoData)serializable, view);
            }

        });
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider takes its orientation from the layout manager set just above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation());
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_recycler_view_light));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(generalAdapter);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Back is skipped when no MusicActivity is available.
        btnBack.setOnClickListener( (v)-> {
            if(getMusicActivity() != null)
                getMusicActivity().onBackPressed();
        });

        txtInfo.setText(R.string.my_videos);
        txtSubInfo.setVisibility(View.INVISIBLE);
        // The header action button is not used in this list.
        btnAction.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // Loading is shown while VideoLoader is queried in the same call.
        setLoading(true);
        generalAdapter.addVideos(VideoLoader.getLatestVideos(getMusicActivity()));
        // The count is formatted into the count_video string and shown even when it is zero.
        txtSubInfo.setText(String.format(getString(R.string.count_video),generalAdapter.getItems().size()));
        txtSubInfo.setVisibility(View.VISIBLE);
        // An empty result shows an info view with the video icon and a fixed message instead of
        // the list.
        if(generalAdapter.getItems().size()>0)
            setLoading(false);
        else
            setInfo(R.drawable.ic_video, "Herhangi bir video yok");
    }

    @Override
    public MusicActivity.FragmentType getFragmentType() {
        return MusicActivity.FragmentType.VIDEOS;
    }

    private void handleMenu(VideoData data, View v) {

        Context wrapper = new ContextThemeWrapper(getMusicActivity(), R.style.DarkPopupTheme);
        PopupMenu popup = new PopupMenu(wrapper,v);

        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.item_video_rename:
                    new SingleInputDialog(getMusicActivity(), (s)->{
                        // The new name is saved through VideoLoader first, then the in-memory item
                        // is updated and only its row is redrawn, found by its index in the
                        // adapter's list.
                        VideoLoader.renameVideo(getMusicActivity(),s, data.getId());
                        data.setTitle(s);
                        generalAdapter.notifyItemChanged(generalAdapter.getItems().indexOf(data));
                        PM.notification(R.drawable.ic_video, getString(R.string.video_renamed), true);
                    })
                            .setTitle(getString(R.string.rename_video))
                            .setHint(data.getTitle())
                            .setSetHintAsText()
                            .show();
                    break;

                case R.id.item_video_remove:
                    new ConfirmDialog(getMusicActivity(),()->{
                        VideoLoader.deleteVideo(getMusicActivity(),data.getId());
                        // The index is taken before removal so that remove(int) and
                        // notifyItemRemoved refer to the same row; the count text is then
                        // refreshed to match.
                        int index=generalAdapter.getItems().indexOf(data);
                        generalAdapter.getItems().remove(index);
                        generalAdapter.notifyItemRemoved(index);
                        txtSubInfo.setText(String.format(getMusicActivity().getString(R.string.count_video),generalAdapter.getItems().size()));
                        PM.notification(R.drawable.ic_video, getString(R.string.video_deleted), true);
                    })
                            .setTitle(getString(R.string.are_you_sure_delete_video))
                            .setButton(getString(R.string.yes_delete))
                            .show();
                    break;
                case R.id.item_video_play:
                    // The same one-item queue as a plain row tap.
                    SinglePlayQueue singlePlayQueue=new SinglePlayQueue(new StreamData(data.getId(), data.getTitle(), getString(R.string.video), data.getData())
                            .addVideoSource(new SourceData().setTitle("video").setSource(data.getData()))
                    );
                    NavigationHelper.playOnMainPlayer(getActivity(), singlePlayQueue);
                    break;
            }

            return false;
        });

        // The menu is inflated after the listener is set; both must happen before show().
        popup.inflate(R.menu.menu_video);
        popup.show();
    }

    @Override
    public int getLayoutID() {
        // Uses the shared search-results layout that the base class's views come from.
        return R.layout.fragment_search_results;
    }

}
