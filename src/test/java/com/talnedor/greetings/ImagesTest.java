/*
 * Tests the image gallery reached from Home's first menu row. It covers opening categories,
 * including a locked one that needs a reward, and downloads from a row and from the zoom screen.
 * It also covers a failed download, the pinch-zoom view's fitting and scale limit, and the
 * navigation drawer built from the categories. Two more cases cover binding a row for a category
 * without an icon, and an empty category. Setup opens the gallery once, and openCategory taps a
 * category row and starts the screen that tap produced.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnedor.greetings.common.PinchZoomView;
import com.talnedor.greetings.images.TopWishesCategoriesGallery;
import com.talnedor.greetings.images.TopWishesCategoryPOJO;
import com.talnedor.greetings.images.TopWishesGalleryActivity;
import com.talnedor.greetings.images.TopWishesZoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ImagesTest {

    private TopWishesGalleryActivity gallery;

    @Before
    public void openImagesFromHome() throws Exception {
        gallery = TestSupport.openFromHomeMenu(0);
    }

    /**
     * Position indexes the served categories: 0 is "Roses" with id 1 and 1 is the category with id
     * 2, whose images live under images/2/.
     */
    private TopWishesCategoriesGallery openCategory(int position) {
        TestSupport.row((RecyclerView) gallery.findViewById(R.id.rv_images), position).performClick();
        return TestSupport.start(TestSupport.nextStarted());
    }

    @Test
    public void categoryOpensItsImages() {
        TopWishesCategoriesGallery images = openCategory(0);

        // The row passes the category id and name; the name becomes the action bar title.
        assertEquals(1, images.getIntent().getIntExtra("cate_id", 0));
        assertEquals("Roses", images.getSupportActionBar().getTitle());
        RecyclerView list = (RecyclerView) images.findViewById(R.id.rv_imgGallery);
        // Images arrive after the screen starts, so the adapter exists only once they load;
        // "Roses" has two.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void lockedCategoryOpensOnlyOnReward() {
        // Row 2 is the locked category, and tapping it shows a dialog offering a video instead of
        // opening it.
        TestSupport.row((RecyclerView) gallery.findViewById(R.id.rv_images), 2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.lnrWatchVideoContainer).performClick();
        TestSupport.waitFor(() -> true);
        // Choosing the video alone starts nothing; the category opens only once the reward
        // callback runs below.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // onRewarded is called directly, as the ad's reward callback would call it; a null reward
        // item is accepted.
        gallery.onRewarded(null);

        Intent opened = TestSupport.nextStarted();
        assertEquals(TopWishesCategoriesGallery.class.getName(), opened.getComponent().getClassName());
        // The category opened after the reward is the locked one, id 3.
        assertEquals(3, opened.getIntExtra("cate_id", 0));
    }

    @Test
    public void downloadWritesTheFile() {
        TopWishesCategoriesGallery images = openCategory(0);

        // Each image row has its own save button. The file is written under "Valentine Day Images"
        // with the image's own file name.
        TestSupport.row((RecyclerView) images.findViewById(R.id.rv_imgGallery), 0).findViewById(R.id.btnSave).performClick();

        String message = TestSupport.dialogText(R.id.txtMessage);
        assertTrue(message, message.startsWith("Images downloaded at==>") && message.endsWith("/Valentine Day Images/rose1.png"));
        // The text after the fixed "Images downloaded at==>" prefix must name a non-empty file.
        assertTrue(new File(message.substring("Images downloaded at==>".length())).length() > 0);
    }

    @Test
    public void failedDownloadLeavesNoFileAndNoDownloadedMessage() {
        TopWishesCategoriesGallery images = openCategory(0);
        TestSupport.waitFor(() -> ((RecyclerView) images.findViewById(R.id.rv_imgGallery)).getAdapter() != null);

        // Calling onButtonClick directly with a URL the server lacks runs the download path for a
        // file that cannot be fetched.
        images.onButtonClick(1, 0, 1, "http://greetings-api.example/files/images/1/missing.png");
        Dialog progress = ShadowDialog.getLatestDialog();
        // The progress dialog closes when the download ends, whether it failed or not.
        TestSupport.waitFor(() -> !progress.isShowing());

        // No partial file may be left under either the external storage root or the app's files
        // directory.
        for (File root : new File[]{Environment.getExternalStorageDirectory(), images.getFilesDir()}) {
            assertFalse(new File(root, "Valentine Day Images/missing.png").exists());
        }
        // The latest dialog is still the progress one, so no "downloaded" message was shown after
        // the failure.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void zoomScreenSavesTheImage() {
        TopWishesCategoriesGallery images = openCategory(1);
        // Tapping the photo in row 0 of category 2 opens the zoom screen with that image's full
        // URL.
        TestSupport.row((RecyclerView) images.findViewById(R.id.rv_imgGallery), 0).findViewById(R.id.iv_photo).performClick();
        Intent zoomIntent = TestSupport.nextStarted();
        assertEquals("http://greetings-api.example/files/images/2/heart1.png", zoomIntent.getStringExtra("imgUrl"));
        TopWishesZoomActivity zoom = TestSupport.start(zoomIntent);
        // Save needs the image loaded, so the test waits for the zoom view's drawable first.
        TestSupport.waitFor(() -> ((ImageView) zoom.findViewById(R.id.imgZoom)).getDrawable() != null);

        zoom.findViewById(R.id.btnSave).performClick();

        String message = TestSupport.dialogText(R.id.txtMessage);
        assertTrue(message, message.endsWith("/Valentine Day Images/heart1.png"));
        assertTrue(new File(message.substring("Images downloaded at==>".length())).length() > 0);
    }

    @Test
    public void closingTheZoomScreenWhileItDownloadsClosesItsDialog() {
        // Building the zoom screen directly starts its download at once; the latest dialog after
        // setup is its progress dialog.
        Intent intent = new Intent(gallery, TopWishesZoomActivity.class).putExtra("imgUrl", "http://greetings-api.example/files/images/2/heart1.png");
        ActivityController<TopWishesZoomActivity> zoom = Robolectric.buildActivity(TopWishesZoomActivity.class, intent).setup();
        Dialog progress = ShadowDialog.getLatestDialog();

        // Tearing the activity down before the download finishes must dismiss that dialog.
        zoom.pause().stop().destroy();

        assertFalse(progress.isShowing());
    }

    /** Fingers at the given x on the line y = 100. */
    private static MotionEvent fingers(int action, float... x) {
        // Each finger's pointer id equals its index, so the order of x values in a call fixes
        // which pointer the view sees at each index.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[x.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[x.length];
        for (int i = 0; i < x.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x[i];
            coords[i].y = 100;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now. Meta state, button state, device, edge flags,
        // source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, x.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pictureOpensFittedThenPinchZoomsUpToFiveTimes() {
        PinchZoomView view = new PinchZoomView(gallery, null);
        // A 100×50 bitmap in a 400×400 view fits by width: scale 400/100 = 4 and scaled height
        // 200. It is centred vertically with an offset of (400 − 200) / 2 = 100.
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 400, 400);
        float[] matrix = new float[9];
        view.getImageMatrix().getValues(matrix);
        assertEquals(4f, matrix[Matrix.MSCALE_X], 0.01f);
        assertEquals(100f, matrix[Matrix.MTRANS_Y], 0.01f);

        view.onTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100));
        // The second finger goes down at pointer index 1, which is shifted into the action's index
        // bits; the fingers start 200 apart.
        view.onTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50, 350));
        // The spread goes from 300 at the first move to 600 at this one, and the expected scale 8
        // equals 4 × 600 / 300.
        view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, -50, 550));
        view.getImageMatrix().getValues(matrix);
        assertEquals(8f, matrix[Matrix.MSCALE_X], 0.01f);

        // A 6000 spread would scale far past the limit; the scale stops at five times the fitted
        // scale, 4 × 5 = 20.
        view.onTouchEvent(fingers(MotionEvent.ACTION_MOVE, -2000, 4000));
        view.getImageMatrix().getValues(matrix);
        assertEquals(20f, matrix[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void drawerHasHeadersAndLockIconsAndOpensACategory() {
        // The drawer has two header groups, "Love Wishes" and a second group whose first item
        // "Couples" is locked.
        Menu drawer = ((NavigationView) gallery.findViewById(R.id.nav_view)).getMenu();

        assertEquals(2, drawer.size());
        assertEquals("Love Wishes", drawer.getItem(0).getTitle().toString());
        Menu special = drawer.getItem(1).getSubMenu();
        // The title is trimmed because drawer item titles may carry surrounding spaces.
        assertEquals("Couples", special.getItem(0).getTitle().toString().trim());
        assertEquals(R.drawable.ic_category_lock, shadowOf(special.getItem(0).getIcon()).getCreatedFromResId());
        // Unlocked items get the open-lock icon, not an empty icon.
        assertEquals(R.drawable.ic_category_lock_open, shadowOf(drawer.getItem(0).getSubMenu().getItem(1).getIcon()).getCreatedFromResId());

        // Selecting a drawer item starts the category screen with its id and name, 2 and "Hearts".
        gallery.onNavigationItemSelected(drawer.getItem(0).getSubMenu().getItem(1));
        Intent opened = TestSupport.nextStarted();
        assertEquals(2, opened.getIntExtra("cate_id", 0));
        assertEquals("Hearts", opened.getStringExtra("cate_name"));
    }

    @Test
    public void rowOfACategoryWithoutIconShowsNothingOfTheRowsLastCategory() {
        // The category list travels in the intent under a key that is itself an extra,
        // "image_category_selected".
        Intent intent = gallery.getIntent();
        String key = intent.getStringExtra("image_category_selected");
        ArrayList<TopWishesCategoryPOJO> categories = intent.getParcelableArrayListExtra(key);
        // A fourth, unlocked category with an empty icon string is appended, and the gallery is
        // restarted with the new list.
        categories.add(new TopWishesCategoryPOJO(4, "Plain", "", 0));
        intent.putParcelableArrayListExtra(key, categories);
        RecyclerView list = (RecyclerView) TestSupport.start(intent).findViewById(R.id.rv_images);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One view holder is bound twice, first to the locked row 2 and then to the new row 3, the
        // way recycling reuses a row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);

        adapter.bindViewHolder(row, 2);
        adapter.bindViewHolder(row, 3);

        // Binding the icon-less row must reset what row 2 left behind: its name shows, its lock is
        // hidden and no earlier image remains.
        assertEquals("Plain", ((TextView) row.itemView.findViewById(R.id.tvCateName)).getText().toString());
        assertEquals(View.GONE, row.itemView.findViewById(R.id.imgLockCategory).getVisibility());
        assertNull(((ImageView) row.itemView.findViewById(R.id.iv_photo)).getDrawable());
    }

    @Test
    public void emptyCategoryShowsTheSomethingWrongDialog() {
        // Started directly with id 99, the category has no images, so the screen shows the
        // "Something Wrong" dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopWishesCategoriesGallery.class);
        intent.putExtra("cate_id", 99);
        intent.putExtra("cate_name", "Unknown");
        TestSupport.start(intent);

        assertEquals("Something Wrong", TestSupport.dialogText(R.id.txtTitle));
    }
}
