package com.ixlerel.dev18615.app773882;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * One page of a photo gallery: the photo from assets, with its title and caption in a panel over
 * it. Everything but the CaptionManager is kept in the arguments, so a rebuilt page shows the same.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private CaptionManager captionManager;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, CaptionManager captionManager) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        fragment.captionManager = captionManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (captionManager == null) {
            captionManager = CaptionManager.get(getActivity());
        }
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ImageView image = view.findViewById(R.id.image);
        Glide.with(this).load("file:///android_asset/" + args.getString(ASSET_PATH)).into(image);
        // A long press on the photo opens the screen's context menu.
        registerForContextMenu(image);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionPanel = view.findViewById(R.id.caption_panel);
        captionManager.setVisible(captionPanel, args.getBoolean(CAPTIONS_VISIBLE), false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        captionPanel = null;
    }

    /**
     * Shows or hides the caption panel, fading it when animate is true. A page without a view yet
     * takes the value when its view is made.
     */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (captionPanel != null) {
            captionManager.setVisible(captionPanel, visible, animate);
        }
    }
}
