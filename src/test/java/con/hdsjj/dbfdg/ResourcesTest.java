package con.hdsjj.dbfdg;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The generated R and the resources apk that aapt made are the ones Robolectric loads. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void readsAppStringThroughGeneratedR() {
        assertEquals("Rainmeter壁纸", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
