/*
 * Tests the screen that shows a saved creation. Setup writes two JPEGs into the frame editor's
 * album and opens Home's fourth menu row. It then taps the first tile and starts the viewer with
 * the intent that tap produced. The tests save a copy, share through the chooser, and check that
 * an http image URL is refused for sharing.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.talnedor.greetings.images.TopWishesFullImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {

    /**
     * Viewer opened in setup on the first album file; each test starts from it.
     */
    private TopWishesFullImageActivity creation;
    /**
     * The imgUrl the tapped tile passed, as a file URI string.
     */
    private String opened;

    /** Two creations in the frame editor's album; Home → Creation → the first one. */
    @Before
    public void openACreationFromHome() throws Exception {
        // The album sits under the external storage root at AppConstant.PHOTO_ALBUM_PATH, which is
        // where the gallery grid reads from.
        File album = new File(Environment.getExternalStorageDirectory(), AppConstant.PHOTO_ALBUM_PATH);
        album.mkdirs();
        for (String name : new String[]{"Frame_1.jpg", "Frame_2.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(album, name))) {
                // The viewer decodes and copies these files, so they must hold real JPEG bytes; a
                // blank 40×60 bitmap at quality 90 is enough.
                Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Menu position 3 opens MyImageViewer on that album, so its grid must show both files.
        MyImageViewer viewer = TestSupport.openFromHomeMenu(3);
        RecyclerView grid = (RecyclerView) viewer.findViewById(R.id.rv_imgGallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        TestSupport.row(grid, 0).findViewById(R.id.imgFrame).performClick();
        Intent intent = TestSupport.nextStarted();
        opened = intent.getStringExtra("imgUrl");
        assertEquals(Uri.fromFile(new File(album, "Frame_1.jpg")).toString(), opened);
        creation = TestSupport.start(intent);
    }

    @Test
    public void saveWritesACopyIntoTheImagesFolder() {
        creation.findViewById(R.id.btnSave).performClick();

        // Save reports the full path of the written file as the toast text, so the toast is read
        // back as a File.
        File copy = new File(ShadowToast.getTextOfLatestToast());
        // The copy lands in a folder named AppConstant.IMAGE_CARD_PATH, apart from the album it
        // came from.
        assertEquals(AppConstant.IMAGE_CARD_PATH, copy.getParentFile().getName());
        assertTrue(copy.getName().endsWith(".jpg") && copy.length() > 0);
    }

    @Test
    public void imageTheResolverCannotOpenIsNotShared() {
        // An http URL goes through the same viewer, but sharing it shows "Image not available"
        // instead of a chooser.
        Intent intent = new Intent(creation, TopWishesFullImageActivity.class).putExtra("imgUrl", "http://greetings-api.example/files/images/1/rose1.png");
        TopWishesFullImageActivity web = TestSupport.start(intent);

        web.findViewById(R.id.btnShare).performClick();

        assertEquals("Image not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheImageThroughTheChooser() {
        creation.findViewById(R.id.btnShare).performClick();

        // Sharing wraps an ACTION_SEND in an ACTION_CHOOSER; the inner intent is unwrapped from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(creation).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must name a non-empty file on disk.
        assertTrue(new File(stream.getPath()).length() > 0);
    }
}
