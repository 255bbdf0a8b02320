/*
 * Shows one image full screen in a zoomable PhotoView with a close button, on a black background
 * and with the action bar hidden. Callers build the launch Intent with one of the createIntent
 * overloads, passing either a resource id or an image string, plus the close button's label.
 * onCreate reads those extras, or the saved state after recreation, and picks how to load the
 * image; onSaveInstanceState writes the same keys back. The close button, back press and home item
 * all end the screen through supportFinishAfterTransition.
 */
package com.tools.library.activities.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;

import com.github.chrisbanes.photoview.PhotoView;
import com.tools.library.R;
import com.tools.library.activities.BaseActivity;

import com.squareup.picasso.Picasso;

import androidx.appcompat.app.ActionBar;

import androidx.core.view.ViewCompat;

public class ImagePopupFullScreen extends BaseActivity {

    /**
     * These keys are shared by the launch extras and the saved instance state, so both paths are
     * read the same way.
     */
    public static String IMAGE = "image";
    public static String IMAGE_ID = "image_id";
    public static String CLOSE = "close";

    private String mImage, mCloseTitle;
    private int mImageId;
    private PhotoView mPhotoView;
    private RelativeLayout relativeLayout;
    private ColorDrawable colorDrawable;
    private Button mCloseFullScreenButton;

    public static Intent createIntent(Context context, int imageId, String closeTitle) {
        Intent intent = new Intent(context, ImagePopupFullScreen.class);
        intent.putExtra(IMAGE_ID, imageId);
        intent.putExtra(CLOSE, closeTitle);
        return intent;
    }

    public static Intent createIntent(Context context, String image, String closeTitle) {
        Intent intent = new Intent(context, ImagePopupFullScreen.class);
        intent.putExtra(IMAGE, image);
        intent.putExtra(CLOSE, closeTitle);
        return intent;
    }

    /**
     * Static entry used by the listeners; it ends the screen via returnAnimation.
     */
    public static void dismissScreen(ImagePopupFullScreen screen) {
        screen.returnAnimation();
    }

    private void initBackpress() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The transition finish is requested first, then finish() is called directly as
                // well.
                dismissScreen(ImagePopupFullScreen.this);
                finish();
            }
        });
    }

    private void returnAnimation() {
        // Runs the reverse shared-element transition if one was set up, otherwise it finishes at
        // once.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_popup_full_screen);

        mPhotoView = (PhotoView) findViewById(R.id.image_popup_fullscreen);
        mCloseFullScreenButton = (Button) findViewById(R.id.close_fullscreen_button);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        Bundle extras = getIntent().getExtras();
        // After recreation the saved state wins over the launch extras; a resource id is preferred
        // when both keys are present.
        if (savedInstanceState != null) {
            mCloseTitle = savedInstanceState.getString(CLOSE);
            if (savedInstanceState.containsKey(IMAGE_ID)) {
                mImageId = savedInstanceState.getInt(IMAGE_ID);
            } else if (savedInstanceState.containsKey(IMAGE)) {
                mImage = savedInstanceState.getString(IMAGE);
            }
        } else {
            if (extras.containsKey(IMAGE_ID)) {
                mImageId = extras.getInt(IMAGE_ID);
            } else if (extras.containsKey(IMAGE)) {
                mImage = extras.getString(IMAGE);
            }
            mCloseTitle = extras.getString(CLOSE);
        }

        // An empty or missing string means the resource id path; if neither key was present,
        // mImageId keeps its default of 0.
        if (TextUtils.isEmpty(mImage)) {
            // The transition name is the id as text, for example 2131230720 becomes "2131230720".
            ViewCompat.setTransitionName(mPhotoView, String.valueOf(mImageId));
            mPhotoView.setImageResource(mImageId);
        } else {
            ViewCompat.setTransitionName(mPhotoView, String.valueOf(mImage));
            // Looks up a drawable whose name equals the string in this app's package, e.g. "logo"
            // resolves to R.drawable.logo; 0 means no such drawable.
            int id = getResources().getIdentifier(mImage, "drawable", getPackageName());
            if (id != 0) {
                mPhotoView.setImageResource(id);
            } else {
                // With no matching drawable, the string is passed as is to Picasso for loading.
                ViewCompat.setTransitionName(mPhotoView, mImage);
                Picasso.get().load(mImage).into(mPhotoView, null);
            }
        }

        mCloseFullScreenButton.setText(mCloseTitle);
        mCloseFullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissScreen(ImagePopupFullScreen.this);
            }
        });

        relativeLayout = (RelativeLayout) findViewById(R.id.main_background);
        // 0xff000000 is fully opaque black (alpha ff).
        colorDrawable = new ColorDrawable(0xff000000);
        relativeLayout.setBackground(colorDrawable);

        initBackpress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        mPhotoView = null;
        relativeLayout = null;
        colorDrawable = null;
        mCloseFullScreenButton = null;
        mImage = null;
        mCloseTitle = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            returnAnimation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The button is made visible again on every resume.
        mCloseFullScreenButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(CLOSE, mCloseTitle);
        // Mirrors the restore logic in onCreate: only one of the two image keys is written, so the
        // restore branch chooses the same source.
        if (TextUtils.isEmpty(mImage)) {
            outState.putInt(IMAGE_ID, mImageId);
        } else {
            outState.putString(IMAGE, mImage);
        }
    }
}
