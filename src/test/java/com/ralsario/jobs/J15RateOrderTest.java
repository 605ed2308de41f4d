/*
 * Drives the order-rating flow end to end under Robolectric. A signed-in user with one order opens
 * the rating screen from the orders list, sets stars, a tag, words and a liked dish, and adds
 * photos through the camera and album screens, then submits. The stored comment is read back
 * through Host.serverOrders, and the read-only rating screen and full-size photo are opened. The
 * helpers camera, latestShowing and tapCell pair taps with Host.waitFor polling or Host.settle
 * pauses, so each assertion runs after the app's asynchronous work. Activity results and the
 * singleTask new intent are handed over by hand with receiveResult and callActivityOnNewIntent.
 */
package com.ralsario.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.ralsario.Host;
import com.ralsario.activitys.Cart;
import com.ralsario.activitys.OrderComments;
import com.ralsario.activitys.OrderCommentsShow;
import com.ralsario.activitys.Photo;
import com.ralsario.baseactivity.RalsarioActivityGroup;
import com.ralsario.photo.AlbumActivity;
import com.ralsario.photo.GalleryActivity;
import com.ralsario.photo.PictureActivity;
import com.ralsario.widget.TagTextView;
import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * J15: a user rates a finished order from the orders tab (stars, a reason tag, words, a liked
 * dish, photos from the camera and the album, one removed again in the preview), the server keeps
 * the rating, and the order's rating is then shown read-only with its photo. Both star ratings
 * are required; five stars for the food without words send the default words.
 */
@RunWith(RobolectricTestRunner.class)
public class J15RateOrderTest {

    /**
     * The account the first test signs in as and whose server orders it reads back. The second
     * test uses a different number, so each test reads its own order at index 0.
     */
    static final String MOBILE = "13800001501";

