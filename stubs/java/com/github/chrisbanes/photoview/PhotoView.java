package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView (com.github.chrisbanes:PhotoView 2.x), which no registry here serves.
 * It holds only what this app uses: an image view that layouts can inflate. Pinch zoom comes from
 * the PhotoViewAttacher the screens attach to it.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * No zoom of its own, unlike the library's PhotoView.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
