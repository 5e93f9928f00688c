/*
 * Lays out one line of text and animates it between an expanded and a collapsed placement inside a
 * View. recalculate lays out and measures the text at the collapsed size, then at the expanded
 * size, and places each by its gravity within collapsedBounds or expandedBounds. It then restores
 * the earlier size and applies expandedFraction through calculateCurrentValues.
 * setExpansionFraction clamps the fraction and drives the same method, which interpolates
 * position, size, alpha, color, letter spacing and shadow, then posts a redraw. calculateLayout
 * rebuilds its single-line, end-ellipsized StaticLayout only when the size or typeface changed,
 * pendingRecalc is set, or no layout text exists yet.
 */
package com.google.android.material.internal;

import android.animation.TimeInterpolator;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.google.android.material.animation.AnimationUtils;

import androidx.core.view.ViewCompat;

import com.google.android.material.resources.CancelableFontCallback;

import java.util.Objects;

public final class SingleLineCollapsingTextHelper {
   /**
    * Bounds for the current fraction, rewritten by calculateCurrentValues; its top follows
    * expandedTop and collapsedTop, not the tops of the two bound rects.
    */
   public final RectF currentBounds;
   /**
    * Drawable state that resolveColor looks colors up with; while null, each list's default color
    * is used.
    */
   public int[] state;
   public TimeInterpolator positionInterpolator;
   public final TextPaint tmpPaint;
   public StaticLayout textLayout;
   /**
    * When set, makes the next calculateLayout call with a positive width rebuild the layout; that
    * call clears it.
    */
   public boolean pendingRecalc;
   public float collapsedAlpha;
   public CharSequence text;
   public float expandedAlpha;
   public float currentTop;
   public int collapsedGravity;
   /**
    * Requested size divided by the expanded size, and exactly 1 at either end; the paint itself is
    * only ever set to one of the two end sizes.
    */
   public float scale;
   public float collapsedTextSize;
   public final View view;
   public float defaultFraction;
   public boolean boundsValid;
   public float shadowDx;
   public ColorStateList collapsedColor;
   public Typeface currentTypeface;
   public boolean isRtl;
   public float currentLeft;
   public float expandedFraction;
   public float expandedTop;
   public TimeInterpolator textSizeInterpolator;
   public float letterSpacing;
   /**
    * Text of the last built layout; while null, calculateLayout always builds a new one.
    */
   public CharSequence layoutText;
   public float collapsedTop;
   public float currentTextSize;
   public ColorStateList shadowColor;
   public int hyphenationFrequency;
   public CancelableFontCallback fontRequest;
   public float expandedTextSize;
   public float collapsedLeft;
   public final TextPaint textPaint;
   public int expandedGravity;
   public float expandedLeft;
   public float shadowRadius;
   public ColorStateList expandedColor;
   public Typeface expandedTypeface;
   public Typeface collapsedTypeface;
   public float shadowDy;
   public CharSequence ellipsizedText;
   public Bitmap texture;
   public final Rect collapsedBounds;
   public final Rect expandedBounds;

   public SingleLineCollapsingTextHelper(View view) {
      super();
      this.expandedGravity = Gravity.CENTER_VERTICAL;
      this.collapsedGravity = Gravity.CENTER_VERTICAL;
      this.collapsedTextSize = 15.0F;
      this.expandedTextSize = 15.0F;
      this.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_NORMAL;
      this.view = view;
      this.textPaint = new TextPaint(129);
      // Separate paint for measuring, so getExpandedAscent and getExpandedTextWidth leave
      // textPaint's size and typeface untouched.
      this.tmpPaint = new TextPaint(this.textPaint);
      this.collapsedBounds = new Rect();
      this.expandedBounds = new Rect();
      this.currentBounds = new RectF();
      this.defaultFraction = 0.5F;
   }

   /**
    * Blends each channel linearly and truncates by casting. For example, black 0xFF000000 to white
    * at ratio 0.5 gives a red of 127.5, which becomes 127. Ratio 0 returns fromColor.
    */
   public static int blendColors(int fromColor, int toColor, float ratio) {
      float inverse = 1.0F - ratio;
      float alpha = Color.alpha(fromColor) * inverse + Color.alpha(toColor) * ratio;
      float red = Color.red(fromColor) * inverse + Color.red(toColor) * ratio;
      float green = Color.green(fromColor) * inverse + Color.green(toColor) * ratio;
      return Color.argb((int)alpha, (int)red, (int)green, (int)(Color.blue(fromColor) * inverse + Color.blue(toColor) * ratio));
   }

