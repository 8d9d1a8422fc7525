/*
 * Drives the Golda calculators end to end through CalculatorScreen. Each test logs a farmer in,
 * opens a calculator menu from the home screen's calculator tile, taps a menu tile, fills fields
 * and radio buttons, and submits. A result is checked twice: the inline text and the result
 * popup's text must match. Refused input is checked by the error on a text field, or by a radio
 * group's label turning into a prompt in the accent color. Expected figures are written in Bengali
 * digits, and a typed area such as 12 is echoed as 12.0.
 */
package com.evnerix.shrimpapp.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnerix.shrimpapp.R;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_PonaReserve;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyBleaching;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyFood;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyLime;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.BC_applyPrebiotic;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_PonaReserveAfterBagda;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyFood;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyLime;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyPrebiotic;
import com.evnerix.shrimpapp.views.fragments.Common.Calculator.GC_applyRotanon;
import com.evnerix.shrimpapp.views.fragments.Common.Golda.G_equipment_calculation;
import com.evnerix.shrimpapp.views.fragments.Common.GoldaBagda.GB_equipment_calculationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Golda calculators from the Golda menu, and the Golda-Bagda menu, all from the home screen's
 * calculator tile.
 */
@RunWith(RobolectricTestRunner.class)
public class GoldaCalculatorsTest {

    /**
     * These are the texts shown by the Golda-Bagda menu's probiotic and mineral tiles.
     * assertEquals compares them code point for code point, including the trailing newline, so
     * they must not be merged with the _G pair even though they look alike.
     */
    private static final String PROBIOTIC = "প্রবায়োটিক সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে ১০-১৫ দিন অন্তরঅন্তর প্রয়োগ করতে হবে\n";
    private static final String MINERAL = "মিনারেল সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে প্রয়োগ করতে হবে\n";
    /* the Golda menu writes য় as the one code point \u09df, the Golda-Bagda menu as য + nukta */
    private static final String PROBIOTIC_G = "প্রবা\u09dfোটিক সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে ১০-১৫ দিন অন্তরঅন্তর প্র\u09dfোগ করতে হবে\n";
    private static final String MINERAL_G = "মিনারেল সংশ্লিষ্ট কোম্পানীর নির্ধারিত মাত্রা অনুসারে প্র\u09dfোগ করতে হবে\n";

    /**
     * Every Golda-menu test starts here. openMenu clears the session, logs in again and builds a
     * new home activity, so no test inherits another test's screen state.
     */
    private static CalculatorScreen goldaMenu() {
        CalculatorScreen screen = CalculatorScreen.openMenu(R.id.golda_calculator_id);
        assertTrue(screen.current() instanceof G_equipment_calculation);
        return screen;
    }

