/*
 * Binds one stream row: the title, the channel, the thumbnail, an action icon picked by source and
 * list state, and a highlight when the row is the playing item. The one-argument bind does
 * nothing, so callers need the eight-argument bind, which takes colors and drawables from the
 * caller. Short taps, long presses and taps on the action icon all go to the shared general click
 * listener. The view passed with each call tells them apart.
 */
package com.pelberel.klang.ui.holders;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelberel.klang.R;
import com.pelberel.klang.backend.models.StreamData;
import com.pelberel.klang.ui.activities.MusicActivity;
import com.pelberel.klang.utils.GlideApp;

public class StreamDataHolder extends BaseItemHolder<StreamData> {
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

    public StreamDataHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(MusicActivity activity, StreamData item) {
    }

    /**
     * Colors and drawables come from the caller, so this method loads no resources itself.
     */
    public void bind(MusicActivity activity, StreamData item, StreamData playingItem, int playingColor, int textColor,
                     Drawable networkDrawable, Drawable listDrawable, Drawable optionsDrawable) {
        txtTitle.setText(item.title);
        txtSubtitle.setText(item.channelTitle);

        // Clears the recycled image so the previous row's thumbnail is not seen while the new one
        // loads.
        imgThumbnail.setImageDrawable(null);

        // Network items always get networkDrawable. Other items get listDrawable when isListItem
        // is true, else optionsDrawable. Both branches load the art the same way, resized to 160
        // by 80, with the same fallback and error image.
        if (item.sourceType == StreamData.SourceType.NETWORK) {
            GlideApp.with(activity)
                    .load(item.artLow)
                    .override(160, 80)
                    .thumbnail(0.1f)
                    .fallback(R.drawable.dummy_thumbnail)
                    .error(R.drawable.dummy_thumbnail)
                    .into(imgThumbnail);
            imgAction.setImageDrawable(networkDrawable);
        } else {
            GlideApp.with(activity)
                    .load(item.artLow)
                    .thumbnail(0.1f)
                    .override(160, 80)
                    .fallback(R.drawable.dummy_thumbnail)
                    .error(R.drawable.dummy_thumbnail)
                    .into(imgThumbnail);
            if (item.isListItem()) {
                imgAction.setImageDrawable(listDrawable);
            } else {
                imgAction.setImageDrawable(optionsDrawable);
            }
        }

        // Both branches set the selected state and the text color, since a recycled view keeps the
        // last row's values.
        if (item.equals(playingItem)) {
            imgThumbnail.setSelected(true);
            txtTitle.setTextColor(playingColor);
        } else {
            imgThumbnail.setSelected(false);
            txtTitle.setTextColor(textColor);
        }

        root.setOnClickListener(v -> getGeneralClickListener()
            .onClick(item, root));

        // A long press acts like tapping the action icon because it passes imgAction. Returning
        // true consumes the press.
        root.setOnLongClickListener(v -> {
            getGeneralClickListener().onClick(item, imgAction);
            return true;
        });

        imgAction.setOnClickListener(v -> getGeneralClickListener()
            .onClick(item, imgAction));
    }
}
