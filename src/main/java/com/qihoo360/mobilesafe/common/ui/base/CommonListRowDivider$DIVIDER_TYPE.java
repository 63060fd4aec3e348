package com.qihoo360.mobilesafe.common.ui.base;

/**
 * Applied through setDividerType. TYPE_NONE also turns the divider GONE.
 */
public enum CommonListRowDivider$DIVIDER_TYPE {
    /**
     * 左侧留出行容器的内边距
     */
    TYPE_MARGIN_LEFT,

    /**
     * 全屏宽度
     */
    TYPE_FULL,

    /**
     * 隐藏
     */
    TYPE_NONE;
}
