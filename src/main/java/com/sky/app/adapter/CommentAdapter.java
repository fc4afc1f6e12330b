/*
 * Adds no behaviour of its own: the context and path list go straight to ScenicMainAdapter, whose
 * cells it shows.
 */
package com.sky.app.adapter;

import android.content.Context;

import java.util.List;

/**
 * The review's picture grid: a square cell per picked picture, then the trailing "add picture"
 * cell, as ScenicMainAdapter draws them.
 */
public class CommentAdapter extends ScenicMainAdapter {

    public CommentAdapter(Context context, List<String> paths) {
        super(context, paths);
    }
}
