// Stand-in for KJFrame's KJBitmap (library not served by any registry): only the members this app calls.
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashSet;
import java.util.Set;

import org.kymjs.kjframe.bitmap.BitmapCallBack;

/**
 * Displays an image URL in a view, handing on to Picasso. An ImageView gets the image; any other
 * view gets the bitmap as its background.
 */
public class KJBitmap {

    /** Picasso holds targets weakly, so pending ones are kept here until they finish. */
    private static final Set<Target> PENDING = new HashSet<Target>();

    public KJBitmap() {
    }

    public void display(View view, String url) {
        display(view, url, null);
    }

    public void display(final View view, String url, final BitmapCallBack callBack) {
        if (view == null) {
            return;
        }
        if (callBack != null) {
            callBack.onPreLoad();
        }
        if (url == null || url.trim().length() == 0) {
            if (callBack != null) {
                callBack.onFailure(new Exception("empty image url"));
            }
            return;
        }
        if (callBack != null) {
            callBack.onDoHttp();
        }
        // Unlike KJFrame's KJBitmap, which fetches and caches images itself, this stub hands every
        // load to Picasso. BitmapConfig's cache folder is therefore never used here, and onDoHttp
        // has already been called above before Picasso checks its own cache.
        Picasso picasso = Picasso.with(view.getContext());
        if (view instanceof ImageView) {
            final ImageView imageView = (ImageView) view;
            picasso.load(url).noPlaceholder().into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    if (callBack != null) {
                        Drawable d = imageView.getDrawable();
                        callBack.onSuccess(d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null);
                    }
                }

                @Override
                public void onError() {
                    if (callBack != null) {
                        callBack.onFailure(new Exception("image load failed"));
                    }
                }
            });
        } else {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    PENDING.remove(this);
                    view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
                    if (callBack != null) {
                        callBack.onSuccess(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    PENDING.remove(this);
                    if (callBack != null) {
                        callBack.onFailure(new Exception("image load failed"));
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            PENDING.add(target);
            picasso.load(url).into(target);
        }
    }
}
