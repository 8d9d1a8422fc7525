/*
 * Checks the Bagda calculator screens reached from the calculator menu, under Robolectric and
 * through CalculatorScreen. Each test taps a menu tile, fills in the form, submits, and compares
 * the result texts with exact Bengali output. The worked figures pin down the arithmetic for fry
 * stocking, bleaching, feed by age and by weight, lime, and prebiotic. A separate test walks the
 * order in which each form reports missing or out-of-range input, and another checks that clearing
 * builds a fresh form. openBagdaMenu runs before each test, so every test starts on the Bagda
 * menu.
 */
package com.evnerix.shrimpapp.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.views.fragments.Common.Bagda.B_equipment_calculationFragment;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyBleaching;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Bagda calculators, from the home screen's calculator tile and the Bagda menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BagdaCalculatorsTest {

    private CalculatorScreen screen;

    @Before
    public void openBagdaMenu() {
        // Opens the app's calculator tile and then the Bagda entry; each test starts from this
        // menu.
        screen = CalculatorScreen.openMenu(R.id.bagda_calculator_id);
        assertTrue(screen.current() instanceof B_equipment_calculationFragment);
    }

    @Test
    public void fryStocking() {
        screen.tap(R.id.pona_reserves);
        screen.type(R.id.pWaterArea, "2.5");
        // submit returns two texts of the same result, and both are checked. Where the two differ
        // only in spacing, each form is asserted on its own.
        String[] result = screen.submit();
        // An area of 2.5 gives 200 to 350 fry, that is 80 to 140 per unit of area.
        String expected = "২.৫ শতক জলায়তনে বাগদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n২০০ থেকে ৩৫০ টি\n\nনোট:";
        assertTrue(result[0], result[0].startsWith(expected));
        assertTrue(result[1], result[1].startsWith(expected));
    }

    @Test
    public void bleachingAtBothStrengths() {
        screen.tap(R.id.applyBleaching);
        screen.type(R.id.bWaterArea, "10");
        screen.type(R.id.bWaterHeight, "3");
        screen.tap(R.id.bClorin35);
        String[] result = screen.submit();
        // At 35 % strength, an area of 10 and a depth of 3 ft give 22.2 kg. The second text
        // carries an extra blank line before the amount.
        assertEquals("১০.০ শতক এবং ৩.০ ফুট গভীরতার জলায়তনে ব্লিচিং প্রয়োগের পরিমাণঃ\n২২.২ কেজি", result[0]);
        assertEquals("১০.০ শতক এবং ৩.০ ফুট গভীরতার জলায়তনে ব্লিচিং প্রয়োগের পরিমাণঃ\n\n২২.২ কেজি", result[1]);

        screen.type(R.id.bWaterArea, "2.5");
        screen.type(R.id.bWaterHeight, "3.5");
        screen.tap(R.id.bClorin65);
        result = screen.submit();
        // At 65 % strength, an area of 2.5 and a depth of 3.5 ft give 3.5 kg. The typed "10" and
        // "3" come back as 10.0 and 3.0 because the inputs are parsed as decimals.
        assertEquals("২.৫ শতক এবং ৩.৫ ফুট গভীরতার জলায়তনে ব্লিচিং প্রয়োগের পরিমাণঃ\n৩.৫ কেজি", result[0]);
        assertEquals("২.৫ শতক এবং ৩.৫ ফুট গভীরতার জলায়তনে ব্লিচিং প্রয়োগের পরিমাণঃ\n\n৩.৫ কেজি", result[1]);
    }

    @Test
    public void feedByAgeAndByWeight() {
        screen.tap(R.id.applyFood);
        // Both age inputs stay hidden until an age band is chosen, and the under-20 band reveals
        // only the day field.
        assertFalse(screen.shown(R.id.shrimpAge1_20));
        assertFalse(screen.shown(R.id.shrimpWeight));
        screen.type(R.id.shrimpCount, "1000");
        screen.tap(R.id.shrimpAge20Less);
        assertFalse(screen.shown(R.id.shrimpWeight));
        String note = " কেজি\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n";

        // days 1-10: 2a+13 g per thousand
        screen.type(R.id.shrimpAge1_20, "5");
        String[] result = screen.submit();
        // Day 5 gives 2·5 + 13 = 23 g per thousand shrimp, so 0.023 kg for 1000.
        String expected = "৫ তম দিনের জন্য ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.০২৩" + note;
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);

        // days 11-20: 3a+3
        screen.type(R.id.shrimpAge1_20, "15");
        result = screen.submit();
        // Day 15 gives 3·15 + 3 = 48 g per thousand, so 0.048 kg.
        expected = "১৫ তম দিনের জন্য ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.০৪৮" + note;
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);

        // older: 2 % of body weight at 10 g
        screen.tap(R.id.shrimpAge20More);
        assertFalse(screen.shown(R.id.shrimpAge1_20));
        screen.type(R.id.shrimpWeight, "10");
        result = screen.submit();
        // 10 g × 2 % × 1000 shrimp = 200 g, shown as 0.2 kg.
        expected = "১০.০ গ্রাম ওজনের ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.২" + note;
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);
        // a weight between two bands takes the upper one (2.5 %)
        screen.type(R.id.shrimpWeight, "4.5");
        // 4.5 g × 2.5 % × 1000 = 112.5 g, shown as 0.1125 kg.
        assertEquals("৪.৫ গ্রাম ওজনের ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.১১২৫" + note, screen.submit()[0]);

        // a small pond: the amount is written out in full, never in exponent form
        screen.tap(R.id.shrimpAge20Less);
        screen.type(R.id.shrimpCount, "40");
        screen.type(R.id.shrimpAge1_20, "1");
        // Day 1 gives 2·1 + 13 = 15 g per thousand, and 15 × 40 / 1000 = 0.6 g = 0.0006 kg, shown
        // as 0.00060. Double.toString would print 6.0E-4 for this value.
        assertEquals("১ তম দিনের জন্য ৪০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.০০০৬০" + note, screen.submit()[0]);
    }

    @Test
    public void limeForPreparationAndCulture() {
        screen.tap(R.id.applyLime);
        assertFalse(screen.shown(R.id.matirPHLayout));
        screen.tap(R.id.gherProstuti);
        // For pond preparation, the dolomite option is hidden.
        assertFalse("no dolomite for preparation", screen.shown(R.id.doloChun));
        screen.type(R.id.waterArea, "10");

        screen.tap(R.id.krishiChun);
        assertFalse(screen.shown(R.id.matirPHLayout));
        String[] result = screen.submit();
        // Agricultural lime at preparation is 1 kg per unit of area, so 10 kg for an area of 10.
        // The soil pH row stays hidden for this type.
        assertEquals("জলায়তন ১০.০ শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n১০.০ কেজি", result[0]);
        assertEquals(result[0], result[1]);

        screen.tap(R.id.poraChun);
        assertTrue(screen.shown(R.id.matirPHLayout));
        screen.tap(R.id.matirPHless6);
        result = screen.submit();
        // Quicklime is doubled to 20 kg when the soil pH is below 6, and stays at 10 kg at pH 6 or
        // above.
        assertEquals("জলায়তন ১০.০ শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n২০.০ কেজি", result[0]);
        assertEquals(result[0], result[1]);
        screen.tap(R.id.matirPHmore6);
        result = screen.submit();
        assertEquals("জলায়তন ১০.০ শতক এবং মাটির পিএইচ ৬ বা এর বেশি হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n১০.০ কেজি", result[0]);
        assertEquals(result[0], result[1]);

        // during culture: the type is asked again, dolomite appears, the soil pH goes
        screen.tap(R.id.chasKalin);
        // Switching to the culture period clears the lime type choice (-1 means no button is
        // checked) and hides the soil pH row again.
        assertEquals(-1, ((RadioGroup) screen.view(R.id.chunType)).getCheckedRadioButtonId());
        assertFalse(screen.shown(R.id.matirPHLayout));
        screen.tap(R.id.krishiChun);
        result = screen.submit();
        // During culture, agricultural lime and dolomite both come to 2.0 kg for an area of 10, a
        // fifth of the preparation dose, and each is followed by its own note.
        assertTrue(result[0], result[0].startsWith("জলায়তন ১০.০ শতক হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n২.০ কেজি \n\nনোটঃ ৪৫ দিনের পর"));
        assertEquals(result[0], result[1]);
        screen.tap(R.id.doloChun);
        result = screen.submit();
        assertTrue(result[0], result[0].startsWith("জলায়তন ১০.০ শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ\n\n২.০ কেজি \n\nনোটঃ ১৫ দিন পরপর"));
        assertEquals(result[0], result[1]);
        screen.tap(R.id.poraChun);
        result = screen.submit();
        // Quicklime during culture yields a warning instead of an amount, and the two texts differ
        // by one trailing space.
        assertEquals("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা \n\n", result[0]);
        assertEquals("চাষকালীন সময়ে বিশেষজ্ঞদের পরামর্শ ছাড়া পোড়াচুন ব্যবহার করা যাবেনা  \n\n", result[1]);
    }

    @Test
    public void prebiotic() {
        screen.tap(R.id.applyPrebiotic);
        screen.type(R.id.pWaterArea, "2.5");
        String[] result = screen.submit();
        // For an area of 2.5, each of the first two ingredients is 100 g and the third is 1.25 g,
        // that is 40 g and 0.5 g per unit of area.
        String expected = "২.৫ শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\nচিটাগুড় = ১০০.০ গ্রাম\nরাইসপোলিশ = ১০০.০ গ্রাম\nইস্ট = ১.২৫ গ্রাম\n";
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);
    }

    @Test
    public void probioticAndMineralPopups() {
        // The probiotic and mineral tiles each show a text popup and do not leave the menu, as the
        // last assertion checks.
        assertEquals("প্রবা\u09dfোটিক সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে ১০-১৫ দিন অন্তরঅন্তর প্র\u09dfোগ করতে হবে\n",
                screen.popupOf(R.id.applyProbiotic));
        assertEquals("মিনারেল সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে প্র\u09dfোগ করতে হবে\n",
                screen.popupOf(R.id.applyMineral));
        assertTrue(screen.current() instanceof B_equipment_calculationFragment);
    }

    @Test
    public void bagdaScreensRefuseMissingAndOutOfRangeInput() {
        // Labels that report a missing choice switch to the accent color, then go back to the
        // Bagda color once the choice is made.
        int accent = screen.color(R.color.colorAccent);
        int bagda = screen.color(R.color.bagdaColor);

        screen.tap(R.id.pona_reserves);
        screen.submitRefused();
        assertEquals("জলের আয়তন দিন", screen.error(R.id.pWaterArea));
        // the area field takes decimals but no minus sign
        screen.type(R.id.pWaterArea, "-2.5");
        // The area field drops a typed minus sign and keeps the rest of the number.
        assertEquals("2.5", screen.text(R.id.pWaterArea));
        // a lone dot passes the empty check and fails to parse: a toast, no result
        screen.type(R.id.pWaterArea, ".");
        screen.submitRefused();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:\njava.lang.NumberFormatException"));
        screen.back();

        screen.tap(R.id.applyBleaching);
        screen.submitRefused();
        assertEquals("জলের আয়তন দিন", screen.error(R.id.bWaterArea));
        screen.type(R.id.bWaterArea, "10");
        // The bleaching form checks area, then depth, then chlorine strength; each refused submit
        // names the next missing input.
        screen.submitRefused();
        assertEquals("পানির গভীরতা দিন", screen.error(R.id.bWaterHeight));
        screen.type(R.id.bWaterHeight, "3");
        screen.submitRefused();
        assertEquals("ক্লোরিনের % নির্বাচিত করুন", screen.text(R.id.clorinErrorTV));
        assertEquals(accent, screen.textColor(R.id.clorinErrorTV));
        screen.tap(R.id.bClorin65);
        assertEquals("ক্লোরিনের %", screen.text(R.id.clorinErrorTV));
        assertEquals(bagda, screen.textColor(R.id.clorinErrorTV));
        screen.back();

        screen.tap(R.id.applyFood);
        screen.submitRefused();
        assertEquals("ঘেরের মোট চিংড়ির সংখ্যা দিন", screen.error(R.id.shrimpCount));
        screen.type(R.id.shrimpCount, "1000");
        screen.submitRefused();
        assertEquals("চিংড়ির বয়স নির্বাচন করুন", screen.text(R.id.shrimpAgeTV));
        assertEquals(accent, screen.textColor(R.id.shrimpAgeTV));
        screen.tap(R.id.shrimpAge20Less);
        screen.submitRefused();
        assertEquals("চিংড়ির বয়স দিন ", screen.error(R.id.shrimpAge1_20));
        screen.type(R.id.shrimpAge1_20, "21");
        screen.submitRefused();
        // A day of 21 lies outside the 1 to 20 band, and the error changes to the range message.
        assertEquals("চিংড়ির বয়স ১-২০ দিন", screen.error(R.id.shrimpAge1_20));
        screen.tap(R.id.shrimpAge20More);
        screen.submitRefused();
        assertEquals("চিংড়ির গড় ওজন দিন", screen.error(R.id.shrimpWeight));
        screen.type(R.id.shrimpWeight, "51");
        screen.submitRefused();
        // A weight of 51 g lies above the accepted weight band and is refused with the range
        // message.
        assertEquals("চিংড়ির গড় ওজন ৩ থেকে ৫০ গ্রাম", screen.error(R.id.shrimpWeight));
        // no sign can be typed
        screen.type(R.id.shrimpWeight, "-4.5");
        assertEquals("4.5", screen.text(R.id.shrimpWeight));
        screen.back();

        screen.tap(R.id.applyLime);
        screen.submitRefused();
        // The lime form checks time of use first, then lime type, then soil pH (for quicklime),
        // and the area last.
        assertEquals("চুন প্রয়োগের সময় নির্বাচন করুন", screen.text(R.id.chunProyogTimeTV));
        assertEquals(accent, screen.textColor(R.id.chunProyogTimeTV));
        screen.tap(R.id.gherProstuti);
        assertEquals(bagda, screen.textColor(R.id.chunProyogTimeTV));
        screen.submitRefused();
        assertEquals("চুনের ধরণ নির্বাচন করুন", screen.text(R.id.chunTypeTV));
        assertEquals(accent, screen.textColor(R.id.chunTypeTV));
        screen.tap(R.id.poraChun);
        screen.submitRefused();
        assertEquals("মাটির পিএইচ নির্বাচন করুন", screen.text(R.id.matirPHTV));
        assertEquals(accent, screen.textColor(R.id.matirPHTV));
        screen.tap(R.id.matirPHless6);
        screen.submitRefused();
        assertEquals("জলায়তন দিন", screen.error(R.id.waterArea));
        screen.back();

        screen.tap(R.id.applyLime);
        // quicklime before a time: the time label asks for it
        screen.tap(R.id.poraChun);
        // Choosing quicklime with no time of use set turns the time label to its error text, even
        // without a submit.
        assertEquals("চুন প্রয়োগের সময় নির্বাচন করুন", screen.text(R.id.chunProyogTimeTV));
        assertEquals(accent, screen.textColor(R.id.chunProyogTimeTV));
        screen.back();

        screen.tap(R.id.applyPrebiotic);
        screen.submitRefused();
        // The prebiotic screen uses the same area field id and message as fry stocking.
        assertEquals("জলের আয়তন দিন", screen.error(R.id.pWaterArea));
    }

    @Test
    public void clearBringsBackAnEmptyForm() {
        screen.tap(R.id.applyBleaching);
        screen.type(R.id.bWaterArea, "10");
        screen.type(R.id.bWaterHeight, "3");
        screen.tap(R.id.bClorin35);
        screen.submit();
        // The current fragment is kept so the test can check that clearing puts a new fragment
        // instance in its place instead of resetting this one.
        Fragment filled = screen.current();

        screen.tap(R.id.clearBtn);
        assertNotSame(filled, screen.current());
        assertTrue(screen.current() instanceof BC_applyBleaching);
        assertEquals("", screen.text(R.id.bWaterArea));
        assertEquals("", screen.text(R.id.bWaterHeight));
        assertEquals(-1, ((RadioGroup) screen.view(R.id.bClorinRadio)).getCheckedRadioButtonId());
        assertFalse(screen.shown(R.id.resultTV) && screen.text(R.id.resultTV).length() > 0);
        // the strength is forgotten too
        screen.type(R.id.bWaterArea, "10");
        screen.type(R.id.bWaterHeight, "3");
        // With area and depth typed again but no strength chosen, the submit is refused, so the
        // new form carries over no earlier radio choice.
        screen.submitRefused();
        assertEquals("ক্লোরিনের % নির্বাচিত করুন", screen.text(R.id.clorinErrorTV));
    }
}
