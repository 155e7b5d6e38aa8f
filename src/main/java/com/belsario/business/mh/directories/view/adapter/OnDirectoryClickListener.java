/*
 * Callback for directory row taps, giving adapter position and view type.
 */
package com.belsario.business.mh.directories.view.adapter;

public interface OnDirectoryClickListener {
    void onItemClick(int position, int type);
}
