// Stand-in for KJFrame's ImageLoader (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageLoader {

    public ImageLoader() {
    }

    public void display(ImageView imageView, String url) {
        if (imageView == null || url == null || url.trim().length() == 0) {
            return;
        }
        Picasso.with(imageView.getContext()).load(url).into(imageView);
    }
}
