/*
 * Shows one category of emoji in a four-column grid. The category id is passed in through
 * newInstance. onCreate reads it, builds the adapter and starts the network request, so loading
 * begins before any view exists. onViewCreated then attaches that same adapter to the
 * RecyclerView. Clicks reach the adapter's listener, and the caller supplies an
 * OnEmojiClickListener.
 */
package com.bp.launcher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.request.EmojiResListRequest;
import com.bp.common.act.BaseFragment;
import com.bp.request.JsonRequest;
import com.bp.launcher.adapter.EmojiAdapter;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.welrovan.widget.EmojiItemDecoration;
import com.bp.model.EmojiType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import live.wallpaper.t910000812.R;

public class EmojiFragment extends BaseFragment {

    /**
     * The adapter is built in onCreate from whatever list this field holds then.
     */
    List<EmojiType> emojiTypes = new ArrayList<>();
    OnEmojiClickListener clickListener;
    private int typeId;
    EmojiAdapter adapter;

    private void loadEmojis() {

        // A type id of -1 sends no request.
        if (typeId == -1) return;

        JsonRequest httpRequest = new EmojiResListRequest();
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as the string form of the int under "typeCode".
        params.put("typeCode", typeId + "");
        httpRequest.mergeParams(params);
        httpRequest.load(new EmojiListCallback(this));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt gives 0 when the "id" key is missing, so a fragment made without
            // newInstance asks for type 0.
            typeId = bundle.getInt("id");
        }
        // getContext is available here because onCreate runs after attach.
        adapter = new EmojiAdapter(getContext(), emojiTypes);
        adapter.setListener(new EmojiClickListener(this));
        // Started in onCreate rather than in onViewCreated, so a recreated view does not send a
        // second request.
        loadEmojis();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        RecyclerView emojiRecycle = view.findViewById(R.id.emoji_rv);
        // Four columns; the decoration is built for the same column count.
        GridLayoutManager layoutManager = new LwpLayoutManager(getContext(), 4);
        EmojiItemDecoration decoration = new EmojiItemDecoration(getContext(), 4 * 2, 4);

        emojiRecycle.setAdapter(adapter);
        emojiRecycle.setLayoutManager(layoutManager);
        emojiRecycle.addItemDecoration(decoration);

    }

    /**
     * Stores the type id under "id", the key onCreate reads back.
     */
    public static EmojiFragment newInstance(int typeId) {

        EmojiFragment fragment = new EmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only replaces the field; an adapter already built in onCreate was given the previous list.
     */
    public void setEmojiTypes(List<EmojiType> emojiTypes) {
        this.emojiTypes = emojiTypes;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void refreshAdapter() {
        // Does nothing before onCreate has created the adapter.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiType type);
    }
}
