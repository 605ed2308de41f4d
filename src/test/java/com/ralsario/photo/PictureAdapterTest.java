package com.ralsario.photo;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.daojiagyttddrdesjgyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** PictureAdapter: a grid cell that scrolling reuses for another picture picks that picture on a tap. */
@RunWith(RobolectricTestRunner.class)
public class PictureAdapterTest {

    @Test
    public void aReusedCellSelectsThePictureItNowShows() {
        Context context = RuntimeEnvironment.getApplication();
        PictureAdapter adapter = new PictureAdapter(context, Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"),
                R.layout.item_image_grid, 0);
        FrameLayout grid = new FrameLayout(context);
        View cell = adapter.getView(0, null, grid);
        cell.findViewById(R.id.image).performClick();
        // the grid scrolls and the same cell now shows the second picture
        cell = adapter.getView(1, cell, grid);
        cell.findViewById(R.id.image).performClick();
        assertEquals(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg"), adapter.getSelectedImages());
    }
}
