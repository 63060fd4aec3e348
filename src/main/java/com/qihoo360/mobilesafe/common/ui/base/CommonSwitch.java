/*
 * Maps each switch style to the drawable selector resource id passed to its constructor, and reads
 * that id back through getIdRes; the enclosing class only groups the enum.
 */
package com.qihoo360.mobilesafe.common.ui.base;

import unnamed.DrawableIds;

/**
 * 通用开关类
 * 
 */
public class CommonSwitch 
{
    /**
     * 开关样式
     * 
     */
    public enum Style {

        SWITCH1(DrawableIds.inner_row_checkbox1_selector), 
        SWITCH2(DrawableIds.inner_row_checkbox2_selector),
        SWITCH4(DrawableIds.inner_row_switch4_selector),
        SWITCH5(DrawableIds.inner_row_switch5_selector),
        SWITCH6(DrawableIds.inner_row_switch6_selector);

        /**
         * Each constant's constructor sets this when the enum is initialized, and nothing in the
         * shown code writes it afterwards.
         */
        private int idRes;

        Style(int idRes) {
            this.idRes = idRes;
        }

        public int getIdRes() {
            return this.idRes;
        }

    }
}
