// Stand-in for the androidx data binding runtime (androidx.databinding:databinding-adapters), which
// is not served. Only the adapter the app's bindings call.
package androidx.databinding.adapters;

import android.widget.RatingBar;

public class RatingBarBindingAdapter {
    /** Sets the rating when it differs from the one shown. */
    public static void setRating(RatingBar view, float rating) {
        if (view.getRating() != rating) {
            view.setRating(rating);
        }
    }
}
