/*
 * RecyclerView decoration that reserves a 16 dp strip under each item. Over that strip it draws a
 * centred row of rounded lines, one per adapter item, and highlights the first visible position.
 * All sizes come from the system display density when the decoration is built.
 */
package com.nornerix.microbanking.utilities;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Draws one short line per page under a horizontal pager, the current page highlighted. */
public class LinePagerIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Resources.getSystem gives the device density without needing a Context.
     */
    private final float density = Resources.getSystem().getDisplayMetrics().density;
    private final int indicatorHeight = (int) (density * 16);
    private final float itemLength = density * 16;
    private final float itemPadding = density * 4;
    private final Paint paint = new Paint();

    public LinePagerIndicatorDecoration() {
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(density * 2);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // At density 2, each line is 32 px and each gap 8 px, so four items span 4*32 + 3*8 = 152
        // px. The max keeps the length at 0 for an empty adapter.
        float totalLength = itemLength * itemCount + itemPadding * Math.max(0, itemCount - 1);
        // Centres the row. On a 1080 px wide list, (1080 - 152) / 2 = 464, so the first line
        // starts at x = 464.
        float start = (parent.getWidth() - totalLength) / 2f;
        // Middle of the reserved strip: with a 32 px strip and a 600 px tall list, y = 600 - 16 =
        // 584.
        float y = parent.getHeight() - indicatorHeight / 2f;
        // Requires a LinearLayoutManager, because the cast fails for other managers. A page
        // scrolled partway still highlights the earlier item, and an empty list gives NO_POSITION,
        // so nothing is highlighted.
        int active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        for (int i = 0; i < itemCount; i++) {
            // Opaque white marks the current line; the others are white at alpha 0x66, about 40 %.
            paint.setColor(i == active ? 0xFFFFFFFF : 0x66FFFFFF);
            float x = start + i * (itemLength + itemPadding);
            canvas.drawLine(x, y, x + itemLength, y, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The bottom offset leaves room under the items for the lines drawn in onDrawOver.
        outRect.bottom = indicatorHeight;
    }
}
