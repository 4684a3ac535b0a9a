/*
 * Covers the album photo picker, the sticker editor and the photo browser, using real JPEG files
 * written to the app cache. Each step is checked through the extras of the activity it starts or
 * through EventBus messages. The picker passes its chosen paths and entry flag to the sticker
 * editor, the editor passes an edited image in kk_temp to the publish page, and the browser hands
 * the kept list back by event. Waits poll until images and lists have loaded before anything is
 * tapped.
 */
package com.kk.user.store;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.kk.user.R;
import com.kk.user.event.EventBus;
import com.kk.user.presentation.common.photobrowse.PhotoBrowseActivity;
import com.kk.user.presentation.common.photopicker.PhotoPickerActivity;
import com.kk.user.presentation.common.photopicker.utils.PhotoPickerIntent;
import com.kk.user.presentation.common.sticker.PhotoStickerActivity;
import com.kk.user.presentation.discovery.view.PublishTopicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking photos from the album, putting stickers on them, and browsing the chosen ones. */
public class PhotoTest extends StoreAppTest {

    /** A photo as the camera would leave it. */
    private String photo(String name) throws Exception {
        // A 120 by 90 image filled with one colour and saved as JPEG through ImageIO, so the app's
        // decoders get a real image file.
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.BLUE);
        g.fillRect(0, 0, 120, 90);
        g.dispose();
        File f = new File(app.getCacheDir(), name);
        ImageIO.write(image, "jpg", f);
        return f.getAbsolutePath();
    }

    @Test
    public void pickPhotosForThePublishPageGoesThroughTheStickerEditor() throws Exception {
        Activity empty = start(PhotoPickerActivity.class);
        // Before any album photos exist, the picker shows its empty-album hint.
        waitFor(() -> all(empty).contains("相册里还没有图片"));

        List<String> onDevice = Arrays.asList(photo("a.jpg"), photo("b.jpg"));
        album(onDevice.toArray(new String[0]));
        PhotoPickerIntent intent = new PhotoPickerIntent(app);
        // A limit of one photo, so the second tap below must be refused.
        intent.setPhotoCount(1);
        intent.putExtra("is_entry", true);
        Activity picker = start(intent);
        RecyclerView photos = picker.findViewById(R.id.rv_photos);
        // Both album photos must be listed before the first tap, so it lands on a real item.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        settle();
        tap(photos.getChildAt(0));
        settle();
        tap(photos.getChildAt(1));
        assertEquals("最多只能选择1张图片", toast());
        // The done button's label shows the selected count against the limit, here 1 of 1.
        tap(picker, "完成(1/1)");
        Intent sticker = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoStickerActivity.class.getName(), sticker.getComponent().getClassName());
        assertTrue(sticker.getBooleanExtra("is_entry", false));
        // Only the first photo was accepted, so exactly its path is passed on.
        assertEquals(onDevice.subList(0, 1), sticker.getStringArrayListExtra("images_path"));
    }

    @Test
    public void putAStickerOnAPhotoAndPublishIt() throws Exception {
        String path = photo("c.jpg");
        Intent intent = new Intent(app, PhotoStickerActivity.class)
                .putStringArrayListExtra("images_path", new ArrayList<>(Arrays.asList(path)));
        Activity editor = start(intent);
        // The confirm button is found by its text, the platform's OK string, and it stays disabled
        // until the editor is ready, hence the wait.
        View ok = viewWithText(editor.getWindow().getDecorView(), editor.getString(android.R.string.ok));
        waitFor(ok::isEnabled);
        RecyclerView stickers = editor.findViewById(R.id.rv_stickers);
        assertEquals(3, stickers.getAdapter().getItemCount());
        ImageView first = stickers.getChildAt(0).findViewById(R.id.iv_pic);
        // The sticker's picture must have loaded before it is tapped.
        waitFor(() -> first.getDrawable() != null);
        tap(first);
        tap(ok);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent publish = shadowOf(app).getNextStartedActivity();
        assertEquals(PublishTopicActivity.class.getName(), publish.getComponent().getClassName());
        String edited = publish.getStringArrayListExtra("images_path").get(0);
        // The publish page gets a non-empty file under kk_temp.
        assertTrue(edited, edited.contains("kk_temp") && new File(edited).length() > 0);
    }

    @Test
    public void browseChosenPhotosAndDeleteOne() throws Exception {
        List<Object> handedBack = new ArrayList<>();
        EventBus.EventSubscriber publishPage = m -> {
            // Collects the data of type-13 messages; the browser sends one when it closes with the
            // photos that are left.
            if (m.type == 13) {
                handedBack.add(m.data);
            }
        };
        EventBus.getInstance().register(publishPage);
        Intent intent = new Intent(app, PhotoBrowseActivity.class)
                .putStringArrayListExtra("pics", new ArrayList<>(Arrays.asList(photo("d.jpg"), photo("e.jpg"))))
                .putExtra("type", 15);
        Activity browse = start(intent);
        click(browse, R.id.tv_delete);
        androidx.viewpager.widget.ViewPager pager = browse.findViewById(R.id.pv_viewpager);
        // Deleting the shown photo leaves one of the two pages.
        assertEquals(1, pager.getAdapter().getCount());
        settle();
        // Tapping the remaining page closes the browser, which hands back one list holding the one
        // photo left.
        tap(pager.getChildAt(0));
        settle();
        // Unregistered before the asserts, so this subscriber does not stay on the shared bus for
        // later tests.
        EventBus.getInstance().unRegister(publishPage);
        assertTrue(browse.isFinishing());
        assertEquals(1, handedBack.size());
        assertEquals(1, ((List<?>) handedBack.get(0)).size());
    }
}
