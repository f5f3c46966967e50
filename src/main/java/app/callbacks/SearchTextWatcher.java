/*
 * Filters the song list on every text change by walking all children of the songList layout and
 * setting each row to VISIBLE or GONE. A child takes part only if it is a LinearLayout with at
 * least two children whose second child is a TextView holding the title; other children keep their
 * visibility. The match is a case-insensitive substring test, and in mode 0 the row's position
 * must also map to an id in the activity's playlist. beforeTextChanged and afterTextChanged do
 * nothing.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.R;

/**
 * Search-box text watcher shared by FavoriteActivity (mode 0) and MainActivity (any other mode).
 * Shows only the song rows whose title contains the typed text, ignoring case; in
 * FavoriteActivity the row must also be a favorite.
 */
public final class SearchTextWatcher implements TextWatcher {

    private static final int MODE_FAVORITE = 0;

    public final int mode;
    public final AppCompatActivity holder;

    public SearchTextWatcher(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.holder = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case MODE_FAVORITE: {
                // An empty query matches every title, because any string contains the empty
                // string, so clearing the box shows all rows again (in mode 0, all favorite rows).
                String query = s.toString();
                FavoriteActivity activity = (FavoriteActivity) holder;
                ViewGroup list = activity.findViewById(R.id.songList);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    if (child instanceof LinearLayout) {
                        LinearLayout row = (LinearLayout) child;
                        if (row.getChildCount() >= 2) {
                            View titleView = row.getChildAt(1);
                            if (titleView instanceof TextView) {
                                String title = ((TextView) titleView).getText().toString();
                                // Child index i maps to song id i + 1, so the first child is
                                // checked as id 1. The check therefore relies on songList holding
                                // one row per song, in id order, with nothing before the first
                                // row.
                                if (activity.playlist.contains(i + 1)
                                        && title.toLowerCase().contains(query.toLowerCase())) {
                                    row.setVisibility(View.VISIBLE);
                                } else {
                                    row.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                String query = s.toString();
                ViewGroup list = ((MainActivity) holder).findViewById(R.id.songList);
                for (int i = 0; i < list.getChildCount(); i++) {
                    View child = list.getChildAt(i);
                    if (child instanceof LinearLayout) {
                        LinearLayout row = (LinearLayout) child;
                        if (row.getChildCount() >= 2) {
                            View titleView = row.getChildAt(1);
                            if (titleView instanceof TextView) {
                                // toLowerCase uses the default locale on both sides, so the title
                                // and the query are folded the same way.
                                if (((TextView) titleView).getText().toString().toLowerCase()
                                        .contains(query.toLowerCase())) {
                                    row.setVisibility(View.VISIBLE);
                                } else {
                                    row.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