    @Test
    public void stockingInNurseryAndGher() {
        CalculatorScreen screen = goldaMenu();
        // Stocking screen: the water area is typed first, then the place is chosen.
        screen.tap(R.id.pona_reserves);
        screen.type(R.id.bWaterArea, "1.5");
        screen.tap(R.id.placeNursery);
        String[] result = screen.submit();
        // For the nursery, 1.5 decimals give 1200 to 1500 fry, which is 800 to 1000 per decimal. A
        // note follows that figure, so only this head is compared.
        String expected = "১.৫ শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n১২০০ থেকে ১৫০০ টি\n\nনোট:";
        assertTrue(result[0], result[0].startsWith(expected));
        // The popup must carry exactly the inline text.
        assertEquals(result[0], result[1]);

        // 12 decimals: 90 golda, 2 katla and 2 rui a decimal, a grass carp for each 5 begun
        screen.type(R.id.bWaterArea, "12");
        // The same screen is reused. type clears the field before appending, so 12 replaces 1.5
        // rather than being added to it.
        screen.tap(R.id.placeGher);
        result = screen.submit();
        // 12 decimals give 12 × 90 = 1080 golda, and 12 × 2 = 24 each of katla and rui.
        expected = "১২.০ শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\nগলদা চিংড়ি = ১০৮০ টি\nকাতলা     = ২৪ টি\nরুই        = ২৪ টি\nগ্রাস কার্প  = ৩ টি";
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);
    }

    @Test
    public void feedByAgeAndByWeight() {
        CalculatorScreen screen = goldaMenu();
        screen.tap(R.id.applyFood);
        // Until an age band is chosen, neither the age field nor the weight field is visible.
        assertFalse(screen.shown(R.id.shrimpAge1_60));
        assertFalse(screen.shown(R.id.shrimpWeight));
        screen.type(R.id.shrimpCount, "1000");
        screen.tap(R.id.shrimpAge60Less);
        // The under-60-days choice shows only the age field.
        assertFalse(screen.shown(R.id.shrimpWeight));
        String note = " কেজি\n\n  নোট: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n";
        // Each row holds the typed age, its echo and the expected feed. For 1000 shrimp, the feed
        // shown equals the band's formula value over 1000. For example, age 5 gives 4 × 2 + 20 =
        // 28, shown as 0.028; age 45 gives 44 × 5 − 27 = 193, shown as 0.193.
        String[][] ages = {
                {"5", "৫", "০.০২৮"},     // (a-1)*2+20
                {"20", "২০", "০.০৭৮"},   // (a-1)*4+2
                {"45", "৪৫", "০.১৯৩"}};  // (a-1)*5-27
        // Retyping the age on the same screen gives a fresh result each time.
        for (String[] age : ages) {
            screen.type(R.id.shrimpAge1_60, age[0]);
            String[] result = screen.submit();
            String expected = age[1] + " তম দিনের জন্য ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n" + age[2] + note;
            assertEquals(expected, result[0]);
            assertEquals(expected, result[1]);
        }

        // The over-60-days choice swaps the age field for the weight field.
        screen.tap(R.id.shrimpAge60More);
        assertFalse(screen.shown(R.id.shrimpAge1_60));
        screen.type(R.id.shrimpWeight, "5");
        // 1000 shrimp at 5 g weigh 5 kg, and 0.4 kg is 8 % of that. A second note follows, so only
        // the head is compared.
        String[] result = screen.submit();
        String expected = "৫.০ গ্রাম ওজনের ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.৪ কেজি\n\n  নোট-১: প্রতিদিন মোট খাবারকে ৪ ভাগ করে ৪ বার খেতে দিতে হবে।\n\n  নোট-২:";
        assertTrue(result[0], result[0].startsWith(expected));
        assertEquals(result[0], result[1]);
        // a weight between two bands takes the upper one (7 %)
        screen.type(R.id.shrimpWeight, "8.5");
        // 1000 × 8.5 g = 8.5 kg, and 8.5 kg × 7 % = 0.595 kg.
        result = screen.submit();
        assertTrue(result[0], result[0].startsWith("৮.৫ গ্রাম ওজনের ১০০০ টি চিংড়ির প্রয়োজনীয় খাবারের পরিমানঃ\n\n০.৫৯৫ কেজি"));
    }

    @Test
    public void limeWithWaterAndSoilPh() {
        CalculatorScreen screen = goldaMenu();
        screen.tap(R.id.applyLime);
        // Both pH groups stay hidden until the application time and lime type call for one of
        // them.
        assertFalse(screen.shown(R.id.matirPHLayout));
        assertFalse(screen.shown(R.id.waterPHLayout));
        screen.type(R.id.waterArea, "10");

        // Choosing chasKalin offers doloChun; krishiChun then brings up the water pH group.
        screen.tap(R.id.chasKalin);
        assertTrue(screen.shown(R.id.doloChun));
        screen.tap(R.id.krishiChun);
        assertTrue(screen.shown(R.id.waterPHLayout));
        screen.tap(R.id.waterPH7to75);
        // 10 decimals at 0.3 kg per decimal give 3.0 kg for water pH 7 to 7.5.
        String[] result = screen.submit();
        assertTrue(result[0], result[0].startsWith("জলায়তন ১০.০ শতক এবং পানির পিএইচ ৭ - ৭.৫ হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n৩.০ কেজি\n\n নোট: প্রতি ১৫ দিন"));
        assertEquals(result[0], result[1]);
        screen.tap(R.id.waterPH75to85);
        result = screen.submit();
        // 10 decimals at 0.25 kg per decimal give 2.5 kg. This text has a double space before the
        // verb and no space before the note, so each prefix is spelled out separately.
        assertTrue(result[0], result[0].startsWith("জলায়তন ১০.০ শতক এবং পানির পিএইচ ৭.৫ - ৮.৫  হলে কৃষিচুন প্রয়োগের পরিমাণঃ\n\n২.৫ কেজি\n\nনোট: প্রতি ১৫ দিন"));
        assertEquals(result[0], result[1]);

        // doloChun hides the water pH group. The dose needs no pH: 10 × 0.2 = 2.0 kg.
        screen.tap(R.id.doloChun);
        assertFalse(screen.shown(R.id.waterPHLayout));
        result = screen.submit();
        assertTrue(result[0], result[0].startsWith("জলায়তন ১০.০ শতক হলে ডলোমাইট চুন প্রয়োগের পরিমাণঃ\n\n২.০ কেজি \n\nনোটঃ মজুদের পর"));
        assertEquals(result[0], result[1]);

        // gherProstuti hides both doloChun and the water pH group; poraChun then shows the soil pH
        // group.
        screen.tap(R.id.gherProstuti);
        assertFalse(screen.shown(R.id.doloChun));
        assertFalse(screen.shown(R.id.waterPHLayout));
        screen.tap(R.id.poraChun);
        assertTrue(screen.shown(R.id.matirPHLayout));
        screen.tap(R.id.matirPHless6);
        result = screen.submit();
        // For soil pH below 6 the dose is 10 × 2 = 20.0 kg. No note follows, so the whole text is
        // compared.
        assertEquals("জলায়তন ১০.০ শতক এবং মাটির পিএইচ ৬ এর কম হলে পোড়াচুন প্রয়োগের পরিমাণঃ\n\n২০.০ কেজি", result[0]);
        assertEquals(result[0], result[1]);
    }

    @Test
    public void prebiotic() {
        CalculatorScreen screen = goldaMenu();
        screen.tap(R.id.applyPrebiotic);
        screen.type(R.id.pWaterArea, "2.5");
        String[] result = screen.submit();
        // 2.5 decimals at 40 g per decimal give 100 g for each of the first two items, and at 0.5
        // g per decimal give 1.25 g for the third.
        String expected = "২.৫ শতক জলায়তনে প্রিবায়োটিক প্রয়োগের পরিমাণঃ\n\nচিটাগুড় = ১০০.০ গ্রাম\nরাইসপোলিশ = ১০০.০ গ্রাম\nইস্ট = ১.২৫ গ্রাম\n";
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);
    }

    @Test
    public void rotenoneAtBothStrengths() {
        CalculatorScreen screen = goldaMenu();
        screen.tap(R.id.applyRotanon);
        // 10 decimals × 3 ft gives 30 units. The 7 % strength needs 0.9 kg, which is 0.03 kg per
        // unit; the 9.1 % strength needs 0.75 kg, which is 0.025 kg per unit.
        screen.type(R.id.bWaterArea, "10");
        screen.type(R.id.bWaterHeight, "3");
        screen.tap(R.id.energy7);
        String[] result = screen.submit();
        // Both strengths share this head; only the dose after it differs.
        String head = "১০.০ শতক এবং ৩.০ ফুট গভীরতার জলায়তনে রোটেনন প্রয়োগের পরিমাণঃ\n";
        assertTrue(result[0], result[0].startsWith(head + "০.৯ কেজি\n\nনোট: রোদেলা দিনে"));
        assertEquals(result[0], result[1]);
        screen.tap(R.id.energy91);
        result = screen.submit();
        assertTrue(result[0], result[0].startsWith(head + "০.৭৫ কেজি\n\nনোট: রোদেলা দিনে"));
        assertEquals(result[0], result[1]);
    }

    @Test
    public void probioticAndMineralPopups() {
        CalculatorScreen screen = goldaMenu();
        // These tiles take no input and only show text. The Golda menu spells its texts with the
        // single code point form.
        assertEquals(PROBIOTIC_G, screen.popupOf(R.id.applyProbiotic));
        assertEquals(MINERAL_G, screen.popupOf(R.id.applyMineral));
    }

    @Test
    public void goldaScreensRefuseMissingAndOutOfRangeInput() {
        // Each screen checks its inputs one at a time and in a fixed order. A missing text field
        // gets an error; an unchosen radio group turns its label into a prompt in the accent
        // color. Choosing an option restores the label's own text and the Golda color.
        CalculatorScreen screen = goldaMenu();
        int accent = screen.color(R.color.colorAccent);
        int golda = screen.color(R.color.goldaColor);

        screen.tap(R.id.pona_reserves);
        // submitRefused asserts that there is no inline result and that no new popup opened.
        screen.submitRefused();
        assertEquals("জলের আয়তন দিন", screen.error(R.id.bWaterArea));
        screen.type(R.id.bWaterArea, "10");
        screen.submitRefused();
        assertEquals("মজুদের স্থান নির্বাচিত করুন", screen.text(R.id.placeRadioTV));
        assertEquals(accent, screen.textColor(R.id.placeRadioTV));
        screen.tap(R.id.placeGher);
        assertEquals("মজুদের স্থান", screen.text(R.id.placeRadioTV));
        assertEquals(golda, screen.textColor(R.id.placeRadioTV));
        // back returns to the Golda menu so the next tile can be tapped.
        screen.back();

        screen.tap(R.id.applyFood);
        screen.submitRefused();
        assertEquals("ঘেরের মোট চিংড়ির সংখ্যা দিন", screen.error(R.id.shrimpCount));
        screen.type(R.id.shrimpCount, "1000");
        screen.submitRefused();
        assertEquals("চিংড়ির বয়স নির্বাচন করুন", screen.text(R.id.shrimpAgeTV));
        assertEquals(accent, screen.textColor(R.id.shrimpAgeTV));
        screen.tap(R.id.shrimpAge60Less);
        screen.submitRefused();
        // With under 60 days chosen, the age must first be given and then fall within 1 to 60; 61
        // is refused.
        assertEquals("চিংড়ির বয়স দিন ", screen.error(R.id.shrimpAge1_60));
        screen.type(R.id.shrimpAge1_60, "61");
        screen.submitRefused();
        assertEquals("চিংড়ির বয়স ১-৬০ দিন", screen.error(R.id.shrimpAge1_60));
        screen.tap(R.id.shrimpAge60More);
        screen.submitRefused();
        assertEquals("চিংড়ির গড় ওজন দিন", screen.error(R.id.shrimpWeight));
        // With over 60 days chosen, the weight must fall within 3 to 75 g; 76 is refused.
        screen.type(R.id.shrimpWeight, "76");
        screen.submitRefused();
        assertEquals("চিংড়ির গড় ওজন ৩ থেকে ৭৫ গ্রাম", screen.error(R.id.shrimpWeight));
        screen.back();

        screen.tap(R.id.applyLime);
        screen.submitRefused();
        // The lime screen checks, in order, the time, the lime type, the water pH and only then
        // the area. The area error therefore appears last.
        assertEquals("চুন প্রয়োগের সময় নির্বাচন করুন", screen.text(R.id.chunProyogTimeTV));
        assertEquals(accent, screen.textColor(R.id.chunProyogTimeTV));
        screen.tap(R.id.chasKalin);
        assertEquals(golda, screen.textColor(R.id.chunProyogTimeTV));
        screen.submitRefused();
        assertEquals("চুনের ধরণ নির্বাচন করুন", screen.text(R.id.chunTypeTV));
        assertEquals(accent, screen.textColor(R.id.chunTypeTV));
        screen.tap(R.id.krishiChun);
        screen.submitRefused();
        assertEquals("পানির পিএইচ নির্বাচন করুন", screen.text(R.id.waterPHTV));
        assertEquals(accent, screen.textColor(R.id.waterPHTV));
        screen.tap(R.id.waterPH7to75);
        screen.submitRefused();
        assertEquals("জলায়তন দিন", screen.error(R.id.waterArea));
        // Switching to gherProstuti with poraChun asks for the soil pH instead of the water pH.
        screen.tap(R.id.gherProstuti);
        screen.tap(R.id.poraChun);
        screen.submitRefused();
        assertEquals("মাটির পিএইচ নির্বাচন করুন", screen.text(R.id.matirPHTV));
        assertEquals(accent, screen.textColor(R.id.matirPHTV));
        screen.back();

        // The screen was reopened after back, so no time is chosen yet.
        screen.tap(R.id.applyLime);
        // a lime type before a time: the time label asks for it
        screen.tap(R.id.krishiChun);
        assertEquals("চুন প্রয়োগের সময় নির্বাচন করুন", screen.text(R.id.chunProyogTimeTV));
        assertEquals(accent, screen.textColor(R.id.chunProyogTimeTV));
        screen.back();

        screen.tap(R.id.applyPrebiotic);
        screen.submitRefused();
        assertEquals("জলের আয়তন দিন", screen.error(R.id.pWaterArea));
        screen.back();

        screen.tap(R.id.applyRotanon);
        screen.submitRefused();
        // The rotenone screen checks the area, then the depth, then the strength.
        assertEquals("জলের আয়তন দিন", screen.error(R.id.bWaterArea));
        screen.type(R.id.bWaterArea, "10");
        screen.submitRefused();
        assertEquals("পানির গভীরতা দিন", screen.error(R.id.bWaterHeight));
        screen.type(R.id.bWaterHeight, "3");
        screen.submitRefused();
        assertEquals("শক্তিমাত্রার % নির্বাচিত করুন", screen.text(R.id.energyErrorTV));
        assertEquals(accent, screen.textColor(R.id.energyErrorTV));

        // the Golda-Bagda menu's own Golda fry screen
        screen = CalculatorScreen.openMenu(R.id.golda_bagda_calculator_id);
        // This fry screen belongs to the Golda-Bagda menu, yet it refuses missing input with the
        // same errors and label.
        screen.tap(R.id.pona_reservesGolda);
        screen.submitRefused();
        assertEquals("জলের আয়তন দিন", screen.error(R.id.bWaterArea));
        screen.type(R.id.bWaterArea, "10");
        screen.submitRefused();
        assertEquals("মজুদের স্থান নির্বাচিত করুন", screen.text(R.id.placeRadioTV));
        assertEquals(accent, screen.textColor(R.id.placeRadioTV));
    }

    @Test
    public void goldaBagdaMenuOpensEveryCalculator() {
        CalculatorScreen screen = CalculatorScreen.openMenu(R.id.golda_bagda_calculator_id);
        // Each row pairs a menu tile with the fragment it must open, and back must return to the
        // menu every time.
        assertTrue(screen.current() instanceof GB_equipment_calculationFragment);
        Object[][] tiles = {
                {R.id.applyRotanon, GC_applyRotanon.class},
                {R.id.applyFoodGolda, GC_applyFood.class},
                {R.id.applyLimeGolda, GC_applyLime.class},
                {R.id.applyPrebioticGolda, GC_applyPrebiotic.class},
                {R.id.applyBleaching, BC_applyBleaching.class},
                {R.id.applyFoodBagda, BC_applyFood.class},
                {R.id.applyLimeBagda, BC_applyLime.class},
                {R.id.applyPrebioticBagda, BC_applyPrebiotic.class},
                {R.id.pona_reservesBagda, BC_PonaReserve.class},
                {R.id.pona_reservesGolda, GC_PonaReserveAfterBagda.class}};
        for (Object[] tile : tiles) {
            // The id is stored in an Object row, so it is cast back to Integer before tapping.
            screen.tap((Integer) tile[0]);
            assertEquals(tile[1], screen.current().getClass());
            screen.back();
            assertTrue(screen.current() instanceof GB_equipment_calculationFragment);
        }
        // These popups use the য + nukta spelling, unlike the Golda menu. applyProbiotic is the
        // only probiotic id here without a Golda or Bagda suffix.
        assertEquals(PROBIOTIC, screen.popupOf(R.id.applyProbioticGolda));
        assertEquals(MINERAL, screen.popupOf(R.id.applyMineralGolda));
        assertEquals(PROBIOTIC, screen.popupOf(R.id.applyProbiotic));
        assertEquals(MINERAL, screen.popupOf(R.id.applyMineralBagda));

        // Golda fry after Bagda: nursery with the second note, and the gher
        screen.tap(R.id.pona_reservesGolda);
        screen.type(R.id.bWaterArea, "2.5");
        screen.tap(R.id.placeNursery);
        String[] result = screen.submit();
        // 2.5 decimals give 2000 to 2500 fry, the same 800 to 1000 per decimal as the Golda menu,
        // followed by two notes.
        String expected = "২.৫ শতক জলায়তনের নার্সারিতে গলদা চিংড়ির পোনা মজুদ করা যাবেঃ \n\n২০০০ থেকে ২৫০০ টি\n\nনোট-১: ";
        assertTrue(result[0], result[0].startsWith(expected));
        assertTrue(result[0], result[0].contains("\n\nনোট-২: পরবর্তী ফসলের জন্য"));
        assertEquals(result[0], result[1]);
        screen.type(R.id.bWaterArea, "10");
        screen.tap(R.id.placeGher);
        result = screen.submit();
        // 10 decimals give 10 × 90 = 900 golda, and 10 × 2 = 20 each of katla and rui.
        expected = "১০.০ শতক জলায়তনের মজুদ ঘেরে মজুদ করা যাবেঃ \n\nগলদা চিংড়ি = ৯০০ টি\nকাতলা     = ২০ টি\nরুই        = ২০ টি\nগ্রাস কার্প  = ২ টি";
        assertEquals(expected, result[0]);
        assertEquals(expected, result[1]);
    }
}
