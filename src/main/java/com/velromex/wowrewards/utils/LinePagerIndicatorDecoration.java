package com.velromex.wowrewards.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;

/**
 * Draws a row of dots below a horizontal list and highlights the dot for the first visible item.
 * Requires a non-null adapter and a LinearLayoutManager; any other manager fails the cast.
 */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

  /**
   * Density comes from the system resources, not the RecyclerView's context. Each size below is a
   * dp value converted to pixels.
   */
  private final static float DP = Resources.getSystem().getDisplayMetrics().density;
  private final int mIndicatorHeight = (int) (DP * 16);
  private final float mIndicatorStrokeWidth = DP * 4;
  private final float mIndicatorItemLength = DP * 4;
  private final float mIndicatorItemPadding = DP * 8;
  private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
  private final Paint mPaint;
  private int itemCount;

  private int colorActive = Color.parseColor("#003C4A");
  private int colorInactive = Color.parseColor("#D0EFEA");
  float round;

  public LinePagerIndicatorDecoration() {
    mPaint = new Paint();
    mPaint.setStrokeWidth(mIndicatorStrokeWidth);
    mPaint.setStyle(Paint.Style.STROKE);
    mPaint.setAntiAlias(true);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Reserves this strip under every item so the dots are drawn in space no item covers.
    outRect.bottom = mIndicatorHeight;
  }

  @Override
  public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);

    itemCount = parent.getAdapter().getItemCount();

    // center horizontally, calculate width and subtract half from center
    float totalLength = mIndicatorItemLength * itemCount;
    // At DP = 1 with 3 items: 3*4 + 2*8 = 28 px wide, starting at (width - 28) / 2. With zero
    // items the width is 0.
    float paddingBetweenItems = Math.max(0, itemCount - 1) * mIndicatorItemPadding;
    float indicatorTotalWidth = totalLength + paddingBetweenItems;
    float indicatorStartX = (parent.getWidth() - indicatorTotalWidth) / 2F;

    // center vertically in the allotted space
    float indicatorPosY = parent.getHeight() - mIndicatorHeight / 2F;

    drawInactiveIndicators(c, indicatorStartX, indicatorPosY, itemCount);

    // find active page (which should be highlighted)
    LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
    // NO_POSITION when nothing is visible, for example with an empty adapter. The inactive dots
    // are still drawn.
    int pos = layoutManager.findFirstVisibleItemPosition();
    if (pos == RecyclerView.NO_POSITION) {
      return;
    }

    // find offset of active page (if the user is scrolling)
    final View activeChild = layoutManager.findViewByPosition(pos);
    // While the item scrolls out, left runs from 0 to -width, so -left / width gives a progress of
    // 0 to 1 before interpolation.
    int left = activeChild.getLeft();
    int width = activeChild.getWidth();

    // on swipe the active item will be positioned from [-width, 0]
    // interpolate offset for smooth animation
    float progress = mInterpolator.getInterpolation(left * -1f / width);


    drawHighlights(c, indicatorStartX, indicatorPosY, pos, progress);
  }

  private void drawInactiveIndicators(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
    mPaint.setColor(colorInactive);

    // width of item indicator including padding
    final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

    float start = indicatorStartX;
    for (int i = 0; i < itemCount; i++) {
      // draw a dot for every item
      c.drawCircle(start, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
      start += itemWidth;
    }
  }

  private void drawHighlights(Canvas c, float indicatorStartX, float indicatorPosY, int highlightPosition, float progress) {
    mPaint.setColor(colorActive);

    // width of item indicator including padding
    final float itemWidth = mIndicatorItemLength + mIndicatorItemPadding;

    // Exactly zero only when the first visible item sits flush with the left edge.
    if (progress == 0F) {
      // no swipe, draw a normal indicator
      float highlightStart = indicatorStartX + itemWidth * highlightPosition;
      c.drawCircle(highlightStart, indicatorPosY, mIndicatorItemLength / 2F, mPaint);
    } else {
      float highlightStart = indicatorStartX + itemWidth * highlightPosition;


      // Position 0 rounds half-up, so 0.4 stays on the first dot and 0.5 moves on. Later positions
      // round any nonzero progress up, so the highlight jumps as soon as scrolling starts.
      if (highlightPosition == 0) {
        round = BigDecimal.valueOf(progress).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue();
      } else {
        round = BigDecimal.valueOf(progress).setScale(0, BigDecimal.ROUND_UP).floatValue();
      }
      // offset the highlight by the rounded number of items swiped
      float partialLength = mIndicatorItemLength * round + mIndicatorItemPadding * round;

      // draw the shifted highlight
      c.drawCircle(highlightStart + partialLength, indicatorPosY, mIndicatorItemLength / 2F, mPaint);

    }
  }
}
