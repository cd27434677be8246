/*
 * Tests the frame editor from end to end. From Home's second menu row it opens the frame category
 * list and taps its second row. In the editor it picks a photo, swaps the frame and adds a
 * sticker. It then saves the picture as a JPEG into the photo album. A second test starts the
 * editor directly with an unknown category id and expects the error dialog.
 */
package com.talnedor.greetings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talnedor.greetings.frame.GreetingsWishesFrameCategoriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FramesTest {

    @Test
    public void photoWithFrameAndStickerIsSavedAsJpeg() throws Exception {
        GreetingsWishesFrameCategoriesActivity categories = TestSupport.openFromHomeMenu(1);
        // Row 1 of the category list opens an editor whose first overlay is R.drawable.frame1.
        TestSupport.row((RecyclerView) categories.findViewById(R.id.rv_imgGallery), 1).performClick();
        GreetingsWishesFrameActivity editor = TestSupport.start(TestSupport.nextStarted());
        ImageView frame = (ImageView) editor.findViewById(R.id.imgFrameOverlay);
        assertEquals(R.drawable.frame1, shadowOf(frame.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.btnPickPhoto).performClick();
        // The photo pick goes through startActivityForResult with ACTION_PICK. The test answers
        // that request itself with a file URI to a stub image.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.fromFile(new File("stubs/contentserver/data/images/1/rose1.png").getAbsoluteFile());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // The photo loads asynchronously, so the test waits until the ImageView holds a drawable.
        TestSupport.waitFor(() -> ((ImageView) editor.findViewById(R.id.imgPhoto)).getDrawable() != null);

        RecyclerView frames = (RecyclerView) editor.findViewById(R.id.rvFrames);
        // The frame list gets its adapter only after loading, hence the wait before counting its
        // one entry.
        TestSupport.waitFor(() -> frames.getAdapter() != null);
        assertEquals(1, frames.getAdapter().getItemCount());
        // Keeping the current drawable lets the wait below see that the tap replaced it, not
        // merely that some drawable is set.
        Drawable first = frame.getDrawable();
        TestSupport.row(frames, 0).findViewById(R.id.imgFrame).performClick();
        TestSupport.waitFor(() -> frame.getDrawable() != first && frame.getDrawable() != null);
        assertNotEquals(R.drawable.frame1, shadowOf(frame.getDrawable()).getCreatedFromResId());

        RecyclerView stickers = (RecyclerView) editor.findViewById(R.id.rvStickers);
        assertEquals(2, stickers.getAdapter().getItemCount());
        TestSupport.row(stickers, 0).findViewById(R.id.imgSticker).performClick();
        FrameLayout picture = (FrameLayout) editor.findViewById(R.id.frameContainer);
        // The container holds the photo, the frame overlay and the one sticker the tap added,
        // giving three children.
        assertEquals(3, picture.getChildCount());

        editor.findViewById(R.id.btnSave).performClick();

        // Save reports through a dialog whose message ends with the saved file's path.
        String message = TestSupport.dialogText(R.id.txtMessage);
        File album = new File(Environment.getExternalStorageDirectory(), AppConstant.PHOTO_ALBUM_PATH);
        File[] saved = album.listFiles();
        // Exactly one file in the album shows the save wrote a single JPEG there.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        assertTrue(message.endsWith(saved[0].getPath()));
    }

    @Test
    public void unknownFrameCategoryShowsTheMessage() throws Exception {
        // The editor is started directly here, not through the Home flow, so the content server is
        // started first.
        TestSupport.startContentServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GreetingsWishesFrameActivity.class);
        // Id 99 has no frames on the server, so the editor shows "Something Wrong" as the dialog
        // title.
        intent.putExtra("cate_id", 99);
        TestSupport.start(intent);

        assertEquals("Something Wrong", TestSupport.dialogText(R.id.txtTitle));
    }
}
