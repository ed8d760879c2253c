/*
 * Drives the full-screen picture viewer under Robolectric. Each test builds the screen from an
 * intent that carries a start index and an array of picture URLs, then checks paging, saving, a
 * picture that cannot be fetched, and sharing. Pictures come from the backend server obtained in
 * setUp, so a test waits until the server has logged a picture's request. The nested class shadows
 * the media store's insert, and its list of inserted paths lets the save test confirm that the
 * file was registered.
 */
package main.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import com.nortania.yiyi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import main.products.zoom.ViewPagerFixed;

import static com.nortania.yiyi.AppTestSupport.backend;
import static com.nortania.yiyi.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The full-screen pictures that a tap in the web page's gallery opens (ID = the tapped one, urls). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShowImagesDetailActivityTest.MediaStoreImages.class)
public class ShowImagesDetailActivityTest {

    /**
     * The media store's picture list. Robolectric's own insertImage decodes the file with an
     * ImageDecoder that its legacy graphics (the one that runs on every machine) lacks.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreImages {
        /**
         * Shared by every test in the run and never cleared, so a test reads only the last entry.
         */
        static final List<String> inserted = new ArrayList<>();

        @Implementation
        protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
            inserted.add(imagePath);
            // The returned URI ends in the list size, so the first insert yields id 1 and the
            // second id 2.
            return "content://media/external/images/media/" + inserted.size();
        }
    }

    private static final String[] PICTURES = {"http://wap.tenant-a.example/Upload/goods/1001-1.jpg",
            "http://wap.tenant-a.example/Upload/goods/1001-2.jpg"};

    private BackendServer server;

    @Before
    public void setUp() {
        server = backend();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and first page
     * exist before the caller looks; the varargs arrive as the String[] extra.
     */
    private static ShowImagesDetailActivity open(int id, String... urls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowImagesDetailActivity.class)
                .putExtra("ID", id).putExtra("urls", urls);
        return Robolectric.buildActivity(ShowImagesDetailActivity.class, intent).setup().get();
    }

    private static String index(ShowImagesDetailActivity screen) {
        return ((TextView) screen.findViewById(R.id.imageDetail_index_tv)).getText().toString();
    }

    @Test
    public void pagesThroughThePicturesFromTheTappedOne() throws Exception {
        ShowImagesDetailActivity screen = open(1, PICTURES);
        ViewPagerFixed pager = screen.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // With ID 1 the pager starts on the second picture, and the label counts from one:
        // position 1 of 2 reads 2/2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/2", index(screen));
        // The shown page fetches its picture from the backend, so waiting for that request proves
        // the pager loaded the tapped picture.
        waitFor(() -> server.lastRequest("/Upload/goods/1001-2.jpg") != null);
        pager.setCurrentItem(0);
        assertEquals("1/2", index(screen));
        screen.findViewById(R.id.ll_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savesTheShownPictureAsAJpegFile() throws Exception {
        ShowImagesDetailActivity screen = open(0, PICTURES);
        screen.findViewById(R.id.downloadvideo).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存至"));
        // The toast text after its fixed prefix is the absolute path of the written file.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片已保存至".length()));
        assertEquals(new File(screen.getExternalFilesDir(null), "img"), saved.getParentFile());
        try (FileInputStream in = new FileInputStream(saved)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved file begins as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertTrue(server.lastRequest("/Upload/goods/1001-1.jpg") != null);
        // The shadow received the same path, so the saved file was also handed to the media store.
        assertEquals(saved.getAbsolutePath(), MediaStoreImages.inserted.get(MediaStoreImages.inserted.size() - 1));
    }

    @Test
    public void aPictureThatCannotBeFetchedIsNotSaved() throws Exception {
        // The backend has no picture at this URL; the wait ends only when the failure toast
        // appears.
        ShowImagesDetailActivity screen = open(0, "http://wap.tenant-a.example/Upload/goods/gone.jpg");
        screen.findViewById(R.id.downloadvideo).performClick();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void sharingAPictureNeedsWeChat() {
        ShowImagesDetailActivity screen = open(0, PICTURES);
        screen.findViewById(R.id.sharevideo).performClick();
        // Checked at once with no wait, because the toast about the missing client is shown during
        // the click.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
