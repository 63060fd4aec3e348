package com.qihoo360.mobilesafe.common.ui.base;

/**
 * 通用开关类
 * 
 */
public class CommonSwitch 
{
}