    /** The camera app that the rating screen asked for (an implicit intent). */
    static Intent camera() {
        // A one-element array lets the anonymous Callable hand out the intent it finds, because a
        // captured local has to be final.
        final Intent[] found = new Intent[1];
        assertTrue("camera asked for", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll drains every intent queued by Host.nextStarted. Intents of other kinds
                // are taken off the queue and dropped, and if several capture intents are queued,
                // the last one is kept.
                for (Intent i; (i = Host.nextStarted()) != null; ) {
                    if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) {
                        found[0] = i;
                    }
                }
                // Returning false keeps the poll going until a capture intent turns up. If none
                // turns up within the limit of 5000, assertTrue fails with "camera asked for".
                return found[0] != null;
            }
        }, 5000));
        return found[0];
    }

    /** A photo as a camera saves it: a small JPEG file. */
    static void writePhoto(File file) throws Exception {
        // Creates DCIM/Camera on first use, because writing the JPEG into a missing folder would
        // fail.
        file.getParentFile().mkdirs();
        // TYPE_INT_RGB has no alpha channel, so the JPEG writer accepts it. The picture is 64 by
        // 48 pixels filled with one colour.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(200, 120, 40));
        g.fillRect(0, 0, 64, 48);
        // Releases the Graphics2D before the image is encoded.
        g.dispose();
        javax.imageio.ImageIO.write(image, "jpg", file);
    }

    /**
     * ShadowDialog.getLatestDialog can still return an earlier dialog that has been dismissed, so
     * the poll also requires isShowing before it returns the dialog.
     */
    static Dialog latestShowing() {
        final Dialog[] found = new Dialog[1];
        assertTrue("a dialog", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = ShadowDialog.getLatestDialog();
                return found[0] != null && found[0].isShowing();
            }
        }, 5000));
        return found[0];
    }

    /** Taps a cell of a grid, as a finger does. */
    static void tapCell(GridView grid, int position) {
        // The pause lets the grid lay out its children first. getChildAt counts only visible
        // children, so it matches the adapter position only while the grid is scrolled to the top.
        Host.settle(100);
        // performItemClick calls the grid's item click listener with the view, position and id, as
        // a real tap does. The pause after it lets the dialog or activity that the tap starts come
        // up.
        grid.performItemClick(grid.getChildAt(position), position, grid.getAdapter().getItemId(position));
        Host.settle(100);
    }

    /**
     * Covers the full path: pick stars and a tag, write words, add two photos and remove one,
     * submit, then view the stored rating and open its photo.
     */
    @Test
    public void rateWithPhotoThenSeeTheRating() throws Exception {
        // the phone's media store, with two photos in its camera folder
        MediaStoreStandIn phone = MediaStoreStandIn.install();
        // Both photos sit in one DCIM/Camera folder, so the album screen lists a Camera folder
        // holding two photos. The folder search below looks for this as "Camera\r\n2".
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        writePhoto(new File(folder, "a.jpg"));
        phone.add(new File(folder, "a.jpg"));
        // b.jpg is kept by name because it is the photo picked from the album and later asserted
        // to remain after the camera photo is removed.
        File albumPhoto = new File(folder, "b.jpg");
        writePhoto(albumPhoto);
        phone.add(albumPhoto);

        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn(MOBILE);
        Host.placeOrder("1", 1, 1101, 22f, 2);
        // The order just placed is row 0 of the list, and every later row(…, 0) refers to it.
        Cart cart = J13MyOrdersTest.openOrders(group, 1);

        // 评价 on the finished order opens the rating screen
        J13MyOrdersTest.tap(J13MyOrdersTest.row(cart, 0).findViewById(R.id.today_urgent));
        final OrderComments rate = Host.openNext(OrderComments.class, 5000);
        // The screen counts as loaded once lay_recommended holds exactly one checkbox. That
        // checkbox is the dish that ends up as Likes. Setting stars before then would act on an
        // empty form.
        assertTrue("rating screen loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) rate.findViewById(R.id.lay_recommended)).getChildCount() == 1;
            }
        }, 15000));
        Host.print(rate);

        // three stars for the food show the reasons to pick from; five for the delivery
        rate.findViewById(R.id.dishes_star_rl_3).performClick();
        ViewGroup reasons = (ViewGroup) rate.findViewById(R.id.foodQuality);
        assertEquals(View.VISIBLE, reasons.getVisibility());
        // The first tag's text is kept so it can be matched later against FoodTags on the server
        // and against the shown rating.
        String reason = ((TagTextView) reasons.getChildAt(0)).getText().toString();
        Host.clickText(reasons.getChildAt(0), reason);
        rate.findViewById(R.id.delivery_star_rl_5).performClick();
        ((EditText) rate.findViewById(R.id.judge_content)).setText("面有点咸，送得很快");
        ((CheckBox) ((ViewGroup) rate.findViewById(R.id.lay_recommended)).getChildAt(0)).setChecked(true);

        // a photo from the camera (the last cell of the photo grid adds one)
        GridView photos = (GridView) rate.findViewById(R.id.gv_picture);
        // With no photos, the grid holds only the add cell at position 0. Tapping it opens a
        // dialog that offers the camera ("拍照") or the album.
        tapCell(photos, 0);
        Host.clickText(latestShowing().getWindow().getDecorView(), "拍照");
        Intent capture = camera();
        // The app tells the camera where to save through EXTRA_OUTPUT. phone.file maps that Uri to
        // a file, and the test writes a JPEG there, as a camera app does before it returns
        // RESULT_OK.
        writePhoto(phone.file((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        // The capture intent is passed back so the result reaches the rating screen's
        // onActivityResult as the answer to that request.
        shadowOf(rate).receiveResult(capture, Activity.RESULT_OK, new Intent());
        Host.settle(500);
        // The count is 2: the new photo plus the add cell.
        assertEquals(2, photos.getAdapter().getCount());

        // and one from the album: a folder, then a photo in it
        tapCell(photos, 1);
        Host.clickText(latestShowing().getWindow().getDecorView(), "从相册选取");
        AlbumActivity album = Host.openNext(AlbumActivity.class, 5000);
        GridView folders = (GridView) album.findViewById(R.id.gridview);
        Host.settle(200);
        // Starts at -1 and takes the index of the folder cell whose texts contain "Camera\r\n2".
        // With no matching cell, tapCell is handed -1.
        int camera = -1;
        for (int i = 0; i < folders.getChildCount(); i++) {
            camera = Host.texts(folders.getChildAt(i)).contains("Camera\r\n2") ? i : camera;
        }
        tapCell(folders, camera);
        PictureActivity pictures = Host.openNext(PictureActivity.class, 5000);
        GridView grid = (GridView) pictures.findViewById(R.id.gridview);
        Host.settle(200);
        assertEquals(2, grid.getAdapter().getCount());
        // Ticks the second photo in the folder, and right_button confirms the choice.
        grid.getChildAt(1).findViewById(R.id.image).performClick();
        pictures.findViewById(R.id.right_button).performClick();
        // the rating screen comes back to the front with the picked photo (singleTask)
        Intent picked = J13MyOrdersTest.assertStarted(OrderComments.class);
        new Instrumentation().callActivityOnNewIntent(rate, picked);
        Host.settle(500);
        // The count is 3: the camera photo, the album photo and the add cell.
        assertEquals(3, photos.getAdapter().getCount());

        // the preview of the first photo removes it again
        tapCell(photos, 0);
        Intent preview = J13MyOrdersTest.assertStarted(GalleryActivity.class);
        GalleryActivity gallery = (GalleryActivity) Host.open(preview);
        gallery.findViewById(R.id.photo_bt_del).performClick();
        gallery.findViewById(R.id.photo_bt_enter).performClick();
        // The preview's own result code and intent are forwarded to the rating screen, which drops
        // the deleted photo from its grid.
        shadowOf(rate).receiveResult(preview, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        Host.settle(1500);
        assertEquals(2, photos.getAdapter().getCount());
        // The grid's items are file paths. The album photo now comes first, which shows the camera
        // photo was the one removed.
        assertEquals(albumPhoto.getAbsolutePath(), photos.getAdapter().getItem(0));

        rate.findViewById(R.id.submit).performClick();
        assertTrue("rating sent", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The server's order record gains a "comment" key only once the rating is stored.
                return Host.serverOrders(MOBILE).get(0).containsKey("comment");
            }
        }, 15000));
        JSONObject comment = Host.serverOrders(MOBILE).get(0).getJSONObject("comment");
        // Stars arrive as counts: 3 for QualityLevel from the food row and 5 for ServiceLevel from
        // the delivery row.
        assertEquals(3, comment.getIntValue("QualityLevel"));
        assertEquals(5, comment.getIntValue("ServiceLevel"));
        assertEquals(reason, comment.getString("FoodTags"));
        assertEquals("面有点咸，送得很快", comment.getString("Contents"));
        assertEquals("老北京炸酱面", comment.getString("Likes"));
        // One uploaded image remains, named comment/<digits>_0.jpg, where the 0 is its index among
        // the uploaded photos.
        assertTrue(comment.getString("Images").matches("comment/\\d+_0\\.jpg"));
        // "提交成功" shows for two seconds, then the screen closes
        MoneySteps.dialogWith("提交成功");
        assertTrue("screen closes", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rate.isFinishing();
            }
        }, 5000));

        // the list now offers the rating to look at
        group.findViewById(R.id.radio_button0).performClick();
        Host.settle(1100);
        final Cart orders = J13MyOrdersTest.openOrders(group, 1);
        assertTrue("rated in the list", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(J13MyOrdersTest.row(orders, 0)).contains("已评价");
            }
        }, 15000));
        // The banner counting orders still waiting for a rating is gone.
        assertTrue(!Host.texts(orders).contains("您有1个订单待评价"));
        // For a rated order, the same row button opens OrderCommentsShow instead of the editable
        // OrderComments.
        J13MyOrdersTest.tap(J13MyOrdersTest.row(orders, 0).findViewById(R.id.today_urgent));
        final OrderCommentsShow show = Host.openNext(OrderCommentsShow.class, 5000);
        assertTrue("rating shown", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.texts(show).contains("面有点咸，送得很快");
            }
        }, 15000));
        Host.print(show);
        assertTrue(Host.texts(show).contains("老北京炸酱面"));
        // The tag may sit inside a longer text, so the joined texts are searched as one string.
        assertTrue(Host.texts(show).toString().contains(reason));

        // its photo opens full size from the server
        GridView shown = (GridView) show.findViewById(R.id.gv_picture);
        // Only the one uploaded photo is listed.
        assertEquals(1, shown.getAdapter().getCount());
        Host.settle(600);
        tapCell(shown, 0);
        final Photo photo = Host.openNext(Photo.class, 5000);
        // The imageList extra given to Photo holds a server address that ends with the stored
        // Images path.
        assertTrue(((java.util.ArrayList<?>) photo.getIntent().getSerializableExtra("imageList")).get(0).toString()
                .endsWith(comment.getString("Images")));
        assertTrue("photo loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The check passes once the first page's ImageView holds a TransitionDrawable
                // whose second layer is a GlideDrawable. That means the downloaded photo has
                // replaced the placeholder.
                ViewGroup pager = (ViewGroup) photo.findViewById(R.id.view_pager);
                Drawable shown = ((ImageView) pager.getChildAt(0)).getDrawable();
                // Glide fades from the placeholder to the photo
                return shown instanceof TransitionDrawable && ((TransitionDrawable) shown).getDrawable(1) instanceof GlideDrawable;
            }
        }, 15000));
    }

    /**
     * Food stars are checked before delivery stars, so each submit without them is refused with
     * its own dialog and nothing reaches the server. Five food stars with empty words send the
     * hint text.
     */
    @Test
    public void starsAreRequiredAndFiveStarsWithoutWordsSendTheDefault() {
        RalsarioActivityGroup group = MoneySteps.start();
        Host.signIn("13800001502");
        Host.placeOrder("1", 2, 2103, 22f, 2);
        Cart cart = J13MyOrdersTest.openOrders(group, 1);
        J13MyOrdersTest.tap(J13MyOrdersTest.row(cart, 0).findViewById(R.id.today_urgent));
        final OrderComments rate = Host.openNext(OrderComments.class, 5000);
        assertTrue("rating screen loaded", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) rate.findViewById(R.id.lay_recommended)).getChildCount() == 1;
            }
        }, 15000));

        // Submitting with no stars at all is refused with the food prompt. After food stars are
        // given, the next refusal asks for delivery stars.
        rate.findViewById(R.id.submit).performClick();
        MoneySteps.dialogWith("请给菜品打分").findViewById(R.id.dialog_single_btn).performClick();
        rate.findViewById(R.id.dishes_star_rl_5).performClick();
        rate.findViewById(R.id.submit).performClick();
        MoneySteps.dialogWith("请给配送服务打分").findViewById(R.id.dialog_single_btn).performClick();
        // Neither refused submit sent a comment.
        assertTrue(!Host.serverOrders("13800001502").get(0).containsKey("comment"));

        // five stars for the food: no reasons to pick, and the default words stand in for none
        assertEquals(View.GONE, rate.findViewById(R.id.foodQuality).getVisibility());
        // The words field is left empty. Its hint holds the default text, which the server then
        // stores as Contents.
        assertEquals("味道不错，送餐及时。", ((EditText) rate.findViewById(R.id.judge_content)).getHint().toString());
        rate.findViewById(R.id.delivery_star_rl_4).performClick();
        rate.findViewById(R.id.submit).performClick();
        assertTrue("rating sent", Host.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Host.serverOrders("13800001502").get(0).containsKey("comment");
            }
        }, 15000));
        JSONObject comment = Host.serverOrders("13800001502").get(0).getJSONObject("comment");
        assertEquals("味道不错，送餐及时。", comment.getString("Contents"));
        // No tag was picked and no photo was added, so both fields arrive as empty strings.
        assertEquals("", comment.getString("FoodTags"));
        assertEquals("", comment.getString("Images"));
    }
}
