package com.bp.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid of one folder page. A tap on its empty area, outside every app, is reported to the
 * listener (the folder then closes).
 */
public class FolderContentRecycleView extends RecyclerView {

    /**
     * Told when the empty area of the page was tapped.
     */
    public interface FolderContentCallback {
        void onRequestFinished();
    }

    private FolderContentCallback touchOtherAreaListener;

    public FolderContentRecycleView(@NonNull Context context) {
        super(context);
    }

    public FolderContentRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchOtherAreaListener(FolderContentCallback listener) {
        touchOtherAreaListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP && touchOtherAreaListener != null
                && findChildViewUnder(e.getX(), e.getY()) == null) {
            touchOtherAreaListener.onRequestFinished();
            return true;
        }
        return super.onTouchEvent(e);
    }
}
