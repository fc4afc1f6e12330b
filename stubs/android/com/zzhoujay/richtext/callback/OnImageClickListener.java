/*
 * Stand-in for the RichText library's OnImageClickListener, written from the app's calls:
 * ShowProductFragment implements it and passes it to RichTextConfigBuild.imageClick.
 */
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /**
     * Called when an image of the rendered text is tapped: imageUrls holds every image source in
     * text order and position is the index of the tapped one.
     */
    void imageClicked(List<String> imageUrls, int position);
}
