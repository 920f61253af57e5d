/*
 * Shows a java.io.File as a list row. The file name is the title, and the icon and subtitle are
 * chosen by whether the path is a directory and by its file extension. Both the row and its action
 * button report taps to the shared click listener with the same File, told apart by the view
 * passed. The checks run every time the row is bound, because a reused holder keeps the icon and
 * subtitle of its previous file until they are set again.
 */
package com.pelberel.klang.ui.holders;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

import java.io.File;

public class FileHolder extends BaseItemHolder<File> {

    @BindView(R.id.root)
    public RelativeLayout root;

    @BindView(R.id.imgThumbnail)
    public ImageView imgThumbnail;

    @BindView(R.id.txtTitle)
    public TextView txtTitle;

    @BindView(R.id.txtSubtitle)
    public TextView txtSubtitle;

    @BindView(R.id.imgAction)
    public ImageView imgAction;

    public FileHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, File data) {
        txtTitle.setText(data.getName());
        // A path that is neither a directory nor a file, for example one that no longer exists,
        // falls through both branches and leaves the icon and subtitle untouched.
        if (data.isDirectory()) {
            GlideApp.with(activity)
                    .load(R.drawable.ic_folder_white)
                    .override(160, 80)
                    .thumbnail(0.1f)
                    .error(R.drawable.dummy_thumbnail)
                    .into(imgThumbnail);
            txtSubtitle.setVisibility(View.GONE);
        } else if (data.isFile()) {
            // The check ignores case: song.MP3 lowercases to song.mp3 and is shown as audio.
            if (data.getName().toLowerCase().endsWith(".mp3") || data.getName().toLowerCase().endsWith(".m4a")) {
                GlideApp.with(activity)
                        .load(R.drawable.ic_music)
                        .override(160, 80)
                        .thumbnail(0.1f)
                        .error(R.drawable.dummy_thumbnail)
                        .into(imgThumbnail);
                txtSubtitle.setText(R.string.audio);
                txtSubtitle.setVisibility(View.VISIBLE);
            } else if (data.getName().toLowerCase().endsWith(".mp4") || data.getName().toLowerCase().endsWith(".3gp") || data.getName().toLowerCase().endsWith(".webm")) {
                GlideApp.with(activity)
                        .load(R.drawable.ic_video)
                        .override(160, 80)
                        .thumbnail(0.1f)
                        .error(R.drawable.dummy_thumbnail)
                        .into(imgThumbnail);
                txtSubtitle.setText(R.string.video);
                txtSubtitle.setVisibility(View.VISIBLE);
            } else {
                // Other files get no icon. Clearing the target cancels any pending load and
                // empties the image view, so a reused row does not keep an older icon.
                GlideApp.with(activity).clear(imgThumbnail);
                txtSubtitle.setVisibility(View.GONE);
            }
        }

        // The listener receives itemView for a row tap and imgAction below for a tap on the action
        // button.
        itemView.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, itemView);
        });

        imgAction.setOnClickListener((view) -> {
            getGeneralClickListener().onClick(data, imgAction);
        });
    }
}
