/*
 * Presents a gallery question as a RecyclerView of images that open full screen when tapped. The
 * constructor wraps each image string from the model in a GalleryQuestionImageViewModel that
 * shares the model's max height, then builds a LastAdapter over that list. getLastAdapter exposes
 * the adapter to the galleryQuestionLastAdapter binding adapter, which installs it. Each created
 * row gets a click listener that starts the full-screen activity with a shared-element transition,
 * holding remote images back until they have loaded. setAnswer ignores its argument.
 */
package com.tools.library.viewModel.question;

import com.github.nitrico.lastadapter.Holder;
import com.github.nitrico.lastadapter.ItemType;
import com.github.nitrico.lastadapter.LastAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.library.BR;
import com.tools.library.R;
import com.tools.library.activities.tools.ImagePopupFullScreen;
import com.tools.library.data.model.question.GalleryQuestionModel;
import com.tools.library.databinding.GalleryQuestionImageLayoutBinding;
import com.tools.library.viewModel.AnswerChangedListener;
import com.tools.library.viewModel.item.GalleryQuestionImageViewModel;

import java.util.ArrayList;
import java.util.List;

public class GalleryQuestionViewModel<E extends GalleryQuestionModel> extends AbstractQuestionViewModel<E> {

    private String TAG = GalleryQuestionViewModel.class.getCanonicalName();

    /**
     * Row type for the image layout. onCreate runs once per created holder, so the listener reads
     * the bound item at click time instead of capturing it, and stays correct after the row is
     * recycled for another image.
     */
    private ItemType<GalleryQuestionImageLayoutBinding> onImageClick = new ItemType<GalleryQuestionImageLayoutBinding>(R.layout.gallery_question_image_layout) {
        @Override
        public void onCreate(final Holder<GalleryQuestionImageLayoutBinding> holder) {
            super.onCreate(holder);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The view model's context must be an androidx.appcompat.app.AppCompatActivity here, or this cast throws.
                    final androidx.appcompat.app.AppCompatActivity context = (androidx.appcompat.app.AppCompatActivity) getContext();
                    final ImageView imageView = view.findViewById(R.id.gallery_question_image);
                    final GalleryQuestionImageViewModel item = holder.binding.getItem();

                    final boolean url = item.isURL();
                    if (url) {
                        // remote images open only once they have been loaded
                        if (item.isImageLoaded()) {
                            startFullscreenImagePreview(context, imageView, item.getImage());
                        }
                    } else {
                        // Strings that are not http(s) addresses open at once, with no load check.
                        startFullscreenImagePreview(context, imageView, item.getImage());
                    }
                }
            });
        }
    };
    /**
     * Filled once in the constructor, and the adapter is built over this same list.
     */
    private List<GalleryQuestionImageViewModel> mGalleryQuestionImageViewModels = new ArrayList<>();
    private LastAdapter mLastAdapter;

    public GalleryQuestionViewModel(Context context, E model, AnswerChangedListener answerChangedListener) {
        super(context, model, answerChangedListener);

        createLastAdapter();
    }

    @Override
    public void setAnswer(Double answerIndex) {
        // does nothing
    }

    private void createLastAdapter() {
        // Every image gets the model's max height, so all rows share one height in dp.
        for (String image : getModel().getImages()) {
            mGalleryQuestionImageViewModels.add(new GalleryQuestionImageViewModel(image, getModel().getMaxHeight()));
        }
        LastAdapter adapter = new LastAdapter(BR.item, mGalleryQuestionImageViewModels);
        adapter.map(GalleryQuestionImageViewModel.class, onImageClick);
        mLastAdapter = adapter;
    }

    @BindingAdapter(value = {"galleryQuestionLastAdapter"})
    public static void galleryQuestionLastAdapter(RecyclerView recyclerView, LastAdapter adapter) {
        // Expects the RecyclerView to already have a LinearLayoutManager: the cast throws for
        // another manager type, and a missing manager gives null.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.setItemPrefetchEnabled(true);
        // Prefetches 3 items when this list is nested inside another RecyclerView's prefetch pass.
        layoutManager.setInitialPrefetchItemCount(3);
        // A fixed size lets the RecyclerView skip re-measuring itself when adapter contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void startFullscreenImagePreview(Activity context, ImageView view, String imageUrl) {
        String closeTitle;
        // A null or empty close title in the model falls back to the R.string.close resource.
        if (TextUtils.isEmpty(getModel().getCloseTitle())) {
            closeTitle = getContext().getString(R.string.close);
        } else {
            closeTitle = getModel().getCloseTitle();
        }

        Intent intent = ImagePopupFullScreen.createIntent(getContext(), imageUrl, closeTitle);

        // The image string also serves as the shared element name, matching the transition name
        // the image binding adapter set on the thumbnail, so the animation links the two.
        context.startActivity(intent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, imageUrl).toBundle());
    }

    public LastAdapter getLastAdapter() {
        return mLastAdapter;
    }
}
