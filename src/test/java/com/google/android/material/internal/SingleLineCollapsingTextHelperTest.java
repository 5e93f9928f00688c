/*
 * Checks how SingleLineCollapsingTextHelper moves and scales one line of text between its expanded
 * and collapsed bounds. The test sits in the helper's package so it can set and read its fields
 * directly. tempo() sets the text, the two sizes, the bounds and the expanded gravity, then calls
 * setCollapsedTextGravity last. The first test reads positions straight after this with no other
 * call. It checks the fraction ends 0 and 1 and the layout width for each size. The second test
 * checks that right-aligned ends are placed by the text's measured width at each size.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SingleLineCollapsingTextHelperTest {
    /** "Tempo" at 30 expanded and 15 collapsed, both ends at the top and the given side. */
    private static SingleLineCollapsingTextHelper tempo(int side, Rect expanded, Rect collapsed) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 300, 200);
        SingleLineCollapsingTextHelper helper = new SingleLineCollapsingTextHelper(view);
        helper.text = "Tempo";
        helper.expandedTextSize = 30f;
        helper.collapsedTextSize = 15f;
        helper.expandedGravity = Gravity.TOP | side;
        helper.expandedBounds.set(expanded);
        helper.collapsedBounds.set(collapsed);
        helper.setCollapsedTextGravity(Gravity.TOP | side);
        return helper;
    }

    @Test
    public void textIsLaidOutAtTheExpandedBoundsAtZeroAndTheCollapsedAtOne() {
        // With left gravity, the text is expected at the expanded bounds' top-left (20, 120) at
        // size 30 when the fraction is 0, and at (10, 0) at size 15 when it is 1. The alphas cross
        // from expanded to collapsed.
        SingleLineCollapsingTextHelper helper = tempo(Gravity.LEFT, new Rect(20, 120, 280, 200), new Rect(10, 0, 290, 60));

        assertEquals(20f, helper.currentLeft, 0.01f);
        assertEquals(120f, helper.currentTop, 0.01f);
        assertEquals(30f, helper.currentTextSize, 0.01f);
        assertEquals(1f, helper.expandedAlpha, 0.01f);
        assertEquals(0f, helper.collapsedAlpha, 0.01f);

        helper.setExpansionFraction(1f);

        assertEquals(10f, helper.currentLeft, 0.01f);
        assertEquals(0f, helper.currentTop, 0.01f);
        assertEquals(15f, helper.currentTextSize, 0.01f);
        assertEquals(0f, helper.expandedAlpha, 0.01f);
        assertEquals(1f, helper.collapsedAlpha, 0.01f);

        // each size is laid out in its own bounds' width
        helper.expandedBounds.set(0, 0, 320, 80);
        helper.collapsedBounds.set(0, 0, 400, 60);
        helper.calculateLayout(30f, false);
        assertEquals(320, helper.textLayout.getWidth());
        helper.calculateLayout(15f, false);
        assertEquals(400, helper.textLayout.getWidth());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachEndIsPlacedByTheWidthOfItsOwnSize() {
        // With right gravity, each end's left edge is 300 minus the text width measured at that
        // end's own size. Native graphics mode gives measureText real widths.
        SingleLineCollapsingTextHelper helper = tempo(Gravity.RIGHT, new Rect(0, 100, 300, 200), new Rect(0, 0, 300, 60));

        TextPaint paint = new TextPaint(helper.textPaint);
        paint.setTextSize(30f);
        assertEquals(300f - paint.measureText("Tempo"), helper.expandedLeft, 0.01f);
        paint.setTextSize(15f);
        assertEquals(300f - paint.measureText("Tempo"), helper.collapsedLeft, 0.01f);
    }
}
