/*
 * Loads the home feed from the backend's log route on an IO thread and fills a GeneralAdapter list
 * with it on the main thread. A stream item opens its details dialog on click or long press. A
 * placeholder in the feed, or a failed load, adds the buttons for the videos and downloads
 * screens, which open as fragments over the list. The adapter receives playback events only while
 * the activity is started, and the request is disposed together with the activity.
 */
package com.pelberel.klang.ui.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelberel.klang.PM;
import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.ActionButtonData;
import com.pelberel.klang.backend.models.ActionButtonsDataWrap;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.network.ApiManager;
import com.pelberel.klang.ui.adapters.GeneralAdapter;
import com.pelberel.klang.ui.fragments.DownloadsFragment;
import com.pelberel.klang.ui.fragments.VideoDetailsFragment;
import com.pelberel.klang.ui.fragments.VideosFragment;

import java.io.Serializable;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** The launcher: the home feed, with the app's other screens opened over it. */
public class MusicActivity extends AppCompatActivity {

    public enum FragmentType {
        VIDEOS
    }

    private GeneralAdapter generalAdapter;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);

        generalAdapter = new GeneralAdapter(this);
        generalAdapter.setGeneralClickListener(new GeneralAdapter.GeneralClickListener() {
            @Override
            public void onClick(Serializable item, View trigger) {
                // Only StreamData items react; clicks on other items are ignored here.
                if (item instanceof StreamData)
                    VideoDetailsFragment.newInstance((StreamData) item)
                            .show(getSupportFragmentManager(), "VideoDetailsFragment");
            }

            @Override
            public void onHeld(Serializable item, View trigger) {
                // A long press does the same as a click.
                onClick(item, trigger);
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(generalAdapter);

        // Disposed in onDestroy, so a late response cannot reach the views of a destroyed
        // activity.
        disposable = ApiManager.api.log()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.success)
                        showHome(response.content.home);
                    else
                        onHomeFailed();
                }, error -> onHomeFailed());
    }

    private void showHome(ArrayList<Serializable> home) {
        for (Serializable item : home) {
            // An ActionButtonsDataWrap in the feed is replaced by the two action buttons at its
            // position in the order. Every other item is added as it comes.
            if (item instanceof ActionButtonsDataWrap)
                addActionButtons();
            else
                generalAdapter.addItem(item);
        }
    }

    /**
     * The buttons are added even on failure, so the local screens stay reachable without the feed.
     */
    private void onHomeFailed() {
        PM.notification(R.drawable.ic_failed, getString(R.string.home_load_failed), false);
        addActionButtons();
    }

    private void addActionButtons() {
        generalAdapter.addItem(new ActionButtonData(getString(R.string.my_videos), R.drawable.ic_video,
                () -> openFragment(VideosFragment.newInstance())));
        generalAdapter.addItem(new ActionButtonData(getString(R.string.downloads), R.drawable.ic_download,
                () -> openFragment(new DownloadsFragment())));
    }

    public void openFragment(Fragment fragment) {
        // add rather than replace keeps the list under the new screen, and the back stack entry
        // lets Back remove it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while the activity is started, so the adapter gets no playback events
        // while the activity is hidden; onStop removes it again.
        PM.addPlaybackEventListener(generalAdapter);
    }

    @Override
    protected void onStop() {
        PM.removePlaybackEventListener(generalAdapter);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
