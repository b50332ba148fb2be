package app.geo.layer.imaging.options;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Image options: setMode stores the mode it is given. */
public class ImageListenerTest {

    @Test
    public void setModeStoresTheGivenMode() {
        SimpleState state = new SimpleState();
        state.setMode(2);
        assertEquals(2, state.getMode());
    }
}
