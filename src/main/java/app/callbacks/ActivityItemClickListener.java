/*
 * Toggles one song's favorite state when its row's favorite control is clicked, on either the
 * favorites screen or the main screen. The constructor fixes the activity, the song position and a
 * mode; onClick casts the activity to FavoriteActivity for mode 0 or MainActivity for any other
 * value, asks the table with isFavorite, then calls addFavorite or deleteFavorite. The in-memory
 * id list and the clicked view's background change only when that table call succeeds. Every
 * failure, including a thrown exception, ends in the error toast.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.Dravolor.alafasieng.FavoriteActivity;
import com.Dravolor.alafasieng.MainActivity;
import com.Dravolor.alafasieng.MusicObject;
import com.Dravolor.alafasieng.R;
import com.Dravolor.alafasieng.TableControllerMusic;

/**
 * Favorite toggle for a song row, shared by FavoriteActivity (mode 0) and MainActivity
 * (any other mode): adds the song to the favorites table or removes it, and updates the
 * row background and the shown message.
 */
public final class ActivityItemClickListener implements View.OnClickListener {

    /**
     * Selects the FavoriteActivity branch; every other mode value takes the MainActivity branch.
     */
    private static final int MODE_FAVORITE = 0;

    public final int mode;
    public final AppCompatActivity activity;
    /**
     * Song id used for the table lookups and as the value stored in the in-memory list, not as an
     * index into that list.
     */
    public final int position;

    public ActivityItemClickListener(AppCompatActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case MODE_FAVORITE: {
                // The cast sits outside the try, so a mode-0 listener built with another activity
                // type throws ClassCastException out of onClick instead of showing the error
                // toast.
                FavoriteActivity favoriteActivity = (FavoriteActivity) activity;
                try {
                    TableControllerMusic musicTable = favoriteActivity.musicTable;
                    // A missing table, template object or list is turned into an exception, so the
                    // catch below reports it with the same error toast as a failed database call.
                    if (musicTable == null || favoriteActivity.musicObject == null
                            || favoriteActivity.playlist == null) {
                        throw new IllegalStateException("One or more required objects are null");
                    }
                    if (!musicTable.isFavorite(position)) {
                        MusicObject musicObject = favoriteActivity.musicObject;
                        // The activity's single MusicObject serves as the insert template, and its
                        // musicId is overwritten on every add, so afterwards it holds the last
                        // added position.
                        musicObject.musicId = position;
                        if (favoriteActivity.musicTable.addFavorite(musicObject)) {
                            // The list and background change only after addFavorite returns true,
                            // which keeps memory in step with the table; e.g. position 7 added
                            // successfully puts 7 in playlist.
                            favoriteActivity.playlist.add(Integer.valueOf(position));
                            v.setBackgroundResource(R.drawable.rating_favorite);
                            favoriteActivity.showToast(R.drawable.custom_toast_background, favoriteActivity.getString(R.string.added_to_favorites));
                        } else {
                            favoriteActivity.showToast(R.drawable.custom_toast_background_failure, favoriteActivity.getString(R.string.toast_error));
                        }
                    } else if (favoriteActivity.musicTable.deleteFavorite(position)) {
                        v.setBackgroundResource(R.drawable.rating_not_favorite);
                        // The boxed Integer makes remove look for the element equal to position;
                        // on a List, an int argument would pick the remove-by-index overload
                        // instead.
                        favoriteActivity.playlist.remove(Integer.valueOf(position));
                        favoriteActivity.updateFavoriteList();
                        favoriteActivity.showToast(R.drawable.custom_toast_background_failure, favoriteActivity.getString(R.string.removed_from_favorites));
                        // When this removal empties playlist, the menu is opened from the clicked
                        // view.
                        if (favoriteActivity.playlist.isEmpty()) {
                            favoriteActivity.openMenu(v);
                        }
                    } else {
                        favoriteActivity.showToast(R.drawable.custom_toast_background_failure, favoriteActivity.getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    favoriteActivity.showToast(R.drawable.custom_toast_background_failure, favoriteActivity.getString(R.string.toast_error));
                }
                break;
            }
            default: {
                // Follows the same flow as mode 0 against MainActivity's favoriteSongs, but does
                // not refresh a list or open a menu after a removal.
                MainActivity mainActivity = (MainActivity) activity;
                try {
                    TableControllerMusic musicTable = mainActivity.musicTable;
                    if (musicTable == null || mainActivity.musicObject == null
                            || mainActivity.favoriteSongs == null) {
                        throw new IllegalStateException("One or more required objects are null");
                    }
                    if (!musicTable.isFavorite(position)) {
                        MusicObject musicObject = mainActivity.musicObject;
                        musicObject.musicId = position;
                        if (mainActivity.musicTable.addFavorite(musicObject)) {
                            mainActivity.favoriteSongs.add(Integer.valueOf(position));
                            v.setBackgroundResource(R.drawable.rating_favorite);
                            mainActivity.showToast(R.drawable.custom_toast_background, mainActivity.getString(R.string.added_to_favorites));
                        } else {
                            mainActivity.showToast(R.drawable.custom_toast_background_failure, mainActivity.getString(R.string.toast_error));
                        }
                    } else if (mainActivity.musicTable.deleteFavorite(position)) {
                        v.setBackgroundResource(R.drawable.rating_not_favorite);
                        mainActivity.favoriteSongs.remove(Integer.valueOf(position));
                        mainActivity.showToast(R.drawable.custom_toast_background_failure, mainActivity.getString(R.string.removed_from_favorites));
                    } else {
                        mainActivity.showToast(R.drawable.custom_toast_background_failure, mainActivity.getString(R.string.toast_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mainActivity.showToast(R.drawable.custom_toast_background_failure, mainActivity.getString(R.string.toast_error));
                }
                break;
            }
        }
    }
}
