package unnamed;

/**
 * The attribute arrays and slots of the appkit views: the same as StyleableAttrs, under the
 * name those views use.
 */
public final class StyleableIds2 {
    public static final int[] List_Cell = StyleableAttrs.List_Cell;
    public static final int List_Cell_arrow = StyleableAttrs.List_Cell_arrow;
    public static final int List_Cell_icon = StyleableAttrs.List_Cell_icon;
    public static final int List_Cell_lineColor = StyleableAttrs.List_Cell_lineColor;
    public static final int List_Cell_lineWidth = StyleableAttrs.List_Cell_lineWidth;
    public static final int List_Cell_meta = StyleableAttrs.List_Cell_meta;
    public static final int List_Cell_metaColor = StyleableAttrs.List_Cell_metaColor;
    public static final int List_Cell_metaSize = StyleableAttrs.List_Cell_metaSize;
    public static final int List_Cell_number = StyleableAttrs.List_Cell_number;
    public static final int List_Cell_numberColor = StyleableAttrs.List_Cell_numberColor;
    public static final int List_Cell_numberSize = StyleableAttrs.List_Cell_numberSize;
    public static final int List_Cell_text = StyleableAttrs.List_Cell_text;
    public static final int List_Cell_textColor = StyleableAttrs.List_Cell_textColor;
    public static final int List_Cell_textPadding = StyleableAttrs.List_Cell_textPadding;
    public static final int List_Cell_textSize = StyleableAttrs.List_Cell_textSize;
    public static final int[] Loading = StyleableAttrs.Loading;
    public static final int Loading_clockdirection = StyleableAttrs.Loading_clockdirection;
    public static final int Loading_duration = StyleableAttrs.Loading_duration;
    public static final int Loading_src = StyleableAttrs.Loading_src;
    public static final int Loading_src1 = StyleableAttrs.Loading_src1;
    public static final int[] Lock_Pattern = StyleableAttrs.Lock_Pattern;
    public static final int Lock_Pattern_innerColor = StyleableAttrs.Lock_Pattern_innerColor;
    public static final int Lock_Pattern_innerErrorColor = StyleableAttrs.Lock_Pattern_innerErrorColor;
    public static final int Lock_Pattern_innerSelectColor = StyleableAttrs.Lock_Pattern_innerSelectColor;
    public static final int Lock_Pattern_lineColor = StyleableAttrs.Lock_Pattern_lineColor;
    public static final int Lock_Pattern_lineErrorColor = StyleableAttrs.Lock_Pattern_lineErrorColor;
    public static final int Lock_Pattern_lineWidth = StyleableAttrs.Lock_Pattern_lineWidth;
    public static final int Lock_Pattern_middleColor = StyleableAttrs.Lock_Pattern_middleColor;
    public static final int Lock_Pattern_middleErrorColor = StyleableAttrs.Lock_Pattern_middleErrorColor;
    public static final int Lock_Pattern_middleSelectColor = StyleableAttrs.Lock_Pattern_middleSelectColor;
    public static final int Lock_Pattern_outerColor = StyleableAttrs.Lock_Pattern_outerColor;
    public static final int Lock_Pattern_outerErrorColor = StyleableAttrs.Lock_Pattern_outerErrorColor;
    public static final int Lock_Pattern_outerSelectColor = StyleableAttrs.Lock_Pattern_outerSelectColor;
    public static final int[] Progress_Circle = StyleableAttrs.Progress_Circle;
    public static final int Progress_Circle_barColor = StyleableAttrs.Progress_Circle_barColor;
    public static final int Progress_Circle_barWidth = StyleableAttrs.Progress_Circle_barWidth;
    public static final int Progress_Circle_borderColor = StyleableAttrs.Progress_Circle_borderColor;
    public static final int Progress_Circle_borderWidth = StyleableAttrs.Progress_Circle_borderWidth;
    public static final int Progress_Circle_circleColor = StyleableAttrs.Progress_Circle_circleColor;
    public static final int Progress_Circle_clockwise = StyleableAttrs.Progress_Circle_clockwise;
    public static final int Progress_Circle_progress = StyleableAttrs.Progress_Circle_progress;
    public static final int Progress_Circle_spinColor = StyleableAttrs.Progress_Circle_spinColor;
    public static final int Progress_Circle_spinHeight = StyleableAttrs.Progress_Circle_spinHeight;
    public static final int Progress_Circle_spinWidth = StyleableAttrs.Progress_Circle_spinWidth;
    public static final int[] Round = StyleableAttrs.Round;
    public static final int Round_borderColor = StyleableAttrs.Round_borderColor;
    public static final int Round_borderWidth = StyleableAttrs.Round_borderWidth;
    public static final int Round_circleColor = StyleableAttrs.Round_circleColor;
    public static final int Round_radius = StyleableAttrs.Round_radius;
}
