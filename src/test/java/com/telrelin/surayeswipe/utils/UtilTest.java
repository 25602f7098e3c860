/*
 * Tests Util's SharedPreferences-backed storage of the login response, signup method and
 * measurement unit. It also tests the lenient parsing of response bodies into value objects, and
 * the height and age formatting. Robolectric supplies the preferences without a device.
 */
package com.telrelin.surayeswipe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telrelin.surayeswipe.pojos.NormalResponseVo;
import com.telrelin.surayeswipe.pojos.RegisterOrLoginResponseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void storedLoginIsReadBackAndGoneAfterClearing() {
        // Nothing is stored yet: Robolectric gives each test a fresh application, so other tests
        // leave no preferences behind.
        assertNull(Util.getRegisterOrLoginResponseVo());
        assertNull(Util.getLoggedInUserId());
        Util.saveRegisterOrLoginResponseIntoSp("{\"status\":true,\"new\":false,\"data\":{\"id\":\"42\",\"phone\":\"+15550001234\"}}");
        Util.saveSignupMethodIntoSp("2");
        RegisterOrLoginResponseVo vo = Util.getRegisterOrLoginResponseVo();
        assertEquals("42", vo.getRolData().getId());
        // The logged-in user id is the data.id field of the stored login JSON, "42" here.
        assertEquals("42", Util.getLoggedInUserId());
        assertEquals("2", Util.getSignupMethodFromSP());

        // After clearing, all three saved values read back as null.
        Util.clearSharedPreferences();
        assertNull(Util.getRegisterOrLoginResponseVo());
        assertNull(Util.getLoggedInUserId());
        assertNull(Util.getSignupMethodFromSP());
    }

    @Test
    public void bodiesThatDoNotParseGiveNull() {
        // A plain-text error body and a JSON array both give null instead of throwing.
        assertNull(Util.getSpecificVoObject("Error occurred! Http Status Code: 500", NormalResponseVo.class));
        assertNull(Util.getSpecificVoObject("[1,2]", NormalResponseVo.class));
        assertEquals("done", Util.getSpecificVoObject("{\"status\":true,\"message\":\"done\"}", NormalResponseVo.class).getMessage());
    }

    @Test
    public void heightFollowsTheChosenUnit() {
        Util.saveMeasurementIntoSp("Metric");
        // 1.75 metres is shown as 175 cm.
        assertEquals("175 cm", Util.getHeightString("1.75"));
        Util.saveMeasurementIntoSp("Imperial");
        // 1.75 m is about 68.9 inches, and 5 ft 9 in is 69 inches. The expected value therefore
        // needs rounding to the nearest inch, since truncating would give 5 ft 8 in.
        assertEquals("5 ft 9 in", Util.getHeightString("1.75"));
        // An empty height gives an empty string, whichever unit is set.
        assertEquals("", Util.getHeightString(""));
    }

    @Test
    public void ageCountsWholeYearsUpToTheBirthday() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        // A birth date one day short of 30 years ago means the thirtieth birthday is tomorrow, so
        // the age is still 29.
        c.add(Calendar.DAY_OF_MONTH, 1);
        String dayAfterThirtiethBirthday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
        assertEquals("29", Util.convert2Years(dayAfterThirtiethBirthday));
        // Stepping back one day puts the birthday today, which already counts as a full 30 years.
        c.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("30", Util.convert2Years(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime())));
        // An unparseable date gives an empty string instead of an exception.
        assertEquals("", Util.convert2Years("not a date"));
    }
}
