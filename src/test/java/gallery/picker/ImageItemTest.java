/*
 * Checks that ImageItem keeps all three fields through a Parcel and that its equality depends on
 * path alone.
 */
package gallery.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageItemTest {
    @Test
    public void parcelRoundTripKeepsAllFields() {
        Parcel parcel = Parcel.obtain();
        new ImageItem("a.png", "/sdcard/a.png", 42L).writeToParcel(parcel, 0);
        // Writing leaves the read position at the end of the parcel, so it is rewound to 0 before
        // createFromParcel.
        parcel.setDataPosition(0);
        ImageItem read = ImageItem.CREATOR.createFromParcel(parcel);
        assertEquals("a.png", read.name);
        assertEquals("/sdcard/a.png", read.path);
        assertEquals(42L, read.timestamp);
    }

    @Test
    public void equalityIsByPathIgnoringCase() {
        ImageItem item = new ImageItem("a.png", "/sdcard/a.png", 1L);
        // The name and timestamp differ and the path differs only in case, yet the items are
        // equal. A different path, a null path or an object that is not an ImageItem never
        // matches.
        assertEquals(item, new ImageItem("other", "/SDCARD/A.PNG", 2L));
        assertNotEquals(item, new ImageItem("a.png", "/sdcard/b.png", 1L));
        assertNotEquals(item, new ImageItem("a.png", null, 1L));
        assertNotEquals(item, "/sdcard/a.png");
    }
}