   /**
    * Runs on every fraction change and in turn calls calculateLayout via setInterpolatedTextSize.
    * collapsedAlpha is 1 minus the eased value of 1 - fraction, so at fraction 0 it is 0 and at
    * fraction 1 it is 1, assuming the interpolator maps 0 to 0 and 1 to 1.
    */
   public final void calculateCurrentValues(float fraction) {
      this.currentBounds.left = interpolate(this.expandedBounds.left, this.collapsedBounds.left, fraction, this.positionInterpolator);
      this.currentBounds.top = interpolate(this.expandedTop, this.collapsedTop, fraction, this.positionInterpolator);
      this.currentBounds.right = interpolate(this.expandedBounds.right, this.collapsedBounds.right, fraction, this.positionInterpolator);
      this.currentBounds.bottom = interpolate(this.expandedBounds.bottom, this.collapsedBounds.bottom, fraction, this.positionInterpolator);
      this.currentLeft = interpolate(this.expandedLeft, this.collapsedLeft, fraction, this.positionInterpolator);
      this.currentTop = interpolate(this.expandedTop, this.collapsedTop, fraction, this.positionInterpolator);
      this.setInterpolatedTextSize(interpolate(this.expandedTextSize, this.collapsedTextSize, fraction, this.textSizeInterpolator));
      TimeInterpolator blendInterpolator = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
      this.collapsedAlpha = 1.0F - interpolate(0.0F, 1.0F, 1.0F - fraction, blendInterpolator);
      ViewCompat.postInvalidateOnAnimation(this.view);
      this.expandedAlpha = interpolate(1.0F, 0.0F, fraction, blendInterpolator);
      ViewCompat.postInvalidateOnAnimation(this.view);
      ColorStateList collapsed = this.collapsedColor;
      ColorStateList expanded = this.expandedColor;
      // Compares instances, not contents; two equal but distinct lists still go through blending.
      if (collapsed != expanded) {
         this.textPaint.setColor(blendColors(this.resolveColor(expanded), this.getCollapsedColor(), fraction));
      } else {
         this.textPaint.setColor(this.getCollapsedColor());
      }
      float spacing = this.letterSpacing;
      // Letter spacing eases in from none at fraction 0 to the full value at fraction 1.
      if (spacing != 0.0F) {
         this.textPaint.setLetterSpacing(interpolate(0.0F, spacing, fraction, blendInterpolator));
      } else {
         this.textPaint.setLetterSpacing(spacing);
      }
      // The shadow grows from zero radius and offset at fraction 0 to full at 1; its start color
      // is resolveColor(null), which is 0 (transparent).
      this.textPaint.setShadowLayer(interpolate(0.0F, this.shadowRadius, fraction, null), interpolate(0.0F, this.shadowDx, fraction, null), interpolate(0.0F, this.shadowDy, fraction, null), blendColors(this.resolveColor(null), this.resolveColor(this.shadowColor), fraction));
      ViewCompat.postInvalidateOnAnimation(this.view);
   }

