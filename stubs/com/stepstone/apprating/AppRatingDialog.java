// Stand-in for the app-rating library (com.stepstone.apprating), which no registry here serves:
// a small rating dialog built in code, with five whole stars, that reports to the activity it is created on.
package com.stepstone.apprating;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.stepstone.apprating.listener.RatingDialogListener;

import java.util.List;

public class AppRatingDialog {
    private final AlertDialog dialog;

    private AppRatingDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private int positiveButtonText;
        private List<String> noteDescriptions;
        private int defaultRating;
        private String title;
        private String description;
        private boolean commentInputEnabled = true;
        private boolean cancelable = true;

        public Builder setPositiveButtonText(int positiveButtonText) {
            this.positiveButtonText = positiveButtonText;
            return this;
        }

        public Builder setNoteDescriptions(List<String> noteDescriptions) {
            this.noteDescriptions = noteDescriptions;
            return this;
        }

        public Builder setDefaultRating(int defaultRating) {
            this.defaultRating = defaultRating;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCommentInputEnabled(boolean commentInputEnabled) {
            this.commentInputEnabled = commentInputEnabled;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AppRatingDialog create(FragmentActivity activity) {
            RatingDialogListener listener = (RatingDialogListener) activity;
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            RatingBar ratingBar = new RatingBar(activity);
            ratingBar.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            ratingBar.setNumStars(5);
            ratingBar.setStepSize(1);
            TextView note = new TextView(activity);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                    note.setText(rating >= 1 ? noteDescriptions.get((int) rating - 1) : ""));
            ratingBar.setRating(defaultRating);
            EditText comment = new EditText(activity);
            layout.addView(ratingBar);
            layout.addView(note);
            if (commentInputEnabled) {
                layout.addView(comment);
            }
            // This stub builds only a positive button, so the listener's onNegativeButtonClicked
            // and onNeutralButtonClicked are never called here; the library can also show negative
            // and neutral buttons that report through those methods.
            return new AppRatingDialog(new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(description)
                    .setView(layout)
                    .setCancelable(cancelable)
                    .setPositiveButton(positiveButtonText, (d, which) ->
                            listener.onPositiveButtonClicked((int) ratingBar.getRating(), comment.getText().toString()))
                    .create());
        }
    }
}
