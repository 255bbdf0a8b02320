/*
 * Holds one gallery image's source string, its height in dp, and a flag for whether a remote load
 * succeeded, and supplies the data-binding adapter that loads it into an ImageView. The adapter
 * first resolves the string as a drawable resource name in the app package. When that lookup
 * returns 0, it loads the string through Picasso with a colored placeholder and an error image,
 * and the load callback updates the flag. A bundled drawable instead widens the view so the
 * drawable's aspect ratio holds at the given height.
 */
package com.tools.library.viewModel.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.tools.library.R;
import com.tools.library.utils.ViewUtil;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class GalleryQuestionImageViewModel {

    private String mImage;
    private int mImageHeight;

    /**
     * Stays false until Picasso reports success for a remote load, and goes back to false on
     * error; bundled drawables never change it.
     */
    private boolean mIsImageLoaded = false;

    public GalleryQuestionImageViewModel(String image, int imageHeight) {
        this.mImage = image;
        this.mImageHeight = imageHeight;
    }

    public String getImage() {
        return mImage;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    public boolean isURL() {
        return URLUtil.isHttpsUrl(mImage) || URLUtil.isHttpUrl(mImage);
    }

    public boolean isImageLoaded() {
        return mIsImageLoaded;
    }

    public void setImageLoaded(boolean imageLoaded) {
        mIsImageLoaded = imageLoaded;
    }

    @BindingAdapter("imageViewModel")
    public static void loadImage(ImageView imageView, final GalleryQuestionImageViewModel imageViewModel) {
        final Context context = imageView.getContext();
        // The model height is in dp, so it is converted to pixels and forced onto the view's
        // layout height before any loading starts.
        final int imageHeight = (int) ViewUtil.convertDpToPixel(imageViewModel.getImageHeight(), context);

        imageView.getLayoutParams().height = imageHeight;
        imageView.requestLayout();

        // transition name used for the shared element animation
        ViewCompat.setTransitionName(imageView, imageViewModel.getImage());

        // getIdentifier returns 0 when no drawable has this name, which is what sends the string
        // to the remote-load branch.
        final int drawable = context.getResources().getIdentifier(imageViewModel.getImage(), "drawable", context.getPackageName());
        final int color = ContextCompat.getColor(context, R.color.unit_color);

        if (drawable == 0) {
            // not a bundled drawable, load the image from its address
            RequestCreator request = Picasso.get().load(imageViewModel.getImage());

            ColorDrawable colorDrawable = new ColorDrawable(color);
            // placeholder() itself throws IllegalStateException("Placeholder image already set.").
            request.placeholder(colorDrawable);
            int errorDrawable = R.drawable.internet_warning;
            if (errorDrawable == 0) {
                throw new IllegalArgumentException("Error image resource invalid.");
            }
            request.error(errorDrawable);
            request.into(imageView, new Callback.EmptyCallback() {
                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    imageViewModel.setImageLoaded(false);
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    imageViewModel.setImageLoaded(true);
                }
            });
        } else {
            // The drawable's minimum size is used as its proportions; the drawable is fetched
            // twice, once for each dimension.
            int heightDrawable = ContextCompat.getDrawable(context, drawable).getMinimumHeight();
            int widthDrawable = ContextCompat.getDrawable(context, drawable).getMinimumWidth();

            imageView.getLayoutParams().width = calculateImageWidth(imageHeight, heightDrawable, widthDrawable);
            imageView.requestLayout();

            Picasso loader = Picasso.get();
            if (drawable == 0) {
                throw new IllegalArgumentException("Resource ID must not be zero.");
            }
            RequestCreator request = loader.load(drawable);

            ColorDrawable colorDrawable = new ColorDrawable(color);
            // placeholder() itself throws IllegalStateException("Placeholder image already set.").
            request.placeholder(colorDrawable);
            request.noFade();
            // With no callback, the loaded flag stays false for bundled images.
            request.into(imageView, null);
        }
    }

    /**
     * Scales the width so the view keeps the drawable's height-to-width ratio. For example,
     * imageHeight 300 with a drawable 200 high and 400 wide gives ratio 0.5 and width 600. A
     * drawable width of 0 makes the ratio infinite or NaN, and the result 0.
     */
    public static int calculateImageWidth(int imageHeight, double heightDrawable, double widthDrawable) {
        double ratio = heightDrawable / widthDrawable;
        return (int) (imageHeight / ratio);
    }
}