   /**
    * A size within 0.001 of collapsedTextSize selects the collapsed size and typeface; any other
    * size selects the expanded ones, with scale carrying the difference. For example, with
    * expanded 30 and collapsed 15, a request of 15 gives the collapsed end and scale 1, while 22.5
    * gives paint size 30 and scale 0.75. Null text does nothing.
    */
   public final void calculateLayout(float textSize, boolean forceRecalculate) {
      if (this.text != null) {
         float availableWidth = this.collapsedBounds.width();
         float expandedWidth = this.expandedBounds.width();
         float newTextSize;
         boolean typefaceChanged;
         if (Math.abs(textSize - this.collapsedTextSize) < 0.001F) {
            newTextSize = this.collapsedTextSize;
            this.scale = 1.0F;
            Typeface current = this.currentTypeface;
            Typeface collapsed = this.collapsedTypeface;
            typefaceChanged = current != collapsed;
            this.currentTypeface = collapsed;
         } else {
            newTextSize = this.expandedTextSize;
            Typeface current = this.currentTypeface;
            Typeface expanded = this.expandedTypeface;
            typefaceChanged = current != expanded;
            this.currentTypeface = expanded;
            if (Math.abs(textSize - newTextSize) < 0.001F) {
               this.scale = 1.0F;
            } else {
               // Only a size between the two ends gets a scale other than 1. With expanded 30 and
               // textSize 22.5, scale is 0.75.
               this.scale = textSize / this.expandedTextSize;
            }

            // Example: expanded 30 and collapsed 15 give ratio 0.5. An expanded width of 500 and a
            // collapsed width of 200 give 250 > 200, so the width becomes min(400, 500) = 400.
            float sizeRatio = this.collapsedTextSize / this.expandedTextSize;
            // Narrow the layout width so the text still fits once it is scaled by the size ratio
            if (!forceRecalculate && expandedWidth * sizeRatio > availableWidth) {
               availableWidth = Math.min(availableWidth / sizeRatio, expandedWidth);
            } else {
               availableWidth = expandedWidth;
            }
         }

         // With a width of 0 or less, only a typeface change triggers a rebuild, and
         // currentTextSize keeps its old value.
         boolean updateText = typefaceChanged;
         if (availableWidth > 0.0F) {
            if (this.currentTextSize == newTextSize && !this.pendingRecalc && !typefaceChanged) {
               updateText = false;
            } else {
               updateText = true;
            }

            this.currentTextSize = newTextSize;
            this.pendingRecalc = false;
         }

         if (this.layoutText == null || updateText) {
            this.textPaint.setTextSize(this.currentTextSize);
            this.textPaint.setTypeface(this.currentTypeface);
            // Linear text is turned on when scaled, so glyphs are not snapped to pixel sizes while
            // the size animates.
            this.textPaint.setLinearText(this.scale != 1.0F);
            boolean rtl = this.isRtlText(this.text);
            this.isRtl = rtl;
            StaticLayout layout;
            try {
               // The float width is truncated to int, and the layout is limited to one line cut at
               // the end.
               StaticLayoutBuilderCompat builder = StaticLayoutBuilderCompat.obtain(this.text, this.textPaint, (int)availableWidth)
                  .setEllipsize(TextUtils.TruncateAt.END)
                  .setIsRtl(rtl)
                  .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                  .setIncludePad(false)
                  .setMaxLines(1);
               // Line spacing add 0 and multiplier 1 are the builder's own; Material 1.2.1's
               // builder takes no hyphenation frequency.
               layout = builder.build();
            } catch (StaticLayoutBuilderCompat.StaticLayoutBuilderCompatException e) {
               // After logging, layout is null, so the requireNonNull check below throws
               // NullPointerException.
               Log.e("CollapsingTextHelper", e.getCause().getMessage(), e);
               layout = null;
            }
            Objects.requireNonNull(layout);
            this.textLayout = layout;
            this.layoutText = layout.getText();
         }
      }

   }

   public int getCollapsedColor() {
      return this.resolveColor(this.collapsedColor);
   }

   /**
    * Ascent is negative in paint coordinates, so negating it gives the positive height above the
    * baseline at the expanded size.
    */
   public float getExpandedAscent() {
      this.tmpPaint.setTextSize(this.expandedTextSize);
      this.tmpPaint.setTypeface(this.expandedTypeface);
      this.tmpPaint.setLetterSpacing(this.letterSpacing);
      return -this.tmpPaint.ascent();
   }

   /**
    * Measures the whole text with the expanded size, typeface and letter spacing; null text gives
    * 0.
    */
   public float getExpandedTextWidth() {
      if (this.text == null) {
         return 0.0F;
      } else {
         this.tmpPaint.setTextSize(this.expandedTextSize);
         this.tmpPaint.setTypeface(this.expandedTypeface);
         this.tmpPaint.setLetterSpacing(this.letterSpacing);
         return this.tmpPaint.measureText(this.text, 0, this.text.length());
      }
   }

   /**
    * Applies the interpolator to the fraction, or uses it as is when null, then interpolates
    * linearly. For example, 30 to 15 at fraction 0.5 with no interpolator gives 22.5.
    */
   public static float interpolate(float start, float end, float fraction, TimeInterpolator interpolator) {
      float progress = fraction;
      if (interpolator != null) {
         progress = interpolator.getInterpolation(fraction);
      }

      return AnimationUtils.lerp(start, end, progress);
   }

