/*
 * Checks the alarm screen against entry 0 of Weather_Information's static forecast arrays: show()
 * writes the temperatures and the sky and precipitation codes there before the activity is built.
 */
package ng.exciting.weatherapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The screen the alarm opens shows entry 0 of the town forecast.
@RunWith(RobolectricTestRunner.class)
public class ShowAlramActivityTest {

    /**
     * setup() runs the activity's creation, so the static entries must be filled first; only sky
     * and pty vary between tests.
     */
    private ShowAlramActivity show(int sky, int pty) {
        Weather_Information.sTemp[0] = "21.0";
        Weather_Information.sTmx[0] = "25.0";
        Weather_Information.stmn[0] = "12.0";
        Weather_Information.sSky[0] = sky;
        Weather_Information.spty[0] = pty;
        return Robolectric.buildActivity(ShowAlramActivity.class).setup().get();
    }

    /**
     * Returns the bitmap object itself, because assertSame compares identity with the activity's
     * tokenimg entries.
     */
    private static Object image(ShowAlramActivity activity) {
        ImageView token = activity.findViewById(R.id.show_weather_token_img);
        return ((BitmapDrawable) token.getDrawable()).getBitmap();
    }

    @Test
    public void showsTheTemperaturesAndTheSkyImage() {
        ShowAlramActivity activity = show(3, 4);
        assertEquals("21.0C", ((TextView) activity.findViewById(R.id.show_temperature_now)).getText().toString());
        assertEquals("25.0C", ((TextView) activity.findViewById(R.id.show_high_temperature)).getText().toString());
        assertEquals("12.0C", ((TextView) activity.findViewById(R.id.show_low_temperature)).getText().toString());
        assertEquals(activity.getString(R.string.showalramtitle),
                ((TextView) activity.findViewById(R.id.show_title)).getText().toString());
        // Sky 3 with pty 4 shows tokenimg[3], the sky code's entry.
        assertSame(activity.tokenimg[3], image(activity));
    }

    @Test
    public void precipitationPicksItsOwnImage() {
        ShowAlramActivity activity = show(3, 6);
        // Pty 6 picks the image instead: tokenimg[6], with sky still 3.
        assertSame(activity.tokenimg[6], image(activity));
    }
}
