// Stand-in for the Android Image Cropper library (not served by any registry here): opens the crop
// screen for a picture and reads the picture it hands back. Written from the app's calls only.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {

    /** The request code the result comes back with (HomeActivity handles 203). */
    static final int REQUEST_CODE = 203;

    static final String EXTRA_GUIDELINES = "guidelines";

    private CropImage() {
    }

    public static Builder activity(Uri uri) {
        return new Builder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data.getData());
    }

    public static final class Builder {
        private final Uri uri;
        private CropImageView.Guidelines guidelines;

        private Builder(Uri uri) {
            this.uri = uri;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class).setData(uri);
            intent.putExtra(EXTRA_GUIDELINES, guidelines == CropImageView.Guidelines.ON);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        private ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