   /**
    * The first strong directional character decides; text with none falls back to the view's
    * layout direction. Content must be non-null.
    */
   public final boolean isRtlText(CharSequence content) {
      boolean rtlLayout;
      if (ViewCompat.getLayoutDirection(this.view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
         rtlLayout = true;
      } else {
         rtlLayout = false;
      }

      TextDirectionHeuristicCompat heuristic;
      if (rtlLayout) {
         heuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL;
      } else {
         heuristic = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;
      }

      return heuristic.isRtl(content, 0, content.length());
   }

   public static boolean rectEquals(Rect rect, int left, int top, int right, int bottom) {
      boolean equal;
      if (rect.left == left && rect.top == top && rect.right == right && rect.bottom == bottom) {
         equal = true;
      } else {
         equal = false;
      }

      return equal;
   }

   /**
    * A null list gives 0. With a state, a list that has no match for it gives 0; without a state,
    * the list's default color is used.
    */
   public final int resolveColor(ColorStateList colors) {
      int color = 0;
      if (colors != null) {
         int[] currentState = this.state;
         if (currentState != null) {
            color = colors.getColorForState(currentState, 0);
         } else {
            color = colors.getDefaultColor();
         }
      }

      return color;
   }

   /**
    * Every size change goes through calculateLayout, so the layout and scale stay in step with the
    * size.
    */
   public final void setInterpolatedTextSize(float textSize) {
      this.calculateLayout(textSize, false);
      ViewCompat.postInvalidateOnAnimation(this.view);
   }

   /**
    * Does nothing until the view has positive width and height. The size is saved first because
    * both measuring passes change it.
    */
   public void recalculate() {
      if (this.view.getHeight() > 0 && this.view.getWidth() > 0) {
         float oldTextSize = this.currentTextSize;
         this.calculateLayout(this.collapsedTextSize, false);
         CharSequence content = this.layoutText;
         if (content != null) {
            StaticLayout layout = this.textLayout;
            if (layout != null) {
               // Cuts the laid-out text to the layout's width, so the collapsed width below is
               // that of the visible, possibly ellipsized, text.
               this.ellipsizedText = TextUtils.ellipsize(content, this.textPaint, layout.getWidth(), TextUtils.TruncateAt.END);
            }
         }

         CharSequence ellipsized = this.ellipsizedText;
         float layoutWidth = 0.0F;
         float ellipsizedWidth;
         if (ellipsized != null) {
            ellipsizedWidth = this.textPaint.measureText(ellipsized, 0, ellipsized.length());
         } else {
            ellipsizedWidth = 0.0F;
         }

         int gravity = Gravity.getAbsoluteGravity(this.collapsedGravity, this.isRtl ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
         int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
         // TOP aligns to the bound's top, and BOTTOM puts the ascent above the bottom. Anything
         // else centers the text height; for example, centerY 50 with ascent -12 and descent 4
         // gives a half height of 8 and a top of 42.
         if (verticalGravity != Gravity.TOP) {
            if (verticalGravity != Gravity.BOTTOM) {
               float halfHeight = (this.textPaint.descent() - this.textPaint.ascent()) / 2.0F;
               this.collapsedTop = this.collapsedBounds.centerY() - halfHeight;
            } else {
               this.collapsedTop = this.collapsedBounds.bottom + this.textPaint.ascent();
            }
         } else {
            this.collapsedTop = this.collapsedBounds.top;
         }

         // Gravity is already absolute here, so START and END have become LEFT or RIGHT; anything
         // other than center or right aligns to the left edge.
         int horizontalGravity = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
         if (horizontalGravity != Gravity.CENTER_HORIZONTAL) {
            if (horizontalGravity != Gravity.RIGHT) {
               this.collapsedLeft = this.collapsedBounds.left;
            } else {
               this.collapsedLeft = this.collapsedBounds.right - ellipsizedWidth;
            }
         } else {
            this.collapsedLeft = this.collapsedBounds.centerX() - ellipsizedWidth / 2.0F;
         }

         // Second pass at the expanded size; from here the paint holds the expanded size, so the
         // measurements below describe the expanded text.
         this.calculateLayout(this.expandedTextSize, false);
         float layoutHeight;
         if (this.textLayout != null) {
            layoutHeight = this.textLayout.getHeight();
         } else {
            layoutHeight = 0.0F;
         }

         content = this.layoutText;
         if (content != null) {
            layoutWidth = this.textPaint.measureText(content, 0, content.length());
         }

         StaticLayout currentLayout = this.textLayout;
         if (currentLayout != null) {
            currentLayout.getLineLeft(0);
         }

         gravity = Gravity.getAbsoluteGravity(this.expandedGravity, this.isRtl ? ViewCompat.LAYOUT_DIRECTION_RTL : ViewCompat.LAYOUT_DIRECTION_LTR);
         verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
         if (verticalGravity != Gravity.TOP) {
            if (verticalGravity != Gravity.BOTTOM) {
               // Unlike the collapsed pass, this centers the full layout height, not the
               // ascent-to-descent height.
               this.expandedTop = this.expandedBounds.centerY() - layoutHeight / 2.0F;
            } else {
               this.expandedTop = this.expandedBounds.bottom - layoutHeight + this.textPaint.descent();
            }
         } else {
            this.expandedTop = this.expandedBounds.top;
         }

         horizontalGravity = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
         if (horizontalGravity != Gravity.CENTER_HORIZONTAL) {
            if (horizontalGravity != Gravity.RIGHT) {
               this.expandedLeft = this.expandedBounds.left;
            } else {
               this.expandedLeft = this.expandedBounds.right - layoutWidth;
            }
         } else {
            this.expandedLeft = this.expandedBounds.centerX() - layoutWidth / 2.0F;
         }

         // Any cached bitmap is recycled and dropped because sizes and positions have just
         // changed.
         Bitmap bitmap = this.texture;
         if (bitmap != null) {
            bitmap.recycle();
            this.texture = null;
         }

         // Restores the earlier size. calculateCurrentValues then sets the size for
         // expandedFraction again, so the final paint state follows the fraction.
         this.setInterpolatedTextSize(oldTextSize);
         this.calculateCurrentValues(this.expandedFraction);
      }
   }

   /**
    * Uses an instance comparison; setting a new but equal list still recalculates.
    */
   public void setCollapsedTextColor(ColorStateList colors) {
      if (this.collapsedColor != colors) {
         this.collapsedColor = colors;
         this.recalculate();
      }

   }

   public void setCollapsedTextGravity(int gravity) {
      if (this.collapsedGravity != gravity) {
         this.collapsedGravity = gravity;
         this.recalculate();
      }

   }

   /**
    * Clamps to the range 0 to 1, so 1.3 becomes 1 and -0.2 becomes 0. An unchanged value skips all
    * work.
    */
   public void setExpansionFraction(float fraction) {
      float clamped = fraction;
      if (fraction < 0.0F) {
         clamped = 0.0F;
      } else {
         clamped = fraction;
         if (fraction > 1.0F) {
            clamped = 1.0F;
         }
      }

      if (clamped != this.expandedFraction) {
         this.expandedFraction = clamped;
         this.calculateCurrentValues(clamped);
      }

   }

   /**
    * Uses one typeface for both states, and recalculates only if either one actually changed.
    */
   public void setTypefaces(Typeface typeface) {
      CancelableFontCallback request = this.fontRequest;
      // A directly set typeface replaces any pending font request
      if (request != null) {
         request.cancel();
      }

      boolean expandedChanged;
      if (this.expandedTypeface != typeface) {
         this.expandedTypeface = typeface;
         expandedChanged = true;
      } else {
         expandedChanged = false;
      }

      boolean collapsedChanged;
      if (this.collapsedTypeface != typeface) {
         this.collapsedTypeface = typeface;
         collapsedChanged = true;
      } else {
         collapsedChanged = false;
      }

      if (expandedChanged || collapsedChanged) {
         this.recalculate();
      }

   }

   /**
    * Each of the two rects must have positive width and height; recalculate does not read this
    * flag itself.
    */
   public void updateBoundsValid() {
      boolean valid = false;
      boolean collapsedValid;
      if (this.collapsedBounds.width() > 0 && this.collapsedBounds.height() > 0) {
         collapsedValid = true;
      } else {
         collapsedValid = false;
      }

      boolean expandedValid;
      if (this.expandedBounds.width() > 0 && this.expandedBounds.height() > 0) {
         expandedValid = true;
      } else {
         expandedValid = false;
      }

      if (collapsedValid && expandedValid) {
         valid = true;
      }

      this.boundsValid = valid;
   }
}
