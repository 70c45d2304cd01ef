package app.common.res;

import com.jalnedex.augmont.R;

/**
 * The styleable attribute sets that custom views read.
 */
public final class StyleableAttrs {

    /**
     * The same array object as R.styleable.CalendarView, not a copy.
     */
    public static final int[] CalendarView = R.styleable.CalendarView;

    private StyleableAttrs() {
    }
}
